/*
 * Keeps the field's text grouped in fours. After each edit a TextWatcher strips every space and
 * puts one before each fourth character. When that changes the text, it rewrites the text and
 * moves the cursor so the same count of characters stays before it. A flag keeps the watcher's own
 * rewrite from being formatted again.
 */
package com.seldelin.psbc.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Description:卡号输入框 (digits are shown in groups of four separated by a space, e.g. "6222 0200 1234")
 */
public class ContentWithSpaceEditText extends AppCompatEditText {

    private boolean formatting;

    public ContentWithSpaceEditText(Context context) {
        super(context);
        init();
    }

    public ContentWithSpaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The rewrite at s.replace fires this watcher again; the flag makes that nested
                // call return at once.
                if (formatting) return;
                String raw = s.toString().replace(" ", "");
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < raw.length(); i++) {
                    // Every non-space character counts, so the grouping goes by position alone,
                    // whatever the characters are.
                    if (i > 0 && i % 4 == 0) sb.append(' ');
                    sb.append(raw.charAt(i));
                }
                String formatted = sb.toString();
                if (!formatted.equals(s.toString())) {
                    formatting = true;
                    int cursor = getSelectionEnd();
                    int digitsBefore = s.subSequence(0, Math.min(cursor, s.length())).toString().replace(" ", "").length();
                    s.replace(0, s.length(), formatted);
                    // One space precedes every full group of four before the cursor: with 5
                    // characters before it, pos = 5 + 4/4 = 6, just after the '5' in "1234 5";
                    // with 0, (0-1)/4 is 0 in integer division, so pos stays 0.
                    int pos = digitsBefore + Math.max(0, (digitsBefore - 1) / 4);
                    setSelection(Math.min(pos, formatted.length()));
                    formatting = false;
                }
            }
        });
    }
}
