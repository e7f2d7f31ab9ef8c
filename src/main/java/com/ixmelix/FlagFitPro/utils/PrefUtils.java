/*
 * Defines the key names the app stores data under, plus typed read and write helpers over a single
 * private SharedPreferences file named by SHARE_PREFS_NAME. Every put method writes with commit,
 * which blocks until the value is on disk. removePre and clearPre instead hand their edits to
 * apply through SharedPreferencesCompat, which returns before the write finishes. Lists are kept
 * as strings: put serializes the object with Java serialization and Base64-encodes the bytes, and
 * get reverses both steps. putList and getList swallow any failure.
 */
package com.ixmelix.FlagFitPro.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import androidx.core.content.SharedPreferencesCompat;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

public class PrefUtils {


    /**
     * A key carries no type of its own, so each entry keeps whatever type it was last written
     * with. Reading it through a getter of another type throws ClassCastException in getInt,
     * getLong and getFloat. In getBoolean and getString it yields false or "" instead.
     */
    public static final String USER_EMAIL = "user_email";//邮箱
    public static final String USER_PASSWORD = "user_password";//密码
    public static final String USER_ID = "user_id";//id
    public static final String USER_NIKCNAME = "user_nickname";//昵称
    public static final String USER_GENDER = "user_gender";//性别
    public static final String USER_HEADURL = "user_headurl";//头像
    public static final String USER_AGE = "user_age";//用户年龄
    public static final String USER_AGEMONTH = "user_AgeMonth";//用户月龄
    public static final String USER_HEIGHT = "user_height";//用户身高
    public static final String USER_WEIGHT = "user_Weight";//用户体重

    public static final String USER_TOEKN = "user_token";//token
    public static final String USER_RATE_24 = "user_24rateTime";
    public static final String ISLOGIN = "isLogin";
    public static final String DEVICE_BATTERY = "Battery";
    public static final String ControlBandMusicVolume = "ControlBandMusicVolume";
    public static final String ControlBandMusicStatus = "controlBandMusicStatus";

    /**********************设备一般设置***********************/
    public static final String LANGUAGE = "language";
    /**
     * LANGUAGE_SYSTEM and LANGUAGE_TYPE are entries distinct from LANGUAGE, whose stored text is
     * just "language".
     */
    public static final String LANGUAGE_SYSTEM = "language_system";
    public static final String LANGUAGE_TYPE = "language_type";

    public static final String DEVICE_FIRMWAREVERSION = "firmwareversion";//固件版本
    public static final String DEVICE_SCREENTIME = "screentime";//息屏时间

    public static final String SEDMINUTE = "sedminute";//查坐时间
    public static final String SHUT = "shut";//勿扰模式

    public static final String SET_TIME = "set_time";//倒计时 界面数据
    public static final String CONNECT = "connect";//连接状态
    /**********************我的手表***********************/
    public static final String DEVICE_MAC = "devcice_Mac";//设备mac
    /**
     * Key text has to stay exactly as written, spelling included, because values already saved
     * under the old text would no longer be found after a change.
     */
    public static final String DEVICE_STATE = "devcice_state";//设备状态
    public static final String DEVICE_FINDPHONE = "FindPhoneSwitch";//寻找手机
    public static final String DEVICE_UI_VERSION="Device_Ui_Version_sp";//设备UI 版本号
    public static final String DEVICE_NAME = "device_name";//设备名字
    /**********************主页功能***********************/
    public static final String STEP = "step";//步数
    public static final String DISTANCE = "distance";//公里数
    public static final String CALORIES = "calories";//卡路里
    /**
     * Holds the same text as LANGUAGE, so both constants name one stored entry and writing through
     * either overwrites the other.
     */
    public static final String LANGUAGE_APP = "language";//语言


    public static final String OPEN_CALL = "isOpenCall";//是否来电
    public static final String OPEN_MUTE = "isOpenMute";//是否勿扰
    public static final String OPEN_SMS = "openSmsReminder";//短信功能
    public static final String BEGIN_BEGIN = "begin_begin";
    public static final String BEGIN_SECOND = "begin_second";
    public static final String FINSH_BEGIN = "finsh_begin";
    public static final String FINSH_SECOND = "finsh_second";

