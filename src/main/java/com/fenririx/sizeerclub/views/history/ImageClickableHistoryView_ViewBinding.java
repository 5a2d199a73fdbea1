/*
 * Connects the progress bar and image fields of an ImageClickableHistoryView to views found by id
 * under a source view, and sets them back to null on unbind.
 */
package com.fenririx.sizeerclub.views.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellybug.talent.poland.R;

public class ImageClickableHistoryView_ViewBinding implements Unbinder {
  private ImageClickableHistoryView target;

  /**
   * The view is its own source, so the ids are looked up among the children it inflated.
   */
  public ImageClickableHistoryView_ViewBinding(ImageClickableHistoryView target) {
    this(target, target);
  }

  public ImageClickableHistoryView_ViewBinding(ImageClickableHistoryView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // message names the field.
    target._progress = Utils.findRequiredViewAsType(source, R.id.view_history_image_clickable_progress, "field '_progress'", ProgressBar.class);
    target._imageView = Utils.findRequiredViewAsType(source, R.id.view_history_image_clickable_image, "field '_imageView'", ImageView.class);
  }

  /**
   * Unbinding works once: the target is cleared first, so a second call throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    ImageClickableHistoryView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._progress = null;
    target._imageView = null;
  }
}
