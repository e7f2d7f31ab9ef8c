/*
 * Process-wide helper for weather display. A lazily created single instance keeps the application
 * context, which is used only to read the last weather update time from preferences and decide
 * whether cached weather is over an hour old. The other methods are plain lookups with no shared
 * state. One turns a PM2.5 reading into a graded label string, and three turn weather condition
 * codes into drawable resource ids. Two of those share the same three-digit code table, one
 * returning drawables whose names end in 1 and one without, while the third reads a separate small
 * code set from 1 to 12.
 */
package com.ixmelix.FlagFitPro.utils;

import android.content.Context;

import com.ixmelix.FlagFitPro.R;

public class WeatherUtil {

    /**
     * 单例模式设计实例的管理器
     */
    private static WeatherUtil instance;
    /**
     * Holds the application context, not the caller's. The static instance outlives any Activity,
     * so keeping an Activity here would hold it in memory.
     */
    private Context mContext;

    /**
     * 获取单例对象
     */
    public static WeatherUtil getInstance(Context ctx) {
        // Lazy creation means the context passed on the first call is the one kept, and later
        // calls ignore their argument. A null context on that first call fails in the constructor.
        if (instance == null) {
            instance = new WeatherUtil(ctx);
        }
        return instance;
    }

    private WeatherUtil(Context context) {
        // getApplicationContext gives the process-wide context, so callers may pass an Activity or
        // Service without it being retained by the singleton.
        mContext = context.getApplicationContext();
    }


