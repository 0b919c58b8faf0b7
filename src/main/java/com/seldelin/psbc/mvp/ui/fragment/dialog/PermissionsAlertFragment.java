/*
 * Shows a bottom-aligned dialog with a title, body text and two choice buttons, filled from the
 * "title" and "content" arguments. onCreateDialog sets the content view, binds the views with
 * ButterKnife, makes the window full-width and transparent, and then calls initViews, which reads
 * the arguments into the bound text views; that order must stay because initViews needs bound
 * views. Clicks on the two buttons are reported to the analytics helper. Tapping outside the
 * dialog closes it.
 */
package com.seldelin.psbc.mvp.ui.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.seldelin.psbc.R;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class PermissionsAlertFragment extends DialogFragment {

    /**
     * These views are null until ButterKnife.bind runs in onCreateDialog.
     */
    @BindView(R.id.title_view)
    TextView titleView;
    @BindView(R.id.content_view)
    TextView contentView;
    @BindView(R.id.btn_layout)
    LinearLayout btnLayout;
    @BindView(R.id.agree_view)
    TextView tvAgree;
    @BindView(R.id.no_agree_view)
    TextView tvNoAgree;
    Unbinder unbinder;
    /**
     * Filled from the arguments in initViews.
     */
    String title, content;

    public interface OnConfirmListener {
    }

    public interface OnCancelListener {
    }

    /**
     * Requires arguments to be set, since getArguments() is used without a null check; a missing
     * key gives null, which a TextView shows as empty.
     */
    private void initViews() {
        title = getArguments().getString("title");
        content = getArguments().getString("content");
        titleView.setText(title);
        contentView.setText(content);
        tvAgree.setOnClickListener(this::onAgreeClick);
        tvNoAgree.setOnClickListener(this::onNoAgreeClick);
    }

    @SensorsDataInstrumented
    private void onAgreeClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onNoAgreeClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
    }

    public void setOnCancelListener(OnCancelListener onCancelListener) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_permi_dialog);
        // Unlike the centred pop-up, this sheet closes when the user taps outside it.
        dialog.setCanceledOnTouchOutside(true);
        // Must follow setContentView so the bound ids can be found in the dialog's content.
        unbinder = ButterKnife.bind(this, dialog);
        Window win = dialog.getWindow();
        // Window setup is skipped if the dialog has no window; the dialog then keeps its style
        // defaults.
        if (win != null) {
            WindowManager.LayoutParams params = win.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // A transparent background lets the layout's own shape and corners show.
            win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            win.setAttributes(params);
        }
        // Runs after binding because it writes into the bound text views.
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
     * This and the following overrides call the superclass first, then forward the event to the
     * analytics helper.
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
