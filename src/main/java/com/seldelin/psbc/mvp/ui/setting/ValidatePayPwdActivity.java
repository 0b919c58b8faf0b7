/*
 * Checks an existing payment password, then carries out the follow-up chosen by the whereFrom
 * extra. Each time the field reaches six characters, and on each next click, the entry goes to
 * presenter.validatePayPwd. On success, onValidatePayPwdSuccess requests the password status and
 * calls onPwdResult. onPwdResult then posts a result event, opens another screen, calls a router
 * or asks for a switch update, and finally clears the field. BaseBean events from RxBus are
 * checked for one error code. For whereFrom 120, the screen can finish from either onPayPwdStatus
 * or onUpdateSwitchSuccess.
 */
package com.seldelin.psbc.mvp.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.BaseBean;
import com.seldelin.psbc.mvp.bean.PayPwdStatus;
import com.seldelin.psbc.mvp.bean.Validate;
import com.seldelin.psbc.mvp.bean.event.ValidatePwdForGeo;
import com.seldelin.psbc.mvp.presenter.PayPasswordPresenter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.PayPwdErrorDialog;
import com.seldelin.psbc.util.JumpRouter;
import com.seldelin.psbc.widget.TitleBarView;
import com.lwjfork.code.CodeEditText;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import com.jakewharton.rxbinding3.widget.RxTextView;

import contract.PayPwdView;

public class ValidatePayPwdActivity extends BaseActivity implements PayPwdView {
  @BindView(R.id.title_bar)
  TitleBarView titleBar;
  @BindView(R.id.pay_password)
  CodeEditText payPassword;
  @BindView(R.id.btn_next)
  Button btnNext;
  @Inject PayPasswordPresenter presenter;
  /**
   * True only while exactly six characters are entered; it sets the next button's enabled state.
   */
  private boolean pwdComplete;
  /**
   * Code of the screen that opened this one; selects what happens after validation.
   */
  private int whereFrom;
  /**
   * Defaults to 0 when absent; only case 80 reads it, where 0 is passed on as the string "0".
   */
  private int itemId;

  @Override protected void onDestroy() {
    super.onDestroy();
    ((App)getApplication()).removeActivity(this);
  }

  @Nullable @Override public Presenter createPresenter() {
    return presenter;
  }

  @Override public int getLayoutId() {
    return R.layout.activity_validate_pay_pwd;
  }

  @Override public void initViews() {
    activityComponent.inject(this);
  }

  @Override public void initData(Bundle savedInstanceState) {
    btnNext.setEnabled(false);

    whereFrom = getIntent().getIntExtra("whereFrom", 0);
    itemId = getIntent().getIntExtra("itemId", 0);

    // RxBinding emits the current empty text first, so the button also starts disabled through
    // onPwdInput.
    RxTextView.textChanges(payPassword).subscribe(this::onPwdInput);
    btnNext.setOnClickListener(this::onNextClick);

    // Listens for BaseBean events on the main thread. The subscription is handed to
    // the base class disposables and is not kept in this class.
    Disposable disposable = RxBus.getInstance().observeType(BaseBean.class)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onErrorBean);

    payPassword.requestFocus();
    UiUtils.showSoftInputDelayed(this);
    disposables.add(disposable);
    ((App)getApplication()).popStack(this);
  }

  /**
   * hideLoading runs for every event, even a null one; only code 80049 clears the field and shows
   * the error dialog.
   */
  private void onErrorBean(BaseBean baseBean) throws Exception {
    hideLoading();
    if (null != baseBean){
      if (baseBean.errorCode == 80049){
        // Clearing the field emits a text change, so onPwdInput sees length 0 and disables the
        // button again.
        payPassword.setText("");
        PayPwdErrorDialog.showPayPasswordErrorDialog(this);
      }
    }
  }

  /**
   * Sends the same request as the automatic six-digit check, so a click after that check validates
   * the entry a second time.
   */
  @SensorsDataInstrumented
  private void onNextClick(View v) {
    String pwd = payPassword.getText().toString();

    presenter.validatePayPwd(pwd,"");

    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  /**
   * Example: after 12345 the button is disabled and nothing is sent. The sixth digit enables the
   * button and sends the six characters of s.
   */
  private void onPwdInput(CharSequence s) throws Exception {
    if (s.length() != 6){
      pwdComplete = false;
    }else {
      pwdComplete = true;
    }
    updateNextButton();

    if (pwdComplete){
      String pwd = s.toString();
      presenter.validatePayPwd(pwd, "");
    }
  }

  private void updateNextButton() {
    btnNext.setEnabled(pwdComplete);
  }

  @Override public void onUpdateSwitchSuccess() {
    hideLoading();
    finish();
  }

  @Override public void onPayPwdCancel() {

  }

  @Override public void onValidatePayPwdSuccess() {
    // The status answer comes back through onPayPwdStatus, which acts only when whereFrom is 120.
    presenter.getPayPwdStatus();
    // The accepted password goes on as whereFrom asks.
    onPwdResult();
  }

  @Override public void onPayPwdStatus(PayPwdStatus payPwdStatus) {
    // A null geo part, or a switch value other than 1, leaves the screen open.
    PayPwdStatus.GaoDer geoDer = payPwdStatus.getGeoDer();
    if (whereFrom == 120){
      if (null != geoDer){
        int geoSwitch = geoDer.getGeoSwitch();
        if (geoSwitch == 1) {
          setResult(Activity.RESULT_OK);
          finish();
        }
      }
    }
  }

  /**
   * Each case reads the entered text from the field. That read must stay before the final
   * payPassword.clearContent() call.
   */
  @Override public void onPwdResult() {
    hideLoading();

    // A whereFrom with no case, such as the default 0, does nothing here except clear the field.
    switch (whereFrom) {
      case 90:
      case 110:
        Validate validate = new Validate();
        validate.validate = true;
        validate.pwd = payPassword.getText().toString();
        RxBus.getInstance().post(validate);
        finish();
        break;
      case 80:
        // Case 80 does not finish this screen.
        JumpRouter.handleCodePay(ValidatePayPwdActivity.this, "", 0, "",
            String.valueOf(itemId),null);
        break;
      case 100:
        Intent intent = new Intent(this, ModifyPayPwdActivity.class);
        intent.putExtra("old_pwd", payPassword.getText().toString());
        startActivity(intent);
        break;
      case 120:
        presenter.updateSwitch(0, "1", payPassword.getText().toString(), "gaodeCar");
        break;
      case 130:
        ValidatePwdForGeo validatePwd = new ValidatePwdForGeo();
        validatePwd.validate = true;
        validatePwd.pwd = payPassword.getText().toString();
        RxBus.getInstance().post(validatePwd);
        finish();
        break;
    }
    payPassword.clearContent();
  }

  @Override public void onPwdError() {

  }
}
