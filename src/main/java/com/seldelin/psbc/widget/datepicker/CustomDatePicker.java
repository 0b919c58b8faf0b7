/*
 * A date picker dialog built from NumberPickers for year and month, plus day in day mode, kept
 * between begin and end. show() clamps the starting date into the bounds, builds the pickers and
 * wires year and month changes to updateRanges. updateRanges narrows the month and day ranges so
 * no date outside the bounds can be picked. The OK button turns the picked values into
 * local-midnight milliseconds for the callback. Most option setters are read only in show(), so
 * call them before it.
 */
package com.seldelin.psbc.widget.datepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.seldelin.psbc.R;

import java.util.Calendar;

/**
 * Dialog that picks a day (year, month, day) or, without precise time, a month between a begin and
 * an end date, and hands the chosen moment to the callback in milliseconds.
 */
public class CustomDatePicker {

    public interface Callback {
        void onTimeSelected(long timestamp);
    }

    private final Context context;
    private final Callback callback;
    private final Calendar begin = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private boolean cancelable = true;
    private boolean canShowPreciseTime = true;
    private boolean scrollLoop = true;
    private boolean canShowAnim = true;
    private AlertDialog dialog;
    private NumberPicker yearPicker, monthPicker, dayPicker;

    /** Bounds as day strings ("yyyy-MM-dd", anything after the day is ignored). */
    public CustomDatePicker(Context context, Callback callback, String beginDate, String endDate) {
        // Both strings are parsed as days. A string that does not parse becomes 0, the start of
        // the epoch.
        this(context, callback, DateFormatUtils.str2Long(beginDate, true), DateFormatUtils.str2Long(endDate, true));
    }

    /** Bounds in milliseconds. */
    public CustomDatePicker(Context context, Callback callback, long beginTimestamp, long endTimestamp) {
        this.context = context;
        this.callback = callback;
        begin.setTimeInMillis(beginTimestamp);
        end.setTimeInMillis(endTimestamp);
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /** true picks a day; false picks a month. */
    public void setCanShowPreciseTime(boolean canShowPreciseTime) {
        this.canShowPreciseTime = canShowPreciseTime;
    }

    public void setScrollLoop(boolean scrollLoop) {
        this.scrollLoop = scrollLoop;
    }

    public void setCanShowAnim(boolean canShowAnim) {
        this.canShowAnim = canShowAnim;
    }

    /** Opens the picker at dateStr (a day or a month, as picked), kept within the bounds. */
    public void show(String dateStr) {
        Calendar selected = Calendar.getInstance();
        // dateStr is parsed with the pattern of the current mode. A bad string gives 0, which the
        // clamp below raises to begin.
        selected.setTimeInMillis(DateFormatUtils.str2Long(dateStr, canShowPreciseTime));
        if (selected.before(begin)) selected.setTimeInMillis(begin.getTimeInMillis());
        if (selected.after(end)) selected.setTimeInMillis(end.getTimeInMillis());

        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        yearPicker = newPicker(layout);
        monthPicker = newPicker(layout);
        dayPicker = newPicker(layout);
        dayPicker.setVisibility(canShowPreciseTime ? View.VISIBLE : View.GONE);
        yearPicker.setMinValue(begin.get(Calendar.YEAR));
        yearPicker.setMaxValue(end.get(Calendar.YEAR));
        yearPicker.setValue(selected.get(Calendar.YEAR));
        // Calendar months count from 0 but the pickers show 1..12, hence the +1 here and the -1
        // when the result is built.
        updateRanges(selected.get(Calendar.MONTH) + 1, selected.get(Calendar.DAY_OF_MONTH));
        // Only year and month changes run updateRanges again, since the day range depends on them
        // alone. The current month and day are passed in, so they stay if still in range and are
        // clamped otherwise.
        NumberPicker.OnValueChangeListener onChange = (picker, oldVal, newVal) ->
                updateRanges(monthPicker.getValue(), dayPicker.getValue());
        yearPicker.setOnValueChangedListener(onChange);
        monthPicker.setOnValueChangedListener(onChange);

        dialog = new AlertDialog.Builder(context)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> callback.onTimeSelected(selectedTime()))
                .create();
        dialog.setCancelable(cancelable);
        if (canShowAnim && dialog.getWindow() != null) {
            dialog.getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
        }
        dialog.show();
    }

    public void onDestroy() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    private NumberPicker newPicker(LinearLayout parent) {
        NumberPicker picker = new NumberPicker(context);
        // Blocking descendant focus keeps the picker's inner text field from taking focus and
        // bringing up the keyboard.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        parent.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /** Limits month and day to what the chosen year and month allow within the bounds. */
    private void updateRanges(int month, int day) {
        int year = yearPicker.getValue();
        // Example with begin 2014-03-15 and end 2016-08-20: the year 2014 allows months 3..12,
        // 2015 allows 1..12 and 2016 allows 1..8.
        int minMonth = year == begin.get(Calendar.YEAR) ? begin.get(Calendar.MONTH) + 1 : 1;
        int maxMonth = year == end.get(Calendar.YEAR) ? end.get(Calendar.MONTH) + 1 : 12;
        setRange(monthPicker, minMonth, maxMonth, month);
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, monthPicker.getValue() - 1, 1);
        boolean firstMonth = year == begin.get(Calendar.YEAR) && monthPicker.getValue() == begin.get(Calendar.MONTH) + 1;
        boolean lastMonth = year == end.get(Calendar.YEAR) && monthPicker.getValue() == end.get(Calendar.MONTH) + 1;
        int minDay = firstMonth ? begin.get(Calendar.DAY_OF_MONTH) : 1;
        // In the same example, March 2014 allows days 15..31, August 2016 allows days 1..20, and
        // February 2015 allows 1..28, taken from getActualMaximum. A day of 31 moved to February
        // 2015 becomes 28.
        int maxDay = lastMonth ? end.get(Calendar.DAY_OF_MONTH) : c.getActualMaximum(Calendar.DAY_OF_MONTH);
        setRange(dayPicker, minDay, maxDay, day);
    }

    private void setRange(NumberPicker picker, int min, int max, int value) {
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // The value is clamped into the new range, so a month or day that no longer fits moves to
        // the nearest end.
        picker.setValue(Math.max(min, Math.min(max, value)));
        picker.setWrapSelectorWheel(scrollLoop);
    }

    private long selectedTime() {
        Calendar c = Calendar.getInstance();
        c.clear();
        // clear() sets the hour, minute, second and millisecond to zero, so the result is local
        // midnight. Month mode uses day 1.
        c.set(yearPicker.getValue(), monthPicker.getValue() - 1, canShowPreciseTime ? dayPicker.getValue() : 1);
        return c.getTimeInMillis();
    }
}
