/*
 * ButterKnife view binding for NewsFragment. The constructor looks up the five annotated views
 * under the given root view and stores them in the fragment's fields. unbind later clears those
 * fields and detaches the binding from the fragment.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.NewsBannerView;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  @UiThread
  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    // The findRequired calls throw IllegalStateException, naming the field, when the id is absent
    // from the layout or the view has the wrong type.
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", NewsBannerView.class);
    target.tabParentLayout = Utils.findRequiredView(source, R.id.tab_parent_layout, "field 'tabParentLayout'");
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vew_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFragment target = this.target;
    // A binding can be unbound only once: target is nulled first, so a second call hits this check
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after they are released.
    target.bannerView = null;
    target.tabParentLayout = null;
    target.tabLayout = null;
    target.appBarLayout = null;
    target.viewPager = null;
  }
}
