/*
 * Keeps the application context, a LocationHelper and a PermissionChecker, each set once at
 * construction and never replaced; the class defines no operations that use them.
 */
package cloud.priravo.sdk.location;

import android.content.Context;

import cloud.priravo.sdk.internal.PermissionChecker;

public class PlayServiceManager {

    private final Context context;
    private final LocationHelper locationHelper;
    private final PermissionChecker permissionChecker;

    public PlayServiceManager(Context context, LocationHelper locationHelper, PermissionChecker permissionChecker) {
        this.context = context;
        this.locationHelper = locationHelper;
        this.permissionChecker = permissionChecker;
    }
}
