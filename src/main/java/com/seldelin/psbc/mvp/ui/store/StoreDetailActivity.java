/*
 * Shows the detail page for one store, whose ShopVO and filter codes come in the launching Intent.
 * initData reads them, wires the views and asks the injected presenter for the detail.
 * showShopDetail fills the page from the response and then starts three follow-up loads: a
 * two-item store list (answered through showMerchantList), card and rights goods filtered by
 * selection codes saved in KvStore, and the pay-code configuration that decides the bottom bar.
 * shopDetail stays null until the first response arrives, and the call, feedback, pay-code and
 * store-count handlers all read it. A LoginIn event on RxBus runs the detail request again, which
 * repeats the whole chain.
 */
package com.seldelin.psbc.mvp.ui.store;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.di.ApiClient;

import com.bumptech.glide.Glide;
import com.donkingliang.labels.LabelsView;
import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.decoration.UserCenter;
import com.seldelin.psbc.mvp.bean.event.LoginIn;
import com.seldelin.psbc.mvp.bean.home.HomeGood;
import com.seldelin.psbc.mvp.bean.home.HomeItemDat;
import com.seldelin.psbc.mvp.bean.shop.FilterEntity;
import com.seldelin.psbc.mvp.bean.shop.RequestStoreListParams;
import com.seldelin.psbc.mvp.bean.shop.ShopBrand;
import com.seldelin.psbc.mvp.bean.shop.ShopDetail;
import com.seldelin.psbc.mvp.bean.shop.ShopVO;
import com.seldelin.psbc.mvp.bean.shop.ShopVoList;
import com.seldelin.psbc.mvp.bean.shop.ThirdMap;
import com.seldelin.psbc.mvp.presenter.DecorationPresenter;
import com.seldelin.psbc.mvp.presenter.StoreDetailPresenter;
import com.seldelin.psbc.mvp.presenter.StoreListPresenter;
import com.seldelin.psbc.mvp.ui.LynxActivity;
import com.seldelin.psbc.mvp.ui.adapter.CardBuyItemAdapter;
import com.seldelin.psbc.mvp.ui.adapter.GroupBuyItemAdapter;
import com.seldelin.psbc.mvp.ui.adapter.ImageBannerAdapter;
import com.seldelin.psbc.mvp.ui.adapter.SelectSingleDialogAdapter;
import com.seldelin.psbc.mvp.ui.adapter.StoreDetailRecyAdapter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.scan.CreateCodeAcitivity;
import com.seldelin.psbc.mvp.ui.user.LoginActivity;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.GsonUtils;
import com.seldelin.psbc.util.JumpRouter;
import com.seldelin.psbc.util.PrefsHelper;
import com.seldelin.psbc.util.CustomerServiceManager;
import com.seldelin.psbc.util.KvStore;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.LoginStateUtils;
import com.seldelin.psbc.util.MapNavigator;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.StringUtils;
import com.seldelin.psbc.util.ToastUtil;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.widget.FigureIndicatorView;
import com.seldelin.psbc.widget.layoutmanager.SpacesItemDecoration;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.sunfusheng.marqueeview.MarqueeView;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.base.IIndicator;

import api.DecorateApi;
import api.StoreFilterRepository;

