package cloud.priravo.sdk.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cloud.priravo.di.ComponentInjector;
import cloud.priravo.job.jobs.UpdateLayoutJob;
import cloud.priravo.job.jobs.UpdateSettingsJob;
import cloud.priravo.job.jobs.UploadHistoryJob;
import cloud.priravo.sdk.InternalApplicationBootstrapper;
import cloud.priravo.sdk.Logger;

import javax.inject.Inject;

/**
 * Runs a code the cloud sent (e.g. in a push the host received) at once: extra CODE is the tag of
 * the settings, layout or history job.
 */
public class ProxiCloudCodeReceiver extends BroadcastReceiver {

    public static final String EXTRA_CODE = "CODE";

    @Inject
    InternalApplicationBootstrapper bootstrapper;

    @Override
    public void onReceive(Context context, Intent intent) {
        String code = intent.getStringExtra(EXTRA_CODE);
        if (code == null) {
            return;
        }
        ComponentInjector.getInstance().inject(this);
        switch (code) {
            case UpdateSettingsJob.TAG:
                bootstrapper.updateSettings();
                break;
            case UpdateLayoutJob.TAG:
                bootstrapper.updateBeaconLayout();
                break;
            case UploadHistoryJob.TAG:
                bootstrapper.uploadHistory();
                break;
            default:
                Logger.log.logError("unknown cloud code " + code);
        }
    }
}
