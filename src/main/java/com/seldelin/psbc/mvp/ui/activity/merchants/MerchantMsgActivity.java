/*
 * Lists messages page by page in a pull-to-refresh list, and opens a message's detail screen when
 * an item is tapped. initData wires the list, subscribes to the NoNet bus event and starts the
 * first load. loadData asks the presenter for the current page of eight, and the presenter replies
 * through showMerchantMsgs, which puts the page into msgList, the list the adapter displays. page
 * and msgList are the shared state: refresh resets both, and load-more advances page before
 * loading.
 */
package com.seldelin.psbc.mvp.ui.activity.merchants;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.LoadByUserBean;
import com.seldelin.psbc.mvp.bean.event.NoNet;
import com.seldelin.psbc.mvp.contract.MerchantMsgContract;
import com.seldelin.psbc.mvp.presenter.MerchantMsgPresenter;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.adapter.MerchantMsgAdapter;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.StatusBarUtil;
import com.seldelin.psbc.widget.CustomRecyclerView;
import com.seldelin.psbc.widget.TitleBarView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MerchantMsgActivity extends BaseActivity implements CustomRecyclerView.LoadListener,MerchantMsgContract.View{
    @BindView(R.id.title_bar)
    TitleBarView mTopBar;
    @BindView(R.id.recycler)
    CustomRecyclerView mRecycler;
    /**
     * Backing list shared with msgAdapter. It is mutated in place and the adapter notified, never
     * reassigned, so the adapter keeps seeing the same list.
     */
    private List<LoadByUserBean.ListBean> msgList = new ArrayList<>();
    private MerchantMsgAdapter msgAdapter;
    /**
     * One-based page number sent with each request; it grows only on load-more and goes back to 1
     * on refresh.
     */
    private int page = 1;
    @Inject
    MerchantMsgPresenter presenter;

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
        StatusBarUtil.setLightStatusBar(this,true);
        mRecycler.setListener(this);
        mRecycler.setSwipeEable(true);
        mTopBar.setTitleText("消息");
        mTopBar.setTitleRightStr("");
        // Network-failure events are observed on the main thread because showNetError touches
        // views; the subscription is kept in compositeDisposable with the screen's other
        // subscriptions.
        Disposable disposable = RxBus.getDefault().toObservable(NoNet.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(noNet -> showNetError(noNet));
        compositeDisposable.add(disposable);
        msgAdapter = new MerchantMsgAdapter(R.layout.adapter_merchant_msg,msgList);
        mRecycler.setAdapter(msgAdapter);
        msgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The tapped item is read from the adapter's data, which is msgList. Its id and
                // title are passed as extras that MerchantMsgReadActivity reads under the same
                // keys.
                List<?> list = adapter.getData();
                Intent intent = new Intent(MerchantMsgActivity.this,MerchantMsgReadActivity.class);
                intent.putExtra("id",((LoadByUserBean.ListBean) list.get(position)).getId());
                intent.putExtra("title",((LoadByUserBean.ListBean) list.get(position)).getTitle());
                startActivity(intent);
            }
        });
        loadData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_center;
    }

    private void loadData() {
        mRecycler.startLoading();
        // Page size is fixed at 8, so after two load-more calls the request is for page 3 of that
        // size.
        presenter.loadMessages(page,8);
    }

    private void showNetError(NoNet noNet) throws Exception {
        mRecycler.stopLoading();
        mRecycler.showErrorView("网络不给力", getResources().getDrawable(R.mipmap.list_no_network));
    }

    @Override
    public void onLoadMore(RecyclerView recyclerView) {
        page++;
        loadData();
    }

    @Override
    public void onRefresh(RecyclerView recyclerView) {
        // msgList is emptied and the adapter told at once, so the old items disappear before the
        // first page comes back.
        page = 1;
        msgList.clear();
        msgAdapter.notifyDataSetChanged();
        loadData();
    }

    @Override
    public void showMerchantMsgs(LoadByUserBean list) {
        mRecycler.stopLoading();
        // A null or empty reply leaves msgList as it was, and shows the empty view only when no
        // messages are loaded.
        if (list.getList() != null && list.getList().size() > 0) {
            // Page 1 replaces what is shown and later pages are appended: after page 1 with 8
            // items and page 2 with 3, msgList holds 11.
            if (page == 1) {
                msgList.clear();
            }
            msgList.addAll(list.getList());
            msgAdapter.notifyDataSetChanged();
        } else if (msgList.isEmpty()) {
            mRecycler.showEmptyView("没有消息", getResources().getDrawable(R.mipmap.list_msg_empty));
        }
    }
}
