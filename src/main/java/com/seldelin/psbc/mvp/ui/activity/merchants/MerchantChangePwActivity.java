/*
 * Screen for changing the merchant login password. Text watchers on the three fields keep the
 * submit button enabled only while each field holds at least two characters. Pressing the button
 * checks that the second and third fields match, then shows a loading indicator and passes the
 * first two values to the injected presenter's changePassword. On success the presenter calls
 * onMerchantPasswordChanged. That method returns result 101, overwrites the stored merchant
 * session value, posts a LogouOutMerchant event on RxBus and closes the screen.
 */
package com.seldelin.psbc.mvp.ui.activity.merchants;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.event.LogouOutMerchant;
import com.seldelin.psbc.mvp.contract.MerchantChangPwContract;
import com.seldelin.psbc.mvp.presenter.MerchantChangePwPresenter;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.SpUtils;
import com.seldelin.psbc.util.ToastUtil;
import com.seldelin.psbc.widget.TitleBarView;

import javax.inject.Inject;

/**
 * 修改商户登录密码
 */
public class MerchantChangePwActivity extends BaseActivity implements MerchantChangPwContract.View {

    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_re_pwd)
    EditText etRePwd;
    @BindView(R.id.et_re_new_pwd)
    EditText etReNewPwd;
    @BindView(R.id.btn_next)
    Button btnNext;
    /**
     * Filled by activityComponent.inject in initViews; createPresenter hands back this same field.
     */
    @Inject
    MerchantChangePwPresenter pwPresenter;


    /**
     * The mismatch check compares only the two repeated entries, and pwd is not compared with
     * them. Entering abc, xyz, xyq shows the mismatch toast and sends nothing.
     */
    private void submitPasswordChange(View view) {
        String pwd = etPwd.getText().toString();
        String rePwd = etRePwd.getText().toString();
        String reNewPwd = etReNewPwd.getText().toString();

        if (!rePwd.equals(reNewPwd)) {
            ToastUtil.showToast("两次输入的密码不一致，请重新输入");
            return;
        }
        // The loading indicator is shown only after validation passes, so a mismatch returns
        // before it appears.
        showLoading("");
        pwPresenter.changePassword(pwd, rePwd);
    }

    /**
     * Each watcher acts only after its field's text has changed, and recomputes the button state
     * from all three fields rather than just the edited one.
     */
    public void bindTextWatchers() {
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButtonState();
            }
        });

        etRePwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButtonState();
            }
        });

        etReNewPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButtonState();
            }
        });
    }

    @Override
    public void onMerchantPasswordChanged() {
        // The result is set before finish so that it reaches the caller.
        setResult(101);
        // Overwrites the saved value under user_SID_merchant, then broadcasts LogouOutMerchant on
        // RxBus to any subscribers.
        SpUtils.getInstance().putString("user_SID_merchant", "");
        RxBus.getInstance().post(new LogouOutMerchant());
        finish();
        ToastUtil.showToast("修改登录密码成功,请重新登录");
    }

    @Nullable
    @Override
    public Presenter createPresenter() {
        return pwPresenter;
    }

    @Override
    public void initViews() {
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The click handler lives in submitPasswordChange. The button starts disabled and stays so
        // until a watcher finds all three fields long enough.
        btnNext.setOnClickListener(this::submitPasswordChange);
        btnNext.setEnabled(false);
        // Watchers are attached after the initial disable, so the first text change is what first
        // re-evaluates the button.
        bindTextWatchers();
        ((App) getApplication()).addActivity(this);
    }

    public void updateNextButtonState() {
        String pwd = etPwd.getText().toString();
        String rePwd = etRePwd.getText().toString();
        String reNewPwd = etReNewPwd.getText().toString();

        // The test is strictly greater than 1, so each field needs two or more characters. Lengths
        // 2, 2, 2 enable the button, while 6, 6, 1 disable it.
        if (pwd.length() > 1 && rePwd.length() > 1 && reNewPwd.length() > 1) {
            btnNext.setEnabled(true);
        } else {
            btnNext.setEnabled(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_login_pwd;
    }
}
