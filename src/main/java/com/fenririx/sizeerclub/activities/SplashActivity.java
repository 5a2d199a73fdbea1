/*
 * Runs the start-up work behind the splash screen. onCreate binds the views and shows the version.
 * If a card is stored, it fires a login refresh using that card's number and phone or email. It
 * increments a launch counter in preferences and starts NorroVio monitoring, requesting a
 * registration token only when Play services are usable. A library setup failure is logged and
 * does not stop start-up. SplashTask is then started, and its splashTaskFinish callback opens
 * MainActivity and closes this screen.
 */
package com.fenririx.sizeerclub.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrovio.exception.NotFoundRequiredPropertiesException;
import com.norrovio.lib.AmMonitor;
import com.norrovio.lib.AmMonitoring;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.fenririx.sizeerclub.core.Constants;
import com.fenririx.sizeerclub.core.SizeerClubApplication;
import com.fenririx.sizeerclub.dataobjects.LoginData;
import com.fenririx.sizeerclub.helpers.AnalyticsHelper;
import com.fenririx.sizeerclub.helpers.CardHelper;
import com.fenririx.sizeerclub.tasks.BaseSizeerTask;
import com.fenririx.sizeerclub.tasks.ISizeerTask;
import com.fenririx.sizeerclub.tasks.ISplashTaskFinish;
import com.fenririx.sizeerclub.tasks.LoginDataTask;
import com.fenririx.sizeerclub.tasks.SplashTask;
import com.tellybug.talent.poland.R;
import com.thefinestartist.utils.preferences.Pref;

/**
 * Entry screen. It shows the version, refreshes the stored card login, counts launches and sets up
 * NorroVio, then hands over to MainActivity once the splash task finishes.
 */
public class SplashActivity extends AppCompatActivity implements ISplashTaskFinish, ISizeerTask
{
    private static final String TAG = SplashActivity.class.getSimpleName();
    private SplashTask _splashTask;

    @BindView(R.id.splash_version)
    TextView _version;

    //////////////////////////////////////////////////////////////////////////////////////////////////
    //Creation
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Binding has to follow setContentView because it looks up the layout's views in the
        // window.
        ButterKnife.bind(this);

        _version.setText(Constants.APP_VERSION);

        if(CardHelper.isLogged())
        {
            LoginData loginData = new LoginData();
            loginData.CardNo = CardHelper.getCardNumber();
            loginData.TelephoneNoOrEmail = CardHelper.getTelephoneOrEmail();

            // The second argument is null, and this activity's own onCompleteTask is empty, so
            // nothing on this screen waits for the login result.
            new LoginDataTask(this, null).execute(loginData);
        }

        // The count defaults to 0 when the key is absent, so the first launch stores 1 and the
        // third stores 3.
        int lunchCounter = Pref.get("PREF.PREF_LUNCH_COUNTER", 0);
        lunchCounter++;
        Pref.put("PREF.PREF_LUNCH_COUNTER", lunchCounter);

        try
        {
            // initLibrary can throw NotFoundRequiredPropertiesException; the catch below logs it
            // and start-up goes on to SplashTask.
            AmMonitoring amMonitoring = AmMonitor.initLibrary(getApplicationContext());
            if (checkPlayServices())
            {
                amMonitoring.resolveRegistrationToken();
            }
        }
        catch (NotFoundRequiredPropertiesException e)
        {
            Log.e("NorroVio", "Couldn't initialize norrovio ", e);
        }

        // The task is given this activity as its ISplashTaskFinish, which is how splashTaskFinish
        // gets called.
        _splashTask = new SplashTask(this);
        _splashTask.execute();
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    //Lifecycle
    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsHelper.sendScreenView(getApplication(), "Start aplikacji", "");
        // The flag is set on every start of this screen, not just the first launch.
        SizeerClubApplication.FirstTime = true;
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    //Interface
    @Override
    public void splashTaskFinish() {
        showMainActivity();
    }
    private void showMainActivity()
    {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);

        // Finishing takes the splash off the back stack, so Back from MainActivity does not return
        // here.
        finish();
    }

    private boolean checkPlayServices() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);
        // SERVICE_VERSION_UPDATE_REQUIRED is accepted along with SUCCESS, so an outdated but
        // installed Play services still gets the token request.
        if (resultCode != ConnectionResult.SUCCESS && resultCode != ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED)
        {
            if (apiAvailability.isUserResolvableError(resultCode))
            {
                // The dialog lets the user resolve the problem, and 9000 is the request code
                // passed with it.
                apiAvailability.getErrorDialog(this,resultCode,9000).show();
            }
            else
            {
                Log.i(TAG, "This device is not supported.");
                finish();
            }
            // Any result other than the two accepted codes returns false, so the registration
            // token is not requested.
            return false;
        }
        return true;
    }


    @Override
    public void onProgressTask(BaseSizeerTask task, int progress, int max)
    {
    }

    @Override
    public void onCompleteTask(int result, Object resultObject)
    {
    }
}
