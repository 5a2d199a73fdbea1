/*
 * Checks for and downloads content updates, and reports each stage both as a broadcast on
 * SERVICE_UPDATE_INTENT and as an UpdateServiceEvent on the default EventBus. A start intent
 * carrying FROM_WIFI runs a background check at most every 12 hours, and clients bound through
 * LocalBinder can call checkUpdateAvalible and startUpdate directly. Tasks report back through
 * onCompleteTask, which tells them apart by reference. In background mode a found update leads to
 * a slot check, a successful slot check starts the download, and a finished download may show a
 * notification at most once per 24 hours.
 */
package com.fenririx.sizeerclub.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.fenririx.sizeerclub.activities.MainActivity;
import com.fenririx.sizeerclub.helpers.AnalyticsHelper;
import com.fenririx.sizeerclub.helpers.InternetHelper;
import com.fenririx.sizeerclub.helpers.UpdateHelper;
import com.fenririx.sizeerclub.misc.UpdateServiceEvent;
import com.fenririx.sizeerclub.tasks.BaseSizeerTask;
import com.fenririx.sizeerclub.tasks.CheckSlotTask;
import com.fenririx.sizeerclub.tasks.CheckUpdateTask;
import com.fenririx.sizeerclub.tasks.ISizeerTask;
import com.fenririx.sizeerclub.tasks.PushMessagesUpdateTask;
import com.fenririx.sizeerclub.tasks.ShopsListUpdateTask;
import com.fenririx.sizeerclub.tasks.UpdateTask;
import com.tellybug.talent.poland.R;
import com.thefinestartist.utils.preferences.Pref;

import org.greenrobot.eventbus.EventBus;

public class UpdateService extends Service implements ISizeerTask {

    public static final String SERVICE_UPDATE_INTENT = "com.fenririx.sizeerclub.services.update";
    public static final String SERVICE_UPDATE_INTENT_EXTRA = "com.fenririx.sizeerclub.services.update.extra";
    /**
     * TYPE carries one of the UPDATE_* codes and EXTRA a number: the percentage for
     * UPDATE_PROGRESS and 1 for every other type.
     */
    public static final String SERVICE_UPDATE_INTENT_TYPE  = "com.fenririx.sizeerclub.services.update.type";

    public static final int UPDATE_AVAILABLE    = 1000;
    public static final int UPDATE_PROGRESS     = 1001;
    public static final int UPDATE_FINISH       = 1002;
    public static final int UPDATE_ERROR        = 1003;
    public static final int UPDATE_START        = 1004;

    protected static final String TAG = "SIZEER_UPDATE_SERVICE";
    private final IBinder _binder = new LocalBinder();
    private CheckUpdateTask _checkUpdateTask;
    private UpdateTask _updateTask;
    private CheckSlotTask _chekcSlotTask;
    /**
     * Set only on the FROM_WIFI path; it decides whether an available update goes on to the slot
     * check and whether a finished download notifies, and it is cleared when the download finishes
     * or fails.
     */
    private boolean _checkInBackground = false;
    private Notification _notification;
    private static final int NOTIFI_ID  = 54921549;
    private EventBus _eventBus = EventBus.getDefault();

    public class LocalBinder extends Binder {
        public UpdateService getService() {
            return UpdateService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.i(TAG,"onBind()");
        return _binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "onStartCommand()");

        // Only intents carrying FROM_WIFI do any work, and both paths return START_NOT_STICKY.
        if (intent.hasExtra("FROM_WIFI")) {

            if (true == allowBackgroundUpdate()) {
                _checkInBackground = true;
                checkUpdateAvalible();
            }

            return Service.START_NOT_STICKY;
        }

        return Service.START_NOT_STICKY;
    }


    @Override
    public void onCreate() {
        Log.i(TAG, "onCreate()");
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        Log.i(TAG,"onCreate()");
        dimissNotyfication();
        super.onDestroy();
    }

    public void checkUpdateAvalible() {

        Log.i(TAG, "checkUpdateAvalible()");

        // When an earlier check already found an update, no new check runs; the update is
        // announced again and, in background mode, the slot check starts.
        if (UpdateHelper.getUpdateAvalible(this) ) {

            sendIntent(UPDATE_AVAILABLE, 1);

            if (true == _checkInBackground)
                startCheckSlot();

            loadExtraJsons();
            return;
        }

        // A new check starts only when none exists or the last one has FINISHED, so a pending or
        // running check is never duplicated.
        if (null == _checkUpdateTask || _checkUpdateTask.getStatus() == AsyncTask.Status.FINISHED) {
            _checkUpdateTask = new CheckUpdateTask(this,this);
            _checkUpdateTask.execute(0);
        }

        // Extra data is loaded on both paths, whatever the check's outcome.
        loadExtraJsons();
    }

    public void startUpdate() {

        Log.i(TAG,"startUpdate()");

        sendIntent(UPDATE_START, 1);

        // Each call replaces _updateTask, and because onCompleteTask matches by reference, only
        // the most recent task's result is handled.
        _updateTask = new UpdateTask(this, this);
        _updateTask.execute(0);
    }

