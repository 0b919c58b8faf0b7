package com.seldelin.psbc.mvp.ui.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.IPresenter;
import com.seldelin.psbc.mvp.bean.MerchantUser;
import com.seldelin.psbc.mvp.bean.User;
import com.seldelin.psbc.mvp.contract.LoginContract;
import com.seldelin.psbc.mvp.presenter.LoginPresenter;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.util.AppUtils;
import com.seldelin.psbc.util.TCAgent;
import com.seldelin.psbc.util.UiUtils;

import java.util.List;

import javax.inject.Inject;

/**
 * Account cancellation screen using LoginPresenter's view contract. Only onLoginStart does
 * anything.
 */
public class LogoutActivity extends BaseActivity implements LoginContract.View  {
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
    public IPresenter createPresenter() {
        return loginPresenter;
    }

    @Override
    public void initViews() {
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        btnLogout.setOnClickListener(this::onLogoutClicked);
        // An 11-character phone keeps its first 3 and last 4, e.g. 12345678901 becomes
        // 123****8901. Other lengths show unmasked.
        String phone = AppUtils.getPhone();
        if (phone.length() == 11) {
            String sub_1 = phone.substring(0, 3);
            String sub_2 = phone.substring(phone.length()-4);
            phone = sub_1  + "****" + sub_2;
        }
        tvTitle.setText("将" + phone + "账号注销");

        ((App)getApplication()).register(this);
    }

    /**
     * Records the event before asking for logout with argument 2.
     */
    private void onLogoutClicked(View v) {
        TCAgent.trackEvent(this,"我的-设置-注销账号");
        loginPresenter.logout(2);
    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginFailed() {

    }

    @Override
    public void showLoginError(String msg) {

    }

    @Override
    public void showMerchantUser(MerchantUser user) {

    }

    @Override
    public void showCompanyList(List<User.CompanyListBean> list) {

    }

    /**
     * onLoginStart, not onLogout, opens the result screen. This screen is not finished.
     */
    @Override
    public void onLoginStart() {
        UiUtils.startActivity(this,LogoutResultActivity.class);
    }

    @Override
    public void onLogout() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((App)getApplication()).unregister(this);
    }
}
