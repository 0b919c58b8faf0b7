package com.seldelin.psbc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.seldelin.psbc.mvp.bean.PaymentStatus;

/**
 * Entry of one payment kind (water, electricity, gas, card, phone) on the property payment page. A
 * kind the server reports as not enabled is shown dimmed.
 */
public class PropertyLayout extends LinearLayout {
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
    }
}
