/*
 * Shows a home-page block of digital-rights goods with a title logo and a "more" link. bindData
 * reads the first nav tab, chooses a one-column list or a two-span grid, and attaches this view to
 * a new HomePresenter to request goods, passing the tab's column count. showHomeGoods takes a
 * HomeGoodTemp, switches the block and the "more" link on or off, and installs a fresh
 * ItemAdapter1 or ItemAdapter2 holding the records. setActivity has to come before bindData, and
 * bindData before showHomeGoods, because those steps read the stored activity and the layout
 * value. Taps on a row or its sale button fill an H5 URL template from config and open it in
 * WebActivity.
 */
package com.seldelin.psbc.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.di.ApiClient;

import com.bumptech.glide.Glide;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.home.HomeDataTabV2;
import com.seldelin.psbc.mvp.bean.home.HomeDataV2;
import com.seldelin.psbc.mvp.bean.home.HomeGood;
import com.seldelin.psbc.mvp.bean.home.HomeGoodTemp;
import com.seldelin.psbc.mvp.bean.home.HomeItemTab;
import com.seldelin.psbc.mvp.bean.home.HomeItemV2;
import com.seldelin.psbc.mvp.presenter.HomePresenter;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.StringUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import contract.HomeView;

import api.HomeDataRepository;

import tracking.SensorsTracker;

import constants.TrackConstants;

/**
 * Implements HomeView so that bindData can attach it to a HomePresenter.
 */
public class HomeNumberEquityView extends FrameLayout implements HomeView {

    private RelativeLayout titleLayout;
    private TextView titleText;
    private TextView moreText;

    private RecyclerView recyclerView;
    private ItemAdapter1 listAdapter;
    private ItemAdapter2 gridAdapter;

    FragmentActivity activity;
    /**
     * Set only from the first tab in bindData. The value "1" selects the list adapter; any other
     * value selects the grid adapter.
     */
    String layout;   // 1列表，2两列
    /**
     * Set to 1 or 2 in bindData, together with the matching layout manager.
     */
    int columns = 1;
    /**
     * Taken from the tab's col, with 0 replaced by 2. It is sent with the goods request and is
     * also the total above which the "more" link shows.
     */
    int column;
    /**
     * Assigned from outside. Click tracking sends it as a number and as the first half of
     * productPosition.
     */
    public int blockIndex;
    /**
     * Set to true when showHomeGoods gets a non-null record list and false when it gets null.
     * setLoad can overwrite it.
     */
    private boolean load;
    private ImageView logoImage;

    /**
     * Every constructor ends in initViews, so the child views exist however the view is created.
     */
    public HomeNumberEquityView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public HomeNumberEquityView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public HomeNumberEquityView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Inflates the block layout with this FrameLayout as the root. All later lookups and
     * visibility changes act on those attached children.
     */
    private void initViews(@NonNull Context context) {
        View view = View.inflate(context, R.layout.view_cell_num_equity_layout, this);
        titleLayout = view.findViewById(R.id.layout_title);
        titleText = view.findViewById(R.id.tv_title);
        recyclerView = view.findViewById(R.id.recycle_view);
        logoImage = view.findViewById(R.id.iv_title_logo);
        moreText = view.findViewById(R.id.tv_more);
    }

    /**
     * The loading, error, home-data and tab-data callbacks have empty bodies, so only
     * showHomeGoods changes anything on screen.
     */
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
    public void showHomeData(HomeDataV2 data) {

    }

    @Override
    public void showTabData(HomeDataTabV2 data) {

    }

    /**
     * Each call builds a new adapter instead of updating the old one, so each result fully
     * replaces the goods on display.
     */
    @Override
    public void showHomeGoods(HomeGoodTemp goods) {
        List<HomeGood> list = goods.getRecords();
        if (list != null) {
            load = true;
            setVisibility(View.VISIBLE);
            // Example: with column 2, a total of 5 shows "more" and a total of 2 hides it.
            if (goods.getTotal() > column) {
                moreText.setVisibility(VISIBLE);
            } else {
                moreText.setVisibility(View.GONE);
            }
            // layout must already be set by bindData, otherwise equals is called on null. Any
            // value other than "1" falls through to the grid adapter.
            if (layout.equals("1")) {
                listAdapter = new ItemAdapter1();
                listAdapter.goods = list;
                recyclerView.setAdapter(listAdapter);
            } else {
                gridAdapter = new ItemAdapter2();
                gridAdapter.goods = list;
                recyclerView.setAdapter(gridAdapter);
            }
        } else {
            // A null record list hides the whole block. An empty but non-null list still shows the
            // block, just with no rows.
            load = false;
            setVisibility(View.GONE);
        }

    }

