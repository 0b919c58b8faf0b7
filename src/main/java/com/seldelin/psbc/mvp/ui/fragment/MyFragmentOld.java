/*
 * Drives the older personal-centre screen, a fragment that lays itself out from a UserCenter
 * description and then fills that layout with the user's data. The UserCenter comes from the
 * fragment arguments or from a DecorationPresenter reply. decorateUserCenter binds the header, the
 * account-info cells, the order section, the service menu and the equity grid, and finally calls
 * updateLoginState. updateLoginState either shows logged-out placeholders or starts the order,
 * coupon, equity and red-bag requests, whose answers arrive through onOrderUrl, onCouponList,
 * onEquityList and onRedBagInfo. RxBus balance and company events re-request user info, and
 * onUserInfo redraws through updateLoginState. Click handlers navigate and record tracking events
 * tagged with the static TrackConstants.selectionCodes that onResume sets.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import constants.TrackConstants;

import callback.ResultCallback;

import com.bumptech.glide.Glide;
import com.chockqiu.view.LightingAnimationView;
import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.CouponList;
import com.seldelin.psbc.mvp.bean.EquityList;
import com.seldelin.psbc.mvp.bean.GoodGroupTemp;
import com.seldelin.psbc.mvp.bean.HomeCouponNotify;
import com.seldelin.psbc.mvp.bean.HomeItemQuestParam;
import com.seldelin.psbc.mvp.bean.MyFgitem;
import com.seldelin.psbc.mvp.bean.OrderUrl;
import com.seldelin.psbc.mvp.bean.SaasUrl;
import com.seldelin.psbc.mvp.bean.User;
import com.seldelin.psbc.mvp.bean.UserVip;
import com.seldelin.psbc.mvp.bean.decoration.DecorateResult;
import com.seldelin.psbc.mvp.bean.decoration.UserCenter;
import com.seldelin.psbc.mvp.bean.event.LoginIn;
import com.seldelin.psbc.mvp.bean.event.LogouOut;
import com.seldelin.psbc.mvp.bean.event.RefreshBalance;
import com.seldelin.psbc.mvp.bean.event.RefreshCompanyShow;
import com.seldelin.psbc.mvp.bean.home.HomeItemDat;
import com.seldelin.psbc.mvp.bean.pay.AccountFundingTypes;
import com.seldelin.psbc.mvp.bean.redbag.RedBagInfo;
import com.seldelin.psbc.mvp.bean.redbag.RedBagRecord;
import com.seldelin.psbc.mvp.presenter.CouponPresenter;
import com.seldelin.psbc.mvp.presenter.DecorationPresenter;
import com.seldelin.psbc.mvp.presenter.EquityListPresenter;
import com.seldelin.psbc.mvp.presenter.GoodGroupPresenter;
import com.seldelin.psbc.mvp.presenter.RedBagPresenter;
import com.seldelin.psbc.mvp.presenter.UpdateUserInfoPresenter;
import com.seldelin.psbc.mvp.presenter.UserInfoPresenter;
import com.seldelin.psbc.mvp.ui.adapter.MyEquityItemAdapter;
import com.seldelin.psbc.mvp.ui.adapter.MyFgItemAdapter;
import com.seldelin.psbc.mvp.ui.adapter.MyServiceItemAdapter;
import com.seldelin.psbc.mvp.ui.fragment.base.BaseFragment;
import com.seldelin.psbc.mvp.ui.rp.RedBagInfoActivity;
import com.seldelin.psbc.mvp.ui.user.ElectricAccountActivity;
import com.seldelin.psbc.mvp.ui.user.EquityPagerActivity;
import com.seldelin.psbc.mvp.ui.user.LoginActivity;
import com.seldelin.psbc.mvp.ui.user.MyCouponPagerActivity;
import com.seldelin.psbc.mvp.ui.user.vip.VipCenterActivity;
import com.seldelin.psbc.mvp.ui.user.vip.VipEquityPagerActivity;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.PrefsHelper;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.JumpRouter;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.LoginStateUtils;
import com.seldelin.psbc.util.MiniProgramUtils;
import com.seldelin.psbc.util.StringUtils;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.widget.AmountUnitView;
import com.seldelin.psbc.widget.layoutmanager.GridSpacingItemDecoration;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import contract.CouponView;
import contract.DecorationView;
import contract.EquityListView;
import contract.GoodGroupView;
import contract.RedBagView;
import contract.UpdateUserInfoView;
import contract.UserInfoView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import app.di.ApiClient;
import app.di.RequestUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import api.ConfigApi;
import api.CouponApi;
import api.DecorateApi;
import api.EquityApi;
import api.RedBagApi;
import api.UserProfileApi;

import rx.CallbackObserver;
import rx.ResponseMapper;
import rx.RxSchedulers;

import tracking.SensorsTracker;

/**
 * @desc 我的
 */
public class MyFragmentOld extends BaseFragment implements UserInfoView, RedBagView, GoodGroupView, CouponView, EquityListView, UpdateUserInfoView, DecorationView {

    /**
     * Left-aligned header background. decorateUserCenter loads the configured background into it
     * and into bgViewMiddle, then shows one of the two according to the photo alignment.
     */
    @BindView(R.id.view_bg)
    ImageView bgView;

    @BindView(R.id.view_bg_middle)
    ImageView bgViewMiddle;

    /**
     * Background used only for VIP users: updateLoginState shows it in the VIP branch and hides it
     * in the other two branches.
     */
    @BindView(R.id.view_bg_vip)
    ImageView bgViewVip;

    /**
     * The "middle" views mirror the left-aligned header widgets. Name, avatar and company updates
     * write both sets, so whichever layout the alignment selects is already current.
     */
    @BindView(R.id.iv_head_img_middle)
    ImageView ivHeadImgMiddle;

    @BindView(R.id.ll_user_info_middle)
    LinearLayout layoutUserInfoMiddle;

    /**
     * Despite its name, this label shows the company name. It is written by updateLoginState and
     * onRefreshCompanyShow.
     */
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @BindView(R.id.tv_phone_middle)
    TextView tvPhoneMiddle;
    @BindView(R.id.rv_equity)
    RecyclerView rvEquity;

    /**
     * Made visible and started only in the VIP branch of updateLoginState, and hidden in the
     * non-VIP and logged-out branches.
     */
    @BindView(R.id.lighting_animation_view)
    LightingAnimationView lightingAnimationView;

    /**
     * Balance view inside amountItemView. It stays null until bindAccountInfo finds an enabled
     * myAssets or totalBenefits entry, which is why updateLoginState tests it before writing.
     */
    AmountUnitView amountView;

