/*
 * Shows a full-screen transparent dialog that reveals an amount: the content fades in, a counter
 * runs from 0.00 up to the amount, and an image wobbles on a loop. newInstance stores the amount
 * both in a field and in the arguments bundle, and onCreateDialog reads it back from the bundle
 * when the field is empty. Views are bound in onCreateDialog before startAnimations runs, so the
 * animations always find their views. Tapping the button or the flake view dismisses the dialog,
 * and onDismiss stops the endless wobble.
 */
package com.seldelin.psbc.mvp.ui.fragment.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.seldelin.psbc.R;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.widget.fallview.flake.FlakeView;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class VipRpAlertFragment extends DialogFragment {

    /**
     * Rewritten on every frame of the count-up animation with the formatted current value.
     */
    @BindView(R.id.mount_redpack)
    TextView tvContent;
    @BindView(R.id.iv_cancel_btn)
    ImageView tvCacncel;
    @BindView(R.id.btn_redpack)
    Button tvRedPack;
    @BindView(R.id.iv_redpack)
    ImageView ivRedPack;
    @BindView(R.id.flake_view)
    FlakeView flakeView;
    @BindView(R.id.rl_content)
    RelativeLayout relativeLayout;
    /**
     * Decimal string that Float.parseFloat reads when the counter starts, so it must be a plain
     * number such as "12.50".
     */
    String amount;
    /**
     * Kept so onDismiss can cancel the infinitely repeating rotation, which never ends by itself.
     */
    ObjectAnimator wobbleAnimator;

    Unbinder unbinder;

    /**
     * Sets the field for immediate use and also saves the same value in the arguments bundle,
     * which the framework keeps across recreation where a plain field would be lost.
     */
    public static VipRpAlertFragment newInstance(String amount) {
        VipRpAlertFragment alertFragment = new VipRpAlertFragment();
        alertFragment.amount = amount;
        Bundle args = new Bundle();
        args.putString("amount", amount);
        alertFragment.setArguments(args);
        return alertFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // MATCH_PARENT in both directions plus a transparent background make the window cover the
        // screen, leaving the layout to draw its own backdrop around the centered content.
        final Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.diaglog_vip_get_rp);
        dialog.setCanceledOnTouchOutside(true);
        // Binding must come before startAnimations, which reads the bound views.
        unbinder = ButterKnife.bind(this, dialog);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.MyDialogAnimation);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(lp);

        // Falls back to the bundle only when the field is unset, for example after the system
        // recreates the fragment through its no-argument constructor.
        if (amount == null && getArguments() != null) {
            amount = getArguments().getString("amount");
        }
        startAnimations();

        return dialog;
    }


    private void startAnimations() {
        // Starts from a zero amount and an invisible container so the first frame matches both
        // animators' starting values.
        tvContent.setText("0.00");
        relativeLayout.setAlpha(0f);

        // Fade-in waits 0.5 s, then raises alpha linearly from 0 to 1 over 1 s, ending at 1.5 s.
        ValueAnimator animator1 = ValueAnimator.ofFloat(0, 1f);
        animator1.setDuration(1000);
        animator1.setStartDelay(500);
        animator1.setInterpolator(new LinearInterpolator());
        animator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                relativeLayout.setAlpha(value);
            }
        });
        animator1.start();

        // Count-up starts at 1 s, while the fade is still running, and eases from 0 to the amount
        // over 2 s; for "8.88" the value halfway through is 4.44, since this interpolator maps the
        // midpoint to exactly half.
        ValueAnimator animator = ValueAnimator.ofFloat(0, Float.parseFloat(amount ));
        animator.setDuration(2000);
        animator.setStartDelay(1000);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(animation -> updateAmountText(animation));
        animator.start();

        // Closes the dialog first, then records the click with the analytics tracker.
        tvRedPack.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        flakeView.setOnClickListener(this::onFlakeClick);
        int width = UiUtils.getScreenWidth();
        int height = UiUtils.getScreenHeight();

        // Rotation keyframes in degrees swing ±10, ±6 and ±3 and finish at 0, so each 1.5 s cycle
        // restarts without a jump.
        ObjectAnimator anim = ObjectAnimator.ofFloat(ivRedPack, "rotation", 0, 10, -10, 6,
                -6, 3, -3, 0);
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.setDuration(1500);
        anim.start();
        wobbleAnimator = anim;

    }

    /**
     * Runs once per frame; the displayed precision comes from MiscUtils.formatMoney applied to the
     * current float.
     */
    private void updateAmountText(ValueAnimator animation) {

        float value = (float) animation.getAnimatedValue();
        tvContent.setText(MiscUtils.formatMoney(value));

    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The null check covers a dismiss before the animator has been stored.
        if (wobbleAnimator != null) {
            wobbleAnimator.cancel();
        }
        super.onDismiss(dialog);
    }

    /**
     * Flake view listener: closes the dialog, then records the click.
     */
    @SensorsDataInstrumented
    private void onFlakeClick(View view){
        this.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Each lifecycle override from here on calls the superclass first and then forwards the same
     * event to the analytics fragment tracker.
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
