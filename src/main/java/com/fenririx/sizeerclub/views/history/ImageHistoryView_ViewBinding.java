/*
 * Connects the progress bar and image fields of an ImageHistoryView to views found by id under a
 * source view, and sets them back to null on unbind.
 */
package com.fenririx.sizeerclub.views.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellybug.talent.poland.R;

public class ImageHistoryView_ViewBinding implements Unbinder {
  private ImageHistoryView target;

  /**
   * The view is its own source, so the ids are looked up in its own inflated children.
   */
  public ImageHistoryView_ViewBinding(ImageHistoryView target) {
    this(target, target);
  }

  public ImageHistoryView_ViewBinding(ImageHistoryView target, View source) {
    this.target = target;

    // Throws if either id is missing or has another view type, naming the field in the message.
    target._progress = Utils.findRequiredViewAsType(source, R.id.view_history_image_progress, "field '_progress'", ProgressBar.class);
    target._imageView = Utils.findRequiredViewAsType(source, R.id.view_history_image_image, "field '_imageView'", ImageView.class);
  }

  /**
   * A second unbind throws, because the target is set to null before the fields are cleared.
   */
  @Override
  public void unbind() {
    ImageHistoryView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._progress = null;
    target._imageView = null;
  }
}
