/*
 * Shows a centered, untitled dialog where the user enters a six-character payment password for a
 * scan payment, along with the amount and an optional agreement checkbox. onCreateDialog builds
 * the presenter, binds the views and calls initView. initView reads serialNumber and amount from
 * the arguments and asks the presenter for the pay-password status. Once six characters are typed,
 * the password is sent for validation with the serial number, followed by an updateSwitch call if
 * the switch is off. Success posts a ValidatePwd event on RxBus and dismisses; any other dismissal
 * finishes the host activity.
 */
package com.seldelin.psbc.mvp.ui.scan;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.PayPwdStatus;
import com.seldelin.psbc.mvp.bean.event.ValidatePwd;
import com.seldelin.psbc.mvp.presenter.PayPasswordPresenter;
import com.seldelin.psbc.mvp.ui.setting.ValidateVerifyCodePayPwdActivity;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.ToastUtils;
import com.seldelin.psbc.widget.AmountUnitView;
import com.lwjfork.code.CodeEditText;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.di.ApiClient;

import api.AccountApi;

import contract.PayPwdView;

import com.jakewharton.rxbinding3.widget.RxTextView;

/**
 * Serves as the presenter's PayPwdView; the callbacks with empty bodies ignore those events.
 */
public class InputPayPwdForScanFragment extends DialogFragment implements PayPwdView {

