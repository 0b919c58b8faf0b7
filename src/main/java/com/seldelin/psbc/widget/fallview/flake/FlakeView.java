/*
 * A View that draws 24 translucent circles falling across its area. onSizeChanged scatters them at
 * random positions, with random speeds and sizes scaled by screen density. Each onDraw moves them
 * by speed times the time since the last frame, then asks for another frame while the view is
 * shown.
 */
package com.seldelin.psbc.widget.fallview.flake;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * Description:飘落动画 (small flakes fall from the top over the view and start again at the top)
 */
public class FlakeView extends View {

    private static final int COUNT = 24;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private final float[] x = new float[COUNT];
    private final float[] y = new float[COUNT];
    private final float[] speed = new float[COUNT];
    private final float[] radius = new float[COUNT];
    private long lastFrame;

    public FlakeView(Context context) {
        this(context, null);
    }

    public FlakeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.argb(200, 255, 215, 120));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < COUNT; i++) {
            x[i] = random.nextFloat() * w;
            y[i] = random.nextFloat() * h;
            // Speeds are 60..180 dp per second and radii are 2..6 dp, both converted to pixels.
            speed[i] = (60 + random.nextFloat() * 120) * density;
            radius[i] = (2 + random.nextFloat() * 4) * density;
        }
        lastFrame = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = System.currentTimeMillis();
        // The first frame after a resize moves nothing (dt is 0). At 60 fps dt is about 0.0167 s,
        // so a flake at 120 dp/s falls 2 dp per frame.
        float dt = lastFrame == 0 ? 0 : (now - lastFrame) / 1000f;
        lastFrame = now;
        for (int i = 0; i < COUNT; i++) {
            y[i] += speed[i] * dt;
            // Once a flake is fully below the bottom edge, it restarts just above the top at a new
            // random x.
            if (y[i] - radius[i] > getHeight()) {
                y[i] = -radius[i];
                x[i] = random.nextFloat() * getWidth();
            }
            canvas.drawCircle(x[i], y[i], radius[i], paint);
        }
        if (isShown()) postInvalidateOnAnimation();
    }
}
