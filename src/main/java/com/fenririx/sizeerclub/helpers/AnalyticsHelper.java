/*
 * Sends Google Analytics events and screen views through the tracker held by
 * SizeerClubApplication. Every method casts the given Application to that class, so any other
 * application throws ClassCastException. Both sendEvent overloads set the screen name on the
 * shared tracker before sending. An empty or null screen name becomes "BACKGROUND", which marks
 * the event as non-interactive.
 */
package com.fenririx.sizeerclub.helpers;

import android.app.Application;
import android.text.TextUtils;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.fenririx.sizeerclub.core.SizeerClubApplication;

import java.util.Map;

public class AnalyticsHelper {
    public static void sendEvent(Application app, String screenName, String category, String action, String eventLabel) {
        SizeerClubApplication application = (SizeerClubApplication) app;
        Tracker mTracker = application.getDefaultTracker();
        // A caller passing "BACKGROUND" itself gets the same non-interaction event as one passing
        // an empty name.
        if (TextUtils.isEmpty(screenName)) screenName="BACKGROUND";
        // The screen name stays set on the tracker and also applies to later hits it sends.
        mTracker.setScreenName(screenName);
        boolean interactive = !screenName.equals("BACKGROUND");
        Map<String, String> hitData = interactive ? new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(eventLabel)
                .build()
                : new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(eventLabel)
                .setNonInteraction(true)
                .build();
        mTracker.send(hitData);
    }

    /**
     * Works like the five-argument overload but sends no label.
     */
    public static void sendEvent(Application app, String screenName,String category, String action) {
        SizeerClubApplication application = (SizeerClubApplication) app;
        Tracker mTracker = application.getDefaultTracker();
        if (TextUtils.isEmpty(screenName)) screenName="BACKGROUND";
        mTracker.setScreenName(screenName);
        boolean interactive = !screenName.equals("BACKGROUND");
        Map<String, String> hitData = interactive ? new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .build()
                : new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setNonInteraction(true)
                .build();
        mTracker.send(hitData);
    }

    public static void sendScreenView(Application app, String screenName, String categoryText) {
        SizeerClubApplication application = (SizeerClubApplication) app;
        Tracker mTracker = application.getDefaultTracker();
        // Unlike sendEvent, an empty screen name is passed on as given, not replaced.
        mTracker.setScreenName(screenName);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
