/*
 * Hosts a Lynx page for a LynxPagePresenter, acting as its LynxHost by supplying this activity,
 * the FrameLayout container and intent-based navigation. initViews creates the delegate; initData
 * then feeds it the launch intent, makes the status bar transparent and loads the view, so
 * initData relies on initViews having run first. The delegate's event subscriptions follow
 * onResume and onPause, and it is destroyed along with the activity.
 */
package com.seldelin.psbc.mvp.ui;

import lynx.LynxHost;
import lynx.LynxPagePresenter;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;

import statusbar.StatusBarUtils;

public class LynxActivity extends BaseActivity implements LynxHost {
    @BindView(R.id.fl_lynx_view)
    FrameLayout flLynxView;

    private LynxPagePresenter lynxDelegate;

    private void initLynxEnv() {
        StatusBarUtils.applyTransparent(this);
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lynx;
    }

    @Override
    public void initViews() {
        lynxDelegate = new LynxPagePresenter(this, null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        lynxDelegate.handleIntent(getIntent());
        initLynxEnv();
        lynxDelegate.loadLynxView();

        App app = (App) getApplication();
        app.popStack(this);
    }

    @Override
    public void navigateTo(Class<?> targetActivityClass, Intent intent) {
        startActivity(intent);
    }

    @Override
    public Fragment getCurrentFragment() {
        return null;
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        return this;
    }

    @Override
    public FrameLayout getLynxContainer() {
        return flLynxView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initViews has created the delegate.
        if (lynxDelegate != null) {
            lynxDelegate.onDestroy();
        }

        // 将自己移出堆栈
        App app = (App) getApplication();
        app.removeActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Disposables are cleared on pause and events are resubscribed on resume, so the page only
        // receives events while it is in the foreground.
        if (lynxDelegate != null) {
            lynxDelegate.clearDisposables();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (lynxDelegate != null) {
            lynxDelegate.subscribeEvents();
        }
    }
}
