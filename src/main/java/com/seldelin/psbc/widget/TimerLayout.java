/*
 * Shows a 60-second countdown in place of a retry label. startTimer hides tvOne, shows tvTwo and
 * starts a TimerCountDown whose ticks are posted as messages to TimerHandler, which writes "Ns"
 * into tvTwo. When the timer finishes, it sends the sentinel 99999, which restores tvOne. The
 * running flag blocks a second start. onDetachedFromWindow cancels the timer, drops queued
 * messages and resets the views.
 */
package com.seldelin.psbc.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.seldelin.psbc.R;

public class TimerLayout extends FrameLayout {

    private TextView tvOne;
    private TextView tvTwo;
    private String oneTextTitle = "重新获取";
    private TimerCountDown countDownTimer;
    private TimerHandler handler;
    private boolean running = false;

    /**
     * Delivers timer results on the looper of the thread that builds the view. what 1 carries the
     * remaining seconds in arg1, and any other what becomes the finished sentinel 99999.
     */
    static class TimerHandler extends Handler {
        private TimerLayout timerLayout;

        public TimerHandler(TimerLayout timerLayout) {
            super();
            this.timerLayout = timerLayout;
        }

        @Override
        public void handleMessage(Message msg) {
            if (timerLayout != null) {
                if (msg.what == 1) {
                    timerLayout.updateSeconds(msg.arg1);
                } else {
                    timerLayout.updateSeconds(99999);
                }
            }
        }
    }


    /**
     * 99999 is a finished sentinel, not a count: it puts oneTextTitle back into tvOne and swaps
     * visibility. Any other value only rewrites tvTwo, e.g. 42 shows "42s".
     */
    private void updateCountdown(int seconds) {
        if (seconds == 99999) {
            tvOne.setText(oneTextTitle);
            tvOne.setVisibility(VISIBLE);
            tvTwo.setVisibility(GONE);
        } else {
            String content = seconds + "s";
            tvTwo.setText(content);
        }
    }

    public TimerLayout(Context context) {
        this(context, null);
    }

    public TimerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public TimerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_timer_layout, this, true);
        tvOne = findViewById(R.id.one_text);
        tvTwo = findViewById(R.id.two_text);
        handler = new TimerHandler(this);
    }

    public boolean isRunning() {
        return running;
    }

    public void updateSeconds(int i) {
        updateCountdown(i);
    }

    public void startTimer() {
        // A second call while counting does not restart the timer; it shakes the whole layout
        // instead.
        if (running) {
            Animation shake = AnimationUtils.loadAnimation(this.getContext(), R.anim.shake_error);
            this.startAnimation(shake);
        } else {
            // The timer is created once and reused; each start() begins a fresh 60-second run with
            // 1-second ticks.
            if (countDownTimer == null) {
                countDownTimer = new TimerCountDown(60 * 1000L, 1000L);
            }
            tvOne.setVisibility(GONE);
            tvTwo.setVisibility(VISIBLE);
            countDownTimer.start();
            running = true;
        }
    }
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling and clearing the queue stops ticks from reaching views that are off screen.
        // The reset then leaves the idle label showing for a later attach.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        if (running) {
            running = false;
            updateCountdown(99999);
        }
    }

    public String getOneTextTitle() {
        return oneTextTitle;
    }

    public TextView getTvOne(){
        return tvOne;
    }

    public void setOneTextTitle(String global) {
        oneTextTitle = global;
    }

    public void setTextColor(int textColor){
        tvOne.setTextColor(textColor);
        tvTwo.setTextColor(textColor);
    }
    public void setTvOne(TextView tv){
        this.tvOne = tv;
    }


    class TimerCountDown extends CountDownTimer {


        /**
         * @param millisInFuture
         * @param countDownInterval
         */
        public TimerCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            Message msg = new Message();
            msg.what = 1;
            // Whole seconds are truncated, e.g. 59,980 ms left gives 59.
            msg.arg1 = (int) (millisUntilFinished / 1000);
            handler.sendMessage(msg);
        }

        @Override
        public void onFinish() {
            //通过hander发消息，让主线程去做事情吧
            handler.sendEmptyMessage(0);
            // Clearing running here lets the next startTimer call start a new run.
            running = false;
        }

    }


}
