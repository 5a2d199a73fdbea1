/*
 * Fills the four TextView fields of a PlaylistArrayAdapter.ViewHolder from a listitem_playlist
 * row, looking each one up by id and checking its type. unbind nulls them again, and a second
 * unbind throws IllegalStateException.
 */
package com.fenririx.sizeerclub.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellybug.talent.poland.R;

public class PlaylistArrayAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PlaylistArrayAdapter.ViewHolder target;

  public PlaylistArrayAdapter$ViewHolder_ViewBinding(PlaylistArrayAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view that is not a TextView throws here, so the row layout must define all
    // four.
    target.hour = Utils.findRequiredViewAsType(source, R.id.playlist_hour, "field 'hour'", TextView.class);
    target.artist = Utils.findRequiredViewAsType(source, R.id.playlist_artist, "field 'artist'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.playlist_title, "field 'title'", TextView.class);
    target.length = Utils.findRequiredViewAsType(source, R.id.playlist_length, "field 'length'", TextView.class);
  }

  @Override
  public void unbind() {
    PlaylistArrayAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated call fail fast.
    this.target = null;

    target.hour = null;
    target.artist = null;
    target.title = null;
    target.length = null;
  }
}
