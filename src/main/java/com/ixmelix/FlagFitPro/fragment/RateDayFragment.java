/*
 * Shows a day of heart rate in two ways: a live reading label fed by the BLE service, and an
 * hourly line chart built from the local database. onCreateView finds the views and then calls
 * initData, which turns on automatic heart-rate testing and registers a realtime callback; each
 * reading goes through handler to update both labels. Tapping the summary panel swaps to the chart
 * panel and calls getDayData, which refills datas through getRateDayData and builds a fresh
 * DetailEchart. Tapping the chart swaps back. onDestroy stops testing, detaches the callback,
 * drops queued messages and releases the chart.
 */
package com.ixmelix.FlagFitPro.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.ixmelix.FlagFitPro.bean.RateLineBean;
import com.ixmelix.FlagFitPro.database.DBManager;
import com.ixmelix.FlagFitPro.database.Entity.RatehourBean;
import com.ixmelix.FlagFitPro.listener.MySimpleCallbackListener;
import com.ixmelix.FlagFitPro.service.BluetoothLeService;
import com.ixmelix.FlagFitPro.service.ServiceUtils;
import com.ixmelix.FlagFitPro.utils.CalendarUtil;
import com.ixmelix.FlagFitPro.utils.GlobalVariable;
import com.ixmelix.FlagFitPro.widget.DetailEchart;
import com.yc.utesdk.bean.HeartRateInfo;
import com.yc.utesdk.ble.open.DeviceMode;
import com.yc.utesdk.ble.open.UteBleConnection;

import java.util.ArrayList;
import java.util.List;

