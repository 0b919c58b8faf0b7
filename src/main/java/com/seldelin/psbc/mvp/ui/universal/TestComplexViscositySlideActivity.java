package com.seldelin.psbc.mvp.ui.universal;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.widget.NewsBannerView;
import com.seldelin.psbc.widget.PagerSlidingTabStrip;
import com.seldelin.psbc.widget.ViewPagerForScrollView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Test screen for nested sliding: a top banner, a tab strip, a middle banner and a pager inside a
 * refresh layout. It has no presenter.
 */
public class TestComplexViscositySlideActivity extends BaseActivity {

    @BindView(R.id.top_banner)
    NewsBannerView topBanners;
    @BindView(R.id.pst_tab)
    PagerSlidingTabStrip pstTab;
    @BindView(R.id.middle_banner)
    ImageView middleBanner;
    @BindView(R.id.viewPager)
    ViewPagerForScrollView viewPager;
    @BindView(R.id.pull_to_refresh)
    SmartRefreshLayout pullToRefreshLayout;

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_complex_viscosity_slide;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
