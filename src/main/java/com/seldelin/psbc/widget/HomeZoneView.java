/*
 * Renders one home-page product zone: a title row with an optional "more" link and countdown, a
 * horizontal list of product cards, and a content area whose margins, corner radius and background
 * come from the bound HomeItemV2. bindItem stores the item, reads its first navigation tab,
 * attaches a new HomePresenter and starts either a cake-list or a product-search request, and on
 * the first bind shows a shimmer skeleton plus a row of placeholder logo icons. Results come back
 * through the HomeView callbacks: onDataLoaded sets up the countdown and hands the records to
 * setData, which removes the placeholders, fills ItemAdapter, reapplies the background and fixes
 * the list height to the tallest measured card. Clicks on the "more" link or a card open a mini
 * program or web page and are reported to the tracking SDKs.
 */
package com.seldelin.psbc.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.di.ApiClient;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.donkingliang.labels.LabelsView;
import com.faltenreich.skeletonlayout.Skeleton;
import com.faltenreich.skeletonlayout.SkeletonLayoutUtils;
import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.event.ClickDisAgree;
import com.seldelin.psbc.mvp.bean.home.HomeDataTabV2;
import com.seldelin.psbc.mvp.bean.home.HomeDataV2;
import com.seldelin.psbc.mvp.bean.home.HomeGood;
import com.seldelin.psbc.mvp.bean.home.HomeGoodTemp;
import com.seldelin.psbc.mvp.bean.home.HomeItemTab;
import com.seldelin.psbc.mvp.bean.home.HomeItemV2;
import com.seldelin.psbc.mvp.presenter.HomePresenter;
import com.seldelin.psbc.mvp.ui.setting.HomePrivacyToastActivity;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.util.DateUtils;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.MiniProgramUtils;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import contract.HomeView;

import constants.TrackConstants;

import api.HomeDataRepository;

import tracking.SensorsTracker;

/**
 * Implements HomeView so a HomePresenter can attach to it; only onDataLoaded and onError change
 * the UI.
 */
public class HomeZoneView extends FrameLayout implements HomeView {

    private RelativeLayout titleLayout;
    private ImageView bgPic;
    private TextView titleView, moreView;
    private RecyclerView recyclerView,logoRecyclerView;
    private ItemAdapter adapter;
    private HomeTimeCounterView countDownView;
    /**
     * Position of this zone on the page, reported in click tracking both on its own and as the
     * first half of locationIndex.
     */
    public int zoneIndex;
    View rootView;

    FragmentActivity activity;

    /**
     * Pixel corner radius shared by every content-area background: the GradientDrawables in the
     * apply methods and both Glide targets read it. It stays 0 until bindItem derives a value.
     */
    float cornerRadius = 0;

    /**
     * Layout code of the first tab; only the value "1" turns the countdown on in onDataLoaded.
     */
    String layout;

    /**
     * Set at the end of the first bindItem so that later binds do not rebuild the skeleton and the
     * placeholder icon row.
     */
    private boolean loaded = false;

    /**
     * Created only by the first bindItem; setData, onError and setScrolling call it, so they
     * expect bindItem to have run.
     */
    Skeleton skeleton;

    /**
     * When true, ItemAdapter inflates the price-tag card layout and shows priceName in place of
     * the member tag.
     */
    boolean showPriceTag;

    String priceName;

    ConstraintLayout contentLayout;

    /**
     * tabName "SERVER" together with subTitle "CAKE" selects the cake request, the cake
     * mini-program link and marketPrice as the struck-through price.
     */
    String tabName;

    String subTitle;

    /**
     * Added to the non-cake "more" link and to card applet links by
     * MiniProgramUtils.buildUrlWithParams; they stay empty until setTrackParams is called.
     */
    String trackSource="";
    String trackMedium="";

    public void setTrackParams(String source,String medium){
        trackSource=source;
        trackMedium=medium;
    }


