/*
 * Shows a dialog in which a sealed letter opens in stages, then reveals a pulsing VIP button and
 * an agreement toggle. onCreateDialog inflates the layout, binds every view through initViews and
 * sets up the window. initViews also wires the click handlers and asks a presenter for text that
 * replaces the content message. Tapping the seal calls startOpenAnimation, which waits for layout
 * and then calls runOpenAnimations to chain the cover collapse, the triangle growth and the paper
 * expansion. The views and paperLayoutParams are shared fields, so initViews must run before any
 * click or animation.
 */
package com.seldelin.psbc.mvp.ui.fragment.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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

import app.di.ApiClient;

import com.airbnb.lottie.LottieAnimationView;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.decoration.DecorateVipResult;
import com.seldelin.psbc.mvp.presenter.DecorationVipPresenter;
import com.seldelin.psbc.mvp.ui.user.vip.VipCenterActivity;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.PrefsHelper;
import com.seldelin.psbc.util.StringUtils;

import listener.OnLetterClickListener;

import contract.DecorationVipView;

import api.VipDecorateApi;

/**
 * 描述：开信动画的会员提示弹窗
 */
@Deprecated
public class LetterOpenAlertFragment extends DialogFragment implements View.OnClickListener {

    private ImageView triangleImage;
    private ImageView bagBgImage;
    private ImageView cancelImage;
    private ImageView coverImage;
    private RelativeLayout containerLayout;
    private ConstraintLayout letterLayout;
    private LinearLayout contentLayout;

    private ImageView sealButton;
    private RelativeLayout letterPaperLayout;
    private LinearLayout letterDialogLayout;

    private ConstraintLayout.LayoutParams paperLayoutParams;

    private ImageView reverseLeftImage;
    private ConstraintLayout vipButtonLayout;
    private TextView openBoxText;

    /**
     * Base timing in milliseconds: the cover and triangle take 250 each, the paper growth takes
     * 1000, and the button fade and each half of its pulse take 500.
     */
    private long animDuration = 500;

    private Dialog dialog;
    private View dialogView;

