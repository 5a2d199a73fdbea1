/*
 * Shows a ZBar camera preview inside the bound _scannerLayout and, when a barcode is decoded,
 * opens YourPriceActivity with the code, a scanner flag and the last shop code from
 * SizeerClubApplication. The scanner view is created once in onCreate, but the camera runs only
 * between onResume and onPause, and the result handler is re-attached on every resume.
 * refreshClick, the base activity's refresh callback, opens YourPriceFavoritesActivity instead and
 * closes this screen.
 */
package com.fenririx.sizeerclub.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.google.zxing.Result;
import com.fenririx.sizeerclub.core.SizeerClubApplication;
import com.fenririx.sizeerclub.tasks.BaseSizeerTask;
import com.fenririx.sizeerclub.tasks.ISizeerTask;
import com.tellybug.talent.poland.R;

import me.dm7.barcodescanner.zbar.ZBarScannerView;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class YourPriceScannerActivity extends BaseSizeerClubActivity implements ISizeerTask, ZXingScannerView.ResultHandler, ZBarScannerView.ResultHandler {
	
	private static final String TAG = YourPriceScannerActivity.class.getSimpleName();

	@BindView(R.id.your_price_scanner)
	RelativeLayout _scannerLayout;

	private ZBarScannerView _scannerView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_your_price_scanner);

		_amId = "twojaCena";
		_gaScreen = "Twoja cena - skaner";

		// _scannerLayout must already hold its bound view here, or addView throws a
		// NullPointerException.
		_scannerView = new ZBarScannerView(this);
		_scannerView.setAutoFocus(true);
		_scannerLayout.addView(_scannerView);

		// Keeps the display awake for as long as this window exists, so the preview does not dim
		// while the user aims at a code.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		showInsteadRefresh(R.drawable.favourites_orange_big);
		showRefresh(true);
	}

	private void showScanner() {
		_scannerView.startCamera();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// With a ZBarScannerView this resolves to the ZBar overload of handleResult; it is set
		// before startCamera so the first decode already has a receiver.
		_scannerView.setResultHandler(this);
		showScanner();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Releasing the camera on pause frees it for the next screen; onResume starts it again.
		_scannerView.stopCamera();
	}

	@Override
	protected void onStart() {
		super.onStart();

		this.setIgnoreBeacons(true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void onCompleteTask(int result, Object resultObject) {

	}

	@Override
	public void onProgressTask(BaseSizeerTask task, int progress, int max) {

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	/**
	 * Forwards a ZXing result under the same three extras as the ZBar overload, taking the code
	 * from getText.
	 */
	@Override
	public void handleResult(Result result) {
		Log.v(TAG, result.getText()); // Prints scan results
		      
		Intent intent = new Intent(this, YourPriceActivity.class);
		intent.putExtra("twoja_cena_kod", result.getText());
		intent.putExtra("twoja_cena_skaner", true);
		intent.putExtra("twoja_cena_kod_sklepu", SizeerClubApplication.get_lastShopCode());
		showNextActivity(intent, false);
	}

	@Override
	protected void refreshClick() {
		Intent favoritesIntent = new Intent(this, YourPriceFavoritesActivity.class);
		showNextActivity(favoritesIntent, false);
		// Finishing removes the scanner from the back stack, so going back from favourites does
		// not return here.
		this.finish();
	}

	/**
	 * Receives each decoded barcode; the contents string becomes the twoja_cena_kod extra, and the
	 * shop code is read at scan time, not when the screen opened.
	 */
	@Override
	public void handleResult(me.dm7.barcodescanner.zbar.Result result) {
		Log.v(TAG, result.getContents()); // Prints scan results
		Intent intent = new Intent(this, YourPriceActivity.class);
		intent.putExtra("twoja_cena_kod", result.getContents());
		intent.putExtra("twoja_cena_skaner", true);
		intent.putExtra("twoja_cena_kod_sklepu", SizeerClubApplication.get_lastShopCode());
		showNextActivity(intent, false);
	}
}
