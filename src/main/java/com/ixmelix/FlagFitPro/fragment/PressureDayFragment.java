/*
 * Shows today's blood pressure from a connected watch. onCreateView binds the views, reads the
 * stored high/low values and starts a device sync with a listener. Live readings go from the
 * listener to the handler, which saves them to the database, stores the latest one as JSON under
 * "pressure_rate", posts a "pressure" EventBus event and refreshes the labels; updateView reads
 * that stored JSON back. Tapping the progress layout calls getDayData, which first runs
 * getPressureDayData to refill rateDayBeans and then draws the 24-hour chart from that shared
 * list.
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

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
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
import com.ixmelix.FlagFitPro.widget.DetailEchart;
import com.yc.utesdk.bean.BloodPressureInfo;
import com.yc.utesdk.ble.open.DeviceMode;
import com.yc.utesdk.ble.open.UteBleClient;
import com.yc.utesdk.ble.open.UteBleConnection;
import com.yc.utesdk.listener.BloodPressureChangeListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 血压
 */
public class PressureDayFragment extends BaseFragment {
    private View view;
    private TextView tv_min, tv_max;
    private LinearLayout ll_pressure_value;
    private LineChart pressure_line_chart;
    private DetailEchart detailEchart;
    private RelativeLayout progressLayout; //同步数据
    private boolean isOpen;
    private LinearLayout chart_layout; //折线图层
    private TextView chart_tv; //折线图中的测量血压值
    /**
     * One entry per hour label from CalendarUtil.getDays24, rebuilt each time the chart is opened;
     * getDayData reads it right after getPressureDayData fills it.
     */
    private List<PressureLineBean> rateDayBeans = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_day_pressure, container, false); //绑定布局
        // findView must run before initView and the click handlers, because they use the view
        // fields it assigns.
        findView();
        initData(); //初始化数据
        initView();
        initEvent();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after initView on each resume, so a stored last reading replaces the SPUtils
        // high/low values, but only while the device is connected.
        updateView();

    }

    @Override
    public void onDestroyView() {
        // Detaches the listener and drops queued PressureSuccess messages, so no late reading
        // reaches views that have been destroyed.
        MyApplication.getBleClient().getUteBleConnection().setBloodPressureChangeListener(null);
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }



    private void findView() {
        //控件：最大血压值
        tv_max = (TextView) view.findViewById(R.id.tv_max);
        //控件：最小血压值
        tv_min = (TextView) view.findViewById(R.id.tv_min);
        //控件：血压数值布局
        ll_pressure_value = (LinearLayout) view.findViewById(R.id.ll_pressure_value);
        //控件：折线图
        pressure_line_chart = (LineChart) view.findViewById(R.id.pressure_line_chart);
        //控件：同步数据
        progressLayout = (RelativeLayout) view.findViewById(R.id.progressLayout);
        //控件：折线图布局
        chart_layout = (LinearLayout) view.findViewById(R.id.chart_layout);
        //控件：折线图最上方那个测量血压大小
        chart_tv = (TextView) view.findViewById(R.id.chart_tv);
        // Opening the chart is blocked while SYNC_CLICK_ENABLE is false; otherwise it swaps in the
        // chart layout and rebuilds it from the database.
        progressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!GlobalVariable.SYNC_CLICK_ENABLE) {
                    ToastUtils.showShort(getString(R.string.synchro_data));
                    return;
                }
                progressLayout.setVisibility(View.GONE);
                chart_layout.setVisibility(View.VISIBLE);
                getDayData();
            }
        });
        // Closing the chart only swaps the layouts back; the chart is rebuilt on the next open.
        chart_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
     * 初始化控件
     */
    private void initView() {
        // Both keys default to 0 when nothing has been saved yet.
        tv_max.setText(String.valueOf(SPUtils.getInstance().getInt("high",0))); //设置最大收缩压
        tv_min.setText(String.valueOf(SPUtils.getInstance().getInt("low",0)));  //设置最小舒张压


    }

    /**
     * 初始化数据
     */
    private void initData() {
        // When sync is disabled, no listener is registered here, so live readings never reach this
        // fragment's handler.
        if (!GlobalVariable.SYNC_CLICK_ENABLE) {
            ToastUtils.showShort(getString(R.string.synchro_data));
            return;
        }
        UteBleClient uteBleClient = MyApplication.getBleClient();
        final UteBleConnection connection = uteBleClient.getUteBleConnection();
        //设备支持血压功能且已连接
        if (DeviceMode.isHasFunction_1(1048576) && uteBleClient.isConnected()) {
            // The sync is started before the listener is attached, so the listener only gets SDK
            // callbacks that arrive after this point.
            connection.syncBloodPressureData(CalendarUtil.getCurrentSeconds()); //同步血压数据
            connection.setBloodPressureChangeListener(bloodPressureChangeListener); //监听血压测量状态
        }
    }

    /**
     * Status codes 1 to 4 each show a toast; 0 and any other code are ignored.
     */
    BloodPressureChangeListener bloodPressureChangeListener = new BloodPressureChangeListener() {
        @Override
        public void onBloodPressureStatus(boolean b, int i) {
            // i是测量状态
            switch (i) {
                case 0:
                    break;
                case 1:
                    ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.blood_pressure_start));
                    break;
                case 2:
                    ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.blood_pressure_end));
                    break;
                case 3:
                    ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.blood_pressure_overtime));
                    break;
                case 4:
                    ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.blood_pressure_error));
                    break;
            }
        }

        @Override
        public void onBloodPressureRealTime(BloodPressureInfo bloodPressureInfo) {
            //血压实时数据回调
            MyApplication.LogE("血压实时出值---" + new Gson().toJson(bloodPressureInfo));
            // Passes the reading to the handler, which does the database, preference and view work
            // on the looper it was created on.
            Message msg = new Message();
            msg.obj = bloodPressureInfo;
            msg.what = PressureSuccess;
            handler.sendMessage(msg);
        }

        @Override
        public void onBloodPressureSyncSuccess(List<BloodPressureInfo> list) {
            MyApplication.LogE("同步血压数据中");

        }

        @Override
        public void onBloodPressureSyncing() {
            MyApplication.LogE("同步血压数据中");
        }

        @Override
        public void onBloodPressureSyncFail() {
            MyApplication.LogE("同步血压数据失败");
        }
    };

    /**
     * 手环返回血压数据的消息类型
     */
    private final int PressureSuccess = 0; //手环返回的结果

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case PressureSuccess:
                    //手环返回的血压数据
                    BloodPressureInfo bloodPressureInfo = (BloodPressureInfo) msg.obj;
                    // A null reading is dropped, so nothing is saved and no event is posted.
                    if (bloodPressureInfo != null) {
                        // insertPressureData takes a list, so the single reading is wrapped in
                        // one.
                        List<PressureBean> list = new ArrayList<>();
                        PressureBean pressureBean = new PressureBean();
                        pressureBean.setCalendar(bloodPressureInfo.getCalendar());
                        pressureBean.setCalendarTime(bloodPressureInfo.getCalendarTime());
                        pressureBean.setDiastolicPressure(bloodPressureInfo.getDiastolicPressure());
                        pressureBean.setSystolicPressure(bloodPressureInfo.getSystolicPressure());
                        pressureBean.setTime(bloodPressureInfo.getTime());
                        list.add(pressureBean);
                        DBManager.getInstance(MyApplication.getcontext()).insertPressureData(list); //保存血压数据到数据库

                        // This JSON is the shared "last reading" that updateView and
                        // PressureDetailFragment.showData read back.
                        PrefUtils.putString(getContext(), "pressure_rate", new Gson().toJson(bloodPressureInfo));


                        //发送信息通知更新血压显示
                        EventBus.getDefault().post(new MessageEvent("pressure"));
                        tv_max.setText(bloodPressureInfo.getSystolicPressure() + "");
                        tv_min.setText(bloodPressureInfo.getDiastolicPressure() + "");

                        //实时更新折线图上最上方的测量血压大小
                        updateView();

                    }
            }
        }
    };

    private void updateView() {
        // When the device is disconnected, the labels keep whatever they showed before.
        if (MyApplication.getBleClient().isConnected()) {
            String jsonStr = PrefUtils.getString(getContext(), "pressure_rate", "");
            // Gson returns null for an empty string, so with no stored reading the null check
            // leaves the labels unchanged.
            BloodPressureInfo bloodPressureInfo = new Gson().fromJson(jsonStr, BloodPressureInfo.class);
            if (bloodPressureInfo != null) {
                tv_max.setText(bloodPressureInfo.getSystolicPressure() + "");
                tv_min.setText(bloodPressureInfo.getDiastolicPressure() + "");
                chart_tv.setText(bloodPressureInfo.getSystolicPressure() + "/" + bloodPressureInfo.getDiastolicPressure());
            }
        }
    }


    /**
     * 获取天的血压数据
     */
    private void getDayData() {
        // This must run first, because the max and the entries below read the rateDayBeans it
        // rebuilds.
        getPressureDayData();
        // The y-axis top is the highest hourly systolic value plus 200. For example, a peak of 130
        // gives 330, and a day with no data gives 200.
        Float max = (float) (rateDayBeans.stream().mapToDouble(pressureLineBean ->
                pressureLineBean.getSystolicPressure().floatValue()).max().getAsDouble() + 200); //折线图中最大值
        DetailEchart.Builder builder1 = new DetailEchart.Builder();
        builder1.setLeftLengendText(getString(R.string.systolic_pressure)); //收缩压
        builder1.setLengendText(getString(R.string.dbp)); //舒张压
        builder1.setLengend(true);
        builder1.setShowXAxisGridLine(true);
        builder1.setYAxisEnable(false);
        builder1.setLineChart(pressure_line_chart);
        builder1.setYMaxValue(max);
        builder1.setIsshow(false);
        builder1.setIsZero(true);
        detailEchart = builder1.build();
        List<Entry> yEntry1 = new ArrayList<>();
        List<Entry> yEntry = new ArrayList<>();
        // Entries flagged with setNull(true) are the hours that have a reading; the x value is the
        // hour's index in the list.
        for (int i = 0; i < rateDayBeans.size(); i++) {
            if (rateDayBeans.get(i).isNull()) {
                float x = (float) i;
                yEntry1.add(new Entry(x, (float) rateDayBeans.get(i).getSystolicPressure())); //收缩压
                yEntry.add(new Entry(x, (float) rateDayBeans.get(i).getDiastolicPressure())); //舒张压
            } else {
                float x = (float) i;
                yEntry1.add(new Entry(x, 0f));
                yEntry.add(new Entry(x, 0f));
            }
        }
        //更新折线图
        detailEchart.updateLineChart(yEntry, false, rateDayBeans.size(), max, 2, yEntry1);
        detailEchart.register();

    }

    private void getPressureDayData() {
        // This local list shadows the field; the field is filled from it below.
        List<PressureBean> rateDayBeans = DBManager.getInstance(getContext()).queryPressureList(CalendarUtil.getCurCalendar(), 4);
        MyApplication.LogE("本月心率数据库---" + new Gson().toJson(rateDayBeans));
        List<String> hours = CalendarUtil.getDays24(); //24小时集合
        MyApplication.LogE("24小时集合 ---" + new Gson().toJson(hours));

        Float a = 0f;
        // A null or empty result gives one zero entry per hour, flagged as having no reading.
        if (rateDayBeans == null || rateDayBeans.size() == 0) {
            //如果今天没有血压数据，则折线图上24小时默认值为0
            this.rateDayBeans.clear();
            for (String day : hours) {
                PressureLineBean pressureLineBean = new PressureLineBean();
                pressureLineBean.setNull(false);
                pressureLineBean.setDiastolicPressure(a);
                pressureLineBean.setSystolicPressure(a);
                this.rateDayBeans.add(pressureLineBean);
            }
        } else {
            //如果今天有血压数据，则折线图上24小时按照小时填入血压数据
            this.rateDayBeans.clear();
            for (String day : hours) {
                // Each hour label must parse as an integer, or Integer.valueOf throws.
                int curhour = Integer.valueOf(day);
                PressureLineBean pressureLineBean = new PressureLineBean();
                for (PressureBean pressure : rateDayBeans) {
                    // The time is taken as minutes and turned into an hour. For example, 615 gives
                    // hour 10, and 1440 gives 24, which wraps to 0.
                    int tempHour = pressure.getTime() / 60;
                    Float dbp = pressure.getDiastolicPressure(); //舒张压
                    Float sbp = pressure.getSystolicPressure(); //收缩压
                    if (tempHour == 24) {
                        tempHour = 0;
                    }

                    // The first reading in query order that falls in this hour fills the entry and
                    // stops the scan. For example, with readings at 10:15 and 10:45, only the
                    // earlier one in the list is shown.
                    if (curhour == tempHour) {
                        pressureLineBean.setDate(tempHour + "");
                        pressureLineBean.setNull(true);
                        pressureLineBean.setDiastolicPressure(dbp);
                        pressureLineBean.setSystolicPressure(sbp);
                        break;
                    } else if (curhour != tempHour) {
                        pressureLineBean.setNull(false);
                        pressureLineBean.setDiastolicPressure(a);
                        pressureLineBean.setSystolicPressure(a);
                        continue;
                    } else {
                        pressureLineBean.setDate(tempHour + "");
                        pressureLineBean.setNull(true);
                        pressureLineBean.setDiastolicPressure(dbp);
                        pressureLineBean.setSystolicPressure(sbp);
                        break;
                    }
                }
                // An entry is added for every hour, matched or not, so the list length always
                // equals the number of hour labels.
                this.rateDayBeans.add(pressureLineBean);
            }
            MyApplication.LogE("今天血压---" + new Gson().toJson(this.rateDayBeans));
        }
    }

    private void initEvent() {
    }


}
