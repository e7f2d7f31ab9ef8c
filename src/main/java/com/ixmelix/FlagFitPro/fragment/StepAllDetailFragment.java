/*
 * Shows step totals and per-day averages for the current week or month, read from the local
 * database, in a fragment. onCreateView registers the fragment on EventBus and binds the views.
 * onResume and a "chart_Step_type" event both call refresh, which runs only while the BLE client
 * is connected and picks the week or month builder from the stored "linear_type" preference. Each
 * builder turns database rows into one StepLineBean per calendar day, zero-filling days that have
 * no row. showData then sums those beans for the totals, averages only the beans marked by
 * setNull(true), and converts kilometres to miles when the metric preference is false.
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
import com.ixmelix.FlagFitPro.bean.StepLineBean;
import com.ixmelix.FlagFitPro.database.DBManager;
import com.ixmelix.FlagFitPro.database.Entity.SportBean;
import com.ixmelix.FlagFitPro.database.Entity.StepBean;
import com.ixmelix.FlagFitPro.sport.util.PedometerUtils;
import com.ixmelix.FlagFitPro.utils.CalendarUtil;
import com.ixmelix.FlagFitPro.utils.GlobalVariable;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.utils.TempratureUtils;
import com.yc.utesdk.utils.open.UteCalculator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment whose views are refreshed on resume and on EventBus messages; onCreateView must run
 * before any refresh because every builder writes to views bound in findView.
 */
public class StepAllDetailFragment extends BaseFragment {

    private View view;

    //总
    private TextView tv_month_distance;//总距离
    private TextView tv_month_step;//总步数
    private TextView tv_month_calorie;//总卡路里
    //平均
    private TextView tv_day_distance;//日均距离
    private TextView tv_day_step;//日均步数
    private TextView tv_day_calorie;//日均卡路里
    private PedometerUtils mPedometerSettings;

