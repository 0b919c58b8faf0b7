/*
 * Runs the home screen: click handlers, an area-filter popup, a paged list, a banner carousel, an
 * unread-message badge and a press-back-twice-to-exit guard, and serves as the view for five
 * injected presenters. initViews injects the presenters, and initData creates and attaches them
 * before any load starts. Results come back through the show… callbacks, which update views or
 * open other screens. The paging state (page, requestedPage) and the filters (area, latitude,
 * longitude) are shared fields; refresh, an area choice and each location fix all reset paging to
 * page 1. The scan button starts a pay-condition check, and showCondition uses the answer to
 * decide which screen opens.
 */
package com.seldelin.psbc.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.google.android.material.appbar.AppBarLayout;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.Adv;
import com.seldelin.psbc.mvp.bean.Condition;
import com.seldelin.psbc.mvp.bean.GivePoints;
import com.seldelin.psbc.mvp.bean.HomeBlock;
import com.seldelin.psbc.mvp.bean.HomeData;
import com.seldelin.psbc.mvp.bean.HomeHeaderData;
import com.seldelin.psbc.mvp.bean.HomeItem;
import com.seldelin.psbc.mvp.bean.Message;
import com.seldelin.psbc.mvp.bean.Msg;
import com.seldelin.psbc.mvp.contract.BannerContract;
import com.seldelin.psbc.mvp.contract.HomeAdContract;
import com.seldelin.psbc.mvp.contract.HomeContract;
import com.seldelin.psbc.mvp.contract.PayPasswordContract;
import com.seldelin.psbc.mvp.presenter.BannerPresenter;
import com.seldelin.psbc.mvp.presenter.HomeAdPresenter;
import com.seldelin.psbc.mvp.presenter.HomePresenter;
import com.seldelin.psbc.mvp.presenter.MessagePresenter;
import com.seldelin.psbc.mvp.presenter.PayPasswordPresenter;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.activity.scan.CreateCodeAcitivity;
import com.seldelin.psbc.mvp.ui.activity.setting.SetPayPwdActivity;
import com.seldelin.psbc.mvp.ui.activity.setting.ValidatePayPwdActivity;
import com.seldelin.psbc.mvp.ui.activity.user.MessageCenterActivity;
import com.seldelin.psbc.mvp.ui.activity.user.UserActivity;
import com.seldelin.psbc.mvp.ui.adapter.HomeItemAdapter;
import com.seldelin.psbc.mvp.ui.adapter.HomePoPAdapter;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.util.AppUtils;
import com.seldelin.psbc.util.BaiduLocationUtil;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.SpUtils;
import com.seldelin.psbc.util.ToastUtil;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.widget.BadgeView;
import com.seldelin.psbc.widget.CustomRecyclerView;
import com.seldelin.psbc.widget.banner.Banner;
import com.seldelin.psbc.widget.banner.Transformer;
import com.seldelin.psbc.widget.banner.listener.OnBannerListener;
import com.seldelin.psbc.widget.listener.GlideImageLoader;
import com.zyyoona7.lib.EasyPopup;

import java.util.List;

import javax.inject.Inject;

import contract.MessageCenterView;

/**
 * Implements the list's refresh/load-more listener and the view contracts of the home,
 * pay-password, message, banner and home-ad presenters, so each presenter calls back into this one
 * object.
 */
