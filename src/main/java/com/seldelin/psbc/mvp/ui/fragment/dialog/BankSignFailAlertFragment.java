/*
 * newInstance stores the reason text in the arguments under "content". onCreateDialog builds a
 * titleless dialog with the fail layout, binds its views, sizes the window and fills in the text.
 * It replaces the parent's onCreateDialog entirely but reuses the inherited unbinder, tvAgreeView
 * and dismissCallback.
 */
package com.seldelin.psbc.mvp.ui.fragment.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seldelin.psbc.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * Dialog that shows why bank signing failed: the success dialog with the fail layout and the
 * reason text, and without the user info request. Its agree button runs the optional callback and
 * then dismisses.
 */
public class BankSignFailAlertFragment extends BankSignSuccessAlertFragment {

    /**
     * Bound from fragment_sign_alert_fail, so that layout must contain tv_content.
     */
    @BindView(R.id.tv_content)
    TextView tvContent;

    public static BankSignFailAlertFragment newInstance(String content) {
        BankSignFailAlertFragment fragment = new BankSignFailAlertFragment();
        Bundle args = new Bundle();
        // onCreateDialog reads this argument, so the fragment must be created through newInstance;
        // otherwise getArguments() returns null there.
        args.putString("content", content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_sign_alert_fail);
        dialog.setCanceledOnTouchOutside(true);
        // Must come after setContentView, because Butter Knife looks the views up in the dialog's
        // content; the result goes into the inherited unbinder field.
        unbinder = ButterKnife.bind(this, dialog);
        Window window = dialog.getWindow();
        // getWindow can return null, and in that case the size and background changes are skipped.
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER_VERTICAL;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The transparent drawable replaces the window's default background behind the layout.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The edited params take effect on the window only once they are set back here.
            window.setAttributes(params);
        }
        tvContent.setText(getArguments().getString("content"));
        tvAgreeView.setOnClickListener(view -> {
            // The callback is optional, so a dialog without one just dismisses.
            if (dismissCallback != null) {
                dismissCallback.onAction();
            }
            // Dismissing this way does not throw if the host's state is already saved.
            dismissAllowingStateLoss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        return dialog;
    }
}
