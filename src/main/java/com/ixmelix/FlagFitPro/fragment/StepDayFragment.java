/*
 * Shows today's step total against the user's target, either as a progress ring or, after a tap,
 * as a 24-point hourly line chart. updataView runs on resume and on each "Step" event. While the
 * band is connected, it rebuilds the hourly list from the "line_chart_step" preference, sums it
 * into the "step" preference and passes that total to setStepProgress, which adds today's
 * sport-record steps before updating the ring and texts. stepDayBeans is shared state: getDayData
 * refills it, initData plots it and updataView sums it, so getDayData must run before either of
 * the others reads it. The EventBus registration made in onCreateView is undone in onDestroy.
 */
package com.ixmelix.FlagFitPro.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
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
import com.ixmelix.FlagFitPro.utils.GlobalVariable;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.utils.TempratureUtils;
import com.ixmelix.FlagFitPro.view.CircularProgressView;
import com.ixmelix.FlagFitPro.widget.DetailEchart;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalDouble;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StepDayFragment extends BaseFragment implements View.OnClickListener{

    private String TAG = "StepDayFragment";
    private View view;
    /**
     * Last step total read from the "step" preference; updataView checks it for zero before
     * overwriting it, so zero means nothing has been stored since creation or since the last
     * disconnected refresh.
     */
    private int step;
    private TextView tv_step;       //总步数
    private CircularProgressView cp_step_number;
    private TextView tv_target_step;
    private TextView tv_progress;
    private LineChart step_line_chart;
    private RelativeLayout progressLayout;
    private LinearLayout chart_layout;
    private TextView chart_tv;
    private DetailEchart detailEchart;
    /**
     * Replaced from the "user_TodayStepsTarget" string preference in initView and on each Step
     * event, with 2000 as the default there too; it is the divisor for the percentage in
     * setStepProgress.
     */
    private int targetStep = 2000;
    private Boolean isStep = false;
    /**
     * Each entry's isNull flag is true when that hour matched a record in the preference JSON and
     * false when it was padded with zero; the list always has one entry per label from
     * CalendarUtil.getDays24().
     */
    private List<StepLineBean> stepDayBeans = new ArrayList<>();    //24小时的步数集合

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_day_step, container, false);
        // EventBus throws when an already registered subscriber registers again, so this check
        // keeps a repeated onCreateView on the same instance from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // findView must run first, because initView writes to tv_target_step and the click
        // handlers need the looked-up views.
        findView();
        initView();
        initEvent();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume so the ring reflects steps stored while the fragment was not
        // in the foreground.
        updataView();
    }

    private void findView() {
        tv_step = view.findViewById(R.id.tv_step);
        cp_step_number = view.findViewById(R.id.cp_step_number);
        tv_target_step = view.findViewById(R.id.tv_target_step);
        tv_progress = view.findViewById(R.id.tv_progress);

        step_line_chart = view.findViewById(R.id.step_line_chart);
        progressLayout = view.findViewById(R.id.progressLayout);
        chart_layout = view.findViewById(R.id.chart_layout);
        chart_tv = view.findViewById(R.id.chart_tv);

        progressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While GlobalVariable.SYNC_CLICK_ENABLE is false, a toast is shown and the view
                // does not switch; both toggles share this guard.
                if (!GlobalVariable.SYNC_CLICK_ENABLE){
                    ToastUtils.showShort(getString(R.string.synchro_data));
                    return;
                }
                progressLayout.setVisibility(View.GONE);
                chart_layout.setVisibility(View.VISIBLE);
                // The chart is rebuilt from current data each time it is shown, not just the first
                // time.
                initData();
            }
        });

        chart_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!GlobalVariable.SYNC_CLICK_ENABLE){
                    ToastUtils.showShort(getString(R.string.synchro_data));
                    return;
                }
                // Going back to the ring leaves the chart helper registered until the next rebuild
                // or onDestroy.
                progressLayout.setVisibility(View.VISIBLE);
                chart_layout.setVisibility(View.GONE);
            }
        });
    }

    private void initData() {
        //步数
        getDayData();
        // Peak hourly count; the Y axis gets 200 steps of headroom above it, so a peak of 850
        // gives a maximum of 1050.
        OptionalDouble stepOptional = stepDayBeans.stream().mapToDouble(StepLineBean::getStep).max();
        float maxHeight = (float) (stepOptional.getAsDouble() + 200.0);
        // The previous helper is unregistered before a new one is built, so the replaced helper is
        // not left registered on the chart.
        if (detailEchart != null) {
            detailEchart.unregister();
        }
        detailEchart = new DetailEchart.Builder().setLengendText(getString(R.string.step_count)).setLengend(true)
                .setShowXAxisGridLine(true).setYAxisEnable(false).setLineChart(step_line_chart).setYMaxValue(maxHeight).setIsshow(false).setIsZero(true)
                .build();
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < stepDayBeans.size(); i++) {
            // isNull() true marks an hour that matched a stored record, so its count is plotted;
            // padded hours plot as 0. X is the list index, not the hour value.
            if (stepDayBeans.get(i).isNull()) {
                entries.add(new Entry(i, stepDayBeans.get(i).getStep()));
            } else {
                entries.add(new Entry(i, 0));
            }
        }
        detailEchart.updateLineChart(entries,false,stepDayBeans.size());
        detailEchart.register();
    }

    private void initView() {
        // The target is stored as a string; Integer.valueOf throws NumberFormatException if it is
        // not a decimal integer.
        int isNet = Integer.valueOf(PrefUtils.getString(getContext(), "user_TodayStepsTarget", "2000"));
        targetStep = isNet;
        tv_target_step.setText(String.valueOf(isNet));
    }

    private void initEvent() {
        tv_step.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
    }

    //计算1：n 进度
    private void setStepProgress(int step) {
        // Zero, which updataView passes when disconnected, shows 0 in every view and skips the
        // sport-record query.
        if (step == 0) {
            tv_step.setText("" + step);
            tv_progress.setText(String.valueOf(step));
            cp_step_number.setProgress(step);
            return;
        }
        String user_email = PrefUtils.getString(getContext(), "user_email", "user@mail.example");
        //查询运动数据
        List<SportBean> sportBeans = DBManager.getInstance(getContext()).querySportList(CalendarUtil.getCurCalendar(),user_email);
        MyApplication.LogE("Home  sportBeans---- " + new Gson().toJson(sportBeans));
        // Steps from today's sport records for this email are added on top of the band total.
        int sportStep = 0;
        if (sportBeans.size() != 0) {
            for (SportBean bean : sportBeans) {
                sportStep += bean.getStep();
            }
        }
        int realStep = step + sportStep;
        MyApplication.LogE("currentStep  ---- " + realStep);
        //更新界面
        tv_step.setText(String.valueOf(realStep));
        // The combined total is also stored as "notian_step" and shown on the chart view's label.
        PrefUtils.putInt(MyApplication.getcontext(), "notian_step", realStep);
        chart_tv.setText(String.valueOf(realStep));

        int max = targetStep;
        int progress = max == 0 ? 0 : realStep * 100 / max;
        if (realStep >= targetStep) {
            cp_step_number.setProgress(max);
        } else if (realStep < 0) {
            cp_step_number.setProgress(0);
        }
        // Percentage of target, rounded: 1500 steps against 2000 gives round(75.0) = 75, and 2600
        // gives 130, so the value can exceed 100.
        int progress_number = Math.round(realStep / (float)targetStep * 100);
        tv_progress.setText(String.valueOf(progress_number));
        cp_step_number.setProgress(progress_number);
    }

    //获取这一天的数据
    private void getDayData() {
        //获取数据库中的数据
        List<StepBean> stepBeans = DBManager.getInstance(getContext()).queryStepList(CalendarUtil.getCurCalendar(),4);
        // Only whether today's step rows exist is checked here. The hourly values come from the
        // "line_chart_step" JSON preference, an array of objects with "time" in minutes and
        // "step".
        if (stepBeans != null && stepBeans.size() != 0) {
            String str = PrefUtils.getString(MyApplication.getcontext(), "line_chart_step", "");
            List<String> days24 = CalendarUtil.getDays24();
            MyApplication.LogE("24小时集合 ---" + new Gson().toJson(days24));
            if (!TextUtils.isEmpty(str)) {
                stepDayBeans.clear();
                // Builds one bean per hour label from getDays24, in that order; each label must
                // parse as an integer or Integer.valueOf throws.
                for (String hours : days24) {
                    int hour = Integer.valueOf(hours);
                    StepLineBean bean = new StepLineBean();
                    try {
                        // The whole array is parsed again for each hour; a parse failure leaves
                        // that hour's bean as built so far, and it is still added.
                        JSONArray jsonArray = new JSONArray(str);
                        for (int j = 0; j < jsonArray.length(); j++) {
                            JSONObject user = (JSONObject) jsonArray.get(j);
                            int time = user.getInt("time");
                            // time is minutes since midnight: 630 gives hour 10, and 1440 gives
                            // 24, which time2 folds to 0 so an end-of-day record lands on hour 0.
                            int time2 = time / 60;
                            if (time2 == 24) {
                                time2 = 0;
                            }
                            int step = user.getInt("step");
                            // The first record whose hour matches wins and ends the scan; later
                            // records for the same hour are ignored.
                            if (hour == (time / 60)) {
                                bean.setDate(time / 60 + "");
                                bean.setNull(true);
                                bean.setStep(step);
                                break;
                            }
                            if (hour == time2) {
                                bean.setDate(time / 60 + "");
                                bean.setNull(true);
                                bean.setStep(step);
                                break;
                            } else {
                                // A non-matching record marks the bean empty with 0 steps; a later
                                // match overwrites this, and an empty array leaves the bean
                                // untouched.
                                bean.setNull(false);
                                bean.setStep(0);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    stepDayBeans.add(bean);
                }
                MyApplication.LogE("今天步数---" + new Gson().toJson(stepDayBeans));
            } else {
                // With no stored JSON, every hour is padded with zero so the chart still gets a
                // full set of points.
                stepDayBeans.clear();
                for (String hours : days24) {
                    StepLineBean bean = new StepLineBean();
                    bean.setNull(false);
                    bean.setStep(0);
                    stepDayBeans.add(bean);
                }
            }
        } else {
            //获取24小时list
            List<String> days24 = CalendarUtil.getDays24();
            stepDayBeans.clear();
            for (String hours : days24) {
                StepLineBean bean = new StepLineBean();
                bean.setNull(false);
                bean.setStep(0);
                stepDayBeans.add(bean);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreateView and releases the chart helper.
        EventBus.getDefault().unregister(this);
        if (detailEchart != null) {
            detailEchart.unregister();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reUserUi(MessageEvent event) {
        // Only the "Step" message is handled; it reloads the target, which may have changed,
        // before refreshing.
        if (event.getMessage().equals("Step")) {
            MyApplication.LogE("步数同步刷新");
            isStep = true;
            step = PrefUtils.getInt(getContext(), "step", 0);
            int isNet = Integer.valueOf(PrefUtils.getString(getContext(), "user_TodayStepsTarget", "2000"));
            targetStep = isNet;
            tv_target_step.setText(String.valueOf(isNet));
            updataView();
        }
    }

    private void updataView() {
        // Stored data is used only while the band client reports a connection; otherwise the
        // display is reset to zero.
        if (MyApplication.getBleClient().isConnected()) {
            initData();
            // Hourly counts are summed as doubles and rounded back to an int; that total becomes
            // the stored "step" value.
            double sum = stepDayBeans.stream().mapToDouble(StepLineBean::getStep).sum();
            int floatStep = TempratureUtils.getInstance().roundingToInt(sum);
            PrefUtils.putInt(getContext(), "step", floatStep);
            // notian_step is seeded from the hourly sum only while step is still 0;
            // setStepProgress later overwrites it with the sum plus sport steps.
            if (step == 0) {
                PrefUtils.putInt(MyApplication.getcontext(), "notian_step", floatStep);
            }
            // Reads back what was just written, so step now equals floatStep.
            step = PrefUtils.getInt(getContext(), "step", floatStep);
            setStepProgress(step);
        } else {
            step = 0;
            setStepProgress(step);
        }
    }

}
