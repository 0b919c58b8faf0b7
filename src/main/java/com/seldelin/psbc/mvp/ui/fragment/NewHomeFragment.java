/*
 * Home tab screen that shows home blocks in a pull-to-refresh list, keeps an unread-message badge
 * and reacts to bus events. HomePresenter answers netGetHomeDataV2 through showBlock or
 * onHomeData; each stops the spinner and rebuilds the adapter when items arrive.
 * MessageTypePresenter answers through showMessageTypes, which sets the badge. Home data is
 * requested on first view, on pull-to-refresh, when the tab becomes visible and on login while
 * visible. The bus subscriptions for login, title and navigation events are held in the shared
 * composite disposable.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seldelin.psbc.App;
import com.seldelin.psbc.di.component.DaggerFragmentComponent;
import com.seldelin.psbc.di.module.FragmentModule;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.HomeBlock;
import com.seldelin.psbc.mvp.bean.home.HomeItemV2;
import com.seldelin.psbc.mvp.bean.HomeHeaderData;
import com.seldelin.psbc.mvp.bean.HomeItem;
import com.seldelin.psbc.mvp.bean.MessageType;
import com.seldelin.psbc.mvp.bean.event.GoNext;
import com.seldelin.psbc.mvp.bean.event.LoginIn;
import com.seldelin.psbc.mvp.bean.event.TitleString;
import com.seldelin.psbc.mvp.contract.HomeContract;
import contract.HomeView;
import contract.MessageTypeView;
import com.seldelin.psbc.mvp.presenter.HomePresenter;
import com.seldelin.psbc.mvp.presenter.MessageTypePresenter;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.mvp.ui.activity.user.LoginActivity;
import com.seldelin.psbc.mvp.ui.activity.user.MsgTypeActivity;
import com.seldelin.psbc.mvp.ui.adapter.HomeBlocksItemAdapter;
import com.seldelin.psbc.mvp.ui.fragment.base.BaseFragment;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.LoginUtils;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.StringUtils;
import com.seldelin.psbc.util.TCAgent;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.widget.CustomRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class NewHomeFragment extends BaseFragment implements HomeContract.View, HomeView, MessageTypeView {

    @Inject
    HomePresenter homePresenter;

    @BindView(R.id.recycler)
    CustomRecyclerView recyclerView;

    @BindView(R.id.ll_msg_num)
    LinearLayout llMsgNum;
    @BindView(R.id.tv_msg_num)
    TextView tvMsgNum;
    @BindView(R.id.con_lay)
    ConstraintLayout msgLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Inject
    MessageTypePresenter mController;

    HomeBlocksItemAdapter adapter;

    /**
     * Last value passed to onHiddenChanged. It starts false, so a login before any hide change
     * still reloads the data.
     */
    boolean hidden;

    /**
     * Guests are sent to login first; only logged-in users reach the message list, and only that
     * path records the analytics event.
     */
    private void onMsgClick(View v) {
        if (!LoginUtils.isLoggedIn()) {
            UiUtils.startActivity(getActivity(), LoginActivity.class);
        } else {
            UiUtils.startActivity(getActivity(), MsgTypeActivity.class);
            TCAgent.trackEvent(getActivity(), "首页-消息");
        }
    }

    private void onLoginIn(LoginIn e) throws Exception {
        if (!hidden) {
            homePresenter.netGetHomeDataV2(null);
        }
    }


    private void onTitleChanged(TitleString e) throws Exception {
        // A null or empty title is ignored, and the current text stays.
        if (StringUtils.isNotEmpty(e.homeTitle)) {
            tvTitle.setText(e.homeTitle);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_home_1;
    }

    @Override
    public Presenter createPresenter() {
        return homePresenter;
    }

    @Override
    public void initData() {
        DaggerFragmentComponent.builder()
                .setApplicationComponent(((App) getActivity().getApplication()).getApplicationComponent())
                .setFragmentModule(new FragmentModule(this))
                .build().injectNewHomeFragment(this);
    }

    @Override
    public void initView(View view) {
        mController.getMessageList();
        mController.attachView(this);
        recyclerView.setLoadMoreNotRefreshing(true);
        recyclerView.setListener(new CustomRecyclerView.LoadListener() {
            @Override
            public void onRefresh(RecyclerView recyclerView) {
                homePresenter.netGetHomeDataV2(null);
            }

            @Override
            public void onLoadMore(RecyclerView recyclerView) {
                // No paging here: load-more fetches nothing and only stops the spinner.
                NewHomeFragment.this.recyclerView.stopRefreshing();
            }
        });

        msgLayout.setOnClickListener(v -> {
            onMsgClick(v);
        });

        // Initial fetch; the spinner runs until showBlock or onHomeData stops it.
        homePresenter.netGetHomeDataV2(null);
        recyclerView.startRefreshing();

        Disposable disposableLogin = RxBus.getDefault().toObservable(LoginIn.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(e -> {
                    onLoginIn(e);
                });

        Disposable disposableTitle = RxBus.getDefault().toObservable(TitleString.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(e -> {
                    onTitleChanged(e);
                });

        Disposable disposableGoNext = RxBus.getDefault().toObservable(GoNext.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(e -> {
                    // Only navigation events whose from equals 122 and whose url starts with http,
                    // which also covers https, open WebActivity, titled with the event's name; all
                    // others are ignored here.
                    if (e.from == 122) {
                        if (e.url.startsWith("http")) {
                            UiUtils.startWebWithTitle(App.getInstance(), WebActivity.class, e.url, e.name);
                        }
                    }
                });

        compositeDisposable.add(disposableGoNext);
        compositeDisposable.add(disposableLogin);
        compositeDisposable.add(disposableTitle);
    }

    @Override
    public void showBlock(HomeBlock homeBlock) {
        recyclerView.stopRefreshing();
        // A null block only ends the spinner; a null or empty block list keeps whatever the list
        // showed before.
        if (homeBlock == null) {
            return;
        }
        List<HomeItemV2> blocksItemList = homeBlock.getBlocks();
        if (ListUtils.isNotEmpty(blocksItemList)) {
            showBlockItems(blocksItemList);
        }
    }

    @Override
    public void onHomeData(com.seldelin.psbc.mvp.bean.home.HomeDataV2 homeData) {
        recyclerView.stopRefreshing();
        if (homeData != null && ListUtils.isNotEmpty(homeData.getList())) {
            showBlockItems(homeData.getList());
        }
    }

    /**
     * A new adapter for each result replaces the list outright instead of merging, so each reply
     * fully defines what is shown.
     */
    public void showBlockItems(List<HomeItemV2> homeBlocksItems) {
        hideLoading();
        this.adapter = new HomeBlocksItemAdapter(homeBlocksItems, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onHomeRefreshed() {

    }

    public void onEmptyHook() {

    }

    @Override
    public void showMessageTypes(List<MessageType> list) {
        // The badge shows when any type has a positive count, and the number is the sum of all
        // counts. Example: counts 3, 0 and 8 sum to 11, shown as 11+; counts 2 and 5 show 7; all
        // zero hides the badge.
        boolean flag = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getCounts() > 0) {
                flag = true;
                break;
            }
        }
        int count = 0;
        for (MessageType messageType : list) {
            count = count + messageType.getCounts();
        }
        if (flag) {
            llMsgNum.setVisibility(View.VISIBLE);
            if (count > 9) {
                tvMsgNum.setText(count + "+");
            } else {
                tvMsgNum.setText(count + "");
            }
        } else {
            llMsgNum.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The message presenter is not the one returned by createPresenter, so it is released
        // here.
        mController.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (!hidden) {
            // Skips the request when a refresh is already running, so showing the tab does not
            // start a second, overlapping load.
            if (!recyclerView.isRefreshing()) {
                recyclerView.startRefreshing();
                homePresenter.netGetHomeDataV2(null);
            }
        }
    }

    @Override
    public void showHomeItems(List<HomeItem> homeItems) {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showHeaderData(HomeHeaderData data) {

    }

}
