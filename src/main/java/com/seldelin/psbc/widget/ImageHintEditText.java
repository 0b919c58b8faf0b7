/*
 * EditText that, while unfocused and empty, draws its own hint: an icon followed by text, placed
 * either at the top-left or centered as a pair. Constructors read styled attributes first and
 * build the hint paint from them, so readAttributes must run before initPaint. The icon drawable
 * is loaded on attach, released on detach, and onDraw paints the hint over the normal EditText
 * drawing.
 */
package com.seldelin.psbc.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import com.seldelin.psbc.R;

public class ImageHintEditText extends EditText {
    private boolean centered;
    private String hint = "";
    private Paint hintPaint;
    private float hintSize = 0f;
    private int hintColor = Color.BLACK;
    private int iconResId;
    private float iconSize = 0f;
    private Drawable icon;

    public ImageHintEditText(Context context) {
        super(context);
        readAttributes(context, null);
        initPaint();
    }

    /**
     * Centering example: width 300, icon 18, text 100 and gap 8 give a horizontal offset of
     * (300-18-100-8)/2 = 87. Height 48 gives a vertical offset of (48-18)/2 = 15, which centers
     * the icon. In the centered case, subtracting verticalOffset from the baseline undoes that
     * translation, so the text's line box sits centered on the view height.
     */
    private void drawHint(Canvas canvas) {
        if (!isFocused() && TextUtils.isEmpty(getText())) {
            final float textWidth = hintPaint.measureText(hint);
            final float textHeight = measureTextHeight(hintPaint);
            // The gap is 8 pixels and is not scaled by screen density.
            final float spaceBetweenIconAndHint = 8f;

            final float horizontalOffset =
                    (getWidth() - iconSize - textWidth - spaceBetweenIconAndHint)
                            / 2;
            final float verticalOffset = (getHeight() - iconSize) / 2;
            // save and restore keep the translation from carrying into later drawing on this
            // canvas.
            canvas.save();

            if (centered) {
                canvas.translate(getScrollX() + horizontalOffset, getScrollY() + verticalOffset);
            } else {
                canvas.translate(getScrollX(), getScrollY());
            }

            // Read into a local because icon is null before attach and after detach; it draws
            // within its bounds at the translated origin.
            Drawable icon = this.icon;
            if (icon != null) {
                icon.draw(canvas);
            }

            canvas.drawText(
                    hint,
                    getScrollX()
                            + iconSize
                            + spaceBetweenIconAndHint,
                    getScrollY()
                            + (getHeight() - ((getHeight() - textHeight) / 2))
                            - hintPaint.getFontMetrics().bottom
                            - verticalOffset,
                    hintPaint);
            canvas.restore();
        }
    }

    /**
     * Full line height from the font's top to its bottom, used to center the hint text vertically.
     */
    private float measureTextHeight(Paint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        return fontMetrics.bottom - fontMetrics.top;
    }

    private void initPaint() {
        hintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        hintPaint.setColor(hintColor);
        hintPaint.setTextSize(hintSize);
    }

    /**
     * Null attrs leave every value at its default.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta =
                context.obtainStyledAttributes(attrs, R.styleable.ImageHintEditText);
        final float density = context.getResources().getDisplayMetrics().density;

        CharSequence hint = ta.getString(R.styleable.ImageHintEditText_text);
        this.hint = hint == null ? "" : hint.toString();

        // Defaults are 14 dp for the text and 18 dp for the icon, in pixels plus 0.5. At density 2
        // the icon default is 36.5, which setBounds truncates to 36 pixels.
        hintSize = ta.getDimension(R.styleable.ImageHintEditText_textSize, 14 * density + 0.5f);
        hintColor = ta.getColor(R.styleable.ImageHintEditText_textColor, 0xFF848484);

        centered = ta.getBoolean(R.styleable.ImageHintEditText_center, false);

        iconResId = ta.getResourceId(R.styleable.ImageHintEditText_image, android.R.drawable.ic_menu_search);
        iconSize = ta.getDimension(R.styleable.ImageHintEditText_imageSize, 18 * density + 0.5f);

        // Returns the TypedArray for reuse; no attribute may be read after this.
        ta.recycle();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The drawable is loaded only when none is held, and is given square bounds of iconSize so
        // draw knows where to paint it.
        if (icon == null) {
            icon = getContext().getResources().getDrawable(iconResId);
            if (icon != null) {
                icon.setBounds(0, 0, (int) iconSize, (int) iconSize);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing the callback and the reference releases the drawable while detached; the next
        // attach loads it again from iconResId.
        if (icon != null) {
            icon.setCallback(null);
            icon = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The hint is drawn after the normal EditText content, so it appears on top.
        super.onDraw(canvas);
        drawHint(canvas);
    }

    public ImageHintEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initPaint();
    }

    public ImageHintEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initPaint();
    }

}
