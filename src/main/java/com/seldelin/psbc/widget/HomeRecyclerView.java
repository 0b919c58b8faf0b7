/*
 * Builds a home-screen feed of sections inside a plain `LinearLayout` instead of a scrolling
 * `RecyclerView`. `HomeBottomAdapter`'s create and bind methods are called by hand, and each
 * resulting item view is added to the container in list order. `setStores` replaces the shared
 * `stores` list and rebuilds every section. `appendStores` adds to that same list and builds only
 * the new tail, so `setStores` must first have run with a non-empty list. Each item's models
 * number picks one of four section layouts. Null or empty input hides the progress bar and shows
 * the add-more text instead of changing the sections.
 */
package com.seldelin.psbc.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.HomeItem;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.mvp.ui.adapter.HomeActivityItemAdapter;
import com.seldelin.psbc.mvp.ui.adapter.HomeModel1RecomAdapter;
import com.seldelin.psbc.mvp.ui.adapter.HomeModel2ActivityAdapter;
import com.seldelin.psbc.mvp.ui.adapter.base.DefaultBaseAdapter;
import com.seldelin.psbc.util.UiUtils;

import java.util.List;

public class HomeRecyclerView extends FrameLayout {

    private Context context;
    private TextView addMoreText;
    private LinearLayout recyclerView;
    private ContentLoadingProgressBar progressBar;
    private HomeBottomAdapter adapter;
    /**
     * This is the list the adapter reads from. `setStores` keeps the caller's list itself rather
     * than a copy, so the `addAll` in `appendStores` also grows that caller's list, and
     * `getStores` returns the same object.
     */
    private List<HomeItem> stores;

    public HomeRecyclerView(Context context) {
        this(context, null);
    }

