/*
 * Shows PlaylistItem entries as rows with start time, author, title and formatted length. Each row
 * is inflated once, and its ButterKnife-bound ViewHolder is kept in the view's tag so recycled
 * rows skip the lookups. Each call sets or clears the background, so recycled rows do not keep a
 * highlight.
 */
package com.fenririx.sizeerclub.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenririx.sizeerclub.dataobjects.PlaylistItem;
import com.fenririx.sizeerclub.helpers.ConvertsHelper;
import com.tellybug.talent.poland.R;
import com.thefinestartist.utils.content.Res;

import java.util.List;

public class PlaylistArrayAdapter extends ArrayAdapter<PlaylistItem> {

	public PlaylistArrayAdapter(Context context, List<PlaylistItem> items) {
		// Resource id 0 is never used, because getView inflates listitem_playlist itself.
		super(context, 0, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Get the data item for this position
		PlaylistItem item = getItem(position);
		// Check if an existing view is being reused, otherwise inflate the view
		ViewHolder viewHolder; // view lookup cache stored in tag
		View view;

		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.listitem_playlist, parent, false);

			viewHolder = new ViewHolder(view);
			// The tag is the only place the holder is kept, so the else branch depends on every
			// convertView having come from this method.
			view.setTag(viewHolder);
		}
		else {
			view = convertView;
			viewHolder = (ViewHolder) view.getTag();
		}

		viewHolder.hour.setText(item.getStartTime());
		viewHolder.artist.setText(item.getAuthor());
		viewHolder.title.setText(item.getTitle());
		// The length is a raw number that ConvertsHelper turns into display text.
		viewHolder.length.setText(ConvertsHelper.secondsToFormatTime(item.getLength()));

		// The row whose order is 0 gets the playlist_actual background; a recycled row loses it.
		if (item.getOrder() == 0) {
			view.setBackgroundColor(Res.getColor(R.color.playlist_actual));
		}
		else {
			view.setBackground(null);
		}

		return view;
	}

	/**
	 * Binds its four fields through ButterKnife in the constructor, using the generated
	 * ViewBinding class.
	 */
	static class ViewHolder {
		@BindView(R.id.playlist_hour)
		TextView hour;
		@BindView(R.id.playlist_artist)
		TextView artist;
		@BindView(R.id.playlist_title)
		TextView title;
		@BindView(R.id.playlist_length)
		TextView length;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
