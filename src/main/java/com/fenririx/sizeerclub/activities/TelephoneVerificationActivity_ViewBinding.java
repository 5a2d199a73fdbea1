/*
 * Attaches TelephoneVerificationActivity's buttons, code field and check image for ButterKnife.
 * The base binding attaches its own fields first. Each view is then looked up by id in the source
 * view and assigned; a missing view throws. unbind nulls these fields, refuses a second call, and
 * then lets the base clear its own fields.
 */
package com.fenririx.sizeerclub.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.tellybug.talent.poland.R;

public class TelephoneVerificationActivity_ViewBinding extends BaseSizeerClubActivity_ViewBinding
{
    private TelephoneVerificationActivity target;

    @UiThread
    public TelephoneVerificationActivity_ViewBinding(TelephoneVerificationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TelephoneVerificationActivity_ViewBinding(TelephoneVerificationActivity target, View source) {
        // The base binding runs first so the inherited fields are bound before these ones.
        super(target, source);

        this.target = target;

        target._nextButton = Utils.findRequiredViewAsType(source, R.id.update_next_button, "field '_nextButton'", ViewGroup.class);
        target._prevButton = Utils.findRequiredViewAsType(source, R.id.update_back_button, "field '_prevButton'", ViewGroup.class);
        target._smsCode = Utils.findRequiredViewAsType(source, R.id.verification_sms_code, "field '_smsCode'", EditText.class);
        // No type check is needed because the field is a plain View; the lookup only requires that
        // the view exists.
        target._smsCheck = Utils.findRequiredView(source, R.id.sms_check_image, "field '_smsCheck'");
    }

    @Override
    public void unbind()
    {
        TelephoneVerificationActivity target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target first makes a repeated unbind throw at the check above.
        this.target = null;

        target._nextButton = null;
        target._prevButton = null;
        target._smsCode = null;
        target._smsCheck = null;

        // The base binding is cleared last, after this class's own fields.
        super.unbind();
    }
}
