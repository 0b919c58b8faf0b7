/*
 * Fills five view fields of TestComplexViscositySlideActivity from ids under the source view: a
 * top banner, a tab strip, a middle image, a view pager and a refresh layout. unbind later sets
 * the same five fields to null, and it can run only once per binding object.
 */
package com.seldelin.psbc.mvp.ui.universal;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.NewsBannerView;
import com.seldelin.psbc.widget.PagerSlidingTabStrip;
import com.seldelin.psbc.widget.ViewPagerForScrollView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TestComplexViscositySlideActivity_ViewBinding implements Unbinder {
  private TestComplexViscositySlideActivity target;

  @UiThread
  public TestComplexViscositySlideActivity_ViewBinding(TestComplexViscositySlideActivity target,
      View source) {
    this.target = target;

    // Field and id names differ here, because topBanners is bound to the top_banner id.
    target.topBanners = Utils.findRequiredViewAsType(source, R.id.top_banner, "field 'topBanners'", NewsBannerView.class);
    target.pstTab = Utils.findRequiredViewAsType(source, R.id.pst_tab, "field 'pstTab'", PagerSlidingTabStrip.class);
    target.middleBanner = Utils.findRequiredViewAsType(source, R.id.middle_banner, "field 'middleBanner'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerForScrollView.class);
    // Field and id names differ here too, because pullToRefreshLayout is bound to the
    // pull_to_refresh id.
    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestComplexViscositySlideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is dropped before the fields are nulled, so a repeat unbind fails at the
    // check above.
    this.target = null;

    target.topBanners = null;
    target.pstTab = null;
    target.middleBanner = null;
    target.viewPager = null;
    target.pullToRefreshLayout = null;
  }
}
