/*
 * Looks up a weather-service city id in a bundled JSON city table, fetches weather on a background
 * AsyncTask, and on success sends the result to a connected band and saves it. testWeather stores
 * the location inputs in fields of the shared instance and starts the task. In doInBackground the
 * task calls getCityCode, which reads the raw resource through readTextFromSDcard, and
 * getPhoneLanguage, then asks WeatherUtils for the forecast. onPostExecute runs on the main
 * thread: it copies the result, writes it to the device if one is connected, stores it as JSON in
 * preferences, and notifies the handler given to setmHandler.
 */
package com.ixmelix.FlagFitPro.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.bean.WeatherSaveInfo;
import com.yc.utesdk.bean.WeatherInfoResult;
import com.yc.utesdk.ble.open.UteBleClient;
import com.yc.utesdk.log.LogUtils;
import com.yc.utesdk.utils.open.WeatherUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class CityIdUtil {
    /**
     * Single shared instance, created by getInstance.
     */
    private static CityIdUtil instance = null;
    /**
     * Application context taken when the instance is built; used to open the raw city tables and
     * to write preferences.
     */
    private Context mContext = MyApplication.getcontext();
    /**
     * Receives the update message after the weather is saved.
     */
    private Handler mHandler;
    /**
     * What-code of the message sent to mHandler after a successful save.
     */
    private int UPDATA_LIST_VIEW = 5;
    /**
     * Inputs of the latest testWeather call; the background task and getCityCode read them when
     * the task runs, not when it is created.
     */
    String cityName, district, countryCode;
    Boolean isChina;
    /**
     * Coordinates used to build the "longitude,latitude" id when the table lookup returns empty.
     */
    double mLongitude, mLatitude;


    /**
     * Creates the instance on the first call and returns that same object afterwards, so the
     * handler and location fields set through it are shared by every caller.
     */
    public static CityIdUtil getInstance() {
        if (instance == null) {
            instance = new CityIdUtil();
        }
        return instance;
    }

    /**
     * Must be called before a successful fetch finishes, because onPostExecute sends its message
     * to this handler.
     */
    public void setmHandler(Handler mHandler) {
        this.mHandler = mHandler;
    }


    /**
     * Saves the inputs into the shared fields and starts a new task; execute returns at once, and
     * the lookup and network call run later on a background thread. isChina selects the Chinese or
     * English city table and is also passed to the server call; a non-empty countryCode limits
     * table matches to entries with exactly that code.
     */
    public void testWeather(String cityName, String district, Boolean isChina, String countryCode, double Longitude, double Latitude) {
        this.cityName = cityName;
        this.district = district;
        this.isChina = isChina;
        this.countryCode = countryCode;
        this.mLongitude = Longitude;
        this.mLatitude = Latitude;
        aysncTaskWeather mAysncTaskWeather = new aysncTaskWeather();
        mAysncTaskWeather.execute();

    }


    /**
     * Each testWeather call creates and runs one new instance. The background step resolves the id
     * and fetches the weather, and the result step pushes and saves the data on the main thread.
     */
    private class aysncTaskWeather extends AsyncTask<Void, Void, WeatherInfoResult> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected WeatherInfoResult doInBackground(Void... params) {

            // Start time serves both as the stored last-update time and as the base for the
            // elapsed-time log after the server call.
            long time = System.currentTimeMillis();


            // Written before the lookup and fetch, so the time is recorded even when the fetch
            // later returns a non-zero status.
            PrefUtils.putLong(mContext, "weather_last_update_time_sp", time);
            String cityId = getCityCode(cityName, district, isChina, countryCode);
            String phoneLanguage = getPhoneLanguage();//语言
            // 城市ID；为空时改用“经度,纬度”，用英文逗号分开

            if (TextUtils.isEmpty(cityId)) {
                // A double joined to strings uses Double.toString, so longitude 116.4 and latitude
                // 39.9 give "116.4,39.9".
                cityId = mLongitude + "," + mLatitude;
            }
            if (TextUtils.isEmpty(cityId)) {
                cityId = district;
            }
            if (TextUtils.isEmpty(cityId)) {
                cityId = cityName;
            }
            LogUtils.i(" cityId" + cityId);
            // Blocking server call made on the background thread; its result is handed to
            // onPostExecute.
            WeatherInfoResult infoResult = WeatherUtils.getInstance().getWeatherFormServer(cityId, phoneLanguage, isChina);
            LogUtils.i(" 耗时" + (System.currentTimeMillis() - time) + " 豪秒");

            return infoResult;
        }

        @Override
        protected void onPostExecute(WeatherInfoResult weatherInfoResult) {
            super.onPostExecute(weatherInfoResult);
            LogUtils.i("status = " + weatherInfoResult.getStatus());
            // Only status 0 has any effect; any other status leaves the device, the stored weather
            // and the handler untouched.
            if (weatherInfoResult.getStatus() == 0) {
                // A fresh result object is filled field by field from the server result, and that
                // object is the one written to the band.
                WeatherInfoResult result = new WeatherInfoResult();
                result.setStatus(weatherInfoResult.getStatus());//状态码  0 为 天气返回成功，非0为返回不成功。
                result.setCelsiusFahrenheit(weatherInfoResult.getCelsiusFahrenheit());//摄氏度、华氏度
                result.setFifthDayWeatherTxt(weatherInfoResult.getFifthDayWeatherTxt());//第5天天气文本  如：多云
                result.setNowWeatherTxt(weatherInfoResult.getNowWeatherTxt());//返回当前时间天气对应的文本描述，根据语言显示对应语言的天气文本，如英文的 cloudy，中文的 多云。
                result.setNowWeatherCode(weatherInfoResult.getNowWeatherCode());//当前时间天气对应的文本编码。
                result.setFifthDayDate(weatherInfoResult.getFifthDayDate());//第5天对应的日期，一次性可返回7天，分别用于数据对应的时间
                result.setFifthDaySunrise(weatherInfoResult.getFifthDaySunrise());//第5天日出时间
                result.setFourthDaySunset(weatherInfoResult.getFourthDaySunset());//第4天日落时间
                result.setHum(weatherInfoResult.getHum());//相对湿度
                result.setUv(weatherInfoResult.getUv());//紫外线强度
                result.setUpdateTime(weatherInfoResult.getUpdateTime());//返回数据对应的更新时间
                result.setTodayWeatherTxt(weatherInfoResult.getTodayWeatherTxt());//返回当天天气对应的文本描述，根据语言显示对应语言的天气文本，如英文的 cloudy，中的 多云
                result.setTodaySunset(weatherInfoResult.getTodaySunset());//当天日落时间。
                result.setTodaySunrise(weatherInfoResult.getTodaySunrise());//当天日出时间。
                result.setTodayDate(weatherInfoResult.getTodayDate());//第一天对应的日期，一次性可返回7天，分别用于数据对应的时间
                result.setThirdDayWeatherTxt(weatherInfoResult.getThirdDayWeatherTxt());//第3天天气文本
                result.setThirdDaySunset(weatherInfoResult.getThirdDaySunset());//第3天日落时间。
                result.setThirdDaySunrise(weatherInfoResult.getThirdDaySunrise());//第3天日出时间。
                result.setThirdDayDate(weatherInfoResult.getThirdDayDate());// 第3天对应的日期，一次性可返回7天。
                result.setSixthDayWeatherTxt(weatherInfoResult.getSixthDayWeatherTxt());// 第6天天气文本
                result.setSixDayDate(weatherInfoResult.getSixDayDate());//第6天对应的日期，一次性可返回7天
                result.setSixDaySunrise(weatherInfoResult.getSixDaySunrise());// 第6天日出时间。
                result.setSixDaySunset(weatherInfoResult.getSixDaySunset());// 第6天日落时间。
                result.setSeventhDayWeatherTxt(weatherInfoResult.getSeventhDayWeatherTxt());//第7天天气文本
                result.setSeventhDayDate(weatherInfoResult.getSeventhDayDate());//第7天对应的日期，一次性可返回7天
                result.setSeventhDaySunrise(weatherInfoResult.getSeventhDaySunrise());//第7天日出时间
                result.setSeventhDaySunset(weatherInfoResult.getSeventhDaySunset());//第7天日落时间
                result.setSecondDayWeatherTxt(weatherInfoResult.getSecondDayWeatherTxt());//第2天天气文本
                result.setSecondDayDate(weatherInfoResult.getSecondDayDate());//第2天对应的日期，一次性可返回7天
                result.setSecondDaySunrise(weatherInfoResult.getSecondDaySunrise());//第2天日出时间。
                result.setSecondDaySunset(weatherInfoResult.getSecondDaySunset());//第2天日落时间。
                result.setFourthDayWeatherTxt(weatherInfoResult.getFourthDayWeatherTxt());//第4天天气文本
                result.setFourthDayDate(weatherInfoResult.getFourthDayDate());//第4天对应的日期，一次性可返回7天
                result.setFourthDaySunset(weatherInfoResult.getFourthDaySunset());//第4天日落时间。
                result.setFourthDaySunrise(weatherInfoResult.getFourthDaySunrise());//第4天日出时间
                result.setFifthDaySunset(weatherInfoResult.getFifthDaySunset());//第5天日落时间
                result.setFifthDayWeatherTxt(weatherInfoResult.getFifthDayWeatherTxt());//第5天天气文本
                result.setFifthDaySunrise(weatherInfoResult.getFifthDaySunrise());//第5天日出时间
                result.setFifthDayDate(weatherInfoResult.getFifthDayDate());//第5天对应的日期，一次性可返回7天
                result.setTodayWeatherCode(weatherInfoResult.getNowWeatherCode());// 今天的天气英文,(如cloudy)以天气英文对应的天气编码
                result.setTodayTmpMax(weatherInfoResult.getTodayTmpMax());//今日最高温度
                result.setTodayTmpMin(weatherInfoResult.getTodayTmpMin());//今日最低温度
                result.setSecondDayWeatherCode(weatherInfoResult.getSecondDayWeatherCode());//第二天天气对应的文本编码
                result.setSecondDayTmpMax(weatherInfoResult.getSecondDayTmpMax());//第二天最高温度
                result.setSecondDayTmpMin(weatherInfoResult.getSecondDayTmpMin());//第二天最低温度
                result.setThirdDayWeatherCode(weatherInfoResult.getThirdDayWeatherCode());//第三天天气对应的文本编码
                result.setThirdDayTmpMax(weatherInfoResult.getThirdDayTmpMax());//第三天最高温度
                result.setThirdDayTmpMin(weatherInfoResult.getThirdDayTmpMin());//第三天最低温度
                result.setFourthDayWeatherCode(weatherInfoResult.getFourthDayWeatherCode());//第四天天气对应的文本编码
                result.setFourthDayTmpMax(weatherInfoResult.getFourthDayTmpMax());//第四天最高温度
                result.setFourthDayTmpMin(weatherInfoResult.getFourthDayTmpMin());//第四天最低温度
                result.setFifthDayWeatherCode(weatherInfoResult.getFifthDayWeatherCode());//第五天天气对应的文本编码
                result.setFifthDayTmpMax(weatherInfoResult.getFifthDayTmpMax());//第五天最高温度
                result.setFifthDayTmpMin(weatherInfoResult.getFifthDayTmpMin());//第五天最低温度
                result.setSixthDayWeatherCode(weatherInfoResult.getSixthDayWeatherCode());//第六天天气对应的文本编码
                result.setSixthDayTmpMax(weatherInfoResult.getSixthDayTmpMax());//第六天最高温度
                result.setSixthDayTmpMin(weatherInfoResult.getSixthDayTmpMin());//第六天最低温度
                result.setSeventhDayWeatherCode(weatherInfoResult.getSeventhDayWeatherCode());//第七天天气对应的文本编码
                result.setSeventhDayTmpMin(weatherInfoResult.getSeventhDayTmpMin());//第七天最低温度
                result.setSeventhDayTmpMax(weatherInfoResult.getSeventhDayTmpMax());//第七天最高温度
                result.setCityName(weatherInfoResult.getCityName());
                result.setTodayAqi(weatherInfoResult.getTodayAqi());
                result.setTodayPm25(weatherInfoResult.getTodayPm25());
                result.setTodayTmpCurrent(weatherInfoResult.getTodayTmpCurrent());
                // The band is written only when the client reports a connection; the save and the
                // handler message below happen either way.
                if (UteBleClient.getUteBleClient().isConnected()) {
                    UteBleClient.getUteBleClient().getUteBleConnection().setDeviceWeather(result);//设置天气到手环
                }

                //保存天气
                WeatherSaveInfo result1 = new WeatherSaveInfo();
                // The same values are copied into the app's own save bean, which is serialized to
                // JSON for preferences.
                result1.setStatus(weatherInfoResult.getStatus());//状态码  0 为 天气返回成功，非0为返回不成功。
                result1.setCelsiusFahrenheit(weatherInfoResult.getCelsiusFahrenheit());//摄氏度、华氏度
                result1.setFifthDayWeatherTxt(weatherInfoResult.getFifthDayWeatherTxt());//第5天天气文本  如：多云
                result1.setNowWeatherTxt(weatherInfoResult.getNowWeatherTxt());//返回当前时间天气对应的文本描述，根据语言显示对应语言的天气文本，如英文的 cloudy，中文的 多云。
                result1.setNowWeatherCode(weatherInfoResult.getNowWeatherCode());//当前时间天气对应的文本编码。
                result1.setFifthDayDate(weatherInfoResult.getFifthDayDate());//第5天对应的日期，一次性可返回7天，分别用于数据对应的时间
                result1.setFifthDaySunrise(weatherInfoResult.getFifthDaySunrise());//第5天日出时间
                result1.setFourthDaySunset(weatherInfoResult.getFourthDaySunset());//第4天日落时间
                result1.setHum(weatherInfoResult.getHum());//相对湿度
                result1.setUv(weatherInfoResult.getUv());//紫外线强度
                result1.setUpdateTime(weatherInfoResult.getUpdateTime());//返回数据对应的更新时间
                result1.setTodayWeatherTxt(weatherInfoResult.getTodayWeatherTxt());//返回当天天气对应的文本描述，根据语言显示对应语言的天气文本，如英文的 cloudy，中的 多云
                result1.setTodaySunset(weatherInfoResult.getTodaySunset());//当天日落时间。
                result1.setTodaySunrise(weatherInfoResult.getTodaySunrise());//当天日出时间。
                result1.setTodayDate(weatherInfoResult.getTodayDate());//第一天对应的日期，一次性可返回7天，分别用于数据对应的时间
                result1.setThirdDayWeatherTxt(weatherInfoResult.getThirdDayWeatherTxt());//第3天天气文本
                result1.setThirdDaySunset(weatherInfoResult.getThirdDaySunset());//第3天日落时间。
                result1.setThirdDaySunrise(weatherInfoResult.getThirdDaySunrise());//第3天日出时间。
                result1.setThirdDayDate(weatherInfoResult.getThirdDayDate());// 第3天对应的日期，一次性可返回7天。
                result1.setSixthDayWeatherTxt(weatherInfoResult.getSixthDayWeatherTxt());// 第6天天气文本
                result1.setSixDayDate(weatherInfoResult.getSixDayDate());//第6天对应的日期，一次性可返回7天
                result1.setSixDaySunrise(weatherInfoResult.getSixDaySunrise());// 第6天日出时间。
                result1.setSixDaySunset(weatherInfoResult.getSixDaySunset());// 第6天日落时间。
                result1.setSeventhDayWeatherTxt(weatherInfoResult.getSeventhDayWeatherTxt());//第7天天气文本
                result1.setSeventhDayDate(weatherInfoResult.getSeventhDayDate());//第7天对应的日期，一次性可返回7天
                result1.setSeventhDaySunrise(weatherInfoResult.getSeventhDaySunrise());//第7天日出时间
                result1.setSeventhDaySunset(weatherInfoResult.getSeventhDaySunset());//第7天日落时间
                result1.setSecondDayWeatherTxt(weatherInfoResult.getSecondDayWeatherTxt());//第2天天气文本
                result1.setSecondDayDate(weatherInfoResult.getSecondDayDate());//第2天对应的日期，一次性可返回7天
                result1.setSecondDaySunrise(weatherInfoResult.getSecondDaySunrise());//第2天日出时间。
                result1.setSecondDaySunset(weatherInfoResult.getSecondDaySunset());//第2天日落时间。
                result1.setFourthDayWeatherTxt(weatherInfoResult.getFourthDayWeatherTxt());//第4天天气文本
                result1.setFourthDayDate(weatherInfoResult.getFourthDayDate());//第4天对应的日期，一次性可返回7天
                result1.setFourthDaySunset(weatherInfoResult.getFourthDaySunset());//第4天日落时间。
                result1.setFourthDaySunrise(weatherInfoResult.getFourthDaySunrise());//第4天日出时间
                result1.setFifthDaySunset(weatherInfoResult.getFifthDaySunset());//第5天日落时间
                result1.setFifthDayWeatherTxt(weatherInfoResult.getFifthDayWeatherTxt());//第5天天气文本
                result1.setFifthDaySunrise(weatherInfoResult.getFifthDaySunrise());//第5天日出时间
                result1.setFifthDayDate(weatherInfoResult.getFifthDayDate());//第5天对应的日期，一次性可返回7天
                result1.setTodayWeatherCode(weatherInfoResult.getTodayWeatherCode());// 今天的天气英文,(如cloudy)以天气英文对应的天气编码
                result1.setTodayTmpMax(weatherInfoResult.getTodayTmpMax());//今日最高温度
                result1.setTodayTmpMin(weatherInfoResult.getTodayTmpMin());//今日最低温度
                result1.setSecondDayWeatherCode(weatherInfoResult.getSecondDayWeatherCode());//第二天天气对应的文本编码
                result1.setSecondDayTmpMax(weatherInfoResult.getSecondDayTmpMax());//第二天最高温度
                result1.setSecondDayTmpMin(weatherInfoResult.getSecondDayTmpMin());//第二天最低温度
                result1.setThirdDayWeatherCode(weatherInfoResult.getThirdDayWeatherCode());//第三天天气对应的文本编码
                result1.setThirdDayTmpMax(weatherInfoResult.getThirdDayTmpMax());//第三天最高温度
                result1.setThirdDayTmpMin(weatherInfoResult.getThirdDayTmpMin());//第三天最低温度
                result1.setFourthDayWeatherCode(weatherInfoResult.getFourthDayWeatherCode());//第四天天气对应的文本编码
                result1.setFourthDayTmpMax(weatherInfoResult.getFourthDayTmpMax());//第四天最高温度
                result1.setFourthDayTmpMin(weatherInfoResult.getFourthDayTmpMin());//第四天最低温度
                result1.setFifthDayWeatherCode(weatherInfoResult.getFifthDayWeatherCode());//第五天天气对应的文本编码
                result1.setFifthDayTmpMax(weatherInfoResult.getFifthDayTmpMax());//第五天最高温度
                result1.setFifthDayTmpMin(weatherInfoResult.getFifthDayTmpMin());//第五天最低温度
                result1.setSixthDayWeatherCode(weatherInfoResult.getSixthDayWeatherCode());//第六天天气对应的文本编码
                result1.setSixthDayTmpMax(weatherInfoResult.getSixthDayTmpMax());//第六天最高温度
                result1.setSixthDayTmpMin(weatherInfoResult.getSixthDayTmpMin());//第六天最低温度
                result1.setSeventhDayWeatherCode(weatherInfoResult.getSeventhDayWeatherCode());//第七天天气对应的文本编码
                result1.setSeventhDayTmpMin(weatherInfoResult.getSeventhDayTmpMin());//第七天最低温度
                result1.setSeventhDayTmpMax(weatherInfoResult.getSeventhDayTmpMax());//第七天最高温度
                result1.setCityName(weatherInfoResult.getCityName());
                result1.setTodayAqi(weatherInfoResult.getTodayAqi());
                result1.setTodayPm25(weatherInfoResult.getTodayPm25());
                result1.setTodayTmpCurrent(weatherInfoResult.getTodayTmpCurrent());
                MyApplication.LogE("天气--" + new Gson().toJson(result1));
                // Each successful fetch replaces the previous value stored under "weather_data";
                // the JSON holds the fields of WeatherSaveInfo as Gson writes them.
                PrefUtils.putString(mContext, "weather_data", new Gson().toJson(result1));
                // Sent after the preference write, so a handler that reads "weather_data" sees the
                // new forecast.
                mHandler.sendEmptyMessage(UPDATA_LIST_VIEW);

            }
        }
    }

    /**
     * Searches the bundled city table linearly in two passes, first by district and then, if
     * nothing matched, by city name. Names are lowercased with spaces removed before comparing,
     * and a non-empty country code filters entries by exact match. Returns the id of the first
     * matching entry, or "" when none matches or when reading or parsing throws, for instance when
     * an entry lacks a key read with getString.
     */
    private String getCityCode(String cityName, String district, boolean isCh, String countryCod) {
        LogUtils.i("getCityCode cityName=" + cityName + ",district=" + district + ",isCh=" + isCh + ",countryCode=" + countryCod);
        try {
            String str, cityId = "", leaderName = "", tempCityName = "";
            int size;

            InputStream inputStream;

            // A null country code becomes "", and the filters below treat that as no filter.
            if (TextUtils.isEmpty(countryCod)) {
                countryCod = "";
            }

            // isCh picks the Chinese table; the English branch also rewrites one city name before
            // matching.
            if (isCh) {
                inputStream = mContext.getResources().openRawResource(R.raw.citycode_charge_zh_20181213);

            } else {
                inputStream = mContext.getResources().openRawResource(R.raw.citycode_charge_en_20180821);
                // Replaces the ASCII apostrophe in this name with the ′ mark before any
                // comparison.
                if (cityName != null && cityName.equals("N'Djamena")) {
                    cityName = "N′Djamena";
                }
                // A district with this spelling changes cityName, not district, so only the
                // city-name pass sees the ′ form.
                if (district != null && district.equals("N'Djamena")) {
                    //判断区级行政区名称
                    cityName = "N′Djamena";
                }
            }

            // The whole resource is read into one string and then parsed; the entries are in the
            // array under "ret".
            str = readTextFromSDcard(inputStream);
            //获取JSON对象
            JSONObject jsonObject1 = new JSONObject(str);
            //获取JSON数组
            JSONArray jsonArray = jsonObject1.getJSONArray("ret");
            size = jsonArray.length();
            for (int i = 0; i < size; i++) {
                JSONObject jb = jsonArray.getJSONObject(i);
                // Each entry supplies cityEn, cityZh and countryCode here, and also id (plus
                // leaderZh in Chinese mode) once it matches.
                String name2 = jb.getString("cityEn");
                String cityZh = jb.getString("cityZh");
                String countryCode = jb.getString("countryCode");
                if (name2 != null) {
                    name2 = name2.toLowerCase().replace(" ", "");
                }

                //优先匹配行政区
                if (TextUtils.isEmpty(district)) {
                    // With no district, every iteration skips here, so the first pass finds
                    // nothing and the search falls to the city-name pass.
                    continue;
                }
                // Normalizing again on each iteration leaves the value unchanged after the first
                // time; for example "Chao Yang" becomes "chaoyang".
                district = district.toLowerCase().replace(" ", "");
                if (!TextUtils.isEmpty(countryCod)) {
                    if (!countryCode.equals(countryCod)) {
                        continue;
                    }
                }
                // An entry matches when the normalized district starts with the normalized English
                // name or contains the Chinese name; for example district "chaoyangqu" matches
                // cityEn "Chao Yang", because it starts with "chaoyang".
                if (!district.startsWith(name2) && !district.contains(cityZh)) {
                    continue;
                }

                // English mode accepts the first district match.
                if (!isCh) {
                    cityId = jb.getString("id");

                    tempCityName = jb.getString("cityZh");
                    break;
                } else {

                    // Chinese mode also requires the normalized city name to contain the entry's
                    // leaderZh value; a district match that fails this test is skipped and the
                    // scan goes on to later entries.
                    cityName = cityName.toLowerCase().replace(" ", "");
                    leaderName = jb.getString("leaderZh");
                    if (cityName.contains(leaderName)) {
                        cityId = jb.getString("id");

                        tempCityName = jb.getString("cityZh");
                        break;
                    }
                }
            }
            // The second pass runs only if the district pass found no id.
            if (cityId.length() < 1) {
                for (int i = 0; i < size; i++) {
                    JSONObject jb = jsonArray.getJSONObject(i);
                    String name2 = jb.getString("cityEn");
                    String cityZh = jb.getString("cityZh");
                    String countryCode = jb.getString("countryCode");
                    // In Chinese mode the city name is compared with leaderZh instead of cityZh,
                    // while the name logged below still comes from cityZh.
                    if (isCh) {
                        cityZh = jb.getString("leaderZh");
                    }
                    if (name2 != null) {
                        name2 = name2.toLowerCase().replace(" ", "");
                    }

                    // With an empty city name no entry can match, so the method ends up returning
                    // "".
                    if (TextUtils.isEmpty(cityName)) {
                        continue;
                    }
                    cityName = cityName.toLowerCase().replace(" ", "");
                    if (!TextUtils.isEmpty(countryCod)) {
                        if (!countryCode.equals(countryCod)) {
                            continue;
                        }
                    }
                    // Uses the same test as the district pass; for example city "New York"
                    // normalizes to "newyork" and matches an entry whose cityEn is "New York".
                    if (!cityName.startsWith(name2) && !cityName.contains(cityZh)) {
                        continue;
                    }


                    // The first match wins, and no further entries are checked.
                    cityId = jb.getString("id");

                    tempCityName = jb.getString("cityZh");
                    break;

                }
            }
            LogUtils.i("cityName=" + tempCityName + ",cityCode=" + cityId + ",countryCode=" + countryCod);
            return cityId;
        } catch (Exception e) {
            LogUtils.i("获取cityCode" + "  Exception=" + e);
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Reads the stream line by line into one string and ends every line with "\n", the last line
     * included; decoding uses the platform default charset. Closing the BufferedReader in finally
     * also closes the wrapped stream, even when a read throws.
     */
    private String readTextFromSDcard(InputStream is) throws Exception {
        InputStreamReader reader = new InputStreamReader(is);
        BufferedReader bufferedReader = new BufferedReader(reader);
        StringBuilder buffer = new StringBuilder("");
        String str;
        try {
            while ((str = bufferedReader.readLine()) != null) {
                buffer.append(str);
                buffer.append("\n");
            }
        } finally {
            bufferedReader.close();
        }
        return buffer.toString();
    }

    /**
     * Maps the string form of the default locale, such as "zh_CN" or "en_US", to the language code
     * passed to the weather server. The checks are substring tests tried in order, and the first
     * hit wins. "en_US" matches none of them and yields "en", and a bare "zh" with no region also
     * falls through to "en".
     */
    private String getPhoneLanguage() {
        String language = "de";
        String lan = Locale.getDefault().toString();
        // Simplified Chinese with region CN gives "zh"; the regions TW, MO and HK all map to "hk".
        if (lan.contains("zh_CN")) {
            language = "zh";
        } else if (lan.contains("zh_TW") || lan.contains("zh_MO") || lan.contains("zh_HK")) {
            language = "hk";
        } else if (lan.contains("ar")) {
            language = "ar";
        } else if (lan.contains("cs")) {
            language = "cs";
        } else if (lan.contains("de")) {
            language = "de";
        } else if (lan.contains("el")) {
            language = "el";
        } else if (lan.contains("es")) {
            language = "es";
        } else if (lan.contains("fr")) {
            language = "fr";
        } else if (lan.contains("hi")) {
            language = "hi";
        } else if (lan.contains("in")) {
            language = "id";
        } else if (lan.contains("it")) {
            language = "it";
        } else if (lan.contains("ja")) {
            language = "ja";
        } else if (lan.contains("ko")) {
            language = "ko";
        } else if (lan.contains("ms")) {
            language = "ms";
        } else if (lan.contains("pl")) {
            language = "pl";
        } else if (lan.contains("pt")) {
            language = "pt";
        } else if (lan.contains("ru")) {
            language = "ru";
        } else if (lan.contains("th")) {
            language = "th";
        } else if (lan.contains("tr")) {
            language = "tr";
        } else if (lan.contains("vi")) {
            language = "vi";
        } else {
            language = "en";
        }
        return language;
    }
}
