/*
 * Sets six view fields of a WebDemoActivity: the same title bar, container, web view and progress
 * bar IDs used for the web page, plus a cover layout and its button. unbind drops the activity
 * reference and nulls all six, and throws if called a second time.
 */
package com.seldelin.psbc.mvp.ui.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.TitleBarView;

public class WebDemoActivity_ViewBinding implements Unbinder {
  private WebDemoActivity target;

  @UiThread
  public WebDemoActivity_ViewBinding(WebDemoActivity target, View source) {
    this.target = target;

    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarView'", TitleBarView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.wbContainer, "field 'container'", FrameLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_browser_progress, "field 'progressBar'", ProgressBar.class);
    // rl_cover and btn_know are required like the rest, so a layout without the cover section
    // fails with an exception at bind time rather than leaving these fields null.
    target.rlCover = Utils.findRequiredViewAsType(source, R.id.rl_cover, "field 'rlCover'", RelativeLayout.class);
    target.btnKnow = Utils.findRequiredViewAsType(source, R.id.btn_know, "field 'btnKnow'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebDemoActivity target = this.target;
    // Clearing target right after this check means any later unbind reaches it with null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarView = null;
    target.container = null;
    target.webView = null;
    target.progressBar = null;
    target.rlCover = null;
    target.btnKnow = null;
  }
}
