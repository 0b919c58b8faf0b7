package com.seldelin.psbc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldelin.psbc.mvp.bean.PaymentStatus;

/**
 * Entry of one payment kind (water, electricity, gas, card, phone) on the property payment page. A
 * kind the server reports as not enabled is shown dimmed. A kind's only art is its name, by the id
 * that PropertyHomeActivity opens it by.
 */
public class PropertyLayout extends LinearLayout {
    private static final String[] KINDS = {"", "水费", "电费", "燃气费", "手机充值", "信用卡还款"};
    private TextView name;

    public PropertyLayout(Context context) {
        super(context);
    }

    public PropertyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setValue(PaymentStatus value) {
        boolean enabled = value != null && value.isEnable();
        setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.5f);
        if (name == null) {
            name = new TextView(getContext());
            name.setPadding(0, 24, 0, 24);
            addView(name);
        }
        name.setText(value != null && value.getId() > 0 && value.getId() < KINDS.length ? KINDS[value.getId()] : "");
    }
}
