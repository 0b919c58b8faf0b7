/*
 * ButterKnife binding for WebActivity: the constructor finds the title bar, container and WebView
 * by id and assigns them to the activity, failing if a view is missing or of the wrong type.
 * unbind sets those fields to null and drops the target, and calling it a second time throws
 * IllegalStateException.
 */
package com.seldelin.psbc.mvp.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.TitleBarView;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarView'", TitleBarView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.wbContainer, "field 'container'", FrameLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarView = null;
    target.container = null;
    target.webView = null;
  }
}
