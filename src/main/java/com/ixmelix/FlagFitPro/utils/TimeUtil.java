/*
 * Static helpers that convert minute counts to "HH:mm" text, parse date strings into epoch
 * milliseconds, and read the year, month and day of a timestamp. Parsing and field reads use the
 * default locale, time zone and calendar. The parse helpers print the stack trace on failure and
 * return 0, which is also the value of the epoch itself.
 */
package com.ixmelix.FlagFitPro.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class TimeUtil {

    /**
     * 获取24小时制的，某分钟数的时间
     * @param time
     * @return   12:25
     */
    public static String getFormat24HourTime(int time){

        int minute = time % 60;
        int hour = (time / 60);

        // Example: 745 gives 12 hours and 25 minutes, "12:25". Hours are not wrapped, so 1500
        // gives "25:00".
        return (hour>=10?hour+"":"0"+hour)+":"+(minute>=10?minute+"":"0"+minute);
    }


    public static long date2TimeStamp(String date_str, String format){
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
            // Any exception, including a bad pattern or unparseable text, is caught and leads to
            // the 0 return below.
            return Objects.requireNonNull(sdf.parse(date_str)).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 根据时间格式：yyyy-MM-dd 获取时间毫秒数
     * @param time
     * @return
     */
    public static long getTimeMillis(String time) {
        // 日期格式
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date;
        try {
            // Parses with a fixed "yyyy-MM-dd" pattern, so the result is local midnight of that
            // day. Only ParseException is caught.
            date = sf.parse(time);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            return cal.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 根据时间戳获取年
     *
     * @param startTimeMillis 时间戳
     * @return int 年份
     */
    public static int getYear(long startTimeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(startTimeMillis));
        int cyear = calendar.get(Calendar.YEAR);
        return cyear;
    }

    /**
     * 根据时间戳获取月
     *
     * @param startTimeMillis 时间戳
     * @return int 月份
     */
    public static int getMonth(long startTimeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(startTimeMillis));
        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12.
        int cMonth = calendar.get(Calendar.MONTH) + 1;
        return cMonth;
    }

    /**
     * 根据时间戳获取日期号数
     *
     * @param startTimeMillis 时间戳
     * @return int 日期号数
     */
    public static int getDay(long startTimeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(startTimeMillis));
        int cday = calendar.get(Calendar.DAY_OF_MONTH);
        return cday;
    }

}
