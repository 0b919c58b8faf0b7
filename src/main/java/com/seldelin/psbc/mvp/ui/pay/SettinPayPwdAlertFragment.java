/*
 * Dialog that asks the user to set a payment password. newInstance stores whereFrom in the
 * arguments; onCreateDialog creates a PayPresenter attached to this view, builds the dialog, binds
 * the views and calls initViews, which reads whereFrom and wires both buttons. Close posts
 * SetPayPwd(false) on RxBus and dismisses, while the set button opens SetPayPwdActivity with
 * whereFrom passed on. dismissSafely posts the dismissal to the main looper and checks again that
 * the fragment is still added before dismissing.
 */
package com.seldelin.psbc.mvp.ui.pay;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.di.ApiClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.pay.AliOrder;
import com.seldelin.psbc.mvp.bean.pay.OrderInfoTemp;
import com.seldelin.psbc.mvp.bean.pay.SetPayPwd;
import com.seldelin.psbc.mvp.presenter.PayPresenter;
import com.seldelin.psbc.mvp.ui.setting.SetPayPwdActivity;
import com.seldelin.psbc.util.RxBus;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import contract.PayView;

import api.PayApi;

public class SettinPayPwdAlertFragment extends DialogFragment implements PayView {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.btn_setting)
    Button btnOK;
    Unbinder unbinder;
    /**
     * Comes from the constructor, or from onAttach when the no-argument constructor was used; used
     * as the Intent context and in dismissSafely.
     */
    FragmentActivity activity;
    int whereFrom;
    PayPresenter presenter;

    public SettinPayPwdAlertFragment(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Android recreates fragments through a public no-argument constructor; the activity field is
     * then filled in onAttach.
     */
    public SettinPayPwdAlertFragment() {
    }

    private void initViews() {
        Bundle extras = getArguments();
        // getArguments is null unless the fragment was created by newInstance or given arguments,
        // and getInt would then throw.
        whereFrom = extras.getInt("whereFrom");
        ivClose.setOnClickListener(this::onCloseClick);
        btnOK.setOnClickListener(this::onSetPwdClick);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {

        // Posted before dismissing so subscribers learn the password was not set.
        RxBus.getInstance().post(new SetPayPwd(false));
        this.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onSetPwdClick(View v) {
        // The set button does not dismiss; the dialog stays until close is pressed or dismissAlert
        // is called.
        Intent intent = new Intent(activity, SetPayPwdActivity.class);
        intent.putExtra("whereFrom", whereFrom);
        startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * whereFrom travels in the arguments so it survives recreation; the activity reference does
     * not and is recovered in onAttach.
     */
    public static SettinPayPwdAlertFragment newInstance(FragmentActivity activity, int whereFrom) {
        SettinPayPwdAlertFragment fragment = new SettinPayPwdAlertFragment(activity);
        Bundle args = new Bundle();
        args.putInt("whereFrom", whereFrom);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * This and the following PayView callbacks have empty bodies, so nothing the presenter reports
     * through this view has any effect.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading(String hint) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void onPayCompleted() {

    }

    @Override
    public void onPayResult(String resultPay) {

    }

    @Override
    public void onAliPayOrder(AliOrder aliOrder) {

    }

    @Override
    public void onOrderInfo(OrderInfoTemp orderInfo) {

    }

    @Override
    public void onAliOrder(AliOrder aliOrder) {

    }

    public void dismissAlert() {
        dismissSafely();
    }

    public void dismissSafely() {
        // Does nothing unless the fragment is attached to an activity and the activity's platform
        // FragmentManager is non-null.
        if (getActivity() != null) {
            if (activity.getFragmentManager() == null) {
                return;
            }
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // isAdded is checked again because the fragment may be removed before the
                    // posted task runs; dismissAllowingStateLoss does not throw if state was
                    // already saved.
                    if (isAdded()) dismissAllowingStateLoss();
                }
            });
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps an activity passed to the constructor and falls back to the host only when none
        // was given.
        if (activity == null) {
            activity = getActivity();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A new presenter is built and attached on every dialog creation, using PayApi over
        // ApiClient's service.
        presenter = new PayPresenter(new PayApi(ApiClient.getInstance().getApiService()));
        presenter.attachView(this);
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_setting_pay_pwd);
        dialog.setCanceledOnTouchOutside(false);//外面点击无效
        // Binding needs the content view set, and initViews below needs the bound fields, so this
        // order must hold.
        unbinder = ButterKnife.bind(this, dialog);

        Window window = dialog.getWindow();
        // Full width, vertically centered, with a transparent background so the layout's own shape
        // shows.
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(layoutParams);
        }
        initViews();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * This and the following lifecycle overrides call super and then report the same event to
     * FragmentTrackHelper.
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
