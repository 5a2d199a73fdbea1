package cloud.priravo.sdk.settings;

/**
 * The SDK's settings as GET settings answers them; all times in milliseconds. A key the answer
 * leaves out keeps its default.
 */
public class Settings {

    public long updateSettingsInterval = 60 * 60 * 1000L;
    public long updateLayoutInterval = 60 * 60 * 1000L;
    public long uploadHistoryInterval = 30 * 60 * 1000L;
    public long wifiInterval = 15 * 60 * 1000L;
    /**
     * Length of a background scan window, and the pause between two windows.
     */
    public long backgroundScanTime = 10 * 1000L;
    public long backgroundWaitTime = 50 * 1000L;
    /**
     * A beacon unseen for this long has been left.
     */
    public long exitTimeout = 60 * 1000L;
}
