/*
 * Shows a countdown as six single-digit TextViews: hour, minute and second, each split into tens
 * and units. setTime stores the seconds left and a wall-clock end time. start then runs the tick
 * task on a one-thread scheduler every second. Each tick splits the count into hours, minutes and
 * seconds, decrements it, and hands the parts to a Handler. The Handler writes the digits and
 * calls the finish listener on the all-zero frame. Detaching stops the scheduler, and re-attaching
 * before the end resumes from the end time.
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

public class RedPackageCounterTextView extends LinearLayout {

    private TextView hourDecade;
    private TextView hourUnit;
    private TextView minDecade;
    private TextView minUnit;
    private TextView secondDecade;
    private TextView secondUnit;

    private Context context;

    /**
     * Starts true, so attaching a view whose time was never set does not start a timer. A positive
     * setTime clears it, and the tick that reaches zero sets it again.
     */
    private boolean finished = true;
    // unit lengths in milliseconds
    long day = 24 * 60 * 60 * 1000;
    long hour = 60 * 60 * 1000;
    long min = 60 * 1000;
    long sec = 1000;

    private ScheduledExecutorService scheduler;
    /**
     * Volatile because the scheduler thread decrements it while setTime, onAttachedToWindow and
     * getTime use it from the calling thread.
     */
    private volatile long remainingSeconds = 0;
    // wall-clock end of the countdown, so that a view re-attached after a detach resumes at the time left
    private long endTime;

    private Runnable countdownTask;

    public RedPackageCounterTextView(Context context) {
        this(context, null);
    }

    private void initTicker() {
        if (countdownTask == null) {
            countdownTask = new Runnable() {
                public void run() {
                    // Reaching zero stops the scheduler with shutdown, which does not cut short
                    // the current run. The rest of this run therefore still posts an all-zero
                    // frame, and that frame fires the finish listener.
                    if (remainingSeconds <= 0) {
                        finished = true;
                        remainingSeconds = 0;
                        if (scheduler != null && !scheduler.isShutdown()) {
                            scheduler.shutdown();
                        }
                    }

                    long allTime = remainingSeconds * 1000;
                    // Example for 3725 seconds: allTime is 3,725,000 ms, the remainder after hours
                    // is 125,000 and after minutes 5,000. That gives 1 hour, 2 minutes and 5
                    // seconds.
                    long countSecond = allTime % day % hour % min / sec;
                    long countMin = allTime % day % hour / min;
                    long countHour = allTime % day / hour;
                    long countDay = allTime / day;
                    // The countdown is decremented here in the scheduled task, after the value is read.
                    remainingSeconds--;

                    RedPackageCounterTextView.TimeParts timeparts = new RedPackageCounterTextView.TimeParts();
                    // Whole days are folded back into hours, so 90,000 seconds shows as 25 hours
                    // rather than one day and one hour.
                    timeparts.hours = countHour + (countDay * 24);
                    timeparts.minutes = countMin;
                    timeparts.seconds = countSecond;

                    Message msg = uiHandler.obtainMessage(1, timeparts);

                    uiHandler.sendMessage(msg);
                }
            };
        }
    }

    /**
     * After a tick this is one less than the value that tick displayed, because the task
     * decrements after reading.
     */
    public long getTime() {
        return remainingSeconds;
    }

    public void start() {
        // A second call while the scheduler is running does nothing, so the task is never
        // scheduled twice. The zero initial delay shows the first frame at once.
        if (scheduler == null || scheduler.isShutdown()) {
            scheduler = Executors.newScheduledThreadPool(1);
            scheduler.scheduleAtFixedRate(countdownTask, 0, 1, TimeUnit.SECONDS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a countdown cut short by a detach is resumed, and the seconds left are recomputed
        // from endTime so detached time still counts. For example, re-attaching 20 seconds after
        // setTime(60) resumes at 40.
        if (!finished && scheduler != null && scheduler.isShutdown()) {
            remainingSeconds = (endTime - System.currentTimeMillis()) / 1000;
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (scheduler != null && !scheduler.isShutdown()) {
            // shutdownNow also attempts to interrupt a running tick. finished stays false, which
            // is what lets onAttachedToWindow resume later.
            scheduler.shutdownNow();
        }
    }

    OnCountdownFinishListener showListener;
    public void setShowListener(OnCountdownFinishListener l){
        showListener = l;
    }

    /**
     * Call this before start. endTime is now plus time × 1000, so time 90 puts the end 90,000 ms
     * ahead. A time of zero or less leaves finished unchanged.
     */
    public void setTime(long time){
        remainingSeconds = time;
        endTime = System.currentTimeMillis() + time * 1000;
        if (time > 0) {
            finished = false;
        }
    }

    public interface OnCountdownFinishListener{
        void onFinish();
    }

    public class TimeParts {
        public long hours;
        public long minutes;
        public long seconds;
    }

    /**
     * Built with the no-argument constructor while the view is being constructed, so it runs on
     * that thread's looper. The digit views are therefore updated there rather than on the
     * scheduler thread.
     */
    private Handler uiHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1){
                TimeParts parts = ((TimeParts) msg.obj);
                long hour = parts.hours;
                long hourDec = hour/10;
                long hourUni = hour - hourDec * 10;
                long minu = parts.minutes;
                long minDec = minu/10;
                long minUni = minu - minDec * 10;
                long sec = parts.seconds;
                long secDec = sec/10;
                long secUni = sec - secDec * 10;

                hourDecade.setText(String.valueOf(hourDec));
                hourUnit.setText(String.valueOf(hourUni));
                minDecade.setText(String.valueOf(minDec));
                minUnit.setText(String.valueOf(minUni));
                secondDecade.setText(String.valueOf(secDec));
                secondUnit.setText(String.valueOf(secUni));

                // onFinish fires on the frame that shows zero.
                if(showListener!=null && parts.hours == 0 && parts.minutes == 0 && parts.seconds == 0){
                    showListener.onFinish();
                }
            }
        }
    };

    public RedPackageCounterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View MoriginView = inflater.inflate(R.layout.rkg_view_timer, this);

        hourDecade = MoriginView
                .findViewById(R.id.tv_hour_decade);
        hourUnit = MoriginView
                .findViewById(R.id.tv_hour_unit);
        minDecade = MoriginView
                .findViewById(R.id.tv_min_decade);
        minUnit = MoriginView
                .findViewById(R.id.tv_min_unit);
        secondDecade = MoriginView
                .findViewById(R.id.tv_second_decade);
        secondUnit = MoriginView
                .findViewById(R.id.tv_second_unit);

        initTicker();
    }

}
