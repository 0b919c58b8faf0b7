/*
 * Shows a home-page module of welfare product images as a one- or two-column list and opens a jump
 * target when an image is tapped. bindData styles the container from the module data: background
 * colour, half of each padding used as a margin, and an optional title image. It then picks a
 * layout manager and spacing decoration from the column count and fills the inner ItemAdapter. For
 * a logged-in user it first asks the server which item ids count as drawn, marks each item, and
 * may drop items or hide the whole view; logged-out users get every item undrawn. While binding,
 * the adapter reads the outer data, spacing, columnCount, activity and moduleIndex fields.
 */
package com.seldelin.psbc.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.BaseBean;
import com.seldelin.psbc.mvp.bean.WelfareItemId;
import com.seldelin.psbc.mvp.bean.home.HomeItemDat;
import com.seldelin.psbc.mvp.bean.home.HomeItemV2;
import com.seldelin.psbc.util.JumpRouter;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.LoginStateUtils;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import callback.ResultCallback;
import constants.TrackConstants;
import io.reactivex.disposables.Disposable;
import listener.OnItemClickListener;
import app.di.ApiClient;
import app.di.RequestUtil;
import rx.CallbackObserver;
import rx.RxSchedulers;
import tracking.SensorsTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HomeWelfareProductView extends FrameLayout {

    private LinearLayout backgroundLayout;

    // Default column count
    int columnCount = 2;

    private boolean load;

    private ImageView logoView;
    private RecyclerView recyclerView;
    private RelativeLayout titleLayout;
    private TextView titleView;

    // Adapter for the recycler view
    private ItemAdapter adapter;

    // 使用的Activity
    FragmentActivity activity;

    /**
     * Last module passed to bindData; onBindViewHolder reads its paddings to size each image, so
     * the adapter must not bind rows before the first bindData.
     */
    private HomeItemV2 data;

    // Incremented on every bind so that only the latest request updates the adapter
    private int bindGeneration;

    /**
     * Gap in dp, set to half of paddingLeft when that is positive. Otherwise it keeps its previous
     * value, which starts at 8. onBindViewHolder subtracts it once per column gap.
     */
    int spacing = 8;
    /**
     * Both decorations are kept so the next bindData can remove them before adding new ones;
     * otherwise each rebind would stack another offset.
     */
    GridSpacingItemDecoration gridDecoration;
    LinearSpacingItemDecoration linearDecoration;
    /**
     * Module position set by the caller and reported with each click as the first half of
     * moduleData.
     */
    public int moduleIndex;

    public HomeWelfareProductView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public HomeWelfareProductView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeWelfareProductView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 初始化布局
     */
    private void initView(Context context) {
        // Inflating with this as the root attaches the layout straight into this FrameLayout, so
        // the returned view is this view.
        View layout = View.inflate(context,R.layout.view_cell_magic_layout,this);
        titleLayout = (RelativeLayout) layout.findViewById(R.id.layout_title);
        titleView = (TextView) layout.findViewById(R.id.tv_title);
        recyclerView = (RecyclerView) layout.findViewById(R.id.recycle_view);
        logoView = (ImageView) layout.findViewById(R.id.iv_title_logo);
        backgroundLayout = (LinearLayout) layout.findViewById(R.id.layout_bg);
        titleView.setText("");

        // 设置适配器
        adapter = new ItemAdapter();
        recyclerView.setAdapter(adapter);

        // Every click ends here after tracking, with either the tapped item or its default jump;
        // activity stays null until setActivity is called.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(HomeItemDat item) {
                JumpRouter.handleJump(activity, item);
            }
        });
    }

    /**
     * May be called again for the same view. Each call restyles the container, swaps the
     * decoration and refreshes the items; the cache flag is not read here.
     */
    public void bindData(HomeItemV2 data, boolean cache) {
        this.data = data;
        final int generation = ++bindGeneration;
        // 背景颜色
        if (data.getBackgroundColor() == null || data.getBackgroundColor().isEmpty() || data.getBackgroundColor().equals("null")){
            // A null, empty or literal "null" colour string falls back to transparent; any other
            // value goes to Color.parseColor and must be a colour string it accepts.
            backgroundLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        }else {
            backgroundLayout.setBackgroundColor(Color.parseColor(data.getBackgroundColor()));
        }
        // 设置数据和标题
        List<HomeItemDat> items = data.getNavigationList();
        // Only 1 and 2 pick a layout manager below; for any other value the previous layout
        // manager and decoration stay in place.
        columnCount = data.getColNum();
        if(StringHelper.isNotBlank(data.getTitleImgUrl())) {
            titleLayout.setVisibility(View.VISIBLE);
            Glide.with(App.getAppContext()).load(data.getTitleImgUrl()).into(logoView);
            // Width left after the side margins. Example: paddingLeft and paddingRight of 30 give
            // dp2px(15 + 15) taken from the screen width; each half uses integer division, so 31
            // also gives 15.
            int screenWidth = UiUtils.getScreenWidth()-UiUtils.dp2px(data.getPaddingLeft()/2 +data.getPaddingRight()/2);
            if (data.getWidth()>0&&data.getHeight()>0){
                ViewGroup.LayoutParams layoutParams = logoView.getLayoutParams();
                layoutParams.width = screenWidth;
                // Keeps the title image's aspect ratio. For a 1000 x 250 image and a 1000 px width
                // the height is 1000 * 0.25 = 250 px; without both sizes the layout's own size
                // stays.
                layoutParams.height = (int) (screenWidth*((float) data.getHeight()/data.getWidth()));
                logoView.setLayoutParams(layoutParams);
            }
        }else {
            titleLayout.setVisibility(View.GONE);
        }

        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        // Each padding value is halved before conversion, so the module margins are half the
        // configured dp values.
        params1.setMargins(UiUtils.dp2px(data.getPaddingLeft()/2),UiUtils.dp2px(data.getPaddingTop()/2),UiUtils.dp2px(data.getPaddingRight()/2),UiUtils.dp2px(data.getPaddingBottom()/2));
        backgroundLayout.setLayoutParams(params1);
        // With no navigation list the adapter keeps whatever items it showed before.
        if(items == null) {

            return;
        }
        if(columnCount == 1){   // 单列样式
            RecyclerView.LayoutManager layoutManager=new LinearLayoutManager(getContext());
            ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);//纵向
            //设置布局经理
            recyclerView.setLayoutManager(layoutManager);

            // Only the decoration of the same style is removed. Switching from two columns to one
            // leaves the grid decoration attached alongside the new linear one.
            if (linearDecoration != null){
                recyclerView.removeItemDecoration(linearDecoration);

            }

            // Add margin
            if (data.getPaddingLeft()>0){
                spacing = data.getPaddingLeft()/2;
                linearDecoration = new LinearSpacingItemDecoration(UiUtils.dp2px(spacing));
            }else {
                linearDecoration = new LinearSpacingItemDecoration(UiUtils.dp2px(8));
            }
            recyclerView.addItemDecoration(linearDecoration);

        }else if(columnCount == 2){     // 双列样式
            // Initialize RecyclerView with GridLayoutManager

            RecyclerView.LayoutManager layoutManager=new GridLayoutManager(getContext(),columnCount);
            ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);//纵向
            //设置布局经理
            recyclerView.setLayoutManager(layoutManager);


            // A GridLayoutManager is a LinearLayoutManager subclass, so the cast above is valid
            // and sets vertical scrolling for the grid.
            if (gridDecoration != null){
                recyclerView.removeItemDecoration(gridDecoration);

            }

            if (data.getPaddingLeft()>0){
                spacing = data.getPaddingLeft()/2;
                gridDecoration = new GridSpacingItemDecoration(columnCount, UiUtils.dp2px(spacing), false);
            }else {
                gridDecoration = new GridSpacingItemDecoration(columnCount, UiUtils.dp2px(8), false);
            }
            recyclerView.addItemDecoration(gridDecoration);
        }

        // 设置优惠数据
        if (LoginStateUtils.isLoggedIn()){
            // Ids are collected in list order and sent as the "itemIds" field of the request built
            // by RequestUtil.
            List<Integer> itemIds = new ArrayList<>();
            for (HomeItemDat item : items) {
                itemIds.add(item.getItemId());
            }

            Map<String, Object> maps = new HashMap<>();
            maps.put("itemIds",itemIds);
            String json = RequestUtil.buildRequestWithMap(259, maps);
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
            ApiClient.getInstance().getApiService().queryWelfareItemIds(body)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new CallbackObserver<BaseBean<WelfareItemId>>(new ResultCallback<BaseBean<WelfareItemId>>() {

                        @Override
                        public void beforeRequest(Disposable disposable) {
                        }

                        @Override
                        public void onSuccess(BaseBean<WelfareItemId> bean) {
                            // The response belongs to an older bindData call if another bind has
                            // run since; it is dropped so it cannot overwrite newer items.
                            if (generation != bindGeneration) {
                                return;
                            }
                            // A response with no data leaves the adapter as it was, which may
                            // still hold the previous module's items.
                            if (bean.data==null){
                               return;
                            }
                            WelfareItemId welfareItemId = bean.data;

                            // On a nonzero error code the else branch shows all items with their
                            // drawn flags untouched.
                            if(bean.errorCode  == 0) {

                                if (welfareItemId !=null){
                                    List<HomeItemDat> items1 = new ArrayList<>();
                                    for (HomeItemDat item1 : items) {
                                        // If the returned id list is empty, every item is kept and
                                        // marked undrawn. Otherwise matching ids are drawn and
                                        // kept, and the rest are kept only when isShowDefault is
                                        // true. Example: ids [2] for items 1, 2 and 3, with only
                                        // item 3 showing a default, keeps 2 as drawn and 3 as
                                        // undrawn.
                                        if (ListUtils.isNotEmpty(welfareItemId.getItemIds())) {
                                            if (welfareItemId.getItemIds().contains(item1.getItemId())) {
                                                // setDrawn changes the HomeItemDat objects that came
                                                // from the module data, so the flags persist in that
                                                // data.
                                                item1.setDrawn(true);
                                                items1.add(item1);
                                            } else {
                                                if (item1.isShowDefault()) {
                                                    item1.setDrawn(false);
                                                    items1.add(item1);
                                                }
                                            }
                                        } else {
                                            item1.setDrawn(false);
                                            items1.add(item1);
                                        }

                                    }
                                    // An empty result hides the whole module, and a later
                                    // non-empty result makes it visible again.
                                    if (ListUtils.isNotEmpty(items1)){
                                        setVisibility(VISIBLE);
                                        // 设置适配器数据
                                        adapter.items = items1;
                                        adapter.notifyDataSetChanged();
                                    }else {
                                        setVisibility(GONE);
                                    }
                                }
                            }
                            else {
                                // The copy is a new list, so the adapter's list is separate from
                                // the module's navigation list.
                                List<HomeItemDat> items1 = new ArrayList<>();
                                items1.addAll(items);
                                adapter.items = items1;
                                adapter.notifyDataSetChanged();
                            }
                        }
                        @Override
                        public void onError(String errCode) {

                        }
                    }));
        } else {
            // Logged out, every item shows undrawn, as for a user who has received none.
            for (HomeItemDat item : items) {
                item.setDrawn(false);
            }
            // The same items are shown in a new list, each undrawn, so taps with a default jump go
            // there.
            adapter.items = new ArrayList<>(items);
            adapter.notifyDataSetChanged();
        }


    }

    /**
     * 设置 Activity
     */
    public void setActivity(FragmentActivity activity) {
        // Used for Glide loads and as the context for jumps; it must be set before rows bind or
        // are tapped.
        this.activity = activity;
    }

    public void setLoad(boolean load) {
        this.load = load;
    }

    /**
     * 实现 RecycleView 中显示条目的适配器
     */
    public class ItemAdapter extends RecyclerView.Adapter {

        /**
         * Set once in initView to route taps to JumpRouter; when it is null, taps are only
         * auto-tracked.
         */
        OnItemClickListener listener;
        /**
         * Replaced as a whole by bindData (logged out) or its response callback, followed by
         * notifyDataSetChanged.
         */
        List<HomeItemDat> items = new ArrayList<>(); // Data set to bind

        /**
         * Runs from each row's click listener. It picks the jump target, reports the click to
         * analytics and then hands the target to the listener.
         */
        @SensorsDataInstrumented
        private void handleItemClick(HomeItemDat data1,int p,View v) {
                String moduleIndex = String.valueOf(HomeWelfareProductView.this.moduleIndex);
                if (listener != null) {
                    // Callback for item click, handle jump action
                    HomeItemDat item = data1;
                    // Undrawn items with a default jump use that jump for both tracking and
                    // navigation; drawn items, or items without one, use themselves.
                    if (!data1.isDrawn() && data1.getDefaultJump() != null) {//没有领取展示默认链接
                        item = data1.getDefaultJump();
                    }
                    String positionIndex = String.valueOf(p);
                    // Example: moduleIndex 3 and position 0 give "3,0".
                    String moduleData = moduleIndex+","+positionIndex;
                    String supplierType = "";
                    if (item.getShopSet()!=null){
                         supplierType = item.getShopSet().getSelectionSupplierType();
                    }
                    SensorsTracker.trackProductClick(
                            "magicCube",
                            item.getJumpType(),
                            item.getHrefUrl(),
                            item.getName(),
                            "",
                            item.getName(),
                            "",
                            TrackConstants.currentPageType,
                            TrackConstants.currentPageName,
                            TrackConstants.currentPageTitle,
                            "magicCube",
                            "福利产品",
                            HomeWelfareProductView.this.moduleIndex,
                            moduleData,
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            supplierType
                    );

                    // The listener set in initView passes the chosen item to
                    // JumpRouter.handleJump.
                    listener.onItemClick(item);
                }
                // Auto-tracking of the click runs whether or not a listener is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflate the item layout

            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cell_magic, parent, false);
            // Each row uses the same item layout, so no view types are defined.
            return new ItemViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

                // 获取当前条目的数据
                HomeItemDat itemData = items.get(position);
                // 设置图片，跳转链接

                    ViewGroup.LayoutParams layoutParams = itemViewHolder.imageView.getLayoutParams();
                    // Item width is the screen width minus the side margins and the gaps between
                    // columns, shared by the columns. Example: 1080 px, paddings of 16, spacing 8
                    // and 2 columns take dp2px(8 + 8 + 8); if that is 72, each image is 1008 / 2 =
                    // 504 px wide.
                    int screenWidth = UiUtils.getScreenWidth()-UiUtils.dp2px(data.getPaddingLeft()/2+data.getPaddingRight()/2+spacing*(columnCount-1));
                    layoutParams.width = screenWidth/columnCount;
                    if (itemData.getImgHeight()>0&&itemData.getImgWidth()>0){
                        // The item image's ratio sets the height; without both sizes the image is
                        // square.
                        layoutParams.height = (int) ((screenWidth/columnCount)*((float) itemData.getImgHeight()/itemData.getImgWidth()));
                    }else {
                        layoutParams.height = screenWidth/columnCount;
                    }

                    itemViewHolder.imageView.setLayoutParams(layoutParams);

                    // The same grey shape serves as placeholder and error image, with a VIP
                    // variant for VIP users.
                    int icon = R.drawable.shape_bg_grey_loading_logo_r5;
                    if (UserDataUtils.isVip()){
                        icon = R.drawable.shape_vip_bg_grey_loading_logo_r5;
                    }
                    Glide.with(activity).load(itemData.getImgUrl())
                            .error(icon)
                            .placeholder(icon)
                            .into(itemViewHolder.imageView);

                // Set click listener on the item to trigger jump action
                itemViewHolder.itemView.setOnClickListener(v -> {
                        // The click reports the position from the time of binding together with
                        // that row's data.
                        handleItemClick(itemData,position,v);
                });
            }
        }

        @Override
        public int getItemCount() {
            // Changes only when items is replaced wholesale and notifyDataSetChanged runs.
            return items.size();
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
        }
    }

    /**
     * RecycleView 条目的持有者
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_pic);
        }
    }


    // Inner class to handle spacing between items
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Offsets are in px. bindData passes includeEdge false, so outer edges get no spacing.
         */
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
            int position = parent.getChildAdapterPosition(view); // Get item position
            // Columns follow adapter position, which assumes each item takes one span.
            int column = position % spanCount; // Calculate column

            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;

                if (position < spanCount) {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
            } else {
                // The gap is split across neighbours. With 2 spans and 16 px, column 0 gets left 0
                // and right 8, and column 1 gets left 8 and right 0, giving a 16 px gap and flush
                // edges.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                // Only rows after the first get top spacing, so the grid starts flush.
                if (position >= spanCount) {
                    outRect.top = spacing;
                }
            }
        }
    }

    // Inner class to handle spacing between items
    class LinearSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int  spacing;

        public LinearSpacingItemDecoration(int spacing) {

            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            // Every item gets right, top and bottom spacing, so vertically neighbouring rows are
            // two spacings apart.
            outRect.right = spacing;
            outRect.bottom = spacing;
            outRect.top = spacing;
            // Uses layout position; only the first item sits flush on the left.
            if (parent.getChildLayoutPosition(view) == 0){
                outRect.left = 0;
            }else {
                outRect.left = spacing;
            }
        }
    }
}
