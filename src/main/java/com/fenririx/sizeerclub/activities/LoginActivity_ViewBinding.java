/*
 * Butter Knife binding that fills LoginActivity's view fields by id from a source view and clears
 * them on unbind before chaining to the base binding. The base binding is built first, so
 * inherited fields are bound before these.
 */
package com.fenririx.sizeerclub.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.tellybug.talent.poland.R;

public class LoginActivity_ViewBinding extends BaseSizeerClubActivity_ViewBinding {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no source given, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if a view is missing or has the wrong type, naming the field in the message.
    target._camera = Utils.findRequiredViewAsType(source, R.id.login_camera, "field '_camera'", ImageView.class);
    target._cardNumber = Utils.findRequiredViewAsType(source, R.id.login_card_number, "field '_cardNumber'", EditText.class);
    target._telephoneEmail = Utils.findRequiredViewAsType(source, R.id.login_telephone_email, "field '_telephoneEmail'", EditText.class);
    target._loginButton = Utils.findRequiredView(source, R.id.login_login_button, "field '_loginButton'");
    target._registerButton = Utils.findRequiredView(source, R.id.login_register_button, "field '_registerButton'");
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._camera = null;
    target._cardNumber = null;
    target._telephoneEmail = null;
    target._loginButton = null;
    target._registerButton = null;

    super.unbind();
  }
}
