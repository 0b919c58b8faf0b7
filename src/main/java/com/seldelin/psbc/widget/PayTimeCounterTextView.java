/*
 * Counts a number of seconds down on the main thread. A self-reposting Runnable shows the value,
 * then either stops at zero and reports onFinish, or takes one second off and runs again a second
 * later. start and stop switch that Runnable on and off, guarded by a running flag, and detaching
 * from the window stops it.
 */
package com.seldelin.psbc.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * Description:支付剩余时间倒计时 (remaining seconds shown as mm:ss, or hh:mm:ss from one hour up)
 */
public class PayTimeCounterTextView extends AppCompatTextView {

    /** onShow runs after each second is drawn, onFinish once the count reaches zero. */
    public interface ShowListener {
        default void onShow() {
        }

        default void onFinish() {
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long seconds;
    private boolean running;
    private ShowListener showListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // The value is shown before the zero check, so 00:00 is drawn before onFinish:
            // setTime(2) then start shows 00:02, 00:01 and 00:00 a second apart, then finishes.
            show();
            if (seconds <= 0) {
                running = false;
                if (showListener != null) showListener.onFinish();
                return;
            }
            seconds--;
            handler.postDelayed(this, 1000);
        }
    };

    public PayTimeCounterTextView(Context context) {
        super(context);
    }

    public PayTimeCounterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** @param time remaining seconds */
    public void setTime(long time) {
        // Negative values become 0; while running, the next tick picks up the new value.
        seconds = Math.max(0, time);
        show();
    }

    public void setShowListener(ShowListener listener) {
        this.showListener = listener;
    }

    public void start() {
        // Without this guard, a second start while running would post the tick again and count
        // twice as fast.
        if (!running) {
            running = true;
            handler.post(tick);
        }
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    private void show() {
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        // E.g. 3725 gives 01:02:05 and 59 gives 00:59.
        setText(h > 0 ? String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s)
                : String.format(Locale.CHINA, "%02d:%02d", m, s));
        if (showListener != null) showListener.onShow();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
