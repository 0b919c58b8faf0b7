/*
 * A TextSwitcher whose text changes slide vertically, with the old line and the new one moving
 * together by one view height. SlideAnimation computes the offsets using the switcher's size at
 * start. setupAnimations installs the view factory and the in and out animations. makeView
 * supplies the single-line TextViews that the switcher swaps.
 */
package com.seldelin.psbc.widget;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.seldelin.psbc.R;

public class AutoVerticalScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    /**
     * Set by the two-argument constructor before setupAnimations, because makeView needs it.
     */
    private Context context;
    private SlideAnimation outAnimation;
    private SlideAnimation inAnimation;

    public AutoVerticalScrollTextView(Context context) {
        this(context, null);
    }

    /**
     * Shifts the view along Y by a fraction of the switcher's height taken from interpolatedTime;
     * ascending false reverses the direction.
     */
    class SlideAnimation extends Animation {
        private final boolean entering;
        private Camera camera;
        private float viewHeight;
        private float viewWidth;
        private final boolean ascending;

        public SlideAnimation(boolean entering,boolean ascending) {
            this.entering = entering;
            this.ascending = ascending;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            float centerX = viewWidth;
            float centerY = viewHeight;
            Camera camera = this.camera;
            int dir = 1;
            if(!ascending){
                dir = -1;
            }
            Matrix matrix = t.getMatrix();
            camera.save();
            // The entering view goes from -height to 0 and the leaving one from 0 to +height, so
            // both travel the same way; at t = 0.5 they sit at -0.5 and +0.5 of the height.
            if (this.entering) {
                camera.translate(0, dir * viewHeight * (interpolatedTime - 1), 0);
            } else {
                camera.translate(0, dir * viewHeight * (interpolatedTime), 0);
            }
            camera.getMatrix(matrix);
            camera.restore();
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            camera = new Camera();
            viewHeight = AutoVerticalScrollTextView.this.getHeight();
            viewWidth = AutoVerticalScrollTextView.this.getWidth();
        }
    }

    /**
     * The second argument becomes ascending; setupAnimations passes true for both animations, so
     * they slide in the same direction.
     */
    private SlideAnimation createAnimation(boolean in, boolean out) {
        SlideAnimation animation = new SlideAnimation(in,out);

        // Each switch takes 300 ms at constant speed, and fillAfter is false, so no offset remains
        // once it ends.
        animation.setDuration(300);
        animation.setFillAfter(false);
        animation.setInterpolator(new LinearInterpolator());
        return animation;
    }

    private void setupAnimations() {
        // setFactory calls makeView at once to build the switcher's children, which is why context
        // must be assigned before this runs.
        setFactory(this);
        inAnimation = createAnimation(true, true);
        outAnimation = createAnimation(false, true);
        setInAnimation(inAnimation);
        setOutAnimation(outAnimation);
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.LEFT);
        textView.setTextSize(14);//sp
        textView.setLines(1);
        // Replaces the LEFT gravity set above rather than adding to it.
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(getResources().getColor(R.color.text_title));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        textView.setLayoutParams(params);

        return textView;
    }

    public AutoVerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setupAnimations();
    }

}
