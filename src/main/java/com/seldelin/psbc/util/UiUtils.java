/*
 * Gathers static UI helpers that work from the application context: dp and pixel conversion,
 * resource and screen lookups, activity starts that pack Intent extras, keyboard show and hide,
 * and a pay-password error dialog. The dialog is tracked in the static alertDialog field, which
 * its dismiss listener and a lifecycle observer clear. The short methods near the end are aliases
 * that forward either to the helpers above or to ActivityNavigator.
 */
package com.seldelin.psbc.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.seldelin.psbc.App;
import com.seldelin.psbc.mvp.ui.setting.ValidateVerifyCodePayPwdActivity;

public class UiUtils {
    public UiUtils() {
    }

    public static Context getAppContext() {
        return App.getContext();
    }

    public static Resources getAppResources() {
        return getAppContext().getResources();
    }

    /**
     * Adds 0.5 before truncating, which rounds to the nearest pixel. For example, at density 2.75,
     * 10 dp gives 27.5 + 0.5, truncated to 28 px.
     */
    public static int dpToPx(int dp) {
        float density = getAppContext().getResources().getDisplayMetrics().density;
        int px = (int) ((float) dp * density + 0.5F);
        return px;
    }

    public static int pxToDp(int px) {
        float density = getAppContext().getResources().getDisplayMetrics().density;
        // Uses the same rounding in reverse: 100 px at density 3 gives 33.33 + 0.5, truncated to
        // 33 dp.
        int dp = (int) ((float) px / density + 0.5F);
        return dp;
    }

    public static String getStringById(int id) {
        return getAppResources().getString(id);
    }

    public static <T extends Context> void startActivity(@NonNull T activity, @NonNull Class<?> startClass) {
        activity.startActivity(new Intent(activity, startClass));
    }

    public static <T extends Context> void startActivityWithSource(@NonNull T activity, @NonNull Class<?> startClass, int source) {
        Intent intent = new Intent(activity, startClass);
        // The caller's int travels as the "whereFrom" extra for the started screen to read.
        intent.putExtra("whereFrom", source);
        activity.startActivity(intent);
    }

    public static <T extends Activity> void startActivityAndFinish(@NonNull T activity, @NonNull Class<?> startClass) {
        startActivity(activity, startClass);
        // The caller is finished only after the new activity has been requested.
        activity.finish();
    }

