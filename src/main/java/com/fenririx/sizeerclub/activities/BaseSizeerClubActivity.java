/*
 * Base activity that wraps each subclass layout in a shared drawer and toolbar shell and routes
 * menu taps to other screens. Subclasses must call setContentView, which inflates the shell, puts
 * the subclass layout in its content frame, binds views with ButterKnife and registers this
 * activity as click listener; bound fields stay null before that call. Lifecycle callbacks forward
 * to a BeaconsServiceCommunication created in onCreate and send analytics and monitoring events
 * when _gaScreen or _amId are set. All navigation goes through showNextActivity, which skips
 * reopening the current screen, picks the animation and usually finishes the current activity.
 */
package com.fenririx.sizeerclub.activities;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrovio.exception.NotFoundRequiredPropertiesException;
import com.norrovio.lib.AmMonitor;
import com.norrovio.lib.AmMonitoring;
import com.norrovio.lib.AmProperties;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.fenririx.sizeerclub.helpers.AnalyticsHelper;
import com.fenririx.sizeerclub.helpers.CardHelper;
import com.fenririx.sizeerclub.helpers.DeviceHelper;
import com.fenririx.sizeerclub.helpers.IntentsHelper;
import com.fenririx.sizeerclub.helpers.InternetHelper;
import com.fenririx.sizeerclub.misc.BeaconsServiceCommunication;
import com.fenririx.sizeerclub.misc.HistoriesManager;
import com.fenririx.sizeerclub.misc.IBeaconChange;
import com.fenririx.sizeerclub.services.SizeerService;
import com.tellybug.talent.poland.R;
import com.thefinestartist.utils.content.Res;

import java.util.ArrayList;

/**
 * Subclasses set _gaScreen and _amId before onStart and onResume to get analytics and monitoring
 * events, and override refreshClick to react to the toolbar refresh button.
 */
public abstract class BaseSizeerClubActivity extends AppCompatActivity implements View.OnClickListener, IBeaconChange

{
    @BindView(R.id.base_activity_progress)
    protected ViewGroup _progress;
    @BindView(R.id.drawer_layout)
    protected DrawerLayout _drawerLayout;
    @BindView(R.id.base_activity_left_drawer)
    protected RelativeLayout _leftDrawer;
    @BindView(R.id.toolbar_navigation)
    protected ImageView _navigationButton;
    @BindView(R.id.toolbar_refresh)
    protected ImageView _refreshButton;
    @BindView(R.id.hamburger_home)
    protected TextView _hamburgerHome;
    @BindView(R.id.hamburger_sizeer_club)
    protected TextView _hamburgerSizeerClub;
    @BindView(R.id.hamburger_stories)
    protected TextView _hamburgerStories;
    @BindView(R.id.hamburger_sneaker)
    protected TextView _hamburgerSneaker;
    @BindView(R.id.hamburger_now_in_sizeer)
    protected TextView _nowInSizeer;
    @BindView(R.id.hamburger_women)
    protected TextView _hamburgerWomen;
    @BindView(R.id.hamburger_men)
    protected TextView _hamburgerMen;
    @BindView(R.id.hamburger_accessories)
    protected TextView _hamburgerAccessories;
    @BindView(R.id.hamburger_radio)
    protected TextView _hamburgerRadio;
    @BindView(R.id.hamburger_about_app)
    protected TextView _hamburgerAbout;
    @BindView(R.id.hamburger_statute)
    protected TextView _hamburgerStatute;
    @BindView(R.id.hamburger_your_price)
    protected TextView _hamburgerYourPrice;
    @BindView(R.id.hamburger_favorites)
    protected TextView _hamburgerFavorites;
    @BindView(R.id.hamburger_shop_section)
    protected ViewGroup _hamburgerShopSection;
    /**
     * Its top margin is set to zero by setPoorHamburger so it moves up when the shop section is
     * hidden.
     */
    @BindView(R.id.hamburger_uder_shop_section)
    protected ViewGroup _hamburgerUnderShopSection;
    /**
     * Monitoring id for start and end events; when empty or null, onResume and onPause send
     * nothing.
     */
    protected String _amId;
    /**
     * Stays null if AmMonitor.initLibrary throws in onCreate; every use checks for null first.
     */
    protected AmMonitoring _amMonitor;
    /**
     * Static, so it is shared by every instance of every subclass: a minor already handled on one
     * screen does not reopen stories when the next screen receives the same minor. It starts at 0.
     */
    protected static int _lastBeaconMinor;
    protected BeaconsServiceCommunication _beaconsCommunicator;
    /**
     * When true, onBeaconChange drops every event; changed through setIgnoreBeacons.
     */
    private boolean _ignoreBeacons = false;
    /**
     * Opens YourPriceScannerActivity once camera permission is granted; its denial callback does
     * nothing, leaving denial to the denied message set on the request in onClick.
     */
    private PermissionListener _yourPricePermissionListener;
    /**
     * Screen name sent to analytics on every onStart; null or empty skips the call.
     */
    public String _gaScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Created first so every later lifecycle callback can forward to it; this activity gets
        // its beacon events through onBeaconChange.
        _beaconsCommunicator = new BeaconsServiceCommunication(this);
        _beaconsCommunicator.registerOnBeaconChange(this);
        try
        {
            // A failure is only logged and leaves _amMonitor null instead of stopping the
            // activity.
            _amMonitor = AmMonitor.initLibrary(getApplicationContext());
        }
        catch (NotFoundRequiredPropertiesException ex)
        {
            Log.e("NorroVio", "Couldn't initialize norrovio ", ex);
        }

