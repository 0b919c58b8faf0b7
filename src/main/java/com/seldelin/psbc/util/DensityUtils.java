/*
 * Converts dp to pixels through MiscUtils.dpToPx with the application context.
 */
package com.seldelin.psbc.util;

import com.seldelin.psbc.App;

/**
 * 屏幕密度换算
 */
public class DensityUtils {

    public static int dp2px(float dp) {
        return MiscUtils.dpToPx(App.getAppContext(), dp);
    }
}
