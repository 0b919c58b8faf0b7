package com.seldelin.psbc.util;

import android.graphics.drawable.GradientDrawable;

/**
 * Builds a new drawable each call, so callers can mutate the result without affecting others.
 */
public class DrawableUtil {

    /**
     * 创建一个带有圆角 背景色的 custom drawable
     * @param radius 圆角的大小
     * @param fillColor 背景填充颜色
     * @return drawable
     */
    public static GradientDrawable createRoundedBackground(float radius, int fillColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(radius);
        gradientDrawable.setColor(fillColor);
        return gradientDrawable;
    }

}
