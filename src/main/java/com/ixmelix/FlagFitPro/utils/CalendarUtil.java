/*
 * Static helpers that build, shift, compare and format calendar dates, most of them passed around
 * as compact "yyyyMMdd" strings, plus a few that turn minute counts into padded hour and minute
 * text. Most methods parse the input string, move a Calendar by days or months or to the Monday of
 * its week, and then format it back. Several read their fields through TimeUtil.date2TimeStamp or
 * strToDate instead of parsing the string themselves. Apart from the two lookup arrays of month
 * abbreviations and weekday names, no fields hold state, and every formatter is created inside the
 * call that uses it. Results follow the device's default time zone and, wherever
 * Locale.getDefault() is passed, its locale.
 */
package com.ixmelix.FlagFitPro.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CalendarUtil {
    /**
     * English three-letter month abbreviations that getUSTime searches the input for when deciding
     * whether to parse with the "MMM d,yyyy" pattern; the array is not final, but nothing in this
     * class reassigns it.
     */
    private static String[] month = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    // 星期的定义
    private  static final String[] weeks = {
            "周日","周一", "周二", "周三","周四", "周五", "周六"
    };

    /**
     * 获取时间戳
     * @return
     */
    public static  long getTimeStamp(){
        // Milliseconds since the epoch for the moment of the call.
        Date date = new Date();
        long ts = date.getTime();
        return ts;
    }

    /**
     * 获取分钟时间
     * @param minute
     * @return
     */
    public static  String getCalendarTime(String type,int minute){
        // Splits the minute count into whole hours and leftover minutes, pads each below 10 to two
        // digits and joins them after type with no separator; for example minute 545 gives h=9 and
        // m=5, so the result is type followed by "0905". Hours are not capped, so 6000 minutes
        // gives "10000".
        int h=minute/60;
        int m=minute%60;

        String timeH = String.valueOf(h);
        String timeM= String.valueOf(m);
        String time=type+(h < 10 ? "0" + timeH : timeH)+(m<10?"0"+timeM:timeM);
        return time;
    }

    /**
     * 根据int获取代表当前星期的string
     * @param index
     * @return
     */
    public static String getWeek(int index){
       // Valid indexes are 0 to 6, with 0 meaning Sunday, which matches Calendar.DAY_OF_WEEK minus
       // one; any other value throws a RuntimeException.
       if (index>=weeks.length||index<0){
            throw new RuntimeException("当前数字不合法");
        }
        return weeks[index];
    }

    /**
     * 获取显示的年月日 时 分 尤其是时分的补充
     * @param year
     * @param month
     * @param day
     * @param hour
     * @param minute
     * @return
     */
    public static String getSimpleCalendar(int year, int month, int day, int hour, int minute) {
        // Each field below 10 gets a leading zero and the parts are joined with no separators,
        // giving yyyyMMddHHmm; month 4 becomes "04" and minute 5 becomes "05". The month is used
        // as given, so callers pass 1 to 12.
        String mM = (month < 10 ? "0" + month : month+"");
        String dataD = (day < 10 ? "0" + day : day+"");
        String dataH = (hour < 10 ? "0" + hour : hour+"");
        String dataMIn = (minute < 10 ? "0" + minute : minute+"");
        String time=year+mM+dataD+dataH+dataMIn;
        return time;
    }

    /**
     * 日期：星期X YYYY-MM-DD
     * @param date
     * @return
     */
    public static String displayDateWeekFormat(String date){
        // The FULL date style of the default locale includes the weekday name. The input must be
        // yyyyMMdd, as read by strToDate, which returns null instead of throwing when the text
        // cannot be parsed.
        DateFormat dateFormat=DateFormat.getDateInstance(DateFormat.FULL, Locale.getDefault());
        String  dateFormat1 = dateFormat.format(strToDate(date));
        LogUtils.d("DateUtil","3date ="+dateFormat1);
        return dateFormat1;
    }
    /**
     * 按月偏移日期
     *
     * @param date
     * @param month
     * @return
     */
    public static String getMonthAgo(String date, int month) {
        // A positive month moves forward and a negative one moves back. Calendar.add clamps the
        // day when the target month is shorter, so the 31st moved by one month into a 30-day month
        // lands on the 30th.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        Date getDate = null;
        try {
            getDate = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar c = Calendar.getInstance();
        c.setTime(getDate);
        //月累加
        c.add(Calendar.MONTH, month);
        Date nextDate = c.getTime();
        return format.format(nextDate);
    }

    /**
     *  将中文或英文的日期字符串转换为yyyyMMdd格式
     *
     */
    public static String getTimeYearStr(String inputTime) {
        // When the default locale is English and the input uses the Chinese "yyyy年MM月dd日" form,
        // the text is first rewritten into the English "MMM d,yyyy" form, so that getUSTime then
        // finds a month abbreviation and takes its English branch. Under any other locale the
        // Chinese form is passed on unchanged.
        SimpleDateFormat format_cn = new SimpleDateFormat("yyyy年MM月dd日", Locale.US);
        SimpleDateFormat sdf = new SimpleDateFormat("MMM d,yyyy", Locale.ENGLISH);
        // Locale.toString gives the language and country joined by an underscore, such as "en_US",
        // so contains("en") matches any English locale.
        String localeStr = Locale.getDefault().toString();
        boolean state = false;
        if (localeStr.contains("en") && (inputTime.contains("年"))) {
            state = true;
        }

        if (state) {
            try {
                inputTime = sdf.format(format_cn.parse(inputTime));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(inputTime)) return null;

        // The result is null when getUSTime could not parse the text with any of its patterns;
        // otherwise it is the same day as yyyyMMdd.
        Date date = getUSTime(inputTime);
        SimpleDateFormat sdf_Format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        return date != null ? sdf_Format.format(date) : null;
    }

    /**
     * Parses a display date in one of three shapes. When an English locale is active and the text
     * contains an English month abbreviation it uses "MMM d,yyyy"; otherwise it uses
     * "yyyy年MM月dd日". If that first choice throws, it falls back to "dd MMM yyyy". Empty input and
     * a failure of every attempt both give null, and in the second case the stack traces are
     * printed.
     */
    private static Date getUSTime(String inputTime) {
        Date date = null;
        try {
            SimpleDateFormat format_cn = new SimpleDateFormat("yyyy年MM月dd日", Locale.US);
            SimpleDateFormat sdf = new SimpleDateFormat("MMM d,yyyy", Locale.ENGLISH);
            String localeStr = Locale.getDefault().toString();
            if (!TextUtils.isEmpty(inputTime)){
                if (localeStr.contains("en")) {
                    boolean stateEnTime = false;
                    // The first abbreviation found selects the English pattern. The match is
                    // case-sensitive, so lower-case "jan" does not count.
                    for (int i = 0; i < month.length; i++) {
                        if (inputTime.contains(month[i])) {
                            stateEnTime = true;
                            date = sdf.parse(inputTime);
                            break;
                        }
                    }
                    if (!stateEnTime) {
                        date = format_cn.parse(inputTime);
                    }
                } else {
                    date = format_cn.parse(inputTime);
                }
            }else {
                return null;
            }
        } catch (ParseException e) {
            // Reached only when the chosen pattern rejects the text; it then tries the day-first
            // English form, made of a two-digit day, an English month abbreviation and a
            // four-digit year separated by spaces.
            try {
                SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
                date = format.parse(inputTime);
            } catch (ParseException e1) {
                e1.printStackTrace();
                e.printStackTrace();
            }
        }
        return date;
    }

    /**
     * 获取两个日期之间的间隔天数
     *
     * @return
     */
    public static int getGapCount(String startDate, String endDate) {
        // Both strings must be yyyyMMdd, and the result is the end day minus the start day, so the
        // 1st to the 3rd of the same month gives 2 and the reverse order gives -2.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        Date fromDate = null;
        Date toDate = null;
        try {
            fromDate = format.parse(startDate);
            toDate = format.parse(endDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar fromCalendar = Calendar.getInstance();
        fromCalendar.setTime(fromDate);
        fromCalendar.set(Calendar.HOUR_OF_DAY, 0);
        fromCalendar.set(Calendar.MINUTE, 0);
        fromCalendar.set(Calendar.SECOND, 0);
        fromCalendar.set(Calendar.MILLISECOND, 0);

        Calendar toCalendar = Calendar.getInstance();
        toCalendar.setTime(toDate);
        toCalendar.set(Calendar.HOUR_OF_DAY, 0);
        toCalendar.set(Calendar.MINUTE, 0);
        toCalendar.set(Calendar.SECOND, 0);
        toCalendar.set(Calendar.MILLISECOND, 0);

        // Both sides are set to midnight first so time of day cannot change the count. The result
        // is positive when endDate is later, and it is rounded to whole days so a daylight-saving hour does not change it.
        return (int) Math.round((toCalendar.getTime().getTime() - fromCalendar.getTime().getTime()) / (double) (1000 * 60 * 60 * 24));
    }

    /**
     * 获取２个日期相差的天数
     *
     * @param dStr1
     * @param dStr2
     * @return
     */
    public static int getDayDistance(String dStr1, String dStr2) {
        // Unlike getGapCount, the sign here is the first date minus the second. strToDate turns
        // each yyyyMMdd string into local midnight, and the difference in milliseconds is divided
        // by one day; for example the 10th against the 7th gives 3.
        long millisecond;
        // The Calendar only converts each Date to milliseconds; none of its fields are changed.
        Calendar cd = Calendar.getInstance();
        //获得第一个时间的毫秒数
        cd.setTime(strToDate(dStr1));
        long time1 = cd.getTimeInMillis();
        //获得第二个时间的毫秒数
        cd.setTime(strToDate(dStr2));
        long time2 = cd.getTimeInMillis();
        //计算差多少天 (rounded, so a daylight-saving hour between the two midnights does not drop a day)
        millisecond = Math.round((time1 - time2) / (24.0 * 60 * 60 * 1000));
        //返回差
        return (int) millisecond;
    }

    /**
     * 获取计算前后num日为时间格式
     *
     * @return
     */
    public static String getDateStr(String oldDate, int num) {
        // Empty input returns null before any parsing. The shift adds num times 86,400,000 ms to
        // the parsed midnight; because millisecond is a long, the product num * millisecond is
        // computed in long arithmetic and does not overflow for large num.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        Date getDate = null;
        long millisecond = 24 * 60 * 60 * 1000;
        if (TextUtils.isEmpty(oldDate)) return null;
        try {
            getDate = format.parse(oldDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        LogUtils.d("Num =" + num * millisecond);
        // 1为后一天，-1为前一天
        Date nextDate = new Date(getDate.getTime() + num * millisecond);
        format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        return format.format(nextDate);
    }

    /**
     * Today moved by num calendar days and formatted in the default locale's MEDIUM date style, so
     * the text varies by locale and is meant for display rather than for parsing back as yyyyMMdd.
     */
    public static String displayDateFormat(int num) {
        // 格式化为系统默认的显示格式
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        //日 天前后的时间
        c.add(Calendar.DATE, num);
        Date nextDate = c.getTime();
        DateFormat dateFormat = SimpleDateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
        return dateFormat.format(nextDate);
    }

    /**
     * 获取格式挤压后时间格式
     *
     * @return
     */
    public static String getFormatSimpleDate(int year, int month, int date) {
        // The month is taken as given, so callers pass 1 to 12; month 3 and date 9 give the year
        // followed by "0309".
        String sMonth = month >= 10 ? month + "" : "0" + month;
        String sDate = date >= 10 ? date + "" : "0" + date;
        return year + sMonth + sDate;
    }

    //根据日期获取所在周周一的日期
    public static String getMondayDate(String date) {
        // With Sunday as the first day of the week, DAY_OF_WEEK runs from 1 for Sunday to 7 for
        // Saturday. Adding firstDayOfWeek minus that value plus one lands on the Monday of the
        // same week; a Wednesday (4) moves by 1-4+1 = -2, and a Monday moves by 0.
        long mDateTimeL = TimeUtil.date2TimeStamp(date, "yyyyMMdd");
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        //周一的日期
        Calendar firstDayCal = Calendar.getInstance();
        firstDayCal.setFirstDayOfWeek(Calendar.SUNDAY);
        firstDayCal.setTime(new Date(mDateTimeL));
        // The general formula would move a Sunday (1) forward by one day. So it first steps back
        // to Saturday (7) and then moves 1-7+1 = -5, which ends on the Monday six days before the
        // Sunday.
        if (firstDayCal.get(Calendar.DAY_OF_WEEK) == 1) {
            firstDayCal.add(Calendar.DAY_OF_MONTH, -1);
            firstDayCal.add(Calendar.DAY_OF_MONTH, firstDayCal.getFirstDayOfWeek() - firstDayCal.get(Calendar.DAY_OF_WEEK) + 1);

        } else {
            firstDayCal.add(Calendar.DAY_OF_MONTH, firstDayCal.getFirstDayOfWeek() - firstDayCal.get(Calendar.DAY_OF_WEEK) + 1);

        }
        String weekStartDate = format.format(firstDayCal.getTime());
        return weekStartDate;
    }

    /**
     * 根据日期获取星期几 即为周日 周一 周二
     * java的星期从sunday开始
     *
     * @param data
     * @return
     */
    public static String getWeekCalendar(String data) {
        // DAY_OF_WEEK is 1 for Sunday through 7 for Saturday, so subtracting one indexes weeks
        // directly. The clamp at zero affects only results below zero.
        long mDateTimeL = TimeUtil.date2TimeStamp(data, "yyyyMMdd");
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTime(new Date(mDateTimeL));
        int dayFstWeek = mCalendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (dayFstWeek < 0) dayFstWeek = 0;
        return weeks[dayFstWeek];
    }

    /**
     * 获取所在星期的日期信息列表
     */
    public static List<String> getWeekDateByCalendar(int year, int month, int date) {
        // Returns seven yyyyMMdd strings, Monday through Sunday, for the week that contains the
        // given day; a Sunday belongs to the week that began six days earlier. The Calendar starts
        // from the current moment, and only its year, month and day are replaced.
        List<String> mWeekDay = new ArrayList<>();
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        // Calendar months are 0-based, hence month - 1.
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DATE, date);
        //先获取 周一 时间
        while (cal.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            cal.add(Calendar.DAY_OF_MONTH, -1);
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        mWeekDay.add(format.format(cal.getTime()));
        for (int i = 1; i < 7; i++) {
            cal.add(Calendar.DAY_OF_MONTH, 1);
            mWeekDay.add(format.format(cal.getTime()));
        }
        return mWeekDay;
    }

    /**
     * 获取所在星期的日期信息列表
     *
     * @param textDate
     * @return
     */
    public static List<String> getWeekDateByCalendar(String textDate) {
        // Same walk as the int overload. Year, month and day come from a yyyyMMdd string through
        // getYear, getMonth and getDayofMonth, and each of them parses the string again.
        List<String> mWeekDay = new ArrayList<>();
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, getYear(textDate));
        cal.set(Calendar.MONTH, getMonth(textDate) - 1);
        cal.set(Calendar.DATE, getDayofMonth(textDate));
        //先获取 周一 时间
        while (cal.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            cal.add(Calendar.DAY_OF_MONTH, -1);
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        mWeekDay.add(format.format(cal.getTime()));
        for (int i = 1; i < 7; i++) {
            cal.add(Calendar.DAY_OF_MONTH, 1);
            mWeekDay.add(format.format(cal.getTime()));
        }
        return mWeekDay;
    }

    /**
     * 根据日期获取本月1日至该日的所有日期
     *
     * @return
     */
    public static List<String> getAllDaysMonth(String authTime) {
        // Lists yyyyMMdd strings from the 1st of the given date's month up to and including that
        // day, so a date on the 5th yields five entries.
        List<String> mAllDayList = new ArrayList<>();
        long mTime = TimeUtil.date2TimeStamp(authTime, "yyyyMMdd");
        int year, month, day;
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(mTime));
        //取年
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH) + 1;
        day = c.get(Calendar.DAY_OF_MONTH);
        getDaysByYearMonth(year, month);
        // Moving to day 1 keeps the year and month; the loop then records the current day and adds
        // one day, once per entry.
        c.set(Calendar.DAY_OF_MONTH, 1);
        // 循环出本月1日至该日的日期
        for (int i = 0; i < day; i++) {
            Date dd = c.getTime();
            SimpleDateFormat dateformat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            String time = dateformat.format(dd);
            mAllDayList.add(time);
            c.add(Calendar.DATE, 1);
        }
        return mAllDayList;
    }

    /**
     * 时间转换为需显示的格式
     *
     * @return
     */
    public static String displayDateTimeSecond(String date) {
        // The input must be yyyyMMddHHmmss, as read by strToDateTime. The output uses the default
        // locale's MEDIUM date and time styles.
        DateFormat dateFormat
                = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.getDefault());
        String dateTime = dateFormat.format(strToDateTime(date));
        return dateTime;
    }

    /**
     * 获取所在月所有日期
     *
     * @return
     */
    public static List<String> getAllTheDateOftheMonth(String authTime) {
        // Starts at day 1 and adds one day at a time until Calendar.MONTH changes, so the list
        // holds as many entries as the month has days, from 28 to 31.
        List<String> mAllDayList = new ArrayList<>();
        long today = TimeUtil.date2TimeStamp(authTime, "yyyyMMdd");
        Date today_date = new Date(today);
        Calendar gc = Calendar.getInstance();
        gc.setTime(today_date);
        gc.set(Calendar.DAY_OF_MONTH, 1);
        int month = gc.get(Calendar.MONTH);
        while ((gc.get(Calendar.MONTH)) == month) {
            Date dd = gc.getTime();
            SimpleDateFormat dateformat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            String time = dateformat.format(dd);
            mAllDayList.add(time);
            gc.add(Calendar.DATE, 1);
        }
        return mAllDayList;
    }

    /**
     * 获取当前年份各月份的数据 yyyyMM
     *
     * @return
     */
    public static List<String> getMonthStr() {
        // Builds yyyyMM strings for the twelve months of the current year. Appending i without
        // padding gives the year followed by "1" through "12". Parsing with "yyyyMM" reads four
        // digits for the year and the rest for the month, and formatting again pads months 1 to 9,
        // so the year plus "1" becomes the year plus "01".
        List<String> mMonth = new ArrayList<>();
        try {
            Long mTimeNow = System.currentTimeMillis();//获取现在的
            SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy");
            String mSDTimeNow = mSimpleDateFormat.format(mTimeNow);
            List<String> mMonthTime = new ArrayList<>();
            for (int i = 1; i <= 12; i++) {
                String month;
                month = mSDTimeNow + i;
                mMonthTime.add(month);
            }
            SimpleDateFormat dateformat = new SimpleDateFormat("yyyyMM");
            for (int j = 0; j < mMonthTime.size(); j++) {
                String time = mMonthTime.get(j);
                Date dd = dateformat.parse(time);
                String hours = dateformat.format(dd);
                mMonth.add(hours);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mMonth;
    }

    /**
     * 返回某年某月的天数
     *
     * @param year
     * @param month
     * @return
     */
    public static int getDaysByYearMonth(int year, int month) {

        // Setting day 1 and then rolling DATE back by one wraps within the same month to its last
        // day, because roll changes only that field and never carries into the month; February of
        // a leap year gives 29.
        Calendar a = Calendar.getInstance();
        a.set(Calendar.YEAR, year);
        a.set(Calendar.MONTH, month - 1);
        a.set(Calendar.DATE, 1);//把日期设置为当月第一天
        a.roll(Calendar.DATE, -1);//日期回滚一天，也就是最后一天
        int maxDate = a.get(Calendar.DATE);
        return maxDate;
    }

    /**
     * Converts a yyyyMMdd string into "MM-dd" text through the timestamp that
     * TimeUtil.date2TimeStamp returns for it.
     */
    public static String getFormatDayMonth(String time) {
        long dateTimeL = TimeUtil.date2TimeStamp(time, "yyyyMMdd");
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd", Locale.getDefault());
        return sdf.format(new Date(dateTimeL));
    }

    /**
     * Reads the field in the default time zone from the timestamp that TimeUtil.date2TimeStamp
     * gives for the yyyyMMdd string; getMonth(String) and getDayofMonth follow the same steps.
     */
    public static int getYear(String data) {
        long mDateTimeL = TimeUtil.date2TimeStamp(data, "yyyyMMdd");
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTime(new Date(mDateTimeL));
        return mCalendar.get(Calendar.YEAR);
    }

    /**
     * 根据日期获取月份
     *
     * @return
     */
    public static int getMonth(String data) {
        long mDateTimeL = TimeUtil.date2TimeStamp(data, "yyyyMMdd");
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTime(new Date(mDateTimeL));
        // Adding 1 turns Calendar's 0-based month into 1 to 12.
        return mCalendar.get(Calendar.MONTH) + 1;
    }

    /**
     * 根据月份偏移量获取时间格式
     *
     * @param num
     * @return
     */
    public static String getMonth(int num) {

        // Unlike getMonth(String), this overload returns a full yyyyMMdd date: today moved by num
        // months, with the day clamped to the length of the target month.
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        //前后num月的时间
        c.add(Calendar.MONTH, num);
        Date nextDate = c.getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        return format.format(nextDate);
    }

    /**
     * 根据日期获取当月第几天
     *
     * @return
     */
    public static int getDayofMonth(String data) {
        long mDateTimeL = TimeUtil.date2TimeStamp(data, "yyyyMMdd");
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTime(new Date(mDateTimeL));
        return mCalendar.get(Calendar.DAY_OF_MONTH);
    }


    /**
     * 根据int获取多少小时多少分钟
     *
     * @param time
     * @return
     */
    public static int getHour(int time) {
        // Integer division drops the leftover minutes, so 135 gives 2.
        int hour = time / 60;
        return hour;
    }


    public static int getMinute(int time) {
        // The minutes left after whole hours, so 135 gives 15.
        return time % 60;
    }


    /**
     * 根据日期和分钟数生成标准日期时间 yyyy-MM-dd HH:mm:00
     *
     * @param curDate
     * @param time
     */
    public static String getFormatDate(String curDate, int time) {
        // The date comes from a yyyyMMdd string and the time from a count of minutes in the day;
        // time 545 gives "09:05:00" after the date part. A count of 1440 or more yields an hour of
        // 24 or higher rather than moving the date forward.
        int mMonth = getMonth(curDate);
        int mDay = getDayofMonth(curDate);
        int hourDay = getHour(time);
        int minuteDay = getMinute(time);
        int mTime;
        int year = getYear(curDate);

        String months = (mMonth >= 10 ? mMonth + "" : "0" + mMonth);
        String days = (mDay >= 10 ? mDay + "" : "0" + mDay);

        String hoursFormat = (hourDay >= 10 ? hourDay + "" : "0" + hourDay);
        String minutesFormat = (minuteDay >= 10 ? minuteDay + "" : "0" + minuteDay);

        mTime = year;
        return mTime + "-" + months + "-" + days + " " + hoursFormat + ":" + minutesFormat + ":" + "00";
    }

    /**
     * WEEK_OF_MONTH depends on the default locale's first day of the week and minimal days in the
     * first week, so the same date can give different numbers on different devices.
     */
    public static int getWeekOfMonth(String dateTime) {
        Calendar c = Calendar.getInstance();
        Date date = strToDate(dateTime);
        c.setTime(date);
        return c.get(Calendar.WEEK_OF_MONTH);
    }

    // 星期几
    public static int getDayOfWeek(String dateTime) {
        // Returns 1 for Sunday through 7 for Saturday. When strToDate returns null, the Calendar
        // keeps the current moment, so the weekday of today is returned.
        Calendar c = Calendar.getInstance();
        Date date = strToDate(dateTime);
        if (date != null) {
            //返回给定 Date 时间，已在此 Calendar 下设置了当前日历字段的时间
            c.setTime(date);
        }
        return c.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 字符串转换成日期
     *
     * @param str
     * @return date
     */
    public static Date strToDate(String str) {
        // 设置时间格式
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        // The ParsePosition overload returns null instead of throwing when it fails, and it does
        // not require the whole string to be consumed.
        return format.parse(str, new ParsePosition(0));

    }

    /**
     * 获取当前日期 yyyyMMdd
     *
     * @return
     */
    public static String getCurCalendar() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        Date date = new Date();
        return sdf.format(date);
    }

    /**
     * 获取前一天的
     *
     * @return
     */
    public static String getCurCalendarQian() {

        // 格式化为系统默认的显示格式
        Calendar c = Calendar.getInstance();
        //日 天前后的时间
        c.add(Calendar.DATE, -1);
        // Yesterday as yyyyMMdd; add on DATE carries across month and year boundaries.
        Date nextDate = c.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        return sdf.format(nextDate);
    }

    /**
     * 获取当前时间 yyyyMMddHHmm
     *
     * @return
     */
    public static String getCurrentBranch() {
        SimpleDateFormat branchtime = new SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault());
        Date date = new Date();
        return branchtime.format(date);
    }

    /**
     * 秒表记录时间
     */
    public static String getCurrentSeconds() {
        // Same format as getCurrentBranch with two digits of seconds added, giving 14 digits.
        SimpleDateFormat branchtime = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        Date date = new Date();
        return branchtime.format(date);
    }


    /**
     * 获取当前年
     *
     * @return
     */
    public static String getCurCalendarYear() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy", Locale.getDefault());
        Date date = new Date();
        return sdf.format(date);
    }

    /**
     * 获取当前月
     *
     * @return
     */
    public static String getCurCalendarMonth() {
        SimpleDateFormat sdf = new SimpleDateFormat("MM", Locale.getDefault());
        Date date = new Date();
        return sdf.format(date);
    }

    /**
     * 获取当前小时
     *
     * @return
     */
    public static String getCurCalendarHH() {
        SimpleDateFormat sdf = new SimpleDateFormat("HH", Locale.getDefault());
        Date date = new Date();
        return sdf.format(date);
    }

    /**
     * 获取当前分钟
     *
     * @return
     */
    public static String getCurCalendarmm() {
        SimpleDateFormat sdf = new SimpleDateFormat("mm", Locale.getDefault());
        Date date = new Date();
        return sdf.format(date);
    }

    /**
     * 获取日历时间格式
     * @return
     */
    public static String getCurrentGan() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = new Date();
        return sdf.format(date);
    }

    /**
     * 获取当前时间
     *
     * @return
     */
    public static String getCalendar() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
        Date date = new Date();
        return sdf.format(date);
    }

    /**
     * 获取前后num天的日期
     *
     * @param num
     * @return
     */
    public static String getCalendar(int num) {

        // Today moved by num days, as yyyyMMdd; filterDate takes getCalendar(-365) as its earliest
        // allowed value.
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        //日 天前后的时间
        c.add(Calendar.DATE, num);
        Date nextDate = c.getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        return format.format(nextDate);
    }

    /**
     * 判断2个时间大小
     *
     * @param day1
     * @param day2
     * @return
     */
    public static int isDateOneBigger(String day1, String day2) {
        // Returns 1 when day1 is later, 0 when the two days are equal and -1 when day1 is earlier.
        // Both strings must be yyyyMMdd.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
        Date Date1 = null;
        Date Date2 = null;
        try {
            Date1 = sdf.parse(day1);
            Date2 = sdf.parse(day2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long date1L = Date1.getTime();
        long date2L = Date2.getTime();

        return date1L <= date2L ? date2L > date1L ? -1 : date2L == date1L ? 0 : 1 : 1;
    }

    /**
     * 获取前后num天的日期 MM/dd
     *
     * @param num
     * @return
     */
    public static String getCalendarMontch(int num) {

        // Same shift as getCalendar(int), formatted "MM/dd" with no year.
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        //日 天前后的时间
        c.add(Calendar.DATE, num);
        Date nextDate = c.getTime();
        SimpleDateFormat format = new SimpleDateFormat("MM/dd", Locale.US);
        return format.format(nextDate);
    }

    /**
     * 用于周月年 时间匹配
     *
     * @return
     */
    public static String getTimesMonthmorning() {
        // Resets the time to midnight and moves to day 1 of the current month, returned as MM/dd.
        Calendar cal = Calendar.getInstance();
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), 0, 0, 0);
        cal.set(Calendar.DATE, cal.getActualMinimum(Calendar.DATE));
        Date time = cal.getTime();
        return new SimpleDateFormat("MM/dd", Locale.US).format(time);
    }

    /**
     * 用于周月年 时间匹配
     *
     * @return
     */
    public static String getTimesMonthnight() {
        // Moves to the last day of the current month and then sets HOUR_OF_DAY to 24, which the
        // lenient Calendar carries into midnight of the next day, so the MM/dd returned is the 1st
        // of the following month.
        Calendar cal = Calendar.getInstance();
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), 0, 0, 0);
        cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DATE));
        cal.set(Calendar.HOUR_OF_DAY, 24);
        Date time = cal.getTime();
        return new SimpleDateFormat("MM/dd", Locale.US).format(time);
    }

    /**
     * 获得本月第一天和最后一天日期
     *
     * @return
     */
    public static String getFirstDayAndLastDayOfMonth() {
        // Builds "MM/dd-MM/dd" for the first and last days of the current month; a 30-day month
        // numbered 04 gives "04/01-04/30".
        StringBuffer mStringBuffer = new StringBuffer();
        SimpleDateFormat mSDF = new SimpleDateFormat("MM/dd");
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        // The getTime result is discarded, but the call makes the Calendar recompute its time from
        // the field set so far before the next set.
        cal.getTime();
        //设置为1号,当前日期既为本月第一天
        mStringBuffer.append("" + mSDF.format(cal.getTime()));
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        Date lastDate = cal.getTime();
        mStringBuffer.append("-" + mSDF.format(lastDate));
        String textMontch = mStringBuffer.toString();
        return textMontch;
    }

    /**
     * Same approach over the whole year: day 1 and the last day as "yyyy/MM/dd-yyyy/MM/dd".
     * getActualMaximum of DAY_OF_YEAR is 366 in a leap year.
     */
    public static String getFirstDayAndLastDayOfYear() {
        StringBuffer mStringBuffer = new StringBuffer();
        SimpleDateFormat mSDF = new SimpleDateFormat("yyyy/MM/dd");
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_YEAR, 1);
        cal.getTime();
        //设置为第1天,当前日期既为本年第一天
        mStringBuffer.append("" + mSDF.format(cal.getTime()));
        cal.set(Calendar.DAY_OF_YEAR, cal.getActualMaximum(Calendar.DAY_OF_YEAR));
        Date lastDate = cal.getTime();
        mStringBuffer.append("-" + mSDF.format(lastDate));
        String textMontch = mStringBuffer.toString();
        return textMontch;
    }


    /**
     * 获取所在星期的日期信息列表 MM/dd
     */
    public static List<String> getWeekDateByCalendarString(String textDate) {
        // Same Monday-to-Sunday walk as getWeekDateByCalendar(String), formatted MM/dd.
        List<String> mWeekDay = new ArrayList<>();
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, getYear(textDate));
        cal.set(Calendar.MONTH, getMonth(textDate) - 1);
        cal.set(Calendar.DATE, getDayofMonth(textDate));
        //先获取 周一 时间
        while (cal.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            cal.add(Calendar.DAY_OF_MONTH, -1);
        }
        SimpleDateFormat format = new SimpleDateFormat("MM/dd", Locale.getDefault());
        mWeekDay.add(format.format(cal.getTime()));
        for (int i = 1; i < 7; i++) {
            cal.add(Calendar.DAY_OF_MONTH, 1);
            mWeekDay.add(format.format(cal.getTime()));
        }
        return mWeekDay;
    }


    /**
     * 字符串转换成日期时间
     *
     * @param str
     * @return date
     */
    public static Date strToDateTime(String str) {
        // 设置时间格式
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        // Returns null for unparseable text, as strToDate does.
        return format.parse(str, new ParsePosition(0));
    }

    /**
     * 判断是否24小时格式
     *
     * @param context
     * @return
     */
    public static boolean is24HourFormat(Context context) {
        // Reads the raw TIME_12_24 system setting. When it is unset (null), the answer comes from
        // android.text.format.DateFormat.is24HourFormat; otherwise any value other than "12"
        // counts as 24-hour.
        String strTimeFormat = android.provider.Settings.System.getString(context.getContentResolver(),
                Settings.System.TIME_12_24);
        if (strTimeFormat == null) {
            if (android.text.format.DateFormat.is24HourFormat(context)) {
                return true;
            } else {
                return false;
            }
        }
        return !(strTimeFormat.equals("12"));
    }


    /***
     * 是否为同一周
     *
     * @param sourceDate
     * @param newDate
     * @return
     */
    public static boolean isWeekSame(String sourceDate, String newDate) {
        // Compares WEEK_OF_YEAR with Sunday as the first day of the week. When the years differ by
        // one, the weeks are compared only if the earlier date falls in December, so a
        // late-December date that Calendar numbers as week 1 can match an early-January date of
        // the next year.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        Date date1 = null;
        Date date2 = null;
        try {
            date1 = format.parse(sourceDate);
            date2 = format.parse(newDate);

        } catch (Exception e) {
            e.printStackTrace();
        }

        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setFirstDayOfWeek(Calendar.SUNDAY);
        cal2.setFirstDayOfWeek(Calendar.SUNDAY);
        cal1.setTime(date1);
        cal2.setTime(date2);
        int subYear = cal1.get(Calendar.YEAR) - cal2.get(Calendar.YEAR);
        // In the same year, an equal week number means the same week.
        if (0 == subYear) {
            if (cal1.get(Calendar.WEEK_OF_YEAR) == cal2.get(Calendar.WEEK_OF_YEAR))
                return true;
        } else if (1 == subYear && 11 == cal2.get(Calendar.MONTH)) {
            // 如果12月的最后一周横跨来年第一周的话则最后一周即算做来年的第一周
            if (cal1.get(Calendar.WEEK_OF_YEAR) == cal2.get(Calendar.WEEK_OF_YEAR))
                return true;
        } else if (-1 == subYear && 11 == cal1.get(Calendar.MONTH)) {
            if (cal1.get(Calendar.WEEK_OF_YEAR) == cal2.get(Calendar.WEEK_OF_YEAR))
                return true;
        }
        // Any gap of two or more years, or a one-year gap whose earlier date is not in December,
        // returns false.
        return false;
    }

    /**
     * Hour labels "00" through "23", two digits each, 24 entries.
     */
    public static List<String> getDays24() {
        List<String> days24 = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                days24.add("0" + i);
            } else {
                days24.add("" + i);
            }
        }
        return days24;
    }

    /**
     * 获取当前天的日期数值 yyyyMMdd 用于计算时间区间
     *
     * @return
     */
    public static int getToday() {
        // Today's yyyyMMdd read as an int so that days compare numerically; adding 0 days leaves
        // the date unchanged.
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        //日 天前后的时间
        c.add(Calendar.DATE, 0);
        Date nextDate = c.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);

        return Integer.valueOf(sdf.format(nextDate));
    }

    /**
     * 过滤日期 日期须在近一年内、不晚于今天且不早于截止时间
     *
     * @param date
     * @param indexTailTime
     * @return
     */
    public static boolean filterDate(String date, String indexTailTime) {

        // Returns true only when date has eight characters, its numeric value lies from 365 days
        // ago up to today inclusive, and it is not below indexTailTime.
        int maxTime = getToday();
        int minTime = Integer.valueOf(getCalendar(-365));
        // The checks run left to right and stop at the first one that fails, so Integer.valueOf on
        // date runs only after the emptiness, length and string-order checks pass; Integer.valueOf
        // throws NumberFormatException on text that is not a number.
        boolean result = TextUtils.isEmpty(date) || date.length() != 8 || date
                .compareTo("2147483647") >= 0 || Integer.valueOf(date) < minTime ||
                Integer.valueOf(date) > maxTime || Integer.valueOf(date) < Integer.valueOf(indexTailTime) ? false : true;
        return result;
    }

    /**
     * 分钟转换成时间
     *
     * @param time
     * @return
     */
    public static String minToTime(int time) {
        // Like getCalendarTime, but with a colon and no prefix: 545 gives "09:05", and counts of
        // 1440 or more give hours of 24 and up.
        int hour_Item = time / 60;//限定时间格式
        int min_Item = time % 60;
        String hoursStr = hour_Item >= 10 ? hour_Item + "" : "0" + hour_Item;
        String minStr = min_Item >= 10 ? min_Item + "" : "0" + min_Item;
        return hoursStr + ":" + minStr;
    }

    /**
     * 日期转换 yyyyMMdd ——> yyyy-MM-dd
     *
     * @param year
     * @return
     */
    public static String convertDateForm(String year) {
        // Returns an empty string when the input is empty, is not 8 characters long or fails to
        // parse; otherwise it returns the same day as yyyy-MM-dd.
        Date d = new Date();
        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd", Locale.US);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String s = "";
        try {
            if (!TextUtils.isEmpty(year) && year.length() == 8) {
                d = sf.parse(year);
                s = format.format(d);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return s;
    }


    /**
     * 把yyyy-mm-dd格式转化为yyyymmdd
     *
     * @param date
     * @return
     */
    public static String conversionDateFormat(String date) {
        // Cuts by fixed positions without parsing. Characters 0-3, 5-6 and 8-9 are joined, so any
        // 10-character string is accepted and whatever sits in positions 4 and 7 is dropped; null
        // or any other length gives null.
        String s = null;
        if (date != null && date.length() == 10) {
            s = date.substring(0, 4) + date.substring(5, 7) + date.substring(8, 10);
        }
        return s;
    }

}
