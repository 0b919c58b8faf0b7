/*
 * Reformats the field after each edit. Spaces are stripped and a space is put before every fourth
 * character, and the text is replaced only when the result differs. The formatting flag stops that
 * replacement from re-entering afterTextChanged.
 */
package com.seldelin.psbc.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Shows a bank card number as it is typed in groups of four digits split by a space ("6222 0200 1234"),
 * keeping the cursor after the same digit.
 */
public class ChinaPayTextWatcher implements TextWatcher {

    private final EditText editText;
    private boolean formatting;

    public ChinaPayTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) return;
        String raw = s.toString().replace(" ", "");
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < raw.length(); i++) {
            if (i > 0 && i % 4 == 0) grouped.append(' ');
            grouped.append(raw.charAt(i));
        }
        // Stops here once the text is already grouped, which ends the cycle that the replace below
        // starts.
        if (grouped.toString().equals(s.toString())) return;
        int cursor = editText.getSelectionEnd();
        // The cursor is recorded as the count of non-space characters before it, so it stays after
        // the same character when spaces move.
        int digits = s.subSequence(0, Math.max(0, Math.min(cursor, s.length()))).toString().replace(" ", "").length();
        formatting = true;
        s.replace(0, s.length(), grouped);
        formatting = false;
        // The cursor goes back after that many characters plus one space per full group before it.
        // For example, 5 characters put it at 5 + (4/4) = 6, right after the fifth in "1234 5",
        // while 4 characters put it at 4, before the space.
        editText.setSelection(Math.min(digits + Math.max(0, (digits - 1) / 4), s.length()));
    }
}
