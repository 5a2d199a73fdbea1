package com.fenririx.sizeerclub.views.history;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellybug.talent.poland.R;

/**
 * Butter Knife binding that fills GalleryTextHistoryView._progress from the inflated layout and
 * clears it on unbind.
 */
public class GalleryTextHistoryView_ViewBinding implements Unbinder {
  private GalleryTextHistoryView target;

  public GalleryTextHistoryView_ViewBinding(GalleryTextHistoryView target) {
    this(target, target);
  }

  public GalleryTextHistoryView_ViewBinding(GalleryTextHistoryView target, View source) {
    this.target = target;

    // Throws if the progress id is missing or is not a ProgressBar; the other child views are
    // looked up by the view itself.
    target._progress = Utils.findRequiredViewAsType(source, R.id.view_history_gallery_text_progress, "field '_progress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    GalleryTextHistoryView target = this.target;
    // Throws on a second unbind instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._progress = null;
  }
}
