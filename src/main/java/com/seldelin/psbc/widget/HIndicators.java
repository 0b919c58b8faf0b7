/*
 * Draws a rounded grey track with a red thumb. The thumb's width is the visible share of a
 * RecyclerView's horizontal content, and its position follows the scroll offset.
 * attachRecyclerView installs a scroll listener that updates both values and redraws; onDraw only
 * reads them.
 */
package com.seldelin.psbc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Description:横向滚动指示器 (a short track whose thumb follows the horizontal scroll of a RecyclerView)
 */
public class HIndicators extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float progress;
    /**
     * Half the track until the first scroll event, since both values are only computed in
     * onScrolled.
     */
    private float thumbRatio = 0.5f;

    public HIndicators(Context context) {
        this(context, null);
    }

    public HIndicators(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.parseColor("#E5E5E5"));
        thumbPaint.setColor(Color.parseColor("#FF462D"));
    }

    public void attachRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                int range = rv.computeHorizontalScrollRange();
                int extent = rv.computeHorizontalScrollExtent();
                int offset = rv.computeHorizontalScrollOffset();
                // E.g. range 1000, extent 400, offset 300: thumbRatio is 0.4 and progress 300/600
                // = 0.5; with nothing to scroll the thumb fills the track and progress is 0.
                thumbRatio = range > 0 ? Math.min(1f, (float) extent / range) : 1f;
                progress = range - extent > 0 ? (float) offset / (range - extent) : 0f;
                invalidate();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight(), r = h / 2f;
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, trackPaint);
        float thumbW = w * thumbRatio;
        // With w 100 and the values above, thumbW is 40 and left is (100 - 40) * 0.5 = 30, so the
        // thumb runs from 30 to 70.
        float left = (w - thumbW) * progress;
        rect.set(left, 0, left + thumbW, h);
        canvas.drawRoundRect(rect, r, r, thumbPaint);
    }
}
