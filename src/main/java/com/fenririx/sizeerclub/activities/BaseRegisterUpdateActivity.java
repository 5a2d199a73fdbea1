/*
 * Base for the steps of a registration or profile-update flow that pass one RegisterJson from
 * screen to screen, as the "register_data" intent extra and as the "data" key in saved state. On
 * each onStart the current data is sent to the server unless _noRefresh is set. nextStep validates
 * the form through checkData, then either merges the form values and opens the next step, or
 * merges and submits them. A successful server reply replaces the local data, and checkResponse
 * may end the flow by opening LoginActivity.
 */
package com.fenririx.sizeerclub.activities;

import android.content.Intent;
import android.os.Bundle;

import com.fenririx.sizeerclub.core.Constants;
import com.fenririx.sizeerclub.helpers.DeviceHelper;
import com.fenririx.sizeerclub.retrofit.ServiceGenerator;
import com.fenririx.sizeerclub.retrofit.SizeerRetrofit;
import com.fenririx.sizeerclub.retrofit.models.RegisterJson;
import com.tapadoo.alerter.Alerter;
import com.tellybug.talent.poland.R;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.parceler.Parcels;

public abstract class BaseRegisterUpdateActivity extends BaseSizeerClubActivity
{

    /**
     * _update is reread from the "UPDATE" extra on every onStart and decides the update flag sent
     * to the server; when _noRefresh is true, onStart sends nothing.
     */
    protected boolean _update, _noRefresh;
    /**
     * Sent unchanged as the step argument of registerUser; nothing in this class assigns it.
     */
    protected String _step;