    /**
     * These use the same words as the four keys above plus a "_dont" suffix, giving a second,
     * separate set of begin and finish entries.
     */
    public static final String WU_BEGIN_BEGIN = "begin_begin_dont";
    public static final String WU_BEGIN_SECOND = "begin_second_dont";
    public static final String WU_FINSH_BEEGIN = "finsh_begin_dont";
    public static final String WU_FINSH_SECOND = "finsh_second_dont";

    public static final String HEATRATE = "HeatRate";
    public static final String HEATRATE_AVER="HeatRate_aver";
    public static final String PRESSURE_RATE = "pressure_rate";


    public static final String SPORT_TARG_TYPE = "sport_targ_type";//运动目标类型
    public static final String SPORT_TARG_VALUE = "sport_targ_value";//运动目标的值
    /**
     * USER_TODAY_SETP and USER_TODAYSTEPSTARGET differ by one letter in their text ("Step" versus
     * "Steps"), so they are two separate entries.
     */
    public static final String USER_TODAY_SETP = "user_TodayStepTarget";
    public static final String USER_TODAYSTEPSTARGET = "user_TodayStepsTarget";
    public static final String USER_TODAYDISTANCE = "user_TodayDistanceTarget";
    public static final String USER_TODAYCALORIESTARGET = "user_TodayCaloriesTarget";
    public static final String USER_TODAYSTEPSTARGETINT = "user_todaystepsTargetInt";//计算总计各项运动数据:g
    public static final String USER_TRAINSTEPS = "user_train_steps";//计算运动单项运动数据:step
    public static final String USER_TRAIN_DELTE = "user_train_DELTE";//计算单项运动清空数据:Delte

    // 消息推送 1 开启提醒，0 关闭
    public static final String WECHAR = "wechar";
    public static final String QQ = "qq";
    public static final String KAKAOTALE = "Kakao_Talk";
    public static final String FACEBOOK = "facebook";
    public static final String MESSAGE = "messsage";
    public static final String TWITTER = "twitter";
    public static final String WHATSAPP = "whatsApp";
    public static final String LNSTAGRAM = "lnstagram";
    public static final String LINKEDLN = "linkedln";
    public static final String VIBER = "viber";
    public static final String MESSENGER = "messenger";
    public static final String SKYPE = "skype";
    public static final String TUMBLR = "tumblr";
    public static final String GOOGLE = "google";
    public static final String GMAIL = "gmail";
    public static final String VK = "VK";
    public static final String FLICKR = "flickr";
    public static final String HANGOUTS = "hangouts";
    public static final String PINTEREST = "pinterest";
    public static final String YOUTUBE = "youTube";
    public static final String SNAPCHAT = "snapchat";
    public static final String OTHER = "other";

    public static final String OXGEN_DETECTION = "time_blood_oxygen_detection";//开启监测
    /**
     * The stored text is the bare word "time", so any other constant in this file with that text
     * would share this entry.
     */
    public static final String OXYGEN_TIME = "time";  //开始时间
    public static final String OXYGEN__START_MINUTE = "start_oxygen_minute";//开始分钟
    public static final String OXYGEN_END_HOURONE = "end_hour_one";//结束小时

    public static final String OXYGEN_END_MINUTE_ONE = "end_minute_one";//结束分钟
    public static final String OXYGEN_START_HOUR = "start_hour";//开始小时
    public static final String OXYGEN_SWITCH_STATUS = "oxygen_switch_status";//切换状态
    public static final String MY_WATCH = "my_watch";//我的手表
    public static final String MY_ALARM = "my_alarm";//我的闹钟
    public static final String OXYGEN_SAMPLE_TIME = "oxygen_sample_time";//采样开始时间
    public static final String OXYGEN_RATE = "oxygen_rate";//采样值
    public static final String NOTIAN_STEP = "notian_step";//提醒运动
    public static final String LINEAR_TYPE = "linear_type";//线性图切换
    public static final String PICTYPE_PROFILE = "pictype_profile";//照片选择
    public static final String LOGIN_STATUS = "login_status";//登录状态


    public static final String ISBINDIN = "is_binding";//是否绑定
    public static final String line_chart_STEP = "line_chart_step";

