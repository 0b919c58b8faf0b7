/*
 * Draws a banner page indicator as a half-transparent circle with "current/total" text centered in
 * it, and draws it only when there is more than one page. onMeasure fixes the view to the circle's
 * diameter. The setters only store fields that onDraw and onMeasure read, so a new value shows on
 * the next draw or measure pass.
 */
package com.seldelin.psbc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.zhpan.indicator.base.BaseIndicatorView;

import com.seldelin.psbc.util.DensityUtils;

public class FigureIndicatorView extends BaseIndicatorView {
    /**
     * The radius is in pixels, with a default of 20dp, and the view is always measured as a square
     * of twice this.
     */
    private int radius = DensityUtils.dp2px(20f);
    /**
     * ARGB with alpha 0x80, which is black at about half opacity.
     */
    private int backgroundColor = Color.parseColor("#80000000");
    private int textColor = Color.WHITE;
    private int textSize = DensityUtils.dp2px(13f);
    private Paint paint;

    public FigureIndicatorView(Context context) {
        this(context, null);
    }

    public FigureIndicatorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FigureIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With zero or one page only the base class draws, so no circle or text appears.
        if (getPageSize() > 1) {
            float x = getWidth() / 2.0F;
            float y = getHeight() / 2.0F;

            //绘制中间的背景圆形
            paint.setColor(backgroundColor);
            canvas.drawCircle(x, y, radius, paint);

            //绘制文字
            paint.setColor(textColor);
            paint.setTextSize(textSize);
            // The position is zero-based, so position 0 of 5 pages shows "1/5".
            String indecatorText = (getCurrentPosition() + 1) + "/" + getPageSize();

            //计算文字的宽度
            int textWidth = (int) paint.measureText(indecatorText);

            //获取文字中心位置
            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            // This centers the glyph box vertically, because top is negative (above the baseline).
            // For example, height 80, top -30 and bottom 8 give (80 - 8 - 30) / 2 + 30 = 51.
            int baseline = (getMeasuredHeight() - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
            canvas.drawText(indecatorText, (getWidth() - textWidth) / 2.0F, baseline, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Whatever size super chooses is replaced, so a radius of 40px always yields 80x80
        // regardless of layout params.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //重新计算宽高
        setMeasuredDimension(radius * 2, radius * 2);
    }

    @Override
    public void setBackgroundColor(@ColorInt int color) {
        this.backgroundColor = color;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

}
