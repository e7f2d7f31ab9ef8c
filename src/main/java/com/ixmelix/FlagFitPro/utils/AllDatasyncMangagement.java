/*
 * Runs a full sync of band data into the local database. dataALL sends the user's body profile and
 * do-not-disturb switch, and one second later syncDataAll starts a chain: steps, sleep, heart
 * rate, blood pressure, temperature, oxygen, then sport. Each stage is started from the previous
 * stage's success or failure callback. A stage is skipped straight to the next when the device
 * lacks the function, or, for pressure, temperature and oxygen, when its type is not on the saved
 * home list. A pressure failure jumps past temperature to oxygen. Results become entity beans
 * written through DBManager, and EventBus messages report step changes, sport refreshes and the
 * start and end of the sync. The singleton keeps shared state: isAllSys picks dated or history
 * requests, three flags gate the optional stages, and mySportBean decides which detail screen the
 * handler opens.
 */
package com.ixmelix.FlagFitPro.utils;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.google.firebase.crashlytics.buildtools.reloc.com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.activity.SportMapDetilsActivity;
import com.ixmelix.FlagFitPro.activity.SportNoMapDetilsAtivity;
import com.ixmelix.FlagFitPro.bean.MessageEvent;
import com.ixmelix.FlagFitPro.database.DBManager;
import com.ixmelix.FlagFitPro.database.Entity.OxygenBean;
import com.ixmelix.FlagFitPro.database.Entity.PressureBean;
import com.ixmelix.FlagFitPro.database.Entity.RatehourBean;
import com.ixmelix.FlagFitPro.database.Entity.SleepBean;
import com.ixmelix.FlagFitPro.database.Entity.SportBean;
import com.ixmelix.FlagFitPro.database.Entity.SportGPSBean;
import com.ixmelix.FlagFitPro.database.Entity.StepBean;
import com.ixmelix.FlagFitPro.database.Entity.TempBean;
import com.ixmelix.FlagFitPro.http.date.UploadStepData;
import com.ixmelix.FlagFitPro.listener.MySimpleCallbackListener;
import com.ixmelix.FlagFitPro.listener.OnStepDataListtener;
import com.ixmelix.FlagFitPro.service.BluetoothLeService;
import com.ixmelix.FlagFitPro.service.ServiceUtils;
import com.yc.utesdk.bean.BloodPressureInfo;
import com.yc.utesdk.bean.DeviceParametersInfo;
import com.yc.utesdk.bean.DoNotDisturbInfo;
import com.yc.utesdk.bean.HeartRateInfo;
import com.yc.utesdk.bean.OxygenInfo;
import com.yc.utesdk.bean.SleepInfo;
import com.yc.utesdk.bean.SportsDataInfo;
import com.yc.utesdk.bean.StepOneDayAllInfo;
import com.yc.utesdk.bean.TemperatureInfo;
import com.yc.utesdk.ble.open.DeviceMode;
import com.yc.utesdk.listener.BloodPressureChangeListener;
import com.yc.utesdk.listener.DeviceBatteryListener;
import com.yc.utesdk.listener.SleepChangeListener;
import com.yc.utesdk.listener.StepChangeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：同步手环数据的管理类
 */

public class AllDatasyncMangagement {
    /**
     * Created on the first getInstance call; every later call returns this same object.
     */
    private static AllDatasyncMangagement mInstance;
    /**
     * Heart rate, temperature, oxygen and sport results arrive through the
     * MySimpleCallbackListener set on this service. The constructor fetches it, and dataALL
     * fetches it again on every run. Each of those stages installs its listener only when this is
     * non-null.
     */
    private BluetoothLeService bluetoothLeService;
    /**
     * Read by the handler to choose the detail screen. Only SportListData assigns it, so it must
     * run before a message with code 0 is handled.
     */
    private SportBean mySportBean;
    private OnStepDataListtener onStepDataListtener;
    private String TAG = AllDatasyncMangagement.class.getSimpleName();
    /**
     * When true, each stage sends the dated request overload, built from
     * CalendarUtil.getCurCalendarQian with "0000" appended. When false, it sends the argument-less
     * history request. Loaded from MySPUtil at the start of each syncDataAll.
     */
    private boolean isAllSys;
    private int stepHomeType; //首页数据
    private int sleepHomeType; //首页数据
    /**
     * Holds 3 only while blood pressure is on the current home list; pressureData sends no request
     * for any other value.
     */
    private int pressureHomeType=0; //血压首页数据
    /**
     * Holds 4 only while temperature is on the current home list; TemperatureData checks it before
     * syncing.
     */
    private int temperatureHomeType=0; //体温首页数据
    /**
     * Holds 5 only while oxygen is on the current home list; OxygenData checks it before syncing.
     */
    private int oxygenHomeType=0; //血氧首页数据
    private int heratHomeType; //心率首页数据

