/*
 * Loads ad banners for a home item and shows them in a looping BannerViewPager. bindLayout turns
 * the item's padding into margins, works out the banner width and asks an AdvPresenter for ads.
 * The presenter answers through the AdView callbacks, where onAdvListLoaded sizes the pager from
 * the first ad and builds the banner only once. A click turns the Adv into a HomeItemDat, sends a
 * tracking event with index as the position, and routes through JumpRouter. setActivity must be
 * called before ads arrive, because both banner setup and clicks read activity.
 */
package com.seldelin.psbc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.di.ApiClient;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.Adv;
import com.seldelin.psbc.mvp.bean.home.HomeItemDat;
import com.seldelin.psbc.mvp.bean.home.HomeItemV2;
import com.seldelin.psbc.mvp.presenter.AdvPresenter;
import com.seldelin.psbc.mvp.ui.adapter.NewHomeAdvAdapter;
import com.seldelin.psbc.util.GsonUtils;
import com.seldelin.psbc.util.JumpRouter;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.UiUtils;
import com.zhpan.bannerview.BannerViewPager;

import contract.AdView;

import com.seldelin.psbc.util.DensityUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import constants.TrackConstants;
import api.AdApi;
import tracking.SensorsTracker;

public class HomeAdvsView extends FrameLayout implements AdView {

    BannerViewPager bannerPager;
    LinearLayout bannerContainer;
    /**
     * This is set only by setActivity. It supplies the indicator colors and the context for jumps.
     */
    FragmentActivity activity;
    /**
     * The caller-assigned position of this block, sent as the position in click tracking.
     */
    public int index;

