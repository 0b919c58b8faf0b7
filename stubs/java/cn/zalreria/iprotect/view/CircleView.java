// Stand-in for a view of the iProtect secure-keyboard SDK (cn.zalreria.iprotect), whose Java part
// is in the tree without it: a filled circle (one entered PIN digit), centred in the view.
package cn.zalreria.iprotect.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class CircleView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int radius;

    public CircleView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setCircleRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    public void setCirCleColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
