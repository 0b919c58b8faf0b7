/*
 * Confirm step of setting a payment password. It reads the first entry, the agreement choice and
 * whereFrom from the intent, then compares the six typed characters with that first entry. On a
 * match it sends the password for the current user through presenter.setPayPassword. When
 * agreement is checked, onPayPwdSuccess then asks the presenter to update the switch. Otherwise it
 * posts a SetPayPwd event on RxBus and clears the App stack. onNextStep also posts that event and
 * clears the stack.
 */
package com.seldelin.psbc.mvp.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.PayPwdStatus;
import com.seldelin.psbc.mvp.bean.pay.SetPayPwd;
import com.seldelin.psbc.mvp.presenter.PayPasswordPresenter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.ToastUtils;
import com.seldelin.psbc.widget.TitleBarView;
import com.lwjfork.code.CodeEditText;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import javax.inject.Inject;

import com.jakewharton.rxbinding3.widget.RxTextView;

import contract.PayPwdView;

public class SetRePayPwdActivity extends BaseActivity implements PayPwdView {

  @Inject PayPasswordPresenter presenter;

  @BindView(R.id.title_bar)
  TitleBarView titleBar;
  @BindView(R.id.pay_password)
  CodeEditText payPassword;
  @BindView(R.id.btn_next)
  Button btnNext;
  @BindView(R.id.cbx_agree)
  CheckBox cbxAgree;
  @BindView(R.id.tv_no_pwd_protocol)
  TextView tvNoPwdProtocol;
  private boolean pwdComplete;
  /**
   * Password from the first screen; if the extra is missing it is null, and every entry then fails
   * the equals check in onPwdInput.
   */
  private String firstPwd;
  private int whereFrom;
  /**
   * Starts from the check extra, is read again from the checkbox on submit, and picks the branch
   * in onPayPwdSuccess.
   */
  private boolean agreeChecked;

  @Override protected void onDestroy() {
    super.onDestroy();
    ((App)getApplication()).removeActivity(this);
  }

  @Nullable @Override public Presenter createPresenter() {
    return presenter;
  }

  @Override public int getLayoutId() {
    return R.layout.activity_modify_re_pay_pwd;
  }

  @Override public void initViews() {
    activityComponent.inject(this);
  }

  @Override public void initData(Bundle savedInstanceState) {
    titleBar.setTitleText("设置支付密码");
    btnNext.setVisibility(View.GONE);

    whereFrom = getIntent().getIntExtra("whereFrom", 0);
    firstPwd = getIntent().getStringExtra("pwd");
    agreeChecked = getIntent().getBooleanExtra("check", false);

    btnNext.setEnabled(false);

    // Shows the choice made on the first screen; the user can still change it here before typing
    // the sixth digit.
    cbxAgree.setChecked(agreeChecked);

    RxTextView.textChanges(payPassword).subscribe(this::onPwdInput);
    btnNext.setOnClickListener(SetRePayPwdActivity::onNextClick);

    tvNoPwdProtocol.setOnClickListener(this::onProtocolClick);

    payPassword.requestFocus();
    UiUtils.showSoftInputDelayed(this);

    ((App)getApplication()).popStack(this);
  }

  @SensorsDataInstrumented
  private void onProtocolClick(View view) {
    String url = "https://www.paysite.example/mobile/secretFreeAgreement.htm";
    openWebPage(url);
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  @SensorsDataInstrumented
  private static void onNextClick(View v) {
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  /**
   * Example: a first entry of 135790 and a second entry of 135791 give the mismatch toast and send
   * nothing. The field keeps its six digits until the user edits it.
   */
  private void onPwdInput(CharSequence s) throws Exception {
    if (s.length() != 6){
      pwdComplete = false;
    }else {
      pwdComplete = true;

      String pwd = payPassword.getText().toString();

      if (!pwd.equals(firstPwd)){
        ToastUtils.show("两次输入密码不一致");
        return;
      }

      agreeChecked = cbxAgree.isChecked();

      // The user id is sent as a string, and the third argument is empty.
      presenter.setPayPassword(String.valueOf(UserDataUtils.getUserId()), pwd, "");
    }
  }

  @Override public void onPayPwdSuccess() {
    if (agreeChecked){
      // This branch neither posts the event nor clears the stack; onNextStep does both when it is
      // called.
      presenter.updateSwitch(0, "1", firstPwd, "");
    }else {
      RxBus.getInstance().post(new SetPayPwd(firstPwd, true));
      ((App)getApplication()).clearStack();
    }
  }

  @Override public void onPayPwdCancel() {

  }

  @Override public void onNextStep() {
    RxBus.getInstance().post(new SetPayPwd(firstPwd, true));
    ((App)getApplication()).clearStack();
  }

  @Override public void onPayPwdStatus(PayPwdStatus payPwdStatus) {

  }

  @Override
  public void onPwdResult() {

  }

  @Override public void onPwdError() {

  }
}
