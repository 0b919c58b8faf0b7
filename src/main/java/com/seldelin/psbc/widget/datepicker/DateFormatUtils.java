package com.seldelin.psbc.widget.datepicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date strings of the date picker: with the day ("yyyy-MM-dd") or for a whole month ("yyyy-MM").
 */
public class DateFormatUtils {

    private static final String DAY_PATTERN = "yyyy-MM-dd";
    private static final String MONTH_PATTERN = "yyyy-MM";
    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm";

    /**
     * Formats milliseconds as a day (withDay true) or as a month.
     */
    public static String long2Str(long timestamp, boolean withDay) {
        return new SimpleDateFormat(withDay ? DAY_PATTERN : MONTH_PATTERN, Locale.CHINA).format(new Date(timestamp));
    }

    /**
     * Parses a day (withDay true) or a month into milliseconds; text after the pattern is ignored,
     * so "2014-01-01 00:00" reads as that day. Returns 0 when the text does not parse.
     */
    public static long str2Long(String dateStr, boolean withDay) {
        try {
            return new SimpleDateFormat(withDay ? DAY_PATTERN : MONTH_PATTERN, Locale.CHINA).parse(dateStr).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Formats milliseconds as day and time of day.
     */
    public static String formatDate(long timestamp) {
        return new SimpleDateFormat(TIME_PATTERN, Locale.CHINA).format(new Date(timestamp));
    }
}
