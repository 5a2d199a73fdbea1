/*
 * Login screen that signs a card holder in with a card number plus a phone number or email. The
 * card number can be typed or scanned with the camera once permission is granted. login() checks
 * both fields and connectivity, shows a blocking progress dialog and runs LoginDataTask with this
 * activity as its listener. onCompleteTask then branches on the result code: it shows an error
 * dialog, forwards register data to UpdateDataActivity, or saves the session in Hawk and Pref,
 * reports the user to _amMonitor and Crashlytics, opens CardActivity and finishes.
 */
package com.fenririx.sizeerclub.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.norrovio.lib.AmProperties;
import com.crashlytics.android.Crashlytics;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.fenririx.sizeerclub.dataobjects.CardOwner;
import com.fenririx.sizeerclub.dataobjects.LoginData;
import com.fenririx.sizeerclub.helpers.CardHelper;
import com.fenririx.sizeerclub.helpers.DeviceHelper;
import com.fenririx.sizeerclub.helpers.InternetHelper;
import com.fenririx.sizeerclub.helpers.UpdateHelper;
import com.fenririx.sizeerclub.retrofit.models.RegisterJson;
import com.fenririx.sizeerclub.retrofit.models.UserData;
import com.fenririx.sizeerclub.tasks.BaseSizeerTask;
import com.fenririx.sizeerclub.tasks.ISizeerTask;
import com.fenririx.sizeerclub.tasks.LoginDataTask;
import com.orhanobut.hawk.Hawk;
import com.tapadoo.alerter.Alerter;
import com.tellybug.talent.poland.R;
import com.thefinestartist.utils.preferences.Pref;

import java.util.ArrayList;

import org.parceler.Parcels;

/**
 * Implements ISizeerTask so LoginDataTask can report back through onProgressTask and
 * onCompleteTask.
 */
public class LoginActivity extends BaseSizeerClubActivity implements ISizeerTask {

    @BindView(R.id.login_camera)
    ImageView _camera;

    @BindView(R.id.login_card_number)
    EditText _cardNumber;

    @BindView(R.id.login_telephone_email)
    EditText _telephoneEmail;

    @BindView(R.id.login_login_button)
    View _loginButton;

