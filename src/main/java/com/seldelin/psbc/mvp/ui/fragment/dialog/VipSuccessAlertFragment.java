/*
 * Shows a dialog with a pulsing button over a light view that spins endlessly behind it.
 * onCreateDialog sets up the window and binds views, then setupContent loads the background image,
 * starts both animations and wires the click handlers. The button dismisses the dialog and posts
 * an OpenVIp event on RxBus for subscribers elsewhere; the close icon and the letter area only
 * dismiss. showDialog is an alternative to show that commits with state loss allowed, so it can
 * run after the host has saved its state.
 */
package com.seldelin.psbc.mvp.ui.fragment.dialog;

import android.animation.ObjectAnimator;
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
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.event.OpenVIp;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.UiUtils;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.reflect.Field;

public class VipSuccessAlertFragment extends DialogFragment {

    @BindView(R.id.vip_btn)
    ConstraintLayout vipLayout;
    @BindView(R.id.iv_cancel)
    ImageView ivClose;
    @BindView(R.id.view_light)
    View viewLight;

    @BindView(R.id.layout_letter_dialog)
    LinearLayout layoutLetterDialog;
    @BindView(R.id.iv_bg)
    ImageView ivBg;

    Unbinder unbinder;

    /**
     * Held so onDestroyView can cancel the infinite rotation.
     */
    private ObjectAnimator lightAnimator;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Full width and vertically centered; the height is left to the style and layout.
        final Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.diaglog_vip_success);
        dialog.setCanceledOnTouchOutside(true);
        // Binding must come before setupContent, which uses every bound view.
        unbinder = ButterKnife.bind(this, dialog);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.MyDialogAnimation);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER_VERTICAL;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(lp);

        setupContent();

        return dialog;
    }


    private void setupContent() {
        // Glide loads the image from a remote address, tied to the host activity's lifecycle.
        Glide.with(getActivity()).load("https://cdn.vip-app.example/static/images/vip/ic_opened.png").into(ivBg);
        ivClose.setOnClickListener(this::onCloseClick);

        // Scales from 1.0 to 1.1 around the view's centre (pivot at 0.5 of its own size) over 0.5
        // s, then reverses, so each in-and-out cycle takes 1 s and repeats forever.
        Animation scaleAnimation = new ScaleAnimation(1, 1.1f, 1, 1.1f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        vipLayout.startAnimation(scaleAnimation);

        // Sizes the light view as a square whose sides equal the screen width.
        ViewGroup.LayoutParams layoutParams = viewLight.getLayoutParams();
        layoutParams.width = UiUtils.getScreenWidth();
        layoutParams.height = UiUtils.getScreenWidth();
        viewLight.invalidate();

        // One full turn every 4 s; the linear interpolator keeps the speed constant and RESTART
        // makes 360 wrap to 0 without a visible seam.
        ObjectAnimator anim = ObjectAnimator.ofFloat(viewLight, View.ROTATION, 0, 360);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(ObjectAnimator.RESTART);
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(4000);
        anim.start();
        lightAnimator = anim;

        // Both handlers use dismissAllowingStateLoss, so a tap after the host has saved its state
        // does not throw.
        vipLayout.setOnClickListener(this::onVipClick);
        layoutLetterDialog.setOnClickListener(this::onLetterClick);
    }


    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        this.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Dismisses without a state check, then posts OpenVIp on RxBus for subscribers elsewhere, then
     * records the click.
     */
    @SensorsDataInstrumented
    private void onVipClick(View view) {
        dismissAllowingStateLoss();
        RxBus.getInstance().post(new OpenVIp());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onLetterClick(View view) {
        dismissAllowingStateLoss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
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
     * Stops the spinning light before the views go away and drops the reference, so a later call
     * skips the cancel.
     */
    @Override
    public void onDestroyView() {
        if (lightAnimator != null) {
            lightAnimator.cancel();
            lightAnimator = null;
        }
        super.onDestroyView();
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

    /**
     * Does the same work as DialogFragment.show: it sets the private flags to "not dismissed" and
     * "shown by me" through reflection, then adds the fragment under tag. commitAllowingStateLoss
     * replaces commit so the call does not throw after onSaveInstanceState, at the cost that the
     * add may be lost if the host is later restored.
     */
    public void showDialog(FragmentManager fm, String tag) {
        // If a field is absent from the fragment library in use, the error is only printed and the
        // transaction still runs.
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
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();

    }

}
