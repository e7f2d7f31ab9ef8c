/*
 * Stand-in for the vendor's UTE smartwatch SDK (com.yc.utesdk), which no registry serves: simulates one
 * watch so that the app's code runs.
 *
 * The commands sent to the connected watch. Each command is carried out by the SimulatedWatch on the main
 * looper and answered, as a watch that accepted it would, through the listener set for it at that moment
 * (so a listener set right after the command still gets the answer). While no watch is connected the
 * commands are not carried out: queries and syncs report their failure callbacks, the others do nothing.
 *
 * Answers:
 *  - connection: BleConnectStateListener 0 disconnected / 1 connecting / 2 connected; after connecting
 *    SimpleCallbackListener type 1 asks for the account id; sendAccountId answers type 4 (the watch knows
 *    this id) or type 3 (new id, confirmed on the watch).
 *  - SimpleCallbackListener types: 12 device time, 13 unit/hour format, 18 sedentary reminder, 21 do not
 *    disturb, 22 device parameters, 30 weather, 31 menstrual cycle, 32 find-phone switch, 33 phone ring
 *    state, 34 vibration, 35 caller screen closed, 36 factory reset, 37 Bluetooth 3.0 switch, 38 song
 *    information, 39 music play state, 40 music volume.
 *  - own listeners: heart-rate auto test onHeartRateStatus(true, 1); oxygen settings onOxygenStatus(true,
 *    7); language onDeviceLanguageStatus / onQueryCurrentLanguage; alarms onDeviceAlarmStatus(true, 1),
 *    onDeviceLabelAlarmStatus(true, 1), onQueryDeviceLabelAlarmSuccess(list); targets
 *    onTodayTargetStatus(true, type) and onMultiSportTargetStatus(true, type); sports
 *    onMultiSportsStatus(true, status, mode) with status 1 start, 2 pause, 3 continue, 0 stop, 4 data
 *    received; reminders onCallRemindStatus(true, 0), onSmsAppRemindStatus(true, 3 for SMS or the app
 *    type), onQueryRemindDisplay(true); contacts onContactsSyncStatus 0 started / 1 done / 2 failed / 3
 *    empty list with onContactsSyncProgress between; watch faces: 0 configuration read (to both
 *    watch-face listeners), then to the online or custom listener after setWatchFaceMode 0 / 1: 2 ready
 *    for the file, progress, 5 done, 7 too large.
 *  - events the watch starts (SimulatedWatch's methods): find phone onCallRemindStatus(true, 15) then
 *    SimpleCallbackListener type 8; music keys onDeviceMusicStatus(true, key); camera
 *    onDeviceCameraStatus(true, status); shortcut switches onDeviceShortcutSwitchStatus(true, bytes);
 *    Bluetooth 3.0 switch onDeviceBt3Switch(true, state); live sport data onMultiSportsRealData(info).
 *  - syncs: syncing, then success with the watch's records from the given time on (digits compared,
 *    e.g. "yyyyMMddHHmm"), or all records. A step sync then reports the watch's current day (its
 *    record of today's date, if any) through onStepChange, as the watch reports its live count.
 *    A heart-rate sync then reports the highest, lowest and average of the last day it handed over
 *    through onHeartRateBestValue.
 */
package com.yc.utesdk.ble.open;

import android.os.Handler;
import android.os.SystemClock;

