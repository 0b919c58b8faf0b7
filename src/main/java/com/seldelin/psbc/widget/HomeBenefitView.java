/*
 * A home-page card that shows a two-column grid of benefit images inside a background that can be
 * tinted and rounded. bindData styles the background layout from the HomeItemV2 color, alpha and
 * extras, sizes the optional title image and sets margins from halved paddings. It then gives the
 * benefit list to the inner ItemAdapter and replaces the grid spacing decoration. The adapter
 * reads the enclosing view's item, spanCount, spacingDp and welfareTypes, so bindData has to run
 * before any cell is bound. Taps go through the listener set in init to JumpRouter with the
 * activity from setActivity.
 */
package com.seldelin.psbc.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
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
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.home.HomeItemBenefit;
import com.seldelin.psbc.mvp.bean.home.HomeItemDat;
import com.seldelin.psbc.mvp.bean.home.HomeItemV2;
import com.seldelin.psbc.mvp.bean.pay.AccountFundingTypes;
import com.seldelin.psbc.util.JumpRouter;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.LoginStateUtils;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhpan.bannerview.BannerViewPager;

import listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class HomeBenefitView extends FrameLayout {
    private RelativeLayout titleLayout;
    FragmentActivity activity;
    private TextView titleView;
    private RecyclerView recycleView;
    private ItemAdapter adapter;
    GridSpacingItemDecoration spacing;
    private LinearLayout bgLayout;
    private ImageView titleLogo;
    int spanCount = 2;
    int spacingDp = 8;
    public int gap;
    private HomeItemV2 item;
    private boolean loaded;
    private List<String> welfareTypes;

    /**
     * Collects the distinct item standard types of every user account under every funding type, as
     * strings. The result is empty when logged out or when there are no funding types.
     */
    private List<String> getWelfareTypeList() {
        if (LoginStateUtils.isLoggedIn()) {
            List<AccountFundingTypes> accountFundingTypes = UserDataUtils.getAccountFundingTypes();
            List<String> welfareList = new ArrayList<>();
            if (ListUtils.isNotEmpty(accountFundingTypes)) {
                // 获取所有福利类型
                for (AccountFundingTypes accountFundingType : accountFundingTypes) {
                    List<AccountFundingTypes.UserAccount> accounts = accountFundingType.getUserAccounts();
                    for (AccountFundingTypes.UserAccount userAccount : accounts) {
                        // The contains check keeps each type once; accounts with types 3, 3 and 5
                        // give ["3", "5"].
                        if (!welfareList.contains(String.valueOf(userAccount.getItemStandardType()))) {
                            welfareList.add(String.valueOf(userAccount.getItemStandardType()));
                        }
                    }
                }
            }
            return welfareList;
        } else {
            return new ArrayList<>();
        }
    }

    public void bindData(HomeItemV2 v2, boolean loaded) {
        this.item = v2;
        String bgColor = v2.getBackgroundColor();
        // The literal text "null" is treated the same as a missing color, so the card falls back
        // to transparent.
        if (bgColor!=null && !bgColor.isEmpty() && !bgColor.equals("null")){
            GradientDrawable drawable = new GradientDrawable();
            String realColor = v2.getBackgroundColor();
            // 按透明度调整背景色
            if (StringHelper.isNotBlank(v2.getBgColorAlpha())) {
                // An alpha of exactly "0" means fully transparent. Any other value is read as a
                // fraction, scaled to 0..255 and clamped.
                if (v2.getBgColorAlpha().equals("0")){
                    realColor = "#00000000";// 完全透明
                }else {
                    int i = (int) (Float.parseFloat(v2.getBgColorAlpha())
                            * 255);
                    if (i > 255) {
                        i = 255;
                    }
                    if (i < 0) {
                        i = 0;
                    }
                    // The alpha byte is put in front of the color with its '#' stripped, so the
                    // color must be "#RRGGBB". With alpha "0.5" and "#FF0000": 0.5*255 gives 127,
                    // "7f", and "#7fFF0000".
                    realColor = "#" + String.format("%02x", i)
                            + realColor.substring(1);
                }
            }
            drawable.setColor(Color.parseColor(realColor));
            // 背景圆角
            int bgRound = 0;
            if (StringHelper.isNotBlank(v2.getExtras())) {
                try {
                    // Extras holds a corner size that is halved and then treated as dp, like the
                    // paddings; "20" gives 10dp. A non-numeric value leaves the radius at 0.
                    bgRound = Integer.parseInt(v2.getExtras()) / 2;
                    bgRound = UiUtils.dp2px(bgRound);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            drawable.setCornerRadius(bgRound);
            bgLayout.setBackground(drawable);
        }else {
            bgLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

        // The adapter's cell width and the spacing decoration both read this column count.
        spanCount = 2; // 列数固定为2
        // Refreshed on every bind, so a change in login state or accounts shows up on the next
        // bind.
        welfareTypes = getWelfareTypeList();
        List<HomeItemBenefit> dataList = v2.getBenefits();

        // 设置标题
        if (StringHelper.isNotBlank(v2.getTitleImgUrl())){
            titleLayout.setVisibility(VISIBLE);
            Glide.with(getContext()).load(v2.getTitleImgUrl()).into(titleLogo);
            // Screen width minus the halved side paddings in dp. Paddings of 24 and 24 remove
            // 12+12 = 24dp.
            int topImgWidth = UiUtils.getScreenWidth() - UiUtils.dp2px(v2.getPaddingLeft()/2 + v2.getPaddingRight()/2);
            // Keeps the configured aspect ratio and is skipped if either size is not positive,
            // which avoids dividing by zero. For 750x150 with a 1000px-wide image, the height is
            // 200px.
            if ( v2.getWidth() > 0 && v2.getHeight() > 0){
                ViewGroup.LayoutParams vip_logoLayoutParams = titleLogo.getLayoutParams();
                vip_logoLayoutParams.width = topImgWidth;
                vip_logoLayoutParams.height = (int) (topImgWidth * ((float)v2.getHeight() / v2.getWidth()));
                titleLogo.setLayoutParams(vip_logoLayoutParams);
            }
        }else {
            titleLayout.setVisibility(GONE);
        }

        // Outer margins use the same halved-padding-in-dp rule as the title and cell widths.
        MarginLayoutParams temp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        temp.setMargins(UiUtils.dp2px(v2.getPaddingLeft()/2), UiUtils.dp2px(v2.getPaddingTop()/2), UiUtils.dp2px(v2.getPaddingRight()/2), UiUtils.dp2px(v2.getPaddingBottom()/2));
        bgLayout.setLayoutParams(temp);

        // A null list leaves the adapter showing whatever it held before.
        if (dataList != null){
            adapter.benefits = dataList;
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
            layoutManager.setOrientation(GridLayoutManager.VERTICAL);
            recycleView.setLayoutManager(layoutManager);
            // 创建新分割线并添加
            if (spacing!=null){
                recycleView.removeItemDecoration(spacing);
            }
            // The gap is half of paddingLeft in dp, or 8dp when there is no padding. spacingDp is
            // also read in onBindViewHolder, so cell widths and gaps stay consistent.
            if (v2.getPaddingLeft()>0){
                spacingDp = v2.getPaddingLeft() / 2;
                spacing = new GridSpacingItemDecoration(spanCount, UiUtils.dp2px(spacingDp), false);
            }else {
                spacingDp = 8;
                spacing = new GridSpacingItemDecoration(spanCount, UiUtils.dp2px(spacingDp), false);
            }
            recycleView.addItemDecoration(spacing);
            adapter.notifyDataSetChanged();
        }

    }

    public HomeBenefitView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public HomeBenefitView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeBenefitView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates the layout into this view and sets up the adapter once per view. The click listener
     * reads the activity field only at click time, so setActivity can come after construction.
     */
    private void init(Context context) {
        View view = View.inflate(context, R.layout.view_cell_magic_layout, this);

        titleLayout = view.findViewById(R.id.layout_title);
        titleView = view.findViewById(R.id.tv_title);
        recycleView = view.findViewById(R.id.recycle_view);
        titleLogo = view.findViewById(R.id.iv_title_logo);
        bgLayout = view.findViewById(R.id.layout_bg);
        titleView.setText("");

        adapter = new ItemAdapter();
        recycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(HomeItemDat item) {
                JumpRouter.handleJump(activity,item);
            }
        });
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * A non-static inner class because binding depends on the enclosing view's item, spanCount,
     * spacingDp and welfareTypes.
     */
    public class ItemAdapter extends RecyclerView.Adapter {
        List<HomeItemBenefit> benefits = new ArrayList<>();
        OnItemClickListener listener;


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cell_magic, parent, false);
            return new BenefitViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof BenefitViewHolder) {
                BenefitViewHolder viewHolder = (BenefitViewHolder) holder;
                HomeItemBenefit benefit = benefits.get(position);
                // Every cell shows the image and hides the banner, so a recycled holder never
                // keeps the banner visible.
                viewHolder.imageView.setVisibility(VISIBLE);
                viewHolder.bannerView.setVisibility(GONE);

                // 修改 imageView 的宽高比
                ViewGroup.LayoutParams layoutParams = viewHolder.imageView.getLayoutParams();
                int screenWidth = UiUtils.getScreenWidth();
                int totalPadding = item.getPaddingLeft()/2 + item.getPaddingRight()/2;
                // Screen width minus the side paddings and the gaps between columns. Take a 1080px
                // screen at density 3, paddings 24/24 (24dp) and spacingDp 12. Then 36dp = 108px
                // is removed, leaving 972. That gives 486px per cell and a height of 631px at the
                // 1.3 ratio.
                int width = screenWidth - UiUtils.dp2px(totalPadding + (spacingDp * (spanCount - 1) ));
                layoutParams.width = width / spanCount;
                layoutParams.height = (int) (layoutParams.width * 1.3);
                viewHolder.imageView.setLayoutParams(layoutParams);
                HomeItemDat dat = null;
                // 是否拥有该类型决定使用active或unactive
                List<String> benefitType = benefit.getBenefitType(); // 这是个类型集合
                if (ListUtils.isNotEmpty(benefitType)) {
                    // The first type the user holds picks active and stops; otherwise the loop
                    // ends on unactive. With types ["1","2"] and a user holding "2", the first
                    // pass sets unactive and the second sets active and breaks.
                    for (String type : benefitType) {
                        if (welfareTypes.contains(type)) {
                            dat = benefit.getActive();
                            break;
                        }
                        dat = benefit.getUnactive();
                    }
                }else {
                    // 没有类型，直接赋值unactive
                    dat = benefit.getUnactive();
                }
                // Logged-out users always get the active image, overriding the choice above.
                if (!LoginStateUtils.isLoggedIn()) {
                    dat = benefit.getActive();
                }
                if (dat != null && dat.getImgUrl() != null) {
                    // The placeholder and error drawable depend on the user's VIP state.
                    int defaultLogo = UserDataUtils.isVip() ? R.drawable.shape_vip_bg_grey_loading_logo_r5 : R.drawable.shape_bg_grey_loading_logo_r5;
                    Glide.with(activity).load(dat.getImgUrl())
                            .error(defaultLogo)
                            .placeholder(defaultLogo)
                            .into(viewHolder.imageView);
                    // The lambda needs an effectively final copy of dat.
                    HomeItemDat finalDat = dat;
                    viewHolder.itemView.setOnClickListener(v -> {
                        onItemClick(finalDat, v);
                    });
                } else {
                    // With no image, the pending load, the drawable and the click handler are all
                    // cleared. This keeps a recycled holder from showing or opening the previous
                    // cell's content.
                    Glide.with(getContext()).clear(viewHolder.imageView);
                    viewHolder.imageView.setImageDrawable(null);
                    viewHolder.itemView.setOnClickListener(null);
                }
            }
        }

        @SensorsDataInstrumented
        private void onItemClick(HomeItemDat item, View view) {
            if (listener != null) {
                listener.onItemClick(item);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        @Override
        public int getItemCount() {
            return benefits.size();
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
        }

    }

    /**
     * Static because it only holds child views. The banner is looked up so that binding can hide
     * it.
     */
    static class BenefitViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private BannerViewPager bannerView;

        public BenefitViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_pic);
            bannerView = view.findViewById(R.id.banner_view);
        }
    }

    public void setLoad(boolean load) {
        this.loaded = load;
    }

    /**
     * Splits one spacing value between neighboring columns so that every cell gives up the same
     * total width.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            // With edges, for spacing 24 and 2 columns: column 0 gets left 24 and right 12, and
            // column 1 gets left 12 and right 24. The first row gets top spacing and every row
            // gets bottom spacing.
            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // bindData passes false, so this branch is used. For spacing 24 and 2 columns:
                // column 0 gets left 0 and right 12, and column 1 gets left 12 and right 0, making
                // a 24px inner gap with no outer edge. Every row after the first gets top spacing.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }
}
