/*
 * Shows a countdown as two-digit hour, minute and second boxes, and reports when it reaches zero.
 * setTime loads a count of seconds, and start launches a one-thread scheduler that runs tick once
 * per second. tick splits the count into hours, minutes and seconds, decrements it, and posts the
 * values to a Handler; the Handler writes the six digit views and calls the listener at 00:00:00.
 * Detaching from the window stops the scheduler and records the time, and reattaching deducts the
 * whole seconds that passed and starts again if the count had not finished. remainingTime and
 * finished are shared between the scheduler thread and the thread that owns the views.
 */
package com.seldelin.psbc.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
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
 * 倒计时view
 */

public class HomeTimeCounterViewV1 extends LinearLayout {

    CountdownListener listener;

    long MS_PER_DAY = 24 * 60 * 60 * 1000;
    long MS_PER_HOUR = 60 * 60 * 1000;
    long MS_PER_MINUTE = 60 * 1000;
    long MS_PER_SECOND = 1000;

    /**
     * Countdown in seconds. setTime writes it, and tick reads and decrements it on the scheduler
     * thread.
     */
    private volatile long remainingTime = 0;
    /**
     * Starts true, so an attach before any positive setTime does not start the scheduler; tick
     * sets it back to true once the count reaches zero.
     */
    private volatile boolean finished = true;
    /**
     * elapsedRealtime of the last detach that stopped a running scheduler, or 0 when there is
     * nothing to deduct on the next attach.
     */
    private long detachedAt;
    private Context context;

    private TextView titleView;
    private TextView labelLeftView;
    private TextView labelRightView;
    private LinearLayout hourBox;
    private LinearLayout minBox;
    private LinearLayout secBox;
    private TextView hourTensView; // 小时的十位
    private TextView hourOnesView; // 小时的个位
    private TextView minTensView; // 分钟的十位
    private TextView minOnesView; // 分钟的个位
    private TextView secTensView; // 秒的十位
    private TextView secOnesView; // 秒的个位

    /**
     * Null until the first start. tick shuts it down at zero and a detach shuts it down too; after
     * either, start builds a new one.
     */
    private ScheduledExecutorService scheduler;

    public HomeTimeCounterViewV1(Context context) {
        this(context, null);
    }

    private void initTickTask() {
        if (tickTask == null) {
            tickTask = () -> tick();
        }
    }

    private Runnable tickTask;

    /**
     * Runs on the scheduler thread. With remainingTime 3725 it yields 1 h 2 min 5 s and leaves
     * 3724. Once the count is at or below zero, it shuts the scheduler down and still posts a
     * 00:00:00 update.
     */
    private void tick() {
        if (remainingTime <= 0) {
            finished = true;
            remainingTime = 0;
            if (scheduler != null && !scheduler.isShutdown()) {
                scheduler.shutdown();
            }
        }

        // 剩余时间
        long time = remainingTime * 1000;
        // Days carry into hours: 90000 s is 1 day and 1 hour, shown below as 25 hours.
        long day = time / MS_PER_DAY;
        long hour = (time % MS_PER_DAY) / MS_PER_HOUR;
        long min = ((time % MS_PER_DAY) % MS_PER_HOUR) / MS_PER_MINUTE;
        long sec = (((time % MS_PER_DAY) % MS_PER_HOUR) % MS_PER_MINUTE) / MS_PER_SECOND;
        remainingTime--;

        TimeData timeData = new TimeData();
        timeData.hours = hour + day * 24;
        // Caps the shown hours at 99 because the hour boxes hold two digits.
        if (timeData.hours >= 99) timeData.hours = 99;
        timeData.minutes = min;
        timeData.seconds = sec;
        // The digits go through the handler because view updates must happen on the thread that
        // owns the views.
        Message msg = handler.obtainMessage(1, timeData);
        handler.sendMessage(msg);
    }

