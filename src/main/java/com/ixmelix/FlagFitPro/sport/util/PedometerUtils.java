/*
 * Computes walking or running distance and calories from a step count, calories from a map
 * distance, and calories for swimming, rope skipping and riding from a duration. The profile
 * values (user_height, user_Weight, user_gender) are read from PrefUtils on each call. The
 * distance and step-calorie methods choose their coefficients by DeviceMode.isHasFunction_2(4096).
 * With that flag set, they use gender- and activity-specific stride factors; without it, they use
 * one stride factor. Every result passes through TempratureUtils.roundingToFloat. A single
 * instance is kept, holding the Context from the first getInstance call.
 */
package com.ixmelix.FlagFitPro.sport.util;

import android.content.Context;

import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.utils.TempratureUtils;
import com.yc.utesdk.ble.open.DeviceMode;

import java.util.regex.Pattern;

public class PedometerUtils {
    private Context mContext;
    /**
     * Created lazily; later getInstance calls return it and ignore their Context argument.
     */
    private static PedometerUtils instance;

    public static PedometerUtils getInstance(Context context) {
        if (instance == null) {
            instance = new PedometerUtils(context);
        }
        return instance;
    }

    private PedometerUtils(Context context) {
        mContext = context;
    }

    //热量计算系数
    private final double METRIC_RUNNING_FACTOR = 1.036;
    private final double METRIC_WALKING_FACTOR = 0.708;
    /**
     * In the methods below, a true user_gender selects the _MAN_ factor and false selects the
     * _WOMAN_ factor.
     */
    private final double METRIC_RUNNING_MAN_FACTOR = 0.9288487;
    private final double METRIC_RUNNING_WOMAN_FACTOR = 1.23493;
    private final double METRIC_WALKING_MAN_FACTOR = 0.5907296;
    private final double METRIC_WALKING_WOMAN_FACTOR = 0.7918928;

    //骑行单独对应的系数
    private final double METRIC_RIDING_FACTOR = 1.05;

    /**
     * 获取用户步长
     */
    public float getStepLength() {
        try {
            // The stride is height × 0.418, e.g. 170 → 71.06; with no stored height the default 0
            // gives 0.
            int stepLength = Integer.valueOf(PrefUtils.getInt(mContext, "user_height", 0));
            return Float.valueOf(stepLength * 0.418F);
        } catch (NumberFormatException e) {
            return 70.0f;
        }
    }

    //身体体重
    public float getBodyWeight() {
        try {
            return PrefUtils.getFloat(mContext, "user_Weight");
        } catch (NumberFormatException e) {
            return 60.0f;
        }
    }

    public float calculateDistance(int i, int event) {
        float stepLength = 0.0f;
        // With feature flag 4096, the stride factor depends on gender and on whether the event is
        // running (2); otherwise one factor, 0.418, is used.
        if (DeviceMode.isHasFunction_2(4096)) {
            // 根据事件来计算距离，普通计步、跑步
            if (event == 2) {
                //跑步 单独的系数
                float height = PrefUtils.getInt(mContext, "user_height", 0); //获取身高
                boolean isGender = PrefUtils.getBoolean(mContext, "user_gender", false); //获取性别

                // Steps × height × factor, divided by 100000, which turns a stride in centimetres
                // into a total in kilometres. Example: 1000 steps, height 170, male → 1000 ×
                // 92.838 / 100000 ≈ 0.928.
                stepLength = i * (height * (isGender ? 0.5461055F : 0.5047813F)) / 100000.0F;
                MyApplication.LogE("calculateDistance -  跑步步数 =" + i + ",路程 =" + stepLength + ",性别 =" + isGender + "");
            } else {
                float height = PrefUtils.getInt(mContext, "user_height", 0); //获取身高
                boolean isGender = PrefUtils.getBoolean(mContext, "user_gender", false); //获取性别

                stepLength = i * (height * (isGender ? 0.410267F : 0.4151582F)) / 100000.0F;
                MyApplication.LogE("calculateDistance 走路步数 =" + i + ",路程 =" + stepLength + ",性别 =" + isGender + "");
            }
        } else {
            float height = PrefUtils.getInt(mContext, "user_height", 0); //获取身高
            stepLength = i * (height * 0.418F) / 100000.0F;
        }
        TempratureUtils instance = TempratureUtils.getInstance();
        // Two decimals are requested for distance, against one for calories elsewhere.
        return instance.roundingToFloat(2, stepLength);
    }