    public HomeZoneView(@NonNull Context context) {
        super(context);
        initViews(context);
    }



    public HomeZoneView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public HomeZoneView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @Override
    public void onRequestStart() {

    }

    /**
     * Last bound item. setData reads its padding, ItemAdapter reads its discount-tag flag, and
     * applyItemBackground reads its background fields.
     */
    private HomeItemV2 homeItem;

    public void bindItem(HomeItemV2 item ) {
        homeItem=item;
        showPriceTag = item.isPriceTag();
        priceName = item.getPriceName();

        // Only the first navigation tab drives the zone, so an empty tab list makes get(0) throw.
        HomeItemTab tab = item.getNavTabsList().get(0);
        layout = tab.getLayout();
        // A row of 1 shows the "more" link. Any other value hides it with INVISIBLE, so the title
        // row keeps its space.
        if(tab.getRow()==1){
            moreView.setVisibility(View.VISIBLE);
        }else{
            moreView.setVisibility(View.INVISIBLE);
        }
        moreView.setOnClickListener(v -> onTabClick(tab, v));


        // A col of 0 is overwritten with 10 in the tab object itself before it is sent as the
        // request's second argument, so later binds of the same tab see 10.
        if (tab.getCol() == 0) {
            tab.setCol(10);
        }


        tabName = tab.getName();
        subTitle = tab.getSubTitle();
        // A fresh presenter is built and attached on every bind, and its answer arrives through
        // onDataLoaded or onError.
        HomePresenter homePresenter = new HomePresenter(new HomeDataRepository(ApiClient.getInstance().getApi()));
        homePresenter.attachView(this);
        // tabName must not be null here because equals is called on it; the same test picks the
        // branch in onTabClick.
        if(tabName.equals("SERVER") && StringHelper.isNotBlank(subTitle) && subTitle.equals("CAKE")){
            String cityName=App.locationPoint.cityName;
            homePresenter.netGetHomeCakeData(1, tab.getCol(),
                    "/platform/cake/h5/benefit/selection/cake/list",
                    cityName,tab.getSelectionCode());
        }else{
            homePresenter.netGetHomeDownData(1, tab.getCol(),
                    "/platform/product/h5/v3/product/search/smart",
                    tab.getZoneId(),tab.getSelectionCode());

        }

        if (!loaded) {

            // Covers recyclerView with three copies of the skeleton item layout, using a 5dp mask
            // radius and a 1200 ms shimmer, coloured by member status.
            skeleton = SkeletonLayoutUtils.applySkeleton(recyclerView, R.layout.item_home_zone_skeleton, 3);
            skeleton.setMaskCornerRadius(UiUtils.dp2px(5));
            skeleton.setShimmerDurationInMillis(1200);
            if(UserDataUtils.isVip()){
                skeleton.setMaskColor(App.getAppContext().getColor(R.color.skeleton_vip_bg_color));
                skeleton.setShimmerColor(App.getAppContext().getColor(R.color.skeleton_vip_shimmer_color));
            }else{
                skeleton.setMaskColor(App.getAppContext().getColor(R.color.skeleton_bg_color));
                skeleton.setShimmerColor(App.getAppContext().getColor(R.color.skeleton_shimmer_color));
            }
            skeleton.showSkeleton();


            LinearLayoutManager iconLayoutManager = new LinearLayoutManager(getContext());
            iconLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            logoRecyclerView.setLayoutManager(iconLayoutManager);
            IconItemAdapter iconAdapter=new IconItemAdapter();

            // IconItemAdapter only uses the list size, so three empty HomeGood objects give three
            // loading icons.
            List<HomeGood> goods=new ArrayList<>();
            for (int i=0;i<3;++i) {
                goods.add(new HomeGood());
            }
            iconAdapter.goods = goods;
            logoRecyclerView.setAdapter(iconAdapter);

            logoRecyclerView.setVisibility(VISIBLE);
        }

        final HomeItemV2 item2 = item;
        // titleImgUrl is read as a whole number of dp and halved before conversion: "20" gives
        // dp2px(10). A non-numeric value makes parseInt throw NumberFormatException, and a blank
        // value leaves the previous cornerRadius.
        if(StringHelper.isNotBlank(item2.getTitleImgUrl())){
            int dpRadius=Integer.parseInt(item2.getTitleImgUrl());
            cornerRadius=UiUtils.dp2px(dpRadius/2);
        }

        // Queued on the UI thread so the background is built after bindItem returns, by which
        // point cornerRadius has already been updated above.
        bgPic.post(() -> applyBgColorOpacity(item2));


        loaded = true;
    }

