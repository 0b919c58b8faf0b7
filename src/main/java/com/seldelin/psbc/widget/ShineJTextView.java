/*
 * Text view whose text is painted with a horizontal gradient, startColor to endColor to
 * startColor, that slides across the view. While shimmer is true, each onDraw moves the gradient
 * by one twentieth of the measured width. It then schedules the next frame frameDelay ms later.
 */
package com.seldelin.psbc.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.seldelin.psbc.R;

public class ShineJTextView extends AppCompatTextView {

    private LinearGradient shader;
    private int viewWidth = 0;
    private Paint paint;
    private int offset = 0;
    private Matrix matrix;
    private boolean shimmer = true;
    private int frameDelay = 20;
    private int startColor;
    private int endColor;

    public ShineJTextView(Context context) {
        this(context, null);

    }

    /**
     * Spans the gradient over viewWidth as measured when this is called. The gradient is rebuilt
     * only here, so a later width change keeps the old span until this runs again.
     */
    public void updateShader() {
        int color = startColor;
        shader = new LinearGradient(0, 0, viewWidth, 0, new int[]{color, endColor, color}, null, Shader.TileMode.CLAMP);
        paint.setShader(shader);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (shimmer) {
            if (matrix != null && shader != null) {
                // With width 200 the step is 10, so offsets run 10, 20 … 200, then 210 exceeds 200
                // and wraps to −200. A width below 20 gives a step of zero.
                offset += viewWidth / 20;
                if (offset > viewWidth) {
                    offset = -viewWidth;
                }
                matrix.setTranslate(offset, 0);
                shader.setLocalMatrix(matrix);
            } else {
                updateShader();
            }
            // Each frame requests the next one. setShimmer(false) therefore stops the loop after
            // the current frame, and setting it back to true waits for some other redraw.
            postInvalidateDelayed(frameDelay);
        }
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
    }

    public void setShimmer(boolean shimmer) {
        this.shimmer = shimmer;
    }

    public ShineJTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShineJTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ShineTextView);
        try {
            startColor = array.getColor(R.styleable.ShineTextView_stv_text_color, ContextCompat.getColor(context, R.color.text_my_vip));
            endColor = array.getColor(R.styleable.ShineTextView_stv_shimmer_color, ContextCompat.getColor(context, R.color.white));
        } finally {
            array.recycle();
        }
        paint = getPaint();
        matrix = new Matrix();
    }
}
