/*
 * Renders one configurable home-page floor of brand tabs, with one BrandWallRecyclerViewFragment
 * page per brand category. setData applies the floor's styling, title, "more" link and background
 * from a HomeItemV2. It then asks a BrandListInfoPresenter for brand categories, passing the
 * floor's shop codes, stored default coordinates, a grade and a style JSON. showBrandCategoryList,
 * the BrandListView callback for categories, rebuilds the tabs and pages and keeps tab selection
 * and pager position in step. Call setActivity before categories arrive or the link is clicked,
 * because tab inflation, tab colours and jumps all use that activity.
 */
package com.seldelin.psbc.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import app.di.ApiClient;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.BrandCategoryList;
import com.seldelin.psbc.mvp.bean.BrandList;
import com.seldelin.psbc.mvp.bean.home.HomeItemDat;
import com.seldelin.psbc.mvp.bean.home.HomeItemV2;
import com.seldelin.psbc.mvp.presenter.BrandListInfoPresenter;
import com.seldelin.psbc.mvp.ui.adapter.ViewPagerAdapter;
import com.seldelin.psbc.util.PrefsHelper;
import com.seldelin.psbc.util.JumpRouter;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.StringUtils;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import contract.BrandListView;

import java.util.ArrayList;
import java.util.List;

import api.BrandApi;

public class HomeBrandListView extends LinearLayout implements BrandListView {

    TabLayout tabLayout;
    LinearLayout buttonsRoot;
    FrameLayout buttonsFrame;
    WrapViewPager viewPager;

    private ViewPagerAdapter adapter;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private RelativeLayout titleLayout;
    ImageView titleLogo;
    TextView moreText;
    String textColor;
    HomeItemV2 item;
    BrandListInfoPresenter presenter;
    FragmentActivity activity;
    Fragment fragment;

    List<String> shopCodes;
    Context context;

    String grade;
    String styleJson = "";

    public HomeBrandListView(@NonNull Context context) {
        this(context, null);
    }

