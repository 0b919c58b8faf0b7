/*
 * Collects the pay amount, the balance, row visibility and a listener through chained setters;
 * show then builds a fresh AlertDialog list from them. The visible labels and their fixed codes go
 * into two parallel lists, so a tapped row index is mapped back to its code before it reaches the
 * listener.
 */
package com.seldelin.psbc.widget;

import android.content.Context;

import android.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Pay-type picker: a list dialog with WeChat, Alipay and balance rows (each can be hidden). The
 * listener gets the row's fixed position: 0 WeChat, 1 Alipay, 2 balance.
 */
public class PickerDialogBuilder {

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    private final Context context;
    private double payAmount;
    private double balance;
    private boolean wechatVisible = true;
    private boolean alipayVisible = true;
    private boolean balanceVisible = true;
    private OnItemSelectedListener listener;

    public PickerDialogBuilder(Context context) {
        this.context = context;
    }

    /** The amount to pay (shown in the title) and the available balance (shown on the balance row). */
    public PickerDialogBuilder setAmounts(double payAmount, double balance) {
        this.payAmount = payAmount;
        this.balance = balance;
        return this;
    }

    public PickerDialogBuilder setWechatVisible(boolean visible) {
        this.wechatVisible = visible;
        return this;
    }

    public PickerDialogBuilder setAlipayVisible(boolean visible) {
        this.alipayVisible = visible;
        return this;
    }

    public PickerDialogBuilder setBalanceVisible(boolean visible) {
        this.balanceVisible = visible;
        return this;
    }

    public PickerDialogBuilder setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    public AlertDialog show() {
        // Both lists are built anew on each show, so the builder can be changed and shown again.
        List<String> labels = new ArrayList<>();
        final List<Integer> positions = new ArrayList<>();
        if (wechatVisible) {
            labels.add("微信支付");
            positions.add(0);
        }
        if (alipayVisible) {
            labels.add("支付宝支付");
            positions.add(1);
        }
        if (balanceVisible) {
            // Amounts are shown with two decimals, e.g. a balance of 12.5 as ¥12.50.
            labels.add(String.format(Locale.CHINA, "余额支付（可用 ¥%.2f）", balance));
            positions.add(2);
        }
        // With every row hidden, the dialog shows the title alone.
        return new AlertDialog.Builder(context)
                .setTitle(String.format(Locale.CHINA, "支付金额 ¥%.2f", payAmount))
                .setItems(labels.toArray(new String[0]), (dialog, which) -> {
                    // The dialog closes on any tap, whether or not a listener is set.
                    dialog.dismiss();
                    if (listener != null) {
                        // With WeChat hidden the rows are Alipay then balance and positions holds
                        // [1, 2], so tapping row 0 passes 1.
                        listener.onItemSelected(positions.get(which));
                    }
                })
                .show();
    }
}
