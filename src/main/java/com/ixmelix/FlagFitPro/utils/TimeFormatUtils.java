/*
 * Formats minute and second counts as display text in a shared singleton. Both minuteToTimeString
 * methods split a minute-of-day into hours and minutes. Their 24-hour branch zero-pads to "HH:mm",
 * and their 12-hour branch maps hour 0 to 12 and later hours modulo 12; only the first method
 * appends a two-space AM/PM suffix. The remaining methods build "HH:mm:ss" duration text,
 * fractional hours, minute'second" text and the current minute of the day.
 */
package com.ixmelix.FlagFitPro.utils;

import java.util.Calendar;

/**
 * time 转 时间字符串
 */
public class TimeFormatUtils {

    private static TimeFormatUtils instance;
    /**
     * 获取单例
     *
     * @return instance
     */
    public static TimeFormatUtils getInstance() {
        if (instance == null) {
            instance = new TimeFormatUtils();
        }
        return instance;
    }

    private TimeFormatUtils() {
    }

    /**
     * Examples: 485 in 24-hour mode gives "08:05". 785 in 12-hour mode is hour 13, which gives
     * "1:05  PM"; 0 gives "12:00  AM" and 720 gives "12:00  PM".
     */
    public String minuteToTimeString(int minute, boolean is24) {
        String minString;
        int mins = minute % 60;
        int hour = (minute / 60);
        String minS = String.valueOf(mins);
        if (is24) {//24小时
            int hours = hour;
            int min = mins;
            // Java's % and / keep the sign of a negative input, so -90 gives mins -30 and hour -1.
            // This step turns them into hours 22 and min 30, which prints "22:30".
            if (mins < 0) {
                if (hour <= 0) {
                    hours = hours + 23;
                    min = min + 60;
                }
            }

            //时钟显示例如： 13:05
            boolean isAll = min < 10 && hours < 10;
            // The four padding cases cover every combination of one- and two-digit hours and
            // minutes; the hour and minute tests are complementary, so exactly one branch applies.
            boolean isMinutesAndHours = min < 10 && hours > 9;
            boolean isMinutesAndMinute = min > 9 && hours < 10;
            if (isAll) {
                minString = "0" + hours + ":" + "0" + min;
            } else if (isMinutesAndHours) {
                minString = hours + ":" + "0" + min;
            } else if (isMinutesAndMinute) {
                minString = "0" + hours + ":" + min;
            } else {
                minString = hours + ":" + min;
            }

        } else {//12小时
            int pmFlag = 0;

            int min = mins;
            int hours = hour;

            // PM is decided from the unreduced hour, so hour 12 counts as PM while hour 0 counts
            // as AM.
            if (hour >= 12) {
                pmFlag = 1;
            }
            if (hours > 12) {
                // Example: 1439 minutes is hour 23, which becomes 11 and prints "11:59  PM"; 1500
                // minutes is hour 25 and becomes 1.
                hours = hour % 12;
            }
            if (hours == 0) {
                hours = 12;
            }

            //时钟显示例如： 1:05  空格 AM/PM
            String minStr;
            if (min < 10) {
                minStr = "0" + min;
            } else {
                minStr = String.valueOf(min);
            }
            minString = hours + ":" + minStr;

            if (pmFlag!=0){
                minString=minString+"  PM";
            }else {
                minString=minString+"  AM";
            }
        }

        return minString;
    }