    protected RegisterJson _registerData;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setIgnoreBeacons(true);
        if (savedInstanceState != null)
        {
            // Saved state wins over the intent extra, so values merged before the activity was
            // recreated are kept.
            _registerData = Parcels.unwrap(savedInstanceState.getParcelable("data"));
        }
        else
            _registerData = Parcels.unwrap(getIntent().getParcelableExtra("register_data"));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putParcelable("data", Parcels.wrap(_registerData));

    }


    protected abstract boolean checkData();

    /**
     * Does nothing when checkData returns false. With a null nextActivity the form values are
     * submitted instead of being carried to another screen.
     */
    protected void nextStep(Map<String, String> data, Class<?> nextActivity)
    {
        if (checkData())
        {

            if (nextActivity != null)
            {
                writeData(data);
                Intent intent = new Intent(this, nextActivity);
                intent.putExtra("register_data", Parcels.wrap(_registerData));
                // Copies update mode forward so that every later step also skips the automatic
                // finish in checkResponse.
                if (getIntent().getBooleanExtra("UPDATE", false))
                    intent.putExtra("UPDATE", true);
                showNextActivity(intent, false,false);
            }
            else
                sendData(data);
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        if (getIntent() != null)
            _update = getIntent().getBooleanExtra("UPDATE", false);
        if (_noRefresh)
            return;
        // An empty map leaves the data unchanged, so this just resends what is already held, for
        // example when the user returns to this step.
        sendData(new HashMap<>());
    }

    /**
     * Only keys present in the map overwrite fields, so a step that sends just "field_email"
     * leaves name, card number and the rest as they were; a present key with a null value stores
     * null.
     */
    private void writeData(Map<String, String> data)
    {
        if (data.containsKey("field_cardno"))
            _registerData.getUserData().setCardNo(data.get("field_cardno"));
        if (data.containsKey("field_name"))
            _registerData.getUserData().setName(data.get("field_name"));
        if (data.containsKey("field_birthday"))
            _registerData.getUserData().setBirthday(data.get("field_birthday"));
        if (data.containsKey("field_telephone"))
            _registerData.getUserData().setMobile(data.get("field_telephone"));
        if (data.containsKey("field_email"))
            _registerData.getUserData().setEmail(data.get("field_email"));
        if (data.containsKey("field_SMS"))
        {
            // sms and regulations live on RegisterJson itself rather than on the user data, and
            // checkResponse clears them after each success.
            _registerData.sms = data.get("field_SMS");
        }
        if (data.containsKey("field_regulations"))
            _registerData.regulations = data.get("field_regulations");
        if (data.containsKey("field_new_email"))
            _registerData.getUserData().setNewEmail(data.get("field_new_email"));
        if (data.containsKey("field_new_telephone"))
            _registerData.getUserData().setNewMobile(data.get("field_new_telephone"));
        if (data.containsKey("field_gender"))
            _registerData.getUserData().setGender(data.get("field_gender"));
        if (data.containsKey("field_surname"))
            _registerData.getUserData().setLastName(data.get("field_surname"));
        if (data.containsKey("field_post_code"))
            _registerData.getUserData().setPostCode(data.get("field_post_code"));
    }

    private void sendData(Map<String, String> data)
    {
        showProgress();
        writeData(data);
        SizeerRetrofit service = ServiceGenerator.createService(SizeerRetrofit.class);
        // The server receives the update mode as the string "1" or "0".
        String update = (_update)?"1":"0";

        String cardNo = null,name = null, birthday = null, telephone = null, email = null, newTelephone = null,
                newEmail = null,lastName = null,gendre = null,postCode = null, sms = null, regulations = null;
        // Without register data, every field argument stays null.
        if(_registerData != null)
        {
            cardNo = _registerData.getUserData().getCardNo();
            name = _registerData.getUserData().getName();
            birthday = _registerData.getUserData().getBirthday();
            telephone = _registerData.getUserData().getMobile();
            email = _registerData.getUserData().getEmail();
            sms = _registerData.sms;
            regulations = _registerData.regulations;
            newTelephone = _registerData.getUserData().getNewMobile();
            newEmail = _registerData.getUserData().getNewEmail();
            lastName = _registerData.getUserData().getLastName();
            gendre = _registerData.getUserData().getGender();
            postCode = _registerData.getUserData().getPostCode();
        }

        // A login typed into the phone field may be an e-mail address
        String mobileNumber;
        String emailAddress;
        if(telephone != null && telephone.contains("@"))
        {
            emailAddress = telephone;
            mobileNumber = null;
        }
        else
        {
            mobileNumber = telephone;
            emailAddress = email;
        }

        service.registerUser(Constants.DEVICE_ID, cardNo, name, birthday, mobileNumber,
                emailAddress, sms, regulations, newTelephone,newEmail,update,
                DeviceHelper.getDeviceLanguage(), _step,lastName,postCode,gendre)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<RegisterJson>()
        {
            @Override
            public void onSubscribe(Disposable d)
            {

            }

            @Override
            public void onSuccess(RegisterJson data)
            {
                // Only the exact string "success" counts; the reply then replaces all local data,
                // including user fields.
                if (data.getRegistrationProcess().equals("success"))
                {
                    _registerData = data;
                    checkResponse();
                }
                else if (!handleFail(data))
                {
                    showDialog("Wystąpił błąd:" + data.getRegistrationProcessDesc());
                }
                // Runs after checkResponse, which may already have started LoginActivity and
                // finished this one.
                hideProgress();
            }

            @Override
            public void onError(Throwable e)
            {
                showDialog(getString(R.string.error_occurred) + "(" + e.getMessage() + ")");
                hideProgress();
            }
        });
    }


    protected boolean handleFail(RegisterJson data)
    {
        return false;
    }

    protected void checkResponse()
    {
        checkResponse(false);
    }

    /**
     * sms and regulations are cleared so the next request does not send them again. In update mode
     * the flow stays open unless forceEnd is true. Otherwise it ends only when the user is
     * registered and both mobile and e-mail are confirmed; LoginActivity is then opened with
     * action "UPDATE" and the current data.
     */
    protected void checkResponse(boolean forceEnd)
    {
        _registerData.sms = null;
        _registerData.regulations = null;
        if (getIntent() != null && getIntent().getBooleanExtra("UPDATE", false) && !forceEnd)
            return;
        if (_registerData.getUserData().getIsRegistered() && _registerData.getUserData().getConfirmedMobile() && _registerData.getUserData().getConfirmedEmail())
        {
            showDialog(getString(R.string.register_done));

            Intent intent = new Intent(this, LoginActivity.class);
            intent.setAction("UPDATE");
            intent.putExtra("register_data", Parcels.wrap(_registerData));
            showNextActivity(intent, false);
            finish();
        }
    }
    /**
     * Shows a banner with a black background and no icon.
     */
    protected void showAlert(String message, String title)
    {
        Alerter.create(this)
                .setTitle(title)
                .setBackgroundColorRes(R.color.black)
                .setText(message)
                .hideIcon()
                .show();
    }
}
