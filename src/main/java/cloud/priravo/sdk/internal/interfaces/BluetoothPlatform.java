/*
 * Contract for starting and stopping a BLE scan that feeds an SdkBleScanCallback, plus queries for
 * adapter support and on-state.
 */
package cloud.priravo.sdk.internal.interfaces;

import cloud.priravo.sdk.scanner.SdkBleScanCallback;

public interface BluetoothPlatform {

    void startLeScan(SdkBleScanCallback scanCallback);

    void stopLeScan();

    boolean isLeScanRunning();

    boolean isBluetoothLowEnergyDeviceTurnedOn();

    boolean isBluetoothLowEnergySupported();
}
