/*
 * Schedules jobs as AlarmManager broadcasts that ProxiJobV14Receiver turns back into work.
 * scheduleDelayed sets an exact wakeup alarm, updatePeriodic sets an inexact repeating one, and
 * initPeriodic calls updatePeriodic only when no matching PendingIntent exists yet. Each
 * PendingIntent carries TAG and DATA extras and uses a hash of tag and data as its request code.
 */
package cloud.priravo.job.v14;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import androidx.core.app.AlarmManagerCompat;

import cloud.priravo.job.ProxiJobScheduler;

public class ProxiJobSchedulerV14 implements ProxiJobScheduler {

    private final AlarmManager alarmManager;

    /**
     * Both limits are in milliseconds: 15 minutes for the repeat interval and 5 minutes for the
     * first-fire delay of periodic alarms.
     */
    private static final long MIN_INTERVAL = 15 * 60 * 1000L;
    private static final long MIN_FLEX = 5 * 60 * 1000L;

    private final Context applicationContext;
    public ProxiJobSchedulerV14(Context context) {
        this.applicationContext = context.getApplicationContext();
        this.alarmManager = (AlarmManager) applicationContext.getSystemService(Context.ALARM_SERVICE);
    }

    @Override
    public void scheduleDelayed(String tag, long delay, String data) {
        AlarmManagerCompat.setExact(alarmManager, AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + delay, getPendingIntent(tag, data));
    }

    @Override
    public void initPeriodic(String tag, long interval) {
        Intent intent = new Intent(applicationContext, ProxiJobV14Receiver.class);
        intent.putExtra("TAG", tag);
        // Intent matching ignores extras, so this lookup finds the periodic PendingIntent by
        // component and the tag-only request code; FLAG_NO_CREATE returns null when none is
        // registered.
        if(!isJobScheduled(calculateJobId(tag, null), intent)) {
            updatePeriodic(tag, interval);
        }
    }

    @Override
    public void updatePeriodic(String tag, long interval) {
        final long minInterval = ensureMinInterval(interval);
        // Flex comes from the raw interval and sets the first fire time: 60 minutes gives 6
        // minutes, while 10 minutes gives 1 minute, raised to 5.
        final long flex = getDefaultFlex(interval);
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + flex, minInterval, getPendingIntent(tag, null));
    }

    private PendingIntent getPendingIntent(String tag, String data) {
        Intent intent = new Intent(applicationContext, ProxiJobV14Receiver.class);
        intent.putExtra("TAG", tag);
        intent.putExtra("DATA", data);

        return PendingIntent.getBroadcast(applicationContext, calculateJobId(tag, data), intent, 0);
    }

    @Override
    public void cancelJob(final int jobId) {
        // TODO: cancel PendingIntent for delayed Job
    }

    private int calculateJobId(String tag, String data) {
        // Periodic alarms use the tag's hash alone and delayed ones the hash of tag plus data, so
        // with non-null data the two usually get distinct request codes and do not replace each
        // other.
        return data != null ? tag.concat(data).hashCode() : tag.hashCode();
    }

    private boolean isJobScheduled(int jobId, Intent intent) {
        PendingIntent pendingIntent = PendingIntent.getBroadcast(applicationContext, jobId, intent, PendingIntent.FLAG_NO_CREATE);
        return pendingIntent != null;
    }

    private long getDefaultFlex(long interval) {
        long calculatedFlex = (long) (interval * 0.1d);
        return calculatedFlex < MIN_FLEX ? MIN_FLEX : calculatedFlex;
    }

    private long ensureMinInterval(long interval) {
        return interval < MIN_INTERVAL ? MIN_INTERVAL : interval;
    }
}