    /*打开运动详情页，带地图的运动类型（1、2、9）打开地图详情*/
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message code 0 is handled, and obj must be the String passed on to the detail
            // activity. For example, sports type 3 opens SportNoMapDetilsAtivity and type 9 opens
            // SportMapDetilsActivity.
            if (msg.what == 0) {
                String data = (String) msg.obj;
                int sportsType = mySportBean.getSports_type();
                if (sportsType != 1 && sportsType != 2 && sportsType != 9) {
                    SportNoMapDetilsAtivity.openActivity(MyApplication.getcontext(), data);
                } else {
                    SportMapDetilsActivity.openActivity(MyApplication.getcontext(), data);
                }
            }
        }
    };

    public void setOnStepDataListtener(OnStepDataListtener onStepDataListtener) {
        this.onStepDataListtener = onStepDataListtener;
    }

    /**
     * The handler field is also built during construction. The no-argument Handler constructor
     * ties it to the Looper of the thread that first calls getInstance, and it fails if that
     * thread has none.
     */
    private AllDatasyncMangagement() {
        initListener();
    }

    private void initListener() {
        // Cached for the stage methods, which check it for null before installing their callbacks.
        bluetoothLeService = ServiceUtils.getInstance(MyApplication.getcontext()).getService();
    }

    public static AllDatasyncMangagement getInstance() {
        if (mInstance == null) {
            mInstance = new AllDatasyncMangagement();
        }
        return mInstance;
    }

    /**
     * Sends the profile stored in PrefUtils to the band, then the do-not-disturb switch. Nothing
     * is sent when the BLE client reports no connection. Missing prefs fall back to height 160,
     * age 18, step target "1000", lift-to-light off and gender true.
     */
    private void sycsData() {
        if (MyApplication.getBleClient().isConnected()) {
            DeviceParametersInfo deviceParametersInfo = new DeviceParametersInfo();
            int height = PrefUtils.getInt(MyApplication.getcontext(), "user_height", 160);
            boolean metric_height = PrefUtils.getBoolean(MyApplication.getcontext(), "height_Metric_system", true);
            if (metric_height) {
                deviceParametersInfo.setBodyHeight(height);
            } else {
                MyApplication.LogE("身高--"+height);
                deviceParametersInfo.setBodyHeight(height);
            }
            // Weight has no explicit default. A metric value is rounded with roundingToFloat(1,
            // ...). Otherwise it is taken as pounds, converted to kilograms by UnitUtils, and then
            // rounded the same way.
            float weight = PrefUtils.getFloat(MyApplication.getcontext(), "user_Weight");
            boolean metric_weight = PrefUtils.getBoolean(MyApplication.getcontext(), "weight_Metric_system", true);
            if (metric_weight) {
                deviceParametersInfo.setBodyWeight(TempratureUtils.getInstance().roundingToFloat(1, weight));
            } else {
                deviceParametersInfo.setBodyWeight(TempratureUtils.getInstance().roundingToFloat(1, UnitUtils.poundToKgFloat(weight)));
            }
            int age = PrefUtils.getInt(MyApplication.getcontext(), "user_age", 18);
            // The target is stored as text and parsed here. "8000" becomes 8000, and a non-numeric
            // string makes Integer.parseInt throw NumberFormatException.
            deviceParametersInfo.setStepTask(Integer.parseInt(PrefUtils.getString(MyApplication.getcontext(), "user_TodayStepsTarget", "1000")));
            // Booleans become 1 or 0 for the device. Lift-to-light on gives 1, and user_gender
            // true gives 1 for body gender.
            deviceParametersInfo.setRaiseHandBrightScreenSwitch(PrefUtils.getBoolean(MyApplication.getcontext(), "openLiftLight", false) ? 1 : 0);
            deviceParametersInfo.setBodyGender(PrefUtils.getBoolean(MyApplication.getcontext(), "user_gender", true)? 1 : 0);
            deviceParametersInfo.setBodyAge(age);
            // The profile goes out before do-not-disturb, and dataALL waits one second after this
            // whole method before any data request.
            MyApplication.getBleClient().getUteBleConnection().syncDeviceParameters(deviceParametersInfo);

            boolean settime = PrefUtils.getBoolean(MyApplication.getcontext(), "set_time", false);
            boolean shut = PrefUtils.getBoolean(MyApplication.getcontext(), "shut", false);
            boolean message = PrefUtils.getBoolean(MyApplication.getcontext(), "messsage", false);
            DoNotDisturbInfo doNotDisturbInfo = new DoNotDisturbInfo();
            // The message switch is 0 only when all three prefs are false. For example, set_time
            // false, shut false and messsage true gives 1. The pref key is spelled messsage as it
            // stands.
            if (!settime&&!shut&&!message){
                doNotDisturbInfo.setMessageSwitch(0);
            }else {
                doNotDisturbInfo.setMessageSwitch(1);
            }

            MyApplication.getBleClient().getUteBleConnection().doNotDisturb(doNotDisturbInfo);
        }
    }

    /**
     * Starts a full sync and returns at once. Flags are reset and the profile is sent here; the
     * data stages then run on a timer thread and in the BLE callbacks.
     */
    public void dataALL() {
        // the service may have been bound after this singleton was made
        bluetoothLeService = ServiceUtils.getInstance(MyApplication.getcontext()).getService();
        // Cached in GlobalVariable for SportData's success callback. When it is true there, future
        // runs switch to dated requests.
        GlobalVariable.isBinding = PrefUtils.getBoolean(MyApplication.getcontext(), "is_binding", false);
        MyApplication.LogE("同步"+GlobalVariable.SYNC_CLICK_ENABLE);
        // Cleared for the whole run; the sleep failure and a step-only run set it back to true.
        // Clearing SYNC_CLICK_STEP makes step success go on to sleep rather than stopping after
        // steps.
        GlobalVariable.SYNC_CLICK_ENABLE=false;
        GlobalVariable.SYNC_CLICK_STEP=false;
        MyApplication.LogE("开始同步");
        sycsData();
        // The one-second delay follows the profile and do-not-disturb writes. syncDataAll, and so
        // the first stage request, runs on this Timer's background thread.
        Timer t = new Timer();
        t.schedule(new TimerTask() {
            @Override
            public void run() {
                syncDataAll();
                // Cancelling from inside the task ends the Timer's thread once the task returns.
                // Every Timer in this class is used once in this way.
                t.cancel();
            }
        }, 1000);
        // Set before the delayed task fires, so the in-progress mark already covers the one-second
        // wait. syncEnd clears it.
        MySPUtil.getInstance().setIsSysData(true);
        // The same event name that syncEnd posts; here it goes out while isSysData is true.
        EventBus.getDefault().post(new MessageEvent("SYNC_CLICK_ENABLE"));
    }


    /**
     * Runs only when the "connect" pref is true. Battery is queried after 2000 ms and the clock is
     * synced after 4000 ms, each on its own one-shot timer, so the battery request goes first.
     */
    private void setDeviceTime() {
        if (PrefUtils.getBoolean(MyApplication.getcontext(),"connect",false)){
            Timer timeTimer = new Timer();
            timeTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    MyApplication.getBleConnection().syncDeviceTime();
                    timeTimer.cancel();
                }
            }, 4000);

            Timer t = new Timer();
            t.schedule(new TimerTask() {
                @Override
                public void run() {
                    getBattery();
                    t.cancel();
                }
            }, 2000);
        }

    }

    /**
     * On success, the level is saved under "Battery". On failure, only a log line is written and
     * the last saved level stays.
     */
    private void getBattery() {
        MyApplication.getBleConnection().queryDeviceBattery(new DeviceBatteryListener() {
            @Override
            public void queryDeviceBatterySuccess(int battery) {
                MyApplication.LogE("电量获取 --- "+battery);
                PrefUtils.putInt(MyApplication.getcontext(),"Battery",battery);
            }

            @Override
            public void queryDeviceBatteryFail() {
                MyApplication.LogE("电量获取失败");
            }
        });
    }

    /**
     * Runs one second after dataALL has sent the body parameters. It decides which stages will
     * run. Only entry 0 in the saved home list starts the chain; a list without 0, an empty list,
     * or an empty homeData string syncs nothing and ends the sync at once. Entries 3, 4 and 5 only
     * set the flags that pressureData, TemperatureData and OxygenData check later. Those flags are
     * cleared at the start of each run, so only the types on the current list are synced.
     */
    private void syncDataAll() {
        isAllSys =  MySPUtil.getInstance().getAllSyncDataNumber();
        pressureHomeType=0;
        temperatureHomeType=0;
        oxygenHomeType=0;
        String homeData =  MySPUtil.getInstance().getHomeData();
        if (!TextUtils.isEmpty(homeData)) {
            // Gson throws JsonSyntaxException on malformed text. For "[0,3,5]", the step chain
            // starts and the pressure and oxygen flags are set, while temperatureHomeType stays 0,
            // so temperature is skipped.
            List<Integer> mlist=new Gson().fromJson(homeData, new TypeToken<List<Integer>>() {}.getType());
            MyApplication.LogE("home数据 ---  "+new Gson().toJson(mlist));

            if (mlist.size()==0){
                syncEnd();
            }else {
                // Entries 1 and 2, and any other value, change nothing here.
                for (Integer integer : mlist) {
                    if (integer == 0) {
                        // StepsData only issues the request and returns, so the loop still sets
                        // flags for entries listed after 0.
                        StepsData();
                    } else if (integer == 1) {

                    } else if (integer == 2) {

                    } else if (integer == 3) {
                        pressureHomeType=integer;
                    } else if (integer == 4) {
                        temperatureHomeType=integer;
                    }else if (integer ==5){
                        oxygenHomeType=integer;
                    }
                }
                // When 0 is present, syncEnd is reached later, at the end of the sport stage.
                if (!mlist.contains(0)) syncEnd();
            }
        } else {
            syncEnd();
        }

    }

    /*同步步数*/
    public void StepsData() {
        // The dated overload is used once AllSyncDataNumber has been set; otherwise the full
        // history is requested.
        if (isAllSys) {
            MyApplication.getBleConnection().syncStepData(CalendarUtil.getCurCalendarQian() + "0000");
            MyApplication.LogE("同步日期 ---  "+ CalendarUtil.getCurCalendarQian());
        } else {
            MyApplication.getBleConnection().syncStepData();
            MyApplication.LogE("同步日期 ---  历史 ---  ");
        }
        // The listener is attached after the request. Its success and failure callbacks decide
        // whether sleep follows.
        MyApplication.getBleConnection().setStepChangeListener(stepChangeListener);
    }

    /*同步睡眠*/
    public void SleepData() {
        // The same dated or history choice as steps, driven by isAllSys.
        if (isAllSys) {
            MyApplication.getBleConnection().syncSleepData(CalendarUtil.getCurCalendarQian() + "0000");
            MyApplication.LogE("同步日期 ---  "+ CalendarUtil.getCurCalendarQian());
        } else {
            MyApplication.getBleConnection().syncSleepData();
            MyApplication.LogE("同步日期 ---  历史 ---  ");
        }
        // Both sleep callbacks go on to heartData.
        MyApplication.getBleConnection().setSleepChangeListener(sleepChangeListener);

    }

    StepChangeListener stepChangeListener = new StepChangeListener() {
        @Override
        public void onStepChange(StepOneDayAllInfo stepOneDayAllInfo) {
            MyApplication.LogE("步数数据 -- " + new Gson().toJson(stepOneDayAllInfo));
            // A null update is ignored. Otherwise today's totals and the hourly array JSON are
            // written to prefs for quick display, and the same day is stored as a one-row StepBean
            // list.
            if (stepOneDayAllInfo != null) {
                PrefUtils.putInt(MyApplication.getcontext(), "step", stepOneDayAllInfo.getStep());
                PrefUtils.putFloat(MyApplication.getcontext(), "distance", stepOneDayAllInfo.getDistance());
                PrefUtils.putFloat(MyApplication.getcontext(), "calories", stepOneDayAllInfo.getCalories());
                PrefUtils.putString(MyApplication.getcontext(), "line_chart_step", new Gson().toJson(stepOneDayAllInfo.getStepOneHourArrayInfo()));
                List<StepBean> mList = new ArrayList<>();
                StepBean mStepBean = new StepBean();
                mStepBean.setDate(stepOneDayAllInfo.getCalendar());
                mStepBean.setStep(stepOneDayAllInfo.getStep());
                mStepBean.setDistance(stepOneDayAllInfo.getDistance());
                mStepBean.setCalories(stepOneDayAllInfo.getCalories());

                mStepBean.setRun_steps(stepOneDayAllInfo.getRunSteps());
                mStepBean.setHour_details_array(new Gson().toJson(stepOneDayAllInfo.getStepOneHourArrayInfo()));
                mStepBean.setRun_hour_details_array(new Gson().toJson(stepOneDayAllInfo.getStepRunHourArrayInfo()));
                mStepBean.setWalk_hour_details_array(new Gson().toJson(stepOneDayAllInfo.getStepWalkHourArrayInfo()));
                mStepBean.setRun_calories(stepOneDayAllInfo.getRunCalories());
                mStepBean.setRun_distance(stepOneDayAllInfo.getRunDistance());
                mStepBean.setRun_duration(stepOneDayAllInfo.getRunDurationTime());
                mStepBean.setWalk_calories(stepOneDayAllInfo.getWalkCalories());
                mStepBean.setWalk_steps(stepOneDayAllInfo.getWalkSteps());
                mStepBean.setWalk_distance(stepOneDayAllInfo.getWalkDistance());
                mStepBean.setWalk_duration(stepOneDayAllInfo.getWalkDurationTime());

                mList.add(mStepBean);
                DBManager.getInstance(MyApplication.getcontext()).insertStepData(mList);
                // Tells subscribers that the current-day step prefs and row were refreshed.
                EventBus.getDefault().post(new MessageEvent("Step"));
            }
        }

        @Override
        public void onStepSyncSuccess(List<StepOneDayAllInfo> list) {
            MyApplication.LogE("同步步数成功");
            MyApplication.LogE("AllData --步数---"+ new Gson().toJson(list));
            // An empty result resets only the distance and calories prefs; the "step" pref keeps
            // its last value.
            if (list == null || list.size() == 0) {
                PrefUtils.putFloat(MyApplication.getcontext(), "distance", 0);
                PrefUtils.putFloat(MyApplication.getcontext(), "calories", 0);
            } else {
                // One StepBean per reported day. Each hourly, run and walk array is stored as a
                // JSON string.
                List<StepBean> stepBeanList = new ArrayList<>();
                for (StepOneDayAllInfo info : list) {
                    StepBean mStepBean = new StepBean();

                    mStepBean.setDate(info.getCalendar());
                    mStepBean.setStep(info.getStep());
                    mStepBean.setDistance(info.getDistance());
                    mStepBean.setCalories(info.getCalories());
                    mStepBean.setRun_steps(info.getRunSteps());
                    mStepBean.setRun_calories(info.getRunCalories());
                    mStepBean.setRun_distance(info.getRunDistance());
                    mStepBean.setRun_duration(info.getRunDurationTime());
                    mStepBean.setWalk_calories(info.getWalkCalories());
                    mStepBean.setWalk_steps(info.getWalkSteps());
                    mStepBean.setWalk_distance(info.getWalkDistance());
                    mStepBean.setWalk_duration(info.getWalkDurationTime());

                    mStepBean.setHour_details_array(new Gson().toJson(info.getStepOneHourArrayInfo()));
                    mStepBean.setRun_hour_details_array(new Gson().toJson(info.getStepRunHourArrayInfo()));
                    mStepBean.setWalk_hour_details_array(new Gson().toJson(info.getStepWalkHourArrayInfo()));
                    stepBeanList.add(mStepBean);
                }
                DBManager.getInstance(MyApplication.getcontext()).insertStepData(stepBeanList);
            }
            // When SYNC_CLICK_STEP is true, the chain stops after steps and only re-enables the
            // button flag. dataALL clears it, so a full sync always continues to sleep here.
            if(GlobalVariable.SYNC_CLICK_STEP){
                GlobalVariable.SYNC_CLICK_ENABLE=true;
            }else {
                SleepData();
            }

        }

        @Override
        public void onStepSyncing() {
            LogUtils.e(TAG,"同步步数中");
            // Keeps the sync button flag off while the band is still sending steps.
            GlobalVariable.SYNC_CLICK_ENABLE=false;
        }

        @Override
        public void onStepSyncFail() {
            LogUtils.e(TAG,"同步步数失败");
            GlobalVariable.SYNC_CLICK_ENABLE=false;
            // A failure still moves on to sleep, without checking SYNC_CLICK_STEP.
            SleepData();
        }
    };
    SleepChangeListener sleepChangeListener = new SleepChangeListener() {
        @Override
        public void onSleepSyncSuccess(List<SleepInfo> list) {
            LogUtils.e(TAG,"同步睡眠成功");
            if (list==null||list.size() == 0) {

            } else {
                // The first entry of the list is also saved whole as JSON under "sleep_data" for
                // the home screen.
                PrefUtils.putString(MyApplication.getcontext(), "sleep_data", new Gson().toJson(list.get(0)));
                List<SleepBean> sleepBeans = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    MyApplication.LogE("睡眠--" + new Gson().toJson(list.get(i)));
                    SleepBean sleepBean = new SleepBean();
                    sleepBean.setCalendar(list.get(i).getCalendar());
                    sleepBean.setTotalAwakeSleepTime(list.get(i).getTotalAwakeSleepTime());
                    sleepBean.setEndSleepTime(list.get(i).getEndSleepTime());
                    sleepBean.setStartSleepTime(list.get(i).getStartSleepTime());
                    // The per-state sleep list is kept as a JSON string in the row.
                    sleepBean.setSleepStateInfoList(new Gson().toJson(list.get(i).getSleepStateInfoList()));
                    sleepBean.setTotalAwakeCount(list.get(i).getTotalAwakeCount());
                    sleepBean.setTotalDeepSleepTime(list.get(i).getTotalDeepSleepTime());
                    sleepBean.setTotalLightSleepTime(list.get(i).getTotalLightSleepTime());
                    sleepBean.setTotalRemSleepTime(list.get(i).getTotalRemSleepTime());
                    sleepBean.setTotalSleepTime(list.get(i).getTotalSleepTime());
                    sleepBeans.add(sleepBean);
                }
                if (sleepBeans.size() != 0) {
                    DBManager.getInstance(MyApplication.getcontext()).insertSleepData(sleepBeans);
                }
            }

                // Called for both empty and non-empty results, so the chain goes on either way.
                heartData();


        }

        @Override
        public void onSleepSyncing() {
            LogUtils.e(TAG,"同步睡眠中");
            GlobalVariable.SYNC_CLICK_ENABLE=false;
        }

        @Override
        public void onSleepSyncFail() {
            LogUtils.e(TAG,"同步睡眠失败");
            // After a failure the chain continues to heart rate, and the button flag is set back
            // to true. Later syncing callbacks may clear it again.
            heartData();
            GlobalVariable.SYNC_CLICK_ENABLE=true;
        }
    };

    /*同步心率*/
    private void heartData() {
        // Devices without this function go on to blood pressure.
        if (DeviceMode.isHasFunction_1(524288)) {
            // The same dated or history choice as the other stages.
            if (isAllSys) {
                MyApplication.getBleConnection().syncHeartRateData(CalendarUtil.getCurCalendarQian() + "0000");
                MyApplication.LogE("同步日期 ---  "+CalendarUtil.getCurCalendarQian());
            } else {
                MyApplication.getBleConnection().syncHeartRateData();
                MyApplication.LogE("同步日期 ---  历史 ---  ");
            }
            if (bluetoothLeService != null) {
                // Heart results come through the service's callback object rather than a BLE
                // listener. Temperature, oxygen and sport each install their own
                // MySimpleCallbackListener later in the chain.
                bluetoothLeService.setMySimpleCallbackListener(new MySimpleCallbackListener() {
                    @Override
                    public void onHeartRateSyncSuccess(List<HeartRateInfo> list) {
                        MyApplication.LogE("全部心率数据");
                        MyApplication.LogE(new Gson().toJson(list));
                        if (list == null || list.size() == 0) {
                        } else {
                            List<RatehourBean> mList = new ArrayList<>();

                            for (HeartRateInfo info : list) {
                                // Null entries are skipped, so one bad record does not drop the
                                // rest.
                                if (info != null) {
                                    RatehourBean mRateBean = new RatehourBean();
                                    mRateBean.setCalendar(info.getCalendar());
                                    mRateBean.setTime(info.getTime());
                                    mRateBean.setRate(info.getHeartRate());
                                    mList.add(mRateBean);
                                }
                            }
                            DBManager.getInstance(MyApplication.getcontext()).insertRateData(mList);
                        }
                        // Runs after an empty or a stored result alike.
                        pressureData();
                    }

                    @Override
                    public void onHeartRateSyncFail() {
                        // A failure also continues to blood pressure, as the other stages do.
                        MyApplication.LogE("心率同步失败");
                        pressureData();
                    }
                });
            }
        } else {
            // The same log text as a failed sync, and the chain also moves on to blood pressure.
            MyApplication.LogE("心率同步失败");
            pressureData();
        }

    }

    /*同步血压*/
    private void pressureData() {
        // When the device has this function but blood pressure is not on the home list, the chain
        // goes on to temperature.
        if (DeviceMode.isHasFunction_1(1048576)) {
            if (pressureHomeType!=3){
                TemperatureData();
                return;
            }
            // A dated or history request, as in the other stages.
            if (isAllSys) {
                MyApplication.getBleConnection().syncBloodPressureData(CalendarUtil.getCurCalendarQian() + "0000");
                MyApplication.LogE("同步日期 ---  "+CalendarUtil.getCurCalendarQian());
            } else {
                MyApplication.getBleConnection().syncBloodPressureData();
                MyApplication.LogE("同步日期 ---  历史 ---  ");
            }
            // The listener's success goes on to temperature, and its failure goes on to oxygen.
            MyApplication.getBleConnection().setBloodPressureChangeListener(bloodPressureChangeListener);
        }else {
            TemperatureData();
        }
    }

    /*同步体温*/
    private void TemperatureData() {
        // Same gate as pressureData. Temperature is synced only when 4 was on the home list;
        // otherwise the chain goes on to oxygen.
        if (DeviceMode.isHasFunction_5(8)) {
            if (temperatureHomeType!=4){
                OxygenData();
                return;
            }
            // Temperature has only the argument-less request here, so isAllSys has no effect on
            // this stage.
            MyApplication.getBleConnection().syncTemperatureData();
            if (bluetoothLeService != null) {
                bluetoothLeService.setMySimpleCallbackListener(new MySimpleCallbackListener() {
                    @Override
                    public void onTemperatureSyncSuccess(List<TemperatureInfo> list) {
                        MyApplication.LogE("体温实时出值---"+ new Gson().toJson(list));
                        if (list == null || list.size() == 0) {

                        } else {
                            List<TempBean> tempList = new ArrayList<>();
                            for (TemperatureInfo info : list) {
                                // Readings whose body temperature is zero (within 0.000001) are
                                // dropped. For example, 36.5 is stored and 0.0 is not.
                                if (Math.abs(info.getBodyTemperature())>=0.000001){
                                    TempBean tempBean = new TempBean();
                                    tempBean.setCalendar(info.getCalendar());
                                    tempBean.setCalendarTime(info.getCalendarTime());
                                    tempBean.setSecondTime(info.getSecondTime());
                                    tempBean.setBodySurfaceTemperature(info.getBodySurfaceTemperature());
                                    tempBean.setBodyTemperature(info.getBodyTemperature());
                                    tempBean.setAmbientTemperature(info.getAmbientTemperature());
                                    tempList.add(tempBean);
                                }
                            }
                            DBManager.getInstance(MyApplication.getcontext()).insertTempData(tempList);
                        }
                        OxygenData();
                    }

                    @Override
                    public void onTemperatureSyncFail() {
                        MySimpleCallbackListener.super.onTemperatureSyncFail();
                        MyApplication.LogE("体温测试失败---");
                        GlobalVariable.SYNC_CLICK_ENABLE=false;
                        // After a failure, the chain waits 3000 ms before oxygen. OxygenData then
                        // runs on this timer's thread.
                        Timer t = new Timer();
                        t.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                OxygenData();
                                t.cancel();
                            }
                        }, 3000);

                    }
                });
            }
        } else {
            OxygenData();
        }
    }

    /*同步血氧*/
    private void OxygenData() {
        // Oxygen is synced only when the device reports this function and 5 was on the home list.
        // Otherwise the chain goes on to sport.
        if (DeviceMode.isHasFunction_5(64)) {
            if (oxygenHomeType!=5){
                SportData();
                return;
            }
            // A dated or history request, chosen by isAllSys.
            if (isAllSys) {
                MyApplication.getBleConnection().syncOxygenData(CalendarUtil.getCurCalendarQian() + "0000");
                MyApplication.LogE("同步日期 ---  " + CalendarUtil.getCurCalendarQian());
            } else {
                MyApplication.getBleConnection().syncOxygenData();
                MyApplication.LogE("同步日期 ---  历史 ---  ");
            }
            if (bluetoothLeService != null) {
                bluetoothLeService.setMySimpleCallbackListener(new MySimpleCallbackListener() {
                    @Override
                    public void onOxygenSyncSuccess(List<OxygenInfo> oxygenInfos) {
                        MyApplication.LogE("血氧同步成功 ---"+ new Gson().toJson(oxygenInfos));
                        if (oxygenInfos == null || oxygenInfos.size() == 0) {

                        } else {
                            List<OxygenBean> oxygenBeans = new ArrayList<>();
                            for (OxygenInfo info : oxygenInfos) {
                                OxygenBean oxygenBean = new OxygenBean();
                                oxygenBean.setCalendar(info.getCalendar());
                                oxygenBean.setTime(info.getTime());
                                oxygenBean.setCalendarTime(info.getCalendarTime());
                                oxygenBean.setOxygen_value(info.getOxygen());
                                oxygenBeans.add(oxygenBean);
                            }
                            DBManager.getInstance(MyApplication.getcontext()).insertOxygenData(oxygenBeans);
                        }

                        // Sport follows whether the list was empty or stored.
                        SportData();
                    }

                    @Override
                    public void onOxygenSyncFail() {
                        MyApplication.LogE("血氧同步失败---");

                        // A failure also continues to sport, so the run can still reach syncEnd.
                        SportData();
                    }
                });
            }
        } else {
            SportData();
        }
    }

    /*运动数据*/
    public void SportData() {
        // Without this function the run ends at once: no time sync, battery query or upload.
        if (DeviceMode.isHasFunction_3(1)) {
            if (isAllSys) {
                MyApplication.getBleConnection().syncMultipleSportsData(CalendarUtil.getCurCalendarQian() + "0000");
                MyApplication.LogE("同步日期 ---  "+CalendarUtil.getCurCalendarQian());
            } else {
                MyApplication.getBleConnection().syncMultipleSportsData();
                MyApplication.LogE("同步日期 ---  历史 ---  ");
            }
            if (bluetoothLeService != null) {
                bluetoothLeService.setMySimpleCallbackListener(new MySimpleCallbackListener() {
                    @Override
                    public void onMultiSportsSyncSuccess(List<SportsDataInfo> list) {
                        MySimpleCallbackListener.super.onMultiSportsSyncSuccess(list);
                        MyApplication.LogE("运动---"+ new Gson().toJson(list));
                        if (list == null || list.size() == 0) {

                        } else {
                            List<SportBean> sportBeans = new ArrayList<>();
                            String email = PrefUtils.getString(MyApplication.getcontext(), "user_email", "user@mail.example");
                            // Today's saved GPS tracks for the stored email are fetched once,
                            // before the loop, and reused for every record.
                            List<SportGPSBean> sportGPSBeans = DBManager.getInstance(MyApplication.getcontext()).querySportGPSList(CalendarUtil.getCurCalendar(),email, null);
                            for (SportsDataInfo info : list) {
                                SportBean sportBean = new SportBean();
                                // With login_status 9, every record is stored under the guest
                                // account (the user_email GuideActivity keeps for a guest).
                                if (PrefUtils.getInt(MyApplication.getcontext(), "login_status", 0) == 9) {
                                    sportBean.setAccount("guest@mail.example");
                                } else {
                                    sportBean.setAccount(PrefUtils.getString(MyApplication.getcontext(), "user_email", "user@mail.example"));
                                }
                                sportBean.setCalendar(info.getCalendar());
                                sportBean.setStartDate(info.getStartDate());
                                sportBean.setEndDate(info.getEndDate());
                                sportBean.setStep(info.getStepCount());
                                sportBean.setDistance(info.getDistance());
                                sportBean.setCalories(info.getCalories());
                                sportBean.setHeart(info.getVerHeartRate());
                                sportBean.setSport_min_heart(info.getMinHeartRate());
                                sportBean.setSport_max_heart(info.getMaxHeartRate());
                                sportBean.setCount(info.getSportsCount());
                                sportBean.setDuration(info.getDurationTime());
                                sportBean.setSports_type(info.getSportsMode());
                                sportBean.setPace(info.getVerPace());
                                for (SportGPSBean sportGPSBean : sportGPSBeans) {
                                    // A track is attached when the record's calendar contains the
                                    // track's calendar and the steps, average heart rate and
                                    // sports mode are equal. For example, 1200 steps, heart rate
                                    // 110 and mode 2 on both sides copies the GPS data; heart rate
                                    // 111 does not. If several tracks match, the last one wins.
                                    if (info.getCalendar().contains(sportGPSBean.getCalendar()) &&info.getStepCount()==sportGPSBean.getStep()&&
                                            info.getVerHeartRate() == sportGPSBean.getHeart() && info.getSportsMode() == sportGPSBean.getSports_type() && !TextUtils.isEmpty(sportGPSBean.getGpsDataList())) {
                                        sportBean.setGpsDataList(sportGPSBean.getGpsDataList());
                                        // Records built here get map type 1, while SportListData
                                        // stores the track's sports type instead.
                                        sportBean.setMap_type(1);
                                    }
                                }

                                sportBeans.add(sportBean);
                            }
                            DBManager.getInstance(MyApplication.getcontext()).insertSportData(sportBeans);
                        }
                        // Time sync and the battery query are scheduled on their own timers after
                        // the sport result.
                        setDeviceTime();

                        // One second later the task enables the device's classic Bluetooth if it
                        // is still connected, starts the step upload and posts "sport_refresh".
                        Timer refreshTimer = new Timer();
                        refreshTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                if (MyApplication.getBleClient().isConnected()) {
                                    MyApplication.getBleConnection().openDeviceBt3(true);
                                }
                                new UploadStepData(MyApplication.getcontext()).start();
                                EventBus.getDefault().post(new MessageEvent("sport_refresh"));
                                refreshTimer.cancel();
                            }
                        }, 1000);
                        // Once a sync succeeds while bound, later runs load isAllSys as true and
                        // use dated requests.
                        if (GlobalVariable.isBinding){
                            MySPUtil.getInstance().setAllSyncDataNumber(true);
                        }
                        // Called immediately, so the in-progress mark clears before the refresh
                        // timer fires.
                        syncEnd();
                    }

                    @Override
                    public void onMultiSportsSyncFail() {
                        MySimpleCallbackListener.super.onMultiSportsSyncFail();
                        MyApplication.LogE("运动同步失败");
                        // A failure still syncs time and battery and ends the run, but starts no
                        // upload.
                        setDeviceTime();
                        syncEnd();
                    }
                });
            }
        } else {
            syncEnd();
        }
    }

    /**
     * Every full sync ends here: clears the in-progress marks set in dataALL. The EventBus message
     * lets Home hide the banner and re-enable SYNC_CLICK_ENABLE.
     */
    private void syncEnd() {
        // This, ISSYSCLIC and the event form the end of every run, whether it came from the chain
        // or from an empty home list.
        MySPUtil.getInstance().setIsSysData(false);
        MyApplication.ISSYSCLIC=false;
        EventBus.getDefault().post(new MessageEvent("SYNC_CLICK_ENABLE"));
    }


    /**
     * Syncs sport records after a single workout, outside the full chain. It does not call syncEnd
     * or post any event.
     */
    public void SportListData(SportBean sportBean) {
         String mSportData = MySPUtil.getInstance().getSportMapData();
         // Gson returns null for a null or empty saved string, and then the passed bean is used.
         mySportBean = new Gson().fromJson(mSportData, SportBean.class);
         if (mySportBean == null) {
             mySportBean = sportBean;
         }
         if (DeviceMode.isHasFunction_3(1)) {
             MyApplication.LogE("运动结束-同步数据进入---");
             // Asks for sport data using CalendarUtil.getCurrentSeconds as the argument, instead
             // of the dated or history choice.
             MyApplication.getBleConnection().syncMultipleSportsData(CalendarUtil.getCurrentSeconds());
             if (bluetoothLeService != null) {
                 bluetoothLeService.setMySimpleCallbackListener(new MySimpleCallbackListener() {
                     @Override
                     public void onMultiSportsSyncSuccess(List<SportsDataInfo> list) {
                         MySimpleCallbackListener.super.onMultiSportsSyncSuccess(list);
                         MyApplication.LogE("运动---"+ new Gson().toJson(list));
                         if (list == null || list.size() == 0) {
                         } else {
                             List<SportBean> sportBeans = new ArrayList<>();
                             String email = PrefUtils.getString(MyApplication.getcontext(), "user_email", "user@mail.example");
                             // The saved workout bean is passed to the GPS query, unlike
                             // SportData, which passes null.
                             List<SportGPSBean> sportGPSBeans = DBManager.getInstance(MyApplication.getcontext()).querySportGPSList(CalendarUtil.getCurCalendar(),email, mySportBean);
                             for (SportsDataInfo info : list) {
                                 SportBean sportBean = new SportBean();
                                 if (PrefUtils.getInt(MyApplication.getcontext(), "login_status", 0) == 9) {
                                     sportBean.setAccount("guest@mail.example");
                                 } else {
                                     sportBean.setAccount(PrefUtils.getString(MyApplication.getcontext(), "user_email", "user@mail.example"));
                                 }
                                 sportBean.setCalendar(info.getCalendar());
                                 sportBean.setStartDate(info.getStartDate());
                                 sportBean.setEndDate(info.getEndDate());
                                 sportBean.setStep(info.getStepCount());
                                 sportBean.setDistance(info.getDistance());
                                 sportBean.setCalories(info.getCalories());
                                 sportBean.setHeart(info.getVerHeartRate());
                                 sportBean.setSport_min_heart(info.getMinHeartRate());
                                 sportBean.setSport_max_heart(info.getMaxHeartRate());
                                 sportBean.setCount(info.getSportsCount());
                                 sportBean.setDuration(info.getDurationTime());
                                 sportBean.setSports_type(info.getSportsMode());
                                 sportBean.setPace(info.getVerPace());

                                 for (SportGPSBean sportGPSBean : sportGPSBeans) {
                                     // Uses the same match rule as SportData: calendar containment
                                     // plus equal heart rate, steps and mode, with non-empty GPS
                                     // data.
                                     if (info.getCalendar().contains(sportGPSBean.getCalendar()) && info.getVerHeartRate() == sportGPSBean.getHeart() &&info.getStepCount()==sportGPSBean.getStep()&&
                                             info.getSportsMode() == sportGPSBean.getSports_type() && !TextUtils.isEmpty(sportGPSBean.getGpsDataList())) {
                                         sportBean.setGpsDataList(sportGPSBean.getGpsDataList());
                                         // The map type becomes the matched track's sports type,
                                         // for example 2 when the track was recorded as mode 2.
                                         sportBean.setMap_type(sportGPSBean.getSports_type());
                                     }
                                 }
                                 sportBeans.add(sportBean);
                             }
                             DBManager.getInstance(MyApplication.getcontext()).insertSportData(sportBeans);
                         }
                     }

                     @Override
                     public void onMultiSportsSyncFail() {
                         MySimpleCallbackListener.super.onMultiSportsSyncFail();
                         MyApplication.LogE("运动同步失败");
                         // Failure only re-enables the sync button flag; no stage follows.
                         GlobalVariable.SYNC_CLICK_ENABLE=true;
                     }
                 });
             }
         }
     }


    /*血压同步监听*/
    BloodPressureChangeListener bloodPressureChangeListener = new BloodPressureChangeListener() {

        // Real-time blood pressure readings are ignored by this listener.
        @Override
        public void onBloodPressureRealTime(BloodPressureInfo bloodPressureInfo) {

        }

        @Override
        public void onBloodPressureSyncSuccess(List<BloodPressureInfo> list) {
            MyApplication.LogE("同步血压数据完成 --- "+new Gson().toJson(list));
            if (list == null || list.size() == 0) {

            } else {

                List<PressureBean> mList = new ArrayList<>();
                PressureBean mir;
                for (BloodPressureInfo info : list) {
                    mir = new PressureBean();
                    mir.setCalendar(info.getCalendar());
                    mir.setCalendarTime(info.getCalendarTime());
                    mir.setDiastolicPressure(info.getDiastolicPressure());
                    mir.setSystolicPressure(info.getSystolicPressure());
                    mir.setTime(info.getTime());
                    mList.add(mir);
                }
                // One PressureBean per reading, with systolic, diastolic and times copied as
                // reported.
                DBManager.getInstance(MyApplication.getcontext()).insertPressureData(mList);
            }
            // Temperature follows after an empty or a stored result.
            TemperatureData();
        }

        // Status changes are ignored by this listener.
        @Override
        public void onBloodPressureStatus(boolean isOpen, int type) {

        }

        @Override
        public void onBloodPressureSyncing() {
            MyApplication.LogE("同步血压数据中");
            GlobalVariable.SYNC_CLICK_ENABLE = false;

        }

        @Override
        public void onBloodPressureSyncFail() {
            MyApplication.LogE("同步血压数据失败");
            // A pressure failure goes straight to oxygen, skipping temperature, and leaves the
            // button flag off.
            OxygenData();
            GlobalVariable.SYNC_CLICK_ENABLE = false;
        }
    };

}
