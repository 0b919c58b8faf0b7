/*
 * Dialog that collects a six-digit payment password for an OrderSaasPayActivity payment and
 * reports the outcome back to that activity. onCreateDialog builds PayPresenter and
 * PayPasswordPresenter, asks for the password-free status, inflates and binds the layout, and then
 * runs initViews, which reads the NewQuestCommonPayParam argument and watches the password field.
 * Once six characters are entered, submitPassword sends the payment. Unless password-free payment
 * is already on, it also sends the switch choice taken from the agreement checkbox. onPaySuccess
 * and onPayFailure dismiss the dialog and call activity.onPayResult, and a ClearText event on
 * RxBus empties the field for another try.
 */
package com.seldelin.psbc.mvp.ui.pay.saaspay;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.PayPwdStatus;
import com.seldelin.psbc.mvp.bean.event.ClearText;
import com.seldelin.psbc.mvp.bean.pay.AliOrder;
import com.seldelin.psbc.mvp.bean.pay.OrderInfoTemp;
import com.seldelin.psbc.mvp.bean.pay.newpay.NewQuestCommonPayParam;
import com.seldelin.psbc.mvp.presenter.PayPasswordPresenter;
import com.seldelin.psbc.mvp.presenter.PayPresenter;
import com.seldelin.psbc.mvp.ui.setting.ValidateVerifyCodePayPwdActivity;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.widget.AmountUnitView;
import com.lwjfork.code.CodeEditText;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.jakewharton.rxbinding3.widget.RxTextView;

import contract.PayView;
import contract.PayPwdView;

import api.PayApi;
import api.AccountApi;

import app.di.ApiClient;

