/*
 * Butter Knife view binding for RegisterActivity, which assigns the next and back buttons and the
 * card field from the source view after the superclass binds the base activity's views. unbind
 * nulls these fields and then lets the superclass clear its own.
 */
package com.fenririx.sizeerclub.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.tellybug.talent.poland.R;

public class RegisterActivity_ViewBinding extends BaseSizeerClubActivity_ViewBinding {
  private RegisterActivity target;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    super(target, source);

    this.target = target;

    // Both buttons are looked up as ViewGroup, so the layout can use a container as the tappable
    // area.
    target._nextButton = Utils.findRequiredViewAsType(source, R.id.register_next_button, "field '_nextButton'", ViewGroup.class);
    target._prevButton = Utils.findRequiredViewAsType(source, R.id.register_back_button, "field '_prevButton'", ViewGroup.class);
    target._cardEdit = Utils.findRequiredViewAsType(source, R.id.register_card_number, "field '_cardEdit'", EditText.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Clearing twice throws, because the target is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._nextButton = null;
    target._prevButton = null;
    target._cardEdit = null;

    // Base fields are cleared after this class's own.
    super.unbind();
  }
}
