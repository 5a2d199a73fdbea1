/*
 * Butter Knife view binding for RadioActivity, which looks up each annotated view by id in a
 * source view, casts it to the field's type and assigns it to the activity. The superclass binding
 * first fills the base activity's fields. unbind clears this class's fields before the superclass
 * clears its own, and a second unbind throws.
 */
package com.fenririx.sizeerclub.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.linearlistview.LinearListView;
import com.tellybug.talent.poland.R;

public class RadioActivity_ViewBinding extends BaseSizeerClubActivity_ViewBinding {
  private RadioActivity target;

  public RadioActivity_ViewBinding(RadioActivity target) {
    // With the decor view as source, lookups cover the whole window, so this needs the layout
    // already set.
    this(target, target.getWindow().getDecorView());
  }

  public RadioActivity_ViewBinding(RadioActivity target, View source) {
    // The base activity's views are bound before this class's own.
    super(target, source);

    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted string names the field
    // in that error.
    target._playStop = Utils.findRequiredViewAsType(source, R.id.radio_play, "field '_playStop'", ImageView.class);
    target._cover = Utils.findRequiredViewAsType(source, R.id.radio_cover, "field '_cover'", ImageView.class);
    target._blurCover = Utils.findRequiredViewAsType(source, R.id.radio_blur_cover, "field '_blurCover'", ImageView.class);
    target._volumeBar = Utils.findRequiredViewAsType(source, R.id.radio_volume_seek, "field '_volumeBar'", SeekBar.class);
    target._artist = Utils.findRequiredViewAsType(source, R.id.radio_artist, "field '_artist'", TextView.class);
    target._title = Utils.findRequiredViewAsType(source, R.id.radio_title, "field '_title'", TextView.class);
    target._playlistList = Utils.findRequiredViewAsType(source, R.id.radio_playlist, "field '_playlistList'", LinearListView.class);
  }

  @Override
  public void unbind() {
    RadioActivity target = this.target;
    // The binding can be cleared only once; the target is dropped first so a repeat call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._playStop = null;
    target._cover = null;
    target._blurCover = null;
    target._volumeBar = null;
    target._artist = null;
    target._title = null;
    target._playlistList = null;

    // Base fields are cleared after this class's own, the reverse of binding.
    super.unbind();
  }
}
