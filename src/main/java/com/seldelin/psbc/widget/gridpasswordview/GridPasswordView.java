package com.seldelin.psbc.widget.gridpasswordview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.lwjfork.code.CodeEditText;

/**
 * Entry of a pay password: digits only, masked, of a fixed length (the layout's android:maxLength, else 6).
 * A CodeEditText, so that a layout that the live pay-password screens share with the older ones serves both.
 */
public class GridPasswordView extends CodeEditText {

    private final int passwordLength;
    private OnPasswordChangedListener listener;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        passwordLength = attrs == null ? 6
                : attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "maxLength", 6);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(passwordLength)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener == null) return;
                String psw = s.toString();
                listener.onTextChanged(psw);
                if (psw.length() == passwordLength) listener.onInputFinish(psw);
            }
        });
    }

    public String getPassWord() {
        return getText() == null ? "" : getText().toString();
    }

    public void setPassword(String password) {
        setText(password);
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }

    /** Told of each change, and of the password once it has its full length. */
    public interface OnPasswordChangedListener {
        void onTextChanged(String psw);

        /** The screens override this name or onInputFinished: each gets the full password. */
        default void onInputFinish(String psw) {
            onInputFinished(psw);
        }

        default void onInputFinished(String psw) {
        }
    }
}
