/*
 * Base for background jobs that report an int code. doInBackground runs the subclass's doTask with
 * the first argument off the UI thread. onPostExecute then passes that code, plus whatever doTask
 * stored in _resultObject, to the ISizeerTask listener on the UI thread.
 */
package com.fenririx.sizeerclub.tasks;

import android.os.AsyncTask;
import android.util.Log;

public abstract class BaseSizeerTask<T> extends AsyncTask<T, Integer, Integer> {
	
	protected Object _resultObject;
	public static final int RESULT_ERROR = 0;
	public static final int RESULT_OK = 1;
	public static final int RESULT_UNKNOW = 100;
	
	protected ISizeerTask _taskInterface;

	protected abstract int doTask(T params);

	public BaseSizeerTask(ISizeerTask task) {
		_taskInterface = task;
	}

	@Override
	protected Integer doInBackground(T... params) {
		// Stays 0, which is RESULT_ERROR of this class, when doTask throws.
		int result = 0;
		try {
			result = doTask(params[0]);
		} catch (Exception e) {
			Log.e("BaseSizeerTask", "doTask failed", e);
		}
		return result;
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		if (_taskInterface != null) {
			_taskInterface.onCompleteTask(result, _resultObject);
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
		if (_taskInterface != null) {
			// Expects publishProgress to be called with two values: progress first, then the
			// maximum.
			_taskInterface.onProgressTask(this, values[0], values[1]);
		}
	}

}
