/*
 * Shows a bottom-style dialog where the user types a six-digit payment password to pay an order,
 * and can opt in to small password-free payments. onCreateDialog builds two presenters, binds the
 * views and calls initViews, which reads the pay parameters from the arguments and requests the
 * password-free status. When the sixth digit is typed, submitPassword sends the payment, choosing
 * the presenter call by payType, and may update the password-free switch. The presenters call back
 * through the ConfirmPayView and PayPwdView methods. Loading, toasts and the final result are
 * passed on to the host NewOrderPayActivity. A ClearText event from RxBus resets the input.
 */
package com.seldelin.psbc.mvp.ui.pay.newpay;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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

import app.di.ApiClient;

import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.PayPwdStatus;
import com.seldelin.psbc.mvp.bean.event.ClearText;
import com.seldelin.psbc.mvp.bean.pay.newpay.NewOrderInfo;
import com.seldelin.psbc.mvp.bean.pay.newpay.NewPayInfo;
import com.seldelin.psbc.mvp.bean.pay.newpay.NewQuestCommonPayParam;
import com.seldelin.psbc.mvp.presenter.NewPayPresenter;
import com.seldelin.psbc.mvp.presenter.PayPasswordPresenter;
import com.seldelin.psbc.mvp.ui.setting.ValidateVerifyCodePayPwdActivity;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.widget.AmountUnitView;
import com.lwjfork.code.CodeEditText;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import contract.ConfirmPayView;
import contract.PayPwdView;

import api.PaymentApi;
import api.AccountApi;

import com.jakewharton.rxbinding3.widget.RxTextView;

public class NewInputPayPwdAlertFragment extends DialogFragment implements ConfirmPayView,PayPwdView {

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
    @BindView(R.id.tv_no_pwd_protocol)
    TextView tvNoPwdProtocol;
    @BindView(R.id.cbx_agree)
    CheckBox cbxAgree;
    @BindView(R.id.ll_agree)
    LinearLayout llAgree;

    NewPayPresenter payPresenter;
    PayPasswordPresenter pwdPresenter;

    /**
     * Starts false, so submitPassword sends a switch update unless onPwdStatusLoaded has reported
     * the feature as already on or not offered.
     */
    boolean paySwitchOn = false;//小额支付免密支付


    Unbinder unbinder;
    /**
     * Held so onDestroyView can end the ClearText subscription together with the view.
     */
    private Disposable clearTextDisposable;
    private NewQuestCommonPayParam payParam;
    /**
     * Written by the text-change listener and checked there against 6.
     */
    private int passwordLength;
    private int payType;

    NewOrderPayActivity activity;

    /**
     * The activity is kept so that loading, toasts and the final result can be sent to it. This
     * is also set in onAttach when the system re-creates the fragment.
     */
    public NewInputPayPwdAlertFragment(NewOrderPayActivity activity) {
        this.activity = activity;
    }

    public NewInputPayPwdAlertFragment() {
    }

