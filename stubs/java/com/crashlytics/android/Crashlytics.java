// Stand-in for Crashlytics (com.crashlytics.android.Crashlytics): there is no crash reporting
// service here, so the reports and the user's identity are written to the log. Not the real library.
package com.crashlytics.android;

import android.util.Log;

public final class Crashlytics
{
    private static final String TAG = "Crashlytics";

    private Crashlytics()
    {
    }

    public static void logException(Throwable throwable)
    {
        Log.e(TAG, "logException", throwable);
    }

    public static void setUserIdentifier(String identifier)
    {
        Log.i(TAG, "userIdentifier=" + identifier);
    }

    public static void setUserEmail(String email)
    {
        Log.i(TAG, "userEmail=" + email);
    }

    public static void setUserName(String name)
    {
        Log.i(TAG, "userName=" + name);
    }
}