    /**
     * 计算体重热量，总步数
     *
     * @param steps 步数
     * @param type  运动类型
     */
    public float calculateCalories(int steps, int type) {

        if (DeviceMode.isHasFunction_2(4096)) {
            //根据事件来计算热量  普通计步、跑步
            double cal = 0.0d;
            // Type 2 is running, types 3, 4 and 5 give 0, and every other type uses the walking
            // formula.
            if (type == 2) { //跑步
                float height = PrefUtils.getInt(mContext, "user_height", 0); //获取身高
                float weight = PrefUtils.getFloat(mContext, "user_Weight"); //获取体重
                boolean isGender = PrefUtils.getBoolean(mContext, "user_gender", false); //获取性别
                // Factor × weight × the same stride-based distance as calculateDistance. Example:
                // male, 70 kg, height 170, 1000 steps → 0.9288 × 70 × 92.838 × 1000 / 100000 ≈
                // 60.36.
                cal = (isGender ? METRIC_RUNNING_MAN_FACTOR * weight * (height * 0.5461055F) * steps :
                        METRIC_RUNNING_WOMAN_FACTOR * weight * (height * 0.5047813F) * steps) / 100000.0;
                MyApplication.LogE("calculateCalories -- 跑步步数 =" + steps + ",热量 =" + cal + ",身高 =" + height +
                        ",体重 =" + weight + ",性别 =" + isGender + "");
            } else if (type == 3 || type == 5 || type == 4) { //不按步数计算热量
                cal = 0.0d;
            } else { //走路及其他
                float height = PrefUtils.getInt(mContext, "user_height", 0); //获取身高
                float weight = PrefUtils.getFloat(mContext, "user_Weight"); //获取体重
                boolean isGender = PrefUtils.getBoolean(mContext, "user_gender", false); //获取性别
                cal = (isGender ? METRIC_WALKING_MAN_FACTOR * weight * (height * 0.410267F) * steps :
                        METRIC_WALKING_WOMAN_FACTOR * weight * (height * 0.4151582F) * steps) / 100000.0;
                MyApplication.LogE("calculateCalories 走路步数 =" + steps + ",热量 =" + cal + ",身高 =" + height +
                        ",体重 =" + weight + ",性别 =" + isGender + "");
            }
            return TempratureUtils.getInstance().roundingToFloat(1, cal);
        } else {
            //根据事件来计算热量
            double cal;
            // In this branch running and walking share one formula, built from the 0.708 walking
            // factor and the 0.418 stride.
            if (type == 2) { //跑步
                float stepLength = PrefUtils.getInt(mContext, "user_height", 0) * 0.418f;
                float weight = PrefUtils.getFloat(mContext, "user_Weight");
                cal = weight * METRIC_WALKING_FACTOR * stepLength * steps / 100000.0d;
            } else if (type == 3 || type == 5 || type == 4) { //不按步数计算热量
                cal = 0.0d;
            } else { //走路及其他
                float stepLength = PrefUtils.getInt(mContext, "user_height", 0) * 0.418f;
                float weight = PrefUtils.getFloat(mContext, "user_Weight");
                cal = weight * METRIC_WALKING_FACTOR * stepLength * steps / 100000.0d;
            }
            return TempratureUtils.getInstance().roundingToFloat(1, cal);
        }
    }

    /**
     * 计算体重热量，游泳的总次数
     *
     * @param swimCount 游泳次数
     * @param duration  游泳时长
     */
    public float calculateSwimCalories(int swimCount, int duration) {
        float weight = PrefUtils.getFloat(mContext, "user_Weight"); //获取体重
        // Only weight and duration enter the result. Example: 60 kg, 1800 → 60 × 1800 ×
        // 0.005581349 ≈ 602.79.
        float cal = weight * duration * 0.005581349f;
        return TempratureUtils.getInstance().roundingToFloat(1, cal);
    }

