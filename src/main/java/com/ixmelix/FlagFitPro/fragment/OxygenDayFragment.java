/*
 * Shows the latest blood-oxygen reading and an hourly chart of today's stored readings. onResume
 * first fills the two text views from the reading saved in preferences. It then installs a
 * callback on the Bluetooth service, but only when sync clicks are enabled and the device reports
 * the needed function. Each live reading from that callback passes through a Handler that saves it
 * to preferences and the database, posts an "oxgen" event and updates the text. Tapping the
 * progress layout swaps to the chart and rebuilds it from the database, and tapping the chart
 * swaps back.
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
import com.ixmelix.FlagFitPro.bean.OxygenLineBean;
import com.ixmelix.FlagFitPro.database.DBManager;
import com.ixmelix.FlagFitPro.database.Entity.OxygenBean;
import com.ixmelix.FlagFitPro.listener.MySimpleCallbackListener;
import com.ixmelix.FlagFitPro.service.BluetoothLeService;
import com.ixmelix.FlagFitPro.service.ServiceUtils;
import com.ixmelix.FlagFitPro.utils.CalendarUtil;
import com.ixmelix.FlagFitPro.utils.GlobalVariable;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.utils.StringUtil;
import com.ixmelix.FlagFitPro.widget.DetailEchart;
import com.yc.utesdk.bean.OxygenInfo;
import com.yc.utesdk.ble.open.DeviceMode;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OxygenDayFragment extends BaseFragment {

    private View view;
    private TextView tv_blood_oxygen;
    private LineChart oxygen_line_chart;
    private DetailEchart detailEchart;
    private boolean isOpen;
    private LinearLayout chart_layout;
    private TextView chart_tv;
    /**
     * One entry per hour slot from CalendarUtil.getDays24(), rebuilt by each getOxygenDayData
     * call; an entry's list index is its x position on the chart.
     */
    private List<OxygenLineBean> rateDayBeans = new ArrayList<>();
    private RelativeLayout progressLayout;
    /**
     * Fetched once in onCreateView; when it is null, initData installs no callback and no live
     * readings arrive.
     */
    private BluetoothLeService bluetoothLeService;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_day_oxygen,container,false);
        findView();
        bluetoothLeService = ServiceUtils.getInstance(MyApplication.getcontext()).getService();
        initView();
        initEvent();
        return view;
    }

    private void initEvent() {

    }

    private void initView() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // updateView runs before initData so the stored value is shown even when initData returns
        // early because syncing is not allowed.
        updateView();
        initData();
    }

    @Override
    public void onDestroyView() {
        if (bluetoothLeService != null) {
            bluetoothLeService.setMySimpleCallbackListener(null);
        }
        // Drops queued live-reading messages so handleMessage does not set text on views of a
        // destroyed layout.
        handler.removeCallbacksAndMessages(null);
        if (detailEchart != null) {
            detailEchart.unregister();
        }
        super.onDestroyView();
    }

    private void findView() {
        tv_blood_oxygen=view.findViewById(R.id.tv_blood_oxygen);
        progressLayout=view.findViewById(R.id.progressLayout);
        oxygen_line_chart=view.findViewById(R.id.oxygen_line_chart);
        chart_layout=view.findViewById(R.id.chart_layout);
        chart_tv=view.findViewById(R.id.chart_tv);
        progressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While GlobalVariable.SYNC_CLICK_ENABLE is false, both click handlers only show a
                // toast and leave the visible layout unchanged.
                if (!GlobalVariable.SYNC_CLICK_ENABLE) {
                    ToastUtils.showShort(getString(R.string.synchro_data));
                    return;
                }
                progressLayout.setVisibility(View.GONE);
                chart_layout.setVisibility(View.VISIBLE);
                // The chart is rebuilt from the database on every tap, so readings stored since
                // the last tap are included.
                getDayData();
            }
        });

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

    private void initData() {
        MyApplication.LogE("血氧  同步状态是     --- " + GlobalVariable.SYNC_CLICK_ENABLE);
        if (!GlobalVariable.SYNC_CLICK_ENABLE) {
            ToastUtils.showShort(getString(R.string.synchro_data));
            return;
        }
        // The callback is installed only when DeviceMode.isHasFunction_5(0x40) returns true;
        // otherwise no live readings are handled here.
        if (DeviceMode.isHasFunction_5(0x40)) {
            if (bluetoothLeService==null){

            }else {
                // A new listener is set on every onResume and replaces the previous one;
                // onDestroyView clears it again.
                bluetoothLeService.setMySimpleCallbackListener(new MySimpleCallbackListener() {
                    @Override
                    public void onOxygenStatus(boolean isOk, int state) {
                        MyApplication.LogE("血氧  --- true ==  "+isOk+"---   type =   "+state);
                        // Only states 1, 3, 4 and 5 show a toast; other states and the isOk flag
                        // are only logged.
                        switch (state) {
                            case 1:
                                ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.oxygen_start));
                                break;
                            case 3:
                                ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.oxygen_stop_without));
                                break;
                            case 4:
                                ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.oxygen_stop_value));
                                break;
                            case 5:
                                ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.oxygen_out));
                                break;
                        }
                    }

                    @Override
                    public void onOxygenRealTime(OxygenInfo info) {
                        MyApplication.LogE("血氧实时出值---"+new Gson().toJson(info));

                        // The reading is not handled inside the callback: it is wrapped in a
                        // message so that storing and view updates run in handleMessage.
                        Message message=new Message();
                        message.obj=info;
                        message.what=OxygenSuccess;
                        handler.sendMessage(message);
                    }
                });
            }
        }

    }

    private void getDayData() {
        getOxygenDayData();
        // Y-axis top is the largest slot value plus 200, e.g. a highest slot of 97 gives 297, and
        // a day with no readings gives 200. The list is never empty here as long as getDays24
        // returns hours, since each hour adds one entry.
        float maxValue = (float) (rateDayBeans.stream().mapToDouble(data -> data.getTatalOxygen().intValue()).max().getAsDouble() + 200);
        // The previous chart helper is unregistered before a new one is built, so only one
        // DetailEchart stays registered at a time.
        if (detailEchart != null) {
            detailEchart.unregister();
        }
        detailEchart = new DetailEchart.Builder().setLengendText(getString(R.string.blood_oxygen)).setLengend(true).setShowXAxisGridLine(true).setYAxisEnable(false).setLineChart(oxygen_line_chart).setYMaxValue(maxValue).setIsshow(false).setIsZero(true).build();

        List<Entry> y = new ArrayList<>();

        for (int j = 0; j < rateDayBeans.size(); j++) {
            // isNull() returning true marks a slot that matched a stored reading; every other slot
            // is plotted at 0.
            if (rateDayBeans.get(j).isNull()) {
                y.add(new Entry(j, rateDayBeans.get(j).getTatalOxygen().intValue()));
            }else{
                y.add(new Entry(j, 0));
            }

        }
        detailEchart.updateLineChart(y,false,rateDayBeans.size());
        detailEchart.register();
    }
    private void getOxygenDayData() {

        // Loads the readings for the current calendar date; the second argument 4 is passed to the
        // query unchanged.
        List<OxygenBean> oxygenBeans = DBManager.getInstance(getContext()).queryOxygenList(CalendarUtil.getCurCalendar() , 4);

        MyApplication.LogE("本月血氧数据库---"+new Gson().toJson(oxygenBeans));
        List<String> timeList = CalendarUtil.getDays24();
        MyApplication.LogE("24小时集合 ---"+new Gson().toJson(timeList));

        Integer tatal = 0;
        // With no stored readings, every hour slot gets the value 0 and the flag false, giving a
        // flat line.
        if (oxygenBeans==null||oxygenBeans.size()==0){
            rateDayBeans.clear();
            for (String json : timeList) {
                OxygenLineBean dayBean=new OxygenLineBean();
                dayBean.setNull(false);
                dayBean.setTatalOxygen(tatal);
                rateDayBeans.add(dayBean);
            }
        }else {
            rateDayBeans.clear();
            for (String json : timeList) {
                // Each slot string is parsed as an integer hour; a non-numeric entry would throw
                // NumberFormatException.
                int timex=Integer.valueOf(json);

                OxygenLineBean dayBean=new OxygenLineBean();
                for (OxygenBean b : oxygenBeans) {
                    // Stored time is in minutes, so dividing by 60 gives the hour, e.g. 615
                    // becomes hour 10; 1440 gives 24, which is folded onto hour 0.
                    int times=b.getTime()/60;
                    int tatalOxygen= b.getOxygen_value();

                    if (times==24){
                        times=0;
                    }

                    // The first reading in list order whose hour matches the slot fills it and
                    // ends the search; later readings for the same hour are ignored.
                    if (timex==times){
                        dayBean.setDate(""+times);
                        dayBean.setNull(true);
                        dayBean.setTatalOxygen(tatalOxygen);
                        break;
                    }else {
                        if (timex==times){
                            dayBean.setDate(""+times);
                            dayBean.setNull(true);
                            dayBean.setTatalOxygen(tatalOxygen);
                            break;
                        }
                        // Until a match is found the slot holds false and 0, so a slot with no
                        // reading in its hour ends up as a zero point.
                        dayBean.setNull(false);
                        dayBean.setTatalOxygen(tatal);
                    }
                }
                rateDayBeans.add(dayBean);
            }
            MyApplication.LogE("血氧数据---"+new Gson().toJson(rateDayBeans));
        }
    }
    private void updateView() {
        // The stored reading is shown only while the BLE client reports a connection; if nothing
        // is stored or parsing yields null, the text is left as it is.
        if (MyApplication.getBleClient().isConnected()) {
            String oxygen_rate = PrefUtils.getString(getContext(), "oxygen_rate", "");
            OxygenInfo oxygenInfo = new Gson().fromJson(oxygen_rate, OxygenInfo.class);
            if (oxygenInfo!=null){
                tv_blood_oxygen.setText(""+ oxygenInfo.getOxygen());
                chart_tv.setText(""+ oxygenInfo.getOxygen());
            }
        }
    }

    /**
     * Values for msg.what; handleMessage branches on them.
     */
    private final int OxygenSuccess=0x00;
    private final int OxygenSyncFail=0x01;
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case OxygenSuccess:
                    OxygenInfo info= (OxygenInfo) msg.obj;
                    if (info!=null){
                        // The saved JSON is what updateView reads on the next onResume.
                        PrefUtils.putString(MyApplication.getcontext(), "oxygen_rate",new Gson().toJson(info));

                        List<OxygenBean> locationBeans = new ArrayList<>();

                        // Each live reading becomes one database row with its calendar, time,
                        // calendarTime and oxygen value.
                        OxygenBean bean=new OxygenBean();
                        bean.setCalendar((info.getCalendar()));
                        bean.setTime((info.getTime()));
                        bean.setCalendarTime((info.getCalendarTime()));
                        bean.setOxygen_value((info.getOxygen()));

                        locationBeans.add(bean);

                        //插入数据库
                        DBManager.getInstance(MyApplication.getcontext()).insertOxygenData(locationBeans);

                        //添加需要观察的消息(事件)
                        EventBus.getDefault().post(new MessageEvent("oxgen"));

                        tv_blood_oxygen.setText(""+ info.getOxygen());
                        chart_tv.setText(""+ info.getOxygen());
                    }
                    break;
                case OxygenSyncFail:
                    // The toast text joins the blood-oxygen label and the sync-failure text.
                    ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.blood_oxygen) + StringUtil.getInstance().getStringResources(R.string.syncing_fail));
                    break;

            }
        }
    };
}
