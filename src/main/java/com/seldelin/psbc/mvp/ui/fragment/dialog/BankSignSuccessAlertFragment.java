/*
 * Dialog fragment that shows the sign-success layout as a centred, full-width dialog on a
 * transparent window. onCreateDialog builds the dialog, binds its views, sizes the window, and
 * then calls setupListeners. setupListeners wires the agree button and starts a user-info request.
 * Tapping agree runs the optional dismiss callback and then dismisses the dialog. showSafely sets
 * two private DialogFragment flags by reflection, then adds the fragment with a
 * state-loss-tolerant commit. The lifecycle overrides report events to the Sensors Data tracker.
 */
package com.seldelin.psbc.mvp.ui.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.di.ApiClient;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.presenter.UserInfoPresenter;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.reflect.Field;

import api.AccountInfoApi;

public class BankSignSuccessAlertFragment extends DialogFragment {

    Unbinder unbinder;
    /**
     * Optional; set through setDismissCallback before the user taps agree.
     */
    OnDismissCallback dismissCallback;

    public interface OnDismissCallback {
        void onAction();
    }

    @BindView(R.id.agree_view)
    TextView tvAgreeView;

    private void setupListeners() {
        // Requires tvAgreeView to be bound already, which is why onCreateDialog binds the views
        // before calling this method.
        tvAgreeView.setOnClickListener(this::onDismissClicked);
        // A new API wrapper and presenter are built each time the dialog is created. The presenter
        // is not stored here and has no view attached.
        AccountInfoApi accountInfoApi = new AccountInfoApi(ApiClient.getInstance().getApi());
        new UserInfoPresenter(accountInfoApi).netUserInfo();
    }

    @SensorsDataInstrumented
    private void onDismissClicked(View view) {
        // The callback runs before the dismissal, so its work happens while the dialog is still
        // attached.
        if (dismissCallback != null) {
            dismissCallback.onAction();
        }
        // The state-loss variant does not throw when the host has already saved its state.
        dismissAllowingStateLoss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static BankSignSuccessAlertFragment newInstance() {
        BankSignSuccessAlertFragment fragment = new BankSignSuccessAlertFragment();
        // The bundle is empty; nothing is passed in.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        //去掉默认的标题
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置内容布局
        dialog.setContentView(R.layout.fragment_sign_alert_success);
        //设置点击外面的边界取消
        dialog.setCanceledOnTouchOutside(true);

        // The views live in the dialog's content view, not one returned from onCreateView, so
        // binding targets the dialog. The Unbinder is kept for onDestroyView.
        unbinder =  ButterKnife.bind(this, dialog);

        Window window = dialog.getWindow();
        if (window != null) {
            // getAttributes returns the window's parameters. The edits below take effect only
            // through the setAttributes call that follows.
            WindowManager.LayoutParams params = window.getAttributes();
            //设置显示位置
            params.gravity = Gravity.CENTER_VERTICAL;
            //设置宽度铺满
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;

            // A transparent background lets the layout's own shape show, with no default window
            // frame around it.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(params);
        }
        // This must follow the bind and window setup, because setupListeners reads tvAgreeView.
        setupListeners();
        return dialog;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the unbinder after use makes a repeated onDestroyView skip unbind, which would
        // otherwise throw on a second call.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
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


    public void setDismissCallback(OnDismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    public void showSafely(FragmentManager fragmentManager, String tag) {
        try {
            // Sets mDismissed to false and, below, mShownByMe to true, the same flags
            // DialogFragment.show sets, so dismissal code treats the dialog as shown. If a field
            // is missing or inaccessible, the stack trace is printed and showing continues.
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        try {
            Field shown = DialogFragment.class.getDeclaredField("mShownByMe");
            shown.setAccessible(true);
            shown.set(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(this, tag);
        // Unlike plain commit, commitAllowingStateLoss does not throw after the host has saved its
        // state, but the add may be lost if that state is restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
