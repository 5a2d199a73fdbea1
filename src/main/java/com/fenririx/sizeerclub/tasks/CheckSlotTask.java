package com.fenririx.sizeerclub.tasks;

import android.content.Context;

import com.fenririx.sizeerclub.helpers.UpdateHelper;

public class CheckSlotTask extends BaseSizeerTask<Integer> {

	protected static final String TAG = "UPDATE_TASK";

	private Context _context;
	private String _slotKey;

	public CheckSlotTask(Context cnt, ISizeerTask tak) {
		super(tak);
		_context = cnt;
	}

	@Override
	protected int doTask(Integer params) {
		_slotKey = UpdateHelper.checkSlot(_context);
		int result = null != _slotKey ? 1 : 0;
		_resultObject = this;

		return result;
	}

}
