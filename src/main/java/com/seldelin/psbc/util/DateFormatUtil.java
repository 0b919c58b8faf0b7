/*
 * Turns Unix timestamps given in seconds into date strings in several fixed patterns, and gives
 * today's date as yyyy-MM-dd. Each format method multiplies the seconds by 1000 to get the
 * milliseconds that Date expects, then formats in the device's default time zone.
 */
package com.seldelin.psbc.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatUtil {

    private static SimpleDateFormat cnDateTimeFormat = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分");
    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private static SimpleDateFormat dotDateFormat = new SimpleDateFormat("yyyy.MM.dd");
    private static SimpleDateFormat cnMonthDayFormat = new SimpleDateFormat("MM月dd日");
    private static SimpleDateFormat slashMonthDayFormat = new SimpleDateFormat("MM/dd" );
    private static SimpleDateFormat dateTimeSecondsFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Builds a new formatter on each call instead of using a shared field; for example, 90 seconds
     * becomes a Date of 90000 ms.
     */
    public static String formatDotDateTime(long timestamp){
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        return dateFormat.format(new Date(timestamp * 1000L));
    }

    /**
     * Like the other static-formatter methods, this reuses one SimpleDateFormat instance that all
     * callers share.
     */
    public static String formatDate(long timestamp){
        return dateFormat.format(new Date(timestamp * 1000L));
    }

    public static String formatDotDate(long timestamp){
        return dotDateFormat.format(new Date(timestamp * 1000L));
    }

    public static String formatDateTimeWithSeconds(long timestamp) {
        return dateTimeSecondsFormat.format(new Date(timestamp * 1000L));
    }

    public static String formatCnMonthDay(long timestamp) {
        return cnMonthDayFormat.format(new Date(timestamp * 1000L));
    }

    public static String getToday(){
        SimpleDateFormat inputFormatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Any exception is printed and leads to the empty-string return below.
            return inputFormatter.format(new Date(System.currentTimeMillis()));
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    public static String getTodayDate() {
        return getToday();
    }

}
