// Stand-in for Google Analytics v4 (com.google.android.gms.analytics.GoogleAnalytics): Universal
// Analytics is shut down, so the trackers it makes write their hits to the log. Not the real library.
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics
{
    private static GoogleAnalytics _instance;

    private GoogleAnalytics()
    {
    }

    public static synchronized GoogleAnalytics getInstance(Context context)
    {
        if (_instance == null)
        {
            _instance = new GoogleAnalytics();
        }
        return _instance;
    }

    public Tracker newTracker(String trackingId)
    {
        return new Tracker(trackingId);
    }
}
