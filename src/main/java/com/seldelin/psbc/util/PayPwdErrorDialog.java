/*
 * Shows a cancellable dialog for a wrong payment password. It offers a forgot-password screen or a
 * retry that posts ClearText on RxBus, and keeps the latest dialog in a static field.
 */
package com.seldelin.psbc.util;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.seldelin.psbc.mvp.bean.event.ClearText;
import com.seldelin.psbc.mvp.ui.setting.ValidateVerifyCodePayPwdActivity;

public class PayPwdErrorDialog {

    /**
     * Static, so each call replaces the previous dialog, and it holds the dialog built on the
     * given context until that activity is destroyed.
     */
    public static AlertDialog dialog;

    public static void showPayPasswordErrorDialog(Context context) {
        dialog = new AlertDialog.Builder(context)
                .setMessage("您输入的支付密码有误，请重新输入。")
                .setPositiveButton("忘记密码", (dialog1, which) -> {
                    UiUtils.startActivity(context, ValidateVerifyCodePayPwdActivity.class);
                }).setNegativeButton("重试", (dialog1, which) -> RxBus.getInstance().post(new ClearText())).create();
        // For lifecycle-aware contexts, the observer clears the field on destroy only if it still
        // holds this dialog, so a newer dialog from another screen is not cleared. Other contexts
        // leave the field set until the next call replaces it.
        if (context instanceof LifecycleOwner) {
            AlertDialog shown = dialog;
            ((LifecycleOwner) context).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY && dialog == shown) dialog = null;
            });
        }
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }
}
