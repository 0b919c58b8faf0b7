/*
 * Shows a centered dialog where the user enters a six-digit payment password, then pays the order
 * and may also update the password-free switch. show() calls newInstance, which puts the pay
 * parameters in the arguments. onCreateDialog then creates both presenters, asks for the password
 * status, builds and binds the dialog and calls initView. Each text change goes to
 * onPasswordChanged, and six characters trigger submitPassword, which sends the payment and,
 * depending on paySwitchOn and the checkbox, a switch update. Loading, errors and the final pay
 * result go to the hosting OrderPayActivity. The RxBus ClearText subscription clears the field for
 * another try, and both subscriptions end in onDestroyView.
 */
package com.seldelin.psbc.mvp.ui.pay.normalpay;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import com.seldelin.psbc.util.ActivityNavigator;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.widget.AmountUnitView;
import com.lwjfork.code.CodeEditText;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import com.jakewharton.rxbinding3.widget.RxTextView;

import app.di.ApiClient;
import app.di.ApiService;

import contract.PayView;
import contract.PayPwdView;

import api.PayApi;
import api.AccountApi;

public class InputPayPwdAlertFragment extends DialogFragment implements PayView, PayPwdView {
    /**
     * Read from the "payParam" argument in initView. submitPassword writes the entered password
     * into this same object before each payment request.
     */
    private NewQuestCommonPayParam payParam;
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
    @BindView(R.id.tv_flag)
    TextView tvTitle;
    @BindView(R.id.tv_no_pwd_protocol)
    TextView tvNoPwdProtocol;
    @BindView(R.id.cbx_agree)
    CheckBox cbxAgree;
    @BindView(R.id.ll_agree)
    LinearLayout llAgree;
    Unbinder unbinder;
    PayPresenter payPresenter;
    PayPasswordPresenter payPasswordPresenter;
    /**
     * Starts false and is set only by onPayPwdStatus. While false, every submission also sends a
     * switch update based on cbxAgree.
     */
    boolean paySwitchOn = false;
    /**
     * Set by the one-argument constructor or, after recreation, by onAttach. Loading, errors and
     * pay results are all forwarded to it.
     */
    OrderPayActivity orderPayActivity;
    private int passwordLength;
    /**
     * Holds the text-change and ClearText subscriptions so onDestroyView can end both together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Empty constructor that the fragment manager uses when it recreates the dialog;
     * orderPayActivity then comes only from onAttach.
     */
    public InputPayPwdAlertFragment() {
    }

    public InputPayPwdAlertFragment(OrderPayActivity orderPayActivity) {
        this.orderPayActivity = orderPayActivity;
    }

    /**
     * Must run after ButterKnife.bind, because every view field used here is still null until
     * then.
     */
    private void initView() {
        Bundle args = getArguments();
        payParam = (NewQuestCommonPayParam) args.getSerializable("payParam");
        // App.payAmount is divided by 100 as a float before formatting, so a stored 1234 is passed
        // on as 12.34.
        tvAmount.setAmountAndUnit(MiscUtils.formatMoney(App.payAmount/100f), UserDataUtils.getUnitName());
        btnForgetPwd.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        btnForgetPwd.getPaint().setAntiAlias(true);//抗锯齿
        // RxTextView.textChanges also emits the current text as soon as it is subscribed. The
        // first call to onPasswordChanged therefore sees an empty field, with length 0.
        disposables.add(RxTextView.textChanges(passwordView).subscribe(sequence -> onPasswordChanged(sequence)));
        tvNoPwdProtocol.setOnClickListener(v->onProtocolClick(v));
        passwordView.requestFocus();
        ActivityNavigator.showSoftInputDelayed(getActivity());
        ivClose.setOnClickListener(v ->onCloseClick(v) );
        btnForgetPwd.setOnClickListener(v ->onForgetPasswordClick(v) );
        // Bus events are moved to the main thread because the handler changes the password view.
        disposables.add(RxBus.getInstance().observeType(ClearText.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> onClearTextEvent(o)));
    }

    /**
     * Only a length of exactly 6 submits. Clearing the field or deleting one digit and typing it
     * again submits a second time with the new text.
     */
    private  void  onPasswordChanged(CharSequence sequence)throws Exception{
        passwordLength = sequence.length();
        // the password is submitted as soon as all six digits are entered
        if (passwordLength == 6) {
            submitPassword(sequence.toString());
        }
    }

