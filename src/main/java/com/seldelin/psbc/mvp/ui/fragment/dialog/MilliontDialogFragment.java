/*
 * Shows a dimmed, centered dialog with two buttons: one opens ContainHomeActivity with the string
 * extra "id", and either one closes the dialog. onCreateDialog builds the window, lets ButterKnife
 * fill the button fields through MilliontDialogFragment_ViewBinding, and only then attaches the
 * click listeners. The lifecycle overrides forward events to FragmentTrackHelper.
 */
package com.seldelin.psbc.mvp.ui.fragment.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.ui.contain.ContainHomeActivity;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class MilliontDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Filled by ButterKnife.bind in onCreateDialog and null until then.
     */
    @BindView(R.id.iv_million_button)
    Button millionButton;
    @BindView(R.id.iv_close_btn)
    Button closeButton;

    /**
     * Holds the binder returned by ButterKnife.bind; its unbind sets both button fields back to
     * null.
     */
    Unbinder unbinder;


    private DatePickerDialog.OnDateSetListener dateSetListener;


    /**
     * Must follow ButterKnife.bind, because both buttons are null before binding.
     */
    private void bindListeners() {
        millionButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the million button starts an activity; the close button goes straight to the shared
        // dismiss, which runs for every click.
        if (v.getId() == R.id.iv_million_button) {
            Intent i = new Intent(getActivity(), ContainHomeActivity.class);
            // The extra is a String, so the receiving activity reads it as a string, not as an
            // int.
            i.putExtra("id", "762");
            startActivity(i);

        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // DialogStyleCover and FEATURE_NO_TITLE are applied before setContentView, as the window
        // requires.
        Dialog dialog = new Dialog(getActivity(), R.style.DialogStyleCover);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_million_dialog);
        dialog.setCanceledOnTouchOutside(true);

        // Binding against the dialog works because it already holds fragment_million_dialog as its
        // content.
        unbinder = ButterKnife.bind(this, dialog);

        Window dialogWindow = dialog.getWindow();
        // The transparent background and 0.7 dim behind leave only the layout visible over a
        // darkened screen; the window is vertically centered and only as wide as its content.
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.dimAmount = 0.7f;
        lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.gravity = Gravity.CENTER_VERTICAL;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        bindListeners();
        return dialog;
    }



    public void setListener(DatePickerDialog.OnDateSetListener listener) {
        dateSetListener = listener;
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
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * From here on, each lifecycle override calls the framework first and then forwards the event
     * to FragmentTrackHelper.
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
