/*
 * Toast style for the com.hjq.toast library. createView builds a TextView and takes each visual
 * property from a protected getter, so a subclass can change one property by overriding one
 * getter. Sizes are given in sp or dp and converted to pixels with applyDimension against the
 * context's display metrics.
 */
package com.seldelin.psbc.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hjq.toast.config.IToastStyle;

public class TextToastStyle implements IToastStyle<TextView> {

    @Override
    public TextView createView(Context context) {
        TextView textView = new TextView(context);
        textView.setId(android.R.id.message);
        textView.setGravity(getGravity(context));
        textView.setTextColor(getTextColor(context));
        // The unit is PX because getTextSize has already turned 14 sp into pixels; any other unit
        // would scale the size a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize(context));

        int horizontalPadding = getHorizontalPadding(context);
        int verticalPadding = getVerticalPadding(context);
        textView.setPaddingRelative(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // 设置背景
        textView.setBackground(createBackground(context));

        // 设置阴影
        textView.setZ(getElevation(context));

        // 设置最大行数
        textView.setMaxLines(getMaxLines(context));
        return textView;
    }

    protected float getTextSize(Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics());
    }

    protected int getGravity(Context context) {
        return Gravity.CENTER;
    }


    /**
     * 获取字体颜色
     */
    protected int getTextColor(Context context) {
        // ARGB: white text at alpha 0xEE.
        return 0xEEFFFFFF;
    }

    /**
     * 获取背景对象
     */
    protected Drawable createBackground(Context context) {
        GradientDrawable drawable = new GradientDrawable();
        // ARGB black at alpha 0x88, so the toast is partly see-through.
        drawable.setColor(0x88000000);
        drawable.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                5, context.getResources().getDisplayMetrics()));
        return drawable;
    }

    /**
     * 获取水平方向内间距
     */
    protected int getHorizontalPadding(Context context) {
        // The cast truncates, e.g. at density 2.625, 12 dp = 31.5 becomes 31 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                12, context.getResources().getDisplayMetrics());
    }

    /**
     * 获取垂直方向内间距
     */
    protected int getVerticalPadding(Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                8, context.getResources().getDisplayMetrics());
    }

    /**
     * 获取阴影大小
     */
    protected float getElevation(Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                context.getResources().getDisplayMetrics());
    }

    /**
     * 获取最大行数
     */
    protected int getMaxLines(Context context) {
        // Text longer than this many lines is cut off.
        return 10;
    }
}
