/*
 * Loads stored blood pressure readings for the current week, month or year and draws them as two
 * lines, systolic and diastolic, on one LineChart through a DetailEchart. Each period loader
 * queries DBManager, then walks the date or month strings from CalendarUtil and builds one
 * PressureLineBean per slot, so every day or month gets an x position even when it has no reading.
 * refreshData picks the loader from the stored "linear_type" preference (0 week, 1 month, 2 year),
 * then rebuilds the DetailEchart, whose callbacks turn the matching list into chart entries. The
 * chart refreshes on every resume and on each "chart_Pressure_type" event.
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
import com.ixmelix.FlagFitPro.bean.PressureLineBean;
import com.ixmelix.FlagFitPro.database.DBManager;
import com.ixmelix.FlagFitPro.database.Entity.PressureBean;
import com.ixmelix.FlagFitPro.utils.CalendarUtil;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.widget.DetailEchart;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PressureAllDayFragment extends BaseFragment {
    private View view;
    Integer type = 1;
    /**
     * Holds one bean per slot, in the order CalendarUtil returns the slots; the list index becomes
     * the chart x value, so the order must match the axis labels.
     */
    private List<PressureLineBean> pressureWeekBeans = new ArrayList<>();
    private List<PressureLineBean> pressureMonthBeans = new ArrayList<>();
    private List<PressureLineBean> pressureYearBeans = new ArrayList<>();
    private LineChart pressure_line_chart;

    private DetailEchart detailEchart;
    private float maxValue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_all_day_pressure, container, false);
        findView();
        // Fills the month list up front; onResume then calls refreshData, which reloads whichever
        // period the preference selects.
        getMonthData();
        // The guard is needed because EventBus throws if the same subscriber registers twice, for
        // example when the view is recreated while this fragment instance lives on.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    private void findView() {
        pressure_line_chart = view.findViewById(R.id.pressure_line_chart);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    private void refreshData() {
        // The default 0 selects the week view when the preference was never set; a value other
        // than 0, 1 or 2 loads nothing, and the chart is built from whatever the lists already
        // hold.
        type = PrefUtils.getInt(getContext(), "linear_type", 0);
        if (1 == type) {
            getMonthData();
        } else if (2 == type) {
            getYearData();
        } else if (type == 0) {
            getWeekData();
        }
        // A new DetailEchart is built on every refresh, bound to the same LineChart and stored in
        // the field that onDestroy unregisters. The previous one is unregistered first.
        if (detailEchart != null) {
            detailEchart.unregister();
        }
        // The Y maximum is 500 here and in every updateLineChart call below; the legend texts come
        // from the dbp and systolic_pressure string resources.
        detailEchart = new DetailEchart.Builder().setLengendText(getString(R.string.dbp)).setLeftLengendText(getString(R.string.systolic_pressure)).setLengend(true).setShowXAxisGridLine(true).setYAxisEnable(false).setLineChart(pressure_line_chart).setYMaxValue(500f).setIsshow(false).build();
        // DetailEchart invokes these callbacks, not this class. Each callback reads only its own
        // list, and refreshData filled only the list for the selected period, so the other lists
        // keep their previous contents.
        detailEchart.setOnDateChart(new DetailEchart.OnDateChart() {
            @Override
            public void onWeek() {
                List<Entry> mainsectionDiastolic = new ArrayList<>();
                List<Entry> minorSectionsDiastolic = new ArrayList<>();
                for (int i = 0; i < pressureWeekBeans.size(); i++) {
                    // isNull() is true when a reading exists for the slot, because the loaders set
                    // it to true on a match. Empty slots are plotted at 0 so the x positions stay
                    // aligned with the date list.
                    if (pressureWeekBeans.get(i).isNull()) {
                        mainsectionDiastolic.add(new Entry(i, pressureWeekBeans.get(i).getSystolicPressure()));
                        minorSectionsDiastolic.add(new Entry(i, pressureWeekBeans.get(i).getDiastolicPressure()));
                    } else {
                        mainsectionDiastolic.add(new Entry(i, 0));
                        minorSectionsDiastolic.add(new Entry(i, 0));
                    }
                }
                // The diastolic entries go first and the systolic entries last. The week passes a
                // fixed count of 7, while the month passes its list size, e.g. 30 for a 30-day
                // month.
                detailEchart.updateLineChart(minorSectionsDiastolic, true, 7, 500f, Integer.valueOf(2), mainsectionDiastolic);
            }

            @Override
            public void onMonth() {
                List<Entry> mainsectionDiastolic = new ArrayList<>();
                List<Entry> minorSectionsDiastolic = new ArrayList<>();
                for (int i = 0; i < pressureMonthBeans.size(); i++) {
                    if (pressureMonthBeans.get(i).isNull()) {
                        mainsectionDiastolic.add(new Entry(i, pressureMonthBeans.get(i).getSystolicPressure()));
                        minorSectionsDiastolic.add(new Entry(i, pressureMonthBeans.get(i).getDiastolicPressure()));
                    } else {
                        mainsectionDiastolic.add(new Entry(i, 0));
                        minorSectionsDiastolic.add(new Entry(i, 0));
                    }
                }
                detailEchart.updateLineChart(minorSectionsDiastolic, false, pressureMonthBeans.size(), 500f, Integer.valueOf(2), mainsectionDiastolic);
            }

            @Override
            public void onYear() {
                List<Entry> mainsectionDiastolic = new ArrayList<>();
                List<Entry> minorSectionsDiastolic = new ArrayList<>();
                for (int i = 0; i < pressureYearBeans.size(); i++) {
                    if (pressureYearBeans.get(i).isNull()) {
                        mainsectionDiastolic.add(new Entry(i, pressureYearBeans.get(i).getSystolicPressure()));
                        minorSectionsDiastolic.add(new Entry(i, pressureYearBeans.get(i).getDiastolicPressure()));
                    } else {
                        mainsectionDiastolic.add(new Entry(i, 0));
                        minorSectionsDiastolic.add(new Entry(i, 0));
                    }
                }
                // The year passes a fixed 12, while the number of entries is however many month
                // strings getMonthStr returned.
                detailEchart.updateLineChart(minorSectionsDiastolic, false, 12, 500f, Integer.valueOf(2), mainsectionDiastolic);
            }
        });
        // Registered only after the callback is set; both onDestroy and the next refreshData
        // unregister it.
        detailEchart.register();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onCreateView.
        EventBus.getDefault().unregister(this);
        if (detailEchart != null) {
            detailEchart.unregister();
        }
    }

    private void getMonthData() {
        pressureMonthBeans.clear();
        // Query mode 2 is used by the month loader, 1 by the week loader and 3 by the year loader.
        List<PressureBean> queryPressureList = DBManager.getInstance(getContext()).queryPressureList(CalendarUtil.getCurCalendar(), 2);
        MyApplication.LogE("本月日期---" + new Gson().toJson(queryPressureList));
        List<String> allTheDateOftheMonth = CalendarUtil.getAllTheDateOftheMonth(CalendarUtil.getCurCalendar());
        MyApplication.LogE("月集合---" + new Gson().toJson(allTheDateOftheMonth));
        // For each date, the first reading whose calendar string equals it wins and the scan
        // stops. Non-matching readings seen before it reset the bean to an empty 0/0 slot, which
        // the match then overwrites. Example: readings for one day of 120/80 then 125/85 plot that
        // day as 120/80 only. With no readings at all, the inner loop never runs and the bean
        // keeps PressureLineBean's defaults, without a date.
        for (String itemStr : allTheDateOftheMonth) {
            PressureLineBean pressureLineBean = new PressureLineBean();
            for (PressureBean bean : queryPressureList) {
                if (itemStr.equals(bean.getCalendar())) {
                    pressureLineBean.setDate(itemStr);
                    pressureLineBean.setNull(true);
                    pressureLineBean.setDiastolicPressure(bean.getDiastolicPressure());
                    pressureLineBean.setSystolicPressure(bean.getSystolicPressure());
                    break;
                } else {
                    pressureLineBean.setDate(itemStr);
                    pressureLineBean.setNull(false);
                    pressureLineBean.setDiastolicPressure(0f);
                    pressureLineBean.setSystolicPressure(0f);
                }
            }
            pressureMonthBeans.add(pressureLineBean);
        }
        MyApplication.LogE("月血压数据---" + new Gson().toJson(pressureMonthBeans));
    }

    private void getWeekData() {
        pressureWeekBeans.clear();
        List<PressureBean> queryPressureList = DBManager.getInstance(getContext()).queryPressureList(CalendarUtil.getCurCalendar(), 1);
        MyApplication.LogE("本周日期---" + new Gson().toJson(queryPressureList));
        // Uses the same first-match rule over the dates CalendarUtil returns for the current week.
        for (String itemStr : CalendarUtil.getWeekDateByCalendar(CalendarUtil.getCurCalendar())) {
            PressureLineBean pressureLineBean = new PressureLineBean();
            for (PressureBean bean : queryPressureList) {
                if (itemStr.equals(bean.getCalendar())) {
                    pressureLineBean.setDate(itemStr);
                    pressureLineBean.setNull(true);
                    pressureLineBean.setDiastolicPressure(bean.getDiastolicPressure());
                    pressureLineBean.setSystolicPressure(bean.getSystolicPressure());
                    break;
                } else {
                    pressureLineBean.setDate(itemStr);
                    pressureLineBean.setNull(false);
                    pressureLineBean.setDiastolicPressure(0f);
                    pressureLineBean.setSystolicPressure(0f);
                }
            }
            pressureWeekBeans.add(pressureLineBean);
        }
        MyApplication.LogE("周血压数据---" + new Gson().toJson(pressureWeekBeans));
    }

    private void getYearData() {
        pressureYearBeans.clear();
        List<PressureBean> queryPressureList = DBManager.getInstance(getContext()).queryPressureList(CalendarUtil.getCurCalendar(), 3);
        MyApplication.LogE("本年日期---" + new Gson().toJson(queryPressureList));
        List<String> monthStr = CalendarUtil.getMonthStr();
        MyApplication.LogE("年集合---" + new Gson().toJson(monthStr));
        for (String itemStr : monthStr) {
            // Per-month average of all readings whose date contains the month
            int monthNum = 0;
            Float rDiastolicPressure = 0f;
            Float rSystolicPressure = 0f;
            PressureLineBean pressureLineBean = new PressureLineBean();
            for (PressureBean itemPressureBean : queryPressureList) {
                // A reading belongs to a month when its calendar string contains the month string.
                // The first such reading triggers a second pass that sums every matching reading,
                // and the break stops the outer scan so nothing is counted twice. monthNum is at
                // least 1 here, so the division never divides by zero. Example: 120/80 and 130/90
                // in one month average to 125/85.
                if (itemPressureBean.getCalendar().contains(itemStr)) {
                    for (PressureBean itemSailBeanSail : queryPressureList) {
                        if (itemSailBeanSail.getCalendar().contains(itemStr)) {
                            monthNum++;
                            rDiastolicPressure = rDiastolicPressure + itemSailBeanSail.getDiastolicPressure();
                            rSystolicPressure = rSystolicPressure + itemSailBeanSail.getSystolicPressure();
                        }
                    }
                    pressureLineBean.setDate(itemStr);
                    pressureLineBean.setNull(true);
                    pressureLineBean.setDiastolicPressure(rDiastolicPressure / monthNum);
                    pressureLineBean.setSystolicPressure(rSystolicPressure / monthNum);
                    break;
                } else {
                    pressureLineBean.setDate(itemStr);
                    pressureLineBean.setNull(false);
                    pressureLineBean.setDiastolicPressure(0f);
                    pressureLineBean.setSystolicPressure(0f);
                }
            }
            pressureYearBeans.add(pressureLineBean);
        }
        MyApplication.LogE("年血压数据 ---" + new Gson().toJson(pressureYearBeans));
    }

    /**
     * Runs on the main thread because refreshData touches the chart views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reUserUi(MessageEvent messageEvent) {
        String msg = messageEvent.getMessage();
        if (msg.equals("chart_Pressure_type")) {
            type = messageEvent.getChartType();
            refreshData();
        }
    }
}
