/*
 * An AppCompatTextView adding nothing of its own: both constructors only pass their arguments to
 * the superclass.
 */
package com.seldelin.psbc.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Description:门店列表提示文字
 */
public class MyTextView extends AppCompatTextView {

    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
