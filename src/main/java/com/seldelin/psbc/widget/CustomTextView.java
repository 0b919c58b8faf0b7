/*
 * Shows a string in this text view, coloring only the first occurrence of a search term inside it
 * with a color given as a string.
 */
package com.seldelin.psbc.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.seldelin.psbc.util.StringHelper;

public class CustomTextView extends AppCompatTextView {


    public CustomTextView(@NonNull Context context) {
        super(context);

    }

    public CustomTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Both strings are trimmed before the search, and indexOf finds only the first match. For
     * example, text "Order 123" and textField " 123" give start 6 and end 9. The color string must
     * be one Color.parseColor accepts, such as "#FF0000", or it throws IllegalArgumentException.
     * When either blank check fails, the text is set as given, untrimmed.
     */
    public void highlightText(String text, String color, String textField) {
        if (StringHelper.isNotBlank(text) && StringHelper.isNotBlank(textField)) {
            text = text.trim();
            textField=textField.trim();
            SpannableString spanText = new SpannableString(text);
            int start = text.indexOf(textField);
            int end = start + textField.length();
            // A missing term gives start -1, which fails this check and falls back to uncolored
            // text.
            if (start >= 0 && end >= 0 && end > start) {
                spanText.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                setText(spanText);
            }else {
                setText(text);
            }

        }else {
            setText(text);
        }
    }

}
