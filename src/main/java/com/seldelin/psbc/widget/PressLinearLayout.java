/*
 * A LinearLayout that dims itself to 60% opacity while pressed and returns to full opacity when
 * released, which gives press feedback without a selector drawable.
 */
package com.seldelin.psbc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Description:按下时变暗的LinearLayout (drawn at reduced alpha while pressed)
 */
public class PressLinearLayout extends LinearLayout {

    public PressLinearLayout(Context context) {
        super(context);
    }

    public PressLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        setAlpha(pressed ? 0.6f : 1f);
    }
}
