/*
 * Asks UpdateHelper.checkSlot for a slot key in the background. Reports RESULT_OK when a key comes
 * back and RESULT_ERROR when it is null, and passes the task itself as the result object.
 */
package com.fenririx.sizeerclub.tasks;

import android.content.Context;

import com.fenririx.sizeerclub.helpers.UpdateHelper;

public class CheckSlotTask extends BaseSizeerTask<Integer> {

	protected static final String TAG = "UPDATE_TASK";

	private Context _context;
	private String _slotKey;

	public CheckSlotTask(Context context, ISizeerTask task) {
		super(task);
		_context = context;
	}

	@Override
	protected int doTask(Integer params) {
		_slotKey = UpdateHelper.checkSlot(_context);
		int result = null != _slotKey ? RESULT_OK : RESULT_ERROR;
		_resultObject = this;

		return result;
	}

}
