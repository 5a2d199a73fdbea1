package cloud.priravo.sdk.location;

import android.content.Context;

import cloud.priravo.sdk.internal.PermissionChecker;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Exists only where Google Play services are usable; the module provides null elsewhere.
 */
public class PlayServiceManager {

    private final Context context;
    private final LocationHelper locationHelper;
    private final PermissionChecker permissionChecker;

    public PlayServiceManager(Context context, LocationHelper locationHelper, PermissionChecker permissionChecker) {
        this.context = context;
        this.locationHelper = locationHelper;
        this.permissionChecker = permissionChecker;
    }

    public static boolean isAvailable(Context context) {
        try {
            return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
        } catch (RuntimeException e) {
            // thrown when the host lacks the Play services version meta-data
            return false;
        }
    }
}
