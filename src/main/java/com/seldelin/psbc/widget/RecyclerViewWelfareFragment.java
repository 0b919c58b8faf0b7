/*
 * Shows a paged list of goods under a home tab and appends a page each time the user pulls up to
 * load more. The tab's layout value picks either a single column or a two-column staggered grid.
 * initView reads the tab and index arguments, sets up the layout manager and its matching spacing
 * decoration, and starts the first load. loadData builds a page of HomeGood records on an io
 * thread after a one-second delay. It delivers the page on the main thread to onGoodsLoaded, which
 * replaces the adapter's list on page 1, appends on later pages, then advances page.
 */
package com.seldelin.psbc.widget;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.home.HomeGood;
import com.seldelin.psbc.mvp.bean.home.HomeGoodTemp;
import com.seldelin.psbc.mvp.bean.home.HomeItemDat;
import com.seldelin.psbc.mvp.bean.home.HomeItemTab;
import com.seldelin.psbc.mvp.ui.fragment.base.BaseFragment;
import com.seldelin.psbc.util.JumpRouter;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import listener.OnItemClickListener;

public class RecyclerViewWelfareFragment extends BaseFragment{
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    ItemAdapter adapter;
    private HomeItemTab tab;
    int col;
    int row;
    /**
     * Next page to load. It is reset to 1 in initView and increased only after a non-empty page
     * arrives.
     */
    private int page = 1;
    private int pageSize = 10;
    int index;
    FragmentActivity activity;

