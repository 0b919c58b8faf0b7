/*
 * Shows a paged list of one message type, passed in the starting intent, fetched fifteen at a
 * time. initViews injects the presenter before initData builds the views, so the presenter field
 * is set when the first load begins. Refresh and load-more both go through loadMessages, which
 * records the requested page and asks the presenter. The presenter's callback onMessagesLoaded
 * then replaces the adapter data for page 1 or appends it for later pages.
 */
package com.seldelin.psbc.mvp.ui.message;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.Message;
import com.seldelin.psbc.mvp.bean.MessageType;
import com.seldelin.psbc.mvp.presenter.MessagePresenter;
import com.seldelin.psbc.mvp.ui.adapter.MessageCenterAdapter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.widget.CustomRecyclerView;
import com.seldelin.psbc.widget.TitleBarView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import contract.MessageCenterView;

public class MsgCenterActivity extends BaseActivity implements
        CustomRecyclerView.LoadListener, MessageCenterView {
    /**
     * Last page requested by load-more. It is reset to 1 on refresh and incremented before each
     * further load, so the first load-more asks for page 2.
     */
    private int pageNumber = 1;
    /**
     * Page of the latest request; onMessagesLoaded reads it to choose between replacing and
     * appending.
     */
    private int page;
    @Inject
    MessagePresenter messagePresenter;
    private TitleBarView titleBar;
    private CustomRecyclerView recyclerView;
    MessageCenterAdapter messageAdapter;
    private List<Message> messages = new ArrayList<>();
    private MessageType messageType;
    private LinearLayout emptyView;
    private RelativeLayout contentLayout;

    @Nullable
    @Override
    public Presenter createPresenter() {
        return messagePresenter;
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
        // The 'type' extra must hold a MessageType; its name sets the title and its id goes into
        // every request.
        messageType = (MessageType) getIntent().getSerializableExtra("type");
        titleBar = findViewById(R.id.title_bar);
        recyclerView = findViewById(R.id.recycler);
        contentLayout = findViewById(R.id.rl_act);
        emptyView = findViewById(R.id.ll_operate);
        contentLayout.setVisibility(View.GONE);
        recyclerView.setListener(this);
        messageAdapter = new MessageCenterAdapter(this);
        recyclerView.setAdapter(messageAdapter);

        refreshMessages();
        titleBar.setTitleText(messageType.getTypeName());

        titleBar.setTitleRightStr("");
        titleBar.setOnRightTextClickListener((view) -> SensorsDataAutoTrackHelper.trackViewOnClick(view));

    }

    private void refreshMessages() {
        messages.clear();
        pageNumber = 1;
        loadMessages(1);
    }

    private void loadMessages(int page) {
        // The spinner started here is stopped at the top of onMessagesLoaded.
        recyclerView.startRefreshing();
        this.page = page;
        messagePresenter.getHotMessageList(page, 15, messageType.getTypeId());
    }


    @Override
    public void onRefresh(RecyclerView recyclerView) {
        refreshMessages();

    }

    @Override
    public void onMessagesLoaded(List<Message> messages) {
        recyclerView.stopRefreshing();
        // Only a null or empty first page shows the recycler's empty view; results for later pages
        // skip this branch.
        if (this.page == 1 && (messages == null || messages.isEmpty())) {
            recyclerView.showEmptyView("没有消息", getResources().getDrawable(R.mipmap.list_msg_empty));
            emptyView.setVisibility(View.GONE);
        }


        // Example: a refresh sets page to 1, so results replace the list; a load-more after it
        // sets page 2, and those results are appended.
        if (this.page == 1) {
            messageAdapter.setData(messages);
        } else {
            messageAdapter.addData(messages);
        }
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore(RecyclerView recyclerView) {
        pageNumber++;
        loadMessages(pageNumber);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
