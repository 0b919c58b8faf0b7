/*
 * Shows a centred, dimmed dialog whose text comes from the "content" argument, with a cancel image
 * and a red-packet image. The fragment is itself the click listener for the text and both images,
 * so a tap on any of them dismisses the dialog and records the click. onCreateDialog sets the
 * content view, binds views with ButterKnife, styles the window and then calls initViews.
 * onDestroyView releases the bindings once and clears the handle.
 */
package com.seldelin.psbc.mvp.ui.fragment.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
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

public class RedPacketDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Set in onCreateDialog; nulled after unbinding so a repeated onDestroyView skips it.
     */
    Unbinder unbinder;
    @BindView(R.id.iv_cancel_btn)
    ImageView tvCacncel;
    @BindView(R.id.mount_redpack)
    TextView tvContent;
    @BindView(R.id.btn_redpack)
    ImageView tvRedPack;



    private DatePickerDialog.OnDateSetListener listener;

    private String content;

    /**
     * Without arguments it returns before setting listeners, so the three views ignore taps and
     * only an outside tap closes the dialog.
     */
    private void initViews() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        content = bundle.getString("content");
        tvContent.setText(content);
        tvContent.setOnClickListener(this);
        tvCacncel.setOnClickListener(this);
        tvRedPack.setOnClickListener(this);
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setListener(DatePickerDialog.OnDateSetListener listener) {
        this.listener = listener;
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
        // DialogStyleCover differs from the bottom style used by the other dialogs here.
        final Dialog dialog = new Dialog(getActivity(), R.style.DialogStyleCover);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_redpacket_dialog);
        dialog.setCanceledOnTouchOutside(true);
        unbinder = ButterKnife.bind(this, dialog);
        Window win = dialog.getWindow();
        // A transparent background leaves only the layout's own artwork visible.
        win.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = win.getAttributes();
        // With FLAG_DIM_BEHIND set, a dim amount of 0.7 darkens the screen behind to 70%; without
        // the flag the amount has no effect.
        params.dimAmount = 0.7f;
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.gravity = Gravity.CENTER_VERTICAL;
        // WRAP_CONTENT width lets the layout set the size, and centre gravity places it
        // mid-screen.
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        win.setAttributes(params);
        // Must follow binding, because it writes to the bound views and sets their listeners.
        initViews();

        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here drops the view references when the view goes away.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * This and the following overrides forward lifecycle and visibility changes to the analytics
     * helper after the superclass call.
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
