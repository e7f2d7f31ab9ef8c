/*
 * Shows current conditions and a seven-day forecast read from JSON cached under the "weather_data"
 * preference, and lets the user switch between Celsius and Fahrenheit and push that unit to a
 * connected band. A refresh first locates the phone with the AMap client and falls back to the
 * platform LocationManager when AMap fails, finds no place name or reports a place outside China.
 * The located place is either fetched at once through CityIdUtil, which is handed mHandler, or
 * offered in a switch prompt when it differs from the place saved in preferences. Outcomes arrive
 * as broadcasts caught by mReceiver, which turns them into mHandler messages; the handler
 * re-renders the views, shows error dialogs or opens the switch prompt. Places picked in
 * ActivitySwitchCity come back through onActivityResult and take the same fetch path.
 */
package com.ixmelix.FlagFitPro.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Address;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.adapter.WeatherListAdapter;
import com.ixmelix.FlagFitPro.base.BaseActivity;
import com.ixmelix.FlagFitPro.bean.WeartherInfo;
import com.ixmelix.FlagFitPro.bean.WeatherSaveInfo;
import com.ixmelix.FlagFitPro.dialog.CustomAutoQuitDialog;
import com.ixmelix.FlagFitPro.dialog.SwitchCityDialog;
import com.ixmelix.FlagFitPro.dialog.WeatherExceptionDialog;
import com.ixmelix.FlagFitPro.utils.CityIdUtil;
import com.ixmelix.FlagFitPro.utils.GPSUtils;
import com.ixmelix.FlagFitPro.utils.GlobalVariable;
import com.ixmelix.FlagFitPro.utils.NetworkUtils;
import com.ixmelix.FlagFitPro.utils.PermissoinUploadUtil;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.utils.StringUtil;
import com.ixmelix.FlagFitPro.utils.TempratureUtils;
import com.ixmelix.FlagFitPro.utils.UtePermissionsUtils;
import com.ixmelix.FlagFitPro.utils.WeatherUtil;
import com.yc.utesdk.bean.DeviceParametersInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Acts as its own click, pull-to-refresh and AMap location listener; the platform location
 * callback lives in the locationListener field instead.
 */
public class WeatherActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, AMapLocationListener {

    private Context mContext;
    private TextView climate, temperature, humidity, weather_address, pm2_5, uv, weather_update_time;
    private ImageView celsiusFahrenheit;
    private RecyclerView MyListView;
    private WeatherListAdapter adapter;
    private int celsiusFahrenheitValue = 0;//0：摄氏度 1：华氏度
    private CustomAutoQuitDialog dialog;
    /**
     * Holds 1 while Celsius is shown and 2 while Fahrenheit is shown, kept in step with
     * celsiusFahrenheitValue; this is the value written into DeviceParametersInfo for the band.
     */
    private int isqie = 1;
    private ImageView iv_date_night;//判断白天晚上（太阳还是月亮）
    private ImageView iv_weather_icon;
    /**
     * Public constant handled in the same switch as the private codes below, so its value must
     * stay distinct from 0 to 4.
     */
    public static final int UPDATA_VIEW = 5;
    private ScrollView scrollView;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Message codes for mHandler; failure messages carry the error code in arg1, weather failures
     * also carry a description in obj, and the switch prompt carries its place data in a Bundle.
     */
    private final int UPDATE_UI_MSG = 0;
    private final int GET_WEATHER_FAIL_MSG = 1;
    private final int GET_LOCATION_FAIL_MSG = 2;
    private final int WHETHER_TO_SWITCH_MSG = 3;
    private final int USE_GOOGLE_TO_LOCATION_MSG = 4;

