/*
 * Stacks a SmartRefreshLayout holding a vertical RecyclerView under an empty view in one
 * FrameLayout, and forwards pull-down and load-more gestures to a LoadListener. The screen answers
 * a gesture by calling one of the stop or no-more methods once its data arrives; most public
 * methods are aliases that lead to a handful of refresh-layout calls. Only the showEmpty family
 * shows the empty view; an observer on the adapter hides it again once real rows appear.
 */
package com.seldelin.psbc.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Description:带下拉刷新、上拉加载和空页面的列表 (a RecyclerView inside a SmartRefreshLayout, with an empty view)
 */
public class CustomRecyclerView extends FrameLayout {

    /** Pull-down and load-more callbacks of the list. */
    public interface LoadListener {
        /**
         * Called on the pull-down gesture or on startRefresh; the header keeps spinning until
         * stopRefresh or showNoMore.
         */
        void onRefresh(RecyclerView recyclerView);

        /**
         * Called when the list is pulled past its end with load-more on; end it with stopLoading
         * or showNoMore.
         */
        void onLoadMore(RecyclerView recyclerView);
    }

    private SmartRefreshLayout mRefresh;
    private RecyclerView mRecycler;
    private LinearLayoutManager mLayoutManager;
    private LinearLayout mEmptyResult;
    private ImageView mEmptyImage;
    private TextView mEmptyText;
    private TextView mEmptyButton;
    /**
     * May stay null: the gestures then close at once without loading anything.
     */
    private LoadListener listener;

