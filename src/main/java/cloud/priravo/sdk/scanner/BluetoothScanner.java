/*
 * Feeds the base scanner from raw Bluetooth LE advertisements. Start and stop go straight to the
 * platform, and onLeScan passes on only the records that parseIBeacon turns into a pid.
 */
package cloud.priravo.sdk.scanner;

import cloud.priravo.sdk.internal.interfaces.BluetoothPlatform;
import cloud.priravo.sdk.internal.interfaces.Clock;
import cloud.priravo.sdk.settings.SettingsManager;

/**
 * The scanner on a device with Bluetooth LE: reads iBeacon advertisements (Apple manufacturer
 * data 0x004C, type 0x02, length 0x15: proximity UUID, major, minor, tx power).
 */
public class BluetoothScanner extends AbstractScanner implements SdkBleScanCallback {

    private final BluetoothPlatform bluetoothPlatform;

    public BluetoothScanner(SettingsManager settingsManager, Clock clock, BluetoothPlatform bluetoothPlatform) {
        super(settingsManager, clock);
        this.bluetoothPlatform = bluetoothPlatform;
    }

    @Override
    protected void startScanning() {
        bluetoothPlatform.startLeScan(this);
    }

    @Override
    protected void stopScanning() {
        bluetoothPlatform.stopLeScan();
    }

    @Override
    public void onLeScan(String macAddress, int rssi, byte[] scanRecord) {
        String pid = parseIBeacon(scanRecord);
        if (pid != null) {
            onBeaconSighted(pid, macAddress, rssi);
        }
    }

    /**
     * Walks the advertisement's length-type-data structures; returns the beacon's pid or null.
     */
    static String parseIBeacon(byte[] record) {
        if (record == null) {
            return null;
        }
        int i = 0;
        // The loop runs only while both the length byte and the type byte of a structure are
        // inside the array.
        while (i + 1 < record.length) {
            int length = record[i] & 0xff;
            // A zero length marks the end of the data; any bytes after it are padding.
            if (length == 0) {
                break;
            }
            int data = i + 2;
            // Type 0xff is manufacturer data. A length of 26 covers the type byte, company id 4c
            // 00 (little-endian), 02 15, 16 uuid bytes, major, minor and tx power. i + length is
            // the structure's last index, and that index must exist.
            if ((record[i + 1] & 0xff) == 0xff && length >= 26 && i + length < record.length
                    && (record[data] & 0xff) == 0x4c && record[data + 1] == 0
                    && record[data + 2] == 0x02 && record[data + 3] == 0x15) {
                StringBuilder uuid = new StringBuilder(36);
                for (int b = 0; b < 16; b++) {
                    // Dashes before bytes 4, 6, 8 and 10 give the 8-4-4-4-12 form.
                    if (b == 4 || b == 6 || b == 8 || b == 10) {
                        uuid.append('-');
                    }
                    // Masking keeps a negative byte to two digits: the byte 0xf7 prints as "f7".
                    uuid.append(String.format("%02x", record[data + 4 + b] & 0xff));
                }
                // The value is big-endian: bytes 00 01 give a major of 1.
                int major = ((record[data + 20] & 0xff) << 8) | (record[data + 21] & 0xff);
                int minor = ((record[data + 22] & 0xff) << 8) | (record[data + 23] & 0xff);
                return BeaconMap.pid(uuid.toString(), major, minor);
            }
            // Skips the length byte and the structure to reach the next structure.
            i += length + 1;
        }
        return null;
    }
}