    public RecyclerViewWelfareFragment(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * The fragment framework re-creates fragments through this constructor. It restores the
     * arguments but not the activity field.
     */
    public RecyclerViewWelfareFragment() {
    }

    /**
     * Stores the tab as a Serializable and the index as an int. initView reads both back.
     */
    public static RecyclerViewWelfareFragment newInstance(FragmentActivity activity, HomeItemTab homeItemTab, int index) {
        RecyclerViewWelfareFragment instance = new RecyclerViewWelfareFragment(activity);
        Bundle bundle = new Bundle();
        bundle.putSerializable("tab", homeItemTab);
        bundle.putInt("index",index);
        instance.setArguments(bundle);
        return instance;
    }

    private void openItem(HomeItemDat dat) {
        JumpRouter.handleJump(getActivity(), dat);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recyclerview_loadmore;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View rootView) {
        tab = (HomeItemTab) getArguments().get("tab");
        index = getArguments().getInt("index");
        adapter = new ItemAdapter();
        col = tab.getCol();
        row = tab.getRow();
        // Pull-to-refresh is switched off, so only the load-more gesture calls loadData.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData();
            }
        });
        // Layout "1" gives a vertical list with a top gap on every item after the first. Any other
        // value gives two staggered columns with gaps only between cells.
        if (tab.getLayout().equals("1")){
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
            ((LinearLayoutManager)layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new TopSpacingItemDecoration(UiUtils.dp2px(8)));
            col = 1;
        }else {
            col = 2;
            // col is set to 2 before the manager is built, so the manager and
            // GridSpacingItemDecoration share the same span count.
            StaggeredGridLayoutManager mGridLayoutManager = new StaggeredGridLayoutManager(col, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(col, UiUtils.dp2px(8), false));
            recyclerView.setLayoutManager(mGridLayoutManager);
        }

        adapter.setOnItemClickListener(item -> openItem(item));
        // page must be 1 before the first load, so that onGoodsLoaded replaces the list and
        // attaches the adapter.
        page = 1;
        loadData();
    }

    public void loadData() {
        // Emits a single 0 on an io thread and turns it into a page via mockGoods, which blocks
        // that thread for a second. It then switches to the main thread before the result touches
        // any views.
        Observable.just(0)
                .subscribeOn(Schedulers.io())
                .map(RecyclerViewWelfareFragment::mockGoods)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGoodsLoaded);
    }
    private void onGoodsLoaded(HomeGoodTemp goodTemp) throws Exception {
        // Called before the empty check, so the load-more footer stops even when no records
        // arrive.
        mRefreshLayout.finishLoadMore();
        // An empty page returns early and leaves page unchanged, so the next pull asks for the
        // same page number again.
        if(ListUtils.isEmpty(goodTemp.getRecords())) {
            return;
        }
        // On the first page the adapter takes the records list object itself and is only now
        // attached to the RecyclerView, so nothing shows until data arrives. Later pages append
        // into that same list.
        if (page == 1) {
            adapter.goods.clear();
            adapter.goods = goodTemp.getRecords();
            recyclerView.setAdapter(adapter);
        } else {
            adapter.goods.addAll(goodTemp.getRecords());
        }
        // A full refresh is used for both the replace and the append case.
        adapter.notifyDataSetChanged();
        // For example, after the first successful load page goes from 1 to 2, so the next
        // load-more takes the append branch above.
        page++;
    }

    // builds a fixed page of placeholder goods after a short delay
    private static HomeGoodTemp mockGoods(Integer pageNum) throws Exception {
        // Runs on the io scheduler from loadData, so this one-second sleep does not block the UI
        // thread. pageNum receives the 0 emitted there.
        Thread.sleep(1000);
        HomeGoodTemp homeGoodTemp = new HomeGoodTemp();
        List<HomeGood> goodTemps = new ArrayList<>();
        // Ten records per page, each with only its main image set.
        for (int i = 0; i < 10; i++) {
            HomeGood homeGood = new HomeGood();
            homeGood.setMainImage("https://pic.quanjing.com/dm/s0/QJ6987186534.jpg");
            goodTemps.add(homeGood);
        }
        homeGoodTemp.setRecords(goodTemps);
        return homeGoodTemp;
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public class ItemAdapter extends RecyclerView.Adapter {


        List<HomeGood> goods = new ArrayList<>();


        OnItemClickListener listener;

        class WelfareViewHolder extends RecyclerView.ViewHolder {

            private ImageView imageView;


            public WelfareViewHolder(@NonNull View itemView) {
                super(itemView);
                this.imageView = (ImageView) itemView.findViewById(R.id.iv_pic);

            }
        }

        @SensorsDataInstrumented
        private void onGoodClick(View v) {
            // A tap on a good is recorded with the analytics helper.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }


        @Override
        public int getItemCount() {
            return goods.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            if (viewHolder instanceof WelfareViewHolder) {
                WelfareViewHolder t = (WelfareViewHolder) viewHolder;
                HomeGood homeGood = goods.get(position);
                try {
                    // The placeholder doubles as the error drawable and switches to the VIP
                    // variant when UserDataUtils.isVip() is true.
                    int placeHolder = R.drawable.shape_bg_grey_loading_logo_r5;
                    if (UserDataUtils.isVip()) {
                        placeHolder = R.drawable.shape_vip_bg_grey_loading_logo_r5;
                    }
                    Glide.with(t.imageView.getContext())
                            .load(homeGood.getMainImage())
                            .placeholder(placeHolder)
                            .error(placeHolder)
                            .into(t.imageView);

                    // The listener is set after the Glide call, so an exception caught below
                    // leaves this row without a click listener.
                    viewHolder.itemView.setOnClickListener(v -> onGoodClick(v));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int visitType) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_cell_welfare, viewGroup, false);
            WelfareViewHolder viewHolder = new WelfareViewHolder(itemView);
            return viewHolder;
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
        }
    }

    /**
     * 适用于StaggeredGridLayoutManager的GridSpacingItemDecoration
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
            // A view being removed can report NO_POSITION (-1) as its position.
            int position = parent.getChildAdapterPosition(view); // item position
            // In a staggered grid an item's column does not follow its position, so the span index
            // the layout manager assigned is used. position % spanCount is the fallback for other
            // layout params.
            int column = view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams
                    ? ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex()
                    : position % spanCount; // item column

            if (includeEdge) {

                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                // This list uses includeEdge false with spanCount 2. With spacing 16, the left
                // column gets right 8 and the right column gets left 8, and the outer edges get 0.
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Rows are judged by position, so only the first two items skip the top gap. A
                // view being removed, at position -1, also skips it.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * 适用于LinearLayoutManager的TopSpacingItemDecoration
     */
    class TopSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spacing;

        public TopSpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            // Only the item at adapter position 0 has no top gap, so items sit spacing apart with
            // none above the list. The sides and bottom are always zero.
            int pos = parent.getChildAdapterPosition(view);
            if (pos == 0) {
                outRect.top = 0;
            } else {
                outRect.top = spacing;
            }
            outRect.left = 0;
            outRect.right = 0;
            outRect.bottom  = 0;
        }
    }

}
