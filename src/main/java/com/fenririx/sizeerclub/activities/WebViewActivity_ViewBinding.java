/*
 * Connects WebViewActivity's progress bar and WebView fields to the layout views after the base
 * binding sets its own fields. unbind clears both fields before clearing the base binding, and a
 * second unbind throws.
 */
package com.fenririx.sizeerclub.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.tellybug.talent.poland.R;

public class WebViewActivity_ViewBinding extends BaseSizeerClubActivity_ViewBinding {
  private WebViewActivity target;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if its id is missing or the view has another type.
    target._progress = Utils.findRequiredViewAsType(source, R.id.webview_progres, "field '_progress'", ProgressBar.class);
    target._webView = Utils.findRequiredViewAsType(source, R.id.webview_web_view, "field '_webView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._progress = null;
    target._webView = null;

    super.unbind();
  }
}