    /**
     * activity must already be set, because Glide and both layout managers use it. Only the first
     * nav tab is used, so an empty tab list makes get(0) throw.
     */
    public void bindData(HomeItemV2 bean) {
        // Glide loads the value of getBgColorOpacity as the logo image. A blank value hides the
        // logo so that a stale image is not left showing.
        if (StringUtils.isNotBlank(bean.getBgColorOpacity())) {
            logoImage.setVisibility(VISIBLE);
            Glide.with(activity).load(bean.getBgColorOpacity()).into(logoImage);
        } else {
            logoImage.setVisibility(View.GONE);
        }

        List<HomeItemTab> tabBeans = bean.getNavTabsList();
        HomeItemTab tabBean = tabBeans.get(0);
        layout = tabBean.getLayout(); // 1单列，2双列
        // The lambda captures this call's tabBean, so "more" opens the list for the tab that was
        // bound last.
        moreText.setOnClickListener(v -> openRightsList(tabBean, v));
        // A col of 0 is written back into the tab as 2 before use. Such tabs request 2 goods and
        // show "more" above 2, in either layout.
        if (tabBean.getCol() == 0) {
            tabBean.setCol(2);
        }
        column = tabBean.getCol();
        // The span count is fixed at 2 for the grid no matter what column is. column only affects
        // the request and the "more" check.
        if (layout.equals("1")) {
            columns = 1;
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);  // 垂直布局
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
        } else {
            columns = 2;
            GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
            recyclerView.setLayoutManager(layoutManager);
        }
        // Every bindData call creates a new presenter and repository, each attached to this view.
        HomePresenter presenter = new HomePresenter(new HomeDataRepository(ApiClient.getInstance().getApiService()));
        presenter.attachView(this);
        // Sends 1, the column count, a fixed path, an empty string and the tab's selection code.
        presenter.netGetHomeDownData(1, column, "/platform/local/life/h5/product/page", "", tabBean.getSelectionCode());
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Spreads a pixel spacing across the columns so that each cell gets the same total horizontal
     * inset. spanCount, spacing and includeEdge are read in getItemOffsets and must be non-zero or
     * set before it runs.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing; // 单位 px
        private boolean includeEdge;

        /**
         * Uses integer arithmetic, so when spacing is not a multiple of spanCount the per-column
         * shares round down.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // 获取当前view的索引 位置
            int column = position % spanCount; // 获取当前 view的列 索引

            // Example with spanCount 2 and spacing 10: column 0 gets left 10 and right 5, and
            // column 1 gets left 5 and right 10. The first row also gets a top inset, and every
            // row gets a bottom inset.
            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                if (position < spanCount) {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
            } else {
                // Example with spanCount 2 and spacing 10: column 0 gets left 0 and right 5, and
                // column 1 gets left 5 and right 0. Only rows after the first get a top inset, so
                // there is no gap at the outer edges.
                outRect.left = column * spacing / spanCount;  // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                if (position >= spanCount) {
                    outRect.top = spacing;
                }
            }
        }
    }

    /**
     * Fills ${SELECTION_CODE} in the rights-list template with the bound tab's code and opens the
     * result. It then hands the tapped view to the analytics click helper.
     */
    @SensorsDataInstrumented
    private void openRightsList(HomeItemTab tabBean, View v) {
        String linkAddress = UserDataUtils.getH5Config().getH5RightsList();
        String url = linkAddress.replace("${SELECTION_CODE}", tabBean.getSelectionCode());
        UiUtils.startWebActivity(activity, WebActivity.class, url);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Adapter for the one-column list. showHomeGoods sets goods to the fetched records once, right
     * after the adapter is created.
     */
    public class ItemAdapter1 extends RecyclerView.Adapter {

        List<HomeGood> goods = new ArrayList<>();
        OnItemClickListener clickListener;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_home_num_equity1, parent, false);
            return new ViewHolder1(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ViewHolder1) {
                ViewHolder1 viewHolder = (ViewHolder1) holder;
                // position indexes straight into goods, so the list must not change between
                // getItemCount and binding.
                HomeGood bean = goods.get(position);
                viewHolder.tv_title.setText(bean.getName());

                if (StringUtils.isNotBlank(bean.getMarketPrice())) {
                    // Prices come as integer strings in hundredths, for example "1990" gives 19.9f
                    // before formatting. A non-integer string makes parseInt throw, and a blank
                    // string clears the text.
                    String prince = MiscUtils.formatMoney(Integer.parseInt(bean.getMarketPrice()) / 100.0f);
                    viewHolder.tvOriginPrice.setText(prince);
                } else {
                    viewHolder.tvOriginPrice.setText("");
                }
                if (StringUtils.isNotBlank(bean.getSalePrice())) {
                    String prince = MiscUtils.formatMoney(Integer.parseInt(bean.getSalePrice()) / 100.0f);
                    viewHolder.tvFactPrice.setText(prince);
                } else {
                    viewHolder.tvFactPrice.setText("");
                }
                // setFlags replaces every paint flag with strike-through alone, which is why the
                // next line turns antialiasing back on. The market price and its unit label are
                // both struck through.
                viewHolder.tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                viewHolder.tvOriginPrice.getPaint().setAntiAlias(true);// 抗锯齿
                viewHolder.tvUnit.setText(UserDataUtils.getUnitName());
                viewHolder.tvUnit1.setText(UserDataUtils.getUnitName());
                viewHolder.tvUnit1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                viewHolder.tvUnit1.getPaint().setAntiAlias(true);// 抗锯齿
                // Example: discount "8.5" shows as 8.5折. A blank discount hides the view, so a
                // recycled row does not keep an old value.
                if (StringUtils.isNotBlank(bean.getDiscount())) {
                    viewHolder.tvDiscount.setVisibility(View.VISIBLE);
                    viewHolder.tvDiscount.setText(bean.getDiscount() + "折");
                } else {
                    viewHolder.tvDiscount.setVisibility(View.GONE);
                }
                // The placeholder and the error image are both chosen from the user's VIP state at
                // each bind.
                int loadingIntId = UserDataUtils.isVip() ? R.drawable.shape_vip_bg_grey_loading_logo_r5 : R.drawable.shape_bg_grey_loading_logo_r5;
                Glide.with(activity).load(bean.getMainImage()).placeholder(loadingIntId).error(loadingIntId).dontAnimate().into(viewHolder.iv_pic);

                // Listeners are set again on every bind, so a recycled holder always acts on its
                // current bean and row.
                viewHolder.itemView.setOnClickListener((v) -> onItemClick(bean, position, v));
                viewHolder.btnSale.setOnClickListener(v -> onBuyClick(bean, v));
            }
        }

