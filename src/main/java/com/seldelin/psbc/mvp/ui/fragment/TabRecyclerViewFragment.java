/*
 * Shows one home tab's product feed. initView reads the tab and HomeItemV2 settings from the
 * arguments, picks a two-column staggered grid or a one-column list, and shows a skeleton;
 * onResume then starts the first load once. Every load goes through loadAd, which asks
 * TabAdvPresenter for ads only on the first tab and otherwise calls loadGoods at once, while the
 * presenter callbacks call loadGoods after an ad reply. Goods come from a paged smart search or,
 * in ranking mode, a single top-sales request; mergeAds splices ads in, and ItemAdapter draws ads
 * as banners and goods as product cards. pageNum, advList and the adapter's goods list are the
 * state these steps share.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.donkingliang.labels.LabelsView;
import com.faltenreich.skeletonlayout.Skeleton;
import com.faltenreich.skeletonlayout.SkeletonLayoutUtils;
import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.Adv;
import com.seldelin.psbc.mvp.bean.BaseBean;
import com.seldelin.psbc.mvp.bean.TabAdv;
import com.seldelin.psbc.mvp.bean.event.ClickDisAgree;
import com.seldelin.psbc.mvp.bean.event.RefreshCartNumber;
import com.seldelin.psbc.mvp.bean.home.HomeGood;
import com.seldelin.psbc.mvp.bean.home.HomeGoodTemp;
import com.seldelin.psbc.mvp.bean.home.HomeItemDat;
import com.seldelin.psbc.mvp.bean.home.HomeItemTab;
import com.seldelin.psbc.mvp.bean.home.HomeItemV2;
import com.seldelin.psbc.mvp.presenter.TabAdvPresenter;
import com.seldelin.psbc.mvp.ui.adapter.NewHomeAdvAdapter;
import com.seldelin.psbc.mvp.ui.fragment.base.BaseFragment;
import com.seldelin.psbc.mvp.ui.setting.HomePrivacyToastActivity;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.JumpRouter;
import com.seldelin.psbc.util.MiniProgramUtils;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.GsonUtils;
import com.seldelin.psbc.util.IdentityUtils;
import com.seldelin.psbc.util.ToastUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.widget.AmountUnitView;
import com.seldelin.psbc.widget.layoutmanager.SpacesItemDecoration;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.view.text.view.TagTextView;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.jetbrains.annotations.Nullable;

import rx.CallbackObserver;
import rx.ResponseMapper;
import rx.RxSchedulers;

import callback.ResultCallback;

import api.TabAdvRepository;

import app.di.ApiClient;
import app.di.RequestUtil;

import tracking.SensorsTracker;

import listener.OnItemClickListener;

import com.seldelin.psbc.util.DensityUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import contract.TabAdvView;

public class TabRecyclerViewFragment extends BaseFragment implements TabAdvView {

    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;

    @BindView(R.id.empty_result)
    TextView tvEmpty;

    @BindView(R.id.tv_no_more)
    TextView tvNoMore;

    /**
     * Tab whose selection code and zone id go into every goods request; read from the "tab"
     * argument in initView.
     */
    private HomeItemTab tab;

    ItemAdapter itemAdapter;
    FragmentActivity activity;

    RefreshLayout refreshLayout;

    Skeleton skeleton;

    /**
     * Next page to request from the smart search; reset to 1 in initView and raised only after a
     * reply adds goods, so a failed or empty page is asked for again on the next load-more.
     */
    private int pageNum = 1;
    /**
     * Overwritten in initView: 50 in ranking mode, where it is sent as topCount, and 10 otherwise;
     * the 20 here holds only until initView runs.
     */
    private int pageSize = 20;
    /**
     * Ad slot parsed from homeItem extras in loadAd; falls back to 0 when extras is not an
     * integer.
     */
    int adIndex;
    /**
     * When true, every card shows a price tag reading priceName and hides the VIP badge; both
     * values are copied from homeItem in initView.
     */
    boolean priceTag;
    String priceName;

    /**
     * Position of this tab among its siblings; only index 0 can request ads.
     */
    int index;

    public int pageOffset = 0;

    /**
     * Makes onResume start loading only on the first resume, so later resumes keep the list
     * already shown.
     */
    boolean firstLoad = true;

    /**
     * True when homeItem mode is "1"; cards then show an add-to-cart icon sized by imgWidth and
     * imgHeight in dp.
     */
    private boolean modeOne = false;
    private String titleImgUrl = "";

    /**
     * Icon size in dp, 24 by default; initView only takes homeItem values of 24 or less, so 30
     * keeps 24 while 18 becomes 18, and 0 or negative values also pass.
     */
    private int imgHeight = 24;

    private int imgWidth = 24;

    /**
     * Ads to splice into the next page of goods; set by the presenter callbacks, which store null
     * when no ads arrive.
     */
    List<TabAdv> advList = new ArrayList<>();

    HomeItemV2 homeItem;

    /**
     * customId and pageSource go into every mini-program path built in onGoodClick; initView reads
     * them with Bundle.getString, which gives null when the fragment came from newInstance rather
     * than newInstanceWithAdv.
     */
    String customId = "";

    String pageSource = "";

    /**
     * Keeps the activity that created this fragment. Clicks open the mini-program from the
     * fragment's current activity.
     */
    public TabRecyclerViewFragment(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Used when the framework recreates the fragment; activity then stays null, and the click
     * paths call getActivity() instead of reading that field.
     */
    public TabRecyclerViewFragment() {
    }

    /**
     * 构建广告商品
     */
    private HomeGood buildAdGood(TabAdv adv) {
        // The item carries only the ad; isAd() being true is what makes onBindViewHolder draw it
        // as a banner instead of a product card.
        HomeGood good = new HomeGood();
        good.setAdv(adv);
        good.setAd(true);
        return good;
    }

    /**
     * 合并广告和商品
     */
    private List<HomeGood> mergeAds(List<HomeGood> goods, List<TabAdv> advs) {
        // With no goods or no ads the input list itself is returned, not a new list, so the caller
        // then holds the reply's own list.
        if (ListUtils.isEmpty(goods) || ListUtils.isEmpty(advs)) {
            return goods;
        }
        // 新建集合，用于存放广告和商品
        List<HomeGood> goodList = new ArrayList<>();
        int goodIndex = 0;
        // Each ad's index counts goods only: goods are copied until that many are placed, then the
        // ad follows. For goods g0..g4 and ads at 2 and 4 the result is g0 g1 A g2 g3 B g4. An
        // index past the end just appends the ad, and an index at or below the goods already
        // placed puts the ad right after them, so a lower index after a higher one lands next to
        // the earlier ad.
        for (TabAdv adv : advs) {
            int index = adv.getIndex();
            while(goodIndex < index && goodIndex < goods.size()) {
                goodList.add(goods.get(goodIndex));
                goodIndex++;
            }
            // An ad without waterfall images is dropped, though the goods up to its index were
            // still copied.
            if (ListUtils.isNotEmpty(adv.getWaterfallFlowList())) {
                goodList.add(buildAdGood(adv));
            }
        }
        // Goods after the last ad's index are appended in their original order.
        while(goodIndex < goods.size()) {
            goodList.add(goods.get(goodIndex++));
        }
        return goodList;
    }

    /**
     * col starts from the tab, but initView then forces it to 1 or 2 to match the chosen layout,
     * and it selects the skeleton placeholder layout.
     */
    int col, row;

    /**
     * Binds each HomeGood as an ad banner or a product card, reading the fragment's homeItem,
     * priceTag, priceName, modeOne, titleImgUrl and icon size fields, so initView must have set
     * them before the first bind. Its goods list is replaced by the load callbacks on page 1 and
     * in ranking mode, and extended on later pages.
     */
    public class ItemAdapter extends RecyclerView.Adapter {

        /**
         * Empty until the first reply, so no rows show before it; on page 1 the callbacks replace
         * it with the merged list object itself.
         */
        List<HomeGood> goods = new ArrayList<>();

        OnItemClickListener itemClickListener;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // layoutType 1, set for the one-column list, picks the horizontal card; any other
            // value picks the grid card, and both use the same ViewHolder.
            if (layoutType == 1) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_hot_h,
                        parent, false);
                return new ViewHolder(itemView);
            }

            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_hot,
                    parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public int getItemCount() {
            return goods.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            if (holder instanceof ViewHolder) {
                ViewHolder viewHolder = (ViewHolder) holder;
                HomeGood good = goods.get(position);
                // An ad is drawn as a banner only outside layout 2; loadAd never asks for ads when
                // merchLayout is 2, so product cards are the normal path there.
                if (good.isAd() && homeItem.getMerchLayout() != 2) {
                    viewHolder.bannerView.setVisibility(View.VISIBLE);
                    viewHolder.llProduct.setVisibility(View.GONE);

                    List<Adv> advs = good.getAdv().getWaterfallFlowList();
                    if (ListUtils.isNotEmpty(advs)) {
                        // Banner height: a single image keeps its aspect ratio at half the screen
                        // width minus 30dp, several images get a fixed 240dp, and a blank URL or a
                        // failed load gets 100dp.
                        if (advs.size() == 1) {
                            String imgUrl = advs.get(0).getImg();
                            if (StringHelper.isNotBlank(imgUrl)) {
                                // Glide loads the bitmap only to read its size, and the height is
                                // applied when it arrives, after this bind has returned. The
                                // request is tied to the application context, so it is not
                                // cancelled with the fragment.
                                Glide.with(App.getAppContext()).asBitmap().load(imgUrl).into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        int width = resource.getWidth();
                                        int height = resource.getHeight();
                                        // A zero width would divide by zero below, so such bitmaps
                                        // fall back to 100dp.
                                        if (width > 0 && height > 0) {
                                            int screenWidth = UiUtils.getScreenWidth();
                                            // Width of one column, scaled by the image ratio, with
                                            // the multiply before the divide to keep precision.
                                            // With a 1080px screen, dp2px(30) of 90 and a 600x400
                                            // image: (1080-90)/2 = 495, then 495*400/600 = 330px.
                                            int realHeight = ((screenWidth - UiUtils.dp2px(30)) / 2) * height / width;
                                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, realHeight);
                                            viewHolder.bannerView.setLayoutParams(params);
                                        } else {
                                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dp2px(100));
                                            viewHolder.bannerView.setLayoutParams(params);
                                        }
                                    }

                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dp2px(100));
                                        viewHolder.bannerView.setLayoutParams(params);
                                    }
                                });
                            } else {
                                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dp2px(100));
                                viewHolder.bannerView.setLayoutParams(params);
                            }
                        } else {
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dp2px(240));
                            viewHolder.bannerView.setLayoutParams(params);
                        }

                        // fromCallable emits advs itself, so bindBanner gets the same list twice;
                        // the hop to the io thread and back makes the banner set up on a later
                        // main-thread pass, after this bind has returned.
                        io.reactivex.Observable.fromCallable(() -> advs).
                                subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                                        list -> bindBanner(viewHolder, advs, list),
                                Throwable::printStackTrace
                        );
                    }

                } else {

                    // Holders are recycled between ads and products, so both visibilities are set
                    // again on every product bind.
                    viewHolder.bannerView.setVisibility(View.GONE);
                    viewHolder.llProduct.setVisibility(View.VISIBLE);

                    viewHolder.tv_title.setText(good.getName());
                    // The supplier tag is a separate TextView inflated from text_tag and attached
                    // to the title view.
                    if (StringHelper.isNotBlank(good.getSupplierTagName())) {
                        TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.text_tag, null);
                        textView.setText(good.getSupplierTagName());
                        viewHolder.tv_title.addTag(textView, 0, 1, 0, UiUtils.dp2px(3));
                    }

                    // priceColor must be a string Color.parseColor accepts, such as "#FF3300", or
                    // it throws and the bind fails; fact price and unit share the color.
                    if (StringHelper.isNotBlank(homeItem.getPriceColor())) {
                        viewHolder.tvFactPrice.setTextColor(Color.parseColor(homeItem.getPriceColor()));
                        viewHolder.tvUnit.setTextColor(Color.parseColor(homeItem.getPriceColor()));
                    }

                    // Prices arrive as integer strings of cents: "12900" is divided to 129.0
                    // before formatMoney, then the price unit is appended. The fit check is posted
                    // so it runs after layout, when the view has a width.
                    if (StringHelper.isNotBlank(good.getReferencePrice())) {
                        // 市场价
                        String priceText = MiscUtils.formatMoney(Integer.parseInt(good.getReferencePrice()) / 100f) + UserDataUtils.getPriceUnit();
                        viewHolder.tvOriginPrice.setText(priceText);

                        viewHolder.tvOriginPrice.post(() -> {
                            fitOriginPrice(viewHolder, priceText);
                        });
                    } else {
                        viewHolder.tvOriginPrice.setVisibility(View.GONE);
                    }

                    // Rank badges show only in ranking mode (merchSequence "1") with rankTag on;
                    // the rank counts goods only, so ad banners do not take a number.
                    if (homeItem.getMerchSequence().equals("1") && homeItem.isRankTag()) {
                        viewHolder.tvRankTag.setVisibility(View.VISIBLE);
                        int index = countGoodsBefore(position);
                        if (index < 3) {
                            switch (index) {
                                case 0:
                                    viewHolder.tvRankTag.setBackgroundResource(R.mipmap.ic_top_01);
                                    break;
                                case 1:
                                    viewHolder.tvRankTag.setBackgroundResource(R.mipmap.ic_top_02);
                                    break;
                                case 2:
                                    viewHolder.tvRankTag.setBackgroundResource(R.mipmap.ic_top_03);
                                    break;
                            }
                            viewHolder.tvRankTag.setText("");
                        } else {
                            // From the fourth good on, one shared background carries the rank as
                            // text: rank index 3 shows "4".
                            viewHolder.tvRankTag.setBackgroundResource(R.mipmap.ic_top_04);
                            viewHolder.tvRankTag.setText(String.valueOf(index + 1));
                        }
                    } else {
                        viewHolder.tvRankTag.setVisibility(View.GONE);
                    }

                    // priceTag and priceName come from homeItem, so every card in this tab shows
                    // the same tag, and the VIP badge is hidden whenever the tag is shown.
                    if (priceTag) {
                        if (StringHelper.isNotBlank(homeItem.getPriceBgColor())) {
                            // The shared r12 shape gets its fill from priceBgColor; the cast
                            // requires that drawable to be a GradientDrawable.
                            GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(getActivity(), R.drawable.shape_section_light_r12);
                            drawable.setColor(Color.parseColor(homeItem.getPriceBgColor()));
                            viewHolder.tvPriceTag.setBackground(drawable);
                        }
                        if (StringHelper.isNotBlank(homeItem.getPriceTextColor())) {
                            viewHolder.tvPriceTag.setTextColor(Color.parseColor(homeItem.getPriceTextColor()));
                        }

                        viewHolder.tvPriceTag.setVisibility(View.VISIBLE);
                        viewHolder.tvPriceTag.setText(priceName);
                        viewHolder.ivTagVip.setVisibility(View.GONE);
                    } else {
                        viewHolder.tvPriceTag.setVisibility(View.GONE);
                        // 是否享受vip折扣
                        if (UserDataUtils.isVip() && good.isMemberPrice()) {
                            viewHolder.ivTagVip.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.ivTagVip.setVisibility(View.GONE);
                        }
                    }

                    if (StringHelper.isNotBlank(good.getReferencePriceTag())) {
                        viewHolder.tvSales.setVisibility(View.VISIBLE);
                        viewHolder.tvSales.setText(good.getReferencePriceTag());
                    } else {
                        viewHolder.tvSales.setVisibility(View.GONE);
                    }

                    // finalPrice is preferred; salePrice is used only when finalPrice is blank,
                    // both in cents as above.
                    if (StringHelper.isNotBlank(good.getFinalPrice())) {
                        viewHolder.tvFactPrice.setText(AmountUnitView.decimalSpan(MiscUtils.formatMoney(Integer.parseInt(good.getFinalPrice()) / 100f)));
                    } else {
                        if (StringHelper.isNotBlank(good.getSalePrice())) {
                            viewHolder.tvFactPrice.setText(AmountUnitView.decimalSpan(MiscUtils.formatMoney(Integer.parseInt(good.getSalePrice()) / 100f)));
                        }
                    }

                    if (StringHelper.isNotBlank(good.getReferencePrice())) {
                        viewHolder.tvOriginPrice.setText(
                                MiscUtils.formatMoney(Integer.parseInt(good.getReferencePrice()) / 100f) + UserDataUtils.getPriceUnit()
                        );
                    }
                    // setFlags replaces every paint flag with strike-through alone, so
                    // anti-aliasing has to be turned back on after it; fitOriginPrice runs the
                    // same pair again.
                    viewHolder.tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
                    viewHolder.tvOriginPrice.getPaint().setAntiAlias(true); //去掉锯齿

                    viewHolder.tvUnit.setText(UserDataUtils.getPriceUnit());
                    String imgUrl = good.getMainImage();
                    // URLs without a scheme, such as "//host/a.jpg", get "http:" in front before
                    // loading.
                    if (StringHelper.isNotBlank(imgUrl) && !imgUrl.startsWith("http")) {
                        imgUrl = "http:" + good.getMainImage();
                    }

                    int defaultResId;
                    // VIP users get a differently styled grey logo, used both as the placeholder
                    // and as the error image.
                    if (UserDataUtils.isVip()) {
                        defaultResId = R.drawable.shape_vip_bg_grey_loading_logo_100r5;
                    } else {
                        defaultResId = R.drawable.shape_bg_grey_loading_logo_100r5;
                    }

                    Glide.with(App.getAppContext()).load(imgUrl).error(defaultResId).placeholder(defaultResId).into(viewHolder.iv_pic);

                    // Tag contents are collected so an empty list hides the labels view; the same
                    // list is checked again for the one-column title rule below.
                    List<String> tags = new ArrayList<>();
                    if (ListUtils.isNotEmpty(good.getTagsItemResList())) {
                        for (HomeGood.TagsItemRes t : good.getTagsItemResList()) {
                            tags.add(t.getTagContent());
                        }
                    }
                    if (ListUtils.isNotEmpty(tags)) {
                        viewHolder.labelsView.setVisibility(View.VISIBLE);
                        viewHolder.labelsView.setLabels(tags);
                    } else {
                        viewHolder.labelsView.setVisibility(View.GONE);
                    }

                    // In mode "1" the add-cart icon is loaded from titleImgUrl and sized in dp
                    // from imgWidth and imgHeight; tapping it adds one unit of this good.
                    if (modeOne) {
                        viewHolder.ivAddCart.setVisibility(View.VISIBLE);
                        if (StringHelper.isNotBlank(titleImgUrl)) {
                            Glide.with(App.getAppContext()).load(titleImgUrl).into(viewHolder.ivAddCart);
                        }

                        // Reusing the existing layout params keeps their other fields, such as
                        // margins, and changes only the size.
                        ViewGroup.LayoutParams params = viewHolder.ivAddCart.getLayoutParams();
                        params.width = UiUtils.dp2px(imgWidth);
                        params.height = UiUtils.dp2px(imgHeight);
                        viewHolder.ivAddCart.setLayoutParams(params);

                        viewHolder.ivAddCart.setOnClickListener(v -> {
                            onAddCartClick(good, v);
                        });
                    } else {
                        viewHolder.ivAddCart.setVisibility(View.GONE);
                    }

                    // A middle tag with code "NEW" is not shown as text; it turns on the month-new
                    // icon instead, and the other tags are joined by fitMiddleTags.
                    boolean hasNewTag = false;
                    if (ListUtils.isNotEmpty(good.getMiddleTags())) {
                        List<HomeGood.MiddleTag> midTags = new ArrayList<>();
                        for (HomeGood.MiddleTag middleTag: good.getMiddleTags()) {
                            if (!middleTag.getTagCode().equals("NEW")) {
                                midTags.add(middleTag);
                            } else {
                                hasNewTag = true;
                            }
                        }
                        if (ListUtils.isNotEmpty(midTags)) {
                            viewHolder.tvMiddleTags.setVisibility(View.VISIBLE);
                            // Cleared first so a recycled holder does not show old tags until the
                            // posted fit runs after layout.
                            viewHolder.tvMiddleTags.setText("");
                            viewHolder.tvMiddleTags.post(() -> {
                                fitMiddleTags(viewHolder, midTags);
                            });
                        } else {
                            viewHolder.tvMiddleTags.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolder.tvMiddleTags.setVisibility(View.GONE);
                    }

                    viewHolder.ivMonthNew.setVisibility(hasNewTag ? View.VISIBLE : View.GONE);
                    if (StringHelper.isNotBlank(good.getSubTitle())) {
                        viewHolder.tvDes.setVisibility(View.VISIBLE);
                        viewHolder.tvDes.setText(good.getSubTitle());
                    } else {
                        viewHolder.tvDes.setVisibility(View.GONE);
                    }

                    // In the one-column layout the title gets one line only when subtitle, labels
                    // and middle tags are all present, and two otherwise; the middle tag check
                    // uses the full list, so a good whose only tag is NEW still counts.
                    if (layoutType == 1) {
                        if (StringHelper.isNotBlank(good.getSubTitle()) && ListUtils.isNotEmpty(tags) && ListUtils.isNotEmpty(good.getMiddleTags())) {
                            viewHolder.tv_title.setMaxLines(1);
                            viewHolder.tv_title.setEllipsize(TextUtils.TruncateAt.END);
                        } else {
                            viewHolder.tv_title.setMaxLines(2);
                            viewHolder.tv_title.setEllipsize(TextUtils.TruncateAt.END);
                        }
                    }

                    // The listener is set again on every bind so it captures the good now at this
                    // position.
                    viewHolder.itemView.setOnClickListener(v -> {
                        onGoodClick(good, v);
                    });
                }
            }
        }

        /**
         * Sets up the banner only when the holder has no banner adapter yet. A holder that already
         * has one gets the new list. advs is not read here.
         */
        private void bindBanner(ViewHolder viewHolder, List<Adv> advs, List<Adv> list) throws Exception {
            if (viewHolder.bannerView.getAdapter() == null) {
                NewHomeAdvAdapter adapter = new NewHomeAdvAdapter();
                adapter.setOnItemClickListener(adv -> onAdvClick(adv));
                // vGap (4dp) and hGap (10dp) are passed as the two slider widths of the indicator.
                int vGap = UiUtils.dp2px(4);
                int hGap = UiUtils.dp2px(10);
                viewHolder.bannerView.setScrollDuration(400).setCanLoop(true)
                        .setIndicatorStyle(4)
                        .setIndicatorSliderGap(DensityUtils.dp2px(4.0f))
                        .setIndicatorSlideMode(4)
                        .setIndicatorHeight(UiUtils.dp2px(4))
                        .setIndicatorSliderColor(getActivity().getResources().getColor(R.color.line_grey), getActivity().getResources().getColor(R.color.colorPrimary))
                        .setIndicatorSliderWidth(vGap, hGap)
                        .setAdapter(adapter)
                        .create(list);
            } else {
                // A recycled holder keeps its banner adapter and click listener, so only the data
                // is swapped.
                viewHolder.bannerView.refreshData(list);
            }
        }

        /**
         * Runs posted from the bind and compares the measured text with the view's width minus
         * padding: 120px of text in a 100px content area hides the price. Before layout the width
         * is 0, so the price is hidden as well, and any exception also hides it.
         */
        private void fitOriginPrice(ViewHolder viewHolder, String priceText) {
            try {
                Paint paint = viewHolder.tvOriginPrice.getPaint();
                int maxWidth = viewHolder.tvOriginPrice.getWidth() - viewHolder.tvOriginPrice.getPaddingLeft() - viewHolder.tvOriginPrice.getPaddingRight();
                float textWidth = paint.measureText(priceText);
                if (textWidth > maxWidth) {
                    viewHolder.tvOriginPrice.setVisibility(View.GONE);
                } else {
                    viewHolder.tvOriginPrice.setVisibility(View.VISIBLE);
                    viewHolder.tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
                    viewHolder.tvOriginPrice.getPaint().setAntiAlias(true); //去掉锯齿
                }
            } catch (Exception e) {
                e.printStackTrace();
                viewHolder.tvOriginPrice.setVisibility(View.GONE);
            }
        }

        /**
         * Builds one line "A | B | C" greedily: each tag is added only if the joined text still
         * fits the content width, and the first tag that does not fit ends the loop, so later
         * shorter tags are not tried. With 200px available, tags of 80, 90 and 50px and a 15px
         * separator, "A | B" measures 185 and fits, "A | B | C" measures 250, so only "A | B" is
         * shown.
         */
        private void fitMiddleTags(ViewHolder viewHolder, List<HomeGood.MiddleTag> midTags) {
            try {
                Paint paint = viewHolder.tvMiddleTags.getPaint();
                int maxWidth = viewHolder.tvMiddleTags.getWidth() - viewHolder.tvMiddleTags.getPaddingLeft() - viewHolder.tvMiddleTags.getPaddingRight();
                // Before layout the width is 0 or less and nothing could fit, so the tags are
                // hidden.
                if (maxWidth <= 0) {
                    viewHolder.tvMiddleTags.setVisibility(View.GONE);
                    return;
                }
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < midTags.size(); i++) {
                    String text = midTags.get(i).getTagText();
                    // The candidate is measured as a whole, so the separator width counts toward
                    // the limit.
                    String newText = builder.length() == 0 ? text : builder.toString() + " | " + text;
                    float textWidth = paint.measureText(newText);
                    if (textWidth <= maxWidth) {
                        if (builder.length() > 0) {
                            builder.append(" | ");
                        }
                        builder.append(text);
                    } else {
                        break;
                    }
                }
                if (builder.length() > 0) {
                    viewHolder.tvMiddleTags.setText(builder.toString());
                    viewHolder.tvMiddleTags.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tvMiddleTags.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                viewHolder.tvMiddleTags.setVisibility(View.GONE);
            }
        }

        /**
         * The ad's url holds JSON for a HomeItemDat, which JumpRouter turns into the navigation; a
         * blank url makes the tap do nothing.
         */
        private void onAdvClick(Adv adv) {
            if (StringHelper.isNotBlank(adv.getUrl())) {
                HomeItemDat dat = GsonUtils.fromJson(adv.getUrl(), HomeItemDat.class);
                JumpRouter.handleJump(getActivity(), dat);
            }
        }

        /**
         * Holds the product card and banner views; ButterKnife fills them at construction and
         * clears them through this holder's ViewBinding class.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.iv_icon)
            ImageView iv_pic;

            @BindView(R.id.tv_title)
            TagTextView tv_title;

            @BindView(R.id.tv_fact_price)
            TextView tvFactPrice;

            @BindView(R.id.tv_orign_price)
            TextView tvOriginPrice;

            @BindView(R.id.tv_unit)
            TextView tvUnit;

            @BindView(R.id.iv_tag_vip)
            ImageView ivTagVip;

            @BindView(R.id.tv_sales)
            TextView tvSales;

            @BindView(R.id.labels_view_coupon)
            LabelsView labelsView;

            @BindView(R.id.iv_loading_icon)
            ImageView ivLoadingIcon;

            @BindView(R.id.iv_add_cart)
            ImageView ivAddCart;

            @BindView(R.id.tv_price_tag)
            TextView tvPriceTag;

            @BindView(R.id.banner_view)
            BannerViewPager bannerView;

            @BindView(R.id.ll_product)
            RelativeLayout llProduct;

            @BindView(R.id.tv_rank_tag)
            TextView tvRankTag;

            @BindView(R.id.tv_middle_tags)
            TextView tvMiddleTags;

            @BindView(R.id.tv_desc)
            TextView tvDes;

            @BindView(R.id.iv_month_new)
            ImageView ivMonthNew;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

        }

        /**
         * Read only in onCreateViewHolder, so it has to be set before the adapter is attached;
         * initView sets 1 for the list layout and 2 for the grid.
         */
        private int layoutType;

        /**
         * @param layoutType 1 使用 item_home_hot_h 布局，其他使用 item_home_hot 布局
         */
        public void setLayoutType(int layoutType) {
            this.layoutType = layoutType;
        }

        @SensorsDataInstrumented
        private void onGoodClick(HomeGood good, View v) {
            // Until the privacy protocol is accepted a tap only posts ClickDisAgree on the bus and
            // nothing opens; the click is still tracked.
            if (!HomePrivacyToastActivity.isAgreeProtocol()) {
                RxBus.getInstance().post(new ClickDisAgree());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Default detail page built from the good's codes; a non-blank appletHrefUrl replaces
            // it entirely.
            String path = "/pages-scene/entity/goods-detail/index?spuNo=" + good.getSpuNo()
                    + "&productGroupCode=" + good.getSelectionCode() + "&skuNo=" + good.getSkuNo();
            if (StringHelper.isNotBlank(good.getAppletHrefUrl())) {
                path = good.getAppletHrefUrl();
            }
            // customId and pageSource from the arguments are passed to buildUrlWithParams with the
            // path, and the result opens the mini-program.
            String wxPath = MiniProgramUtils.buildUrlWithParams(path, customId, pageSource);
            MiniProgramUtils.openMiniProgram(getActivity(), wxPath);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        /**
         * Rank of a good ignoring ads, the number of non-ad items before it: for [good, ad, good,
         * good], position 3 gives 2, so that card gets the third badge.
         */
        private int countGoodsBefore(int adapterPosition) {
            int count = 0;
            for (int i = 0; i < adapterPosition; i++) {
                if (!goods.get(i).isAd()) {
                    count++;
                }
            }
            return count;
        }

        @SensorsDataInstrumented
        private void onAddCartClick(HomeGood good, View v) {
            addToCart(good);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        public void addToCart(HomeGood good) {
            // Always adds one unit of the good's sku, with the good's selection code sent as
            // groupCode.
            Map<String, Object> reqMap = new HashMap<>();
            reqMap.put("path", "/platform/cart/h5/cart/add");
            reqMap.put("skuNo", good.getSkuNo());
            reqMap.put("skuNum", 1);
            reqMap.put("httpMethod", "POST");
            reqMap.put("groupCode", good.getSelectionCode());
            String jsonReq = RequestUtil.buildRequestWithMap(531, reqMap);
            RequestBody req = RequestBody.create(MediaType.parse("application/json"), jsonReq.toString());
            ApiClient.getInstance().getService().addToCart(req)
                    .compose(RxSchedulers.ioToMain())
                    .subscribe(new CallbackObserver(new ResultCallback<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean data) {
                            // errorCode 0 means success: a toast confirms it and RefreshCartNumber
                            // on the bus tells listeners to update the cart count; otherwise the
                            // server's error text is shown.
                            if (data.errorCode == 0) {
                                ToastUtils.show("已成功加入购物车");

                                RxBus.getInstance().post(new RefreshCartNumber());
                            } else {
                                ToastUtils.show(data.error);
                            }
                        }

                        @Override
                        public void beforeRequest(io.reactivex.disposables.Disposable d) {

                        }

                        @Override
                        public void onError(String message) {
                            ToastUtils.show(message);
                        }
                    }));
        }

        public void setOnItemClickListener(OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }
    }

    /**
     * Shows loading-logo tiles only and binds no good data. goods has no initial list, so it must
     * be assigned before the adapter is attached or getItemCount fails.
     */
    public class IconItemAdapter extends RecyclerView.Adapter {

        private int layoutType;

        List<HomeGood> goods;

        OnItemClickListener itemClickListener;

        @Override
        public int getItemCount() {
            return goods.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ViewHolder) {
                ViewHolder viewHolder = (ViewHolder) holder;

                int defaultResId;
                // The tile image depends only on VIP status, not on the item at this position.
                if (UserDataUtils.isVip()) {
                    defaultResId = R.drawable.img_loading_icon_vip;
                } else {
                    defaultResId = R.drawable.img_loading_icon;
                }

                viewHolder.ivLoadingIcon.setImageResource(defaultResId);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // layoutType 1 selects the horizontal logo layout and anything else the grid one;
            // nothing in this class or the fragment assigns it, so it stays 0 and the grid layout
            // is used.
            if (layoutType == 1) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_hot_logo_h, parent, false);
                return new ViewHolder(view);
            }
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_hot_logo, parent, false);
            return new ViewHolder(view);
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.iv_loading_icon)
            ImageView ivLoadingIcon;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

        }

        public void setOnItemClickListener(OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

    }

    /**
     * Arguments carry the tab, the HomeItemV2 and the tab position; customId and pageSource are
     * not set, so initView reads them as null.
     */
    public static TabRecyclerViewFragment newInstance(FragmentActivity activity, HomeItemTab tab, HomeItemV2 homeItem, int index) {
        TabRecyclerViewFragment rvFragment = new TabRecyclerViewFragment(activity);
        Bundle args = new Bundle();
        args.putSerializable("tab", tab);
        args.putInt("index", index);
        args.putSerializable("homeItemV2", homeItem);

        rvFragment.setArguments(args);
        return rvFragment;
    }

    /**
     * Same arguments as newInstance plus customId and pageSource for the mini-program paths.
     */
    public static TabRecyclerViewFragment newInstanceWithAdv(FragmentActivity activity, HomeItemTab itemTab, HomeItemV2 homeItem, int index, String customId, String pageSource) {
        TabRecyclerViewFragment rvFragment = new TabRecyclerViewFragment(activity);
        Bundle args = new Bundle();
        args.putSerializable("tab", itemTab);
        args.putInt("index", index);
        args.putSerializable("homeItemV2", homeItem);
        args.putString("customId", customId);
        args.putString("pageSource", pageSource);

        rvFragment.setArguments(args);
        return rvFragment;
    }

    /**
     * Registered as the item click listener in initView; opens the jump target through JumpRouter.
     */
    private void handleItemDat(HomeItemDat dat) {
        JumpRouter.handleJump(getActivity(), dat);
    }

    @Override
    public Presenter createPresenter() {
        // No base presenter is used; initView creates the TabAdvPresenter itself.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recyclerview_scroller_loading;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void initData() {

    }

    TabAdvPresenter advPresenter;

    @Override
    public void initView(View view) {
        // tab and homeItemV2 come back as Serializable values and must be present, since later
        // lines call methods on both.
        tab = (HomeItemTab) getArguments().get("tab");
        index = getArguments().getInt("index");
        homeItem = (HomeItemV2) getArguments().get("homeItemV2");
        customId = getArguments().getString("customId");

        pageSource = getArguments().getString("pageSource");

        priceTag = homeItem.isPriceTag();
        priceName = homeItem.getPriceName();
        if (homeItem != null) {
            // mode 为 "1" 时展示加购按钮
            modeOne = homeItem.getMode() != null && homeItem.getMode().equals("1");
            // 加购图标
            titleImgUrl = homeItem.getTitleImgUrl();
            if (homeItem.getWidth() <= 24) {
                imgWidth = homeItem.getWidth();
            }
            if (homeItem.getHeight() <= 24) {
                imgHeight = homeItem.getHeight();
            }
        }


        itemAdapter = new ItemAdapter();
        col = tab.getCol();
        row = tab.getRow();

        // 布局由 merchLayout 决定
        if (homeItem.getMerchLayout() == 2) {
            // merchLayout 2 gives a one-column vertical list with 2dp spacing and the horizontal
            // card; anything else gives a two-column staggered grid.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new SpacesItemDecoration(UiUtils.dp2px(2)));

            itemAdapter.setLayoutType(1);
            // col is forced to match the layout so the skeleton below picks the right placeholder.
            col = 1;
        } else {
            itemAdapter.setLayoutType(2);
            col = 2;
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            // Lets the staggered grid move items between columns to close gaps, which banners can
            // leave when their height changes after loading.
            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
            recyclerView.setLayoutManager(layoutManager);
        }

        // handleItemDat becomes the adapter's listener; product and banner taps themselves go
        // through onGoodClick and onAdvClick.
        itemAdapter.setOnItemClickListener(this::handleItemDat);

        pageNum = 1;

        // Nested scrolling and focus are turned off, so scrolling is left to the enclosing
        // container rather than this list.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);

        //load skeleton
        if (col == 2) {
            // Six placeholder items cover the list until the first reply; a page-1 success, a
            // ranking reply or any error calls showOriginal.
            skeleton = SkeletonLayoutUtils.applySkeleton(recyclerView, R.layout.item_home_hot_skeleton, 6);
        } else {
            skeleton = SkeletonLayoutUtils.applySkeleton(recyclerView, R.layout.item_home_hot_skeleton_h, 6);
        }
        skeleton.setMaskCornerRadius(8f);
        skeleton.setShimmerDurationInMillis(1200);
        // VIP users get their own mask and shimmer colors, matching the VIP placeholders in the
        // adapters.
        if (UserDataUtils.isVip()) {
            skeleton.setMaskColor(App.getAppContext().getColor(R.color.skeleton_vip_bg_color));
            skeleton.setShimmerColor(App.getAppContext().getColor(R.color.skeleton_vip_shimmer_color));
        } else {
            skeleton.setMaskColor(App.getAppContext().getColor(R.color.skeleton_bg_color));
            skeleton.setShimmerColor(App.getAppContext().getColor(R.color.skeleton_shimmer_color));
        }

        skeleton.showSkeleton();

        // The presenter is attached to this fragment so its ad replies reach onNoAdv and
        // onAdvLoaded.
        advPresenter = new TabAdvPresenter(new TabAdvRepository(ApiClient.getInstance().getService()));
        advPresenter.attachView(this);

        // Ranking mode fetches up to 50 goods in one request and never pages; other modes page 10
        // at a time.
        if (homeItem.getMerchSequence().equals("1")) {
            pageSize = 50;
        } else {
            pageSize = 10;
        }
    }

    /**
     * Entry for every load, first and load-more alike: the first tab with ads enabled outside the
     * list layout asks for ads with the current page numbers and lets the reply trigger loadGoods,
     * while any other tab goes straight to loadGoods.
     */
    public void loadAd() {
        if (index == 0 && homeItem.isShowAD() && !(homeItem.getMerchLayout() == 2)) {
            try {
                // extras holds the ad slot as text; a missing or non-numeric value makes the slot
                // 0.
                adIndex = Integer.parseInt(homeItem.getExtras());
            } catch (Exception e) {
                adIndex = 0;
            }
            advPresenter.getAd(adIndex, IdentityUtils.getIdentity(App.getAppContext()), pageNum, pageSize);
        } else {
            loadGoods();
        }
    }

    public void loadGoods() {
        if (homeItem.getMerchSequence().equals("1")) {
            // 排行榜模式
            loadTopGoods();
        } else {
            // Smart search for one page of goods, filtered by the tab's selection and zone codes.
            Map<String, Object> reqMap = new HashMap<>();
            reqMap.put("selectionCodes", tab.getSelectionCode());
            reqMap.put("zoneCodes", tab.getZoneId());
            reqMap.put("path", "/platform/product/h5/v3/product/search/smart");
            reqMap.put("pageNum", pageNum);
            reqMap.put("pageSize", pageSize);
            reqMap.put("httpMethod", "POST");
            // The located city wins and the user's default city is the fallback; with neither, the
            // field is left out.
            if (StringHelper.isNotBlank(App.locationPoint.cityCode)) {
                reqMap.put("cityCode", App.locationPoint.cityCode);
            } else {
                if (StringHelper.isNotBlank(UserDataUtils.getDefaultCityCode())) {
                    reqMap.put("cityCode", UserDataUtils.getDefaultCityCode());
                }
            }
            reqMap.put("channelId", UserDataUtils.getChannelId());
            reqMap.put("appType", "ANDROID");
            // Company fields are sent only when set: an id above 0 and a non-blank name.
            if (UserDataUtils.getCompanyId() > 0) {
                reqMap.put("companyCode", UserDataUtils.getCompanyId());
            }
            if (StringHelper.isNotBlank(UserDataUtils.getCompanyName())) {
                reqMap.put("companyName", UserDataUtils.getCompanyName());
            }

            String distinctId = SensorsTracker.getDistinctId();
            if (StringHelper.isNotBlank(distinctId)) {
                reqMap.put("distinctId", distinctId);
            }
            reqMap.put("channelId", UserDataUtils.getChannelId());

            String jsonReq = RequestUtil.buildRequestWithMap(531, reqMap);
            RequestBody req = RequestBody.create(MediaType.parse("application/json"), jsonReq.toString());

            ApiClient.getInstance().getService().smartSearch(req).map(new ResponseMapper<>())
                    .compose(RxSchedulers.ioToMain())
                    .subscribe(new CallbackObserver(new ResultCallback<HomeGoodTemp>() {
                        @Override
                        public void onSuccess(HomeGoodTemp homeGoodTemp) {

                            // pageNum is read when the reply arrives, so only the first page hides
                            // the skeleton and a load-more reply leaves it alone.
                            if (pageNum == 1) {
                                skeleton.showOriginal();
                            }

                            // refreshLayout stays null until loadMore is first called, so the
                            // first page skips this.
                            if (refreshLayout != null && refreshLayout.isLoading()) {
                                refreshLayout.finishLoadMore();
                            }

                            // An empty first page shows the empty view and leaves pageNum at 1, so
                            // the next load asks for page 1 again.
                            if (pageNum == 1 && ListUtils.isEmpty(homeGoodTemp.getRecords())) {
                                tvEmpty.setVisibility(View.VISIBLE);
                            } else {
                                tvEmpty.setVisibility(View.GONE);

                                List<HomeGood> goods1 = homeGoodTemp.getRecords();
                                // advList from the latest ad reply is spliced into this page only,
                                // and its indices count within this page's records.
                                if (ListUtils.isNotEmpty(advList)) {
                                    goods1 = mergeAds(homeGoodTemp.getRecords(), advList);
                                }

                                // Page 1 replaces the adapter's list with the merged one; this
                                // fragment attaches itemAdapter only here and in loadTopGoods, so
                                // the list has no adapter of its own until such a reply arrives.
                                if (pageNum == 1) {
                                    itemAdapter.goods.clear();
                                    itemAdapter.goods = goods1;
                                    recyclerView.setAdapter(itemAdapter);
                                    itemAdapter.notifyDataSetChanged();
                                } else {
                                    // A later page with no records shows the no-more text and
                                    // returns before pageNum++, so load-more keeps asking for the
                                    // same page.
                                    if (goods1.size() != 0) {
                                        itemAdapter.goods.addAll(goods1);
                                        itemAdapter.notifyDataSetChanged();
                                    } else {
                                        tvNoMore.setVisibility(View.VISIBLE);
                                        return;
                                    }
                                }
                                // Advances only after goods were added, ready for the next
                                // loadMore.
                                pageNum++;
                            }
                        }

                        @Override
                        public void beforeRequest(io.reactivex.disposables.Disposable d) {
                        }

                        @Override
                        public void onError(String message) {
                            // Any error hides the skeleton and shows the empty view, even when
                            // earlier pages are already listed; pageNum is unchanged, so the next
                            // load retries the same page.
                            skeleton.showOriginal();
                            tvEmpty.setVisibility(View.VISIBLE);
                            if (refreshLayout != null && refreshLayout.isLoading()) {
                                refreshLayout.finishLoadMore();
                            }
                        }
                    }));
        }
    }

    /**
     * Ranking mode: one request for the top pageSize (50) sellers, sent as topCount; there is no
     * page number, and each reply replaces the whole list.
     */
    public void loadTopGoods() {
        Map<String, Object> reqMap = new HashMap<>();
        reqMap.put("selectionCodes", tab.getSelectionCode());
        reqMap.put("zoneCodes", tab.getZoneId());
        reqMap.put("path", "/platform/product/h5/v1/product/search/topSaleProduct");
        reqMap.put("topCount", pageSize);
        reqMap.put("httpMethod", "POST");
        if (StringHelper.isNotBlank(App.locationPoint.cityCode)) {
            reqMap.put("cityCode", App.locationPoint.cityCode);
        } else {
            if (StringHelper.isNotBlank(UserDataUtils.getDefaultCityCode())) {
                reqMap.put("cityCode", UserDataUtils.getDefaultCityCode());
            }
        }
        reqMap.put("channelId", UserDataUtils.getChannelId());
        reqMap.put("appType", "ANDROID");
        if (UserDataUtils.getCompanyId() > 0) {
            reqMap.put("companyCode", UserDataUtils.getCompanyId());
        }
        if (StringHelper.isNotBlank(UserDataUtils.getCompanyName())) {
            reqMap.put("companyName", UserDataUtils.getCompanyName());
        }
        String distinctId = SensorsTracker.getDistinctId();
        if (StringHelper.isNotBlank(distinctId)) {
            reqMap.put("distinctId", distinctId);
        }

        reqMap.put("channelId", UserDataUtils.getChannelId());

        String jsonReq = RequestUtil.buildRequestWithMap(531, reqMap);
        RequestBody req = RequestBody.create(MediaType.parse("application/json"), jsonReq.toString());

        ApiClient.getInstance().getService().topSaleProducts(req).map(new ResponseMapper<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new CallbackObserver(new ResultCallback<List<HomeGood>>() {
                    @Override
                    public void onSuccess(List<HomeGood> homeGoods) {
                        // Unlike the paged search, every reply hides the skeleton, since there is
                        // only one page.
                        skeleton.showOriginal();
                        if (refreshLayout != null && refreshLayout.isLoading()) {
                            refreshLayout.finishLoadMore();
                        }
                        List<HomeGood> goods1 = homeGoods;

                        // mergeAds returns the list unchanged when either side is empty, so an
                        // empty reply stays empty and shows the empty view below.
                        if (ListUtils.isNotEmpty(advList)) {
                            goods1 = mergeAds(homeGoods, advList);
                        }

                        if (ListUtils.isEmpty(goods1)) {
                            tvEmpty.setVisibility(View.VISIBLE);
                        } else {
                            tvEmpty.setVisibility(View.GONE);

                            itemAdapter.goods.clear();
                            itemAdapter.goods = goods1;
                            recyclerView.setAdapter(itemAdapter);
                            itemAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void beforeRequest(io.reactivex.disposables.Disposable d) {
                    }

                    @Override
                    public void onError(String message) {
                        skeleton.showOriginal();
                        tvEmpty.setVisibility(View.VISIBLE);
                        if (refreshLayout != null && refreshLayout.isLoading()) {
                            refreshLayout.finishLoadMore();
                        }
                    }
                }));
    }

    /**
     * The host's load-more hook; it records the layout and starts the next load through
     * bindRefreshLayout.
     */
    public void loadMore(RefreshLayout refreshLayout) {
        bindRefreshLayout(refreshLayout);
    }

    public void bindRefreshLayout(RefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        // Ranking mode has a single page, so load-more is ended at once; otherwise the next page
        // goes through loadAd, which may fetch ads first.
        if (homeItem.getMerchSequence().equals("1")) {
            // 排行榜不加载更多
            this.refreshLayout.finishLoadMore();
        } else {
            loadAd();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes keep what is shown; further pages come only from loadMore.
        if (firstLoad) {
            loadAd();
            firstLoad = false;
        }
    }

    @Override
    public void onNoAdv() {
        // advList is cleared so the next goods page is not spliced with ads from an earlier reply,
        // then goods load.
        advList = null;
        loadGoods();
    }

    @Override
    public void onAdvLoaded(List<TabAdv> advs) {
        // An empty ad reply is treated like no ads; either way loadGoods follows, so the ads are
        // in place before goods are merged.
        if (ListUtils.isEmpty(advs)) {
            advList = null;
        } else {
            advList = advs;
        }
        loadGoods();
    }
}
