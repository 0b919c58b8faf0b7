/*
 * Shows a centered, full-width success dialog whose message text comes from the "msg" argument
 * that newInstance stores. onCreateDialog builds the Dialog from the success layout, binds
 * tvResult and tvAgreeView through ButterKnife, styles the window, and only then calls setupViews,
 * so the views exist before they are filled. Tapping the agree view dismisses with state loss
 * allowed and reports the tap to Sensors Data. showDialog adds the fragment like show() but
 * commits even after the host has saved its state. The lifecycle overrides only forward to the
 * superclass and to the analytics helpers.
 */
package com.seldelin.psbc.mvp.ui.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.seldelin.psbc.R;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.reflect.Field;

public class CommonSuccessAlertFragment extends DialogFragment {

    /**
     * Set in onCreateDialog by ButterKnife.bind; its unbind clears both bound views and throws if
     * called a second time.
     */
    Unbinder unbinder;


    @BindView(R.id.tv_result)
    TextView tvResult;

    @BindView(R.id.agree_view)
    TextView tvAgreeView;

    /**
     * Runs after ButterKnife.bind, which is what makes both views non-null. The method needs the
     * arguments from newInstance because the bundle is dereferenced without a check. A missing
     * "msg" key only yields null text.
     */
    private void setupViews() {
        Bundle bundle = getArguments();
        String msg = bundle.getString("msg");
        tvResult.setText(msg);

        tvAgreeView.setOnClickListener(this::onAgreeClick);
    }

    /**
     * Dismisses first, then reports the tap. dismissAllowingStateLoss lets the close go through
     * even if the activity has already saved its state.
     */
    @SensorsDataInstrumented
    private void onAgreeClick(View view) {
        dismissAllowingStateLoss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Puts msg in the arguments Bundle so it survives fragment recreation; setupViews reads it
     * back under the same "msg" key.
     */
    public static CommonSuccessAlertFragment newInstance(String msg) {
        CommonSuccessAlertFragment fragment = new CommonSuccessAlertFragment();
        Bundle bundle = new Bundle();
        bundle.putString("msg", msg);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle saveInstanceState) {
        // The dialog is built directly with the BottomDialog theme. The content view must be set
        // before ButterKnife.bind, because bind looks the views up inside this dialog.
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_dialog_common_success);
        dialog.setCanceledOnTouchOutside(true);
        unbinder = ButterKnife.bind(this, dialog);

        // 设置dialog定位
        Window dialogWindow = dialog.getWindow();
        // getWindow may return null. In that case the layout changes are skipped, but the views
        // are still filled below.
        if (dialogWindow != null) {
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            // The window is centered vertically and stretched to full width, and its default
            // background is replaced by a transparent one.
            params.gravity = Gravity.CENTER_VERTICAL;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogWindow.setAttributes(params);
        }

        // Must follow bind, or tvResult and tvAgreeView would still be null.
        setupViews();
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
     * Each lifecycle override calls super first and then passes the event to FragmentTrackHelper
     * so Sensors Data can record page visibility.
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

    /**
     * 通过反射标记为已显示，并以允许状态丢失的方式提交
     */
    public void showDialog(FragmentManager fragmentManager, String tag) {
        // Sets the two private DialogFragment flags the way show() does (dismissed false,
        // shown-by-me true), so dismiss later treats this fragment as showing. Each lookup fails
        // on its own: a missing field or denied access is only printed, and the method still goes
        // on to commit.
        try {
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
        // No container id is given, so the fragment is added by tag only. commitAllowingStateLoss
        // does not throw when the host state is already saved, unlike commit, but the add may then
        // be lost if the activity is recreated.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
