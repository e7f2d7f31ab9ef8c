/*
 * Drives the home screen of a watch companion app: two tab-linked pagers show a day page and a
 * detail page for each health metric, above the cached weather and the watch's connection state.
 * onCreateView finds the views and creates one day and one detail page per metric. It fills four
 * index-aligned lists from a saved tab order or from the connected watch's capabilities, then
 * builds or refreshes the pagers. EventBus messages drive connection, sync and call handling. At
 * the end of a sync it pushes hour format and language to the watch, starts a one-shot location
 * fix for weather and asks a server for newer firmware. Timer threads hand UI work to mHandler,
 * while GlobalVariable.SYNC_CLICK_ENABLE blocks tab and page changes during a sync.
 */
package com.ixmelix.FlagFitPro.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.LanguageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.crashlytics.buildtools.reloc.com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.activity.UpgradeActivity;
import com.ixmelix.FlagFitPro.activity.WeatherActivity;
import com.ixmelix.FlagFitPro.adapter.HomeViewPager2Adapter;
import com.ixmelix.FlagFitPro.base.BaseFragment;
import com.ixmelix.FlagFitPro.base.RequestFirmwareBean;
import com.ixmelix.FlagFitPro.bean.FirmwareBean;
import com.ixmelix.FlagFitPro.bean.MessageEvent;
import com.ixmelix.FlagFitPro.bean.WeatherSaveInfo;
import com.ixmelix.FlagFitPro.dialog.ConFirmDialog;
import com.ixmelix.FlagFitPro.dialog.NoTitleDoubleDialog;
import com.ixmelix.FlagFitPro.http.ApiManager;
import com.ixmelix.FlagFitPro.http.AppError;
import com.ixmelix.FlagFitPro.http.CBImpl;
import com.ixmelix.FlagFitPro.http.ConfigureServiceUtils;
import com.ixmelix.FlagFitPro.http.Service;
import com.ixmelix.FlagFitPro.listener.BaseListener;
import com.ixmelix.FlagFitPro.utils.AllDatasyncMangagement;
import com.ixmelix.FlagFitPro.utils.CityIdUtil;
import com.ixmelix.FlagFitPro.utils.GPSUtils;
import com.ixmelix.FlagFitPro.utils.GlobalVariable;
import com.ixmelix.FlagFitPro.utils.LanguageUtil;
import com.ixmelix.FlagFitPro.utils.MySPUtil;
import com.ixmelix.FlagFitPro.utils.NetworkUtils;
import com.ixmelix.FlagFitPro.utils.PermissoinUploadUtil;
import com.ixmelix.FlagFitPro.utils.PhoneUtil;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.utils.StringUtil;
import com.ixmelix.FlagFitPro.utils.TempratureUtils;
import com.ixmelix.FlagFitPro.utils.UIUtils;
import com.ixmelix.FlagFitPro.utils.UtePermissionsUtils;
import com.ixmelix.FlagFitPro.utils.WeatherUtil;
import com.yc.utesdk.bean.UnitHourFormatInfo;
import com.yc.utesdk.ble.open.DeviceMode;
import com.yc.utesdk.utils.open.SPUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the click listener used by the weather entry and the AMap listener that receives each
 * one-shot location fix started by getCityNameforWeather.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, AMapLocationListener {

    private String TAG = "HomeFragment";
    private com.google.android.material.tabs.TabLayout tablayout;


    /**
     * dayViewPager1 shows the day pages and dayViewPager2 the detail pages; tab selection keeps
     * both on the same index.
     */
    private ViewPager2 dayViewPager1, dayViewPager2;

    private AppCompatImageView av_watches;
    private ImageView iv_share;
    private TextView nodata_text;

    private SwipeRefreshLayout swipeRefreshLayout;


    private LinearLayout iv_weather_layout;

    private com.ruffian.library.widget.RRelativeLayout ble_break_layout;


    private android.widget.TextView weather_number, weather_unit;

    private android.view.View view;
    //小循环同步

    private com.ruffian.library.widget.RRelativeLayout ble_hint_layout;
    private android.widget.ImageView berak_iv;
    private android.widget.TextView ble_hint_tv;



    private com.ixmelix.FlagFitPro.view.DoubleLinkLinearLayout link_dayviewpager, link_detailviewpager;


    /**
     * Day pages, detail pages, titles and homeTypes are kept index-aligned: position i in every
     * list belongs to the same metric, and tab i is labelled from homeTabs[i].
     */
    private final List<Fragment> dayFragments = new ArrayList<>();
    private final List<Fragment> detailFragmnts = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    /**
     * Saved to MySPUtil as JSON only when the list is built from a connected watch's capabilities;
     * a saved non-empty list is replayed in its order by jiaZHome.
     */
    private List<Integer> homeTypes = new ArrayList<>();//首页排序类型 0 步数 1 睡眠，2 心率，3 血压，4 体温，5 血氧


    private StepDayFragment stepDayFragment;
    private StepDetailFragment stepDetailFragment;
    private SleepDayFragment sleepDayFragment;
    private SleepDetailFragment sleepDetailFragment;
    private RateDayFragment rateDayFragment;
    private RateDetailFragment rateDetailFragment;
    private PressureDayFragment pressureDayFragment;
    private PressureDetailFragment pressureDetailFragment;
    private TempDayFragment tempDayFragment;
    private TempDetailFragment tempDetailFragment;
    private OxygenDayFragment oxygenDayFragment;
    private OxygenDetailFragment oxygenDetailFragment;

    /**
     * Array copy of titles, rebuilt by jiaZHome before showTabs; the tab configuration strategy
     * reads it for each tab's text.
     */
    public String[] homeTabs;


    /**
     * Firmware-update prompt, created by the first showUpdate call and reused by every later one.
     */
    private com.ixmelix.FlagFitPro.dialog.ConFirmDialog conFirmDialog;


    private int isqie = 1;


    /**
     * Set when the weather entry was tapped without location permission, so a later full grant
     * opens the weather screen once and then clears the flag.
     */
    private boolean RequestLocationPermissionsForWeather = false;


    /**
     * Watch language type from the language query; it keeps 999 until a query succeeds.
     */
    private int langSysType = 999;

    /**
     * Message code that makes mHandler run deviceLanguage once the watch's language query has
     * answered.
     */
    private final int LANGHODER = 199;




    HomeViewPager2Adapter homeAdapter1,homeAdapter2;

    int currentOffset;
    int maxOffset;




    private RecyclerView recyclerView;


    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The call order matters: findView creates the twelve page fragments that initData puts
        // into the lists, so running initData first would fill the pagers with nulls, and
        // initEvent needs the views findView binds.
        view = inflater.inflate(R.layout.activity_home, container, false);
        // The check keeps a re-created view from registering the same subscriber twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        findView();
        initData();
        initEvent();
        openPermission();

        return view;
    }

    private void weatherData() {
        // The capability result is only logged; the stored weather is drawn whether or not the
        // watch reports support for it.
        boolean isHasFunction_1 = DeviceMode.isHasFunction_1(8192);
        if (!isHasFunction_1) {
            MyApplication.LogE("天气是否支持-- " + isHasFunction_1);
        }
        // Weather comes from the JSON cached under "weather_data"; without a parsed entry that has
        // a date and weather text, the icon and temperature keep what they already show.
        String weatherDatajson = PrefUtils.getString(getContext(), "weather_data", "");
        WeatherSaveInfo info = new Gson().fromJson(weatherDatajson, WeatherSaveInfo.class);
        MyApplication.LogE("updateWeatherUI info =" + info + "," + new Gson().toJson(info));
        if (info == null) {
            return;
        }

        if (info.getTodayDate() == null || info.getTodayWeatherTxt() == null) {
            MyApplication.LogE("第一次进入天气界面，没获取到天气信息就点击C/F切换");
            return;
        }


        String sunrise = info.getTodaySunrise();//日出时间
        String sunsetTime = info.getTodaySunset();//日落时间
        int sunriseTime = TempratureUtils.getInstance().timeStringToMinite(sunrise);
        int sunsetTimeTime = TempratureUtils.getInstance().timeStringToMinite(sunsetTime);
        int currentMinite = TempratureUtils.getInstance().getPhoneCurrentMinute();      //当前时间


        boolean isWeatherNight = false;
        // Night means before sunrise or after sunset, counted in minutes of the day: with sunrise
        // at 360 and sunset at 1080, minute 1200 gives true and minute 720 false, and the flag
        // picks the night variant of the icon.
        isWeatherNight = currentMinite < sunriseTime || currentMinite > sunsetTimeTime;

        int weatherSDKIconID = WeatherUtil.getInstance(getContext()).getWeatherSDKIconID(info.getNowWeatherCode(), isWeatherNight);

        iv_share.setImageResource(weatherSDKIconID);

        int todayTmpNow;

        todayTmpNow = info.getTodayTmpCurrent();

        // The cached temperature is Celsius; the preference, true by default, shows it as is, and
        // false converts it with celsiusToFahrenheit first.
        if (PrefUtils.getBoolean(getContext(), "temper_Metric_system", true)) {
            weather_number.setText(todayTmpNow + "");
            weather_unit.setText("℃");
        } else {
            int toFahrenheit = TempratureUtils.getInstance().celsiusToFahrenheit(todayTmpNow);
            weather_number.setText(toFahrenheit + "");
            weather_unit.setText("℉");
        }

    }


    private void openPermission() {
        // With Bluetooth off the user gets the prompt and the disconnected banner is refreshed;
        // with Bluetooth on nothing further happens here.
        if (!MyApplication.getBleClient().isBluetoothEnable()) {
            showBlueDialog();
            isConnect();
            return;
        }



    }


    /**
     * Shows the "watch disconnected" banner (and drops the sync hint) while the watch is not
     * connected. The full sync after a (re)connect with ISSYSCLIC set is started by
     * BluetoothLeService (Delay_SYNCHRONG), so it is not started again here. A sticky "connect"
     * can arrive at EventBus.register, before findView: the views are then not there yet.
     */
    private void isConnect() {
        if (ble_break_layout == null) return;
        boolean connected = MyApplication.getBleClient().isConnected();
        ble_break_layout.setVisibility(connected ? View.GONE : View.VISIBLE);
        if (!connected) ble_hint_layout.setVisibility(View.GONE);
    }

    public void showBlueDialog() {
        // Both buttons only dismiss the dialog, and either press turns
        // GlobalVariable.SYNC_CLICK_ENABLE back on so the tabs and pages respond again.
        com.ixmelix.FlagFitPro.dialog.ConFirmDialog mDialog = new com.ixmelix.FlagFitPro.dialog.ConFirmDialog(getContext(), new com.ixmelix.FlagFitPro.listener.BaseListener() {
            @Override
            public void onSuccess(Dialog dialog, String message) {
                super.onSuccess(dialog, message);
                switch (message) {
                    case "1":
                        dialog.dismiss();
                        break;
                    case "2":
                        dialog.dismiss();
                        break;
                }
                GlobalVariable.SYNC_CLICK_ENABLE = true;
            }
        });

        mDialog.setTilestr(StringUtil.getInstance().getStringResources(R.string.blue_statu));
        mDialog.setTile(StringUtil.getInstance().getStringResources(R.string.blue_ebabked));
        mDialog.setGoncancel(true);
        mDialog.setCanceledOnTouchOutside(false);
        // Neither back nor an outside touch closes it, so a button press is the user's way out,
        // and that press runs the flag reset.
        mDialog.setCancelable(false);
        mDialog.getWindow().setGravity(Gravity.CENTER);
        mDialog.show();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Redraws the weather on every return to the screen, which picks up weather cached while
        // it was hidden.
        weatherData();

    }

    private void initView() {


        TabLayoutMediator.TabConfigurationStrategy strategy = new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(com.google.android.material.tabs.TabLayout.Tab tab, int position) {
                // The bounds check leaves a tab without a matching title blank instead of
                // throwing.
                if (position < homeTabs.length) {
                    tab.setText(homeTabs[position]);
                }
            }
        };


        TabLayout.OnTabSelectedListener selectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // While a sync runs the flag is false: the toast is shown and this listener leaves
                // both pagers where they are.
                if (!GlobalVariable.SYNC_CLICK_ENABLE) {
                    ToastUtils.showShort(getString(R.string.synchro_data));
                    return;
                }

                // Moving both pagers without animation keeps the day and detail pages on the same
                // metric.
                dayViewPager1.setCurrentItem(tab.getPosition(),false);
                dayViewPager2.setCurrentItem(tab.getPosition(),false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };


        // Each pager gets its own adapter over its own list; both use the child fragment manager,
        // so the pages are children of this fragment.
        homeAdapter1 = new HomeViewPager2Adapter(getChildFragmentManager(), getLifecycle(), dayFragments);
        homeAdapter2 = new HomeViewPager2Adapter(getChildFragmentManager(), getLifecycle(), detailFragmnts);
        dayViewPager1.setAdapter(homeAdapter1);
        dayViewPager2.setAdapter(homeAdapter2);


        // Two mediators share one TabLayout; attaching each fills the tabs from its pager, and
        // both pagers are built from lists of equal length.
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tablayout, dayViewPager1, strategy);

        TabLayoutMediator tabLayoutMediatorO2 = new TabLayoutMediator(tablayout, dayViewPager2, strategy);

        tablayout.addOnTabSelectedListener(selectedListener);

        // Page 0 is chosen before the mediators attach, so the first tab is the selected one when
        // the tabs are filled in.
        dayViewPager1.setCurrentItem(0,false);
        dayViewPager2.setCurrentItem(0,false);

        tabLayoutMediator.attach();
        tabLayoutMediatorO2.attach();

        // Only the day pager takes swipes; the detail pager follows through tab selection, which
        // keeps both on the same index.
        dayViewPager1.setUserInputEnabled(true);
        dayViewPager2.setUserInputEnabled(false);



    }


    private void initData() {
        // All four lists are cleared together so the rebuilt lists stay index-aligned.
        dayFragments.clear();
        detailFragmnts.clear();
        titles.clear();
        homeTypes.clear();
        jiaZHome();

    }

    private void jiaZHome() {
        // The saved order is a JSON list of type numbers: "[0,2,5]" gives the step, heart rate and
        // blood oxygen tabs in that order. Numbers outside 0 to 5 are skipped, and a blank value
        // or empty list falls through to the defaults below.
        String data = MySPUtil.getInstance().getHomeData();
        MyApplication.LogE("home数据 ---  " + data);

        if (!TextUtils.isEmpty(data)) {
            List<Integer> homeList = new Gson().fromJson(data, new TypeToken<List<Integer>>() {
            }.getType());
            MyApplication.LogE("home数据 ---  " + new Gson().toJson(homeList));

            // A saved non-empty order wins over the watch's capabilities and is not saved again
            // here.
            if (homeList.size() != 0) {
                for (Integer type : homeList) {
                    if (type == 0) {
                        dayFragments.add(stepDayFragment);
                        detailFragmnts.add(stepDetailFragment);
                        titles.add(getString(R.string.step_count));
                        homeTypes.add(0);
                    } else if (type == 1) {
                        dayFragments.add(sleepDayFragment);
                        detailFragmnts.add(sleepDetailFragment);
                        titles.add(getString(R.string.sleep));
                        homeTypes.add(1);
                    } else if (type == 2) {
                        dayFragments.add(rateDayFragment);
                        detailFragmnts.add(rateDetailFragment);
                        titles.add(getString(R.string.heart_rate));
                        homeTypes.add(2);
                    } else if (type == 3) {
                        dayFragments.add(pressureDayFragment);
                        detailFragmnts.add(pressureDetailFragment);
                        titles.add(getString(R.string.blood_pressure));
                        homeTypes.add(3);

                    } else if (type == 4) {
                        dayFragments.add(tempDayFragment);
                        detailFragmnts.add(tempDetailFragment);
                        titles.add(getString(R.string.body_temfperature));
                        homeTypes.add(4);
                    } else if (type == 5) {
                        dayFragments.add(oxygenDayFragment);
                        detailFragmnts.add(oxygenDetailFragment);
                        titles.add(getString(R.string.blood_oxygen));
                        homeTypes.add(5);
                    }
                }

                // The array is created at the new size on each build, so tabs removed since the
                // last build leave no stale titles.
                homeTabs = new String[titles.size()];
                // 将 titles 中的值赋给 array
                for (int i = 0; i < titles.size(); i++) {
                    homeTabs[i] = titles.get(i);
                }
                showTabs();
                return;


            }
        }

        //默认显示 步数 睡眠
        dayFragments.add(stepDayFragment);
        // In the default list steps and sleep take positions 0 and 1, whether or not a watch is
        // connected.
        dayFragments.add(sleepDayFragment);
        detailFragmnts.add(stepDetailFragment);
        detailFragmnts.add(sleepDetailFragment);
        titles.add(getString(R.string.step_count));
        titles.add(getString(R.string.sleep));
        homeTypes.add(0);
        homeTypes.add(1);

        //连接时心率(检测)、血压、体温、血氧
        if (MyApplication.getBleClient().isConnected()) {
            //心率
            boolean isHasFunction_1 = DeviceMode.isHasFunction_1(524288);
            // Each further metric is added only when the connected watch reports the matching
            // capability value, in the fixed order heart rate, blood pressure, temperature,
            // oxygen.
            if (isHasFunction_1) {
                dayFragments.add(rateDayFragment);
                detailFragmnts.add(rateDetailFragment);
                titles.add(getString(R.string.heart_rate));
                homeTypes.add(2);
            }

            //血压
            isHasFunction_1 = DeviceMode.isHasFunction_1(1048576);
            if (isHasFunction_1) {
                MyApplication.LogE("home数据 ---  " + isHasFunction_1);
                dayFragments.add(pressureDayFragment);
                detailFragmnts.add(pressureDetailFragment);
                titles.add(getString(R.string.blood_pressure));
                homeTypes.add(3);
            }

            //体温
            isHasFunction_1 = DeviceMode.isHasFunction_5(8);
            if (isHasFunction_1) {
                dayFragments.add(tempDayFragment);
                detailFragmnts.add(tempDetailFragment);
                titles.add(getString(R.string.body_temfperature));
                homeTypes.add(4);
            }

            //血氧
            isHasFunction_1 = DeviceMode.isHasFunction_5(64);
            if (isHasFunction_1) {
                dayFragments.add(oxygenDayFragment);
                detailFragmnts.add(oxygenDetailFragment);
                titles.add(getString(R.string.blood_oxygen));
                homeTypes.add(5);
            }
            // the connected watch's tabs are the order that the full sync and the details tab read
            MySPUtil.getInstance().setHomeData(new Gson().toJson(homeTypes));
        }


        // Without a connected watch only steps and sleep are listed and no order is saved, so a
        // later "connect" event can rebuild the list from the watch's capabilities.
        homeTabs = new String[titles.size()];
        // 将 titles 中的值赋给 array
        for (int i = 0; i < titles.size(); i++) {
            homeTabs[i] = titles.get(i);
        }
        MyApplication.LogE("home 初始化 - 数据 ---  " + new Gson().toJson(homeTabs));


        showTabs();


    }

    /**
     * Builds the pagers once; later (a watch connected after Home was built) the adapters show the
     * new lists.
     */
    private void showTabs() {
        // The day pager's adapter is null only before initView has run for this view, so it marks
        // the first build.
        if (dayViewPager1.getAdapter() == null) {
            initView();
            return;
        }
        homeAdapter1.notifyDataSetChanged();
        homeAdapter2.notifyDataSetChanged();
    }

    private void findView() {


        tablayout = (com.google.android.material.tabs.TabLayout) view.findViewById(R.id.tablayout);

        dayViewPager1 = view.findViewById(R.id.dayViewPager2);
        dayViewPager2 = view.findViewById(R.id.detailViewPager2);



        av_watches = (androidx.appcompat.widget.AppCompatImageView) view.findViewById(R.id.av_watches);
        // iv_share holds the weather icon that weatherData sets.
        iv_share = (android.widget.ImageView) view.findViewById(R.id.iv_weather);

        nodata_text = (android.widget.TextView) view.findViewById(R.id.nodata_text);

        iv_weather_layout = view.findViewById(R.id.iv_weather_layout);

        weather_number = (android.widget.TextView) view.findViewById(R.id.weather_number);
        weather_unit = (android.widget.TextView) view.findViewById(R.id.weather_unit);

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);

        ble_break_layout = (com.ruffian.library.widget.RRelativeLayout) view.findViewById(R.id.ble_break_layout);


        // 小循环同步
        ble_hint_layout = (com.ruffian.library.widget.RRelativeLayout) view.findViewById(R.id.ble_hint_layout);
        berak_iv = (android.widget.ImageView) view.findViewById(R.id.berak_iv);
        ble_hint_tv = (android.widget.TextView) view.findViewById(R.id.ble_hint_tv);

        link_dayviewpager = (com.ixmelix.FlagFitPro.view.DoubleLinkLinearLayout) view.findViewById(R.id.link_dayviewpager);
        link_detailviewpager = (com.ixmelix.FlagFitPro.view.DoubleLinkLinearLayout) view.findViewById(R.id.link_detailviewpager);



        // One instance per page is created here, and every rebuild of the lists reuses these same
        // twelve objects.
        stepDayFragment = new StepDayFragment();
        stepDetailFragment = new StepDetailFragment();
        sleepDayFragment = new SleepDayFragment();
        sleepDetailFragment = new SleepDetailFragment();
        rateDayFragment = new RateDayFragment();
        rateDetailFragment = new RateDetailFragment();
        pressureDayFragment = new PressureDayFragment();
        pressureDetailFragment = new PressureDetailFragment();
        tempDayFragment = new TempDayFragment();
        tempDetailFragment = new TempDetailFragment();
        oxygenDayFragment = new OxygenDayFragment();
        oxygenDetailFragment = new OxygenDetailFragment();

    }

    private void initEvent() {
        iv_weather_layout.setOnClickListener(this);


        // Each linked layout is given the other as its partner, in both directions.
        link_dayviewpager.setOtherLinearLayout(link_detailviewpager);//需要联动同步的控件
        link_detailviewpager.setOtherLinearLayout(link_dayviewpager);


        // While a sync runs, each callback shows the toast and stops the refresh spinner instead
        // of passing the event on.
        dayViewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (!GlobalVariable.SYNC_CLICK_ENABLE) {
                    ToastUtils.showShort(getString(R.string.synchro_data));
                    swipeRefreshLayout.setRefreshing(false);
                    return;
                }


                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                if (!GlobalVariable.SYNC_CLICK_ENABLE) {
                    ToastUtils.showShort(getString(R.string.synchro_data));
                    swipeRefreshLayout.setRefreshing(false);
                    return;
                }
                super.onPageSelected(position);
                System.out.println("onPageSelected psotion : --> " + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (!GlobalVariable.SYNC_CLICK_ENABLE) {
                    ToastUtils.showShort(getString(R.string.synchro_data));
                    swipeRefreshLayout.setRefreshing(false);
                    return;
                }

                super.onPageScrollStateChanged(state);
            }
        });


        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull starts a full data sync only with a connected watch; the spinner is
                // cleared right away, not when the sync ends.
                if (MyApplication.getBleClient().isConnected()) {
                    AllDatasyncMangagement.getInstance().dataALL();
                }

                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register in onCreateView; releasing the location client
        // stops any fix still pending.
        EventBus.getDefault().unregister(this);
        releaseLocationClient();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_weather_layout) {

            // With foreground location granted the weather screen opens directly; otherwise the
            // flag records that it should open after a grant from the dialog.
            if (UtePermissionsUtils.getInstance().checkPermissionLocationForeground(getActivity())) {
                getContext().startActivity(new Intent(getContext(), WeatherActivity.class));

            } else {
                RequestLocationPermissionsForWeather = true;
                showNormalDialog(StringUtil.getInstance().getStringResources(R.string.permission_location_for_weather), 56);
            }

        }
    }


    private void showNormalDialog(String message, int type) {
        NoTitleDoubleDialog.Builder normalDialog = new NoTitleDoubleDialog.Builder(getContext());


        normalDialog.setPositiveButton(StringUtil.getInstance().getStringResources(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Type 56 is the request raised from the weather entry: confirming asks for
                // foreground location and, on a full grant, starts a location fix for weather.
                if (type == 56) {
                    if (getActivity() != null) {
                        String[] permission = UtePermissionsUtils.getInstance().locationPermissionsForeground();//位置权限（前台）
                        PermissoinUploadUtil.getInstance().requestPermission("2", getActivity(), permission, new PermissoinUploadUtil.PermissionCallback() {
                            @Override
                            public void OnPermissionCallback(boolean allGranted) {
                                if (allGranted) {
                                    getCityNameforWeather();
                                    // The flag limits the screen opening to a request started by
                                    // tapping weather, and clearing it keeps a later grant from
                                    // opening it again.
                                    if (RequestLocationPermissionsForWeather) {
                                        RequestLocationPermissionsForWeather = false;
                                        startActivity(new Intent(getContext(), WeatherActivity.class));
                                    }
                                }
                            }
                        });
                    }
                }
                // The dialog closes as soon as the request starts; the result arrives later
                // through the callback.
                dialog.dismiss();
            }
        });
        normalDialog.setNegativeButton(StringUtil.getInstance().getStringResources(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });

        // 显示
        normalDialog.create().show();
        normalDialog.setMessage(message);

    }


    /**
     * Runs on the main thread, so the view changes below need no handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reUserUi(MessageEvent event) {
        if (event.getMessage().equals("connect")) {
            MyApplication.LogE("首页是否进入 ---  ");
            isConnect();
            // A watch that connected after Home was built (bind, reconnect): its tabs are shown and
            // saved before the full sync reads them.
            if (homeAdapter1 != null && MyApplication.getBleClient().isConnected()
                    && TextUtils.isEmpty(MySPUtil.getInstance().getHomeData())) {
                initData();
            }
        } else if (event.getMessage().equals("sport_refresh")) {
            MyApplication.LogE("进入首页刷新的运动");
            UIUtils.upDataSport(getContext(), view, nodata_text);
            // Posted sticky, so a subscriber that registers later still receives the "Step" event.
            EventBus.getDefault().postSticky(new MessageEvent("Step"));

        } else if (event.getMessage().equals("press_end_call_button")) {
            endCallShow();
        } else if (event.getMessage().equals("SYNC_CLICK_ENABLE")) {
            // A true getIsSysData takes the small-loop path: only the rotating hint is shown, and
            // a one-shot timer posts message 145 after 15 seconds so mHandler hides it.
            if (MySPUtil.getInstance().getIsSysData()) {
                //小循环同步
                ble_break_layout.setVisibility(View.GONE);
                ble_hint_layout.setVisibility(View.VISIBLE);
                Animation rotateAnimation2 = AnimationUtils.loadAnimation(getContext(), R.drawable.rotate_anim);
                berak_iv.setAnimation(rotateAnimation2);
                // Each Timer owns a thread; cancelling it from inside its own task ends that
                // thread after the single run.
                Timer hintTimer = new Timer();
                hintTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        mHandler.sendEmptyMessage(145);
                        hintTimer.cancel();
                    }
                }, 15000);
            } else {
                // The finished-sync path: the face configuration is read first, location and the
                // firmware check wait 2 seconds, and taps and swipes are re-enabled only after 3
                // seconds.
                MyApplication.getBleConnection().readDeviceWatchFaceConfiguration();
                Timer checkTimer = new Timer();
                checkTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        getCityNameforWeather();
                        // The firmware query's answer reaches the UI through mHandler's OTA_RENEW
                        // message.
                        FirmRenewDialog();
                        checkTimer.cancel();
                    }
                }, 2 * 1000);
                ble_break_layout.setVisibility(View.GONE);
                ble_hint_layout.setVisibility(View.GONE);


                // Sends the phone's hour format and, where the watch supports it, starts the
                // language query whose answer leads to deviceLanguage.
                deivceSysDate();
                UIUtils.showRecyclerViewSports(getContext(), view, nodata_text);
                ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.sync_finish));

                Timer enableTimer = new Timer();
                enableTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Set from the timer thread; until then the tab and page handlers keep
                        // refusing input.
                        GlobalVariable.SYNC_CLICK_ENABLE = true;
                        MyApplication.ISSYSCLIC = false;
                        enableTimer.cancel();
                    }
                }, 3 * 1000);

            }

        }
    }

    private void deivceSysDate() {
        UnitHourFormatInfo hourFormatInfo = new UnitHourFormatInfo();
        //0 12小时制
        //1 24小时制
        if (android.text.format.DateFormat.is24HourFormat(getContext())) {
            //系统为24小时制
            hourFormatInfo.setDeviceHourFormat(1);
            // The choice is also stored under "twenty_four_hours" for later reads.
            PrefUtils.putBoolean(getContext(), "twenty_four_hours", true);
        } else {
            hourFormatInfo.setDeviceHourFormat(0);
            PrefUtils.putBoolean(getContext(), "twenty_four_hours", false);
        }
        // The format is sent at every finished sync, so a change in the phone's setting reaches
        // the watch at the next sync.
        MyApplication.getBleClient().getUteBleConnection().setDeviceUnitHourFormat(hourFormatInfo);
        // The language query goes out only when the watch reports this capability; its answer
        // comes through the listener set on the service below.
        if (DeviceMode.isHasFunction_4(1048576)) {
            MyApplication.getBleClient().getUteBleConnection().queryDeviceCurrentLanguage();
            //设置监听
            com.ixmelix.FlagFitPro.service.BluetoothLeService service = com.ixmelix.FlagFitPro.service.ServiceUtils.getInstance(MyApplication.getcontext()).getService();
            // With no service available the query is still sent, but this fragment sets no
            // listener for its answer.
            if (service != null) {
                service.setMySimpleCallbackListener(new com.ixmelix.FlagFitPro.listener.MySimpleCallbackListener() {
                    @Override
                    public void onQueryCurrentLanguage(boolean isSuccess, int type) {
                        if (isSuccess) {
                            langSysType = type;
                        }
                        // Posted on success and failure alike, so deviceLanguage runs after every
                        // answer; a failure only leaves langSysType unchanged.
                        mHandler.sendEmptyMessage(LANGHODER);

                    }

                    @Override
                    public void onDeviceLanguageStatus(boolean isSuccess, int status) {

                    }


                });
            }

        }
    }


    /**
     * Message codes for mHandler; each differs from the other codes it handles, which are 0, 5,
     * 145 and LANGHODER.
     */
    private final int WHETHER_TO_SWITCH_MSG = 3;

    private final int OTA_RENEW = 8;

    private void FirmRenewDialog() {
        MyApplication.getBleConnection().queryFirmwareVersion(new com.yc.utesdk.listener.DeviceFirmwareVersionListener() {
            @Override
            public void queryFirmwareVersionSuccess(String s) {
                MyApplication.LogE("获取设备的固件版本号----" + s);
                // The version is stored both in app preferences and in the SDK's SPUtil; updataGUi
                // reads the SDK copy once OTA_RENEW is handled.
                PrefUtils.putString(getContext(), "firmwareversion", s);
                SPUtil.getInstance().setDeviceFirmwareVersion(s);
                mHandler.sendEmptyMessage(OTA_RENEW);
            }

            // A failed query posts nothing, so no server check runs for this sync.
            @Override
            public void queryFirmwareVersionFail() {
            }
        });
    }

    /**
     * Created during field initialization with that thread's looper, so work posted from timer
     * threads and SDK callbacks runs on the thread that created the fragment.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LANGHODER:
                    deviceLanguage();
                    break;

                case 145://小圈停止同步
                    ble_hint_layout.setVisibility(View.GONE);
                    break;
                // Messages 0 and 5 both redraw the cached weather; this handler is passed to
                // CityIdUtil before each weather request.
                case 0:
                    weatherData();
                    break;
                case 5:
                    weatherData();
                    break;
                case OTA_RENEW://查询固件更新
                    updataGUi();
                    break;
                case WHETHER_TO_SWITCH_MSG://  天气定位之后改变
                    // Reads back the place fields that onLocationChanged packs when a fix differs
                    // from the last weather place; "arg1" is 0 for China and 1 otherwise.
                    Bundle bun = msg.getData();
                    int isCountry = bun.getInt("arg1");
                    final String city = bun.getString("city");
                    final String district = bun.getString("district");
                    final String countryCode = bun.getString("countryCode");
                    final double longitude = bun.getDouble("longitude");
                    final double latitude = bun.getDouble("latitude");
                    break;

            }
        }

        ;
    };


    //=============================================起始定位=================================================================

    private com.amap.api.location.AMapLocationClient mlocationClient = null;
    /**
     * Options of the current client, replaced on each getCityNameforWeather call.
     */
    public com.amap.api.location.AMapLocationClientOption mLocationOption = null;
    private boolean isFirstLocationChanged = true;
    private boolean isFirstLocationChangedIN = true;



    //获取天气

    private void getCityNameforWeather() {
        // Without a network no fix is requested and the weather stays as cached.
        if (!NetworkUtils.getInstance().isNetworkAvailable()) {
            MyApplication.LogE(" 配置定位信息 没有网络");
            return;
        }
        MyApplication.LogE("weather配置定位信息");
        try {
            //初始化定位
            releaseLocationClient();
            // Any previous client has just been stopped and destroyed, so at most one client is
            // alive and reporting to this fragment.
            mlocationClient = new com.amap.api.location.AMapLocationClient(getContext());
            //初始化定位参数
            mLocationOption = new com.amap.api.location.AMapLocationClientOption();
            //设置定位回调监听
            mlocationClient.setLocationListener(this);
            //设置定位模式为高精度模式
            mLocationOption.setLocationMode(com.amap.api.location.AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

            // The geo language follows the default locale: a locale string containing "zh", such
            // as zh_CN or zh_TW, gets Chinese place names, and any other gets English.
            if (Locale.getDefault().toString().contains("zh")) {
                mLocationOption.setGeoLanguage(com.amap.api.location.AMapLocationClientOption.GeoLanguage.ZH);
            } else {
                mLocationOption.setGeoLanguage(com.amap.api.location.AMapLocationClientOption.GeoLanguage.EN);
            }

            // One fix per call: the client reports once through onLocationChanged.
            mLocationOption.setOnceLocation(true);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            //启动定位
            MyApplication.LogE("启动定位");
            isFirstLocationChanged = true;
            isFirstLocationChangedIN = true;
            mlocationClient.startLocation();

        } catch (Exception e) {
            // A failure while creating or starting the client is printed and leaves the weather
            // unchanged.
            e.printStackTrace();
        }
    }

    /**
     * Calling it with no client does nothing, which lets getCityNameforWeather and onDestroy call
     * it unconditionally.
     */
    private void releaseLocationClient() {
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
    }

    @Override
    public void onLocationChanged(com.amap.api.location.AMapLocation location) {
        if (location != null) {
            // Error code 0 is a successful fix; any other code is logged with its info and nothing
            // else happens.
            if (location.getErrorCode() == 0) {
                MyApplication.LogE("定位成功 onLocationChanged");
                String city = location.getCity();
                String country = location.getCountry();
                String district = location.getDistrict();
                double longitude = location.getLongitude();
                double latitude = location.getLatitude();

                MyApplication.LogE("AMap country1 =" + country + ",city = " + city + ",district =" + district);

                // Without a city or a district no place can be named, so no weather is requested;
                // it also means the comparison below has a non-empty city whenever the district is
                // empty.
                if (
                        TextUtils.isEmpty(city) &&
                                TextUtils.isEmpty(district)
                ) {
                    MyApplication.LogE("高德地图定位，城市和区都为空，切换到Google地图定位");
                    return;
                }

                boolean isChina = false;
                String countryCode = null;
                // With a country name, China is detected from the localized string or three
                // spellings; countryCode stays null unless China sets it to "CN" below, so
                // "France" gives false and null.
                if (!TextUtils.isEmpty(country)) {
                    isChina = country.contains(StringUtil.getInstance().getStringResources(R.string.china)) || country.equals("china") || country.equals("China") || country.equals("CHINA");
                } else {
                    // With no country name the place is reverse-geocoded for its ISO code; a
                    // failed lookup or an empty code is treated as China.
                    Address address = null;
                    try {
                        address = GPSUtils.getInstance().getAddress(getContext(), location, Locale.getDefault());
                    } catch (Exception e) {
                        MyApplication.LogE("AMapLocation onLocationChanged Exception =" + e);
                    }
                    if (address != null) {
                        countryCode = address.getCountryCode();
                    }


                    if (!TextUtils.isEmpty(countryCode)) {
                        isChina = countryCode.equals("CN");
                    } else {
                        isChina = true;
                    }
                }
                //高德地图国家字段为空默认中国
                if (TextUtils.isEmpty(countryCode)) {
                    // Only a China result gets a filled-in code; a non-China fix that had a
                    // country name keeps a null countryCode.
                    if (isChina) {
                        countryCode = "CN";
                    }
                }

                // An empty last place means none was stored yet, so weather is requested at once
                // without comparing.
                String last_district = PrefUtils.getString(getContext(), "weather_last_city_sp", "");

                if (TextUtils.isEmpty(last_district)) {
                    // CityIdUtil gets this handler before the request, and the China flag is
                    // stored alongside it.
                    CityIdUtil.getInstance().setmHandler(mHandler);
                    CityIdUtil.getInstance().testWeather(city, district, isChina, countryCode, longitude, latitude);
                    PrefUtils.putBoolean(getContext(), "weather_last_country_sp", isChina);//是否中国
                    return;
                }


                //广州-从化   上个地方广州，下个地方-从化
                boolean isCountry = TextUtils.isEmpty(district)
                        ? !last_district.contains(city) && !city.contains(last_district)
                        : !last_district.contains(district) && !district.contains(last_district);


                // isCountry is true when the places differ. The district is compared when present,
                // otherwise the city, and two names match when either contains the other, so last
                // "Haidian" and new "Haidian District" count as the same place.
                if (isCountry) {
                    //定位地点与上次不同

                    Message message = new Message();
                    // A different place goes to mHandler as WHETHER_TO_SWITCH_MSG, with the fix
                    // packed in a Bundle, instead of being fetched here.
                    message.what = WHETHER_TO_SWITCH_MSG;
                    Bundle bun = new Bundle();
                    if (isChina) {
                        bun.putInt("arg1", 0);
                    } else {
                        bun.putInt("arg1", 1);
                    }
                    bun.putString("city", city);
                    bun.putString("district", district);
                    bun.putString("countryCode", countryCode);
                    bun.putDouble("longitude", longitude);
                    bun.putDouble("latitude", latitude);
                    message.setData(bun);
                    mHandler.sendMessage(message);

                } else {
                    //定位地点与上次相同
                    CityIdUtil.getInstance().setmHandler(mHandler);
                    // The same place refreshes the weather directly, as in the first-time case
                    // above.
                    CityIdUtil.getInstance().testWeather(city, district, isChina, countryCode, longitude, latitude);
                    PrefUtils.putBoolean(getContext(), "weather_last_country_sp", isChina);//是否中国
                }

            } else {
                //定位失败;
                MyApplication.LogE("1");
                MyApplication.LogE("AmapErrorlocation Error, ErrCode:"
                        + location.getErrorCode() + ", errInfo:"
                        + location.getErrorInfo());
            }
        }


    }

    //=====================================end 定位=======================================================
    //============================同步数据==================================


    private void updataGUi() {
        // A stored version of "0" means no firmware version is known yet. Otherwise the text after
        // the first "V" is kept and prefixed again, e.g. "ABC_V1.2.3" splits into "ABC_" and
        // "1.2.3" and gives "V1.2.3". Without a "V" followed by text, the version is sent empty.
        String firmwareversion;
        String socFirmwareversion="";
        String name = "";
        String deviceFirmwareVersion = SPUtil.getInstance().getDeviceFirmwareVersion();
        if (!deviceFirmwareVersion.equals("0")) {
            MyApplication.LogE("deviceFirmwareVersion == " + deviceFirmwareVersion);
            String[] split1 = deviceFirmwareVersion.split("V");
            firmwareversion = split1.length > 1 ? "V" + split1[1] : "";
            MyApplication.LogE("deviceFirmwareVersion == " + firmwareversion);
            socFirmwareversion = firmwareversion;
            // Only the part of the stored device name before the first "(" is sent, and a name
            // without "(" is sent whole; with a version of "0" the name stays empty.
            name = PrefUtils.getString(getContext(), "device_name", "").split("\\(")[0];
        } else {
            firmwareversion = "";
        }

        // The request carries the language code of the app's current configuration, such as "en".
        final String lange = getResources().getConfiguration().locale.getLanguage();//获取系统语言

        String MAC = PrefUtils.getString(getContext(), "devcice_Mac", "");

        RequestFirmwareBean requestObject = new RequestFirmwareBean();
        requestObject.setBtname(name);
        requestObject.setMac(MAC);
        requestObject.setPlatform(ConfigureServiceUtils.PLATFORM);
        requestObject.setLanguage(lange);

        RequestFirmwareBean.BtObject datas = new RequestFirmwareBean.BtObject();
        //m3、dsp 传一样的值
        if (ConfigureServiceUtils.PLATFORM.equals("0")){

        }else if(ConfigureServiceUtils.PLATFORM.equals("1")){
            // On platform "1" both version fields carry the same value; on platform "0" the datas
            // object is sent with nothing set.
            datas.setM3versionname(socFirmwareversion);
            datas.setDspversionname(firmwareversion);
        }
        requestObject.setDatas(datas);

        MyApplication.LogE("请求 RequestFirmwareBean=" + new Gson().toJson(requestObject));

        Service.getApiAPKManager("POST").getFirmwareVersion(ApiManager.getBtData(requestObject)).enqueue(new CBImpl<FirmwareBean>() {
            @Override
            protected void success(FirmwareBean response) {
                // Only a flag of 1 is acted on, and the update prompt is opened for each item
                // whose type contains "dsp".
                if (response.getFlag() == 1) {
                    for (FirmwareBean.DataBean bean : response.getDatas()) {
                        if (bean.getType().contains("dsp")) {
                            showUpdate(bean.getForceupdate());
                        }
                    }
                }
            }

            @Override
            protected void error(AppError appError) {
                // Errors get only CBImpl's default handling, so no prompt appears.
                super.error(appError);
            }
        });
    }


    private void showUpdate(String forceupdate) {
        // The dialog is built once. Its title, buttons and setGoncancel choice come from the first
        // call, where a forceupdate of "0" passes false and any other value true.
        if (conFirmDialog == null) {
            conFirmDialog = new ConFirmDialog(getActivity(), new BaseListener() {
                @Override
                public void onSuccess(Dialog dialog, String result) {
                    super.onSuccess(dialog, result);
                    switch (result) {
                        case "1":
                            // Result "1" opens the upgrade screen; "2" only closes the prompt.
                            Intent intent = new Intent(requireActivity(), UpgradeActivity.class);
                            startActivity(intent);
                            dialog.dismiss();
                            break;
                        case "2":
                            dialog.dismiss();
                            break;
                    }
                }
            });
            conFirmDialog.setTilestr(StringUtil.getInstance().getStringResources(R.string.new_version_found));
            conFirmDialog.setTile(StringUtil.getInstance().getStringResources(R.string.update_new_string));

            conFirmDialog.setNoTitle(StringUtil.getInstance().getStringResources(R.string.deny));
            conFirmDialog.setYesTitle(StringUtil.getInstance().getStringResources(R.string.are));
            if (forceupdate.equals("0")) conFirmDialog.setGoncancel(false);
            else conFirmDialog.setGoncancel(true);
            conFirmDialog.setCanceledOnTouchOutside(false);
            conFirmDialog.setCancelable(false);
            conFirmDialog.getWindow().setGravity(Gravity.CENTER);
            conFirmDialog.create();

        }
        try {
            // A prompt already on screen is not shown again, and an exception from show is printed
            // instead of thrown.
            if (!conFirmDialog.isShowing()) {
                conFirmDialog.show();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void endCallShow() {


        // Ending a call needs both phone permissions; the call is ended only when every requested
        // one is granted.
        XXPermissions.with(getContext())
                // 申请多个权限
                .permission(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ANSWER_PHONE_CALLS)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            PhoneUtil.endCall(getContext());
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // A permanent denial sends the user to the system settings page for the
                        // denied permissions; a plain denial is only logged.
                        if (never) {
                            MyApplication.LogE("onDenied：被永久拒绝授权，请手动授予权限 ");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(getActivity(), permissions);
                        } else {
                            MyApplication.LogE("onDenied: 权限获取失败" );
                        }
                    }
                });


    }

    /**
     * 设置设备语言
     */
    private void deviceLanguage() {

        //判断是否跟随系统获取当前的系统语言
        if (PrefUtils.getBoolean(getContext(), "language_system", true)) {
            //跟随系统
            // 获取系统语言对应的语言类型
            Integer language_type = LanguageUtil.getLanguageType(LanguageUtils.getSystemLanguage().getLanguage());
            // Following the system, a language that languagequalData accepts is sent after 2
            // seconds on a timer thread. Otherwise type 1 is sent at once and stored, and
            // following the system is switched off so later syncs use the stored type.
            if (LanguageUtil.languagequalData(language_type)) {
                Timer timer;
                timer = new Timer();   //启动定时器
                TimerTask timerTask;
                timerTask = new TimerTask() {

                    @Override
                    public void run() {
                        MyApplication.getBleConnection().setDeviceLanguage(language_type);
                    }
                };
                timer.schedule(timerTask, 2000);
                MyApplication.LogE("同步设备系统语言   --- " + language_type);
            } else {
                MyApplication.getBleConnection().setDeviceLanguage(1);
                PrefUtils.putInt(MyApplication.getcontext(), "language_type", 1);
                PrefUtils.putBoolean(getContext(), "language_system", false);
                MyApplication.LogE("同步设备系统语言   --- 默认中文 ");
            }
        } else {//不跟随系统
            // Without following the system, a stored type of 0 means none was chosen and nothing
            // is sent; any other type is sent again after 2 seconds and stored.
            int type = PrefUtils.getInt(MyApplication.getcontext(), "language_type", 0);
            if (type != 0) {
                Timer timer;
                timer = new Timer();   //启动定时器
                TimerTask timerTask;
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        MyApplication.getBleConnection().setDeviceLanguage(type);
                    }
                };
                timer.schedule(timerTask, 2000);
                PrefUtils.putInt(MyApplication.getcontext(), "language_type", type);
                PrefUtils.putBoolean(getContext(), "language_system", false);
            }

        }

    }


    //位置 权限
    private void showPermissionDialog() {
        // The prompt appears only when checkPermissionLOCATIONRecognition returns true; agreeing
        // requests foreground location without acting on the result, and declining only closes it.
        if (UtePermissionsUtils.getInstance().checkPermissionLOCATIONRecognition(getActivity())) {
            com.ixmelix.FlagFitPro.dialog.ConFirmDialog mDialog = new ConFirmDialog(getContext(), new BaseListener() {
                @Override
                public void onSuccess(Dialog dialog, String message) {
                    super.onSuccess(dialog, message);

                    switch (message) {
                        case "1":
                            String[] strings = UtePermissionsUtils.getInstance().locationPermissionsForeground();
                            PermissoinUploadUtil.getInstance().requestPermission("2", getActivity(), strings, new PermissoinUploadUtil.PermissionCallback() {
                                @Override
                                public void OnPermissionCallback(boolean allGranted) {

                                }
                            });
                            dialog.dismiss();


                            break;
                        case "2":

                            dialog.dismiss();
                            break;
                    }


                }
            });
            mDialog.setTilestr(StringUtil.getInstance().getStringResources(R.string.quanxian_title));
            mDialog.setTile(StringUtil.getInstance().getStringResources(R.string.location_string));
            mDialog.setNoTitle(StringUtil.getInstance().getStringResources(R.string.butongyi_string));
            mDialog.setYesTitle(StringUtil.getInstance().getStringResources(R.string.tongyi_string));

            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setCancelable(false);
            mDialog.getWindow().setGravity(Gravity.CENTER);
            mDialog.show();

        }

    }


}
