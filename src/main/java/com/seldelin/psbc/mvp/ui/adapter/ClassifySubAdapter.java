/*
 * Builds a scrolling list of category sections followed by one blank spacer row. Each section is a
 * title with a three-column grid of child categories, and each grid is a ClassifyThirdAdapter that
 * shares one view pool. Tapping a section title sends all of its child codes to the search page,
 * joined by commas, or its own code if it has no children. Tapping a child sends only that child's
 * code. Both taps log Sensors events and open a mini-program path built from fragment.productSet,
 * pageId and index. Before the list binds, the caller must call setClassifications; clicks do
 * nothing until setFragment has been called.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import tracking.SensorsTracker;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.ClassificationEntity;
import com.seldelin.psbc.mvp.ui.fragment.ClassificationFragment;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.MiniProgramUtils;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.widget.AutoLoadRecyclerView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class ClassifySubAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_NORMAL = 1;
    /**
     * View type of the single trailing row, which adds height so the last real section can scroll
     * up to the top of the list.
     */
    private static final int VIEW_TYPE_EMPTY_SPACE = 2;
    private List<ClassificationEntity> classifications;

    private OnViewClickListener itemClickListener;
    private Context context;
    /**
     * One pool shared by every nested grid, so grid cells scrolled out in one section can be
     * reused by another section's grid.
     */
    private RecyclerView.RecycledViewPool recycledViewPool;
    private int itemHeight;
    /**
     * Built in the constructor with 3 columns and 10 dp spacing, without edges.
     */
    GridSpacingItemDecoration2 gridSpacing;

    public ClassifySubAdapter(Context context) {
        this.context = context;
        recycledViewPool = new RecyclerView.RecycledViewPool();
        recycledViewPool.setMaxRecycledViews(VIEW_TYPE_NORMAL, 50); // 设置缓存池中回收 View 的最大数目为 50
        gridSpacing = new GridSpacingItemDecoration2(3, UiUtils.dp2px(10), false);
    }

    ClassificationFragment fragment;
    /**
     * pageId and index are copied as given into the pageId and indexs query parameters of the URLs
     * built on click.
     */
    int pageId;
    int index;

    public void setFragment(ClassificationFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Splits a fixed spacing across the columns of a grid so that every cell keeps the same width.
     */
    class GridSpacingItemDecoration2 extends RecyclerView.ItemDecoration {

        private int spacing;
        private int columns;
        private boolean includeEdge;

        public GridSpacingItemDecoration2(int columns, int spacing, boolean includeEdge) {
            this.columns = columns;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            // The column is the position modulo the column count, so it assumes every item spans
            // exactly one column.
            int column = position % columns; // item column

            if (includeEdge) {
                // With edges, 3 columns and 30 px spacing, columns 0, 1 and 2 get left/right
                // insets of 30/10, 20/20 and 10/30. Every column gets 40 px in total, and the
                // outer edges get the full spacing.
                outRect.left = spacing - column * spacing / columns; // spacing - column * ((1f / columns) * spacing)
                outRect.right = (column + 1) * spacing / columns;

                // Only the first row gets a top inset, since each row's bottom inset already
                // separates it from the next row.
                if (position < columns) {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, the same 3 columns and 30 px give left/right insets of 0/20,
                // 10/10 and 20/0. The outer edges touch the parent, and each gap between cells
                // adds up to 30 px.
                outRect.left = column * spacing / columns;
                outRect.right = spacing - (column + 1) * spacing / columns;
                // Every row except the first gets a top gap. With no bottom insets, the first row
                // starts flush with the top and the last row ends flush with the bottom.
                if (position >= columns) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }
    @SensorsDataInstrumented
    private void onCategoryClicked(ClassificationEntity classificationEntity, int pos, View v) {
        if(fragment == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        StringBuilder platformCategories = new StringBuilder();
        // If the section has child codes A, B and C, this builds "A,B,C". A section with no
        // children sends its own code instead.
        if (ListUtils.isNotEmpty(classificationEntity.getSubclassificationList())){
            for (ClassificationEntity classification:classificationEntity.getSubclassificationList()){
                platformCategories.append(classification.getCode());
                platformCategories.append(",");
            }
            // Removes the trailing comma left by the loop. This runs only when the list is
            // non-empty, so the builder always has at least one character to remove.
            platformCategories.delete(platformCategories.length()-1,platformCategories.length());
        }else platformCategories.append(classificationEntity.getCode());
        SensorsTracker.trackClick("other", "","",classificationEntity.getName());
        SensorsTracker.trackPageClick(classificationEntity.getName(), "", "商品分类");
        // Mini-program path for the search list. indexs is the adapter's index, then a comma, then
        // the tapped section position, e.g. "2,5".
        String url = "/pages-scene/entity/search-list/index?" +
                "selectionCodes=" + fragment.productSet +
                "&platformCategories=" + platformCategories +
                "&title=" + classificationEntity.getName()+ "&pageId=" + pageId + "&indexs=" + index + ","+pos;
        MiniProgramUtils.openMiniProgram(context,url);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);        // 埋点也放进去

    }


    @Override
    public int getItemCount() {
        // One row per classification plus the spacer. Like getItemViewType, this needs
        // setClassifications to have run first.
        return classifications.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The spacer is the position just past the last classification, so it always comes last.
        if (position == classifications.size()) {
            return VIEW_TYPE_EMPTY_SPACE;
        } else {
            return VIEW_TYPE_NORMAL;
        }
    }

    public void setClassifications(List<ClassificationEntity> classifications) {
        this.classifications = classifications;
    }

    public void setIndex(int index) {
        this.index = index;
    }
    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        // Only section rows are bound. The spacer has no data, and its height is fixed when it is
        // created.
        if (viewHolder.getItemViewType() == VIEW_TYPE_NORMAL) {
            final ClassificationEntity classification = classifications.get(position);
            GridItemViewHolder gridItemViewHolder = (GridItemViewHolder) viewHolder;
            gridItemViewHolder.titleView.setText(classification.getName());
            final List<ClassificationEntity> subclassificationList = classification.getSubclassificationList();
            gridItemViewHolder.gridLayout.setRecycledViewPool(recycledViewPool);
            gridItemViewHolder.gridLayout.setHasFixedSize(false);
            // The inner grid must not take nested scrolls, so vertical drags scroll the outer
            // list.
            gridItemViewHolder.gridLayout.setNestedScrollingEnabled(false); // 防止滚动冲突
            // Keeps up to 600 off-screen grid cells attached to this grid, on top of the shared
            // pool.
            gridItemViewHolder.gridLayout.setItemViewCacheSize(600);// 设置缓存大小
            // 设置 RecyclerView 的动画
            if (gridItemViewHolder.gridLayout.getItemAnimator() instanceof SimpleItemAnimator) {
                ((SimpleItemAnimator) gridItemViewHolder.gridLayout.getItemAnimator()).setSupportsChangeAnimations(false);
            }
            // A new three-column manager that refuses vertical scrolling, so the grid lays out all
            // of its rows at full height inside the section.
            gridItemViewHolder.gridLayout.setLayoutManager(new GridLayoutManager(context, 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }

                @Override
                public void onLayoutCompleted(RecyclerView.State state) {
                    // The field is overwritten by whichever section laid out last. It stays 0
                    // until some section has laid out.
                    super.onLayoutCompleted(state);
                    // 记录条目高度，供末尾占位项计算高度
                    itemHeight = gridItemViewHolder.itemView.getHeight();
                }

                @Override
                public void setRecycleChildrenOnDetach(boolean recycleChildrenOnDetach) {
                    super.setRecycleChildrenOnDetach(recycleChildrenOnDetach);
                }
            });
            // Every bind creates a new child adapter for the holder's grid, so a recycled holder
            // never shows the previous section's children.
            ClassifyThirdAdapter classifyThirdAdapter = new ClassifyThirdAdapter(context);
            classifyThirdAdapter.setClassifications(subclassificationList);
            gridItemViewHolder.gridLayout.setAdapter(classifyThirdAdapter);
            // Captures this section and its bound position. The same values are used when building
            // the URL for a tapped child.
            gridItemViewHolder.titleView.setOnClickListener(v -> onCategoryClicked(classification, position, v));
            classifyThirdAdapter.setOnItemClickListener(new ClassifyThirdAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position2) {
                    if(fragment == null) {
                        return;
                    }
                    String name = subclassificationList.get(position2).getName();
                    SensorsTracker.trackClick("other", "","",name);
                    SensorsTracker.trackPageClick(name, "", "商品分类");
                    String url = "/pages-scene/entity/search-list/index?" +
                            "selectionCodes=" + fragment.productSet +
                            "&platformCategories=" + subclassificationList.get(position2).getCode() +
                            "&title=" + subclassificationList.get(position2).getName()+ "&pageId=" + pageId + "&indexs=" + index + ","+position;
                    MiniProgramUtils.openMiniProgram(context,url);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_NORMAL) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub_grid_normal, parent, false);
            return new GridItemViewHolder(view);
        } else {
            // The spacer fills the height that the list lays out in, less the section laid out
            // last, so that the last section can scroll to the top. The height is read once, when
            // the spacer is created. Later changes to itemHeight do not resize an existing spacer.
            View space = new View(parent.getContext());
            // For example, a list 1200 px tall whose last laid-out section measured 400 px gets an
            // 800 px spacer. If no section has laid out yet, itemHeight is 0 and the spacer is the
            // full height.
            space.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ((RecyclerView) parent).getLayoutManager().getHeight() - itemHeight));
            return new EmptySpaceViewHolder(space);
        }
    }

    class GridItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView titleView;
        AutoLoadRecyclerView gridLayout;

        GridItemViewHolder(final View itemView) {
            super(itemView);
            itemView.setTag(false);
            gridLayout = itemView.findViewById(R.id.grid_layout);
            titleView = itemView.findViewById(R.id.textview_title);
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onClick(v, getAdapterPosition());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
    /**
     * Holds the bare spacer View and takes no binding.
     */
    class EmptySpaceViewHolder extends RecyclerView.ViewHolder {
        public EmptySpaceViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
