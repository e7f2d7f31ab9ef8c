/*
 * Shows the maximum, minimum and average blood-oxygen readings for the current week, month or
 * year. Each period loader sets the three title texts, queries DBManager and groups the values
 * into one list per day or per month. It hands the nested lists to showData, which flattens them
 * and writes the three figures. refresh picks the loader from the "linear_type" preference, but
 * only while the BLE client reports a connection; it runs on resume and when an EventBus
 * chart-type message arrives.
 */
package com.ixmelix.FlagFitPro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseFragment;
import com.ixmelix.FlagFitPro.bean.MessageEvent;
import com.ixmelix.FlagFitPro.database.DBManager;
import com.ixmelix.FlagFitPro.database.Entity.OxygenBean;
import com.ixmelix.FlagFitPro.utils.CalendarUtil;
import com.ixmelix.FlagFitPro.utils.GlobalVariable;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.utils.TempratureUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OxygenAllDetailFragment extends BaseFragment {


    private View view;
    private TextView tv_month_distance;
    private TextView tv_month_step;
    private TextView tv_month_calorie;
    private TextView tv_day_distance;
    private TextView tv_day_step;
    private TextView tv_day_calorie;
    private TextView tv_max_rate;
    private TextView tv_min_rate;
    private TextView tv_average_rate;
    private boolean metric_system;
    private TextView average_title_text;
    private TextView max_title_text;
    private TextView min_title_text;
    private TextView tv_gongying;
    private TextView tv_gongying_one;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_all_detail_oxygen, container, false);
        // The guard avoids a second registration of the same subscriber, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        findView();
        initView();
        // Fills the month figures at creation; unlike refresh, this path does not check the BLE
        // connection.
        getMonthData();

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /**
     * 刷新
     */
    private void refresh() {
        // Without a connected BLE client, nothing is reloaded and the current figures stay on
        // screen.
        if(MyApplication.getBleClient().isConnected()) {
            // 0 is week, 1 is month and 2 is year; any other value loads nothing.
            int type = PrefUtils.getInt(getContext(), "linear_type", 0);
            if(1 == type){
                getMonthData();
            }else  if(2 == type){
                getYearData();
            }else if (type == 0){
                getWeekData();
            }

        }
    }

    private void findView() {
        tv_month_distance = view.findViewById(R.id.tv_month_distance);
        tv_month_step = view.findViewById(R.id.tv_month_step);
        tv_month_calorie = view.findViewById(R.id.tv_month_calorie);
        tv_day_distance = view.findViewById(R.id.tv_day_distance);
        tv_day_step = view.findViewById(R.id.tv_day_step);
        tv_day_calorie = view.findViewById(R.id.tv_day_calorie);
        tv_gongying = view.findViewById(R.id.tv_gongying);
        tv_gongying_one = view.findViewById(R.id.tv_gongying_one);
        average_title_text = view.findViewById(R.id.average_title_text);
        max_title_text = view.findViewById(R.id.max_title_text);
        min_title_text = view.findViewById(R.id.min_title_text);
        tv_average_rate = view.findViewById(R.id.tv_average_rate);
        tv_max_rate = view.findViewById(R.id.tv_max_rate);
        tv_min_rate = view.findViewById(R.id.tv_min_rate);

    }


    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView, so the destroyed fragment stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
    }

    /**
     * 获取本月
     */
    private void getMonthData() {

        // While SYNC_CLICK_ENABLE is false, a toast is shown and nothing is loaded, not even the
        // titles; the week and year loaders have no such check.
        if (!GlobalVariable.SYNC_CLICK_ENABLE) {
            ToastUtils.showShort(getString(R.string.synchro_data));
            return;
        }
        average_title_text.setText(getString(R.string.month_average_oxygen));
        max_title_text.setText(getString(R.string.month_max_oxygen));
        min_title_text.setText(getString(R.string.month_min_oxygen));
        List<OxygenBean> oxygenMonthBeans = new ArrayList<>();
        List<OxygenBean> calendarOxygenMonthBeans 
                = DBManager.getInstance(getContext()).queryOxygenList(CalendarUtil.getCurCalendar(), 2);

        // With no records for the month, the method returns before showData, and the previous
        // values stay displayed.
        if (calendarOxygenMonthBeans.size() == 0) {
            return;
        } else {
            MyApplication.LogE("本月日期---" + new Gson().toJson(calendarOxygenMonthBeans));
            List<String> allTheDateOftheMMonth_ = CalendarUtil.getAllDaysMonth(CalendarUtil.getCurCalendar());
            MyApplication.LogE("月集合---" + new Gson().toJson(allTheDateOftheMMonth_));
            List<List<Integer>> oxygeMonth = new ArrayList<>();
            // Unlike the chart fragment, every reading with an equal date is kept, so a day can
            // contribute several values; a day without readings yields an empty list.
            for (String date : allTheDateOftheMMonth_) {
                List<Integer> total = new ArrayList<>();
                for (OxygenBean calendarOxygenMonthBean : calendarOxygenMonthBeans) {
                    if (date.equals(calendarOxygenMonthBean.getCalendar())) {
                        total.add(calendarOxygenMonthBean.getOxygen_value());
                    }
                }
                oxygeMonth.add(total);
            }

            MyApplication.LogE("月血氧---" + new Gson().toJson(oxygeMonth));
            showData(oxygeMonth);
        }
    }

    /**
     * 获取本星期
     */
    private void getWeekData() {
        average_title_text.setText(getString(R.string.week_average_oxygen));
        max_title_text.setText(getString(R.string.week_max_oxygen));
        min_title_text.setText(getString(R.string.week_min_oxygen));
        List< OxygenBean> oxygeWeekBeans = new ArrayList<>();
        List<OxygenBean> calendarOxygenWeekBeans = 
                DBManager.getInstance(getContext()).queryOxygenList(CalendarUtil.getCurCalendar(), 1);
        if (calendarOxygenWeekBeans.size() == 0) {
            return;
        } else {
            MyApplication.LogE("本周日期---" + new Gson().toJson(calendarOxygenWeekBeans));
            List<String> weekDateByCalendar = CalendarUtil.getWeekDateByCalendar(CalendarUtil.getCurCalendar());
            List<List<Integer>> oxygeWeek = new ArrayList<>();
            // One list per week date, holding all of that day's readings.
            for (String date : weekDateByCalendar) {
                List<Integer> total = new ArrayList<>();
                for (OxygenBean calendarOxygenWeekBean : calendarOxygenWeekBeans) {
                    if (date.equals(calendarOxygenWeekBean.getCalendar())) {
                        total.add(calendarOxygenWeekBean.getOxygen_value());
                    }
                }
                oxygeWeek.add(total);
            }
            MyApplication.LogE("周血氧---" + new Gson().toJson(oxygeWeek));
            showData(oxygeWeek);
        }
    }

    /**
     * 获取本年
     */
    private void getYearData() {
        average_title_text.setText(getString(R.string.year_average_oxygen));
        max_title_text.setText(getString(R.string.year_max_oxygene));
        min_title_text.setText(getString(R.string.year_min_oxygen));
        List<OxygenBean> oxygeYearBeans = new ArrayList<>();
        List<OxygenBean> calendarOxygenYearBeans =
                 DBManager.getInstance(getContext()).queryOxygenList(CalendarUtil.getCurCalendar(), 3);
        // With no records for the year, the method returns before showData, after the titles have
        // already switched to the year wording.
        if (calendarOxygenYearBeans.size() == 0) {
            return;
        } else {
            MyApplication.LogE("本年日期---" + new Gson().toJson(calendarOxygenYearBeans));
            List<String> monthDate = CalendarUtil.getMonthStr();
            MyApplication.LogE("年集合---" + new Gson().toJson(monthDate));
            Integer total = 0;
            List<List<Integer>> oxygeYear = new ArrayList<>();
            for (String aid : monthDate) {
                List<Integer> total_ = new ArrayList<>();
                for (OxygenBean calendarOxygenYearBean : calendarOxygenYearBeans) {
                    // Month membership is a substring test of the record's date string against
                    // each month string from getMonthStr; every match is collected.
                    if (calendarOxygenYearBean.getCalendar().contains(aid)) {
                        total_.add(calendarOxygenYearBean.getOxygen_value());
                    }
                }
                oxygeYear.add(total_);
            }
            MyApplication.LogE("年血氧---" + new Gson().toJson(oxygeYear));
            showData(oxygeYear);
        }
    }

    /**
     * Receives the grouped lists from all three loaders, not only the year one.
     */
    private void showData(List<List<Integer>> oxygeYear) {
        MyApplication.LogE("血氧详情数据---" + new Gson().toJson(oxygeYear));
        List<Integer> highRate = new ArrayList<>();
        List<Integer> lowRate = new ArrayList<>();
        List<Integer> rates = new ArrayList<>();

        // Null or empty input returns early and leaves the figures unchanged.
        if (oxygeYear == null || oxygeYear.size() == 0) {
            return;
        } else {
            // Each one-element max and min list simply returns the reading itself, so highRate,
            // lowRate and rates all end up holding the same flat sequence of readings.
            for (int i = 0; i < oxygeYear.size(); i++) {
                for (int j = 0; j < oxygeYear.get(i).size(); j++) {
                    //1、使用Collections.max方法得到集合的最大值：
                    List<Integer> maxList = new ArrayList<>();
                    maxList.add(oxygeYear.get(i).get(j));
                    int maxTimes = Collections.max(maxList);

                    //2、然后使用Collections.min方法得到集合的最小值：
                    List<Integer> minList = new ArrayList<>();
                    minList.add(oxygeYear.get(i).get(j));
                    int minTimes = Collections.min(minList);
                    highRate.add(maxTimes);
                    lowRate.add(minTimes);
                    rates.add(oxygeYear.get(i).get(j));
                }
            }

            // For example, the buckets [[95, 97], [], [99]] flatten to 95, 97 and 99, which gives
            // a max of 99 and a min of 95.
            int hr_max = Collections.max(highRate);
            int hr_min = Collections.min(lowRate);

            // The average is taken over individual readings, not over per-day means, so a day with
            // more readings weighs more; the example above averages to 97.0.
            double hr_daysCount = rates.stream().mapToDouble(x -> (double) x).summaryStatistics().getAverage();
            tv_max_rate.setText(hr_max + "");
            tv_min_rate.setText(hr_min + "");
            tv_average_rate.setText(TempratureUtils.getInstance().roundingToFloat(1, hr_daysCount) + "");

        }
    }


    /**
     * 在主线程接收EventBus发送过来的数据
     * 刷新UI
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reUserUi(MessageEvent event) {
        // Only the chart-type message is handled.
        if (event.getMessage().equals("chart_Oxygen_type")) {
            event.getChartType();
            // The sync guard is checked before refresh; while it is off, a toast appears and the
            // figures are not reloaded.
            if (!GlobalVariable.SYNC_CLICK_ENABLE) {
                ToastUtils.showShort(getString(R.string.synchro_data));
                return;
            }
            // refresh takes the period from the preference, not from the event.
            refresh();
        }

    }

}
