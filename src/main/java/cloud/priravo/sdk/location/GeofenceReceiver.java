/*
 * Turns a proximity broadcast into a geofence event for the bootstrapper, injecting its
 * dependencies only after the intent has a geofence id.
 */
package cloud.priravo.sdk.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import cloud.priravo.di.ComponentInjector;
import cloud.priravo.sdk.InternalApplicationBootstrapper;

import javax.inject.Inject;

/**
 * Receives a geofence transition (extra GEOFENCE_ID, and KEY_PROXIMITY_ENTERING) and passes it to
 * the bootstrapper.
 */
public class GeofenceReceiver extends BroadcastReceiver {

    public static final String EXTRA_GEOFENCE_ID = "GEOFENCE_ID";

    @Inject
    InternalApplicationBootstrapper bootstrapper;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents without a geofence id return before injection, so they never touch the
        // dependency graph.
        String geofenceId = intent.getStringExtra(EXTRA_GEOFENCE_ID);
        if (geofenceId == null) {
            return;
        }
        ComponentInjector.getInstance().inject(this);
        // A missing proximity extra reads as false, so the event counts as leaving the geofence.
        bootstrapper.onGeofenceEvent(geofenceId, intent.getBooleanExtra(LocationManager.KEY_PROXIMITY_ENTERING, false));
    }
}
