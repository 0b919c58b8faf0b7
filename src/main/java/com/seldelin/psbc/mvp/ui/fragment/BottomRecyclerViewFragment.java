/*
 * Shows a pageable list of products for one home tab, loaded from a smart-search request and
 * extended by pulling up. newInstance puts the tab and its index into the arguments, and initView
 * reads them back. initView then picks a one-column list or a two-column grid and routes each
 * pull-up to loadData. The first onResume requests page 1. The success callback then replaces or
 * extends the adapter's goods list and moves pageNum forward. ItemAdapter draws each good with its
 * prices, a member tag and an image sized to the column count, and a tap opens a web detail page.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.home.HomeGood;
import com.seldelin.psbc.mvp.bean.home.HomeGoodTemp;
import com.seldelin.psbc.mvp.bean.home.HomeItemDat;
import com.seldelin.psbc.mvp.bean.home.HomeItemTab;
import com.seldelin.psbc.mvp.ui.fragment.base.BaseFragment;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.util.JumpRouter;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.widget.layoutmanager.GridSpacingItemDecoration;
import com.seldelin.psbc.widget.layoutmanager.SpacesItemDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.di.ApiClient;
import app.di.RequestUtil;
import callback.ResultCallback;
import rx.CallbackObserver;
import rx.ResponseMapper;
import rx.RxSchedulers;
import tracking.SensorsTracker;
import listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 底部可以上拉加载更多的recycleview
 *
 */

