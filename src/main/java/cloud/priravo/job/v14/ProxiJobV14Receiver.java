/*
 * Receives the alarm broadcasts set by ProxiJobSchedulerV14, reads the TAG and DATA extras, and
 * runs the job that ProxiJobCreator returns for the tag. A null intent, a missing tag or an
 * unknown tag is ignored.
 */
package cloud.priravo.job.v14;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cloud.priravo.job.ProxiJob;
import cloud.priravo.job.ProxiJobCreator;

@SuppressWarnings("WeakerAccess")
public class ProxiJobV14Receiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent == null) {
            return;
        }

        final String tag = intent.getStringExtra("TAG");
        final String data = intent.getStringExtra("DATA");

        if(tag == null) {
            return;
        }

        ProxiJob job = ProxiJobCreator.getJob(tag);
        if(job != null) {
            // Runs synchronously inside onReceive; data is null for periodic alarms.
            job.performWork(data);
        }
    }
}
