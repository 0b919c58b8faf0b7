/*
 * An EditText whose input connection turns a one-character backward delete from the input method
 * into a delete key press, and hands delete key-down events sent through that connection to an
 * optional listener. onCreateInputConnection wraps EditText's own connection in
 * ZanyInputConnection. There, deleteSurroundingText(1, 0) becomes a DEL down/up pair sent through
 * sendKeyEvent, which consumes the down event when a listener is set. Without a listener, every
 * call falls through to the wrapped connection.
 */
package com.seldelin.psbc.widget.gridpasswordview.imebugfixer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

/**
 * 1.将 InputConnection 中删除单个字符的 deleteSurroundingText 调用转为删除键的 KeyEvent 事件。
 * 2.增加delKey 的KeyEvent 事件监听
 */
@SuppressWarnings("unused")
public class ImeDelBugFixedEditText extends EditText {

    /**
     * 删除按钮监听接口
     */
    public interface OnDelKeyEventListener {
        /**
         * 删除按钮被按下
         */
        void onDelKey();
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        return new ZanyInputConnection(super.onCreateInputConnection(outAttrs), true);
    }

    @SuppressWarnings("unused")
    private class ZanyInputConnection extends InputConnectionWrapper {

        public ZanyInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // Only a single character before the cursor is converted; any other pair of lengths,
            // such as (2, 0) or (0, 1), goes to the wrapped connection unchanged.
            if (beforeLength == 1 && afterLength == 0) {
                // backspace
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }

            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // Only the key-down is intercepted, so the listener fires once per backspace; the
            // matching key-up still reaches the wrapped connection.
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getKeyCode() == KeyEvent.KEYCODE_DEL
                    && delKeyEventListener != null) {
                delKeyEventListener.onDelKey();
                return true;
            }
            return super.sendKeyEvent(event);
        }
    }


    /**
     * 删除按钮事件监听
     */
    private OnDelKeyEventListener delKeyEventListener;

    public ImeDelBugFixedEditText(Context context) {
        super(context);
    }


    /**
     * Passing null restores the default delete handling, because sendKeyEvent checks the listener
     * on each event.
     */
    public void setDelKeyEventListener(OnDelKeyEventListener listener) {
        delKeyEventListener = listener;
    }

    public ImeDelBugFixedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImeDelBugFixedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