    /**
     * 与minuteToTimeString()相比区别是时间不含PM和AM
     * @param minute
     * @param is24
     * @return
     */
    public String minuteToTimeStringNoAMPM(int minute, boolean is24) {
        // In 12-hour mode the result carries no AM/PM marker, so 65 and 785 both print "1:05".
        String minString;
        int mins = minute % 60;
        int hour = (minute / 60);
        String minS = String.valueOf(mins);
        if (is24) {//24小时
            int hours = hour;
            int min = mins;
            if (mins < 0) {
                if (hour <= 0) {
                    hours = hours + 23;
                    min = min + 60;
                }
            }
            //时钟显示例如： 13:05
            boolean isAll = min < 10 && hours < 10;
            boolean isMinutesAndHours = min < 10 && hours > 9;
            boolean isMinutesAndMinute = min > 9 && hours < 10;
            if (isAll) {
                minString = "0" + hours + ":" + "0" + min;
            } else if (isMinutesAndHours) {
                minString = hours + ":" + "0" + min;
            } else if (isMinutesAndMinute) {
                minString = "0" + hours + ":" + min;
            } else {
                minString = hours + ":" + min;
            }

        } else {//12小时
            int min = mins;
            int hours = hour;

            if (hours > 12) {
                hours = hour % 12;
            }
            if (hours == 0) {
                hours = 12;
            }

            //时钟显示例如： 1:05
            String minStr;
            if (min < 10) {
                minStr = "0" + min;
            } else {
                minStr = String.valueOf(min);
            }
            minString = hours + ":" + minStr;
        }

        return minString;


    }

    /**
     * 将秒钟转成 00:00:00
     *
     * @param timeInSecond
     * @return
     */
    public String getTimeStringInSecond(int timeInSecond) {
        // Example: 3725 seconds gives 1 hour, 2 minutes and 5 seconds, printed as "01:02:05".
        // Hours are not wrapped at 24, so 90000 prints "25:00:00".
        int c_hour = timeInSecond / 3600;
        int c_minute = timeInSecond / 60 % 60;
        int c_second = timeInSecond % 60;
        String time;
        try {

            time = String.format("%1$02d:%2$02d:%3$02d", c_hour, c_minute, c_second);
        } catch (Exception e) {
            // If formatting throws, the fallback joins the raw numbers without zero padding.
            time = c_hour + ":" + c_minute + ":" + c_second;
        }
        return time;
    }

    /**
     * 将分钟转成 00:00:00
     *
     * @param timeInMinute
     * @return
     */
    public String getTimeStringInMinute(int timeInMinute) {
        // Example: 125 minutes gives "02:05:00"; the seconds field is always zero.
        int c_hour = timeInMinute / 60;
        int c_minute = timeInMinute % 60;
        String time;
        try {
            time = String.format("%1$02d:%2$02d:%3$02d", c_hour, c_minute, 0);
        } catch (Exception e) {
            time = c_hour + ":" + c_minute + ":0";
        }
        return time;
    }

    /**
     * 将分钟转成**.*小时
     * @param minute
     * @return
     */
    public float minuteToHour(int minute){
        // Whole hours plus the remaining minutes as a fraction: 90 gives 1 + 30/60 = 1.5.
        float result=(minute/60+0.0f)+(minute%60+0.0f)/60;
        return result;
    }

    /**
     * 时间换成秒的时分钟
     * @param second
     * @return
     */
    public String secondToSecondStr(int second) {
        // Minutes are not folded into hours: 65 gives "01'05\"", and 3700 gives "61'40\"".
        int minute =  second/60;
        int s= second%60;
        String c_minute = String.valueOf(minute);
        String c_second =  String.valueOf(s);
        if(minute==0){
            c_minute = "00";
        }else if(minute<10){
            c_minute = "0" + minute;
        }
        if(s==0){
            c_second = "00";
        }else if(s<10){
            c_second = "0"+s;
        }

        return c_minute + "'" + c_second + "\"";
    }

    /**
     * 获取当前时间分钟数
     * @return
     */
   public int getPhoneCurrentMinute(){
       Calendar ca = Calendar.getInstance();//得到一个Calendar的实例
       int hour = ca.get(Calendar.HOUR_OF_DAY); //获取当前的小时数
       int minute = ca.get(Calendar.MINUTE) ;//获取当前的分钟数
       // Same result as TempratureUtils.getPhoneCurrentMinute: minutes since local midnight, 0 to
       // 1439.
       return hour*60+minute;
    }


}
