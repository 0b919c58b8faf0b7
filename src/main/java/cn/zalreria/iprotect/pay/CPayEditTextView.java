/*
 * Input field that keeps the system soft keyboard hidden and, on each touch release, opens a
 * CPayView keyboard that it created and linked back to itself. The cursor blinks from a background
 * thread that posts show and hide messages to a Handler, so setCursorVisible runs on the thread
 * that built the view. The thread starts on creation and again on attach, and is interrupted on
 * detach. The mask character and measure value are read from the keyboard view.
 */
package cn.zalreria.iprotect.pay;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class CPayEditTextView extends EditText {
    Context context;
    CPayView keyBoardView;

    private final int showCursorMsg = 2000;
    private final int hideCursorMsg = 2001;
    private Thread cursorThread;

    public CPayEditTextView(Context context) {
        super(context);
        setup(context);
    }

    private void setup(Context context) {
        this.context = context;
        keyBoardView = new CPayView(context, null);
        keyBoardView.setEditTextView(CPayEditTextView.this);
        startCursorBlink();
    }

    /**
     * Synchronized with the detach block, and starts a thread only when none is alive, so the
     * calls from setup and onAttachedToWindow do not stack up.
     */
    public synchronized void startCursorBlink() {
        if (cursorThread == null || !cursorThread.isAlive()) {
            cursorThread = new Thread(new Runnable() {

                public void run() {

                    try {
                        // One blink cycle takes two seconds: the cursor is hidden one second after
                        // start and shown again at two.
                        while (true) {
                            Thread.sleep(1000);
                            cursorHandler.sendEmptyMessage(hideCursorMsg);
                            Thread.sleep(1000);
                            cursorHandler.sendEmptyMessage(showCursorMsg);
                        }
                    } catch (InterruptedException e) {
                        // An interrupt ends the loop with a final show message, so the cursor is
                        // not left hidden.
                        cursorHandler.sendEmptyMessage(showCursorMsg);
                    }
                }
            });
            cursorThread.start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startCursorBlink();
    }

    @Override
    protected void onDetachedFromWindow() {
        synchronized (this) {
            if (cursorThread != null) {
                cursorThread.interrupt();
                cursorThread = null;
            }
        }
        super.onDetachedFromWindow();
    }

    /**
     * Field initializers run before any constructor body calls setup, so this exists when the
     * blink thread first posts; the no-argument Handler binds to the creating thread's Looper.
     */
    private Handler cursorHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case showCursorMsg:
                    setCursorVisible(true);
                    break;
                case hideCursorMsg:
                    setCursorVisible(false);
                    break;
            }
        }
    };

    public char getComplexDegree() {
        return keyBoardView.getMaskChar();
    }

    public String getMeasureValue() {
        return keyBoardView.getMeasureValue();
    }

    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        if (focused) {
            ((InputMethodManager) (context.getSystemService(Context.INPUT_METHOD_SERVICE)))
                    .hideSoftInputFromWindow(getWindowToken(), 0); // 隐藏系统键盘
        } else {
            ((InputMethodManager) (context.getSystemService(Context.INPUT_METHOD_SERVICE)))
                    .hideSoftInputFromWindow(getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); // 隐藏键盘
        }
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Consuming the release means EditText's own release handling does not run; earlier events
        // in the gesture still reach it.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            keyBoardView.show();
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setAlgorithmCode(String algorithm) {
        keyBoardView.setAlgorithm(algorithm);
    }

    public CPayEditTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup(context);
    }

    public CPayEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }
}
