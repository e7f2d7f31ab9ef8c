/*
 * Shows step counts for the current week, month or year on a line chart, built from stored step
 * records and, for the year view, from sport records as well. For the period selected in
 * preferences, a loader rebuilds its list of StepLineBean points and sets maxValue. refreshData
 * then builds a DetailEchart on the chart, with callbacks that turn the week, month or year list
 * into chart entries. The data is reloaded and the chart rebuilt on every resume and whenever a
 * chart_Step_type event arrives on the EventBus. The fragment joins the EventBus on view creation
 * and leaves it on destroy.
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
import com.ixmelix.FlagFitPro.bean.StepLineBean;
import com.ixmelix.FlagFitPro.database.DBManager;
import com.ixmelix.FlagFitPro.database.Entity.SportBean;
import com.ixmelix.FlagFitPro.database.Entity.StepBean;
import com.ixmelix.FlagFitPro.utils.CalendarUtil;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.widget.DetailEchart;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StepAllDayFragment extends BaseFragment {
    private LineChart step_line_chart;
    private View view;
    private DetailEchart detailEchart;
    /**
     * Each list holds one point per week day, per month day or per month, in chart order, and a
     * point's index in its list becomes its x value.
     */
    private List<StepLineBean> stepWeekBeans = new ArrayList<>();
    private List<StepLineBean> stepMonthBeans = new ArrayList<>();
    private List<StepLineBean> stepYearBeans = new ArrayList<>();// 用于展示年数据
    /**
     * Top of the y-axis; it stays 25000 until a loader finds at least one matched point, and
     * otherwise keeps the last value computed.
     */
    private float maxValue = 25000f;
    Integer type = 1; // 当前选中的按钮

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        view = layoutInflater.inflate(R.layout.fragment_all_day_step, viewGroup, false);
        // EventBus throws when the same subscriber registers twice, and this fragment only
        // unregisters in onDestroy, so a recreated view must skip registration.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        findView(); // 布局申明
        // This month load runs before onResume, which reloads whichever period the preference
        // selects, so its points and maxValue may be replaced straight away.
        getMonthData(); // 获取月数据 默认
        return view;
    }

    private void findView() {
        step_line_chart = view.findViewById(R.id.step_line_chart);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the chart each time the fragment returns to the foreground, so records stored
        // in the meantime appear.
        refreshData();// 刷新数据
    }

    /**
     * 刷新数据
     * 即时显示 当前图表
     */
    private void refreshData() {
        // A stored 0 or a missing key selects the week. 1 selects the month and 2 the year. Any
        // other value reloads nothing and charts whatever the lists already hold.
        type = PrefUtils.getInt(getContext(), "linear_type", 0);
        if (1 == type) {
            getMonthData(); // 获取月数据
        } else if (type == 0) {
            getWeekData(); // 默认 周 数据
        } else if (2 == type) {
            getYearData();
        }

        MyApplication.LogE("最大值---" + maxValue);
        // maxValue is read here, so the week, month or year loader must run first for the y-axis
        // to match the reloaded data.
        if (detailEchart != null) detailEchart.unregister();
        // maxValue is handed to the builder here and passed again on every updateLineChart call
        // below.
        detailEchart = new DetailEchart.Builder().setLengendText(getString(R.string.step_count))// 图例
                .setLengend(true) // 是否显示图例
                .setShowXAxisGridLine(true)  // x 轴 网格竖线
                .setYAxisEnable(false)  // y 轴轴标签
                .setLineChart(step_line_chart).setYMaxValue(maxValue).setIsshow(false).build();
        // Each callback walks its list in order, so point i of the list becomes entry x = i.
        detailEchart.setOnDateChart(new DetailEchart.OnDateChart() {
            @Override
            public void onWeek() {
                List<Entry> entries = new ArrayList<>();
                for (int i = 0; i < stepWeekBeans.size(); i++) {
                    // isNull() is true only on points that matched a stored record, and every
                    // other point is drawn at 0.
                    if (stepWeekBeans.get(i).isNull()) {
                        entries.add(new Entry(i, stepWeekBeans.get(i).getStep()));
                    } else {
                        entries.add(new Entry(i, 0));
                    }

                }
                // The week always passes 7 as the point count, the month passes its list length
                // and the year passes 12.
                detailEchart.updateLineChart(entries, true, 7, maxValue);
            }

            @Override
            public void onMonth() {
                List<Entry> entries = new ArrayList<>();

                for (int i = 0; i < stepMonthBeans.size(); i++) {
                    if (stepMonthBeans.get(i).isNull()) {
                        entries.add(new Entry(i, stepMonthBeans.get(i).getStep()));
                    } else {
                        entries.add(new Entry(i, 0));
                    }

                }
                detailEchart.updateLineChart(entries, false, stepMonthBeans.size(), maxValue);
            }

            @Override
            public void onYear() {
                List<Entry> entries = new ArrayList<>();
                for (int i = 0; i < stepYearBeans.size(); i++) {
                    if (stepYearBeans.get(i).isNull()) {
                        entries.add(new Entry(i, stepYearBeans.get(i).getStep()));
                    } else {
                        entries.add(new Entry(i, 0));
                    }
                }
                detailEchart.updateLineChart(entries, false, 12, maxValue);
            }
        });

        // Registered only after the callbacks are set.
        detailEchart.register();

    }


    private void getWeekData() {
        // The lists are fields reused on every refresh, so without clearing them the points would
        // pile up.
        stepWeekBeans.clear();
        // 本周日期集合
        List<StepBean> wstepStringBeans = DBManager.getInstance(getContext()).queryStepList(CalendarUtil.getCurCalendar(), 1);
        MyApplication.LogE("本周日期---" + new Gson().toJson(wstepStringBeans));

        List<String> dateList = CalendarUtil.getWeekDateByCalendar(CalendarUtil.getCurCalendar()); // 获取周数集合
        MyApplication.LogE("dateList  周 集合 ---- " + new Gson().toJson(dateList));

        PrefUtils.getString(getContext(), "user_email", "user@mail.example");
        List<SportBean> sportBeans = DBManager.getInstance(getContext()).querySportNianList(CalendarUtil.getCurCalendar(), 1);
        MyApplication.LogE("sportBeans  周 ---- " + new Gson().toJson(sportBeans));


        // One point is built per date in the order getWeekDateByCalendar returns them.
        for (String currentDate : dateList) {
            StepLineBean step = new StepLineBean();

            // The else branch writes zeros for every record that doesn't match, until a record
            // with an equal date overwrites them and breaks. When the query returns no rows this
            // loop never runs, so the point is added with no setter called.
            for (StepBean stepBean : wstepStringBeans) {
                if (currentDate.equals(stepBean.getDate())) {
                    step.setDate(currentDate);
                    step.setNull(true);
                    step.setStep(stepBean.getStep());
                    step.setDistance(stepBean.getDistance());
                    step.setCalories(stepBean.getCalories());

                    break;

                } else {
                    step.setDate(currentDate);
                    step.setStep(0);
                    step.setDistance(0.0F);
                    step.setCalories(0.0F);
                }
            }

            stepWeekBeans.add(step);
        }
        MyApplication.LogE("周步数---" + new Gson().toJson(stepWeekBeans));

        // When the band is not connected, maxValue keeps its previous value, which is 25000 on
        // first use.
        if (MyApplication.getBleClient().isConnected()) { // 如果手环连接 就设置最大值
            for (StepLineBean stepLine : stepWeekBeans) {
                if (stepLine.isNull()) {
                    // The highest step count over all points, plus 200 of headroom: steps of 3000,
                    // 8500 and 0 give 8700. getAsDouble cannot throw here, because a matched point
                    // was found, so the list is not empty.
                    maxValue = (float) (Double.valueOf(stepWeekBeans.stream().mapToDouble(lineBean -> lineBean.getStep()).max().getAsDouble()) + 200);
                    break;
                }
            }
        }


    }


    private void getMonthData() {
        stepMonthBeans.clear();
        // 本月日期集合 包含0
        List<StepBean> mstepStringBeans = DBManager.getInstance(getContext()).queryStepList(CalendarUtil.getCurCalendar(), 2);
        MyApplication.LogE("本月日期---" + new Gson().toJson(mstepStringBeans));

        // Month points follow this date list, so the chart has as many points as it has entries.
        List<String> dateList = CalendarUtil.getAllTheDateOftheMonth(CalendarUtil.getCurCalendar());// 获取本月集合

        MyApplication.LogE("月集合---" + new Gson().toJson(dateList));
        PrefUtils.getString(getContext(), "user_email", "user@mail.example");

        List<SportBean> sportBeans = DBManager.getInstance(getContext()).querySportNianList(CalendarUtil.getCurCalendar(), 2);
        MyApplication.LogE("sportBeans  月 ---- " + new Gson().toJson(sportBeans));


        //  月数据 处理
        for (String currentDate : dateList) {
            StepLineBean item = new StepLineBean();

            for (StepBean stepBean : mstepStringBeans) {
                if (currentDate.equals(stepBean.getDate())) {
                    item.setDate(currentDate);
                    item.setNull(true);
                    item.setStep(stepBean.getStep());
                    item.setDistance(stepBean.getDistance());
                    item.setCalories(stepBean.getCalories());
                    break;

                } else {
                    item.setDate(currentDate);
                    item.setStep(0);
                    item.setDistance(0.0F);
                    item.setCalories(0.0F);
                }
            }
            stepMonthBeans.add(item);
        }

        MyApplication.LogE("月步数---" + new Gson().toJson(stepMonthBeans));

        // Same rule as the week, but with no band-connection check.
        for (StepLineBean stepLine : stepMonthBeans) {
            if (stepLine.isNull()) {
                maxValue = (float) (Double.valueOf(stepMonthBeans.stream().mapToDouble(lineBean -> lineBean.getStep()).max().getAsDouble()) + 200);
                break;
            }
        }


    }


    private void getYearData() {

        stepYearBeans.clear();

        // 本年日期集合
        List<StepBean> nstepStringBeans = DBManager.getInstance(getContext()).queryStepList(CalendarUtil.getCurCalendar(), 3);
        MyApplication.LogE("本年日期---" + new Gson().toJson(nstepStringBeans));
        // Each month string is matched by containment against record dates, not by equality.
        List<String> yearString = CalendarUtil.getMonthStr();
        MyApplication.LogE("年集合---" + new Gson().toJson(yearString));


        PrefUtils.getString(getContext(), "user_email", "user@mail.example");
        List<SportBean> sportBeans = DBManager.getInstance(getContext()).querySportNianList(CalendarUtil.getCurCalendar(), 3);
        MyApplication.LogE("sportBeans  年 ---- " + new Gson().toJson(sportBeans));


        // These totals are declared outside the month loop and reset at the start of each month.
        Integer step = 0; // 步数
        Float distance = 0.0F; // 距离
        Float calories = 0.0F; // 卡路里

        //  年数据 处理
        for (String currentDate : yearString) {
            StepLineBean item = new StepLineBean();
            // Resetting here keeps one month's totals from carrying into the next.
            step = 0;
            distance = 0.0F;
            calories = 0.0F;
            // When sport records exist, a month's total combines sport and band records. When
            // there are none, only band records are summed.
            if (sportBeans.size() != 0) {

                for (StepBean stepBean : nstepStringBeans) {
                    // A record belongs to the month when its date string contains the month
                    // string.
                    if (stepBean.getDate().contains(currentDate)) {
                        // 运动数据
                        for (SportBean sportBean : sportBeans) {
                            if (sportBean.getCalendar().contains(currentDate)) {
                                step += sportBean.getStep();
                                distance += sportBean.getDistance();
                                calories += sportBean.getCalories();
                            }
                        }

                        // 手环数据
                        for (StepBean stepBean1 : nstepStringBeans) {
                            if (stepBean1.getDate().contains(currentDate)) {
                                step += stepBean1.getStep();
                                distance += stepBean1.getDistance();
                                calories += stepBean1.getCalories();
                            }
                        }

                        item.setDate(currentDate);
                        item.setNull(true);
                        item.setStep(step);
                        item.setDistance(distance);
                        item.setCalories(calories);
                        break;
                    } else {
                        item.setDate(currentDate);
                        item.setStep(0);
                        item.setDistance(0.0F);
                        item.setCalories(0.0F);
                    }
                }
                // A month with sport records but no band records is charted from the sport records.
                if (!item.isNull()) {
                    for (SportBean sportBean : sportBeans) {
                        if (sportBean.getCalendar().contains(currentDate)) {
                            step += sportBean.getStep();
                            distance += sportBean.getDistance();
                            calories += sportBean.getCalories();
                            item.setNull(true);
                        }
                    }
                    item.setDate(currentDate);
                    item.setStep(step);
                    item.setDistance(distance);
                    item.setCalories(calories);
                }
            } else {
                // 没有运动数据 只有手环数据

                for (StepBean stepBean : nstepStringBeans) {
                    if (stepBean.getDate().contains(currentDate)) {
                        // 手环数据
                        for (StepBean stepBean1 : nstepStringBeans) {
                            if (stepBean1.getDate().contains(currentDate)) {
                                step += stepBean1.getStep();
                                distance += stepBean1.getDistance();
                                calories += stepBean1.getCalories();
                            }
                        }

                        item.setDate(currentDate);
                        item.setNull(true);
                        item.setStep(step);
                        item.setDistance(distance);
                        item.setCalories(calories);
                        break;
                    } else {
                        item.setDate(currentDate);
                        item.setStep(0);
                        item.setDistance(0.0F);
                        item.setCalories(0.0F);
                    }
                }
            }
            // Exactly one point is added per month string, matched or not, so the year list length
            // follows getMonthStr.
            stepYearBeans.add(item);
        }

        MyApplication.LogE("年步数---" + new Gson().toJson(stepYearBeans));

        // The same max-plus-200 rule as the month, applied to monthly totals.
        for (StepLineBean stepLine : stepYearBeans) {
            if (stepLine.isNull()) {
                maxValue = (float) (Double.valueOf(stepYearBeans.stream().mapToDouble(lineBean -> lineBean.getStep()).max().getAsDouble()) + 200);
                break;
            }
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving the EventBus here, rather than when the view is destroyed, is why onCreateView
        // checks isRegistered first.
        EventBus.getDefault().unregister(this);
        if (detailEchart != null) detailEchart.unregister();
        // Clearing the lists releases the loaded points when the fragment goes away.
        stepWeekBeans.clear();
        stepMonthBeans.clear();
        stepYearBeans.clear();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reUserUi(MessageEvent messageEvent) {
        if (messageEvent.getMessage().equals("chart_Step_type")) {
            type = messageEvent.getChartType();
            refreshData();
        }
    }


}
