/*
 * Builds and draws a body-temperature line chart for the current week, month or year. refreshData
 * takes the period from the "linear_type" preference, fills one of three TempLineBean lists from
 * DBManager rows laid over a fixed list of dates or month strings, and may raise the shared
 * maxValue from that data. It then builds a DetailEchart around the LineChart with that Y maximum.
 * The chart's onWeek, onMonth and onYear callbacks turn the matching list into chart entries. The
 * lists and maxValue outlive each refresh, so every loader clears its own list before filling it.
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
import com.ixmelix.FlagFitPro.bean.TempLineBean;
import com.ixmelix.FlagFitPro.database.DBManager;
import com.ixmelix.FlagFitPro.database.Entity.TempBean;
import com.ixmelix.FlagFitPro.utils.CalendarUtil;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.utils.TempratureUtils;
import com.ixmelix.FlagFitPro.widget.DetailEchart;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TempAllDayFragment extends BaseFragment {
    private View view;
    private LineChart temp_line_chart;
    private DetailEchart detailEchart;
    /**
     * One bean per slot of its period: a date of the current week, a date of the current month, or
     * a month string; the list position becomes the x index on the chart.
     */
    private List<TempLineBean> tempWeekBeans = new ArrayList<>();
    private List<TempLineBean> tempMonthBeans = new ArrayList<>();
    private List<TempLineBean> tempYearBeans = new ArrayList<>();
    /**
     * Period code: 0 week, 1 month, 2 year, matching the branches in refreshData.
     */
    Integer type = 1;/** 当前类型 */
    /**
     * Starts at 100 and is raised only by a loader while the BLE client reports a connection and
     * some slot has data; otherwise the value from an earlier refresh is kept.
     */
    private float maxValue = 100;/** Y轴的最大值 */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_all_day_temp, container, false);
        findView();
        // Fills tempMonthBeans before any chart exists; onResume then calls refreshData, which
        // reloads by the saved period and creates the chart.
        getMonthData();/**   默认显示 月 类型的数据 */
        // The isRegistered check keeps a repeated onCreateView from registering twice; onDestroy
        // does the single unregister.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        return view;
    }

    /**  查找控件 */
    private void findView() {
        temp_line_chart = view.findViewById(R.id.temp_line_chart);

    }



    @Override
    public void onResume() {
        super.onResume();
        refreshData() ;
    }

    /**
     * 更新数据
     */
    private void refreshData(){

        // A missing preference gives 0, so the week branch is the default; a value outside 0 to 2
        // loads nothing, and the chart is built from whatever lists and maxValue are left.
        type = PrefUtils.getInt(getContext(), "linear_type", 0);

        if (1 == type) {/** 1 就是  月  月类型从数据库中的数据 */
            getMonthData();
        } else if (2 == type) {/** 2 就是  年  年类型从数据库中的数据 */
            getYearData();

        } else if (type == 0){/** 0 就是  周  周类型从数据库中的数据 */
            getWeekData();
        }

        // The chart is built after the data call so it picks up the maxValue just computed. A new
        // instance is built on every refresh; the previous one is unregistered first, and the
        // field keeps only the latest, which is the one onDestroy unregisters.
        if (detailEchart != null)
            detailEchart.unregister();
        detailEchart = new DetailEchart.Builder()
                .setLengendText(getString(R.string.animal_heat))
                .setLengend(true)
                .setShowXAxisGridLine(true)
                .setYAxisEnable(false)  /** 不显示左侧的Y轴 */
                .setLineChart(temp_line_chart)
                .setYMaxValue(maxValue)   /**  Y轴的最大范围值 */
                .setIsshow(false)/** 是否显示渐变灰色的东西 */
                .build();
        // Each callback reads its list when the chart invokes it, so the loader for that period
        // must already have run.
        detailEchart.setOnDateChart(new DetailEchart.OnDateChart() {
            @Override
            public void onWeek() {
                List<Entry> values = new ArrayList<>();
                for (int i = 0; i < tempWeekBeans.size(); i++) {
                    // Loaders call setNull(true) only on slots that received a record, so those
                    // slots plot their body temperature and every other slot plots 0 at the same x
                    // index.
                    if (tempWeekBeans.get(i).isNull()) {
                        values.add(new Entry(i, tempWeekBeans.get(i).getBodyTemperature()));
                    } else {
                        values.add(new Entry(i, 0));
                    }
                }
                // Week passes a fixed count of 7 and year 12, while month passes the list size,
                // which follows the number of dates CalendarUtil returns for the month.
                detailEchart.updateLineChart(values, true, 7);
            }

            @Override
            public void onMonth() {
                List<Entry> values = new ArrayList<>();
                for (int i = 0; i < tempMonthBeans.size(); i++) {
                    if (tempMonthBeans.get(i).isNull()) {
                        values.add(new Entry(i, tempMonthBeans.get(i).getBodyTemperature()));
                    } else {
                        values.add(new Entry(i, 0));
                    }
                }
                detailEchart.updateLineChart(values, false, tempMonthBeans.size());
            }

            @Override
            public void onYear() {
                List<Entry> values = new ArrayList<>();
                for (int i = 0; i < tempYearBeans.size(); i++) {
                    if (tempYearBeans.get(i).isNull()) {
                        values.add(new Entry(i, tempYearBeans.get(i).getBodyTemperature()));
                    } else {
                        values.add(new Entry(i, 0));
                    }
                }
                detailEchart.updateLineChart(values, false, 12);
            }
        });
        // Registering comes last, so the instance is fully configured, callbacks included, before
        // it is registered.
        detailEchart.register();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onCreateView.
        EventBus.getDefault().unregister(this);
        if (detailEchart != null)
            detailEchart.unregister();
    }


    /**
     * 获取 月 类型的数据 【可能是  一个月的所有的数据】
     * 如果是月份户类型，那么将日历当前的日期列表取出来，然后从集合中再去除某一天的数据，
     * 若是某天的数据为空，那么就只将那一天的日期给出来，其他值划分为  0
     */
    private void getMonthData() {

        tempMonthBeans.clear(); /** 先将集合中的数据清空，然后再添加数据 */
        /** 从数据库当中查询所有 月类型 的数据 */
        List<TempBean> tempBeans = DBManager.getInstance(getContext()).queryTempList(CalendarUtil.getCurCalendar(), 2);
        MyApplication.LogE("本月日期---"+new Gson().toJson(tempBeans));

        // Each date string here is compared with TempBean.getCalendar() by exact equality, so both
        // must use the same date format.
        List<String> curBeans = CalendarUtil.getAllTheDateOftheMonth(CalendarUtil.getCurCalendar());
        MyApplication.LogE("月集合---"+new Gson().toJson(curBeans));
        TempLineBean bean;
        /** 获取月类型的数据 */
        for (String tempCal : curBeans) {
            bean = new TempLineBean();
            // For each date the first record with an equal date is copied and the scan stops; each
            // non-matching record seen before it writes zeros, which that match then overwrites.
            // If the query returned no rows the inner loop never runs and the bean is added as
            // constructed.
            for (TempBean temtBean : tempBeans) {/** 此处是内循环 */
                if (tempCal.equals(temtBean.getCalendar())) {
                    bean.setDate(tempCal);
                    bean.setNull(true);
                    bean.setAmbientTemperature(temtBean.getAmbientTemperature());
                    bean.setBodySurfaceTemperature(temtBean.getBodySurfaceTemperature());
                    bean.setBodyTemperature(temtBean.getBodyTemperature());
                    break;
                } else {/** 如果当前这个日期没有数据，将其他的数据都修改为  0 */
                    bean.setDate(tempCal);
                    bean.setNull(false);
                    bean.setAmbientTemperature(0);
                    bean.setBodySurfaceTemperature(0);
                    bean.setBodyTemperature(0);
                }
            }
            tempMonthBeans.add(bean);
        }
        MyApplication.LogE("月体温数---"+new Gson().toJson(tempMonthBeans));
        /** 查询这一个月中，所有的体温数据，然后找到体温的最大值，将最大值当做Y轴的最大值 */
        if (MyApplication.getBleClient().isConnected()){
            // The anyMatch check means the list is nonempty before max() is read; max runs over
            // every slot, zero ones included. Example: a highest reading of 36.5 gives maxValue
            // 236.5.
            if (tempMonthBeans.stream().anyMatch(t -> t.isNull())){
                maxValue = (float) (tempMonthBeans.stream().mapToDouble(TempLineBean::getBodyTemperature).max().getAsDouble() + 200);
            }
        }
    }

    /**
     * 获取 周  类型的数据 【可能是  一周的所有的数据】
     * 如果是周类型，那么将日历当前的日期列表取出来，然后从集合中再去除某一天的数据，
     * 若是某天的数据为空，那么就只将那一天的日期给出来，其他值划分为  0
     */
    private void getWeekData() {

        tempWeekBeans.clear();/** 先清空集合 再添加数据 */
        /**
         * 1：周数据
         */
        List<TempBean> tempBeans = DBManager.getInstance(getContext()).queryTempList(CalendarUtil.getCurCalendar(), 1);
        MyApplication.LogE("本周日期---"+new Gson().toJson(tempBeans));

        // Week dates come from CalendarUtil for the current calendar and are kept in order, one
        // slot each.
        List<String> curBeans = CalendarUtil.getWeekDateByCalendar(CalendarUtil.getCurCalendar());
        TempLineBean bean;
        for (String tempCal : curBeans) {
            bean = new TempLineBean();
            for (TempBean temtBean : tempBeans) {
                if (tempCal.equals(temtBean.getCalendar())) {/** 日期匹配且体温不为 0 时才取该条数据 */

                    // A matching record whose body temperature is within 0.000001 of zero leaves
                    // the bean untouched and does not break, so the scan goes on to later records
                    // for the same date.
                    if (Math.abs(temtBean.getBodyTemperature()) >= 0.000001) {
                        bean.setBodyTemperature(temtBean.getBodyTemperature());
                        bean.setDate(tempCal);
                        bean.setNull(true);
                        bean.setAmbientTemperature(temtBean.getAmbientTemperature());
                        bean.setBodySurfaceTemperature(temtBean.getBodySurfaceTemperature());
                        break;
                    }
                } else {/** 日期不匹配，那么就将所有的温度都置为 0 */
                    // Only a record with a different date writes zeros; a later record that
                    // matches with a nonzero reading still replaces them.
                    bean.setDate(tempCal);
                    bean.setNull(false);
                    bean.setAmbientTemperature(0);
                    bean.setBodySurfaceTemperature(0);
                    bean.setBodyTemperature(0);
                }
            }


            tempWeekBeans.add(bean);
        }
        MyApplication.LogE("周体温数据---"+new Gson().toJson(tempWeekBeans));
        if (MyApplication.getBleClient().isConnected()){
            if (tempWeekBeans.stream().anyMatch(t -> t.isNull())){
                // Same rule as for the month: readings 0, 36.8 and 37.2 give maxValue 237.2.
                maxValue = (float) (tempWeekBeans.stream().mapToDouble(TempLineBean::getBodyTemperature).max().getAsDouble() + 200);
            }
        }
    }

    /**
     * 获取 年 类型的数据 【可能是  一年的所有的数据】
     */
    private void getYearData() {
        /** 先清空集合 然后再添加数据 */
        tempYearBeans.clear();
        /**  3 为年的数据  一年的集合 */
        List<TempBean> tempBeans = DBManager.getInstance(getContext()).queryTempList(CalendarUtil.getCurCalendar(), 3);
        MyApplication.LogE("本年日期---"+new Gson().toJson(tempBeans));
        // Records are matched to these month strings with contains, so a record counts for any
        // month string its calendar text includes.
        List<String> curBeans = CalendarUtil.getMonthStr();
        MyApplication.LogE("年集合---"+new Gson().toJson(curBeans));
        Float temperatureSum = 0f;/** 体表温度 */
        Float bodyTempSum = 0f;/** 体温 */
        Float surfaceTempSum = 0f;/** 环境温度 */
        TempLineBean bean;
        for (String tempCal : curBeans) {
            bean = new TempLineBean();
            // These two sums restart for each month; bodyTempSum is assigned in the loop below,
            // not added to.
            temperatureSum = 0f;
            surfaceTempSum = 0f;
            for (TempBean temtBean : tempBeans) {/**  按照月份替换，先拿出该月份下的所有数据 如果有一个不为空，就将数据查出来，替换 */
                // On the first record that belongs to the month, the inner loop rescans the whole
                // list to total that month. The break afterwards stops the outer scan, so each
                // month is totalled once.
                if (temtBean.getCalendar().contains(tempCal)) {
                    for (TempBean temtBean1 : tempBeans) {
                        if (temtBean1.getCalendar().contains(tempCal)) {
                            temperatureSum += temtBean1.getBodySurfaceTemperature();/**  体表温度累加 */
                            bodyTempSum = temtBean1.getBodyTemperature();/**  体温取该月最后一条 */
                            surfaceTempSum += temtBean1.getAmbientTemperature();/**  环境温度累加 */
                        }
                    }
                    bean.setDate(tempCal);
                    bean.setNull(true);
                    // The stored body temperature is the month's last matching reading passed
                    // through roundingToFloat(1, …). The surface and ambient fields hold sums, not
                    // averages; for example, ambient readings of 20 and 22 store 42.
                    bean.setBodyTemperature(TempratureUtils.getInstance().roundingToFloat(1, bodyTempSum));
                    bean.setBodySurfaceTemperature(temperatureSum);
                    bean.setAmbientTemperature(surfaceTempSum);
                    break;
                } else {
                    bean.setDate(tempCal);
                    bean.setNull(false);
                    bean.setBodyTemperature(0);
                    bean.setBodySurfaceTemperature(0);
                    bean.setAmbientTemperature(0);
                }
            }
            tempYearBeans.add(bean);
        }

        /** 判断连接状态然后将当前从系列中拿到只有的数据，然后拿到数据中的 最大值，作为Y轴的最大值  */
        MyApplication.LogE("年体温数据---"+new Gson().toJson(tempYearBeans));
        if (MyApplication.getBleClient().isConnected()){
            if (tempYearBeans.stream().anyMatch(t -> t.isNull())){
                maxValue = (float) (tempYearBeans.stream().mapToDouble(TempLineBean::getBodyTemperature).max().getAsDouble() + 200);
            }
        }
    }








    /**
    * 更新显示内容
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reUserUi(MessageEvent msg) {
        // Only the "chart_Temp_type" message triggers a reload; other MessageEvents reach this
        // method and are ignored. ThreadMode.MAIN delivers the event on the main thread, so the
        // chart can be rebuilt here.
        if (msg.getMessage().equals("chart_Temp_type")) { /** 更新类型 */
            type = msg.getChartType();
            refreshData();
        }
    }


}
