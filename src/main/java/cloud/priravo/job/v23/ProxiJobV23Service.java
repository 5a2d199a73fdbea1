/*
 * JobService entry point for jobs from ProxiJobSchedulerV23. onStartJob reads the TAG extra, runs
 * the job that ProxiJobCreator returns for it, and passes in the DATA extra.
 */
package cloud.priravo.job.v23;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.PersistableBundle;

import cloud.priravo.job.ProxiJob;
import cloud.priravo.job.ProxiJobCreator;

public class ProxiJobV23Service extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        final PersistableBundle extras = params.getExtras();

        final String tag = extras.getString("TAG");
        final String data = extras.getString("DATA");

        if(tag == null) {
            return false;
        }

        ProxiJob job = ProxiJobCreator.getJob(tag);
        if(job != null) {
            job.performWork(data);
        }

        // False tells the system the work ended when onStartJob returned, so no jobFinished call
        // follows; onStopJob's false asks that the job not be rescheduled.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