    /**
     * Unit labels beside the total and the average distance; findView and showData both set them
     * to kilometres or miles.
     */
    private TextView tv_gongying;
    private TextView tv_gongying_one;
    /**
     * Read from the "height_Metric_system" preference, defaulting to true (kilometres), and
     * re-read in showData so a changed setting shows on the next refresh.
     */
    private boolean metric_system;
    /**
     * Headings set by each builder, so the same three views read as week, month or year totals
     * depending on the path taken.
     */
    private TextView distance_title_text;
    private TextView step_title_text;
    private TextView calories_title_text;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_all_detail_step, container, false);
        // EventBus throws if an object registers twice, so the check guards against a second
        // registration on the same instance; onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // findView binds every TextView field, and the builders call setText on them, so it must
        // run before any refresh.
        findView();
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume keeps the figures current after other screens have synced or
        // changed the chart type.
        refresh();
    }

    private void findView() {
        mPedometerSettings = PedometerUtils.getInstance(getContext());

        tv_month_distance = (TextView) view.findViewById(R.id.tv_month_distance);
        tv_month_step = (TextView) view.findViewById(R.id.tv_month_step);
        tv_month_calorie = (TextView) view.findViewById(R.id.tv_month_calorie);

        tv_day_distance = (TextView) view.findViewById(R.id.tv_day_distance);
        tv_day_step = (TextView) view.findViewById(R.id.tv_day_step);
        tv_day_calorie = (TextView) view.findViewById(R.id.tv_day_calorie);

        tv_gongying = (TextView) view.findViewById(R.id.tv_gongying);
        tv_gongying_one = (TextView) view.findViewById(R.id.tv_gongying_one);
        distance_title_text=(TextView)view.findViewById(R.id.distance_title_text);
        step_title_text=(TextView)view.findViewById(R.id.step_title_text);
        calories_title_text=(TextView)view.findViewById(R.id.calories_title_text);
        // The unit labels are set here so they are correct before any data arrives, including when
        // refresh does nothing because the device is disconnected.
        metric_system = PrefUtils.getBoolean(getContext(), "height_Metric_system", true);
        if (metric_system) {
            tv_gongying.setText("" + getString(R.string.kilometre));
            tv_gongying_one.setText("" + getString(R.string.kilometre));
        } else {
            tv_gongying.setText("" + getString(R.string.mile));
            tv_gongying_one.setText("" + getString(R.string.mile));
        }

    }


    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView, so no events are delivered after the
        // fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, which refresh needs because it writes
     * to views. Only the "chart_Step_type" message triggers a refresh here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reUserUi(MessageEvent messageEvent) {
        if (messageEvent.getMessage().equals("chart_Step_type"))
            refresh();
        else if (messageEvent.getMessage().equals("connect"))
            ;

    }

    private void refresh() {
        // When the BLE client is not connected nothing is queried or redrawn, so the views keep
        // whatever they last showed.
        if (MyApplication.getBleClient().isConnected()) {
            // 0 = 周, 1 = 月, 2 = 年（不处理）
            int linearType = PrefUtils.getInt(getContext(), "linear_type", 0);
            // The preference defaults to 0 (week). A value of 2, or any value other than 0 or 1,
            // leaves the views unchanged.
            if (1 == linearType) {
                getMonthData();
            } else if (0 == linearType) {
                getWeekData();
            }
        }
    }


    //获取月的所有数据
    private void getMonthData() {

        // While the global sync flag is false, a toast is shown and the month figures are not
        // rebuilt. The week path has no such check.
        if (!GlobalVariable.SYNC_CLICK_ENABLE) {//Instability of synchronized data check
            ToastUtils.showShort(getString(R.string.synchro_data));
            return;
        }
        List<StepLineBean> stepLineBeans = new ArrayList<>();
        distance_title_text.setText(getContext().getString(R.string.Month_total_mileage));
        step_title_text.setText(getContext().getString(R.string.Month_total_number));
        calories_title_text.setText(getContext().getString(R.string.In_the_total_consumption));
        // The second argument selects the range: 1 in getWeekData, 2 here and 3 in getYearData,
        // always relative to the current calendar.
        List<StepBean> stepBeans = DBManager.getInstance(getContext()).queryStepList(CalendarUtil.getCurCalendar(), 2);
        PrefUtils.getString(getContext(), "user_email", "user@mail.example");
        List<SportBean> sportBeans = DBManager.getInstance(getContext()).querySportNianList(CalendarUtil.getCurCalendar(), 2);
        MyApplication.LogE("sportBeans  月 ---- " + new Gson().toJson(sportBeans));
        // Writes zeros when the month has no step rows. showData below may then return early and
        // leave these zeros in place.
        if (stepBeans.size() == 0) {
            tv_month_distance.setText("0");
            tv_month_step.setText("0");
            tv_month_calorie.setText("0");
            tv_day_distance.setText("0");
            tv_day_step.setText("0");
            tv_day_calorie.setText("0");
        }
        MyApplication.LogE("本月日期---" + new Gson().toJson(stepBeans));
        List<String> list_everyDay = CalendarUtil.getAllTheDateOftheMonth(CalendarUtil.getCurCalendar());
        MyApplication.LogE("月集合---" + new Gson().toJson(list_everyDay));
        // Builds exactly one bean per day of the month, in the order CalendarUtil returns the
        // days, so the totals and the average count line up with the calendar.
        for (String month : list_everyDay) {
            StepLineBean stepLineBean = new StepLineBean();
            // The else branch rewrites zeros on every non-matching row, and the break keeps a
            // match from being overwritten. Example: days D1 and D2 with a single row for D2 give
            // D1 zeros without the mark, and D2 that row's values with setNull(true). If there are
            // no rows at all, this loop never runs and the bean is added with none of its setters
            // called.
            for (StepBean stepBean : stepBeans) {
                if (month.equals(stepBean.getDate())) {
                    stepLineBean.setDate(month);
                    stepLineBean.setNull(true);
                    stepLineBean.setStep(stepBean.getStep());
                    stepLineBean.setSportTatalStep(0);
                    stepLineBean.setDistance(stepBean.getDistance());
                    stepLineBean.setCalories(stepBean.getCalories());
                    break;//跳出循环  继续判断下一个
                } else {
                    stepLineBean.setDate(month);
                    stepLineBean.setStep(0);
                    stepLineBean.setSportTatalStep(0);
                    stepLineBean.setDistance(0f);
                    stepLineBean.setCalories(0f);
                }
            }
            stepLineBeans.add(stepLineBean);
        }
        MyApplication.LogE("月步数---" + new Gson().toJson(stepLineBeans));
        // A null second list tells showData to average over this same per-day list.
        showData(stepLineBeans, null);
    }

    /**
     * Builds two lists: per-month totals for the sum, and per-day beans, passed as the second
     * argument, for the daily average.
     */
    private void getYearData() {
        List<StepLineBean> sportBeanList_everyMonth = new ArrayList<>();
        List<StepLineBean> stepBeanList_everyMonth = new ArrayList<>();
        distance_title_text.setText(getContext().getString(R.string.year_total_distance));
        step_title_text.setText(getContext().getString(R.string.year_total_step));
        calories_title_text.setText(getContext().getString(R.string.year_total_calories));
        List<StepBean> stepBeans = DBManager.getInstance(getContext()).queryStepList(CalendarUtil.getCurCalendar(), 3);
        PrefUtils.getString(getContext(), "user_email", "user@mail.example");
        List<SportBean> sportBeans = DBManager.getInstance(getContext()).querySportNianList(CalendarUtil.getCurCalendar(), 3);
        MyApplication.LogE("sportBeans  年 ---- " + new Gson().toJson(sportBeans));
        if (stepBeans.size() == 0) {
            tv_month_distance.setText("0");
            tv_month_step.setText("0");
            tv_month_calorie.setText("0");
            tv_day_distance.setText("0");
            tv_day_step.setText("0");
            tv_day_calorie.setText("0");
        }
        MyApplication.LogE("本年日期---" + new Gson().toJson(stepBeans));
        // The year's months are expanded into all their days by appending "1" to each month string
        // before asking CalendarUtil for that month's dates.
        List<String> list_per_year = CalendarUtil.getMonthStr();
        List<String> list_everyDay = new ArrayList<>();

        for (String in : list_per_year) {
            list_everyDay.addAll(CalendarUtil.getAllTheDateOftheMonth(in + "1"));
        }

        MyApplication.LogE("每天集合---" + new Gson().toJson(list_everyDay));
        MyApplication.LogE("年集合---" + new Gson().toJson(list_per_year));
        Integer stepCount = 0;//累计步数
        Integer totalstepCount = 0;
        Float distance = 0f;//累计距离
        Float kCalory = 0f;//累计卡路里

        //初始化三个值
        Integer step_everyDay = 0;
        Float distance_everyDay = 0f;//累计距离
        Float kCalory_everyDay = 0f;//累计卡路里
        for (String aDay : list_everyDay) {
            StepLineBean stepLineBean = new StepLineBean();
            for (StepBean stepBean : stepBeans) {

                // Days are matched by containment: the day string must contain the row's date. The
                // inner loop then adds up every row that matches the same day.
                if (aDay.contains(stepBean.getDate())) {

                    for (StepBean stepBean_per : stepBeans) {
                        if (aDay.contains(stepBean_per.getDate())) {//包含在步数内

                            step_everyDay = step_everyDay + stepBean_per.getStep();
                            distance_everyDay = distance_everyDay + stepBean_per.getDistance();
                            kCalory_everyDay = kCalory_everyDay + stepBean_per.getCalories();
                        }
                    }


                    stepLineBean.setDate(aDay);
                    stepLineBean.setNull(true);
                    stepLineBean.setStep(step_everyDay);
                    stepLineBean.setDistance(distance_everyDay);
                    stepLineBean.setCalories(kCalory_everyDay);
                    break;//跳出循环  继续判断下一个
                } else {


                    stepLineBean.setDate(aDay);
                    stepLineBean.setStep(0);
                    stepLineBean.setDistance(0f);
                    stepLineBean.setCalories(0f);
                }
            }
            stepBeanList_everyMonth.add(stepLineBean);
            MyApplication.LogE("年日均   步数---" + new Gson().toJson(stepLineBean));

        }

        // For each month, rows whose date contains the month string are summed into that month's
        // bean, along with any workout rows whose calendar contains it.
        for (String month : list_per_year) {
            StepLineBean stepLineBean = new StepLineBean();

            // With workout rows present, their steps feed both the step count and totalstepCount,
            // so showData can report workout steps separately. Without them, only the step rows
            // count and the workout total stays 0.
            if (sportBeans.size() != 0) {
                for (StepBean stepBean : stepBeans) {
                    if (stepBean.getDate().contains(month)) {//包含在步数内
                        for (SportBean sportBean : sportBeans) {
                            if (sportBean.getCalendar().contains(month)) {
                                //运动数据包含在内  叠加运动步数
                                stepCount = stepCount + sportBean.getStep();
                                totalstepCount = totalstepCount + sportBean.getStep();
                                // Workout distance is divided by 1000 before it is added to the
                                // step-row distance, so both are summed on the same scale.
                                distance = distance + (sportBean.getDistance() / 1000f);
                                kCalory = kCalory + sportBean.getCalories();

                            }
                        }

                        //叠加步数数据
                        for (StepBean stepBean_per : stepBeans) {
                            if (stepBean_per.getDate().contains(month)) {//包含在步数内

                                stepCount = stepCount + stepBean_per.getStep();
                                distance = distance + stepBean_per.getDistance();
                                kCalory = kCalory + stepBean_per.getCalories();

                            }
                        }


                        stepLineBean.setDate(month);
                        stepLineBean.setNull(true);
                        stepLineBean.setStep(stepCount);
                        stepLineBean.setSportTatalStep(totalstepCount);
                        stepLineBean.setDistance(distance);
                        stepLineBean.setCalories(kCalory);
                        break;//跳出循环  继续判断下一个
                    } else {


                        stepLineBean.setDate(month);
                        stepLineBean.setStep(0);
                        stepLineBean.setSportTatalStep(0);
                        stepLineBean.setDistance(0f);
                        stepLineBean.setCalories(0f);
                    }
                }


            } else {//在没有运动数据的情况下  就统计步数加走路数据
                for (StepBean stepBean : stepBeans) {
                    if (stepBean.getDate().contains(month)) {//包含在步数内


                        for (StepBean stepBean_per : stepBeans) {
                            if (stepBean_per.getDate().contains(month)) {//包含在步数内

                                stepCount = stepCount + stepBean_per.getStep();
                                distance = distance + stepBean_per.getDistance();
                                kCalory = kCalory + stepBean_per.getCalories();

                            }
                        }


                        stepLineBean.setDate(month);
                        stepLineBean.setNull(true);
                        stepLineBean.setStep(stepCount);
                        stepLineBean.setSportTatalStep(0);
                        stepLineBean.setDistance(distance);
                        stepLineBean.setCalories(kCalory);
                        break;//跳出循环  继续判断下一个
                    } else {
                        stepLineBean.setDate(month);
                        stepLineBean.setStep(0);
                        stepLineBean.setSportTatalStep(0);
                        stepLineBean.setDistance(0f);
                        stepLineBean.setCalories(0f);
                    }
                }
            }


            sportBeanList_everyMonth.add(stepLineBean);

        }
        MyApplication.LogE("年步数---" + new Gson().toJson(sportBeanList_everyMonth));
        // The per-month list feeds the totals, and the per-day list feeds the averages, so the
        // daily average is taken over days rather than months.
        showData(sportBeanList_everyMonth, stepBeanList_everyMonth);
    }


    /**
     * Same day-matching scheme as getMonthData, but over the current week's dates with range type
     * 1 and no sync-flag check.
     */
    private void getWeekData() {
        distance_title_text.setText(getContext().getString(R.string.week_total_distance));
        step_title_text.setText(getContext().getString(R.string.week_total_step));
        calories_title_text.setText(getContext().getString(R.string.week_total_calories));
        List<StepLineBean> sportBeanList_everyWeek = new ArrayList<>();

        // The workout list queried next is only written to the log on this path; the week figures
        // come from the step rows alone.
        List<StepBean> stepBeans_local = DBManager.getInstance(getContext()).queryStepList(CalendarUtil.getCurCalendar(), 1);
        PrefUtils.getString(getContext(), "user_email", "user@mail.example");
        List<SportBean> sportBeans = DBManager.getInstance(getContext()).querySportNianList(CalendarUtil.getCurCalendar(), 1);
        MyApplication.LogE("sportBeans  周 ---- " + new Gson().toJson(sportBeans));
        if (stepBeans_local.size() == 0) {
            tv_month_distance.setText("0");
            tv_month_step.setText("0");
            tv_month_calorie.setText("0");
            tv_day_distance.setText("0");
            tv_day_step.setText("0");
            tv_day_calorie.setText("0");
        }
        MyApplication.LogE("本周日期---" + new Gson().toJson(stepBeans_local));
        // One bean per date returned for the current week. Dates without a row keep zeros and are
        // left out of the average.
        List<String> list_everyWeek = CalendarUtil.getWeekDateByCalendar(CalendarUtil.getCurCalendar());
        for (String week : list_everyWeek) {
            StepLineBean stepLineBean = new StepLineBean();
            for (StepBean stepBean : stepBeans_local) {
                // Dates are matched by exact equality, unlike the containment test in the year
                // path.
                if (week.equals(stepBean.getDate())) {
                    stepLineBean.setDate(week);
                    stepLineBean.setNull(true);
                    stepLineBean.setStep(stepBean.getStep());
                    stepLineBean.setSportTatalStep(0);
                    stepLineBean.setDistance(stepBean.getDistance());
                    stepLineBean.setCalories(stepBean.getCalories());
                    break;//跳出循环  继续判断下一个
                } else {
                    stepLineBean.setDate(week);
                    stepLineBean.setStep(0);
                    stepLineBean.setSportTatalStep(0);
                    stepLineBean.setDistance(0f);
                    stepLineBean.setCalories(0f);
                }
            }
            sportBeanList_everyWeek.add(stepLineBean);
        }
        // A null second list makes showData average over this week list itself.
        showData(sportBeanList_everyWeek, null);
    }


    //显示总数据和日均数据
    private void showData(List<StepLineBean> allData_month, List<StepLineBean> justparData_dayFor30) {
        MyApplication.LogE("showData  StepLineBean 步数---" + new Gson().toJson(allData_month));
        MyApplication.LogE("showData everyDayList  步数---" + new Gson().toJson(justparData_dayFor30));
        // Stops before any view is touched when there is no data or the first bean has no step
        // value, so the zeros written by the caller remain.
        if (allData_month == null || allData_month.size() == 0 || allData_month.get(0).getStep() == null)
            return;
        //总计
        double total_allStep = allData_month.stream()
                .mapToDouble(n -> (double) n.getStep()).sum();//总步数

        // Totals sum every bean, including zero-filled ones, which add nothing. Each getter's
        // value is widened to double before summing.
        double total_sportStep = allData_month.stream()
                .mapToDouble(n -> (double) n.getSportTatalStep()).sum();//总运动步数

        double total_allDistance = allData_month.stream()
                .mapToDouble(n -> (double) n.getDistance()).sum();//总距离
        double total_allCalories = allData_month.stream()
                .mapToDouble(n -> (double) n.getCalories()).sum();//总卡路里


//日均值
        List<StepLineBean> perDayList = allData_month;
        // A second list, passed only by the year path, replaces the summed list as the source for
        // the averages.
        if (justparData_dayFor30 != null) {
            perDayList = justparData_dayFor30;
        }


        // Only beans marked with setNull(true), meaning a database row existed, count toward the
        // averages. Example: steps 1000, none and 3000 give a total of 4000 and an average of 2000
        // rather than 1333.
        List<StepLineBean> hasDataList = new ArrayList<>();
        for (StepLineBean stepLineBean : perDayList) {
            if (stepLineBean.isNull()) {
                hasDataList.add(stepLineBean);
            }
        }


        // The converter comes from the BLE client and is used only for the mile conversion below.
        UteCalculator uteCalculator = MyApplication.getBleClient().getUteCalculator();

        MyApplication.LogE("showData 年平均值  ---" + new Gson().toJson(hasDataList));
        // Each average divides the marked beans' sum by how many beans are marked.
        double step_avg = hasDataList.stream()
                .mapToDouble(n -> (double) n.getStep()).average().getAsDouble();
        double distance_avg = hasDataList.stream()
                .mapToDouble(n -> (double) n.getDistance()).average().getAsDouble();
        double calories_avg = hasDataList.stream()
                .mapToDouble(n -> (double) n.getCalories()).average().getAsDouble();


        //总
        tv_month_step.setText(TempratureUtils.getInstance().roundingToInt(total_allStep) + "");
        // The first argument to roundingToFloat is 1 for calories here and 2 for distance below;
        // steps are rounded to an int.
        tv_month_calorie.setText(TempratureUtils.getInstance().roundingToFloat(1, total_allCalories) + "");
        //日均
        tv_day_step.setText(TempratureUtils.getInstance().roundingToInt(step_avg) + "");
        tv_day_calorie.setText(TempratureUtils.getInstance().roundingToFloat(1, calories_avg) + "");
        // Re-reading the preference means a unit change made elsewhere takes effect on the next
        // refresh without recreating the view.
        metric_system = PrefUtils.getBoolean(getContext(), "height_Metric_system", true);
        if (metric_system) {
            tv_gongying.setText("" + getString(R.string.kilometre));
            tv_gongying_one.setText("" + getString(R.string.kilometre));

            tv_month_distance.setText(TempratureUtils.getInstance().roundingToFloat(2, total_allDistance) + "");
            tv_day_distance.setText(TempratureUtils.getInstance().roundingToFloat(2, distance_avg) + "");
        } else {
            tv_gongying.setText("" + getString(R.string.mile));
            tv_gongying_one.setText("" + getString(R.string.mile));
            // The total and the average are converted to miles separately, each cast to float
            // first, and only then rounded, so both are converted from unrounded kilometres.
            double total_distance_mi = uteCalculator.kilometerToMile((float) total_allDistance);
            double distance_avg_mi = uteCalculator.kilometerToMile((float) distance_avg);
            tv_month_distance.setText(TempratureUtils.getInstance().roundingToFloat(2, total_distance_mi) + "");
            tv_day_distance.setText(TempratureUtils.getInstance().roundingToFloat(2, distance_avg_mi) + "");


        }
    }


    /**
     * Called from onCreateView after findView; it currently does nothing.
     */
    private void initView() {
    }
}
