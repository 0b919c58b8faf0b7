/*
 * Shows a paged list in a CustomRecyclerView, with pages loaded through an injected
 * ImitatePresenter. Pull-to-refresh and load-more both call presenter.getList(). Results arrive in
 * onListLoaded, which replaces the adapter data after a refresh and appends it otherwise, using
 * firstLoad to choose. createPresenter returns the injected field, so it is null until initViews
 * has run the injection.
 */
package com.seldelin.psbc.mvp.ui.universal;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.presenter.ImitatePresenter;
import com.seldelin.psbc.mvp.ui.adapter.MessageCenterAdapter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.widget.CustomRecyclerView;
import com.seldelin.psbc.widget.TitleBarView;

import java.util.List;

import javax.inject.Inject;

import contract.ChildListView;

public class TestRecyclerViewActivity extends BaseActivity implements ChildListView {

    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.recycle_view)
    CustomRecyclerView recycleView;

    @Inject
    ImitatePresenter presenter;


    MessageCenterAdapter adapter;
    /**
     * Starts true and is set back to true by onRefresh, so the first result after each refresh
     * replaces the data instead of appending to it.
     */
    private boolean firstLoad = true;

    @Override
    public void onListLoaded(List<Integer> o) {
        // Ends the view's loading state before the adapter changes, for both refresh and load-more
        // results.
        recycleView.finishLoading();
        if (firstLoad) {
            firstLoad = false;
            adapter.setData(o);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(o);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public Presenter createPresenter() {
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_custom_recyclerivew;
    }

    @Override
    public void initViews() {
        // Fills the @Inject presenter field from the activity's injection component.
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        adapter = new MessageCenterAdapter(this);
        recycleView.setAdapter(adapter);
        recycleView.setListener(new CustomRecyclerView.LoadListener() {
            @Override
            public void onRefresh(RecyclerView recyView) {
                firstLoad = true;
                presenter.getList();
            }

            @Override
            public void onLoadMore(RecyclerView recyView) {
                presenter.getList();
            }
        });
        // Triggers the initial load; because firstLoad starts true, the first result replaces the
        // adapter data.
        recycleView.refresh();
    }

}
