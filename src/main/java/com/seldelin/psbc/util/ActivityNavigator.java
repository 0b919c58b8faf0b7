/*
 * Static helpers shared across screens. They launch activities with optional extras or a URL,
 * convert between dp and pixels using the app context's display density, build gradient
 * backgrounds, and read screen and status bar sizes. Others show or hide the soft keyboard and
 * filter repeated taps. The only shared state is the last accepted click time used by isFastClick.
 * Both gradient builders snap the angle to a multiple of 45 before mapping it to one of eight
 * orientations.
 */
package com.seldelin.psbc.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.seldelin.psbc.App;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Activity跳转
 */

public class ActivityNavigator {
    /**
     * Time of the last tap accepted by isFastClick. It starts at zero, so the first call is
     * accepted.
     */
    private static final AtomicLong lastClickTime = new AtomicLong(0L);

    public static int dp2px(int dpValue) {
        float scale = getAppContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 16 dp at density 2.75 gives
        // 44.0 + 0.5, which truncates to 44.
        return (int) (dpValue * scale + 0.5f);
    }

    public static Context getAppContext() {
        return App.getAppContext();
    }

    public static Drawable createGradientDrawable(Context context, int startColor, int centerColor, int endColor, float angle, int cornerRadius) {
        // 渐变角度 [0, 45, 90, 135, 180, 225, 270, 315]
        angle = (int)angle / 45 * 45 % 360;
        if (angle < 0) {
            angle = 360 + angle;
        }
        GradientDrawable.Orientation orientation = angleToOrientation((int) angle);
        GradientDrawable gradientDrawable = new GradientDrawable(orientation, new int[]{startColor, centerColor,endColor});
        // The radius is given in dp and converted to pixels here. The three colors are the start,
        // center and end stops.
        gradientDrawable.setCornerRadius(dp2px(cornerRadius));
        return gradientDrawable;
    }

    /**
     * Works like createGradientDrawable but can also draw a border.
     */
    public static Drawable createStrokedGradientDrawable(Context context, int startColor, int centerColor, int endColor, float angle, int cornerRadius, boolean stroke, int lineColor) {
        // 渐变角度
        angle = (int)angle / 45 * 45 % 360;
        if (angle < 0) {
            angle = 360 + angle;
        }
        GradientDrawable.Orientation orientation = angleToOrientation((int) angle);
        GradientDrawable gradientDrawable = new GradientDrawable(orientation, new int[]{startColor, centerColor, endColor});
        gradientDrawable.setCornerRadius(dp2px(cornerRadius));
        if (stroke) {
            // The stroke width is one pixel, not one dp, so the border stays one pixel thick at
            // every density.
            gradientDrawable.setStroke(1, lineColor);
        }
        return gradientDrawable;
    }

    /**
     * Only the eight multiples of 45 from 0 to 315 have their own orientation. Any other value
     * falls back to top-to-bottom, the same as 0.
     */
    private static GradientDrawable.Orientation angleToOrientation(int angle) {
        switch (angle) {
            case 0:
                return GradientDrawable.Orientation.TOP_BOTTOM;
            case 45:
                return GradientDrawable.Orientation.TR_BL;
            case 90:
                return GradientDrawable.Orientation.RIGHT_LEFT;
            case 135:
                return GradientDrawable.Orientation.BR_TL;
            case 180:
                return GradientDrawable.Orientation.BOTTOM_TOP;
            case 225:
                return GradientDrawable.Orientation.BL_TR;
            case 270:
                return GradientDrawable.Orientation.LEFT_RIGHT;
            case 315:
                return GradientDrawable.Orientation.TL_BR;
            default:
                return GradientDrawable.Orientation.TOP_BOTTOM;
        }
    }

    public static Resources getAppResources() {
        return getAppContext().getResources();
    }

    public static int getScreenHeight() {
        return App.getAppContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth() {
        return App.getAppContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight(Activity activity) {
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no dimension by that name, and the height
        // is then reported as 0.
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }

    public static String getStringById(int resId) {
        return getAppResources().getString(resId);
    }

    public static void hideSoftInput(Activity activity) {
        // peekDecorView gives null if the window has no decor view yet. There is then no window
        // token, so nothing is done.
        final View v = activity.getWindow().peekDecorView();
        if (v != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public static void hideSoftInputView(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves the keyboard open if the user opened it explicitly.
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

    }

    public static boolean isFastClick() {
        final long time = System.currentTimeMillis();
        // A tap within 500 ms of the last accepted tap is rejected without moving the timestamp,
        // so the window counts from the accepted tap. With an accepted tap at 1000, a tap at 1300
        // is fast and one at 1600 is accepted.
        if (time - ActivityNavigator.lastClickTime.get() < 500) {
            return true;
        }
        ActivityNavigator.lastClickTime.set(time);
        return false;
    }

    public static <T extends Context> void startActivity(final T context, final Class<?> clazz) {
        context.startActivity(new Intent(context, clazz));
    }

    public static <T extends Context> void startActivityWithBundle(final T context, final Class<?> clazz, final Bundle bundle) {
        Intent it = new Intent(context, clazz);
        it.putExtras(bundle);
        context.startActivity(it);
    }

    public static <T extends Activity> void startActivityAndFinish(final T context, final Class<?> clazz) {
        ActivityNavigator.startActivity(context, clazz);
        context.finish();
    }

    public static <T extends Context> void startWebActivity(final T context, final Class<?> clazz, final String url) {
        Intent it = new Intent(context, clazz);
        String tmp = url;
        // Placeholders are filled only for a logged-in user; otherwise the URL is passed on with
        // them left in place. String.replace swaps every occurrence.
        if (LoginStateUtils.isLoggedIn() && tmp.contains("${saasToken}")) {
            tmp = tmp.replace("${saasToken}", UserDataUtils.getSaasToken());
        }

        if (LoginStateUtils.isLoggedIn() && tmp.contains("${sid}")) {
            tmp = tmp.replace("${sid}", UserDataUtils.getUserSid());
        }

        it.putExtra("url", tmp);
        // With CLEAR_TOP, if the target activity is already in the task, the activities above it
        // are finished instead of a second copy being stacked.
        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(it);
    }

    public static <T extends Context> void startUrlActivity(final T context, final Class<?> clazz, final String url) {
        Intent it = new Intent(context, clazz);
        it.putExtra("url", url);
        context.startActivity(it);
    }

    public static void showSoftInputDelayed(Context context) {
        Handler handler = new ToggleInputHandler(context);
        // The handler is bound to the calling thread's looper, so this must be called from a
        // thread that has one. The handler ignores the message code.
        handler.sendEmptyMessageDelayed(1, 500);
    }

    public static int px2dp(int pxValue) {
        float scale = getAppContext().getResources().getDisplayMetrics().density;
        // Uses the same rounding as dp2px: 100 px at density 3.0 is 33.3 + 0.5, which truncates to
        // 33.
        return (int) (pxValue / scale + 0.5f);
    }

    static class ToggleInputHandler extends Handler {
        private Context context;

        public ToggleInputHandler(Context context) {
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            if (this.context != null) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the current state. It shows the keyboard if it is hidden,
                // and with HIDE_NOT_ALWAYS it hides the keyboard only if it was shown implicitly.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
