/*
 * Lists Frame items, building each row through HitoryElementsFactory from the frame and the
 * adapter's context.
 */
package com.fenririx.sizeerclub.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.fenririx.sizeerclub.dbmodels.Frame;
import com.fenririx.sizeerclub.misc.HitoryElementsFactory;

import java.util.List;

public class HistoryArrayAdapter extends ArrayAdapter<Frame> {

	public HistoryArrayAdapter(Context context, List<Frame> frames) {
		// The resource id is 0 because getView is overridden and ArrayAdapter never inflates a
		// layout itself.
		super(context, 0, frames);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Frame frame = getItem(position);
		return HitoryElementsFactory.getHitoryElementView(frame, getContext());
	}
}
