/*
 * Converts between epoch timestamps and display strings, and builds today's date, the first of
 * this month and this week's Monday as yyyy-MM-dd text. The format methods take seconds and
 * multiply by 1000 before building a Date, while parseDayToMillis returns milliseconds, so a
 * parsed value must be divided by 1000 before it is formatted again. Every pattern uses the
 * device's default time zone. The last four methods delegate unchanged to methods above them.
 */
package com.seldelin.psbc.util;

import android.annotation.SuppressLint;
import android.text.format.DateFormat;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class FormatUtils {

    /**
     * Shared formatters are created once when the class loads and reused by every call to the
     * matching format method below.
     */
    private static SimpleDateFormat dateTimeCnFormat = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分");
    private static SimpleDateFormat minuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private static SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
    private static SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
    private static SimpleDateFormat secondFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Builds a fresh formatter on each call. With the time zone at UTC, 86400 seconds becomes
     * 86,400,000 ms and formats as 01-02 00:00.
     */
    public static String formatShortDateTime(long date) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        return sdf.format(new Date(date * 1000));
    }

    //格式化日期，显示中文格式
    public static String formatDateTimeCn(long date) {
        return dateTimeCnFormat.format(new Date(date * 1000));
    }

    //格式化年月
    public static String formatYearMonth(long date) {
        return monthFormat.format(new Date(date * 1000));
    }

    public static String formatDay(long date) {
        return dayFormat.format(new Date(date * 1000));
    }

    //格式化年月日时分秒
    public static String formatDateTimeSeconds(long date) {
        return secondFormat.format(new Date(date * 1000));
    }

    /**
     * Month and day are padded by hand. Calendar.MONTH counts from 0, so index 2 becomes -03, and
     * day 5 becomes 05. The result has the same shape as getCurrentDate's text.
     */
    public static String getToday() {
        Calendar calendar = new GregorianCalendar();
        String currentMonth;
        String currentDay;

        currentMonth = "" + calendar.get(Calendar.YEAR);

        if (calendar.get(Calendar.MONTH) + 1 < 10) {
            currentMonth += "-0" + (calendar.get(Calendar.MONTH) + 1);
        } else {
            currentMonth += "-" + (calendar.get(Calendar.MONTH) + 1);
        }

        if (calendar.get(Calendar.DAY_OF_MONTH) < 10) {
            currentDay = "0" + calendar.get(Calendar.DAY_OF_MONTH);
        } else {
            currentDay = "" + calendar.get(Calendar.DAY_OF_MONTH);
        }

        Log.e("????今天", currentMonth + "-" + currentDay);
        return currentMonth + "-" + currentDay;
    }

    /**
     * Returns the empty string only if formatting throws.
     */
    public static String getCurrentDate() {
        String date = "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Gives only the two-digit month of the seconds-based timestamp, e.g. 03.
     */
    public static String formatMonth(long date) {
        return DateFormat.format("MM", new Date(date * 1000)).toString();
    }

    public static String formatMonthDayTimeCn(long date) {
        return DateFormat.format("MM月dd日 HH时mm分", new Date(date * 1000)).toString();
    }

    /**
     * Parses to midnight of the given day in the default zone, so with UTC 1970-01-02 gives
     * 86400000. On a ParseException, d keeps its new Date(), so the current time is returned
     * instead of an error.
     */
    public static long parseDayToMillis(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date d = new Date();
        try {
            d = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d.getTime();
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatDateDots(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        return sdf.format(date);
    }

    /**
     * DAY_OF_MONTH is forced to 1, so the day part is always 01. The cleared time fields do not
     * reach the returned text.
     */
    public static String getMonthStartDate() {

        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.clear(Calendar.MINUTE);
        cal.clear(Calendar.SECOND);
        cal.clear(Calendar.MILLISECOND);
        cal.set(Calendar.DAY_OF_MONTH, 1);

        String currentMonth;
        String currentDay;

        currentMonth = "" + cal.get(Calendar.YEAR);

        if (cal.get(Calendar.MONTH) + 1 < 10) {
            currentMonth += "-0" + (cal.get(Calendar.MONTH) + 1);
        } else {
            currentMonth += "-" + (cal.get(Calendar.MONTH) + 1);
        }

        if (cal.get(Calendar.DAY_OF_MONTH) < 10) {
            currentDay = "0" + cal.get(Calendar.DAY_OF_MONTH);
        } else {
            currentDay = "" + cal.get(Calendar.DAY_OF_MONTH);
        }

        Log.e("????本月开始时间", currentMonth + "-" + currentDay);

        return currentMonth + "-" + currentDay;
    }

    public static String getWeekStartDate() {

        Date date = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7. Sunday is raised to 8, so 2 - 8 = -6 steps
        // back to the previous Monday, and Wednesday (4) adds -2. Calendar.add rolls over month
        // and year boundaries.
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        if (dayOfWeek == 1) {
            dayOfWeek += 7;
        }
        cal.add(Calendar.DATE, 2 - dayOfWeek);

        String currentMonth;
        String currentDay;

        currentMonth = "" + cal.get(Calendar.YEAR);

        if (cal.get(Calendar.MONTH) + 1 < 10) {
            currentMonth += "-0" + (cal.get(Calendar.MONTH) + 1);
        } else {
            currentMonth += "-" + (cal.get(Calendar.MONTH) + 1);
        }

        if (cal.get(Calendar.DAY_OF_MONTH) < 10) {
            currentDay = "0" + cal.get(Calendar.DAY_OF_MONTH);
        } else {
            currentDay = "" + cal.get(Calendar.DAY_OF_MONTH);
        }

        Log.e("????本周开始时间", currentMonth + "-" + currentDay);

        return currentMonth + "-" + currentDay;

    }


    /**
     * The result is in milliseconds, not the seconds the format methods expect.
     */
    public static long dateToMillis(String date) {
        return parseDayToMillis(date);
    }

    public static String formatDate(Date date) {
        return formatDateDots(date);
    }

    public static String getWeekStart() {
        return getWeekStartDate();
    }

    public static String getMonthStart() {
        return getMonthStartDate();
    }
}
