/*
 * Helpers for training schedules stored as 7-entry weekday masks of 0 and 1. The binary-string
 * converters build such masks. cycleDaysCount counts how many dates between two yyyyMMdd days fall
 * on set weekdays, and getTrainingAllStepsData keeps only the stored step records whose weekday is
 * set. In cycleDaysCount the mask is read as byteWeek[6 - d], with d from Date.getDay, so index 6
 * is Sunday and index 0 is Saturday.
 */
package com.ixmelix.FlagFitPro.utils;

import android.content.Context;

import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.bean.TrainingStepInfo;
import com.ixmelix.FlagFitPro.database.DBManager;
import com.ixmelix.FlagFitPro.database.Entity.StepBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TrainUtil {

    public final static String TRAINING_WEEK_KEY = "training_current_task_key";
    public final static String TRAINING_STEP_GOAL_KEY = "training_step_goal_key";
    /**
     * 上下文
     */
    private Context mContext;
    private static TrainUtil instance;

    /**
     * Keeps the context from the first call; later calls return the same instance and ignore their
     * argument.
     */
    public static TrainUtil getInstance(Context mContext) {
        if (instance == null) {
            instance = new TrainUtil(mContext);
        }
        return instance;
    }

    public TrainUtil(Context context) {
        mContext = context;
    }

    /**
     * @param string 需要转的字符串
     * @return 转换结果
     * 把二进制字符串转成长度为7的位数组，不足的高位补零
     * 例如：1100 转成 0  0  0  1  1  0  0
     */
    public static byte[] byte2String(String string) {
        // The input must be at most 7 characters, or the first index written is negative and the
        // array access throws. Each character goes through parse, so anything but 0 or 1 throws
        // NumberFormatException.
        byte[] byts = new byte[7];
        int offset = 7 - string.length();
        for (int i = offset; i < 7; i++) {
            String s = string.substring(i - offset, i - offset + 1);
            byts[i] = (byte) parse(s);
        }
        return byts;
    }

    /**
     * @param s 为输入的二进制的字符串形式
     * @return 返回二进制s对应的int值
     */
    public static int parse(String s) {
        int length = s.length();
        // A 32-character string is read as two's complement, because parseInt in base 2 cannot
        // hold an unsigned value above Integer.MAX_VALUE. For 32 ones, parseInt of a minus sign
        // and 31 ones gives -2147483647, adding MAX_VALUE + 1 gives 1, and negating yields -1.
        if (32 == length) {
            return -(Integer.parseInt("-" + s.substring(1), 2) + Integer.MAX_VALUE + 1);
        } else {
            return Integer.parseInt(s, 2);
        }
    }

    /**
     * @param src byte字节
     * @return byte字节 转成int值
     */
    public static final int bytes2HexString(byte[] src) {
        // Reads the array as bits, most significant first, and sums them; [0,0,0,1,1,0,0] gives 8
        // + 4 = 12, which undoes byte2String for a 7-entry mask.
        int d = 0;
        for (int i = 0; i < src.length; i++) {
            d += src[i] * (int) Math.pow(2, (src.length - i - 1));
        }
        return d;
    }


    /**
     * @param startTime      开始日期
     * @param endTime        结束日期
     * @param byteWeek       训练周期
     * @return 根据开始日期，结束日期，训练周期返回一个有效天数
     *
     * @throws Exception
     */
    public static int cycleDaysCount(String startTime, String endTime, byte[] byteWeek) throws Exception {

        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);

        Date start_date = format.parse(startTime);
        Date end_date = format.parse(endTime);

        // Whole days between the two dates, rounded to the nearest day. Both end days are added
        // back by the +1 terms below.
        int day = (int) Math.round((end_date.getTime() - start_date.getTime()) / (24.0 * 60 * 60 * 1000));
        //计算星期几. 开始日期的  即 Sunday Monday Tuesday Wednesday Thursday Friday Saturday
        //返回 0 是礼拜天
        int startDay = start_date.getDay();
        int endDay = end_date.getDay();
        int startWeek = 0;
        int endWeek = 0;
        int DAY = 0;
        int validWeek = 0;
        MyApplication.LogE(" startDay =" + startDay + ",endDay =" + endDay);

        // validWeek becomes the number of training days in one full week.
        for (int i = 0; i < byteWeek.length; i++) {
            MyApplication.LogE("cycleByte[" + i + "] =" + byteWeek[i]);
            if (byteWeek[i] == 1) {
                validWeek++;
            }
        }
        /**
         * 开始日期所在星期中剩余的训练天数
         */
        if (startDay == 0) {
            // A Sunday start has no partial first week, so its days are left to the full-week
            // count below.
            startWeek = 0;
        } else {
            // Counts set days from the start date's weekday through Saturday, a span of 7 -
            // startDay days.
            for (int i = startDay; i < byteWeek.length; i++) {
                MyApplication.LogE("cycleByte[" + (6 - i) + "] =" + byteWeek[6 - i]);
                if (byteWeek[6 - i] == 1) {
                    startWeek++;
                    MyApplication.LogE("startWeek =" + startWeek);
                }
            }
        }

        // endWeek counts set days from Sunday through the end date's weekday; a Saturday end
        // covers the whole week, so it is simply validWeek.
        if (endDay == 6) {
            endWeek = validWeek;
        } else {
            for (int i = 0; i <= endDay; i++) {
                MyApplication.LogE("cycleByte[" + (6 - i) + "] =" + byteWeek[6 - i]);
                if (byteWeek[6 - i] == 1) {
                    endWeek++;
                    MyApplication.LogE("endWeek =" + endWeek);
                }
            }
        }

        MyApplication.LogE(" startWeek =" + startWeek + ",endWeek =" + endWeek);


        // With a Sunday start, subtracting the endDay + 1 days of the last week leaves only whole
        // weeks. Sunday to the following Saturday gives day 6, so 7 - 7 = 0 full weeks and DAY =
        // endWeek = validWeek.
        if (startDay == 0){
            int day_temp = (day + 1) - (endDay + 1);//完整星期的天数
            int remainder = day_temp / 7;
            DAY = remainder * validWeek + endWeek;
            MyApplication.LogE("完整星期的天数 =" + day_temp);
        }else {
            // Removes the 7 - startDay days of the first partial week and the endDay + 1 days of
            // the last. When both dates fall in one week the result is -7, which cancels the
            // overlap. Wednesday to Friday of one week with all days set: day 2, so 3 - 4 - 6 =
            // -7, and DAY = -7 + 4 + 6 = 3.
            int day_temp = (day + 1) - (7 - startDay) - (endDay + 1);//完整星期的天数
            MyApplication.LogE("完整星期的天数 =" + day_temp);
            int remainder = day_temp / 7;
            DAY = remainder * validWeek + startWeek + endWeek;
        }

        return DAY;

    }


    /**
     * 获取训练周期时间内的训练周期天的计步数据
     */
    public List<TrainingStepInfo> getTrainingAllStepsData(String startTime, int trainingCycle, byte[] byteWeek) {
        List<TrainingStepInfo> allData = null;
        List<StepBean> stepAllList = null;
        MyApplication.LogE("calendar =  "+startTime+"   , startTime = "+trainingCycle);
        // allData stays null when this query returns null; otherwise the result is a list, empty
        // if no record falls on a set weekday.
        stepAllList = DBManager.getInstance(mContext).queryStepList(startTime, 1);
        if (stepAllList != null) {
            allData = new ArrayList<>();
            for (int i = 0; i < stepAllList.size(); i++) {
                StepBean stepBean = stepAllList.get(i);
                String calendar = stepBean.getDate();//日期
                // The mask index is 7 minus CalendarUtil.getDayOfWeek, so that value must lie from
                // 1 to 7 to stay inside byteWeek.
                int week = 7 - CalendarUtil.getDayOfWeek(calendar);
                if (byteWeek[week] == 1) {
                    MyApplication.LogE("calendar =" + calendar + ",属于训练日");

                    String cycleData = stepBean.getHour_details_array();
                    String runingCycleData = stepBean.getRun_hour_details_array();
                    String walkCycleData = stepBean.getWalk_hour_details_array();

                    // trainingCycle is passed unchanged to each of the three hourly-detail
                    // parsers.
                    int totalSteps = JsonObjectUntil.jsonStringToTrainingTotalSteps(cycleData, trainingCycle);
                    int runSteps = JsonObjectUntil.jsonStringToTrainingRunWalkSteps(runingCycleData, trainingCycle);
                    int walkSteps = JsonObjectUntil.jsonStringToWalk_hour_detailsSteps(walkCycleData, trainingCycle);
                    MyApplication.LogE("训练的步数 calendar =" + calendar + ",totalSteps =" + totalSteps + ",runSteps =" + runSteps + ",walkSteps =" + walkSteps);

                    TrainingStepInfo stepCountBean = new TrainingStepInfo(calendar, totalSteps, runSteps, walkSteps);
                    allData.add(stepCountBean);
                }else {
                    MyApplication.LogE("calendar =" + calendar + ",不属于训练日");
                }
            }
        }
        return allData;
    }


    /**
     * Unlike byte2String, this fills the array from the end of the string, so the last character
     * lands at index 0, with no padding or length limit; "1100" gives [0, 0, 1, 1].
     */
    public static byte[] byte2String2(String binStr) {
        int length = binStr.length();
        byte[] byts = new byte[length];
        for (int i = 0; i < length; i++) {
            String s = binStr.substring(length - i - 1, length - i);
            byts[i] = (byte) parse(s);
        }
        return byts;
    }
}
