/*
 * Reacts to banner ad results for the home scroller. With ads, it sizes the banner header from the
 * first ad, hops the list from an io thread to the main thread, and builds the pager with an
 * adapter, indicator styling and lifecycle binding in showBanner. With none, it hides the banner
 * views and falls back to the home data's top background. The first ad's background bitmap is
 * measured once by BannerBitmapTarget, and the same width and height arrays go to
 * BannerPageCallback so page changes reuse that size. A click on an ad becomes a HomeItemDat
 * handed to JumpRouter.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.Adv;
import com.seldelin.psbc.mvp.bean.home.HomeItemDat;
import com.seldelin.psbc.mvp.ui.adapter.NewHomeAdvAdapter;
import com.seldelin.psbc.util.JumpRouter;
import com.seldelin.psbc.util.GsonUtils;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.UiUtils;

import java.util.List;

import contract.AdView;
import com.seldelin.psbc.util.DensityUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

class BannerCallbacks implements AdView {
    /**
     * Owning fragment; every view touched here and the top-background update go through it.
     */
    final HomeFragmentTabScroller scroller;

    BannerCallbacks(HomeFragmentTabScroller scroller) {
        this.scroller = scroller;
    }

    @Override
    public void onBannerLoaded(List<Adv> advs) {
        if (ListUtils.isNotEmpty(advs)) {
            // The header's existing layout params are edited in place, before the banner is
            // created in showBanner.
            ViewGroup.LayoutParams params = scroller.bannerHeader.getLayoutParams();
            int screenWidth = UiUtils.getScreenWidth();
            // Scale the banner to the screen width using the first ad's aspect ratio
            params.height = (int) (screenWidth * ((float) advs.get(0).getHeight() / advs.get(0).getWidth())) - UiUtils.dp2px(5);
            // For example, a 1080 px screen with a 750x300 first ad gives 1080 * 0.4 = 432 px,
            // minus 5 dp. The 120 dp fallback applies when that result is not positive.
            if (params.height <= 0) {
                params.height = UiUtils.dp2px(120);
            }
            params.width = screenWidth;
            // wrapList returns the list unchanged, so this only moves delivery onto the main
            // thread before showBanner touches views; any error is only printed.
            Observable.fromCallable(() -> wrapList(advs))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(e -> showBanner(e), throwable -> {
                        throwable.printStackTrace();
                    });
        } else {
            // No ads: both banner containers are hidden and the top background reverts to the
            // values from homeData.
            scroller.bannerHeader.setVisibility(View.GONE);
            scroller.flBanner.setVisibility(View.GONE);
            scroller.updateTopBackground(scroller.homeData.getTopBgImg(), scroller.homeData.getTopBgImgWidth(), scroller.homeData.getTopBgImgHeight());
        }
    }

    private void showBanner(List<Adv> advs) throws Exception {
        // The pager is built only while it has no adapter, so any onBannerLoaded call after the
        // first neither rebuilds nor refreshes it.
        if (scroller.bannerHeader.getAdapter() == null) {
            NewHomeAdvAdapter mAdapter = new NewHomeAdvAdapter();
            mAdapter.setOnItemClickListener(this::onAdvClick);
            scroller.flBanner.setVisibility(View.VISIBLE);
            scroller.bannerHeader.setVisibility(View.VISIBLE);
            scroller.bannerHeader.setRoundCorner(UiUtils.dp2px(10))
                    .setIndicatorStyle(2)
                    .setIndicatorSliderGap(DensityUtils.dp2px(4.0F))
                    .setIndicatorHeight(UiUtils.dp2px(2))
                    .setIndicatorSlideMode(2)
                    .setIndicatorSliderWidth(UiUtils.dp2px(8), UiUtils.dp2px(12))
                    .setIndicatorSliderColor(scroller.getActivity().getResources().getColor(R.color.white_alpha_60),
                            scroller.getActivity().getResources().getColor(R.color.white))
                    .setAdapter(mAdapter)
                    .setInterval(3000)
                    .create(advs);
            // Ties the banner's auto-scroll to the activity lifecycle; requireActivity throws if
            // the fragment is detached by the time this runs.
            scroller.bannerHeader.setLifecycleRegistry(scroller.requireActivity().getLifecycle());
            if (ListUtils.isNotEmpty(advs)) {
                Adv holder = advs.get(0);
                // One-element arrays act as mutable holders shared by the Glide target, which
                // fills them, and the page callback, which reads them.
                final int[] width = {0};
                final int[] height = {0};
                Glide.with(scroller.getActivity()).asBitmap().load(holder.getBgImg()).into(new BannerBitmapTarget(this, width, height, holder));
                // The callback is registered while the bitmap request may still be running, so a
                // page selected before it finishes reports a size of 0 x 0.
                scroller.bannerHeader.registerOnPageChangeCallback(new BannerPageCallback(this, advs, width, height));
            }
        }
    }

    private static List wrapList(List<Adv> advs) throws Exception {
        return advs;
    }

    /**
     * Builds a jump request from the clicked ad: url and urlType become href and jump type, and a
     * merchant banner is copied only when present.
     */
    private void onAdvClick(Adv holder) {
        HomeItemDat test = new HomeItemDat();
        test.setHrefUrl(holder.getUrl());
        test.setJumpType(String.valueOf(holder.getUrlType()));
        if (holder.getMerchantBanner() != null) {
            test.setMerchantBanner(holder.getMerchantBanner());
        }
        // Type 3 carries the shop settings as JSON in the url itself; type 0 with url merchantList
        // reads them from content instead, and any other case sets no shop settings.
        if (holder.getUrlType() == 3) {
            test.setShopSet(GsonUtils.fromJson(holder.getUrl(), HomeItemDat.ShopSet.class));
        } else if (holder.getUrlType() == 0 && holder.getUrl() != null && holder.getUrl().equals("merchantList")) {
            test.setShopSet(GsonUtils.fromJson(holder.getContent(), HomeItemDat.ShopSet.class));
        }
        JumpRouter.handleJump(scroller.getActivity(), test);
    }

    @Override
    public void onBannerEmpty() {
        // Same fallback as an empty list in onBannerLoaded.
        scroller.bannerHeader.setVisibility(View.GONE);
        scroller.flBanner.setVisibility(View.GONE);
        scroller.updateTopBackground(scroller.homeData.getTopBgImg(), scroller.homeData.getTopBgImgWidth(), scroller.homeData.getTopBgImgHeight());
    }

    /**
     * The remaining callbacks do nothing; clicks are handled through the adapter listener set in
     * showBanner.
     */
    @Override
    public void onBannerClick(Adv adv) {

    }

    @Override
    public void onBannerStart() {
    }

    @Override
    public void onBannerError(String message) {

    }

    @Override
    public void onBannerMessage(String message) {

    }
}