public class RateDayFragment extends BaseFragment {
    private View view;
    private TextView tv_heart_rate, chart_tv;
    private ImageView iv_rate_icon;
    private LineChart rate_line_chart;
    private RelativeLayout progressLayout;
    private LinearLayout chart_layout;
    private DetailEchart detailEchart;
    /**
     * Holds one RateLineBean per label from CalendarUtil.getDays24(). getRateDayData rebuilds it
     * from scratch each time the chart opens, and each bean's list index becomes its chart x
     * value.
     */
    private List<RateLineBean> datas = new ArrayList<>();
    private boolean isOpen = false;
    private UteBleConnection connection;
    private BluetoothLeService bluetoothLeService;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_day_rate, container, false);
        findView();
        initData();
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 找到控件
     */
    private void findView() {
        tv_heart_rate = (TextView) view.findViewById(R.id.tv_heart_rate);
        iv_rate_icon = (ImageView) view.findViewById(R.id.iv_rate_icon);
        rate_line_chart = (LineChart) view.findViewById(R.id.rate_line_chart);
        progressLayout = (RelativeLayout) view.findViewById(R.id.progressLayout);
        chart_layout = (LinearLayout) view.findViewById(R.id.chart_layout);
        chart_tv = (TextView) view.findViewById(R.id.chart_tv);

        // Opening the chart is refused with a toast while GlobalVariable.SYNC_CLICK_ENABLE is
        // false. Otherwise the summary panel hides and the chart is rebuilt from the database on
        // every open, so it includes rows stored since the previous tap.
        progressLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (!GlobalVariable.SYNC_CLICK_ENABLE) {
                    ToastUtils.showShort(getString(R.string.synchro_data));
                    return;
                }
                progressLayout.setVisibility(View.GONE);
                chart_layout.setVisibility(View.VISIBLE);
                getDayData();
            }
        });

        // Returns to the summary panel without touching the chart. The same SYNC_CLICK_ENABLE
        // guard applies.
        chart_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (!GlobalVariable.SYNC_CLICK_ENABLE) {
                    ToastUtils.showShort(getString(R.string.synchro_data));
                    return;
                }
                progressLayout.setVisibility(View.VISIBLE);
                chart_layout.setVisibility(View.GONE);
            }
        });
    }


    /**
     * 初始化一些数据
     */
    private void initData() {
        // When sync clicks are disabled at creation, nothing below runs. The connection stays
        // null, auto testing is not turned on and no realtime callback is registered, so
        // tv_heart_rate keeps the dash set by initView.
        if (!GlobalVariable.SYNC_CLICK_ENABLE) {
            ToastUtils.showShort(getString(R.string.synchro_data));
            return;
        }
        connection = MyApplication.getBleClient().getUteBleConnection();
        //判断设备是否支持心率监测功能
        if (DeviceMode.isHasFunction_1(524288)) {
            connection.autoTestHeartRate(true);//开启测量心率
            // If the service is not available, testing is still switched on, but readings are
            // never delivered to this fragment.
            bluetoothLeService = ServiceUtils.getInstance(getContext()).getService();
            //心率回调
            if (bluetoothLeService != null) {
                // The callback does not touch views. It wraps the reading in a Message and hands
                // it to handler, which updates the labels on its own thread.
                bluetoothLeService.setMySimpleCallbackListener(new MySimpleCallbackListener() {
                    @Override
                    public void onHeartRateRealTime(HeartRateInfo heartRateInfo) {
                        MyApplication.LogE("心率实时数据---");
                        Message msg = new Message();
                        msg.obj = heartRateInfo;
                        msg.what = heatSuccess;
                        handler.sendMessage(msg);

                    }

                });
            }
        }

    }

    /**
     * Message code for a realtime reading; handleMessage ignores any other what value.
     */
    private final int heatSuccess = 0;

    /**
     * Created with the no-argument Handler constructor while the fragment is constructed, so it is
     * bound to that thread's Looper and handleMessage runs there. onDestroy clears its queue.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == heatSuccess) {
                HeartRateInfo heartRateInfo = (HeartRateInfo) msg.obj;
                MyApplication.LogE("心率数据库---" + new Gson().toJson(heartRateInfo));
                // A null reading resets both labels to a dash instead of a number.
                if (heartRateInfo != null) {
                    tv_heart_rate.setText(heartRateInfo.getHeartRate() + "");
                    chart_tv.setText(heartRateInfo.getHeartRate() + "");
                } else {
                    tv_heart_rate.setText("-");
                    chart_tv.setText("-");
                }
            }
        }
    };

    private void initView() {
        tv_heart_rate.setText("-");
    }

    private void getDayData() {

        getRateDayData();

        // The Y ceiling is 200 above the largest hourly value; for example, a peak of 85 gives
        // 285, and a day with no readings gives 200. getAsDouble needs datas to be non-empty,
        // which holds whenever getDays24 returns at least one label, since getRateDayData adds one
        // bean per label.
        float ymax = (float) (datas.stream().mapToDouble(RateLineBean::getTatalRate).max().getAsDouble()+200);

        // Every open builds a new DetailEchart, so the previous one is unregistered before it is
        // replaced.
        if (detailEchart != null) {
            detailEchart.unregister();
        }
        detailEchart = new DetailEchart.Builder().setLengendText(getString(R.string.heart_rate)).setLengend(true).setShowXAxisGridLine(true).setYAxisEnable(false).setLineChart(rate_line_chart).setYMaxValue(ymax).setIsshow(false).setIsZero(true).build();

        List<Entry> yvals = new ArrayList<Entry>();

        // Hours whose isNull() is true carry a matched database row and plot its rate. All other
        // hours plot 0, so the line has one point per hour at x equal to the index.
        for (int i = 0; i < datas.size(); i++) {

                if (datas.get(i).isNull())
                yvals.add(new Entry(i, datas.get(i).getTatalRate().intValue()));

            else
                yvals.add(new Entry(i, 0));
        }

        // Data is loaded before register is called on the new chart helper.
        detailEchart.updateLineChart(yvals, false, datas.size());
        detailEchart.register();

    }

    @Override
    public void onDestroy() {
        // Auto testing is switched off even if initData returned early. Then the callback is
        // detached and queued messages are dropped, so handler no longer updates the views once
        // the fragment is destroyed.
        super.onDestroy();
        //停止监测
        MyApplication.getBleConnection().autoTestHeartRate(false);
        if (bluetoothLeService != null) {
            bluetoothLeService.setMySimpleCallbackListener(null);
        }
        handler.removeCallbacksAndMessages(null);
        if (detailEchart != null) {
            detailEchart.unregister();
        }

    }

    /**
     * 今天心率
     */
    private void getRateDayData() {
        // Reads the stored heart-rate rows for the current calendar day.
        List<RatehourBean> heartRateList = DBManager.getInstance(getContext()).queryRateList(CalendarUtil.getCurCalendar(), 4);

        MyApplication.LogE("今天心率数据库---" + new Gson().toJson(heartRateList));

        List<String> hours = CalendarUtil.getDays24();

        MyApplication.LogE("24小时集合 ---" + new Gson().toJson(hours));

        // With no rows, every hour gets a zero rate with isNull() false, so the chart still draws
        // a flat line across the day.
        if (heartRateList == null || heartRateList.size() == 0) {
            datas.clear();

            for (String round : hours) {

                RateLineBean hourlyBean = new RateLineBean();
                hourlyBean.setNull(false);
                hourlyBean.setTatalRate(0);
                datas.add(hourlyBean);
            }

            return;
        }

        datas.clear();
        // 遍历24数据循环,开始处理
        for (String round : hours) {
            // Hour labels must parse as integers. Each is compared against the hour derived from a
            // row's time.
            int hour = Integer.valueOf(round);

            RateLineBean hourlyBean = new RateLineBean();
            // 遍历数据集合
            for (RatehourBean bean : heartRateList) {
                // getTime() is divided by 60 to get an hour: 545 gives 9, and 1440 gives 24, which
                // is folded to hour 0 below.
                int totalMinute = bean.getTime() / 60;
                int rate = bean.getRate();

                if (totalMinute == 24) {
                    totalMinute = 0;
                }

                // The first row whose hour matches fills the bean and stops the scan, so later
                // rows for the same hour are ignored. Non-matching rows only reset the bean while
                // no match has been found, which leaves hours without rows at 0 with isNull()
                // false.
                if (hour == totalMinute) {
                    hourlyBean.setDate(totalMinute + "");
                    hourlyBean.setNull(true);
                    hourlyBean.setTatalRate(rate);
                    break;
                } else if (hour == totalMinute) {

                    hourlyBean.setDate(totalMinute + "");
                    hourlyBean.setNull(true);
                    hourlyBean.setTatalRate(rate);
                    break;

                } else {
                    hourlyBean.setNull(false);
                    hourlyBean.setTatalRate(0);
                }


            }

            // Exactly one bean is added per hour label, matched or not, which keeps datas aligned
            // with hours.
            datas.add(hourlyBean);

        }


        MyApplication.LogE("今天心率---" + new Gson().toJson(datas));
    }


}
