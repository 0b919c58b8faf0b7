/*
 * Binds WebTextActivity's four view fields to views found by id under a source view, and clears
 * them again on unbind. Every lookup is required, so the layout must already be inflated when the
 * constructor runs. unbind may be called only once, because it nulls its target and a second call
 * throws.
 */
package com.seldelin.psbc.mvp.ui.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.TitleBarView;

public class WebTextActivity_ViewBinding implements Unbinder {
  private WebTextActivity target;

  @UiThread
  public WebTextActivity_ViewBinding(WebTextActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class, and names the field in the message.
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarView'", TitleBarView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.wbContainer, "field 'container'", FrameLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_browser_progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebTextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.titleBarView = null;
    target.container = null;
    target.webView = null;
    target.progressBar = null;
  }
}
