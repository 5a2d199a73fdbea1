/*
 * Injects itself when a boot broadcast arrives and asks the bootstrapper to schedule the periodic
 * jobs. If the bootstrapper singleton did not exist yet, its constructor already schedules them
 * and starts scanning, and then onBootCompleted schedules them once more.
 */
package cloud.priravo.job.v14;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cloud.priravo.di.ComponentInjector;
import cloud.priravo.sdk.InternalApplicationBootstrapper;

import javax.inject.Inject;

/**
 * Alarms do not survive a reboot: schedules the periodic jobs again.
 */
public class OnBootCompletedReceiver extends BroadcastReceiver {

    @Inject
    InternalApplicationBootstrapper internalApplicationBootstrapper;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            return;
        }
        ComponentInjector.getInstance().inject(this);
        internalApplicationBootstrapper.onBootCompleted();
    }
}
