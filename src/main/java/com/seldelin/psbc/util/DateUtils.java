/*
 * Converts between date strings, epoch timestamps and differences, using SimpleDateFormat and
 * Calendar in the default time zone. Parse failures are mostly caught and turned into a fallback
 * value (false, 0, -1 or null) rather than thrown, so a string that fails to parse looks like a
 * real result of that value. A few public names are thin aliases over isInRange and
 * secondsFromNow.
 */
package com.seldelin.psbc.util;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /**
     * timestamp is in seconds. Both instants are printed to whole seconds and parsed back by
     * getSecondsBetween, so milliseconds are dropped and the sign is lost: a time 90 s ahead and
     * one 90 s ago both give 90.
     */
    public static long secondsFromNow(long timestamp) {
        long currentTimestamp = System.currentTimeMillis();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String betweenStr = dateFormat.format(timestamp * 1000);
        String currentStr = dateFormat.format(currentTimestamp);
        return DateUtils.getSecondsBetween(currentStr, betweenStr, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 根据指定时间范围判断当前时间是否在该区间
     *
     * @param chargeBeginDate 指定开始时间
     * @param chargeEndDate   指定结束日期
     * @param pattern         指定时间格式
     * @param nowTime         需要判断的时间
     * @return 返回是否在区间
     */
    public static boolean isInRange(String chargeBeginDate,
                                    String chargeEndDate,
                                    String pattern,
                                    String nowTime) {
        boolean result = false;
        DateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        try {
            Date date;
            // An empty or null nowTime means the current time, which is formatted and reparsed so
            // it keeps only the precision of pattern.
            if (TextUtils.isEmpty(nowTime)) {
                date = simpleDateFormat.parse(formatNow(pattern));
            } else {
                date = simpleDateFormat.parse(nowTime);
            }
            long now = date.getTime();
            long chargeBegin = simpleDateFormat.parse(chargeBeginDate).getTime();
            long chargeEnd = simpleDateFormat.parse(chargeEndDate).getTime();
            // Both bounds are inclusive. Under HH:mm, begin 08:00 and end 18:00 give true for
            // 18:00 and false for 18:01. A range that wraps past midnight, such as 22:00 to 06:00,
            // has begin after end and is false for every time.
            if (chargeBegin <= now && now <= chargeEnd) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String formatNow(String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        return simpleDateFormat.format(new Date());
    }

    /**
     * 按指定格式格式化毫秒时间戳，Calendar注意后面加HH代表24小时制
     *
     * @param timestamp 毫秒时间戳
     * @param pattern   指定日期格式
     * @return 返回指定格式时间，失败时为 null
     */
    public static String formatTime(long timestamp,String pattern) {
        Format simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        try {
            // Format.format receives the boxed Long, which SimpleDateFormat reads as epoch
            // milliseconds.
            return simpleDateFormat.format(timestamp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取两个时间之间的时间差
     *
     * @param startDate 开始时间
     * @param endDate   结束时间
     * @param pattern   指定时间格式
     * @return 返回时间差
     */
    public static int getDayDiff(String startDate, String endDate, String pattern) {
        DateFormat simpleDataFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        int num = 0;
        try {
            Date date1 = simpleDataFormat.parse(startDate);
            Date date2 = simpleDataFormat.parse(endDate);
            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(date1);

            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(date2);
            // Counts calendar days and ignores the time of day, using day-of-year plus the lengths
            // of the whole years in between.
            int day1 = cal1.get(Calendar.DAY_OF_YEAR);
            int day2 = cal2.get(Calendar.DAY_OF_YEAR);
            int year1 = cal1.get(Calendar.YEAR);
            int year2 = cal2.get(Calendar.YEAR);
            if (year1 != year2) {   //非同一年
                int timeDistance = 0;
                // Sums the years from the earlier year up to but not including the later one. From
                // 2023-12-31 to 2024-01-01, 2023 adds 365, so 365 + (1 - 365) = 1; with the dates
                // swapped, -365 + (365 - 1) = -1.
                for (int i = Math.min(year1, year2); i < Math.max(year1, year2); i++) {
                    if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) {   //闰年
                        timeDistance += 366;
                    } else {  //不是闰年
                        timeDistance += 365;
                    }
                }
                num = (year1 < year2 ? timeDistance : -timeDistance) + (day2 - day1);
            } else {
                num = day2 - day1;
            }
        } catch (Exception e) {
            // A parse failure returns 0, the same value as two dates on the same day.
            e.printStackTrace();
        }
        return num;
    }

    /**
     * 获取两个时间之间的时间差,结果为秒数
     *
     * @param startDate 开始时间
     * @param endDate   结束时间
     * @param pattern   指定时间格式
     * @return 返回相差秒数
     */
    public static long getSecondsBetween(String startDate, String endDate, String pattern) {
        DateFormat simpleDataFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        long num = 0;
        try {
            long date1 = simpleDataFormat.parse(startDate).getTime();
            long date2 = simpleDataFormat.parse(endDate).getTime();
            long diff = date2 - date1;
            // Integer division truncates toward zero before abs, so a gap of -1500 ms gives 1; a
            // parse failure gives 0.
            num = Math.abs(diff / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return num;
    }

    /**
     * 返回明天的0点秒数
     *
     * @return 明天0点的秒级时间戳
     */
    public static long getTomorrowStartSeconds() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls the month and year, so on 31 December this moves to 1 January of the
        // next year before the time is zeroed to local midnight.
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis()/1000;
    }

    /**
     * 获取当前timestamp所在年份
     *
     * @param timestamp 指定时间戳
     * @return 返回对应年份
     */
    public static int getYear(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        // Unlike secondsFromNow, this method takes the timestamp in milliseconds.
        calendar.setTimeInMillis(timestamp);
        return calendar.get(Calendar.YEAR);
    }

    /**
     * 根据指定时间范围判断当前时间是否在该区间
     *
     * @param beginTime 指定开始时间
     * @param endTime   指定结束日期
     * @param pattern   指定时间格式
     * @return 返回是否在区间
     */
    public static boolean isInRangeNow(String beginTime, String endTime, String pattern) {
        // The empty string makes isInRange use the current time.
        return isInRange(beginTime, endTime, pattern, "");
    }

    public static long parseTime(String timeStr, String pattern) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        // -1 marks a ParseException; other exceptions propagate to the caller.
        long timestamp = -1;
        try {
            Date date = simpleDateFormat.parse(timeStr);
            timestamp = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timestamp;
    }

    public static boolean isNowBetween(String beginTime, String endTime, String pattern) {
        return isInRangeNow(beginTime, endTime, pattern);
    }

    /**
     * Seconds between now and the given time (seconds), as secondsFromNow.
     */
    public static long getRemainingTime(long timestamp) {
        return secondsFromNow(timestamp);
    }
}
