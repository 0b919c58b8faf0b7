/*
 * Declares the market goods detail screen: a BaseActivity laid out from
 * market_activity_goods_details. It holds twelve @BindView fields for a top area with back button,
 * tab strip and title, a NoScrollViewPager content area, and a bottom area with cart and purchase
 * views. MarketGoodsDetailActivity_ViewBinding fills these fields from the inflated view.
 */
package com.seldelin.psbc.mvp.ui.universal.market;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.widget.NoScrollViewPager;
import com.seldelin.psbc.widget.PagerSlidingTabStrip;

public class MarketGoodsDetailActivity extends BaseActivity {
    /**
     * Fields are package-private rather than private so the binding class in the same package can
     * assign them directly.
     */
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.psts_tabs)
    PagerSlidingTabStrip pstsTabs;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.vp_content)
    NoScrollViewPager vpContent;
    @BindView(R.id.iv_cart)
    ImageView ivCart;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.rl_cart)
    RelativeLayout rlCart;
    @BindView(R.id.tv_add_cart)
    TextView tvAddCart;
    @BindView(R.id.tv_buy_now)
    TextView tvBuyNow;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        // Every @BindView id above must exist in this layout, or the binding constructor throws
        // while filling the fields.
        return R.layout.market_activity_goods_details;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
