/*
 * Activity with no presenter whose layout row opens LogoutActivity. It registers itself with the
 * App instance once its data is set up and unregisters after onDestroy's base call.
 */
package com.seldelin.psbc.mvp.ui.setting;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.util.UiUtils;

/**
 * Account management, opened from the settings "logout" row: its entry leads to the account
 * cancellation screen.
 */
public class AccountManagerActivity extends BaseActivity {

    @Nullable
    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_manager;
    }

    @Override
    public void initViews() {
        activityComponent.injectAccountManagerActivity(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // This registration is paired with the unregister in onDestroy, so each registration is
        // undone when the activity is destroyed.
        findViewById(R.id.ll_logout_user).setOnClickListener(v -> UiUtils.startActivity(this, LogoutActivity.class));
        ((App)getApplication()).register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((App)getApplication()).unregister(this);
    }
}
