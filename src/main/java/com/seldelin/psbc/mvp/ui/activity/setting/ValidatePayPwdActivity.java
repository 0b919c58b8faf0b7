/*
 * Checks the current payment password on a six-digit grid and routes the user on success.
 * Finishing input or pressing Next sends the grid text to PayPasswordPresenter.validatePassword.
 * onPasswordVerified then posts a Validate event, opens CreateCodeAcitivity or opens
 * ModifyPayPwdActivity, depending on whereFrom. Alongside this, an RxBus subscription for BaseBean
 * events clears the grid and shows an error dialog for one error code. ValidatePayPwdPresenter is
 * started and attached in initData and destroyed in onDestroy; the subscription is held in
 * compositeDisposable until then.
 */
package com.seldelin.psbc.mvp.ui.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.Condition;
import com.seldelin.psbc.mvp.bean.Validate;
import com.seldelin.psbc.mvp.bean.base.BaseBean;
import com.seldelin.psbc.mvp.contract.PayPasswordContract;
import com.seldelin.psbc.mvp.contract.ValidatePayPwdContract;
import com.seldelin.psbc.mvp.presenter.PayPasswordPresenter;
import com.seldelin.psbc.mvp.presenter.ValidatePayPwdPresenter;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.activity.scan.CreateCodeAcitivity;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.widget.TitleBarView;
import com.seldelin.psbc.widget.gridpasswordview.GridPasswordView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class ValidatePayPwdActivity extends BaseActivity implements PayPasswordContract.View, ValidatePayPwdContract.View {

    @Inject
    PayPasswordPresenter presenter;
    /**
     * Attached and torn down by hand; createPresenter returns only the other presenter.
     */
    @Inject
    ValidatePayPwdPresenter payPwdPresenter;
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.pay_password)
    GridPasswordView payPassword;
    @BindView(R.id.btn_next)
    Button btnNext;
    /**
     * Set only when the grid reports finished input; onTextChanged leaves it untouched in this
     * screen.
     */
    private boolean passwordComplete;
    private int whereFrom;
    private int itemId;

    private void onNextClick(View view) {
        String pwd = payPassword.getPassWord();
        presenter.validatePassword(pwd);
    }

    /**
     * Receives every BaseBean posted on RxBus, on the main thread. Error code 80049 empties the
     * grid and shows the pay-password error dialog; any other bean only hides the loading
     * indicator.
     */
    private void onValidateResult(BaseBean baseBean) throws Exception  {
        hideLoading();
        if (baseBean != null && baseBean.errorCode == 80049) {
            payPassword.setPassword("");
            UiUtils.showPayPwdErrorDialog(this);
        }
    }

    private void updateNextButton() {
        if (passwordComplete) {
            btnNext.setEnabled(true);
        } else {
            btnNext.setEnabled(false);
        }
    }

    @Override
    public void showPasswordInput() {

    }

    @Override
    public void showPasswordError() {

    }

    @Override
    public void onPasswordVerified() {
        hideLoading();
        // Routing by whereFrom: 90 posts a Validate carrying the verified password on RxBus and
        // closes; 80 opens the code screen with itemId and closes; 100 opens ModifyPayPwdActivity
        // with the password as old_pwd; any other value only hides loading.
        if (whereFrom == 90) {
            Validate validate = new Validate();
            validate.validate = true;
            // Read before finish is called, while the grid still holds the verified text.
            validate.pwd = payPassword.getPassWord();
            RxBus.getInstance().post(validate);
            finish();
        } else if (whereFrom == 80) {
            Intent intent = new Intent(this, CreateCodeAcitivity.class);
            intent.putExtra("itemId", itemId);
            startActivity(intent);
            finish();
        } else if (whereFrom == 100) {
            // Unlike the other two branches, this one does not call finish, so this screen stays
            // beneath the modify screen.
            Intent intent = new Intent(this, ModifyPayPwdActivity.class);
            intent.putExtra("old_pwd", payPassword.getPassWord());
            startActivity(intent);
        }
    }

    @Override
    public void showCondition(Condition condition) {

    }

    @Override
    public void onPasswordCleared() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_validate_pay_pwd;
    }

    @Nullable
    @Override
    public Presenter createPresenter() {
        return presenter;
    }

    @Override
    public void initViews() {
        activityComponent.inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // onCreate runs before attachView; both are paired with the payPwdPresenter.onDestroy call
        // in onDestroy.
        payPwdPresenter.onCreate();
        payPwdPresenter.attachView(this);
        btnNext.setEnabled(false);
        whereFrom = getIntent().getIntExtra("whereFrom", 0);
        itemId = getIntent().getIntExtra("itemId", 0);
        payPassword.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String text) {

            }

            @Override
            public void onInputFinished(String psd) {
                if (psd.length() != 6) {
                    passwordComplete = false;
                } else {
                    passwordComplete = true;
                }
                updateNextButton();
                // A complete six-digit entry triggers validation at once without pressing Next;
                // Next sends the same grid text again.
                if (passwordComplete) {
                    presenter.validatePassword(payPassword.getPassWord());
                }
            }
        });
        btnNext.setOnClickListener(this::onNextClick);
        // Observed on the main thread because onValidateResult touches the grid and shows a
        // dialog. The Disposable goes into compositeDisposable so onDestroy can cancel it.
        Disposable disposable = RxBus.getInstance()
                .toObservable(BaseBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onValidateResult);
        compositeDisposable.add(disposable);
        ((App) getApplication()).registerActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the RxBus subscription, so no later BaseBean reaches onValidateResult.
        compositeDisposable.clear();
        payPwdPresenter.onDestroy();
        ((App) getApplication()).unregisterActivity(this);
    }

    /**
     * Contract callback that hides loading and closes the screen without any routing.
     */
    @Override
    public void dismissPasswordDialog() {
        hideLoading();
        finish();
    }

    @Override
    public void onPayPwdValidated(Object o) {
        hideLoading();
    }
}
