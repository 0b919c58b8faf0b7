/*
 * Base class for MVP fragments. onCreate builds a Dagger fragment component from the application
 * component, then runs initData and createPresenter. onCreateView inflates the layout only once
 * and keeps reusing it. On that first inflation it binds views, attaches and starts the presenter,
 * and calls initView. onDestroy ends the presenter and clears the disposables. The loading calls
 * go to the host context, and the lifecycle overrides also report events to the Sensors Data
 * fragment tracker.
 */
package com.seldelin.psbc.mvp.ui.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.seldelin.psbc.App;
import com.seldelin.psbc.di.module.FragmentModule;
import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.HorizontalTabTitle;
import com.seldelin.psbc.util.NullCheckUtils;
import com.seldelin.psbc.util.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.disposables.CompositeDisposable;

import app.di2.DaggerFragmentComponent;
import app.di2.FragmentComponent;

/**
 * Description ：Mvp基类
 */
public abstract class BaseFragment<V extends BaseView, P extends Presenter<V>> extends Fragment implements BaseView {
    /**
     * component and fragmentComponent hold the same instance; onCreate assigns both in one
     * statement.
     */
    protected FragmentComponent component;
    protected FragmentComponent fragmentComponent;
    protected P presenter;

    private View rootView;
    protected Context context;
    protected CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Alias of disposables, so clearing either name in onDestroy clears the subscriptions added
     * through both.
     */
    protected CompositeDisposable compositeDisposable = disposables;

    private HorizontalTabTitle tabTitle;

    /**
     * 抽象方法 - 获取layoutID
     */
    @LayoutRes
    public abstract int getLayoutId();

    /**
     * 抽象方法 - 初始化Presenter
     */
    public abstract P createPresenter();

    /**
     * 抽象方法 - 初始化View
     */
    public abstract void initView(View view);

    /**
     * 抽象方法 - 在创建Presenter之前调用
     */
    public abstract void initData();

    /**
     * Casts the context set in onCreateView, so the host must be a BaseView (the live or the old
     * BaseActivity) and the view must already exist. Otherwise context is null or the cast fails.
     */
    @Override
    public void hideLoading() {
        ((BaseView) context).hideLoading();
    }

    @Override
    public void showLoading(String message) {
        ((BaseView) context).showLoading(message);

    }

    @Override
    public void showError(String message) {
        // Unlike the loading calls, this does not touch context, so it works before the view
        // exists.
        ToastUtils.show(message);
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * 生命周期 - 初始化
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity's Application must be App, otherwise this cast throws. The component
        // is built before initData and createPresenter, so both can use it.
        this.fragmentComponent = this.component = DaggerFragmentComponent.builder()
                .setDependencies(((App) getActivity().getApplication()).getApplicationComponent())
                .setModule(new FragmentModule(this))
                .build();

        initData();
        presenter = createPresenter();
    }

    /**
     * 生命周期 - 创建view
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Refreshed on every view creation, even when the cached rootView is returned.
        context = getContext();

        //布局只在第一次创建时加载，之后复用
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            // A clickable root consumes touches on its empty areas, so they do not reach views
            // stacked beneath this fragment.
            rootView.setClickable(true);
            ButterKnife.bind(this, rootView);
            // createPresenter may return null. The attach runs only on the first inflation, so a
            // recreated view keeps the original attachment.
            if (presenter != null) {
                // Unchecked cast: a subclass must implement V, or the presenter receives the wrong
                // view type.
                presenter.attachView((V) this);
                presenter.onCreate();
            }
            initView(rootView);
        }

        return rootView;
    }

    /**
     * 生命周期 - 销毁
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is ended here rather than in onDestroyView, because rootView, and with it
        // the presenter's view, outlives each view teardown.
        if (presenter != null)
            presenter.onDestroy();
        disposables.clear();
    }

    /**
     * This override and the lifecycle overrides below it call super first and then report the
     * event to the tracker.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this,hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this,view,savedInstanceState);
    }

    public HorizontalTabTitle getTabTitle() {
        // When no title was set, a new empty-title object is built on every call and is not
        // stored.
        return NullCheckUtils.isNotNull(tabTitle) ? tabTitle : new HorizontalTabTitle("");
    }

    public void setTabTitle(HorizontalTabTitle tabTitle) {
        this.tabTitle = tabTitle;
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this,isVisibleToUser);
    }

}