    public static <T extends Context> void startWebActivity(@NonNull T activity, @NonNull Class<?> startClass, int where, String url) {
        // A where of 4 or an empty url launches nothing and returns silently.
        if(where == 4) {
            return;
        }

        if(TextUtils.isEmpty(url)) {
            return;
        }

        Intent intent = new Intent(activity, startClass);
        intent.putExtra("url", url);
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity Context such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public static <T extends Context> void startWebUrl(@NonNull T activity, @NonNull Class<?> startClass, String url) {
        // Unlike the four-argument startWebActivity, this makes no check, so a null or empty url
        // is still sent.
        Intent intent = new Intent(activity, startClass);
        intent.putExtra("url", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public static <T extends Context> void startWebWithTitle(@NonNull T activity, @NonNull Class<?> startClass, String url, String title) {
        Intent intent = new Intent(activity, startClass);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves a keyboard that was forced open still showing.
        imm.hideSoftInputFromWindow(view.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }


    public static void showKeyboardDelayed(Context context) {
        // The Handler binds to the calling thread's Looper, so this must be called on a thread
        // that has one, usually the main thread; the message fires after 500 ms.
        PopKeyboardHandler popKeyboardHandler = new PopKeyboardHandler(context);
        popKeyboardHandler.sendEmptyMessageDelayed(1, 500L);
    }
    public static int getScreenWidth() {
        // Width in pixels for the current orientation.
        return App.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Holds the context until the delayed message runs, and the message's what value is not
     * checked.
     */
    static class PopKeyboardHandler extends Handler {
        private Context context;

        public PopKeyboardHandler(Context context) {
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            if (context != null) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard state, so a keyboard already shown at that
                // moment gets hidden instead.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    public static void showPayPwdErrorDialog(final Context context){
        // Retry has a null listener, so it only dismisses the dialog; the recover button opens
        // ValidateVerifyCodePayPwdActivity with the same context.
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage("支付密码错误，请重试")
                .setPositiveButton("找回密码", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UiUtils.startActivity(context, ValidateVerifyCodePayPwdActivity.class);
                    }
                }).setNegativeButton("重试",null).create();
        // Each new dialog replaces the static reference, and any earlier dialog is not dismissed
        // here.
        alertDialog = dialog;
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Clears the field only if it still holds this dialog, so dismissing an older
                // dialog after a newer one was shown keeps the newer reference.
                if (alertDialog == dialog) {
                    alertDialog = null;
                }
            }
        });
        // Only a LifecycleOwner context gets this observer, which unregisters itself on
        // ON_DESTROY; for other contexts the reference is cleared only when the dialog is
        // dismissed.
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.getLifecycle().removeObserver(this);
                        if (alertDialog == dialog) {
                            alertDialog = null;
                        }
                    }
                }
            });
        }
        // Back presses and outside taps both cancel the dialog, which also dismisses it and runs
        // the dismiss listener above.
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setCancelable(true);
        alertDialog.show();
    }
    /**
     * Dialog shown by showPayPwdErrorDialog, null before the first call and after it is dismissed or its activity is destroyed.
     */
    public static AlertDialog alertDialog ;

    /**
     * This alias pair rounds exactly like dpToPx and pxToDp.
     */
    public static int dp2px(int dp) { return dpToPx(dp); }
    public static int px2dp(int px) { return pxToDp(px); }
    public static int getScreenHeight() { return ActivityNavigator.getScreenHeight(); }
    public static int getStatusBarHeight(Activity activity) { return ActivityNavigator.getStatusBarHeight(activity); }
    public static void hideSoftInput(Activity activity) { ActivityNavigator.hideSoftInput(activity); }
    public static void hideSoftInputView(Context context, View view) { hideKeyboard(context, view); }
    public static void showSoftInputDelayed(Context context) { showKeyboardDelayed(context); }
    public static boolean isFastClick() { return ActivityNavigator.isFastClick(); }
    public static <T extends Context> void openActivity(@NonNull T activity, @NonNull Class<?> startClass) { startActivity(activity, startClass); }
    public static <T extends Context> void startActivityWithBundle(T context, Class<?> clazz, Bundle bundle) { ActivityNavigator.startActivityWithBundle(context, clazz, bundle); }
    /**
     * This three-argument overload hands off to ActivityNavigator and skips the where and
     * empty-url checks of the four-argument startWebActivity.
     */
    public static <T extends Context> void startWebActivity(T context, Class<?> clazz, String url) { ActivityNavigator.startWebActivity(context, clazz, url); }
    public static <T extends Context> void startUrlActivity(T context, Class<?> clazz, String url) { ActivityNavigator.startUrlActivity(context, clazz, url); }
    /**
     * Has the same target as startUrlActivity, since both forward to
     * ActivityNavigator.startUrlActivity.
     */
    public static <T extends Context> void startActivityWithUrl(T context, Class<?> clazz, String url) { ActivityNavigator.startUrlActivity(context, clazz, url); }
    public static Drawable createGradientDrawable(Context context, int startColor, int centerColor, int endColor, float angle, int cornerRadius) {
        return ActivityNavigator.createGradientDrawable(context, startColor, centerColor, endColor, angle, cornerRadius);
    }
    public static Drawable createStrokedGradientDrawable(Context context, int startColor, int centerColor, int endColor, float angle, int cornerRadius, boolean stroke, int lineColor) {
        return ActivityNavigator.createStrokedGradientDrawable(context, startColor, centerColor, endColor, angle, cornerRadius, stroke, lineColor);
    }

    /**
     * Shows the keyboard for the view that has focus now; nothing happens when no view has focus.
     */
    public static void showSoftInput(Activity activity) {
        View focused = activity.getCurrentFocus();
        if (focused != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(focused, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
