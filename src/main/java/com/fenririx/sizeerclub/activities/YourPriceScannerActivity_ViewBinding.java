/*
 * Binds the your_price_scanner view to _scannerLayout after the base binding has wired the
 * inherited views. unbind clears the field before delegating to the base class, and a second
 * unbind throws IllegalStateException.
 */
package com.fenririx.sizeerclub.activities;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.tellybug.talent.poland.R;

public class YourPriceScannerActivity_ViewBinding extends BaseSizeerClubActivity_ViewBinding {
  private YourPriceScannerActivity target;

  public YourPriceScannerActivity_ViewBinding(YourPriceScannerActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public YourPriceScannerActivity_ViewBinding(YourPriceScannerActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails with an exception if the id is missing from the layout or is not a RelativeLayout.
    target._scannerLayout = Utils.findRequiredViewAsType(source, R.id.your_price_scanner, "field '_scannerLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    YourPriceScannerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._scannerLayout = null;

    super.unbind();
  }
}