        /**
         * Fills both placeholders in the rights-detail template and records a product click.
         * productPosition is "blockIndex,row", for example block 3 and row 0 give "3,0". It then
         * opens the page and reports the view click.
         */
        @SensorsDataInstrumented
        private void onItemClick(HomeGood bean, int row, View v) {
            String linkAddress = UserDataUtils.getH5Config().getH5RightsDetail();
            String rightsCode = bean.getRightsCode();
            String url = linkAddress.replace("${SELECTION_CODE}", bean.getSelectionCode()).replace("${RIGHTS_CODE}", rightsCode);
            String productPosition = blockIndex + "," + row;
            SensorsTracker.trackProductClick("numberEquities", "", url, bean.getName(), "", bean.getName(), "",
                    TrackConstants.pageCode, TrackConstants.pageName, TrackConstants.pageType, "numberEquities", "数字权益", blockIndex, productPosition,
                    "", "RIGHTS", "", "", "", "", "", "", bean.getSupplierTag());
            UiUtils.startWebActivity(activity, WebActivity.class, url);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        /**
         * Opens the same detail URL as a row tap, but without the product-click tracking event.
         */
        @SensorsDataInstrumented
        private void onBuyClick(HomeGood bean, View v) {
            String linkAddress = UserDataUtils.getH5Config().getH5RightsDetail();
            String rightsCode = bean.getRightsCode();
            String url = linkAddress.replace("${SELECTION_CODE}", bean.getSelectionCode()).replace("${RIGHTS_CODE}", rightsCode);
            UiUtils.startWebActivity(activity, WebActivity.class, url);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        @Override
        public int getItemCount() {
            return goods.size();
        }

        public void setOnItemClickListener(OnItemClickListener clickListener) {
            this.clickListener = clickListener;
        }

        /**
         * ButterKnife.bind fills the annotated fields from the row view. Each id has to exist in
         * item_home_num_equity1.
         */
        class ViewHolder1 extends RecyclerView.ViewHolder {

            @BindView(R.id.iv_icon)
            ImageView iv_pic;
            @BindView(R.id.tv_title)
            TextView tv_title;
            @BindView(R.id.tv_fact_price)
            TextView tvFactPrice;
            @BindView(R.id.tv_orign_price)
            TextView tvOriginPrice;// 市场价
            @BindView(R.id.tv_discount)
            TextView tvDiscount;
            @BindView(R.id.btn_sale)
            TextView btnSale;
            @BindView(R.id.tv_unit1)
            TextView tvUnit1;
            @BindView(R.id.tv_unit)
            TextView tvUnit;

            public ViewHolder1(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Adapter for the two-span grid. It shows the same fields as ItemAdapter1 but inflates
     * item_home_num_equity2, and its row tap records no product click.
     */
    public class ItemAdapter2 extends RecyclerView.Adapter {

        List<HomeGood> goods = new ArrayList<>();
        OnItemClickListener clickListener;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_home_num_equity2, parent, false);
            return new ViewHolder2(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ViewHolder2) {
                ViewHolder2 viewHolder = (ViewHolder2) holder;
                HomeGood bean = goods.get(position);

                viewHolder.tv_title.setText(bean.getName());
                // Same price rule as the list: an integer string in hundredths, so "500" gives
                // 5.0f before formatting. A blank string clears the text.
                if (StringUtils.isNotBlank(bean.getMarketPrice())) {
                    String prince = MiscUtils.formatMoney(Integer.parseInt(bean.getMarketPrice()) / 100.0f);
                    viewHolder.tvOriginPrice.setText(prince);
                } else {
                    viewHolder.tvOriginPrice.setText("");
                }
                if (StringUtils.isNotBlank(bean.getSalePrice())) {
                    String prince = MiscUtils.formatMoney(Integer.parseInt(bean.getSalePrice()) / 100.0f);
                    viewHolder.tvFactPrice.setText(prince);
                } else {
                    viewHolder.tvFactPrice.setText("");
                }
                // setFlags clears antialiasing along with the other flags, so it is turned back on
                // right afterwards.
                viewHolder.tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                viewHolder.tvOriginPrice.getPaint().setAntiAlias(true);// 抗锯齿
                viewHolder.tvUnit.setText(UserDataUtils.getUnitName());
                viewHolder.tvUnit1.setText(UserDataUtils.getUnitName());
                viewHolder.tvUnit1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                viewHolder.tvUnit1.getPaint().setAntiAlias(true);// 抗锯齿
                // A blank discount hides the view, so a recycled cell does not keep an old value.
                if (StringUtils.isNotBlank(bean.getDiscount())) {
                    viewHolder.tvDiscount.setVisibility(View.VISIBLE);
                    viewHolder.tvDiscount.setText(bean.getDiscount() + "折");
                } else {
                    viewHolder.tvDiscount.setVisibility(View.GONE);
                }
                int loadingIntId = UserDataUtils.isVip() ? R.drawable.shape_vip_bg_grey_loading_logo_r5 : R.drawable.shape_bg_grey_loading_logo_r5;
                Glide.with(activity).load(bean.getMainImage()).placeholder(loadingIntId).error(loadingIntId).dontAnimate().into(viewHolder.iv_pic);

                // A tap on the cell and a tap on its sale button both lead to the same detail URL.
                viewHolder.itemView.setOnClickListener(v -> onItemClick(bean, v));
                viewHolder.btnSale.setOnClickListener(v -> onBuyClick(bean, v));
            }
        }

        @SensorsDataInstrumented
        private void onItemClick(HomeGood bean, View v) {
            // Replaces ${SELECTION_CODE} first and then ${RIGHTS_CODE} in the rights-detail
            // template from the H5 config.
            String linkAddress = UserDataUtils.getH5Config().getH5RightsDetail();
            String rightsCode = bean.getRightsCode();
            String url = linkAddress.replace("${SELECTION_CODE}", bean.getSelectionCode()).replace("${RIGHTS_CODE}", rightsCode);
            UiUtils.startWebActivity(activity, WebActivity.class, url);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        @SensorsDataInstrumented
        private void onBuyClick(HomeGood bean, View v) {
            String linkAddress = UserDataUtils.getH5Config().getH5RightsDetail();
            String rightsCode = bean.getRightsCode();
            String url = linkAddress.replace("${SELECTION_CODE}", bean.getSelectionCode()).replace("${RIGHTS_CODE}", rightsCode);
            UiUtils.startWebActivity(activity, WebActivity.class, url);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        @Override
        public int getItemCount() {
            return goods.size();
        }

        public void setOnItemClickListener(OnItemClickListener clickListener) {
            this.clickListener = clickListener;
        }

        /**
         * ButterKnife.bind fills the annotated fields from the cell view. Each id has to exist in
         * item_home_num_equity2.
         */
        class ViewHolder2 extends RecyclerView.ViewHolder {

            @BindView(R.id.iv_icon)
            ImageView iv_pic;
            @BindView(R.id.tv_title)
            TextView tv_title;
            @BindView(R.id.tv_fact_price)
            TextView tvFactPrice;
            @BindView(R.id.tv_orign_price)
            TextView tvOriginPrice;// 市场价
            @BindView(R.id.tv_discount)
            TextView tvDiscount;
            @BindView(R.id.btn_sale)
            TextView btnSale;
            @BindView(R.id.tv_unit1)
            TextView tvUnit1;
            @BindView(R.id.tv_unit)
            TextView tvUnit;

            public ViewHolder2(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Lets callers overwrite the flag that showHomeGoods sets from whether records arrived.
     */
    public void setLoad(boolean load) {
        this.load = load;
    }
}
