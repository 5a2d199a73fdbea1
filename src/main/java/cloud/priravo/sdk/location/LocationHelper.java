/*
 * getGeohash reads only cached fixes and never requests a new one. It passes the freshest fix to
 * the static geohash encoder, which interleaves longitude and latitude bits by repeated halving
 * and maps each group of 5 bits to a base-32 character.
 */
package cloud.priravo.sdk.location;

import android.location.Location;
import android.location.LocationManager;

import cloud.priravo.sdk.settings.SettingsManager;

/**
 * Gives the geohash of the newest location the system knows, for the analytics records.
 */
public class LocationHelper {

    private static final String BASE32 = "0123456789bcdefghjkmnpqrstuvwxyz";
    private static final int GEOHASH_LENGTH = 9;

    private final LocationManager locationManager;
    private final SettingsManager settingsManager;

    public LocationHelper(LocationManager locationManager, SettingsManager settingsManager) {
        this.locationManager = locationManager;
        this.settingsManager = settingsManager;
    }

    /**
     * Null without a known location or without the location permission.
     */
    public String getGeohash() {
        Location newest = null;
        try {
            // Only enabled providers are asked. The fix with the latest timestamp wins, whatever
            // its accuracy.
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return newest == null ? null : geohash(newest.getLatitude(), newest.getLongitude());
    }

    static String geohash(double latitude, double longitude) {
        double[] latitudeRange = {-90, 90};
        double[] longitudeRange = {-180, 180};
        StringBuilder hash = new StringBuilder();
        int character = 0;
        // 45 bits give 9 characters. Even bits split longitude and odd bits split latitude, each
        // halving its range; a value exactly at the midpoint goes to the lower half. Example for
        // (0,0): longitude 0 > 0 fails, giving bit 0, and latitude likewise gives 0. Then 0 > -90,
        // 0 > -45 and 0 > -45 give 1, 1, 1, so 00111 = 7 picks '7'.
        for (int bit = 0; bit < GEOHASH_LENGTH * 5; bit++) {
            // range refers to one of the two arrays, so narrowing it here carries over to that
            // axis's next bit.
            double[] range = bit % 2 == 0 ? longitudeRange : latitudeRange;
            double value = bit % 2 == 0 ? longitude : latitude;
            double middle = (range[0] + range[1]) / 2;
            character <<= 1;
            if (value > middle) {
                character |= 1;
                range[0] = middle;
            } else {
                range[1] = middle;
            }
            // After five shifts the character value is 0 to 31, a valid alphabet index. It is
            // reset to 0 for the next group.
            if (bit % 5 == 4) {
                hash.append(BASE32.charAt(character));
                character = 0;
            }
        }
        return hash.toString();
    }
}