    /**
     * Created on the thread that builds the activity, so broadcast and location callbacks post
     * here and every view change happens in this one switch.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_UI_MSG:
                    // The spinner is stopped first so it ends even when the cache is incomplete
                    // and updateWeatherUI returns early.
                    swipeRefreshLayout.setRefreshing(false);
                    updateWeatherUI();
                    // The unit goes to the band only while connected, and the value sent is isqie
                    // (1 or 2), not celsiusFahrenheitValue (0 or 1).
                    if (MyApplication.getBleClient().isConnected()) {
                        DeviceParametersInfo info = new DeviceParametersInfo();
                        info.setCelsiusFahrenheitValue(isqie);
                        MyApplication.getBleClient().getUteBleConnection().syncDeviceParameters(info);
                    }
                    break;
                case GET_WEATHER_FAIL_MSG:
                    MyApplication.LogE("4");
                    swipeRefreshLayout.setRefreshing(false);
                    int getWeatherError = msg.arg1;
                    String getWeatherErrorDes = (String) msg.obj;
                    showExceptionDialog(GET_WEATHER_FAIL_MSG, getWeatherError, getWeatherErrorDes);
                    MyApplication.LogE("获取天气失败" + getWeatherError);
                    // Runs on both failure kinds; it only logs the path of today's weather log
                    // file.
                    upLoadWeatherLog();
                    break;
                case GET_LOCATION_FAIL_MSG:
                    MyApplication.LogE("5");
                    swipeRefreshLayout.setRefreshing(false);
                    int getLocationError = msg.arg1;
                    showExceptionDialog(GET_LOCATION_FAIL_MSG, getLocationError, "");
                    MyApplication.LogE("定位失败" + getLocationError);
                    upLoadWeatherLog();
                    break;
                case WHETHER_TO_SWITCH_MSG:
                    // The prompt is skipped once the activity is finishing, so no dialog is built
                    // for an activity that is going away.
                    if (getRunningActivityName()) {
                        Bundle bundle = msg.getData();
                        int country = bundle.getInt("arg1");
                        String city = bundle.getString("city");
                        String district = bundle.getString("district");
                        String countryCode = bundle.getString("countryCode");
                        double longitude = bundle.getDouble("longitude");
                        double latitude = bundle.getDouble("latitude");
                        // When no district is known the city stands in as the finer place name;
                        // the city is always passed as the leader city.
                        showSwitchCityDialog(country, TextUtils.isEmpty(district) ? city : district, city, countryCode, longitude, latitude);
                    }
                    break;
                case USE_GOOGLE_TO_LOCATION_MSG:
                    // The fallback starts only while the activity is alive, since it requests
                    // permissions on this activity and registers a listener.
                    if (!WeatherActivity.this.isFinishing()) {
                        startGoolgeLocation();
                    }
                    break;
                case UPDATA_VIEW:
                    updateWeatherUI();
                    // Unlike UPDATE_UI_MSG, this path neither stops the spinner nor checks
                    // isConnected before syncing the unit.
                    DeviceParametersInfo info = new DeviceParametersInfo();
                    info.setCelsiusFahrenheitValue(isqie);
                    MyApplication.getBleClient().getUteBleConnection().syncDeviceParameters(info);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public int getLayoutID() {
        return R.layout.activity_weather;
    }

    /**
     * Turns the three outcome actions registered in registerReceiverMethod into handler messages;
     * any other action is ignored.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("get_weather_fail_action_dizo".equals(action)) {
                MyApplication.LogE("3");
                // -2 is the fallback when the sender put no error code; a missing description
                // stays null and is printed as "null" in the dialog text.
                int get_weather_error_code_key = intent.getIntExtra("get_weather_error_code_key", -2);
                String get_weather_error_des_key = intent.getStringExtra("get_weather_error_des_key");
                Message message = new Message();
                message.what = GET_WEATHER_FAIL_MSG;
                message.arg1 = get_weather_error_code_key;
                message.obj = get_weather_error_des_key;
                mHandler.sendMessage(message);
            } else if ("get_weather_ok_action_dizo".equals(action)) {
                mHandler.sendEmptyMessage(UPDATE_UI_MSG);
            } else if ("get_location_fail_action_dizo".equals(action)) {
                MyApplication.LogE("2");
                // The platform listener in this class also sends this action, with code -1, when
                // it receives a null location.
                int amap_location_error_code_key = intent.getIntExtra("amap_location_error_code_key", -2);
                Message message = new Message();
                message.what = GET_LOCATION_FAIL_MSG;
                message.arg1 = amap_location_error_code_key;
                mHandler.sendMessage(message);
            }
        }
    };

    @Override
    public void getBleState(int state) {

    }

    @Override
    public void init() {
        BarUtils.setStatusBarLightMode(this, true);
        mContext = getApplicationContext();
        mfindViewById();
        // The stored unit (0 Celsius, 1 Fahrenheit) picks the toolbar icon first; the block
        // further down can override it from temper_Metric_system.
        celsiusFahrenheitValue = PrefUtils.getInt(this, "temperature_unit_status_sp", 0);
        if (celsiusFahrenheitValue == 0) {
            celsiusFahrenheit.setImageResource(R.drawable.icon_celsius);
        } else if (celsiusFahrenheitValue == 1) {
            celsiusFahrenheit.setImageResource(R.drawable.icon_fahrenheit);
        }
        // Paired with the unregister in onDestroy.
        registerReceiverMethod();

        MyListView.setLayoutManager(new LinearLayoutManager(this));
        ArrayList<WeartherInfo> items = new ArrayList<>();
        // The adapter starts empty with the stored unit; real rows arrive from updateWeatherUI
        // through the UPDATE_UI_MSG posted at the end of init.
        adapter = new WeatherListAdapter(mContext, items, celsiusFahrenheitValue);
        MyListView.setAdapter(adapter);

        // temper_Metric_system (default true) decides the unit: true forces Celsius with isqie 1,
        // false forces Fahrenheit with isqie 2 and also writes 1 back to
        // temperature_unit_status_sp; the true branch does not write 0 back.
        boolean tmpMetric = PrefUtils.getBoolean(mContext, "temper_Metric_system", true);
        if (tmpMetric) {
            isqie = 1;
            celsiusFahrenheit.setImageResource(R.drawable.icon_celsius);
            celsiusFahrenheitValue = 0;
        } else {
            celsiusFahrenheit.setImageResource(R.drawable.icon_fahrenheit);
            celsiusFahrenheitValue = 1;
            isqie = 2;
            PrefUtils.putInt(this, "temperature_unit_status_sp", 1);
        }
        // Renders whatever is cached straight away, before any location or network result, and
        // pushes the unit to a connected band.
        mHandler.sendEmptyMessage(UPDATE_UI_MSG);
    }

    private void mfindViewById() {
        // The place row is clickable only when the default locale string contains "zh", so city
        // picking is offered only to Chinese locales.
        LinearLayout mLl_weather_address = findViewById(R.id.ll_weather_address);
        String language = Locale.getDefault().toString();
        if (language.contains("zh_CN") || language.contains("zh_TW") || language.contains("zh_MO") || language.contains("zh_HK") || language.contains("zh")) {
            mLl_weather_address.setOnClickListener(this);
        }
        weather_address = findViewById(R.id.weather_address);
        weather_update_time = findViewById(R.id.weather_update_time);
        temperature = findViewById(R.id.temperature);
        climate = findViewById(R.id.climate);
        pm2_5 = findViewById(R.id.pm2_5);
        humidity = findViewById(R.id.humidity);
        uv = findViewById(R.id.uv);
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setTextColor(getResources().getColor(R.color.white));
        tv_title.setText(StringUtil.getInstance().getStringResources(R.string.weather));
        ImageView iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        // The toolbar's right-hand icon doubles as the Celsius/Fahrenheit toggle handled in
        // onClick.
        celsiusFahrenheit = findViewById(R.id.iv_right_more);
        celsiusFahrenheit.setVisibility(View.VISIBLE);
        celsiusFahrenheit.setOnClickListener(this);

        MyListView = findViewById(R.id.MyListView);
        scrollView = findViewById(R.id.scrollView);
        iv_date_night = findViewById(R.id.iv_date_night);//判断白天晚上（太阳还是月亮）
        iv_weather_icon = findViewById(R.id.iv_weather_icon);

        // Must run before the permission request below, because getCityNameforWeather calls
        // setRefreshing on swipeRefreshLayout.
        initonRefresh();
        String[] permissionsForeground = UtePermissionsUtils.getInstance().locationPermissionsForeground();
        // Locating starts only once foreground location permission is granted; on denial nothing
        // is fetched and the cached weather stays on screen.
        PermissoinUploadUtil.getInstance().requestPermission("2", WeatherActivity.this, permissionsForeground, aBoolean -> {
            if (aBoolean) {
                getCityNameforWeather();
            }
        });

        // Pull-to-refresh is enabled only while the scroll view sits at the top (scrollY 0); at
        // any other offset it is disabled so a downward drag scrolls the content instead of
        // starting a refresh.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            if (null != swipeRefreshLayout) {
                int scrollY = scrollView.getScrollY();
                if (scrollY == 0) {
                    if (!swipeRefreshLayout.isEnabled()) {
                        swipeRefreshLayout.setEnabled(true);
                    }
                } else {
                    if (swipeRefreshLayout.isEnabled()) {
                        swipeRefreshLayout.setEnabled(false);
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver and stops both location sources; locationManager is null unless
        // the platform fallback has run.
        unRegisterReceiverMethod();
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right_more:
                // Re-enables pull-to-refresh, which the scroll listener may have turned off.
                swipeRefreshLayout.setEnabled(true);
                if (MyApplication.getBleClient().isConnected()) {
                    // While a sync is running (SYNC_CLICK_ENABLE false) the tap only shows a toast
                    // and the unit stays unchanged.
                    if (!GlobalVariable.SYNC_CLICK_ENABLE) {   //同步期间点击无响应
                        ToastUtils.showShort(getString(R.string.synchro_data));
                        return;
                    }
                    // Flips the unit and stores it both as the temper_Metric_system boolean read
                    // by init and as the 0/1 int; e.g. starting from Celsius the result is value
                    // 1, isqie 2 and boolean false.
                    if (celsiusFahrenheitValue == 0) {
                        celsiusFahrenheit.setImageResource(R.drawable.icon_fahrenheit);
                        celsiusFahrenheitValue = 1;
                        PrefUtils.putBoolean(this, "temper_Metric_system", false);
                        isqie = 2;
                    } else {
                        isqie = 1;
                        celsiusFahrenheit.setImageResource(R.drawable.icon_celsius);
                        celsiusFahrenheitValue = 0;
                        PrefUtils.putBoolean(this, "temper_Metric_system", true);
                    }
                    PrefUtils.putInt(this, "temperature_unit_status_sp", celsiusFahrenheitValue);
                    // Type 28 shows the check-mark notice without text; UPDATE_UI_MSG then redraws
                    // in the new unit and sends isqie to the band.
                    showAlphaDismissDialog(28);
                    mHandler.sendEmptyMessage(UPDATE_UI_MSG);
                } else {
                    // Without a band connection the unit is not changed; type 1 tells the user
                    // whether the band is connecting or not connected.
                    showAlphaDismissDialog(1);
                }
                break;
            case R.id.ll_weather_address:
                // The chooser opens only on API 21 and later; its answer comes back to
                // onActivityResult with result code 10.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Intent intentSwitch = new Intent(mContext, ActivitySwitchCity.class);
                    startActivityForResult(intentSwitch, 2);
                }
                break;
        }
    }

    private void initonRefresh() {
        //使用RefreshLayout布局，使用OnRefreshListener设置一个刷新的监听器，调用setOnRefreshListener()设置刷新监听器
        swipeRefreshLayout = findViewById(R.id.swipe_container);
        //设置刷新时动画的颜色，可以设置4个
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        // Each pull calls this activity's onRefresh.
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        MyApplication.LogE("下拉刷新页面");
        String[] permissionsForeground = UtePermissionsUtils.getInstance().locationPermissionsForeground();
        RxPermissions rxPermission = new RxPermissions(WeatherActivity.this);
        // Unlike the first load, this asks RxPermissions directly; on denial the spinner is
        // stopped here, since no later step would stop it.
        rxPermission.request(permissionsForeground).subscribe(aBoolean -> {
            if (aBoolean) {
                getCityNameforWeather();
            } else {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void updateWeatherUI() {

        // Everything shown comes from the cached JSON, not from the network; an empty string gives
        // a null object from Gson and the method returns without touching the views.
        String mWeather_data = PrefUtils.getString(mContext, "weather_data", "");
        WeatherSaveInfo weatherSaveInfo = new Gson().fromJson(mWeather_data, WeatherSaveInfo.class);
        MyApplication.LogE("updateWeatherUI info =" + weatherSaveInfo + "," + new Gson().toJson(weatherSaveInfo));
        if (weatherSaveInfo == null) {
            return;
        }
        // Missing date or text for today means no forecast has been cached yet, e.g. when the C/F
        // toggle is tapped before the first fetch; the views then keep their layout defaults.
        if (weatherSaveInfo.getTodayDate() == null || weatherSaveInfo.getTodayWeatherTxt() == null) {
            MyApplication.LogE("第一次进入天气界面，没获取到天气信息就点击C/F切换");
            return;
        }
        // Seven rows, today first; each row's day/night icon compares that day's sunrise and
        // sunset with the phone's current minute, not with a time on that day.
        List<WeartherInfo> items = new ArrayList<>();
        items.add(new WeartherInfo(weatherSaveInfo.getTodayDate(), weatherSaveInfo.getTodayWeatherTxt(), weatherSaveInfo.getTodayTmpMax(), weatherSaveInfo.getTodayTmpMin(), updateWeatherIcon(String.valueOf(weatherSaveInfo.getNowWeatherCode()), weatherSaveInfo.getTodaySunrise(), weatherSaveInfo.getTodaySunset())));

        items.add(new WeartherInfo(weatherSaveInfo.getSecondDayDate(), weatherSaveInfo.getSecondDayWeatherTxt(), weatherSaveInfo.getSecondDayTmpMax(), weatherSaveInfo.getSecondDayTmpMin(), updateWeatherIcon(String.valueOf(weatherSaveInfo.getSecondDayWeatherCode()), weatherSaveInfo.getSecondDaySunrise(), weatherSaveInfo.getSecondDaySunset())));

        items.add(new WeartherInfo(weatherSaveInfo.getThirdDayDate(), weatherSaveInfo.getThirdDayWeatherTxt(), weatherSaveInfo.getThirdDayTmpMax(), weatherSaveInfo.getThirdDayTmpMin(), updateWeatherIcon(String.valueOf(weatherSaveInfo.getThirdDayWeatherCode()), weatherSaveInfo.getThirdDaySunrise(), weatherSaveInfo.getThirdDaySunset())));

        items.add(new WeartherInfo(weatherSaveInfo.getFourthDayDate(), weatherSaveInfo.getFourthDayWeatherTxt(), weatherSaveInfo.getFourthDayTmpMax(), weatherSaveInfo.getFourthDayTmpMin(), updateWeatherIcon(String.valueOf(weatherSaveInfo.getFourthDayWeatherCode()), weatherSaveInfo.getFourthDaySunrise(), weatherSaveInfo.getFourthDaySunset())));

        items.add(new WeartherInfo(weatherSaveInfo.getFifthDayDate(), weatherSaveInfo.getFifthDayWeatherTxt(), weatherSaveInfo.getFifthDayTmpMax(), weatherSaveInfo.getFifthDayTmpMin(), updateWeatherIcon(String.valueOf(weatherSaveInfo.getFifthDayWeatherCode()), weatherSaveInfo.getFifthDaySunrise(), weatherSaveInfo.getFifthDaySunset())));

        items.add(new WeartherInfo(weatherSaveInfo.getSixDayDate(), weatherSaveInfo.getSixthDayWeatherTxt(), weatherSaveInfo.getSixthDayTmpMax(), weatherSaveInfo.getSixthDayTmpMin(), updateWeatherIcon(String.valueOf(weatherSaveInfo.getSixthDayWeatherCode()), weatherSaveInfo.getSixDaySunrise(), weatherSaveInfo.getSixDaySunset())));

        items.add(new WeartherInfo(weatherSaveInfo.getSeventhDayDate(), weatherSaveInfo.getSeventhDayWeatherTxt(), weatherSaveInfo.getSeventhDayTmpMax(), weatherSaveInfo.getSeventhDayTmpMin(), updateWeatherIcon(String.valueOf(weatherSaveInfo.getSeventhDayWeatherCode()), weatherSaveInfo.getSeventhDaySunrise(), weatherSaveInfo.getSeventhDaySunset())));
        // setNewData replaces the rows and updateData then applies the unit; both receive the same
        // list.
        adapter.setNewData(items);
        adapter.updateData(items, celsiusFahrenheitValue);

        // The cached temperature is in Celsius; for Fahrenheit it goes through TempratureUtils
        // before the ℉ suffix is added.
        int tmp = weatherSaveInfo.getTodayTmpCurrent();
        if (celsiusFahrenheitValue == 1) {
            int Fahrenheit = TempratureUtils.getInstance().celsiusToFahrenheit(tmp);
            temperature.setText(Fahrenheit + "℉");
        } else {
            temperature.setText(tmp + "℃");
        }
        weather_address.setText(weatherSaveInfo.getCityName());
        // The update time is the phone clock at render time, so a re-render from the unit toggle
        // also moves it forward.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String retStrFormatNowDate = sdf.format(new Date(System.currentTimeMillis()));
        weather_update_time.setText(retStrFormatNowDate);
        climate.setText(weatherSaveInfo.getNowWeatherTxt());
        // PM2.5 shows the number followed by the grade text from WeatherUtil.
        int trainingPath_power13 = weatherSaveInfo.getTodayPm25();
        pm2_5.setText(trainingPath_power13 + " " + WeatherUtil.getInstance(mContext).gradeOfPm25(trainingPath_power13));
        humidity.setText(StringUtil.getInstance().getStringResourcesPercent(weatherSaveInfo.getHum()));
        uv.setText(gradeOfUV(weatherSaveInfo.getUv()));

        String todaySunrise = weatherSaveInfo.getTodaySunrise();
        String todaySunset = weatherSaveInfo.getTodaySunset();
        MyApplication.LogE("天气界面 todaySunrise=" + todaySunrise + ",todaySunset =" + todaySunset);
        int todaySunriseMinite = TempratureUtils.getInstance().timeStringToMinite(todaySunrise);
        int todaySunsetMinite = TempratureUtils.getInstance().timeStringToMinite(todaySunset);
        int phoneTimeMinite = TempratureUtils.getInstance().getPhoneCurrentMinute();
        MyApplication.LogE("天气界面 todaySunriseMinite=" + todaySunriseMinite + ",todaySunsetMinite =" + todaySunsetMinite + ",phoneTimeMinite =" + phoneTimeMinite);

        // Night means strictly before sunrise or strictly after sunset, in minutes: with sunrise
        // 360, sunset 1110 and the phone at 1200 the moon is shown; at exactly 1110 it is still
        // day.
        if (phoneTimeMinite < todaySunriseMinite || phoneTimeMinite > todaySunsetMinite) {
            MyApplication.LogE("天气界面 现在是夜间时间");
            iv_date_night.setBackgroundResource(R.drawable.ic_moon);
        } else {
            MyApplication.LogE("天气界面 现在是白天时间");
            iv_date_night.setBackgroundResource(R.drawable.ic_weather_nav_sunny);
        }
        // Redraws the large icon; it parses the cached JSON again instead of reusing
        // weatherSaveInfo.
        updateWeatherIcon();
    }

    /**
     * Sets the large current-weather icon from the cached current code and today's sunrise and
     * sunset, with the same strict night test as updateWeatherUI.
     */
    private void updateWeatherIcon() {
        String mWeather_data = PrefUtils.getString(mContext, "weather_data", "");
        WeatherSaveInfo weatherSaveInfo = new Gson().fromJson(mWeather_data, WeatherSaveInfo.class);
        if (weatherSaveInfo == null) {
            return;
        }
        // weatherNow stays 0 when the code text is empty; the code and the night flag together
        // select the drawable in WeatherUtil.
        int weatherNow = 0;
        String now = String.valueOf(weatherSaveInfo.getNowWeatherCode());
        if (now != null && !now.equals("")) {
            weatherNow = Integer.parseInt(now);
        }
        String todaySunrise = weatherSaveInfo.getTodaySunrise();
        String todaySunset = weatherSaveInfo.getTodaySunset();
        int todaySunriseMinite = TempratureUtils.getInstance().timeStringToMinite(todaySunrise);
        int todaySunsetMinite = TempratureUtils.getInstance().timeStringToMinite(todaySunset);
        int phoneTimeMinite = TempratureUtils.getInstance().getPhoneCurrentMinute();
        boolean isNight = false;
        if (phoneTimeMinite < todaySunriseMinite || phoneTimeMinite > todaySunsetMinite) {
            isNight = true;
        }
        int weatherInfoIcon = WeatherUtil.getInstance(mContext).getWeatherSDKIconID(weatherNow, isNight);
        iv_weather_icon.setImageResource(weatherInfoIcon);
    }

