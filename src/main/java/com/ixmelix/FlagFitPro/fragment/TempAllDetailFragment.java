/*
 * Shows the minimum, average and maximum body temperature for the current week, month or year.
 * refresh runs from onResume and from "chart_Temp_type" events, and reloads only while the BLE
 * client is connected. It picks a loader from the "linear_type" preference and sets the unit
 * labels. Each loader stops with a toast while GlobalVariable.SYNC_CLICK_ENABLE is false.
 * Otherwise it sets the three title texts, groups nonzero body temperatures from DBManager into
 * one list per date or month, and passes the nested list to showData. showData reduces it to three
 * numbers, converting them to Fahrenheit when "temper_Metric_system" is false.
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
import com.ixmelix.FlagFitPro.database.Entity.TempBean;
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

public class TempAllDetailFragment extends BaseFragment {

    private View view;

    private TextView tv_month_distance;
    private TextView tv_month_step;
    private TextView tv_month_calorie;
    private TextView tv_day_distance;
    private TextView tv_day_step;
    private TextView tv_day_calorie;
    private TextView tv_gongying;
    private TextView tv_gongying_one;
    private TextView distance_title_text;
    private TextView step_title_text;
    private TextView calories_title_text;

    /**
     * Set in refresh to ℃ or ℉ from the same preference that showData reads to decide on
     * conversion.
     */
    public TextView min_temp_unit;
    public TextView average_temp_unit;
    public TextView max_temp_unit;

    private boolean metric_system;

    private TextView tv_min;
    private TextView tv_average;
    private TextView tv_max;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragmnet_temp_detail, container, false);
        //注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        findView();
        initView();
        // Runs before any connection check, so month figures are attempted at creation; onResume
        // then reloads by the saved period if a device is connected.
        getMonthData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /**
     * 刷新数据
     */
    private void refresh() {

        // With no BLE connection nothing reloads, and both the figures and the unit labels keep
        // their previous text.
        if (MyApplication.getBleClient().isConnected()){
            // The default 0 selects the week loader; values outside 0 to 2 reload nothing.
            int type = PrefUtils.getInt(getContext(),"linear_type",0);
            if (1==type){
                getMonthData();
            }else if (2==type){
                getYearData();
            }else if (type==0){
                getWeekData();
            }
            // Defaults to true, meaning Celsius, when never saved, which matches the default
            // showData uses.
            boolean Metric_System = PrefUtils.getBoolean(getContext(),"temper_Metric_system",true);
            if (Metric_System){
                min_temp_unit.setText("℃");
                average_temp_unit.setText("℃");
                max_temp_unit.setText("℃");
            }else {
                min_temp_unit.setText("℉");
                average_temp_unit.setText("℉");
                max_temp_unit.setText("℉");
            }
        }

    }

    //查找控件
    private void findView(){
        tv_month_distance = (TextView) view.findViewById(R.id.tv_month_distance);
        tv_month_step = (TextView) view.findViewById(R.id.tv_month_step);
        tv_month_calorie = (TextView) view.findViewById(R.id.tv_month_calorie);
        tv_day_distance = (TextView) view.findViewById(R.id.tv_day_distance);
        tv_day_step = (TextView) view.findViewById(R.id.tv_day_step);
        tv_day_calorie = (TextView) view.findViewById(R.id.tv_day_calorie);
        tv_gongying = (TextView)view.findViewById(R.id.tv_gongying);
        tv_gongying_one = (TextView)view.findViewById(R.id.tv_gongying_one);

        distance_title_text = (TextView)view.findViewById(R.id.distance_title_text);
        step_title_text = (TextView)view.findViewById(R.id.step_title_text);
        calories_title_text = (TextView)view.findViewById(R.id.calories_title_text);
        min_temp_unit = (TextView)view.findViewById(R.id.min_temp_unit);
        average_temp_unit = (TextView)view.findViewById(R.id.average_temp_unit);
        max_temp_unit = (TextView)view.findViewById(R.id.max_temp_unit);

        tv_min = (TextView)view.findViewById(R.id.tv_min);
        tv_average = (TextView)view.findViewById(R.id.tv_average);
        tv_max = (TextView)view.findViewById(R.id.tv_max);

    }

    private void initView() {
    }


    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//解除注册
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reUserUi(MessageEvent msg){

        if (msg.getMessage().equals("chart_Temp_type")){
            msg.getChartType();
            // The reload happens only while SYNC_CLICK_ENABLE is set; otherwise only the
            // synchro_data toast appears.
            if (GlobalVariable.SYNC_CLICK_ENABLE){
                refresh();
            } else {
                ToastUtils.showShort(getString(R.string.synchro_data));
            }

        }

    }

    //月类型的数据
    private void getMonthData(){
        // The check comes before the titles change, so a blocked load leaves the whole screen as
        // it was.
        if (!GlobalVariable.SYNC_CLICK_ENABLE){
            ToastUtils.showShort(getString(R.string.synchro_data));
            return;
        }
        List<List<Float>> curBeans = new ArrayList<>();
        distance_title_text.setText(getContext().getString(R.string.month_min_temp));
        step_title_text.setText(getContext().getString(R.string.month_average_temp));
        calories_title_text.setText(getContext().getString(R.string.month_max_temp));

        List<TempBean> tempBeans = DBManager.getInstance(getContext()).queryTempList(CalendarUtil.getCurCalendar(),2); /** 从数据库中查询到月类型的数据 */

        MyApplication.LogE("本月日期---"+new Gson().toJson(tempBeans));

        // Dates are compared with TempBean.getCalendar() by exact string equality; each date
        // becomes one inner list, which stays empty if the date has no usable reading.
        List<String> curCals = CalendarUtil.getAllTheDateOftheMonth(CalendarUtil.getCurCalendar()); /** 当前月份所有日期的集合 */

        MyApplication.LogE("月集合---"+new Gson().toJson(curCals));

        List<Float> sleepBeen ;
        /** 来遍历月份列表集合中的每一天，得到该天的数据，然后将数据添加到集合中去 */
        for (String curS : curCals) {
            sleepBeen = new ArrayList<>(); /** 创建一个临时列表 */
            for (TempBean beanStep : tempBeans) { /** 此处进行内循环  */
                if (curS.equals(beanStep.getCalendar())){
                    // Readings within 0.000001 of zero are left out, so they do not pull the
                    // minimum or the average down.
                    if (Math.abs(beanStep.getBodyTemperature()) >= 0.000001)
                    sleepBeen.add(beanStep.getBodyTemperature());  /** 将天数数据一个一个的添加进临时列表中 */
                }
            }
            curBeans.add(sleepBeen);/** 日数据集添加到集合里面去  */
        }
        MyApplication.LogE("月体温数---"+new Gson().toJson(curBeans));

        showData(curBeans);
    }


    //年类型的数据
    private void getYearData(){
        if (!GlobalVariable.SYNC_CLICK_ENABLE){
            ToastUtils.showShort(getString(R.string.synchro_data));
            return;
        }

        List<List<Float>> curBeans = new ArrayList<>();
        distance_title_text.setText(getContext().getString(R.string.year_min_temp));
        step_title_text.setText(getContext().getString(R.string.year_average_temp));
        calories_title_text.setText(getContext().getString(R.string.year_max_temp));

        List<TempBean> tempBeans = DBManager.getInstance(getContext()).queryTempList(CalendarUtil.getCurCalendar(),3); /** 年类型的数据 */

        // With no rows for the year it returns after the titles have already switched to the year
        // labels, so the numbers remain from the previous load.
        if (tempBeans.size()==0){
            return;
        }

        MyApplication.LogE("本年日期---"+new Gson().toJson(tempBeans));
        List<String> curCals = CalendarUtil.getMonthStr();/** 月记录的集合 */

        MyApplication.LogE("年集合---"+new Gson().toJson(curCals));

        /** 按月份收集体温数据  */
        List<Float> sleepBeen ;
        for (String curS : curCals) { /**  遍历月列表，然后根据月份  确定出该月份下的所有数据集合  */
            sleepBeen = new ArrayList<>(); /** 先创建一个列表 */
            for (TempBean beanStep : tempBeans) { /**  从年份记录中查询到每天的数据记录 */
                // A record belongs to a month when its calendar text contains the month string.
                if (beanStep.getCalendar().contains(curS)){ /** 如果该记录属于这个月份 */
                    // On the first record of a month the whole list is rescanned to collect that
                    // month's readings, and the break below ensures they are gathered only once.
                    for (TempBean beanStep1 : tempBeans) {
                        if (beanStep1.getCalendar().contains(curS)){
                            if (Math.abs(beanStep1.getBodyTemperature()) >= 0.000001)
                            sleepBeen.add(beanStep1.getBodyTemperature()); /** 将从列表中查到到该月的所有信息都添加进  临时列表  */
                        }
                    }
                    break; /** 每个月份只收集一次 */
                }
            }
            curBeans.add(sleepBeen); /** 将临时列表中的数据添加进 集合中  */
        }


        MyApplication.LogE("年体温数---"+new Gson().toJson(curBeans));

        showData(curBeans);
    }

    //周类型的数据
    private void getWeekData(){

        if (!GlobalVariable.SYNC_CLICK_ENABLE){
            ToastUtils.showShort(getString(R.string.synchro_data));
            return;
        }
        distance_title_text.setText(getContext().getString(R.string.week_min_temp));
        step_title_text.setText(getContext().getString(R.string.week_average_temp));
        calories_title_text.setText(getContext().getString(R.string.week_max_temp));
        List<List<Float>> curBeans = new ArrayList<>();
        List<TempBean> tempBeans = DBManager.getInstance(getContext()).queryTempList(CalendarUtil.getCurCalendar(),1); /** 从数据库中查询到数据  周类型 */

        MyApplication.LogE("本周日期---"+new Gson().toJson(tempBeans));

        List<String> curCals = CalendarUtil.getWeekDateByCalendar(CalendarUtil.getCurCalendar());  /** 获取当前周的所有日期集合 */

        MyApplication.LogE("本周日期集合---"+new Gson().toJson(curCals));

        List<Float> sleepBeen ;
        for (String curS : curCals) {  /**  遍历本周的日子 然后创建临时集合*/
            sleepBeen = new ArrayList<>();
            for (TempBean curT : tempBeans) { /**  从数据库查询到的集合中 遍历所有的信息  然后将其封装到内循环的大集合中 */
                if (curS.equals(curT.getCalendar())){
                    // Same zero filter as the month loader.
                    if (Math.abs(curT.getBodyTemperature()) >= 0.000001){
                        sleepBeen.add(curT.getBodyTemperature());
                    }
                }
            }
            curBeans.add(sleepBeen);
        }

        MyApplication.LogE("周体温数据---"+new Gson().toJson(curBeans));

        showData(curBeans);




    }

    //总数据
    private void showData(List<List<Float>> sleeps){
        List<Float> deep_measure_lxs = new ArrayList<>();
        List<Float> deep_measure_lxs_max = new ArrayList<>();
        List<Float> deep_measure_lxs_min = new ArrayList<>();
        // A null or empty outer list leaves the display unchanged. Inner lists that are all empty
        // still go through, and every figure then shows zero.
        if (sleeps==null||sleeps.size()==0){
            return;
        }
        for (int j = 0; j < sleeps.size(); j++) {
            for (int i = 0; i < sleeps.get(j).size(); i++) {
                // Each day_lxs holds a single reading, so its max and min are that reading, and
                // both lists end up equal to the flattened readings. Example: [[36.5, 37.1], [],
                // [36.8]] gives max 37.1, min 36.5 and average 36.8.
                List<Float> day_lxs = new ArrayList<>();
                day_lxs.add(sleeps.get(j).get(i));
                //把每天数据变成集合拿出最大值,最小值
                Float max = (Float) Collections.max(day_lxs);
                Float min =  (Float) Collections.min(day_lxs);
                deep_measure_lxs_max.add(max);
                deep_measure_lxs_min.add(min);
                //所有数据的集合，用于求平均值
                deep_measure_lxs.add(sleeps.get(j).get(i));
            }
        }
        // summaryStatistics over an empty stream gives an average of 0.0, so having no readings
        // shows zero rather than failing.
        double average = deep_measure_lxs.stream().mapToDouble(s -> s).summaryStatistics().getAverage();//平均值
        Float  maxs =0.0f;
        // The size checks keep Collections.max and Collections.min from throwing
        // NoSuchElementException on an empty list, leaving 0.0f instead.
        if (deep_measure_lxs_max.size()!=0){
            maxs= (Float) Collections.max(deep_measure_lxs_max);
        }

        Float   mins = 0.0f;
        if (deep_measure_lxs_min.size()!=0){
            mins =  (Float) Collections.min(deep_measure_lxs_min);
        }
        boolean is = PrefUtils.getBoolean(getContext(),"temper_Metric_system",true);
        // In Celsius the max and min are shown as stored, and only the average is passed through
        // roundingToFloat(1, …). In Fahrenheit all three go through celsiusToFahrenheitF.
        if (is){
            tv_max.setText(maxs+"");
            tv_min.setText(mins+"");
            tv_average.setText(TempratureUtils.getInstance().roundingToFloat(1,average)+"");
        }else {
            tv_average.setText(TempratureUtils.getInstance().celsiusToFahrenheitF((float)average)+"");

            tv_max.setText(TempratureUtils.getInstance().celsiusToFahrenheitF((float)maxs)+"");
            tv_min.setText(TempratureUtils.getInstance().celsiusToFahrenheitF((float)mins)+"");
        }

    }

}
