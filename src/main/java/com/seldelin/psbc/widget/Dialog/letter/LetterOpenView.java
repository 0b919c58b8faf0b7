/*
 * Shows a letter dialog whose envelope opens by itself: half a second after the dialog view is
 * built, a posted click on the seal button starts a one-shot open sequence and hides the seal. The
 * sequence waits for layout so it can size the letter paper from the bag background, then plays
 * three animators in order: the cover flap folds up, the triangle flap unfolds, and the paper
 * grows taller to show the content. The cancel button hides the dialog layout and dismisses the
 * fragment, and lifecycle and click callbacks also report to the Sensors Data tracking helpers.
 */
package com.seldelin.psbc.widget.Dialog.letter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.seldelin.psbc.R;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import listener.OnLetterClickListener;

public class LetterOpenView extends DialogFragment implements View.OnClickListener {
    private View dialogView;
    private TextView contentText;
    private Dialog dialog;
    private ImageView triangleImage, reverseLeftIcon, bagBackground, sealButton, cancelButton;
    private ImageView coverImage;
    private LetterFlyAnimator letterAnimator;
    private LinearLayout contentLayout;
    private RelativeLayout containerLayout;
    private ConstraintLayout letterLayout;
    private RelativeLayout letterPaperLayout;
    private LinearLayout dialogLayout;
    /**
     * Base timing in milliseconds: each flap takes half of it (250) and the paper growth twice it
     * (1000), 1500 ms in sequence.
     */
    private long animDuration = 500;
    private List<String> items;
    /**
     * Static handler on the main looper, shared by all instances, used to post the cancel button's
     * visibility change.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private void initViews() {
        items = new ArrayList<>();

        triangleImage = dialogView.findViewById(R.id.ivTriangle);
        bagBackground = dialogView.findViewById(R.id.ivBagBG);
        cancelButton = dialogView.findViewById(R.id.iv_cancel);
        coverImage = (ImageView) dialogView.findViewById(R.id.ivCover);
        containerLayout = (RelativeLayout) dialogView.findViewById(R.id.container);
        letterLayout = (ConstraintLayout) dialogView.findViewById(R.id.layout_letter);
        contentLayout = dialogView.findViewById(R.id.layout_content);
        sealButton = dialogView.findViewById(R.id.btn_seal);
        letterPaperLayout = dialogView.findViewById(R.id.layout_letter_paper);
        dialogLayout = dialogView.findViewById(R.id.layout_letter_dialog);
        reverseLeftIcon = dialogView.findViewById(R.id.iv_reverse_left);
        contentText = dialogView.findViewById(R.id.tv_content);
        sealButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // This same params object is mutated later by startOpenAnimation and by the height
        // animator, then reapplied with setLayoutParams.
        layoutParams = (ConstraintLayout.LayoutParams) letterPaperLayout.getLayoutParams();

        letterAnimator = LetterFlyAnimator.getInstance();
        // The animator is a shared singleton, so this listener replaces any set by another user;
        // onDestroy clears it.
        letterAnimator.setEndListener(new LetterFlyAnimator.AnimationEndListener() {
            @Override
            public void onFinished() {
                showCancelButton();
            }
        });
        // open the letter automatically shortly after the dialog is built
        sealButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The click goes through onClick, so it is handled and tracked like a tap; the
                // seal stays invisible afterwards and the opening flag blocks a second start.
                sealButton.performClick();
                sealButton.setVisibility(View.INVISIBLE);
            }
        }, 500);
    }

    private void configureWindow(Window window) {
        window.setWindowAnimations(R.style.MyDialogAnimation);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Full width, height wrapped to content and centered over a transparent background, so
        // only the layout's own drawing shows.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    public void setOnLetterClickListener(OnLetterClickListener listener) {
    }

    private void showCancelButton() {
        // Posting to the main looper runs the change on the UI thread after the current message,
        // whichever callback triggers it.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                cancelButton.setVisibility(View.VISIBLE);

            }
        });
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_seal:
                startOpenAnimation();

                break;
            case R.id.iv_cancel:
                dialogLayout.setVisibility(View.GONE);
                dismiss();
                break;
        }
        // Every click routed here is reported to the tracking helper after it is handled.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private boolean opening;
    private int state = 0;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        dialog = new Dialog(getContext());
        // Inflated with a null root, so the root's own layout attributes are ignored;
        // configureWindow sets the window size instead.
        dialogView = LayoutInflater.from(getContext()).inflate(R.layout.diaglog_reverse_animation, null);
        // initViews runs before setContentView; it only reads dialogView, so lookups work, but
        // measured sizes are not yet known, which is why opening waits for a post.
        initViews();
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
        configureWindow(dialog.getWindow());
        return dialog;
    }

    /**
     * Each of these overrides calls super first and then the matching FragmentTrackHelper method.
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
    public void onDestroy() {
        super.onDestroy();
        // The shared animator outlives this fragment; clearing its listener stops a later flight
        // from calling showCancelButton on this destroyed fragment.
        if (letterAnimator != null) {
            letterAnimator.setEndListener(null);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    private ConstraintLayout.LayoutParams layoutParams;

    public void startOpenAnimation() {
        // opening is never reset in this class, so the sequence runs at most once per instance
        // even if the seal is clicked again.
        if (!opening) {
            opening = true;
            // Posting to bagBackground defers sizing until after layout so its width and height
            // reflect the laid-out bag; e.g. a 600x400 bag gives paper 580 wide and 400 tall.
            bagBackground.post(new Runnable() {
                @Override
                public void run() {
                    layoutParams.height = bagBackground.getHeight();
                    layoutParams.width = bagBackground.getWidth() - 20;
                    playOpenAnimations();
                }
            });
        }
    }


    public void playOpenAnimations() {
        letterPaperLayout.setLayoutParams(this.layoutParams);
        // Top pivot, so the cover shrinks toward its top edge like a flap folding up.
        coverImage.setPivotY(0);
        ObjectAnimator flapAnimation = ObjectAnimator.ofFloat(coverImage, "scaleY", 1, 0f);
        flapAnimation.setDuration(animDuration / 2);
        flapAnimation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The cancel button and paper appear as the flap starts, so the user can close the
                // dialog during the rest of the sequence.
                showCancelButton();
                letterPaperLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                coverImage.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // Bottom pivot, so the triangle grows upward from its base; its height is read now because
        // this runs from the posted, post-layout runnable.
        triangleImage.setPivotY(triangleImage.getHeight());

        ObjectAnimator trianglAnimation = ObjectAnimator.ofFloat(triangleImage, "scaleY", 0, 1f);
        trianglAnimation.setDuration(animDuration / 2);
        trianglAnimation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                triangleImage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });


        int paperStartHeight = layoutParams.height;
        // The paper grows by the content height plus 130 px; e.g. a start of 400 with content 300
        // ends at 830.
        int paperEndHeight = paperStartHeight + contentLayout.getHeight() + 130;
        ValueAnimator valueAnimator = ValueAnimator.ofInt(paperStartHeight, paperEndHeight);


        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int curValue = (int) animation.getAnimatedValue();
                // Each frame writes the height into the shared params object and reapplies it,
                // which makes the paper lay out again.
                layoutParams.height = curValue;
                letterPaperLayout.setLayoutParams(layoutParams);
            }
        });

        valueAnimator.setDuration(animDuration * 2);

        AnimatorSet animatorSet = new AnimatorSet();
        // The interpolator set on the AnimatorSet applies to all three children, while each child
        // keeps its own duration because the set has none.
        animatorSet.setInterpolator(new LinearInterpolator());//线性
        // Chained so the triangle starts after the flap ends and the paper growth starts after the
        // triangle ends.
        animatorSet.play(trianglAnimation).after(flapAnimation);
        animatorSet.play(valueAnimator).after(trianglAnimation);
        animatorSet.start();


    }

}
