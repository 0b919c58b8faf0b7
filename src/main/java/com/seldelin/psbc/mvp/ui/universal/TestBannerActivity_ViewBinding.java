/*
 * Connects TestBannerActivity's title bar and banner fields to views found by id under the source
 * view, and clears them again in unbind. Each binding object can be unbound only once.
 */
package com.seldelin.psbc.mvp.ui.universal;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.NewsBannerView;
import com.seldelin.psbc.widget.TitleBarView;

public class TestBannerActivity_ViewBinding implements Unbinder {
  private TestBannerActivity target;

  @UiThread
  public TestBannerActivity_ViewBinding(TestBannerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name appears in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.pagerHomeAd = Utils.findRequiredViewAsType(source, R.id.pager_home_ad, "field 'pagerHomeAd'", NewsBannerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestBannerActivity target = this.target;
    // A second unbind hits this check, because the line below has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.pagerHomeAd = null;
  }
}
