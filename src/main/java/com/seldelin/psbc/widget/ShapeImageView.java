/*
 * Image view that can paint a colored frame over its image and cut the result to a
 * rounded-rectangle shape. onLayout builds the outer and inner RoundRectShape once and resizes
 * them each time. When borderWidth is positive, it also rebuilds a full-size bitmap of fillColor.
 * onDraw draws the image, then on a saved layer paints that bitmap and removes the inner shape
 * from it with DST_OUT, leaving a frame borderWidth wide. For shape types 1 and 2 it finally draws
 * the outer shape with a DST_IN paint.
 */
package com.seldelin.psbc.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.seldelin.psbc.R;

import java.util.Arrays;

public class ShapeImageView extends AppCompatImageView {
    private int shapeType = 0;
    private int fillColor = 0x26000000;
    private float cornerRadius = 0;
    private float borderWidth = 0;

    private Paint maskPaint;
    private Paint fillPaint;

    private Bitmap maskBitmap;

    private Shape outerShape;
    private Shape innerShape;

    public ShapeImageView(Context context) {
        this(context, null);
    }

    public ShapeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        // Drawing goes into a hardware layer, so the Porter-Duff modes below blend with this
        // view's own pixels.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ShapeImageView);
            shapeType = typedArray.getInt(R.styleable.ShapeImageView_shape_mode, shapeType);
            cornerRadius = typedArray.getDimension(R.styleable.ShapeImageView_round_radius, cornerRadius);
            borderWidth = typedArray.getDimension(R.styleable.ShapeImageView_frame_width, borderWidth);
            fillColor = typedArray.getColor(R.styleable.ShapeImageView_frame_color, fillColor);
            typedArray.recycle();
        }
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setFilterBitmap(true);
        maskPaint.setColor(Color.BLACK);
        // DST_IN keeps existing pixels only where the drawn source is opaque, and Color.BLACK has
        // full alpha.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(fillColor);
    }

    private Bitmap createColorBitmap(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(fillColor);

        canvas.drawRect(new RectF(0, 0, width, height), mPaint);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The frame needs a positive width plus the shape and bitmap that onLayout creates, so
        // nothing is framed before the first layout.
        if (borderWidth > 0 && innerShape != null && maskBitmap != null) {
            // 合成后取最顶层
            int canvasCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
            // canvas是一个透明的全屏画布
            canvas.drawBitmap(maskBitmap, 0, 0, fillPaint);        // 先画底层
            canvas.translate(borderWidth, borderWidth);      // 平移画布位置
            fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));    // 设置混合模式为"显示底层扣除源层的部分"
            innerShape.draw(canvas, fillPaint);      // 画shape，只会显示出底层多余1倍边框宽的部分（注意平移画布）
            // Clearing the mode stops DST_OUT from applying when the bitmap is drawn with this
            // paint on the next frame.
            fillPaint.setXfermode(null);

            canvas.restoreToCount(canvasCount);
        }
        // 按形状裁剪图片
        if (shapeType == 1 || shapeType == 2) {
            if (outerShape != null) {
                outerShape.draw(canvas, maskPaint);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            if (shapeType == 2) {
                // Shape type 2 uses half the shorter side as its radius. For example, 120×80 gives
                // 40, which turns both short ends into full semicircles.
                cornerRadius = Math.min(getWidth(), getHeight()) / 2.0F;
            }
        }
        // Radii are captured here on the first layout only; later layouts resize the shapes but
        // keep those radii.
        if(outerShape==null){
            float[] outerRadius = new float[8];
            Arrays.fill(outerRadius, cornerRadius);
            outerShape = new RoundRectShape(outerRadius, null, null);
            innerShape = new RoundRectShape(outerRadius, null, null);
        }

        outerShape.resize(getWidth(), getHeight());
        if (borderWidth > 0) {
            maskBitmap = createColorBitmap(getWidth(), getHeight());

            // The inner size is the outer size minus two borders. For example, 100×100 with border
            // 4 gives 92×92, which onDraw then offsets by 4 on each axis.
            innerShape.resize(getWidth() - borderWidth * 2, getHeight() - borderWidth * 2);
        }

    }

}
