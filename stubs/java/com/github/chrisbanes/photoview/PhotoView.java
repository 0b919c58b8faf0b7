// Stand-in for PhotoView (com.github.chrisbanes.photoview), which is not served here: an image
// view that zooms with a pinch (between 1x and 3x) and by setScale.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 3f;

    private final ScaleGestureDetector scaleDetector;
    private boolean allowParentInterceptOnEdge = true;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setScale(getScaleX() * detector.getScaleFactor(), false);
                return true;
            }
        });
    }

    public void setScale(float scale, boolean animate) {
        float clamped = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
        if (animate) {
            animate().scaleX(clamped).scaleY(clamped).start();
        } else {
            setScaleX(clamped);
            setScaleY(clamped);
        }
    }

    public float getScale() {
        return getScaleX();
    }

    /** Whether a parent (e.g. a pager) may take the drag when the zoomed image is at its edge. */
    public void setAllowParentInterceptOnEdge(boolean allow) {
        allowParentInterceptOnEdge = allow;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (getParent() != null) {
            boolean zoomed = getScaleX() > MIN_SCALE;
            getParent().requestDisallowInterceptTouchEvent(scaleDetector.isInProgress()
                    || (zoomed && !allowParentInterceptOnEdge));
        }
        return super.onTouchEvent(event) || scaleDetector.isInProgress();
    }
}
