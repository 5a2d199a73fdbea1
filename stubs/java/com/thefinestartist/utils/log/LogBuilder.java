// Stand-in for thefinestartist utils (com.thefinestartist.utils.log.LogBuilder): a log call with
// its own tag and an optional divider line around the message, written through android.util.Log.
// Not the real library.
package com.thefinestartist.utils.log;

import android.util.Log;

public final class LogBuilder
{
    private static final String DIVIDER = "════════════════════════════════════════";

    private final String _tag;
    private boolean _showDivider;

    LogBuilder(String tag)
    {
        _tag = tag != null ? tag : L.DEFAULT_TAG;
    }

    public LogBuilder showDivider(boolean showDivider)
    {
        _showDivider = showDivider;
        return this;
    }

    public void i(String message)
    {
        print(Log.INFO, message);
    }

    public void d(String message)
    {
        print(Log.DEBUG, message);
    }

    private void print(int priority, String message)
    {
        if (_showDivider)
        {
            Log.println(priority, _tag, DIVIDER);
        }
        Log.println(priority, _tag, String.valueOf(message));
        if (_showDivider)
        {
            Log.println(priority, _tag, DIVIDER);
        }
    }
}
