/*
 * Reads each frame's animated value from the animator as a Float and unboxes it, keeping nothing.
 */
package com.seldelin.psbc.mvp.ui.activity.scan;

import android.animation.ValueAnimator;

class AnimatedValueListener implements ValueAnimator.AnimatorUpdateListener {
    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        ((Float) animator.getAnimatedValue()).floatValue();
    }
}
