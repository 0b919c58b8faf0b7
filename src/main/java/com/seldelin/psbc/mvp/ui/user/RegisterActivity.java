package com.seldelin.psbc.mvp.ui.user;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.util.UiUtils;

/**
 * Registration entry. An account is created by the first sign-in with an SMS code, so the button
 * leads to the login screen.
 */
public class RegisterActivity extends BaseActivity {

    @Nullable
    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initViews() {
        activityComponent.injectRegisterActivity(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        findViewById(R.id.btn_next).setOnClickListener(v -> {
            UiUtils.startActivity(this, LoginActivity.class);
            finish();
        });
    }
}
