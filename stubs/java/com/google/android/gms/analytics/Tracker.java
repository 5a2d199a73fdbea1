// Stand-in for Google Analytics v4 (com.google.android.gms.analytics.Tracker): send() completes a
// hit with the tracking id and the current screen name and writes it to the log (tag "GAv4").
// Not the real library.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class Tracker
{
    private static final String TAG = "GAv4";

    private final String _trackingId;
    private String _screenName;

    Tracker(String trackingId)
    {
        _trackingId = trackingId;
    }

    public void setScreenName(String screenName)
    {
        _screenName = screenName;
    }

    public void send(Map<String, String> params)
    {
        Map<String, String> hit = new TreeMap<>(params);
        hit.put("&tid", _trackingId);
        if (_screenName != null)
        {
            hit.put("&cd", _screenName);
        }
        Log.i(TAG, "hit " + hit);
    }
}
