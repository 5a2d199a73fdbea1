// Stand-in for thefinestartist utils (com.thefinestartist.utils.log.L): logging through
// android.util.Log. Not the real library.
package com.thefinestartist.utils.log;

import android.util.Log;

public final class L
{
    static final String DEFAULT_TAG = "L";

    private L()
    {
    }

    public static LogBuilder tag(String tag)
    {
        return new LogBuilder(tag);
    }

    public static void e(Throwable throwable)
    {
        Log.e(DEFAULT_TAG, Log.getStackTraceString(throwable));
    }
}
