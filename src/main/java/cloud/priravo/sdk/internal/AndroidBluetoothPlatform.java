/*
 * Runs at most one Android BLE scan at a time and forwards each result to an SdkBleScanCallback as
 * device address, RSSI and raw advertisement bytes. The scanCallback field is the only scan state.
 * It is set when a scan starts and cleared by stopLeScan, and the synchronized start, stop and
 * running check all use it under the instance lock. Support and on-state come from the system
 * adapter, which is null when the Bluetooth service is unavailable.
 */
package cloud.priravo.sdk.internal;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Build;

import cloud.priravo.sdk.Logger;
import cloud.priravo.sdk.internal.interfaces.BluetoothPlatform;
import cloud.priravo.sdk.scanner.SdkBleScanCallback;

/**
 * Scans through Android's Bluetooth LE scanner and hands every result to the SDK's callback.
 */
public class AndroidBluetoothPlatform implements BluetoothPlatform {

    private final BluetoothAdapter adapter;
    private final PermissionChecker permissionChecker;
    private ScanCallback scanCallback;

    public AndroidBluetoothPlatform(Context context, PermissionChecker permissionChecker) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // A null adapter makes isBluetoothLowEnergySupported false, and every later scan attempt
        // returns before it reaches the scanner.
        this.adapter = manager != null ? manager.getAdapter() : null;
        this.permissionChecker = permissionChecker;
    }

    @Override
    public synchronized void startLeScan(final SdkBleScanCallback sdkCallback) {
        // A second start while a scan runs is ignored, which keeps the first callback and its
        // consumer.
        if (scanCallback != null) {
            return;
        }
        // Android 12 (API S) and later gate scanning on BLUETOOTH_SCAN; older releases need fine
        // location instead.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? Manifest.permission.BLUETOOTH_SCAN : Manifest.permission.ACCESS_FINE_LOCATION;
        if (!permissionChecker.checkForPermission(permission)) {
            Logger.log.logError("BLE scan not started - missing permission " + permission);
            return;
        }
        // The on-check also covers a null adapter, so getBluetoothLeScanner is never called on
        // null. The scanner itself is null while Bluetooth is off.
        BluetoothLeScanner scanner = isBluetoothLowEnergyDeviceTurnedOn() ? adapter.getBluetoothLeScanner() : null;
        if (scanner == null) {
            Logger.log.logError("BLE scan not started - Bluetooth is off");
            return;
        }
        // Assigned only after every check has passed, so isLeScanRunning stays false when a start
        // returns early.
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                byte[] record = result.getScanRecord() != null ? result.getScanRecord().getBytes() : null;
                sdkCallback.onLeScan(result.getDevice().getAddress(), result.getRssi(), record);
            }

            @Override
            public void onScanFailed(int errorCode) {
                Logger.log.logError("BLE scan failed: " + errorCode);
            }
        };
        scanner.startScan(scanCallback);
    }

    @Override
    public synchronized void stopLeScan() {
        if (scanCallback == null) {
            return;
        }
        // If Bluetooth was switched off in the meantime there is no scanner to stop, but the
        // callback is still cleared so that a later start is not ignored.
        BluetoothLeScanner scanner = isBluetoothLowEnergyDeviceTurnedOn() ? adapter.getBluetoothLeScanner() : null;
        if (scanner != null) {
            scanner.stopScan(scanCallback);
        }
        scanCallback = null;
    }

    @Override
    public synchronized boolean isLeScanRunning() {
        return scanCallback != null;
    }

    @Override
    public boolean isBluetoothLowEnergyDeviceTurnedOn() {
        return adapter != null && adapter.isEnabled();
    }

    @Override
    public boolean isBluetoothLowEnergySupported() {
        return adapter != null;
    }
}
