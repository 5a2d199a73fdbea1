/*
 * Connects UpdateDataActivity's view fields to the views of its layout, in the style of
 * ButterKnife bindings, and clears them again. The one-argument constructor searches the activity
 * window's decor view. The two-argument constructor first lets the base binding set its fields,
 * then looks up each id under source and stores the cast view in the matching field. unbind
 * reverses this: it drops the target, nulls every field it set, then lets the base binding clear
 * its own fields.
 */
package com.fenririx.sizeerclub.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenririx.sizeerclub.views.UserRegulationView;
import com.tellybug.talent.poland.R;

public class UpdateDataActivity_ViewBinding extends BaseSizeerClubActivity_ViewBinding {
  /**
   * Set to null by unbind; that null is what makes a second unbind fail.
   */
  private UpdateDataActivity target;

  public UpdateDataActivity_ViewBinding(UpdateDataActivity target) {
    // Views are found under the decor view, so setContentView must run before this binding is
    // built.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateDataActivity_ViewBinding(UpdateDataActivity target, View source) {
    // The base binding runs first, so the parent class's fields are set before these ones.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the id is missing
    // under source or the view has a different class.
    target._nextButton = Utils.findRequiredViewAsType(source, R.id.update_next_button, "field '_nextButton'", ViewGroup.class);
    target._prevButton = Utils.findRequiredViewAsType(source, R.id.update_back_button, "field '_prevButton'", ViewGroup.class);
    target._telephoneEdit = Utils.findRequiredViewAsType(source, R.id.update_telephone, "field '_telephoneEdit'", EditText.class);
    target._emailEdit = Utils.findRequiredViewAsType(source, R.id.update_email, "field '_emailEdit'", EditText.class);
    target._cardEdit = Utils.findRequiredViewAsType(source, R.id.update_cardno, "field '_cardEdit'", TextView.class);
    target._regulationList = Utils.findRequiredViewAsType(source, R.id.update_regulations_list, "field '_regulationList'", LinearLayout.class);
    target._textHeader = Utils.findRequiredViewAsType(source, R.id.update_text_header, "field '_textHeader'", TextView.class);
    target._nameEdit = Utils.findRequiredViewAsType(source, R.id.register_first_name, "field '_nameEdit'", EditText.class);
    target._surnameEdit = Utils.findRequiredViewAsType(source, R.id.register_second_name, "field '_surnameEdit'", EditText.class);
    target._zipCodeEdit = Utils.findRequiredViewAsType(source, R.id.register_zip_code, "field '_zipCodeEdit'", EditText.class);
    target._birthEdit = Utils.findRequiredViewAsType(source, R.id.register_birthday, "field '_birthEdit'", EditText.class);
    target._regulatioInformation = Utils.findRequiredViewAsType(source, R.id.regulations_information, "field '_regulatioInformation'", LinearLayout.class);
    target._regulation1 = Utils.findRequiredViewAsType(source, R.id.regulation_1, "field '_regulation1'", UserRegulationView.class);
    target._regulation2 = Utils.findRequiredViewAsType(source, R.id.regulation_2, "field '_regulation2'", UserRegulationView.class);
    target._regulation3 = Utils.findRequiredViewAsType(source, R.id.regulation_3, "field '_regulation3'", UserRegulationView.class);
    target._regulation6 = Utils.findRequiredViewAsType(source, R.id.regulation_6, "field '_regulation6'", UserRegulationView.class);
    target._regulation7 = Utils.findRequiredViewAsType(source, R.id.regulation_7, "field '_regulation7'", UserRegulationView.class);
    target._subject = Utils.findRequiredViewAsType(source, R.id.regulation_spinner, "field '_subject'", Spinner.class);
    target._gender = Utils.findRequiredViewAsType(source, R.id.regulation_gender, "field '_gender'", Spinner.class);
    target._promoLayout = Utils.findRequiredViewAsType(source, R.id.regulations_promo_layout, "field '_promoLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UpdateDataActivity target = this.target;
    // A second unbind on the same binding throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in the activity throws a NullPointerException.
    target._nextButton = null;
    target._prevButton = null;
    target._telephoneEdit = null;
    target._emailEdit = null;
    target._cardEdit = null;
    target._regulationList = null;
    target._textHeader = null;
    target._nameEdit = null;
    target._surnameEdit = null;
    target._zipCodeEdit = null;
    target._birthEdit = null;
    target._regulatioInformation = null;
    target._regulation1 = null;
    target._regulation2 = null;
    target._regulation3 = null;
    target._regulation6 = null;
    target._regulation7 = null;
    target._subject = null;
    target._gender = null;
    target._promoLayout = null;

    // The base binding is cleared last, the reverse of the constructor's order.
    super.unbind();
  }
}
