/*
 * First registration step, where the user enters a club card number. Tapping Next sets a flag and
 * submits the number through nextStep with no target screen. When a response arrives,
 * checkResponse shows a dialog if the card exists, forwards to UpdateDataActivity with the number
 * if the flag is set, and otherwise prefills the field from the returned user data. checkData
 * rejects an empty field or one that is not exactly 16 characters long.
 */
package com.fenririx.sizeerclub.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenririx.sizeerclub.retrofit.models.RegisterJson;
import com.tellybug.talent.poland.R;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseRegisterUpdateActivity {

    @BindView(R.id.register_next_button)
    ViewGroup _nextButton;
    @BindView(R.id.register_back_button)
    ViewGroup _prevButton;

    @BindView(R.id.register_card_number)
    EditText _cardEdit;

    /**
     * Set by a Next tap and cleared once the number is forwarded, so only a response to Next moves
     * on to the next screen.
     */
    private boolean _chekCardNumber = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set layout
        setContentView(R.layout.activity_register);
        // Bind views
        ButterKnife.bind(this);
        // Set Click listener
        _nextButton.setOnClickListener(this);
        _prevButton.setOnClickListener(this);
        // Set Register step
        _step = "1";
    }

    @Override
    protected void checkResponse() {
        super.checkResponse();

        // Responses without user data change nothing on this screen.
        if (null != _registerData && null != _registerData.getUserData()) {
            // The "card exists" check runs before the flag check, so an existing card shows the
            // dialog and falls through to the prefill below.
            if (_registerData.getRegistrationProcessDesc().equals("card exists")) {
                showDialog(getString(R.string.card_number_exist));
            } else if (true == _chekCardNumber) {
                Map<String, String> data = new HashMap<String, String>();
                // The number is read from the field again at forward time, not taken from the
                // earlier submission.
                data.put("field_cardno", _cardEdit.getText().toString());
                nextStep(data, UpdateDataActivity.class);
                _chekCardNumber = false;
                // Returning skips the prefill, so the field is not overwritten while moving on.
                return;
            }

            // Replaces the field text with the card number held in the server's user data.
            _cardEdit.setText(_registerData.getUserData().getCardNo());
        }
    }

    @Override
    public void onClick(View v) {
        if (_nextButton == v) {
            _chekCardNumber = true;
            Map<String, String> data = new HashMap<String, String>();
            data.put("field_cardno", _cardEdit.getText().toString());
            // A null target only submits; moving on happens in checkResponse once the flag is
            // seen.
            nextStep(data, null);
        } else if (_prevButton == v) {
            finish();
        } else {
            super.onClick(v);
        }
    }

    @Override
    protected boolean checkData() {
        if (TextUtils.isEmpty(_cardEdit.getText())) {
            showAlert(getString(R.string.need_card_number), getString(R.string.register));
            return false;
        } else if (16 != _cardEdit.getText().length()) {
            showAlert(getString(R.string.card_number_invalid_size), getString(R.string.register));
            return false;
        }

        return true;
    }

    @Override
    protected boolean handleFail(RegisterJson registerJson) {
        // The "card exists" failure is handled here with a dialog and reported as handled; any
        // other failure goes to the superclass.
        if (registerJson.getRegistrationProcessDesc().equals("card exists")) {
            showDialog(getString(R.string.card_number_exist));
            return true;
        } else {
            return super.handleFail(registerJson);
        }
    }
}