    /**
     * Must run after ButterKnife.bind and after pwdPresenter exists, because it uses bound views
     * and ends by calling the presenter.
     */
    private void initViews() {
        payParam = (NewQuestCommonPayParam) getArguments().getSerializable("payParam");
        payType = getArguments().getInt("payType");
        // App.payAmount is divided by 100 before formatting, so a stored 1999 reaches formatMoney
        // as 19.99f.
        tvAmount.setAmount(MiscUtils.formatMoney(App.payAmount / 100.0f), UserDataUtils.getSessionId());
        btnForgetPwd.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        btnForgetPwd.getPaint().setAntiAlias(true);

        // The listener fires on every edit. A payment is sent each time the length becomes exactly
        // 6, so deleting one digit and typing it again sends another payment.
        RxTextView.textChanges(passwordView).subscribe(sequence -> {
            passwordLength = sequence.length();
            if (passwordLength == 6) {
                submitPassword(sequence.toString());
            }
        });

        passwordView.requestFocus();
        UiUtils.showSoftInputDelayed(getActivity());

        tvNoPwdProtocol.setOnClickListener(v -> {
            UiUtils.startUrlActivity(getActivity(), WebActivity.class, "https://cdn.example/html/20250523/7d8dd93d7d71dafbd102a86465f24e99.html ");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        ivClose.setOnClickListener(v -> {
            this.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        btnForgetPwd.setOnClickListener(v -> {
            UiUtils.startActivity(getActivity(), ValidateVerifyCodePayPwdActivity.class);
            this.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Any ClearText event posted on RxBus empties the field and reopens the keyboard on the
        // main thread. This lets another screen reset the input without a reference to this
        // dialog.
        clearTextDisposable = RxBus.getInstance().observeType(ClearText.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(clearText -> {
                    passwordView.requestFocus();
                    passwordView.setText("");
                    UiUtils.showSoftInputDelayed(activity);
                });

        // The answer comes back asynchronously in onPwdStatusLoaded, which sets paySwitchOn and
        // shows or hides the agreement row.
        pwdPresenter.getPayPwdStatus();

    }

    /**
     * payParam and payType travel in the arguments Bundle, so the fragment can read them again
     * after re-creation; the activity is passed directly instead.
     */
    public static NewInputPayPwdAlertFragment newInstance(NewOrderPayActivity activity, NewQuestCommonPayParam param, int payType) {
        NewInputPayPwdAlertFragment fragment = new NewInputPayPwdAlertFragment(activity);
        Bundle args = new Bundle();
        args.putSerializable("payParam", param);
        args.putInt("payType", payType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Hides the keyboard and shows loading before any network call, so the user cannot type more
     * digits while the request runs.
     */
    private void submitPassword(String password) {
        UiUtils.hideSoftInputView(getActivity(), passwordView);
        showLoading("正在支付");

        // Writes the password into the shared payParam object, so the same object carries it to
        // either payment call below.
        payParam.setPayPassword(password);

        // pay type 8 is paid through WeChat
        if (payType == 8) {
            payPresenter.paymentOrderWechat(payParam);
        } else {
            payPresenter.paymentOrder(payParam);
        }

        // The switch is updated only while password-free payment is off. If the box is checked,
        // the switch is set to "1" with the password; otherwise it is set to "0" with empty
        // strings.
        if (!paySwitchOn) {
            if (cbxAgree.isChecked()) {
                pwdPresenter.updateSwitch(0, "1", password, "");
            } else {
                pwdPresenter.updateSwitch(0, "0", "", "");
            }
        }

    }


    public static void show(NewOrderPayActivity activity, NewQuestCommonPayParam payParam, int payType) {
        NewInputPayPwdAlertFragment fragment = newInstance(activity, payParam, payType);
        // Uses the canonical class name as the fragment tag, so the manager can find the dialog by
        // that name.
        fragment.show(activity.getSupportFragmentManager(), NewInputPayPwdAlertFragment.class.getCanonicalName());
    }

    @Override
    public void onPayPrepared() {

    }

    @Override
    public void onPwdStatusLoaded(PayPwdStatus payPwdStatus) {
        int paySwitch = payPwdStatus.getPaySwitch();
        if (paySwitch == 1) {
            paySwitchOn = true;
            llAgree.setVisibility(View.GONE);
        } else if (paySwitch == 0) {
            int paySwitchState = payPwdStatus.getPaySwitchState();
            if (paySwitchState == 2) {
                paySwitchOn = false;
                llAgree.setVisibility(View.VISIBLE);
            } else {
                paySwitchOn = true;
                llAgree.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public void onPayStart() {

    }

    @Override
    public void onPayInfoLoaded(NewPayInfo newPayInfo) {

    }

    @Override
    public void onPaySuccess() {
        hideLoading();
        UiUtils.hideSoftInputView(getActivity(), passwordView);
        this.dismiss();
        activity.showPayResult(true,"");
    }

    @Override
    public void onPayFailed(String errorCode) {
        hideLoading();
        this.dismiss();
        activity.showPayResult(false,errorCode);
    }

    @Override
    public void onPayCancelled() {

    }

    @Override
    public void onPayProcessing() {

    }

    @Override
    public void onOrderCreated(NewOrderInfo newOrderInfo) {

    }

    @Override
    public void showLoading(String msg) {
        activity.showLoading(msg);
    }

    @Override
    public void hideLoading() {
        activity.hideLoading();
    }

    @Override
    public void showToast(String s) {
        activity.showToast(s);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof NewOrderPayActivity) {
            activity = (NewOrderPayActivity) context;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        payPresenter = new NewPayPresenter(new PaymentApi(ApiClient.getInstance().getService()));
        payPresenter.attachView(this);

        pwdPresenter = new PayPasswordPresenter(new AccountApi(ApiClient.getInstance().getService()));
        pwdPresenter.attachView(this);

        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_validate_pay_pwd);
        // Tapping outside does not close the dialog; only the close icon, the forgot-password link
        // or a payment result dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        // Binds against the dialog rather than a fragment view, so the views come from the content
        // set just above.
        unbinder = ButterKnife.bind(this, dialog);


        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.MyDialogAnimation);
        // Stretches the window to full width, centres it vertically and sets a transparent
        // background, so only the layout's own shape shows.
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER_VERTICAL;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setBackgroundDrawable(new ColorDrawable(0x0));
        window.setAttributes(wlp);


        initViews();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        if (clearTextDisposable != null) {
            clearTextDisposable.dispose();
            clearTextDisposable = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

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
