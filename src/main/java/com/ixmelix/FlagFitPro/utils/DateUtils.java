package com.ixmelix.FlagFitPro.utils;

import java.util.Calendar;

/**
 * Date helpers for the weekly report.
 */
public class DateUtils {

    /**
     * Week of the year of a date, weeks starting on Monday as in ISO 8601 (week 1 is the week
     * with the year's first Thursday).
     *
     * @param month 0-based month, as in Calendar (January = 0)
     */
    public static int getWeekOfYear(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setMinimalDaysInFirstWeek(4);
        calendar.set(year, month, day);
        return calendar.get(Calendar.WEEK_OF_YEAR);
    }
}
