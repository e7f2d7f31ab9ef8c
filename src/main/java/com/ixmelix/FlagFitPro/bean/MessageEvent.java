/*
 * Wraps an event message string with an optional payload, which is plain text data, a sleep list
 * or a chart type. Each constructor sets the message plus at most one payload and leaves the
 * others null, so a reader must use the getter that matches the message. The string constants
 * below are the message values that senders and receivers compare.
 */
package com.ixmelix.FlagFitPro.bean;

import com.yc.utesdk.bean.SleepInfo;

import java.util.List;

public class MessageEvent {
    private String message;
    private String data;            //单纯的数字数据，
    private List<SleepInfo> sleepList;   //睡眠数据，

    private Integer type;   //图表类型

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * Only message and data are set here; sleepList and type stay null.
     */
    public MessageEvent(String message, String data) {
        this.message = message;
        this.data = data;
    }

    public MessageEvent(String message) {
        this.message = message;
    }

    /**
     * The int is boxed into type, so getChartType returns a non-null value only for events built
     * through this constructor.
     */
    public MessageEvent(String message, int type) {
        this.message = message;
        this.type = type;
    }

    /**
     * The list reference is stored as given, so later changes to that list show through
     * getSleepListData.
     */
    public MessageEvent(String message, List<SleepInfo> sleepList) {
        this.message = message;
        this.sleepList = sleepList;
    }

    public List<SleepInfo> getSleepListData() {
        return sleepList;
    }

    public Integer getChartType() {
        return type;
    }

    /**
     * Every field stays null until setMessage or setData is called.
     */
    public MessageEvent() {

    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    public final static String CHART_HERAT_TYPE = "chart_Herat_type";        //图表类型
    public final static String CHART_OXYGEN_TYPE = "chart_Oxygen_type";
    public final static String CHART_PRESSYRE_TYPE = "chart_Pressure_type";
    public final static String CHART_SLEEP_TYPE = "chart_Sleep_type";
    public final static String CHART_STEP_TYPE = "chart_Step_type";
    public final static String CHART_TEMP_TYPE = "chart_Temp_type";

    /**
     * These values are case-sensitive strings such as "Sleep" and "Step", so a match needs exact
     * equals; for example, "sleep" would not match SLEEP.
     */
    public final static String HEATRate = "heat_rate";        //实时数据
    public final static String OXGEN = "oxgen";
    public final static String PRESSURE = "pressure";
    public final static String SLEEP = "Sleep";
    public final static String STEP = "Step";
    public final static String TEMP = "temp";

    public final static String ACCOUNT_ZHUXIAO = "account_zhuxiao";        //账号注销
    public final static String OTA_start = "OTA";                              //OTA 升级
    public final static String SPORT_REFRESH = "sport_refresh";     //运动刷新数据
    public final static String SYNC_ENABLE_STEP = "sync_enable_Step";     //是否同步步数
    public final static String SYNC_CLICK_ENABLE = "SYNC_CLICK_ENABLE";     //是否可以点击同步
    public final static String PRESS_END_CALL_BUTTON = "press_end_call_button";     //挂断来电
    public final static String RAISE_HEART_RATE = "Raise_heart_rate";   //心率提醒
    public final static String RAISE_DISTURB = "Raise_disturb";     //勿扰
    public final static String RAISE_SEDENTARY = "Raise_Sedentary";     //久坐提醒
    public final static String RAISE_LIGHT = "Raise_light";     //前台命令
    public final static String MY_Watch = "mywatch";     //我的手表
    /**
     * QRCONNECT and QRDATACONNECT share a description but hold different values, so they are
     * separate events.
     */
    public final static String QRCONNECT = "QRconnect";     //扫码连接
    public final static String QRDATACONNECT = "QRDATAconnect";     //扫码连接
    /**
     * Likewise, DEVICE_CARME and DEVICE_TAKEPICTURE_CARME share a description but are distinct
     * messages.
     */
    public final static String DEVICE_CARME = "device_carme";     //设备拍照
    public final static String DEVICE_TAKEPICTURE_CARME = "device_takePicture_carme";     //设备拍照

    /**
     * These two have no description; each value matches its constant name.
     */
    public final static String WatchOnline_START = "WatchOnline_START";
    public final static String WatchOnline_progress = "WatchOnline_progress";



    public final static String DISCONNECT_UNBING = "disconnect_unbing";             //蓝牙断开连接后的操作
    public final static String CONDEVICE_DIALOG = "conDevice_Dialog";             //点击连接设备
    public final static String CONNECT = "connect";                                 //连接成功


}
