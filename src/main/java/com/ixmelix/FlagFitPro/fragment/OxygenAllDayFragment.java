/*
 * Builds the blood-oxygen line chart for the current week, month or year. Each period loader
 * queries DBManager for stored readings and lines them up against a fixed list of dates or months.
 * It then fills one of three OxygenLineBean lists. refreshData picks the loader from the
 * "linear_type" preference and rebuilds a DetailEchart, whose onWeek, onMonth and onYear callbacks
 * turn those lists into chart entries. The lists are state shared between the loaders and the
 * callbacks, so a loader must run before its callback draws.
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
import com.ixmelix.FlagFitPro.bean.OxygenLineBean;
import com.ixmelix.FlagFitPro.database.DBManager;
import com.ixmelix.FlagFitPro.database.Entity.OxygenBean;
import com.ixmelix.FlagFitPro.utils.CalendarUtil;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.widget.DetailEchart;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OxygenAllDayFragment extends BaseFragment {
    private View view;
    private LineChart oxygen_line_chart;
    /**
     * Selected period, as mapped in refreshData: 0 is week, 1 is month and 2 is year; it starts at
     * 1.
     */
    Integer type = 1;
    private DetailEchart detailEchart;
    /**
     * The week list holds one bean per day of the week, the month list one per day of the month
     * and the year list one per month; each loader clears and refills its own list, and the chart
     * callbacks read it.
     */
    private List<OxygenLineBean> oxygenWeekBeans = new ArrayList<>();
    private List<OxygenLineBean> oxygenMonthBeans = new ArrayList<>();
    private List<OxygenLineBean> oxygenYearBeans = new ArrayList<>();
    private float maxValue = 200;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_all_day_oxygen, container, false);
        findView();
        // Fills the month list at creation, so it holds data before the first refresh in onResume.
        getMonthData();
        // The guard stops a recreated view from registering the same subscriber twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    private void findView() {
        oxygen_line_chart = view.findViewById(R.id.oxygen_line_chart);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    private void refreshData() {
        // The stored preference decides the period and defaults to week (0); any value other than
        // 0, 1 or 2 reloads none of the lists.
        type = PrefUtils.getInt(getContext(), "linear_type", 0);
        if(1 == type){
            getMonthData();
        }else  if(2 == type){
            getYearData();
        }else if (type == 0){
            getWeekData();
        }
        // The previous chart helper is unregistered before it is replaced, so refreshes from
        // onResume and from events leave only the newest one registered.
        if (detailEchart != null) {
            detailEchart.unregister();
        }
        detailEchart = new DetailEchart.Builder()
                .setLengendText(getString(R.string.blood_oxygen))
                .setLengend(true)
                .setShowXAxisGridLine(true)
                .setYAxisEnable(false)
                .setLineChart(oxygen_line_chart)
                .setYMaxValue(150f)
                .setIsshow(false)
                .build();
        detailEchart.setOnDateChart(new DetailEchart.OnDateChart() {
            @Override
            public void onWeek() {
                final List<Entry> values = new ArrayList<>();
                for (int i = 0; i < oxygenWeekBeans.size(); i++) {
                    // isNull() is true when the loader found a stored reading for this slot; a
                    // slot without one is plotted as 0, so the x index stays aligned with the date
                    // list.
                    if (oxygenWeekBeans.get(i).isNull()) {
                        values.add(new Entry(i, oxygenWeekBeans.get(i).getTatalOxygen()));
                    } else {
                        values.add(new Entry(i, 0));
                    }
                }
                // The week draws a fixed 7 points, the month draws as many points as its date list
                // holds, and the year draws 12.
                detailEchart.updateLineChart(values, true, 7);

            }
            @Override
            public void onMonth() {
                final List<Entry> values = new ArrayList<>();
                for (int i = 0; i < oxygenMonthBeans.size(); i++) {
                    if (oxygenMonthBeans.get(i).isNull()) {
                        values.add(new Entry(i, oxygenMonthBeans.get(i).getTatalOxygen()));
                    } else {
                        values.add(new Entry(i, 0));
                    }
                }
                detailEchart.updateLineChart(values, false, oxygenMonthBeans.size());
            }

            @Override
            public void onYear() {
                final List<Entry> values = new ArrayList<>();
                for (int i = 0; i < oxygenYearBeans.size(); i++) {
                    if (oxygenYearBeans.get(i).isNull()) {
                        values.add(new Entry(i, oxygenYearBeans.get(i).getTatalOxygen()));
                    } else {
                        values.add(new Entry(i, 0));
                    }
                }
                detailEchart.updateLineChart(values, false, 12);
            }
        });

        detailEchart.register();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (detailEchart != null) {
            detailEchart.unregister();
        }
    }

    private void getMonthData() {
        oxygenMonthBeans.clear();
        // The loaders pass query mode 1 for the week, 2 for the month and 3 for the year.
        List<OxygenBean> calendarOxygenMonthBeans = DBManager.getInstance(getContext()).queryOxygenList(CalendarUtil.getCurCalendar(), 2);
        MyApplication.LogE("本月日期---" + new Gson().toJson(calendarOxygenMonthBeans));
        List<String> allTheDateOftheMMonth = CalendarUtil.getAllTheDateOftheMonth(CalendarUtil.getCurCalendar());
        MyApplication.LogE("月集合---" + new Gson().toJson(allTheDateOftheMMonth));
        // For each date, the inner scan stops at the first record whose date string is equal, so
        // only the first reading of a day is kept. Each earlier miss writes the date with 0 and a
        // false flag. If the query returned nothing, the inner loop never runs and the bean keeps
        // its default fields.
        for (String date : allTheDateOftheMMonth) {
            OxygenLineBean oxygenMonthBean = new OxygenLineBean();
            for (OxygenBean calendarOxygenMonthBean : calendarOxygenMonthBeans) {
                if (date.equals(calendarOxygenMonthBean.getCalendar())) {
                    oxygenMonthBean.setDate(date);
                    oxygenMonthBean.setNull(true);
                    oxygenMonthBean.setTatalOxygen(calendarOxygenMonthBean.getOxygen_value());
                    break;
                } else {
                    oxygenMonthBean.setDate(date);
                    oxygenMonthBean.setNull(false);
                    oxygenMonthBean.setTatalOxygen(0);
                }
            }
            oxygenMonthBeans.add(oxygenMonthBean);
        }
        MyApplication.LogE("月血氧数据---" + new Gson().toJson(oxygenMonthBeans));
    }

    private void getWeekData() {
        oxygenWeekBeans.clear();
        // Same matching as the month loader, run over the dates of the current week.
        List<OxygenBean> calendarOxygenWeekBeans = DBManager.getInstance(getContext()).queryOxygenList(CalendarUtil.getCurCalendar(), 1);
        MyApplication.LogE("本周日期---" + new Gson().toJson(calendarOxygenWeekBeans));
        List<String> weekDateByCalendar = CalendarUtil.getWeekDateByCalendar(CalendarUtil.getCurCalendar());
        for (String date : weekDateByCalendar) {
            OxygenLineBean oxygenWeekBean = new OxygenLineBean();
            for (OxygenBean calendarOxygenWeekBean : calendarOxygenWeekBeans) {
                if (date.equals(calendarOxygenWeekBean.getCalendar())) {
                    oxygenWeekBean.setDate(date);
                    oxygenWeekBean.setNull(true);
                    oxygenWeekBean.setTatalOxygen(calendarOxygenWeekBean.getOxygen_value());
                    break;
                } else {
                    oxygenWeekBean.setDate(date);
                    oxygenWeekBean.setNull(false);
                    oxygenWeekBean.setTatalOxygen(0);
                }
            }
            oxygenWeekBeans.add(oxygenWeekBean);
        }
        MyApplication.LogE("周血氧数据---" + new Gson().toJson(oxygenWeekBeans));
    }

    private void getYearData() {
        oxygenYearBeans.clear();
        List<OxygenBean> calendarOxygenYearBeans = DBManager.getInstance(getContext()).queryOxygenList(CalendarUtil.getCurCalendar(), 3);
        MyApplication.LogE("本年日期---" + new Gson().toJson(calendarOxygenYearBeans));
        List<String> monthDate = CalendarUtil.getMonthStr();
        MyApplication.LogE("年集合---" + new Gson().toJson(monthDate));
        Integer total = 0;
        for (String aid : monthDate) {
            OxygenLineBean oxygenYearBean = new OxygenLineBean();
            // per-month sum and record count for the monthly average
            total = 0;
            int count = 0;
            // A month slot matches when a record's date string contains the month string. On the
            // first hit, the inner loop sums every matching record and stores the integer average;
            // for example, readings 97 and 98 give 195 / 2 = 97.
            for (OxygenBean calendarOxygenYearBean : calendarOxygenYearBeans) {
                if (calendarOxygenYearBean.getCalendar().contains(aid)) {
                    for (OxygenBean bean : calendarOxygenYearBeans) {
                        if (bean.getCalendar().contains(aid)) {
                            total = total + bean.getOxygen_value();
                            count++;
                        }
                    }
                    oxygenYearBean.setDate(aid);
                    oxygenYearBean.setNull(true);
                    oxygenYearBean.setTatalOxygen(total / count);

                    // The break makes the sum run once per month; count is at least 1 here because
                    // the current record itself matched.
                    break;
                } else {
                    oxygenYearBean.setDate(aid);
                    oxygenYearBean.setNull(false);
                    oxygenYearBean.setTatalOxygen(0);
                }
            }
            oxygenYearBeans.add(oxygenYearBean);
        }
        MyApplication.LogE("年血氧数据---" + new Gson().toJson(oxygenYearBeans));
    }

    /**
     * 在主线程接收EventBus发送过来的数据
     * 刷新UI
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reUserUi(MessageEvent event) {
        // Only the chart-type message triggers a redraw. refreshData re-reads the period from the
        // preference, so the stored value decides what is loaded.
        if (event.getMessage().equals("chart_Oxygen_type")) {
            type = event.getChartType();
            refreshData();
        }

    }

}