        _yourPricePermissionListener = new PermissionListener()
        {
            @Override
            public void onPermissionGranted()
            {
                Intent intent = new Intent(BaseSizeerClubActivity.this, YourPriceScannerActivity.class);
                showNextActivity(intent, false);
            }

            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions)
            {

            }
        };
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Runs on each start, so every return to the screen sends the screen view again.
        _beaconsCommunicator.start();
        if (!TextUtils.isEmpty(_gaScreen))
        {
            AnalyticsHelper.sendScreenView(getApplication(), _gaScreen, "");
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        _beaconsCommunicator.resume();
        // Paired with eventEnded in onPause, so each visible period of the screen is one start/end
        // pair.
        if (!TextUtils.isEmpty(_amId) && _amMonitor != null)
        {
            AmProperties properties = new AmProperties();
            _amMonitor.eventStarted(_amId, properties);
        }
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        _beaconsCommunicator.restart();
    }

    @Override
    protected void onPause()
    {
        // Mirrors onResume: beacons are paused and the monitoring event started there is ended.
        _beaconsCommunicator.pause();
        if (!TextUtils.isEmpty(_amId) && _amMonitor != null)
        {
            AmProperties properties = new AmProperties();
            _amMonitor.eventEnded(_amId, properties);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        // The communicator always exists here because onCreate created it.
        _beaconsCommunicator.destroy();
        super.onDestroy();
    }

    @Override
    public void onBeaconChange(final int major, final int minor)
    {
        // While ignoring, _lastBeaconMinor is left unchanged, so a minor seen later still triggers
        // once the flag is cleared.
        if (_ignoreBeacons)
        {
            return;
        }
        Log.i("SIZEER", "BaseSizeerActivity.onBeaconChange() -> " + minor);
        // Only a change of minor acts: minors 5, 5, 7 open stories for 5 and then 7, and the
        // repeated 5 is dropped. The major takes no part in the comparison.
        if (_lastBeaconMinor != minor)
        {
            _lastBeaconMinor = minor;
            // Posted to the UI thread because it starts an activity and closes the drawer.
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    showHistoryActivityFromBeacon(major, minor, true);
                }
            });
        }
    }

    @Override
    public void setContentView(int layoutResID)
    {
        // Inflated without a parent so the shell is its own root; the subclass layout is attached
        // inside base_activity_content, then the whole tree becomes the content view.
        DrawerLayout rootView = (DrawerLayout) getLayoutInflater().inflate(R.layout.activity_base, null);
        FrameLayout activityContainer = rootView.findViewById(R.id.base_activity_content);
        getLayoutInflater().inflate(layoutResID, activityContainer, true);
        super.setContentView(rootView);
        // Must follow super.setContentView because binding searches the window's decor view; the
        // listener calls below rely on the bound fields.
        ButterKnife.bind(this);
        _navigationButton.setOnClickListener(this);
        _refreshButton.setOnClickListener(this);
        _hamburgerHome.setOnClickListener(this);
        _hamburgerSizeerClub.setOnClickListener(this);
        _hamburgerStories.setOnClickListener(this);
        _hamburgerSneaker.setOnClickListener(this);
        _hamburgerWomen.setOnClickListener(this);
        _hamburgerMen.setOnClickListener(this);
        _hamburgerAccessories.setOnClickListener(this);
        _hamburgerRadio.setOnClickListener(this);
        _hamburgerAbout.setOnClickListener(this);
        _hamburgerStatute.setOnClickListener(this);
        _nowInSizeer.setOnClickListener(this);
        _hamburgerYourPrice.setOnClickListener(this);
        _hamburgerFavorites.setOnClickListener(this);
        // On devices reported as poor, the menu entries tied to login, card, price and shop are
        // hidden.
        if (DeviceHelper.isPoorVersion())
        {
            setPoorHamburger();
        }
    }

    /**
     * Dispatches by comparing the clicked view with each bound field; any other view falls through
     * with no action.
     */
    @Override
    public void onClick(View v)
    {
        if (_navigationButton == v)
        {
            _drawerLayout.openDrawer(Gravity.START);
        }
        else if (_refreshButton == v)
        {
            refreshClick();
        }
        else if (_hamburgerSizeerClub == v)
        {
            showCardOrLoginActivity();
        }
        else if (_hamburgerHome == v)
        {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            showNextActivity(intent, false);
        }
        else if (_hamburgerStories == v)
        {
            // When offline a toast is shown and nothing opens.
            if (!InternetHelper.isInternetWithToast(this))
            {
                return;
            }
            showNextActivity(new Intent(this, ShopsMapActivity.class), false);
        }
        else if (_hamburgerSneaker == v)
        {
            // The sneaker and now-in entries pass the fixed values 2 and 1, which are stored as
            // the stories minor.
            showHistoryActivityFromButton(2);
        }
        else if (_nowInSizeer == v)
        {
            showHistoryActivityFromButton(1);
        }
        else if (_hamburgerWomen == v)
        {
            showWww(getString(R.string.url_women), "Kobieta", "kobieta");
        }
        else if (_hamburgerMen == v)
        {
            showWww(getString(R.string.url_men), "Mężczyzna", "mezczyzna");
        }
        else if (_hamburgerAccessories == v)
        {
            showWww(getString(R.string.url_accessories), "Akcesoria", "akcesoria");
        }
        else if (_hamburgerRadio == v)
        {
            if (!InternetHelper.isInternetWithToast(this))
            {
                return;
            }
            showNextActivity(new Intent(this, RadioActivity.class), false);
        }
        else if (_hamburgerAbout == v)
        {
            showNextActivity(new Intent(this, AboutActivity.class), false);
        }
        else if (_hamburgerStatute == v)
        {
            showWww(getString(R.string.url_statute), "Regulamin", "regulamin");
        }
        else if (_hamburgerYourPrice == v)
        {
            // Default dialog text; replaced by the no-Bluetooth variant on devices without
            // Bluetooth.
            String msg = Res.getString(R.string.your_price_enter_message);
            // Your price needs a logged-in card and internet. On devices with Bluetooth, Bluetooth
            // must also be enabled. If coarse location is not granted yet, it is requested first,
            // and on grant this click runs again and goes on to the camera request below.
            boolean canUse = CardHelper.isLogged() && InternetHelper.isInternet(this);
            if (true == canUse)
            {
                // Devices without Bluetooth skip the Bluetooth and location checks and keep canUse
                // unchanged.
                if (true == SizeerService.isBlutoohtExist(this))
                {
                    // A disabled adapter makes canUse false, which leads to the dialog below.
                    canUse = BluetoothAdapter.getDefaultAdapter().isEnabled();
                    if (canUse && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                    {
                        PermissionListener permissionlistener = new PermissionListener()
                        {
                            @Override
                            public void onPermissionGranted()
                            {
                                // Re-entering onClick repeats every check; with location now
                                // granted it reaches the camera request.
                                onClick(_hamburgerYourPrice);
                            }

                            @Override
                            public void onPermissionDenied(ArrayList<String> deniedPermissions)
                            {
                                Toast.makeText(BaseSizeerClubActivity.this, "brak uprawanienien do beaconow", Toast.LENGTH_SHORT).show();
                            }
                        };
                        new TedPermission(this)
                                .setPermissionListener(permissionlistener)
                                .setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
                                .check();
                        // Stops here; the flow resumes from the permission callback.
                        return;
                    }
                }
                else
                {
                    msg = Res.getString(R.string.your_price_enter_message_without_bluetooth);
                }
            }
            // Not logged in, offline, or Bluetooth present but disabled shows the dialog;
            // otherwise camera permission is requested and, on grant, _yourPricePermissionListener
            // opens the scanner.
            if (!canUse)
            {
                new AlertDialog.Builder(this).setTitle(Res.getString(com.norrovio.lib.R.string.app_name))
                        .setMessage(msg)
                        .setCancelable(true)
                        .setIcon(R.drawable.logo_middle)
                        .setNegativeButton(Res.getText(R.string.close), new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {

                            }
                        }).show();
            }
            else
            {
                new TedPermission(this)
                        .setPermissionListener(_yourPricePermissionListener)
                        .setDeniedMessage(getString(R.string.cant_use_camera))
                        .setDeniedCloseButtonText(getString(R.string.close))
                        .setGotoSettingButtonText(getString(R.string.settings))
                        .setPermissions(Manifest.permission.CAMERA)
                        .check();
            }
        }
        else if (_hamburgerFavorites == v)
        {
            // Favorites need a logged-in card; the dialog's positive button leads to
            // LoginActivity.
            if (!CardHelper.isLogged())
            {
                new AlertDialog.Builder(this).setTitle(Res.getString(com.norrovio.lib.R.string.app_name))
                        .setMessage(Res.getString(R.string.must_be_loged))
                        .setCancelable(true)
                        .setIcon(R.drawable.logo_middle)
                        .setNegativeButton(Res.getText(R.string.close), new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {

                            }
                        })
                        .setPositiveButton(Res.getText(R.string.login_arrow),
                                new DialogInterface.OnClickListener()
                                {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which)
                                    {
                                        Intent intent = new Intent(BaseSizeerClubActivity.this, LoginActivity.class);
                                        showNextActivity(intent, false);
                                    }
                                })
                        .show();
            }
            else
            {
                showNextActivity(new Intent(this, YourPriceFavoritesActivity.class), false);
            }
        }
    }

    /**
     * Hook for subclasses; the base version ignores the refresh tap.
     */
    protected void refreshClick()
    {

    }

    protected void showCardOrLoginActivity()
    {
        if (!CardHelper.isLogged())
        {
            showNextActivity(new Intent(this, LoginActivity.class), false);
        }
        else
        {
            showNextActivity(new Intent(this, CardActivity.class), false);
        }
    }

    /**
     * GONE rather than INVISIBLE, so the button no longer takes toolbar space.
     */
    protected void showRefresh(boolean show)
    {
        if (true == show)
        {
            _refreshButton.setVisibility(View.VISIBLE);
        }
        else
        {
            _refreshButton.setVisibility(View.GONE);
        }
    }

    protected void showInsteadRefresh(int imageResId)
    {
        _refreshButton.setImageResource(imageResId);
    }

    /**
     * Finishes the current activity after starting the next one, except MainActivity.
     */
    protected void showNextActivity(Intent intent, boolean finishing)
    {
        showNextActivity(intent, finishing, true);
    }

    /**
     * finishing picks the animation pair: false uses right_in/left_out, true uses
     * left_in/right_out, the same pair onBackPressed uses. finishCurrent decides whether this
     * activity is finished, and MainActivity is never finished here.
     */
    protected void showNextActivity(Intent intent, boolean finishing, boolean finishCurrent)
    {
        // The drawer closes even when the call returns early below.
        _drawerLayout.closeDrawer(Gravity.START);
        // Skip reopening the screen that is already shown
        if (intent.getComponent().getClassName().equals(getLocalClassName()))
        {
            // For the same class, a stories screen reopens only for a different minor (a missing
            // extra counts as -1 on both sides), a web screen only for a different url,
            // YourPriceActivity always, and any other class never.
            if (this instanceof HistoriesActivity)
            {
                if (intent.getIntExtra("history_minior", -1) == getIntent().getIntExtra("history_minior", -1))
                {
                    return;
                }
            }
            else if (this instanceof WebViewActivity)
            {
                if (intent.getStringExtra("url").equals(getIntent().getStringExtra("url")))
                {
                    return;
                }
            }
            else if (!(this instanceof YourPriceActivity))
            {
                return;
            }

        }
        startActivity(intent);
        if (false == finishing)
        {
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }
        else
        {
            overridePendingTransition(R.anim.left_in, R.anim.right_out);
        }
        // MainActivity stays on the back stack so other screens can return to it.
        if (!(this instanceof MainActivity) && finishCurrent)
        {
            finish();
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back closes an open drawer first; only the next back leaves the screen, with the reverse
        // animation.
        if (_drawerLayout.isDrawerOpen(Gravity.START))
        {
            _drawerLayout.closeDrawer(Gravity.START);
        }
        else
        {
            super.onBackPressed();
            overridePendingTransition(R.anim.left_in, R.anim.right_out);
        }
    }

    /**
     * Nothing opens when HistoriesManager has no stories for the minor. history_source is 2 for
     * beacon calls and 3 otherwise, while button paths use 1; the major is stored but only the
     * minor is compared by showNextActivity.
     */
    protected void showHistoryActivityFromBeacon(int major, int minor, boolean fromBeacon)
    {
        if (HistoriesManager.getInstance().getMinorHistories(this, minor).size() < 1)
        {
            return;
        }
        Intent intent = new Intent(this, HistoriesActivity.class);
        intent.putExtra("history_minior", minor);
        intent.putExtra("history_major", major);
        intent.putExtra("history_source", true == fromBeacon ? 2 : 3);
        showNextActivity(intent, false);
    }

    /**
     * boxID travels in the STORY extra and FROM_BUTTON marks a manual open; unlike the beacon
     * path, no story count is checked.
     */
    public void showHistoryActivityFromMainGraph(int minor, int boxID)
    {
        Intent intent = new Intent(this, HistoriesActivity.class);
        intent.putExtra("history_minior", minor);
        intent.putExtra("history_source", 1);
        intent.putExtra("FROM_BUTTON", true);
        intent.putExtra("STORY", boxID);
        showNextActivity(intent, false);
    }

    /**
     * type is stored as the minor, so the duplicate-screen check in showNextActivity compares it
     * as one.
     */
    protected void showHistoryActivityFromButton(int type)
    {
        Intent intent = new Intent(this, HistoriesActivity.class);
        intent.putExtra("history_minior", type);
        intent.putExtra("history_source", 1);
        intent.putExtra("FROM_BUTTON", true);
        showNextActivity(intent, false);
    }

    /**
     * gaScreen and amId are passed to WebViewActivity under the anal and manago extras; when
     * offline a toast is shown and nothing opens.
     */
    protected void showWww(String url, String gaScreen, String amId)
    {
        if (!InternetHelper.isInternetWithToast(this))
        {
            return;
        }
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("anal", gaScreen);
        intent.putExtra("manago", amId);
        showNextActivity(intent, false);
    }

    protected void showProgress()
    {
        _progress.setVisibility(View.VISIBLE);
    }

    protected void hideProgress()
    {
        _progress.setVisibility(View.GONE);
    }

    /**
     * Skipped while the activity is finishing so no dialog is attached to a closing window.
     */
    protected void showDialog(String message)
    {
        if (isFinishing())
        {
            return;
        }
        new AlertDialog.Builder(this).setTitle(Res.getString(com.norrovio.lib.R.string.app_name))
                .setMessage(message)
                .setCancelable(true)
                .setIcon(R.drawable.logo_middle)
                .setNegativeButton(Res.getText(R.string.close), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {

                    }
                })
                .show();
    }

    public void openBrowser(String url)
    {
        IntentsHelper.goToInternetAddress(getApplicationContext(), url);
    }

    /**
     * The flag is stored first so onBeaconChange honours it even before the communicator exists;
     * ranging is only toggled once onCreate has created it.
     */
    public void setIgnoreBeacons(boolean ignore)
    {
        _ignoreBeacons = ignore;
        if (_beaconsCommunicator == null)
        {
            return;
        }
        if (ignore)
        {
            _beaconsCommunicator.stopRanging();
        }
        else
        {
            _beaconsCommunicator.startRanging();
        }
    }

    /**
     * Hides the club, price, favorites, shop and statute entries and zeroes the top margin of the
     * section below, keeping its other margins, so it moves up into the freed space.
     */
    protected void setPoorHamburger()
    {
        _hamburgerSizeerClub.setVisibility(View.GONE);
        _hamburgerYourPrice.setVisibility(View.GONE);
        _hamburgerFavorites.setVisibility(View.GONE);
        _hamburgerShopSection.setVisibility(View.GONE);
        _hamburgerStatute.setVisibility(View.GONE);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)_hamburgerUnderShopSection.getLayoutParams();
        params.setMargins(params.leftMargin, 0,
                params.rightMargin, params.bottomMargin);
        _hamburgerUnderShopSection.requestLayout();
    }
}
