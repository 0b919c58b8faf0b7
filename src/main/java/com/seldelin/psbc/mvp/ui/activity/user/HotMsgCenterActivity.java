/*
 * Shows a paged list of messages of one type, with the type taken from the launching intent, and
 * opens a tapped message's URL in WebActivity. Refresh and load-more pass page numbers to
 * requestMessages, which records the page and asks the injected presenter for 15 items. The
 * presenter answers through showMessages, which replaces the adapter data for page 1 and appends
 * for later pages. A no-network event from RxBus stops loading, shows an error view and steps the
 * page counter back. initData's first request relies on initViews having already injected
 * mController.
 */
package com.seldelin.psbc.mvp.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.Message;
import com.seldelin.psbc.mvp.bean.MessageType;
import com.seldelin.psbc.mvp.bean.event.NoNet;
import com.seldelin.psbc.mvp.presenter.MessagePresenter;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.adapter.HotMessageCenterAdapter;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.widget.CustomRecyclerView;
import com.seldelin.psbc.widget.TitleBarView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import contract.MessageCenterView;

public class HotMsgCenterActivity extends BaseActivity implements CustomRecyclerView.LoadListener, MessageCenterView {

    @Inject
    MessagePresenter mController;
    HotMessageCenterAdapter adapter;
    private MessageType messageType;
    /**
     * currentPage is the page last requested and decides in showMessages whether to replace or
     * append. pageIndex is the counter that onRefresh resets and onLoadMore advances.
     */
    private int currentPage;
    private TitleBarView titleBar;
    private CustomRecyclerView recyclerView;
    private LinearLayout operateLayout;
    private LinearLayout selectAllLayout;
    private LinearLayout deleteLayout;
    private LinearLayout readLayout;
    private TextView bottomSelectText;
    private TextView bottomReadText;
    private TextView bottomDeleteText;
    private ImageView bottomSelectIcon;
    private ImageView bottomReadIcon;
    private ImageView bottomDeleteIcon;
    private TextView singleHintView;
    private TextView actTitleView;
    private TextView actContentView;
    private RelativeLayout actLayout;

    private int pageIndex = 1;
    private List<Message> messages = new ArrayList<>();

    /**
     * Steps pageIndex back so the next load-more asks for the failed page again. With both at 3,
     * pageIndex becomes 2, and the next onLoadMore increments it and requests page 3. Page 1 is
     * never stepped back, so a refresh still starts at 1.
     */
    private void onNoNetEvent(NoNet noNet) throws Exception {
        if (currentPage > 1 && pageIndex == currentPage) {
            pageIndex = currentPage - 1;
        }
        recyclerView.stopLoading();
        recyclerView.showErrorView("网络不给力", getResources().getDrawable(R.mipmap.list_no_network));
    }

    // Requests one page of messages, 15 per page
    private void requestMessages(int page) {
        recyclerView.startLoading();
        currentPage = page;
        mController.getHotMessageList(page, 15, messageType.getTypeId());
    }

    /**
     * Because requestMessages sets currentPage to 1, the reply to this request replaces the
     * adapter data rather than appending to it.
     */
    private void refreshMessages() {
        messages.clear();
        pageIndex = 1;
        requestMessages(pageIndex);
    }

    @Override
    public void onRefresh(RecyclerView recyclerFastView) {
        refreshMessages();
    }

    @Override
    public void onLoadMore(RecyclerView recyclerFastView) {
        pageIndex++;
        requestMessages(pageIndex);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_center;
    }

    @Nullable
    @Override
    public Presenter createPresenter() {
        return mController;
    }

    @Override
    public void showMessages(List<Message> messages) {
        recyclerView.stopLoading();
        // A null or empty first page shows the empty view, hides the bulk-operation bar and resets
        // the title's right text. The same list is still passed to adapter.setData below.
        if (currentPage == 1 && (messages == null || messages.isEmpty())) {
            recyclerView.showEmptyView("没有消息", getResources().getDrawable(R.mipmap.list_msg_empty));
            operateLayout.setVisibility(View.GONE);
            titleBar.setTitleRightText(R.string.my_collect_tv_right_edit);
        }
        if (currentPage == 1) {
            adapter.setData(messages);
            adapter.setSelectMode(adapter.isSelectMode());
        } else {
            adapter.addData(messages);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initViews() {
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The extra must be a MessageType: its id selects which list is requested and its name
        // becomes the title.
        messageType = (MessageType) getIntent().getSerializableExtra("type");
        titleBar = (TitleBarView) findViewById(R.id.title_bar);
        recyclerView = (CustomRecyclerView) findViewById(R.id.recycler);
        operateLayout = (LinearLayout) findViewById(R.id.ll_operate);
        selectAllLayout = (LinearLayout) findViewById(R.id.ll_select_all);
        deleteLayout = (LinearLayout) findViewById(R.id.ll_delete);
        readLayout = (LinearLayout) findViewById(R.id.ll_read);
        bottomSelectIcon = (ImageView) findViewById(R.id.iv_bottom_select);
        bottomSelectText = (TextView) findViewById(R.id.tv_bottom_select);
        bottomReadIcon = (ImageView) findViewById(R.id.iv_bottom_read);
        bottomReadText = (TextView) findViewById(R.id.tv_bottom_read);
        bottomDeleteIcon = (ImageView) findViewById(R.id.iv_bottom_delete);
        bottomDeleteText = (TextView) findViewById(R.id.tv_bottom_delete);
        singleHintView = (TextView) findViewById(R.id.tv_single_hint);
        actTitleView = (TextView) findViewById(R.id.tv_act_title);
        actContentView = (TextView) findViewById(R.id.tv_act_content);
        actLayout = (RelativeLayout) findViewById(R.id.rl_act);

        actLayout.setVisibility(View.GONE);
        recyclerView.setListener(this);
        adapter = new HotMessageCenterAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new HotMessageCenterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Items with a null or empty URL are ignored; otherwise the URL goes to
                // WebActivity under the extra "url".
                Message message = adapter.getMessages().get(position);
                if (TextUtils.isEmpty(message.getUrl())) {
                    return;
                }
                Intent intent = new Intent(HotMsgCenterActivity.this, WebActivity.class);
                intent.putExtra("url", message.getUrl());
                startActivity(intent);
            }
        });
        // The first page is requested here, and its result arrives later through showMessages.
        refreshMessages();
        titleBar.setTitleText(messageType.getTypeName());
        titleBar.setTitleRightStr("");
        titleBar.setOnRightTextClickListener(view -> {
        });
        // The event is observed on the main thread because onNoNetEvent changes views. The
        // subscription goes into compositeDisposable, which onDestroy clears.
        Disposable disposable = RxBus.getDefault().toObservable(NoNet.class).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onNoNetEvent);
        compositeDisposable.add(disposable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        compositeDisposable.clear();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
