/*
 * Draws this week's, this month's or this year's heart rate as a line chart from the readings
 * stored in the local database. Each get*Data method builds one list with one entry per day, or
 * one per month for the year. A date with readings gets its flag set true and a rate. A date
 * without readings gets false and 0. refreshData reads the period stored under "linear_type" (0
 * week, 1 month, 2 year) and loads that list. It then builds a fresh DetailEchart whose week,
 * month and year callbacks turn the matching list into chart points. While the BLE client is
 * connected, each load also raises the shared Y-axis ceiling maxValue.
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
import com.ixmelix.FlagFitPro.bean.RateLineBean;
import com.ixmelix.FlagFitPro.database.DBManager;
import com.ixmelix.FlagFitPro.database.Entity.RatehourBean;
import com.ixmelix.FlagFitPro.utils.CalendarUtil;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.widget.DetailEchart;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalDouble;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 心率周、月、年折线图
 */
public class RateAllDayFragment extends BaseFragment {
    private View view;
    private LineChart lineChart;
    private DetailEchart detailEchart;
    /**
     * Per-period chart rows, refilled in place by the matching get*Data method and read by the
     * DetailEchart callbacks in refreshData.
     */
    private final List<String> ratelist = new ArrayList<>();
    private List<RateLineBean> rateWeekBeans = new ArrayList<>();
    private List<RateLineBean> rateMonthBeans = new ArrayList<>();
    private List<RateLineBean> rateYearBeans = new ArrayList<>();
    /**
     * Current period code (0 week, 1 month, 2 year). refreshData overwrites it from preferences on
     * every call.
     */
    Integer type= 1;
    /**
     * Y-axis ceiling passed to the chart builder. It stays 300 until a load runs while BLE is
     * connected and finds at least one flagged day; then it becomes that period's peak plus 200.
     */
    private float maxValue = 300;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_all_day_rate, container, false);
        findView();
        // Fills the month list before the first onResume. onResume then reloads whichever period
        // is stored in preferences.
        getMonthData();
        // The guard keeps a recreated view from registering the same subscriber twice; onDestroy
        // removes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }
    private void refreshData()
    {
        // Defaults to 0, so with nothing stored the week view is loaded.
        type = PrefUtils.getInt(getContext(),"linear_type",0);
        if(1==type)
        {
            getMonthData();
        }else if(2==type)
        {
            getYearData();
        }else if(type==0)
        {
            getWeekData();
        }
        // Each refresh builds a new chart helper, so the previous one is unregistered first to
        // stop it receiving callbacks.
        if(null != detailEchart)
        {
            detailEchart.unregister();
        }
        // Built after the data load so that setYMaxValue receives the maxValue just computed for
        // the selected period.
        detailEchart = new DetailEchart.Builder().setLengendText(getString(R.string.heart_rate)).setLengend(true)
                .setShowXAxisGridLine(true).setYAxisEnable(false).setLineChart(lineChart).setYMaxValue(maxValue).setIsshow(false).build();
        detailEchart.setOnDateChart(new DetailEchart.OnDateChart() {
            @Override
            public void onWeek() {
                List<Entry> entries = new ArrayList<>();
                // Produces one point per day, with x as the list index. Days whose flag is false
                // are plotted at 0 rather than skipped, which keeps the x positions aligned with
                // the dates.
                for(int i= 0;i < rateWeekBeans.size();i++)
                {
                    if(rateWeekBeans.get(i).isNull())
                    {
                        entries.add(new Entry(i, rateWeekBeans.get(i).getTatalRate().intValue()));
                    }else
                    {
                        entries.add(new Entry(i,0));
                    }
                }
                detailEchart.updateLineChart(entries,true,7);
            }

            @Override
            public void onMonth() {
                List<Entry> entries = new ArrayList<>();
                for(int i= 0;i < rateMonthBeans.size();i++)
                {
                    if(rateMonthBeans.get(i).isNull())
                    {
                        entries.add(new Entry(i, rateMonthBeans.get(i).getTatalRate().intValue()));
                    }else
                    {
                        entries.add(new Entry(i,0));
                    }
                }

                // Uses the list size as the point count because month length varies, for example
                // 30 for a 30-day month.
                detailEchart.updateLineChart(entries,false,rateMonthBeans.size());

            }

            @Override
            public void onYear() {
                List<Entry> entries = new ArrayList<>();
                for(int i= 0;i < rateYearBeans.size();i++)
                {
                    if(rateYearBeans.get(i).isNull())
                    {
                        entries.add(new Entry(i, rateYearBeans.get(i).getTatalRate().intValue()));
                    }else
                    {
                        entries.add(new Entry(i,0));
                    }
                }
                // The year chart always has 12 slots, one per entry of CalendarUtil.getMonthStr.
                detailEchart.updateLineChart(entries,false,12);
            }
        });
        // Registered only after the date callbacks are attached.
        detailEchart.register();

    }
    private void findView() {
        lineChart = view.findViewById(R.id.line_chart);


    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView. The chart helper is released as well.
        EventBus.getDefault().unregister(this);
        if(null != detailEchart)
        {
            detailEchart.unregister();
        }
    }
    /**
     * Runs on the main thread, so refreshData can touch the chart directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reUserUi(MessageEvent messageEvent) {
        String message = messageEvent.getMessage();
        // Reacts only to the period-switch message; every other MessageEvent is ignored.
        if(message.equals("chart_Herat_type"))
        {
            type = messageEvent.getChartType();
            refreshData();
        }
    }
    private void getMonthData() {
        rateMonthBeans.clear();
        //本月 存放所有日期当前月
        List<String> dateList = CalendarUtil.getAllTheDateOftheMonth(CalendarUtil.getCurCalendar());
        // Query mode 2 is used for the month; the week uses 1 and the year uses 3.
        List<RatehourBean> data = DBManager.getInstance(getContext()).queryRateList(CalendarUtil.getCurCalendar(), 2);
        MyApplication.LogE("本月心率数据库---"+new Gson().toJson(data));
        // For each date of the month, scans the stored readings for an exact date match. The first
        // match sets the flag true and takes its rate, then stops the scan. Until a match is
        // found, every miss resets the entry to false and 0. If the query returns no rows, the
        // inner loop never runs and the entry is added without a date or rate.
        for (String calendar:dateList) {
            RateLineBean rateLineBean = new RateLineBean();
        for(RatehourBean rateHourBean:data)
        {
            if (calendar.equals(rateHourBean.getCalendar()))
            {
                rateLineBean.setDate(calendar);
                rateLineBean.setNull(true);
                rateLineBean.setTatalRate(rateHourBean.getRate());
                break;
            }else
            {
                rateLineBean.setDate(calendar);
                rateLineBean.setNull(false);
                rateLineBean.setTatalRate(0);
            }

        }
            rateMonthBeans.add(rateLineBean);
        }
        MyApplication.LogE("月心率---"+new Gson().toJson(rateMonthBeans));
        if(MyApplication.getBleClient().isConnected())
        {
            // Raises the ceiling only when at least one day has data. Example: a month whose
            // highest daily rate is 95 gives maxValue 295.
            List<RateLineBean> collect = rateMonthBeans.stream().filter(o -> o.isNull()).collect(Collectors.toList());
            if(collect.size()>0)
            {
                OptionalDouble maxRate = rateMonthBeans.stream()
                        .mapToDouble(o -> o.getTatalRate().intValue())
                        .max();
                maxValue = (float) (maxRate.getAsDouble()+200);
            }
        }
    }
    private void getYearData() {
        rateYearBeans.clear();
        List<RatehourBean> data = DBManager.getInstance(getContext()).queryRateList(CalendarUtil.getCurCalendar(), 3);
        MyApplication.LogE("本年日期---"+new Gson().toJson(data));
        List<String> dateList = CalendarUtil.getMonthStr();
        MyApplication.LogE("年集合---"+new Gson().toJson(dateList));
        for (String calendar:dateList) {
            RateLineBean rateLineBean = new RateLineBean();
            for(RatehourBean rateHourBean:data){
                // Matches by substring, so a stored date containing the month string counts toward
                // that month.
                if(rateHourBean.getCalendar().contains(calendar))
                {
                    Integer rate = 0;
                    int count = 0;
                    // On the first hit, all readings of that month are summed and counted at once;
                    // the break then skips the remaining outer iterations.
                    for(RatehourBean rateHourBean2:data){
                        if(rateHourBean2.getCalendar().contains(calendar))
                        {
                            rate+=rateHourBean2.getRate();
                            count++;
                        }
                    }
                    rateLineBean.setDate(calendar);
                    rateLineBean.setNull(true);
                    // 当月平均心率
                    rateLineBean.setTatalRate(rate/count);
                    break;
                }
                else
                {
                    // Marks the month as empty on each miss. A later hit replaces these values
                    // before the break.
                    rateLineBean.setDate(calendar);
                    rateLineBean.setNull(false);
                    rateLineBean.setTatalRate(0);
                    continue;
                }
            }
            rateYearBeans.add(rateLineBean);
        }
        MyApplication.LogE("年心率---"+new Gson().toJson(rateYearBeans));
        if(MyApplication.getBleClient().isConnected())
        {
            List<RateLineBean> collect = rateYearBeans.stream().filter(o -> o.isNull()).collect(Collectors.toList());
            if(collect.size()>0)
            {
                OptionalDouble maxRate = rateYearBeans.stream()
                        .mapToDouble(o -> o.getTatalRate().intValue())
                        .max();
                maxValue = (float) (maxRate.getAsDouble()+200);
            }
        }




    }
    private void getWeekData() {
        rateWeekBeans.clear();
        List<RatehourBean> data = DBManager.getInstance(getContext()).queryRateList(CalendarUtil.getCurCalendar(), 1);
        MyApplication.LogE("本周日期---"+new Gson().toJson(data));
        // Yields the dates of the current week; rows are matched to them by exact string equality,
        // as in the month view.
        List<String> weekDate = CalendarUtil.getWeekDateByCalendar(CalendarUtil.getCurCalendar());
        for (String calendar:weekDate) {
            RateLineBean rateLineBean = new RateLineBean();
            for(RatehourBean rateHourBean:data){
                if(calendar.equals(rateHourBean.getCalendar()))
                {
                    rateLineBean.setDate(calendar);
                    rateLineBean.setNull(true);
                    rateLineBean.setTatalRate(rateHourBean.getRate());
                    break;
                }else
                {
                    rateLineBean.setDate(calendar);
                    rateLineBean.setNull(false);
                    rateLineBean.setTatalRate(0);
                }
            }
            rateWeekBeans.add(rateLineBean);
        }
        MyApplication.LogE("周心率---"+new Gson().toJson(rateWeekBeans));
        // Same ceiling rule as the month: peak daily rate plus 200, applied only when connected
        // and at least one day has data.
        if(MyApplication.getBleClient().isConnected())
        {
            List<RateLineBean> collect = rateWeekBeans.stream().filter(o -> o.isNull()).collect(Collectors.toList());
            if(collect.size()>0)
            {
                OptionalDouble maxRate = rateWeekBeans.stream()
                        .mapToDouble(o -> o.getTatalRate().intValue())
                        .max();
                maxValue = (float) (maxRate.getAsDouble()+200);
            }
        }

    }

}
