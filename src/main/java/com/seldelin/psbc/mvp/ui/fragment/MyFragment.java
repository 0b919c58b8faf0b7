/*
 * Renders a personal-center screen from a server decoration model (UserCenter) and keeps it in
 * step with login state, account balances, order counts and a paged list of recommended products.
 * initView inflates three reusable sets of account tiles, creates and attaches the presenters,
 * subscribes to RxBus events and asks for the decoration model. onDecorateResult then drives
 * decorateUserCenter, which lays out the header, account tiles, order, service and equity sections
 * and finishes with updateUserView. When the user is logged in, updateUserView fires the order,
 * coupon and account requests, and their callbacks write into the TextViews that bindEquityMenus
 * last captured. The product list shares pageNum, hasMore and loadingMore between loadProducts,
 * loadMoreProducts and the scroll handler, so at most one product request runs at a time.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chockqiu.view.LightingAnimationView;
import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.CouponList;
import com.seldelin.psbc.mvp.bean.GoodGroupTemp;
import com.seldelin.psbc.mvp.bean.HomeCouponNotify;
import com.seldelin.psbc.mvp.bean.HomeItemQuestParam;
import com.seldelin.psbc.mvp.bean.MarketRemainAmount;
import com.seldelin.psbc.mvp.bean.MyFgitem;
import com.seldelin.psbc.mvp.bean.OrderUrl;
import com.seldelin.psbc.mvp.bean.QueryUserAccount;
import com.seldelin.psbc.mvp.bean.SaasUrl;
import com.seldelin.psbc.mvp.bean.User;
import com.seldelin.psbc.mvp.bean.UserAccountNo;
import com.seldelin.psbc.mvp.bean.UserVip;
import com.seldelin.psbc.mvp.bean.decoration.BGGradient;
import com.seldelin.psbc.mvp.bean.decoration.DecorateResult;
import com.seldelin.psbc.mvp.bean.decoration.UserCenter;
import com.seldelin.psbc.mvp.bean.event.LoginIn;
import com.seldelin.psbc.mvp.bean.event.LogouOut;
import com.seldelin.psbc.mvp.bean.event.RefreshBalance;
import com.seldelin.psbc.mvp.bean.event.RefreshCompanyShow;
import com.seldelin.psbc.mvp.bean.home.HomeItemDat;
import com.seldelin.psbc.mvp.bean.pay.AccountFundingTypes;
import com.seldelin.psbc.mvp.bean.search.SearchItem;
import com.seldelin.psbc.mvp.bean.search.SearchList;
import com.seldelin.psbc.mvp.presenter.CouponPresenter;
import com.seldelin.psbc.mvp.presenter.DecorationPresenter;
import com.seldelin.psbc.mvp.presenter.GoodGroupPresenter;
import com.seldelin.psbc.mvp.presenter.UpdateUserInfoPresenter;
import com.seldelin.psbc.mvp.presenter.UserAccountNoPresenter;
import com.seldelin.psbc.mvp.presenter.UserInfoPresenter;
import com.seldelin.psbc.mvp.ui.adapter.MyEquityItemAdapter;
import com.seldelin.psbc.mvp.ui.adapter.MyEquityItemAdapterV1;
import com.seldelin.psbc.mvp.ui.adapter.MyFgItemAdapter;
import com.seldelin.psbc.mvp.ui.adapter.MyServiceItemAdapter;
import com.seldelin.psbc.mvp.ui.adapter.ProductItemAdapter;
import com.seldelin.psbc.mvp.ui.fragment.base.BaseFragment;
import com.seldelin.psbc.mvp.ui.rp.RedBagInfoActivity;
import com.seldelin.psbc.mvp.ui.user.ElectricAccountActivity;
import com.seldelin.psbc.mvp.ui.user.EquityPagerActivity;
import com.seldelin.psbc.mvp.ui.user.LoginActivity;
import com.seldelin.psbc.mvp.ui.user.MyCouponPagerActivity;
import com.seldelin.psbc.mvp.ui.user.vip.VipCenterActivity;
import com.seldelin.psbc.mvp.ui.user.vip.VipEquityPagerActivity;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.util.JumpRouter;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.LoginStateUtils;
import com.seldelin.psbc.util.MiniProgramUtils;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.PrefsHelper;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.widget.AmountUnitView;
import com.seldelin.psbc.widget.CircleImageView;
import com.seldelin.psbc.widget.layoutmanager.GridSpacingItemDecoration;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.mmkv.MMKV;

import app.di.ApiClient;
import app.di.RequestUtil;

import api.ConfigApi;
import api.CouponApi;
import api.DecorateApi;
import api.UserAccountApi;
import api.UserProfileApi;

import contract.CouponView;
import contract.DecorationView;
import contract.GoodGroupView;
import contract.UpdateUserInfoView;
import contract.UserAccountNoView;
import contract.UserInfoView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import javax.inject.Inject;

import constants.TrackConstants;

import callback.ResultCallback;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.CallbackObserver;
import rx.ResponseMapper;
import rx.RxSchedulers;

import tracking.SensorsTracker;

import www.linwg.org.lib.LCardView;

/**
 * Implements six presenter view contracts, so each presenter created in initView, plus the
 * injected user-info presenter, calls back into one of the on* methods here.
 */
public class MyFragment extends BaseFragment implements UserInfoView, UpdateUserInfoView, GoodGroupView, CouponView, DecorationView, UserAccountNoView {
    @BindView(R.id.iv_head_img_left)
    ImageView ivHeadImg;
    @BindView(R.id.iv_head_img_middle)
    ImageView ivHeadImgMiddle;
    @BindView(R.id.iv_head_top_avatar)
    CircleImageView ivHeadImgTop;
    @BindView(R.id.ll_user_info)
    LinearLayout layoutUserInfo;
    @BindView(R.id.ll_user_info_middle)
    LinearLayout layoutUserInfoMiddle;
    @BindView(R.id.iv_kf)
    ImageView ivKf;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    /**
     * Filled by fragmentComponent.inject in initData. It is also the presenter that
     * createPresenter returns, and onRefreshBalance and onRefreshCompanyShow use it to refetch the
     * user record.
     */
    @Inject
    UserInfoPresenter userInfoPresenter;
    /**
     * These five presenters are not injected; initView builds each one over the shared ApiService
     * and attaches this fragment as its view.
     */
    UpdateUserInfoPresenter updateUserInfoPresenter;
    GoodGroupPresenter goodGroupPresenter;
    CouponPresenter couponPresenter;
    DecorationPresenter decorationPresenter;
    UserAccountNoPresenter userAccountNoPresenter;
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    @BindView(R.id.ll_order)
    LinearLayout layoutOrder;
    @BindView(R.id.tv_name_middle)
    TextView tvNameMiddle;
    @BindView(R.id.tv_phone_middle)
    TextView tvPhoneMiddle;
    /**
     * The adapter is given orderItems, the same list that initOrderItems fills and that onOrderUrl
     * and the logged-out branch of updateUserView update by index 0 to 3.
     */
    MyFgItemAdapter orderAdapter;
    List<MyFgitem> orderItems = new ArrayList<>();

    @BindView(R.id.view_bg)
    ImageView bgView;
    @BindView(R.id.view_bg_middle)
    ImageView bgViewMiddle;
    @BindView(R.id.rv_equity)
    RecyclerView rvEquity;
    @BindView(R.id.tv_equity_name)
    TextView tvEquityName;
    @BindView(R.id.tv_look_title)
    TextView tvProductTitle;
    @BindView(R.id.tv_loading)
    TextView tvLoading;
    @BindView(R.id.rv_service)
    RecyclerView rvService;
    @BindView(R.id.ll_service)
    LinearLayout layoutService;
    @BindView(R.id.tv_service_name)
    TextView tvServiceName;
    MyServiceItemAdapter serviceAdapter;
    @BindView(R.id.tv_order_name)
    TextView tvOrderName;
    @BindView(R.id.rl_e_equity)
    RelativeLayout rlEEquity;
    @BindView(R.id.iv_e_icon)
    ImageView ivEIcon;
    @BindView(R.id.tv_e_name)
    TextView tvEName;
    /**
     * These widgets are not bound by ButterKnife. bindEquityMenus assigns them from whichever tile
     * set it last bound, so each stays null until a tile with that id has been added, which is why
     * every writer checks it for null first.
     */
    AmountUnitView balanceView;
    TextView equityCountText;
    TextView couponCountText;
    TextView reduceBalanceText;
    TextView giftCardCountText;
    TextView redBagAmountText;
    @BindView(R.id.tv_e_sub_name)
    TextView tvESubName;
    @BindView(R.id.tv_e_amount)
    TextView tvEAmount;
    @BindView(R.id.tv_e_date)
    TextView tvEDate;
    /**
     * Set in beforeRequest and cleared in both onSuccess and onError of the two product requests.
     * loadProducts, loadMoreProducts and onScrollChanged all test it.
     */
    private boolean loadingMore = false; // 标志数据是否正在加载
    /**
     * Cleared when a page returns fewer than pageSize records or none at all. onScrollChanged
     * requests more only while it is true.
     */
    private boolean hasMore = true; // 是否还有更多数据
    /**
     * Account-info menus whose decoration entry is enabled. updateInfoLayout rebuilds the list
     * from the header, and filterAccountMenus may later replace it with a smaller subset, which
     * the next filter pass starts from.
     */
    List<UserCenter.Data> enabledMenus = new ArrayList<>();

    /**
     * Requests page pageNum of the recommended products and appends it to the adapter's current
     * list. It reads the selection codes from MMKV again rather than using lastSelectionCodes.
     * pageNum advances only after a non-empty page, so after an error or an empty page the same
     * page number is asked for on the next trigger.
     */
    private void loadMoreProducts() {
        Log.d("loadProducts", "加载更多，当前页码：" + pageNum);
        // Prevents a second request while one is in flight. The flag itself is set only in
        // beforeRequest, so it covers the time from subscription until the response.
        if (loadingMore) return; // 如果正在加载，则直接返回

        // The footer shows the loading text before the request is built and stays visible until a
        // callback changes it.
        tvLoading.setVisibility(View.VISIBLE);
        tvLoading.setText("加载中...");

        Map<String,Object> map = new HashMap();
        map.put("selectionCodes", MMKV.defaultMMKV().getString("homeSelectionCodes",""));
        map.put("path", "/platform/search/h5/v1/search/recommend");
        map.put("channelId", UserDataUtils.getChannelId());
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("appType", "ANDROID");
        map.put("appCode", UserDataUtils.getApplicationId());
        map.put("httpMethod", "POST");

        // RequestUtil wraps the map into the JSON string that searchRecommend posts. The target
        // path and HTTP method travel inside the map, not in the URL of the call.
        String wrapper = RequestUtil.buildRequestWithMap(531, map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), wrapper.toString());

