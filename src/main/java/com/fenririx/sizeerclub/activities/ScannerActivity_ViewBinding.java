/*
 * Butter Knife view binding for ScannerActivity, with no binding superclass, so it implements
 * Unbinder itself. The constructor finds the scanner container and title by id in the source view
 * and assigns them to the activity. unbind nulls both fields and throws if called a second time.
 */
package com.fenririx.sizeerclub.activities;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellybug.talent.poland.R;

public class ScannerActivity_ViewBinding implements Unbinder {
  private ScannerActivity target;

  public ScannerActivity_ViewBinding(ScannerActivity target) {
    // Uses the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ScannerActivity_ViewBinding(ScannerActivity target, View source) {
    this.target = target;

    target._scannerLayout = Utils.findRequiredViewAsType(source, R.id.scanner_scanner, "field '_scannerLayout'", RelativeLayout.class);
    target._title = Utils.findRequiredViewAsType(source, R.id.scanner_title, "field '_title'", TextView.class);
  }

  @Override
  public void unbind() {
    ScannerActivity target = this.target;
    // The target is dropped on the first call, so a repeat unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to the views.
    target._scannerLayout = null;
    target._title = null;
  }
}