import com.yc.utesdk.bean.AlarmClockInfo;
import com.yc.utesdk.bean.BloodPressureInfo;
import com.yc.utesdk.bean.ContactsInfo;
import com.yc.utesdk.bean.DeviceParametersInfo;
import com.yc.utesdk.bean.DoNotDisturbInfo;
import com.yc.utesdk.bean.HeartRateBestValueInfo;
import com.yc.utesdk.bean.HeartRateInfo;
import com.yc.utesdk.bean.LabelAlarmClockInfo;
import com.yc.utesdk.bean.MusicPushInfo;
import com.yc.utesdk.bean.OxygenInfo;
import com.yc.utesdk.bean.SedentaryRemindInfo;
import com.yc.utesdk.bean.SleepInfo;
import com.yc.utesdk.bean.SportsDataInfo;
import com.yc.utesdk.bean.SportsModeControlInfo;
import com.yc.utesdk.bean.SportsRealDataInfo;
import com.yc.utesdk.bean.StepOneDayAllInfo;
import com.yc.utesdk.bean.TemperatureInfo;
import com.yc.utesdk.bean.UnitHourFormatInfo;
import com.yc.utesdk.bean.WeatherInfoResult;
import com.yc.utesdk.listener.BleConnectStateListener;
import com.yc.utesdk.listener.BloodPressureChangeListener;
import com.yc.utesdk.listener.CallSmsAppRemindListener;
import com.yc.utesdk.listener.ContactsSyncListener;
import com.yc.utesdk.listener.DeviceAlarmListener;
import com.yc.utesdk.listener.DeviceBatteryListener;
import com.yc.utesdk.listener.DeviceBt3Listener;
import com.yc.utesdk.listener.DeviceCameraListener;
import com.yc.utesdk.listener.DeviceFirmwareVersionListener;
import com.yc.utesdk.listener.DeviceLabelAlarmListener;
import com.yc.utesdk.listener.DeviceLanguageListener;
import com.yc.utesdk.listener.DeviceMusicListener;
import com.yc.utesdk.listener.DeviceShortcutSwitchListener;
import com.yc.utesdk.listener.DeviceUiVersionListener;
import com.yc.utesdk.listener.HeartRateChangeListener;
import com.yc.utesdk.listener.MultiSportTargetListener;
import com.yc.utesdk.listener.MultiSportsListener;
import com.yc.utesdk.listener.OxygenChangeListener;
import com.yc.utesdk.listener.SimpleCallbackListener;
import com.yc.utesdk.listener.SleepChangeListener;
import com.yc.utesdk.listener.StepChangeListener;
import com.yc.utesdk.listener.TemperatureChangeListener;
import com.yc.utesdk.listener.TodayTargetListener;
import com.yc.utesdk.listener.WatchFaceCustomListener;
import com.yc.utesdk.listener.WatchFaceOnlineListener;
import com.yc.utesdk.utils.open.SPUtil;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class UteBleConnection {
    private static final int TYPE_ACCOUNT_ID_REQUEST = 1;
    private static final int TYPE_ACCOUNT_ID_NEW = 3;
    private static final int TYPE_ACCOUNT_ID_VALID = 4;
    private static final int TYPE_DEVICE_TIME = 12;
    private static final int TYPE_UNIT_HOUR_FORMAT = 13;
    private static final int TYPE_SEDENTARY = 18;
    private static final int TYPE_DO_NOT_DISTURB = 21;
    private static final int TYPE_DEVICE_PARAMETERS = 22;
    private static final int TYPE_WEATHER = 30;
    private static final int TYPE_MENSTRUAL = 31;
    private static final int TYPE_FIND_PHONE_SWITCH = 32;
    private static final int TYPE_RING_STATUS = 33;
    private static final int TYPE_VIBRATION = 34;
    private static final int TYPE_CALLER_SCREEN_CLOSED = 35;
    private static final int TYPE_FACTORY_RESET = 36;
    private static final int TYPE_BT3_SWITCH = 37;
    private static final int TYPE_SONG_INFO = 38;
    private static final int TYPE_MUSIC_PLAY = 39;
    private static final int TYPE_MUSIC_VOLUME = 40;
    private static final int TYPE_FIND_PHONE = 8;

    private static final int HEART_RATE_AUTO_TEST = 1;
    private static final int OXYGEN_SETTING = 7;
    private static final int ALARM_SET = 1;
    private static final int CALL_REMIND = 0;
    private static final int FIND_PHONE_REMIND = 15;
    private static final int SMS_REMIND = 3;

    private static final int SPORT_STOP = 0;
    private static final int SPORT_START = 1;
    private static final int SPORT_PAUSE = 2;
    private static final int SPORT_CONTINUE = 3;
    private static final int SPORT_DATA = 4;

    private static final int CONTACTS_START = 0;
    private static final int CONTACTS_DONE = 1;
    private static final int CONTACTS_FAIL = 2;
    private static final int CONTACTS_EMPTY = 3;

    private static final int WATCH_FACE_CONFIGURATION = 0;
    private static final int WATCH_FACE_READY = 2;
    private static final int WATCH_FACE_DONE = 5;
    private static final int WATCH_FACE_TOO_LARGE = 7;

    /** Token of the posted watch-face transfer steps, so stopSyncWatchFaceData can drop them. */
    private final Object watchFaceTransfer = new Object();

    private final UteBleClient client;
    private final Handler handler;

    private BleConnectStateListener connectStateListener;
    private SimpleCallbackListener simpleCallbackListener;
    private BloodPressureChangeListener bloodPressureChangeListener;
    private CallSmsAppRemindListener callSmsAppRemindListener;
    private ContactsSyncListener contactsSyncListener;
    private DeviceAlarmListener deviceAlarmListener;
    private DeviceBt3Listener deviceBt3Listener;
    private DeviceCameraListener deviceCameraListener;
    private DeviceLabelAlarmListener deviceLabelAlarmListener;
    private DeviceLanguageListener deviceLanguageListener;
    private DeviceMusicListener deviceMusicListener;
    private DeviceShortcutSwitchListener deviceShortcutSwitchListener;
    private HeartRateChangeListener heartRateChangeListener;
    private MultiSportTargetListener multiSportTargetListener;
    private MultiSportsListener multiSportsListener;
    private OxygenChangeListener oxygenChangeListener;
    private SleepChangeListener sleepChangeListener;
    private StepChangeListener stepChangeListener;
    private TemperatureChangeListener temperatureChangeListener;
    private TodayTargetListener todayTargetListener;
    private WatchFaceCustomListener watchFaceCustomListener;
    private WatchFaceOnlineListener watchFaceOnlineListener;
    private int watchFaceMode;

    UteBleConnection(UteBleClient client) {
        this.client = client;
        this.handler = client.mainHandler;
    }

    private SimulatedWatch watch() {
        return client.getSimulatedWatch();
    }

    /** Runs the command on the main looper if the watch is still connected then. */
    private void command(final Runnable onWatch) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (client.isConnected()) {
                    onWatch.run();
                }
            }
        });
    }

    private void simple(final int type) {
        if (simpleCallbackListener != null) {
            simpleCallbackListener.onSimpleCallback(true, type);
        }
    }

    // ---------------------------------------------------------------- listeners

    public void setConnectStateListener(BleConnectStateListener listener) {
        connectStateListener = listener;
    }

    public void setSimpleCallbackListener(SimpleCallbackListener listener) {
        simpleCallbackListener = listener;
    }

    public void setBloodPressureChangeListener(BloodPressureChangeListener listener) {
        bloodPressureChangeListener = listener;
    }

    public void setCallSmsAppRemindListener(CallSmsAppRemindListener listener) {
        callSmsAppRemindListener = listener;
    }

    public void setContactsSyncListener(ContactsSyncListener listener) {
        contactsSyncListener = listener;
    }

    public void setDeviceAlarmListener(DeviceAlarmListener listener) {
        deviceAlarmListener = listener;
    }

    public void setDeviceBt3Listener(DeviceBt3Listener listener) {
        deviceBt3Listener = listener;
    }

    public void setDeviceCameraListener(DeviceCameraListener listener) {
        deviceCameraListener = listener;
    }

    public void setDeviceLabelAlarmListener(DeviceLabelAlarmListener listener) {
        deviceLabelAlarmListener = listener;
    }

    public void setDeviceLanguageListener(DeviceLanguageListener listener) {
        deviceLanguageListener = listener;
    }

    public void setDeviceMusicListener(DeviceMusicListener listener) {
        deviceMusicListener = listener;
    }

    public void setDeviceShortcutSwitchListener(DeviceShortcutSwitchListener listener) {
        deviceShortcutSwitchListener = listener;
    }

    public void setHeartRateChangeListener(HeartRateChangeListener listener) {
        heartRateChangeListener = listener;
    }

    public void setMultiSportTargetListener(MultiSportTargetListener listener) {
        multiSportTargetListener = listener;
    }

    public void setMultiSportsListener(MultiSportsListener listener) {
        multiSportsListener = listener;
    }

    public void setOxygenChangeListener(OxygenChangeListener listener) {
        oxygenChangeListener = listener;
    }

    public void setSleepChangeListener(SleepChangeListener listener) {
        sleepChangeListener = listener;
    }

    public void setStepChangeListener(StepChangeListener listener) {
        stepChangeListener = listener;
    }

    public void setTemperatureChangeListener(TemperatureChangeListener listener) {
        temperatureChangeListener = listener;
    }

    public void setTodayTargetListener(TodayTargetListener listener) {
        todayTargetListener = listener;
    }

    public void setWatchFaceCustomListener(WatchFaceCustomListener listener) {
        watchFaceCustomListener = listener;
    }

    public void setWatchFaceOnlineListener(WatchFaceOnlineListener listener) {
        watchFaceOnlineListener = listener;
    }

    // ---------------------------------------------------------------- connection and binding

    void reportConnectState(int state) {
        if (connectStateListener != null) {
            connectStateListener.onConnecteStateChange(state);
        }
    }

    void requestAccountId() {
        simple(TYPE_ACCOUNT_ID_REQUEST);
    }

    public void sendAccountId(final int accountId) {
        command(new Runnable() {
            @Override
            public void run() {
                SimulatedWatch w = watch();
                if (w.accountId != null && w.accountId == accountId) {
                    simple(TYPE_ACCOUNT_ID_VALID);
                } else {
                    w.accountId = accountId;
                    simple(TYPE_ACCOUNT_ID_NEW);
                }
            }
        });
    }

    // ---------------------------------------------------------------- settings

    public void syncDeviceParameters(final DeviceParametersInfo info) {
        command(new Runnable() {
            @Override
            public void run() {
                watch().deviceParameters.merge(info);
                simple(TYPE_DEVICE_PARAMETERS);
            }
        });
    }

    public void setDeviceUnitHourFormat(final UnitHourFormatInfo info) {
        command(new Runnable() {
            @Override
            public void run() {
                watch().unitHourFormat.merge(info);
                simple(TYPE_UNIT_HOUR_FORMAT);
            }
        });
    }

    public void doNotDisturb(final DoNotDisturbInfo info) {
        command(new Runnable() {
            @Override
            public void run() {
                watch().doNotDisturb = info;
                simple(TYPE_DO_NOT_DISTURB);
            }
        });
    }

    public void sedentaryRemind(final SedentaryRemindInfo info) {
        command(new Runnable() {
            @Override
            public void run() {
                watch().sedentaryRemind = info;
                simple(TYPE_SEDENTARY);
            }
        });
    }

    public void syncDeviceTime() {
        command(new Runnable() {
            @Override
            public void run() {
                watch().deviceTime = System.currentTimeMillis();
                simple(TYPE_DEVICE_TIME);
            }
        });
    }

    public void setDeviceWeather(final WeatherInfoResult result) {
        command(new Runnable() {
            @Override
            public void run() {
                watch().weather = result;
                simple(TYPE_WEATHER);
            }
        });
    }

    public void femaleMenstrualCycle(final boolean isOpen, final String startDate, final int duration, final int cycle) {
        command(new Runnable() {
            @Override
            public void run() {
                SimulatedWatch w = watch();
                w.menstrualSwitch = isOpen;
                w.menstrualStart = startDate;
                w.menstrualDuration = duration;
                w.menstrualCycle = cycle;
                simple(TYPE_MENSTRUAL);
            }
        });
    }

    public void openDeviceFindPhone(final boolean isOpen) {
        command(new Runnable() {
            @Override
            public void run() {
                watch().findPhoneSwitch = isOpen;
                simple(TYPE_FIND_PHONE_SWITCH);
            }
        });
    }

    public void setAppRingStatusToDevice(final boolean isRinging) {
        command(new Runnable() {
            @Override
            public void run() {
                watch().appRinging = isRinging;
                simple(TYPE_RING_STATUS);
            }
        });
    }

    public void makeDeviceVibration(final int count) {
        command(new Runnable() {
            @Override
            public void run() {
                watch().vibrations.add(count);
                simple(TYPE_VIBRATION);
            }
        });
    }

    public void callerInterfaceDisappears() {
        command(new Runnable() {
            @Override
            public void run() {
                simple(TYPE_CALLER_SCREEN_CLOSED);
            }
        });
    }

    public void deviceFactoryDataReset() {
        command(new Runnable() {
            @Override
            public void run() {
                watch().clearUserData();
                simple(TYPE_FACTORY_RESET);
            }
        });
    }

    public void openDeviceBt3(final boolean isOpen) {
        command(new Runnable() {
            @Override
            public void run() {
                watch().bt3Switch = isOpen;
                simple(TYPE_BT3_SWITCH);
            }
        });
    }

    public void setSongInformationToDevice(final MusicPushInfo info) {
        command(new Runnable() {
            @Override
            public void run() {
                watch().song = info;
                simple(TYPE_SONG_INFO);
            }
        });
    }

    public void deviceMusicPlayStatus(final int status) {
        command(new Runnable() {
            @Override
            public void run() {
                watch().musicPlayStatus = status;
                simple(TYPE_MUSIC_PLAY);
            }
        });
    }

    public void deviceMusicVolumeStatus(int volumeStatus, final int volumePercent) {
        command(new Runnable() {
            @Override
            public void run() {
                watch().musicVolume = volumePercent;
                simple(TYPE_MUSIC_VOLUME);
            }
        });
    }

    public void autoTestHeartRate(final boolean isOpen) {
        command(new Runnable() {
            @Override
            public void run() {
                watch().heartRateAutoTest = isOpen;
                if (heartRateChangeListener != null) {
                    heartRateChangeListener.onHeartRateStatus(true, HEART_RATE_AUTO_TEST);
                }
            }
        });
    }

    public void oxygenAutomaticTest(final boolean isOpen, final int interval) {
        command(new Runnable() {
            @Override
            public void run() {
                watch().oxygenAutoTest = isOpen;
                watch().oxygenAutoTestInterval = interval;
                if (oxygenChangeListener != null) {
                    oxygenChangeListener.onOxygenStatus(true, OXYGEN_SETTING);
                }
            }
        });
    }

    public void oxygenTimePeriod(final boolean isOpen, final int startMinute, final int endMinute) {
        command(new Runnable() {
            @Override
            public void run() {
                SimulatedWatch w = watch();
                w.oxygenPeriodSwitch = isOpen;
                w.oxygenPeriodStart = startMinute;
                w.oxygenPeriodEnd = endMinute;
                if (oxygenChangeListener != null) {
                    oxygenChangeListener.onOxygenStatus(true, OXYGEN_SETTING);
                }
            }
        });
    }

    public void setDeviceLanguage(final int language) {
        command(new Runnable() {
            @Override
            public void run() {
                watch().language = language;
                if (deviceLanguageListener != null) {
                    deviceLanguageListener.onDeviceLanguageStatus(true, language);
                }
            }
        });
    }

    public void queryDeviceCurrentLanguage() {
        command(new Runnable() {
            @Override
            public void run() {
                if (deviceLanguageListener != null) {
                    deviceLanguageListener.onQueryCurrentLanguage(true, watch().language);
                }
            }
        });
    }

    public void setDeviceAlarmClock(final AlarmClockInfo info) {
        command(new Runnable() {
            @Override
            public void run() {
                List<AlarmClockInfo> alarms = watch().alarmClocks;
                for (int i = alarms.size() - 1; i >= 0; i--) {
                    if (alarms.get(i).getAlarmId() == info.getAlarmId()) {
                        alarms.remove(i);
                    }
                }
                alarms.add(info);
                if (deviceAlarmListener != null) {
                    deviceAlarmListener.onDeviceAlarmStatus(true, ALARM_SET);
                }
            }
        });
    }

    public void setDeviceLabelAlarmClock(final List<LabelAlarmClockInfo> list) {
        final List<LabelAlarmClockInfo> copy = new ArrayList<>(list);
        command(new Runnable() {
            @Override
            public void run() {
                watch().labelAlarmClocks.clear();
                watch().labelAlarmClocks.addAll(copy);
                if (deviceLabelAlarmListener != null) {
                    deviceLabelAlarmListener.onDeviceLabelAlarmStatus(true, ALARM_SET);
                }
            }
        });
    }

    public void queryDeviceLabelAlarmClock() {
        command(new Runnable() {
            @Override
            public void run() {
                if (deviceLabelAlarmListener != null) {
                    deviceLabelAlarmListener.onQueryDeviceLabelAlarmSuccess(new ArrayList<>(watch().labelAlarmClocks));
                }
            }
        });
    }

    /** type: 3 calories, 5 distance (as the app sends them). */
    public void setTodayTarget(final int type, final boolean isOpen, final int value) {
        command(new Runnable() {
            @Override
            public void run() {
                if (isOpen) {
                    watch().todayTargets.put(type, value);
                } else {
                    watch().todayTargets.remove(type);
                }
                if (todayTargetListener != null) {
                    todayTargetListener.onTodayTargetStatus(true, type);
                }
            }
        });
    }

    public void setMultiSportTarget(final int type, final boolean isOpen, final int target) {
        command(new Runnable() {
            @Override
            public void run() {
                if (isOpen) {
                    watch().sportTargets.put(type, target);
                } else {
                    watch().sportTargets.remove(type);
                }
                if (multiSportTargetListener != null) {
                    multiSportTargetListener.onMultiSportTargetStatus(true, type);
                }
            }
        });
    }

    // ---------------------------------------------------------------- reminders and contacts

    public void queryDeviceRemindDisplay() {
        command(new Runnable() {
            @Override
            public void run() {
                if (callSmsAppRemindListener != null) {
                    callSmsAppRemindListener.onQueryRemindDisplay(true);
                }
            }
        });
    }

    public void callRemind(String caller) {
        callRemind(caller, null);
    }

    public void callRemind(final String caller, final String name) {
        command(new Runnable() {
            @Override
            public void run() {
                watch().reminders.add("call: " + caller + (name == null ? "" : " " + name));
                if (callSmsAppRemindListener != null) {
                    callSmsAppRemindListener.onCallRemindStatus(true, CALL_REMIND);
                }
            }
        });
    }

    public void smsRemind(String sender, String text) {
        smsRemind(sender, text, null);
    }

    public void smsRemind(final String sender, final String text, String number) {
        command(new Runnable() {
            @Override
            public void run() {
                watch().reminders.add("sms: " + sender + ": " + text);
                if (callSmsAppRemindListener != null) {
                    callSmsAppRemindListener.onSmsAppRemindStatus(true, SMS_REMIND);
                }
            }
        });
    }

    /** type: which app the message comes from (as the app numbers them). */
    public void appRemind(final int type, final String text) {
        command(new Runnable() {
            @Override
            public void run() {
                watch().reminders.add(type + ": " + text);
                if (callSmsAppRemindListener != null) {
                    callSmsAppRemindListener.onSmsAppRemindStatus(true, type);
                }
            }
        });
    }

    public void syncContactsToDevice(final List<ContactsInfo> list) {
        final List<ContactsInfo> copy = new ArrayList<>(list);
        handler.post(new Runnable() {
            @Override
            public void run() {
                ContactsSyncListener l = contactsSyncListener;
                if (!client.isConnected()) {
                    if (l != null) l.onContactsSyncStatus(CONTACTS_FAIL);
                    return;
                }
                List<ContactsInfo> contacts = watch().contacts;
                contacts.clear();
                if (copy.isEmpty()) {
                    if (l != null) l.onContactsSyncStatus(CONTACTS_EMPTY);
                    return;
                }
                if (l != null) l.onContactsSyncStatus(CONTACTS_START);
                for (int i = 0; i < copy.size(); i++) {
                    contacts.add(copy.get(i));
                    if (l != null) l.onContactsSyncProgress((i + 1) * 100 / copy.size());
                }
                if (l != null) l.onContactsSyncStatus(CONTACTS_DONE);
            }
        });
    }

    // ---------------------------------------------------------------- queries

    public void queryDeviceBattery(final DeviceBatteryListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (client.isConnected()) {
                    listener.queryDeviceBatterySuccess(watch().battery);
                } else {
                    listener.queryDeviceBatteryFail();
                }
            }
        });
    }

    public void queryFirmwareVersion(final DeviceFirmwareVersionListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (client.isConnected()) {
                    listener.queryFirmwareVersionSuccess(watch().firmwareVersion);
                } else {
                    listener.queryFirmwareVersionFail();
                }
            }
        });
    }

    public void queryDeviceUiVersion(final DeviceUiVersionListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (client.isConnected()) {
                    listener.queryDeviceUiVersionSuccess(watch().uiVersion);
                } else {
                    listener.queryDeviceUiVersionFail();
                }
            }
        });
    }

    // ---------------------------------------------------------------- sports

    /** data: what the phone measured (kept as sent), interval: reporting interval of a start; null when not given. */
    private void sportStatus(final int status, final Integer mode, SportsModeControlInfo data, final Integer interval) {
        final SportsModeControlInfo sent = data == null ? null : new SportsModeControlInfo();
        if (sent != null) {
            sent.setGPSModes(data.isGPSModes());
            sent.setSportsCalories(data.getSportsCalories());
            sent.setSportsDistance(data.getSportsDistance());
            sent.setSportsDurationTime(data.getSportsDurationTime());
            sent.setSportsPace(data.getSportsPace());
        }
        command(new Runnable() {
            @Override
            public void run() {
                SimulatedWatch w = watch();
                if (mode != null) {
                    w.sportsMode = mode;
                }
                if (status != SPORT_DATA) {
                    w.sportsStatus = status;
                }
                if (sent != null) {
                    w.sportsData = sent;
                }
                if (interval != null) {
                    w.sportsInterval = interval;
                }
                if (multiSportsListener != null) {
                    multiSportsListener.onMultiSportsStatus(true, status, w.sportsMode);
                }
            }
        });
    }

    /** interval: how often (in minutes) the watch reports while the sport runs. */
    public void startSports(int sportsMode, int interval) {
        sportStatus(SPORT_START, sportsMode, null, interval);
    }

    public void pauseSports(SportsModeControlInfo info) {
        sportStatus(SPORT_PAUSE, null, info, null);
    }

    public void continueSports(SportsModeControlInfo info) {
        sportStatus(SPORT_CONTINUE, null, info, null);
    }

    public void stopSports(int sportsMode) {
        sportStatus(SPORT_STOP, sportsMode, null, null);
    }

    public void sendSportsDataToBle(SportsModeControlInfo info) {
        sportStatus(SPORT_DATA, null, info, null);
    }

    // ---------------------------------------------------------------- events the watch starts

    void reportFindPhone() {
        command(new Runnable() {
            @Override
            public void run() {
                if (callSmsAppRemindListener != null) {
                    callSmsAppRemindListener.onCallRemindStatus(true, FIND_PHONE_REMIND);
                }
                simple(TYPE_FIND_PHONE);
            }
        });
    }

    void reportMusicKey(final int key) {
        command(new Runnable() {
            @Override
            public void run() {
                if (deviceMusicListener != null) deviceMusicListener.onDeviceMusicStatus(true, key);
            }
        });
    }

    void reportCamera(final int status) {
        command(new Runnable() {
            @Override
            public void run() {
                if (deviceCameraListener != null) deviceCameraListener.onDeviceCameraStatus(true, status);
            }
        });
    }

    void reportShortcutSwitch(final byte[] status) {
        command(new Runnable() {
            @Override
            public void run() {
                if (deviceShortcutSwitchListener != null) deviceShortcutSwitchListener.onDeviceShortcutSwitchStatus(true, status);
            }
        });
    }

    void reportBt3Switch(final int state) {
        command(new Runnable() {
            @Override
            public void run() {
                watch().bt3Switch = state == 1;
                if (deviceBt3Listener != null) deviceBt3Listener.onDeviceBt3Switch(true, state);
            }
        });
    }

    void reportSportRealData(final SportsRealDataInfo info) {
        command(new Runnable() {
            @Override
            public void run() {
                if (multiSportsListener != null) multiSportsListener.onMultiSportsRealData(info);
            }
        });
    }

    // ---------------------------------------------------------------- syncs

    /** Whether a record's time is at or after from (digits only, compared over their common length). */
    private static boolean from(String recordTime, String from) {
        if (from == null || recordTime == null) {
            return true;
        }
        String a = recordTime.replaceAll("\\D", "");
        String b = from.replaceAll("\\D", "");
        int n = Math.min(a.length(), b.length());
        return a.substring(0, n).compareTo(b.substring(0, n)) >= 0;
    }

    private static String dayAndMinute(String calendar, int minuteOfDay) {
        return String.format(java.util.Locale.US, "%s%02d%02d", calendar, minuteOfDay / 60, minuteOfDay % 60);
    }

    public void syncStepData() {
        syncStepData(null);
    }

    public void syncStepData(final String fromTime) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                StepChangeListener l = stepChangeListener;
                if (l == null) return;
                if (!client.isConnected()) {
                    l.onStepSyncFail();
                    return;
                }
                l.onStepSyncing();
                List<StepOneDayAllInfo> list = new ArrayList<>();
                StepOneDayAllInfo current = null;
                String today = new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US).format(new java.util.Date());
                for (StepOneDayAllInfo r : watch().steps) {
                    if (from(r.getCalendar(), fromTime)) list.add(r);
                    if (today.equals(r.getCalendar())) current = r;
                }
                l.onStepSyncSuccess(list);
                if (current != null) l.onStepChange(current);
            }
        });
    }

    public void syncSleepData() {
        syncSleepData(null);
    }

    public void syncSleepData(final String fromTime) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                SleepChangeListener l = sleepChangeListener;
                if (l == null) return;
                if (!client.isConnected()) {
                    l.onSleepSyncFail();
                    return;
                }
                l.onSleepSyncing();
                List<SleepInfo> list = new ArrayList<>();
                for (SleepInfo r : watch().sleeps) {
                    if (from(r.getCalendar(), fromTime)) list.add(r);
                }
                l.onSleepSyncSuccess(list);
            }
        });
    }

    public void syncHeartRateData() {
        syncHeartRateData(null);
    }

    public void syncHeartRateData(final String fromTime) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                HeartRateChangeListener l = heartRateChangeListener;
                if (l == null) return;
                if (!client.isConnected()) {
                    l.onHeartRateSyncFail();
                    return;
                }
                l.onHeartRateSyncing();
                List<HeartRateInfo> list = new ArrayList<>();
                for (HeartRateInfo r : watch().heartRates) {
                    if (from(dayAndMinute(r.getCalendar(), r.getTime()), fromTime)) list.add(r);
                }
                l.onHeartRateSyncSuccess(list);
                if (list.isEmpty()) return;
                // then the highest, lowest and average of the last day among the records handed over
                String day = list.get(list.size() - 1).getCalendar();
                int max = 0, min = Integer.MAX_VALUE, sum = 0, n = 0;
                for (HeartRateInfo r : list) {
                    if (!day.equals(r.getCalendar())) continue;
                    max = Math.max(max, r.getHeartRate());
                    min = Math.min(min, r.getHeartRate());
                    sum += r.getHeartRate();
                    n++;
                }
                HeartRateBestValueInfo best = new HeartRateBestValueInfo();
                best.setCalendar(day);
                best.setHighestRate(max);
                best.setLowestRate(min);
                best.setVerageRate(sum / n);
                l.onHeartRateBestValue(best);
            }
        });
    }

    public void syncBloodPressureData() {
        syncBloodPressureData(null);
    }

    public void syncBloodPressureData(final String fromTime) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                BloodPressureChangeListener l = bloodPressureChangeListener;
                if (l == null) return;
                if (!client.isConnected()) {
                    l.onBloodPressureSyncFail();
                    return;
                }
                l.onBloodPressureSyncing();
                List<BloodPressureInfo> list = new ArrayList<>();
                for (BloodPressureInfo r : watch().bloodPressures) {
                    if (from(dayAndMinute(r.getCalendar(), r.getTime()), fromTime)) list.add(r);
                }
                l.onBloodPressureSyncSuccess(list);
            }
        });
    }

    public void syncTemperatureData() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                TemperatureChangeListener l = temperatureChangeListener;
                if (l == null) return;
                if (!client.isConnected()) {
                    l.onTemperatureSyncFail();
                    return;
                }
                l.onTemperatureSyncing();
                l.onTemperatureSyncSuccess(new ArrayList<>(watch().temperatures));
            }
        });
    }

    public void syncOxygenData() {
        syncOxygenData(null);
    }

    public void syncOxygenData(final String fromTime) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                OxygenChangeListener l = oxygenChangeListener;
                if (l == null) return;
                if (!client.isConnected()) {
                    l.onOxygenSyncFail();
                    return;
                }
                l.onOxygenSyncing();
                List<OxygenInfo> list = new ArrayList<>();
                for (OxygenInfo r : watch().oxygens) {
                    if (from(dayAndMinute(r.getCalendar(), r.getTime()), fromTime)) list.add(r);
                }
                l.onOxygenSyncSuccess(list);
            }
        });
    }

    public void syncMultipleSportsData() {
        syncMultipleSportsData(null);
    }

    public void syncMultipleSportsData(final String fromTime) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                MultiSportsListener l = multiSportsListener;
                if (l == null) return;
                if (!client.isConnected()) {
                    l.onMultiSportsSyncFail();
                    return;
                }
                l.onMultiSportsSyncing();
                List<SportsDataInfo> list = new ArrayList<>();
                for (SportsDataInfo r : watch().sports) {
                    if (from(r.getStartDate(), fromTime)) list.add(r);
                }
                l.onMultiSportsSyncSuccess(list);
            }
        });
    }

    // ---------------------------------------------------------------- watch faces

    /** 0 online watch faces (WatchFaceOnlineListener), 1 custom watch faces (WatchFaceCustomListener). */
    public void setWatchFaceMode(int mode) {
        watchFaceMode = mode;
    }

    private void watchFaceStatus(int status) {
        if (watchFaceMode == 1) {
            if (watchFaceCustomListener != null) watchFaceCustomListener.onWatchFaceCustomStatus(status);
        } else if (watchFaceOnlineListener != null) {
            watchFaceOnlineListener.onWatchFaceOnlineStatus(status);
        }
    }

    private void watchFaceProgress(int progress) {
        if (watchFaceMode == 1) {
            if (watchFaceCustomListener != null) watchFaceCustomListener.onWatchFaceCustomProgress(progress);
        } else if (watchFaceOnlineListener != null) {
            watchFaceOnlineListener.onWatchFaceOnlineProgress(progress);
        }
    }

    /** Reads the watch's screen size, shape and limits into SPUtil. */
    public void readDeviceWatchFaceConfiguration() {
        command(new Runnable() {
            @Override
            public void run() {
                SimulatedWatch w = watch();
                SPUtil.getInstance().setWatchFaceConfiguration(w.resolutionWidth, w.resolutionHeight,
                        w.watchFaceShapeType, w.dialMaxDataSize, w.dialScreenCompatibleLevel);
                // The configuration serves both kinds of watch face, so both listeners hear of it.
                if (watchFaceOnlineListener != null) watchFaceOnlineListener.onWatchFaceOnlineStatus(WATCH_FACE_CONFIGURATION);
                if (watchFaceCustomListener != null) watchFaceCustomListener.onWatchFaceCustomStatus(WATCH_FACE_CONFIGURATION);
            }
        });
    }

    public void prepareSyncWatchFaceData() {
        command(new Runnable() {
            @Override
            public void run() {
                watchFaceStatus(WATCH_FACE_READY);
            }
        });
    }

    /** Sends the watch-face file at this path; false when it cannot be read or no watch is connected. */
    public boolean syncWatchFaceOnlineData(String binFilePath) {
        if (!client.isConnected() || binFilePath == null) {
            return false;
        }
        try {
            return transferWatchFace(Files.readAllBytes(new File(binFilePath).toPath()));
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Sends watch-face data to the watch (the file of an online face, or the data WatchFaceUtil made of a
     * custom one): progress in steps, then done, or "too large" past the watch's limit.
     */
    public boolean transferWatchFace(final byte[] data) {
        if (!client.isConnected() || data == null) {
            return false;
        }
        handler.removeCallbacksAndMessages(watchFaceTransfer);
        final int[] progressSteps = {0, 25, 50, 75, 100};
        long now = SystemClock.uptimeMillis();
        if (data.length > watch().dialMaxDataSize) {
            handler.postAtTime(new Runnable() {
                @Override
                public void run() {
                    watchFaceStatus(WATCH_FACE_TOO_LARGE);
                }
            }, watchFaceTransfer, now);
            return true;
        }
        for (final int progress : progressSteps) {
            handler.postAtTime(new Runnable() {
                @Override
                public void run() {
                    watchFaceProgress(progress);
                }
            }, watchFaceTransfer, now);
        }
        handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                watch().installedWatchFace = data;
                watchFaceStatus(WATCH_FACE_DONE);
            }
        }, watchFaceTransfer, now);
        return true;
    }

    public void stopSyncWatchFaceData() {
        handler.removeCallbacksAndMessages(watchFaceTransfer);
    }
}