    public HomeBrandListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeBrandListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews(context);
    }

    @SuppressLint("MissingInflatedId")
    public void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this view as root attaches the layout directly under this LinearLayout,
        // so every later lookup resolves inside it.
        View view = inflater.inflate(R.layout.view_brand_list_layout, this);
        buttonsRoot = view.findViewById(R.id.ll_buttons_root);
        buttonsFrame = view.findViewById(R.id.fl_buttons);
        tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.view_pager);
        titleLayout = view.findViewById(R.id.layout_title);
        titleLogo = view.findViewById(R.id.iv_title_logo);
        moreText = view.findViewById(R.id.tv_more);
        // setCanScroll is a WrapViewPager switch; showBrandCategoryList sets it again after each
        // rebuild.
        viewPager.setCanScroll(true);
        viewPager.setPageMargin(UiUtils.dp2px(10));
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(presenter!=null){
            presenter.attachView(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (presenter!=null){
            presenter.onDestroy();
        }
        if (adapter != null) {
            adapter.removeFragments(viewPager);
        }
    }

    public void setData(HomeItemV2 item) {
        textColor = item.getTextColor();

        // Each call builds a fresh presenter on a new BrandApi, and any previous one gets
        // onDestroy first.
        if(presenter!=null){
            presenter.onDestroy();
        }
        presenter = new BrandListInfoPresenter(new BrandApi(ApiClient.getInstance().getService()));
        presenter.attachView(this);


        // Only the exact string "true" shows the title bar and the "more" link. A blank value
        // hides the link, and any other non-blank value leaves both as they were. The title bar is
        // hidden again further down when no title image is set.
        String showMore = item.getExtras();
        if (StringUtils.isNotBlank(showMore)) {
            if(showMore.equals("true")){
                titleLayout.setVisibility(View.VISIBLE);
                if(StringUtils.isNotBlank(textColor)){
                    try {
                        moreText.setTextColor(Color.parseColor(textColor));
                    } catch (IllegalArgumentException e) {
                        // A colour that does not parse leaves the link in its own colour.
                    }
                }
                moreText.setVisibility(View.VISIBLE);
            }
        }else {
            moreText.setVisibility(View.GONE);
        }
        // The value read through getVipTextColor acts as the tab switch: "true" shows the tabs,
        // any other non-blank value hides them, and blank leaves them unchanged.
        String showTab=item.getVipTextColor();
        if (StringUtils.isNotBlank(showTab)) {
            if (showTab.equals("true")) {
                tabLayout.setVisibility(View.VISIBLE);
            }else {
                tabLayout.setVisibility(View.GONE);
            }
        }
        // The lambda captures this item, so the next setData replaces it with a listener for the
        // new item.
        moreText.setOnClickListener(view -> openShopList(item, view));

        this.item = item;
        // The codes start as an empty list on every call and are split on commas only when a shop
        // set with a non-blank selection string exists.
        shopCodes = new ArrayList<>();
        if (item.getShopSet() != null) {
            String codes = item.getShopSet().getSelectionCodes();
            if (StringUtils.isNotBlank(codes)) {
                shopCodes = StringUtils.splitToList(codes, ",");
            }
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) buttonsRoot.getLayoutParams();
        // Margins and padding use half of each configured value, converted from dp to pixels by
        // UiUtils.dp2px, so a configured margin of 20 becomes 10dp.
        layoutParams.setMargins(UiUtils.dp2px(item.getMarginLeft() / 2), UiUtils.dp2px(item.getMarginTop() / 2), UiUtils.dp2px(item.getMarginRight() / 2), UiUtils.dp2px(item.getMarginBottom() / 2));
        buttonsRoot.setLayoutParams(layoutParams);
        buttonsFrame.setPadding(UiUtils.dp2px(item.getPaddingLeft() / 2), UiUtils.dp2px(item.getPaddingTop() / 2), UiUtils.dp2px(item.getPaddingRight() / 2), UiUtils.dp2px(item.getPaddingBottom() / 2));

        if (StringUtils.isNotBlank(item.getTitleImgUrl())) {
            titleLayout.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(item.getTitleImgUrl()).into(titleLogo);
            // The available width is the screen width less the halved horizontal padding and
            // margins, summed before a single dp2px conversion.
            int viewWidth = UiUtils.getScreenWidth() - UiUtils.dp2px(item.getPaddingLeft() / 2 + item.getPaddingRight() / 2 + item.getMarginLeft() / 2 + item.getMarginRight() / 2);
            // With both image dimensions known, the logo fills that width at the configured aspect
            // ratio, capped at 42dp tall. For example, a 750x90 image on 1000 px gives 1000 × 90 /
            // 750 = 120 px, cut to 42dp if that is smaller. Without both dimensions the layout's
            // own size is kept.
            if(item.getWidth() > 0 && item.getHeight() > 0) {
                ViewGroup.LayoutParams layoutParams1 = titleLogo.getLayoutParams();
                layoutParams1.width = viewWidth;
                layoutParams1.height = (int) ((float) viewWidth * ((float) item.getHeight() / item.getWidth()));
                if(layoutParams1.height > UiUtils.dp2px(42)){
                    layoutParams1.height = UiUtils.dp2px(42);
                }
                titleLogo.setLayoutParams(layoutParams1);
            }

        } else {
            // This runs after the "more" handling, so a floor without a title image hides the
            // title bar even when its extras value is "true".
            titleLayout.setVisibility(View.GONE);
        }
        // The same grey drawable serves as both placeholder and error image, with a separate VIP
        // variant.
        int loadingColor = UserDataUtils.isVip() ? R.drawable.shape_vip_bg_grey_loading_r5 : R.drawable.shape_bg_grey_loading_r5;

        if (StringUtils.isNotBlank(item.getBgImgUrl())){
            // Loading into a SimpleTarget applies the image as the container's background rather
            // than as an ImageView's content. When both an image URL and a colour are set, only
            // the image is used.
            Glide.with(context).load(item.getBgImgUrl()).placeholder(loadingColor).error(loadingColor).diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    buttonsRoot.setBackground(resource);
                }
            });
        } else if(StringUtils.isNotBlank(item.getBackgroundColor())) {
            if(StringUtils.isNotBlank(item.getBackgroundColor())){
                // The colour is drawn on a GradientDrawable so the background gets 5dp rounded
                // corners.
                GradientDrawable gradientDrawable = new GradientDrawable();
                try {
                    gradientDrawable.setColor(Color.parseColor(item.getBackgroundColor()));
                    gradientDrawable.setCornerRadius(UiUtils.dp2px(5));
                    buttonsRoot.setBackground(gradientDrawable);
                } catch (IllegalArgumentException e) {
                    // A colour that does not parse leaves the current background as is.
                }
            }else {
                buttonsRoot.setBackgroundColor(Color.parseColor("#00000000"));
            }

        }

        HomeItemV2.BrandWall brandWall = item.getBrandWall();
        // Without a brand wall no request is made, and the tabs and pages from any earlier
        // response stay in place.
        if (brandWall != null) {
            // Stored default coordinates are read as strings and stay 0 when blank, and each
            // number is passed twice to the presenter. A stored string that is not numeric makes
            // Double.parseDouble throw out of setData.
            double lon = 0;
            String latitude = PrefsHelper.getInstance().getString("default_latitude");
            if (StringUtils.isNotBlank(latitude))
                lon = Double.parseDouble(latitude);
            double lot = 0;
            String longitude = PrefsHelper.getInstance().getString("default_longitude");
            if (StringUtils.isNotBlank(longitude))
                lot = Double.parseDouble(longitude);

            // "STYLE_S" selects the S grade with row and column counts, for example
            // {"rowCount":2,"columnCount":4}. Any other value, null included, selects the KA grade
            // with its three count properties. If the matching style object is null, styleJson
            // keeps its previous value, which is empty before any style was built.
            if ("STYLE_S".equals(brandWall.getAdTagStyle())) {
                grade = "S_GRADE";
                HomeItemV2.BrandWall.StyleS styleS = brandWall.getStyleS();
                if (styleS != null) {
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("rowCount", styleS.getAdTagRow());
                    jsonObject.addProperty("columnCount", styleS.getAdTagCol());
                    styleJson = jsonObject.toString();
                }
            } else {
                grade = "KA_GRADE";
                HomeItemV2.BrandWall.StyleA styleA = brandWall.getStyleA();
                if (styleA != null) {
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("maxShowCount", styleA.getAllBrannCount());
                    jsonObject.addProperty("nationalCount", styleA.getKaBrandCount());
                    jsonObject.addProperty("areaCount", styleA.getAreaKABrandCount());
                    styleJson = jsonObject.toString();
                }
            }
            presenter.getBrandCategoryList(shopCodes, lon, lot, lon, lot, grade, styleJson);
        }
    }

    /**
     * 跳转商户列表
     *
     * @param floorBean 楼层数据对象
     */
    @SensorsDataInstrumented
    private void openShopList(HomeItemV2 floorBean, View view) {

        // Builds jump data for the floor from the configured jump type and URL when both are set,
        // otherwise from type "0" and "merchantList". The data carries the shop set and, when
        // present, the mode as bind custom id. Without a shop set nothing opens, but the click is
        // still tracked at the end.
        if (floorBean.getShopSet() != null) {
            HomeItemDat.ShopSet shopSet = floorBean.getShopSet();
            if (shopSet != null) {
                HomeItemDat itemDat = new HomeItemDat();
                if (StringUtils.isNotBlank(floorBean.getJumpType()) && StringUtils.isNotBlank(floorBean.getHrefUrl())) {
                    //使用配置的跳转
                    itemDat.setJumpType(floorBean.getJumpType());
                    itemDat.setHrefUrl(floorBean.getHrefUrl());
                } else {
                    //默认跳转商户列表
                    itemDat.setJumpType("0");
                    itemDat.setHrefUrl("merchantList");
                }
                //设置参数
                itemDat.setShopSet(shopSet);
                if (StringUtils.isNotBlank(floorBean.getMode()))
                    itemDat.setBindCustomId(floorBean.getMode());
                // Uses the activity given to setActivity.
                JumpRouter.handleJump(activity, itemDat);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * The error, completion, brand-list and load-failure callbacks do nothing, so a failed request
     * leaves the current tabs and pages as they are.
     */
    @Override
    public void onError(String errorMsg) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void showBrandList(List<BrandList> brandLists) {

    }

    @Override
    public void showBrandCategoryList(List<BrandCategoryList> categoryLists) {
        // A null or empty list changes nothing. Otherwise tabs and fragments are rebuilt from
        // scratch in category order, so tab i and page i show the same category.
        List<Fragment> fragmentList = new ArrayList<>();
        List<String> tabList = new ArrayList<>();

        if (ListUtils.isNotEmpty(categoryLists)) {
            tabLayout.removeAllTabs();
            for (int i = 0; i < categoryLists.size(); ++i) {
                tabList.add(categoryLists.get(i).getCateName());
                TabLayout.Tab tab = tabLayout.newTab();
                // Tab views are inflated from the activity, which must already be set.
                View agenda = LayoutInflater.from(activity).inflate(R.layout.brand_tab_itam_layout, null, false);
                TextView title = agenda.findViewById(R.id.tv_title);
                title.setText(categoryLists.get(i).getCateName());
                //设置tab的view和数据
                setTabSelected(agenda, i == 0 ? true : false);
                tab.setCustomView(agenda);
                //添加tab
                tabLayout.addTab(tab);
            }
            for (int i = 0; i < categoryLists.size(); ++i) {
                fragmentList.add(BrandWallRecyclerViewFragment.newInstance(item, categoryLists.get(i)));
            }
            // The old fragments are removed and the pager's adapter cleared before the replacement
            // is installed.
            if (adapter != null) {
                adapter.removeFragments(viewPager);
            }
            viewPager.setAdapter(null);
            // Pages become child fragments of the host fragment when it is added, otherwise
            // fragments of the activity. With neither available, the adapter field is not
            // replaced.
            if (fragment != null && fragment.isAdded()) {
                adapter = new ViewPagerAdapter(fragment.getChildFragmentManager(), fragmentList, tabList);
            } else if (activity != null) {
                adapter = new ViewPagerAdapter(activity.getSupportFragmentManager(), fragmentList, tabList);
            }

            viewPager.setAdapter(adapter);
            //添加tab切换的监听
            tabLayout.clearOnTabSelectedListeners();
            // Selecting a tab moves the pager, and the page listener below selects the tab in
            // return. Selecting a tab that is already selected goes to onTabReselected, which is
            // empty, so the two listeners do not loop.
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @SensorsDataInstrumented
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    //选中后的View状态
                    View customView = tab.getCustomView();
                    setTabSelected(customView, true);
                    //当前项
                    int position = tab.getPosition();
                    //viewPager跳转到相应的页
                    viewPager.setCurrentItem(position);
                    SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    //未选中时的状态
                    View customView = tab.getCustomView();
                    setTabSelected(customView, false);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            viewPager.setCanScroll(true);
            // The previous page listener is removed for the same reason before the new one is
            // added.
            if (pageChangeListener != null) {
                viewPager.removeOnPageChangeListener(pageChangeListener);
            }
            pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset,
                                           int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // resetHeight gets the new position on every page change, while the matching
                    // tab is selected only when the tab bar is shown on screen.
                    viewPager.resetHeight(position);
                    if (tabLayout.isShown())
                        tabLayout.getTabAt(position).select();
                }
            };
            viewPager.addOnPageChangeListener(pageChangeListener);
        }
    }

    @Override
    public void onLoadFailed(String errorMsg) {

    }

    /**
     * Swaps text colour and background between the selected and unselected styles. It needs a view
     * holding tv_title and a non-null activity for resources.
     */
    private void setTabSelected(View agenda, boolean isSelect) {
        TextView title = agenda.findViewById(R.id.tv_title);
        if (isSelect) {
            title.setTextColor(activity.getResources().getColor(R.color.important_color));
            title.setBackgroundResource(R.drawable.shape_tab_brand_item_selected);
        } else {
            title.setTextColor(activity.getResources().getColor(R.color.text_title));
            title.setBackgroundResource(R.drawable.shape_tab_brand_item_unselected);
        }
    }
}
