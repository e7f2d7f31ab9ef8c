/*
 * Shows the latest body temperature reported by the band and, on tap, a chart of today's stored
 * readings with one slot per hour label. When the view is created, initView sets up a toggle
 * between the summary panel and the chart panel, and it registers a real-time temperature listener
 * on the BLE connection. Each real-time reading is added to averageTemp and handed to the handler
 * as a Message. The handler saves the reading and the running average, max and min in preferences,
 * inserts the reading into the database and posts a "temp" MessageEvent. onResume reads the saved
 * reading back so the number survives view recreation, and onDestroyView detaches the listener and
 * drops queued messages.
 */
package com.ixmelix.FlagFitPro.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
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
import com.ixmelix.FlagFitPro.utils.GlobalVariable;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.utils.TempratureUtils;
import com.ixmelix.FlagFitPro.widget.DetailEchart;
import com.yc.utesdk.bean.TemperatureInfo;
import com.yc.utesdk.ble.open.DeviceMode;
import com.yc.utesdk.ble.open.UteBleClient;
import com.yc.utesdk.ble.open.UteBleConnection;
import com.yc.utesdk.listener.TemperatureChangeListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TempDayFragment extends BaseFragment {
    /**
     * temperature_text and chart_tv show the same latest reading, one in the summary panel and one
     * above the chart, and every code path updates them together.
     */
    TextView temperature_text;
    private View view;
    private RelativeLayout tempPerssLayout;
    private LinearLayout chart_layout;
    private LineChart temp_line_chart;
    private TextView tempera_tv, chart_tempera_tv, chart_tv;
    private UteBleClient mUteBleClient;
    private UteBleConnection mUteBleConnection;


    /**
     * Holds one entry per hour label from CalendarUtil.getDays24(), rebuilt by getTempDayData each
     * time the chart opens; the chart uses the list index as the x value.
     */
    private List<TempLineBean> rateDayBeans = new ArrayList<>();//当日体温
    private DetailEchart detailEchart;
    /**
     * Collects every real-time body temperature received while this fragment instance lives and is
     * not cleared in this class, so the stored average, max and min cover all of them. A value is
     * added before its message is sent, so the handler never finds this list empty.
     */
    private List<Float> averageTemp = new ArrayList<>();

    /**
     * Message code shared by onTemperatureRealTime, which sends what = 0, and the check in the
     * handler.
     */
    private final int TempdaySuccess = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_day_temperature, container, false);
        chart_tempera_tv = view.findViewById(R.id.chart_tempera_tv);
        tempera_tv = view.findViewById(R.id.tempera_tv);
        temperature_text = view.findViewById(R.id.temperature_text);
        temp_line_chart = view.findViewById(R.id.temp_line_chart);
        tempPerssLayout = view.findViewById(R.id.tempPerssLayout);
        chart_layout = view.findViewById(R.id.chart_layout);
        chart_tv = view.findViewById(R.id.chart_tv);
        initView();
        return view;
    }


    /**
     * The two panels act as a toggle: tapping the summary shows the chart and rebuilds it from the
     * database, and tapping the chart goes back. Both taps are refused with a toast while
     * SYNC_CLICK_ENABLE is false. The listener is registered through updateView only here, once
     * per created view.
     */
    private void initView() {
        tempPerssLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!GlobalVariable.SYNC_CLICK_ENABLE) {
                    ToastUtils.showShort(getString(R.string.synchro_data));
                    return;
                }

                tempPerssLayout.setVisibility(View.GONE);
                chart_layout.setVisibility(View.VISIBLE);
                // The data is reloaded on every open, so readings saved since the last open
                // appear.
                getDayData();
            }
        });

        chart_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!GlobalVariable.SYNC_CLICK_ENABLE) {
                    ToastUtils.showShort(getString(R.string.synchro_data));
                    return;
                }

                tempPerssLayout.setVisibility(View.VISIBLE);
                chart_layout.setVisibility(View.GONE);
            }
        });
        updateView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the reading saved by the handler under "temp_rate". Before any reading is
        // stored, the default "" makes Gson return null, so the number fields keep their layout
        // text while the unit labels are still set.
        String temperatureinfo = PrefUtils.getString(getContext(), "temp_rate", "");
        TemperatureInfo temperatureInfo = new Gson().fromJson(temperatureinfo, TemperatureInfo.class);
        // The preference defaults to true, so Celsius is shown unless it is set otherwise;
        // TempDetailFragment reads the same key.
        Boolean b = PrefUtils.getBoolean(getContext(), "temper_Metric_system", true);
        if (temperatureInfo != null) {
            if (b) {
                temperature_text.setText(TempratureUtils.getInstance().roundingToFloat(1, temperatureInfo.getBodyTemperature()) + "");
                chart_tv.setText(TempratureUtils.getInstance().roundingToFloat(1, temperatureInfo.getBodyTemperature()) + "");
            } else {
                // The Fahrenheit path converts the full value, so 36.8 ℃ keeps its decimal.
                temperature_text.setText(TempratureUtils.getInstance().roundingToFloat(1, temperatureInfo.getBodyTemperature() * 9 / 5 + 32) + "");
                chart_tv.setText(TempratureUtils.getInstance().roundingToFloat(1, temperatureInfo.getBodyTemperature() * 9 / 5 + 32) + "");
            }
        }

        if (b) {
            tempera_tv.setText("℃");
            chart_tempera_tv.setText("℃");
        } else {
            tempera_tv.setText("℉");
            chart_tempera_tv.setText("℉");
        }
    }

    @Override
    public void onDestroyView() {
        // Detaching the listener and removing queued messages stops late readings from reaching
        // views that no longer exist, and the chart registration is released as well.
        super.onDestroyView();
        if (mUteBleConnection != null) {
            mUteBleConnection.setTemperatureChangeListener(null);
        }
        handler.removeCallbacksAndMessages(null);
        if (detailEchart != null) {
            detailEchart.unregister();
        }
    }

    private void updateView() {
        // The listener is registered only when the client is connected, no sync is running and
        // DeviceMode.isHasFunction_5(8) is true; otherwise no real-time readings reach this
        // fragment.
        if (MyApplication.getBleClient().isConnected()) {
            //判断是否正在同步数据
            if (!GlobalVariable.SYNC_CLICK_ENABLE) {
                ToastUtils.showShort(getString(R.string.synchro_data));
                return;
            }
            mUteBleClient = MyApplication.getBleClient();
            if (mUteBleClient.isConnected()) {
                if (DeviceMode.isHasFunction_5(8)) {
                    mUteBleConnection = mUteBleClient.getUteBleConnection();
                    mUteBleConnection.setTemperatureChangeListener(new TemperatureChangeListener() {

                                                                       @Override
                                                                       public void onTemperatureSyncing() {
                                                                       }

                                                                       @Override
                                                                       public void onTemperatureSyncSuccess(List<TemperatureInfo> list) {
                                                                       }


                                                                       @Override
                                                                       public void onTemperatureSyncFail() {
                                                                       }

                                                                       @Override
                                                                       public void onTemperatureStatus(boolean isExercise, int status) {
                                                                           MyApplication.LogE("状态---" + status);
                                                                           // Status 1 and 2 each show a toast; any other status
                                                                           // is only logged.
                                                                           switch (status) {
                                                                               case 1:
                                                                                   ToastUtils.showShort("已开始体温测试");
                                                                                   break;
                                                                               case 2:
                                                                                   ToastUtils.showShort("体温测试超时");
                                                                                   break;
                                                                           }
                                                                       }

                                                                       @Override
                                                                       public void onTemperatureRealTime(TemperatureInfo temperatureInfo) {
                                                                           MyApplication.LogE("体温实时出值---" + new Gson().toJson(temperatureInfo));
                                                                           // The callback only records the value and forwards
                                                                           // it, and the handler does the storage and view
                                                                           // updates.
                                                                           averageTemp.add(temperatureInfo.getBodyTemperature());
                                                                           Message message = new Message();
                                                                           message.obj = temperatureInfo;
                                                                           message.what = 0;
                                                                           handler.sendMessage(message);
                                                                       }
                                                                   }
                    );
                }
            }
        }
    }


    private void getDayData() {
        // getTempDayData must run first because the maximum and the entries below read the rebuilt
        // rateDayBeans. The Y axis maximum is the highest temperature plus 200: a top reading of
        // 36.5 gives 236.5, and a day with no readings gives 200. The previous chart is
        // unregistered before it is replaced.
        getTempDayData();
        double maxvalue = rateDayBeans.stream()
                .mapToDouble(rowData -> rowData.getBodyTemperature())
                .max().getAsDouble();
        float maxYValue = (float) (maxvalue + 200);
        if (detailEchart != null) {
            detailEchart.unregister();
        }
        detailEchart = new DetailEchart.Builder()
                .setLengendText(getString(R.string.animal_heat))
                .setLengend(true)
                .setShowXAxisGridLine(true)
                .setYAxisEnable(false)
                .setLineChart(temp_line_chart)
                .setYMaxValue(maxYValue)
                .setIsshow(false)
                .setIsZero(true)
                .build();
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < rateDayBeans.size(); i++) {
            // isNull() true marks an hour that has a reading; other hours are plotted as 0 at x =
            // i.
            if (rateDayBeans.get(i).isNull()) {
                entries.add(new Entry(i, rateDayBeans.get(i).getBodyTemperature()));
            } else {
                entries.add(new Entry(i, 0));
            }
        }

        detailEchart.updateLineChart(entries, false, rateDayBeans.size());
        detailEchart.register();
    }


    private void getTempDayData() {
        List<TempBean> tempbeans = DBManager.getInstance(getContext()).queryTempList(CalendarUtil.getCurCalendar(), 4);
        MyApplication.LogE("今天体温数据库---" + new Gson().toJson(tempbeans));
        List<String> timeList = CalendarUtil.getDays24();
        MyApplication.LogE("24小时集合 ---" + new Gson().toJson(timeList));
        // A null or empty query result takes the else branch, where every slot is 0 with isNull
        // false, so the chart still gets one point per hour label.
        if (tempbeans != null && tempbeans.size() != 0) {
            rateDayBeans.clear();
            for (int m = 0; m < timeList.size(); m++) {
                String sec = timeList.get(m);
                // Each label must parse as an int; otherwise Integer.valueOf throws
                // NumberFormatException.
                int val = Integer.valueOf(sec);
                TempLineBean tempLineBean = new TempLineBean();
                for (int n = 0; n < tempbeans.size(); n++) {
                    // Readings within 1e-6 of zero count as absent and are skipped.
                    if (!(Math.abs(tempbeans.get(n).getBodyTemperature()) >= 1e-06)) {
                        continue;
                    } else {
                        // Seconds of the day become an hour by integer division: 30600 / 60 / 60 =
                        // 8, so the row goes to label 8. A value of exactly 86400 gives 24, which
                        // is folded to 0.
                        int hour = tempbeans.get(n).getSecondTime() / 60 / 60;
                        Float bodyTemperature = tempbeans.get(n).getBodyTemperature();
                        if (hour == 24) {
                            hour = 0;
                        }
                        // The first non-zero row for this hour fills the slot and ends the scan. A
                        // row for another hour marks the slot empty with 0, and a later matching
                        // row still overwrites that.
                        if (val == hour) {
                            tempLineBean.setDate("" + hour);
                            tempLineBean.setNull(true);
                            tempLineBean.setBodyTemperature(bodyTemperature);
                            break;
                        } else {
                            if (val == hour) {
                                tempLineBean.setDate("" + hour);
                                tempLineBean.setNull(true);
                                tempLineBean.setBodyTemperature(bodyTemperature);
                                break;
                            } else {
                                tempLineBean.setNull(false);
                                tempLineBean.setBodyTemperature((float) 0.0);
                            }
                        }
                    }
                }
                rateDayBeans.add(tempLineBean);
            }
            MyApplication.LogE("今天体温---" + new Gson().toJson(rateDayBeans));
        } else {
            rateDayBeans.clear();
            for (String sec : timeList) {
                TempLineBean tempLineBean = new TempLineBean();
                tempLineBean.setNull(false);
                tempLineBean.setBodyTemperature((float) 0.0);
                rateDayBeans.add(tempLineBean);
            }
        }

    }


    /**
     * Handler() with no arguments binds to the Looper of the thread that constructs the fragment,
     * and the listener's readings are processed there, which is where the views are updated.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == TempdaySuccess) {
                try {
                    TemperatureInfo temp = (TemperatureInfo) msg.obj;
                    if (temp != null) {
                        // This JSON is what onResume reads back after the view is recreated.
                        PrefUtils.putString(getContext(), "temp_rate", new Gson().toJson(temp));
                        // Readings of 36.4, 36.8 and 37.1 give an average of about 36.77, a max of
                        // 37.1 and a min of 36.4 before roundingToFloat is applied;
                        // TempDetailFragment shows these three strings.
                        double average = averageTemp.stream().mapToDouble(f -> f.doubleValue()).summaryStatistics().getAverage();//获取平均值
                        Float max = Collections.max(averageTemp);//获取最大值
                        Float min = Collections.min(averageTemp);//获取最小值
                        PrefUtils.putString(getContext(), "average_temp_rate", TempratureUtils.getInstance().roundingToFloat(1, average) + "");
                        PrefUtils.putString(getContext(), "max_temp_rate", TempratureUtils.getInstance().roundingToFloat(1, max.floatValue()) + "");
                        PrefUtils.putString(getContext(), "min_temp_rate", TempratureUtils.getInstance().roundingToFloat(1, min.floatValue()) + "");
                        // The reading is copied field by field into a TempBean and inserted. The
                        // "temp" event is posted after the insert, so subscribers such as
                        // TempDetailFragment reload the stats only once they are saved.
                        List<TempBean> pushtemp = new ArrayList<>();
                        TempBean tempBean = new TempBean();
                        tempBean.setCalendar(temp.getCalendar());
                        tempBean.setCalendarTime(temp.getCalendarTime());
                        tempBean.setSecondTime(temp.getSecondTime());
                        tempBean.setBodySurfaceTemperature(temp.getBodySurfaceTemperature());
                        tempBean.setBodyTemperature(temp.getBodyTemperature());
                        tempBean.setAmbientTemperature(temp.getAmbientTemperature());
                        pushtemp.add(tempBean);
                        DBManager.getInstance(getContext()).insertTempData(pushtemp);
                        EventBus.getDefault().post(new MessageEvent("temp"));
                        Boolean b = PrefUtils.getBoolean(getContext(), "temper_Metric_system", true);
                        // In the Fahrenheit branch, 37.0 * 9 / 5 + 32 gives 98.6.
                        if (b) {
                            temperature_text.setText(TempratureUtils.getInstance().roundingToFloat(1, temp.getBodyTemperature()) + "");
                            chart_tv.setText(TempratureUtils.getInstance().roundingToFloat(1, temp.getBodyTemperature()) + "");
                        } else {
                            temperature_text.setText(TempratureUtils.getInstance().roundingToFloat(1, temp.getBodyTemperature() * 9 / 5 + 32) + "");
                            chart_tv.setText(TempratureUtils.getInstance().roundingToFloat(1, temp.getBodyTemperature() * 9 / 5 + 32) + "");
                        }
                    }
                } catch (Exception e) {
                    // Any exception inside the block is printed, and the remaining steps for this
                    // reading are skipped.
                    e.printStackTrace();
                }
            }
        }
    };
}
