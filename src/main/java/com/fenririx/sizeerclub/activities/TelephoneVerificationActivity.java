/*
 * Handles the SMS-code step of the register/update flow on top of BaseRegisterUpdateActivity. The
 * next button sends the typed code as field_SMS through nextStep. Before that, the overridden
 * checkData rejects an empty code and marks that a code was submitted. When the response arrives,
 * checkResponse reads the confirmation flags from _registerData. A confirmed mobile locks the
 * field and shows the check mark; an unconfirmed one after a submission shows an invalid-code
 * dialog. _smsSended links the submission to the response, so dialogs appear only after a code was
 * actually sent.
 */
package com.fenririx.sizeerclub.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellybug.talent.poland.R;

import java.util.HashMap;
import java.util.Map;

public class TelephoneVerificationActivity extends BaseRegisterUpdateActivity
{
    /**
     * Set by checkData once a submission passes validation, and cleared when the response still
     * shows the mobile as unconfirmed. This way the invalid-code dialog appears once per
     * submission.
     */
    boolean _smsSended;

    @BindView(R.id.update_next_button)
    ViewGroup _nextButton;

    @BindView(R.id.update_back_button)
    ViewGroup _prevButton;

    @BindView(R.id.verification_sms_code)
    EditText _smsCode;

    @BindView(R.id.sms_check_image)
    View _smsCheck;

    //////////////////////////////////////////////////////////////////////////////////////////////////
    //Creation
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_verification);

        ButterKnife.bind(this);

        _step = "3";

        _prevButton.setOnClickListener(this);
        _nextButton.setOnClickListener(this);
    }
    //////////////////////////////////////////////////////////////////////////////////////////////////
    //Callback
    @Override
    protected void checkResponse()
    {
        // The base handling with the boolean argument runs first, so _registerData holds the
        // response data read below.
        super.checkResponse(true);

        boolean mobileConfirmed = _registerData.getUserData().getConfirmedMobile();
        boolean emailConfirmed = _registerData.getUserData().getConfirmedEmail();
        if(mobileConfirmed)
        {
            // A confirmed number locks the field, and a disabled field also makes onClick and
            // checkData skip the code.
            _smsCode.setEnabled(false);
            _smsCheck.setVisibility(View.VISIBLE);

            if (TextUtils.isEmpty(_smsCode.getText().toString()))
            {
                // The placeholder is only shown; a disabled field is never sent.
                _smsCode.setText("XXXX");
            }

            // The email-link dialog needs both a code sent from this screen and an email that is
            // not yet confirmed.
            boolean sendEmail = (!emailConfirmed && _smsSended);
            if(sendEmail)
            {
                String message = getString(R.string.verified_link_send);
                showDialog(message);
            }
        }
        else
        {
            if(_smsSended)
            {
                showDialog(getString(R.string.invalid_sms_code));
                _smsSended = false;
            }
        }
    }
    //////////////////////////////////////////////////////////////////////////////////////////////////
    //Listeners
    @Override
    public void onClick(View v)
    {
        if(_nextButton ==v)
        {
            Map<String,String> fields = new HashMap<String, String>();

            // With the mobile already confirmed, the field is disabled and the request goes with
            // an empty field map.
            if(_smsCode.isEnabled())
            {
                String code = _smsCode.getText().toString();
                fields.put("field_SMS", code);
            }

            nextStep(fields,null);
        }

        // This is a separate if, not an else-if, so a click on the next button also reaches
        // super.onClick in the else branch.
        if(_prevButton==v)
        {
            finish();
        }
        else
        {
            super.onClick(v);
        }
    }
    //////////////////////////////////////////////////////////////////////////////////////////////////
    //Check data
    @Override
    protected boolean checkData()
    {
        // An empty code blocks the request only while the field is enabled. A confirmed mobile
        // passes straight through.
        if(_smsCode.isEnabled() && TextUtils.isEmpty(_smsCode.getText().toString()))
        {
            String message = getString(R.string.input_sms_code);
            String title = getString(R.string.verification);
            showAlert(message, title);
            return false;
        }

        _step = "";
        // The flag is set here, on a passed check, so checkResponse can tell a reply to a code
        // submission from other responses.
        _smsSended = true;

        return true;
    }
    //////////////////////////////////////////////////////////////////////////////////////////////////
    //Lifecycle
    @Override
    protected void onResume()
    {
        super.onResume();
    }
    @Override
    protected void onPause()
    {
        _step = "";
        super.onPause();
    }
}