    //体温数据存储
    public static final String TEMP_RATE = "temp_rate";//体温值
    public static final String average_TEMP_RATE = "average_temp_rate";//平均值
    public static final String max_TEMP_RATE = "max_temp_rate";//最大值
    public static final String min_TEMP_RATE = "min_temp_rate";//最小值
    public static final String OPEN_LIFTLIGHT = "openLiftLight";//亮屏开关
    public static final String LLNE = "llNE";

    public static final String weightUnit = "weightUnit";//体重单位
    public static final String WEIGHT_METRIC_SYSTEM = "weight_Metric_system";//体重单位
    public static final String heightUnit = "heightUnit";//身高体重单位
    public static final String HEIGHT_METRIC_SYSTEM = "height_Metric_system";//身高单位
    public static final String TEMPER_METRIC_SYSTEM = "temper_Metric_system";//体温单位

    /**
     * 天气数据
     */
    public static final String WEATHER_DATA = "weather_data";
    //睡眠数据
    public static final String SLEEP_LIST = "sleep_data";

    public static final String ACCESS_TOKEN = "access_token";


    /**
     * These are boxed Integer constants 1 to 3; the int login-status codes below continue from 4
     * to 9, so no two of these nine values coincide.
     */
    public static final Integer QQ_STATUS = 1;
    public static final Integer WECHAT_STATUS = 2;
    public static final Integer FACEBOOK_STATUS = 3;
    //登录状态
    public static final int LOGIN_STATUS_OTHERS = 4;
    public static final int LOGIN_STATUS_TWITTER = 5;
    public static final int LOGIN_STATUS_PHONE = 6;
    public static final int LOGIN_STATUS_EMAIL = 7;
    public static final int LOGIN_STATUS_GOOGLE = 8;
    public static final int LOGIN_STATUS_SKIP = 9;
    public static final String LAST_CONNECT_DEVICE_ADDRESS_DEFAULT = "00:00:00:00:00:00";


    public static final String EXIT_RESTART_SERVICE = "exit_restart_service";//退出登录重新启动service
    public static final String RATE_START = "rate_start";//设置体征同步值
    public static final String NOON_BREAK = "noon_break";//午休
    public static final String TWENTY_FOUR_HOURS = "twenty_four_hours";


    /**
     * Name of the private preferences file behind every method in this class; a different name
     * would leave values saved earlier behind in the old file.
     */
    private static final String SHARE_PREFS_NAME = "FlagFit";

    /**
     * 保存boolean标志位
     *
     * @param ctx
     * @param key
     * @param isCheck
     */
    public static void putBoolean(Context ctx, String key, boolean isCheck) {
        // commit writes synchronously and returns a success flag, which is ignored here, as in the
        // other put methods.
        ctx.getSharedPreferences(SHARE_PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, isCheck).commit();
    }

