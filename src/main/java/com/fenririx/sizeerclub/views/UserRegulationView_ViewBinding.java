package com.fenririx.sizeerclub.views;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellybug.talent.poland.R;

/**
 * Butter Knife binding that sets UserRegulationView's _check and _text from the inflated layout
 * and clears both on unbind.
 */
public class UserRegulationView_ViewBinding implements Unbinder {
  private UserRegulationView target;

  public UserRegulationView_ViewBinding(UserRegulationView target) {
    this(target, target);
  }

  public UserRegulationView_ViewBinding(UserRegulationView target, View source) {
    this.target = target;

    // Both lookups throw if the id is absent or has the wrong type, so a bound UserRegulationView
    // always has non-null _check and _text.
    target._check = Utils.findRequiredViewAsType(source, R.id.regulation_checkBox, "field '_check'", CheckBox.class);
    target._text = Utils.findRequiredViewAsType(source, R.id.regulation_textView, "field '_text'", TextView.class);
  }

  @Override
  public void unbind() {
    UserRegulationView target = this.target;
    // Throws on a second unbind rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._check = null;
    target._text = null;
  }
}
