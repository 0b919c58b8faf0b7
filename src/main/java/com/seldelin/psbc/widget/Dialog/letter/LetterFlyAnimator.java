/*
 * Animates a letter view so it appears to fly out of one view's area into another's, starting at a
 * scale fitted to the source and easing to its natural size. One shared instance keeps the playing
 * set, so a new startFlyAnimation call cancels the earlier one before measuring. The listener
 * stored through setEndListener is read when a set ends, so callers register it before the flight
 * and it stays on the shared instance until replaced or cleared.
 */
package com.seldelin.psbc.widget.Dialog.letter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class LetterFlyAnimator {

    /**
     * Lazily created by getInstance, so every caller of getInstance shares the running set and the
     * end listener.
     */
    private static LetterFlyAnimator instance;
    private long duration = 1500;
    /**
     * Set currently playing, or null once it ends or is cancelled; the next flight cancels it
     * first so two sets do not run side by side.
     */
    private AnimatorSet runningAnimator;
    private AnimationEndListener endListener;

    public static LetterFlyAnimator getInstance() {
        if (instance == null)
            instance = new LetterFlyAnimator();
        return instance;
    }

    public void setEndListener(final AnimationEndListener endListener){
        this.endListener = endListener;
    }

    public void startFlyAnimation(View lastView, View destView, final View letterView) {
        if (this.runningAnimator != null)
            this.runningAnimator.cancel();

        Rect lastViewrect = new Rect();
        Rect destViewrect = new Rect();
        Point offset = new Point();
        lastView.getGlobalVisibleRect(lastViewrect);
        // Both rects are shifted by destView's global origin so they share one frame in which
        // destView's top-left sits at zero; the X and Y animators use these shifted values.
        destView.getGlobalVisibleRect(destViewrect, offset);
        lastViewrect.offset(-offset.x, -offset.y);
        destViewrect.offset(-offset.x, -offset.y);

        float finalScale;

        float imageRatio = (float) destViewrect.width() / destViewrect.height();
        float containerRatio = (float) lastViewrect.width() / lastViewrect.height();
        // A relatively wider destination is fitted to the source height and the source rect is
        // widened evenly; e.g. source 100x100, destination 200x100: ratio 2 > 1, scale 1, render
        // width 200, so left moves by -50 and right by +50. The float offsets are truncated when
        // stored into the int Rect fields.
        if (imageRatio > containerRatio) {
            finalScale = (float) lastViewrect.height() / destViewrect.height();
            float renderWidth = finalScale * destViewrect.width();
            float offsetWidth = (renderWidth - lastViewrect.width()) / 2f;
            lastViewrect.left -= offsetWidth;
            lastViewrect.right += offsetWidth;

        } else {
            // Otherwise fit to the source width and grow the rect vertically; e.g. source 200x100,
            // destination 100x100: scale 2, render height 200, top -50, bottom +50.
            finalScale = (float) lastViewrect.width() / destViewrect.width();
            float renderHeight = finalScale * destViewrect.height();
            float offsetHeight = (renderHeight - lastViewrect.height()) / 2f;
            lastViewrect.top -= offsetHeight;
            lastViewrect.bottom += offsetHeight;
        }

        lastView.setAlpha(0);

        letterView.setVisibility(View.VISIBLE);

        // A top-left pivot keeps the corner that X and Y place fixed while scaling, so the corner
        // travels from the fitted source rect to the destination rect.
        letterView.setPivotX(0);
        letterView.setPivotY(0);

        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(letterView, View.SCALE_X, finalScale, 1f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(letterView, View.SCALE_Y, finalScale, 1f);
        ObjectAnimator xAnimator = ObjectAnimator.ofFloat(letterView, View.X, lastViewrect.left, destViewrect.left);
        ObjectAnimator yAnimator = ObjectAnimator.ofFloat(letterView, View.Y, lastViewrect.top, destViewrect.top);
        animatorSet.play(xAnimator).with(yAnimator).with(scaleXAnimator).with(scaleYAnimator);
        animatorSet.setDuration(duration);

        animatorSet.setInterpolator(new DecelerateInterpolator());

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                runningAnimator = null;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                runningAnimator = null;
            }
        });

        letterView.setVisibility(View.VISIBLE);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                letterView.setVisibility(View.VISIBLE);
            }

            // The end listener is read here rather than captured at start, so whichever listener
            // is registered when the set ends gets called.
            @Override
            public void onAnimationEnd(Animator animation) {
               if (endListener!=null){
                   endListener.onFinished();
               }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
        this.runningAnimator = animatorSet;
    }

    public interface AnimationEndListener {
        void onFinished();
    }
}
