/*
 * Lists message types, reusing the message-center layout with the banner hidden. The list reloads
 * on every onResume and on pull-to-refresh, and the presenter delivers the result to
 * showMessageTypes. An RxBus subscription to NoNet events stops the refresh and shows an error
 * view. The subscription is held in compositeDisposable and cleared in onDestroy, and load-more
 * does nothing, so the list is a single page.
 */
package com.seldelin.psbc.mvp.ui.activity.user;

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
import com.seldelin.psbc.mvp.bean.event.NoNet;
import com.seldelin.psbc.mvp.contract.MessageTypeContract;
import com.seldelin.psbc.mvp.presenter.MessageTypePresenter;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.adapter.MessageTypeAdapter;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.widget.CustomRecyclerView;
import com.seldelin.psbc.widget.TitleBarView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MsgTypeActivity extends BaseActivity implements CustomRecyclerView.LoadListener, MessageTypeContract.View {

    private TitleBarView titleBar;
    private CustomRecyclerView recyclerView;
    private LinearLayout operateLayout;
    private RelativeLayout rlAct;

    @Inject
    MessageTypePresenter presenter;
    MessageTypeAdapter adapter;

    private List<Message> messages = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_message_center;
    }

    private void onNoNetEvent(NoNet noNet) throws Exception {
        // Runs on the main thread because of observeOn below, which is needed since it touches
        // views.
        recyclerView.stopRefresh();
        recyclerView.showErrorView("网络不给力", getResources().getDrawable(R.mipmap.list_no_network));
    }

    private void requestMessageTypes() {
        recyclerView.startRefresh();
        presenter.getMessageTypes();
    }

    private void reloadMessageTypes() {
        // Clears the local list before asking again; the indicator is stopped in showMessageTypes
        // or onNoNetEvent.
        messages.clear();
        requestMessageTypes();
    }

    @Override
    public void onRefresh(RecyclerView recyclerView) {
        reloadMessageTypes();
    }

    @Override
    public void onLoadMore(RecyclerView recyclerView) {
    }

    @Nullable
    @Override
    public Presenter createPresenter() {
        return presenter;
    }

    @Override
    public void initViews() {
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar = (TitleBarView) findViewById(R.id.title_bar);
        recyclerView = (CustomRecyclerView) findViewById(R.id.recycler);
        operateLayout = (LinearLayout) findViewById(R.id.ll_operate);
        rlAct = (RelativeLayout) findViewById(R.id.rl_act);
        // The shared layout includes the hot-message banner, which this screen does not use.
        rlAct.setVisibility(View.GONE);
        recyclerView.setListener(this);
        recyclerView.setSwipeEable(true);
        adapter = new MessageTypeAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setListener(this);

        titleBar.setTitleText("消息");
        // The right text is empty and its listener does nothing, so the title bar offers no
        // right-hand action here.
        titleBar.setTitleRightStr("");
        titleBar.setOnRightTextClickListener(v -> {

        });

        // observeOn moves delivery to the main thread before onNoNetEvent touches the views.
        Disposable disposable = RxBus.getInstance().toObservable(NoNet.class).observeOn(AndroidSchedulers.mainThread()).subscribe(noNet -> onNoNetEvent(noNet));

        compositeDisposable.add(disposable);
    }

    @Override
    public void showMessageTypes(List<MessageType> messageTypes) {
        recyclerView.stopRefresh();
        // A null or empty result shows the empty view and does not call setData, so the adapter
        // keeps whatever rows it had.
        if (messageTypes == null || messageTypes.isEmpty()) {
            recyclerView.showEmptyView("没有消息", getResources().getDrawable(R.mipmap.list_msg_empty));
            operateLayout.setVisibility(View.GONE);
        }else{
            adapter.setData(messageTypes);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the RxBus subscription here keeps NoNet events from reaching a destroyed
        // activity's views.
        compositeDisposable.clear();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the first one after initData, so data opened from
        // here is current on return.
        reloadMessageTypes();
    }
}
