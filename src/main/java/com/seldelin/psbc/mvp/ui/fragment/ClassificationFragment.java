/*
 * Shows a category browser with a list of top-level categories and a second list of the chosen
 * category's subcategories. onCreate reads the category id from the arguments, and
 * onActivityCreated asks the injected presenter for the data. When the data arrives,
 * showClassifyList builds the adapters: a linear list with a tab strip when the level is 3,
 * otherwise a three-column grid. In the tab mode the tabs and the list follow each other:
 * selecting a tab scrolls the list, and scrolling the list selects the matching tab, with
 * isScrolling and ignoreNextScroll keeping the two from driving each other in a loop. An expand
 * button opens a ClassifySelectFragment overlay, which reports back through RxBus events for the
 * picked index and for closing.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.ClassificationEntity;
import com.seldelin.psbc.mvp.bean.ClassifyList;
import com.seldelin.psbc.mvp.bean.event.ClassifySelectIndex;
import com.seldelin.psbc.mvp.bean.event.ShowClassifySelect;
import com.seldelin.psbc.mvp.bean.event.TitleName;
import com.seldelin.psbc.mvp.presenter.ClassifyPresenter;
import com.seldelin.psbc.mvp.ui.adapter.ClassifyPrimaryAdapter;
import com.seldelin.psbc.mvp.ui.adapter.ClassifySubAdapter;
import com.seldelin.psbc.mvp.ui.adapter.ClassifySubNoThirdAdapter;
import com.seldelin.psbc.mvp.ui.fragment.base.BaseFragment;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.UiUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import contract.ClassifyView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

/**
 * use the {@link ClassificationFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ClassificationFragment extends BaseFragment implements ClassifyView {

    /**
     * The view fields below are assigned by ClassificationFragment_ViewBinding and set back to
     * null by its unbind, so they hold views only while the fragment is bound.
     */
    @BindView(R.id.recyclerview_primary)
    RecyclerView mRecyclerViewPrimary;

    @BindView(R.id.recyclerview_secondary)
    RecyclerView mRecyclerViewSecondary;
    @BindView(R.id.iv_expand)
    ImageView ivExpand;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_divide)
    View divideView;
    @BindView(R.id.rl_select)
    RelativeLayout layoutSelect;
    /**
     * Created only in the level-3 branch of showClassifyList; the grid branch uses a local
     * ClassifySubNoThirdAdapter and leaves this null.
     */
    ClassifySubAdapter secondaryAdapter;
    /**
     * Argument keys shared by newInstance, which writes them, and onCreate, which reads them.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Built in setupSecondaryList, so it exists only in the level-3 mode; onTabSelected and
     * onPrimaryItemClick both rely on it.
     */
    private LinearLayoutManager secondaryLayoutManager;
    private RecyclerView.SmoothScroller secondaryScroller;

    /**
     * param1 carries the category id as text; onCreate parses it into categoryId.
     */
    private String param1;
    private String param2;

    private boolean firstLoad = true;
    /**
     * The default of 1 is used when no non-blank param1 is given; the id goes to the presenter
     * request and to each adapter's setPageId.
     */
    private int categoryId = 1;

    /**
     * Filled by fragmentComponent.inject in initData and returned from createPresenter; it stays
     * null until that injection runs.
     */
    @Inject
    ClassifyPresenter presenter2;

    /**
     * Top-level categories from the latest showClassifyList; both click handlers index into this
     * list, so a click index must be below its size.
     */
    List<ClassificationEntity> categories;
    ClassifyPrimaryAdapter primaryAdapter;
    public String productSet;
    /**
     * The category whose subcategories are on screen. It starts as the first category and changes
     * on each primary click. The overlay is built from it, and onExpandClick does nothing while it
     * is still null.
     */
    public ClassificationEntity currentEntity;
    /**
     * True while the secondary list is dragging or settling. onTabSelected then leaves the list
     * where it is, because the scroll that is running already chose the tab.
     */
    private boolean isScrolling;
    /**
     * Set by onTabSelected so that the one onScrolled call caused by its own jump is skipped
     * instead of reselecting a tab from the list position.
     */
    private boolean ignoreNextScroll;
    /**
     * Set from the current category's subcategory count. getSelectedTabIndex reads it, and 0
     * there always yields tab 0.
     */
    private int subclassCount = 0;
    /**
     * Index of the chosen subcategory tab. addTabs resets it to 0, tab selection and overlay index
     * events update it, and the overlay receives it so it can preselect that cell.
     */
    int selectedTabIndex;
    /**
     * Created in onActivityCreated, before any data arrives; PrimaryScroller reads it to compute
     * its scroll direction.
     */
    LinearLayoutManager primaryLayoutManager;
    /**
     * Replaced on each showClassifyList. The click handlers set its target, then start it 100 ms
     * later.
     */
    PrimaryScroller primaryScroller;

    /**
     * Offsets grid cells so adjacent columns are separated by one spacing. Example without edges,
     * spanCount 3 and spacing 30: the columns get left/right of 0/20, 10/10 and 20/0, so each
     * inner gap is 20+10 or 10+20 = 30 and the outer edges get 0. With edges the columns get
     * 30/10, 20/20 and 10/30 instead. Multiplying before dividing keeps integer truncation small.
     */
    class ClassifySpacingDecoration extends RecyclerView.ItemDecoration {
        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public ClassifySpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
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
                // Without edges, only rows after the first get a top gap, so the grid's top is
                // flush.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }


    /**
     * Before the first category loads, the click is only recorded for analytics and no overlay is
     * shown; both paths record the click.
     */
    @SensorsDataInstrumented
    private void onExpandClick(View view) {
        if (currentEntity == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        toggleSelectFragment(true);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Any ShowClassifySelect event hides the overlay; the event's own flag is not read.
     */
    private void onShowSelectEvent(ShowClassifySelect event) throws Exception {
        if (event != null) {
            toggleSelectFragment(false);
        }
    }

    /**
     * Selecting the tab fires onTabSelected, which scrolls the list to the chosen subcategory. An
     * index with no tab gives a null tab and is ignored, and an already selected tab is left
     * alone.
     */
    private void onSelectIndexEvent(ClassifySelectIndex index) throws Exception {
        if (index != null) {
            selectedTabIndex = index.index;
            final TabLayout.Tab tab = tabLayout.getTabAt(selectedTabIndex);
            if (null != tab && !tab.isSelected()) {
                tab.select();
            }
        }
    }

    /**
     * Maps the first visible secondary item to a tab, clamped to the last tab. Each item
     * corresponds to one tab. Example: with 3 tabs, position 1 gives 1, and position 5 is clamped
     * to 2. Returns 0 when there is no layout manager or subclassCount is 0.
     */
    private int getSelectedTabIndex() {
        final LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerViewSecondary.getLayoutManager();
        if (null == layoutManager || subclassCount == 0) {
            return 0;
        }
        final int position = layoutManager.findFirstVisibleItemPosition();
        return Math.min(position, tabLayout.getTabCount() - 1);
    }

    ClassifySelectFragment selectFragment;

    /**
     * Show replaces any earlier ClassifySelectFragment in frame_layout with a new one, while hide
     * only hides it. Hiding needs a prior show, because selectFragment is
     * assigned only there. commitAllowingStateLoss lets the change run after state is saved, but
     * the change is then not kept on restore.
     */
    private void toggleSelectFragment(boolean show) {
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (show) {
            if (selectFragment != null && selectFragment.isAdded()) {
                transaction.remove(selectFragment);
            }
            // The new overlay gets the current category and tab index, so its grid opens on the
            // cell that matches the current tab.
            selectFragment = ClassifySelectFragment.newInstance(currentEntity, selectedTabIndex);
            transaction.add(R.id.frame_layout, selectFragment);
            transaction.commitAllowingStateLoss();
        } else {
            if (selectFragment.isAdded()) {
                transaction.hide(selectFragment);
                transaction.commitAllowingStateLoss();
            }
        }

    }

    public ClassificationFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ClassificationFragment.
     */
    public static ClassificationFragment newInstance(String param1, String param2) {
        ClassificationFragment fragment = new ClassificationFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showClassifyList(ClassifyList classifyList) {
        // Loading is hidden first, so the spinner also goes away when the result is null or has no
        // categories; in that case the views are not changed.
        hideLoading();
        if (classifyList != null && ListUtils.isNotEmpty(classifyList.getCategories())) {
            productSet = classifyList.getProductSet();
            // The list's title is posted on RxBus for whichever view shows it.
            RxBus.getInstance().post(new TitleName(classifyList.getTitle()));
            categories = classifyList.getCategories();
            primaryScroller = new PrimaryScroller(getActivity());
            primaryAdapter = new ClassifyPrimaryAdapter(getActivity(), categories);
            mRecyclerViewPrimary.setAdapter(primaryAdapter);
            currentEntity = categories.get(0);
            List<ClassificationEntity> subEntities = currentEntity.getSubclassificationList();
            // Taken from the first category; getSelectedTabIndex reads it.
            subclassCount = subEntities.size();

            // Level 3 means each subcategory has its own children, shown as one list item per
            // subcategory with a tab for each; other levels show the subcategories directly in a
            // grid.
            if (classifyList.getLevel() == 3) {
                divideView.setVisibility(View.GONE);
                layoutSelect.setVisibility(View.VISIBLE);
                addTabs(subEntities);
                // setupSecondaryList must run before tabs are selected by the user, because
                // onTabSelected scrolls through secondaryLayoutManager.
                setupSecondaryList();
                secondaryAdapter = new ClassifySubAdapter(getActivity());
                secondaryAdapter.setFragment(this);
                secondaryAdapter.setPageId(categoryId);
                // Index 0 matches currentEntity, the first category.
                secondaryAdapter.setIndex(0);
                secondaryAdapter.setClassifications(subEntities);
                mRecyclerViewSecondary.setAdapter(secondaryAdapter);
                primaryAdapter.setItemClickListener((view, index) -> onPrimaryItemClick(view, index));
                tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onTabSelected(TabLayout.Tab tab) {
                        // Set before the jump below, so the onScrolled call it causes is skipped
                        // and the chosen tab stays selected.
                        ignoreNextScroll = true;
                        final int position = tab.getPosition();
                        selectedTabIndex = position;
                        final View v = tab.getCustomView();
                        updateTabStyle(v, true);
                        if (!isScrolling) {
                            // Puts the item at the very top, so getSelectedTabIndex reads the same
                            // position back as the first visible item.
                            secondaryLayoutManager.scrollToPositionWithOffset(position, 0);
                        }
                        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        final View v = tab.getCustomView();
                        updateTabStyle(v, false);
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
            } else {
                divideView.setVisibility(View.VISIBLE);
                layoutSelect.setVisibility(View.GONE);
                mRecyclerViewSecondary.setHasFixedSize(false);
                mRecyclerViewSecondary.setNestedScrollingEnabled(false);
                int spanCount = 3;
                // includeEdge false keeps the grid's outer edges flush and puts 10 dp between
                // cells.
                mRecyclerViewSecondary.addItemDecoration(new ClassifySpacingDecoration(spanCount, UiUtils.dp2px(10), false));
                GridLayoutManager manager = new GridLayoutManager(getActivity(), spanCount);
                mRecyclerViewSecondary.setLayoutManager(manager);
                ClassifySubNoThirdAdapter thirdAdapter = new ClassifySubNoThirdAdapter(getActivity());
                thirdAdapter.setClassifications(subEntities);
                thirdAdapter.setFragment(this);
                thirdAdapter.setPageId(categoryId);
                thirdAdapter.setIndex(0);
                mRecyclerViewSecondary.setAdapter(thirdAdapter);
                // The lambda captures this grid's adapter and manager, because the grid mode keeps
                // neither in a field.
                primaryAdapter.setItemClickListener((view, index) -> onPrimaryItemClickNoThird(thirdAdapter, manager, view, index));
            }

        }

    }

    /**
     * 二级分类无第三级时的第一级点击事件
     *
     * @param thirdAdapter 第三级列表的adapter
     * @param gridManager  第三级列表的layoutManager
     * @param view         所点击的view
     * @param index        所点击的index
     */
    private void onPrimaryItemClickNoThird(ClassifySubNoThirdAdapter thirdAdapter, GridLayoutManager gridManager, View view, int index) {
        // index must be a valid position in categories. The highlighted row is redrawn with
        // notifyDataSetChanged.
        currentEntity = categories.get(index);
        primaryAdapter.setSelectedPosition(index);
        primaryAdapter.notifyDataSetChanged();
        List<ClassificationEntity> subEntities = currentEntity.getSubclassificationList();
        // The target is one row above the clicked item, so after snapping to the top the previous
        // category stays in view. Example: a click on 4 targets 3, which puts the clicked row
        // second. A click on 0 targets 0, and a negative index keeps the previous target.
        if (index == 0) {
            primaryScroller.setTargetPosition(0);
        } else if (index > 0) {
            primaryScroller.setTargetPosition(index - 1);
        }
        // The smooth scroll is posted with a 100 ms delay rather than started inside the click, so
        // the relayout queued by notifyDataSetChanged is posted first.
        mRecyclerViewPrimary.postDelayed(this::smoothScrollPrimaryGrid, 100);
        thirdAdapter.setClassifications(subEntities);
        thirdAdapter.setIndex(index);
        thirdAdapter.notifyDataSetChanged();
        // A new category's grid always starts at its first cell.
        gridManager.scrollToPosition(0);

    }

    private void onPrimaryItemClick(View view, int index) {
        currentEntity = categories.get(index);
        primaryAdapter.setSelectedPosition(index);
        primaryAdapter.notifyDataSetChanged();
        if (index == 0) {
            primaryScroller.setTargetPosition(0);
        } else if (index > 0) {
            primaryScroller.setTargetPosition(index - 1);
        }
        mRecyclerViewPrimary.postDelayed(this::smoothScrollPrimaryList, 100);
        List<ClassificationEntity> secondEntities = currentEntity.getSubclassificationList();
        // The count is updated before the tabs are rebuilt, so getSelectedTabIndex clamps against
        // the new category.
        subclassCount = secondEntities.size();
        addTabs(secondEntities);
        secondaryAdapter.setClassifications(secondEntities);
        secondaryAdapter.setIndex(index);
        secondaryAdapter.notifyDataSetChanged();
        // Returning to the top may fire onScrolled, which selects tab 0, matching the reset done
        // by addTabs.
        secondaryLayoutManager.scrollToPosition(0);
    }

    /**
     * 滚动二级分类列表至顶部
     */
    private void scrollTabsToTop() {
        // Called through a post from addTabs, so it runs after the new tabs are added.
        tabLayout.smoothScrollTo(0, 0);
    }

    private void smoothScrollPrimaryGrid() {
        // primaryScroller's target must be set before this runs; the click handlers set it first.
        primaryLayoutManager.startSmoothScroll(primaryScroller);
    }

    private void smoothScrollPrimaryList() {
        primaryLayoutManager.startSmoothScroll(primaryScroller);
    }

    private void addTabs(List<ClassificationEntity> entities) {
        // Removing the old tabs and resetting the index keeps selectedTabIndex inside the new tab
        // count.
        tabLayout.removeAllTabs();
        selectedTabIndex = 0;
        for (int i = 0; i < entities.size(); i++) {
            ClassificationEntity entity = entities.get(i);
            final TabLayout.Tab tab = tabLayout.newTab();
            // Inflated with no parent, so each tab view is built on its own before being set as
            // the tab's custom view.
            View tabItemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_sub_grid_top, null);
            TextView textViewTitle = tabItemView.findViewById(R.id.textview_title);
            textViewTitle.setText(entity.getName());
            // Only the first tab gets the selected style, matching TabLayout selecting the first
            // tab added to an empty strip.
            updateTabStyle(tabItemView, i == 0);
            tab.setCustomView(tabItemView);
            tabLayout.addTab(tab);
        }

        // Posted so the strip scrolls back to its start after the new tabs have been laid out.
        tabLayout.post(this::scrollTabsToTop);
    }

    private void updateTabStyle(View tabCustomView, boolean selected) {
        // The custom view must contain textview_title; both addTabs and the tab listener pass
        // views inflated from item_sub_grid_top.
        TextView textViewTitle = tabCustomView.findViewById(R.id.textview_title);
        if (selected) {
            tabCustomView.setBackgroundResource(R.drawable.shape_bg_yellow_r18);
            textViewTitle.setTextColor(getActivity().getResources().getColor(R.color.white));
        } else {
            tabCustomView.setBackgroundResource(R.drawable.shape_bg_white_r18);
            textViewTitle.setTextColor(getActivity().getResources().getColor(R.color.text_title));
        }
    }

    private void setupSecondaryList() {
        secondaryScroller = new LinearSmoothScroller(getActivity()) {

            @Nullable
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return secondaryLayoutManager.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
        // A linear manager is needed here, because getSelectedTabIndex casts the list's manager to
        // LinearLayoutManager.
        secondaryLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerViewSecondary.setLayoutManager(secondaryLayoutManager);
        mRecyclerViewSecondary.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Both dragging and settling count as scrolling; only the idle state clears the
                // flag.
                isScrolling = !(newState == RecyclerView.SCROLL_STATE_IDLE);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The flag is used up by the first scroll callback, so only that one is ignored.
                if (ignoreNextScroll) {
                    ignoreNextScroll = false;
                    return;
                }
                // Each scroll moves the tab selection to the first visible subcategory, clamped to
                // the last tab.
                final int index = getSelectedTabIndex();
                final TabLayout.Tab tab = tabLayout.getTabAt(index);
                if (null != tab && !tab.isSelected()) {
                    tab.select();
                }
            }
        });

    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        // The base class shows the error, and hiding the spinner here pairs with the showLoading
        // call in onActivityCreated.
        hideLoading();
    }

    @Override
    public Presenter createPresenter() {
        return presenter2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_classification;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The primary layout manager is set up before the request, so it is ready when
        // showClassifyList sets the adapter.
        primaryLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerViewPrimary.setLayoutManager(primaryLayoutManager);

        showLoading("");
        presenter2.getClassifyList(categoryId);

        ivExpand.setOnClickListener(this::onExpandClick);

        // Both event streams are delivered on the main thread because their handlers change views.
        // They are added to the base class's compositeDisposable.
        Disposable selectDisposable = RxBus.getInstance()
                .observeType(ShowClassifySelect.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onShowSelectEvent);
        compositeDisposable.add(selectDisposable);


        Disposable indexDisposable = RxBus.getInstance()
                .observeType(ClassifySelectIndex.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSelectIndexEvent);
        compositeDisposable.add(indexDisposable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
            if (StringHelper.isNotBlank(param1)) {
                // Example: "12" gives categoryId 12. A non-blank value that is not a whole number
                // makes parseInt throw NumberFormatException.
                categoryId = Integer.parseInt(param1);
            }
        }

    }

    @Override
    public void initData() {
        fragmentComponent.inject(this);

    }

    /**
     * Smooth scroller for the primary list that takes its direction from primaryLayoutManager and
     * brings the target row to the top of the list.
     */
    class PrimaryScroller extends LinearSmoothScroller {

        PrimaryScroller(Context context) {
            super(context);
        }

        @Nullable
        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            return primaryLayoutManager.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected int getVerticalSnapPreference() {
            return LinearSmoothScroller.SNAP_TO_START;
        }
    }
}
