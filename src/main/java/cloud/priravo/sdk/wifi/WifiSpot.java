package cloud.priravo.sdk.wifi;

import android.net.wifi.ScanResult;

import java.util.List;

/**
 * Listener of WiFiLocationManager.
 */
public interface WifiSpot {

    void onWiFiScan(List<ScanResult> scanResults);

    /**
     * entered is false when the network has gone unseen for the exit time.
     */
    void onWiFiDetected(String ssid, boolean entered);
}
