/*
 * Hosts a Lynx page inside a FrameLayout and ties it to the fragment lifecycle. initData reads the
 * path argument, which defaults to /mine, and builds the LynxPagePresenter that initView then uses
 * to load the page, so initView depends on initData having run first. The presenter's event
 * subscriptions are active only while the fragment is both resumed and visible: onResume and
 * onHiddenChanged subscribe, while onPause and hiding clear them. User info is refreshed when the
 * page returns after its first resume, and on RefreshCompanyShow bus events while the user is
 * logged in.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import lynx.LynxHost;
import lynx.LynxPagePresenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.event.RefreshCompanyShow;
import com.seldelin.psbc.mvp.ui.fragment.base.BaseFragment;
import com.seldelin.psbc.util.LoginStateUtils;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.StringHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 我的模块容器
 */
public class MyLynxFragment extends BaseFragment implements LynxHost {

    private LynxPagePresenter lynxPresenter;

    @BindView(R.id.fl_lynx_view)
    FrameLayout flLynxView;

    /**
     * Stays false until the first onResume. Later resumes and un-hides use it to tell a return to
     * the page apart from the first display.
     */
    private boolean hasResumed = false;
    private Disposable refreshDisposable;

    @Override
    public void initData() {
        fragmentComponent.inject(this);

        String path = "/mine";
        if (getArguments() != null) {
            // getString returns null when the Bundle has no path key, and the check below turns
            // that back into /mine.
            path = getArguments().getString("path");
        }
        if (StringHelper.isNullOrEmpty(path)) {
            path = "/mine";
        }

        lynxPresenter = new LynxPagePresenter(this, path);
    }

    @Override
    public void initView(View rootView) {
        lynxPresenter.handleBundleArgs(getArguments());
        lynxPresenter.loadLynxView();
        subscribeRefreshEvent();
    }

    private void subscribeRefreshEvent() {
        refreshDisposable = RxBus.getInstance()
                .observeType(RefreshCompanyShow.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRefreshCompanyShow, MyLynxFragment::onRefreshError);
        // The subscription goes into the base class's compositeDisposable and is also kept in
        // refreshDisposable, so onDestroyView can dispose it directly.
        compositeDisposable.add(refreshDisposable);
    }

    private void onRefreshCompanyShow(RefreshCompanyShow event) throws Exception {
        Log.d("MyLynxFragment", "Received RefreshCompanyShow");
        // Events that arrive while logged out, or before the presenter exists, are ignored.
        if (LoginStateUtils.isLoggedIn() && lynxPresenter != null) {
            lynxPresenter.doRefreshUserInfo(true);
        }
    }

    /**
     * Supplying an error consumer stops RxJava from raising OnErrorNotImplementedException. The
     * error still ends the subscription, so no later events are received.
     */
    private static void onRefreshError(Throwable throwable) throws Exception {
        Log.e("MyLynxFragment", "RefreshCompanyShow error", throwable);
    }

    public static MyLynxFragment newInstance(String path) {
        MyLynxFragment fragment = new MyLynxFragment();
        Bundle args = new Bundle();
        args.putString("path", path);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public FrameLayout getLynxContainer() {
        return flLynxView;
    }

    @Override
    public Fragment getCurrentFragment() {
        return this;
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void navigateTo(Class<?> cls, Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public Presenter createPresenter() {
        // No MVP presenter is used here, because this fragment creates and releases the Lynx
        // presenter itself.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lynx;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (lynxPresenter != null) {
            lynxPresenter.onDestroy();
        }
        if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
            refreshDisposable.dispose();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (hasResumed) {
                // Showing the fragment again refreshes user info only after it has resumed once,
                // so the first display does not trigger a refresh.
                lynxPresenter.refreshUserInfo();
            }
            if (isResumed()) {
                lynxPresenter.subscribeEvents();
            }
        } else {
            lynxPresenter.clearDisposables();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        lynxPresenter.clearDisposables();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 首次 onResume 只做标记，之后每次回到页面且已登录时刷新用户信息
        if (!hasResumed) {
            hasResumed = true;
        } else if (LoginStateUtils.isLoggedIn()) {
            lynxPresenter.doRefreshUserInfo(true);
        }
        if (!isHidden()) {
            lynxPresenter.subscribeEvents();
        }
    }
}