public class InputSaasPayPwdAlertFragment extends DialogFragment implements PayView, PayPwdView {
    Unbinder unbinder;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_amount)
    AmountUnitView tvAmount;
    @BindView(R.id.tv_special_amount)
    TextView tvSpecialAmount;
    @BindView(R.id.password_view)
    CodeEditText passwordView;
    @BindView(R.id.btn_forget_pay_pwd)
    TextView btnForgetPwd;
    @BindView(R.id.ll_agree)
    LinearLayout llAgree;
    @BindView(R.id.cbx_agree)
    CheckBox cbxAgree;
    @BindView(R.id.tv_no_pwd_protocol)
    TextView tvNoPwdProtocol;
    /**
     * Read from the "payParam" argument in initViews; the typed password is written into it before
     * the payment request.
     */
    private NewQuestCommonPayParam payParam;
    PayPresenter payPresenter;
    PayPasswordPresenter passwordPresenter;

    private int inputLength;
    private Disposable clearTextDisposable;

    /**
     * Set by onPayPwdStatus; while it is false, each submit also sends a switch update.
     */
    boolean paySwitchOn = false;
    /**
     * Set by the constructor or by onAttach. Loading, errors and payment results all go through
     * it, so it must be set before any of them fire.
     */
    OrderSaasPayActivity activity;

    /**
     * This no-argument form lets the framework recreate the dialog; activity is then filled in by
     * onAttach.
     */
    public InputSaasPayPwdAlertFragment() {
    }

    public InputSaasPayPwdAlertFragment(OrderSaasPayActivity activity) {
        this.activity = activity;
    }


    private void initViews() {
        payParam = (NewQuestCommonPayParam) getArguments().getSerializable("payParam");
        // App.payAmount is in cents, so 2500 becomes 25 before formatting.
        tvAmount.setAmountAndUnit(MiscUtils.formatMoney((float) App.payAmount / 100), UserDataUtils.getSessionId());
        btnForgetPwd.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        btnForgetPwd.getPaint().setAntiAlias(true);

        // RxTextView emits the current text on subscribe and again on every change, and each
        // emission goes to onPasswordInput.
        RxTextView.textChanges(passwordView).subscribe(this::onPasswordInput);

        passwordView.requestFocus();
        UiUtils.showSoftInputDelayed(getActivity());
        ivClose.setOnClickListener(this::onCloseClick);
        btnForgetPwd.setOnClickListener(this::onForgetPwdClick);
        tvNoPwdProtocol.setOnClickListener(this::onProtocolClick);

        clearTextDisposable = RxBus.getInstance().observeType(ClearText.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onClearText);
    }

    /**
     * Submits only when the text has exactly six characters. Deleting a digit and typing it again
     * reaches six once more and submits again.
     */
    private void onPasswordInput(CharSequence s) throws Exception {
        inputLength = s.length();
        if (s.length() == 6) {
            submitPassword(s.toString());
        }
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onForgetPwdClick(View v) {
        UiUtils.startActivity(getActivity(), ValidateVerifyCodePayPwdActivity.class);
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onProtocolClick(View v) {
        UiUtils.startUrlActivity(getActivity(), WebActivity.class,
                "https://cdn.example/html/20250523/7d8dd93d7d71dafbd102a86465f24e99.html ");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onClearText(ClearText clearText) throws Exception {
        // Empties and refocuses the field and reopens the keyboard, so the user can retype after
        // an event asks for a retry.
        passwordView.requestFocus();
        passwordView.setText("");
        UiUtils.showSoftInputDelayed(activity);
    }

    /**
     * Arguments survive recreation, unlike the activity passed to the constructor. The int is
     * stored under the key "payType".
     */
    public static InputSaasPayPwdAlertFragment newInstance(OrderSaasPayActivity activity, NewQuestCommonPayParam payParam, int orderId) {
        Bundle args = new Bundle();
        InputSaasPayPwdAlertFragment fragment = new InputSaasPayPwdAlertFragment(activity);
        args.putSerializable("payParam", payParam);
        args.putInt("payType", orderId);
        fragment.setArguments(args);
        return fragment;
    }


    private void submitPassword(String password) {
        // Hides the keyboard and shows the activity's loading text before the request is sent.
        UiUtils.hideSoftInputView(getActivity(), passwordView);
        showLoading("正在支付");
        payParam.setPayPassword(password);
        payPresenter.paymentOrder(1, payParam);
        // This is sent right after the payment request, without waiting for its result. A checked
        // box sends "1" with the password, and an unchecked one sends "0" with empty strings.
        if (!paySwitchOn) {
            if (cbxAgree.isChecked()) {
                passwordPresenter.updateSwitch(0, "1", password, "");
            } else {
                passwordPresenter.updateSwitch(0, "0", "", "");
            }
        }
    }

    /**
     * Uses the canonical class name as the fragment tag.
     */
    public static void show(OrderSaasPayActivity activity, NewQuestCommonPayParam payParam, int orderType) {
        InputSaasPayPwdAlertFragment fragment = newInstance(activity, payParam, orderType);
        fragment.show(activity.getSupportFragmentManager(), InputSaasPayPwdAlertFragment.class.getCanonicalName());
    }


    /**
     * The dialog is dismissed before the activity is told, so the activity's result handling runs
     * with the dialog already closing.
     */
    @Override
    public void onPaySuccess() {
        hideLoading();
        UiUtils.hideSoftInputView(getActivity(), passwordView);
        dismiss();
        activity.onPayResult(true, "");

    }

    @Override
    public void onPayFailure(String msg) {
        hideLoading();
        dismiss();
        activity.onPayResult(false, msg);
    }

    @Override
    public void onSwitchUpdated() {

    }

    @Override
    public void onPayPwdVerified() {

    }

    @Override
    public void onSwitchUpdateFailed() {

    }

    @Override
    public void onOrderCanceled() {

    }

    @Override
    public void onOrderInfo(OrderInfoTemp orderInfoTemp) {

    }

    @Override
    public void onOrderInfoFailed() {

    }

    /**
     * Switch 1 hides the agreement row and suppresses the switch update on submit. Switch 0 with
     * state 2 shows the row. Other combinations leave paySwitchOn and the row as they were.
     */
    @Override
    public void onPayPwdStatus(PayPwdStatus payPwdStatus) {
        int paySwitch = payPwdStatus.getPaySwitch();
        if (paySwitch == 1) {//已开通免密支付
            paySwitchOn = true;
            llAgree.setVisibility(View.GONE);
        } else if (paySwitch == 0) {//未开通免密支付
            int paySwitchState = payPwdStatus.getPaySwitchState();
            if (paySwitchState == 2) {
                paySwitchOn = false;
                llAgree.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onAliOrder(AliOrder aliOrder) {

    }

    @Override
    public void onAliOrderFailed(AliOrder aliOrder) {

    }

    /**
     * Loading and error display are delegated to the host activity and need activity to be
     * non-null.
     */
    @Override
    public void showLoading(String msg) {

        activity.showLoading(msg);
    }

    @Override
    public void hideLoading() {
        activity.hideLoading();
    }

    @Override

    public void showError(String msg) {
        activity.showError(msg);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Refills activity when the dialog was recreated through the no-argument constructor.
        if (context instanceof OrderSaasPayActivity) {
            activity = (OrderSaasPayActivity) context;
        }

    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The presenters are built here rather than injected, and both are attached to this dialog
        // before any request is made.
        payPresenter = new PayPresenter(new PayApi(ApiClient.getInstance().getApi()));
        payPresenter.attachView(this);
        passwordPresenter = new PayPasswordPresenter(new AccountApi(ApiClient.getInstance().getApi()));
        passwordPresenter.attachView(this);

        // The reply goes to onPayPwdStatus, which sets paySwitchOn and the agreement row.
        passwordPresenter.getPayPwdStatus();

        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The content view must be set before ButterKnife.bind, which looks up the annotated views
        // inside the dialog; initViews below relies on those bound views.
        dialog.setContentView(R.layout.dialog_validate_pay_pwd);
        dialog.setCanceledOnTouchOutside(false);
        unbinder = ButterKnife.bind(this, dialog);
        Window window = dialog.getWindow();
        // Makes the window full width, vertically centred and transparent behind the layout's own
        // background.
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER_VERTICAL;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(params);
        }
        initViews();
        return dialog;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes only the ClearText subscription and nulls it, so onClearText cannot touch views
        // after they are gone.
        if (clearTextDisposable != null) {
            clearTextDisposable.dispose();
            clearTextDisposable = null;
        }

    }

    /**
     * These lifecycle overrides only forward to the analytics fragment tracker after the normal
     * superclass call.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
