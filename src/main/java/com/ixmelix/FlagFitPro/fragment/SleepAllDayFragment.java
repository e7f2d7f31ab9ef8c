/*
 * Shows the user's sleep totals on a line chart for the current week, month or year. Each loader
 * reads stored sleep records through DBManager and builds one SleepLineBean per day or per month
 * into one of three list fields. refreshData fills the list chosen by the "linear_type" preference
 * and then rebuilds the DetailEchart helper, whose week, month and year callbacks turn those lists
 * into chart entries. refreshData runs on every resume and whenever an EventBus "chart_Sleep_type"
 * message arrives. The fragment registers with EventBus in onCreateView and unregisters in
 * onDestroy.
 */
package com.ixmelix.FlagFitPro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.Gson;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseFragment;
import com.ixmelix.FlagFitPro.bean.MessageEvent;
import com.ixmelix.FlagFitPro.bean.SleepLineBean;
import com.ixmelix.FlagFitPro.database.DBManager;
import com.ixmelix.FlagFitPro.database.Entity.SleepBean;
import com.ixmelix.FlagFitPro.utils.CalendarUtil;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.widget.DetailEchart;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SleepAllDayFragment extends BaseFragment {
    private View view;
    private LineChart sleep_line_chart;
    private DetailEchart detailEchart;
    /**
     * Written from the "linear_type" preference in refreshData and from the event's chart type in
     * reUserUi; 0 selects week, 1 month and 2 year.
     */
    Integer type = 1;
    /**
     * One entry per day of the current week, rebuilt by getWeekData and read by onWeek; the month
     * and year lists follow the same pattern per day of the month and per month.
     */
    private List<SleepLineBean> sleepWeekBeans = new ArrayList<>();
    private List<SleepLineBean> sleepMonthBeans = new ArrayList<>();
    private List<SleepLineBean> sleepYearBeans = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_all_day_sleep, container, false);
        findView();

        // Fills the month list before the first resume; onResume then reloads whichever range the
        // preference selects.
        getMonthData();

        // 通过EventBus.getDefault()订阅事件
        if (!EventBus.getDefault().isRegistered(this)) {
            // Guarded by isRegistered because EventBus throws if the same subscriber registers
            // twice, which would happen if this fragment instance creates its view again.
            EventBus.getDefault().register(this);
        }
        return view;
    }

    private void findView() {
        sleep_line_chart = (LineChart) view.findViewById(R.id.sleep_line_chart);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so records stored while the fragment was hidden appear on the
        // chart.
        refreshData();
    }

    private void refreshData() {
        // Defaults to 0, the week view, when the preference was never written; any other unmatched
        // value loads no list, but the chart helper is still rebuilt.
        type = PrefUtils.getInt(getContext(), "linear_type", 0);
        if (1 == type) {
            getMonthData();
        } else if (2 == type) {
            getYearData();
        } else if (type == 0) {
            getWeekData();
        }

        // The old helper is unregistered before it is replaced, so only the newest instance stays
        // registered by this fragment.
        if (detailEchart != null) {
            detailEchart.unregister();
        }
        // Sets a Y maximum of 1000 with the Y axis disabled, and uses the localized sleep label as
        // the legend.
        detailEchart = new DetailEchart.Builder()
                .setLengendText(getString(R.string.sleep))
                .setLengend(true)
                .setShowXAxisGridLine(true)
                .setYAxisEnable(false)
                .setLineChart(sleep_line_chart)
                .setYMaxValue(1000f)
                .setIsshow(false)
                .build();
        // 底部Title切换监听
        detailEchart.setOnDateChart(new DetailEchart.OnDateChart() {
            @Override
            public void onWeek() {
                // Builds one Entry per day at x = index; isNull() is true only for days that
                // matched a stored record, so days without one plot as 0. For example, a week
                // where only the third day has a total of 420 gives (0,0), (1,0), (2,420), then
                // zeros.
                List<Entry> ordPlansHistory = new ArrayList<>();
                for (int i = 0; i < sleepWeekBeans.size(); i++) {
                    if (sleepWeekBeans.get(i).isNull()) {
                        ordPlansHistory.add(new Entry(i, sleepWeekBeans.get(i).getTotalSleepTime()));
                    } else {
                        ordPlansHistory.add(new Entry(i, 0));
                    }
                }
                // The week range always passes a fixed count of 7.
                detailEchart.updateLineChart(ordPlansHistory, true, 7);
            }

            @Override
            public void onMonth() {
                List<Entry> ordPlansHistory = new ArrayList<>();
                for (int i = 0; i < sleepMonthBeans.size(); i++) {
                    if (sleepMonthBeans.get(i).isNull()) {
                        ordPlansHistory.add(new Entry(i, sleepMonthBeans.get(i).getTotalSleepTime()));
                    } else {
                        ordPlansHistory.add(new Entry(i, 0));
                    }
                }
                // The month range passes the list size, so the count follows the number of dates
                // CalendarUtil returns for this month.
                detailEchart.updateLineChart(ordPlansHistory, false, sleepMonthBeans.size());
            }

            @Override
            public void onYear() {
                List<Entry> ordPlansHistory = new ArrayList<>();
                for (int i = 0; i < sleepYearBeans.size(); i++) {
                    if (sleepYearBeans.get(i).isNull()) {
                        ordPlansHistory.add(new Entry(i, sleepYearBeans.get(i).getTotalSleepTime()));
                    } else {
                        ordPlansHistory.add(new Entry(i, 0));
                    }
                }
                // The year range always passes a fixed count of 12.
                detailEchart.updateLineChart(ordPlansHistory, false, 12);
            }
        });
        // Called after setOnDateChart so the callbacks are in place; onDestroy or the next
        // refreshData undoes this registration.
        detailEchart.register();

    }

    // 在onDestroy()中取消绑定
    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreateView; the chart helper is unregistered too
        // because it may still hold the registration from the last refresh.
        super.onDestroy();
        // 取消绑定
        EventBus.getDefault().unregister(this);
        if (detailEchart != null) {
            detailEchart.unregister();
        }
    }

    /**
     * 获取当月睡眠数据
     */
    private void getMonthData() {
        // Cleared first because refreshData can call this many times; without it, days would pile
        // up across refreshes.
        sleepMonthBeans.clear();
        // 当月数据
        List<SleepBean> sleepBeans = DBManager.getInstance(getContext()).querySleepList(CalendarUtil.getCurCalendar(), 2);
        MyApplication.LogE("本月日期---" + new Gson().toJson(sleepBeans));
        // 当月天数集合
        List<String> monthList = CalendarUtil.getAllTheDateOftheMonth(CalendarUtil.getCurCalendar());
        MyApplication.LogE("月集合---" + new Gson().toJson(monthList));

        //遍历月信息
        for (String date : monthList) {
            SleepLineBean sleepLineBean = new SleepLineBean();
            for (SleepBean sleepBean : sleepBeans) {
                if (date.equals(sleepBean.getDate())) {
                    sleepLineBean.setDate(date);
                    sleepLineBean.setNull(true);
                    sleepLineBean.setTotalSleepTime(sleepBean.getTotalSleepTime());
                    sleepLineBean.setTotalLightSleepTime(sleepBean.getTotalLightSleepTime());
                    sleepLineBean.setTotalAwakeSleepTime(sleepBean.getTotalAwakeSleepTime());
                    sleepLineBean.setTotalDeepSleepTime(sleepBean.getTotalDeepSleepTime());
                    sleepLineBean.setStartSleepTime(sleepBean.getStartSleepTime());
                    sleepLineBean.setEndSleepTime(sleepBean.getEndSleepTime());
                    break;
                } else {
                    sleepLineBean.setDate(date);
                    sleepLineBean.setNull(false);
                    sleepLineBean.setTotalSleepTime(0);
                    sleepLineBean.setTotalLightSleepTime(0);
                    sleepLineBean.setTotalAwakeSleepTime(0);
                    sleepLineBean.setTotalDeepSleepTime(0);
                    sleepLineBean.setStartSleepTime(0);
                    sleepLineBean.setEndSleepTime(0);
                }
            }
            sleepMonthBeans.add(sleepLineBean);
        }
        MyApplication.LogE("月睡眠数---" + new Gson().toJson(sleepMonthBeans));
    }

    /**
     * 获取本周睡眠数据
     */
    private void getWeekData() {
        // Uses the same day-matching scheme as getMonthData over the dates of the current week,
        // clearing the list first so repeated refreshes do not append.
        sleepWeekBeans.clear();
        // 本周睡眠数据
        List<SleepBean> sleepBeans = DBManager.getInstance(getContext()).querySleepList(CalendarUtil.getCurCalendar(), 1);
        MyApplication.LogE("本周日期---" + new Gson().toJson(sleepBeans));

        // 当前周日期集合
        List<String> weekList = CalendarUtil.getWeekDateByCalendar(CalendarUtil.getCurCalendar());

        //遍历周信息
        for (String date : weekList) {
            SleepLineBean sleepLineBean = new SleepLineBean();
            for (SleepBean sleepBean : sleepBeans) {
                if (date.equals(sleepBean.getDate())) {
                    sleepLineBean.setDate(date);
                    sleepLineBean.setNull(true);
                    sleepLineBean.setTotalSleepTime(sleepBean.getTotalSleepTime());
                    sleepLineBean.setTotalLightSleepTime(sleepBean.getTotalLightSleepTime());
                    sleepLineBean.setTotalAwakeSleepTime(sleepBean.getTotalAwakeSleepTime());
                    sleepLineBean.setTotalDeepSleepTime(sleepBean.getTotalDeepSleepTime());
                    sleepLineBean.setStartSleepTime(sleepBean.getStartSleepTime());
                    sleepLineBean.setEndSleepTime(sleepBean.getEndSleepTime());
                    break;
                } else {
                    sleepLineBean.setDate(date);
                    sleepLineBean.setNull(false);
                    sleepLineBean.setTotalSleepTime(0);
                    sleepLineBean.setTotalLightSleepTime(0);
                    sleepLineBean.setTotalAwakeSleepTime(0);
                    sleepLineBean.setTotalDeepSleepTime(0);
                    sleepLineBean.setStartSleepTime(0);
                    sleepLineBean.setEndSleepTime(0);
                }
            }
            sleepWeekBeans.add(sleepLineBean);
        }
        MyApplication.LogE("周睡眠数---" + new Gson().toJson(sleepWeekBeans));
    }

    /**
     * 获取本年睡眠数据
     */
    private void getYearData() {
        sleepYearBeans.clear();
        // 本年睡眠数据
        List<SleepBean> sleepBeans = DBManager.getInstance(getContext()).querySleepList(CalendarUtil.getCurCalendar(), 3);
        MyApplication.LogE("本年日期---" + new Gson().toJson(sleepBeans));
        // 当年月份集合
        List<String> monthList = CalendarUtil.getMonthStr();
        MyApplication.LogE("年集合---" + new Gson().toJson(monthList));

        // Declared outside the loops but reset to 0 when a month's first matching record is found,
        // so totals never carry over between months.
        Integer totalTime = 0;
        Integer totalLightSleepTime = 0;
        Integer totalAwakeSleepTime = 0;
        Integer totalDeepSleepTime = 0;
        Integer startSleep = 0;
        Integer endSleep = 0;
        //遍历月信息
        for (String date : monthList) {
            SleepLineBean sleepLineBean = new SleepLineBean();
            for (SleepBean sleepBean : sleepBeans) {
                // Matches by substring, so every record whose date string contains this month
                // string counts toward that month.
                if (sleepBean.getDate().contains(date)) {
                    // 每月重新累计
                    totalTime = 0;
                    totalLightSleepTime = 0;
                    totalAwakeSleepTime = 0;
                    totalDeepSleepTime = 0;
                    startSleep = 0;
                    endSleep = 0;
                    //求每月总睡眠时间
                    for (SleepBean bean : sleepBeans) {
                        // Once any record matches, this pass sums every matching record, and the
                        // break below then ends the outer scan so none is added twice. Example:
                        // two records with totals 400 and 350 give 750; start and end times are
                        // summed the same way.
                        if (bean.getDate().contains(date)) {
                            totalTime += bean.getTotalSleepTime();
                            totalDeepSleepTime += bean.getTotalDeepSleepTime();
                            totalLightSleepTime += bean.getTotalLightSleepTime();
                            totalAwakeSleepTime += bean.getTotalAwakeSleepTime();
                            startSleep += bean.getStartSleepTime();
                            endSleep += bean.getEndSleepTime();
                        }
                    }
                    sleepLineBean.setDate(date);
                    sleepLineBean.setNull(true);
                    sleepLineBean.setTotalSleepTime(totalTime);
                    sleepLineBean.setTotalLightSleepTime(totalLightSleepTime);
                    sleepLineBean.setTotalAwakeSleepTime(totalAwakeSleepTime);
                    sleepLineBean.setTotalDeepSleepTime(totalDeepSleepTime);
                    sleepLineBean.setStartSleepTime(startSleep);
                    sleepLineBean.setEndSleepTime(endSleep);
                    break;
                } else {
                    // Reached for records outside this month; a month with no matching record ends
                    // with zeros and the flag false.
                    sleepLineBean.setDate(date);
                    sleepLineBean.setNull(false);
                    sleepLineBean.setTotalSleepTime(0);
                    sleepLineBean.setTotalLightSleepTime(0);
                    sleepLineBean.setTotalAwakeSleepTime(0);
                    sleepLineBean.setTotalDeepSleepTime(0);
                    sleepLineBean.setStartSleepTime(0);
                    sleepLineBean.setEndSleepTime(0);
                }
            }
            sleepYearBeans.add(sleepLineBean);
        }
        MyApplication.LogE("年睡眠数---" + new Gson().toJson(sleepYearBeans));
    }


    // 使用注解，表明这是一个订阅者方法，EventBus一旦接收到模型对象是MessageEvent类型的事件，就会转发给这个方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reUserUi(MessageEvent messageEvent) {
        // MAIN thread mode delivers the event on the UI thread, which refreshData needs because it
        // rebuilds the helper on the chart view; MessageEvents with any other message are ignored.
        if (messageEvent.getMessage().equals("chart_Sleep_type")) {
            type = messageEvent.getChartType();
            // 重新更新数据显示
            refreshData();
        }
    }
}
