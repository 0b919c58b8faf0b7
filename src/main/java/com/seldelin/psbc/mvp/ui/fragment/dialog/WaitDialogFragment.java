/*
 * Shows a small waiting dialog with a message and a Lottie animation. newInstance keeps one static
 * instance: while it is visible it is returned unchanged, ignoring the new message; otherwise a
 * new fragment replaces it. onCreateDialog applies the setDimmed choice to the window and binds
 * the views, then showContent fills the text from the arguments and starts the animation.
 * onDestroyView unbinds and clears the static instance so the next call builds a new dialog.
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
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.seldelin.psbc.R;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class WaitDialogFragment extends DialogFragment {

    @BindView(R.id.tv_wait_message)
    TextView tvContent;

    @BindView(R.id.lottie_animation)
    LottieAnimationView lottieAnimationView;

    Unbinder unbinder;
    private String content;

    private DatePickerDialog.OnDateSetListener listener;
    /**
     * Shared across calls so that a visible dialog is reused rather than stacked; cleared in
     * onDestroyView.
     */
    private static WaitDialogFragment instance;

    /**
     * Read only in onCreateDialog, so setDimmed affects the window only when called before the
     * dialog is created.
     */
    boolean dimmed = false;

    private void showContent() {
        Bundle arguments = getArguments();
        // Without arguments the message keeps the layout's text and the animation does not start.
        if (arguments == null) {
            return;
        }

        content = arguments.getString("content");

        tvContent.setText(content);
        if (lottieAnimationView != null) {
            lottieAnimationView.playAnimation();
        }
    }

    public static WaitDialogFragment newInstance(String content) {
        if (instance != null && instance.isVisible()) {
            return instance;
        }

        Bundle args = new Bundle();
        args.putString("content", content);
        WaitDialogFragment fragment = new WaitDialogFragment();
        fragment.setArguments(args);
        instance = fragment;
        return instance;
    }

    public void setDimmed(boolean dimmed) {
        this.dimmed = dimmed;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final Dialog dialog = new Dialog(getActivity(), R.style.DialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.wait_dialog);
        dialog.setCanceledOnTouchOutside(true);
        unbinder = ButterKnife.bind(this, dialog);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dim flag is always set; only its strength changes, 0.2 when dimmed and 0 for a fully
        // clear backdrop.
        if (dimmed) {
            lp.dimAmount = 0.2f;
        } else {
            lp.dimAmount = 0.0f;
        }
        lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.gravity = Gravity.CENTER_VERTICAL;
        // Moves the dialog up by 30 dp converted to pixels; at a density of 3.0 that gives -90 px.
        lp.y = -(int) (30 * getResources().getDisplayMetrics().density);
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        showContent();

        return dialog;
    }

    public void setListener(DatePickerDialog.OnDateSetListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }


    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        instance = null;
        super.onDestroyView();

        if (lottieAnimationView != null) {
            lottieAnimationView.cancelAnimation();
        }
    }

    /**
     * Each lifecycle override from here on calls the superclass first and then reports the event
     * to the analytics fragment tracker.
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