    public HomeAdvsView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public HomeAdvsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeAdvsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates into this frame itself. The pager starts full width and 120dp tall until ad sizes
     * are known.
     */
    private void initView(Context context) {
        View view = View.inflate(context, R.layout.view_home_random_banner, this);
        bannerPager = view.findViewById(R.id.banner_viewpgae);
        bannerContainer = view.findViewById(R.id.ll_content);

        ViewGroup.LayoutParams layoutParams = bannerPager.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = UiUtils.dp2px(120);
        bannerPager.setLayoutParams(layoutParams);
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * The pager width in pixels, computed in bindLayout and read in onAdvListLoaded. It stays 0 if
     * ads load before bindLayout runs.
     */
    private int width;

    /**
     * Each padding is halved with integer division before dp conversion, so paddingLeft 25 becomes
     * a 12dp margin. The width is the screen width minus the two halved side paddings.
     */
    public void bindLayout(HomeItemV2 homeItem) {
        // The cast requires the container to sit in a FrameLayout; otherwise it throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams linearLayout = (FrameLayout.LayoutParams) bannerContainer.getLayoutParams();
        linearLayout.setMargins(UiUtils.dp2px(homeItem.getPaddingLeft() / 2), UiUtils.dp2px(homeItem.getPaddingTop() / 2),
                UiUtils.dp2px(homeItem.getPaddingRight() / 2), UiUtils.dp2px(homeItem.getPaddingBottom() / 2));
        bannerContainer.setLayoutParams(linearLayout);

        width = UiUtils.getScreenWidth() - UiUtils.dp2px(homeItem.getPaddingLeft() / 2 + homeItem.getPaddingRight() / 2);

        // A new presenter is created and attached on every call. getTitleImgUrl is parsed as a
        // JSON list of Integer, and results come back through the AdView callbacks below.
        AdvPresenter presenter = new AdvPresenter(new AdApi(ApiClient.getInstance().getService()));
        presenter.attachView(this);
        presenter.getAdBanner(GsonUtils.parseList(homeItem.getTitleImgUrl(), Integer.class), homeItem.getRowNum(), homeItem.getColNum());
    }

    @Override
    public void onAdvLoaded(Adv adv) {

    }

    @Override
    public void onAdvListLoaded(List<Adv> list) {
        // When the list check fails, the whole block is hidden.
        if (ListUtils.isNotEmpty(list)) {
            ViewGroup.LayoutParams layoutParams = bannerPager.getLayoutParams();
            layoutParams.width = width;
            // Height follows the first ad's aspect ratio, e.g. 990 wide with a 750x300 image gives
            // 396. When that ad's height or width is 0 or less, the current height is kept.
            if (list.get(0).getHeight() > 0 && list.get(0).getWidth() > 0) {
                layoutParams.height = (int) (layoutParams.width * ((float) list.get(0).getHeight() / (float) list.get(0).getWidth()));
            }
            bannerPager.setLayoutParams(layoutParams);
            bannerPager.requestLayout();

            // The list passes through an io-thread step and returns to the main thread before
            // setupBanner runs. Errors are only printed.
            Observable.fromCallable(() -> returnList(list)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(list1 -> setupBanner(list1), Throwable::printStackTrace);
            // The view becomes visible right away, before the banner is created on the main
            // thread.
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    private static List returnList(List list) throws Exception {
        return list;
    }

    private void setupBanner(List list) throws Exception {
        // The banner is built only once. Later lists arriving while an adapter is set are ignored.
        if (bannerPager.getAdapter() == null) {
            NewHomeAdvAdapter mAdapter = new NewHomeAdvAdapter();
            mAdapter.setOnItemClickListener(this::onAdvClick);

            int mXmargin = UiUtils.dp2px(10);
            int mYmargin = UiUtils.dp2px(4);
            // Loops with a 400ms scroll. Indicator slider widths are passed as 4dp and then 10dp,
            // with line_grey and colorPrimary as the two slider colors.
            bannerPager.setScrollDuration(400)
                    .setCanLoop(true)
                    .setIndicatorStyle(4)
                    .setIndicatorSliderGap(DensityUtils.dp2px(4f))
                    .setIndicatorSlideMode(4)
                    .setIndicatorHeight(UiUtils.dp2px(4))
                    .setIndicatorSliderColor(activity.getResources().getColor(R.color.line_grey), activity.getResources().getColor(R.color.colorPrimary))
                    .setIndicatorSliderWidth(mYmargin, mXmargin)
                    .setAdapter(mAdapter).create(list);
        }
    }

    /**
     * urlType becomes the jump type as a string, so 3 gives "3". Only types 3 and 0 with url
     * "merchantList" parse a ShopSet. Any other case leaves selectionSupplierType empty.
     */
    private void onAdvClick(Adv adv) {
        HomeItemDat homeItemDat = new HomeItemDat();
        homeItemDat.setHrefUrl(adv.getUrl());
        homeItemDat.setJumpType(String.valueOf(adv.getUrlType()));
        homeItemDat.setWhiteIds(adv.getWhiteIds());
        homeItemDat.setBlackIds(adv.getBlackIds());
        // The merchant banner is copied only when it is non-null, so a null never overwrites the
        // default.
        if (adv.getMerchantBanner()!=null){
            homeItemDat.setMerchantBanner(adv.getMerchantBanner());
        }
        String selectionSupplierType = "";

        if (adv.getUrlType() == 3) {
            // For urlType 3 the url itself holds ShopSet JSON. For "merchantList" below, the JSON
            // is read from content instead.
            HomeItemDat.ShopSet shopSet = GsonUtils.fromJson(adv.getUrl(), HomeItemDat.ShopSet.class);
            homeItemDat.setShopSet(shopSet);
            selectionSupplierType = shopSet.getSelectionSupplierType();
        } else if (adv.getUrlType() == 0) {
            if (adv.getUrl() != null && adv.getUrl().equals("merchantList")) {
                HomeItemDat.ShopSet shopSet = GsonUtils.fromJson(adv.getContent(), HomeItemDat.ShopSet.class);
                homeItemDat.setShopSet(shopSet);
                selectionSupplierType = shopSet.getSelectionSupplierType();
            }
        }

        String bannerPos = String.valueOf(index);
        // Tracks the click with the ad's url and name, using index as the position.
        SensorsTracker.trackProductClick("advertiseRandom", "",
                adv.getUrl(), adv.getAdName(), "", adv.getAdName(),
                "", TrackConstants.PAGE_TYPE, TrackConstants.MODULE_NAME,
                TrackConstants.PAGE_NAME, "advertiseRandom", "广告图(随机)",
                index, "", "", "",
                "", "", "", "",
                "", "", selectionSupplierType);
        JumpRouter.handleJump(activity, homeItemDat);
    }

    @Override
    public void onAdvFailed(String msg) {

    }

    @Override
    public void onRequestFinish() {

    }

    @Override
    public void onRequestStart() {
    }

    @Override
    public void onError(String msg) {
    }
}