    @Override
    public void onCompleteTask(int result, Object task) {

        Log.d(TAG,"Complete TASK: "+task.toString() + " RESULT :" + result);

        // Results are matched by reference against the stored task fields; a result from a task no
        // longer stored in them is only logged.
        if (task == _checkUpdateTask) {

            if (result == CheckUpdateTask.RESULT_UPDATE_AVALIBLE) {
                UpdateHelper.setUpdateAvalible(this, true);
                sendIntent(UPDATE_AVAILABLE, 1);
                if (true == _checkInBackground)
                    startCheckSlot();
            }

        } else if (task == _updateTask) {

            dimissNotyfication();
            if (result == BaseSizeerTask.RESULT_OK) {

                // Success resets the error counter, asks for a refresh and clears the update flag,
                // so the next checkUpdateAvalible runs a fresh check.
                Pref.put("PREF.PREF_DOWNLOAD_ERROR_COUNT", 0);
                Pref.put("PREF.PREF_NEED_REFRESH", true);
                UpdateHelper.setUpdateAvalible(this, false);
                sendIntent(UPDATE_FINISH, 1);
                AnalyticsHelper.sendEvent(getApplication(), "BACKGROUND", "Aktualizacja", "Pobrana");

                if (_checkInBackground) {
                    _checkInBackground = false;
                    afterUpdateNotification();
                } else dimissNotyfication();

            } else {

                sendIntent(UPDATE_ERROR, 1);
                dimissNotyfication();
                _checkInBackground = false;
                // Reads the stored error count; above 4, all data is removed and the count starts
                // again at 0.
                int errors = Pref.get("PREF.PREF_DOWNLOAD_ERROR_COUNT", 0);
                if (errors > 4) {
                    UpdateHelper.removeAllData();
                    Pref.put("PREF.PREF_DOWNLOAD_ERROR_COUNT", 0);
                }

            }

        } else if (task == _chekcSlotTask) {

            // In the background flow, a successful slot check is the only route to startUpdate.
            if (result == BaseSizeerTask.RESULT_OK) {
                startUpdate();
            }
        }

    }

    @Override
    public void onProgressTask(BaseSizeerTask task, int progress, int max) {

        if (task == _updateTask) {
            // Percentage of progress out of max, rounded; for example progress=3, max=8 gives
            // 37.5, sent as 38.
            sendIntent(UPDATE_PROGRESS, (int) Math.round(((double) progress / (double) max) * 100d));
            progressNotification(progress, max);
        }

    }

    private void showPush() {
    }

    private void progressNotification(int progress, int max) {
    }

    private void dimissNotyfication() {
    }

    /**
     * Shows the post-update notification only when allowAfterUpdatePush permits it; it uses its
     * own NOTIFI_ID and opens MainActivity with FROM_UPDATE_NOTIFICATION.
     */
    private void afterUpdateNotification() {

        if (false == allowAfterUpdatePush()) {
            dimissNotyfication();
            return;
        }

        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("FROM_UPDATE_NOTIFICATION", true);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        _notification = new NotificationCompat.Builder(this)
                .setOngoing(false)
                .setAutoCancel(true)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.notification_icon))
                .setSmallIcon(R.drawable.but)
                .setColor(getResources().getColor(R.color.orange))
                .setContentTitle("SizeerApp")
                .setContentText(getString(R.string.content_updated))
                .setTicker(getString(R.string.content_updated))
                .setVibrate(new long[] {1500})
                .setSound(defaultSoundUri)
                .setLights(Color.BLUE,3000,3000)
                .setContentIntent(pendingIntent)
                .build();

        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        manager.notify(NOTIFI_ID, this._notification);


        AnalyticsHelper.sendEvent(getApplication(), "BACKGROUND", "Push", "Aktualizacja");

    }

    /**
     * Every status goes out twice: as a system broadcast with type and extra, and as an EventBus
     * event that carries only the type.
     */
    private void sendIntent(int type, int extra) {

        Intent intent = new Intent(SERVICE_UPDATE_INTENT);

        intent.putExtra(SERVICE_UPDATE_INTENT_TYPE, type);
        intent.putExtra(SERVICE_UPDATE_INTENT_EXTRA, extra);

        sendBroadcast(intent);

        _eventBus.post(new UpdateServiceEvent(type));

    }

    private void startCheckSlot() {

        // Unlike the update-check guard, this one returns only while a task is RUNNING, so a task
        // that is still PENDING gets replaced.
        if (null != _chekcSlotTask && _chekcSlotTask.getStatus() == AsyncTask.Status.RUNNING) return;

        _chekcSlotTask = new CheckSlotTask(this, this);
        _chekcSlotTask.execute(0);

    }

    private boolean allowAfterUpdatePush() {

        long lastUpdateMessage = UpdateHelper.getLastUpdateMessage(this);
        long currentTime = System.currentTimeMillis();

        // 86400000 ms is 24 hours and a stored 0 means no message yet; for example, last message
        // at 10:00, download at 09:00 the next day, 23 hours, so no push, and the time is recorded
        // only when allowed.
        if (lastUpdateMessage == 0 || (currentTime - lastUpdateMessage ) > 86400000L) {

            UpdateHelper.setLastUpdateMessage(this);
            return true;
        }
        return false;

    }

    private boolean allowBackgroundUpdate() {

        long lastCheck = UpdateHelper.getLastUpdateCheck(this);
        long currentTime = System.currentTimeMillis();
        // 43200000 ms is 12 hours, and the time is recorded on approval; for example, a check at
        // 12:00 blocks FROM_WIFI starts until just after midnight.
        if (lastCheck == 0 || (currentTime - lastCheck) > 43200000L) {
            UpdateHelper.setLastUpdateCheck(this);
            return true;
        }

        return false;

    }

    /**
     * Runs only when there is an internet connection; both tasks get null arguments and are not
     * stored, so onCompleteTask can never match them.
     */
    private void loadExtraJsons() {

        if (true == InternetHelper.isInternet(this)) {

            PushMessagesUpdateTask pushMessagesUpdateTask = new PushMessagesUpdateTask(null,null);
            pushMessagesUpdateTask.execute(0);

            ShopsListUpdateTask shopsListUpdateTask = new ShopsListUpdateTask(null,null);
            shopsListUpdateTask.execute(0);

        }


    }

}
