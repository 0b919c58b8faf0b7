// Stand-in for CodeEditText (com.lwjfork.code), which is not served here: an edit text for a
// digit code (pay password, card password) whose characters are shown as typed or hidden as dots.
package com.lwjfork.code;

import android.content.Context;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class CodeEditText extends AppCompatEditText {

    /** The code is shown as typed. */
    public static final int CODE_INPUT_TYPE_TEXT = 1;
    /** The code is hidden (dots). */
    public static final int CODE_INPUT_TYPE_PASSWORD = 2;

    private int codeInputType = CODE_INPUT_TYPE_PASSWORD;

    public CodeEditText(Context context) {
        this(context, null);
    }

    public CodeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setCodeInputType(codeInputType);
    }

    public int getCodeInputType() {
        return codeInputType;
    }

    public void setCodeInputType(int type) {
        codeInputType = type;
        setTransformationMethod(type == CODE_INPUT_TYPE_PASSWORD
                ? PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());
        if (getText() != null) {
            setSelection(getText().length());
        }
    }

    /** Empties the code. */
    public void clearContent() {
        setText("");
    }
}
