/*
 * Lists SaleHistoryItem entries as a date and a description. The row layout is inflated only when
 * no convertView is given, and a plain ViewHolder kept in the view's tag holds the two TextViews.
 * Fonts are set once at inflation, while the text is reset on every call.
 */
package com.fenririx.sizeerclub.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenririx.sizeerclub.dbmodels.SaleHistoryItem;
import com.fenririx.sizeerclub.helpers.ConvertsHelper;
import com.tellybug.talent.poland.R;

import in.workarounds.typography.FontLoader;

import java.util.List;

public class SaleHistoryArrayAdapter extends ArrayAdapter<SaleHistoryItem> {

	public SaleHistoryArrayAdapter(Context context, List<SaleHistoryItem> items) {
		// Resource id 0 is never used, because getView inflates listitem_sale itself.
		super(context, 0, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Get the data item for this position
		SaleHistoryItem item = getItem(position);
		// Check if an existing view is being reused, otherwise inflate the view
		ViewHolder viewHolder; // view lookup cache stored in tag
		View view;

		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.listitem_sale, parent, false);

			viewHolder = new ViewHolder();
			viewHolder.date = view.findViewById(R.id.sale_date);
			viewHolder.description = view.findViewById(R.id.sale_description);
			// The BebasNeue Regular typeface is applied only to new rows; recycled rows keep it,
			// so it is not reset per item. The application context is passed to FontLoader.
			viewHolder.date.setTypeface(FontLoader.getTypeface(getContext().getApplicationContext(), "BebasNeue", "Regular"));
			viewHolder.description.setTypeface(FontLoader.getTypeface(getContext().getApplicationContext(), "BebasNeue", "Regular"));
			view.setTag(viewHolder);
		}
		else {
			view = convertView;
			viewHolder = (ViewHolder) view.getTag();
		}

		// The raw item date goes through ConvertsHelper.dateToSizeerFormat on every bind, because
		// recycled rows still show the previous item's text.
		viewHolder.date.setText(ConvertsHelper.dateToSizeerFormat(item.date));
		viewHolder.description.setText(item.description);
		return view;
	}

	/**
	 * Its fields are filled by findViewById in getView, not by ButterKnife.
	 */
	static class ViewHolder {
		TextView date;
		TextView description;
	}
}
