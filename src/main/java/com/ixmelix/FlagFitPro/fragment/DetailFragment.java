/*
 * Shows a detail screen where one TabLayout drives two ViewPager2 pagers, an all-day pager and a
 * detail pager, so that both show the same measurement type. The tabs come from a stored JSON list
 * of type codes. Without one, they are step and sleep plus any optional types the connected band
 * reports. Four lists (all-day pages, detail pages, titles and type codes) grow together and stay
 * aligned by tab index. onCreateView must run findView, initData and initEvent in that order,
 * because initData adds the detail fragment fields that findView creates. A button switches the
 * range between month (1) and week (0), stores it under "linear_type" and broadcasts it over
 * EventBus. A "connect" event rebuilds the tabs.
 */
package com.ixmelix.FlagFitPro.fragment;

import android.app.Dialog;
import android.icu.text.SimpleDateFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.github.gzuliyujiang.calendarpicker.CalendarPicker;
import com.github.gzuliyujiang.calendarpicker.OnRangeDatePickListener;
import com.github.gzuliyujiang.calendarpicker.core.CalendarView;
import com.github.gzuliyujiang.calendarpicker.core.ColorScheme;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.crashlytics.buildtools.reloc.com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.adapter.HomeViewPager2Adapter;
import com.ixmelix.FlagFitPro.base.BaseFragment;
import com.ixmelix.FlagFitPro.bean.MessageBean;
import com.ixmelix.FlagFitPro.bean.MessageEvent;
import com.ixmelix.FlagFitPro.bean.MessageSource;
import com.ixmelix.FlagFitPro.utils.CalendarUtil;
import com.ixmelix.FlagFitPro.utils.MySPUtil;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.utils.StringUtil;
import com.ixmelix.FlagFitPro.view.DoubleLinkLinearLayout;
import com.yc.utesdk.ble.open.DeviceMode;
import com.yc.utesdk.ble.open.UteBleClient;
import com.yc.utesdk.ble.open.UteBleConnection;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DetailFragment extends BaseFragment {
    private static final String TAG = "DetailFragment";
    private View view;

    private LineChart lineChart;
    private View inflate;
    private RateAllDetailFragment rateAllDetailFragment;
    private PressureAllDetailFragment pressureAllDetailFragment;
    private StepAllDetailFragment stepAllDetailFragment;
    private SleepAllDetailFragment sleepAllDetailFragment;
    private TempAllDetailFragment tempAllDetailFragment;
    private OxygenAllDetailFragment oxygenAllDetailFragment;

    private UteBleClient mBleClient;
    private UteBleConnection mUteBleConnection;

    private CalendarView calendar_picker_body_horizontal;
    private TabLayout detail_tablayout;

    private ViewPager2 allViewPager2; // 全天
    private ViewPager2 detailViewPager2; // 详情

    private AppCompatImageView iv_weather;  // 刷新

    private TextView tv_month;
    private TextView tv_begin_month;
    private TextView tv_finish_month;
    private TextView tv_begin_day;
    private TextView tv_finish_day;
    private DoubleLinkLinearLayout link_dayviewpager, link_detailviewpager;

    /**
     * Pages for the all-day pager are new instances on every rebuild. detailFragmnts instead
     * reuses the six detail fragments made once in findView.
     */
    private final List<Fragment> allFragments = new ArrayList<>();
    private final List<Fragment> detailFragmnts = new ArrayList<>();

    /**
     * Starts at month. Only the iv_weather click handler changes it, and listeners receive it as
     * the sticky MSG_DETAIL_DATE bundle.
     */
    private int DETAIL_DATE = 1; // 1:月 ；0:周

    /**
     * Range picked in the date picker. Both values at zero means nothing has been picked yet, and
     * pup_pu then fills in a default window.
     */
    private long startTimeInMillis;
    private long endTimeInMillis;

    /**
     * Dates of the current week, filled in initView. The week label uses only its first and last
     * entries.
     */
    private List<String> weekArr = new ArrayList<>();
    private Dialog dialog;
    /**
     * Tab titles, copied from titles at the end of each rebuild. The field is static, so every
     * instance of this fragment shares and overwrites it.
     */
    public static String[] detialTabs;
    private List<String> titles = new ArrayList<>();
    /**
     * Type code for each tab index (0 step, 1 sleep, 2 heart rate, 3 blood pressure, 4
     * temperature, 5 oxygen). refreshData reads it to pick the event name.
     */
    private List<Integer> homeTypes = new ArrayList<>();
    /**
     * Kept so that the next initView can detach the previous mediators and listener before it
     * attaches new ones.
     */
    private TabLayoutMediator allTabMediator;
    private TabLayoutMediator detailTabMediator;
    private TabLayout.OnTabSelectedListener tabSelectedListener;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_detail, container, false);
        // The guard stops a second registration if the view is created again while this instance
        // is still registered. The only unregistration is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        findView();
        initData();
        initEvent();
        return view;
    }

    /**
     * Index of the selected tab, updated in onTabSelected. It stays 0 until a tab is selected, and
     * a rebuild does not reset it.
     */
    private int position = 0;

    /**
     * 初始化TabLayout 和 ViewPager2
     */
    private void initView() {
        weekArr = CalendarUtil.getWeekDateByCalendarString(CalendarUtil.getCurCalendar());

        TabLayoutMediator.TabConfigurationStrategy tabStrategy = new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // The guard stops the mediator from indexing past detialTabs if a pager reports
                // more pages than there are titles.
                if (position < detialTabs.length)
                    tab.setText(detialTabs[position]);
            }
        };
        TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Both pagers jump to the tab without animation, so the all-day page and the
                // detail page for a type always change together.
                allViewPager2.setCurrentItem(tab.getPosition(), false);
                detailViewPager2.setCurrentItem(tab.getPosition(), false);
                position = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };

        // The old mediators and the old listener are removed first. Otherwise each rebuild would
        // stack another listener and mediator on the same TabLayout.
        if (allTabMediator != null) allTabMediator.detach();
        if (detailTabMediator != null) detailTabMediator.detach();
        if (tabSelectedListener != null) detail_tablayout.removeOnTabSelectedListener(tabSelectedListener);
        try {
            // New adapters are built over the freshly filled lists. An exception here is only
            // printed, and the method carries on to attach the mediators.
            allViewPager2.setAdapter(new HomeViewPager2Adapter(getChildFragmentManager(), getLifecycle(), allFragments));
            detailViewPager2.setAdapter(new HomeViewPager2Adapter(getChildFragmentManager(), getLifecycle(), detailFragmnts));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Two mediators share the one TabLayout and the same titles, and each binds it to one
        // pager. attach builds the tabs from that pager's item count.
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(detail_tablayout, allViewPager2, tabStrategy);
        TabLayoutMediator viewPagerDetail = new TabLayoutMediator(detail_tablayout, detailViewPager2, tabStrategy);
        allTabMediator = tabLayoutMediator;
        detailTabMediator = viewPagerDetail;
        tabSelectedListener = onTabSelectedListener;

        detail_tablayout.addOnTabSelectedListener(onTabSelectedListener);
        tabLayoutMediator.attach();
        viewPagerDetail.attach();
        allViewPager2.setUserInputEnabled(true);
        detailViewPager2.setUserInputEnabled(true);
    }

    private void pup_pu() {
        CalendarPicker picker = new CalendarPicker(getActivity()); // 多选
        Date date = new Date(System.currentTimeMillis());
        // With no earlier pick, the window runs from three days before now to three days after.
        // For example, now at noon on day 10 gives a start at noon on day 7 and an end at noon on
        // day 13, since 259200000 ms is 72 hours and 518400000 ms is 144 hours.
        if (startTimeInMillis == 0 && endTimeInMillis == 0) {
            endTimeInMillis = (startTimeInMillis = date.getTime() - 259200000L) + 518400000L;
        }
        picker.setSelectedDate(startTimeInMillis, endTimeInMillis);
        // 2、实例化选择器，然后设置你要的UI或功能
        picker.setColorScheme(new ColorScheme()
                .daySelectBackgroundColor(0xFF00CC00) // "选中"外圆颜色
                .dayStressTextColor(0xFF00AA00) // "（今天）"颜色
        );
        picker.setOnRangeDatePickListener(new OnRangeDatePickListener() {
            @Override
            public void onRangeDatePicked(Date startDate, Date endDate) {
                // The picked range is kept, so the next call opens the picker on it.
                startTimeInMillis = startDate.getTime();
                endTimeInMillis = endDate.getTime();
                Toast.makeText(getActivity(), DateFormat.getDateTimeInstance().format(startDate) + "\n"
                        + DateFormat.getDateTimeInstance().format(endDate), Toast.LENGTH_SHORT).show();
                // 获取当前日期
                Date currentDate = new Date();
                // 实例化月份格式化对象
                SimpleDateFormat sdf = new SimpleDateFormat("M");
                // 格式化当前日期为月份，并转换为整数
                int currentMonth = Integer.parseInt(sdf.format(currentDate));
                // Date.getMonth is zero-based, so 1 is added to match the 1–12 value parsed with
                // the "M" pattern.
                int startMonth = startDate.getMonth() + 1; // 起始月份
                int endMonth = endDate.getMonth() + 1; // 结束月份
                // 根据起始和结束月份设置文本
                if (startMonth == currentMonth) {
                    tv_month.setText(R.string.this_month);
                } else {
                    tv_month.setText(startMonth + getString(R.string.month) + "-" + endMonth + getString(R.string.month));
                }
                tv_begin_month.setText(startMonth + "");
                tv_begin_day.setText(startDate.getDate() + "");
                tv_finish_month.setText(endMonth + "");
                tv_finish_day.setText(endDate.getDate() + " ");
            }
        });
        // 3、显示选择器对话框
        picker.show();

    }

    private void initData() {
        // The lists are cleared first because a connect event calls this again. Without the clear,
        // the tabs would repeat.
        allFragments.clear();
        detailFragmnts.clear();
        titles.clear();
        homeTypes.clear();
        jiaZHome(); // 加载首页类型
    }

    //添加首页类型
    private void jiaZHome() {
        // The stored home data is a JSON array of type codes. An empty or null string takes the
        // default branch further down.
        String homeData = MySPUtil.getInstance().getHomeData();
        if (!TextUtils.isEmpty(homeData)) {
            List<Integer> list = new Gson().fromJson(homeData, new TypeToken<List<Integer>>() {
            }.getType());
            MyApplication.LogE("detail -- 数据 ---  " + new Gson().toJson(list));
            // An empty stored array is handled the same way as no stored data.
            if (list.size() == 0) {
                allFragments.add(new StepAllDayFragment());
                allFragments.add(new SleepAllDayFragment());
                detailFragmnts.add(stepAllDetailFragment);
                detailFragmnts.add(sleepAllDetailFragment);
                titles.add(getString(R.string.step_count));
                titles.add(getString(R.string.sleep));
                homeTypes.add(0);
                homeTypes.add(1);
                // Optional tabs are added only while the band is connected, always in the same
                // order after step and sleep. Each check asks DeviceMode for one feature flag.
                if (MyApplication.getBleClient().isConnected()) {
                    // 有心率取值
                    if (DeviceMode.isHasFunction_1(524288)) {
                        allFragments.add(new RateAllDayFragment());
                        detailFragmnts.add(rateAllDetailFragment);
                        titles.add(getString(R.string.heart_rate));
                        homeTypes.add(2);
                    }
                    // 血压测量
                    if (DeviceMode.isHasFunction_1(1048576)) {
                        allFragments.add(new PressureAllDayFragment());
                        detailFragmnts.add(pressureAllDetailFragment);
                        titles.add(getString(R.string.blood_pressure));
                        homeTypes.add(3);
                    }
                    // 体温
                    if (DeviceMode.isHasFunction_5(8)) {
                        allFragments.add(new TempAllDayFragment());
                        detailFragmnts.add(tempAllDetailFragment);
                        titles.add(getString(R.string.body_temfperature));
                        homeTypes.add(4);
                    }
                    // 血氧
                    if (DeviceMode.isHasFunction_5(64)) {
                        allFragments.add(new OxygenAllDayFragment());
                        detailFragmnts.add(oxygenAllDetailFragment);
                        titles.add(getString(R.string.blood_oxygen));
                        homeTypes.add(5);
                    }
                }

            } else {
                // Tabs follow the stored order. Codes outside 0–5 are skipped, and a repeated code
                // adds a repeated tab.
                for (Integer homeType :
                        list) {
                    if (homeType == 0) {
                        allFragments.add(new StepAllDayFragment());
                        detailFragmnts.add(stepAllDetailFragment);
                        titles.add(getString(R.string.step_count));
                        homeTypes.add(0);
                    } else if (homeType == 1) {
                        allFragments.add(new SleepAllDayFragment());
                        detailFragmnts.add(sleepAllDetailFragment);
                        titles.add(getString(R.string.sleep));
                        homeTypes.add(1);
                    } else if (homeType == 2) {
                        allFragments.add(new RateAllDayFragment());
                        detailFragmnts.add(rateAllDetailFragment);
                        titles.add(getString(R.string.heart_rate));
                        homeTypes.add(2);
                    } else if (homeType == 3) {
                        allFragments.add(new PressureAllDayFragment());
                        detailFragmnts.add(pressureAllDetailFragment);
                        titles.add(getString(R.string.blood_pressure));
                        homeTypes.add(3);
                    } else if (homeType == 4) {
                        allFragments.add(new TempAllDayFragment());
                        detailFragmnts.add(tempAllDetailFragment);
                        titles.add(getString(R.string.body_temfperature));
                        homeTypes.add(4);
                    } else if (homeType == 5) {
                        allFragments.add(new OxygenAllDayFragment());
                        detailFragmnts.add(oxygenAllDetailFragment);
                        titles.add(getString(R.string.blood_oxygen));
                        homeTypes.add(5);
                    }
                }
            }
        } else {
            allFragments.add(new StepAllDayFragment());
            allFragments.add(new SleepAllDayFragment());
            detailFragmnts.add(stepAllDetailFragment);
            detailFragmnts.add(sleepAllDetailFragment);
            titles.add(getString(R.string.step_count));
            titles.add(getString(R.string.sleep));
            homeTypes.add(0);
            homeTypes.add(1);
            if (MyApplication.getBleClient().isConnected()) {
                // 有心率取值
                if (DeviceMode.isHasFunction_1(524288)) {
                    allFragments.add(new RateAllDayFragment());
                    detailFragmnts.add(rateAllDetailFragment);
                    titles.add(getString(R.string.heart_rate));
                    homeTypes.add(2);
                }
                // 血压测量
                if (DeviceMode.isHasFunction_1(1048576)) {
                    allFragments.add(new PressureAllDayFragment());
                    detailFragmnts.add(pressureAllDetailFragment);
                    titles.add(getString(R.string.blood_pressure));
                    homeTypes.add(3);
                }
                // 体温
                if (DeviceMode.isHasFunction_5(8)) {
                    allFragments.add(new TempAllDayFragment());
                    detailFragmnts.add(tempAllDetailFragment);
                    titles.add(getString(R.string.body_temfperature));
                    homeTypes.add(4);
                }
                // 血氧
                if (DeviceMode.isHasFunction_5(64)) {
                    allFragments.add(new OxygenAllDayFragment());
                    detailFragmnts.add(oxygenAllDetailFragment);
                    titles.add(getString(R.string.blood_oxygen));
                    homeTypes.add(5);
                }
            }
        }
        // detialTabs must be filled before initView, because its mediators read their titles from
        // it when they attach.
        detialTabs = new String[titles.size()];
        for (int i = 0; i < titles.size(); i++) {
            detialTabs[i] = titles.get(i);
        }
        initView();
        // The current range is posted as a sticky event, so subscribers that register later still
        // receive it. It is also saved under linear_type for readers of that preference.
        Bundle bundle = new Bundle();
        bundle.putInt("DETAIL_DATE", DETAIL_DATE);
        EventBus.getDefault().postSticky(new MessageBean(bundle, MessageSource.MSG_DETAIL_DATE));
        // 记录时间按月份在记录
        PrefUtils.putInt(getContext(), "linear_type", DETAIL_DATE);
    }

    private void findView() {
        stepAllDetailFragment = new StepAllDetailFragment();
        sleepAllDetailFragment = new SleepAllDetailFragment();
        rateAllDetailFragment = new RateAllDetailFragment();
        pressureAllDetailFragment = new PressureAllDetailFragment();
        tempAllDetailFragment = new TempAllDetailFragment();
        oxygenAllDetailFragment = new OxygenAllDetailFragment();

        mBleClient = MyApplication.getBleClient();
        detail_tablayout = view.findViewById(R.id.detail_tablayout);

        allViewPager2 = view.findViewById(R.id.allViewPager2);
        detailViewPager2 = view.findViewById(R.id.detailViewPager2);
        iv_weather = view.findViewById(R.id.iv_weather);

        tv_month = view.findViewById(R.id.tv_month);
        tv_begin_month = view.findViewById(R.id.tv_begin_month);
        link_dayviewpager = view.findViewById(R.id.link_dayviewpager);
        link_detailviewpager = view.findViewById(R.id.link_detailviewpager);

        // Until the first toggle, the range label shows the current month's span from
        // CalendarUtil.
        String firstDayAndLastDayOfMonth = CalendarUtil.getFirstDayAndLastDayOfMonth();
        tv_begin_month.setText(firstDayAndLastDayOfMonth);
    }


    private void initEvent() {
        // Each of the two linked layouts is given the other one as its partner.
        link_dayviewpager.setOtherLinearLayout(link_detailviewpager);
        link_detailviewpager.setOtherLinearLayout(link_dayviewpager);
        iv_weather.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click flips between month (1) and week (0), updates the labels and the
                // preference, and then asks the chart on the selected tab to reload.
                switch (DETAIL_DATE) {
                    case 1:
                        DETAIL_DATE = 0;
                        tv_month.setText(getString(R.string.this_week));
                        // If weekArr holds seven dates, for example, the label shows the first and
                        // the seventh joined by a dash.
                        tv_begin_month.setText(weekArr.get(0) + "-" + weekArr.get(weekArr.size() - 1));
                        PrefUtils.putInt(getContext(), "linear_type", DETAIL_DATE);
                        refreshData();
                        break;
                    case 0:
                        DETAIL_DATE = 1;
                        tv_month.setText(getString(R.string.this_month));
                        String firstDayAndLastDayOfMonth = CalendarUtil.getFirstDayAndLastDayOfMonth();
                        tv_begin_month.setText(firstDayAndLastDayOfMonth);
                        PrefUtils.putInt(getContext(), "linear_type", DETAIL_DATE);
                        refreshData();
                        break;
                }
                // The new range is also posted as a sticky event, after refreshData, so
                // subscribers that register later pick it up.
                Bundle bundle = new Bundle();
                bundle.putInt("DETAIL_DATE", DETAIL_DATE);
                EventBus.getDefault().postSticky(new MessageBean(bundle, MessageSource.MSG_DETAIL_DATE));
            }
        });
    }

    /**
     * position is a tab index, and the optional tabs shift indexes, so the home type stored for
     * that tab is used to choose the event.
     */
    private void refreshData() {
        // One event is posted for the selected tab.
        int homeType = homeTypes.get(position);
        // For example, with no stored list and a band that reports blood pressure but not heart
        // rate, the tabs are step, sleep and blood pressure. Position 2 then gives code 3 and the
        // chart_Pressure_type event.
        if (homeType == 0) {
            EventBus.getDefault().post(new MessageEvent("chart_Step_type", DETAIL_DATE));
        } else if (homeType == 1) {
            EventBus.getDefault().post(new MessageEvent("chart_Sleep_type", DETAIL_DATE));
        } else if (homeType == 2) {
            EventBus.getDefault().post(new MessageEvent("chart_Herat_type", DETAIL_DATE));
        } else if (homeType == 3) {
            EventBus.getDefault().post(new MessageEvent("chart_Pressure_type", DETAIL_DATE));
        } else if (homeType == 4) {
            EventBus.getDefault().post(new MessageEvent("chart_Temp_type", DETAIL_DATE));
        } else if (homeType == 5) {
            EventBus.getDefault().post(new MessageEvent("chart_Oxygen_type", DETAIL_DATE));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in onCreateView. The subscription outlives the view and
        // lasts until the fragment itself is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because a rebuild touches views and the child fragment manager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reUserUi(MessageEvent event) {
        // On "connect", the tabs are rebuilt with the current device features; initData ends by
        // attaching them. If the stored state says connected but the client is not, only the
        // pagers are reattached.
        if (event.getMessage().equals("connect")) {
            // The stored state defaults to false if it was never written, and false also leads to
            // a full rebuild.
            boolean deviceConnection = PrefUtils.getBoolean(getContext(), "devcice_state", false);
            if (deviceConnection) {
                if (MyApplication.getBleClient().isConnected()) {
                    initData();
                } else {
                    initView();
                }
            } else {
                initData();
            }

        }
    }
}