    public long getTime() {
        return remainingTime;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only a countdown that start launched before and that has not finished.
        if (scheduler != null && !finished) {
            // The seconds spent detached are taken off, as if the count had gone on.
            if (detachedAt > 0) {
                remainingTime -= (SystemClock.elapsedRealtime() - detachedAt) / 1000;
                detachedAt = 0;
            }
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (scheduler != null && !scheduler.isShutdown()) {
            scheduler.shutdown();
            // Recorded only when a scheduler was actually running, so an idle or finished view
            // deducts nothing on reattach.
            detachedAt = SystemClock.elapsedRealtime();
        }
        super.onDetachedFromWindow();
    }

    public void start() {
        // A second call while running does nothing. The first tick fires at once because the
        // initial delay is 0.
        if (scheduler == null || scheduler.isShutdown()) {
            scheduler = Executors
                    .newScheduledThreadPool(1);
            scheduler.scheduleAtFixedRate(tickTask, 0, 1, TimeUnit.SECONDS);
        }
    }

    /**
     * UI的一些设置 选中与不选中
     *
     * @param selected 是否选中
     */
    @Override
    public void setSelected(boolean selected) {
        if (selected) {
            hourBox.setBackgroundResource(R.drawable.shape_timer_v1_selected);
            secBox.setBackgroundResource(R.drawable.shape_timer_v1_selected);
            minBox.setBackgroundResource(R.drawable.shape_timer_v1_selected);
            labelLeftView.setTextColor(context.getResources().getColor(R.color.theme_color));
            labelRightView.setTextColor(context.getResources().getColor(R.color.theme_color));
            titleView.setTextColor(context.getResources().getColor(R.color.text_title));
        } else {
            hourBox.setBackgroundResource(R.drawable.shape_timer_v1_unselected);
            secBox.setBackgroundResource(R.drawable.shape_timer_v1_unselected);
            minBox.setBackgroundResource(R.drawable.shape_timer_v1_unselected);
            labelLeftView.setTextColor(context.getResources().getColor(R.color.white));
            labelRightView.setTextColor(context.getResources().getColor(R.color.white));
            titleView.setTextColor(context.getResources().getColor(R.color.white));
        }
    }

    public void setShowListener(CountdownListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the count in seconds but does not start it, so call start afterwards. A value of 0 or
     * less leaves finished unchanged.
     */
    public void setTime(long time) {
        this.remainingTime = time;
        detachedAt = 0;
        if (time > 0) finished = false;
    }

    @SuppressLint("MissingInflatedId")
    public HomeTimeCounterViewV1(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.home_view_timer_v1, this);
        titleView = view.findViewById(R.id.tv_title);
        labelLeftView = view.findViewById(R.id.tv_1);
        labelRightView = view.findViewById(R.id.tv_2);
        hourBox = view.findViewById(R.id.ll_hour);
        minBox = view.findViewById(R.id.ll_min);
        secBox = view.findViewById(R.id.ll_sec);
        hourTensView = view.findViewById(R.id.tv_hour_decade);
        hourOnesView = view.findViewById(R.id.tv_hour_unit);
        minTensView = view.findViewById(R.id.tv_min_decade);
        minOnesView = view.findViewById(R.id.tv_min_unit);
        secTensView = view.findViewById(R.id.tv_second_decade);
        secOnesView = view.findViewById(R.id.tv_second_unit);
        // The handler field is already set here, since field initializers run before this
        // constructor body.
        initTickTask();
    }

    /**
     * Created on the thread that constructs the view, so its messages are handled there. what 1
     * marks a time update.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                TimeData timeData = (TimeData) msg.obj;
                // Splits each two-digit value into tens and ones; for example, 25 hours gives tens
                // 2 and ones 5.
                long hour_dezn = timeData.hours / 10; // 小时的十位
                long hour_unit = timeData.hours - hour_dezn * 10; // 小时的个位
                long min_decade = timeData.minutes / 10; // 分钟的十位
                long min_unit = timeData.minutes - min_decade * 10; // 分钟的个位
                long second_decade = timeData.seconds / 10; // 秒钟的十位
                long second_unit = timeData.seconds - second_decade * 10; // 秒钟的个位
                hourTensView.setText("" + hour_dezn);
                hourOnesView.setText("" + hour_unit);
                minTensView.setText("" + min_decade);
                minOnesView.setText("" + min_unit);
                secTensView.setText("" + second_decade);
                secOnesView.setText("" + second_unit);
                // onFinish fires on the message that shows 00:00:00.
                if (listener != null && timeData.hours == 0 && timeData.minutes == 0 && timeData.seconds == 0) {
                    listener.onFinish();
                }
            }
        }
    };

    public class TimeData {
        public long hours;
        public long minutes;
        public long seconds;
    }

    public interface CountdownListener {
        void onFinish();
    }
}
