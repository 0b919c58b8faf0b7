/*
 * Controls the status bar. setTransparent lets content draw under a transparent bar, setColor
 * paints the bar a solid colour, setDarkIcons switches only the light-icon flag, and
 * applyTopPadding moves a view's content below the bar using the platform's status_bar_height.
 * Every other method delegates to one of these four with fixed arguments, so a change to one of
 * the four reaches all of its aliases.
 */
package statusbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏：透明沉浸、颜色、图标深浅和顶部留白
 */
public class StatusBarUtils {

    /**
     * Transparent status bar with the content drawn under it; the icon colour flag already set
     * is kept.
     */
    public static void setTransparent(Activity activity) {
        Window window = activity.getWindow();
        // setStatusBarColor only takes effect when FLAG_TRANSLUCENT_STATUS is cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, so both setTransparent and setColor prepare
        // the window this way first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // The current visibility flags are OR-ed in, so a light-icon flag set earlier survives.
        // LAYOUT_FULLSCREEN puts the content under the bar, and LAYOUT_STABLE keeps the insets
        // from changing.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void setColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * Dark icons for light pages (true) or white icons for dark pages (false).
     */
    public static void setDarkIcons(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only SYSTEM_UI_FLAG_LIGHT_STATUS_BAR is set or cleared; the layout flags added by
        // setTransparent stay as they are.
        flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the dimen is not found, and the height then falls back to
        // 0, so applyTopPadding adds no padding.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * Adds the status bar height to the view's top padding, so its content sits below the bar.
     */
    public static void applyTopPadding(Activity activity, View view) {
        // The height is added to the existing top padding rather than replacing it, so calling
        // this twice on one view doubles the gap.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(activity),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void init(Activity activity) {
        setTransparent(activity);
    }

    public static void initStatusBar(Activity activity) {
        setTransparent(activity);
    }

    public static void setStatusBar(Activity activity) {
        setTransparent(activity);
    }

    public static void setTranslucentStatus(Activity activity) {
        setTransparent(activity);
    }

    public static void setTranslucent(Activity activity) {
        setTransparent(activity);
    }

    public static void applyTransparent(Activity activity) {
        setTransparent(activity);
    }

    public static void applyTransparentStatusBar(Activity activity) {
        setTransparent(activity);
    }

    public static void applyStatusBar(Activity activity) {
        setTransparent(activity);
    }

    /**
     * Sets the colour and the window flags only; the layout-fullscreen flags of setTransparent are
     * not added.
     */
    public static void setDefaultColor(Activity activity) {
        setColor(activity, Color.TRANSPARENT);
    }

    public static void setPaddingTop(Activity activity, View view) {
        applyTopPadding(activity, view);
    }

    public static void fitStatusBar(Activity activity, View view) {
        applyTopPadding(activity, view);
    }

    /**
     * Both VIP helpers give white icons, while setDefaultStatusBar and setNormalStyle give dark
     * ones.
     */
    public static void setVipStatusBar(Activity activity) {
        setDarkIcons(activity, false);
    }

    public static void setVipStyle(Activity activity) {
        setDarkIcons(activity, false);
    }

    public static void setDefaultStatusBar(Activity activity) {
        setDarkIcons(activity, true);
    }

    public static void setNormalStyle(Activity activity) {
        setDarkIcons(activity, true);
    }
}
