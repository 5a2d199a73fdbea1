/*
 * Runs the home screen: two auto-scrolling pagers are filled from stored stories for brand ids 1
 * and 2, and either a login banner or a discount card is shown depending on whether the card is
 * logged in. A rebuild goes through refreshData, triggered either by onResume when
 * PREF.PREF_NEED_REFRESH is true or by an UPDATE_FINISH UpdateServiceEvent delivered over
 * EventBus. UpdateManager and the bus registration follow the lifecycle: start and register in
 * onStart, resume in onResume, pause in onPause, and stop and unregister in onStop, with destroy
 * in onDestroy. onCreate may also open the story screen when launched from a notification, may
 * show a rate prompt depending on a stored launch counter, and requests location permissions on a
 * fresh start.
 */
package com.fenririx.sizeerclub.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.fenririx.sizeerclub.adapters.FramesFragmentAdapter;
import com.fenririx.sizeerclub.dbmodels.Frame;
import com.fenririx.sizeerclub.dbmodels.Story;
import com.fenririx.sizeerclub.helpers.AnalyticsHelper;
import com.fenririx.sizeerclub.helpers.BootsSizeesHelper;
import com.fenririx.sizeerclub.helpers.CardHelper;
import com.fenririx.sizeerclub.helpers.DbHelper;
import com.fenririx.sizeerclub.helpers.DeviceHelper;
import com.fenririx.sizeerclub.helpers.IntentsHelper;
import com.fenririx.sizeerclub.helpers.UiHelper;
import com.fenririx.sizeerclub.misc.HistoriesManager;
import com.fenririx.sizeerclub.misc.UpdateManager;
import com.fenririx.sizeerclub.misc.UpdateServiceEvent;
import com.fenririx.sizeerclub.tasks.BaseSizeerTask;
import com.fenririx.sizeerclub.tasks.ISizeerTask;
import com.fenririx.sizeerclub.views.AutoScrollViewPager;
import com.fenririx.sizeerclub.views.ManiarFlycoPageIndicaor;
import com.tellybug.talent.poland.R;
import com.thefinestartist.utils.preferences.Pref;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseSizeerClubActivity implements ISizeerTask {
	private static final String TAG = MainActivity.class.getSimpleName();

	@BindView(R.id.main_shop_man) ImageView _shopMan;
	@BindView(R.id.main_shop_woman) ImageView _shopWoman;
	@BindView(R.id.main_login_banner) ImageView _loginBanner;
	@BindView(R.id.main_discount_layout) FrameLayout _discountLayout;
	@BindView(R.id.main_discount_value) ImageView _discountValue;
	@BindView(R.id.main_discount_date) TextView _discountDate;

	@BindView(R.id.main_sizeer_section) RelativeLayout _sizeerLayout;
	@BindView(R.id.main_sizeer_plug) ImageView _sizeerPlug;
	@BindView(R.id.main_sizeer_pager) AutoScrollViewPager _sizeerPager;
	@BindView(R.id.main_sizeer_indicator) ManiarFlycoPageIndicaor _sizeerPageIndicaor;

	@BindView(R.id.main_nike_section) RelativeLayout _nikeLayout;
	@BindView(R.id.main_nike_plug) ImageView _nikePlug;
	@BindView(R.id.main_nike_pager) AutoScrollViewPager _nikePager;
	@BindView(R.id.main_nike_indicator) ManiarFlycoPageIndicaor _nikePageIndicaor;

	@BindView(R.id.main_virtual_shelf) ImageView _virtualShelf;

	/**
	 * Interval passed to setInterval on both pagers in onCreate; the pagers also get a scroll
	 * duration factor of 3.0 and no border animation.
	 */
	private final int SWIPE_SLIDER_TIME = 2500;

	private FramesFragmentAdapter	_sizeerAdapter;
	private FramesFragmentAdapter	_nikeAdapter;
	/**
	 * Backing lists handed to the adapters; showGraphFromStories clears and refills these same
	 * list objects rather than replacing them.
	 */
	private List<Map.Entry<Frame, Story>> _framesSizeer = new ArrayList<Map.Entry<Frame, Story>>();
	private List<Map.Entry<Frame, Story>> _framesNike = new ArrayList<Map.Entry<Frame, Story>>();
	private FragmentManager _fragmentManager;
	private UpdateManager _updateManager;
	private EventBus _eventBus = EventBus.getDefault();

	private boolean _initSizeer;
	private boolean _initSneaker;

	/**
	 * Set true by askForPermission, so the permission request runs at most once per activity
	 * instance.
	 */
	private boolean _askPermissions = false;
	/**
	 * Kept so onDestroy can dismiss a rate dialog that is still showing when the activity goes
	 * away.
	 */
	private AlertDialog _rateDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		_amId = "home";
		_gaScreen = "Home";
		_updateManager = new UpdateManager(this, this);

		_shopMan.setOnClickListener(this);
		_shopWoman.setOnClickListener(this);
		_loginBanner.setOnClickListener(this);
		_discountLayout.setOnClickListener(this);

		_fragmentManager = getSupportFragmentManager();

		showRefresh(false);
		showGraphFromStories();
		showDiscount();

		// On a poor-version device the login banner, discount card and virtual shelf are hidden
		// again right after showDiscount has made one of the first two visible.
		if(true == DeviceHelper.isPoorVersion()) {
			setPoorVersion();
		}
		else
			showDiscount();

		// For a notification launch, the story screen opens through showHistoryActivityFromBeacon
		// only when DbHelper reports a minor story for "1"; the screen view is sent either way.
		if(true == getIntent().getBooleanExtra("FROM_NOTIFICATION", false)) {
			if(true == DbHelper.anyMinorStory("1"))
				showHistoryActivityFromBeacon(0, 1, true);

			AnalyticsHelper.sendScreenView(getApplication(), "Start aplikacji", "");
		}

		if(true == getIntent().getBooleanExtra("FROM_UPDATE_NOTIFICATION", false)) {
			AnalyticsHelper.sendScreenView(getApplication(), "Start aplikacji", "");
		}

		// Cleared because onCreate has just built everything; a flag left true would make the
		// first onResume run refreshData and rebuild it all again.
		Pref.put("PREF.PREF_NEED_REFRESH", false);

		_sizeerPager.setInterval(SWIPE_SLIDER_TIME);
		_sizeerPager.setAutoScrollDurationFactor(3.0);
		_sizeerPager.setBorderAnimation(false);
		_nikePager.setInterval(SWIPE_SLIDER_TIME);
		_nikePager.setAutoScrollDurationFactor(3.0);
		_nikePager.setBorderAnimation(false);

		checkRateApp();

		// A recreated activity gets a non-null bundle, so permissions are requested only on a
		// fresh start.
		if(null == savedInstanceState) {
			if(false == _askPermissions)
				askForPermission();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		_updateManager.start();
		// Events are received only between this call and the unregister in onStop.
		_eventBus.register(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		_updateManager.resume();
		_sizeerPager.startAutoScroll();
		_nikePager.startAutoScroll();
		checkRefresh();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onPause() {
		// Auto-scroll stops while the screen is paused; onResume restarts both pagers.
		_updateManager.pause();
		_sizeerPager.stopAutoScroll();
		_nikePager.stopAutoScroll();
		super.onPause();
	}

	@Override
	protected void onStop() {
		_updateManager.stop();
		_eventBus.unregister(this);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		_updateManager.destroy();
		if(null != _rateDialog)
			_rateDialog.dismiss();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Views are matched by identity against the bound fields; any other view goes to the base
		// activity's handler.
		if(v == _shopMan)
			showWww(getString(R.string.url_men), "Mężczyzna", "mezczyzna");
		else if(v == _shopWoman)
			showWww(getString(R.string.url_women), "Kobieta", "kobieta");

		else if(v == _loginBanner || v == _discountLayout)
			showCardOrLoginActivity();
		else
			super.onClick(v);
	}

	/**
	 * Empty, so the base class's refresh action does nothing on this screen.
	 */
	@Override
	protected void refreshClick() {}

	/**
	 * Runs on every onResume and picks up a refresh that was requested through the preference
	 * flag.
	 */
	private void checkRefresh() {
		if(true == Pref.get("PREF.PREF_NEED_REFRESH", false))
			refreshData();
	}

	private void refreshData() {
		// Cleared first so the next onResume does not rebuild the screen again.
		Pref.put("PREF.PREF_NEED_REFRESH", false);
		showGraphFromStories();
		showDiscount();

		if(true == DeviceHelper.isPoorVersion())
			setPoorVersion();
		else
			showDiscount();
	}

	/**
	 * Rebuilds both brand sections. Each section has three outcomes: with no story in the brand,
	 * the turn_on_wifi plug replaces the section; with stories but zero main-menu frames, the
	 * bluetooth plug replaces it; otherwise a new adapter goes on the pager. The indicator is
	 * sized and attached only for two or more frames, so a single frame gives a visible pager with
	 * no indicator setup.
	 */
	private void showGraphFromStories() {
		// Both pagers stop and return to page 0 before their adapters change; auto-scroll restarts
		// at the end of this method whatever each section showed.
		_sizeerPager.stopAutoScroll();
		_nikePager.stopAutoScroll();
		_sizeerPager.setCurrentItem(0);
		_nikePager.setCurrentItem(0);

		if(false == DbHelper.anyStoryInBrand(1)) {
			_sizeerLayout.setVisibility(View.GONE);
			_sizeerPlug.setVisibility(View.VISIBLE);
			_sizeerPlug.setImageResource(R.drawable.turn_on_wifi);
		}
		else {
			_sizeerLayout.setVisibility(View.VISIBLE);
			_sizeerPlug.setVisibility(View.GONE);
			List<Map.Entry<Frame, Story>> mainMenuFrames = HistoriesManager.getInstance().getMainMenuFrames(1, true);
			_framesSizeer.clear();
			_framesSizeer.addAll(mainMenuFrames);

			if(_framesSizeer.size() > 0) {
				// An existing adapter is notified and detached before its replacement is set; the
				// _nikePager branch below sets its new adapter directly.
				if(null != _sizeerAdapter) {
					_sizeerAdapter.notifyDataSetChanged();
					_sizeerPager.setAdapter(null);
				}
				_sizeerAdapter = new FramesFragmentAdapter(_fragmentManager, _framesSizeer);
				_sizeerPager.setAdapter(_sizeerAdapter);

				// With a single frame there is nothing to page through, so the indicator is
				// neither sized nor attached.
				if(_framesSizeer.size() > 1) {
					UiHelper.setIndicatorSizes(_sizeerPageIndicaor, _framesSizeer.size());
					_sizeerPageIndicaor.maniarReset();
					_sizeerPageIndicaor.setViewPager(_sizeerPager);
				}

			}
			else {
				_sizeerLayout.setVisibility(View.GONE);
				_sizeerPlug.setVisibility(View.VISIBLE);
				_sizeerPlug.setImageResource(R.drawable.bluetooth);
			}
		}

		if(false == DbHelper.anyStoryInBrand(2)) {
			_nikeLayout.setVisibility(View.GONE);
			_nikePlug.setVisibility(View.VISIBLE);
			_nikePlug.setImageResource(R.drawable.turn_on_wifi);
		}
		else {
			_nikeLayout.setVisibility(View.VISIBLE);
			_nikePlug.setVisibility(View.GONE);

			List<Map.Entry<Frame, Story>> mainMenuFrames = HistoriesManager.getInstance().getMainMenuFrames(2, true);
			_framesNike.clear();
			_framesNike.addAll(mainMenuFrames);

			if(_framesNike.size() > 0) {
				_nikeAdapter = new FramesFragmentAdapter(_fragmentManager, _framesNike);
				_nikePager.setAdapter(_nikeAdapter);

				// Same rule as the _sizeerPager section: the indicator is wired only for two or
				// more frames.
				if(_framesNike.size() > 1) {
					UiHelper.setIndicatorSizes(_nikePageIndicaor, _framesNike.size());
					_nikePageIndicaor.maniarReset();
					_nikePageIndicaor.setViewPager(_nikePager);
				}
			}
			else {
				_nikeLayout.setVisibility(View.GONE);
				_nikePlug.setVisibility(View.VISIBLE);
				_nikePlug.setImageResource(R.drawable.bluetooth);
			}
		}

		_sizeerPager.startAutoScroll();
		_nikePager.startAutoScroll();
	}

	/**
	 * Logged out shows the login banner; logged in shows the discount card.
	 */
	private void showDiscount() {
		if(false == CardHelper.isLogged()) {
			_loginBanner.setVisibility(View.VISIBLE);
			_discountLayout.setVisibility(View.GONE);
		}
		else {
			_loginBanner.setVisibility(View.GONE);
			_discountLayout.setVisibility(View.VISIBLE);
			showDiscountCard(_discountValue, _discountDate);
		}
	}

	/**
	 * Also used by the card screen. Only 10, 7 and 5 have their own artwork. Any other value, such
	 * as 0 or 15, shows discount_0 and blanks the date line. Otherwise the line is the
	 * discount_date2 text, a space, then the date text.
	 */
	static void showDiscountCard(ImageView discountValue, TextView discountDate) {
		int resid = 0;
		int discount = CardHelper.GetDiscountValue();
		String dateText = CardHelper.GetDiscountDate();
		// Built before the value check so that the fallback branch below only has to blank it.
		String dateLine = discountDate.getContext().getString(R.string.discount_date2) + " " + dateText;

		if(discount == 10)
			resid = R.drawable.discount_10;
		else if(discount == 7)
			resid = R.drawable.discount_7;
		else if(discount == 5)
			resid = R.drawable.discount_5;
		else {
			resid = R.drawable.discount_0;
			dateLine = "";
		}

		discountValue.setImageResource(resid);
		discountDate.setText(dateLine);
	}

	/**
	 * An UPDATE_FINISH event rebuilds the pagers and the card area from the updated data; any
	 * other event type is ignored.
	 */
	@Subscribe
	public void onEvent(UpdateServiceEvent event) {
		if(event.getType() == UpdateServiceEvent.UPDATE_FINISH)
			refreshData();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Adds one entry when the superclass saved nothing, so the bundle always carries at least
		// one key.
		if(outState.isEmpty())
			outState.putBoolean("bug:fix", true);
	}

	@Override
	public void onProgressTask(BaseSizeerTask task, int progress, int max) { }

	@Override
	public void onCompleteTask(int result, Object resultObject) {
		if(result == 1)
			TextUtils.isEmpty(Pref.get("PREF.PREF_GCM_TOKEN", ""));
	}

	private void sensonbergRegister() {
	}

	/**
	 * The prompt appears only when the stored launch counter is exactly 5, 30 or 50 and the user
	 * has not rated yet; for example, a counter of 6 or 31 shows nothing. This method reads the
	 * counter but never changes it.
	 */
	private void checkRateApp() {
		if(Pref.get("PREF.PREF_ALREADY_RATE", false))
			return;

		int lunchCounter = Pref.get("PREF.PREF_LUNCH_COUNTER", 0);

		if(lunchCounter == 5 || lunchCounter == 30 || lunchCounter == 50) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			builder.setTitle(getResources().getString(com.norrovio.lib.R.string.app_name));
			builder.setMessage(getResources().getString(R.string.rate_app_message));
			builder.setIcon(R.mipmap.ic_launcher);

			builder.setCancelable(true);
			builder.setOnCancelListener(
				new DialogInterface.OnCancelListener() {
					public void onCancel(DialogInterface dialog) {
					}
				});

			builder.setPositiveButton(getResources().getString(R.string.rate_app_yes),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Opens the rating page for the package name given here, which must match
						// the published application id.
						IntentsHelper.showRateApp(MainActivity.this, "com.tellybug.talent.poland");
						// Only this button sets PREF.PREF_ALREADY_RATE; cancelling or pressing the
						// neutral button leaves it false, so the prompt can return at the next of
						// 5, 30 or 50.
						Pref.put("PREF.PREF_ALREADY_RATE", true);
					}
				});

			builder.setNeutralButton(getResources().getString(R.string.rate_app_no),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});

			_rateDialog = builder.create();
			_rateDialog.show();
		}
	}

	private void adamDebug() {
		String adamText = BootsSizeesHelper.convertToAdamJ();
		Log.i("dupa", adamText);
	}

	/**
	 * Requests fine and coarse location through TedPermission; both listener callbacks are empty,
	 * so grant or denial does not change this screen.
	 */
	private void askForPermission() {
		_askPermissions = true;

		PermissionListener permissionlistener = new PermissionListener() {
			@Override
			public void onPermissionGranted() { }

			@Override
			public void onPermissionDenied(ArrayList<String> deniedPermissions) {}

		};

		new TedPermission(this)
			.setPermissionListener(permissionlistener)
			.setPermissions(
				Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.ACCESS_COARSE_LOCATION)
			.check();
	}

	/**
	 * Hides the card area and virtual shelf; the shop buttons also lose their click listeners
	 * unless getDeviceLanguage returns "at", in which case they keep opening the shop pages.
	 */
	private void setPoorVersion() {
		_loginBanner.setVisibility(View.GONE);
		_discountLayout.setVisibility(View.GONE);

		_virtualShelf.setVisibility(View.GONE);

		if(false == DeviceHelper.getDeviceLanguage().equals("at")) {
			_shopMan.setOnClickListener(null);
			_shopWoman.setOnClickListener(null);
		}
	}
}
