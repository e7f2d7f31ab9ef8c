/*
 * Shows averaged sleep figures for the current week, month or year, read from the local database
 * through DBManager. Each loader sets titles for its period and queries records with a period
 * code. It then lays the records onto one SleepLineBean per calendar slot and passes that list to
 * showData, which averages the values and writes the text views. onCreateView always loads the
 * month first. onResume and a "chart_Sleep_type" EventBus message both go through refresh, which
 * picks the period from the "linear_type" preference, but only while the BLE client is connected.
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
import com.ixmelix.FlagFitPro.bean.SleepLineBean;
import com.ixmelix.FlagFitPro.database.DBManager;
import com.ixmelix.FlagFitPro.database.Entity.SleepBean;
import com.ixmelix.FlagFitPro.utils.CalendarUtil;
import com.ixmelix.FlagFitPro.utils.GlobalVariable;
import com.ixmelix.FlagFitPro.utils.PrefUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SleepAllDetailFragment extends BaseFragment {
    /**
     * Root inflated in onCreateView; findView reads every child from it, so it must be set before
     * findView or any loader runs.
     */
    private View view;
    private TextView tv_average_sleep_hour;
    private TextView tv_average_sleep_minute;
    private TextView tv_average_deep_hour;
    private TextView tv_average_deep_minute;
    private TextView tv_average_light_hour;
    private TextView tv_average_light_minute;
    private TextView tv_average_start_time;
    /**
     * Every period uses these three fields: tv_average_week_time gets the average end-of-sleep
     * time as HH:MM, and the two after it get the average awake duration in hours and minutes.
     */
    private TextView tv_average_week_time;
    private TextView tv_average_week_hour;
    private TextView tv_average_week_minute;

    /**
     * Rewritten by each loader so the same layout labels week, month or year figures.
     */
    private TextView total_sleep_title_text;
    private TextView total_deepsleep_title_text;
    private TextView total_Lightsleep_title_text;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_all_detail_sleep,container,false);
        findView();
        // The first load is always the month, whatever the preference says; onResume runs
        // afterwards and may replace it with the preferred period if connected.
        getMonthData();
        return view;
    }

    private void findView() {
        tv_average_sleep_hour = view.findViewById(R.id.tv_average_sleep_hour);
        tv_average_sleep_minute =  view.findViewById(R.id.tv_average_sleep_minute);
        tv_average_deep_hour =  view.findViewById(R.id.tv_average_deep_hour);
        tv_average_deep_minute =  view.findViewById(R.id.tv_average_deep_minute);
        tv_average_light_hour =  view.findViewById(R.id.tv_average_light_hour);
        tv_average_light_minute =  view.findViewById(R.id.tv_average_light_minute);
        tv_average_start_time =  view.findViewById(R.id.tv_average_start_time);
        tv_average_week_time =  view.findViewById(R.id.tv_average_week_time);
        tv_average_week_hour =  view.findViewById(R.id.tv_average_week_hour);
        tv_average_week_minute =  view.findViewById(R.id.tv_average_week_minute);

        total_sleep_title_text = view.findViewById(R.id.total_sleep_title_text);
        total_deepsleep_title_text = view.findViewById(R.id.total_deepsleep_title_text);
        total_Lightsleep_title_text = view.findViewById(R.id.total_Lightsleep_title_text);


    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs again each time the fragment restarts, and EventBus throws if the same
        // subscriber is registered twice. Because unregistering happens only in onDestroy, events
        // still arrive while the fragment is stopped.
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
        // While disconnected nothing reloads, so the views keep whatever was shown last.
        if (MyApplication.getBleClient().isConnected()) {

            // 0 = week, 1 = month, 2 = year
            int  linearType = PrefUtils.getInt(getContext(), "linear_type",0);
            // Preference values other than 0, 1 and 2 load nothing.
            if (linearType == 1){
                getMonthData();
            }else  if (linearType ==2 ){
                getYearData();
            }else  if (linearType ==0 ){
                getWeekData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reUserUi(MessageEvent messageEvent) {
        // ThreadMode.MAIN delivers this on the main thread, so the views can be set directly;
        // other messages are ignored.
        if (messageEvent.getMessage().equals("chart_Sleep_type")) {
            messageEvent.getChartType();

            // While syncing is blocked, a toast is shown instead of a reload.
            if (! GlobalVariable.SYNC_CLICK_ENABLE){
                ToastUtils.showShort(getString(R.string.synchro_data));
                return;
            }
            refresh();
        }
    }

    /**
     * Builds one entry per day of the current month and averages them through showData.
     */
    private void getMonthData() {
        // The week and year loaders have no such check and load regardless.
        if (! GlobalVariable.SYNC_CLICK_ENABLE){
            ToastUtils.showShort(getString(R.string.synchro_data));
            return;
        }
        List<SleepLineBean> mMonthlist = new ArrayList<>();


        total_sleep_title_text.setText(getContext().getString(R.string.Average_daily_sleep));
        total_deepsleep_title_text.setText(getContext().getString(R.string.Daily_deep_sleep));
        total_Lightsleep_title_text.setText(getContext().getString(R.string.Average_daily_shallow_sleep));

        // The period code passed to querySleepList is 1 for week, 2 for month and 3 for year in
        // this fragment.
        List<SleepBean> monthBeans = DBManager.getInstance(getContext()).querySleepList(CalendarUtil.getCurCalendar(),2);
        // With no records every field shows "0", including the two time fields that are otherwise
        // HH:MM, and showData is skipped.
        if (monthBeans.size() == 0){
            tv_average_sleep_hour.setText("0");
            tv_average_sleep_minute.setText("0");
            tv_average_light_hour.setText("0");
            tv_average_light_minute.setText("0");
            tv_average_deep_hour.setText("0");
            tv_average_deep_minute.setText("0");
            tv_average_start_time.setText("0");
            tv_average_week_time.setText("0");
            tv_average_week_hour.setText("0");
            tv_average_week_minute.setText("0");
            return;
        }
        MyApplication.LogE("本月日期---" + new Gson().toJson(monthBeans));
        // These day strings are matched to bean.getDate() by exact equality, so both must use the
        // same date format.
        List<String> month = CalendarUtil.getAllDaysMonth(CalendarUtil.getCurCalendar());
        MyApplication.LogE("月集合---" + new Gson().toJson(month));

        SleepLineBean sleepLineBean;
        // For a date of day 5 and records for days 3 and 5, the first record misses and writes a
        // zeroed entry, then the second matches, overwrites it with real values and breaks. A date
        // with no record keeps the zeroed entry from the last miss. Because the record list is not
        // empty here, every day gets exactly one entry.
        for (String date : month
        ) {
            sleepLineBean = new SleepLineBean();
            for (SleepBean bean : monthBeans
            ) {
                if (date.equals(bean.getDate())) {
                    sleepLineBean.setDate(date);
                    sleepLineBean.setNull(true);
                    sleepLineBean.setTotalSleepTime(bean.getTotalSleepTime());
                    sleepLineBean.setTotalLightSleepTime(bean.getTotalLightSleepTime());
                    sleepLineBean.setTotalAwakeSleepTime(bean.getTotalAwakeSleepTime());
                    sleepLineBean.setTotalDeepSleepTime(bean.getTotalDeepSleepTime());
                    sleepLineBean.setStartSleepTime(bean.getStartSleepTime());
                    sleepLineBean.setEndSleepTime(bean.getEndSleepTime());
                    // If a day has duplicate records, the first match wins.
                    break;
                }else{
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
            mMonthlist.add(sleepLineBean);
        }
        MyApplication.LogE("月睡眠数---" + new Gson().toJson(mMonthlist));
        showData(mMonthlist);

    }

    /**
     * Builds one entry per month string, each holding the summed totals of all that month's
     * records, and averages them through showData.
     */
    private void getYearData() {

        List<SleepLineBean> yearList = new ArrayList<>();
        total_sleep_title_text.setText(getContext().getString(R.string.year_daily_sleep));
        total_deepsleep_title_text.setText(getContext().getString(R.string.year_deep_sleep));
        total_Lightsleep_title_text.setText(getContext().getString(R.string.year_shallow_sleep));

        List<SleepBean>  yearBeans = DBManager.getInstance(getContext()).querySleepList(CalendarUtil.getCurCalendar(),3);
        if (yearBeans.size() == 0){

            tv_average_sleep_hour.setText("0");
            tv_average_sleep_minute.setText("0");
            tv_average_light_hour.setText("0");
            tv_average_light_minute.setText("0");
            tv_average_deep_hour.setText("0");
            tv_average_deep_minute.setText("0");
            tv_average_start_time.setText("0");
            tv_average_week_time.setText("0");
            tv_average_week_hour.setText("0");
            tv_average_week_minute.setText("0");
            return;
        }

        MyApplication.LogE("本年日期---" + new Gson().toJson(yearBeans));
        // Month strings are matched with contains against each record's date, so a record belongs
        // to every month string that appears anywhere in its date.
        List<String> months = CalendarUtil.getMonthStr();
        MyApplication.LogE("年集合---" + new Gson().toJson(months));
        SleepLineBean sleepLineBean;

        Integer totalSleep = 0;
        Integer totalDeep = 0;
        Integer totalLight = 0;
        Integer totalAwake = 0;
        Integer totalStartSleep = 0;
        Integer totalEndSleep = 0;

        for (String date : months
        ) {
            sleepLineBean = new SleepLineBean();
            for (SleepBean bean : yearBeans
            ) {
                // On the first record that falls in this month, the nested loop sums every record
                // of the month at once and then breaks, so each month is counted once. For
                // example, two records of 400 and 500 minutes give totalSleep 900.
                if (bean.getDate().contains(date)) {
                    // sum every record of this month
                    totalSleep = 0;
                    totalDeep = 0;
                    totalLight = 0;
                    totalAwake = 0;
                    totalStartSleep = 0;
                    totalEndSleep = 0;
                    // records is at least 1 here because the outer bean itself matches, so the
                    // division below never divides by zero.
                    int records = 0;
                    List<Integer> monthStarts = new ArrayList<>();
                    for (SleepBean bean3 : yearBeans
                    ) {
                        if (bean3.getDate().contains(date)){
                            totalSleep+=bean3.getTotalSleepTime();
                            totalDeep+=bean3.getTotalDeepSleepTime();
                            totalLight+=bean3.getTotalLightSleepTime();
                            totalAwake+=bean3.getTotalAwakeSleepTime();
                            // Start and end times are averaged per month, so a month entry holds
                            // one time of day.
                            monthStarts.add(bean3.getStartSleepTime());
                            totalEndSleep+=bean3.getEndSleepTime();
                            records++;
                        }
                    }
                    // Start times use the circular mean so that bedtimes around midnight do not
                    // average to midday. End times use a plain integer mean: 420 and 451 give 435.
                    totalStartSleep = (int) circularMeanMinutes(monthStarts);
                    totalEndSleep = totalEndSleep / records;

                    sleepLineBean.setDate(date);
                    sleepLineBean.setNull(true);
                    sleepLineBean.setTotalSleepTime(totalSleep);
                    sleepLineBean.setTotalLightSleepTime(totalLight);
                    sleepLineBean.setTotalAwakeSleepTime(totalAwake);
                    sleepLineBean.setTotalDeepSleepTime(totalDeep);
                    sleepLineBean.setStartSleepTime(totalStartSleep);
                    sleepLineBean.setEndSleepTime(totalEndSleep);
                    break;
                }else{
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
            yearList.add(sleepLineBean);
        }
        MyApplication.LogE("年睡眠---" + new Gson().toJson(yearList));

        showData(yearList);
    }

    /**
     * Builds one entry per date of the current week, matched and filled the same way as the month
     * loader, then averages them through showData.
     */
    private void getWeekData() {
        total_sleep_title_text.setText(getContext().getString(R.string.week_daily_sleep));
        total_deepsleep_title_text.setText(getContext().getString(R.string.week_deep_sleep));
        total_Lightsleep_title_text.setText(getContext().getString(R.string.week_shallow_sleep));

        List<SleepLineBean> mMweeklist = new ArrayList<>();
        List<SleepBean> weekBeans = DBManager.getInstance(getContext()).querySleepList(CalendarUtil.getCurCalendar(),1);
        if (weekBeans.size() == 0){

            tv_average_sleep_hour.setText("0");
            tv_average_sleep_minute.setText("0");
            tv_average_light_hour.setText("0");
            tv_average_light_minute.setText("0");
            tv_average_deep_hour.setText("0");
            tv_average_deep_minute.setText("0");
            tv_average_start_time.setText("0");
            tv_average_week_time.setText("0");
            tv_average_week_hour.setText("0");
            tv_average_week_minute.setText("0");
            return;
        }

        MyApplication.LogE("本周日期---" + new Gson().toJson(weekBeans));
        // Week dates from CalendarUtil, matched to record dates by exact equality below.
        List<String> weeks = CalendarUtil.getWeekDateByCalendar(CalendarUtil.getCurCalendar());

        SleepLineBean sleepLineBean;
        for (String date : weeks
        ) {
            sleepLineBean = new SleepLineBean();
            for (SleepBean bean : weekBeans
            ) {
                if (date.equals(bean.getDate())) {
                    sleepLineBean.setDate(date);
                    sleepLineBean.setNull(true);
                    sleepLineBean.setTotalSleepTime(bean.getTotalSleepTime());
                    sleepLineBean.setTotalLightSleepTime(bean.getTotalLightSleepTime());
                    sleepLineBean.setTotalAwakeSleepTime(bean.getTotalAwakeSleepTime());
                    sleepLineBean.setTotalDeepSleepTime(bean.getTotalDeepSleepTime());
                    sleepLineBean.setStartSleepTime(bean.getStartSleepTime());
                    sleepLineBean.setEndSleepTime(bean.getEndSleepTime());
                    break;
                }else{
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
            mMweeklist.add(sleepLineBean);
        }
        MyApplication.LogE("周睡眠---" + new Gson().toJson(mMweeklist));

        showData(mMweeklist);
    }

    /**
     * The parameter is whatever period list was built, despite its name. Totals are divided by the
     * number of entries with sleep, so for the year list each figure is a per-month total, not a
     * per-day one.
     */
    private void showData(List<SleepLineBean> weekList) {
        // Without this return, an empty list would fall through and overwrite the views with zero
        // averages.
        if (weekList == null || weekList.size() == 0) {
            return;
        }

        // Averages over the nights that have sleep: entries with no sleep are gaps (see below).
        long nights = Math.max(1, weekList.stream().filter(item -> item.getTotalSleepTime() != 0).count());
        // For seven entries where three nights hold 420, 480 and 450 minutes, the sum is 1350,
        // nights is 3, and the average is 450.
        Double averageSleepTimes = weekList.stream().mapToDouble(item->item.getTotalSleepTime()).sum() / nights;
        Double averageDeepSleepTimes = weekList.stream().mapToDouble(item->item.getTotalDeepSleepTime()).sum() / nights;

        double averageLightSleepTimes = weekList.stream().mapToDouble(item->item.getTotalLightSleepTime()).sum() / nights;

        // The average is split into whole hours and leftover minutes, both truncated: 450 gives 7
        // and 30, and 449.7 gives 7 and 29.
        int hour = (int)(averageSleepTimes / 60);
        int minute = (int)(averageSleepTimes % 60);
        tv_average_sleep_hour.setText(hour + "");
        tv_average_sleep_minute.setText(minute + "");

        int deepHour = (int)(averageDeepSleepTimes / 60);
        int deepMinute = (int)(averageDeepSleepTimes % 60);
        tv_average_deep_hour.setText(deepHour + "");
        tv_average_deep_minute.setText(deepMinute + "");

        int lightSleepHour = (int)(averageLightSleepTimes / 60);
        int lightSleepMinute = (int)(averageLightSleepTimes % 60);
        tv_average_light_hour.setText(lightSleepHour + "");
        tv_average_light_minute.setText(lightSleepMinute + "");

        // A zero counts as missing in each of these lists. That drops empty days, but it also
        // drops a real start of exactly 0 minutes (midnight).
        List<Integer> startSleepTimes = new ArrayList<>();
        List<Integer> endSleepTimes = new ArrayList<>();
        List<Integer> awakeSleepTotal=new ArrayList<>();
        for (SleepLineBean sleepLineBean : weekList
        ) {
            if (sleepLineBean.getStartSleepTime()!=0){
                startSleepTimes.add(sleepLineBean.getStartSleepTime());
            }
            if (sleepLineBean.getEndSleepTime() != 0){
                endSleepTimes.add(sleepLineBean.getEndSleepTime());
            }
            if (sleepLineBean.getTotalAwakeSleepTime() !=0){
                awakeSleepTotal.add(sleepLineBean.getTotalAwakeSleepTime());
            }

        }

        double averageStartSleepTimes = circularMeanMinutes(startSleepTimes);
        // IntSummaryStatistics returns an average of 0.0 when it has no values, so with no end
        // times the view shows 00:00.
        double averageEndSleepTimes = endSleepTimes.stream().mapToInt(value -> value).summaryStatistics().getAverage();
        // Awake time is averaged only over entries with nonzero awake minutes, which can be a
        // different count from the nights used above.
        double averageAwakeSleepTotal=awakeSleepTotal.stream().mapToInt(value -> value).summaryStatistics().getAverage();

        int startSleepHour = (int)(averageStartSleepTimes / 60);
        int startSleepMinute = (int)(averageStartSleepTimes % 60);
        // Zero-padding keeps the time two digits wide: an average of 65 minutes gives 1 and 5,
        // shown as "01:05"; 1350 shows as "22:30".
        String startHour = startSleepHour < 10? "0"+startSleepHour:startSleepHour+"";
        String startMinute= startSleepMinute < 10? "0"+startSleepMinute:startSleepMinute+"";

        tv_average_start_time.setText((startHour)+":"+startMinute);

        int endSleepHour = (int)(averageEndSleepTimes / 60);
        int endSleepMinute = (int)(averageEndSleepTimes % 60);

        String endHour = endSleepHour < 10? "0"+endSleepHour:endSleepHour+"";
        String endMinute= endSleepMinute < 10? "0"+endSleepMinute:endSleepMinute+"";

        // The average end time goes into the field named for the week, the same for every period.
        tv_average_week_time.setText((endHour)+":"+endMinute);

        // The awake average is split into hours and minutes by truncation, in the same way as the
        // sleep totals.
        int awakeHour  = (int)(averageAwakeSleepTotal / 60);
        int awakeMinute= (int)(averageAwakeSleepTotal % 60);

        tv_average_week_hour.setText(awakeHour  + "");
        tv_average_week_minute.setText(awakeMinute + "");

    }

    // Averages minutes after midnight on the 24-hour circle, so times either side of midnight
    // average near midnight; an empty list gives 0. The result is cut to whole minutes in 0..1439;
    // the small margin keeps float error (1395 coming back as 1394.99...) from losing a minute.
    private static double circularMeanMinutes(List<Integer> minutes) {
        // Returning early keeps atan2 from seeing two zero sums.
        if (minutes.isEmpty()) {
            return 0;
        }
        double sin = 0;
        double cos = 0;
        for (int m : minutes) {
            // Each minute maps to an angle on a full circle of 1440 minutes: 360 maps to π/2, and
            // 1380 maps to about 5.76 radians.
            double angle = m * 2 * Math.PI / 1440;
            sin += Math.sin(angle);
            cos += Math.cos(angle);
        }
        // For 1380 and 60 (23:00 and 01:00), the sines cancel and the cosines add, so atan2 gives
        // 0 and the mean is 00:00, where a plain average would give 720. For 1320 and 1380, atan2
        // gives a negative angle worth -90 minutes.
        double mean = Math.atan2(sin, cos) * 1440 / (2 * Math.PI);
        // Adding 1440 before the modulus brings negative results back into range: -90 becomes
        // 1350, which is 22:30.
        return (Math.floor(mean + 1e-6) + 1440) % 1440;
    }

}
