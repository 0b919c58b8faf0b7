/*
 * Shows a full-width dialog in which an envelope opens by itself and then offers a pulsing button
 * that leads to the VIP center. onCreateDialog inflates the layout and calls initViews, which
 * wires the clicks, starts the Lottie animation, asks DecorationVipPresenter for an image URL for
 * the letter content, and schedules a click on the seal 500 ms later. That click, or a manual tap,
 * runs startOpenAnimation once. It waits for the bag to be measured, and runOpenAnimation then
 * fades the cover, grows the letter paper and finally reveals the VIP button. Taps on the VIP
 * button or the outside area post an event on RxBus before dismissing.
 */
package com.seldelin.psbc.mvp.ui.fragment.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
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
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.di.ApiClient;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.decoration.DecorateVipResult;
import com.seldelin.psbc.mvp.presenter.DecorationVipPresenter;
import com.seldelin.psbc.mvp.ui.user.vip.VipCenterActivity;
import com.seldelin.psbc.util.PrefsHelper;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import listener.OnLetterClickListener;

import java.lang.reflect.Field;

import contract.DecorationVipView;

import api.VipDecorateApi;

/**
 * 反向引导样式1
 */
public class LetterOpenAlertFragmentV1 extends DialogFragment implements
        View.OnClickListener {

    private LottieAnimationView lottieView;
    private Dialog dialog;
    /**
     * Inflated in onCreateDialog; every view lookup in initViews goes through it.
     */
    private View rootView;
    private RelativeLayout containerLayout;
    private ConstraintLayout letterLayout;
    private RelativeLayout letterPaperLayout;
    private LinearLayout letterDialogLayout;
    private LinearLayout contentLayout;
    private ImageView contentImage;
    private ImageView sealButton;
    private ImageView cancelImage;
    private ImageView coverImage;
    private ImageView bagBackground;
    private ImageView bagImage;
    private ImageView triangleImage;
    private LinearLayout buttonLayout;
    private ConstraintLayout vipButton;
    private ImageView reverseLeftImage;
    private LinearLayout agreeLayout;
    private ImageView selectIcon;
    private View outsideView;
    private TextView openBoxText;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Shared duration in milliseconds for the delay before the seal opens itself, the VIP button
     * fade-in and each half of its pulse.
     */
    private long animDuration = 500;
    /**
     * Set by the first startOpenAnimation call, so the automatic click and a manual tap on the
     * seal cannot both run the open animation.
     */
    private boolean animationStarted = false;

    /**
     * Must run after rootView is inflated; onCreateDialog calls it before setContentView, which
     * works because views are looked up on the inflated tree, not on the dialog.
     */
    @SuppressLint("CheckResult")
    private void initViews() {
        triangleImage = rootView.findViewById(R.id.ivTriangle);
        bagBackground = rootView.findViewById(R.id.ivBagBG);
        bagImage = rootView.findViewById(R.id.ivBag);
        cancelImage = rootView.findViewById(R.id.iv_cancel);
        coverImage = rootView.findViewById(R.id.ivCover);
        containerLayout = rootView.findViewById(R.id.container);
        letterLayout = rootView.findViewById(R.id.layout_letter);
        contentLayout = rootView.findViewById(R.id.layout_content);
        sealButton = rootView.findViewById(R.id.btn_seal);
        letterPaperLayout = rootView.findViewById(R.id.layout_letter_paper);
        letterDialogLayout = rootView.findViewById(R.id.layout_letter_dialog);
        reverseLeftImage = rootView.findViewById(R.id.iv_reverse_left);
        vipButton = rootView.findViewById(R.id.vip_btn);
        // The lookup is limited to vipButton's subtree.
        openBoxText = vipButton.findViewById(R.id.tv_open_box);
        openBoxText.setText("立即体验");
        contentImage = rootView.findViewById(R.id.iv_content);
        lottieView = rootView.findViewById(R.id.lottie_animation);
        agreeLayout = rootView.findViewById(R.id.ll_agree);
        selectIcon = rootView.findViewById(R.id.iv_select);
        outsideView = rootView.findViewById(R.id.out_view);
        buttonLayout = rootView.findViewById(R.id.ll_btn);
        // Keeps the bag background's original layout params so that runOpenAnimation can reapply
        // them before the paper takes over the bag's size.
        bagLayoutParams = bagBackground.getLayoutParams();
        lottieView.playAnimation();
        sealButton.setOnClickListener(this);
        cancelImage.setOnClickListener(this);
        agreeLayout.setOnClickListener(this);
        // Kept as a field because startOpenAnimation and the height animator both change this same
        // object and reapply it.
        paperLayoutParams = (ConstraintLayout.LayoutParams) letterPaperLayout.getLayoutParams();
        // After animDuration (500 ms) the seal clicks itself, so the letter opens even if the user
        // never taps it.
        sealButton.postDelayed(this::autoOpenSeal, animDuration);

        vipButton.setOnClickListener(this::onOpenVipClick);
        outsideView.setOnClickListener(this::onOutsideClick);

        DecorationVipPresenter decorationVipPresenter = new DecorationVipPresenter(
                new VipDecorateApi(ApiClient.getInstance().getService()));
        decorationVipPresenter.netGetDecorationModel();
        // Of the callbacks on this anonymous view, only onDecorateVipResult acts on what the
        // presenter reports.
        decorationVipPresenter.attachView(new DecorationVipView() {
            @Override
            public void hideLoading() {

            }

            @Override
            public void showLoading(String title) {

            }

            @Override
            public void showError(String errorMsg) {

            }

            @Override
            public void onDecorateVipResult(DecorateVipResult decorateVipResult) {
                // A null result or a blank textMsg leaves contentImage as the layout defines it.
                if (decorateVipResult == null || !StringHelper.isNotBlank(decorateVipResult.textMsg)) {
                    return;
                }
                // Placeholder and error share one drawable, picked by UserDataUtils.isVip().
                int error;
                if (UserDataUtils.isVip()) {
                    error = R.drawable.shape_vip_bg_grey_loading_logo_r5;
                } else {
                    error = R.drawable.shape_bg_grey_loading_logo_r5;
                }
                // The response can arrive after the dialog is gone; without an attached activity
                // the Glide load is skipped.
                if (LetterOpenAlertFragmentV1.this.isAdded() && LetterOpenAlertFragmentV1.this.getActivity() != null) {
                    // textMsg is used as the image source and loaded as a bitmap, with its decoded
                    // resource cached on disk.
                    Glide.with(LetterOpenAlertFragmentV1.this.getActivity())
                            .asBitmap()
                            .load(decorateVipResult.textMsg)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .priority(Priority.NORMAL)
                            .placeholder(error)
                            .error(error)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    // Checked again because the bitmap is delivered asynchronously
                                    // and the fragment may have been removed in the meantime.
                                    if (LetterOpenAlertFragmentV1.this.isAdded()
                                            && LetterOpenAlertFragmentV1.this.contentImage != null) {
                                        LetterOpenAlertFragmentV1.this.contentImage.setImageBitmap(resource);
                                    }
                                }
                            });
                }
            }
        });
    }

    /**
     * performClick goes through onClick, which sets the seal to GONE and starts the animation; the
     * next line then leaves it INVISIBLE, so it keeps its layout space.
     */
    private void autoOpenSeal() {
        sealButton.performClick();
        sealButton.setVisibility(View.INVISIBLE);
    }

    public void setOnLetterClickListener(OnLetterClickListener onLetterClickListener) {
    }

    /**
     * Returns at once on every call after the first.
     */
    public void startOpenAnimation() {
        if (animationStarted) {
            return;
        }

        animationStarted = true;

        // Reading the size in a posted runnable lets it see the bag's laid-out width and height,
        // so the paper starts at exactly the bag's size.
        bagBackground.post(new Runnable() {
            @Override
            public void run() {
                paperLayoutParams.height = bagBackground.getHeight();
                paperLayoutParams.width = bagBackground.getWidth();
                runOpenAnimation();
            }
        });
    }
    private ConstraintLayout.LayoutParams paperLayoutParams;
    private ViewGroup.LayoutParams bagLayoutParams;
    /**
     * Runs two animators in sequence: the cover fades from full alpha to 0.2 over 1500 ms, then
     * the paper height grows by 50 dp over 500 ms, for about 2000 ms in total. Expects
     * paperLayoutParams to already hold the bag's size, as startOpenAnimation sets it.
     */
    public void runOpenAnimation() {

        letterPaperLayout.setLayoutParams(paperLayoutParams);
        // Restores the bag background to the params captured in initViews before the height
        // animator replaces them.
        bagBackground.setLayoutParams(bagLayoutParams);
        ObjectAnimator animator = ObjectAnimator.ofFloat(coverImage, View.ALPHA, 1.0f, 0.2f);

        animator.setDuration(1500);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // When the fade ends, the cover and the bag give way to the letter paper, which
                // the height animator then stretches.
                coverImage.setVisibility(View.GONE);
                letterPaperLayout.setVisibility(View.VISIBLE);
                bagImage.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // Grows from the bag height to 50 dp more; for example, if dp2px(50) returns 150, a 300 px
        // bag yields values from 300 to 450.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(paperLayoutParams.height,
                paperLayoutParams.height + UiUtils.dp2px(50));
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int height = (int) animation.getAnimatedValue();
                paperLayoutParams.height = height;
                letterPaperLayout.setLayoutParams(paperLayoutParams);
                // Both views receive the same params object, so the bag background stretches in
                // step with the paper.
                bagBackground.setLayoutParams(paperLayoutParams);
            }
        });
        valueAnimator.setDuration(500);
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new LinearInterpolator());
        // after(animator) makes the growth start only once the fade has ended; the linear
        // interpolator set on the AnimatorSet applies to both children.
        set.play(valueAnimator).after(animator);
        set.start();
        // Registering after start() still catches the end, because the set finishes about 2000 ms
        // later on the main thread.
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                // The button row appears only after the whole set finishes, and the VIP button
                // fades in from 0.2 alpha.
                buttonLayout.setVisibility(View.VISIBLE);
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(vipButton, View.ALPHA, 0.2f, 1.0f);
                objectAnimator.setDuration(animDuration);
                objectAnimator.start();
                // Pulses the VIP button between 100% and 110% of its size about its center,
                // reversing every animDuration and repeating without end.
                Animation alphaAnimation = new ScaleAnimation(
                        1.0f, 1.1f, 1.0f, 1.1f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
                );
                alphaAnimation.setDuration(animDuration);
                alphaAnimation.setRepeatMode(Animation.REVERSE);
                alphaAnimation.setRepeatCount(Animation.INFINITE);
                vipButton.startAnimation(alphaAnimation);
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {

            }
        });
    }

    /**
     * Tick state for ll_agree; it starts false and is written to preferences under "vip_alert" on
     * every toggle.
     */
    private boolean agreed;

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // All three ids are wired in initViews; the seal case is also reached through the
        // performClick in autoOpenSeal.
        switch (v.getId()) {
            case R.id.btn_seal:
                sealButton.setVisibility(View.GONE);
                startOpenAnimation();
                break;
            case R.id.iv_cancel:
                letterDialogLayout.setVisibility(View.GONE);
                dismiss();
                break;
            case R.id.ll_agree:
                // Each tap flips the state, swaps the tick icon and stores the new value at once,
                // so the stored flag matches the icon shown.
                agreed = !agreed;
                if (agreed) {
                    selectIcon.setImageResource(R.mipmap.ic_xuan_white);

                } else {
                    selectIcon.setImageResource(R.mipmap.ic_weixuan_white);
                }
                PrefsHelper.getInstance().putBoolean("vip_alert", agreed);
                break;
            default:
                break;
        }
        // Reports every click to the Sensors Data tracker, whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Builds the dialog by hand, so the content view and the window style are set here on the
        // same rootView that initViews filled.
        dialog = new Dialog(getContext());
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.diaglog_reverse_animation_v1, null);
        initViews();
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        applyWindowStyle(window);
        return dialog;
    }

    /**
     * 点击进入会员中心页面
     *
     * @param view 视图对象
     */
    @SensorsDataInstrumented
    private void onOpenVipClick(View view) {
        // Posts an EmptyDialogStubTwo event on RxBus for any subscribers, then opens
        // VipCenterActivity; dismissAllowingStateLoss does not throw if the host state was already
        // saved.
        RxBus.getInstance().post(new EmptyDialogStubTwo());
        UiUtils.startActivity(getActivity(), VipCenterActivity.class);
        dismissAllowingStateLoss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 点击遮罩处
     *
     * @param view 视图对象
     */
    @SensorsDataInstrumented
    private void onOutsideClick(View view) {
        // Same event and dismissal as the VIP button, without opening the VIP center.
        RxBus.getInstance().post(new EmptyDialogStubTwo());
        dismissAllowingStateLoss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 应用 Window 样式
     *
     * @param window 窗口
     */
    private void applyWindowStyle(Window window) {
        window.setWindowAnimations(R.style.MyDialogAnimation);
        // A transparent background lets the layout's own shapes define what is visible; the window
        // spans the full width, wraps its height and is centered.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    /**
     * 通过反射设置 DialogFragment 内部显示状态，并以允许状态丢失的方式提交
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        // Sets DialogFragment's private flags the way show() does, mDismissed to false and
        // mShownByMe to true, so a later dismiss treats the dialog as shown. If a field is absent,
        // the stack trace is printed and the method goes on.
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
        // commitAllowingStateLoss lets the add go through after the host state is saved, where
        // commit would throw IllegalStateException; such a transaction can be lost if state is
        // restored.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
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
}