    /**
     * 获取boolean标志位
     *
     * @param ctx
     * @param key
     * @param defValue 默认值
     * @return
     */
    public static boolean getBoolean(Context ctx, String key, boolean defValue) {
        // Starts at false, not defValue, so if the read throws, for example because the key holds
        // a non-boolean value, the method returns false.
        boolean flag = false;
        try {
            flag = ctx.getSharedPreferences(SHARE_PREFS_NAME, Context.MODE_PRIVATE).getBoolean(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 保存字符串
     *
     * @param ctx
     * @param key
     * @param value
     */
    public static void putString(Context ctx, String key, String value) {
        ctx.getSharedPreferences(SHARE_PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }


    public static void putFloat(Context ctx, String key, float value) {
        ctx.getSharedPreferences(SHARE_PREFS_NAME, Context.MODE_PRIVATE).edit().putFloat(key, value).commit();
    }

    public static float getFloat(Context ctx, String key) {
        // Returns 20 when the key is absent. There is no caller-supplied default and no try block,
        // so a non-float value under the key throws ClassCastException.
        return ctx.getSharedPreferences(SHARE_PREFS_NAME, Context.MODE_PRIVATE).getFloat(key, 20);
    }

    /**
     * 获取字符串
     *
     * @param ctx
     * @param key
     * @param defValue 默认值
     * @return
     */
    public static String getString(Context ctx, String key, String defValue) {
        // Starts as "", so a read that throws gives the caller "" rather than defValue; a key that
        // is only missing still gives defValue.
        String value = "";
        try {
            value = ctx.getSharedPreferences(SHARE_PREFS_NAME, Context.MODE_PRIVATE).getString(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 保存int值
     *
     * @param ctx
     * @param key
     * @param value
     */
    public static void putInt(Context ctx, String key, int value) {
        ctx.getSharedPreferences(SHARE_PREFS_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    /**
     * 存储long值
     *
     * @param ctx
     * @param key
     * @param values
     */
    public static void putLong(Context ctx, String key, long values) {
        ctx.getSharedPreferences(SHARE_PREFS_NAME, Context.MODE_PRIVATE).edit().putLong(key, values).commit();
    }

    /**
     * 获取long
     *
     * @param ctx
     * @param key
     * @param defValue 默认值
     * @return
     */
    public static long getLong(Context ctx, String key, long defValue) {
        // Unlike getBoolean and getString there is no try block, so a key holding another type
        // throws ClassCastException to the caller.
        long value = ctx.getSharedPreferences(SHARE_PREFS_NAME, Context.MODE_PRIVATE).getLong(key, defValue);
        return value;
    }

    /**
     * 获取int值
     *
     * @param ctx
     * @param key
     * @param defValue 默认值
     * @return
     */
    public static int getInt(Context ctx, String key, int defValue) {
        // As in getLong, a mismatched stored type throws instead of returning defValue.
        int value = ctx.getSharedPreferences(SHARE_PREFS_NAME, Context.MODE_PRIVATE).getInt(key, defValue);
        return value;
    }

    /**
     * 移除指定键
     *
     * @param ctx
     * @param key
     */
    public static void removePre(Context ctx, String key) {
        SharedPreferences.Editor e = ctx.getSharedPreferences(SHARE_PREFS_NAME, Context.MODE_PRIVATE).edit();
        e.remove(key);
        // Applied through SharedPreferencesCompat, so the removal finishes in the background,
        // unlike the synchronous commits used by the put methods.
        SharedPreferencesCompat.EditorCompat.getInstance().apply(e);
    }

    /**
     * 清空
     *
     * @param ctx
     */
    public static void clearPre(Context ctx) {
        SharedPreferences sharedPreferences = ctx.getSharedPreferences(SHARE_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor e = sharedPreferences.edit();
        // Removes every key in the "FlagFit" file, whichever group of constants above it belongs
        // to.
        e.clear();

        SharedPreferencesCompat.EditorCompat.getInstance().apply(e);
    }

    public static void putList(Context ctx, String key, List<? extends Serializable> values) {
        try {
            // Any serialization failure, such as a List implementation that can't be serialized,
            // is printed and swallowed, so the caller gets no sign that nothing was saved.
            put(ctx, key, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <E extends Serializable> List<E> getList(Context ctx, String key) {
        List<E> list;
        try {
            // The cast is unchecked, so a stored list holding another element type shows up only
            // later, as a ClassCastException where an element is used.
            list = ((List<E>) get(ctx, key));
        } catch (Exception e) {
            e.printStackTrace();
            // Null covers both a corrupt stored value and a class that can't be deserialized. A
            // key that was never written also yields null, through get.
            list = null;
        }
        return list;
    }

    private static void put(Context ctx, String key, Object obj) throws IOException {
        // A null list writes nothing, so the previous value under the key stays in place.
        if (obj == null) {
            return;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        oos.writeObject(obj);
        // Encoded with Base64.DEFAULT, the same flag get decodes with, so the bytes round-trip
        // through the string entry.
        String value = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
        baos.close();
        oos.close();
        // Stored through putString, so the list lands in the same "FlagFit" file and is committed
        // synchronously.
        PrefUtils.putString(ctx, key, value);
    }

    private static Object get(Context ctx, String key) throws IOException, ClassNotFoundException {
        String value = PrefUtils.getString(ctx, key, "");
        // A missing key comes back as the "" default and is reported as null instead of being
        // decoded.
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        byte[] bytes = Base64.decode(value.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
        ObjectInputStream ois = new ObjectInputStream(bais);

        // Returns whatever object graph was written under the key; the caller decides which type
        // to cast it to.
        Object readObject = ois.readObject();
        bais.close();
        ois.close();

        return readObject;
    }
}
