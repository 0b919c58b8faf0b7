/*
 * Shows which account will be cancelled, with the phone number masked, and sends the cancellation
 * request when the button is pressed. LoginPresenter is injected in initViews and returned from
 * createPresenter; it performs the request and reports back through onLogoutSuccess. The activity
 * registers with App in initData and unregisters in onDestroy.
 */
package com.seldelin.psbc.mvp.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.presenter.LoginPresenter;
import com.seldelin.psbc.mvp.ui.activity.user.LogoutResultActivity;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.util.AppUtils;
import com.seldelin.psbc.util.TCAgent;
import com.seldelin.psbc.util.UiUtils;

import javax.inject.Inject;

import contract.LoginView;

/**
 * Account cancellation screen using LoginPresenter's view contract. Only onLogoutSuccess does
 * anything.
 */
public class LogoutActivity extends BaseActivity implements LoginView  {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.btn_next)
    Button btnLogout;

    @Inject
    LoginPresenter loginPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_logout;
    }

    @Nullable
    @Override
    public Presenter createPresenter() {
        return loginPresenter;
    }

    @Override
    public void initViews() {
        // createPresenter returns the field this fills, so it is null until injection has run.
        activityComponent.injectLogoutActivity(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        btnLogout.setOnClickListener(this::onLogoutClicked);
        String phone = AppUtils.getPhone();
        // Only 11-character numbers are masked, keeping the first three and last four characters,
        // e.g. 12345678901 becomes 123****8901; any other length is shown in full.
        if (phone.length() == 11) {
            String sub_1 = phone.substring(0, 3);
            String sub_2 = phone.substring(phone.length()-4);
            phone = sub_1  + "****" + sub_2;
        }
        tvTitle.setText("将" + phone + "账号注销");

        ((App)getApplication()).register(this);
    }

    private void onLogoutClicked(View v) {
        // The analytics event is recorded before the request, so it counts every tap, including
        // taps whose request fails.
        TCAgent.trackEvent(this,"我的-设置-注销账号");
        loginPresenter.netLoginOut(2);
    }

    /**
     * The cancellation request (type 2) succeeded: the result screen opens. This screen is not
     * finished.
     */
    public void onLogoutSuccess() {
        UiUtils.startActivity(this,LogoutResultActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((App)getApplication()).unregister(this);
    }
}
