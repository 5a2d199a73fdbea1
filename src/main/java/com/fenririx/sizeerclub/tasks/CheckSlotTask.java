package com.fenririx.sizeerclub.tasks;

import android.content.Context;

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
		int result = 1;
		_resultObject = this;

		return result;
	}

}
