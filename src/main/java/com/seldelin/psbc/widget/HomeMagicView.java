/*
 * Renders one home-page magic-cube section: a titled, colored, rounded card whose grid cells each
 * show either a single image or an auto-looping banner. The host calls setActivity, sets position,
 * then calls bindData. bindData stores the HomeItemV2 in homeItem, styles the card, sets colNum
 * and spacing, and hands the cell list to ItemAdapter. ItemAdapter reads homeItem, colNum and
 * spacing on every bind to size cells, so bindData must run before any cell is laid out. Taps are
 * tracked for analytics and then routed through JumpRouter with the stored activity.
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
import com.seldelin.psbc.mvp.bean.home.HomeItemDat;
import com.seldelin.psbc.mvp.bean.home.HomeItemV2;
import com.seldelin.psbc.mvp.ui.adapter.NewHomeBannerAdapter;
import com.seldelin.psbc.util.DateUtils;
import com.seldelin.psbc.util.JumpRouter;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.StringUtils;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhpan.bannerview.BannerViewPager;

import constants.TrackConstants;
import com.seldelin.psbc.util.DensityUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import listener.OnItemClickListener;
import tracking.SensorsTracker;

import java.util.ArrayList;
import java.util.List;

public class HomeMagicView extends FrameLayout {
    /**
     * JumpRouter and the adapter's Glide calls both receive this, so it must be set before cells
     * bind or are tapped.
     */
    FragmentActivity activity;
    private RelativeLayout titleLayout;
    private TextView titleText;
    private RecyclerView recyclerView;
    private ImageView titleLogo;
    private LinearLayout bgLayout;
    private ItemAdapter adapter;
    private HomeItemV2 homeItem;
    private boolean loaded;
    /**
     * Columns per row, overwritten from the item in bindData. It sets the grid span and also
     * divides the screen width among cells.
     */
    int colNum = 2;
    /**
     * Gap between cells in dp. bindData sets it to half of paddingLeft when that is positive;
     * otherwise it keeps its current value, which starts at 8.
     */
    int spacing = 8;

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setLoad(boolean loaded) {
        this.loaded = loaded;
    }

    /**
     * One holder type serves every cell. Both the banner and the single image are inflated, and
     * onBindViewHolder shows one and hides the other.
     */
    static class BannerViewHolder extends RecyclerView.ViewHolder {
        private BannerViewPager bannerView;
        private ImageView picView;

        public BannerViewHolder(View itemView) {
            super(itemView);

            picView = itemView.findViewById(R.id.iv_pic);
            bannerView = itemView.findViewById(R.id.banner_view);
        }
    }

    public HomeMagicView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public HomeMagicView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeMagicView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates the section layout into this view and wires the adapter. Item clicks read the
     * activity field at tap time, so setActivity may come after construction.
     */
    private void initView(Context context) {
        View rootView = View.inflate(context, R.layout.view_cell_magic_layout, this);
        titleLayout = rootView.findViewById(R.id.layout_title);
        titleText = rootView.findViewById(R.id.tv_title);
        recyclerView = rootView.findViewById(R.id.recycle_view);
        titleLogo = rootView.findViewById(R.id.iv_title_logo);
        bgLayout = rootView.findViewById(R.id.layout_bg);

        //标题默认为空
        titleText.setText("");

        adapter = new ItemAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(HomeItemDat item) {
                JumpRouter.handleJump(activity, item);
            }
        });
    }

    public void bindData(HomeItemV2 item, boolean isLoad) {
        // Time-limited sections hide themselves and return early when the current time is outside
        // the start/end pair, and nothing else is rebound. A limit with no values, or with other
        // than two, is ignored and the section shows.
        if (item.isTimeLimit()) {
            if (ListUtils.isNotEmpty(item.getTimeLimitValue())) {
                if (item.getTimeLimitValue().size() == 2) {
                    boolean isTime = DateUtils.isInRangeNow(item.getTimeLimitValue().get(0), item.getTimeLimitValue().get(1), "yyyy-MM-dd HH:mm:ss");
                    if (!isTime) {
                        setVisibility(GONE);
                        return;
                    }
                }

            }
        }
        setVisibility(VISIBLE);
        this.homeItem = item;
        //背景色
        String color = item.getBackgroundColor();
        // A missing color, an empty string or the literal text null all mean a transparent
        // background with no rounded corners.
        if (color == null || color.isEmpty() || color.equals("null")) {
            bgLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        } else {
            GradientDrawable drawable = new GradientDrawable();
            String bgColor = item.getBackgroundColor();
            if (StringUtils.isNotBlank(item.getBgColorAlpha())) {
                // Alpha is a 0–1 fraction that becomes a two-digit hex prefix. For example, "0.5"
                // gives 127.5, truncated to 127 and formatted as 7f, so "#ff0000" becomes
                // "#7fff0000"; substring(1) keeps everything after the hash. "0" goes straight to
                // fully transparent.
                if (item.getBgColorAlpha().equals("0")) {
                    bgColor = "#00000000";
                } else {
                    // Float.parseFloat throws NumberFormatException on non-numeric alpha text, and
                    // nothing in bindData catches it.
                    int alpha = (int) (255f * Float.parseFloat(item.getBgColorAlpha()));
                    //最小为0，最大为255
                    if (alpha > 255) alpha = 255;
                    if (alpha < 0) alpha = 0;
                    String hexStr = String.format("%02x", alpha);

                    //计算新的颜色
                    bgColor = "#" + hexStr + bgColor.substring(1);
                }
            }
            // Color.parseColor throws IllegalArgumentException for text it cannot parse, and that
            // propagates out of bindData.
            drawable.setColor(Color.parseColor(bgColor));

            // The corner radius comes from extras as a whole number, halved with integer division
            // before dp conversion: "20" or "21" gives 10 dp. Non-numeric extras fall back to
            // square corners.
            int corner = 0;
            //圆角
            if (StringUtils.isNotBlank(item.getExtras())) {
                try {
                    int px = Integer.parseInt(item.getExtras());

                    corner = UiUtils.dp2px(px / 2);
                } catch (Exception e) {
                    corner = 0;
                    e.printStackTrace();
                }
            }

            drawable.setCornerRadius(corner);

            bgLayout.setBackground(drawable);
        }


        List<HomeItemDat> items = item.getNavigationList();
        //计算每行多少列
        colNum = item.getColNum();
        //标题
        if (StringUtils.isNotBlank(item.getTitleImgUrl())) {
            titleLayout.setVisibility(VISIBLE);
            Glide.with(getContext()).load(item.getTitleImgUrl()).into(titleLogo);
            //计算图片大小 默认宽度最大 按比例处理
            int width = UiUtils.getScreenWidth() - UiUtils.dp2px(item.getPaddingLeft() / 2 + item.getPaddingRight() / 2);
            // The title image spans the screen width minus half of each side padding in dp. Its
            // height keeps the given aspect ratio, so 1000 × 200 gives a height one fifth of the
            // width. Without both sizes, the layout's own params stay.
            if (item.getWidth() > 0 && item.getHeight() > 0) {

                ViewGroup.LayoutParams params = titleLogo.getLayoutParams();
                params.width = width;
                params.height = (int) (width * ((float) item.getHeight() / item.getWidth()));
                titleLogo.setLayoutParams(params);
            }
        } else {
            //如果图片为空，则处理
            titleLayout.setVisibility(GONE);
        }
        // Every padding value is halved before dp conversion, the same scale used for cell widths
        // and spacing. The results become margins around the background layout.
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(UiUtils.dp2px(item.getPaddingLeft() / 2)
                , UiUtils.dp2px(item.getPaddingTop() / 2)
                , UiUtils.dp2px(item.getPaddingRight() / 2)
                , UiUtils.dp2px(item.getPaddingBottom() / 2));
        bgLayout.setLayoutParams(params);

        // With no cell list, the card is styled but the adapter keeps its previous items.
        if (items == null) {
            return;
        }
        adapter.items = items;
        int spanCount = colNum;

        // Only 2 to 5 columns install a new GridLayoutManager and spacing decoration. Other counts
        // keep whatever layout manager and decoration the view already had, but the adapter is
        // still notified.
        if (spanCount == 2 ||
                spanCount == 3 ||
                spanCount == 4 ||
                spanCount == 5) {
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), colNum);
            layoutManager.setOrientation(GridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            // RecyclerView keeps every added decoration. Removing the previous one first stops
            // each rebind from stacking another set of offsets.
            if (itemDecoration != null) {
                recyclerView.removeItemDecoration(itemDecoration);
            }

            if (item.getPaddingLeft() > 0) {
                spacing = item.getPaddingLeft() / 2;
                itemDecoration = new GridSpacingItemDecoration(colNum, UiUtils.dp2px(spacing), false);
            } else {
                itemDecoration = new GridSpacingItemDecoration(colNum, UiUtils.dp2px(8), false);
            }

            recyclerView.addItemDecoration(itemDecoration);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Kept so the next bindData can remove the decoration it installed.
     */
    GridSpacingItemDecoration itemDecoration;

    /**
     * Binds each HomeItemDat from the section list into a cell sized from homeItem, colNum and
     * spacing. Cells of type MULTIPLE get a banner; every other type gets a single image.
     */
    public class ItemAdapter extends RecyclerView.Adapter {
        List<HomeItemDat> items = new ArrayList<>();
        OnItemClickListener itemClickListener;

        /**
         * Called inside fromCallable on an io thread; it only returns the item's child list.
         */
        private List loadChildren(HomeItemDat item) throws Exception {
            return item.getChildren();
        }

        /**
         * The banner is created from item.getChildren() the first time and refreshed with the
         * loaded list after that. Banner page taps go to onItemClick, not onCellClick.
         */
        private void bindBanner(@NonNull BannerViewHolder holder, HomeItemDat item, List children) throws Exception {
            // Configured only once per holder. A recycled holder that already has an adapter gets
            // the new item's children through a refresh.
            if (holder.bannerView.getAdapter() == null) {
                NewHomeBannerAdapter adapter = new NewHomeBannerAdapter();
                adapter.bannerType = "banner";
                adapter.setOnItemClickListener(i -> {
                    onItemClick(i);
                });

                int value = UiUtils.dp2px(10);
                int height = UiUtils.dp2px(4);
                // Pages scroll in 400 ms and advance every 3000 ms in a loop. The slider indicator
                // is 4 dp high with 4 dp gaps, gray when idle and primary-colored when checked.
                holder.bannerView
                        .setScrollDuration(400)
                        .setCanLoop(true)
                        .setIndicatorStyle(4)
                        .setIndicatorSliderGap(DensityUtils.dp2px(4.0F))
                        .setIndicatorHeight(UiUtils.dp2px(4))
                        .setIndicatorSliderColor(activity.getResources().getColor(R.color.colorGray), activity.getResources().getColor(R.color.colorPrimary))
                        .setIndicatorSliderWidth(height, value)
                        .setAdapter(adapter)
                        .setInterval(3000)
                        .create(item.getChildren());
            } else {
                holder.bannerView.refreshData(children);
            }

        }

        /**
         * Banner page taps are tracked as a banner click with their jump type and URL, then routed
         * like other cells.
         */
        private void onItemClick(HomeItemDat dat) {
            SensorsTracker.trackClick("banner",
                    dat.getJumpType(),
                    dat.getHrefUrl(), "");
            JumpRouter.handleJump(activity, dat);
        }

        /**
         * Tracking and navigation happen only when a listener is set; the SDK view-click call runs
         * either way. The tracked position joins the section index and the cell index, so section
         * 3, cell 1 gives "3,1". The supplier type comes from the shop settings when present,
         * otherwise an empty string.
         */
        @SensorsDataInstrumented
        private void onCellClick(HomeItemDat item, int position,View view) {

            String plate_number = "";
            if(item.getShopSet()!=null){
                plate_number = item.getShopSet().getSelectionSupplierType();
            }
            if (itemClickListener != null) {
                String position1 = HomeMagicView.this.position + "," + position;
                SensorsTracker.trackProductClick("magicCube", item.getJumpType(), item.getHrefUrl()
                        , item.getName(), "", item.getName(), "",
                        TrackConstants.pageName, TrackConstants.pageType, TrackConstants.pageId, "magicCube", "魔方",
                        HomeMagicView.this.position, position1,
                        "", "", "", "", "",
                        "", "", "", plate_number);
                itemClickListener.onItemClick(item);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof BannerViewHolder) {
                BannerViewHolder viewHolder = (BannerViewHolder) holder;
                HomeItemDat item = items.get(position);
                // The tag lets the asynchronous children load check whether this holder has since
                // been rebound to another item.
                viewHolder.itemView.setTag(item);
                if (item.getType() != null && item.getType().equals("MULTIPLE")) {
                    viewHolder.bannerView.setVisibility(View.VISIBLE);
                    viewHolder.picView.setVisibility(GONE);
                    //banner
                    if (ListUtils.isNotEmpty(item.getChildren())) {
                        // The banner's height follows the ratio of the first child's image.
                        HomeItemDat child = item.getChildren().get(0);
                        ViewGroup.LayoutParams layoutParams = viewHolder.bannerView.getLayoutParams();
                        // Cell width is the screen width, minus the side paddings and the gaps
                        // between columns, split evenly. Example: if dp2px maps 12 + 12 + 12 × (2
                        // − 1) = 36 dp to 108 px on a 1080 px screen, each of 2 columns gets 486
                        // px. A 300 × 200 image then gives a height of 324 px; a zero image width
                        // falls back to wrap content.
                        layoutParams.width = (UiUtils.getScreenWidth() - UiUtils.dp2px(homeItem.getPaddingLeft() / 2 + homeItem.getPaddingRight() / 2 + spacing * (colNum - 1))) / colNum;
                        layoutParams.height = child.getImgWidth() > 0 ? (int) (layoutParams.width * ((float) child.getImgHeight() / child.getImgWidth())) : ViewGroup.LayoutParams.WRAP_CONTENT;
                        viewHolder.bannerView.setLayoutParams(layoutParams);

                        // Children are fetched off the main thread and bound back on it. The tag
                        // check drops a late result when the holder now shows a different item, so
                        // it is not bound into a recycled cell.
                        Observable.fromCallable(() -> {
                            return loadChildren(item);
                        }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(list -> {
                                    if (viewHolder.itemView.getTag() == item) {
                                        bindBanner(viewHolder, item, list);
                                    }
                                }, Throwable::printStackTrace);
                    }
                } else {
                    viewHolder.picView.setVisibility(View.VISIBLE);
                    viewHolder.bannerView.setVisibility(View.GONE);
                    //单个图片 item占的高度 宽高比对应的
                    ViewGroup.LayoutParams layoutParams = viewHolder.picView.getLayoutParams();
                    // Same width formula as the banner, with the height taken from this item's own
                    // image ratio.
                    layoutParams.width = (UiUtils.getScreenWidth() - UiUtils.dp2px(homeItem.getPaddingLeft() / 2 + homeItem.getPaddingRight() / 2 + spacing * (colNum - 1))) / colNum;
                    layoutParams.height = item.getImgWidth() > 0 ? (int) (layoutParams.width * ((float) item.getImgHeight() / item.getImgWidth())) : ViewGroup.LayoutParams.WRAP_CONTENT;
                    viewHolder.picView.setLayoutParams(layoutParams);

                    // VIP users get a different grey drawable, shown both while loading and on
                    // error.
                    int holderId = UserDataUtils.isVip() ? R.drawable.shape_vip_bg_grey_loading_logo_r5 : R.drawable.shape_bg_grey_loading_logo_r5;
                    Glide.with(activity).load(item.getImgUrl())
                            .error(holderId)
                            .placeholder(holderId).
                            into(viewHolder.picView);
                    // Only single-image cells get a cell click listener, and it uses the position
                    // captured at bind time.
                    viewHolder.itemView.setOnClickListener(v->onCellClick(item, position,v));
                }
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // There is only one view type, so every holder is a BannerViewHolder.
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cell_magic, parent, false);
            return new BannerViewHolder(inflate);
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            itemClickListener = onItemClickListener;
        }

    }

    /**
     * The section's index on the home page, set by the host and sent as the first half of the
     * tracked cell position.
     */
    public int position;

    /**
     * Splits one gap between neighbouring columns so that every cell gives up the same total
     * width.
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

            if (includeEdge) {
                // With edges, the outer sides also get the full spacing and every row gets a
                // bottom gap. Both constructions in bindData pass false.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, the outer sides get no offset and each inner gap totals spacing.
                // For 2 columns and 16 px spacing, column 0 gets left 0 and right 8, and column 1
                // gets left 8 and right 0. Rows after the first get spacing on top.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }


}
