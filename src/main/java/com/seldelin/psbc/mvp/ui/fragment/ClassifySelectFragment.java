/*
 * Overlay that shows one category's subcategories in a three-column grid so one can be picked.
 * newInstance puts the category and the preselected index into the arguments, and initView reads
 * them, fills the adapter and wires the clicks. Results go back only through RxBus: a
 * ClassifySelectIndex with the picked position, and ShowClassifySelect to ask the host to hide the
 * overlay.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.ClassificationEntity;
import com.seldelin.psbc.mvp.bean.event.ClassifySelectIndex;
import com.seldelin.psbc.mvp.bean.event.ShowClassifySelect;
import com.seldelin.psbc.mvp.ui.adapter.ClassifySelectAdapter;
import com.seldelin.psbc.mvp.ui.adapter.OnViewClickListener;
import com.seldelin.psbc.mvp.ui.fragment.base.BaseFragment;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.UiUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ClassifySelectFragment extends BaseFragment {
    /**
     * These view fields are assigned by ClassifySelectFragment_ViewBinding and cleared by its
     * unbind.
     */
    @BindView(R.id.recycle_view)
    RecyclerView recyView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_expand)
    ImageView ivExpand;
    @BindView(R.id.view_outside)
    View outside;
    private ClassifySelectAdapter selectAdapter;
    /**
     * Both values come from the arguments in initView.
     */
    ClassificationEntity category;
    int selectedIndex;

    /**
     * The keys "bean" and "index" must match the ones read in initView.
     */
    public static ClassifySelectFragment newInstance(ClassificationEntity category, int selectedIndex) {
        ClassifySelectFragment fragment = new ClassifySelectFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", category);
        bundle.putInt("index", selectedIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Posted from initView, so the grid is refreshed once after it first lays out.
     */
    private void refreshSelectList() {
        recyView.setNestedScrollingEnabled(true);
        selectAdapter.notifyDataSetChanged();
    }

    /**
     * Closing only asks the host to hide the overlay; the method is static because it uses no
     * fragment state.
     */
    @SensorsDataInstrumented
    private static void onCloseClick(View view) {
        RxBus.getInstance().post(new ShowClassifySelect(false));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private static void onOutsideClick(View view) {
        RxBus.getInstance().post(new ShowClassifySelect(false));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public Presenter createPresenter() {
        // The overlay loads no data, so it has no presenter.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_classify_select;
    }

    @Override
    public void initView(View view) {
        // The arguments are set by newInstance, which this code expects to be used; a missing
        // "index" falls back to 0.
        category = (ClassificationEntity) getArguments().getSerializable("bean");
        selectedIndex = getArguments().getInt("index", 0);
        selectAdapter = new ClassifySelectAdapter(getActivity());
        // The preselected cell is set before the data, so the first draw already highlights it.
        selectAdapter.setSelectedPosition(selectedIndex);
        tvTitle.setText(category.getName());
        selectAdapter.setClassifications(category.getSubclassificationList());
        recyView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyView.setAdapter(selectAdapter);
        recyView.post(this::refreshSelectList);
        int spanCount = 3;
        recyView.addItemDecoration(new SelectSpacingDecoration(spanCount, UiUtils.dp2px(10), false));
        ivExpand.setOnClickListener(ClassifySelectFragment::onCloseClick);
        outside.setOnClickListener(ClassifySelectFragment::onOutsideClick);
        // The index event is posted before the close event, so the host selects the matching tab
        // before it hides the overlay.
        selectAdapter.setItemClickListener(new OnViewClickListener() {
            @Override
            public void onClick(View view, int position) {
                selectAdapter.setSelectedPosition(position);
                selectAdapter.notifyDataSetChanged();
                RxBus.getInstance().post(new ClassifySelectIndex(position));
                RxBus.getInstance().post(new ShowClassifySelect(false));
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * Same offsets as ClassifySpacingDecoration. Example without edges, spanCount 3 and spacing
     * 30: position 4 is in column 1 and gets left 10 and right 10, and it gets a top gap of 30
     * because it is in the second row.
     */
    class SelectSpacingDecoration extends RecyclerView.ItemDecoration {
        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public SelectSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // spacing - column * ((1f / spanCount) * spacing)
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }
}