    /**
     * Row-icon variant: takes one day's code as text plus that day's sunrise and sunset and
     * returns the drawable id instead of setting a view. A non-numeric code makes Integer.parseInt
     * throw NumberFormatException, which nothing here catches.
     */
    private int updateWeatherIcon(String weatherCode, String todaySunrise, String todaySunset) {
        int weatherNow = 0;
        String now = weatherCode;
        if (now != null && !now.equals("")) {
            weatherNow = Integer.parseInt(now);
        }
        int todaySunriseMinite = TempratureUtils.getInstance().timeStringToMinite(todaySunrise);
        int todaySunsetMinite = TempratureUtils.getInstance().timeStringToMinite(todaySunset);
        int phoneTimeMinite = TempratureUtils.getInstance().getPhoneCurrentMinute();
        boolean isNight = false;
        if (phoneTimeMinite < todaySunriseMinite || phoneTimeMinite > todaySunsetMinite) {
            isNight = true;
        }
        return WeatherUtil.getInstance(mContext).getWeatherSDKIconID(weatherNow, isNight);
    }

    /**
     * Listens for the weather success, weather failure and location failure actions; registered in
     * init and removed in onDestroy.
     */
    private void registerReceiverMethod() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("get_weather_ok_action_dizo");
        intentFilter.addAction("get_weather_fail_action_dizo");
        intentFilter.addAction("get_location_fail_action_dizo");
        registerReceiver(mReceiver, intentFilter);
    }

    private void unRegisterReceiverMethod() {
        unregisterReceiver(mReceiver);
    }

    /**
     * Maps a UV index to a grade string: 0–2 low, 3–4 middle, 5–6 high, 7–9 higher, 10 and up
     * highest; e.g. 5 fails the first two tests and yields uv_hight_status. Negative values fall
     * into the first branch.
     */
    private String gradeOfUV(int uv) {
        if (uv <= 2) {
            return getStringResource(R.string.uv_low_status);
        } else if (uv > 2 && uv <= 4) {
            return getStringResource(R.string.uv_middle_status);
        } else if (uv > 4 && uv <= 6) {
            return getStringResource(R.string.uv_hight_status);
        } else if (uv > 6 && uv <= 9) {
            return getStringResource(R.string.uv_highter_status);
        } else if (uv > 9) {
            return getStringResource(R.string.uv_hightest_status);
        }
        return getStringResource(R.string.uv_middle_status);
    }

    private String getStringResource(int id) {
        return StringUtil.getInstance().getStringResources(id);
    }

    /**
     * True while an error dialog is up; only that dialog's positive button clears it, so a second
     * failure in the meantime shows nothing new.
     */
    private boolean isShowExceptionDialog = false;

    /**
     * type picks the message text: a location failure shows the code only, a weather failure shows
     * the code and the description.
     */
    private void showExceptionDialog(int type, int errorCode, String errorDes) {
        if (isShowExceptionDialog) {
            return;
        }
        WeatherExceptionDialog.Builder builder = new WeatherExceptionDialog.Builder(this);
        builder.setPositiveButton(StringUtil.getInstance().getStringResources(R.string.hao), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                isShowExceptionDialog = false;
                dialog.dismiss();
            }
        });
        builder.create().show();
        switch (type) {
            case GET_LOCATION_FAIL_MSG:
                MyApplication.LogE("6");
                builder.setMessage(getStringResource(R.string.location_fail) + "(" + errorCode + ")");
                break;
            case GET_WEATHER_FAIL_MSG:
                MyApplication.LogE("7");
                builder.setMessage(getStringResource(R.string.get_weather_fail) + "(" + errorCode + "  ,  " + errorDes + ")");
                break;
        }
        isShowExceptionDialog = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        MyApplication.LogE("requestCode =" + requestCode + ",resultCode =" + resultCode);
        // Only result code 10 is handled, whatever the request code; any other result leaves the
        // current weather as it is.
        if (resultCode == 10) {
            // data is read without a null check, so the chooser must attach an Intent whenever it
            // returns 10.
            if (NetworkUtils.getInstance().isNetworkAvailable()) {
                String CityId = data.getStringExtra("CityIdKey");
                String selectCity = data.getStringExtra("selectCityKey"); //(区，县)
                String leaderCity = data.getStringExtra("leaderCityKey");//（直辖市/城市）
                double longitude = data.getDoubleExtra("longitudeKey", 0);
                double latitude = data.getDoubleExtra("latitudeKey", 0);
                boolean isCn = data.getBooleanExtra("isLanguageCnKey", true);
                String countryCode = data.getStringExtra("CountryCodeKey");
                // The chosen place becomes the saved place that later location results are
                // compared against; longitude and latitude are not saved on this path.
                PrefUtils.putString(mContext, "weather_last_city_sp", selectCity);
                PrefUtils.putString(mContext, "weather_last_leader_city_sp", leaderCity);
                PrefUtils.putString(mContext, "weather_last_country_code_sp", countryCode);
                MyApplication.LogE("requestCode =" + requestCode + ",resultCode =" + resultCode + ",CityId =" + CityId + ",leaderCity =" + leaderCity + ",selectCity =" + selectCity + ",longitude=" + longitude + ",latitude=" + latitude);
                // weather_last_country_sp is written only when a country code came back; an empty
                // code keeps the previous flag.
                if (!TextUtils.isEmpty(countryCode)) {
                    if (countryCode.equals("CN")) {
                        PrefUtils.putBoolean(mContext, "weather_last_country_sp", true);
                    } else {
                        PrefUtils.putBoolean(mContext, "weather_last_country_sp", false);
                    }
                }
                // Every fetch path in this class hands mHandler to CityIdUtil right before calling
                // testWeather.
                CityIdUtil.getInstance().setmHandler(mHandler);
                CityIdUtil.getInstance().testWeather(CityId, selectCity, isCn, countryCode, longitude, latitude);
            } else {
                showAlphaDismissDialog(2);
                MyApplication.LogE(" onActivityResult 没有网络");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private LocationManager locationManager;     // 使用系统的定位管理器

    /**
     * Recreated by each getCityNameforWeather call and destroyed in onDestroy.
     */
    private AMapLocationClient mlocationClient = null;

    public AMapLocationClientOption mLocationOption = null;

    /**
     * Together these flags let the first location callback after a start through, skip the second
     * and let every later one through: a start sets both true; callback one clears
     * isFirstLocationChanged and is handled; callback two finds it false, sets it true and is
     * skipped; from then on isFirstLocationChangedIN is false, so the flag stays true.
     */
    private boolean isFirstLocationChanged = true;
    private boolean isFirstLocationChangedIN = true;

    private void getCityNameforWeather() {
        // Without a network no location is started; the type 2 notice is shown and the spinner
        // stopped.
        if (!NetworkUtils.getInstance().isNetworkAvailable()) {
            showAlphaDismissDialog(2);
            MyApplication.LogE(" 配置定位信息 没有网络");
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        MyApplication.LogE("weather配置定位信息");
        try {
            // A new client is created on every call, after the previous one is stopped and
            // destroyed, and each client is given this activity as its listener.
            if (mlocationClient != null) {
                mlocationClient.stopLocation();
                mlocationClient.onDestroy();
            }
            mlocationClient = new AMapLocationClient(mContext);
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(this);
            // Asks for one high-accuracy fix (setOnceLocation) with place names in Chinese for
            // locales containing "zh" and in English otherwise; those names are later compared
            // with the saved place by substring.
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            String language = Locale.getDefault().toString();
            if (language.contains("zh")) {
                mLocationOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.ZH);
            } else {
                mLocationOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.EN);
            }
            mLocationOption.setOnceLocation(true);
            mlocationClient.setLocationOption(mLocationOption);
            MyApplication.LogE("启动定位");
            // Both flags are reset right before starting so the first callback of this request is
            // handled.
            isFirstLocationChanged = true;
            isFirstLocationChangedIN = true;
            mlocationClient.startLocation();
            // The spinner stops as soon as the request is started, not when a result arrives.
            swipeRefreshLayout.setRefreshing(false);
        } catch (Exception e) {
            // Any exception from creating or starting the client is only printed; no dialog is
            // shown.
            e.printStackTrace();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        String district;
        String city;
        String country;
        boolean isCn;
        double longitude, latitude;
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                MyApplication.LogE("定位成功 onLocationChanged");
                city = aMapLocation.getCity();
                country = aMapLocation.getCountry();
                district = aMapLocation.getDistrict();
                longitude = aMapLocation.getLongitude();
                latitude = aMapLocation.getLatitude();
                MyApplication.LogE("AMap country1 =" + country + ",city = " + city + ",district =" + district);
                if (TextUtils.isEmpty(city) && TextUtils.isEmpty(district)) {
                    MyApplication.LogE("高德地图定位，城市和区都为空，切换到Google地图定位");
                    mHandler.sendEmptyMessage(USE_GOOGLE_TO_LOCATION_MSG);
                    return;
                }
                String countryCode = null;
                // China is detected from the country name (the localized "china" string or three
                // English spellings); without a name a reverse geocode supplies the country code,
                // and when that fails too the place is assumed to be in China.
                if (!TextUtils.isEmpty(country)) {
                    isCn = country.contains(StringUtil.getInstance().getStringResources(R.string.china)) || country.equals("china") || country.equals("China") || country.equals("CHINA");
                } else {
                    Address address = null;
                    try {
                        address = GPSUtils.getInstance().getAddress(mContext, aMapLocation, Locale.getDefault());
                    } catch (Exception e) {
                        MyApplication.LogE("AMapLocation onLocationChanged Exception =" + e);
                    }
                    countryCode = address != null ? address.getCountryCode() : null;
                    isCn = !TextUtils.isEmpty(countryCode) ? countryCode.equals("CN") : true;
                }
                // A China result without a code gets "CN"; e.g. a match on the country name leaves
                // countryCode null, so it becomes "CN" here.
                if (TextUtils.isEmpty(countryCode) && isCn) {
                    countryCode = "CN";
                }
                if (isCn) {
                    // Only this China branch touches the two flags; see the trace at their
                    // declarations.
                    if (isFirstLocationChanged) {
                        if (isFirstLocationChangedIN) {
                            isFirstLocationChanged = false;
                        }
                        String last_city = PrefUtils.getString(mContext, "weather_last_city_sp", "");
                        // With no saved place the located place is fetched directly and its
                        // country flag saved, without a prompt.
                        if (TextUtils.isEmpty(last_city)) {
                            CityIdUtil.getInstance().setmHandler(mHandler);
                            CityIdUtil.getInstance().testWeather(city, district, isCn, countryCode, longitude, latitude);
                            PrefUtils.putBoolean(mContext, "weather_last_country_sp", isCn);
                        } else {
                            boolean isUpdate;
                            // A switch is proposed only when neither name contains the other,
                            // using the district when present and otherwise the city; e.g. saved
                            // "Haidian District" and located district "Haidian" match, so no
                            // prompt appears and the located place is fetched. The city is
                            // non-empty here whenever the district is empty, because the
                            // both-empty case returned earlier.
                            isUpdate = !TextUtils.isEmpty(district) ? !last_city.contains(district) && !district.contains(last_city) : !last_city.contains(city) && !city.contains(last_city);
                            if (isUpdate) {
                                Message message = new Message();
                                message.what = WHETHER_TO_SWITCH_MSG;
                                Bundle bundle = new Bundle();
                                // Inside the China branch isCn is true, so arg1 is always 0 here.
                                if (isCn) {
                                    bundle.putInt("arg1", 0);
                                } else {
                                    bundle.putInt("arg1", 1);
                                }
                                bundle.putString("city", city);
                                bundle.putString("district", district);
                                bundle.putString("countryCode", countryCode);
                                bundle.putDouble("longitude", longitude);
                                bundle.putDouble("latitude", latitude);
                                message.setData(bundle);
                                // Posted rather than calling showSwitchCityDialog directly, so the
                                // dialog is built on the handler's thread after the finishing
                                // check.
                                mHandler.sendMessage(message);
                            } else {
                                CityIdUtil.getInstance().setmHandler(mHandler);
                                CityIdUtil.getInstance().testWeather(city, district, isCn, countryCode, longitude, latitude);
                                PrefUtils.putBoolean(mContext, "weather_last_country_sp", isCn);
                            }
                        }
                    } else {
                        isFirstLocationChanged = true;
                    }
                    isFirstLocationChangedIN = false;
                } else {
                    mHandler.sendEmptyMessage(USE_GOOGLE_TO_LOCATION_MSG);
                }
            } else {
                MyApplication.LogE("1");
                mHandler.sendEmptyMessage(USE_GOOGLE_TO_LOCATION_MSG);
                MyApplication.LogE("AmapErrorlocation Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
            }
        } else {
            mHandler.sendEmptyMessage(USE_GOOGLE_TO_LOCATION_MSG);
        }
    }

    /**
     * Keeps switch prompts from stacking; either button resets it.
     */
    private boolean isShowSwitchCityDialog = false;

    /**
     * Callers pass the district, or the city when no district is known, as the "city" parameter
     * and the city as "leaderCity". Inside this
     * method, "city" is therefore the finer place name, and it is used in the dialog title.
     */
    private void showSwitchCityDialog(int country, String city, String leaderCity, String countryCode,
                                      double longitude, double latitude) {
        if (isShowSwitchCityDialog) {
            return;
        }
        // There is no dialog when the place name is null or the literal text "null"; weather is
        // fetched again for the saved place instead.
        if (city == null || city.equals("null")) {
            CityIdUtil.getInstance().setmHandler(mHandler);
            CityIdUtil.getInstance().testWeather(PrefUtils.getString(mContext, "weather_last_leader_city_sp", ""), PrefUtils.getString(mContext, "weather_last_city_sp", ""), PrefUtils.getBoolean(mContext, "weather_last_country_sp", false), PrefUtils.getString(mContext, "weather_last_country_code_sp", ""), PrefUtils.getLong(mContext, "weather_last_city_longitude_sp", 0L), PrefUtils.getLong(mContext, "weather_last_city_latitude_sp", 0L));
            return;
        }
        SwitchCityDialog.Builder builder = new SwitchCityDialog.Builder(this);
        String hao = StringUtil.getInstance().getStringResources(R.string.hao);
        String youAre = StringUtil.getInstance().getStringResources(R.string.you_are_in);
        // The title is the localized "you are in" text followed by the finer place name.
        String title = youAre + city;

        builder.setPositiveButton(hao,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Without a network the prompt closes and nothing is saved or fetched.
                        if (!NetworkUtils.getInstance().isNetworkAvailable()) {
                            showAlphaDismissDialog(2);
                            MyApplication.LogE(" showSwitchCityDialog 没有网络");
                            dialog.dismiss();
                            isShowSwitchCityDialog = false;
                            return;
                        }
                        CityIdUtil.getInstance().setmHandler(mHandler);
                        // country 1 marks a place outside China and 0 one inside; the matching
                        // flag is passed to CityIdUtil and saved.
                        if (country == 1) {
                            CityIdUtil.getInstance().testWeather(leaderCity, city, false, countryCode, longitude, latitude);
                            PrefUtils.putBoolean(mContext, "weather_last_country_sp", false);
                        } else {
                            CityIdUtil.getInstance().testWeather(leaderCity, city, true, countryCode, longitude, latitude);
                            PrefUtils.putBoolean(mContext, "weather_last_country_sp", true);
                        }
                        // Accepting makes the located place the saved place, so later fixes in the
                        // same place no longer prompt.
                        PrefUtils.putString(mContext, "weather_last_city_sp", city);
                        PrefUtils.putString(mContext, "weather_last_leader_city_sp", leaderCity);
                        PrefUtils.putString(mContext, "weather_last_country_code_sp", countryCode);
                        PrefUtils.putLong(mContext, "weather_last_city_longitude_sp", (long) longitude);
                        PrefUtils.putLong(mContext, "weather_last_city_latitude_sp", (long) latitude);
                        dialog.dismiss();
                        isShowSwitchCityDialog = false;
                    }

                });

        builder.setNegativeButton(StringUtil.getInstance().getStringResources(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (!NetworkUtils.getInstance().isNetworkAvailable()) {
                            showAlphaDismissDialog(2);
                            MyApplication.LogE(" showSwitchCityDialog 没有网络");
                            dialog.dismiss();
                            isShowSwitchCityDialog = false;
                            return;
                        }
                        // Declining refetches the saved place; when a saved name is missing, the
                        // located place and leader city stand in, while the country flag, code and
                        // coordinates default to false, empty and 0.
                        boolean last_country = PrefUtils.getBoolean(mContext, "weather_last_country_sp", false);
                        String last_city = PrefUtils.getString(mContext, "weather_last_city_sp", city);
                        String last_leader_city = PrefUtils.getString(mContext, "weather_last_leader_city_sp", leaderCity);
                        String last_country_code = PrefUtils.getString(mContext, "weather_last_country_code_sp", "");
                        double last_longitude = PrefUtils.getLong(mContext, "weather_last_city_longitude_sp", 0L);
                        double last_latitude = PrefUtils.getLong(mContext, "weather_last_city_latitude_sp", 0L);
                        CityIdUtil.getInstance().setmHandler(mHandler);
                        CityIdUtil.getInstance().testWeather(last_leader_city, last_city, last_country, last_country_code, last_longitude, last_latitude);
                        dialog.dismiss();
                        isShowSwitchCityDialog = false;
                    }

                });
        builder.create().show();
        String whetherToSwitch = StringUtil.getInstance().getStringResources(R.string.whether_to_switch);
        builder.setMessage(whetherToSwitch);
        builder.setTitle(title);
        isShowSwitchCityDialog = true;
    }

    /**
     * Platform fallback: asks again for foreground location permission and then subscribes to the
     * network provider with a 3000 ms minimum interval and no minimum distance; the listener
     * unsubscribes after each callback, so one fix is used.
     */
    private void startGoolgeLocation() {
        MyApplication.LogE("startGoolgeLocation");
        // Resets the flags so the first platform fix is handled even after the AMap path has
        // changed them.
        isFirstLocationChanged = true;
        isFirstLocationChangedIN = true;
        Criteria mCriteria = new Criteria();
        mCriteria.setAccuracy(Criteria.ACCURACY_COARSE);
        mCriteria.setAltitudeRequired(false);
        mCriteria.setBearingRequired(false);
        mCriteria.setCostAllowed(false);
        mCriteria.setPowerRequirement(Criteria.POWER_LOW);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        if (!WeatherActivity.this.isFinishing()) {
            String[] permissionsForeground = UtePermissionsUtils.getInstance().locationPermissionsForeground();
            PermissoinUploadUtil.getInstance().requestPermission("2", WeatherActivity.this, permissionsForeground, new PermissoinUploadUtil.PermissionCallback() {
                @Override
                public void OnPermissionCallback(boolean request) {
                    if (request) {
                        try {
                            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 3 * 1000, 0, locationListener);
                        } catch (SecurityException e) {
                            // Only logged; no failure dialog follows.
                            MyApplication.LogE("onMapReady SecurityException =" + e);
                        }
                    }
                }
            });
        }
    }

    /**
     * Runs at the end of every platform callback, after startGoolgeLocation has set
     * locationManager.
     */
    private void stopGoolgeLocation() {
        MyApplication.LogE("stopGoolgeLocation");
        locationManager.removeUpdates(locationListener);
    }

    /**
     * Platform location callback: reverse geocodes the fix, then runs the same saved-place
     * comparison as the AMap path, but keeps places outside China instead of handing off.
     */
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            String district;
            String city;
            String country;
            boolean isCn;
            double longitude, latitude;
            if (location != null) {
                latitude = location.getLatitude(); // 纬度
                longitude = location.getLongitude(); // 经度
                double altitude = location.getAltitude(); // 海拔
                double accuracy = location.getAccuracy(); // 精确度
                Address address = null;
                try {
                    address = GPSUtils.getInstance().getAddress(mContext, location, Locale.getDefault());
                } catch (Exception e) {
                    MyApplication.LogE("GoolgeLocation onLocationChanged Exception =" + e);
                }
                // All four place fields stay null when geocoding throws or returns nothing.
                country = null;
                String countryCode = null;
                district = null;
                city = null;
                if (address != null) {
                    country = address.getCountryName();
                    countryCode = address.getCountryCode();
                    city = address.getLocality();
                    district = address.getSubLocality();
                }
                MyApplication.LogE("Google country =" + country + ",countryCode = " + countryCode + ",city = " + city + ",district =" + district);
                if (isFirstLocationChanged) {
                    if (isFirstLocationChangedIN) {
                        isFirstLocationChanged = false;
                    }
                    String last_city = PrefUtils.getString(mContext, "weather_last_city_sp", "");

                    // The country name decides first, then the country code, and with neither the
                    // place is assumed to be in China.
                    if (!TextUtils.isEmpty(country)) {
                        isCn = country.contains(StringUtil.getInstance().getStringResources(R.string.china)) || country.equals("china") || country.equals("China") || country.equals("CHINA");
                    } else if (!TextUtils.isEmpty(countryCode)) {
                        isCn = countryCode.equals("CN");
                    } else {
                        isCn = true;
                    }
                    if (TextUtils.isEmpty(countryCode) && isCn) {
                        countryCode = "CN";
                    }
                    if (TextUtils.isEmpty(last_city)) {
                        CityIdUtil.getInstance().setmHandler(mHandler);
                        CityIdUtil.getInstance().testWeather(city, district, isCn, countryCode, longitude, latitude);
                        PrefUtils.putBoolean(mContext, "weather_last_country_sp", isCn);
                    } else {
                        boolean isUpdate;
                        // Same containment test as the AMap path, except that a missing city also
                        // counts as a change; e.g. with district and city both null, null names go
                        // to the handler and showSwitchCityDialog then refetches the saved place
                        // instead of prompting.
                        isUpdate = !TextUtils.isEmpty(district) ? !last_city.contains(district) && !district.contains(last_city) : TextUtils.isEmpty(city) || !last_city.contains(city) && !city.contains(last_city);
                        if (isUpdate) {
                            Message message = new Message();
                            message.what = WHETHER_TO_SWITCH_MSG;
                            Bundle bundle = new Bundle();
                            // Here isCn can be false, giving arg1 1, so an accepted prompt fetches
                            // with the non-China flag.
                            if (isCn) {
                                bundle.putInt("arg1", 0);
                            } else {
                                bundle.putInt("arg1", 1);
                            }
                            bundle.putString("city", city);
                            bundle.putString("district", district);
                            bundle.putString("countryCode", countryCode);
                            bundle.putDouble("longitude", longitude);
                            bundle.putDouble("latitude", latitude);
                            message.setData(bundle);
                            mHandler.sendMessage(message);
                        } else {
                            CityIdUtil.getInstance().setmHandler(mHandler);
                            CityIdUtil.getInstance().testWeather(city, district, isCn, countryCode, longitude, latitude);
                            PrefUtils.putBoolean(mContext, "weather_last_country_sp", isCn);
                        }
                    }
                } else {
                    isFirstLocationChanged = true;
                }
                isFirstLocationChangedIN = false;
            } else {
                // A null fix reaches mReceiver as a location failure with code -1, which opens the
                // error dialog.
                Intent intent = new Intent("get_location_fail_action_dizo");
                intent.putExtra("amap_location_error_code_key", -1);
                mContext.sendBroadcast(intent);
            }
            // Unsubscribes after every callback, whether or not it produced a place.
            stopGoolgeLocation();
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /**
     * Shows a short auto-closing notice; this class uses type 1 (band connecting or not
     * connected), type 2 (no network) and type 28 (check mark only, with a 500 ms animation).
     */
    private void showAlphaDismissDialog(int type) {
        CustomAutoQuitDialog.Builder builder = new CustomAutoQuitDialog.Builder(WeatherActivity.this);
        dialog = builder.create();
        String message;
        if (type == 28) {
            builder.setAnimDuration(500);
        }
        switch (type) {
            case 1:
                // CONNECTION_STATUS 1 selects the connecting text; any other value selects the
                // not-connected text.
                message = GlobalVariable.CONNECTION_STATUS == 1 ? StringUtil.getInstance().getStringResources(R.string.YC_Dolen_connecting) : StringUtil.getInstance().getStringResources(R.string.have_not_connect_ble);
                builder.setMessage(message);
                break;
            case 2:
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.network_disable));
                break;
            case 4:
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.syncing_in_background));
                break;
            case 5:
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.setting_successful));
                builder.setImageRes(R.drawable.icon_gou);
                break;
            case 21:// 测量中
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.rate_detecting));
                break;
            case 28:
                builder.setMessageVisible(false);
                builder.setImageRes(R.drawable.icon_gou);
                break;
        }

        dialog.show();
    }

    /**
     * Only logs where today's weather log would be, logs/weather/<yyyy-MM-dd>_weather.txt under
     * the app's external files directory, and whether that file exists; nothing is sent, and
     * nothing is logged without a network.
     */
    private void upLoadWeatherLog() {
        if (!NetworkUtils.getInstance().isNetworkAvailable()) {
            return;
        }
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US);
        // getExternalFilesDir can return null, which this concatenation turns into the text
        // "null".
        String filePath = getExternalFilesDir("logs/weather") + "";
        String fileName = sdf2.format(new Date()) + "_weather" + ".txt";
        MyApplication.LogE("uploadFile filePath=" + filePath + ",fileName=" + fileName + ",isFile=" + isFileExists(filePath + "/" + fileName));
    }

    private boolean isFileExists(String filePath) {
        File file = new File(filePath);
        return file.isFile() && file.exists();
    }

    /**
     * activity是否在运行状态
     */
    private boolean getRunningActivityName() {
        // True while the activity is not finishing; used to gate the switch prompt.
        return !WeatherActivity.this.isFinishing();
    }
}
