/*
 * Keeps a per-installation id and an optional advertising id in the SharedPreferences it is given.
 */
package cloud.priravo.sdk.internal;

import android.content.SharedPreferences;

import cloud.priravo.sdk.internal.interfaces.PlatformIdentifier;

import java.util.UUID;

public class AndroidPlatformIdentifier implements PlatformIdentifier {

    private static final String INSTALLATION_ID_KEY = "INSTALLATION_ID";
    private static final String ADVERTISING_ID_KEY = "ADVERTISING_ID";

    private final SharedPreferences preferences;

    public AndroidPlatformIdentifier(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public synchronized String getDeviceInstallationIdentifier() {
        String id = preferences.getString(INSTALLATION_ID_KEY, null);
        if (id == null) {
            // A random UUID without dashes, which is 32 hex characters. The method is
            // synchronized, so two first callers cannot store different ids. apply() writes to
            // disk later, but later reads see the value at once.
            id = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString(INSTALLATION_ID_KEY, id).apply();
        }
        return id;
    }

    @Override
    public String getAdvertiserIdentifier() {
        return preferences.getString(ADVERTISING_ID_KEY, null);
    }

    @Override
    public void setAdvertisingIdentifier(String advertisingIdentifier) {
        // Passing null removes the stored value, so the getter returns null again.
        preferences.edit().putString(ADVERTISING_ID_KEY, advertisingIdentifier).apply();
    }
}
