/*
 * Stores the context, settings manager, preferences, Gson and Play services manager passed to its
 * constructor. It declares no methods, so constructing it only keeps these references.
 */
package cloud.priravo.sdk.location;

import android.content.Context;
import android.content.SharedPreferences;

import cloud.priravo.sdk.settings.SettingsManager;

import com.google.gson.Gson;

/**
 * The layout carries no geofences, so there is nothing for it to register yet.
 */
public class GeofenceManager {

    private final Context context;
    private final SettingsManager settingsManager;
    private final SharedPreferences preferences;
    private final Gson gson;
    private final PlayServiceManager playServiceManager;

    public GeofenceManager(Context context, SettingsManager settingsManager, SharedPreferences preferences,
                           Gson gson, PlayServiceManager playServiceManager) {
        // The context is kept as given and is not reduced to the application context.
        this.context = context;
        this.settingsManager = settingsManager;
        this.preferences = preferences;
        this.gson = gson;
        this.playServiceManager = playServiceManager;
    }
}
