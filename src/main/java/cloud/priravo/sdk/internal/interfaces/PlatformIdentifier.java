package cloud.priravo.sdk.internal.interfaces;

public interface PlatformIdentifier {

    /**
     * A random id made once per installation.
     */
    String getDeviceInstallationIdentifier();

    /**
     * The advertising id the host set, or null.
     */
    String getAdvertiserIdentifier();

    void setAdvertisingIdentifier(String advertisingIdentifier);
}
