package cloud.priravo.sdk.scanner;

/**
 * Receives each advertisement the Bluetooth platform sees.
 */
public interface SdkBleScanCallback {

    void onLeScan(String macAddress, int rssi, byte[] scanRecord);
}
