/*
 * Connects an activity to UpdateService and drives an in-app update from the service's broadcasts.
 * start() binds the service and registers a receiver, and once the binding completes the first
 * connection asks the service to check for an update. Each broadcast is dispatched by type: an
 * available update runs a CheckSlotTask whose successful result suspends beacon handling and
 * starts the update, progress events drive a horizontal progress dialog, and finish or error
 * events restore beacons, close any showing dialog and toast the outcome. stop() and destroy()
 * release the binding and the receiver, and their null checks let either run after the other.
 */
package com.fenririx.sizeerclub.misc;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.fenririx.sizeerclub.activities.BaseSizeerClubActivity;
import com.fenririx.sizeerclub.core.SizeerClubApplication;
import com.fenririx.sizeerclub.services.UpdateService;
import com.fenririx.sizeerclub.tasks.BaseSizeerTask;
import com.fenririx.sizeerclub.tasks.CheckSlotTask;
import com.fenririx.sizeerclub.tasks.ISizeerTask;
import com.tellybug.talent.poland.R;

/**
 * Acts as the CheckSlotTask callback through ISizeerTask, so the task's result arrives in
 * onCompleteTask.
 */
public class UpdateManager implements ISizeerTask
{
    protected static final String TAG = "SIZEER_UPDATE_MANAGER";

    /**
     * Owns the binding, the receiver registration and the beacon-ignore flag; the same object must
     * be used later to unbind and unregister.
     */
    BaseSizeerClubActivity _baseSizerActivity;

    /**
     * Set only in onServiceConnected, so it stays null until the asynchronous binding completes.
     */
    private UpdateService _updateService;
    /**
     * Kept so tryShowUpdateAvalible can refuse to start a second check while one is running.
     */
    private CheckSlotTask _chekcSlotTask;
    private ProgressDialog _updateProgressDialog;
    private Context _context;
    private AlertDialog _updateDialog;
    private ServiceIntentsReceiver _serviceIntentsReceiver;
    /**
     * Non-null from start() until stop() or destroy() clears it, so unbinding happens at most
     * once.
     */
    private ServiceConnection _serviceConnection;