    /**
     * 是否是数字
     */
    public boolean isNumeric(String str) {
        // The pattern [0-9]* also matches an empty string, so "" returns true; signs and decimal
        // points return false, and a null argument throws from matcher.
        Pattern pattern = Pattern.compile("[0-9]*");
        if (!pattern.matcher(str).matches()) {
            return false;
        }
        return true;
    }

    /**
     * 计算体重热量，跳绳的总次数
     *
     * @param skipCount 跳绳次数
     * @param duration  跳绳时长
     */
    public float calculateSkipCalories(int skipCount, int duration) {
        float weight = PrefUtils.getFloat(mContext, "user_Weight"); //获取体重
        // Same shape as the swim formula with a smaller factor. Example: 60 kg, 600 → 36000 ×
        // 0.001202714 ≈ 43.30.
        float cal = weight * duration * 0.001202714f;
        return TempratureUtils.getInstance().roundingToFloat(1, cal);
    }

    public boolean isMetrice() {
        // Defaults to true when nothing has been stored.
        return PrefUtils.getBoolean(mContext, "height_Metric_system", true);
    }

    /**
     * 根据地图距离计算热量 单位千卡
     *
     * @param distance 地图距离 米
     */
    public float calculateCaloriesForDistance(int distance, int event) {
        float weight = PrefUtils.getFloat(mContext, "user_Weight"); //获取体重
        double cal;
        // Events 1 and 2 fall through to the walking formula below; only event 3 uses the riding
        // factor.
        if (event == 1) {
        } else if (event == 2) {
        } else if (event == 3) { //骑行
            // Weight × 1.05 × kilometres, divided by 4. Example: 70 kg, 10000 m → 70 × 1.05 × 10 /
            // 4 = 183.75.
            cal = weight * METRIC_RIDING_FACTOR * (double) distance / 1000.0d / 4.0;
            return TempratureUtils.getInstance().roundingToFloat(1, cal);
        }
        // Example: 70 kg, 5000 m → 70 × 0.708 × 5 = 247.8.
        cal = weight * METRIC_WALKING_FACTOR * (double) distance / 1000.0d;
        return TempratureUtils.getInstance().roundingToFloat(1, cal);
    }

    /**
     * 地图轨迹的距离 计算热量
     */
    public float calculateCaloriesForMapDistance(int mDistanceForMap, int event) {
        float weight = PrefUtils.getFloat(mContext, "user_Weight"); //获取体重
        boolean isGender = PrefUtils.getBoolean(mContext, "user_gender", false); //获取性别
        double cal;
        // Event codes differ from calculateCaloriesForDistance: here 1 is riding and 0 is running,
        // while there 3 is riding.
        if (event == 1) { //骑行
            cal = weight * METRIC_RIDING_FACTOR * mDistanceForMap / 1000.0d / 4.0;
        } else {
            if (event == 0) { //跑步
                // Example: male, 70 kg, 5000 m → 0.9288 × 70 × 5 ≈ 325.10.
                cal = isGender ? METRIC_RUNNING_MAN_FACTOR * weight * mDistanceForMap / 1000.0d : METRIC_RUNNING_WOMAN_FACTOR * weight * mDistanceForMap / 1000.0d;
            } else { //走路及其他
                cal = isGender ? METRIC_WALKING_MAN_FACTOR * weight * mDistanceForMap / 1000.0d : METRIC_WALKING_WOMAN_FACTOR * weight * mDistanceForMap / 1000.0d;
            }
        }
        MyApplication.LogE(" 计算卡路里的体重：" + weight);
        MyApplication.LogE(" 计算卡路里：" + cal);
        return TempratureUtils.getInstance().roundingToFloat(1, cal);
    }

    /**
     * 计算体重热量，时长 普通骑行 单位千卡
     *
     * @param time 单位秒
     */
    public float calculateRideCalories(int time) {
        // A fixed 9.72 per minute that does not depend on weight. Example: 3600 s → 60 × 9.72 =
        // 583.2.
        float cal = (time / 60.0f) * 9.72f;
        return TempratureUtils.getInstance().roundingToFloat(1, cal);
    }
}