    /**
     * Inflated once in initView with no parent, so bindAccountInfo can attach this same view again
     * after clearing the row.
     */
    View amountItemView;

    View equityItemView;

    /**
     * Like amountView, these count views are captured by bindAccountInfo and stay null until their
     * entry appears in the configuration, so every result callback checks them for null.
     */
    TextView equityCountView;

    TextView couponCountView;

    TextView redBagCountView;

    /**
     * Filled by fragmentComponent.inject in initData and handed to the base class by
     * createPresenter. Every other presenter is constructed by hand in initView.
     */
    @Inject
    UserInfoPresenter userInfoPresenter;

    UpdateUserInfoPresenter updateUserInfoPresenter;

    GoodGroupPresenter goodGroupPresenter;

    CouponPresenter couponPresenter;
    EquityListPresenter equityListPresenter;

    RedBagPresenter redBagPresenter;

    DecorationPresenter decorationPresenter;

    /**
     * The two equity-page entries: onViewClicked opens VipEquityPagerActivity at index 0 for this
     * one and at index 1 for the next.
     */
    @BindView(R.id.ll_equity_page_01)
    View llEquityPage01;

    @BindView(R.id.ll_equity_page_02)
    View llEquityPage02;

    /**
     * Equity section. decorateUserCenter shows it only when the configured equity menu is visible
     * and has entries, and the logged-out branch of updateLoginState sets it visible.
     */
    @BindView(R.id.ll_equity)
    LinearLayout llEquity;

    @BindView(R.id.iv_kf)
    ImageView ivKf;

    @BindView(R.id.iv_setting)
    ImageView ivSetting;

