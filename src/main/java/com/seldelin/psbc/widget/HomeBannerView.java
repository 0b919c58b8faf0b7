/*
 * Shows a home item's navigation list as a looping banner that auto-advances every 3000ms.
 * bindData marks the view as bound, computes a size from the first item's image aspect ratio, and
 * passes the list through an io thread back to the main thread. There the banner is built only
 * once. A click sends a tracking event and routes the item through JumpRouter. setActivity must
 * come before the banner is built, because setup reads colors from activity and clicks use it for
 * jumps.
 */
package com.seldelin.psbc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.home.HomeItemDat;
import com.seldelin.psbc.mvp.bean.home.HomeItemV2;
import com.seldelin.psbc.mvp.ui.adapter.NewHomeBannerAdapter;
import com.seldelin.psbc.util.JumpRouter;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.UiUtils;
import com.zhpan.bannerview.BannerViewPager;

import com.seldelin.psbc.util.DensityUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import tracking.SensorsTracker;

public class HomeBannerView extends FrameLayout {

    BannerViewPager bannerPager;
    FragmentActivity activity;
    private int position = 0;
    /**
     * Set true on every bindData call, even when the navigation list is empty, so callers can tell
     * that binding happened.
     */
    public boolean dataLoaded;

    public HomeBannerView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public HomeBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.view_home_banner, this);
        bannerPager = view.findViewById(R.id.banner_viewpgae);
    }


    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public int width;

    /**
     * The width is the screen width minus the halved side paddings, using integer division. The
     * height starts at 120dp and is then replaced by the first item's ratio. For example, width
     * 1000 with a 750x300 image gives 400.
     */
    public void bindData(HomeItemV2 homeItem) {
        dataLoaded=true;
        List<HomeItemDat> navigationList = homeItem.getNavigationList();
        if (ListUtils.isNotEmpty(homeItem.getNavigationList())) {

            ViewGroup.LayoutParams layoutParams = bannerPager.getLayoutParams();
            layoutParams.width = UiUtils.getScreenWidth() - UiUtils.dp2px(homeItem.getPaddingLeft() / 2 + homeItem.getPaddingRight() / 2);
            layoutParams.height = UiUtils.dp2px(120);
            if (ListUtils.isNotEmpty(navigationList)) {
                layoutParams.height = (int) (layoutParams.width * ((float) navigationList.get(0).getImgHeight() / (float) navigationList.get(0).getImgWidth()));
            }

            // setupBanner receives both the captured list and the one re-read on the io thread.
            // Only navigationList is passed to create. Errors are only printed.
            Observable.fromCallable(() -> fetchNavigationList(homeItem)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(list -> setupBanner(navigationList, list), Throwable::printStackTrace);
        }
    }


    private static List fetchNavigationList(HomeItemV2 homeItem) throws Exception {
        return homeItem.getNavigationList();
    }

    private void setupBanner(List navigationList, List dataList) throws Exception {
        // The banner is built only once. Binding again with new data does not refresh the pages.
        if (bannerPager.getAdapter() == null) {
            NewHomeBannerAdapter mAdapter = new NewHomeBannerAdapter();
            mAdapter.bannerType = "banner";
            mAdapter.setOnItemClickListener(this::onBannerClick);

            int mXmargin = UiUtils.dp2px(10);
            int mYmargin = UiUtils.dp2px(4);
            // Loops with a 400ms scroll and 3000ms between automatic page changes. Indicator
            // widths are passed as 4dp and then 10dp, with colorGray and colorPrimary as the
            // slider colors.
            bannerPager.setScrollDuration(400)
                    .setCanLoop(true)
                    .setIndicatorStyle(4)
                    .setIndicatorSliderGap(DensityUtils.dp2px(4f))
                    .setIndicatorHeight(UiUtils.dp2px(4))
                    .setIndicatorSliderColor(activity.getResources().getColor(R.color.colorGray), activity.getResources().getColor(R.color.colorPrimary))
                    .setIndicatorSliderWidth(mYmargin, mXmargin)
                    .setAdapter(mAdapter)
                    .setInterval(3000)
                    .create(navigationList);
        }
    }


    /**
     * Tracks a "banner" click with the item's jump type and href, then jumps using activity.
     */
    private void onBannerClick(HomeItemDat homeItemDat) {
        SensorsTracker.trackClick("banner", homeItemDat.getJumpType(), homeItemDat.getHrefUrl(), "");
        JumpRouter.handleJump(activity, homeItemDat);
    }

}
