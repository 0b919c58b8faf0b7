/*
 * Takes the first entry of a six-digit payment password and moves to the confirm screen on its own
 * once the sixth character arrives, so the next button stays hidden. Each text change runs
 * onPwdInput. It rejects codes flagged by StringUtils.isConstantDifference and otherwise starts
 * SetRePayPwdActivity with the password, the checkbox state and the caller's whereFrom code. The
 * activity passes itself to App through popStack at setup and removes itself in onDestroy.
 */
package com.seldelin.psbc.mvp.ui.setting;

import android.content.Intent;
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
import com.seldelin.psbc.mvp.presenter.PayPasswordPresenter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.StringUtils;
import com.seldelin.psbc.util.ToastUtils;
import com.seldelin.psbc.widget.TitleBarView;
import com.lwjfork.code.CodeEditText;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import javax.inject.Inject;

import com.jakewharton.rxbinding3.widget.RxTextView;

import contract.PayPwdView;

public class SetPayPwdActivity extends BaseActivity implements PayPwdView {
  /**
   * Filled by activityComponent.inject in initViews; createPresenter returns this same field, so
   * it is null until injection has run.
   */
  @Inject PayPasswordPresenter presenter;
  @BindView(R.id.title_bar)
  TitleBarView titleBar;
  @BindView(R.id.pay_password)
  CodeEditText payPassword;
  @BindView(R.id.cbx_agree)
  CheckBox cbxAgree;
  @BindView(R.id.tv_no_pwd_protocol)
  TextView tvNoPwdProtocol;
  @BindView(R.id.btn_next)
  Button btnNext;
  private boolean pwdComplete;
  /**
   * Code of the screen that opened this one; passed on to the next step.
   */
  private int whereFrom;

  @Override protected void onDestroy() {
    super.onDestroy();
    ((App)getApplication()).removeActivity(this);
  }

  @Nullable @Override public Presenter createPresenter() {
    return presenter;
  }

  @Override public int getLayoutId() {
    return R.layout.activity_set_pay_pwd;
  }

  @Override public void initViews() {
    activityComponent.inject(this);
  }

  @Override public void initData(Bundle savedInstanceState) {
    // Defaults to 0 when the caller sent no whereFrom extra; here the value is only forwarded.
    whereFrom = getIntent().getIntExtra("whereFrom", 0);
    btnNext.setEnabled(false);
    btnNext.setVisibility(View.GONE);
    // RxBinding emits the current text on subscribe, so onPwdInput first runs with the empty field
    // and sets pwdComplete to false.
    RxTextView.textChanges(payPassword).subscribe(this::onPwdInput);
    btnNext.setText("下一步");
    btnNext.setOnClickListener(SetPayPwdActivity::onNextClick);
    payPassword.requestFocus();
    UiUtils.showSoftInputDelayed(this);

    tvNoPwdProtocol.setOnClickListener(this::onProtocolClick);

    ((App)getApplication()).popStack(this);
  }

  /**
   * Any length other than six clears pwdComplete and does nothing else, for example five digits
   * typed or one deleted after six. A rejected six-digit code stays in the field with only a toast
   * shown.
   */
  private void onPwdInput(CharSequence s) throws Exception {
    if (s.length() != 6){
      pwdComplete = false;
    }else {
      pwdComplete = true;

      String pwd = payPassword.getText().toString();
      if (StringUtils.isConstantDifference(pwd)){
        ToastUtils.show("不能设置连续或者相同数字");
        return;
      }

      // The checkbox is read when the sixth digit lands; ticking it later on this screen does not
      // reach the next one.
      boolean check = cbxAgree.isChecked();

      // The extra keys pwd, check and whereFrom must match the keys SetRePayPwdActivity reads in
      // its initData.
      Intent intent = new Intent(this, SetRePayPwdActivity.class);
      intent.putExtra("pwd", pwd);
      intent.putExtra("check", check);
      intent.putExtra("whereFrom", whereFrom);

      startActivity(intent);
    }
  }

  @Override public void onPayPwdSuccess() {
  }

  @Override public void onPayPwdCancel() {

  }

  @Override public void onNextStep() {

  }

  @Override public void onPayPwdStatus(PayPwdStatus payPwdStatus) {

  }

  @Override
  public void onPwdResult() {

  }

  @Override public void onPwdError() {

  }

  /**
   * Only records the click for analytics; the flow advances from onPwdInput instead.
   */
  @SensorsDataInstrumented
  private static void onNextClick(View v) {
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  /**
   * Opens the agreement page at a fixed address through openWebPage, then records the click.
   */
  @SensorsDataInstrumented
  private void onProtocolClick(View v) {
    String url = "https://www.paysite.example/mobile/secretFreeAgreement.htm";
    openWebPage(url);
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }
}
