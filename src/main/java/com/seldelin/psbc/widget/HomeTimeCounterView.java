/*
 * Drives a home-page countdown made of separate digit views. Callers set the count with setTime
 * and then call startTicker; the count does not move until startTicker is called. Each scheduler
 * tick snapshots and decrements the shared count under the view's lock, splits the snapshot into
 * parts and hands them to uiHandler. uiHandler writes the digits, switches between the day group
 * and the seconds group, and calls the finish listener at zero. Detaching from the window stops
 * the scheduler, and reattaching deducts the time spent away before restarting it.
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
 * Countdown showing days, hours, minutes and seconds as separate digits. setTime takes seconds
 * despite the name remainingMillis. A background scheduler ticks once a second, decrements the
 * count and posts to uiHandler, which updates the views.
 */
public class HomeTimeCounterView extends LinearLayout {

    private TextView hourDecadeView;
    private TextView hourUnitView;
    private TextView minDecadeView;
    private TextView minUnitView;
    private TextView secondDecadeView;
    private TextView secondUnitView;
    private TextView titleView;
    private LinearLayout dayLayout;
    private TextView dayFlagView;
    private LinearLayout secondLayout;
    private TextView secondFlagView;
    private TextView dayDecadeView;
    private TextView dayUnitView;

    //time辅助参数
    long dayMillis = 1000 * 60 * 60 * 24;
    long hourMillis = 1000 * 60 * 60;
    long minuteMillis = 1000 * 60;
    long secondMillis = 1000;

    /**
     * Counts seconds; writes happen under this view's lock, and volatile lets getTime read it
     * without locking.
     */
    private volatile long remainingMillis = 0;
    private ScheduledExecutorService scheduler;
    private Runnable tickTask;
    OnFinishListener showListener;
    private Context context;
    private boolean finished = true;
    /**
     * stoppedOnDetach is set only when detaching actually stopped a running scheduler;
     * onAttachedToWindow then uses detachedAt, in elapsed-realtime milliseconds, to deduct the
     * gap.
     */
    private boolean stoppedOnDetach = false;
    private long detachedAt;