    private void initViews(Context context) {
        // The layout is inflated with this FrameLayout as its root, so rootView lookups find the
        // zone's own child views.
        rootView = View.inflate(context, R.layout.view_cell_zone_layout, this);
        titleLayout = rootView.findViewById(R.id.layout_title);
        titleView = rootView.findViewById(R.id.tv_title);
        recyclerView = rootView.findViewById(R.id.recycle_view);
        bgPic = rootView.findViewById(R.id.iv_bg_pic);
        countDownView = rootView.findViewById(R.id.tv_count_down);
        moreView = rootView.findViewById(R.id.tv_more);
        contentLayout=rootView.findViewById(R.id.ll_content_f);
        logoRecyclerView=rootView.findViewById(R.id.recycle_view_logo);

        // The product list scrolls horizontally. Its adapter starts empty and is filled only by
        // setData.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new ItemAdapter();
        recyclerView.setAdapter(adapter);
    }


    @SensorsDataInstrumented
    private void onTabClick(HomeItemTab tab, View view) {
        tab.getH5Url();
        // Cake zones open the cake list filtered by selectionCode, with no tracking parameters.
        // Other zones open the search list filtered by zoneCodes when zoneId is non-blank,
        // otherwise by selectionCodes, and that path gets trackSource and trackMedium added.
        if(tabName.equals("SERVER") && StringHelper.isNotBlank(subTitle) && subTitle.equals("CAKE")){
            String paramUrl= "/pages-scene/cake-flower/list/index?selectionCode="+tab.getSelectionCode();
            MiniProgramUtils.openMiniProgram(activity,paramUrl);
        }else{
            String zoneCode = tab.getZoneId();
            String paramUrl="";
            if(StringHelper.isNotBlank(zoneCode)){
                paramUrl= "/pages-scene/entity/search-list/index?zoneCodes="+zoneCode;
            }else{
                paramUrl= "/pages-scene/entity/search-list/index?selectionCodes="+tab.getSelectionCode();
            }
            String miniUrl= MiniProgramUtils.buildUrlWithParams(paramUrl,trackSource,trackMedium);
            MiniProgramUtils.openMiniProgram(activity,miniUrl);
        }


        // The click is reported to the Sensors auto-track helper after navigation has been
        // started.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    private void setData(List<HomeGood> goods) {
        // While scrolling, setScrolling has already removed the skeleton and icon row, so only
        // non-scrolling loads remove them here.
        if(!scrolling) {
            skeleton.showOriginal();
            logoRecyclerView.setVisibility(GONE);
        }
        // A null record list hides the whole zone. An empty but non-null list keeps the zone
        // visible with no cards.
        if (goods != null) {
//          设置内容区域外边距
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams();
            // Each margin is half the item's padding value, converted from dp: a paddingLeft of 24
            // becomes dp2px(12).
            marginParams.setMargins(
                    UiUtils.dp2px(homeItem.getPaddingLeft()/2),
                    UiUtils.dp2px(homeItem.getPaddingTop()/2),
                    UiUtils.dp2px(homeItem.getPaddingRight()/2),
                    UiUtils.dp2px(homeItem.getPaddingBottom()/2));
            contentLayout.setLayoutParams(marginParams);




            setVisibility(VISIBLE);
            // The previous list is emptied and then replaced by the presenter's list, which the
            // adapter then holds directly.
            adapter.goods.clear();
            adapter.goods = goods;
            adapter.notifyDataSetChanged();
            HomeZoneView self=this;
            // After 200 ms, applyItemBackground rebuilds the content background from homeItem,
            // replacing whatever applyBgColorOpacity set during bindItem.
            bgPic.postDelayed(self::applyItemBackground,200);

            // 在数据设置完成后，重新测量内容高度并设置给 RecyclerView
            recyclerView.post(() -> {
                // Run from a post so the new cards are measured once the list has been laid out
                // and has a width.
                adjustRecyclerHeight();
            });
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    public void onHomeDataLoaded(HomeDataV2 t) {

    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void onDataLoaded(HomeGoodTemp data) {
        // layout must not be null here. Only layout "1" can show the countdown; every other layout
        // hides it.
        if(layout.equals("1")) {
            long i = data.getRemainingSeconds();
            // A remaining time of 0 is replaced by
            // DateUtils.secondsFromNow(DateUtils.getTomorrowStartSeconds()). A positive result
            // starts the ticker with that many seconds; zero or a negative value hides the
            // countdown.
            if (i == 0){
                i = DateUtils.secondsFromNow(DateUtils.getTomorrowStartSeconds());
            }
            if (i > 0) {
                countDownView.setVisibility(VISIBLE);
                countDownView.setTime(i);
                countDownView.startTicker();
            } else {
                countDownView.setVisibility(GONE);
            }
        }else{
            countDownView.setVisibility(GONE);
        }

        // The records go to setData whatever happened to the countdown, and a null list there
        // hides the zone.
        setData(data.getRecords());

    }

    @Override
    public void onTabDataLoaded(HomeDataTabV2 data) {
    }



    @Override
    public void onError(String msg) {
        // On failure the skeleton and placeholder icons are removed, but the zone keeps its
        // visibility and any cards it already had.
        skeleton.showOriginal();
        logoRecyclerView.setVisibility(GONE);
    }

    /**
     * ItemAdapter's Glide loads, card navigation and onTabClick all use this activity, so it
     * should be set before data arrives or a tab is clicked.
     */
    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    private boolean scrolling = false;
    /**
     * Turning scrolling on removes the skeleton at once. Turning it off changes nothing
     * immediately, but lets the next setData remove it.
     */
    public void setScrolling(boolean sc) {
        this.scrolling = sc;
        if(sc){
            skeleton.showOriginal();
            logoRecyclerView.setVisibility(GONE);
        }
    }

    /**
     * Adapter for the product cards. setData replaces goods wholesale, and each bind reads the
     * enclosing view's showPriceTag, priceName, tabName, subTitle and homeItem.
     */
    public class ItemAdapter extends RecyclerView.Adapter {

        List<HomeGood> goods = new ArrayList<>();

        OnItemClickListener itemClickListener;

        public void setOnItemClickListener(OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        @SensorsDataInstrumented
        private void onItemClick(HomeGood good,int index,View view) {
            // Without protocol agreement, a click only posts ClickDisAgree on RxBus and reports
            // the view click. No page opens and no product events are sent.
            if(!HomePrivacyToastActivity.isAgreeProtocol()){
                RxBus.getInstance().post(new ClickDisAgree());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // A non-blank applet link opens the mini program with the tracking parameters added;
            // otherwise descriptionUrl opens in WebActivity.
            if(StringHelper.isNotBlank(good.getAppletHrefUrl())){
                String appletHrefUrl=good.getAppletHrefUrl();
                String miniUrl= MiniProgramUtils.buildUrlWithParams(appletHrefUrl,trackSource,trackMedium);
                MiniProgramUtils.openMiniProgram(activity,miniUrl);
            }else {
                String url = good.getDescriptionUrl();
                UiUtils.startWebActivity(activity, WebActivity.class, url);
            }
            String spuno = good.getSpuNo();
            String spuNoCopy = spuno;
            String productName = good.getProductName();
            good.getSelectionCode();
            String skuNo = good.getSkuNo();
            String exceptionCode="";
            // Zone and card position are joined with a comma: zoneIndex 2 and index 0 give "2,0".
            String locationIndex = String.valueOf(zoneIndex)+","+index;
            String typeParam  =  "PRODUCT";
            String shareSkuNo = "";
            SensorsTracker.trackProductClick(
                    "goodsZone",
                    exceptionCode,
                    good.getDescriptionUrl(),
                    good.getName(),
                    shareSkuNo,
                    good.getName(),
                    "",
                    TrackConstants.pageName,
                    TrackConstants.pageTitle,
                    TrackConstants.pageId,
                    "goodsZone",
                    "\u5546\u54c1\u4e13\u533a",
                    zoneIndex,       // 第几个专区
                    locationIndex,       // 第几个商品
                    spuno,
                    typeParam,
                    productName,
                    skuNo,
                    good.getName(),
                    "",
                    "",
                    "",
                    good.getSupplierTag()
            );

            // A second, shorter goods-click event carries the same SPU number as the product-click
            // event above.
            SensorsTracker.trackGoodClick("goodsZone", "", "", good.getName(), spuNoCopy);

            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        @Override
        public int getItemCount() {
            return goods.size();
        }

        /**
         * Every card uses the layout that showPriceTag selects at the moment the holder is
         * created.
         */
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            
            if (showPriceTag) {
                
                view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.item_home_zone_with_price_tag, parent, false);
            } else {
                
                view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.item_home_zone, parent, false);
            }
            
            return new ViewHolderContaner(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ViewHolderContaner) {
                ViewHolderContaner viewHolderContaner = (ViewHolderContaner) holder;
                HomeGood good = goods.get(position);

                String pic = good.getMainImage();
                // Image paths that do not start with "http" get "http:" prepended, which completes
                // paths that start with "//". A null mainImage throws here.
                if (!pic.startsWith("http")) {
                    pic = "http:" + pic;
                }
                int placeId;
                if(UserDataUtils.isVip()){
                    placeId=R.drawable.shape_vip_bg_grey_loading_logo_100r5;
                }else{
                    placeId=R.drawable.shape_bg_grey_loading_logo_100r5;
                }
                // Loads the product image with RoundedCornerTransformation(5), with no fade. The
                // member or regular grey shape serves as both the placeholder and the error image.
                Glide.with(activity)
                        .load(pic)
                        // 图片圆角
                        .transform(new RoundedCornerTransformation(activity, 5))
                        // 图片error
                        .placeholder(placeId)
                        .error(placeId)
                        // 不用淡入淡出动画
                        .dontAnimate()
                        .into(viewHolderContaner.iv_pic);

                // 处理价格标签显示逻辑
                if (showPriceTag) {
                    // 隐藏VIP标签
                    viewHolderContaner.ivTagVip.setVisibility(View.GONE);
                    
                    // 显示价格标签
                    viewHolderContaner.tvPriceTag.setText(priceName);
                    // The price tag and the member tag never show together. Price-tag mode hides
                    // the member tag; otherwise the member tag shows only when a member views a
                    // member-price product.
                    viewHolderContaner.tvPriceTag.setVisibility(View.VISIBLE);
                } else {
                    // 隐藏价格标签
                    viewHolderContaner.tvPriceTag.setVisibility(View.GONE);
                    
                    // 显示会员标签
                    if (UserDataUtils.isVip() && good.isMemberPrice()) {
                        viewHolderContaner.ivTagVip.setVisibility(View.VISIBLE);
                    } else {
                        viewHolderContaner.ivTagVip.setVisibility(View.GONE);
                    }
                }

                // Prices are integer strings in hundredths, and finalPrice wins over salePrice:
                // "1990" becomes 1990 / 100f = 19.9 before formatMoney and decimalSpan. If neither
                // price is set, the text is cleared, and a non-numeric value makes parseInt throw.
                if(StringHelper.isNotBlank(good.getFinalPrice())) {
                    String formatPrice= MiscUtils.formatMoney(Integer.parseInt(good.getFinalPrice()) / 100f);
                    viewHolderContaner.tvFactPrice.setText(AmountUnitView.decimalSpan(formatPrice));

                } else if(StringHelper.isNotBlank(good.getSalePrice())){

                    String formatPrice= MiscUtils.formatMoney(Integer.parseInt(good.getSalePrice()) / 100f);
                    viewHolderContaner.tvFactPrice.setText(AmountUnitView.decimalSpan(formatPrice));
                } else {
                    viewHolderContaner.tvFactPrice.setText("");
                }

                viewHolderContaner.tvUnit.setText(UserDataUtils.getSessionId());

                viewHolderContaner.tv_title.setText(good.getName());

                // The reference-price tag shows only when it is non-blank, so recycled cards never
                // keep an old tag.
                if(StringHelper.isNotBlank(good.getReferencePriceTag())){
                    viewHolderContaner.tvSales.setVisibility(View.VISIBLE);
                    viewHolderContaner.tvSales.setText(good.getReferencePriceTag());
                }else{
                    viewHolderContaner.tvSales.setVisibility(View.GONE);
                }

                String orignPrice;
                // Uses the same cake test as bindItem to choose marketPrice or referencePrice, and
                // converts it from hundredths in the same way. A blank value clears the text.
                if(tabName.equals("SERVER") && "CAKE".equals(subTitle)){
                    orignPrice=good.getMarketPrice();
                }else{
                    orignPrice=good.getReferencePrice();
                }
                if(StringHelper.isNotBlank(orignPrice)) {
                    viewHolderContaner.tvOriginPrice.setText(MiscUtils.formatMoney(Integer.parseInt(orignPrice) / 100f) +
                            UserDataUtils.getSessionId());
                } else {
                    viewHolderContaner.tvOriginPrice.setText("");
                }

                // setFlags replaces every paint flag, which drops anti-aliasing, so anti-aliasing
                // is turned back on right after.
                viewHolderContaner.tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                viewHolderContaner.tvOriginPrice.getPaint().setAntiAlias(true);

                // Coupon labels show only when the zone enables discount tags and the product has
                // at least one tag. Each tag contributes its tagContent.
                if(homeItem.isDiscountTag()){
                    List<String> tips=new ArrayList<>();
                    if(ListUtils.isNotEmpty(good.getTagsItemResList())){
                        for(HomeGood.TagsItemRes res:good.getTagsItemResList()){
                            tips.add(res.getTagContent());
                        }
                    }
                    if(ListUtils.isNotEmpty(tips)){
                        viewHolderContaner.labelsViewCoupon.setVisibility(VISIBLE);
                        viewHolderContaner.labelsViewCoupon.setLabels(tips);
                    }else{
                        viewHolderContaner.labelsViewCoupon.setVisibility(GONE);
                    }
                }else{
                    viewHolderContaner.labelsViewCoupon.setVisibility(GONE);
                }


                // The listener captures this bind's good and position, and is set again on every
                // bind so a recycled holder always points at its current item.
                viewHolderContaner.itemView.setOnClickListener(v -> {
                    onItemClick(good,position,v);
                });

            }

        }
    }

    /**
     * Placeholder adapter for the loading-icon row that bindItem shows with the skeleton. It
     * ignores the contents of goods and binds only a member or regular loading icon.
     */
    public class IconItemAdapter extends RecyclerView.Adapter {

        List<HomeGood> goods = new ArrayList<>();

        OnItemClickListener itemClickListener;

        public void setOnItemClickListener(OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        @Override
        public int getItemCount() {
            return goods.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view= LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.item_home_zone_logo, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ViewHolder) {
                ViewHolder viewHolder = (ViewHolder) holder;
                int iconId;
                if(UserDataUtils.isVip()){
                    iconId=R.drawable.img_loading_icon_vip;
                }else{
                    iconId=R.drawable.img_loading_icon;
                }
                viewHolder.ivLoadingIcon.setImageResource(iconId);
            }

        }

        class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.iv_icon_logo)
            ImageView ivLoadingIcon;

            public ViewHolder(View itemView) {
                super(itemView);
                // ButterKnife.bind fills ivLoadingIcon through
                // HomeZoneView$IconItemAdapter$ViewHolder_ViewBinding.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Holder for both card layouts. Every binding is required, so each layout must contain all of
     * these ids.
     */
    static class ViewHolderContaner extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        ImageView iv_pic;

        @BindView(R.id.tv_title)
        TextView tv_title;

        @BindView(R.id.tv_fact_price)
        TextView tvFactPrice;

        @BindView(R.id.tv_orign_price)
        TextView tvOriginPrice;

        @BindView(R.id.tv_unit)
        TextView tvUnit;

        @BindView(R.id.tv_sales)
        TextView tvSales;

        @BindView(R.id.iv_tag_vip)
        ImageView ivTagVip;

        @BindView(R.id.labels_view_coupon)
        LabelsView labelsViewCoupon;

        @BindView(R.id.iv_loading_icon)
        ImageView ivLoadingIcon;

        @BindView(R.id.tv_price_tag)
        TextView tvPriceTag;

        @BindView(R.id.ll_price)
        LinearLayout llPrice;

        @BindView(R.id.iv_lightning)
        View ivLightning;

        @BindView(R.id.rl_price)
        RelativeLayout rlPrice;

        @BindView(R.id.cv_item)
        CardView cvItem;

        public ViewHolderContaner(View itemView) {
            super(itemView);
            // ButterKnife.bind assigns the fields through
            // HomeZoneView$ViewHolderContaner_ViewBinding, and throws if an id is missing from the
            // inflated card.
            ButterKnife.bind(this, itemView);
        }
    }

    // 应用背景图片或颜色到内容区域
    private void applyBgColorOpacity(HomeItemV2 item) {
        // Runs from bindItem's post. A non-blank bgColorOpacity is loaded by Glide as an image
        // source and set through BackgroundImageTarget. Failing that, a non-blank backgroundColor
        // becomes a rectangle of that colour with cornerRadius corners; with neither, the
        // background is transparent.
        if (StringHelper.isNotBlank(item.getBgColorOpacity())) {
            // 如果有自定义图片URL，加载并应用为内容区域背景
            Glide.with(bgPic.getContext())
                .load(item.getBgColorOpacity())
                .diskCacheStrategy(DiskCacheStrategy.ALL) // 缓存策略
                .into(new BackgroundImageTarget(this));
        } else {
            // 如果没有自定义图片，使用颜色背景
            if(StringHelper.isNotBlank(item.getBackgroundColor())) {
                if(StringHelper.isNotBlank(item.getBackgroundColor())){
                    GradientDrawable gradientDrawable=new GradientDrawable();
                    // Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB" and throws
                    // IllegalArgumentException for an unrecognised string.
                    int color=Color.parseColor(item.getBackgroundColor());
                    gradientDrawable.setColor(color);
                    gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                    gradientDrawable.setCornerRadius(cornerRadius);
                    contentLayout.setBackground(gradientDrawable);
                }
            } else {
                // 使用透明背景
                contentLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
            }
        }
    }

    // 应用背景颜色或图片
    private void applyItemBackground() {
        // Makes the same choice as applyBgColorOpacity, but reads homeItem and uses
        // TitleBackgroundTarget. Running 200 ms after setData, it gives the content area the
        // background of the item bound when the data arrived.
        if (StringHelper.isNotBlank(homeItem.getBgColorOpacity())) {
            // 如果有自定义图片URL，加载并应用为背景
            Glide.with(bgPic.getContext())
                .load(homeItem.getBgColorOpacity())
                .diskCacheStrategy(DiskCacheStrategy.ALL) // 缓存策略
                .into(new TitleBackgroundTarget(this));
        } else {
            // 如果没有自定义图片，使用颜色背景
            if(StringHelper.isNotBlank(homeItem.getBackgroundColor())) {
                if(StringHelper.isNotBlank(homeItem.getBackgroundColor())){
                    GradientDrawable gradientDrawable=new GradientDrawable();
                    int color=Color.parseColor(homeItem.getBackgroundColor());
                    gradientDrawable.setColor(color);
                    gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                    gradientDrawable.setCornerRadius(cornerRadius);
                    contentLayout.setBackground(gradientDrawable);
                }
            } else {
                // 使用透明背景
                contentLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
            }
        }
    }

    /**
     * 根据内容测量 RecyclerView 的高度并手动设置
     */
    private void adjustRecyclerHeight() {
        // 调用 measureMaxItemHeight 方法，计算内容中 item 的最大高度（即所有 item 中高度最大的一个）
        int maxItemHeight = measureMaxItemHeight(recyclerView);

        // 如果无法测量出有效的最大 item 高度（<= 0），则不处理
        if (maxItemHeight > 0) {

            // 获取当前 RecyclerView 的 LayoutParams
            ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
            if (params == null) return;   // 布局参数为空，无法修改，直接返回

            // 设置 RecyclerView 的高度为测量得到的最大 item 高度
            params.height = maxItemHeight;

            // 更新 RecyclerView 的 LayoutParams，使高度生效
            recyclerView.setLayoutParams(params);
        }
    }

    /**
     * 动态测量 RecyclerView 中所有 items 的最大高度。
     * 这用于确定 RecyclerView 应该设置成多高。
     */
    private int measureMaxItemHeight(RecyclerView rv) {
        // 获取 RecyclerView 关联的 Adapter，如果为空则返回
        RecyclerView.Adapter adapter = rv.getAdapter();
        // WRAP_CONTENT is negative, so for an empty list adjustRecyclerHeight's positive check
        // leaves the height unchanged. A non-linear layout manager returns 0, with the same
        // result.
        if (adapter == null || adapter.getItemCount() == 0) return ViewGroup.LayoutParams.WRAP_CONTENT;

        // 检查布局管理器是否为 LinearLayoutManager（仅支持线性管理器）
        if (!(rv.getLayoutManager() instanceof LinearLayoutManager)) return 0;

        int maxHeight = 0; // 用来记录所有 item 中最大的高度

        // 遍历 items，动态绑定数据并测量
        for (int i = 0; i < adapter.getItemCount(); i++) {
            int viewType = adapter.getItemViewType(i); // 获取 item 的类型，用于创建对应 ViewHolder
            // Fresh holders are created and fully bound for every item, so each measurement also
            // runs the Glide request and click-listener setup on views that are never attached.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, viewType); // 创建新的 ViewHolder
            adapter.onBindViewHolder(holder, i); // 绑定对应位置的数据到 ViewHolder 上

            // 设置 item 的宽度为当前 RecyclerView 的宽度，用于正确测量高度
            int widthSpec = View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.AT_MOST);
            // The width spec is AT_MOST the list's current width, which is only non-zero because
            // this runs from a post after layout.
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED); // 高度不限制

            // 测量 item view 的大小
            holder.itemView.measure(widthSpec, heightSpec);

            // 获取测量后的高度
            int height = holder.itemView.getMeasuredHeight();

            // 更新最大高度值
            if (height > maxHeight) maxHeight = height;
        }

        // 返回测量出的最大 item 高度
        return maxHeight;
    }

}