    /**
     * Set on the first call of startOpenAnimation, so the opening sequence runs at most once per
     * dialog.
     */
    private boolean animationStarted = false;
    private LottieAnimationView lottieView;
    private LinearLayout agreeLayout;
    private ImageView selectImage;
    private View outView;
    /**
     * Starts false and flips on each tap of the agree row. Its new value is written to preferences
     * on every tap.
     */
    boolean agreed;
    private TextView contentText;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());


    /**
     * Uses the custom enter and exit style and a transparent background, so only the inflated
     * layout is drawn. The window spans the full width, wraps its height and is centred. getWindow
     * must return a window here.
     */
    private void requestWindowFeature(Window window) {
        window.setWindowAnimations(R.style.MyDialogAnimation);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    @SuppressLint("CheckResult")
    private void initViews() {
        triangleImage = dialogView.findViewById(R.id.ivTriangle);
        bagBgImage = dialogView.findViewById(R.id.ivBagBG);
        cancelImage = dialogView.findViewById(R.id.iv_cancel);
        coverImage = dialogView.findViewById(R.id.ivCover);
        containerLayout = dialogView.findViewById(R.id.container);
        letterLayout = dialogView.findViewById(R.id.layout_letter);

        contentLayout = dialogView.findViewById(R.id.layout_content);

        sealButton = dialogView.findViewById(R.id.btn_seal);
        letterPaperLayout = dialogView.findViewById(R.id.layout_letter_paper);

        letterDialogLayout = dialogView.findViewById(R.id.layout_letter_dialog);

        reverseLeftImage = dialogView.findViewById(R.id.iv_reverse_left);

        vipButtonLayout = dialogView.findViewById(R.id.vip_btn);
        // Looked up inside the VIP button layout, so the label belongs to that button.
        openBoxText = vipButtonLayout.findViewById(R.id.tv_open_box);
        openBoxText.setText("立即体验");

        lottieView = dialogView.findViewById(R.id.lottie_animation);

        agreeLayout = dialogView.findViewById(R.id.ll_agree);
        selectImage = dialogView.findViewById(R.id.iv_select);
        outView = dialogView.findViewById(R.id.out_view);
        // The Lottie animation starts as soon as the views are bound, before the dialog is shown.
        lottieView.playAnimation();

        contentText = dialogView.findViewById(R.id.tv_content);

        sealButton.setOnClickListener(this);
        cancelImage.setOnClickListener(this);

        agreeLayout.setOnClickListener(this);

        // Kept as one shared object. startOpenAnimation and the height update listener change it,
        // and each change only shows after setLayoutParams applies it again.
        paperLayoutParams = (ConstraintLayout.LayoutParams) letterPaperLayout.getLayoutParams();

        // Opens the VIP centre and then closes this dialog.
        vipButtonLayout.setOnClickListener(v -> {
            UiUtils.startActivity(getActivity(), VipCenterActivity.class);
            dismiss();
        });

        // A tap on this view inside the layout closes the dialog. setCanceledOnTouchOutside covers
        // taps outside the window.
        outView.setOnClickListener(v -> {
            dismiss();
        });

        // A new presenter is created each time the dialog is built. Its result reaches the view
        // attached below through onDecorationLoaded.
        DecorationVipPresenter presenter = new DecorationVipPresenter(new VipDecorateApi(ApiClient.getInstance().getApiService()));
        presenter.netGetDecorationModel();
        // Only onDecorationLoaded does anything. The loading and error callbacks are empty, so on
        // failure tv_content keeps its text from the layout.
        presenter.attachView(new DecorationVipView() {
            @Override
            public void showLoading(String msg) {

            }

            @Override
            public void hideLoading() {

            }

            @Override
            public void showError(String msg) {

            }

            @Override
            public void onDecorationLoaded(DecorateVipResult result) {
                // A null result or a blank textMsg leaves the content text unchanged. Otherwise
                // textMsg is parsed as HTML, so markup in it is rendered as styled text.
                if (result != null) {
                    if (StringUtils.isNotBlank(result.textMsg)) {
                        contentText.setText(Html.fromHtml(result.textMsg));
                    }
                }
            }
        });
    }

    public void startOpenAnimation() {
        if (!animationStarted) {
            animationStarted = true;
            // size the letter paper to the bag background once it has been laid out
            bagBgImage.post(new Runnable() {
                @Override
                public void run() {
                    // The paper starts at exactly the bag's size. For example, a 600 by 400 bag
                    // gives a 600 by 400 paper before it grows.
                    paperLayoutParams.height = bagBgImage.getHeight();
                    paperLayoutParams.width = bagBgImage.getWidth();
                    runOpenAnimations();
                }
            });
        }
    }

    /**
     * Expects paperLayoutParams to hold the size set by startOpenAnimation. If it is called
     * directly, it starts from whatever size the params already hold.
     */
    public void runOpenAnimations() {
        letterPaperLayout.setLayoutParams(paperLayoutParams);

        // With the pivot on the top edge, the cover shrinks upward like a flap folding away.
        coverImage.setPivotY(0);
        ObjectAnimator coverAnimator = ObjectAnimator.ofFloat(coverImage, "scaleY", 1f, 0f)
                .setDuration(animDuration / 2);
        coverAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                letterPaperLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removed once it has collapsed, so it takes no space and is not drawn over the
                // letter.
                coverImage.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // With the pivot on the bottom edge, the triangle grows upward from its base. The height
        // is known here because this runs after layout.
        triangleImage.setPivotY(triangleImage.getHeight());
        ObjectAnimator triangleAnimator = ObjectAnimator.ofFloat(triangleImage, "scaleY", 0f, 1f)
                .setDuration(animDuration / 2);
        triangleAnimator.addListener(new Animator.AnimatorListener() {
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

        int height = paperLayoutParams.height;
        // The paper grows by the content layout's height. For example, a bag height of 400 and
        // content of 300 animate from 400 to 700 over 1000 ms, and each frame applies the layout
        // params again.
        int heightContent = contentLayout.getHeight() + height;
        ValueAnimator opencontentAnimator = ValueAnimator.ofInt(height, heightContent);
        opencontentAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animValue = (int) animation.getAnimatedValue();
                paperLayoutParams.height = animValue;
                letterPaperLayout.setLayoutParams(paperLayoutParams);
            }
        });
        opencontentAnimator.setDuration(animDuration * 2);

        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new LinearInterpolator());
        // The two play-after links chain the steps: cover from 0 to 250 ms, triangle from 250 to
        // 500 ms, paper from 500 to 1500 ms. The set's linear interpolator applies to all three.
        animatorSet.play(triangleAnimator).after(coverAnimator);
        animatorSet.play(opencontentAnimator).after(triangleAnimator);

        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                // Runs once the whole chain has ended. The button fades from 0.2 to full opacity
                // over 500 ms.
                vipButtonLayout.setVisibility(View.VISIBLE);
                agreeLayout.setVisibility(View.VISIBLE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(vipButtonLayout, View.ALPHA, 0.2f, 1.0f)
                        .setDuration(animDuration);
                animator.start();

                // Scales between 1.0 and 1.1 around the button's centre. Reverse mode with
                // infinite repeats makes one grow-and-shrink cycle take 1000 ms for as long as the
                // view is animating.
                Animation zoomInAnimater = new ScaleAnimation(1f, 1.1f, 1f, 1.1f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                zoomInAnimater.setDuration(animDuration);
                zoomInAnimater.setRepeatMode(Animation.REVERSE);
                zoomInAnimater.setRepeatCount(Animation.INFINITE);
                vipButtonLayout.startAnimation(zoomInAnimater);
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_seal:
                // Hiding the seal stops further taps. animationStarted also guards against
                // repeated starts.
                sealButton.setVisibility(View.GONE);
                startOpenAnimation();
                break;
            case R.id.iv_cancel:
                // Hides the letter layout before the dialog closes.
                letterDialogLayout.setVisibility(View.GONE);
                this.dismiss();
                break;
            case R.id.ll_agree:
                // Each tap swaps the check icon and stores the new state under the key
                // "vip_alert".
                agreed = !agreed;
                if (agreed) {
                    selectImage.setImageResource(R.mipmap.icon_selected);
                } else {
                    selectImage.setImageResource(R.mipmap.icon_unselect);
                }
                PrefsHelper.getInstance().putBoolean("vip_alert", agreed);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The order matters: the view is inflated first because initViews reads dialogView, and
        // the window is set up after the content is attached.
        dialog = new Dialog(getContext());
        dialogView = LayoutInflater.from(getContext()).inflate(R.layout.diaglog_reverse_animation, null);
        initViews();
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
        requestWindowFeature(dialog.getWindow());
        return dialog;
    }

    public void setOnLetterClickListener(OnLetterClickListener listener) {

    }

}
