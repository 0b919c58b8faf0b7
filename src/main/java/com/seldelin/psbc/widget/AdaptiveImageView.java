/*
 * Image view that adds nothing to AppCompatImageView. All three constructors and onMeasure pass
 * their arguments straight to the superclass, so it measures and draws exactly like its parent.
 */
package com.seldelin.psbc.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class AdaptiveImageView  extends AppCompatImageView {
    public AdaptiveImageView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public AdaptiveImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdaptiveImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
