/*
 * Shows the page named by the url extra in a WebView with JavaScript, DOM storage and cookies
 * turned on. onStart calls showNews, which sets up the view and loads the page only while the view
 * has no URL. A progress bar hides after the first half of loading, links ending in .pdf open in
 * another app, and Back moves through the page history first.
 */
package com.fenririx.sizeerclub.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.tellybug.talent.poland.R;

public class WebViewActivity extends BaseSizeerClubActivity
{
	protected static final String TAG = "WebViewActivity";
	
	private String _url;
	@BindView( R.id.webview_progres ) ProgressBar _progress;
	@BindView( R.id.webview_web_view ) WebView _webView;
	
	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_webview );
	}
	
	@Override
	public void setContentView( int layoutResID )
	{
		super.setContentView( layoutResID );
	}
	
	@Override
	protected void onStart()
	{
		// Set before super.onStart() runs; a missing or empty extra leaves _gaScreen unchanged.
		String gaScreen = getIntent().getStringExtra("anal");
		if(!TextUtils.isEmpty(gaScreen)) {
			_gaScreen=gaScreen;
		}
		super.onStart();
		
		_url = getIntent().getStringExtra("url");
		showNews();
	}
	
	@Override
	protected void onResume()
	{
		// Read again on every resume; a missing extra sets _amId to null.
		_amId = getIntent().getStringExtra("manago");
		super.onResume();
	}
	
	private void showNews()
	{
		// A view that already has a URL has been set up before, so a later onStart skips setup and
		// does not reload.
		if(_webView.getUrl()!=null) return;
		CookieManager.getInstance().setAcceptCookie(true);
		// setAcceptThirdPartyCookies exists only from API 21.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			CookieManager.getInstance().setAcceptThirdPartyCookies(_webView, true);
		}
		
		
		_progress.setVisibility(View.VISIBLE);
		WebSettings webSettings = _webView.getSettings();
		webSettings.setJavaScriptEnabled( true );
		webSettings.setLoadWithOverviewMode( true );
		webSettings.setSupportZoom( false );
		webSettings.setDomStorageEnabled( true );
		_webView.loadUrl( _url );
		_webView.setWebChromeClient( new WebChromeClient()
		{
			@Override
			public void onProgressChanged( WebView view, int newProgress )
			{
				super.onProgressChanged( view, newProgress );
				// The bar is shown only once in showNews, so once progress passes 50 it stays
				// hidden.
				if( newProgress > 50 )
				{
					_progress.setVisibility( View.GONE );
				}
			}
		} );
		
		_webView.setWebViewClient( new WebViewClient()
		{
			@Override
			public boolean shouldOverrideUrlLoading( WebView view, String url )
			{
				if( url.endsWith( ".pdf" ) )
				{  // PDFs are opened by an external viewer
					view.getContext().startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( url ) ) );
					// Returning true keeps the WebView from loading the PDF itself; false lets it
					// load any other URL in place.
					return true;
				}
				return false;
			}
		} );
	}
	
	@Override public void onBackPressed()
	{
		if(_webView.canGoBack()) _webView.goBack();
		else super.onBackPressed();
	}
}
