package com.seldelin.psbc.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.lwjfork.code.CodeEditText;

/**
 * The code box of the older screens (the card's 6-digit password on the old BindCardActivity): the
 * live screens' CodeEditText under its older name.
 */
public class InputCodeView extends CodeEditText {

    public InputCodeView(Context context) {
        super(context);
    }

    public InputCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
