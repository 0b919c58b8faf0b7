/*
 * Counts down a number of seconds and shows it as two-digit hours, minutes and seconds. setTime
 * stores the count, and startTimer runs a one-thread scheduler that ticks once a second. Each tick
 * splits the count into hours (days folded in), minutes and seconds, decrements it, and posts the
 * values to a Handler. The Handler writes one digit per TextView and calls the listener when zero
 * is shown. The scheduler shuts itself down at zero, and detaching stops it, while reattaching
 * restarts an unfinished countdown.
 */
package com.seldelin.psbc.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldelin.psbc.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 倒计时控件
 */
public class HomeCouponCounterTextView extends LinearLayout {
    //总的秒数
    private volatile long seconds = 0;
    //是否显示完成
    private boolean finished = true;

    private TextView hourTens;
    private TextView hourUnits;
    private TextView minuteTens;
    private TextView minuteUnits;
    private TextView secondTens;
    private TextView secondUnits;

    /**
     * Millisecond sizes used to split remainTime, which is the second count times 1000.
     */
    long millisPerDay = 24 * 60 * 60 * 1000;
    long millisPerHour = 60 * 60 * 1000;
    long millisPerMinute = 60 * 1000;
    long millisPerSecond = 1 * 1000;

    CountdownListener listener;

    private Context context;

    /**
     * This constructor inflates the timer layout and sets the context like the attribute constructor.
     */
    public HomeCouponCounterTextView(Context context) {
        this(context, null);
    }

    public HomeCouponCounterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.home_coupon_view_timer, this);
        hourTens = (TextView) view.findViewById(R.id.tv_hour_decade);
        hourUnits = (TextView) view.findViewById(R.id.tv_hour_unit);
        minuteTens = (TextView) view.findViewById(R.id.tv_min_decade);
        minuteUnits = (TextView) view.findViewById(R.id.tv_min_unit);
        secondTens = (TextView) view.findViewById(R.id.tv_second_decade);
        secondUnits = (TextView) view.findViewById(R.id.tv_second_unit);
        // initTicker builds the tick task once, and startTimer is what schedules it.
        initTicker();
    }

    private void initTicker() {
        if (tickTask == null)
            tickTask = new Runnable() {
                @Override
                public void run() {
                    // At zero or below, the task marks the countdown finished, clamps the count to
                    // 0 and shuts the scheduler down, yet still posts this final all-zero tick.
                    // The decrement then leaves seconds at -1, which getTime returns from then on.
                    if (seconds <= 0) {
                        finished = true;
                        seconds = 0;
                        if (scheduler != null && !scheduler.isShutdown())
                            scheduler.shutdown();
                    }
                    long remainTime = seconds * 1000;
                    // Days are folded into hours, so 3725 seconds gives 1 h 2 min 5 s and 90000
                    // seconds gives 25 h 0 min 0 s.
                    long day = remainTime / millisPerDay;
                    long hour = (remainTime % millisPerDay) / millisPerHour;
                    long minute = ((remainTime % millisPerDay) % millisPerHour) / millisPerMinute;
                    long second = (((remainTime % millisPerDay) % millisPerHour) % millisPerMinute) / millisPerSecond;
                    CountdownTime time = new CountdownTime();
                    time.hours = hour + day * 24;
                    time.minutes = minute;
                    time.seconds = second;
                    seconds--;
                    // A message with what set to 1 carries the snapshot to tickHandler, so the
                    // views are updated on the Handler's thread rather than the scheduler's.
                    Message message = tickHandler.obtainMessage(1, time);
                    tickHandler.sendMessage(message);
                }
            };
    }

    public long getTime() {
        return seconds;
    }

    private ScheduledExecutorService scheduler;

    private Runnable tickTask;

    public void startTimer() {
        ExecutorService current = scheduler;
        // A new one-thread scheduler is created only when none is running, so repeated calls add
        // no extra ticks. The first tick runs at once.
        if (current == null || current.isShutdown()) {
            scheduler = Executors.newScheduledThreadPool(1);
            scheduler.scheduleAtFixedRate(tickTask, 0, 1, TimeUnit.SECONDS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes only a countdown whose scheduler was stopped, for example by detaching, and
        // which has not finished.
        if (scheduler != null && scheduler.isShutdown() && !finished)
            startTimer();
    }

    @Override
    protected void onDetachedFromWindow() {
        // shutdownNow stops further ticks, but a message already posted can still update the
        // digits.
        if (scheduler != null)
            scheduler.shutdownNow();
        super.onDetachedFromWindow();
    }

    public void setShowListener(CountdownListener listener) {
        this.listener = listener;
    }

    /**
     * 设置剩余秒数
     *
     * @param time 剩余秒数
     */
    public void setTime(long time) {
        // Only a positive value clears finished, and zero or a negative value leaves the flag as
        // it was. Nothing is started or restarted here.
        this.seconds = time;
        if (time > 0)
            finished = false;
    }


    /**
     * A Handler built without a Looper argument binds to the Looper of the thread constructing the
     * view, so digit updates run on that thread.
     */
    private Handler tickHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                CountdownTime countdownTime = (CountdownTime) msg.obj;
                long hour = countdownTime.hours;
                // Each value is split into a tens and a units digit, so 37 gives "3" and "7". From
                // 100 hours up, the whole leading part lands in the tens view, so 125 hours shows
                // "12" and "5".
                long hourTet = hour / 10;
                long hourUni = hour - hourTet * 10;
                long minute = countdownTime.minutes;
                long minuteTet = minute / 10;
                long minuteUni = minute - minuteTet * 10;
                long second = countdownTime.seconds;
                long secondTet = second / 10;
                long secondUni = second - secondTet * 10;
                hourTens.setText(hourTet + "");
                hourUnits.setText(hourUni + "");
                minuteTens.setText(minuteTet + "");
                minuteUnits.setText(minuteUni + "");
                secondTens.setText(secondTet + "");
                secondUnits.setText(secondUni + "");
                // The listener fires when the displayed value is zero. The count is decremented
                // on the scheduler thread after each tick reads it, so the first tick shows the full time set.
                if (listener != null && hour == 0 && minute == 0 && second == 0)
                    listener.onFinish();
            }
        }
    };

    /**
     * Snapshot for one tick, whose hours include whole days.
     */
    public class CountdownTime {
        public long hours;
        public long minutes;
        public long seconds;
    }

    public interface CountdownListener {
        void onFinish();
    }
}
