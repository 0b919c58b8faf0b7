// Stand-in for CalendarBean (com.codbking.calendar), which is not served here: one day cell of a
// month grid. mothFlag is -1 for a day of the previous month, 0 for the shown month, 1 for the next.
package com.codbking.calendar;

public class CalendarBean {
    public int year;
    public int moth;
    public int day;
    public int week;
    public int mothFlag;
    public String chinaMonth = "";
    public String chinaDay = "";

    public CalendarBean(int year, int moth, int day) {
        this.year = year;
        this.moth = moth;
        this.day = day;
    }
}