@Deprecated
public class BottomRecyclerViewFragment extends BaseFragment {


    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_result)
    TextView tvEmpty;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Next page to request, starting at 1. onSuccess moves it forward only after a non-empty page,
     * so an empty or failed request is retried with the same number on the next pull-up.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    private HomeItemTab homeItemTab;
    ItemAdapter adapter;
    /**
     * Stays true until the first onResume has fired a request, so coming back to the fragment does
     * not reload page 1.
     */
    boolean needLoad = true;
    /**
     * col ends as 1 or 2, set by the layout branch in initView, and onBindViewHolder divides the
     * screen width by it.
     */
    int row, col;

    /**
     * Host used to open the detail page. When the no-argument constructor was used, as when
     * Android recreates the fragment, initView falls back to getActivity().
     */
    FragmentActivity activity;

    public BottomRecyclerViewFragment(FragmentActivity activity) {
        this.activity = activity;
    }

    public BottomRecyclerViewFragment() {
    }

    private void openDetail(HomeItemDat homeItemDat) {
        JumpRouter.handleJump(getActivity(), homeItemDat);
    }

    int index;

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recyclerview_loadmore;
    }

    /**
     * The tab travels as a Serializable under "tab" and the position under "index". initView reads
     * both back, so they survive when the fragment is rebuilt from its arguments.
     */
    public static BottomRecyclerViewFragment newInstance(FragmentActivity activity, HomeItemTab homeItemTab, int index) {
        BottomRecyclerViewFragment fragment = new BottomRecyclerViewFragment(activity);
        Bundle args = new Bundle();
        args.putSerializable("tab", homeItemTab);
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        // Requires the arguments set by newInstance; a fragment built without them has no "tab" to
        // read here.
        homeItemTab = (HomeItemTab) getArguments().get("tab");
        index = getArguments().getInt("index");
        if (activity == null) {
            activity = getActivity();
        }

        adapter = new ItemAdapter();
        col = homeItemTab.getCol();
        row = homeItemTab.getRow();
        // Pull-down refresh is off, so the only way to reach later pages is pull-up, which calls
        // loadData with the current pageNum.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableOverScrollBounce(true);//是否启用越界回弹
        mRefreshLayout.setEnableFooterTranslationContent(true);//是否上拉Footer的时候向上平移列表或者Content。
        mRefreshLayout.setOnLoadMoreListener(this::onLoadMore);

        // getLayout() must not be null, since equals is called on it. "1" gives a vertical list
        // with 10dp spacing and one column, and any other value gives a two-column grid.
        if (homeItemTab.getLayout().equals("1")) {
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);
            recyclerView.addItemDecoration(new SpacesItemDecoration(UiUtils.dp2px(10)));
            col = 1;
        } else {
            col = 2;
            GridLayoutManager manager = new GridLayoutManager(context, 2);
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(col, UiUtils.dp2px(10), true));
            recyclerView.setLayoutManager(manager);
        }
        adapter.setOnItemClickListener(item -> openDetail((HomeItemDat) item));


        // Resets paging so the first request after the view is built asks for page 1.
        pageNum = 1;

    }

    @Override
    public void onResume() {
        super.onResume();
        if (needLoad) {
            loadData();
            needLoad = false;
        }
    }

    private void onLoadMore(RefreshLayout event) {
        loadData();
    }

    /**
     * Builds the search parameters for the current pageNum and posts them as JSON. cityCode comes
     * from the current location if set, else from the saved default, else it is left out.
     * companyCode, companyName and distinctId are sent only when present.
     */
    public void loadData() {

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("selectionCodes", homeItemTab.getSelectionCode());
        paramMap.put("zoneCodes", homeItemTab.getZoneId());
        paramMap.put("path", "/platform/product/h5/v3/product/search/smart");
        paramMap.put("pageNum", pageNum);
        paramMap.put("pageSize", pageSize);
        if (StringHelper.isNotBlank(App.locationPoint.cityCode)) {
            paramMap.put("cityCode", App.locationPoint.cityCode);
        } else if (StringHelper.isNotBlank(UserDataUtils.getDefaultCityCode())) {
            paramMap.put("cityCode", UserDataUtils.getDefaultCityCode());
        }

        paramMap.put("channelId", UserDataUtils.getChannelId());
        paramMap.put("appType", "ANDROID");

        if (UserDataUtils.getCompanyId() > 0) {
            paramMap.put("companyCode", UserDataUtils.getCompanyId());
        }
        if (StringHelper.isNotBlank(UserDataUtils.getCompanyName())) {
            paramMap.put("companyName", UserDataUtils.getCompanyName());
        }
        String distinctId = SensorsTracker.getDistinctId();
        if (StringHelper.isNotBlank(distinctId)) {
            paramMap.put("distinctId", distinctId);
        }
        paramMap.put("channelId", UserDataUtils.getChannelId());

        // RequestUtil turns the map and the number 531 into the JSON string used as the request
        // body.
        String posParamsStr = RequestUtil.buildRequestWithMap(531, paramMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), posParamsStr.toString());

        // The callbacks below change views directly, so they rely on the composed schedulers
        // delivering results on the main thread.
        ApiClient.getInstance().getApiService().searchSmartProducts(requestBody)
                .map(new ResponseMapper<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new CallbackObserver<>(new ResultCallback<HomeGoodTemp>() {
                    @Override
                    public void onSuccess(HomeGoodTemp o) {
                        // Ends the footer spinner first, so it stops whatever the page turns out
                        // to contain.
                        if (mRefreshLayout.isLoading()) {
                            mRefreshLayout.finishLoadMore();
                        }
                        // An empty first page shows the empty text and returns early, leaving the
                        // list untouched and pageNum at 1.
                        if (pageNum == 1 && ListUtils.isEmpty(o.getRecords())) {
                            tvEmpty.setVisibility(View.VISIBLE);
                            return;
                        }
                        tvEmpty.setVisibility(View.GONE);
                        // Page 1 replaces the list. From here the adapter holds the returned
                        // records list itself, and later pages append to it. setAdapter attaches
                        // the adapter once data exists.
                        if (pageNum == 1) {
                            adapter.goods.clear();
                            adapter.goods = o.getRecords();
                            recyclerView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        } else {

                            // Later pages append. With 20 rows shown and 20 new records, start is
                            // 20 and rows 20 to 39 are announced as inserted. An empty later page
                            // marks the footer as having no more data and keeps pageNum.
                            int start = adapter.goods.size();
                            int incream = o.getRecords().size();
                            if (incream == 0) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                                return;
                            }

                            adapter.goods.addAll(o.getRecords());
                            adapter.notifyItemRangeInserted(start, incream);
                        }
                        // Follows the server's page when it reports one, so currentPage 3 sets
                        // pageNum to 4. A currentPage of 0 falls back to adding one to the local
                        // count.
                        if (o.getCurrentPage() != 0) {
                            pageNum = o.getCurrentPage() + 1;
                        } else {
                            pageNum++;

                        }


                    }

                    @Override
                    public void onError(String msg) {
                        // An error on the first page shows the empty text and sets the footer to
                        // no-more-data; an error on a later page only ends the pull-up.
                        if (pageNum == 1) {
                            tvEmpty.setVisibility(View.VISIBLE);
                        }
                        if (mRefreshLayout.isLoading()) {
                            mRefreshLayout.finishLoadMore(false);
                        }
                        if (pageNum == 1) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }

                    @Override
                    public void beforeRequest(Disposable disposable) {

                    }
                }));
    }

    /**
     * Adapter over goods, whose list reference loadData swaps on page 1 and extends on later
     * pages. Every row uses the ViewHolder below.
     */
    public class ItemAdapter extends RecyclerView.Adapter {

        List<HomeGood> goods = new ArrayList<>();

        OnItemClickListener clickListener;
        public void setOnItemClickListener(OnItemClickListener listener){
            this.clickListener = listener;
        }

        /**
         * Fills the detail URL template by replacing ${SPU_NO}, ${SELECTION_CODE} and ${SKU_NO}
         * with this good's values. It then opens the URL in WebActivity and records the click with
         * the analytics helper.
         */
        @SensorsDataInstrumented
        private void onGoodClick(HomeGood good, View v) {
            String saasGoodDetail = UserDataUtils.getSaasUrl().getH5GoodsDetail();
            String spuNo = good.getSpuNo();
            String selectionCode = good.getSelectionCode();
            String skuNo = good.getSkuNo();
            String url = saasGoodDetail.replace("${SPU_NO}", spuNo).replace("${SELECTION_CODE}",
                    selectionCode).replace("${SKU_NO}", skuNo);
            UiUtils.startWebActivity(activity, WebActivity.class, url);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }


        @Override
        public int getItemCount() {
            return goods.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

            if (viewHolder instanceof ViewHolder) {

                ViewHolder holder = (ViewHolder) viewHolder;
                HomeGood good = goods.get(position);
                // The struck-through price defaults to the market price. Only a VIP user viewing a
                // member-priced good sees the VIP tag. If that good also has a reference price,
                // the reference price replaces the market price and tvSales is shown.
                String referencePrice = good.getMarketPrice();
                if (UserDataUtils.isVip() && good.isMemberPrice()) {
                    holder.ivTagVip.setVisibility(View.VISIBLE);
                    if (StringHelper.isNotBlank(good.getReferencePrice())) {
                        referencePrice = good.getReferencePrice();//参考价
                        holder.tvSales.setVisibility(View.VISIBLE);
                    } else {
                        holder.tvSales.setVisibility(View.GONE);
                    }

                } else {
                    holder.tvSales.setVisibility(View.GONE);
                    holder.ivTagVip.setVisibility(View.GONE);
                }
                holder.tv_title.setText(good.getName());
                // Prices are whole cents held in strings: "1999" parses to 1999 and divides to
                // 19.99 before formatMoney. Integer.parseInt needs a plain integer here, and a
                // blank price shows as empty text.
                if (StringHelper.isNotBlank(referencePrice)) {
                    holder.tvOriginPrice.setText(MiscUtils.formatMoney(Integer.parseInt(referencePrice) / 100f));//参考价
                } else {
                    holder.tvOriginPrice.setText("");
                }
                if (StringHelper.isNotBlank(good.getSalePrice())) {
                    holder.tvFactPrice.setText(MiscUtils.formatMoney(Integer.parseInt(good.getSalePrice()) / 100f));
                } else {
                    holder.tvFactPrice.setText("");
                }
                // setFlags replaces all of the paint's flags with strike-through alone, which is
                // why anti-aliasing is switched back on in the next line.
                holder.tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线
                holder.tvOriginPrice.getPaint().setAntiAlias(true);//抗锯齿
                // The chosen drawable serves both as the loading placeholder and as the error
                // image, with a separate one for VIP users.
                int imgFailId=UserDataUtils.isVip()? R.drawable.shape_vip_bg_grey_loading_logo_r5:R.drawable.shape_bg_grey_loading_logo_r5;

                Glide.with(context)
                        .load(good.getMainImage())
                        .placeholder(imgFailId)
                        .error(imgFailId)
                        .dontAnimate()
                        .into(holder.iv_pic);
                View.OnClickListener onClickListener=view -> onGoodClick(good, view);

                // Makes the image square, sized as the screen width less 20dp divided by col. On a
                // 1080px screen where 20dp is 60px, two columns give 510px per side and one column
                // gives 1020px.
                ViewGroup.LayoutParams params = holder.iv_pic.getLayoutParams();
                params.width = params.height = (UiUtils.getScreenWidth() - UiUtils.dp2px(20)) / col;


                holder.iv_pic.setLayoutParams(params);
                // The listener goes on the whole row, so a tap anywhere on it opens the detail
                // page.
                holder.itemView.setOnClickListener(onClickListener);


            }
        }

        /**
         * Every row inflates item_home_hot. Passing the parent with attach false gives the row the
         * parent's layout params without adding it to the parent.
         */
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home_hot, viewGroup, false);
            return new ViewHolder(view);
        }

        /**
         * ButterKnife.bind in the constructor fills the view fields, so each holder has all six
         * views before onBindViewHolder runs.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.iv_tag_vip)
            ImageView ivTagVip;
            @BindView(R.id.iv_icon)
            ImageView iv_pic;
            @BindView(R.id.tv_title)
            TextView tv_title;
            @BindView(R.id.tv_fact_price)
            TextView tvFactPrice;
            @BindView(R.id.tv_orign_price)
            TextView tvOriginPrice;
            @BindView(R.id.tv_sales)
            TextView tvSales;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Returns the bound list, which is null until binding assigns it and again after unbind.
     */
    public RecyclerView getRecyclerView() {
        return this.recyclerView;
    }
}
