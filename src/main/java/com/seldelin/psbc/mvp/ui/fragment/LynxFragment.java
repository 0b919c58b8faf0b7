/*
 * Hosts a page loaded by LynxPagePresenter into a FrameLayout and forwards login and refresh
 * events from RxBus to it. newInstance stores the page path in the arguments, initData reads it
 * back to build the presenter, and initView passes the presenter the arguments and asks it to load
 * the view. The fragment answers the LynxHost callbacks for that presenter, supplying its
 * container, activity, context and navigation. The presenter's own event subscriptions are
 * switched on only while the fragment is both resumed and visible, and a separate RxBus
 * subscription lives from view creation to view destruction.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.event.LoginIn;
import com.seldelin.psbc.mvp.bean.event.LogouOut;
import com.seldelin.psbc.mvp.bean.event.RefreshCompanyShow;
import com.seldelin.psbc.mvp.bean.event.RefreshUserLocal;
import com.seldelin.psbc.mvp.ui.fragment.base.BaseFragment;
import com.seldelin.psbc.util.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class LynxFragment extends BaseFragment implements LynxHost {
    @BindView(R.id.fl_lynx_view)
    FrameLayout flLynxView;

    private LynxPagePresenter presenter;
    private Disposable disposable;
    private boolean enabled = true;

    /**
     * Filter for the RxBus stream: only these four event classes pass. The throws clause matches
     * the RxJava Predicate signature that the method reference is adapted to.
     */
    private static boolean isRefreshEvent(Object event) throws Exception {
        return event instanceof RefreshCompanyShow
                || event instanceof LoginIn
                || event instanceof LogouOut
                || event instanceof RefreshUserLocal;
    }

    /**
     * Maps the event to the flag passed to doRefreshUserInfo: RefreshCompanyShow and LoginIn pass
     * true, while LogouOut and RefreshUserLocal both pass false. Events that arrive before the
     * presenter exists, or while the container is unbound, are logged and otherwise ignored.
     */
    private void onRefreshEvent(Object event) throws Exception {
        Log.d("LynxFragment", "Received refresh event: " + event.getClass().getSimpleName());
        if (presenter != null && flLynxView != null) {
            boolean isRefreshUserInfo = event instanceof RefreshCompanyShow || event instanceof LoginIn;
            boolean isRefreshAll = event instanceof RefreshUserLocal;
            if (isRefreshAll) {
                presenter.doRefreshUserInfo(false);
            } else {
                presenter.doRefreshUserInfo(isRefreshUserInfo);
            }
        }
    }

    /**
     * Error consumer for the subscription. Under RxJava the stream ends after an error, so no
     * further events arrive until a new view subscribes again.
     */
    private static void onEventError(Throwable throwable) throws Exception {
        Log.e("LynxFragment", "Event stream error", throwable);
    }

    public static LynxFragment newInstance(String path) {
        LynxFragment fragment = new LynxFragment();
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lynx;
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
        return requireActivity();
    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * Tears down in two parts, the presenter's cleanup and then the RxBus subscription; disposable
     * is reset to null so that onViewCreated starts a fresh one next time.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.onDestroy();
        }
        if (disposable != null) {
            disposables.remove(disposable);
            disposable = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Subscribes only when the fragment is shown again while already resumed; if it becomes
        // visible before resuming, onResume subscribes instead.
        if (!hidden) {
            if (isResumed()) {
                presenter.subscribeEvents();
            }
        } else {
            presenter.clearDisposables();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.clearDisposables();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            presenter.subscribeEvents();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Drops a subscription left from an earlier view, so a recreated view does not receive
        // each event twice.
        if (disposable != null) {
            disposables.remove(disposable);
        }
        // Delivery is moved to the main thread because onRefreshEvent works with the presenter and
        // the bound container.
        disposable = RxBus.getInstance().observeType(Object.class)
                .filter(LynxFragment::isRefreshEvent)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRefreshEvent, LynxFragment::onEventError);
        disposables.add(disposable);
    }

    @Override
    public void navigateTo(Class<?> cls, Intent intent) {
        startActivity(intent);
    }

    @Override
    public void initData() {
        String path = null;
        Bundle arguments = getArguments();
        if (arguments != null) {
            path = arguments.getString("path");
        }
        // Must run before initView and before onResume, onPause and onHiddenChanged, since those
        // use presenter without checking it for null.
        presenter = new LynxPagePresenter(this, path);
    }

    @Override
    public void initView(View view) {
        presenter.handleBundleArgs(getArguments());
        presenter.loadLynxView();
    }
}
