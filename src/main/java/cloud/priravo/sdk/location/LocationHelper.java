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
        StringBuilder hash = new StringBuilder(GEOHASH_LENGTH);
        boolean longitudeBit = true;
        int bit = 0;
        int character = 0;
        while (hash.length() < GEOHASH_LENGTH) {
            double[] range = longitudeBit ? longitudeRange : latitudeRange;
            double value = longitudeBit ? longitude : latitude;
            double middle = (range[0] + range[1]) / 2;
            if (value > middle) {
                character |= 1 << (4 - bit);
                range[0] = middle;
            } else {
                range[1] = middle;
            }
            longitudeBit = !longitudeBit;
            if (bit < 4) {
                bit++;
            } else {
                hash.append(BASE32.charAt(character));
                bit = 0;
                character = 0;
            }
        }
        return hash.toString();
    }
}