    /**
     * Created and attached in onCreateDialog; initView relies on it already being set.
     */
    PayPasswordPresenter presenter;

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.password_view)
    CodeEditText passwordView;
    @BindView(R.id.btn_forget_pay_pwd)
    TextView btnForgetPwd;
    Unbinder unbinder;
    @BindView(R.id.tv_no_pwd_protocol)
    TextView tvNoPwdProtocol;
    @BindView(R.id.cbx_agree)
    CheckBox cbxAgree;
    @BindView(R.id.ll_agree)
    LinearLayout llAgree;
    @BindView(R.id.tv_amount)
    AmountUnitView tvAmount;

    /**
     * Read from the arguments in initView and sent with every validation request.
     */
    private String serialNumber;

    /**
     * Set only by onPaySwitchStatus, so until that response arrives it stays false and a password
     * typed earlier also triggers updateSwitch.
     */
    boolean paySwitchOn = false;
    /**
     * Must be true before dismiss runs so that onDismiss does not finish the host activity.
     */
    boolean pwdValidated = false;//校验成功

    /**
     * Supplied by newInstance, or taken from getActivity in onAttach when the no-argument
     * constructor was used.
     */
    FragmentActivity activity;//扫码界面

    public InputPayPwdForScanFragment(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Needed so the framework can recreate the fragment; activity is then filled in by onAttach.
     */
    public InputPayPwdForScanFragment() {
    }

    /**
     * Requires the arguments set by newInstance; without them getArguments returns null and the
     * first line throws.
     */
    private void initView() {
        serialNumber = getArguments().getString("serialNumber");
        amount = getArguments().getInt("amount");
        // An amount of 0 hides the amount view; otherwise the value is divided by 100 before
        // formatting, so 1234 becomes 12.34.
        if (amount == 0) {
            tvAmount.setVisibility(View.GONE);
        } else {
            tvAmount.setVisibility(View.VISIBLE);
            tvAmount.setAmountAndUnit(MiscUtils.formatMoney(amount / 100.0f), UserDataUtils.getSessionId());
        }
        btnForgetPwd.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        btnForgetPwd.getPaint().setAntiAlias(true);
        // RxTextView emits the current text on subscription and then every change, so each edit
        // reaches onPasswordInput.
        RxTextView.textChanges(passwordView).subscribe(this::onPasswordInput);
        tvNoPwdProtocol.setOnClickListener(this::onProtocolClick);

        // Focus is requested before the keyboard is shown so that typed characters go to the
        // password view.
        passwordView.requestFocus();
        UiUtils.showSoftInputDelayed(activity);

        ivClose.setOnClickListener(this::onCloseClick);
        btnForgetPwd.setOnClickListener(this::onForgetPwdClick);
        // The answer arrives through onPaySwitchStatus and decides whether the agreement row is
        // shown.
        presenter.getPayPwdStatus();
    }

    /**
     * True only while the input holds exactly six characters.
     */
    private boolean pwdFull;

    private void onPasswordInput(CharSequence charSequence) throws Exception {
        // Any other length counts as incomplete, so validation is requested each time an emitted
        // text has exactly six characters.
        if (charSequence.length() != 6) {
            pwdFull = false;
        } else {
            pwdFull = true;
        }
        if (pwdFull) {
            validateAndUpdateSwitch(charSequence.toString());
        }
    }

    @SensorsDataInstrumented
    private void onProtocolClick(View view) {
        UiUtils.startWebActivity(getActivity(), WebActivity.class,
                "https://cdn.example/html/no-pwd-protocol.html ");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        // Closing abandons the payment: the dialog is dismissed and the scan screen is finished.
        dismiss();
        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private int amount;

    @SensorsDataInstrumented
    private void onForgetPwdClick(View view) {
        // Does not dismiss, so the dialog stays in place while the other screen is open.
        UiUtils.startActivity(getActivity(), ValidateVerifyCodePayPwdActivity.class);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Stores serialNumer and amount in the arguments for initView and keeps the activity so it can
     * be finished on close.
     */
    public static InputPayPwdForScanFragment newInstance(FragmentActivity activity, String serialNumer, int amount) {
        InputPayPwdForScanFragment fragment = new InputPayPwdForScanFragment(activity);
        Bundle bundle = new Bundle();
        bundle.putString("serialNumber", serialNumer);
        bundle.putInt("amount", amount);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The keyboard is hidden first. Validation is always requested, but the switch is updated only
     * while it is off. The password goes with "1" when the agreement box is checked; otherwise "0"
     * is sent with an empty password.
     */
    private void validateAndUpdateSwitch(String pwd) {
        UiUtils.hideSoftInputView(getActivity(), passwordView);
        presenter.validatePayPwd(pwd, serialNumber);
        if (!paySwitchOn) {
            if (cbxAgree.isChecked()) {
                presenter.updateSwitch(0, "1", pwd, "");
            } else {
                presenter.updateSwitch(0, "0", "", "");
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onPwdSetSuccess() {

    }

    @Override
    public void onPwdSetFail() {

    }

    @Override
    public void onPaySwitchStatus(PayPwdStatus status) {
        // Values other than 0 and 1 leave the flag and the row unchanged.
        if (status.getPaySwitch() == 1) {
            paySwitchOn = true;
            llAgree.setVisibility(View.GONE);
        } else if (status.getPaySwitch() == 0) {
            paySwitchOn = false;
            llAgree.setVisibility(View.VISIBLE);
            // A payment switch state of 2 pre-ticks the box; any other value clears it.
            cbxAgree.setChecked(status.getPaySwitchState() == 2);
        }
    }

    @Override
    public void onPwdValidated() {
        // Set before dismiss because onDismiss reads this flag.
        pwdValidated = true;
        // Subscribers on RxBus receive the typed password; the second ValidatePwd argument is
        // empty here.
        RxBus.getInstance().post(new ValidatePwd(passwordView.getText().toString(), ""));
        dismiss();
    }

    @Override
    public void showPwdMessage(String msg) {

    }

    @Override
    public void onPwdCancel() {

    }

    @Override
    public void showError(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps an activity passed through newInstance and fills one in only when the no-argument
        // constructor left it null.
        if (activity == null) {
            activity = getActivity();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Attached before initView, which calls getPayPwdStatus on it.
        presenter = new PayPasswordPresenter(new AccountApi(ApiClient.getInstance().getApiService()));
        presenter.attachView(this);
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_validate_pay_pwd_scan);
        // Touches outside do not close the dialog; the back key can still cancel it, and that
        // cancel also passes through onDismiss.
        dialog.setCanceledOnTouchOutside(false);
        // Views are looked up in the dialog's content, so binding must follow setContentView.
        unbinder = ButterKnife.bind(this, dialog);

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.gravity = Gravity.CENTER_VERTICAL;
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;

            // A transparent window background means only the layout's own drawing shows around the
            // content.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(wl);
        }
        initView();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Any dismissal before a successful validation, including a close tap or a back-key
        // cancel, also finishes the host activity.
        if (!pwdValidated) {
            activity.finish();//未校验成功，退出扫码界面和关闭弹框
        }
    }

    /**
     * Analytics hooks report fragment visibility; onPause, onResume, onViewCreated and
     * setUserVisibleHint below follow the same pattern.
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
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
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