import contract.DecorationView;
import contract.FilterView;
import contract.StoreDetailView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class StoreDetailActivity extends BaseActivity implements StoreDetailView, FilterView {

    /**
     * Album URLs from the detail response with the store logo appended. The banner, the
     * full-screen preview and the photos screen all read this one list.
     */
    private List<String> photoUrls;
    /**
     * Copy of the detail's service entries, shown as labels in labelsView1.
     */
    private List<String> serviceTags;
    /**
     * 商户详情
     */
    ShopDetail shopDetail;
    /**
     * Injected by initViews through activityComponent, and returned as-is by createPresenter.
     */
    @Inject
    StoreDetailPresenter presenter;
    @BindView(R.id.rl_left)
    RelativeLayout rlLeft;
    @BindView(R.id.banner_viewpgae)
    BannerViewPager bannerViewPager;
    @BindView(R.id.ll_photos)
    LinearLayout llPhotos;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.labels_type)
    LabelsView tvType;
    @BindView(R.id.tv_capita)
    TextView tvCapita;
    @BindView(R.id.tv_business_time)
    TextView tvBusinessTime;
    @BindView(R.id.tv_feed_back)
    TextView tvFeedBack;
    @BindView(R.id.iv_call)
    ImageView ivCall;
    @BindView(R.id.iv_nav)
    ImageView ivNav;
    @BindView(R.id.tv_addr)
    TextView tvAddress;
    @BindView(R.id.rv_stores)
    RecyclerView rvStores;
    @BindView(R.id.ll_desc)
    LinearLayout llDesc;
    @BindView(R.id.labels_view)
    LabelsView labelsView;

    @BindView(R.id.labels_view1)
    LabelsView labelsView1;
    @BindView(R.id.rl_service)
    RelativeLayout rlService;
    @BindView(R.id.tv_count)
    TextView tvAllCount;
    @BindView(R.id.rl_all_store)
    RelativeLayout rlAllCount;
    @BindView(R.id.ll_all_store)
    LinearLayout llAllStore;
    /**
     * Shows at most one other store, chosen in showMerchantList.
     */
    StoreDetailRecyAdapter storeListAdapter;
    @BindView(R.id.ll_kf)
    LinearLayout llKf;
    @BindView(R.id.rl_non_pay)
    RelativeLayout rlNonPay;
    @BindView(R.id.rl_discount)
    RelativeLayout rlLayout;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    /**
     * Set only when a detail response has a non-empty welfare tag list. A label click copies it
     * into an ArrayList for StoreToastActivity.
     */
    private List<String> welfareTags;
    @BindView(R.id.rl_items)
    RelativeLayout rlItems;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    /**
     * Comes from the Intent, or is created in showShopDetail when brand info exists. It supplies
     * the selection, category and brand codes to loadStoreList and is passed on to the screens
     * opened from here.
     */
    private HomeItemDat.ShopSet shopSet;

    @BindView(R.id.tv_reading)
    TextView tvReading;
    @BindView(R.id.rl_reading)
    LinearLayout layoutReading;
    @BindView(R.id.rl_coupon)
    RelativeLayout rlCoupon;
    @BindView(R.id.labels_view_coupon)
    LabelsView couponView;

    /**
     * Reassigned from every detail response, even when the coupon section is hidden.
     */
    public ShopDetail.CouponRpRes couponInfo;
    /**
     * Keeps the last non-blank company number from a detail response. A blank value never
     * overwrites an earlier one. It is added to the store-list request and passed to
     * BrandStoreListActivity.
     */
    private String companyNo;
    @BindView(R.id.ll_group_buy)
    LinearLayout llGroupBuy;
    @BindView(R.id.rv_group_buy)
    RecyclerView rvGroupBuy;
    GroupBuyItemAdapter groupBuyAdapter;
    @BindView(R.id.ll_card_buy)
    LinearLayout llCardBuy;
    @BindView(R.id.rv_card_buy)
    RecyclerView rvCardBuy;
    CardBuyItemAdapter cardBuyAdapter;
    /**
     * The full group-buy list. refreshGroupBuyList decides whether the adapter gets the first two
     * items or all of them.
     */
    private List<HomeGood> groupBuyGoods;
    /**
     * Built lazily on the first config load and reused. attachView is called again on every load.
     */
    private DecorationPresenter decorationPresenter;
    /**
     * Link of the first pay config item whose pay set type matches, ignoring case. Stays null when
     * nothing matches.
     */
    private UserCenter.Link walmartPayLink;
    /**
     * Becomes true when a config response arrives, after which loadPayCodeConfig skips the
     * request. The showError callback leaves it false, so a failed load is retried on the next
     * detail response.
     */
    private boolean payConfigLoaded = false;
    /**
     * True only when a matching item was found and its link is non-null. Both
     * updateBottomBarVisibility and openPayCode (type 3) test it.
     */
    private boolean hasWalmartPayConfig = false;
    @BindView(R.id.iv_group_buy_more)
    ImageView ivGroupBuyMore;
    @BindView(R.id.tv_group_buy_more)
    TextView tvGroupBuyMore;
    @BindView(R.id.view_auto_vertical_text)
    MarqueeView marqueeView;
    @BindView(R.id.ll_group_buy_mor)
    LinearLayout llGroupBuyMore;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    /**
     * Group-buy expand state. onToggleGroupBuyClick flips it and refreshGroupBuyList reads it.
     */
    private boolean showAllGroupBuy = false;
    @BindView(R.id.tv_kf)
    TextView tvKf;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    /**
     * WebView bound to tv_desc. It renders the merchant description as HTML.
     */
    @BindView(R.id.tv_desc)
    WebView contentView;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    /**
     * latitude and longitude start as the device location. showShopDetail replaces them with the
     * store's parsed coordinates, and openMapApp navigates to them.
     */
    private double latitude;
    private double longitude;
    String address;
    private List<String> categoryCodes;
    private List<String> brandCodes;
    String cityId;
    String cityName;
    String noticeText;
    String selectionCodes;
    private ShopVO shopVO;

    /**
     * Rebuilt from scratch each time showNavDialog runs. It lists only the map apps found
     * installed.
     */
    List<ThirdMap> mapApps = new ArrayList<>();
    private SelectSingleDialogAdapter navDialogAdapter;

    /**
     * Seeds the address and coordinates from App.locationPoint. Until a detail response arrives,
     * navigation would target the device's own position.
     */
    public StoreDetailActivity() {
        address = App.locationPoint.address;
        latitude = App.locationPoint.latitude;
        longitude = App.locationPoint.longitude;
    }

    @Override
    public Presenter createPresenter() {
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_detail;
    }

    @Override
    public void initViews() {
        activityComponent.inject(this);
    }

    /**
     * Only delegates to loadPayCodeConfig; showShopDetail calls it as its last step.
     */
    private void loadDecoration() {
        loadPayCodeConfig();
    }

    /**
     * Fetches the "payCode" decoration model and records whether a matching pay link exists. It
     * skips the request once a response has arrived. Both branches of the callback mark the config
     * as loaded and refresh the bottom bar. A null result or a missing pay code leaves the flag
     * false, which hides the bar for scan type 3.
     */
    private void loadPayCodeConfig() {
        if (payConfigLoaded) {
            return;
        }
        if (decorationPresenter == null) {
            decorationPresenter = new DecorationPresenter(new DecorateApi(ApiClient.getInstance().getApi()));
        }
        // Loading and error callbacks are no-ops, so a failed request shows nothing on screen.
        decorationPresenter.attachView(new DecorationView() {
            @Override
            public void showLoading(String msg) {
            }

            @Override
            public void hideLoading() {
            }

            @Override
            public void showError(String msg) {
            }

            @Override
            public void onDecorationLoaded(com.seldelin.psbc.mvp.bean.decoration.DecorateResult decorateResult) {
                if (decorateResult != null && decorateResult.getPayCode() != null) {
                    com.seldelin.psbc.mvp.bean.decoration.PayCode payCode = decorateResult.getPayCode();
                    boolean found = false;
                    // Cleared before the scan so an old link cannot survive a response that no
                    // longer has a match.
                    walmartPayLink = null;
                    java.util.List<com.seldelin.psbc.mvp.bean.decoration.PayCode.PayConfigItem> configList = payCode.getConfig().getPayConfigList();
                    if (ListUtils.isNotEmpty(configList)) {
                        for (com.seldelin.psbc.mvp.bean.decoration.PayCode.PayConfigItem item : configList) {
                            // The break keeps the first match only. For example, with items
                            // [other, match A, match B], link A is kept.
                            if ("walmart".equalsIgnoreCase(item.getPaySetType())) {
                                found = true;
                                walmartPayLink = item.getPayLink();
                                break;
                            }
                        }
                    }
                    // A matching item whose link is null still gives false here, so the bar stays
                    // hidden for scan type 3.
                    hasWalmartPayConfig = found && walmartPayLink != null;
                    payConfigLoaded = true;
                    android.util.Log.d("WalmartConfig", "hasWalmartPayConfig: " + hasWalmartPayConfig + ", walmartPayLink: " + (walmartPayLink != null ? walmartPayLink.getUrl() : "null"));
                    // Must run after both flags are set, because the bottom bar reads them.
                    updateBottomBarVisibility();
                } else {
                    payConfigLoaded = true;
                    hasWalmartPayConfig = false;
                    updateBottomBarVisibility();
                }
            }
        });
        decorationPresenter.netGetDecorationModel("payCode");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // With no Intent, no detail request is made and the page stays empty. The click listeners
        // below are still attached.
        if (intent != null) {
            shopVO = (ShopVO) intent.getSerializableExtra("bean");
            shopSet = (HomeItemDat.ShopSet) intent.getSerializableExtra("shopSet");
            selectionCodes = intent.getStringExtra("selectionCodes");
            cityId = intent.getStringExtra("cityId");
            cityName = intent.getStringExtra("cityName");
            // Selection codes from the Intent win. The ShopSet's codes are used only when the
            // extra is null or empty.
            if (StringUtils.isNullOrEmpty(selectionCodes) && shopSet != null) {
                selectionCodes = shopSet.getSelectionCodes();
            }
            // First detail request. The answer arrives in showShopDetail.
            presenter.getStoreDetail(shopVO.getStoreId(), selectionCodes);
        }
        rlLeft.setOnClickListener(this::onBackClick);
        llPhotos.setOnClickListener(this::onPhotosClick);
        tvFeedBack.setOnClickListener(this::onFeedbackClick);
        ivCall.setOnClickListener(this::onCallClick);
        ivNav.setOnClickListener(this::onNavClick);
        tvAllCount.setOnClickListener(this::onAllStoreCountClick);
        rlNonPay.setOnClickListener(this::onPayCodeClick);
        llKf.setOnClickListener(this::onShareClick);
        // Any welfare label opens the full list as type 1; the clicked position is not used.
        // Nothing happens while the list is empty.
        labelsView.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                if (ListUtils.isNotEmpty(welfareTags)) {
                    ArrayList<String> l = new ArrayList<>();
                    for (int i = 0; i < welfareTags.size(); i++) {
                        l.add(welfareTags.get(i));
                    }
                    Intent intent = new Intent(StoreDetailActivity.this, StoreToastActivity.class);
                    intent.putExtra("list", l);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
            }
        });
        // Service labels are display-only; the click does nothing.
        labelsView1.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
            }
        });
        //支付文案
        String payText = PrefsHelper.getInstance().getString("pay_text");
        // A non-blank stored pay text replaces the layout's default button text.
        if (StringUtils.isNotBlank(payText)) {
            tvPay.setText(payText);
        }

        // JavaScript is on and the page is fitted to the view width. Text is drawn at 250% of
        // normal size and zoom controls are off.
        contentView.getSettings().setJavaScriptEnabled(true);
        contentView.getSettings().setUseWideViewPort(true);
        contentView.getSettings().setLoadWithOverviewMode(true);
        contentView.getSettings().setTextZoom(250);

        contentView.getSettings().setSupportZoom(false);
        contentView.setWebChromeClient(new WebChromeClient());
        contentView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                sslErrorHandler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                if (s.indexOf("tel:") == 0) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(s.replace("/", "")));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(StoreDetailActivity.this, WebActivity.class);
                    intent.putExtra("url", s);
                    startActivity(intent);
                }
                return true;
            }
        });

        storeListAdapter = new StoreDetailRecyAdapter(this);
        rvStores.setLayoutManager(new LinearLayoutManager(this));
        rvStores.setAdapter(storeListAdapter);
        // Tapping another store opens LynxActivity at "/merchant-detail". It carries that store's
        // ShopVO and this page's shopSet, city and selection codes.
        storeListAdapter.setOnItemClickListener(new StoreDetailRecyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ShopVO vo) {
                Intent intent = new Intent(StoreDetailActivity.this, LynxActivity.class);
                intent.putExtra("path", "/merchant-detail");
                intent.putExtra("shopSet", shopSet);
                intent.putExtra("cityId", cityId);
                intent.putExtra("cityName", cityName);
                intent.putExtra("bean", vo);
                intent.putExtra("selectionCodes", selectionCodes);
                startActivity(intent);
            }
        });


        // Vertical group-buy list with 10 dp spacing between items.
        rvGroupBuy.setLayoutManager(new LinearLayoutManager(this));
        groupBuyAdapter = new GroupBuyItemAdapter(this);
        rvGroupBuy.setAdapter(groupBuyAdapter);
        rvGroupBuy.addItemDecoration(new SpacesItemDecoration(UiUtils.dp2px(10)));

        // 设置礼品卡购买 RecyclerView
        LinearLayoutManager cardBuyLayoutManager = new LinearLayoutManager(this);
        // The card-buy list scrolls horizontally.
        cardBuyLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvCardBuy.setLayoutManager(cardBuyLayoutManager);
        cardBuyAdapter = new CardBuyItemAdapter(this);
        rvCardBuy.setAdapter(cardBuyAdapter);

        // Login events are handled on the main thread because the handler starts a presenter
        // request that ends in view updates.
        compositeDisposable.add(RxBus.getInstance().observeType(LoginIn.class).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onLoginSuccess));
    }

    @SensorsDataInstrumented
    private void onPayCodeClick(View v) {
        if (LoginStateUtils.isLoggedIn()) {
            openPayCode(shopDetail.getScanType());
        } else {
            UiUtils.startActivity(this, LoginActivity.class);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onShareClick(View v) {
        // Opens customer service with a title made of the app name, a fixed separator and the shop
        // name. A blank shop name leaves the suffix empty.
        CustomerServiceManager.getInstance().openCustomerService(this, getString(R.string.app_name) + "-商户详情-" + (StringUtils.isNotBlank(shopVO.getShopName()) ? shopVO.getShopName() : ""));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onToggleGroupBuyClick(View v) {
        showAllGroupBuy = !showAllGroupBuy;
        refreshGroupBuyList();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Reloads the detail so prices and goods reflect the new login. This re-runs the store-list,
     * goods and config steps.
     */
    private void onLoginSuccess(LoginIn event) throws Exception {
        loadStoreDetail();
    }

    /**
     * Builds the request for other stores near the current one. Page size 2 lets showMerchantList
     * drop the current store and still have one left to show.
     */
    private void loadStoreList() {
        if (shopSet != null) {
            // Non-blank ShopSet codes override the current selection codes. The category and brand
            // codes come only from the ShopSet. The brand list is sent both as selected and as
            // configured brands.
            if (StringUtils.isNotBlank(shopSet.getSelectionCodes())) {
                selectionCodes = shopSet.getSelectionCodes();
            }
            categoryCodes = shopSet.getCategoryCodeFlat();
            brandCodes = shopSet.getBrandCode();
        }
        RequestStoreListParams params = new RequestStoreListParams();
        params.setSelectionCodes(selectionCodes);
        params.setCateCodeConfigs(categoryCodes);
        params.setBrandCodeSelects(brandCodes);
        params.setBrandCodeConfigs(brandCodes);
        params.setPageSize(2);
        params.setPageNum(1);
        params.setCityId(cityId);
        params.setCityName(cityName);
        if (StringUtils.isNotBlank(companyNo)) {
            params.setCompanyNo(companyNo);
        }
        // Uses the device coordinates when both are above 0, otherwise the saved default
        // coordinates when both are above 0. If neither pair qualifies, no coordinates are sent.
        // Coordinates of 0 or less count as missing.
        if (App.locationPoint.latitude > 0 && App.locationPoint.longitude > 0) {
            params.setLatitude(App.locationPoint.latitude);
            params.setLongitude(App.locationPoint.longitude);
        } else {
            double latitude = UserDataUtils.getDoubleValue("default_latitude");
            double longitude = UserDataUtils.getDoubleValue("default_longitude");
            if (latitude > 0 && longitude > 0) {
                params.setLatitude(latitude);
                params.setLongitude(longitude);
            }
        }
        // Without a city name the request falls back to the located city. cityId becomes the first
        // four characters of the city code, for example "440300" gives "4403". A non-blank code
        // shorter than four characters throws StringIndexOutOfBoundsException.
        if (StringUtils.isNullOrEmpty(cityName)) {
            params.setCityName(App.locationPoint.cityName);
            if (StringUtils.isNotBlank(App.locationPoint.cityCode)) {
                cityId = App.locationPoint.cityCode.substring(0, 4);
            }
            params.setCityId(cityId);
        }
        // A new presenter is made per call; this activity receives its results through FilterView.
        StoreListPresenter storeListPresenter = new StoreListPresenter(new StoreFilterRepository(ApiClient.getInstance().getApi()));
        storeListPresenter.getStoreList(params);
        storeListPresenter.attachView(StoreDetailActivity.this);
    }

    /**
     * Repeats the initData request with the current selection codes. shopVO must already be set.
     */
    public void loadStoreDetail() {
        presenter.getStoreDetail(shopVO.getStoreId(), selectionCodes);
    }

    @Override
    public void showGroupBuyGoods(List<HomeGood> groupBuyGoods) {
        if (ListUtils.isNotEmpty(groupBuyGoods)) {
            llGroupBuy.setVisibility(View.VISIBLE);
            this.groupBuyGoods = groupBuyGoods;
            refreshGroupBuyList();
        } else {
            llGroupBuy.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCardBuyGoods(List<HomeGood> cardBuyGoods) {
        if (ListUtils.isNotEmpty(cardBuyGoods)) {
            llCardBuy.setVisibility(View.VISIBLE);
            boolean showPrice = false;
            if (UserDataUtils.isVip()) {
                for (int i = 0; i < cardBuyGoods.size(); i++) {
                    HomeGood item = cardBuyGoods.get(i);
                    if (item.isMemberPrice()) {
                        showPrice = true;
                        break;
                    }
                }
            }
            cardBuyAdapter.setShowVip(showPrice);
            cardBuyAdapter.setSearchKeyword(shopDetail.getStoreLogo());
            // The list is assigned straight to the adapter field, so notifyDataSetChanged must
            // follow to redraw.
            cardBuyAdapter.goods = cardBuyGoods;
            cardBuyAdapter.notifyDataSetChanged();
        } else {
            llCardBuy.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the height back to WRAP_CONTENT after each data change so the list grows or shrinks
     * with the item count.
     */
    private void resetGroupBuyListHeight() {
        ViewGroup.LayoutParams lp = rvGroupBuy.getLayoutParams();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        rvGroupBuy.setLayoutParams(lp);
    }

    /**
     * Indicator with a 16 dp radius, 12-size text and a half-transparent black background (alpha
     * 0x80).
     */
    private IIndicator createBannerIndicator() {
        FigureIndicatorView indicator = new FigureIndicatorView(this);
        indicator.setRadius(UiUtils.dp2px(16));
        indicator.setTextSize(getResources().getDimensionPixelSize(R.dimen.micro_12));
        indicator.setBackgroundColor(Color.parseColor("#80000000"));
        return indicator;
    }

    /**
     * Shows one store other than this one. If the first result is the current store, the second is
     * used instead. Examples: [current, B] shows B, [A, B] shows A, and [current] alone hides the
     * section. A null store id on the first result counts as a different store.
     */
    @Override
    public void showMerchantList(ShopVoList data) {
        //商户列表
        List<ShopVO> list = data.getMerchantData();

        if (ListUtils.isNotEmpty(list)) {
            List<ShopVO> list1 = new ArrayList<>();
            if (list.size() > 0) {
                //排除当前门店，只展示一个其他门店
                ShopVO shopVO = list.get(0);
                if (shopVO.getStoreId() != null && shopVO.getStoreId().equals(this.shopVO.getStoreId())) {
                    if (list.size() > 1) {
                        list1.add(list.get(1));
                    }
                } else {
                    list1.add(shopVO);
                }
            }
            if (ListUtils.isNotEmpty(list1)) {
                llAllStore.setVisibility(View.VISIBLE);
                storeListAdapter.setData(list1);
                storeListAdapter.notifyDataSetChanged();
            } else {
                llAllStore.setVisibility(View.GONE);
            }
        } else {
            llAllStore.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showBrands(List<ShopBrand> brands) {

    }

    @Override
    public void showShopDetail(ShopDetail data) {
        if (data != null) {
            shopDetail = data;
            latitude = Double.parseDouble(shopDetail.getLatitude());
            longitude = Double.parseDouble(shopDetail.getLongitude());
            tvStoreName.setText(shopDetail.getMerchantName());

            // The logo is appended after the albums. For example, two albums plus a logo give
            // three slides with the photos button shown, while a logo alone gives one slide with
            // the button hidden.
            photoUrls = shopDetail.getAlbums();
            if (ListUtils.isEmpty(photoUrls)) {
                photoUrls = new ArrayList<>();
            }
            if (StringUtils.isNotBlank(shopDetail.getStoreLogo())) {
                photoUrls.add(shopDetail.getStoreLogo());
            }

            if (ListUtils.isNotEmpty(photoUrls)) {
                if (photoUrls.size() > 1) {
                    llPhotos.setVisibility(View.VISIBLE);
                } else {
                    llPhotos.setVisibility(View.GONE);
                }
                bannerViewPager.setVisibility(View.VISIBLE);
                bannerViewPager.setRoundCorner(UiUtils.dp2px(10));
                ImageBannerAdapter bannerAdapter = new ImageBannerAdapter();
                // Slide clicks open the preview at the clicked position within photoUrls.
                bannerAdapter.setOnItemClickListener((imageUrl, position) -> previewImage(imageUrl, position));
                bannerViewPager.disallowParentInterceptDownEvent(true);
                bannerViewPager
                        .setAdapter(bannerAdapter)
                        .setCanShowIndicator(true)
                        .setAutoPlay(true)
                        .setIndicatorView(createBannerIndicator())
                        .setIndicatorSlideMode(0)
                        .setIndicatorVisibility(0)
                        .setIndicatorGravity(4)
                        .setIndicatorMargin(0, 0, UiUtils.dp2px(20), UiUtils.dp2px(50))
                        .create(photoUrls);
            } else {
                llPhotos.setVisibility(View.GONE);
            }
            // The distance comes from the ShopVO passed in the Intent, not from the detail
            // response, and is shown only when above 0.
            if (shopVO.getDistance() > 0) {
                tvDistance.setVisibility(View.VISIBLE);
                tvDistance.setText("距您" + MiscUtils.formatDistance(shopVO.getDistance()));
            }

            // Each category string is split on commas and the pieces are joined. For example,
            // ["A,B", "C"] gives labels A, B, C.
            List<String> list = new ArrayList<>();
            if (ListUtils.isNotEmpty(shopDetail.getCategoryName())) {
                for (String cat : shopDetail.getCategoryName()) {
                    list.addAll(StringUtils.splitToList(cat, ","));
                }
            }

            if (ListUtils.isNotEmpty(list)) {
                llType.setVisibility(android.view.View.VISIBLE);
                tvType.setLabels(list);
            } else {
                llType.setVisibility(android.view.View.GONE);
            }

            if (StringUtils.isNotBlank(shopDetail.getTypeLogo())) {
                ivLogo.setVisibility(View.VISIBLE);
                Glide.with(this).load(shopDetail.getTypeLogo()).into(ivLogo);
            }

            if (StringUtils.isNotBlank(shopDetail.getReading())) {
                layoutReading.setVisibility(View.VISIBLE);
                tvReading.setText(shopDetail.getReading());
            } else {
                layoutReading.setVisibility(View.GONE);
            }

            // Per-capita price is always hidden.
            tvCapita.setVisibility(View.GONE);
            if (StringUtils.isNotBlank(shopDetail.getBusinessTime())) {
                tvBusinessTime.setVisibility(View.VISIBLE);
                tvBusinessTime.setText(shopDetail.getBusinessTime());
            } else {
                tvBusinessTime.setVisibility(View.GONE);
            }
            this.noticeText = shopDetail.getNotice();
            // Single line, selected, focusable and focused, so the marquee scrolls; the repeat
            // limit of -1 means it never stops. Tapping opens the full notice as type 3.
            if (StringUtils.isNotBlank(noticeText)) {
                rlLayout.setVisibility(View.VISIBLE);
                tvNotice.setText(noticeText);
                tvNotice.setSelected(true);
                tvNotice.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                tvNotice.setMarqueeRepeatLimit(-1);
                tvNotice.setSingleLine(true);
                tvNotice.setFocusable(true);
                tvNotice.setFocusableInTouchMode(true);
                tvNotice.requestFocus();
                tvNotice.setOnClickListener(this::onNoticeClick);
            }
            address = shopDetail.getAddress();
            tvAddress.setText(address);

            // These sections are only ever made visible here, never hidden on a later response
            // without tags.
            if (ListUtils.isNotEmpty(shopDetail.getWelfareTagsList())) {
                welfareTags = shopDetail.getWelfareTagsList();
                rlItems.setVisibility(View.VISIBLE);
                labelsView.setLabels(shopDetail.getWelfareTagsList());
            }

            if (ListUtils.isNotEmpty(shopDetail.getService())) {
                labelsView1.setVisibility(View.VISIBLE);
                serviceTags = new ArrayList<>();
                for (String item : shopDetail.getService()) {
                    serviceTags.add(item);
                }
                labelsView1.setLabels(serviceTags);
            }

            if (StringUtils.isNotBlank(shopDetail.getCompanyNo())) {
                companyNo = shopDetail.getCompanyNo();
            }
            // Only the first brand is used. Its merchant count becomes the "N家" link, for example
            // 12 gives "12家". Its brand index replaces the ShopSet's brand codes, so the following
            // loadStoreList queries that brand.
            long count = 0;
            List<ShopDetail.BrandInfo> brandInfos = shopDetail.getBrandInfoList();
            List<String> codes = new ArrayList<>();
            if (ListUtils.isNotEmpty(brandInfos)) {
                brandInfos.get(0).getMerchantCount();
                ShopDetail.BrandInfo brandInfo = brandInfos.get(0);
                count = brandInfo.getMerchantCount();
                codes.add(brandInfo.getBrandIndex());
                brandInfo.setMerchantCount(count);
                shopDetail.setBrandInfo(brandInfo);
                if (shopSet == null) {
                    shopSet = new HomeItemDat.ShopSet();
                }
                shopSet.setBrandCode(codes);
            }
            if (count > 0) {
                rlAllCount.setVisibility(View.VISIBLE);
                tvAllCount.setText(count + "家");
            }
            // The description is loaded as HTML with no base URL.
            String content = shopDetail.getMerchantDesc();
            if (StringUtils.isNotBlank(content)) {
                JSHookAop.loadDataWithBaseURL(contentView, null, content, "text/html", "utf-8", null);
                contentView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
                llDesc.setVisibility(View.VISIBLE);
            }
            // Both the coupon row and any single coupon label open the same discount dialog.
            if (ListUtils.isNotEmpty(shopDetail.getTagsList())) {
                rlCoupon.setVisibility(View.VISIBLE);
                couponView.setLabels(shopDetail.getTagsList());
                rlCoupon.setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        DiscountDetailDialogFragment dialogFragment = DiscountDetailDialogFragment.newInstance();
                        dialogFragment.show(getSupportFragmentManager(), "DiscountDetailDialogFragment");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                couponView.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
                    @Override
                    public void onLabelClick(TextView label, Object data, int position) {
                        DiscountDetailDialogFragment dialogFragment = DiscountDetailDialogFragment.newInstance();
                        dialogFragment.show(getSupportFragmentManager(), "DiscountDetailDialogFragment");
                    }
                });
            } else {
                rlCoupon.setVisibility(View.GONE);
            }
            couponInfo = shopDetail.getCouponRpRes();
            // 加载商户列表
            loadStoreList();

            List<String> listCard = new ArrayList<>();
            List<String> listRight = new ArrayList<>();
            // Saved selection items are sorted by type: "CARD" codes drive the card goods request
            // and "RIGHTS" codes drive the rights request, and any other type is dropped. For
            // example, [CARD x, RIGHTS y, OTHER z] gives card [x] and rights [y].
            String selectionJson = KvStore.getInstance().getString("searchSelectionCodes");
            if (StringUtils.isNotBlank(selectionJson)) {
                List<HomeItemDat.ShopSet.SelectionItem> selectionItems = GsonUtils.parseList(selectionJson, HomeItemDat.ShopSet.SelectionItem.class);
                if (ListUtils.isNotEmpty(selectionItems)) {
                    for (HomeItemDat.ShopSet.SelectionItem item : selectionItems) {
                        if ("CARD".equals(item.getSelectionType())) {
                            listCard.add(item.getSelectionCode());
                        } else if ("RIGHTS".equals(item.getSelectionType())) {
                            listRight.add(item.getSelectionCode());
                        }
                    }
                }
            }

            // 按卡和权益的筛选码加载商品
            if (ListUtils.isNotEmpty(listCard)) {
                // Each goods request is sent only when its code list is non-empty.
                presenter.getStoreDetailCard(shopVO.getStoreId(), shopDetail.getCompanyNo(), listCard);
            }
            if (ListUtils.isNotEmpty(listRight)) {
                presenter.getStoreDetailRights(shopVO.getStoreId(), shopDetail.getCompanyNo(), listRight);
            }

            // Runs last, so shopDetail is set when the config callback updates the bottom bar.
            loadDecoration();

        }
    }

    @Override
    public void showFilter(FilterEntity filter) {

    }

    @SensorsDataInstrumented
    private void onNoticeClick(View v) {
        Intent intent = new Intent(this, StoreToastActivity.class);
        intent.putExtra("type", 3);
        intent.putExtra("text", noticeText);
        startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * With two or fewer items the full list is shown and the toggle is hidden. With more, the
     * toggle counts the hidden items. For example, five items collapsed show two with a "3 more"
     * label, and expanded show all five with the collapse icon and text. Nothing happens before
     * any goods have arrived.
     */
    private void refreshGroupBuyList() {
        if (groupBuyGoods == null) {
            return;
        }
        int total = groupBuyGoods.size();
        if (total <= 2) {
            llGroupBuyMore.setVisibility(View.GONE);
            groupBuyAdapter.setGoods(groupBuyGoods);
            resetGroupBuyListHeight();
            return;
        }

        llGroupBuyMore.setVisibility(View.VISIBLE);
        int moreCount = total - 2;
        tvGroupBuyMore.setText("更多" + moreCount + "个团购");

        if (showAllGroupBuy) {
            groupBuyAdapter.setGoods(groupBuyGoods);
            resetGroupBuyListHeight();
            ivGroupBuyMore.setImageResource(R.mipmap.ic_retract);
            tvGroupBuyMore.setText("点击收起");
        } else {
            // The sublist is copied so the adapter does not hold a view into groupBuyGoods.
            List<HomeGood> list = new ArrayList<>(groupBuyGoods.subList(0, 2));
            groupBuyAdapter.setGoods(list);
            resetGroupBuyListHeight();
            ivGroupBuyMore.setImageResource(R.mipmap.ic_expand);
            tvGroupBuyMore.setText("更多" + moreCount + "个团购");
        }

        llGroupBuyMore.setOnClickListener(this::onToggleGroupBuyClick);
    }

    /**
     * Type 2 uses the "codePayEfun" key and every other type uses "codePay", through the pay-code
     * checks of JumpRouter.handleCodePay. Type 3 goes through the configured pay link instead of
     * opening CreateCodeAcitivity, and does nothing when no link is configured.
     */
    private void openPayCode(int type) {
        if (type == 3) {
            // Nothing happens unless the matching config was found. A non-blank uniPath forces
            // jump type "3" and carries the path in a fresh ShopSet. Otherwise the jump type is
            // the link's type as a string.
            if (hasWalmartPayConfig && walmartPayLink != null) {
                HomeItemDat item = new HomeItemDat();
                item.setHrefUrl(walmartPayLink.getUrl());
                item.setJumpType(String.valueOf(walmartPayLink.getType()));
                if (StringUtils.isNotBlank(walmartPayLink.getUniPath())) {
                    item.setJumpType("3");
                    HomeItemDat.ShopSet shopSet = new HomeItemDat.ShopSet();
                    shopSet.setUniPath(walmartPayLink.getUniPath());
                    item.setShopSet(shopSet);
                }
                JumpRouter.handleJump(this, item);
            }
        } else if (type == 2) {
            JumpRouter.handleCodePay(this, "codePayEfun", 0, "", "", null);
        } else {
            JumpRouter.handleCodePay(this, "codePay", 0, "", "", null);
        }
    }

    /**
     * Shows the bottom bar for every scan type except 3, which shows it only when the pay config
     * was found. It returns early if the detail or the bar view is missing. Only the config
     * callback calls it.
     */
    private void updateBottomBarVisibility() {
        if (shopDetail == null) {
            return;
        }

        android.view.View llBottom = findViewById(R.id.ll_bottom);
        if (llBottom == null) {
            return;
        }

        if (shopDetail.getScanType() == 3) {
            if (!hasWalmartPayConfig) {
                llBottom.setVisibility(android.view.View.GONE);
                android.util.Log.d("WalmartConfig", "沃尔玛门店未配置付款，隐藏底部栏");
            } else {
                llBottom.setVisibility(android.view.View.VISIBLE);
                android.util.Log.d("WalmartConfig", "沃尔玛门店已配置付款，显示底部栏");
            }
        } else {
            llBottom.setVisibility(android.view.View.VISIBLE);
        }
    }

    /**
     * The clicked URL is unused; the preview opens photoUrls at the given position.
     */
    private void previewImage(String imageUrl, int position) {
        ImagePreviewActivity.start(this, photoUrls, position);
    }

    private Dialog bottomNavDialog;

    /**
     * Collects the installed map apps in a fixed order with types 1, 2 and 3. It builds a new
     * bottom-aligned, full-width dialog each time but does not show it; onNavClick decides that.
     */
    private void showNavDialog() {
        mapApps.clear();

        if (MapNavigator.isAmapInstalled(this)) {
            ThirdMap thirdMap = new ThirdMap();
            thirdMap.setName("高德地图");
            thirdMap.setType(1);
            mapApps.add(thirdMap);
        }

        if (MapNavigator.isBaiduMapInstalled(this)) {
            ThirdMap thirdMap = new ThirdMap();
            thirdMap.setName("百度地图");
            thirdMap.setType(2);
            mapApps.add(thirdMap);
        }

        if (MapNavigator.isTencentMapInstalled(this)) {
            ThirdMap thirdMap = new ThirdMap();
            thirdMap.setName("腾讯地图");
            thirdMap.setType(3);
            mapApps.add(thirdMap);
        }

        bottomNavDialog = new Dialog(this, R.style.MyDialogStyle_bg);
        View contentView = View.inflate(this, R.layout.dialog_show_nav, null);
        bottomNavDialog.setContentView(contentView);

        Window dialogWindow = bottomNavDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        bottomNavDialog.setCanceledOnTouchOutside(true);
        bottomNavDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
            }
        });

        navDialogAdapter = new SelectSingleDialogAdapter(R.layout.adapter_select_recyer, mapApps);

        RecyclerView navRecyclerView = (RecyclerView) contentView.findViewById(R.id.recy_view);

        navRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        navRecyclerView.setAdapter(navDialogAdapter);

        // The tapped entry is handed to openMapApp, which also closes the dialog.
        navDialogAdapter.setOnItemClickerListener(map -> openMapApp(map));
    }

    /**
     * Installation is checked again at tap time. A missing app gets a toast instead of navigation.
     * The target is the store coordinates and address from showShopDetail. The dialog is dismissed
     * in every case, including an unknown type.
     */
    private void openMapApp(ThirdMap map) {
        switch (map.getType()) {
            case 1:
                if (MapNavigator.isAmapInstalled(this)) {
                    MapNavigator.openAmap(this, 0, 0, null, latitude, longitude, address);
                } else {
                    ToastUtil.show("尚未安装高德地图");
                }
                break;
            case 2:
                if (MapNavigator.isBaiduMapInstalled(this)) {
                    MapNavigator.openBaiduMap(this, 0, 0, null, latitude, longitude, address);
                } else {
                    ToastUtil.show("尚未安装百度地图");
                }
                break;
            case 3:
                if (MapNavigator.isTencentMapInstalled(this)) {
                    MapNavigator.openTencentMap(this, 0, 0, null, latitude, longitude, address);
                } else {
                    ToastUtil.show("尚未安装腾讯地图");
                }
                break;
        }
        bottomNavDialog.dismiss();
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        // Closes this screen; the click is then reported to analytics, as in the other handlers.
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onPhotosClick(View v) {
        // The photos screen opens only when there is at least one image.
        if (ListUtils.isNotEmpty(photoUrls)) {
            Intent intent = new Intent(StoreDetailActivity.this, StorePhotosActivity.class);
            intent.putStringArrayListExtra("imgList", (ArrayList<String>) photoUrls);
            startActivity(intent);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onFeedbackClick(View v) {
        // The feedback screen receives the merchant id from the detail response.
        Intent intent = new Intent(StoreDetailActivity.this, StoreFeedbackActivity.class);
        intent.putExtra("id", shopDetail.getMerchantId());
        startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCallClick(View v) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent call = new Intent(Intent.ACTION_DIAL);
        call.setData(Uri.parse("tel:" + shopDetail.getTelephone()));
        startActivity(call);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onNavClick(View v) {
        // The dialog is built before the check, so mapApps is current. With no map app installed,
        // a toast is shown and the dialog is not.
        showNavDialog();
        if (ListUtils.isEmpty(mapApps)) {
            ToastUtil.show("尚未安装任何第三方地图");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        bottomNavDialog.show();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onAllStoreCountClick(View v) {
        // Opens the brand's store list with the first brand's info, the company number and the
        // current filter context.
        Intent intent = new Intent(StoreDetailActivity.this, BrandStoreListActivity.class);
        intent.putExtra("brand", shopDetail.getBrandInfo());
        intent.putExtra("companyNo", companyNo);
        intent.putExtra("shopSet", shopSet);
        intent.putExtra("cityId", cityId);
        intent.putExtra("cityName", cityName);
        intent.putExtra("selectionCodes", selectionCodes);
        startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
