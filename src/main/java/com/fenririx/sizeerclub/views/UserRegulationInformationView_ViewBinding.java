/*
 * Butter Knife binding that fills UserRegulationInformationView._text from the inflated layout and
 * clears it on unbind.
 */
package com.fenririx.sizeerclub.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellybug.talent.poland.R;

public class UserRegulationInformationView_ViewBinding implements Unbinder {
  private UserRegulationInformationView target;

  public UserRegulationInformationView_ViewBinding(UserRegulationInformationView target) {
    this(target, target);
  }

  public UserRegulationInformationView_ViewBinding(UserRegulationInformationView target, View source) {
    this.target = target;

    // Throws if regulation_textView is missing or is not a TextView, so the view cannot run with a
    // null _text.
    target._text = Utils.findRequiredViewAsType(source, R.id.regulation_textView, "field '_text'", TextView.class);
  }

  @Override
  public void unbind() {
    UserRegulationInformationView target = this.target;
    // Guards against double release; the target reference is dropped before its field is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._text = null;
  }
}
