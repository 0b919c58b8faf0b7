package com.seldelin.psbc.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.seldelin.psbc.R;

import java.math.BigDecimal;

/**
 * Waiting dialog of the merchant cashier while a collection (or a refund) of an amount in fen is
 * in progress; it cannot be cancelled by the user, the screen dismisses it when the result comes.
 */
public class MerchantPayingDialog extends Dialog {

    public MerchantPayingDialog(Context context, boolean refund, int amount) {
        super(context, R.style.DialogStyle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        String yuan = new BigDecimal(amount).movePointLeft(2).toPlainString();
        text.setText((refund ? "正在退款 " : "正在收款 ") + yuan + "元");
        layout.addView(text);
        setContentView(layout);
        setCancelable(false);
    }

    public void showDialog() {
        if (!isShowing()) show();
    }

    public void dismissDialog() {
        if (isShowing()) dismiss();
    }
}
