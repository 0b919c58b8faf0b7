/*
 * Shows a prompt dialog whose OK button asks the hosting BindWelfareCardActivity to capture an
 * image with the camera and then closes the dialog. The static show helper adds a new instance to
 * that activity's fragment manager, and onAttach keeps a reference to the activity. onCreateDialog
 * builds the dialog, binds the button with ButterKnife and attaches its listener. A touch outside
 * closes the dialog without capturing.
 */
package com.seldelin.psbc.mvp.ui.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.ui.card.BindWelfareCardActivity;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class TakePhotoAlertFragment extends DialogFragment {

    @BindView(R.id.btn_ok)
    Button btnOk;
    BindWelfareCardActivity activity;
    Unbinder unbinder;

    public static TakePhotoAlertFragment newInstance() {
        return new TakePhotoAlertFragment();
    }

    public static void show(BindWelfareCardActivity bindWelfareCardActivity) {
        // The tag is the simple class name, so the fragment can be found again by that string in
        // the fragment manager.
        newInstance().show(bindWelfareCardActivity.getSupportFragmentManager(), TakePhotoAlertFragment.class.getSimpleName());
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        // FEATURE_NO_TITLE has to precede setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_take_photo_alert);
        dialog.setCanceledOnTouchOutside(true);
        // The bind must come after setContentView, where the button lives, and before
        // initListeners, which uses btnOk.
        this.unbinder = ButterKnife.bind(this, dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // The transparent background leaves drawing to the layout.
            attributes.gravity = Gravity.CENTER_VERTICAL;
            // The dialog spans the screen's width and keeps the window's existing height.
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(attributes);
        }
        initListeners();
        return dialog;
    }

    private void initListeners() {
        this.btnOk.setOnClickListener(view -> onOkClick(view));
    }

    @SensorsDataInstrumented
    private void onOkClick(View view) {
        // activity was set in onAttach, which runs before the dialog is built, so it is in place
        // by the time the button can be pressed.
        this.activity.captureImageWithCamera();
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This cast ties the dialog to BindWelfareCardActivity: attaching it to any other context
        // throws ClassCastException.
        this.activity = (BindWelfareCardActivity) context;
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        FragmentTrackHelper.onFragmentViewCreated(this, view, bundle);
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }
}
