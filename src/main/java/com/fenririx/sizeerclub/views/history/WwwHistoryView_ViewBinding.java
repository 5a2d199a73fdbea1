/*
 * Connects the WebView, progress bar and no-internet message fields of a WwwHistoryView to views
 * found by id under a source view, and sets them back to null on unbind.
 */
package com.fenririx.sizeerclub.views.history;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellybug.talent.poland.R;

public class WwwHistoryView_ViewBinding implements Unbinder {
  private WwwHistoryView target;

  /**
   * The view is its own source, so the ids are looked up among the children it inflated.
   */
  public WwwHistoryView_ViewBinding(WwwHistoryView target) {
    this(target, target);
  }

  public WwwHistoryView_ViewBinding(WwwHistoryView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has another type, and the message names the
    // field. That includes the message container, which is read as a ViewGroup.
    target._webView = Utils.findRequiredViewAsType(source, R.id.view_history_www_browser, "field '_webView'", WebView.class);
    target._progress = Utils.findRequiredViewAsType(source, R.id.view_history_www_progress, "field '_progress'", ProgressBar.class);
    target._noInternetMessage = Utils.findRequiredViewAsType(source, R.id.view_history_www_message, "field '_noInternetMessage'", ViewGroup.class);
  }

  /**
   * Unbinding is one-shot: the target is cleared before the fields, so a second call throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    WwwHistoryView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._webView = null;
    target._progress = null;
    target._noInternetMessage = null;
  }
}
