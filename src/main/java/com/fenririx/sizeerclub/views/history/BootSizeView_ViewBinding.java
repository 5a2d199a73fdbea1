/*
 * Butter Knife binding that fills BootSizeView._textView from the inflated layout and clears it on
 * unbind.
 */
package com.fenririx.sizeerclub.views.history;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellybug.talent.poland.R;

public class BootSizeView_ViewBinding implements Unbinder {
  private BootSizeView target;

  public BootSizeView_ViewBinding(BootSizeView target) {
    this(target, target);
  }

  public BootSizeView_ViewBinding(BootSizeView target, View source) {
    this.target = target;

    // Throws if view_boot_size_text is missing or is not a TextView.
    target._textView = Utils.findRequiredViewAsType(source, R.id.view_boot_size_text, "field '_textView'", TextView.class);
  }

  @Override
  public void unbind() {
    BootSizeView target = this.target;
    // Prevents a second release of the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._textView = null;
  }
}
