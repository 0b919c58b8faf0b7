// Stand-in for Toaster (com.hjq.toast), which is not served here: shows a real Toast with the
// view of the set style (the message goes into its TextView), at the set gravity.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.toast.config.IToastStyle;

public final class Toaster {

    private static Application application;
    private static IToastStyle<?> style;
    private static boolean gravitySet;
    private static int gravity;
    private static int xOffset;
    private static int yOffset;
    private static Toast current;

    private Toaster() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static boolean isInit() {
        return application != null;
    }

    public static void setStyle(IToastStyle<?> toastStyle) {
        style = toastStyle;
    }

    public static void setGravity(int toastGravity, int x, int y) {
        gravitySet = true;
        gravity = toastGravity;
        xOffset = x;
        yOffset = y;
    }

    public static void show(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(CharSequence text, int duration) {
        if (application == null) {
            throw new IllegalStateException("Toaster has not been initialized");
        }
        if (text == null || text.length() == 0) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> show(text, duration));
            return;
        }
        if (current != null) {
            current.cancel();
        }
        Toast toast;
        View view = style == null ? null : style.createView(application);
        TextView message = view instanceof TextView ? (TextView) view
                : view == null ? null : (TextView) view.findViewById(android.R.id.message);
        if (message != null) {
            message.setText(text);
            toast = new Toast(application);
            toast.setView(view);
            toast.setDuration(duration);
        } else {
            // With no style set, or a style whose view has no message TextView, this stub falls
            // back to the platform's default toast, whereas Toaster puts its own default style in
            // place at init.
            toast = Toast.makeText(application, text, duration);
        }
        if (gravitySet) {
            toast.setGravity(gravity, xOffset, yOffset);
        }
        toast.show();
        current = toast;
    }
}
