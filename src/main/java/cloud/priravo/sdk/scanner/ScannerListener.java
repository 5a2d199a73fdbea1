package cloud.priravo.sdk.scanner;

/**
 * Told when a beacon comes into range (entered) or has gone unseen for the exit timeout.
 */
public interface ScannerListener {

    void onScanEventDetected(String pid, boolean entered, String macAddress, int rssi);
}
