/*
 * Shows the maximum, minimum and average blood pressure for the current week, month or year as
 * three "systolic/diastolic" texts in mmHg, with titles for the chosen period. Each period loader
 * queries DBManager and groups the readings by slot into a list of lists: week and month slots
 * match the exact date, and year slots match a month substring. It hands that list to showData,
 * which computes the figures over all readings regardless of slot. refresh picks the loader from
 * the "linear_type" preference, but only while the BLE client reports a connection. A
 * "chart_Pressure_type" event runs refresh only when GlobalVariable.SYNC_CLICK_ENABLE is true and
 * otherwise shows a sync toast.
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
import com.ixmelix.FlagFitPro.bean.PressureLineBean;
import com.ixmelix.FlagFitPro.database.DBManager;
import com.ixmelix.FlagFitPro.database.Entity.PressureBean;
import com.ixmelix.FlagFitPro.utils.CalendarUtil;
import com.ixmelix.FlagFitPro.utils.GlobalVariable;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.utils.StringUtil;
import com.ixmelix.FlagFitPro.utils.TempratureUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.DoubleSummaryStatistics;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PressureAllDetailFragment extends BaseFragment {
    private View view;
    private List<PressureLineBean> pressureWeekBeans = new ArrayList<>();
    private List<PressureLineBean> pressureMonthBeans = new ArrayList<>();
    private List<PressureLineBean> pressureYearBeans = new ArrayList<>();


    private TextView tv_max;
    private TextView tv_average;
    /**
     * The last three labels hold the average, max and min headings, which each loader sets for its
     * period.
     */
    private TextView tv_min, distance_title_text, step_title_text, calories_title_text;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_all_detail_pressure, container, false);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        findView();
        // Runs before onResume, so the month figures show first; it returns early with a toast
        // while SYNC_CLICK_ENABLE is false.
        getMonthData();
        return view;
    }

    private void findView() {
        tv_max = (TextView) view.findViewById(R.id.tv_max);
        tv_average = (TextView) view.findViewById(R.id.tv_average);
        tv_min = (TextView) view.findViewById(R.id.tv_min);
        distance_title_text = (TextView) view.findViewById(R.id.distance_title_text);
        step_title_text = (TextView) view.findViewById(R.id.step_title_text);
        calories_title_text = (TextView) view.findViewById(R.id.calories_title_text);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Guarded like the call in onCreateView, because EventBus throws when a subscriber
        // registers twice; together they keep the fragment subscribed whenever it is started.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    private void refresh() {
        // Without a BLE connection nothing reloads, and the texts keep their last values.
        if (MyApplication.getBleClient().isConnected()) {
            int type = PrefUtils.getInt(getContext(), "linear_type", 0);
            if (1 == type) {
                getMonthData();
            } else if (2 == type) {
                getYearData();
            } else if (type == 0) {
                getWeekData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reUserUi(MessageEvent messageEvent) {
        String msg = messageEvent.getMessage();
        if (msg.equals("chart_Pressure_type")) {
            messageEvent.getChartType();
            // While sync is disabled the event is dropped after a toast; refresh then still needs
            // the BLE connection before it reloads.
            if (!GlobalVariable.SYNC_CLICK_ENABLE) {
                ToastUtils.showShort(getString(R.string.synchro_data));
                return;
            }
            refresh();
        }
    }

    private void getMonthData() {
        // The week and year loaders have no such check of their own.
        if (!GlobalVariable.SYNC_CLICK_ENABLE) {
            ToastUtils.showShort(getString(R.string.synchro_data));
            return;
        }
        distance_title_text.setText(getString(R.string.month_average_pressure));
        step_title_text.setText(getString(R.string.month_max_pressure));
        calories_title_text.setText(getString(R.string.month_min_pressure));
        pressureMonthBeans.clear();
        List<PressureBean> queryPressureList = DBManager.getInstance(getContext()).queryPressureList(CalendarUtil.getCurCalendar(), 2);
        MyApplication.LogE("本月日期---" + new Gson().toJson(queryPressureList));
        List<String> allTheDateOftheMonth = CalendarUtil.getAllTheDateOftheMonth(CalendarUtil.getCurCalendar());
        MyApplication.LogE("月集合---" + new Gson().toJson(allTheDateOftheMonth));
        // Builds one inner list per date of the month. Every reading on a date is kept, so a day
        // with two readings adds both to the max, min and average.
        List<List<PressureLineBean>> lists = new ArrayList<>();
        for (String itemStr : allTheDateOftheMonth) {
            List<PressureLineBean> pressureLineBeans = new ArrayList<>();
            for (PressureBean bean : queryPressureList) {
                if (itemStr.equals(bean.getCalendar())) {
                    PressureLineBean pressureLineBean = new PressureLineBean();
                    pressureLineBean.setDate(itemStr);
                    pressureLineBean.setNull(true);
                    pressureLineBean.setDiastolicPressure(bean.getDiastolicPressure());
                    pressureLineBean.setSystolicPressure(bean.getSystolicPressure());
                    pressureLineBeans.add(pressureLineBean);
                }
            }
            lists.add(pressureLineBeans);
        }
        showData(lists);
    }

    private void getWeekData() {
        distance_title_text.setText(getString(R.string.week_average_pressure));
        step_title_text.setText(getString(R.string.week_max_pressure));
        calories_title_text.setText(getString(R.string.week_min_pressure));
        pressureWeekBeans.clear();
        List<PressureBean> queryPressureList = DBManager.getInstance(getContext()).queryPressureList(CalendarUtil.getCurCalendar(), 1);
        MyApplication.LogE("本周日期---" + new Gson().toJson(queryPressureList));
        List<String> weekDateByCalendar = CalendarUtil.getWeekDateByCalendar(CalendarUtil.getCurCalendar());
        List<List<PressureLineBean>> lists = new ArrayList<>();
        // Groups readings the same way over the dates of the current week.
        for (String itemStr : weekDateByCalendar) {
            List<PressureLineBean> pressureLineBeans = new ArrayList<>();
            for (PressureBean bean : queryPressureList) {
                if (itemStr.equals(bean.getCalendar())) {
                    PressureLineBean pressureLineBean = new PressureLineBean();
                    pressureLineBean.setDate(itemStr);
                    pressureLineBean.setNull(true);
                    pressureLineBean.setDiastolicPressure(bean.getDiastolicPressure());
                    pressureLineBean.setSystolicPressure(bean.getSystolicPressure());
                    pressureLineBeans.add(pressureLineBean);
                }
            }
            lists.add(pressureLineBeans);
        }
        showData(lists);
    }

    private void getYearData() {
        distance_title_text.setText(getString(R.string.year_average_pressure));
        step_title_text.setText(getString(R.string.year_max_pressure));
        calories_title_text.setText(getString(R.string.year_min_pressure));
        pressureYearBeans.clear();
        List<PressureBean> queryPressureList = DBManager.getInstance(getContext()).queryPressureList(CalendarUtil.getCurCalendar(), 3);
        MyApplication.LogE("本年日期---" + new Gson().toJson(queryPressureList));
        List<String> monthStr = CalendarUtil.getMonthStr();
        MyApplication.LogE("年集合---" + new Gson().toJson(monthStr));
        List<List<PressureLineBean>> lists = new ArrayList<>();
        for (String itemStr : monthStr) {
            List<PressureLineBean> pressureLineBeans = new ArrayList<>();
            for (PressureBean itemPressureBean : queryPressureList) {
                // Readings are matched to a month by substring, not equality, and all matches are
                // kept for the figures.
                if (itemPressureBean.getCalendar().contains(itemStr)) {
                    PressureLineBean pressureLineBean = new PressureLineBean();
                    pressureLineBean.setDate(itemStr);
                    pressureLineBean.setNull(true);
                    pressureLineBean.setDiastolicPressure(itemPressureBean.getDiastolicPressure());
                    pressureLineBean.setSystolicPressure(itemPressureBean.getSystolicPressure());
                    pressureLineBeans.add(pressureLineBean);
                }
            }
            lists.add(pressureLineBeans);
        }
        MyApplication.LogE("年血压数据 ---" + new Gson().toJson(lists));
        showData(lists);
    }

    private void showData(List<List<PressureLineBean>> pressureLineBeansList) {
        MyApplication.LogE("血压详情数据---" + new Gson().toJson(pressureLineBeansList));
        List<Float> rSystolicPressure = new ArrayList<>();
        List<Float> rDiastolicPressure = new ArrayList<>();
        List<Float> rDiastolicPressureMin = new ArrayList<>();
        List<Float> rSystolicPressureMin = new ArrayList<>();
        List<Float> rDiastolicPressureList = new ArrayList<>();
        List<Float> rSystolicPressureList = new ArrayList<>();
        // Only an empty outer list returns early. If every slot is empty, the max and min stay 0f
        // and the empty statistics average to 0.0, so the texts show zeros.
        if (pressureLineBeansList==null||pressureLineBeansList.size()==0){
            return;
        }
        for (int i = 0; i < pressureLineBeansList.size(); i++) {
            for (PressureLineBean bean : pressureLineBeansList.get(i)) {
                // Each bean gets fresh one-element lists, so its max and min are both its own
                // value. The outer lists thus gather every reading for the overall max, min and
                // average.
                List<Float> rSystolicPressureTag = new ArrayList<>();
                List<Float> rDiastolicPressureTag = new ArrayList<>();
                rSystolicPressureTag.add(bean.getSystolicPressure());
                rDiastolicPressureTag.add(bean.getDiastolicPressure());
                Float systolicPressureMax = Collections.max(rSystolicPressureTag);
                Float diastolicPressureMax = Collections.max(rDiastolicPressureTag);
                Float systolicPressureMin = Collections.min(rSystolicPressureTag);
                Float diastolicPressureMin = Collections.min(rDiastolicPressureTag);
                rSystolicPressure.add(systolicPressureMax);
                rDiastolicPressure.add(diastolicPressureMax);
                rSystolicPressureMin.add(systolicPressureMin);
                rDiastolicPressureMin.add(diastolicPressureMin);
                rDiastolicPressureList.add(bean.getDiastolicPressure());
                rSystolicPressureList.add(bean.getSystolicPressure());
            }
        }

        Float rSystolicPressureM = 0f;
        Float rDiastolicPressureM = 0f;
        Float rSystolicPressureMinM = 0f;
        Float rDiastolicPressureMinM = 0f;
        // Systolic and diastolic extremes are taken separately, so a shown pair may combine values
        // from different readings. Example: readings 120/80 and 130/75 give a max of 130.0/80.0, a
        // min of 120.0/75.0 and an average of 125.0/77.5 before rounding.
        if (rSystolicPressure.size() != 0) {
            rSystolicPressureM = Collections.max(rSystolicPressure);
        }
        if (rDiastolicPressure.size() != 0) {
            rDiastolicPressureM = Collections.max(rDiastolicPressure);
        }
        if (rSystolicPressureMin.size() != 0) {
            rSystolicPressureMinM = Collections.min(rSystolicPressureMin);
        }
        if (rDiastolicPressureMin.size() != 0) {
            rDiastolicPressureMinM = Collections.min(rDiastolicPressureMin);
        }
        // Averages are taken over every reading, not over per-slot averages; despite its name,
        // rDiastolicMax holds the diastolic average, and rSystolicMax likewise holds the systolic
        // average.
        DoubleSummaryStatistics rDiastolicPressureMinAvg = rDiastolicPressureList.stream().mapToDouble(Float::doubleValue).summaryStatistics();
        double rDiastolicMax = rDiastolicPressureMinAvg.getAverage();
        DoubleSummaryStatistics rSystolicPressureAvg = rSystolicPressureList.stream().mapToDouble(Float::doubleValue).summaryStatistics();
        double rSystolicMax = rSystolicPressureAvg.getAverage();
        // Concatenating a Float prints at least one decimal, e.g. 130.0, followed by the mmhg
        // string resource.
        tv_max.setText(rSystolicPressureM + "/" + rDiastolicPressureM + StringUtil.getInstance().getStringResources(R.string.mmhg));
        tv_min.setText(rSystolicPressureMinM + "/" + rDiastolicPressureMinM + StringUtil.getInstance().getStringResources(R.string.mmhg));
        // Both averages pass through TempratureUtils.roundingToFloat, with 1 as its first
        // argument, before they are displayed.
        Float roundingToSystolicFloat = TempratureUtils.getInstance().roundingToFloat(1, rSystolicMax);
        Float rountingToDiastolicFloat = TempratureUtils.getInstance().roundingToFloat(1, rDiastolicMax);
        tv_average.setText(roundingToSystolicFloat + "/" + rountingToDiastolicFloat + StringUtil.getInstance().getStringResources(R.string.mmhg));
    }

    private void initData() {
    }
}
