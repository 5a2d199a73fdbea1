/*
 * Acts as a Bluetooth platform that does no scanning and reports Bluetooth Low Energy as
 * unsupported and switched off; it only remembers whether a scan was started.
 */
package cloud.priravo.sdk.internal;

import cloud.priravo.sdk.internal.interfaces.BluetoothPlatform;
import cloud.priravo.sdk.scanner.SdkBleScanCallback;

public class DummyBluetoothPlatform implements BluetoothPlatform {
    private boolean leScanRunning = false;

    /**
     * The callback is never stored or called; only the running flag changes.
     */
    @Override
    public void startLeScan(SdkBleScanCallback scanCallback) {
        leScanRunning = true;
    }

    @Override
    public void stopLeScan() {
         leScanRunning = false;
    }

    @Override
    public boolean isLeScanRunning() {
        return leScanRunning;
    }

    @Override
    public boolean isBluetoothLowEnergyDeviceTurnedOn() {
        return false;
    }

    @Override
    public boolean isBluetoothLowEnergySupported() {
        return false;
    }
}