    @BindView(R.id.iv_head_img_left)
    ImageView ivHeadImg;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_name_middle)
    TextView tvNameMiddle;

    /**
     * Its text, background, colour and visibility switch between the member-centre and
     * become-a-member states in updateLoginState.
     */
    @BindView(R.id.iv_vip)
    Button ivVip;

    @BindView(R.id.iv_vip_flag)
    ImageView ivVipFlag;

    @BindView(R.id.iv_vip_flag2)
    ImageView ivVipFlag2;

    /**
     * Avatar ring: set to a circle shape for VIP users and cleared to no drawable otherwise.
     */
    @BindView(R.id.iv_avator_bg)
    ImageView layoutAvator;

    /**
     * Row of account-info cells that bindAccountInfo clears and refills.
     */
    @BindView(R.id.layout_info)
    LinearLayout recyclerViewInfo;

    @BindView(R.id.vip_section)
    ConstraintLayout layoutVip;

    /**
     * Tapping this opens the savings detail page through openAmountDetail, with no login check.
     */
    @BindView(R.id.rl_vip_amount)
    RelativeLayout rlVipAmount;

    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;

    @BindView(R.id.tv_vip_center)
    TextView tvVipCenter;

    @BindView(R.id.ll_order)
    LinearLayout layoutOrder;

    @BindView(R.id.tv_order_name)
    TextView tvOrderName;

    @BindView(R.id.ll_service)
    LinearLayout layoutService;

    @BindView(R.id.tv_service_name)
    TextView tvServiceName;

    @BindView(R.id.tv_equity_name)
    TextView tvEquityName;

    @BindView(R.id.ll_user_info)
    LinearLayout layoutUserInfo;

    private Bitmap headBitmap;

    /**
     * 红包额度
     */
    int redBagAmount;

    MyFgItemAdapter orderAdapter;
    /**
     * initView calls initOrderItems once, which leaves four entries in the order pay, ship,
     * receive, after-sale. onOrderUrl, onOrderItemClick and the logged-out reset all use indexes 0
     * to 3 in that order.
     */
    List<MyFgitem> orderItems = new ArrayList<>();

    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    @BindView(R.id.rv_service)
    RecyclerView rvService;
    @BindView(R.id.tv_all_order)
    TextView tvAllOrder;

    MyServiceItemAdapter serviceAdapter;
    /**
     * Last reply from goodGroupPresenter.getOrderUrl, stored by onOrderUrl.
     */
    OrderUrl orderUrl;

    /**
     * Shows the VIP's accumulated saved amount. It is written only in the VIP branch of
     * updateLoginState.
     */
    @BindView(R.id.tv_vip_amount)
    AmountUnitView vipAmountView;

    /**
     * Layout description for the whole screen. initView reads it from the arguments and
     * decorateUserCenter replaces it; while it is null, onResume skips page tracking.
     */
    UserCenter userCenter;

    /**
     * Filters the service menu before handing it to serviceAdapter. An entry whose link URL is
     * "recharge" is removed when no user is logged in, or when UserDataUtils.getShowRecharge() is
     * not 1. A "historicalOrders" entry is removed when the stored ygflhAuthUrl is empty. Example:
     * logged out, [recharge, scan] becomes [scan] after the first loop.
     */
    private void bindServiceMenu() {
        UserCenter.Service service = userCenter.getService();
        // With no service section, the title, the visibility and the adapter contents are all left
        // as they were.
        if (service == null) return;
        List<UserCenter.Data> data = service.getMenus().getData();
        // The loop uses an explicit Iterator so entries can be deleted with iterator.remove()
        // during the walk. Removing through the list inside a for-each loop would throw
        // ConcurrentModificationException.
        for (Iterator<UserCenter.Data> iterator = data.iterator(); iterator.hasNext(); ) {
            UserCenter.Data item = iterator.next();
            if (item.getLink() != null && item.getLink().getUrl() != null) {
                if (item.getLink().getUrl().equals("recharge")) {
                    if (LoginStateUtils.isLoggedIn()) {// 未登录时不展示充值功能
                        if (UserDataUtils.getShowRecharge() != 1) {
                            iterator.remove();
                        }
                    } else {
                        iterator.remove();
                    }
                }
            }
        }
        // The title and visibility come from the configuration even when filtering has removed
        // every entry.
        tvServiceName.setText(service.getTitle().getData().getName());
        if (service.isVisible()) {
            layoutService.setVisibility(View.VISIBLE);
        } else {
            layoutService.setVisibility(View.GONE);
        }

        // An empty or missing value here marks the historicalOrders entry for removal below.
        String authUrl = PrefsHelper.getInstance().getString("ygflhAuthUrl");
        boolean needRemove = false;
        int removeIndex = 0;

        // These indexes are positions in the list after the recharge removals above.
        for (int i = 0; i < data.size(); i++) {
            // An entry without a link is skipped, as in the loop above.
            if (data.get(i).getLink() == null) {
                continue;
            }
            String url = data.get(i).getLink().getUrl();
            if (url != null) {
                if (url.equals("historicalOrders")) {
                    if (TextUtils.isEmpty(authUrl)) {
                        needRemove = true;
                        removeIndex = i;
                    }
                }
            }
        }

        // The removal waits until the scan is finished, so indexes stay stable while scanning.
        // When several entries match, removeIndex holds the last one.
        if (needRemove) {
            service.getMenus().getData().remove(removeIndex);
        }

        // The adapter receives the filtered list and is redrawn in full.
        serviceAdapter.setItems(data);
        serviceAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the four fixed order shortcuts. Texts and images are paired by index, so both arrays
     * must keep the same length and order.
     */
    private void initOrderItems() {
        String[] texts = new String[]{"待付款", "待发货", "待收货", "退款/售后"};
        int[] images = new int[]{R.mipmap.ic_personal_dfk, R.mipmap.ic_person_dfh, R.mipmap.ic_personal_dsh, R.mipmap.ic_personal_sh};
        for (int i = 0; i < texts.length; i++) {
            MyFgitem item = new MyFgitem(images[i], texts[i]);
            orderItems.add(item);
        }
    }

    /**
     * Sets up the screen: reads the UserCenter from the arguments, inflates the four account
     * cells, builds and attaches the hand-made presenters, configures the order and service grids,
     * and subscribes to RxBus events. getArguments() must not be null. If the "userCenter" key is
     * absent, getSerializable gives null and the field stays null.
     */
    @SuppressLint({"NotifyDataSetChanged", "InflateParams"})
    @Override
    public void initView(View view) {
        userCenter = (UserCenter) getArguments().getSerializable("userCenter");
        // The four cells are inflated here once with no parent, and bindAccountInfo attaches them
        // with its own LayoutParams. InflateParams is suppressed for this reason.
        amountItemView = LayoutInflater.from(getActivity()).inflate(R.layout.my_ll_amount, null);
        equityItemView = LayoutInflater.from(getActivity()).inflate(R.layout.my_ll_equity, null);
        redBagItemView = LayoutInflater.from(getActivity()).inflate(R.layout.my_ll_redbag, null);
        couponItemView = LayoutInflater.from(getActivity()).inflate(R.layout.my_ll_coupon, null);

        // Each presenter wraps the shared ApiClient service in its own API class and is attached
        // to this fragment, which implements the view contracts the presenters report to.
        updateUserInfoPresenter = new UpdateUserInfoPresenter(new UserProfileApi(ApiClient.getInstance().getApiService()));
        updateUserInfoPresenter.attachView(this);
        goodGroupPresenter = new GoodGroupPresenter(new ConfigApi(ApiClient.getInstance().getApiService()));
        goodGroupPresenter.attachView(this);

        couponPresenter = new CouponPresenter(new CouponApi((ApiClient.getInstance().getApiService())));
        couponPresenter.attachView(this);

        equityListPresenter = new EquityListPresenter(new EquityApi(ApiClient.getInstance().getApiService()));
        equityListPresenter.attachView(this);

        redBagPresenter = new RedBagPresenter(new RedBagApi(ApiClient.getInstance().getApiService()));
        redBagPresenter.attachView(this);

        decorationPresenter = new DecorationPresenter(new DecorateApi(ApiClient.getInstance().getApiService()));
        decorationPresenter.attachView(this);

        // Both grids use four columns, which fits the four order shortcuts.
        rvOrder.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        orderAdapter = new MyFgItemAdapter(getActivity());
        orderAdapter.setItems(orderItems);
        rvOrder.setAdapter(orderAdapter);

        rvService.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        serviceAdapter = new MyServiceItemAdapter(getActivity());
        rvService.setAdapter(serviceAdapter);

        // orderItems is filled only here, after setItems, and notifyDataSetChanged then redraws
        // the grid with the new entries.
        initOrderItems();
        orderAdapter.notifyDataSetChanged();
        // Clicks are routed by position to onOrderItemClick, whose cases assume the item order set
        // by initOrderItems.
        orderAdapter.setOnItemClickListener((position, item) -> MyFragmentOld.this.onOrderItemClick(position, item));

        tvAllOrder.setOnClickListener(v -> MyFragmentOld.this.onAllOrderClick(v));

        // Events are moved to the main thread because the handlers update views. The disposables
        // are handed to the base class disposables rather than kept in fields.
        Disposable logoutEventDisposable = RxBus.getInstance().observeType(LogouOut.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(logouOut -> onLogoutEvent(logouOut));

        Disposable loginEventDisposable = RxBus.getInstance().observeType(LoginIn.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginIn -> onLoginEvent(loginIn));

        Disposable refreshBalanceDisposable = RxBus.getInstance().observeType(RefreshBalance.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(logouOut -> onRefreshBalance(logouOut));

        Disposable refreshCompanyShowDisposable = RxBus.getInstance().observeType(RefreshCompanyShow.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(logouOut -> onRefreshCompanyShow(logouOut));

        disposables.add(refreshCompanyShowDisposable);
        disposables.add(logoutEventDisposable);
        disposables.add(loginEventDisposable);
        disposables.add(refreshBalanceDisposable);
    }

    private static void onLogoutEvent(LogouOut logouOut) throws Exception {
    }

    private static void onLoginEvent(LoginIn loginIn) throws Exception {
    }

    /**
     * User info is re-requested only for a logged-in user. The reply comes back through
     * onUserInfo, which redraws the screen via updateLoginState.
     */
    private void onRefreshBalance(RefreshBalance logouOut) throws Exception {
        if (LoginStateUtils.isLoggedIn()) {
            userInfoPresenter.netUserInfo();
        }
    }

    /**
     * The company labels are written from the event even when logged out, while user info is
     * re-requested only when logged in.
     */
    private void onRefreshCompanyShow(RefreshCompanyShow event) throws Exception {
        if (LoginStateUtils.isLoggedIn()) {
            userInfoPresenter.netUserInfo();
        }
        tvPhone.setText(event.companyName);
        tvPhoneMiddle.setText(event.companyName);
    }

    View couponItemView;
    View redBagItemView;

    /**
     * Adds up every account amount cached by UserDataUtils. For medium type 1, item type 1 goes to
     * sumExpand and any other item type goes to sumCommon. Medium type 2 goes to sumVirtual, and
     * other medium types are ignored. Example: 500 (medium 1, item 1), 300 (medium 1, item 2), 200
     * (medium 2) and 100 (medium 3) give 1000. An empty or missing list returns 0. All sums are
     * int, so a total past Integer.MAX_VALUE wraps around.
     */
    private static int sumAccountBalance() {
        int sum = 0;
        List<AccountFundingTypes> data = UserDataUtils.getAccountFundingTypes();
        if (ListUtils.isNotEmpty(data)) {
            int sumCommon = 0;
            int sumExpand = 0;
            int sumVirtual = 0;
            for (AccountFundingTypes balance : data) {
                List<AccountFundingTypes.UserAccount> accountList = balance.getUserAccounts();
                if (ListUtils.isNotEmpty(accountList)) {
                    for (AccountFundingTypes.UserAccount userAccount : accountList) {
                        if (userAccount.getItemMediumType() == 1) { // 1 虚拟卡
                            if(userAccount.getAccountItemType() == 1){
                                sumExpand += userAccount.getAmount();
                            }else{
                                sumCommon += userAccount.getAmount();
                            }
                        } else if (userAccount.getItemMediumType() == 2) { // 2实体卡
                            int count = 0;
                            if(ListUtils.isNotEmpty(userAccount.getPhysicalCardNo())){
                                count = userAccount.getPhysicalCardNo().size();
                            }
                            sumVirtual += userAccount.getAmount();
                        }
                    }
                }
            }
            sum = sumCommon + sumExpand + sumVirtual;
        }
        return sum;
    }

    /**
     * Asks the server for the savings-detail URL and opens it in WebActivity. A blank reply and
     * errors both do nothing. Until decorateUserCenter has stored photoUrl, the avatar value is
     * whatever PrefsHelper returns for a missing key.
     */
    private void openAmountDetail() {
        // The request names the memberRights redirect with tag memberBill.
        // RequestUtil.buildRequest wraps it with code 405, and onSuccess treats the reply string
        // as the page URL.
        HomeItemQuestParam param = new HomeItemQuestParam();
        param.setRedirectType("memberRights");
        HomeItemQuestParam.MemberRightsPageDTO mp = new HomeItemQuestParam.MemberRightsPageDTO();
        mp.setTag("memberBill");
        param.setMemberRightsPageDTO(mp);

        param.setParams("avatar=" + PrefsHelper.getInstance().getString("photoUrl"));
        String json = RequestUtil.buildRequest(405, param);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        ApiClient.getInstance().getApiService().getRedirectUrl(body)
                .map(new ResponseMapper<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new CallbackObserver<>(new ResultCallback<String>() {
                    @Override
                    public void beforeRequest(Disposable d) {
                    }

                    @Override
                    public void onSuccess(String data) {
                        if (StringUtils.isNotBlank(data)) {
                            Intent intent = new Intent(getActivity(), WebActivity.class);
                            intent.putExtra("url", data);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                    }
                }));
    }

    /**
     * The account-info list bound most recently. bindAccountInfo compares against it so the row is
     * not rebuilt for matching data.
     */
    List<UserCenter.Data> menuData = new ArrayList<>();

    /**
     * Rebuilds the account-info row. An enabled entry whose link URL is myAssets or totalBenefits,
     * rights, redEnvelope or coupon attaches the matching pre-inflated cell, takes the entry name
     * as its label and stores the cell's value view in a field for later updates. Disabled or
     * link-less entries are skipped. All cells share one LayoutParams of weight 1: a quarter of
     * the screen width less 20dp, and 80dp high. Example: on a 1080px screen where 20dp is 60px,
     * each cell is (1080 - 60) / 4 = 255px wide.
     */
    private void bindAccountInfo(List<UserCenter.Data> data) {
        if (ListUtils.isEqual(menuData, data)) return;
        menuData = data;
        recyclerViewInfo.setVisibility(View.VISIBLE);
        // removeAllViews detaches the reused cell views so they can be added to the row again.
        recyclerViewInfo.removeAllViews();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((UiUtils.getScreenWidth() - UiUtils.dp2px(20)) / 4
                , UiUtils.dp2px(80));
        View lineView = LayoutInflater.from(getActivity()).inflate(R.layout.my_ll_line, null);

        for (int i = 0; i < data.size(); i++) {
            UserCenter.Data d = data.get(i);
            UserCenter.Link link = d.getLink();
            if (d.isEnabled() && link != null && (link.getUrl().equals("myAssets") || link.getUrl().equals("totalBenefits"))) {
                amountView = amountItemView.findViewById(R.id.tv_balance);
                TextView textView = amountItemView.findViewById(R.id.tv_flag0);
                textView.setText(d.getName());
                layoutParams.weight = 1;
                recyclerViewInfo.addView(amountItemView, layoutParams);
                amountItemView.setOnClickListener(v -> onAmountClick(v));
            }

            if (d.isEnabled() && link != null && link.getUrl().equals("rights")) {
                equityCountView = equityItemView.findViewById(R.id.tv_common_balance);
                TextView textView = equityItemView.findViewById(R.id.tv_flag3);
                textView.setText(d.getName());
                layoutParams.weight = 1;
                recyclerViewInfo.addView(equityItemView, layoutParams);
                equityItemView.setOnClickListener(v -> onEquityClick(v));
            }

            if (d.isEnabled() && link != null && link.getUrl().equals("redEnvelope")) {
                redBagCountView = redBagItemView.findViewById(R.id.tv_red_bag);
                TextView textView = redBagItemView.findViewById(R.id.tv_flag5);
                textView.setText(d.getName());
                layoutParams.weight = 1;
                recyclerViewInfo.addView(redBagItemView, layoutParams);
                redBagItemView.setOnClickListener(v -> onRedBagClick(v));
            }

            if (d.isEnabled() && link != null && link.getUrl().equals("coupon")) {
                couponCountView = couponItemView.findViewById(R.id.tv_items_balance);
                TextView textView = couponItemView.findViewById(R.id.tv_flag1);
                textView.setText(d.getName());
                layoutParams.weight = 1;
                recyclerViewInfo.addView(couponItemView, layoutParams);
                couponItemView.setOnClickListener(v -> onCouponClick(v));
            }
        }
    }

    /**
     * Click targets bound by ButterKnife. The savings, equity-page and VIP-centre targets navigate
     * without checking login. The avatar and name targets open LoginActivity only when no user is
     * logged in.
     */
    @OnClick({R.id.iv_head_img_left, R.id.iv_head_img_middle, R.id.tv_name, R.id.tv_name_middle, R.id.iv_vip,
            R.id.vip_section, R.id.rl_vip_amount, R.id.tv_vip_center, R.id.ll_equity_page_01, R.id.ll_equity_page_02})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        // Switching on resource ids needs them to be constants, hence the NonConstantResourceId
        // suppression.
        switch (view.getId()) {
            case R.id.rl_vip_amount:
                // 省钱明细
                SensorsTracker.trackPageClick("省钱明细", "custom", TrackConstants.selectionCodes);
                openAmountDetail();
                break;
            case R.id.ll_equity_page_01:
                SensorsTracker.trackClick("other", "", "", "会员权益页面");
                // 会员权益
                SensorsTracker.trackPageClick("会员权益", "custom", TrackConstants.selectionCodes);
                Intent intent1 = new Intent(getActivity(), VipEquityPagerActivity.class);
                intent1.putExtra("index", 0);
                startActivity(intent1);
                break;
            case R.id.ll_equity_page_02:
                SensorsTracker.trackClick("other", "", "", "会员权益页面");
                // 会员权益
                SensorsTracker.trackPageClick("会员权益", "custom", TrackConstants.selectionCodes);
                Intent intent2 = new Intent(getActivity(), VipEquityPagerActivity.class);
                intent2.putExtra("index", 1);
                startActivity(intent2);
                break;
            case R.id.tv_vip_center:
            case R.id.iv_vip:
                SensorsTracker.trackClick("other", "", "", "会员中心");
                // 会员中心
                SensorsTracker.trackPageClick("会员中心", "custom", TrackConstants.selectionCodes);
                UiUtils.startActivity(getActivity(), VipCenterActivity.class);
                break;
            // Avatar clicks track and navigate only when logged out. The name cases below track
            // every click but navigate only when logged out.
            case R.id.iv_head_img_left:
            case R.id.iv_head_img_middle:
                if (!LoginStateUtils.isLoggedIn()) {
                    SensorsTracker.trackClick("other", "", "", "登录");
                    UiUtils.startActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.tv_name:
            case R.id.tv_name_middle:
                SensorsTracker.trackClick("other", "", "", "登录");
                SensorsTracker.trackPageClick("登录", "custom", TrackConstants.selectionCodes);
                if (!LoginStateUtils.isLoggedIn()) {
                    UiUtils.startActivity(getActivity(), LoginActivity.class);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void initData() {
        // Injection fills userInfoPresenter. createPresenter returns that field, so it is null
        // until this method has run.
        fragmentComponent.inject(this);
    }

    @Override
    public Presenter createPresenter() {
        return userInfoPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_old;
    }

    /**
     * Redraws the header for the given login state. When logged in, it chooses VIP or non-VIP
     * styling, fills the avatar, balance, company and display name from UserDataUtils, then starts
     * the four data requests. When logged out, it resets the styling, shows "**" placeholders and
     * zeroes the order counts. requireActivity() throws if the fragment is detached, so this must
     * run while the fragment is attached.
     */
    @SuppressLint("SetTextI18n")
    private void updateLoginState(boolean isLogin) {
        if (isLogin) { // 登录
            User user = UserDataUtils.getUser();
            // VIP users get the VIP background, the circle avatar ring, both badges and the
            // lighting animation; the member-centre button is labelled but kept hidden.
            if (UserDataUtils.isVip()) {
                rootLayout.setBackgroundResource(R.drawable.bg_vip_my_fg);
                // 会员
                ivVip.setBackgroundResource(R.drawable.btn_bg_vip_small);
                ivVip.setVisibility(View.GONE); // 先隐藏
                ivVip.setText("会员中心");
                layoutVip.setVisibility(View.VISIBLE);
                bgView.setVisibility(View.GONE);
                bgViewMiddle.setVisibility(View.GONE);
                bgViewVip.setVisibility(View.VISIBLE);

                // 显示会员徽标
                layoutAvator.setImageResource(R.drawable.shape_avator_circle);
                ivVipFlag.setVisibility(View.VISIBLE);
                ivVipFlag2.setVisibility(View.VISIBLE);
                lightingAnimationView.setVisibility(View.VISIBLE);
                lightingAnimationView.startLightingAnimation();
                ivVip.setTextColor(getResources().getColor(R.color.text_title));
                // 显示累计省钱
                UserVip vip = UserDataUtils.getUserVip();
                vipAmountView.setFontChange(true);
                // The saved amount is divided by 100, so 12345 reaches MiscUtils.formatMoney as
                // 123.45.
                vipAmountView.setAmount(MiscUtils.formatMoney(vip.getTotalAmountSaved() / 100f), UserDataUtils.getSessionId());

            } else {
                // 非会员
                bgView.setVisibility(View.VISIBLE);
                bgViewVip.setVisibility(View.GONE);
                UserVip vip = UserDataUtils.getUserVip();
                // The become-a-member button appears only when vip info exists, its status is not
                // 1, and both platformVipId and companyId are positive; otherwise the button is
                // hidden.
                if (vip != null && vip.getStatus() != 1 && vip.getPlatformVipId() > 0 && vip.getCompanyId() > 0) {
                    ivVip.setBackgroundResource(R.drawable.shape_bg_white_r18);
                    ivVip.setVisibility(View.VISIBLE);
                    ivVip.setText("成为会员");
                } else {
                    ivVip.setVisibility(View.GONE);
                }

                ivVip.setTextColor(getResources().getColor(R.color.theme_color));
                layoutAvator.setImageDrawable(null);
                rootLayout.setBackgroundColor(requireActivity().getResources().getColor(R.color.bg_color));
                lightingAnimationView.setVisibility(View.GONE);
                layoutVip.setVisibility(View.GONE);
                ivVipFlag.setVisibility(View.GONE);
                ivVipFlag2.setVisibility(View.GONE);
            }

            // The avatar is loaded only when a head-image URL exists. A failed load shows
            // img_default_company in both avatar views.
            if (!TextUtils.isEmpty(user.getHeadImg())) {
                Glide.with(getActivity())
                        .load(user.getHeadImg())
                        .error(R.mipmap.img_default_company)
                        .into(ivHeadImg);
                Glide.with(getActivity())
                        .load(user.getHeadImg())
                        .error(R.mipmap.img_default_company)
                        .into(ivHeadImgMiddle);
            }

            // 余额
            int totalBalance = sumAccountBalance();
            // The balance is divided by 100 like the VIP amount, so a sum of 1000 is passed as
            // 10.0. amountView stays null until bindAccountInfo has attached an asset cell.
            if (amountView != null) {
                amountView.setFontChange(true);
                amountView.setAmount(MiscUtils.formatMoney(totalBalance / 100f), UserDataUtils.getSessionId());
            }

            // The company name from UserDataUtils takes precedence, and the user's own companyName
            // is the fallback. Both labels are hidden when neither name is set.
            if (StringUtils.isNotBlank(UserDataUtils.getCompanyName())) {
                tvPhone.setVisibility(View.VISIBLE);
                tvPhone.setText(UserDataUtils.getCompanyName());
                tvPhoneMiddle.setVisibility(View.VISIBLE);
                tvPhoneMiddle.setText(UserDataUtils.getCompanyName());
            } else {
                // 更新主页面的显示企业
                if (StringUtils.isNotBlank(user.getCompanyName())) {
                    tvPhone.setText(user.getCompanyName());
                    tvPhone.setVisibility(View.VISIBLE);
                    tvPhoneMiddle.setVisibility(View.VISIBLE);
                    tvPhoneMiddle.setText(user.getCompanyName());
                } else {
                    tvPhone.setVisibility(View.GONE);
                    tvPhoneMiddle.setVisibility(View.GONE);
                }
            }

            // Without a nickname, the label is built from the account. When isSecret is 1 it uses
            // the decrypted account. Otherwise it masks the phone to its first three and last four
            // digits, so 12345678901 becomes 用户_123****8901.
            if (TextUtils.isEmpty(user.getNickName())) {
                if (user.getIsSecret() == 1) {
                    tvName.setText("用户_" + user.getDecryptionAccount());
                    tvNameMiddle.setText("用户_" + user.getDecryptionAccount());
                } else {
                    tvName.setText("用户_" + user.getTelephone().substring(0, 3) + "****" + user.getTelephone().substring(user.getTelephone().length() - 4));
                    tvNameMiddle.setText("用户_" + user.getTelephone().substring(0, 3) + "****" + user.getTelephone().substring(user.getTelephone().length() - 4));
                }
            } else {
                tvName.setText(user.getNickName());
                tvNameMiddle.setText(user.getNickName());
            }

            // The replies to these four requests arrive through onOrderUrl, onCouponList,
            // onEquityList and onRedBagInfo, which fill the counts.
            goodGroupPresenter.getOrderUrl();
            couponPresenter.getMyCouponList(1, 1, 0);
            equityListPresenter.getEquityList(1, 1, 1, null);
            redBagPresenter.getRedBagInfo();
        } else { // 未登录
            bgView.setVisibility(View.VISIBLE);
            bgViewVip.setVisibility(View.GONE);
            ivVip.setVisibility(View.GONE);
            layoutAvator.setImageDrawable(null);
            rootLayout.setBackgroundColor(requireActivity().getResources().getColor(R.color.bg_color));
            lightingAnimationView.setVisibility(View.GONE);
            layoutVip.setVisibility(View.GONE);
            ivVipFlag.setVisibility(View.GONE);
            ivVipFlag2.setVisibility(View.GONE);

            llEquity.setVisibility(View.VISIBLE);

            // Logged out, both avatars show the bundled default picture and both name labels ask
            // the user to log in.
            Glide.with(App.getAppContext())
                    .load(R.mipmap.icon_head_pic)
                    .into(ivHeadImg);
            Glide.with(App.getAppContext())
                    .load(R.mipmap.icon_head_pic)
                    .into(ivHeadImgMiddle);
            tvName.setText("请登录");
            tvPhone.setVisibility(View.GONE);

            tvNameMiddle.setText("请登录");
            tvPhoneMiddle.setVisibility(View.GONE);

            // 余额
            if (amountView != null) {
                amountView.setAmount("**", "");
            }

            if (equityCountView != null) {
                equityCountView.setText("**");
            }

            if (couponCountView != null) {
                couponCountView.setText("**");
            }

            if (redBagCountView != null) redBagCountView.setText("**");

            // Order counts are reset only when the shortcut items and their adapter exist. Indexes
            // 0 to 3 follow the order set by initOrderItems.
            if (ListUtils.isNotEmpty(orderItems)) {
                if (orderAdapter != null) {
                    orderItems.get(0).count = "0";
                    orderItems.get(1).count = "0";
                    orderItems.get(2).count = "0";
                    orderItems.get(3).count = "0";
                    orderAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onRedBagInfo(RedBagInfo redBagInfo) {
        // The amount is kept in the field for onRedBagClick and saved under redBagRpAmount. The
        // label shows it divided by 100, so 250 goes through formatMoney as 2.5 and is then styled
        // by AmountUnitView.decimalSpan.
        redBagAmount = redBagInfo.getAmount();
        if (redBagCountView != null) redBagCountView.setText(AmountUnitView.decimalSpan(MiscUtils.formatMoney(redBagAmount / 100f)));
        PrefsHelper.getInstance().putInt("redBagRpAmount", redBagAmount);
    }

    @Override
    public void onRedBagRecord(RedBagRecord redBagRecord) {

    }

    /**
     * 福利总额
     * @param v
     */
    @SensorsDataInstrumented
    private void onAmountClick(View v) {
        // A logged-out user goes to LoginActivity and anyone else goes to ElectricAccountActivity.
        // trackViewOnClick reports the click after navigation has been started.
        SensorsTracker.trackClick("other", "", "", "福利总额");
        // 福利总额
        SensorsTracker.trackPageClick("福利总额", "custom", TrackConstants.selectionCodes);
        if(!LoginStateUtils.isLoggedIn()){
            UiUtils.startActivity(getActivity(), LoginActivity.class);
        } else {
            UiUtils.startActivity(getActivity(), ElectricAccountActivity.class);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 权益
     * @param v
     */
    @SensorsDataInstrumented
    private void onEquityClick(View v) {
        // Same pattern as onAmountClick, but a logged-in user opens EquityPagerActivity.
        SensorsTracker.trackClick("other", "", "", "权益");
        // 权益
        SensorsTracker.trackPageClick("权益", "custom", TrackConstants.selectionCodes);
        if(!LoginStateUtils.isLoggedIn()){
            UiUtils.startActivity(getActivity(), LoginActivity.class);
        } else {
            UiUtils.startActivity(getActivity(), EquityPagerActivity.class);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 红包
     * @param v
     */
    @SensorsDataInstrumented
    private void onRedBagClick(View v) {
        // A logged-in user opens RedBagInfoActivity with the last amount from onRedBagInfo as
        // rpAmount. The amount is 0 if no reply has arrived yet.
        SensorsTracker.trackClick("other", "", "", "红包");
        // 红包
        SensorsTracker.trackPageClick("红包", "custom", TrackConstants.selectionCodes);
        if(!LoginStateUtils.isLoggedIn()){
            UiUtils.startActivity(getActivity(), LoginActivity.class);
        } else {
            Intent intent = new Intent(getActivity(), RedBagInfoActivity.class);
            intent.putExtra("rpAmount", redBagAmount);
            startActivity(intent);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 优惠券
     * @param v
     */
    @SensorsDataInstrumented
    private void onCouponClick(View v) {
        // Same pattern again, but a logged-in user opens MyCouponPagerActivity.
        SensorsTracker.trackClick("other", "", "", "优惠券");
        // 优惠券
        SensorsTracker.trackPageClick("优惠券", "custom", TrackConstants.selectionCodes);
        if(!LoginStateUtils.isLoggedIn()){
            UiUtils.startActivity(getActivity(), LoginActivity.class);
        } else {
            UiUtils.startActivity(getActivity(), MyCouponPagerActivity.class);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Login is checked first, so nothing is tracked for a logged-out user. Each position opens its
     * order-list mini-program path, and a position outside 0 to 3 does nothing.
     */
    private void onOrderItemClick(int position, MyFgitem item) {
        if (!LoginStateUtils.isLoggedIn()) {
            UiUtils.startActivity(getActivity(), LoginActivity.class);
            return;
        }
        switch (position) {
            case 0: // 待付款
                SensorsTracker.trackClick("other", "", "", "待付款");
                // 待付款
                SensorsTracker.trackPageClick("待付款", "custom", TrackConstants.selectionCodes);
                MiniProgramUtils.openMiniProgram(MyFragmentOld.this.getActivity(), "/pages-scene/order-list/order-list?status=create");
                break;
            case 1: // 待发货
                SensorsTracker.trackClick("other", "", "", "待发货");
                // 待发货
                SensorsTracker.trackPageClick("待发货", "custom", TrackConstants.selectionCodes);
                MiniProgramUtils.openMiniProgram(MyFragmentOld.this.getActivity(), "/pages-scene/order-list/order-list?status=paid");
                break;
            case 2: // 待收货
                SensorsTracker.trackClick("other", "", "", "待收货");
                // 待收货
                SensorsTracker.trackPageClick("待收货", "custom", TrackConstants.selectionCodes);
                MiniProgramUtils.openMiniProgram(MyFragmentOld.this.getActivity(), "/pages-scene/order-list/order-list?status=delivered");
                break;
            case 3: // 退款/售后
                SensorsTracker.trackClick("other", "", "", "退款/售后");
                // 售后
                SensorsTracker.trackPageClick("退款/售后", "custom", TrackConstants.selectionCodes);
                MiniProgramUtils.openMiniProgram(MyFragmentOld.this.getActivity(), "/pages-scene/after-sale/index");
                break;
        }
    }

    @SensorsDataInstrumented
    private void onAllOrderClick(View v) {
        // A logged-in user opens the order list without a status filter, unlike the per-status
        // shortcuts.
        SensorsTracker.trackClick("other", "", "", "我的订单");
        // 我的订单
        SensorsTracker.trackPageClick("我的订单", "custom", TrackConstants.selectionCodes);

        if (!LoginStateUtils.isLoggedIn()) {
            UiUtils.startActivity(getActivity(), LoginActivity.class);
        } else {
            MiniProgramUtils.openMiniProgram(MyFragmentOld.this.getActivity(), "/pages-scene/order-list/order-list");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onUserInfo(User user) {
        // The redraw reads user data from UserDataUtils rather than from this argument.
        updateLoginState(true);
    }

    @Override
    public void onHeadImageReady() {
        // Hides the loading indicator, then shows headBitmap in the left avatar only.
        hideLoading();
        ivHeadImg.setImageBitmap(headBitmap);
    }

    /**
     * 权益个数
     *
     * @param equityList
     */
    @Override
    public void onEquityList(EquityList equityList) {
        // The equity cell shows getTotal() as a plain number.
        int total = equityList.getTotal();
        if (equityCountView != null) equityCountView.setText(String.valueOf(total));
    }

    @Override
    public void onLoadFailed() {
        hideLoading();
    }

    @Override
    public void onCouponList(CouponList couponList) {
        // Without stateNum, the coupon count keeps its previous text.
        CouponList.StateNumDTO stateNum = couponList.getStateNum();
        if (stateNum != null) {
            if (couponCountView != null) couponCountView.setText(String.valueOf(stateNum.getAll()));
        }
    }

    @Override
    public void onGoodGroupTemp(GoodGroupTemp goodGroupTemp) {

    }

    @Override
    public void onHomeCouponNotify(HomeCouponNotify homeCouponNotify) {

    }

    @Override
    public void onLoadComplete() {

    }

    @Override
    public void onSaasUrl(SaasUrl saasUrl) {

    }

    @Override
    public void onOrderUrl(OrderUrl orderUrl) {
        // The reply is kept in orderUrl, and its counts are mapped by index to the to-pay,
        // to-send, to-deliver and after-sale shortcuts.
        this.orderUrl = orderUrl;
        if (ListUtils.isNotEmpty(orderItems)) {
            orderItems.get(0).count = orderUrl.getToPayOrderCount();
            orderItems.get(1).count = orderUrl.getToSendOrderCount();
            orderItems.get(2).count = orderUrl.getToDeliveryOrderCount();
            orderItems.get(3).count = orderUrl.getAfterSaleOrderCount();
            orderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDecorateResult(DecorateResult result) {
        // The decoration reply replaces the stored layout, and the whole screen is redrawn through
        // decorateUserCenter.
        userCenter = result.getUserCenter();
        decorateUserCenter(userCenter);
    }

    /**
     * Stores and applies a layout in this order: header icons, backgrounds, avatar, alignment and
     * account cells, then the order section, service menu and equity grid. updateLoginState runs
     * last, so the cells created here receive current values. A null layout is stored and nothing
     * else happens.
     */
    public void decorateUserCenter(UserCenter userCenter) {
        this.userCenter = userCenter;
        if (userCenter == null) {
            return;
        }
        Log.i("MyFragmentOld", "decorateUserCenter: ");
        UserCenter.Header header = userCenter.getHeader();
        // Inside the header, bg, photo and accountInfo are used without null checks, so a header
        // must carry all three.
        if (header != null) {
            //客服
            UserCenter.Header.CustomerIcon customerIcon = header.getCustomerIcon();
            // The icon image is always the bundled ic_kefu drawable; only its click target comes
            // from the configuration.
            Glide.with(App.getAppContext()).load(R.mipmap.ic_kefu).into(ivKf);
            ivKf.setOnClickListener(v -> onCustomerIconClick(customerIcon,v));
            //设置
            UserCenter.Header.SetIcon setIcon = header.getSetIcon();
            ivSetting.setOnClickListener(v -> onSetIconClick(setIcon,v));

            //背景图
            UserCenter.Header.BG bg = header.getBg();
            Log.i("MyFragmentOld", "加载背景: " + bg.getData().getIcon());
            Glide.with(getActivity())
                    .load(bg.getData().getIcon())
                    .into(bgView);
            Glide.with(getActivity())
                    .load(bg.getData().getIcon())
                    .into(bgViewMiddle);

            //头像，姓名，企业名称
            UserCenter.Header.UserName userName = header.getUserName();
            UserCenter.Header.CompanyName companyName = header.getCompanyName();
            UserCenter.Header.Photo photo = header.getPhoto();
            String url = photo.getData().getIcon();
            // The avatar URL is saved under photoUrl so that openAmountDetail can send it as the
            // avatar parameter.
            PrefsHelper.getInstance().putString("photoUrl", url);
            Glide.with(getActivity())
                    .load(url)
                    .error(R.mipmap.img_default_company)
                    .into(ivHeadImg);
            Glide.with(getActivity())
                    .load(url)
                    .error(R.mipmap.img_default_company)
                    .into(ivHeadImgMiddle);

            // 如果是会员，会员信息以本地会员信息为准，配置中心配置信息不生效
            if (!UserDataUtils.isVip()) {
                // For non-VIP users, the photo alignment chooses the layout. "left" shows bgView
                // and layoutUserInfo, "center" shows the middle background and
                // layoutUserInfoMiddle, and any other value changes nothing.
                bgViewVip.setVisibility(View.GONE);
                // 个人资料的位置
                if (StringUtils.isNotBlank(photo.getData().getAlign())) {
                    if (photo.getData().getAlign().equals("left")) {
                        bgViewMiddle.setVisibility(View.GONE);
                        bgView.setVisibility(View.VISIBLE);
                        layoutUserInfo.setVisibility(View.VISIBLE);
                        layoutUserInfoMiddle.setVisibility(View.GONE);

                    } else if (photo.getData().getAlign().equals("center")) {
                        bgViewMiddle.setVisibility(View.VISIBLE);
                        bgView.setVisibility(View.GONE);

                        layoutUserInfo.setVisibility(View.GONE);
                        layoutUserInfoMiddle.setVisibility(View.VISIBLE);
                    }
                }
            }

            //用户中心信息，包含福利总额，权益，红包，优惠券
            List<UserCenter.Data> data = header.getAccountInfo().getData();
            bindAccountInfo(data);
        }

        // A null order section leaves the order header as it was.
        UserCenter.Order order = userCenter.getOrder();
        if (order != null) {
            tvOrderName.setText(order.getName());
            if (order.isVisible()) {
                layoutOrder.setVisibility(View.VISIBLE);
            } else {
                layoutOrder.setVisibility(View.GONE);
            }
        }

        // bindServiceMenu reads the userCenter field that was set at the top of this method.
        bindServiceMenu();

        //我的权益
        UserCenter.Service equity = userCenter.getEquity();
        if (userCenter.getEquity() != null && userCenter.getEquity().isVisible()) {
            if (equity.getMenus() != null) {
                List<UserCenter.Data> menus = equity.getMenus().getData();
                if (ListUtils.isNotEmpty(menus)) { // 列表有数据
                    llEquity.setVisibility(View.VISIBLE);
                    List<UserCenter.Data> data = equity.getMenus().getData();
                    // The column count is the item count capped at 5. Examples: 7 items give 5
                    // columns with 5dp spacing; 4 items give 4 columns with spacing built for 5 at
                    // 5dp; 3 items give 3 columns at 10dp; 1 item gives one column with spacing
                    // built for 2 at 15dp.
                    int spanCount = 5;
                    if (data.size() < 5) {
                        spanCount = data.size();
                    }
                    rvEquity.setLayoutManager(new GridLayoutManager(getActivity(), spanCount));
                    if (spanCount == 1) spanCount = 2;
                    GridLayoutManager layoutManager = (GridLayoutManager) rvEquity.getLayoutManager();
                    if (layoutManager != null) {
                        // Old decorations are removed first. Each call adds one and RecyclerView
                        // keeps every decoration added, so spacing would otherwise stack on each
                        // redraw.
                        for (int i = rvEquity.getItemDecorationCount() - 1; i >= 0; i--) {
                            rvEquity.removeItemDecorationAt(i);
                        }
                    }
                    if (spanCount >= 4) {
                        rvEquity.addItemDecoration(new GridSpacingItemDecoration(5, UiUtils.dp2px(5), false));
                    } else if (spanCount == 2) {
                        rvEquity.addItemDecoration(new GridSpacingItemDecoration(spanCount, UiUtils.dp2px(15), false));
                    } else {
                        rvEquity.addItemDecoration(new GridSpacingItemDecoration(spanCount, UiUtils.dp2px(10), false));
                    }

                    // A new adapter is created for every layout instead of refreshing the previous
                    // one.
                    MyEquityItemAdapter adapter = new MyEquityItemAdapter(getActivity());
                    adapter.setItems(data);
                    rvEquity.setAdapter(adapter);
                } else { // 列表无数据
                    llEquity.setVisibility(View.GONE);
                }
            } else {
                llEquity.setVisibility(View.GONE);
            }
        }else{
            llEquity.setVisibility(View.GONE);
        }

        // 更新登录状态
        updateLoginState(LoginStateUtils.isLoggedIn());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking and the static TrackConstants values are set only once a layout is
        // present. The click handlers pass selectionCodes as their page tag.
        if (userCenter == null) {
            return;
        }
        SensorsTracker.trackPageView("个人中心", "", "");
        TrackConstants.selectionCodes = "个人中心";
        TrackConstants.whiteIds = "userCenter";
        TrackConstants.zoneId = "";
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @SensorsDataInstrumented
    private void onSetIconClick(UserCenter.Header.SetIcon icon, View v) {
        // Builds a HomeItemDat from the configured link's URL and type and lets JumpRouter choose
        // the destination. The icon data and its link must be non-null.
        HomeItemDat dat = new HomeItemDat();
        dat.setHrefUrl(icon.getData().getLink().getUrl());
        dat.setJumpType(String.valueOf(icon.getData().getLink().getType()));
        // 设置
        SensorsTracker.trackClick("other", "", "", "设置");
        SensorsTracker.trackPageClick("设置", "custom", TrackConstants.selectionCodes);
        JumpRouter.handleJump(getActivity(), dat);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCustomerIconClick(UserCenter.Header.CustomerIcon customerIcon, View v) {
        // Same routing as the settings icon, but without the extra tracking calls before the jump.
        HomeItemDat dat = new HomeItemDat();
        dat.setHrefUrl(customerIcon.getData().getLink().getUrl());
        dat.setJumpType(String.valueOf(customerIcon.getData().getLink().getType()));
        JumpRouter.handleJump(getActivity(), dat);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