    public HomeRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_home_v2_recycler, this, true);
        this.context = context;
        recyclerView = findViewById(R.id.recycler_view);
        addMoreText = findViewById(R.id.add_more);
        progressBar = findViewById(R.id.progress_bar);
        adapter = new HomeBottomAdapter();
    }

    /**
     * Reads `this.stores.size()`, so `this.stores` must already be set. For example, if 5 sections
     * are shown and 3 are appended, position is 5 and sections 5, 6 and 7 are built and added
     * after the existing views.
     */
    public void appendStores(List<HomeItem> stores) {
        if (stores == null || stores.isEmpty()) {
            progressBar.hide();
            addMoreText.setVisibility(View.VISIBLE);
        } else {
            addMoreText.setVisibility(View.GONE);
            int position = this.stores.size();
            this.stores.addAll(stores);
            adapter.appendItems(recyclerView, position);
        }
    }

    public HomeBottomAdapter getAdapter() {
        return adapter;
    }

    public List<HomeItem> getStores() {
        return stores;
    }

    /**
     * Empty input leaves the current sections and list untouched. Otherwise the progress bar is
     * shown, and in the code here it is hidden again only when a later call receives null or an
     * empty list.
     */
    public void setStores(List<HomeItem> stores) {
        if (stores == null || stores.isEmpty()) {
            progressBar.hide();
            addMoreText.setVisibility(View.VISIBLE);
        } else {
            addMoreText.setVisibility(View.GONE);
            // Clears the old section views first; without this, the full rebuild below would stack
            // new sections under the old ones.
            recyclerView.removeAllViews();
            this.stores = stores;
            progressBar.show();
            adapter.addAllItems(recyclerView);
        }
    }

    /**
     * Used as a view factory rather than attached to a `RecyclerView`. `addAllItems` and
     * `appendItems` call its create and bind methods directly, so no holder is ever recycled or
     * rebound.
     */
    class HomeBottomAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            // The view type is the item's models number: 1 is a titled grid, 2 a titled grid of at
            // most four entries, 3 an image with a horizontal list, and 4 up to three pictures.
            // Any other value yields a null holder.
            switch (viewType) {
                case 1:
                    View homeModel1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_home_model1, parent, false);
                    holder = new HomeModelHolder1(homeModel1);
                    break;
                case 2:
                    View homeModel2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_home_model2, parent, false);
                    holder = new HomeModelHolder2(homeModel2);
                    break;
                case 3:
                    View homeModel3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_home_model3, parent, false);
                    holder = new HomeModelHolder3(homeModel3);
                    break;
                case 4:
                    View homeModel4 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_home_model4, parent, false);
                    holder = new HomeModelHolder4(homeModel4);
                    break;
                default:
                    holder = null;
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            HomeItem homeItem = stores.get(position);
            if (holder instanceof HomeModelHolder1) {
                ((HomeModelHolder1) holder).titleView.setText(homeItem.getModelsName());
                DefaultBaseAdapter<HomeItem.ListBean> adapter = new HomeModel1RecomAdapter();
                adapter.setItems(homeItem.getList());
                ((HomeModelHolder1) holder).gridView.setAdapter(adapter);
            } else if (holder instanceof HomeModelHolder2) {
                ((HomeModelHolder2) holder).titleView.setText(homeItem.getModelsName());
                DefaultBaseAdapter<HomeItem.ListBean> adapter = new HomeModel2ActivityAdapter();
                List<HomeItem.ListBean> list = homeItem.getList();
                // Model 2 sections show only the first four entries. `subList` gives a view onto
                // the item's list rather than a new list.
                adapter.setItems(list.size() > 4 ? list.subList(0, 4) : list);
                ((HomeModelHolder2) holder).gridView.setAdapter(adapter);
            } else if (holder instanceof HomeModelHolder3) {
                // The banner fades in over 200 ms, and tapping it goes through `onUrlClick`, which
                // ignores an empty URL.
                Glide.with(context).load(homeItem.getImg())
                        .transition(DrawableTransitionOptions.withCrossFade(200))
                        .into(((HomeModelHolder3) holder).activityImage);
                ((HomeModelHolder3) holder).activityImage.setOnClickListener((v) -> onUrlClick(homeItem, v));
                HomeActivityItemAdapter adapter = new HomeActivityItemAdapter(context);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                ((HomeModelHolder3) holder).activityList.setLayoutManager(layoutManager);
                ((HomeModelHolder3) holder).activityList.setAdapter(adapter);
                adapter.setItems(homeItem.getList());
            } else if (holder instanceof HomeModelHolder4) {
                List<HomeItem.ListBean> list = homeItem.getList();
                ((HomeModelHolder4) holder).titleView.setText(homeItem.getModelsName());
                // The number of entries decides how many pictures are filled. 0 fills none, 1
                // fills the first, 2 fill the first two, and 3 or more fill all three, with
                // entries after the third ignored. Each listener captures the list and opens the
                // entry at a fixed index.
                switch (list.size()) {
                    case 0:
                        break;
                    case 1:
                        Glide.with(context).load(list.get(0).getImg())
                                .transition(DrawableTransitionOptions.withCrossFade(200))
                                .into(((HomeModelHolder4) holder).picture1);
                        ((HomeModelHolder4) holder).picture1.setOnClickListener((v) -> onSingleClick(list, v));
                        break;
                    case 2:
                        Glide.with(context).load(list.get(0).getImg())
                                .transition(DrawableTransitionOptions.withCrossFade(200))
                                .into(((HomeModelHolder4) holder).picture1);
                        Glide.with(context).load(list.get(1).getImg())
                                .transition(DrawableTransitionOptions.withCrossFade(200))
                                .into(((HomeModelHolder4) holder).picture2);
                        ((HomeModelHolder4) holder).picture1.setOnClickListener((v) -> onTwoGridFirstClick(list, v));
                        ((HomeModelHolder4) holder).picture2.setOnClickListener((v) -> onTwoGridSecondClick(list, v));
                        break;
                    default:
                        Glide.with(context).load(list.get(0).getImg())
                                .transition(DrawableTransitionOptions.withCrossFade(200))
                                .into(((HomeModelHolder4) holder).picture1);
                        Glide.with(context).load(list.get(1).getImg())
                                .transition(DrawableTransitionOptions.withCrossFade(200))
                                .into(((HomeModelHolder4) holder).picture2);
                        Glide.with(context).load(list.get(2).getImg())
                                .transition(DrawableTransitionOptions.withCrossFade(200))
                                .into(((HomeModelHolder4) holder).picture3);
                        ((HomeModelHolder4) holder).picture1.setOnClickListener((v) -> onFourGridFirstClick(list, v));
                        ((HomeModelHolder4) holder).picture2.setOnClickListener((v) -> onFourGridSecondClick(list, v));
                        ((HomeModelHolder4) holder).picture3.setOnClickListener((v) -> onFourGridThirdClick(list, v));
                        break;
                }
            }
        }

        /**
         * Passes the item's URL type along with the URL, and does nothing when the URL is empty.
         * The picture handlers below pass only the entry's URL and make no empty check.
         */
        private void onUrlClick(HomeItem item, View view) {
            if (!TextUtils.isEmpty(item.getUrl())) {
                UiUtils.startWebActivity(HomeRecyclerView.this.context, WebActivity.class, item.getUrlType(), item.getUrl());
            }
        }

        private void onSingleClick(List<HomeItem.ListBean> list, View view) {
            UiUtils.startWebUrl(HomeRecyclerView.this.context, WebActivity.class, list.get(0).getUrl());
        }

        private void onTwoGridFirstClick(List<HomeItem.ListBean> list, View view) {
            UiUtils.startWebUrl(HomeRecyclerView.this.context, WebActivity.class, list.get(0).getUrl());
        }

        private void onTwoGridSecondClick(List<HomeItem.ListBean> list, View view) {
            UiUtils.startWebUrl(HomeRecyclerView.this.context, WebActivity.class, list.get(1).getUrl());
        }

        private void onFourGridFirstClick(List<HomeItem.ListBean> list, View view) {
            UiUtils.startWebUrl(HomeRecyclerView.this.context, WebActivity.class, list.get(0).getUrl());
        }

        private void onFourGridSecondClick(List<HomeItem.ListBean> list, View view) {
            UiUtils.startWebUrl(HomeRecyclerView.this.context, WebActivity.class, list.get(1).getUrl());
        }

        private void onFourGridThirdClick(List<HomeItem.ListBean> list, View view) {
            UiUtils.startWebUrl(HomeRecyclerView.this.context, WebActivity.class, list.get(2).getUrl());
        }

        @Override
        public int getItemCount() {
            // Returns 0 for a null list, so the build loops do not run before `stores` has been
            // set.
            return (stores == null || stores.isEmpty()) ? 0 : stores.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The model number doubles as the view type that picks the layout in onCreateViewHolder.
            HomeItem homeItem = stores.get(position);
            return homeItem.getModels();
        }

        /**
         * Builds every section at once, inflating and binding position 0 up to the last position.
         * The container then holds one live view per item.
         */
        public void addAllItems(ViewGroup parent) {
            for (int position = 0; position < getItemCount(); position++) {
                RecyclerView.ViewHolder holder = onCreateViewHolder(parent, this.getItemViewType(position));
                onBindViewHolder(holder, position);
                parent.addView(holder.itemView);
            }
        }

        /**
         * The same build as `addAllItems`, but starting at `startPosition`, so only items added
         * since the last build get new views.
         */
        public void appendItems(ViewGroup parent, int startPosition) {
            for (int position = startPosition; position < getItemCount(); position++) {
                RecyclerView.ViewHolder holder = onCreateViewHolder(parent, this.getItemViewType(position));
                onBindViewHolder(holder, position);
                parent.addView(holder.itemView);
            }
        }

        class HomeModelHolder1 extends RecyclerView.ViewHolder {
            TextView titleView;
            GridView gridView;

            public HomeModelHolder1(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.tv_title);
                gridView = itemView.findViewById(R.id.grid_view);
            }
        }

        class HomeModelHolder2 extends RecyclerView.ViewHolder {
            TextView titleView;
            GridView gridView;

            public HomeModelHolder2(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.tv_title);
                gridView = itemView.findViewById(R.id.grid_view);
            }
        }

        class HomeModelHolder3 extends RecyclerView.ViewHolder {
            ImageView activityImage;
            RecyclerView activityList;

            public HomeModelHolder3(View itemView) {
                super(itemView);
                activityImage = itemView.findViewById(R.id.iv_activity);
                activityList = itemView.findViewById(R.id.rv_activity);
            }
        }

        /**
         * The three `ImageView`s are filled in order from the first three list entries.
         */
        class HomeModelHolder4 extends RecyclerView.ViewHolder {
            TextView titleView;
            ImageView picture1;
            ImageView picture2;
            ImageView picture3;

            public HomeModelHolder4(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.tv_title);
                picture1 = itemView.findViewById(R.id.iv_pic1);
                picture2 = itemView.findViewById(R.id.iv_pic2);
                picture3 = itemView.findViewById(R.id.iv_pic3);
            }
        }
    }

    /**
     * Sizes the list to its content by measuring every item through the recycler. Sizes add up
     * along the orientation, and the cross size comes from the first item.
     */
    class WrappingLinearLayoutManager extends LinearLayoutManager {
        // 子View真实的宽高，保存在该数组中
        private int[] childSize = new int[2];

        protected WrappingLinearLayoutManager() {
            super(null);
        }

        /**
         * For example, in vertical orientation with item heights 100, 120 and 80 and a first-item
         * width of 300, the result is 300 wide by 300 high. An `EXACTLY` height spec of 500 would
         * replace the height with 500.
         */
        @Override
        public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
            // 模式宽、模式高、宽值、高值
            int measureModeW = View.MeasureSpec.getMode(widthSpec);
            int measureModeH = View.MeasureSpec.getMode(heightSpec);
            int measureSizeW = View.MeasureSpec.getSize(widthSpec);
            int measureSizeH = View.MeasureSpec.getSize(heightSpec);

            int childW = 0;
            int childH = 0;

            // 测量所有子View并把他们的宽和高保存到数组childSize中
            for (int i = 0; i < getItemCount(); i++) {
                measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED)
                        , View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childSize);

                // 如果是水平方向，宽度相加，高度取第一个子View的高度
                if (getOrientation() == RecyclerView.HORIZONTAL) {
                    childW = childW + childSize[0];
                    if (i == 0) {
                        childH = childSize[1];
                    }
                } else {
                    //如果是竖直方向，高度相加，宽度取第一个子View的宽度
                    childH = childH + childSize[1];
                    if (i == 0) {
                        childW = childSize[0];
                    }
                }
            }

            //当宽值和高值都是精确值时即模式都是EXACTLY时，就不用自己再去测量宽高了，所以下面重新定义了值
            if (measureModeW == View.MeasureSpec.EXACTLY) {
                childW = measureSizeW;
            }
            if (measureModeH == View.MeasureSpec.EXACTLY) {
                childH = measureSizeH;
            }

            //保存宽和高
            setMeasuredDimension(childW, childH);
        }

        /**
         * Writes its result into the shared `childSize` array, overwriting it on every call, so
         * the caller must read both values before measuring the next position.
         */
        private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] childSize) {
            View view = recycler.getViewForPosition(position);
            // 如果该View的visibility是GONE，那么childSize[0]和childSize[1]都为0
            if (view.getVisibility() == View.GONE) {
                childSize[0] = 0;
                childSize[1] = 0;
                return;
            }
            // Run first so that this view's item decoration insets are filled in before the
            // decoration widths and heights just below are read.
            super.measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            // 为子View的高宽测量做准备并调用measure方法，计算出子View真实的宽和高。
            int widthUsed = getPaddingLeft() + getPaddingRight() + getLeftDecorationWidth(view) + getRightDecorationWidth(view);
            int heightUsed = getPaddingTop() + getPaddingBottom() + getTopDecorationHeight(view) + getBottomDecorationHeight(view);
            int widthSpecMy = ViewGroup.getChildMeasureSpec(widthSpec, widthUsed, layoutParams.width);
            int heightSpecMy = ViewGroup.getChildMeasureSpec(heightSpec, heightUsed, layoutParams.height);
            view.measure(widthSpecMy, heightSpecMy);

            //计算子View真实的宽和高
            childSize[0] = getDecoratedMeasuredWidth(view)
                    + layoutParams.leftMargin + layoutParams.rightMargin;
            childSize[1] = getDecoratedMeasuredHeight(view)
                    + layoutParams.bottomMargin + layoutParams.topMargin;

            // 回收，不要漏了
            recycler.recycleView(view);
        }
    }

}