    // region service
    private void connectToService()
    {
        // Stored before binding because unbindService needs this same connection object.
        _serviceConnection = createServiceConnection();

        Intent intent = new Intent(_context, UpdateService.class);
        // BIND_AUTO_CREATE creates the service if it is not running; the binder arrives
        // asynchronously in onServiceConnected.
        _baseSizerActivity.bindService(intent, _serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private ServiceConnection createServiceConnection()
    {
        return new ServiceConnection()
        {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder)
            {
                // The cast works only when the service hands back its LocalBinder, which means it
                // runs in the same process.
                _updateService = ((UpdateService.LocalBinder) binder).getService();
                onConnectedToService();
            }

            @Override
            public void onServiceDisconnected(ComponentName name)
            {

            }
        };
    }

    private void onConnectedToService()
    {
        // The application-wide flag is cleared after the first check, so connections made by later
        // start() calls skip the check.
        if (true == SizeerClubApplication.FirstTime)
        {
            _updateService.checkUpdateAvalible();
            SizeerClubApplication.FirstTime = false;
        }
    }

    // endregion

    // region controller
    public UpdateManager( Context context, BaseSizeerClubActivity baseSizerClubActivity )
    {
        _context = context;
        _baseSizerActivity = baseSizerClubActivity;
    }

    /**
     * Must be balanced by stop() or destroy(), which release the binding and the receiver
     * registered here.
     */
    public void start()
    {
        connectToService();

        _serviceIntentsReceiver = new ServiceIntentsReceiver();
        // Only broadcasts carrying the service's update action reach onServiceIntentReceive.
        _baseSizerActivity.registerReceiver(_serviceIntentsReceiver, new IntentFilter(UpdateService.SERVICE_UPDATE_INTENT));
    }

    public void resume()
    {

    }

    public void restart()
    {

    }

    public void pause()
    {

    }

    /**
     * After this, the nulled fields make a following destroy() skip the parts already released.
     */
    public void stop()
    {
        if (_serviceConnection != null)
        {
            Log.i(TAG, "stop() -> unbind service");
            _baseSizerActivity.unbindService(_serviceConnection);
            _serviceConnection = null;
        }

        if (_serviceIntentsReceiver != null)
        {
            _baseSizerActivity.unregisterReceiver(_serviceIntentsReceiver);
            _serviceIntentsReceiver = null;
        }

        if (_updateProgressDialog != null && _updateProgressDialog.isShowing())
        {
            _updateProgressDialog.dismiss();
            _updateProgressDialog = null;
        }
    }

    /**
     * Same release as stop() but leaves dialogs alone; after stop() both checks fail and nothing
     * happens.
     */
    public void destroy()
    {
        if (_serviceIntentsReceiver != null)
        {
            Log.i(TAG, "destroy() -> unregisterReceiver");
            _baseSizerActivity.unregisterReceiver(_serviceIntentsReceiver);
            _serviceIntentsReceiver = null;
        }

        if (_serviceConnection != null)
        {
            Log.i(TAG, "destroy() -> unbind service");
            _baseSizerActivity.unbindService(_serviceConnection);
            _serviceConnection = null;
        }
    }
    // endregion

    // region service intents
    private void onServiceIntentReceive( Intent intent )
    {
        // A broadcast without the type extra reads as 0.
        int type = intent.getIntExtra(UpdateService.SERVICE_UPDATE_INTENT_TYPE, 0);
        Log.i(TAG, "onServiceIntentReceive -> " + String.valueOf(type));

        // 1000: update available, 1001: progress, 1002: finished, 1003: error
        if (type == UpdateService.UPDATE_AVAILABLE)
        {
            tryShowUpdateAvalible();
        }
        else if (type == UpdateService.UPDATE_PROGRESS)
        {
            // Read against the dialog's max of 100; a missing extra reads as 0.
            int progress = intent.getIntExtra(UpdateService.SERVICE_UPDATE_INTENT_EXTRA, 0);
            showUpdateProgress(progress);
        }
        else if (type == UpdateService.UPDATE_FINISH)
        {
            // Beacons are re-enabled; the toast appears only if one of the dialogs is still
            // showing. Otherwise the event passes silently.
            _baseSizerActivity.setIgnoreBeacons(false);
            if (_updateProgressDialog != null && _updateProgressDialog.isShowing())
            {
                _updateProgressDialog.dismiss();
                _updateProgressDialog = null;

                Toast.makeText(_context, _context.getString(R.string.update_successful), Toast.LENGTH_SHORT).show();
            }

            // Checked independently of the progress dialog, so if both are showing, two toasts
            // appear.
            if (_updateDialog != null && _updateDialog.isShowing())
            {
                _updateDialog.dismiss();
                _updateDialog = null;

                Toast.makeText(_context, _context.getString(R.string.update_successful), Toast.LENGTH_SHORT).show();
            }
        }
        else if (type == UpdateService.UPDATE_ERROR)
        {
            // Mirrors the finish branch and differs only in the toast text.
            _baseSizerActivity.setIgnoreBeacons(false);
            if (_updateProgressDialog != null && _updateProgressDialog.isShowing())
            {
                _updateProgressDialog.dismiss();
                _updateProgressDialog = null;

                Toast.makeText(_context, _context.getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();
            }

            if (_updateDialog != null && _updateDialog.isShowing())
            {
                _updateDialog.dismiss();
                _updateDialog = null;

                Toast.makeText(_context, _context.getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Registered without a handler, so onReceive runs on the main thread and may touch dialogs
     * directly.
     */
    private class ServiceIntentsReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive( Context context, Intent intent )
        {
            onServiceIntentReceive(intent);
        }
    }
    // endregion

    // region update
    private void showUpdateProgress( int progress )
    {
        // The dialog is created on the first progress event and that event's value is not applied;
        // for events 5 then 12, the bar shows 0 and then 12.
        if (_updateProgressDialog == null)
        {
            _updateProgressDialog = new ProgressDialog(_context);
            _updateProgressDialog.setTitle(_context.getString(com.norrovio.lib.R.string.app_name));
            _updateProgressDialog.setIcon(R.mipmap.ic_launcher);
            _updateProgressDialog.setMessage(_context.getString(R.string.dialog_update_progress));
            // Not cancelable, so only a finish or error broadcast or stop() closes it.
            _updateProgressDialog.setCancelable(false);
            // Progress values are read against this max, so 50 fills half the bar.
            _updateProgressDialog.setMax(100);
            _updateProgressDialog.setIndeterminate(false);
            _updateProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            _updateProgressDialog.show();
        }
        else
        {
            Log.i(TAG, "update progress -> " + progress);
            _updateProgressDialog.setProgress(progress);
        }
    }

    private void tryShowUpdateAvalible()
    {
        // skip if a dialog is already shown or a slot check is still running
        if (_updateDialog != null && _updateDialog.isShowing())
            return;

        // A finished task does not block, and a new task is created each time because an AsyncTask
        // can be executed only once.
        if (_chekcSlotTask != null && _chekcSlotTask.getStatus() == AsyncTask.Status.RUNNING)
            return;

        _chekcSlotTask = new CheckSlotTask(_context, this);
        // The outcome comes back through onCompleteTask on this manager.
        _chekcSlotTask.execute(0);
    }

    @Override
    public void onProgressTask( BaseSizeerTask task, int progress, int max )
    {

    }

    @Override
    public void onCompleteTask( int type, Object object )
    {
        // Any other result type drops the update without notice.
        if (type == BaseSizeerTask.RESULT_OK)
        {
            showUpdateAvalible();
        }
    }

    /**
     * Assumes the service is already bound, since _updateService is used directly.
     */
    private void showUpdateAvalible()
    {
        if (_updateDialog != null && _updateDialog.isShowing())
            return;

        // Beacons stay ignored until a finished or error broadcast arrives.
        _baseSizerActivity.setIgnoreBeacons(true);
        _updateService.startUpdate();
    }
    // endregion
}
