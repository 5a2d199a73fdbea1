/*
 * Schedules jobs through the platform JobScheduler, all targeting ProxiJobV23Service, which reads
 * the tag and data back from the job extras. scheduleDelayed submits a one-shot persisted job with
 * a minimum latency, and updatePeriodic submits a persisted periodic job. initPeriodic calls
 * updatePeriodic only when no pending job has the tag's id. Job ids are hashes of tag and data, so
 * scheduling again under one id replaces the earlier job, and cancelJob takes such an id.
 */
package cloud.priravo.job.v23;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.PersistableBundle;

import java.util.List;

import cloud.priravo.job.ProxiJobScheduler;

public class ProxiJobSchedulerV23 implements ProxiJobScheduler {

    private final JobScheduler jobScheduler;

    private static final long MIN_INTERVAL = 15 * 60 * 1000L;
    private static final long MIN_FLEX = 5 * 60 * 1000L;

    private final Context applicationContext;
    public ProxiJobSchedulerV23(Context context) {
        this.applicationContext = context.getApplicationContext();
        this.jobScheduler = applicationContext.getSystemService(JobScheduler.class);
    }

    @Override
    public void scheduleDelayed(final String tag, long delay, String data) {
        PersistableBundle extras = new PersistableBundle();
        extras.putString("TAG", tag);
        extras.putString("DATA", data);

        JobInfo.Builder jobInfo = new JobInfo.Builder(calculateJobId(tag, data), new ComponentName(applicationContext, ProxiJobV23Service.class));
        jobInfo.setMinimumLatency(delay);
        // A persisted job survives reboots, and the platform requires the app to hold the
        // RECEIVE_BOOT_COMPLETED permission for it.
        jobInfo.setPersisted(true);
        jobInfo.setExtras(extras);

        jobScheduler.schedule(jobInfo.build());
    }

    @Override
    public void cancelJob(final int jobId) {
        jobScheduler.cancel(jobId);
    }

    @Override
    public void initPeriodic(String tag, long interval) {
        if(!isJobScheduled(calculateJobId(tag, null))) {
            updatePeriodic(tag, interval);
        }
    }

    @Override
    public void updatePeriodic(String tag, long interval) {
        PersistableBundle extras = new PersistableBundle();
        extras.putString("TAG", tag);

        final long minInterval = ensureMinInterval(interval);
        // Flex is taken from the already clamped interval: 10 minutes becomes 15, whose 10% is 1.5
        // minutes, raised to 5; 120 minutes gives 12.
        final long flex = getDefaultFlex(minInterval);
        JobInfo.Builder jobInfo = new JobInfo.Builder(calculateJobId(tag, null), new ComponentName(applicationContext, ProxiJobV23Service.class));
        // The two-argument setPeriodic exists only from Android N, so older versions get no flex.
        if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {
            jobInfo.setPeriodic(minInterval);
        } else {
            jobInfo.setPeriodic(minInterval, flex);
        }
        jobInfo.setExtras(extras);
        jobInfo.setPersisted(true);

        jobScheduler.schedule(jobInfo.build());
    }

    private int calculateJobId(String tag, String data) {
        return data != null ? tag.concat(data).hashCode() : tag.hashCode();
    }

    private boolean isJobScheduled(final int jobId) {
        // getPendingJob exists from Android N; older versions scan every pending job for a
        // matching id.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            return jobScheduler.getPendingJob(jobId) != null;
        } else {
            List<JobInfo> allJobs = jobScheduler.getAllPendingJobs();
            for (JobInfo jobInfo : allJobs) {
                if(jobInfo.getId() == jobId) {
                    return true;
                }
            }
            return false;
        }
    }

    private long getDefaultFlex(long interval) {
        long calculatedFlex = (long) (interval * 0.1d);
        return calculatedFlex < MIN_FLEX ? MIN_FLEX : calculatedFlex;
    }

    private long ensureMinInterval(long interval) {
        return interval < MIN_INTERVAL ? MIN_INTERVAL : interval;
    }
}