        // ResponseMapper turns the raw response into a SearchList, RxSchedulers.applySchedulers
        // sets the threading, and CallbackObserver hands the outcome to the ResultCallback below.
        ApiClient.getInstance().getApiService()
                .searchRecommend(requestBody)
                .map(new ResponseMapper<>())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<SearchList>(new ResultCallback<SearchList>() {
                    @Override
                    public void beforeRequest(Disposable disposable) {
                        loadingMore = true;
                    }

                    @Override
                    public void onSuccess(SearchList t) {
                        loadingMore = false;
                        List<SearchItem> newProducts = t.getRecords();
                        if (ListUtils.isNotEmpty(newProducts) && newProducts.size() > 0) {
                            Log.d("loadProducts", "加载更多成功，条数：" + newProducts.size());
                            // Appends to the adapter's items field in place and then refreshes the
                            // whole list. In the first-page path that list is the response list
                            // that loadProducts installed.
                            productAdapter.items.addAll(newProducts); // 将新数据添加到现有数据列表中
                            productAdapter.notifyDataSetChanged();


                            // 更新hasMore标志以反映是否还有更多数据
                            hasMore = newProducts.size() >= pageSize;
                            // Worked case with pageSize 20: a page of 13 records sets hasMore
                            // false and shows the end text, while a page of 20 hides the footer so
                            // that scrolling can ask for the next page.
                            if (!hasMore) {
                                tvLoading.setVisibility(View.VISIBLE);
                                tvLoading.setText("没有更多数据了");
                            } else {
                                tvLoading.setVisibility(View.GONE);
                            }
                            // Advancing only here keeps pageNum pointing at the first page not yet
                            // received.
                            pageNum++; // 增加页码
                        } else {
                            tvLoading.setVisibility(View.VISIBLE);
                            tvLoading.setText("没有更多数据了");
                            Log.d("loadProducts", "没有更多数据了");
                            hasMore = false; // 没有更多数据了
                        }
                    }

                    @Override
                    public void onError(String error) {
                        // The error path clears the flag and hides the footer without touching
                        // pageNum or hasMore, so the next scroll near the bottom asks for the same
                        // page again.
                        loadingMore = false;
                        tvLoading.setVisibility(View.GONE);
                        Log.d("loadProducts", "加载更多失败：" + error);
                    }
                }));
    }



    @BindView(R.id.rv_product)
    RecyclerView rvProduct;

    ProductItemAdapter productAdapter;
    @BindView(R.id.tv_all_equity)
    TextView tvAllEquity;
    @BindView(R.id.iv_vip)
    TextView ivVip;
    @BindView(R.id.tv_vip_center)
    TextView tvVipCenter;
    @BindView(R.id.iv_title_bg)
    ImageView ivTitleBg;

    @BindView(R.id.scroller_view)
    NestedScrollView scrollerView;
    @BindView(R.id.cl_title_bar_right)
    ConstraintLayout clTitleBarRight;
    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;

    @BindView(R.id.tv_all_order)
    TextView tvAllOrder;
    UserCenter userCenter;
    boolean imageBackground;
    UserCenter.Header.AccountInfo accountInfo;
    UserCenter.Data firstEquityData;
    String layoutType;
    @BindView(R.id.l_card_equity_card)
    LCardView lCardEquityCard;
    @BindView(R.id.iv_equity_des)
    ImageView ivEquityDes;
    View amountView;
    View equityView;
    View redBagView;
    View couponView;
    View reduceView;
    View giftCardView;
    @BindView(R.id.iv_vip_flag)
    ImageView ivVipFlag;
    @BindView(R.id.iv_avator_bg)
    ImageView layoutAvator;
    @BindView(R.id.tv_vip_amount)
    AmountUnitView vipAmountView;
    @BindView(R.id.rl_vip_amount)
    RelativeLayout rlVipAmount;
    @BindView(R.id.vip_section)
    ConstraintLayout layoutVip;
    @BindView(R.id.layout_equity_title)
    RelativeLayout layoutEquityTitle;
    @BindView(R.id.lighting_animation_view)
    LightingAnimationView lightingAnimationView;
    @BindView(R.id.ll_my_equity)
    LinearLayout llMyEquity;
    @BindView(R.id.ll_equity_page_01)
    View llEquityPage01;
    @BindView(R.id.ll_equity_page_02)
    View llEquityPage02;
    @BindView(R.id.ll_top_name)
    LinearLayout llTopName;
    @BindView(R.id.tv_top_name)
    TextView tvTopName;
    @BindView(R.id.tv_top_phone)
    TextView tvTopPhone;
    @BindView(R.id.rl_balance_v2_bg)
    RelativeLayout rlBalanceV2Bg;
    @BindView(R.id.iv_vip_flag2)
    ImageView ivVipFlag2;
    @BindView(R.id.tv_balance_v2)
    AmountUnitView tvBalanceV2;
    private Bitmap avatarBitmap;
    private boolean resumed;
    private String giftVoucherName = "礼品券";
    @BindView(R.id.view_bg_vip)
    ImageView bgViewVip;



    @Override
    public int getLayoutId() {
        return R.layout.fragment_user;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When the fragment is shown again after the first decoration model has arrived, it
        // refetches the decoration and calls loadProducts, which reloads only if the stored
        // selection codes have changed since the last first-page load.
        super.onHiddenChanged(hidden);
        if (userCenter == null) return;
        if (!hidden) {
            decorationPresenter.netGetDecorationModel("userCenter");
            loadProducts();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (userCenter == null) return;
        if (!resumed) {
            resumed = true;
        } else {
            decorationPresenter.netGetDecorationModel("userCenter");
        }
        // The TrackConstants values set here are shared: every trackPageClick call in this class
        // passes TrackConstants.pageName as the page it came from.
        SensorsTracker.trackPageView("个人中心", "", "");
        TrackConstants.pageName = "个人中心";
        TrackConstants.pageId = "userCenter";
        TrackConstants.previousPageName = "";
    }


    @Override
    public void initData() {

        fragmentComponent.inject(this);
    }

    @SuppressLint({"NotifyDataSetChanged", "InflateParams"})
    @Override
    public void initView(View view) {
        // Eighteen tile views are inflated with no parent: six kinds, each in the plain, V1 and V2
        // style. bindEquityMenus later detaches and adds them to whichever container is active,
        // which is why InflateParams is suppressed.
        amountView = LayoutInflater.from(getActivity()).inflate(R.layout.my_ll_amount, null);
        equityView = LayoutInflater.from(getActivity()).inflate(R.layout.my_ll_equity, null);
        redBagView = LayoutInflater.from(getActivity()).inflate(R.layout.my_ll_redbag, null);
        couponView = LayoutInflater.from(getActivity()).inflate(R.layout.my_ll_coupon, null);
        reduceView = LayoutInflater.from(getActivity()).inflate(R.layout.my_ll_reduce, null);
        giftCardView = LayoutInflater.from(getActivity()).inflate(R.layout.my_ll_gift_card, null);
        amountViewV1 = LayoutInflater.from(getActivity()).inflate(R.layout.my_ll_amount_v1, null);
        equityViewV1 = LayoutInflater.from(getActivity()).inflate(R.layout.my_ll_equity_v1, null);
        redBagViewV1 = LayoutInflater.from(getActivity()).inflate(R.layout.my_ll_redbag_v1, null);
        couponViewV1 = LayoutInflater.from(getActivity()).inflate(R.layout.my_ll_coupon_v1, null);
        reduceViewV1 = LayoutInflater.from(getActivity()).inflate(R.layout.my_ll_reduce_v1, null);
        giftCardViewV1 = LayoutInflater.from(getActivity()).inflate(R.layout.my_ll_gift_card_v1, null);
        amountViewV2 = LayoutInflater.from(getActivity()).inflate(R.layout.my_ll_amount_v2, null);
        equityViewV2 = LayoutInflater.from(getActivity()).inflate(R.layout.my_ll_equity_v2, null);
        redBagViewV2 = LayoutInflater.from(getActivity()).inflate(R.layout.my_ll_redbag_v2, null);
        couponViewV2 = LayoutInflater.from(getActivity()).inflate(R.layout.my_ll_coupon_v2, null);
        reduceViewV2 = LayoutInflater.from(getActivity()).inflate(R.layout.my_ll_reduce_v2, null);
        giftCardViewV2 = LayoutInflater.from(getActivity()).inflate(R.layout.my_ll_gift_card_v2, null);
        // Each presenter wraps its own API object over the same ApiService from ApiClient.
        // attachView registers this fragment to receive that presenter's callbacks.
        updateUserInfoPresenter = new UpdateUserInfoPresenter(new UserProfileApi(ApiClient.getInstance().getApiService()));
        updateUserInfoPresenter.attachView(this);
        goodGroupPresenter = new GoodGroupPresenter(new ConfigApi(ApiClient.getInstance().getApiService()));
        goodGroupPresenter.attachView(this);
        couponPresenter = new CouponPresenter(new CouponApi(ApiClient.getInstance().getApiService()));
        couponPresenter.attachView(this);
        decorationPresenter = new DecorationPresenter(new DecorateApi(ApiClient.getInstance().getApiService()));
        decorationPresenter.attachView(this);
        userAccountNoPresenter = new UserAccountNoPresenter(new UserAccountApi(ApiClient.getInstance().getApiService()));
        userAccountNoPresenter.attachView(this);
        // Four columns match the four order tabs that initOrderItems creates.
        rvOrder.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        orderAdapter = new MyFgItemAdapter(getActivity());
        orderAdapter.setItems(orderItems);
        rvOrder.setAdapter(orderAdapter);

        rvService.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        serviceAdapter = new MyServiceItemAdapter(getActivity());
        rvService.setAdapter(serviceAdapter);
        // orderItems was handed to the adapter before it was filled, so the adapter is notified
        // after the four items are added.
        initOrderItems();
        orderAdapter.notifyDataSetChanged();
        orderAdapter.setOnItemClickListener((position, item) -> onOrderTabClick(position, item));
        tvAllOrder.setOnClickListener(v -> onAllOrderClick(v));
        // The scroll listener drives both the title bar fade and the load-more trigger in
        // onScrollChanged.
        scrollerView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY));
        // Each RxBus subscription delivers on the main thread, because the handlers write to
        // views. The four Disposables go into the inherited disposables collection.
        Disposable logout = RxBus.getInstance().observeType(LogouOut.class).observeOn(
                AndroidSchedulers.mainThread()
        ).subscribe(event -> {
            onLogoutEvent(event);
        });
        Disposable login1 = RxBus.getInstance().observeType(LoginIn.class).observeOn(
                AndroidSchedulers.mainThread()
        ).subscribe(event -> {
            onLoginEvent(event);
        });
        Disposable refreshBalance = RxBus.getInstance().observeType(RefreshBalance.class).observeOn(
                AndroidSchedulers.mainThread()
        ).subscribe(event -> {
            onRefreshBalance(event);
        });
        Disposable refreshCompanyShow = RxBus.getInstance().observeType(RefreshCompanyShow.class).observeOn(
                AndroidSchedulers.mainThread()
        ).subscribe(event -> {
            onRefreshCompanyShow(event);
        });
        disposables.add(refreshCompanyShow);
        disposables.add(logout);
        disposables.add(login1);
        disposables.add(refreshBalance);
        // The reply arrives in onDecorateResult, which sets userCenter. Until then onResume and
        // onHiddenChanged return early.
        decorationPresenter.netGetDecorationModel("userCenter");
        // Two staggered columns. GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS lets the manager move items
        // between columns to close gaps when heights differ.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        rvProduct.setLayoutManager(layoutManager);
        rvProduct.setHasFixedSize(false);
        // Nested scrolling is off because the list sits inside scrollerView. Scroll events
        // therefore reach onScrollChanged, which decides when to load more.
        rvProduct.setNestedScrollingEnabled(false);
        productAdapter = new ProductItemAdapter(getActivity());
        rvProduct.setAdapter(productAdapter);
        loadProducts();
    }

    /**
     * The next page to request, counted from 1. loadProducts resets it to 1, onDecorateResult
     * resets it when the codes have changed, and each non-empty page advances it.
     */
    private int pageNum = 1;
    /**
     * Page size sent with each request, and also the threshold for hasMore: a page shorter than
     * this is treated as the last page.
     */
    private int pageSize = 20;
    public int pageOffset = 0;
    /**
     * Selection codes used by the last first-page load. loadProducts compares the stored codes
     * against this to decide whether a reload is needed.
     */
    String lastSelectionCodes = "";

    /**
     * Reloads the product list from page 1, but only when the selection codes stored in MMKV
     * differ from lastSelectionCodes. A successful first page replaces the adapter list, and later
     * pages from loadMoreProducts are appended to it.
     */
    private void loadProducts() {
        String currentSelectionCodes = MMKV.defaultMMKV().getString("homeSelectionCodes","");
        if (currentSelectionCodes.equals(lastSelectionCodes)) {
            // selectionCodes 未改变，不刷新
            return;
        }
        // The codes are recorded before the loadingMore check and before the request, so a repeat
        // call with the same codes returns at the comparison above even if this request later
        // fails.
        lastSelectionCodes = currentSelectionCodes;

        if (loadingMore) return;
        // New codes start again from their first page, whose response replaces the list.
        pageNum = 1;


        Map<String,Object> map = new HashMap();
        map.put("selectionCodes", lastSelectionCodes);
        map.put("path", "/platform/search/h5/v1/search/recommend");
        map.put("channelId", UserDataUtils.getChannelId());
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("appType", "ANDROID");
        map.put("appCode", UserDataUtils.getApplicationId());
        map.put("httpMethod", "POST");


        // Same request shape as in loadMoreProducts. Only selectionCodes comes from
        // lastSelectionCodes, which was just updated.
        String wrapper = RequestUtil.buildRequestWithMap(531, map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), wrapper.toString());

        ApiClient.getInstance().getApiService()
                .searchRecommend(requestBody)
                .map(new ResponseMapper<>())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<SearchList>(new ResultCallback<SearchList>() {

                    @Override
                    public void beforeRequest(Disposable disposable) {
                        // This method shows the loading footer from beforeRequest, whereas
                        // loadMoreProducts shows it before building the request.
                        loadingMore = true;

                        tvLoading.setVisibility(View.VISIBLE);
                        tvLoading.setText("加载中...");
                    }

                    @Override
                    public void onSuccess(SearchList t) {
                        loadingMore = false;

                        // 第一页无数据时直接隐藏加载提示
                        if (pageNum == 1 && ListUtils.isEmpty(t.getRecords())) {
                            tvLoading.setVisibility(View.GONE);
                            tvLoading.setText("");
                            return;
                        }

                        List<SearchItem> newProducts = t.getRecords();
                        // The adapter's items field is replaced with the response list, so later
                        // appends from loadMoreProducts go into this same list.
                        if (pageNum == 1) {
                            // 清空旧数据，重新设置数据
                            productAdapter.items.clear();
                            productAdapter.items = newProducts;// 更新数据

                        } else {
                            // 追加新数据
                            int oldSize = newProducts.size();
                            // Taken when pageNum is no longer 1 by the time the response arrives.
                            // The records are then appended instead of replacing the list.
                            productAdapter.items.addAll(newProducts);
                        }
                        productAdapter.notifyDataSetChanged();

                        // Worked case: 20 records with pageSize 20 give hasMore true, a hidden
                        // footer and pageNum 2, so the next near-bottom scroll asks for page 2.
                        hasMore = newProducts.size() >= pageSize;
                        if (!hasMore) {
                            tvLoading.setVisibility(View.VISIBLE);
                            tvLoading.setText("没有更多数据了");
                        } else {
                            tvLoading.setVisibility(View.GONE);
                        }

                        pageNum++;
                    }

                    @Override
                    public void onError(String error) {
                        // Clears the flag so that scrolling can start a request again. The footer
                        // stays visible with the failure text.
                        loadingMore = false;
                        tvLoading.setVisibility(View.VISIBLE);
                        tvLoading.setText("加载失败，点击重试"); // 设置提示信息
                        Log.d("loadProducts", "请求错误：" + error); // 打印错误信息到Logcat
                    }
                }));
    }

    /**
     * Stores the given UserCenter in the fragment's arguments under "userCenter". putSerializable
     * requires the type to be Serializable.
     */
    public static MyFragment newInstance(UserCenter userCenter) {
        MyFragment fragment = new MyFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("userCenter", userCenter);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Fades the right title bar in over a scroll band and triggers loadMoreProducts near the end
     * of the content. Worked numbers in dp: below 10 the alpha is 0, at 60 it is (60 - 10) / 100 =
     * 0.5, and from 110 up it is 1. Above an alpha of 0.2, which is reached past 30 dp, the bar
     * becomes focusable, enabled and clickable.
     */
    private void onScrollChanged(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int topHideDp = 10;
        int topHide = UiUtils.dp2px(topHideDp);

        int triggerBottomDp = 100;
        int triggerBottom = UiUtils.dp2px(triggerBottomDp);
        float alpha = 0.0f;
        if (scrollY < topHide) {
            alpha = 0.0f;
        } else if (scrollY <= topHide + triggerBottom) {
            alpha = (float) (scrollY - topHide) / (float) (triggerBottom);
        } else {
            alpha = 1.0f;
        }
        clTitleBarRight.setAlpha(alpha);
        // The same 0.2 threshold is checked again in onCustomerIconClick and onSetIconClick, so
        // taps on a mostly hidden bar are ignored.
        clTitleBarRight.setFocusable(alpha > 0.2);
        clTitleBarRight.setEnabled(alpha > 0.2);
        clTitleBarRight.setClickable(alpha > 0.2);


        // diff is the distance in raw pixels between the bottom of the last child and the bottom
        // of the visible area. With the child bottom at 5000, a height of 1800 and scrollY at
        // 3120, diff is 80, below 100, so another page is requested if one is not already loading
        // and more remain.
        View lastChild = scrollView.getChildAt(scrollView.getChildCount() - 1);
        if (lastChild != null) {
            int diff = (lastChild.getBottom() - (scrollView.getHeight() + scrollView.getScrollY()));
            if (!loadingMore && hasMore && diff < 100) {
                loadMoreProducts();
            }

        }
    }

    /**
     * Appends the four fixed order tabs. Their index order (0 to pay, 1 to ship, 2 to receive, 3
     * refund or after-sale) is the order that onOrderTabClick switches on and that onOrderUrl and
     * updateUserView write counts into.
     */
    private void initOrderItems() {
        String[] orderNames = {
                "待付款",
                "待发货",
                "待收货",
                "退款/售后",
        };
        int[] icons ={
                R.mipmap.ic_personal_dfk,
                R.mipmap.ic_person_dfh,
                R.mipmap.ic_personal_dsh,
                R.mipmap.ic_personal_sh
        };
        for (int i = 0; i < 4; i++) {
            MyFgitem item = new MyFgitem(icons[i], orderNames[i]);
            orderItems.add(item);
        }

    }

    private static void onLogoutEvent(LogouOut event) throws Exception {
    }

    private static void onLoginEvent(LoginIn event) throws Exception {
    }

    /**
     * Refetches the user record only when logged in. The reply reaches onUserInfo, which redraws
     * everything through updateUserView.
     */
    private void onRefreshBalance(RefreshBalance event) throws Exception {
        if (LoginStateUtils.isLoggedIn()) {
            userInfoPresenter.netUserInfo();
        }
    }

    /**
     * The company name from the event is written to all three labels immediately, whatever the
     * login state. When logged in, the refetch that follows reaches updateUserView, which writes
     * the labels again from UserDataUtils or the user record.
     */
    private void onRefreshCompanyShow(RefreshCompanyShow event) throws Exception {
        if (LoginStateUtils.isLoggedIn()) {
            userInfoPresenter.netUserInfo();
        }
        tvPhone.setText(event.companyName);
        tvPhoneMiddle.setText(event.companyName);
        tvTopPhone.setText(event.companyName);
    }

    /**
     * Each case below fires only if its view id is in this list.
     */
    @OnClick({R.id.iv_head_img_left, R.id.iv_head_img_middle, R.id.tv_name, R.id.tv_name_middle, R.id.iv_vip,
            R.id.vip_section, R.id.rl_vip_amount, R.id.tv_vip_center, R.id.ll_equity_page_01, R.id.ll_equity_page_02,
            R.id.tv_top_name, R.id.iv_head_top_avatar, R.id.ll_balance2})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        // Routes the bound clicks. The two equity page entries open VipEquityPagerActivity with
        // index 0 or 1. ll_balance2 opens login or ElectricAccountActivity. The head images act
        // only when logged out. The name views track a login click even when the user is logged
        // in, and both VIP entries open VipCenterActivity whatever the login state.
        switch (view.getId()) {
            case R.id.ll_equity_page_02:
                SensorsTracker.trackClick("other", "", "", "会员权益页面");
                SensorsTracker.trackPageClick("会员权益", "custom", TrackConstants.pageName);
                Intent intent2 = new Intent(getActivity(), VipEquityPagerActivity.class);
                intent2.putExtra("index", 1);
                startActivity(intent2);
                break;
            case R.id.ll_equity_page_01:
                SensorsTracker.trackClick("other", "", "", "会员权益页面");
                SensorsTracker.trackPageClick("会员权益", "custom", TrackConstants.pageName);
                Intent intent = new Intent(getActivity(), VipEquityPagerActivity.class);
                intent.putExtra("index", 0);
                startActivity(intent);
                break;
            case R.id.rl_vip_amount:
                //个人中心页面：【查看省钱明细】
                SensorsTracker.trackPageClick("省钱明细", "custom", TrackConstants.pageName);
                openMemberBill();
                break;
            case R.id.ll_balance2:
                if (!LoginStateUtils.isLoggedIn()) {
                    SensorsTracker.trackClick("other", "", "", "登录");
                    UiUtils.startActivity(getActivity(), LoginActivity.class);
                } else {
                    UiUtils.startActivity(getActivity(), ElectricAccountActivity.class);
                }
                break;
            case R.id.iv_head_img_left:
            case R.id.iv_head_img_middle:
                if (!LoginStateUtils.isLoggedIn()) {
                    SensorsTracker.trackClick("other", "", "", "登录");
                    UiUtils.startActivity(getActivity(), LoginActivity.class);
                }

                break;
            case R.id.iv_head_top_avatar:
            case R.id.tv_top_name:
            case R.id.tv_name:
            case R.id.tv_name_middle://未登录跳登录页面
                SensorsTracker.trackClick("other", "", "", "登录");
                SensorsTracker.trackPageClick("登录", "custom", TrackConstants.pageName);
                if (!LoginStateUtils.isLoggedIn()) {

                    UiUtils.startActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.iv_vip:
            case R.id.tv_vip_center:
                SensorsTracker.trackClick("other", "", "", "会员中心");
                SensorsTracker.trackPageClick("会员中心", "custom", TrackConstants.pageName);
                UiUtils.startActivity(getActivity(), VipCenterActivity.class);
                break;
        }
    }


    @Override
    public void onUpdateSuccess() {
        hideLoading();
        ivHeadImg.setImageBitmap(avatarBitmap);

    }

    @Override
    public Presenter createPresenter() {
        return userInfoPresenter;
    }

    @Override
    public void onUpdateFailed() {
        hideLoading();
    }

    @Override
    public void onUserInfo(User user) {
        updateUserView(true);
    }


    @SuppressLint({"SetTextI18n"})
    private void updateUserView(boolean logined) {
        if (logined) {
            User user = UserDataUtils.getUser();
            boolean isVip = UserDataUtils.isVip();
            // VIP users get the VIP background, gold balance text, the VIP flags and the lighting
            // animation. The saved-amount figure is divided by 100, so 12345 becomes 123.45 before
            // MiscUtils.formatMoney.
            if (isVip) {
                rootLayout.setBackgroundResource(R.drawable.bg_vip_my_fg);
                ivVip.setBackgroundResource(R.drawable.btn_bg_vip_small);
                ivVip.setVisibility(View.GONE);
                ivVip.setText("会员中心");
                layoutVip.setVisibility(View.VISIBLE);
                bgView.setVisibility(View.GONE);
                bgViewMiddle.setVisibility(View.GONE);
                bgViewVip.setVisibility(View.VISIBLE);
                layoutAvator.setImageResource(R.drawable.shape_avator_circle);
                ivVipFlag.setVisibility(View.VISIBLE);
                ivVipFlag2.setVisibility(View.VISIBLE);
                lightingAnimationView.setVisibility(View.VISIBLE);
                lightingAnimationView.startLightingAnimation();
                ivVip.setTextColor(getResources().getColor(R.color.text_title));

                UserVip userVip = UserDataUtils.getUserVip();
                vipAmountView.setFontChange(true);
                vipAmountView.setAmount(MiscUtils.formatMoney(userVip.getTotalAmountSaved()/100f),UserDataUtils.getSessionId());
                rlBalanceV2Bg.setBackgroundResource(R.drawable.shape_bg_red_r8_vip);
                tvBalanceV2.setTextColor(Color.parseColor("#C58C40"));
                llMyEquity.setBackgroundResource(R.drawable.shape_bg_white);

            } else {
                tvBalanceV2.setTextColor(Color.parseColor("#333333"));
                rlBalanceV2Bg.setBackgroundResource(R.drawable.shape_bg_red_r8);
                bgView.setVisibility(View.VISIBLE);
                bgViewVip.setVisibility(View.GONE);
                llMyEquity.setBackground(null);
                UserVip vip = UserDataUtils.getUserVip();
                // The "become a member" button shows only when a VIP record exists whose status is
                // not 1 and whose platform VIP id and company id are both positive. Otherwise the
                // button is hidden.
                if (vip != null && vip.getStatus() != 1 && vip.getPlatformVipId() > 0 && vip.getCompanyId() > 0) {
                    ivVip.setBackgroundResource(R.drawable.shape_bg_white_r18);
                    ivVip.setVisibility(View.VISIBLE);
                    ivVip.setText("成为会员");
                } else {
                    ivVip.setVisibility(View.GONE);
                }
                ivVip.setTextColor(getResources().getColor(R.color.theme_color));
                layoutAvator.setImageDrawable(null);
                rootLayout.setBackgroundColor(requireActivity().getResources().getColor(R.color.bg_color_f4f4f4));
                lightingAnimationView.setVisibility(View.GONE);
                layoutVip.setVisibility(View.GONE);
                ivVipFlag.setVisibility(View.GONE);
                ivVipFlag2.setVisibility(View.GONE);
            }
            ivKf.setVisibility(View.VISIBLE);
            ivKfV1.setVisibility(View.VISIBLE);
            tvKfV1.setVisibility(View.VISIBLE);
            ivSetting.setVisibility(View.VISIBLE);
            ivSettingV1.setVisibility(View.VISIBLE);
            tvSettingV1.setVisibility(View.VISIBLE);
            llTopName.setVisibility(View.VISIBLE);
            clTitleBarRight.setBackgroundColor(getResources().getColor(R.color.white));

            // Glide loads from the application context into all three avatar views, falling back
            // to the default image when loading fails. With no head image URL, the avatars keep
            // whatever decorateUserCenter loaded.
            if (!TextUtils.isEmpty(user.getHeadImg())) {

                Glide.with(App.getAppContext()).load(user.getHeadImg()).error(R.mipmap.img_default_company).into(ivHeadImg);
                Glide.with(App.getAppContext()).load(user.getHeadImg()).error(R.mipmap.img_default_company).into(ivHeadImgMiddle);
                Glide.with(App.getAppContext()).load(user.getHeadImg()).error(R.mipmap.img_default_company).into(ivHeadImgTop);

            }
            // Both balance views show the same total of account amounts divided by 100. For
            // example, a sum of 1000 becomes 10.00 after formatting.
            int totalBalanceFen = sumAccountBalances();
            if (balanceView != null) {
                balanceView.setFontChange(true);
                balanceView.setAmount(MiscUtils.formatMoney(totalBalanceFen / 100f),"");
            }
            // The text colour is set again here from the VIP state, so it holds even though
            // balanceView and tvBalanceV2 are written after the VIP styling above.
            if (tvBalanceV2 != null) {
                if (UserDataUtils.isVip()) {
                    tvBalanceV2.setTextColor(Color.parseColor("#C58C40"));
                } else {
                    tvBalanceV2.setTextColor(Color.parseColor("#333333"));
                }

                tvBalanceV2.setFontChange(true);
                tvBalanceV2.setAmount(MiscUtils.formatMoney(totalBalanceFen / 100f), UserDataUtils.getSessionId());
            }
            // The company name comes from UserDataUtils first and falls back to the user record.
            // When both are blank, all three company labels are hidden.
            if (StringHelper.isNotBlank(UserDataUtils.getCompanyName())) {
                tvPhone.setVisibility(View.VISIBLE);
                tvPhone.setText(UserDataUtils.getCompanyName());
                tvTopPhone.setVisibility(View.VISIBLE);
                tvTopPhone.setText(UserDataUtils.getCompanyName());
                tvPhoneMiddle.setVisibility(View.VISIBLE);
                tvPhoneMiddle.setText(UserDataUtils.getCompanyName());
            } else {
                if (StringHelper.isNotBlank(user.getCompanyName())) {
                    tvPhone.setText(user.getCompanyName());
                    tvPhone.setVisibility(View.VISIBLE);
                    tvTopPhone.setVisibility(View.VISIBLE);
                    tvTopPhone.setText(user.getCompanyName());
                    tvPhoneMiddle.setVisibility(View.VISIBLE);
                    tvPhoneMiddle.setText(user.getCompanyName());
                } else {
                    tvTopPhone.setVisibility(View.GONE);
                    tvPhone.setVisibility(View.GONE);
                    tvPhoneMiddle.setVisibility(View.GONE);
                }
            }
            // With no nickname, a secret account shows the decrypted account. Otherwise the phone
            // number is masked to its first three and last four digits, so 12345678901 becomes
            // "用户_123****8901".
            if (TextUtils.isEmpty(user.getNickName())) {
                if (user.getIsSecret() == 1) {
                    tvName.setText("用户_" + user.getDecryptionAccount());
                    tvTopName.setText("用户_" + user.getDecryptionAccount());
                } else {
                    tvName.setText("用户_" + user.getTelephone().substring(0, 3) + "****" + user.getTelephone().substring(user.getTelephone().length() - 4));
                    tvNameMiddle.setText("用户_" + user.getTelephone().substring(0, 3) + "****" + user.getTelephone().substring(user.getTelephone().length() - 4));
                    tvTopName.setText("用户_" + user.getTelephone().substring(0, 3) + "****" + user.getTelephone().substring(user.getTelephone().length() - 4));
                }
            } else {
                tvName.setText(user.getNickName());
                tvNameMiddle.setText(user.getNickName());
                tvTopName.setText(user.getNickName());
            }
            // The three requests answer in onOrderUrl, onCouponList and onUserAccountNo. The
            // account query asks for equity, gift voucher, deduction and red envelope figures
            // together.
            goodGroupPresenter.getOrderUrl();
            couponPresenter.getMyCouponList(1, 1, 0);
            QueryUserAccount q = new QueryUserAccount();
            q.setQueryEquity(true);
            q.setQueryGiftVoucher(true);
            q.setQueryDeduction(true);
            q.setQueryRedEnvelope(true);
            userAccountNoPresenter.netAccountNoInfo(q);

        } else {
            // Logged-out styling mirrors the non-VIP branch. The equity section also stays hidden
            // while the special star layout is active.
            rlBalanceV2Bg.setBackgroundResource(R.drawable.shape_bg_red_r8);
            tvBalanceV2.setTextColor(Color.parseColor("#333333"));
            bgView.setVisibility(View.VISIBLE);
            bgViewVip.setVisibility(View.GONE);
            ivVip.setVisibility(View.GONE);
            layoutAvator.setImageDrawable(null);
            rootLayout.setBackgroundColor(requireActivity().getResources().getColor(R.color.bg_color_f4f4f4));
            lightingAnimationView.setVisibility(View.GONE);
            layoutVip.setVisibility(View.GONE);
            ivVipFlag.setVisibility(View.GONE);
            ivVipFlag2.setVisibility(View.GONE);
            if (hasSpecialStar) {
                llMyEquity.setVisibility(View.GONE);
            } else {
                llMyEquity.setVisibility(View.VISIBLE);
                llMyEquity.setBackground(null);
            }


            ivKf.setVisibility(View.VISIBLE);
            ivKfV1.setVisibility(View.VISIBLE);
            tvKfV1.setVisibility(View.VISIBLE);
            ivSetting.setVisibility(View.VISIBLE);
            ivSettingV1.setVisibility(View.VISIBLE);
            tvSettingV1.setVisibility(View.VISIBLE);
            Glide.with(App.getAppContext()).load(R.mipmap.icon_head_pic).into(ivHeadImg);
            Glide.with(App.getAppContext()).load(R.mipmap.icon_head_pic).into(ivHeadImgMiddle);
            Glide.with(App.getAppContext()).load(R.mipmap.icon_head_pic).into(ivHeadImgTop);
            // Every balance and count field that a tile has captured is replaced with "**". Fields
            // whose tile was never bound are still null and are skipped.
            if (balanceView != null) {
                balanceView.setAmount("**","");
            }
            if (tvBalanceV2 != null) {
                tvBalanceV2.setAmount("**", "");
            }
            if (equityCountText != null) {
                equityCountText.setText("**");
            }
            if (couponCountText != null) {
                couponCountText.setText("**");
            }
            if (redBagAmountText != null) {
                redBagAmountText.setText("**");
            }
            if (giftCardCountText != null) {
                giftCardCountText.setText("**");
            }
            if (reduceBalanceText != null) {
                reduceBalanceText.setText("**");
            }

            tvName.setText("请登录");
            tvPhone.setVisibility(View.GONE);
            tvTopName.setText("请登录");
            tvTopPhone.setVisibility(View.GONE);
            tvNameMiddle.setText("请登录");
            tvPhoneMiddle.setVisibility(View.GONE);

            // The counts are reset by fixed index, which relies on initOrderItems having added
            // exactly four items.
            if (ListUtils.isNotEmpty(orderItems) && orderAdapter != null) {
                orderItems.get(0).count = "0";
                orderItems.get(1).count = "0";
                orderItems.get(2).count = "0";
                orderItems.get(3).count = "0";
                orderAdapter.notifyDataSetChanged();
            }
            // Alpha 0 hides the right title bar until the next scroll event recomputes it in
            // onScrollChanged.
            clTitleBarRight.setBackgroundColor(requireActivity().getResources().getColor(R.color.white));
            clTitleBarRight.setAlpha(0f);
        }
    }

    /**
     * Sums the amounts of all user accounts across every funding type from UserDataUtils. Only
     * medium types 1 and 2 count, and any other medium type is left out. For example, accounts of
     * (medium 1, item type 1, 500), (medium 1, item type 2, 300), (medium 2, 200) and (medium 3,
     * 999) give 500 + 300 + 200 = 1000.
     */
    private static int sumAccountBalances() {
        int totalBalanceFen = 0;
        int mAmount = 0;
        int eComponent = 0;
        List<AccountFundingTypes> accountFundingTypes = UserDataUtils.getAccountFundingTypes();
        if (ListUtils.isNotEmpty(accountFundingTypes)) {
            for (AccountFundingTypes type : accountFundingTypes) {
                List<AccountFundingTypes.UserAccount> accounts =
                        type.getUserAccounts();
                if (ListUtils.isNotEmpty(accounts)) {
                    for (AccountFundingTypes.UserAccount account : accounts) {
                        if (account.getItemMediumType() == 1) {
                            if (account.getAccountItemType() == 1) {
                                eComponent += account.getAmount();
                            } else {
                                totalBalanceFen += account.getAmount();
                            }
                        } else if (account.getItemMediumType() == 2) {
                            //物理卡
                            if (ListUtils.isNotEmpty(account.getPhysicalCardNo())) {
                                int count = account.getPhysicalCardNo().size();
                            }
                            mAmount += account.getAmount();
                        }
                    }
                }
            }
        }
        // The medium-type-1 amounts with account item type 1 and the medium-type-2 amounts are
        // kept in separate counters, then added to the rest at the end.
        totalBalanceFen += eComponent;
        totalBalanceFen += mAmount;
        return totalBalanceFen;
    }

    @Override
    public void onLoadFailed() {
    }

    @Override
    public void onCouponList(CouponList couponList) {
        // stateNum is cached so that onUserAccountNo can write the coupon total again after a
        // rebuild of the special star layout has replaced couponCountText. When no tile has
        // captured the field yet, the count is only cached.
        stateNum = couponList.getStateNum();
        if (stateNum != null && couponCountText != null) {
            couponCountText.setText(String.valueOf(stateNum.getAll()));
        } else {
            if (couponCountText != null) {
                couponCountText.setText("0");
            }
        }
    }

    CouponList.StateNumDTO stateNum;
    /**
     * Last red-envelope balance from onUserAccountNo. onRedBagClick passes it to
     * RedBagInfoActivity, and it stays 0 until a response with a red envelope arrives.
     */
    int rpAmount;
    OrderUrl orderUrl;

    @Override
    public void onUserAccountNo(UserAccountNo userAccountNo) {
        this.accountNo = userAccountNo;
        // The early path covers no decoration yet, no special star link, or no enabled menus. The
        // tiles are filled as they stand, without filtering or rebuilding.
        if (userCenter == null || !hasSpecialStar || enabledMenus.isEmpty()) {
            if (userAccountNo.equity != null) {

                // The equity count is the sum of the cultural-tourism and health available counts.
                // For example, 2 and 3 show as "5".
                int codeNum = userAccountNo.equity.culturalTourismAvailableCount + userAccountNo.equity.healthAvailableCount;
                if (equityCountText != null) {
                    equityCountText.setText(String.valueOf(codeNum));
                }
            } else {
                if (equityCountText != null) {
                    equityCountText.setText("0");
                }
            }
            if (userAccountNo.deduction != null) {
                if (reduceBalanceText != null) {
                    reduceBalanceText.setText(MiscUtils.formatMoney(userAccountNo.deduction.availableBalance / 100f));
                }
            } else {
                if (reduceBalanceText != null) {
                    reduceBalanceText.setText("0.00");
                }
            }
            if (userAccountNo.redEnvelope != null) {
                rpAmount = userAccountNo.redEnvelope.availableBalance;
                if (redBagAmountText != null) {
                    redBagAmountText.setText(AmountUnitView.decimalSpan(MiscUtils.formatMoney(rpAmount / 100f)));
                }
                // The red envelope balance is also saved in PrefsHelper under "redBagRpAmount".
                PrefsHelper.getInstance().putInt("redBagRpAmount", rpAmount);
            } else {
                if (redBagAmountText != null) {
                    redBagAmountText.setText("0.00");
                }
            }
            if (userAccountNo.giftVoucher != null) {
                int giftVoucherCount = userAccountNo.giftVoucher.availableCount;
                if (giftCardCountText != null) {
                    giftCardCountText.setText(String.valueOf(giftVoucherCount));
                }
            } else {
                if (giftCardCountText != null) {
                    giftCardCountText.setText("0");
                }
            }
            return;
        }
        // Filtering must come before showSpecialStarLayout, because that method binds tiles from
        // enabledMenus and recaptures the text fields written below.
        enabledMenus = filterAccountMenus(userAccountNo);
        showSpecialStarLayout();
        if (userAccountNo.equity != null) {

            int codeNum = userAccountNo.equity.culturalTourismAvailableCount + userAccountNo.equity.healthAvailableCount;
            if (equityCountText != null) {
                equityCountText.setText(String.valueOf(codeNum));
            }
        } else {
            if (equityCountText != null) {
                equityCountText.setText("0");
            }
        }
        if (userAccountNo.deduction != null) {
            if (reduceBalanceText != null) {
                reduceBalanceText.setText(MiscUtils.formatMoney(userAccountNo.deduction.availableBalance / 100f));
            }

        } else {
            if (reduceBalanceText != null) {
                reduceBalanceText.setText("0.00");
            }
        }
        if (userAccountNo.redEnvelope != null) {
            rpAmount = userAccountNo.redEnvelope.availableBalance;
            if (redBagAmountText != null) {
                redBagAmountText.setText(AmountUnitView.decimalSpan(MiscUtils.formatMoney(rpAmount / 100f)));
            }
            PrefsHelper.getInstance().putInt("redBagRpAmount", rpAmount);
        } else {
            if (redBagAmountText != null) {
                redBagAmountText.setText("0.00");
            }
        }
        if (userAccountNo.giftVoucher != null) {
            int giftVoucherCount = userAccountNo.giftVoucher.availableCount;
            if (giftCardCountText != null) {
                giftCardCountText.setText(String.valueOf(giftVoucherCount));
            }
        } else {
            if (giftCardCountText != null) {
                giftCardCountText.setText("0");
            }
        }
        // couponCountText may now point at a newly bound tile, so the coupon total cached by
        // onCouponList is written again. Without a cached value the tile keeps its old text.
        if (stateNum != null) {
            if (couponCountText != null) {
                couponCountText.setText(String.valueOf(stateNum.getAll()));
            }
        }
    }

    /**
     * 抵扣金、权益、礼品券没有可用余额或数量时不显示，其余菜单保留
     */
    private List<UserCenter.Data> filterAccountMenus(UserAccountNo userAccountNo) {
        // Keeps every menu except three that depend on the account response. For example, with a
        // deduction balance of 0, equity counts of 1 and 0, and no gift voucher object, the result
        // drops "deduction" and "rights" but keeps "equity" and every other id.
        List<UserCenter.Data> filtered = new ArrayList<>();
        for (UserCenter.Data data : enabledMenus) {
            String id = data.getId();
            if ("deduction".equals(id)) {
                UserAccountNo.Deduction deduction = userAccountNo.deduction;
                if (deduction != null && deduction.availableBalance > 0) {
                    filtered.add(data);
                }
                continue;
            }
            if ("equity".equals(id)) {
                UserAccountNo.Equity equity = userAccountNo.equity;
                if (equity != null && equity.healthAvailableCount + equity.culturalTourismAvailableCount > 0) {
                    filtered.add(data);
                }
                continue;
            }
            if ("rights".equals(id)) {
                UserAccountNo.GiftVoucher giftVoucher = userAccountNo.giftVoucher;
                if (giftVoucher != null && giftVoucher.availableCount > 0) {
                    filtered.add(data);
                }
                continue;
            }
            filtered.add(data);
        }
        return filtered;
    }

    @Override
    public void onGoodGroupTemp(GoodGroupTemp goodGroupTemp) {
    }

    @Override
    public void onOrderUrl(OrderUrl orderUrl) {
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
    public void onHomeCouponNotify(HomeCouponNotify goodGroupTemp) {
    }

    @Override
    public void onSaasUrl(SaasUrl goodGroupTemp) {

    }

    View equityViewV1, redBagViewV1, couponViewV1, reduceViewV1, giftCardViewV1, amountViewV1;
    View equityViewV2;
    View redBagViewV2;
    View couponViewV2;
    View reduceViewV2;
    View giftCardViewV2;

    @Override
    public void onDecorateResult(DecorateResult decorateResult) {
        // userCenter is set here before decorateUserCenter runs, so onResume and onHiddenChanged
        // stop returning early from now on.
        userCenter = decorateResult.getUserCenter();
        // Codes not loaded yet start again from page 1. Codes already loaded keep their page, so a
        // refetch does not make the next load-more ask for page 1 again.
        if (!MMKV.defaultMMKV().getString("homeSelectionCodes","").equals(lastSelectionCodes)) pageNum=1;
        decorateUserCenter(userCenter);
    }

    /**
     * Applies a decoration model to the whole screen, header first, then the account tiles, order
     * section, service grid and equity section. It ends with updateUserView, which reads state set
     * in the earlier steps, such as hasSpecialStar and the captured tile texts. A null model only
     * clears userCenter and returns.
     */
    public void decorateUserCenter(UserCenter userCenterDto) {

        userCenter = userCenterDto;
        Log.i("MyFragment", "decorateUserCenter: ");
        if (userCenter == null) return;
        UserCenter.Header header = userCenter.getHeader();
        UserCenter.Header.BG bg = header.getBg();
        //背景
        if (bg != null && bg.getData() != null) {
            String bgType = bg.getData().getBgType();
            //这里判断 bgType 是否为空，若为空，判断icon是否为空，否则判断bgType是否为IMG，为图片背景，若是GRADIENT为渐变背景
            if (StringHelper.isNotBlank(bgType)) {
                if (bgType.equals("IMG")) {
                    imageBackground = true;
                } else if (bgType.equals("GRADIENT")) {
                    imageBackground = false;
                }

            } else {
                if (StringHelper.isNotBlank(bg.getData().getIcon())) {
                    imageBackground = true;
                }
            }

        }
        //客服
        UserCenter.Header.CustomerIcon customerIcon = header.getCustomerIcon();

        // For VIP users fixed local icons replace the decorated ones. Otherwise Glide loads the
        // decorated icon and falls back to the local one if loading fails.
        if (UserDataUtils.isVip()) {
            Glide.with(App.getAppContext()).load(R.mipmap.ic_kf_black).into(ivKf);
            Glide.with(App.getAppContext()).load(R.mipmap.ic_kefu).into(ivKfV1);
        } else {
            Glide.with(App.getAppContext()).load(customerIcon.getData().getIcon()).error(R.mipmap.ic_kefu).into(ivKf);
            Glide.with(App.getAppContext()).load(customerIcon.getData().getIcon()).error(R.mipmap.ic_kefu).into(ivKfV1);
        }


        // The title bar icon is gated by the bar's fade in onCustomerIconClick. The V1 row entry
        // opens the same link without that check.
        ivKf.setOnClickListener(v -> onCustomerIconClick(customerIcon, v));
        llKfV1.setOnClickListener(v -> onCustomerIconClickV1(customerIcon, v));
        //设置
        UserCenter.Header.SetIcon setIcon = header.getSetIcon();
        if (UserDataUtils.isVip()) {
            Glide.with(App.getAppContext()).load(R.mipmap.ic_setting_black).into(ivSetting);
            Glide.with(App.getAppContext()).load(R.mipmap.ic_setting).into(ivSettingV1);
        } else {
            Glide.with(App.getAppContext()).load(setIcon.getData().getIcon()).error(R.mipmap.ic_setting).into(ivSetting);
            Glide.with(App.getAppContext()).load(setIcon.getData().getIcon()).error(R.mipmap.ic_setting).into(ivSettingV1);
        }

        ivSetting.setOnClickListener(v -> onSetIconClick(setIcon, v));
        llSettingV1.setOnClickListener(v -> onSetIconClickV1(setIcon, v));

        if (bg != null && bg.getData() != null) {
            bgView.setVisibility(View.VISIBLE);
            bgViewMiddle.setVisibility(View.GONE);
            // A gradient is drawn only when the type is GRADIENT and both the middle and end
            // colours are present. The background then takes 37% of the screen height, so 2400 px
            // gives 888 px, and the root takes the end colour. Any other case shows the icon image
            // at 175 dp height.
            if (bg.getData().getBgType() != null && bg.getData().getBgType().equals("GRADIENT")
                    && StringHelper.isNotBlank(bg.getData().getGradientMiddle()) && StringHelper.isNotBlank(bg.getData().getGradientEnd())) {
                String color2 = bg.getData().getGradientMiddle();
                bgView.setImageDrawable(null);
                Drawable drawable = UiUtils.createGradientDrawable(getActivity(), Color.parseColor(bg.getData().getGradientStart()), Color.parseColor(color2), Color.parseColor(bg.getData().getGradientEnd()), 0, 0);
                bgView.setBackground(drawable);
                bgView.getLayoutParams().height = (int) (UiUtils.getScreenHeight() * 0.37);
                if (StringHelper.isNotBlank(bg.getData().getGradientEnd())) {
                    rootLayout.setBackgroundColor(Color.parseColor(bg.getData().getGradientEnd()));
                }
            } else {
                bgView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dp2px(175)));
                Glide.with(App.getAppContext()).load(bg.getData().getIcon()).into(bgView);
            }
        }
        //用户名、公司名
        UserCenter.Header.UserName userName = header.getUserName();
        UserCenter.Header.CompanyName companyName = header.getCompanyName();
        // VIP users get white text on the name, company and V1 row labels. Otherwise each colour
        // is applied only when the decoration supplies one, and the current colour is kept when it
        // does not.
        if (UserDataUtils.isVip()) {
            tvName.setTextColor(requireActivity().getResources().getColor(R.color.white));
            tvNameMiddle.setTextColor(requireActivity().getResources().getColor(R.color.white));
            tvPhone.setTextColor(requireActivity().getResources().getColor(R.color.white));
            tvPhoneMiddle.setTextColor(requireActivity().getResources().getColor(R.color.white));
            tvKfV1.setTextColor(requireActivity().getResources().getColor(R.color.white));
            tvSettingV1.setTextColor(requireActivity().getResources().getColor(R.color.white));
        } else {
            if (userName != null && userName.getData() != null && StringHelper.isNotBlank(userName.getData().getColor())) {
                tvName.setTextColor(Color.parseColor(userName.getData().getColor()));
                tvNameMiddle.setTextColor(Color.parseColor(userName.getData().getColor()));
            }
            if (companyName != null && companyName.getData() != null && StringHelper.isNotBlank(companyName.getData().getColor())) {
                tvPhone.setTextColor(Color.parseColor(companyName.getData().getColor()));
                tvPhoneMiddle.setTextColor(Color.parseColor(companyName.getData().getColor()));
                tvKfV1.setTextColor(Color.parseColor(companyName.getData().getColor()));
                tvSettingV1.setTextColor(Color.parseColor(companyName.getData().getColor()));
            }
        }

        //用户头像
        UserCenter.Header.Photo photo = header.getPhoto();
        String iconUrl = photo.getData().getIcon();
        // The avatar URL is stored under "photoUrl", where openMemberBill reads it to build its
        // request parameters.
        PrefsHelper.getInstance().putString("photoUrl", iconUrl);
        Glide.with(getActivity()).load(iconUrl)
                .error(R.mipmap.img_default_company)
                .into(ivHeadImg);
        Glide.with(getActivity()).load(iconUrl)
                .error(R.mipmap.img_default_company)
                .into(ivHeadImgMiddle);
        Glide.with(getActivity()).load(iconUrl)
                .error(R.mipmap.img_default_company)
                .into(ivHeadImgTop);
        // isSimplifiedLayout returns false, so this block runs for every model. An align of "left"
        // shows the left header and background, "center" shows the middle ones, and any other
        // value leaves their visibility as it was.
        if (!isSimplifiedLayout()) {
            bgViewVip.setVisibility(View.GONE);
            if (photo.getData().getAlign() != null && StringHelper.isNotBlank(photo.getData().getAlign())) {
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




        //账户区域
        accountInfo = header.getAccountInfo();
        // The tile layout is chosen after imageBackground and the header views are settled,
        // because updateInfoLayout depends on both.
        updateInfoLayout();
        UserCenter.Order order = userCenter.getOrder();
        if (order != null) {
            tvOrderName.setText(order.getName());
            if (order.isVisible()) {
                layoutOrder.setVisibility(View.VISIBLE);
            } else {
                layoutOrder.setVisibility(View.GONE);
            }
        }

        //服务区域
        filterServiceMenus();
        //权益区域
        UserCenter.Service equity = userCenter.getEquity();
        // firstEquityData is cleared on each call, so bindEquitySection draws the layout5 card
        // only from the current model.
        firstEquityData = null;
        if (hasSpecialStar) {
            llMyEquity.setVisibility(View.GONE);
        } else {
        if (userCenter.getEquity() != null && userCenter.getEquity().isVisible()) {
            if (equity.getMenus() != null) {
                if (ListUtils.isNotEmpty(equity.getMenus().getData())) {
                    List<UserCenter.Data> mdata = equity.getMenus().getData();
                    firstEquityData = mdata.get(0);
                    layoutType = equity.getMenus().getBg() == null ? "" : equity.getMenus().getBg().getLayoutType();
                    // In layout5 for non-VIP users the first equity menu is shown in the separate
                    // card drawn by bindEquityCard, so it is removed from the grid data. VIP users
                    // keep it in the grid.
                    if (StringHelper.isNotBlank(layoutType) && layoutType.equals("layout5") && !UserDataUtils.isVip()) {
                        mdata.remove(0);
                    }
                    bindEquitySection(mdata, equity);
                } else {
                    llMyEquity.setVisibility(View.GONE);
                }
            } else {
                llMyEquity.setVisibility(View.GONE);
            }
        } else {
            llMyEquity.setVisibility(View.GONE);
        }
        }

        // The login-dependent redraw and data requests run last, after all decoration-driven
        // layout above.
        updateUserView(LoginStateUtils.isLoggedIn());
    }

    /**
     * 过滤服务区菜单：未登录或未开通充值时移除充值入口，没有授权地址时移除历史订单入口
     */
    private void filterServiceMenus() {
        // Edits the decoration's own service menu list in place and then gives that list to the
        // service adapter. Worked case for a logged-out user with no stored auth URL: [recharge,
        // historicalOrders, other] becomes [other].
        UserCenter.Service service = userCenter.getService();

        if (service != null) {
            List<UserCenter.Data> mdata = service.getMenus().getData();
            Iterator<UserCenter.Data> iterator = mdata.iterator();
            while (iterator.hasNext()) {

                UserCenter.Data data = iterator.next();
                if (data.getLink() != null) {

                    if (data.getLink() != null && data.getLink().getUrl() != null) {
                        if (data.getLink().getUrl().equals("recharge")) {
                            if (!LoginStateUtils.isLoggedIn() || UserDataUtils.getShowRecharge() != 1) {

                                iterator.remove();
                            }
                        }
                    }
                }
            }

            // An empty stored auth URL is the condition for removing the historical orders entry
            // below.
            String ygflhAuthUrl = PrefsHelper.getInstance().getString("ygflhAuthUrl");

            tvServiceName.setText(service.getTitle().getData().getName());
            if (service.isVisible()) {

                layoutService.setVisibility(View.VISIBLE);
            } else {
                layoutService.setVisibility(View.GONE);
            }
            boolean needDlete = false;

            int delete = 0;
            // This loop runs on the list left after the recharge removal; a service menu without a
            // link is skipped here, as in the loop above.
            for (int i = 0; i < mdata.size(); i++) {
                UserCenter.Data md = mdata.get(i);
                if (md.getLink() != null && md.getLink().getUrl() != null) {
                    if (md.getLink().getUrl().equals("historicalOrders")) {
                        if (TextUtils.isEmpty(ygflhAuthUrl)) {
                            needDlete = true;
                            delete = i;
                        }
                    }
                }
            }
            if (needDlete) {
                // One entry is removed, at the last index that matched, and the index is taken
                // from the list after the recharge removal.
                service.getMenus().getData().remove(delete);
            }
            serviceAdapter.setItems(mdata);
            serviceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The order tabs require login. Each position opens MiniProgramUtils with the order-list path
     * for its status, or the after-sale path for position 3, after tracking a click with the tab's
     * label.
     */
    private void onOrderTabClick(int position, MyFgitem data) {
        if (!LoginStateUtils.isLoggedIn()) {
            UiUtils.startActivity(getActivity(), LoginActivity.class);
            return;
        }
        switch (position) {
            case 0:
                //个人中心-待付款
                SensorsTracker.trackClick("other", "", "", "待付款");
                SensorsTracker.trackPageClick("待付款", "custom", TrackConstants.pageName);
                MiniProgramUtils.openMiniProgram(getActivity(), "/pages-scene/order-list/order-list?status=create");

                break;
            case 1:
                SensorsTracker.trackClick("other", "", "", "待发货");
                SensorsTracker.trackPageClick("待发货", "custom", TrackConstants.pageName);
                MiniProgramUtils.openMiniProgram(getActivity(), "/pages-scene/order-list/order-list?status=paid");
                break;
            case 2:
                //待收货
                SensorsTracker.trackClick("other", "", "", "待收货");
                SensorsTracker.trackPageClick("待收货", "custom", TrackConstants.pageName);
                MiniProgramUtils.openMiniProgram(getActivity(), "/pages-scene/order-list/order-list?status=delivered");
                break;
            case 3:
                SensorsTracker.trackClick("other", "", "", "退款/售后");
                SensorsTracker.trackPageClick("退款/售后", "custom", TrackConstants.pageName);
                MiniProgramUtils.openMiniProgram(getActivity(), "/pages-scene/after-sale/index");
                break;
        }
    }


    @SensorsDataInstrumented
    private void onAllOrderClick(View view) {
        SensorsTracker.trackClick("other", "", "", "我的订单");
        SensorsTracker.trackPageClick("我的订单", "custom", TrackConstants.pageName);
        if (!LoginStateUtils.isLoggedIn()) {
            UiUtils.startActivity(getActivity(), LoginActivity.class);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        MiniProgramUtils.openMiniProgram(getActivity(), "/pages-scene/order-list/order-list");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    /**
     * Last account response from onUserAccountNo. updateInfoLayout replays it for logged-in users
     * when the special star layout applies.
     */
    UserAccountNo accountNo;

    /**
     * 根据布局类型设置权益区的标题、列数和适配器
     */

    private void bindEquitySection(List<UserCenter.Data> menuData, UserCenter.Service equity) {
        int rows;
        if (UserDataUtils.isVip()) {
            tvEquityName.setText("我的权益");
            ivTitleBg.setVisibility(View.GONE);
            tvEquityName.setVisibility(View.VISIBLE);
            tvEquityName.setPadding(UiUtils.dp2px(5), UiUtils.dp2px(10), 0, 0);
            tvAllEquity.setVisibility(View.GONE);
        } else {
            tvAllEquity.setVisibility(View.GONE);
            if (equity.getTitle() != null && StringHelper.isNotBlank(equity.getTitle().getData().getTitleBg())) {
                Glide.with(App.getAppContext()).load(equity.getTitle().getData().getTitleBg()).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        ivTitleBg.setImageDrawable(resource);
                    }
                });
                tvEquityName.setVisibility(View.GONE);
                ivTitleBg.setVisibility(View.VISIBLE);
                if (equity.getTitle().getData().getTitleBgHeight() > 0) {
                    ivTitleBg.getLayoutParams().height = UiUtils.dp2px(equity.getTitle().getData().getTitleBgHeight());
                } else {
                    ivTitleBg.getLayoutParams().height = UiUtils.dp2px(36);
                }

            } else {
                tvEquityName.setPadding(UiUtils.dp2px(5), UiUtils.dp2px(5), 0, 0);
                tvEquityName.setText(equity.getTitle() != null ? equity.getTitle().getData().getName() : equity.getName());
                ivTitleBg.setVisibility(View.GONE);
                tvEquityName.setVisibility(View.VISIBLE);
            }
        }
        llMyEquity.setVisibility(View.VISIBLE);
        rlEEquity.setVisibility(View.GONE);
        // Column rules: layout1 to layout4 give 1 to 4 columns. layout5 gives min(size, 3) for VIP
        // users and 2 with the card for everyone else. Any other or blank type gives min(size, 3).
        // For example, two menus under an unknown type give 2 columns.
        if (isSimplifiedLayout()) {
            if (menuData.size() >= 5) {
                rows = 5;
            } else {
                rows = menuData.size();
            }
        } else {
            if (StringHelper.isNotBlank(layoutType)) {
                if (layoutType.equals("layout1")) {
                    rows = 1;
                } else if (layoutType.equals("layout2")) {
                    rows = 2;
                } else if (layoutType.equals("layout3")) {
                    rows = 3;
                } else if (layoutType.equals("layout4")) {
                    rows = 4;
                } else if (layoutType.equals("layout5")) {
                    if (UserDataUtils.isVip()) {
                        if (menuData.size() >= 3) {
                            rows = 3;
                        } else {
                            rows = menuData.size();
                        }
                    } else {
                        rlEEquity.setVisibility(View.VISIBLE);
                        rows = 2;
                    }
                } else {
                    if (menuData.size() >= 3) {
                        rows = 3;
                    } else {
                        rows = menuData.size();
                    }
                }
            } else {
                if (menuData.size() < 3) {
                    rows = menuData.size();
                } else {
                    rows = 3;
                }
            }
        }
        rvEquity.setLayoutManager(new GridLayoutManager(getActivity(), rows));
        GridLayoutManager glm = (GridLayoutManager) rvEquity.getLayoutManager();
        if (glm != null) {
            // Existing decorations are removed first, because this method runs on every decoration
            // result and the spacing would otherwise add up each time.
            for (int i = rvEquity.getItemDecorationCount() - 1; i >= 0; i--) {
                rvEquity.removeItemDecorationAt(i);
            }
        }

        // Four or more columns use 5 dp spacing with a span argument of 5, and fewer columns use
        // 10 dp with the actual column count.
        if (rows >= 4) {
            rvEquity.addItemDecoration(new GridSpacingItemDecoration(5, UiUtils.dp2px(5), false));
        } else {
            rvEquity.addItemDecoration(new GridSpacingItemDecoration(rows, UiUtils.dp2px(10), false));
        }
        // VIP users, and non-VIP users with the layout5 card, use MyEquityItemAdapter inside the
        // card. Every other case hides the card and uses MyEquityItemAdapterV1, which also
        // receives the layout type and the menu gradient.
        if (UserDataUtils.isVip()) {
            llMyEquity.setPadding(UiUtils.dp2px(3), 0, UiUtils.dp2px(3), UiUtils.dp2px(6));
            rvEquity.setPadding(UiUtils.dp2px(8), 0, UiUtils.dp2px(8), 0);
            lCardEquityCard.setVisibility(View.VISIBLE);
            MyEquityItemAdapter mAdapter1 = new MyEquityItemAdapter(getActivity());
            mAdapter1.setItems(menuData);
            rvEquity.setAdapter(mAdapter1);

        } else {
            llMyEquity.setBackground(null);
            if (firstEquityData != null && StringHelper.isNotBlank(layoutType) && layoutType.equals("layout5")) {
                rvEquity.setBackgroundResource(R.drawable.shape_bg_white);
                bindEquityCard(firstEquityData, equity.getMenus().getBg());
                llMyEquity.setPadding(UiUtils.dp2px(3), 0, UiUtils.dp2px(3), 0);
                rvEquity.setPadding(UiUtils.dp2px(8), 0, UiUtils.dp2px(8), UiUtils.dp2px(8));
                lCardEquityCard.setVisibility(View.VISIBLE);
                MyEquityItemAdapter mAdapter = new MyEquityItemAdapter(getActivity());
                mAdapter.setItems(menuData);
                rvEquity.setAdapter(mAdapter);
            } else {
                rvEquity.setBackground(null);
                llMyEquity.setPadding(UiUtils.dp2px(3), 0, UiUtils.dp2px(3), 0);
                rvEquity.setPadding(UiUtils.dp2px(0), 0, UiUtils.dp2px(0), 0);
                lCardEquityCard.setVisibility(View.GONE);
                MyEquityItemAdapterV1 mAdapter = new MyEquityItemAdapterV1(getActivity());
                mAdapter.setLayoutType(layoutType);
                mAdapter.setItems(menuData);
                mAdapter.setGradient(equity.getMenus().getBg());
                rvEquity.setAdapter(mAdapter);
            }
        }
    }

    /**
     * Fills the layout5 card from the first equity menu. The stroked gradient background is
     * applied only when all three gradient colours and the border colour are present. A tap goes
     * through onEquityMenuClick.
     */
    private void bindEquityCard(UserCenter.Data data, BGGradient gradient) {
        Glide.with(App.getAppContext())
                .load(data.getIcon()).error(R.mipmap.ic_img_load)
                .into(ivEIcon);
        tvEName.setText(data.getName());
        if (gradient != null && StringHelper.isNotBlank(gradient.getGradientStart()) && StringHelper.isNotBlank(gradient.getGradientMiddle()) && StringHelper.isNotBlank(gradient.getGradientEnd()) && StringHelper.isNotBlank(gradient.getElementBorderColor())) {
            Drawable drawable = UiUtils.createStrokedGradientDrawable(getActivity(), Color.parseColor(gradient.getGradientStart()), Color.parseColor(gradient.getGradientMiddle()), Color.parseColor(gradient.getGradientEnd()), gradient.getGradientAngle(), 10, true, Color.parseColor(gradient.getElementBorderColor()));

            rlEEquity.setBackground(drawable);
        }

        if (StringHelper.isNotBlank(data.getSubName())) {
            tvESubName.setText(data.getSubName());
        }
        rlEEquity.setOnClickListener(v -> onEquityMenuClick(data, v));

        // Only a logged-in user with a "DISCOUNT" menu fetches the remaining amount. Any other
        // case, a zero amount, or an error hides the amount and date.
        if (LoginStateUtils.isLoggedIn() && data.getType().equals("DISCOUNT")) {
            Map<String,Object> map = new HashMap<>();
            map.put("path","/platform/marketing/h5/marketing/rights/money");
            map.put("httpMethod","POST");
            String wrapper = RequestUtil.buildRequestWithMap(531,map);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), wrapper.toString());
            ApiClient.getInstance().getApiService()
                    .getMarketRemainAmount(requestBody)
                    .map(new ResponseMapper<>())
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new CallbackObserver<MarketRemainAmount>(new ResultCallback<MarketRemainAmount>() {
                        @Override
                        public void beforeRequest(Disposable disposable) {

                        }

                        @Override
                        public void onSuccess(MarketRemainAmount marketRemainAmount) {
                            if (marketRemainAmount != null && marketRemainAmount.getRemainingAmount() > 0) {
                                int rpAmount = marketRemainAmount.getRemainingAmount();
                                // The remaining amount is divided by 100, so 2550 shows as 25.50
                                // after formatting. The expiry date appears only when the response
                                // includes one.
                                tvEAmount.setText(MiscUtils.formatMoney(rpAmount / 100f));

                                tvEAmount.setVisibility(View.VISIBLE);
                                if (StringHelper.isNotBlank(marketRemainAmount.getExpireTime()) && marketRemainAmount.getRemainingAmount() > 0) {
                                    tvEDate.setVisibility(View.VISIBLE);
                                    tvEDate.setText(marketRemainAmount.getExpireTime() + "到期");
                                } else {
                                    tvEDate.setVisibility(View.GONE);
                                }

                            } else {
                                tvEAmount.setText("");
                                tvEAmount.setVisibility(View.GONE);
                                tvEDate.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onError(String message) {
                            tvEAmount.setText("");
                            tvEAmount.setVisibility(View.GONE);
                            tvEDate.setVisibility(View.GONE);
                        }
                    }));
        } else {
            tvEAmount.setText("");
            tvEAmount.setVisibility(View.GONE);
            tvEDate.setVisibility(View.GONE);
        }
    }

    @SensorsDataInstrumented
    private void onEquityMenuClick(UserCenter.Data data, View view) {
        if (!LoginStateUtils.isLoggedIn()) {
            UiUtils.startActivity(getActivity(), LoginActivity.class);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if (data.getLink() == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        HomeItemDat homeItemDat = new HomeItemDat();
        String hrefUrl = data.getLink().getUrl();
        String jumpType = String.valueOf(data.getLink().getType());
        if (data.getLink() != null && data.getLink().getApp() != null) {
            HomeItemDat.AggregateLink aggregateLink = new HomeItemDat.AggregateLink();
            HomeItemDat.AggregateLink.AggregateLinkItem item = new HomeItemDat.AggregateLink.AggregateLinkItem();
            item.setApp(data.getLink().getApp());
            aggregateLink.setContent(item);
            homeItemDat.setAggregateLink(aggregateLink);
        }
        SensorsTracker.trackClick("other", String.valueOf(data.getLink().getType()), data.getLink().getUrl(), data.getName());
        SensorsTracker.trackPageClick(data.getName(), "custom", TrackConstants.pageName);
        homeItemDat.setHrefUrl(hrefUrl);
        if (StringHelper.isNullOrEmpty(hrefUrl)) {
            homeItemDat.setHrefUrl(String.valueOf(data.getLink().getValue()));
        }
        homeItemDat.setJumpType(jumpType);
        if (StringHelper.isNotBlank(data.getLink().getUniPath())) {
            homeItemDat.setJumpType("3");
            HomeItemDat.ShopSet shopSet = new HomeItemDat.ShopSet();
            shopSet.setUniPath(data.getLink().getUniPath());
            homeItemDat.setShopSet(shopSet);
        }
        JumpRouter.handleJump(getActivity(), homeItemDat);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Constant false, so the simplified branches in bindEquitySection are not taken and the align
     * block in decorateUserCenter runs.
     */
    private boolean isSimplifiedLayout() {
        return false;
    }

    @SensorsDataInstrumented
    private void onCustomerIconClick(UserCenter.Header.CustomerIcon icon, View view) {
        if (clTitleBarRight.getAlpha() < 0.2) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        HomeItemDat homeItemDat = new HomeItemDat();
        String hrefUrl = icon.getData().getLink().getUrl();
        String jumpType = String.valueOf(icon.getData().getLink().getType());
        homeItemDat.setHrefUrl(hrefUrl);
        homeItemDat.setJumpType(jumpType);
        JumpRouter.handleJump(getActivity(), homeItemDat);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCustomerIconClickV1(UserCenter.Header.CustomerIcon icon, View view) {
        HomeItemDat homeItemDat = new HomeItemDat();
        String hrefUrl = icon.getData().getLink().getUrl();
        String jumpType = String.valueOf(icon.getData().getLink().getType());
        homeItemDat.setHrefUrl(hrefUrl);
        homeItemDat.setJumpType(jumpType);
        JumpRouter.handleJump(getActivity(), homeItemDat);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onSetIconClick(UserCenter.Header.SetIcon icon, View view) {
        if (clTitleBarRight.getAlpha() < 0.2) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        HomeItemDat homeItemDat = new HomeItemDat();
        String hrefUrl = icon.getData().getLink().getUrl();
        String jumpType = String.valueOf(icon.getData().getLink().getType());
        homeItemDat.setHrefUrl(hrefUrl);
        homeItemDat.setJumpType(jumpType);
        SensorsTracker.trackClick("other", "", "", "设置");
        SensorsTracker.trackPageClick("设置", "custom", TrackConstants.pageName);
        JumpRouter.handleJump(getActivity(), homeItemDat);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onSpecialStarClick(UserCenter.Header.SpecialStarLink link, View view) {
        UserCenter.Data data = link.getData();
        HomeItemDat homeItemDat = new HomeItemDat();
        String jumpType = data.getType();
        String hrefUrl = String.valueOf(data.getValue());
        homeItemDat.setJumpType(jumpType);
        homeItemDat.setHrefUrl(hrefUrl);
        JumpRouter.handleJump(getActivity(), homeItemDat);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onSetIconClickV1(UserCenter.Header.SetIcon icon, View view) {
        HomeItemDat homeItemDat = new HomeItemDat();
        String hrefUrl = icon.getData().getLink().getUrl();
        String jumpType = String.valueOf(icon.getData().getLink().getType());
        homeItemDat.setHrefUrl(hrefUrl);
        homeItemDat.setJumpType(jumpType);
        SensorsTracker.trackClick("other", "", "", "设置");
        SensorsTracker.trackPageClick("设置", "custom", TrackConstants.pageName);
        JumpRouter.handleJump(getActivity(), homeItemDat);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    /**
     * Holds the six tile views of one style so that bindEquityMenus can map menu ids onto them.
     * assetView may be null, as in showSpecialStarLayout, and the asset menus are then not
     * offered.
     */
    private static class EquityViewSet {
        final View assetView;
        final View equityView;
        final View redBagView;
        final View couponView;
        final View deductionView;
        final View rightsView;

        EquityViewSet(View assetView, View equityView, View redBagView, View couponView, View deductionView, View rightsView) {
            this.assetView = assetView;
            this.equityView = equityView;
            this.redBagView = redBagView;
            this.couponView = couponView;
            this.deductionView = deductionView;
            this.rightsView = rightsView;
        }
    }

    /**
     * recyclerViewInfo holds tiles for image backgrounds and VIP users, and V1 holds them
     * otherwise. V2 is shown for the special star layout, whose tiles are bound into V3.
     */
    @BindView(R.id.layout_info)
    LinearLayout recyclerViewInfo;
    @BindView(R.id.layout_info_v1)
    LinearLayout recyclerViewInfoV1;
    @BindView(R.id.layout_info_v2)
    LinearLayout recyclerViewInfoV2;
    @BindView(R.id.layout_info_v3)
    LinearLayout recyclerViewInfoV3;

    /**
     * infoContainer and currentViewSet record the container and tile set that updateInfoLayout
     * last bound in the non-special layouts.
     */
    LinearLayout infoContainer;
    /**
     * True when the header's special star link has data and a non-blank image URL. It selects the
     * special star tile layout and hides the equity section.
     */
    boolean hasSpecialStar;
    EquityViewSet currentViewSet;
    @BindView(R.id.ll_balance2)
    LinearLayout llBalance2;
    /**
     * reduceData and equityData are captured by bindEquityMenus, so openReduceLink and
     * openEquityLink use the menu entry from the latest binding.
     */
    UserCenter.Data reduceData;
    UserCenter.Data equityData;
    /**
     * Rebuilds enabledMenus from the account info and binds the tiles into one of three layouts.
     * If the account info has no entries, enabledMenus keeps its previous contents. In the special
     * star case, a cached account response is replayed for logged-in users so the menus get
     * filtered. Otherwise the unfiltered special layout is shown.
     */
    private void updateInfoLayout() {

        if (ListUtils.isNotEmpty(accountInfo.getData())) {
            List<UserCenter.Data> enabledList = new ArrayList<>();
            for (UserCenter.Data data : accountInfo.getData()) {
                if (data.isEnabled()) {
                    enabledList.add(data);
                }
            }
            enabledMenus = enabledList;
        }

        UserCenter.Header.SpecialStarLink specialStarLink = userCenter.getHeader().getSpecialStarLink();
        hasSpecialStar = specialStarLink != null && specialStarLink.getData() != null && specialStarLink.getImage() != null && StringHelper.isNotBlank(specialStarLink.getImage().getUrl());
        if (hasSpecialStar) {
            if (accountNo != null && LoginStateUtils.isLoggedIn()) {
                onUserAccountNo(accountNo);
            } else {
                showSpecialStarLayout();
            }
        } else if (imageBackground || UserDataUtils.isVip()) {
            // Image-background or VIP layouts use the plain container with 10 dp side margins.
            // Non-VIP users also get a 10 dp top margin.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) recyclerViewInfo.getLayoutParams();
            if (UserDataUtils.isVip()) {
                marginLayoutParams.setMargins(UiUtils.dp2px(10), 0, UiUtils.dp2px(10), 0);
            } else {
                marginLayoutParams.setMargins(UiUtils.dp2px(10), UiUtils.dp2px(10), UiUtils.dp2px(10), 0);
            }
            recyclerViewInfo.setVisibility(View.VISIBLE);
            recyclerViewInfoV1.setVisibility(View.GONE);
            recyclerViewInfoV2.setVisibility(View.GONE);
        } else {
            recyclerViewInfo.setVisibility(View.GONE);
            recyclerViewInfoV1.setVisibility(View.VISIBLE);
            recyclerViewInfoV2.setVisibility(View.GONE);
        }

        // Binding is skipped while V2 is visible, so the special star tiles set up above are not
        // overwritten by the plain or V1 tiles.
        if (recyclerViewInfoV2.getVisibility() != View.VISIBLE) {
            if (imageBackground || UserDataUtils.isVip()) {
                infoContainer = recyclerViewInfo;
                currentViewSet = new EquityViewSet(amountView, equityView, redBagView, couponView, reduceView, giftCardView);
                bindEquityMenus(recyclerViewInfo, currentViewSet, enabledMenus, 70);
            } else {
                infoContainer = recyclerViewInfoV1;
                currentViewSet = new EquityViewSet(amountViewV1, equityViewV1, redBagViewV1, couponViewV1, reduceViewV1, giftCardViewV1);
                bindEquityMenus(recyclerViewInfoV1, currentViewSet, enabledMenus, 70);
            }
        }
    }

    /**
     * Shows the special star container and loads its banner into ivEquityDes. The tiles are then
     * bound into V3 without asset tiles, because the asset view passed in is null.
     */
    private void showSpecialStarLayout() {
        recyclerViewInfoV2.setVisibility(View.VISIBLE);
        recyclerViewInfo.setVisibility(View.GONE);
        recyclerViewInfoV1.setVisibility(View.GONE);
        UserCenter.Header.SpecialStarLink specialStarLink = userCenter.getHeader().getSpecialStarLink();

        if (specialStarLink != null && specialStarLink.getData() != null && specialStarLink.getImage() != null && StringHelper.isNotBlank(specialStarLink.getImage().getUrl())) {

            Glide.with(this).load(specialStarLink.getImage().getUrl()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    ivEquityDes.setImageDrawable(resource);
                    // The banner is scaled to 46 dp height, keeping its aspect ratio. At density 3
                    // a 300 by 100 bitmap gets a height of 138 px and a width of 138 * 300 / 100 =
                    // 414 px. Drawables that are not bitmaps keep their layout size.
                    int heightDp = 46;
                    int heightPx = UiUtils.dp2px(heightDp);
                    if (resource instanceof BitmapDrawable) {
                        Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                        int originalWidth = bitmap.getWidth();
                        int originalHeight = bitmap.getHeight();
                        if (originalWidth > 0 && originalHeight > 0) {
                            int newWidth = heightPx * originalWidth / originalHeight;
                            ViewGroup.LayoutParams params = ivEquityDes.getLayoutParams();
                            params.width = newWidth;
                            params.height = heightPx;
                            ivEquityDes.setLayoutParams(params);
                        }
                    }
                }
            });
            ivEquityDes.setOnClickListener(v -> onSpecialStarClick(specialStarLink, v));
        }

        LinearLayout targetContainer = recyclerViewInfoV3;
        // Counts the menus other than the two asset ids. Four or more use the full-size tiles at
        // 70 dp, fewer use the compact V2 tiles at 40 dp.
        int nonFundCount = 0;
        for (UserCenter.Data data : enabledMenus) {
            String id = data.getId();
            if (!"myAssets".equals(id) && !"totalBenefits".equals(id)) {
                nonFundCount++;
            }
        }
        int heightDp;
        EquityViewSet viewSet;

        if (nonFundCount >= 4) {
            viewSet = new EquityViewSet(null, equityView, redBagView, couponView, reduceView, giftCardView);
            heightDp = 70;
        } else {
            viewSet = new EquityViewSet(null, equityViewV2, redBagViewV2, couponViewV2, reduceViewV2, giftCardViewV2);
            heightDp = 40;
        }
        bindEquityMenus(targetContainer, viewSet, enabledMenus, heightDp);

    }

    /**
     * Clears the container and adds one tile per enabled menu with a known id, in menu order. Each
     * tile is (screen width - 20 dp) / 4 wide with weight 1, so a 1080 px screen at density 3
     * gives 255 px. Capturing the text and data fields here is what lets the response callbacks
     * fill the right tiles.
     */
    private void bindEquityMenus(LinearLayout container, EquityViewSet viewSet, List<UserCenter.Data> enabledList, int heightDp) {
        container.setVisibility(View.VISIBLE);
        container.removeAllViews();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                (UiUtils.getScreenWidth() - UiUtils.dp2px(20)) / 4,
                UiUtils.dp2px(heightDp)
        );
        layoutParams.weight = 1;
        Map<String, MenuEntry> entries = new HashMap<>();
        if (viewSet.assetView != null) {
            // myAssets and totalBenefits share one view. If both are enabled, the later one
            // detaches it and adds it again, so it appears once, at the later position, with that
            // menu's name and click action.
            entries.put("myAssets", new MenuEntry(viewSet.assetView, R.id.tv_flag0, "福利总额", this::onAssetClick));
            entries.put("totalBenefits", new MenuEntry(viewSet.assetView, R.id.tv_flag0, "福利总额", this::onTotalBenefitsClick));
        }
        entries.put("equity", new MenuEntry(viewSet.equityView, R.id.tv_flag3, "权益", this::onEquityLinkClick));
        entries.put("redEnvelope", new MenuEntry(viewSet.redBagView, R.id.tv_flag5, "红包", this::onRedBagClick));
        entries.put("coupon", new MenuEntry(viewSet.couponView, R.id.tv_flag1, "优惠卷", this::onCouponClick));
        entries.put("deduction", new MenuEntry(viewSet.deductionView, R.id.tv_flag6, "抵扣金", this::onReduceClick));
        entries.put("rights", new MenuEntry(viewSet.rightsView, R.id.tv_flag7, "礼品券", this::onGiftCardClick));

        for (UserCenter.Data data : enabledList) {
            if (!data.isEnabled() || !entries.containsKey(data.getId())) {
                continue;
            }
            MenuEntry entry = entries.get(data.getId());
            // The same view objects are reused across containers and calls, and a view that still
            // has a parent cannot be added to another container, so it is detached first.
            if (entry.view.getParent() != null) {
                ((ViewGroup) entry.view.getParent()).removeView(entry.view);
            }
            TextView title = entry.view.findViewById(entry.titleId);
            title.setText(data.getName());


            // The switch is keyed on the fixed entry title rather than the id, so both asset ids
            // reach the "福利总额" case.
            switch (entry.title) {
                case "福利总额":
                    balanceView = entry.view.findViewById(R.id.tv_balance);
                    break;
                case "权益":
                    equityData = data;
                    equityCountText = entry.view.findViewById(R.id.tv_common_balance);
                    break;
                case "优惠卷":
                    couponCountText = entry.view.findViewById(R.id.tv_items_balance);
                    break;
                case "抵扣金":
                    reduceData = data;
                    reduceBalanceText = entry.view.findViewById(R.id.tv_reduce_balance);
                    break;
                case "礼品券":
                    giftCardCountText = entry.view.findViewById(R.id.tv_gift_card);
                    break;
                case "红包":
                    redBagAmountText = entry.view.findViewById(R.id.tv_red_bag);
                    break;
            }

            container.addView(entry.view, layoutParams);
            entry.view.setOnClickListener(v -> onMenuItemClick(entry, v));
        }
    }
    /**
     * One tile mapping: the view, the id of its title TextView, a fixed label used for tracking
     * and for the capture switch, and the action run after the login check.
     */
    private static class MenuEntry {
        final View view;
        final int titleId;
        final String title;
        final Consumer<View> action;

        MenuEntry(View view, int titleId, String title, Consumer<View> action) {
            this.view = view;
            this.titleId = titleId;
            this.title = title;
            this.action = action;
        }
    }
    @SensorsDataInstrumented
    private void onMenuItemClick(MenuEntry entry, View view) {
        SensorsTracker.trackClick("other", "", "", entry.title);
        SensorsTracker.trackPageClick(entry.title, "custom", TrackConstants.pageName);
        if (!LoginStateUtils.isLoggedIn()) {
            UiUtils.startActivity(getActivity(), LoginActivity.class);
        } else {
            entry.action.accept(view);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    @BindView(R.id.tv_kf_v1)
    TextView tvKfV1;
    @BindView(R.id.iv_kf_v1)
    ImageView ivKfV1;
    @BindView(R.id.ll_kf_v1)
    LinearLayout llKfV1;
    @BindView(R.id.ll_setting_v1)
    LinearLayout llSettingV1;
    @BindView(R.id.iv_setting_v1)
    ImageView ivSettingV1;
    @BindView(R.id.tv_setting_v1)
    TextView tvSettingV1;
    View amountViewV2;

    private void onAssetClick(View view) {
        UiUtils.startActivity(getActivity(), ElectricAccountActivity.class);
    }

    private void onTotalBenefitsClick(View view) {
        UiUtils.startActivity(getActivity(), ElectricAccountActivity.class);
    }

    private void onEquityLinkClick(View view) {
        openEquityLink();
    }

    /**
     * Passes the last red envelope balance cached by onUserAccountNo, which is 0 before any
     * response.
     */
    private void onRedBagClick(View view) {
        Intent intent = new Intent(getActivity(), RedBagInfoActivity.class);
        intent.putExtra("rpAmount", rpAmount);
        startActivity(intent);
    }

    private void onCouponClick(View view) {
        UiUtils.startActivity(getActivity(), MyCouponPagerActivity.class);
    }

    private void onReduceClick(View view) {
        openReduceLink();
    }

    private void onGiftCardClick(View view) {
        Intent intent = new Intent(getActivity(), EquityPagerActivity.class);
        intent.putExtra("equityName", giftVoucherName);
        startActivity(intent);
    }

    /**
     * Jumps to the equity tile's link, or does nothing if bindEquityMenus has not captured an
     * equity menu with a link. A non-blank uniPath forces jump type "3" as in onEquityMenuClick,
     * but there is no fallback to the link value.
     */
    private void openEquityLink() {
        if (equityData == null || equityData.getLink() == null) {
            return;
        }
        HomeItemDat homeItemDat = new HomeItemDat();
        homeItemDat.setHrefUrl(equityData.getLink().getUrl());
        homeItemDat.setJumpType(String.valueOf(equityData.getLink().getType()));
        if (StringHelper.isNotBlank(equityData.getLink().getUniPath())) {
            homeItemDat.setJumpType("3");
            HomeItemDat.ShopSet shopSet = new HomeItemDat.ShopSet();
            shopSet.setUniPath(equityData.getLink().getUniPath());
            homeItemDat.setShopSet(shopSet);
        }

        JumpRouter.handleJump(getActivity(), homeItemDat);
    }

    /**
     * Same steps as openEquityLink, applied to the deduction menu captured by bindEquityMenus.
     */
    private void openReduceLink() {
        if (reduceData == null || reduceData.getLink() == null) {
            return;
        }
        HomeItemDat homeItemDat = new HomeItemDat();
        homeItemDat.setHrefUrl(reduceData.getLink().getUrl());
        homeItemDat.setJumpType(String.valueOf(reduceData.getLink().getType()));
        if (StringHelper.isNotBlank(reduceData.getLink().getUniPath())) {
            homeItemDat.setJumpType("3");
            HomeItemDat.ShopSet shopSet = new HomeItemDat.ShopSet();
            shopSet.setUniPath(reduceData.getLink().getUniPath());
            homeItemDat.setShopSet(shopSet);
        }

        JumpRouter.handleJump(getActivity(), homeItemDat);
    }

    /**
     * Asks the server for the member bill page URL, passing the avatar URL saved by
     * decorateUserCenter. A non-blank reply opens WebActivity, and a blank reply or an error does
     * nothing.
     */
    private void openMemberBill() {
        HomeItemQuestParam homeItemQuestParam = new HomeItemQuestParam();
        homeItemQuestParam.setRedirectType("memberRights");
        HomeItemQuestParam.MemberRightsPageDTO memberRightsPageDTO = new HomeItemQuestParam.MemberRightsPageDTO();
        memberRightsPageDTO.setTag("memberBill");
        homeItemQuestParam.setMemberRightsPageDTO(memberRightsPageDTO);
        homeItemQuestParam.setParams("avatar=" + PrefsHelper.getInstance().getString("photoUrl"));
        // The object is wrapped by RequestUtil into the JSON body for getRedirectUrl, like the
        // map-based requests above but built from a typed parameter.
        String wrapper = RequestUtil.buildRequest(405, homeItemQuestParam);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), wrapper);

        ApiClient.getInstance().getApiService()
                .getRedirectUrl(requestBody)
                .map(new ResponseMapper<>())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<String>(new ResultCallback<String>() {
                    @Override
                    public void beforeRequest(Disposable disposable) {
                    }

                    @Override
                    public void onSuccess(String url) {
                        if (StringHelper.isNotBlank(url)) {
                            Intent intent = new Intent(getActivity(), WebActivity.class);
                            intent.putExtra("url", url);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(String message) {
                    }
                }));
    }
}
