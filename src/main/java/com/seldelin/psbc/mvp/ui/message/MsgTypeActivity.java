/*
 * Lists message types in a refreshable list whose title is a fixed string. Injection happens in
 * initViews, then initData wires the recycler, adapter and title. Loading starts in onResume
 * rather than initData, so the list reloads each time the screen comes to the foreground. Each
 * load asks the presenter for the whole list, and onMessageTypesLoaded either shows the empty view
 * or replaces the adapter data.
 */
package com.seldelin.psbc.mvp.ui.message;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.Message;
import com.seldelin.psbc.mvp.bean.MessageType;
import com.seldelin.psbc.mvp.presenter.MessageTypePresenter;
import com.seldelin.psbc.mvp.ui.adapter.MessageTypeAdapter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.widget.CustomRecyclerView;
import com.seldelin.psbc.widget.TitleBarView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import contract.MessageTypeView;

public class MsgTypeActivity extends BaseActivity implements
        CustomRecyclerView.LoadListener, MessageTypeView {

    @Inject
    MessageTypePresenter messageTypePresenter;
    private TitleBarView titleBar;
    private CustomRecyclerView recyclerView;
    MessageTypeAdapter messageTypeAdapter;
    private List<Message> messages = new ArrayList<>();
    private LinearLayout emptyView;

    @Nullable
    @Override
    public Presenter createPresenter() {
        return messageTypePresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    public void initViews() {
        // inject the presenter
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.title_bar);
        recyclerView = findViewById(R.id.recycler);
        emptyView = findViewById(R.id.ll_operate);
        recyclerView.setListener(this);
        // Turns on pull-to-refresh, whose callback is onRefresh, which reloads the whole list.
        recyclerView.setRefreshEable(true);
        messageTypeAdapter = new MessageTypeAdapter(this);
        recyclerView.setAdapter(messageTypeAdapter);
        recyclerView.setListener(this);

        titleBar.setTitleText("消息");

        titleBar.setTitleRightStr("");
        titleBar.setOnRightTextClickListener((view) -> SensorsDataAutoTrackHelper.trackViewOnClick(view));

    }

    private void refreshMessageTypes() {
        messages.clear();
        loadMessageTypes();
    }

    private void loadMessageTypes() {
        // The spinner started here is stopped in onMessageTypesLoaded, whether or not any results
        // arrived.
        recyclerView.startRefreshing();
        messageTypePresenter.getMessageList();
    }

    @Override
    public void onRefresh(RecyclerView recyclerView) {
        refreshMessageTypes();

    }

    @Override
    public void onMessageTypesLoaded(List<MessageType> messagesTypes) {
        recyclerView.stopRefreshing();
        // Null or empty results show the empty view and return early, leaving the adapter's
        // previous data in place.
        if (messagesTypes == null || messagesTypes.isEmpty()) {
            recyclerView.showEmptyView("没有消息", getResources().getDrawable(R.mipmap.list_msg_empty));
            emptyView.setVisibility(View.GONE);
            return;
        }
        messageTypeAdapter.setData(messagesTypes);
        messageTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Left empty because each load requests the whole list, with no page number to advance.
     */
    @Override
    public void onLoadMore(RecyclerView recyclerView) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here instead of in initData refreshes the list on first display and on every
        // return to this screen.
        refreshMessageTypes();
    }
}