    @SensorsDataInstrumented
    private void onProtocolClick(View v) {
        ActivityNavigator.startUrlActivity(getActivity(), WebActivity.class,
                "https://cdn.example/html/20250523/7d8dd93d7d71dafbd102a86465f24e99.html ");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onForgetPasswordClick(View v) {
        ActivityNavigator.startActivity(getActivity(), ValidateVerifyCodePayPwdActivity.class);
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Setting the text to "" sends a length-0 change through onPasswordChanged, which resets
     * passwordLength without submitting, and focus returns so the user can type again.
     */
    private  void onClearTextEvent(ClearText o)throws Exception{
        passwordView.requestFocus();
        passwordView.setText("");
        ActivityNavigator.showSoftInputDelayed(orderPayActivity);
    }

    /**
     * payParam is stored under "payParam", the key initView reads, and the activity is handed to
     * the constructor for direct use.
     */
    public static InputPayPwdAlertFragment newInstance(OrderPayActivity orderPayActivity, NewQuestCommonPayParam payParam, int payType) {
        InputPayPwdAlertFragment f = new InputPayPwdAlertFragment(orderPayActivity);
        Bundle args = new Bundle();
        args.putSerializable("payParam", payParam);
        args.putInt("payType", payType);
        f.setArguments(args);
        return f;
    }

    /**
     * The keyboard is hidden and loading shown before the request goes out. The password must be
     * set on payParam before paymentOrder is called, because that call sends this same object. The
     * switch update is sent right after and does not wait for the payment result: "1" with the
     * password when cbxAgree is checked, otherwise "0" with empty strings.
     */
    private void submitPassword(String s) {
        ActivityNavigator.hideSoftInputView(getActivity(), passwordView);
        showLoading("正在支付");
        payParam.setPayPassword(s);
        payPresenter.paymentOrder(0,payParam);
        if (!paySwitchOn) {
            if(cbxAgree.isChecked()){
                payPasswordPresenter.updateSwitch(0,"1",s,"");
            }else{
                payPasswordPresenter.updateSwitch(0,"0","","");
            }
        }
    }

    /**
     * The class's canonical name is used as the fragment tag.
     */
    public static void show(OrderPayActivity activity, NewQuestCommonPayParam payParam, int payType) {
        InputPayPwdAlertFragment fragment = InputPayPwdAlertFragment.newInstance(activity, payParam, payType);
        fragment.show(activity.getSupportFragmentManager(), InputPayPwdAlertFragment.class.getCanonicalName());
    }

    @Override
    public void hideLoading() {
        orderPayActivity.hideLoading();
    }

    /**
     * These callbacks are empty because this dialog acts only on pay success or failure and on
     * password status.
     */
    @Override
    public void onSwitchUpdated(){}
    @Override
    public void onOrderInfo(OrderInfoTemp orderInfoTemp){}

    @Override
    public void onPayCancelled(){}

    @Override
    public void onPayTimeout(){}

    /**
     * With paySwitch 1, paySwitchOn becomes true and the agree row is hidden. With paySwitch 0, a
     * paySwitchState of 2 sets it false and shows the row, and any other state sets it true and
     * hides the row. Any other paySwitch value leaves both unchanged.
     */
    @Override
    public void onPayPwdStatus(PayPwdStatus payPwdStatus){
        if (payPwdStatus.getPaySwitch() == 1) {
            paySwitchOn = true;
            llAgree.setVisibility(View.GONE);
        }else if (payPwdStatus.getPaySwitch() == 0) {
            if(payPwdStatus.getPaySwitchState() ==2){
                paySwitchOn = false;
                llAgree.setVisibility(View.VISIBLE);
            }else{
                paySwitchOn = true;
                llAgree.setVisibility(View.GONE);
            }
        }
    }
    @Override
    public void onPayPending(){}
    @Override
    public void showLoading(String msg) {
        orderPayActivity.showLoading(msg);
    }

    @Override
    public void onAliOrder(AliOrder order){}
    @Override
    public void onAliOrderResult(AliOrder order){}
    @Override
    public void showError(String msg) {
        orderPayActivity.showError(msg);
    }

    /**
     * Picks up the host when the dialog was rebuilt through the empty constructor; any other host
     * leaves the field as it was.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OrderPayActivity) {
            orderPayActivity = (OrderPayActivity) context;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    /**
     * New presenters are created and attached every time the dialog is built. The password status
     * is requested first, and its answer arrives through onPayPwdStatus, which changes llAgree.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        payPresenter = new PayPresenter(new PayApi(ApiClient.getInstance().getRetrofit().create(ApiService.class)));
        payPresenter.attachView(this);
        payPasswordPresenter = new PayPasswordPresenter(new AccountApi(ApiClient.getInstance().getRetrofit().create(ApiService.class)));
        payPasswordPresenter.attachView(this);
        payPasswordPresenter.getPayPwdStatus();
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // 必须在setContentView前调用
        dialog.setContentView(R.layout.dialog_validate_pay_pwd);
        // Touching outside does not close the dialog; the close button does, and so does the back
        // key through onCancel.
        dialog.setCanceledOnTouchOutside(false);
        // Binds the fields from the dialog's content, so this must come after setContentView and
        // before initView.
        unbinder = ButterKnife.bind(this, dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER_VERTICAL;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // A transparent window background, together with full width and vertical centering,
            // leaves only the layout's own background visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(lp);
        }
        initView();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        // clear() ends both subscriptions but keeps the container usable if the view is built
        // again.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * This override and the four lifecycle overrides after it call super first and then pass the
     * same event to the analytics tracking helper.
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

    /**
     * Hides the loader and keyboard and closes the dialog before telling the activity the payment
     * succeeded, with an empty message.
     */
    @Override
    public void onPaySuccess() {
        hideLoading();
        ActivityNavigator.hideSoftInputView(getActivity(), passwordView);
        dismiss();
        orderPayActivity.onPayFinished(true, "");
    }

    /**
     * Passes the presenter's error message on to the activity as a failed result after closing the
     * dialog.
     */
    @Override
    public void onPayFailed(String errMsg) {
        hideLoading();
        dismiss();
        orderPayActivity.onPayFinished(false, errMsg);
    }

    @Override
    public void onPwdVerified() {}
}