public class MainActivity extends BaseActivity implements CustomRecyclerView.LoadListener,
        HomeContract.View, PayPasswordContract.View, MessageCenterView, BannerContract.View, HomeAdContract.View {
    @BindView(R.id.iv_user_icon)
    ImageView ivUserIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.btn_has_get)
    Button btnHasGet;
    @BindView(R.id.tv_jifen)
    TextView tvJifen;
    @BindView(R.id.ll_has_get)
    LinearLayout llHasGet;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.recycler)
    CustomRecyclerView recyclerview;
    HomeItemAdapter homeItemAdapter;
    @BindView(R.id.ll_scan)
    LinearLayout llScan;
    @BindView(R.id.ll_my)
    LinearLayout layoutMy;
    @BindView(R.id.ll_main)
    LinearLayout layoutMain;
    @BindView(R.id.ll_first)
    LinearLayout layoutFirst;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_get)
    Button btnGet;
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.title_right_txt)
    TextView tvRightBtn;
    @BindView(R.id.tool_bar)
    Toolbar mToolbar;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_give_points)
    TextView tvPoints;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.btn_go)
    Button btnGo;
    private int pageSize = 10;

    /**
     * Area-filter popup built in initData; initPopup reads its inner recycler, so the popup must
     * exist before that call.
     */
    private EasyPopup popup;
    private CustomRecyclerView popupRecycler;
    private HomePoPAdapter popAdapter;
    @Inject
    HomePresenter homePresenter;
    @Inject
    PayPasswordPresenter presenter;
    /**
     * One-based page of the main list: refresh, an area change and a location fix set it to 1, and
     * load-more increments it.
     */
    private int page = 1;

    /**
     * Starting coordinates, kept until onLocationReceived replaces them with a real fix.
     */
    private double longitude = 104.07186;
    private double latitude = 30.663938;
    /**
     * Area filter; an empty string means no filter, which is also the stored value when 全部 is
     * chosen.
     */
    private String area = "";

    @Inject
    MessagePresenter messagePresenter;

    @Inject
    BannerPresenter bannerPresenter;
    @Inject
    HomeAdPresenter homeAdPresenter;
    private BaiduLocationUtil locationUtil;
    /**
     * Back-press state: isExit marks that a first press happened, and exitTime holds when the
     * current two-second window began.
     */
    private boolean isExit;
    private long exitTime;
    private BadgeView badgeView;

    /**
     * Value of the whereFrom extra, 0 when absent; 31 skips the home ad.
     */
    private int whereFrom;

    /**
     * Returns the injected HomePresenter, which stays null until initViews has run the component's
     * inject.
     */
    @Override
    @Nullable
    public Presenter createPresenter() {
        return homePresenter;
    }

    @Override
    public void initViews() {
        activityComponent.inject(this);
    }

    /**
     * Page number captured when the last reload began, so later changes to page do not alter it.
     */
    private int requestedPage;

    //显示筛选地区的弹窗
    private void showAreaPopup(View anchor) {
        popup.showAtAnchorView(anchor, 2, 0, -50, 0);
    }

    private void onUserClick(View v) {
        UiUtils.startActivity(this, UserActivity.class);
    }

    private void onAreaClick(View v) {
        showAreaPopup(v);
    }

    /**
     * Shows a loading indicator; showCondition hides it once the presenter reports the pay
     * condition.
     */
    private void onScanClick(View v) {
        showLoading("");
        presenter.checkPayCondition();
    }

    private void onCancelClick(View v) {
        layoutFirst.setVisibility(View.GONE);
    }

    private void onBtnGetClick(View v) {
        openWebPage("wenchuang/Uncertified.html");
    }

    private void onLlHasGet(View v) {
        openWebPage("wenchuang/Certified.html");
    }

    /**
     * Opens the same page as tapping llHasGet and also hides the first-use layout.
     */
    private void onBtnGoClick(View v) {
        openWebPage("wenchuang/Certified.html");
        layoutFirst.setVisibility(View.GONE);
    }

    /**
     * Each fix replaces the coordinates and restarts the list from page 1.
     */
    private void onLocationReceived(BDLocation location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        page = 1;
        reloadList();
    }

    /**
     * Handles a tap in the area popup: closes it, resets paging and load-more, shows the chosen
     * label in tvAll, then stores the filter value. The label is set before the check, so choosing
     * 全部 still displays 全部 while area becomes empty, and the adapter receives that stored value as
     * its current area.
     */
    private void onAreaSelected(HomeData.MerchantAreaEntity data) {
        popup.dismiss();
        popAdapter.notifyDataSetChanged();
        page = 1;
        recyclerview.resetLoadMore();
        area = data.getArea();
        tvAll.setText(area);
        if (area.equals("全部")) {
            area = "";
        }
        popAdapter.setCurrentArea(area);
        reloadList();
    }

    /**
     * Records the page being requested and starts the list's refresh animation; showHeaderData and
     * onHomeRefreshed stop it.
     */
    private void reloadList() {
        requestedPage = page;
        recyclerview.startRefresh();
    }

    /**
     * Wires the popup's list: swipe refresh is off, and each row tap goes to onAreaSelected.
     */
    private void initPopup() {
        popupRecycler = (CustomRecyclerView) popup.getView(R.id.recycler);

        popAdapter = new HomePoPAdapter(this);
        popupRecycler.setAdapter(popAdapter);
        popupRecycler.setSwipeEable(false);
        popAdapter.setOnItemClickListener(data -> onAreaSelected(data));
    }

    /**
     * Exits only on two presses less than 2000 ms apart. Example: presses at 0 ms and 1500 ms
     * finish the activity; presses at 0 ms and 2500 ms show the toast again and restart the window
     * at 2500 ms, so a third press before 4500 ms exits.
     */
    private void handleBackPress() {
        if (isExit) {
            if ((System.currentTimeMillis() - exitTime) < 2000) {
                finish();
            } else {
                exitTime = System.currentTimeMillis();
                ToastUtil.showToast(getString(R.string.twice_click_exit));
            }
        } else {
            isExit = true;
            exitTime = System.currentTimeMillis();
            ToastUtil.showToast(getString(R.string.twice_click_exit));
        }
    }

    /**
     * Shows the unread count on the right title text, capped as 99+. Nothing happens while no
     * phone number is stored, and the badge view is created on the first call that gets past that
     * check. Examples: 5 shows 5, 150 shows 99+, and 0 or less hides it.
     */
    private void updateBadge(int count) {
        if (TextUtils.isEmpty(AppUtils.getPhone())) {
            return;
        }
        if (badgeView == null) {
            badgeView = new BadgeView(this, tvRightBtn);
        }
        if (count > 0) {
            String cntStr = String.valueOf(count);
            if (count > 99) {
                cntStr = "99+";
            }
            badgeView.setText(cntStr);
            badgeView.show();
        } else {
            badgeView.hide();
        }
    }

    private void onMessageClick(View v) {
        UiUtils.startActivity(this, MessageCenterActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_new;
    }

    /**
     * Order matters: presenters are created and attached before any request, the popup is built
     * before initPopup reads it, and the adapter and listener are set before the first reload.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        presenter.onCreate();
        presenter.attachView(this);
        messagePresenter.onCreate();
        messagePresenter.attachView(this);
        bannerPresenter.onCreate();
        bannerPresenter.attachView(this);
        homeAdPresenter.onCreate();
        homeAdPresenter.attachView(this);
        whereFrom = getIntent().getIntExtra("whereFrom", 0);
        popup = new EasyPopup(this)
                .setContentView(R.layout.layout_home_pop)
                .setDimValue(0.3f)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .createPopup();
        initPopup();
        tvRightBtn.setOnClickListener(v -> onMessageClick(v));
        layoutMain.setOnClickListener(v -> {
        });
        layoutMy.setOnClickListener(v -> onUserClick(v));
        tvAll.setOnClickListener(v -> onAreaClick(v));
        llScan.setOnClickListener(v -> onScanClick(v));
        btnCancel.setOnClickListener(v -> onCancelClick(v));
        btnGet.setOnClickListener(v -> onBtnGetClick(v));
        llHasGet.setOnClickListener(v -> onLlHasGet(v));
        btnGo.setOnClickListener(v -> onBtnGoClick(v));
        recyclerview.setListener(this);
        homeItemAdapter = new HomeItemAdapter(this);
        recyclerview.setAdapter(homeItemAdapter);
        // Re-expands the app bar when scrolling stops with the first row visible, so the header
        // returns once the list is back at the top.
        recyclerview.getRecycler().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //Rv的第一个item处于显示状态时
                    if (recyclerview.getmLayoutManager().findFirstVisibleItemPosition() == 0) {
                        //显示头部
                        appBarLayout.setExpanded(true, true);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        page = 1;
        reloadList();

        banner.setBannerStyle(1);
        banner.setIndicatorGravity(6);
        banner.setBannerAnimation(Transformer.DEFAULT);
        // The loaded banners arrive in showBanners.
        bannerPresenter.loadBanners();

        // Launch tag 31 calls AppUtils.getUser instead of loading the home ad; every other value,
        // including the default 0, requests the ad.
        if (whereFrom == 31) {
            AppUtils.getUser();
        } else {
            homeAdPresenter.loadHomeAd();
        }

        locationUtil = new BaiduLocationUtil(this);
        locationUtil.startLocation();
        locationUtil.start();

        // Each location fix goes to onLocationReceived, which reloads the list from page 1.
        locationUtil.setLocationListener(location -> onLocationReceived(location));
    }

    public void showWaitingDialog() {

    }

    @Override
    public void showPasswordInput() {

    }

    @Override
    public void showPasswordError() {

    }

    @Override
    public void onPasswordVerified() {

    }

    @Override
    public void onPasswordCleared() {

    }

    @Override
    public void dismissPasswordDialog() {

    }

    /**
     * Chooses the next screen after the pay-condition check. An unset pay password
     * (getPayPasswordEmpty 0) goes to SetPayPwdActivity whatever the switch says. Otherwise
     * paySwitch 1 opens CreateCodeAcitivity and 0 opens ValidatePayPwdActivity; any other switch
     * value only hides the loading indicator.
     */
    @Override
    public void showCondition(Condition condition) {
        hideLoading();
        if (condition.getPayPasswordEmpty() == 0) {
            Intent intent = new Intent(this, SetPayPwdActivity.class);
            intent.putExtra("whereFrom", 341);
            startActivity(intent);
        } else if (condition.getPaySwitch() == 1) {
            UiUtils.startActivity(this, CreateCodeAcitivity.class);
        } else if (condition.getPaySwitch() == 0) {
            Intent intent = new Intent(this, ValidatePayPwdActivity.class);
            intent.putExtra("whereFrom", 80);
            startActivity(intent);
        }
    }

    @Override
    public void showBlock(HomeBlock model) {

    }

    @Override
    public void showMessages(List<Message> modelList) {

    }

    @Override
    public void showMsg(Msg model) {

    }


    @Override
    public void showGivePoints(GivePoints model) {

    }

    /**
     * Ends the refresh animation started by reloadList.
     */
    @Override
    public void showHeaderData(HomeHeaderData model) {
        recyclerview.stopRefresh();
    }


    /**
     * Replaces the default back behaviour, so back presses close the activity only through
     * handleBackPress.
     */
    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    @Override
    public void showHomeItems(List<HomeItem> list) {

    }

    /**
     * Sets the banner images, loader and click handling, then starts the carousel last, so it runs
     * with everything already in place.
     */
    @Override
    public void showBanners(List<com.seldelin.psbc.mvp.bean.Adv> model) {
        banner.setImages(model);
        banner.setImageLoader(new GlideImageLoader());
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void onBannerClick(int position) {
                // position indexes the same list passed to setImages.
                Adv adv = model.get(position);
                // Only type-1 banners with a non-empty URL other than # open a web page; every
                // other tap is ignored.
                if (adv.getUrlType() == 1) {
                    if (!TextUtils.isEmpty(adv.getUrl()) && !"#".equals(adv.getUrl())) {
                        Intent intent = new Intent(MainActivity.this, WebActivity.class);
                        intent.putExtra("url", adv.getUrl());
                        intent.putExtra("whereFrom", 323);
                        intent.putExtra("id", adv.getId());
                        startActivity(intent);
                    }
                }
            }
        });
        banner.start();
    }

    /**
     * Tears down the four presenters attached in initData and stops location updates.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
        messagePresenter.onDestroy();
        bannerPresenter.onDestroy();
        homeAdPresenter.onDestroy();
        locationUtil.stop();
    }

    /**
     * Pull to refresh restarts from page 1.
     */
    @Override
    public void onRefresh(RecyclerView view) {
        page = 1;
        reloadList();
    }

    /**
     * Moves to the next page before reloading.
     */
    @Override
    public void onLoadMore(RecyclerView view) {
        page++;
        reloadList();
    }

    /**
     * Asks for the unread count on every resume, so the badge updates after returning from the
     * message center; the answer arrives in showUnreadCount.
     */
    @Override
    protected void onResume() {
        super.onResume();
        messagePresenter.getUnreadCount(AppUtils.getUserId());
    }

    @Override
    public void showUnreadCount(Integer model) {
        updateBadge(model);
    }

    @Override
    public void onHomeRefreshed() {
        recyclerview.stopRefresh();
    }

    /**
     * Shows the home-ad screen at most once per date value. The current date is compared with the
     * one stored under current_time and is saved only after the screen is launched. An ad without
     * an image is skipped and leaves the stored date unchanged.
     */
    @Override
    public void showHomeAd(Adv ad) {
        if (ad != null && !TextUtils.isEmpty(ad.getImg())) {
            String time = MiscUtils.getCurrentDate();
            if (!SpUtils.getInstance().getString("current_time").equals(time)) {
                Intent intent = new Intent(this, HomePicActivity.class);
                intent.putExtra("adv", ad);
                startActivity(intent);
                SpUtils.getInstance().putString("current_time", time);
            }
        }
    }
}