    public CustomRecyclerView(Context context) {
        this(context, null);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecycler = new RecyclerView(context);
        mLayoutManager = new LinearLayoutManager(context);
        mRecycler.setLayoutManager(mLayoutManager);
        mRefresh = new SmartRefreshLayout(context);
        mRefresh.setRefreshHeader(new ClassicsHeader(context));
        mRefresh.setRefreshFooter(new ClassicsFooter(context));
        mRefresh.addView(mRecycler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Each refresh clears an earlier no-more state first, so paging can start again from the
        // first page.
        mRefresh.setOnRefreshListener(layout -> {
            mRefresh.resetNoMoreData();
            if (listener != null) listener.onRefresh(mRecycler); else layout.finishRefresh(0); // nobody loads: close at once
        });
        mRefresh.setOnLoadMoreListener(layout -> {
            // As with refresh, a load-more with no listener closes at once instead of spinning.
            if (listener != null) listener.onLoadMore(mRecycler); else layout.finishLoadMore(0);
        });
        addView(mRefresh, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mEmptyResult = new LinearLayout(context);
        mEmptyResult.setOrientation(LinearLayout.VERTICAL);
        mEmptyResult.setGravity(Gravity.CENTER);
        mEmptyImage = new ImageView(context);
        mEmptyText = new TextView(context);
        mEmptyText.setGravity(Gravity.CENTER);
        mEmptyButton = new TextView(context);
        mEmptyButton.setGravity(Gravity.CENTER);
        // The button appears only through showEmptyViewWithButton.
        mEmptyButton.setVisibility(GONE);
        mEmptyResult.addView(mEmptyImage);
        mEmptyResult.addView(mEmptyText);
        mEmptyResult.addView(mEmptyButton);
        mEmptyResult.setVisibility(GONE);
        // Added last, so it is drawn over the refresh layout and covers the same area.
        addView(mEmptyResult, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Takes the empty view away once the adapter holds rows of data (a BaseQuickAdapter counts its header, footer and empty views too). */
    private final RecyclerView.AdapterDataObserver mRowsObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            // It only ever hides the empty view; removals never show it again, which stays the
            // caller's job.
            RecyclerView.Adapter a = mRecycler.getAdapter();
            if (a != null && (a instanceof BaseQuickAdapter ? ((BaseQuickAdapter<?, ?>) a).getData().size() : a.getItemCount()) > 0) hideEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // Appended pages arrive as inserts, not full changes, so they go through the same
            // check.
            onChanged();
        }
    };

    public void setAdapter(RecyclerView.Adapter adapter) {
        // The old adapter is unhooked first so its later changes cannot hide the empty view of the
        // new one.
        if (mRecycler.getAdapter() != null) mRecycler.getAdapter().unregisterAdapterDataObserver(mRowsObserver);
        mRecycler.setAdapter(adapter);
        // adapter must be non-null, as it is registered here directly.
        adapter.registerAdapterDataObserver(mRowsObserver);
        // Runs the check at once, for an adapter that already holds rows.
        mRowsObserver.onChanged();
    }

    public void setListener(LoadListener listener) {
        this.listener = listener;
    }

    public RecyclerView getmRecycler() {
        return mRecycler;
    }

    public RecyclerView getRecycler() {
        return mRecycler;
    }

    public LinearLayoutManager getmLayoutManager() {
        return mLayoutManager;
    }

    public void setRefreshEable(boolean enable) {
        mRefresh.setEnableRefresh(enable);
    }

    public void setSwipeEable(boolean enable) {
        setRefreshEable(enable);
    }

    public void setLoadMoreEnable(boolean enable) {
        mRefresh.setEnableLoadMore(enable);
    }

    public void enableLoadMore() {
        setLoadMoreEnable(true);
    }

    /** Shows the refresh header and calls LoadListener.onRefresh. */
    public void startRefresh() {
        mRefresh.autoRefresh();
    }

    public void autoRefresh() {
        startRefresh();
    }

    public void refresh() {
        startRefresh();
    }

    /** Shows the refresh header only; the caller loads the data itself. */
    public void startRefreshing() {
        mRefresh.autoRefreshAnimationOnly();
    }

    public void showLoadingView() {
        startRefreshing();
    }

    public void startLoading() {
        startRefreshing();
    }

    /** Ends whichever load shows: a refresh or a load-more. */
    public void stopRefresh() {
        // Both calls are made, so one method ends a refresh, a load-more or neither without the
        // caller tracking which is showing.
        mRefresh.finishRefresh();
        mRefresh.finishLoadMore();
    }

    public void stopRefreshing() {
        stopRefresh();
    }

    public void refreshComplete() {
        stopRefresh();
    }

    public void hideLoadingView() {
        stopRefresh();
    }

    /** Ends a load-more (and a refresh still showing). */
    public void stopLoading() {
        stopRefresh();
    }

    public void finishLoad() {
        stopLoading();
    }

    public void finishLoading() {
        stopLoading();
    }

    public void completeLoading() {
        stopLoading();
    }

    public void loadComplete() {
        stopLoading();
    }

    public void stopLoadMore() {
        stopLoading();
    }

    /** No further pages: load-more stops until the next refresh or resetLoadMore. */
    public void showNoMore() {
        mRefresh.finishRefresh();
        // The refresh is finished as well, so this can answer a pull-down whose first page is
        // already the last.
        mRefresh.finishLoadMoreWithNoMoreData();
    }

    public void showNoMoreData() {
        showNoMore();
    }

    public void setNoMore() {
        showNoMore();
    }

    public void resetLoadMore() {
        // Lets load-more run again after showNoMore without a refresh; a refresh already does this
        // on its own.
        mRefresh.resetNoMoreData();
    }

    /** Turns load-more on or off; pull-down refresh stays as it is. */
    public void setLoadMoreNotRefreshing(boolean enable) {
        setLoadMoreEnable(enable);
    }

    public boolean isRefreshing() {
        return mRefresh.isRefreshing();
    }

    /** The empty/error view shown instead of the list. */
    public LinearLayout getmEmptyResult() {
        return mEmptyResult;
    }

    public void showEmptyView(String text, Drawable image) {
        mEmptyText.setText(text);
        mEmptyImage.setImageDrawable(image);
        // Hidden again so a button left by an earlier showEmptyViewWithButton does not linger on a
        // plain empty view.
        mEmptyButton.setVisibility(GONE);
        mEmptyResult.setVisibility(VISIBLE);
        mRecycler.setVisibility(INVISIBLE); // the rows only: the list under the empty view can still be pulled
    }

    public void showEmpty(String text, Drawable image) {
        showEmptyView(text, image);
    }

    public void showErrorView(String text, Drawable image) {
        showEmptyView(text, image);
    }

    public void showEmptyViewWithButton(String text, Drawable image, String buttonText, View.OnClickListener onClick) {
        // Text, image and visibility come from showEmptyView first; only then is the button filled
        // in and shown, since that call hides it.
        showEmptyView(text, image);
        mEmptyButton.setText(buttonText);
        mEmptyButton.setOnClickListener(onClick);
        mEmptyButton.setVisibility(VISIBLE);
    }

    public void hideEmptyView() {
        mEmptyResult.setVisibility(GONE);
        // Restores the rows that showEmptyView set INVISIBLE.
        mRecycler.setVisibility(VISIBLE);
    }

    public void hideEmpty() {
        hideEmptyView();
    }

    public void showContent() {
        hideEmptyView();
    }
}