    @SuppressLint("MissingInflatedId")
    public HomeTimeCounterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View root = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.home_view_timer, this);
        hourDecadeView = root.findViewById(R.id.tv_hour_decade);
        hourUnitView = root.findViewById(R.id.tv_hour_unit);
        minDecadeView = root.findViewById(R.id.tv_min_decade);
        minUnitView = root.findViewById(R.id.tv_min_unit);
        secondDecadeView = root.findViewById(R.id.tv_second_decade);
        secondUnitView = root.findViewById(R.id.tv_second_unit);
        titleView = root.findViewById(R.id.tv_title);

        dayLayout = root.findViewById(R.id.ll_day);
        dayFlagView = root.findViewById(R.id.tv_flag_day);

        secondLayout = root.findViewById(R.id.ll_second);
        secondFlagView = root.findViewById(R.id.tv_flag_second);

        dayDecadeView = root.findViewById(R.id.tv_day_decade);
        dayUnitView = root.findViewById(R.id.tv_day_unit);

        // The task is built once here, so startTicker always has a non-null task to schedule.
        setupTicker();
    }

    public HomeTimeCounterView(Context context) {
        this(context, null);
    }

    private void setupTicker() {
        if(tickTask == null) {
            tickTask = new Runnable() {
                @Override
                public void run() {
                    long ret;
                    synchronized (HomeTimeCounterView.this) {
                        // At zero or below the count is clamped to 0 and the scheduler is shut
                        // down, but this tick still posts, so the zero display and onFinish happen
                        // once.
                        if (remainingMillis <= 0) {
                            finished = true;
                            remainingMillis = 0;
                            if(scheduler != null && !scheduler.isShutdown()) {
                                scheduler.shutdown();
                            }
                        }
                        ret = remainingMillis * 1000;//由于时间传入是秒，这里要乘以1000转毫秒
                        // The decrement comes after the snapshot, so the first tick shows the
                        // value passed to setTime: setTime(90) shows 00:01:30, then 00:01:29 a
                        // second later.
                        remainingMillis -= 1;
                    }
                    // Example split: 90061 s is 90,061,000 ms, which gives 1 day, 1 hour, 1 minute
                    // and 1 second.
                    long days = ret / dayMillis;
                    ret %= dayMillis;
                    long hours = ret / hourMillis;
                    ret %= hourMillis;
                    long minutes = ret / minuteMillis;
                    ret %= minuteMillis;
                    long seconds = ret / secondMillis;
                    TimeParts parts = new TimeParts();
                    parts.hours = hours;
                    parts.minutes = minutes;
                    parts.seconds = seconds;
                    parts.days = days;
                    // The parts travel as the message object with what = 1, which handleMessage
                    // checks for.
                    Message msg = uiHandler.obtainMessage(1, parts);
                    uiHandler.sendMessage(msg);
                }
            };
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the view, so the
     * view updates run there rather than on the scheduler thread.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1){
                TimeParts t = (TimeParts) msg.obj;
                // Each value is split into tens and units; for example 7 hours shows "0" and "7",
                // and hours stay under 24 because whole days were taken out first.
                long hourDecade = t.hours / 10;
                hourUnitView.setText(t.hours % 10 + "");
                hourDecadeView.setText(hourDecade + "");
                long minDecade = t.minutes / 10;
                minUnitView.setText(t.minutes % 10 + "");
                minDecadeView.setText(minDecade + "");
                long secDecade = t.seconds / 10;
                secondUnitView.setText(t.seconds % 10 + "");
                secondDecadeView.setText(secDecade + "");
                long dayDecade = t.days / 10;
                // With at least one day left, the day group replaces the seconds group; under a
                // day, seconds show and days hide.
                if(t.days > 0) {
                    dayFlagView.setVisibility(VISIBLE);
                    dayLayout.setVisibility(VISIBLE);
                    secondLayout.setVisibility(GONE);
                    secondFlagView.setVisibility(GONE);
                } else {
                    dayFlagView.setVisibility(GONE);
                    dayLayout.setVisibility(GONE);
                    secondLayout.setVisibility(VISIBLE);
                    secondFlagView.setVisibility(VISIBLE);
                }
                dayDecadeView.setText(dayDecade + "");
                dayUnitView.setText(t.days % 10 + "");
                // onFinish fires on the message that shows zero; the tick that posted it has already
                // shut the scheduler down.
                if(showListener != null && t.days == 0 && t.hours == 0 && t.minutes == 0 && t.seconds == 0) showListener.onFinish();
            }
        }
    };

    /**
     * Returns the remaining count in seconds, read without the lock.
     */
    public long getTime() {
        return remainingMillis;
    }

    public interface OnFinishListener {
        void onFinish();
    }

    public void setShowListener(OnFinishListener listener){
        this.showListener = listener;
    }

    /**
     * Takes seconds and does not start ticking on its own. It clears stoppedOnDetach so a later
     * reattach won't subtract detached time from this new value.
     */
    public void setTime(long time) {
        synchronized (this) {
            remainingMillis = time;
        }
        stoppedOnDetach = false;
        if(time > 0) {
            finished = false;
        }
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    /**
     * A new single-thread scheduler is made only when none is running, so repeated calls don't
     * stack tasks; the first tick runs at once.
     */
    public void startTicker() {
        ExecutorService current = scheduler;
        if(current == null || current.isShutdown()) {
            // 创建一个调度器
            scheduler = Executors.newScheduledThreadPool(1);

            // 创建一个任务，每秒执行一次
            scheduler.scheduleAtFixedRate(tickTask, 0, 1, TimeUnit.SECONDS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Shutting down lets a tick already in progress finish but schedules no more.
        ScheduledExecutorService current = scheduler;
        if(current != null && !current.isShutdown()) {
            current.shutdown();
            stoppedOnDetach = true;
            detachedAt = SystemClock.elapsedRealtime();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(stoppedOnDetach) {
            stoppedOnDetach = false;
            // The seconds spent detached are taken off, as if the count had gone on.
            synchronized (this) {
                // Whole seconds only: a 4.5 s detach deducts 4500 / 1000 = 4. The count can go
                // negative, and the next tick clamps it to zero.
                remainingMillis -= (SystemClock.elapsedRealtime() - detachedAt) / 1000;
            }
            startTicker();
        }
    }

    /**
     * Holds one tick's split values as the message object sent from the scheduler thread to
     * uiHandler.
     */
    public class TimeParts {
        public long days;
        public long hours;
        public long minutes;
        public long seconds;
    }

}
