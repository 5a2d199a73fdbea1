/*
 * Shows the element's destination URL in an embedded WebView, with a progress bar, or a
 * no-internet message when there is no connection. A WebView that already has a URL is not
 * reloaded. Clicked links are sorted in three ways. PDFs go to an external viewer. Navigation
 * before the page passes half its progress is dropped. After that, network URLs load in place,
 * while other schemes and the excluded store host open in external activities. Attaching and
 * detaching resume and pause the WebView.
 */
package com.fenririx.sizeerclub.views.history;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenririx.sizeerclub.dbmodels.Frame;
import com.fenririx.sizeerclub.helpers.InternetHelper;
import com.tellybug.talent.poland.R;

public class WwwHistoryView extends BaseHistoryView {


    @BindView(R.id.view_history_www_browser)
    WebView _webView;
    @BindView(R.id.view_history_www_progress)
    ProgressBar _progress;
    @BindView(R.id.view_history_www_message)
    ViewGroup _noInternetMessage;
    private String _url;
    /**
     * Becomes true once progress passes 50. Until then, shouldOverrideUrlLoading drops every
     * navigation.
     */
    private boolean _afterLoad;
    private boolean _isStopped;


    public WwwHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public WwwHistoryView(Context context, Frame frame) {
        super(context, frame);
    }

    public WwwHistoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    protected void onInitalize(Context context) {
        super.onInitalize(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_history_www, this, true);
        ButterKnife.bind(this);
        // The URL is read once, at initialization.
        _url = _historElement.getDestUrl();
        showContent();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pairs with onPause in onDetachedFromWindow, so page work runs only while the view is
        // attached.
        _webView.onResume();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        _webView.onPause();
    }

    private void showContent() {
        if (!InternetHelper.isInternet(getContext())) {
            _noInternetMessage.setVisibility(VISIBLE);
            _progress.setVisibility(GONE);
            _webView.setVisibility(GONE);
            return;
        }
        // A URL that is not null means a page is already loaded or loading, so it is not reset or
        // reloaded.
        String url = _webView.getUrl();
        if (url != null)
            return;
        _afterLoad = false;
        _progress.setVisibility(VISIBLE);
        _webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Past 50 percent the spinner hides and links are allowed. For example, progress
                // 40 keeps links blocked, and 60 unblocks them.
                if (newProgress > 50) {
                    _progress.setVisibility(GONE);
                    _afterLoad = true;
                }
            }
        });

        _webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The match is on the exact suffix, so a PDF URL with a query string after ".pdf"
                // falls through to the rules below. If no app accepts the application/pdf type, a
                // plain VIEW intent is tried.
                if (url.endsWith(".pdf")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.parse(url), "application/pdf");
                        view.getContext().startActivity(intent);
                    } catch (Exception e) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        view.getContext().startActivity(intent);
                    }
                    return true;
                }
                // Returning true cancels the navigation, so redirects or script-driven loads
                // before the threshold are dropped.
                if (!_afterLoad)
                    return true;
                // Returning false lets the WebView load http and https pages itself.
                if (URLUtil.isNetworkUrl(url) && !url.contains("play.google.com"))
                    return false;

                // Everything else, such as non-network schemes or the excluded host, goes to an
                // external activity. If none can handle it, the error is ignored and the
                // navigation is still cancelled.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    view.getContext().startActivity(intent);
                } catch (Exception e) {
                }

                return true;
            }
        });
        WebSettings webSettings = _webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        // clearCache(true) also clears disk files, and together with clearHistory each fresh load
        // starts with no cached pages and no back stack.
        _webView.clearCache(true);
        _webView.clearHistory();
        _webView.loadUrl(_url);
    }
}
