/*
 * Turns the beacon scanner on or off from a broadcast, forwarding the request to the bootstrapper
 * once it has been injected.
 */
package cloud.priravo.sdk.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cloud.priravo.di.ComponentInjector;
import cloud.priravo.sdk.InternalApplicationBootstrapper;

import javax.inject.Inject;

/**
 * Starts (extra SCANNING true) or stops (false) the beacon scanner.
 */
public class ScannerBroadcastReceiver extends BroadcastReceiver {

    public static final String EXTRA_SCANNING = "SCANNING";

    @Inject
    InternalApplicationBootstrapper bootstrapper;

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without the extra is ignored, and injection is skipped as well.
        if (!intent.hasExtra(EXTRA_SCANNING)) {
            return;
        }
        ComponentInjector.getInstance().inject(this);
        // A SCANNING value that is not a boolean reads as the default, true, and so starts
        // scanning.
        if (intent.getBooleanExtra(EXTRA_SCANNING, true)) {
            bootstrapper.startScanning();
        } else {
            bootstrapper.stopScanning();
        }
    }
}