    /**
     * 获取的时间是否超过1小时
     */
    public boolean isMoreThanOneHour() {
        // The default of 0 stands for no update ever recorded under this key.
        long lastUpdateTime = PrefUtils.getLong(mContext, "weather_last_update_time_sp", 0L);
        // With no stored time the weather is not treated as stale, so a first launch returns false
        // here.
        if (lastUpdateTime == 0) {
            return false;
        }
        // Elapsed milliseconds against the device clock, so the stored value has to be in epoch
        // milliseconds for the comparison to mean anything.
        long diff = System.currentTimeMillis() - lastUpdateTime;
        // Integer division truncates toward zero. An update 61 minutes ago gives diff 3,660,000 ms
        // and min 61, while 59 minutes 59 seconds gives 59.
        long min = diff / 60000;
        // Sixty or more minutes is the plain stale case. A negative count, which happens when the
        // stored time lies at least a minute in the future, also returns true. A stored time under
        // a minute ahead truncates to 0 and returns false.
        if (min < 0 || min >= 60) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Maps a PM2.5 reading to one of six level strings in bands: below 35 is level 01 and 35 to 74
     * is level 02. Level 03 covers 75 to 115, and 115 stays in 03 because that test is <=. Level
     * 04 covers 116 to 149, level 05 covers 150 to 249, and 250 upward is level 06. Negative
     * readings land in level 01. Labels are looked up by resource id through StringUtil.
     */
    public String gradeOfPm25(int pm25) {
        if (pm25 < 35) {
            return StringUtil.getInstance().getStringResources(R.string.pm25_level_01);
        } else if (pm25 < 75) {
            return StringUtil.getInstance().getStringResources(R.string.pm25_level_02);
        } else if (pm25 <= 115) {
            return StringUtil.getInstance().getStringResources(R.string.pm25_level_03);
        } else if (pm25 < 150) {
            return StringUtil.getInstance().getStringResources(R.string.pm25_level_04);
        } else if (pm25 < 250) {
            return StringUtil.getInstance().getStringResources(R.string.pm25_level_05);
        } else if (pm25 >= 250) {
            return StringUtil.getInstance().getStringResources(R.string.pm25_level_06);
        }
        return "";

    }


    /**
     * 根据实况天气信息中的天气状况编码，返回相应天气图标
     */
    public int getWeatherIconID(int status, boolean isNight) {
        // Maps three-digit condition codes to the drawables whose names end in 1. The initial
        // value is always replaced because the chain ends in an else. Codes that are not listed,
        // such as 505 or 506, get the unknown icon.
        int resIconId = R.drawable.weather_nav_heavy_rain1;
        if (status == 100) {  // 晴
            resIconId = R.drawable.weather_nav_sunny;
        } else if (status == 101 || status == 102 || status == 103) { // 多云
            resIconId = R.drawable.ic_weather_nav_showers;
            // isNight is read only in the 101 to 103 branch, so a night with code 100 still gets
            // the day sunny icon.
            if (isNight) {
                resIconId = R.drawable.weather_nav_cloudy_night;
            }
        } else if (status == 104) {  // 阴
            resIconId = R.drawable.weather_nav_overcast1;
        } else if (status == 200 || status == 202 || status == 203 || status == 204                                    // 有风
                || status == 205 || status == 206 || status == 207 || status == 208 || status == 209
                || status == 210 || status == 211 || status == 212 || status == 213) {
            resIconId = R.drawable.weather_nav_windy1;
        } else if (status == 201) {                                                                                   // 无风
            // 201 is left out of the windy list above and gets its own no-wind icon here.
            resIconId = R.drawable.weather_nav_no_windy1;
        } else if (status == 300 || status == 301) {                                                                  // 阵雨
            resIconId = R.drawable.weather_nav_showers1;
        } else if (status == 302 || status == 303) {                                                                  // 雷阵雨
            resIconId = (R.drawable.weather_nav_shower_thunder1);
        } else if (status == 304) {                                                                                    // 雷阵雨伴有冰雹
            resIconId = (R.drawable.weather_nav_shower_thunder_hail1);
        } else if (status == 305 || status == 309 || status == 399) {                                                        //小雨
            resIconId = R.drawable.weather_nav_light_rain1;
        } else if (status == 306 || status == 314) {                                                                   // 中雨
            resIconId = R.drawable.weather_nav_moderate_rain1;
        } else if (status == 307 || status == 315) {                                                                  // 大雨
            resIconId = R.drawable.weather_nav_heavy_rain1;
        } else if (status == 308) {                                                                                   // 特大雨
            // 308 shares the heavy rain icon used for 307 and 315.
            resIconId = R.drawable.weather_nav_heavy_rain1;
        } else if (status == 310) {                                                                                   // 暴雨
            resIconId = R.drawable.weather_nav_rainstorm1;
        } else if (status == 311 || status == 312 || status == 316 || status == 317 || status == 318) {              // 大暴雨、特大暴雨
            resIconId = R.drawable.weather_nav_rainstorm_heavy1;
        } else if (status == 313) {                                                                                  // 冻雨
            resIconId = R.drawable.weather_nav_frost_rain1;
        } else if (status == 400 || status == 499) {                                                                  // 小雪
            resIconId = R.drawable.weather_nav_light_snow1;
        } else if (status == 401 || status == 408) {                                                                  //中雪
            resIconId = R.drawable.weather_nav_moderate_snow1;
        } else if (status == 402 || status == 409) {                                                                  //大雪
            resIconId = R.drawable.weather_nav_heavy_snow1;
        } else if (status == 403 || status == 410) {                                                                   // 暴雪
            resIconId = R.drawable.weather_nav_storm_snow1;
        } else if (status == 404 || status == 405 || status == 406) {                                                  // 雨夹雪
            resIconId = R.drawable.weather_nav_sleet1;
        } else if (status == 407) {                                                                                    // 雪
            // 407 reuses the showers icon that 300 and 301 also get.
            resIconId = R.drawable.weather_nav_showers1;
        } else if (status == 500 || status == 501 || status == 509 || status == 510 || status == 514 || status == 515) {   // 雾
            // Fog and haze codes interleave in the 500s. Fog is 500, 501, 509, 510, 514 and 515,
            // and haze is 502 and 511 to 513. 505 and 506 match nothing and fall to unknown.
            resIconId = R.drawable.weather_nav_fog1;
        } else if (status == 502 || status == 511 || status == 512 || status == 513) {                                 // 霾
            resIconId = R.drawable.weather_nav_haze1;
        } else if (status == 503) {                                                                                    // 扬沙
            resIconId = R.drawable.weather_nav_sand_wind1;
        } else if (status == 504) {                                                                                    // 浮尘
            resIconId = R.drawable.weather_nav_dust1;
        } else if (status == 507) {                                                                                    // 沙尘暴
            resIconId = R.drawable.weather_nav_sandstorm1;
        } else if (status == 508) {                                                                                    // 强沙尘暴
            resIconId = R.drawable.weather_nav_huge_sandstorm1;
        } else if (status == 900) {                                                                                    // 热
            resIconId = R.drawable.weather_nav_hot1;
        } else if (status == 901) {                                                                                    // 冷
            resIconId = R.drawable.weather_nav_cold1;
        } else {                                                                                                       // 未知
            resIconId = R.drawable.weather_nav_unkown1;
        }
        return resIconId;

    }


    /**
     * Maps a small code set from 1 to 12 to drawables without the 1 suffix. Only 1 and 4 have
     * night variants. Anything else, including 0 or negative values, gets weather_unknown. The
     * switch assigns resIconId on every path, default included, so the variable needs no initial
     * value.
     */
    public int getWeatherSDKIconID(int status, boolean isNight) {
        int resIconId;
        switch (status) {
            case 1: //晴天
                resIconId = isNight ? R.drawable.weather_nav_night_sunny : R.drawable.weather_nav_sunny;
                break;

            case 2: //多云
                resIconId = R.drawable.ic_weather_nav_showers;
                break;

            case 3: //阴天
                resIconId = R.drawable.weather_nav_overcast;
                break;

            case 4: //阵雨
                // Code 4 is the only rain code with a night variant; codes 5, 7 and 8 use one icon
                // at any hour.
                resIconId = isNight ? R.drawable.weather_nav_night_showers1 : R.drawable.weather_nav_showers1;
                break;

            case 5: //雷阵雨
                resIconId = R.drawable.weather_nav_shower_thunder;
                break;

            case 6: //雨夹雪
                resIconId = R.drawable.weather_nav_sleet;
                break;

            case 7: //小雨
                resIconId = R.drawable.weather_nav_light_rain;
                break;

            case 8: //大雨
                resIconId = R.drawable.weather_nav_heavy_rain;
                break;

            case 9: //小雪
                resIconId = R.drawable.weather_nav_light_snow;
                break;

            case 10: //沙尘暴
                resIconId = R.drawable.weather_nav_sandstorm;
                break;

            case 11: //霾
                resIconId = R.drawable.weather_nav_haze;
                break;

            case 12: //风
                resIconId = R.drawable.weather_nav_windy;
                break;

            default: //未知
                resIconId = R.drawable.weather_unknown;
        }
        return resIconId;
    }


    /**
     * Uses the same code table and branch order as getWeatherIconID but returns the drawables
     * without the 1 suffix. The two chains are matched only by hand, so a code added to one stays
     * unknown in the other until it is added there too.
     */
    public int updateWeatherIcon(int status, boolean isNight) {
        int resIconId = R.drawable.weather_nav_heavy_rain;
        if (status == 100) {  // 晴
            resIconId = R.drawable.weather_nav_sunny;
        } else if (status == 101 || status == 102 || status == 103) { // 多云
            resIconId = R.drawable.ic_weather_nav_showers;
            if (isNight) {
                resIconId = R.drawable.weather_nav_cloudy_night;
            }
        } else if (status == 104) {  // 阴
            resIconId = R.drawable.weather_nav_overcast;
        } else if (status == 200 || status == 202 || status == 203 || status == 204                                    // 有风
                || status == 205 || status == 206 || status == 207 || status == 208 || status == 209
                || status == 210 || status == 211 || status == 212 || status == 213) {
            resIconId = R.drawable.weather_nav_windy;
        } else if (status == 201) {                                                                                   // 无风
            resIconId = R.drawable.weather_nav_no_windy;
        } else if (status == 300 || status == 301) {                                                                  // 阵雨
            resIconId = R.drawable.weather_nav_showers;
        } else if (status == 302 || status == 303) {                                                                  // 雷阵雨
            resIconId = (R.drawable.weather_nav_shower_thunder);
        } else if (status == 304) {                                                                                    // 雷阵雨伴有冰雹
            resIconId = (R.drawable.weather_nav_shower_thunder_hail);
        } else if (status == 305 || status == 309 || status == 399) {                                                        //小雨
            resIconId = R.drawable.weather_nav_light_rain;
        } else if (status == 306 || status == 314) {                                                                   // 中雨
            resIconId = R.drawable.weather_nav_moderate_rain;
        } else if (status == 307 || status == 315) {                                                                  // 大雨
            resIconId = R.drawable.weather_nav_heavy_rain;
        } else if (status == 308) {                                                                                   // 特大雨
            resIconId = R.drawable.weather_nav_heavy_rain;
        } else if (status == 310) {                                                                                   // 暴雨
            resIconId = R.drawable.weather_nav_rainstorm;
        } else if (status == 311 || status == 312 || status == 316 || status == 317 || status == 318) {              // 大暴雨、特大暴雨
            resIconId = R.drawable.weather_nav_rainstorm_heavy;
        } else if (status == 313) {                                                                                  // 冻雨
            resIconId = R.drawable.weather_nav_frost_rain;
        } else if (status == 400 || status == 499) {                                                                  // 小雪
            resIconId = R.drawable.weather_nav_light_snow;
        } else if (status == 401 || status == 408) {                                                                  //中雪
            resIconId = R.drawable.weather_nav_moderate_snow;
        } else if (status == 402 || status == 409) {                                                                  //大雪
            resIconId = R.drawable.weather_nav_heavy_snow;
        } else if (status == 403 || status == 410) {                                                                   // 暴雪
            resIconId = R.drawable.weather_nav_storm_snow;
        } else if (status == 404 || status == 405 || status == 406) {                                                  // 雨夹雪
            resIconId = R.drawable.weather_nav_sleet;
        } else if (status == 407) {                                                                                    // 雪
            resIconId = R.drawable.weather_nav_showers;
        } else if (status == 500 || status == 501 || status == 509 || status == 510 || status == 514 || status == 515) {   // 雾
            resIconId = R.drawable.weather_nav_fog;
        } else if (status == 502 || status == 511 || status == 512 || status == 513) {                                 // 霾
            resIconId = R.drawable.weather_nav_haze;
        } else if (status == 503) {                                                                                    // 扬沙
            resIconId = R.drawable.weather_nav_sand_wind;
        } else if (status == 504) {                                                                                    // 浮尘
            resIconId = R.drawable.weather_nav_dust;
        } else if (status == 507) {                                                                                    // 沙尘暴
            resIconId = R.drawable.weather_nav_sandstorm;
        } else if (status == 508) {                                                                                    // 强沙尘暴
            resIconId = R.drawable.weather_nav_huge_sandstorm;
        } else if (status == 900) {                                                                                    // 热
            resIconId = R.drawable.weather_nav_hot;
        } else if (status == 901) {                                                                                    // 冷
            resIconId = R.drawable.weather_nav_cold;
        } else {                                                                                                       // 未知
            // Unlisted codes, such as 505, 506 or 999, reach this fallback.
            resIconId = R.drawable.weather_nav_unkown;
        }
        return resIconId;

    }
}