    @BindView(R.id.login_register_button)
    View _registerButton;
    /**
     * Created anew on each login attempt that passes validation; onCompleteTask dismisses it and
     * relies on login() having created it.
     */
    private ProgressDialog _progressDialog;
    /**
     * Built once in onCreate and reused on every camera tap.
     */
    PermissionListener _permissionlistener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        _amId = "ekranLogowania";
        _gaScreen = "Ekran logowania";
        _camera.setOnClickListener(this);
        _loginButton.setOnClickListener(this);
        _registerButton.setOnClickListener(this);
        showRefresh(false);
        // A grant opens the scanner; a denial only shows a toast and leaves the card field
        // unchanged.
        _permissionlistener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                showScanner();
            }

            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                Toast.makeText(LoginActivity.this, getString(R.string.cant_use_camera), Toast.LENGTH_SHORT).show();
            }
        };
        setIgnoreBeacons(true);
        // The "UPDATE" action prefills the form from a RegisterJson that the caller wraps with
        // Parceler under "register_data".
        if (getIntent() != null && getIntent().getAction() != null && getIntent().getAction().equals("UPDATE")) {
            RegisterJson registerData =
                    Parcels.unwrap(getIntent().getParcelableExtra("register_data"));
            _cardNumber.setText(registerData.getUserData().getCardNo());
            // Device language "de" prefills the email; any other language prefills the mobile
            // number.
            if ("de".equals(DeviceHelper.getDeviceLanguage()))
                _telephoneEmail.setText(registerData.getUserData().getEmail());
            else
                _telephoneEmail.setText(registerData.getUserData().getMobile());
        } else {
            // Without the "UPDATE" action both fields come from CardHelper.
            _telephoneEmail.setText(CardHelper.getTelephoneOrEmail());
            _cardNumber.setText(CardHelper.getCardNumber());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        // Compares against the bound views by identity; any other clicked view goes to the base
        // class handler.
        if (_camera == v) {
            // TedPermission checks the CAMERA permission and calls back into _permissionlistener.
            new TedPermission(this)
                    .setPermissionListener(_permissionlistener)
                    .setPermissions(Manifest.permission.CAMERA)
                    .check();
        } else if (_loginButton == v) {
            login();
        } else if (_registerButton == v) {
            Intent intent = new Intent(this, RegisterActivity.class);
            showNextActivity(intent, false, false);
        } else {
            super.onClick(v);
        }
    }

    private void showScanner() {
        Intent keyscannerIntent = new Intent(this, ScannerActivity.class);
        keyscannerIntent.putExtra("skaner_tytul1", getString(R.string.scan_card_code));
        // Uses request code 0; onActivityResult checks only the result code, not the request code.
        startActivityForResult(keyscannerIntent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The scanner returns its code under "skaner_result_code"; a cancelled scan leaves the
            // typed number as it was.
            _cardNumber.setText(data.getStringExtra("skaner_result_code"));
        }
    }

    /**
     * Logowanie uzytkownika do serwera, walidacja pustych pol
     */
    private void login() {

        // Both values are trimmed, so a field holding only spaces counts as empty.
        String cardNumber = _cardNumber.getText().toString().trim();
        String telephoneEmail = _telephoneEmail.getText().toString().trim();


        // Example: a card number of "  " becomes "", so only the alert shows and no request is
        // sent.
        if (cardNumber.isEmpty() || telephoneEmail.isEmpty()) {
            Alerter.create(this)
                    .setTitle(getString(R.string.loging))
                    .setBackgroundColorRes(R.color.black)
                    .setText(getString(R.string.enter_card_number))
                    .hideIcon()
                    .show();

        } else if (InternetHelper.isInternetWithToast(this)) {
            // Reached only when InternetHelper reports a connection; otherwise login() does
            // nothing more.
            _progressDialog = new ProgressDialog(this);
            // Not cancelable, so the user cannot start a second login before onCompleteTask
            // dismisses it.
            _progressDialog.setCancelable(false);
            _progressDialog.setIndeterminate(true);
            _progressDialog.setMessage(getString(R.string.loging));
            _progressDialog.setTitle(getString(com.norrovio.lib.R.string.app_name));
            _progressDialog.show();
            LoginData loginData = new LoginData();
            loginData.TelephoneNoOrEmail = telephoneEmail;
            loginData.CardNo = cardNumber;
            // The task gets this activity as both context and listener, so its outcome arrives in
            // onCompleteTask.
            new LoginDataTask(this, this).execute(loginData);
        }
    }

    @Override
    public void onProgressTask(BaseSizeerTask task, int progress, int max) {
    }

    @Override
    public void onCompleteTask(int result, Object resultObject) {
        // The dialog is dismissed first, whatever the result code.
        _progressDialog.dismiss();

        // Server failure and general error share one connection dialog.
        if (result == LoginDataTask.RESULT_SERVER_FAIL || result == LoginDataTask.RESULT_ERROR) {
            new AlertDialog.Builder(this)
                    .setTitle("SizeerClub")
                    .setMessage("Problem z połączeniem do serwera!")
                    .setNeutralButton("OK", null)
                    .show();
        } else if (result == LoginDataTask.BAD_LOGIN_DATA) {
            new AlertDialog.Builder(this)
                    .setTitle("SizeerClub")
                    .setMessage(getString(R.string.incorrect_login))
                    .setNeutralButton("OK", null)
                    .show();
        } else if (result == LoginDataTask.NEED_ACCEPT_REG) {

            // For NEED_ACCEPT_REG the result object must be a RegisterJson; it is wrapped again
            // under "register_data" for UpdateDataActivity.
            Intent intent = new Intent(this, UpdateDataActivity.class);
            intent.putExtra("register_data", Parcels.wrap((RegisterJson) resultObject));
            intent.putExtra("UPDATE", true);
            showNextActivity(intent, false, true);
        } else if (result == LoginDataTask.RESULT_ONLY_GARY) {
            // For RESULT_ONLY_GARY the result object must be a UserData.
            onlyGaryLogin((UserData) resultObject);
        } else {

            // Any other result code is treated as success, and the result object is cast to
            // CardOwner.
            Toast.makeText(this, getString(R.string.logged_correct), Toast.LENGTH_SHORT).show();

            Pref.put("PREF.PREF_NEED_REFRESH", true);
            UpdateHelper.setUpdateAvalible(this, true);
            CardOwner cardOwner = (CardOwner) resultObject;
            Hawk.put("PREF.LOGGED", true);
            Hawk.put("PREF.CARD", cardOwner.cardNo);
            // Stores the field text untrimmed, not the trimmed value sent to the task.
            Hawk.put("PREF.TELEPHONE", _telephoneEmail.getText().toString());
            // The int cast drops any fraction, e.g. 15.0 is stored as 15.
            Hawk.put("PREF.DISCOUNT", (int) cardOwner.discount);
            Hawk.put("PREF.NAME", cardOwner.name);
            Hawk.put("PREF.RENEW_DATE", cardOwner.renewDate);
            _amMonitor.syncEmail(cardOwner.eMail);
            AmProperties properties = new AmProperties();
            properties.addProperty("language", DeviceHelper.getDeviceLanguage());
            _amMonitor.sendUserProperties(properties);
            _amMonitor.clicked("zalogowano", new AmProperties());
            // Crashlytics identifies the user by card number.
            Crashlytics.setUserIdentifier(cardOwner.cardNo);
            Crashlytics.setUserEmail(cardOwner.eMail);
            Crashlytics.setUserName(cardOwner.name);
            Intent intent = new Intent(this, CardActivity.class);
            // REORDER_TO_FRONT brings an existing CardActivity forward instead of stacking a new
            // one.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            showNextActivity(intent, false);
            // Finishing removes the login screen, so Back does not return to it after a successful
            // login.
            finish();
        }

    }

    /**
     * Follows the same success path as onCompleteTask but reads from UserData, which has no
     * discount or renew date here.
     */
    private void onlyGaryLogin(UserData result) {
        Toast.makeText(this, getString(R.string.logged_correct), Toast.LENGTH_SHORT).show();

        Pref.put("PREF.PREF_NEED_REFRESH", true);

        Hawk.put("PREF.LOGGED", true);
        Hawk.put("PREF.CARD", result.getCardNo());
        Hawk.put("PREF.TELEPHONE", _telephoneEmail.getText().toString());
        // The discount is fixed at 10 instead of coming from the server.
        Hawk.put("PREF.DISCOUNT", 10);

        Hawk.put("PREF.NAME", result.getName());


        // The register date fills the renew-date slot.
        Hawk.put("PREF.RENEW_DATE", result.getRegisterDate());
        // Unlike the CardOwner path, the email is also saved in Hawk.
        Hawk.put("PREF.EMAIL",result.getEmail());


        _amMonitor.syncEmail(result.getEmail());
        AmProperties props = new AmProperties();
        props.addProperty("language", DeviceHelper.getDeviceLanguage());
        _amMonitor.sendUserProperties(props);
        _amMonitor.clicked("zalogowano", new AmProperties());
        Crashlytics.setUserIdentifier(result.getCardNo());
        Crashlytics.setUserEmail(result.getEmail());
        // The email is passed as the Crashlytics user name.
        Crashlytics.setUserName(result.getEmail());
        Intent intent = new Intent(this, CardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        showNextActivity(intent, false);
        finish();

    }
}
