/*
 * Shows today's sleep summary: total duration, the start and end clock times with morning or
 * afternoon labels, and, after a tap, a chart of the sleep stages. onCreateView inflates the
 * layout and binds the views in findView. It then calls initData, which reads the day's first
 * record from DBManager and passes it to updateView. Two panels share the screen and only one is
 * visible at a time. Tapping the summary panel shows the chart and fills it through getSleepData,
 * and tapping the chart brings the summary back. All durations and clock times are minute counts,
 * split into hours and minutes by dividing by 60.
 */
package com.ixmelix.FlagFitPro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseFragment;
import com.ixmelix.FlagFitPro.database.DBManager;
import com.ixmelix.FlagFitPro.database.Entity.SleepBean;
import com.ixmelix.FlagFitPro.utils.CalendarUtil;
import com.ixmelix.FlagFitPro.view.DaySleepPanelBar2;

import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SleepDayFragment extends BaseFragment implements View.OnClickListener {
    private View view;
    private TextView tv_hour;
    private TextView tv_point;
    private TextView tv_start_time;
    private TextView tv_end_time;
    private TextView tv_am;
    private TextView tv_pm;
    private LinearLayout chart_layout;
    private RelativeLayout progressLayout;
    private TextView chart_tv_hour;
    private TextView charttv_point;

    private DaySleepPanelBar2 yc_sleep_panel_bar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept in the view field because findView looks up every child
        // through it, so this must run before findView.
        view = inflater.inflate(R.layout.fragment_day_sleep, container, false);
        findView();
        // initData must come after findView because updateView writes straight into the bound
        // TextViews.
        initData();
        initView();
        initEvent();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void initData() {
        // Queries the current calendar day; only the first record of the result is ever displayed.
        List<SleepBean> beans = DBManager.getInstance(getContext()).querySleepList(CalendarUtil.getCurCalendar(), DBManager.day);
        MyApplication.LogE("今天的数据 ==  " + new Gson().toJson(beans));
        MyApplication.LogE("今天的数据 ==  " + beans.size());
        // With no record, updateView is skipped and the labels keep whatever text the layout gives
        // them.
        if (beans != null && beans.size() != 0) {
            SleepBean sleepBean = beans.get(0);
            updateView(sleepBean);
        }
    }

    private void initEvent() {
        // The chart data is queried again on every tap that opens the chart; nothing is cached
        // between taps.
        progressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressLayout.setVisibility(View.GONE);
                chart_layout.setVisibility(View.VISIBLE);
                getSleepData();
            }
        });
        chart_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressLayout.setVisibility(View.VISIBLE);
                chart_layout.setVisibility(View.GONE);
            }
        });
    }

    private void initView() {

    }

    private void findView() {
        progressLayout = view.findViewById(R.id.progressLayout);
        yc_sleep_panel_bar = view.findViewById(R.id.yc_sleep_panel_bar);
        tv_hour = view.findViewById(R.id.tv_hour);
        tv_point = view.findViewById(R.id.tv_point);
        tv_start_time = view.findViewById(R.id.tv_start_time);
        tv_end_time = view.findViewById(R.id.tv_end_time);
        tv_am = view.findViewById(R.id.tv_am);
        tv_pm = view.findViewById(R.id.tv_pm);
        chart_layout = view.findViewById(R.id.chart_layout);
        chart_tv_hour = view.findViewById(R.id.chart_tv_hour);
        charttv_point = view.findViewById(R.id.charttv_point);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Pads to two digits by prefixing "0" to any value below 10, so 7 becomes "07" and 15 stays
     * "15".
     */
    private String getDbNumber(int v) {
        return v < 10 ? "0" + v : String.valueOf(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void updateView(SleepBean sleepBean) {
        // When the BLE client reports no connection, the stored record is ignored and zeros are
        // shown instead.
        if (MyApplication.getBleClient().isConnected()) {
            // The total is in minutes, so 450 gives 7 hours and 30 minutes; the summary and chart
            // labels get the same pair.
            int totalTime = sleepBean.getTotalSleepTime();
            int hour = totalTime / 60;
            int minute = totalTime % 60;
            tv_hour.setText(hour + "");
            tv_point.setText(minute + "");
            chart_tv_hour.setText(hour + "");
            charttv_point.setText(minute + "");

            // Start and end are minutes since midnight, so 1395 becomes hour 23 and minute 15 and
            // is shown as "23:15".
            int startTime = sleepBean.getStartSleepTime();
            int endTime = sleepBean.getEndSleepTime();
            int startDay = startTime / 60;
            int startDay_minute = startTime % 60;
            int endDay = endTime / 60;
            int endDay_minute = endTime % 60;
            tv_start_time.setText(String.format(Locale.getDefault(), "%1$s:%2$s", getDbNumber(startDay), getDbNumber(startDay_minute)));
            tv_end_time.setText(String.format(Locale.getDefault(), "%1$s:%2$s", getDbNumber(endDay), getDbNumber(endDay_minute)));
            // Hours 12 and above get the afternoon label, so 12:xx is labelled afternoon.
            if (startTime / 60 >= 12) {
                tv_am.setText("下午");
            } else {
                tv_am.setText("上午");
            }
            // The end label follows the same 12-hour threshold as the start label.
            if (endTime / 60 >= 12) {
                tv_pm.setText("下午");
            } else {
                tv_pm.setText("上午");
            }
        } else {
            // The two morning/afternoon labels are not reset here, so they keep their previous
            // text.
            chart_tv_hour.setText("00");
            charttv_point.setText("00");
            tv_hour.setText("00");
            tv_point.setText("00");
            tv_start_time.setText(String.format(Locale.getDefault(), "%1$s:%2$s", getDbNumber(0), getDbNumber(0)));
            tv_end_time.setText(String.format(Locale.getDefault(), "%1$s:%2$s", getDbNumber(0), getDbNumber(0)));
        }

    }

    private void getSleepData() {
        // This is a second query for the current day, with type 4 instead of DBManager.day; its
        // first record supplies the stage list for the chart.
        List<SleepBean> beans = DBManager.getInstance(getContext()).querySleepList(CalendarUtil.getCurCalendar(), 4);
        if (beans != null && beans.size() != 0) {
            SleepBean sleepBean = beans.get(0);
            String sleepStr = sleepBean.getSleepStateInfoList();
            int[] time = null;
            int[] state = null;
            int[] endTime = null;
            try {
                // The stage info is a JSON array of objects whose durationTime, sleepStatus and
                // endTime string fields are parsed into three parallel arrays sharing one index.
                // If a JSONException is thrown, the arrays stay null, or stay allocated with
                // trailing zeros if it happens mid-loop, and are still passed to the panel.
                JSONArray jsonArray = new JSONArray(sleepStr);
                time = new int[jsonArray.length()];
                state = new int[jsonArray.length()];
                endTime = new int[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonobject = (JSONObject) jsonArray.get(i);
                    time[i] = Integer.parseInt(jsonobject.getString("durationTime"));
                    state[i] = Integer.parseInt(jsonobject.getString("sleepStatus"));
                    endTime[i] = Integer.parseInt(jsonobject.getString("endTime"));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            int totalTime = sleepBean.getTotalSleepTime();
            int deep_time = sleepBean.getTotalDeepSleepTime();
            int light_time = sleepBean.getTotalLightSleepTime();
            int eyeClose_time = sleepBean.getTotalAwakeSleepTime();
            int awake_count = sleepBean.getTotalAwakeCount();
            // The chart total is the sum of the stage totals, not getTotalSleepTime: 200 deep, 180
            // light and 20 awake minutes give 400.
            int sleepTotalTime = deep_time + light_time + eyeClose_time ;
            int totalTimeHour = totalTime / 60;
            int deep_time_hour = deep_time / 60;
            int light_time_hour = light_time / 60;
            int currentMinuteStart = sleepBean.getStartSleepTime();
            int currentMinuteStartDeep = sleepBean.getEndSleepTime();
            int startHour = currentMinuteStart / 60;
            int startMinute = currentMinuteStart % 60;
            // a negative start time wraps back into the previous day
            if (startMinute < 0 && startHour <= 0) {
                startHour += 23;
                startMinute += 60;
            }
            int endHour = currentMinuteStartDeep / 60;
            int endMinute = currentMinuteStartDeep % 60;
            String startTime = (startHour < 10 ? "0" + startHour : startHour + "") + ":" + (startMinute < 10 ? "0" + startMinute : startMinute + "");
            String endTime2 = (endHour < 10 ? "0" + endHour : endHour + "") + ":" + (endMinute < 10 ? "0" + endMinute : endMinute + "");
            // The panel gets the stage total plus the per-segment durations, states and end times
            // in matching order.
            yc_sleep_panel_bar.update(sleepTotalTime, time, state, endTime);


        } else {
            // With no record for the chart query, the panel is cleared with a zero total and null
            // arrays.
            yc_sleep_panel_bar.update(0, null, null, null);
        }
    }
}
