/*
 * Defines a Bluetooth LE scanner that listeners subscribe to and that can be started, stopped and
 * queried. It also hears of foreground and background changes.
 */
package cloud.priravo.sdk.scanner;

import cloud.priravo.sdk.internal.interfaces.Platform;

public interface BLEScanner extends Platform.ForegroundStateListener {
    void addScannerListener(ScannerListener scannerListener);

    void removeScannerListener(ScannerListener scannerListener);

    void clearCache();

    boolean isScanRunning();

    void start();

    void stop();

    void handlePlatformMessage(int msg);

    void setRssiListener(AbstractScanner.RssiListener rssiListener);
}
