package com.fenririx.sizeerclub.tasks;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.SystemClock;

/**
 * Keeps the splash on screen for at least _minTime from the task's creation, then tells the
 * activity on the UI thread. The activity must implement ISplashTaskFinish.
 */
public class SplashTask extends AsyncTask<Void, Void, Void> {

    private Activity _activity;
    private long _startTime = 0;
    private long _minTime = 1500;

    public SplashTask(Activity activity) {
        _activity = activity;
        _startTime = SystemClock.uptimeMillis();
    }

    @Override
    protected Void doInBackground(Void... params) {
        long elapsed = SystemClock.uptimeMillis() - _startTime;
        if (elapsed < _minTime) {
            SystemClock.sleep(_minTime - elapsed);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

        ((ISplashTaskFinish) _activity).splashTaskFinish();
    }
}
