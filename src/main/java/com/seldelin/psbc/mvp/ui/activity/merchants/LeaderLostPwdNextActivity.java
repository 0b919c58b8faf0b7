/*
 * Second step of recovering the leader password. It reads merchantId and a code from the launching
 * Intent and lets the user type a new password. On the next button it checks that the password is
 * non-empty and exactly six characters, then builds a parameter map and hands it to the injected
 * presenter's resetPassword. The password is sent SM4-encrypted rather than as typed. When the
 * presenter reports success through onLostPwdReset, the screen returns result code 201 to its
 * caller and closes.
 */
package com.seldelin.psbc.mvp.ui.activity.merchants;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.contract.LeaderLostPwdNextContract;
import com.seldelin.psbc.mvp.presenter.LeaderLostPwdNextPresenter;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.util.AppUtils;
import com.seldelin.psbc.util.StatusBarUtil;
import com.seldelin.psbc.util.ToastUtil;
import com.seldelin.psbc.util.sm2_3_4.SM4Utils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class LeaderLostPwdNextActivity extends BaseActivity implements LeaderLostPwdNextContract.View {
    @Inject
    LeaderLostPwdNextPresenter presenter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_pw)
    EditText etPw;
    /**
     * Both are filled from Intent extras in initData and are null if the caller omitted them; they
     * are forwarded unchanged as the merchant and verifyCode parameters.
     */
    private String merchantId, verifyCode;

    @Override
    public void onLostPwdReset() {
        ToastUtil.showToast("主管密码找回成功");
        // setResult comes before finish so that the caller receives 201.
        setResult(201);
        finish();
    }

    @Nullable
    @Override
    public Presenter createPresenter() {
        // Returns the field injected in initViews; before that injection it is still null.
        return presenter;
    }

    @Override
    public void initViews() {
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarStyle(this, true);
        tvTitle.setText("输入密码");
        merchantId = getIntent().getStringExtra("merchantId");
        verifyCode = getIntent().getStringExtra("code");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_leader_lost_pwd_next;
    }

    @OnClick({R.id.title_left_btn, R.id.tv_next})
    public void onViewClicked(View view) {
        // The ids come from the two views bound to this method; any other id falls through with no
        // action.
        switch (view.getId()) {
            case R.id.title_left_btn:
                finish();
                break;
            case R.id.tv_next:
                if (TextUtils.isEmpty(etPw.getText().toString())) {
                    ToastUtil.showToast("密码不能为空");
                } else if (etPw.getText().toString().length() != 6) {
                    ToastUtil.showToast("请输入六位数字密码");
                } else {
                    Map<String, Object> params = new HashMap<>();
                    params.put("merchant", merchantId);
                    params.put("verifyCode", verifyCode);

                    // 使用encKey作为SM4密钥加密新密码
                    SM4Utils sm4Utils = new SM4Utils();
                    // Reads the key from AppUtils.getMerchantUser() at click time, so this relies
                    // on a merchant user being available then.
                    String newPassword = sm4Utils.encrypt(etPw.getText().toString(), AppUtils.getMerchantUser().getEncKey(), true);
                    params.put("password", newPassword);
                    // The outcome arrives later through onLostPwdReset; nothing here waits for it.
                    presenter.resetPassword(params);
                }
                break;
        }
    }
}
