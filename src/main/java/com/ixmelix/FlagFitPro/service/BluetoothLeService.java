/*
 * Keeps a wearable's Bluetooth LE link running in the background and bridges it with phone events
 * such as calls, SMS, volume keys, time ticks and Bluetooth adapter, ACL and bond changes.
 * onCreate registers a call-state listener and one broadcast receiver, wires the SDK callbacks in
 * initEventLintener, and starts the step notification. Broadcasts and SDK callbacks are funneled
 * into three Handlers, which update PrefUtils and GlobalVariable flags, post EventBus
 * MessageEvents and forward to the single MySimpleCallbackListener set by a bound screen.
 * Reconnection always goes through checkConnectStatus using the stored device name and MAC. The
 * classic audio channel is paired through app broadcast actions handled by pairing63EDevices and
 * the ACTION_FOUND branch, and onDestroy undoes each registration.
 */
package com.ixmelix.FlagFitPro.service;

import android.Manifest;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.os.Vibrator;
import android.provider.Settings;
import android.provider.Telephony;
import android.telephony.PhoneStateListener;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;

import com.amap.api.location.AMapLocationClient;
import com.blankj.utilcode.util.LogUtils;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.gson.Gson;
import com.ixmelix.FlagFitPro.Bl.ClsUtils;
import com.ixmelix.FlagFitPro.Bl.MusicControl;
import com.ixmelix.FlagFitPro.Bl.ScanPairingBtUtil;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.activity.ShakeCameraActivity;
import com.ixmelix.FlagFitPro.bean.MessageEvent;
import com.ixmelix.FlagFitPro.database.DBManager;
import com.ixmelix.FlagFitPro.database.Entity.StepBean;
import com.ixmelix.FlagFitPro.database.Entity.TrainDataBase;
import com.ixmelix.FlagFitPro.listener.MySimpleCallbackListener;
import com.ixmelix.FlagFitPro.sport.SimpleExoPlayerListener;
import com.ixmelix.FlagFitPro.sport.util.AudioManagerUtil;
import com.ixmelix.FlagFitPro.sport.util.VoiceUtil;
import com.ixmelix.FlagFitPro.utils.AllDatasyncMangagement;
import com.ixmelix.FlagFitPro.utils.ByteUtils;
import com.ixmelix.FlagFitPro.utils.CalendarUtil;
import com.ixmelix.FlagFitPro.utils.GlobalVariable;
import com.ixmelix.FlagFitPro.utils.MySPUtil;
import com.ixmelix.FlagFitPro.utils.NotificationsUtils;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.utils.StringUtil;
import com.ixmelix.FlagFitPro.utils.TimeFormatUtils;
import com.ixmelix.FlagFitPro.utils.TrainUtil;
import com.yc.utesdk.bean.DeviceBt3StateInfo;
import com.yc.utesdk.bean.HeartRateBestValueInfo;
import com.yc.utesdk.bean.HeartRateHourBestValueInfo;
import com.yc.utesdk.bean.HeartRateInfo;
import com.yc.utesdk.bean.HeartRateRestInfo;
import com.yc.utesdk.bean.OxygenInfo;
import com.yc.utesdk.bean.SportsDataInfo;
import com.yc.utesdk.bean.SportsModeInfo;
import com.yc.utesdk.bean.SportsRealDataInfo;
import com.yc.utesdk.bean.TemperatureInfo;
import com.yc.utesdk.ble.open.DeviceMode;
import com.yc.utesdk.ble.open.UteBleClient;
import com.yc.utesdk.ble.open.UteBleConnection;
import com.yc.utesdk.listener.BleConnectStateListener;
import com.yc.utesdk.listener.CallSmsAppRemindListener;
import com.yc.utesdk.listener.DeviceBt3Listener;
import com.yc.utesdk.listener.DeviceCameraListener;
import com.yc.utesdk.listener.DeviceLanguageListener;
import com.yc.utesdk.listener.DeviceMusicListener;
import com.yc.utesdk.listener.DeviceShortcutSwitchListener;
import com.yc.utesdk.listener.HeartRateChangeListener;
import com.yc.utesdk.listener.MultiSportsListener;
import com.yc.utesdk.listener.OxygenChangeListener;
import com.yc.utesdk.listener.SimpleCallbackListener;
import com.yc.utesdk.listener.TemperatureChangeListener;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * Clients bind through LocalBinder and call the public methods directly; all Handlers are created
 * during construction, so their messages run on the service's main looper even when posted from
 * Timer threads.
 */
public class BluetoothLeService extends Service {
    private String TAG = "BluetoothleService";
    /**
     * Set either when pairing63EDevices finds the stored device already bonded or when the
     * ACTION_FOUND branch starts a bond with it; the remove-bond action unbonds it and sets it
     * back to null. It is static, so the value outlives a single service instance.
     */
    public static BluetoothDevice mBluetoothDeviceBt_3;

    /**
     * Recomputed on every ble30 call from the device capability bits, so it reflects the device
     * connected at that moment.
     */
    private boolean isBET30;
    private VoiceUtil mVoiceUtil;
    DeviceBt3StateInfo myDeviceBt3StateInfo;

    /**
     * Stays null until pairing63EDevices fetches it from BluetoothManager; until then disconnect
     * falls back to the default adapter and the HFP-connected branch skips the profile proxy call.
     */
    private BluetoothAdapter mBluetoothAdapter;

    NotificationManager mNotificationManager;
    private RemoteViews mRemoteViews;
    private Notification mNotification;
    /**
     * Starts at -1 so the first updateNotification always re-posts; updateNotification only posts
     * when the stored step count differs from this value.
     */
    private int lastNotificationStep = -1;

    private UteBleClient mBleClient;
    public UteBleConnection mUteBleConnection;

    /**
     * When true, a discovery that finishes without a match starts exactly one more scan; it is
     * cleared on that retry and when the stored device is found.
     */
    public boolean reScanBt = true;
    /**
     * Counts connect events since the last disconnect; only the transition from 0 to 1 (while
     * MyApplication.ISSYSCLIC is set) schedules the full data sync. Every adapter, A2DP, HFP and
     * ACL disconnect path resets it to 0, so the next connection syncs again.
     */
    private int bondSate = 0;
    private boolean BOND_Stastu = false;

    private Context mContext;
    /**
     * Returned from onBind; its getService hands callers this instance, so binding only works for
     * clients in the same process.
     */
    private final IBinder mBinder = new LocalBinder();

    /**
     * Only one listener is held; a new setter call replaces the old one, and SDK results arriving
     * while it is null are dropped.
     */
    private MySimpleCallbackListener mySimpleCallbackListener;

    /**
     * The volume action and its stream-type extra are hidden platform strings, so they are written
     * out instead of taken from public constants.
     */
    private final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    private final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";
    private ActivityManager mActivityManager;
    private String mPackName;

    public class LocalBinder extends Binder {
        public BluetoothLeService getService() {
            return BluetoothLeService.this;
        }
    }

    /**
     * Screens set themselves here after binding so that SDK results and handler states reach them
     * through onCallTypeBack and the typed callbacks.
     */
    public void setMySimpleCallbackListener(MySimpleCallbackListener mySimpleCallbackListener) {
        this.mySimpleCallbackListener = mySimpleCallbackListener;
    }//设置回调

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Registration runs on every start command; an exception from register, such as one thrown
        // when this instance is already registered, is logged instead of crashing the service.
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            MyApplication.LogE("EventBus register Exception =" + e);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    public void disconnect() {
        // Prefers the adapter cached by pairing63EDevices, otherwise asks for the default adapter.
        BluetoothAdapter bluetoothAdapter = mBluetoothAdapter != null ? mBluetoothAdapter : BluetoothAdapter.getDefaultAdapter();
        BluetoothGatt bluetoothGatt = MyApplication.getBleClient().getBluetoothGatt();
        MyApplication.LogE("disconnect mBluetoothGatt =" + MyApplication.getBleClient().getBluetoothGatt());
        // The global status is reset before any check, so it reads disconnected even when the
        // method returns early below.
        GlobalVariable.CONNECTION_STATUS = 0;
        // Without an adapter or an open GATT there is nothing to disconnect.
        if (bluetoothAdapter == null || bluetoothGatt == null) {
            MyApplication.LogE("disconnect BluetoothAdapter not initialized");
            return;
        }
        // With the phone's Bluetooth off the GATT link is already gone, so only the log is
        // written.
        if (!bluetoothAdapter.isEnabled()) {
            MyApplication.LogE("手机蓝牙未打开");
            return;
        }
        if (bluetoothGatt != null) {
            // Only disconnects the GATT; the object is not closed here and stays with the SDK
            // client.
            bluetoothGatt.disconnect();
        }
    }

    //在需要退出时停止蓝牙后台任务
    public void unBindService() {
        // Delegates the stop to ServiceUtils so that the unbind and stop logic for this service
        // lives in one place.
        ServiceUtils.getInstance(mContext).stopBleService();
    }

    /**
     * 电话监听
     */
    private MyPhoneStateListener phoneListener;
    private TelephonyManager telephonyManager;
    /**
     * Last call state reported by MyPhoneStateListener, read by phonePush.
     */
    public int phoneState;
    /**
     * Incoming number from the listener; phonePush may replace an empty value with the number
     * saved by the PHONE_STATE broadcast branch.
     */
    public String inComNum = "";
    private boolean isCommingCall = false;
    private boolean isDelayCommingCall = false;
    /**
     * Guards against registering the listener twice and tells onDestroy whether it must
     * unregister.
     */
    private boolean isRegisterPhoneStateListener = false;

    /**
     * Idempotent: once registered it returns at once. It uses mContext for the permission check,
     * so onCreate must set mContext before calling it.
     */
    public void registerPhoneStateListener() {
        if (isRegisterPhoneStateListener) {
            MyApplication.LogE("dizo registerPhoneStateListener 已注册，不需要重新注册");
            return;
        }
        phoneListener = new MyPhoneStateListener();
        telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        // From API 31 listening for call state needs READ_PHONE_STATE; without the grant the flag
        // stays false, so a later call can try again after the user grants it.
        if (Build.VERSION.SDK_INT >= 31) {
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
                isRegisterPhoneStateListener = true;
                MyApplication.LogE("dizo registerPhoneStateListener 11");
            } else {
                isRegisterPhoneStateListener = false;
                MyApplication.LogE("dizo registerPhoneStateListener 33");
            }
        } else {
            MyApplication.LogE("dizo registerPhoneStateListener 22");
            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
            isRegisterPhoneStateListener = true;
        }
    }

    /**
     * Copies the state and number into the service fields before calling phonePush, because
     * phonePush reads them from the fields and not from arguments.
     */
    private class MyPhoneStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);

            MyApplication.LogE("dizo onCallStateChanged state =" + state + ",incomingNumber=" + incomingNumber + ",kong=" + TextUtils.isEmpty(incomingNumber));
            MyApplication.LogE("onCallStateChanged state =" + state + ",incomingNumber=" + incomingNumber + ",kong=" + TextUtils.isEmpty(incomingNumber));
            inComNum = incomingNumber;
            phoneState = state;
            phonePush();
        }
    }

    /**
     * Reacts only to the end of ringing: on IDLE (hung up or missed) or OFFHOOK (answered) it
     * tells the device to close its incoming-call screen. A RINGING state only records the number;
     * the ring alert itself reaches the device by other paths.
     */
    public void phonePush() {
        MyApplication.LogE("phonePush state =" + phoneState + ",incomingNumber=" + inComNum);
        // The listener can report an empty number, so the number last stored from the PHONE_STATE
        // broadcast is used instead.
        if (TextUtils.isEmpty(inComNum)) {
            inComNum = MySPUtil.getInstance().getPhoneReceivedNumber();
        }
        if (phoneState == TelephonyManager.CALL_STATE_IDLE || phoneState == TelephonyManager.CALL_STATE_OFFHOOK) {
            //通知设备关闭来电界面
            MyApplication.getBleConnection().callerInterfaceDisappears();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The order matters: mContext must be set before registerPhoneStateListener and
        // registerReceiverMethod use it, and mUteBleConnection must be assigned before
        // initEventLintener dereferences it.
        mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        mContext = getApplicationContext();
        // Marks the location client's privacy notice as shown and agreed ahead of any location
        // client use elsewhere in the app.
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
        registerPhoneStateListener();

        registerReceiverMethod();   //注册广播

        mBleClient = MyApplication.getBleClient();
        mUteBleConnection = mBleClient.getUteBleConnection();

        NotifyServiceUtils.openNotifyService(mContext);
        // Reconnects only when the SDK client reports no link, so a service restart during a live
        // connection does not reconnect.
        if (!MyApplication.getBleClient().isConnected()) {
            checkConnectStatus();//检查连接状态
        }
        mPackName = getPackageName();
        boolean isRun = isRunningProcess(mActivityManager, mPackName);
        MyApplication.LogE("onCreate:   mPackName = " + mPackName + "isRun = " + isRun);
        // ISSYSCLIC arms the one-time full sync that the first connect event triggers through the
        // bondSate == 1 check.
        if (isRun) {
            MyApplication.ISSYSCLIC = true;
        }
        initEventLintener();
        // The saved switch is posted to notificationHandler rather than applied directly; on API
        // 26 and above that handler shows the notification whatever the switch says.
        boolean isShow = PrefUtils.getBoolean(mContext, "resident_notification_switch_sp", false);
        Message message = new Message();
        message.what = IS_SHOW_NOTIFICATION_MSG;
        message.obj = isShow;
        notificationHandler.sendMessage(message);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            /**
             * 已授予通知使用权时初始化媒体控制
             */
            boolean isOpen = NotifyServiceUtils.isEnabled(mContext);
            // The media controller is only set up once notification-listener access has been
            // granted; a SecurityException from it is logged so onCreate still finishes.
            if (isOpen) {
                MyApplication.LogE("服务 initMediaController");
                try {
                    MusicControl.getInstance(getApplicationContext()).initMediaController();
                } catch (SecurityException e) {
                    MyApplication.LogE("服务 initMediaController Exception =" + e);
                }
            }
        }
    }

    //用于判断当前进程是否还在运行
    public static boolean isRunningProcess(ActivityManager activityManager, String pkgName) {
        boolean isRun = false;

        if (activityManager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (TextUtils.equals(appProcess.processName, pkgName)) {
                    isRun = true;
                    break;
                }
            }
        }
        return isRun;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes onStartCommand, then the receivers and the call-state listener, in the reverse
        // order of setup.
        EventBus.getDefault().unregister(this);
        unRegisterReceiverMethod();
        // LISTEN_NONE stops the call-state callbacks; the flag is cleared so a new instance can
        // register again.
        if (telephonyManager != null && phoneListener != null && isRegisterPhoneStateListener) {
            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
            isRegisterPhoneStateListener = false;
        }
        // Removing the pending update stops the self-rescheduling 5-second notification loop from
        // touching a destroyed service.
        notificationHandler.removeMessages(UPDATE_NOTIFICATION_MSG);
        if (player != null) {
            // The find-phone player is created lazily and kept between uses, so it is released
            // only here.
            player.release();
            player = null;
        }
        // Drops foreground state and the step notification before the notification listener
        // service is stopped and any BT3 scan ends.
        clearNotification();
        NotifyServiceUtils.stopNotificationService(mContext);
        ScanPairingBtUtil.getInstance(mContext).stopScan();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * 注册广播
     */
    private void registerReceiverMethod() {
        IntentFilter filter = new IntentFilter();
        IntentFilter appFilter = new IntentFilter();
        IntentFilter smsFilter = new IntentFilter();
        appFilter.addAction("ble_scan_action_dizo");                                 // 搜索到设备action
        appFilter.addAction(GlobalVariable.READ_BLE_VERSION_ACTION);                 // 读取版本号action
        appFilter.addAction("action_gatt_connect_dizo");                             // 连接成功action
        appFilter.addAction("action_gatt_connect_failure_dizo");                     // 连接失败监听action
        appFilter.addAction("setting_exit_action_dizo");                             // 退出app action
        appFilter.addAction(GlobalVariable.READ_BATTERY_ACTION);                     // 设备电量提示action
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);                     // 蓝牙广播Action
        filter.addAction(Intent.ACTION_LOCALE_CHANGED);                              // 手机语言变化广播监听
        appFilter.addAction("switch_to_smartplay_action_dizo");
        appFilter.addAction("start_pairing_bt3_action_FlagFit");                     // 启动bt3搜索action
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        appFilter.addAction("start_remove_bond_bt3_action_FlagFit");                 // 取消bt3配对action
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);                 //配对状态检测
        filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);          //BT 连接状态检测
        filter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);             //播放语音
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);          //通话
        appFilter.addAction("popup_dialog_action_dizo");
        appFilter.addAction("resident_notification_action_dizo");                    //通知栏状态变化
        appFilter.addAction("action_notificaiton_notice_dizo");
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);                      //ACL连接
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);                   //ACL断开
        smsFilter.addAction("android.provider.Telephony.SMS_RECEIVED");              //短信
        filter.addAction(Intent.ACTION_TIME_TICK);                                   //时间更改广播
        filter.addAction(VOLUME_CHANGED_ACTION);                                     // 音量更改广播
        appFilter.addAction(EXTRA_VOLUME_STREAM_TYPE);
        appFilter.addAction("popup_dialog_action_dizo");
        appFilter.addAction(GlobalVariable.SETP_NOTIFY);                             //通知栏修改计步广播
        filter.addAction("android.intent.action.PHONE_STATE");                       //来电状态
        LogUtils.i("服务注册广播啦");
        // One receiver instance is registered three times; unRegisterReceiverMethod's single
        // unregisterReceiver call removes all three registrations.
        registerReceiver(mReceiver, filter);
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(mReceiver, smsFilter, Manifest.permission.BROADCAST_SMS, null, Context.RECEIVER_EXPORTED);
            registerReceiver(mReceiver, appFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, smsFilter, Manifest.permission.BROADCAST_SMS, null);
            registerReceiver(mReceiver, appFilter);
        }
    }

    /**
     * 广播接收器
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            LogUtils.i("FlagFit Pro action =" + action);
            if (BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED.equals(intent.getAction())) {
                // Aggregate connection state of the adapter's profiles; on disconnect the connect
                // counter is reset and any BT3 discovery stops.
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, -1);
                LogUtils.d("=======111 BluetoothAdapter state:" + state);
                switch (state) {
                    case BluetoothAdapter.STATE_DISCONNECTED:
                        LogUtils.d("=======111 STATE_DISCONNECTED 断开连接");
                        bondSate = 0;
                        ScanPairingBtUtil.getInstance(mContext).stopScan();//停止搜索BT3
                        break;
                    case BluetoothAdapter.STATE_CONNECTING:
                        LogUtils.d("=======111 STATE_CONNECTING 连接中");
                        break;
                    case BluetoothAdapter.STATE_CONNECTED:
                        LogUtils.d("=======111 STATE_CONNECTED 连接成功");
                        break;
                }
            } else if (BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED.equals(intent.getAction())) {
                // A2DP (media audio) link changes; only the disconnect case changes state, by
                // resetting the counter and stopping the BT3 scan.
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);
                LogUtils.d("=======222 A2DP state:" + state);
                switch (state) {
                    case BluetoothA2dp.STATE_DISCONNECTED:
                        LogUtils.d("=====222 A2DP 连接断开2 device: ");
                        bondSate = 0;
                        ScanPairingBtUtil.getInstance(mContext).stopScan();//停止搜索BT3
                        break;
                    case BluetoothA2dp.STATE_CONNECTING:
                        LogUtils.d("=====222 A2DP 连接中: " + device.getName() + " connecting");
                        break;
                    case BluetoothA2dp.STATE_CONNECTED:
                        LogUtils.d("=====222 A2DP 连接成功 device: " + device.getAddress() + " connected");
                        break;
                    case BluetoothA2dp.STATE_DISCONNECTING:
                        LogUtils.d("=====222 A2DP 连接断开 device: ");
                        break;
                }
            } else if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(intent.getAction())) {
                // HFP (call audio) link changes; once connected the audio channel is up, so the
                // profile proxy is connected and discovery stops.
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);
                LogUtils.d("=======333 HFP state:" + state);
                switch (state) {
                    case BluetoothHeadset.STATE_DISCONNECTED:
                        LogUtils.d("=====333 HFP 连接断开2 device: ");
                        bondSate = 0;
                        ScanPairingBtUtil.getInstance(mContext).stopScan();//停止搜索BT3
                        break;
                    case BluetoothHeadset.STATE_CONNECTING:
                        LogUtils.d("=====333 HFP 连接中: " + ((BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)).getName() + " connecting");
                        break;
                    case BluetoothHeadset.STATE_CONNECTED:
                        LogUtils.d("=====333 HFP 连接成功 device: " + device.getAddress() + " connected");
                        //连接成功，取消广播搜索
                        if (mBluetoothAdapter != null) {
                            // Only possible after pairing63EDevices has cached the adapter;
                            // without it just the scan is stopped.
                            ClsUtils.connectBondDeviceProfileProxy(mContext, device, mBluetoothAdapter);
                        }
                        ScanPairingBtUtil.getInstance(mContext).stopScan();//停止搜索BT3
                        break;
                    case BluetoothHeadset.STATE_DISCONNECTING:
                        LogUtils.d("=====333 HFP 连接断开 device: ");
                        // Unlike the A2DP branch, the disconnecting stage here already resets the
                        // connect counter.
                        bondSate = 0;
                        break;
                }
            } else if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // A missing extra defaults to ERROR and falls through to the default case, so it
                // does nothing.
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                switch (blueState) {
                    case BluetoothAdapter.STATE_TURNING_ON:
                        LogUtils.d("aaa", "STATE_TURNING_ON" + " 手机蓝牙正在开启");
                        break;
                    case BluetoothAdapter.STATE_ON:
                        LogUtils.d("aaa", "STATE_ON" + " 手机蓝牙开启");
                        // Turning the adapter back on retries the stored device through
                        // checkConnectStatus.
                        checkConnectStatus();
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        LogUtils.d("aaa", "STATE_OFF" + " 手机蓝牙关闭");
                        PrefUtils.putBoolean(mContext, "connect", false);
                        // Sticky, so screens that subscribe later still read the latest connect
                        // flag.
                        EventBus.getDefault().postSticky(new MessageEvent("connect"));
                        bondSate = 0;
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        LogUtils.d("aaa", "STATE_TURNING_OFF" + " 手机蓝牙正在关闭");
                        checkConnectStatus();
                        break;
                    default:
                        break;
                }
            } else if (action.equals("resident_notification_action_dizo")) {
                // A missing extra counts as true, so the broadcast without the key shows the
                // notification.
                boolean residentNotification = intent.getBooleanExtra("resident_notification_key", true);
                Message message = new Message();
                message.what = IS_SHOW_NOTIFICATION_MSG;
                message.obj = residentNotification;
                notificationHandler.sendMessage(message);
            } else if (action.equals(BluetoothDevice.ACTION_ACL_CONNECTED)) {//ACL连接
                // ACL connect: in five mode the link is taken as ready at once; otherwise either a
                // reconnect is attempted or, if the SDK already reports a link, the BT3 setup and
                // first-connect sync are scheduled.
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                final String name = device.getName();
                MyApplication.LogE(name + " ACTION_ACL_CONNECTED");
                if (MySPUtil.getInstance().getFiveMode()) {
                    PrefUtils.putBoolean(mContext, "connect", true);
                    EventBus.getDefault().post(new MessageEvent("connect"));
                    EventBus.getDefault().post(new MessageEvent("OTA"));
                } else {
                    if (!MyApplication.getBleClient().isConnected()) {
                        checkConnectStatus();
                    } else {
                        // Each Timer owns a thread, so the task cancels its own timer after
                        // running once to end that thread.
                        Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                ble30();
                                timer.cancel();
                            }
                        }, 1 * 1000);

                        // Example: after a disconnect bondSate is 0, this connect makes it 1 and
                        // schedules the sync if ISSYSCLIC is set; a second ACL connect makes it 2
                        // and schedules nothing.
                        bondSate = bondSate + 1;
                        if (bondSate == 1 && MyApplication.ISSYSCLIC) {
                            MyApplication.LogE("蓝牙已连接  ACTION_ACL_CONNECTED    bondSate  " + bondSate + "----- ISSYSCLIC   " + MyApplication.ISSYSCLIC);
                            Timer timer1 = new Timer();
                            timer1.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    // Posting to handler moves the sync from the Timer thread back
                                    // onto the main looper; the 5-second wait lets the link settle
                                    // first.
                                    handler.sendEmptyMessage(Delay_SYNCHRONG);
                                    timer1.cancel();
                                }
                            }, 5 * 1000);
                        }
                    }
                }
            } else if (action.equals(BluetoothDevice.ACTION_ACL_DISCONNECTED)) {//ACL断开
                // Resets the counter first so the next connection can trigger a sync again.
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                final String name = device.getName();
                MyApplication.LogE(name + " ACTION_ACL_DISCONNECTED");
                bondSate = 0;
                if (MySPUtil.getInstance().getFiveMode()) {
                    // In five mode the service retries the stored device after 3 seconds.
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            checkConnectStatus();
                            timer.cancel();
                        }
                    }, 3 * 1000);
                } else {
                    // Only when no device is bound are the cached step, distance, calorie and
                    // chart values zeroed and the database cleared; a bound device keeps its data
                    // and is reconnected through handler case 7 instead.
                    if (!PrefUtils.getBoolean(mContext, "devcice_state", false)) {
                        PrefUtils.putBoolean(mContext, "connect", false);
                        EventBus.getDefault().postSticky(new MessageEvent("connect"));
                        ScanPairingBtUtil.getInstance(mContext).stopScan();//停止搜索BT3
                        PrefUtils.putInt(MyApplication.getcontext(), "step", 0);
                        PrefUtils.putFloat(MyApplication.getcontext(), "distance", 0);
                        PrefUtils.putFloat(MyApplication.getcontext(), "calories", 0);
                        PrefUtils.putString(MyApplication.getcontext(), "line_chart_step", "");
                        DBManager.getInstance(mContext).deleSQL();
                    }
                }
            } else if (action.equals(Intent.ACTION_TIME_TICK)) {
                // Fires once a minute, but only while SYNC_CLICK_ENABLE is true and not in five
                // mode; the training reminder and the minute-by-minute reconnect attempt are both
                // skipped otherwise.
                if (!GlobalVariable.SYNC_CLICK_ENABLE) {
                    return;
                }
                if (MySPUtil.getInstance().getFiveMode()) {
                    return;
                }
                //时间变化广播监听
                trainingRemind();//训练提醒
                if (!MyApplication.getBleClient().isConnected()) {
                    checkConnectStatus();//检查连接状态
                }
            } else if (action.equals("start_pairing_bt3_action_FlagFit")) {// 启动扫描
                MyApplication.LogE("启动搜索bt设备");
                // Arms one automatic retry for the discovery that pairing63EDevices starts.
                reScanBt = true;
                pairing63EDevices();
            } else if (BluetoothDevice.ACTION_FOUND.equals(action)) {// 获取搜索到的蓝牙设备，搜索到对应的mac地址，就发起配对
                // Starts a bond only for an unbonded device whose name and address both equal the
                // stored device_name and devcice_Mac; devices without a name or address are
                // ignored.
                MyApplication.LogE("蓝牙音频通道的配对");
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device == null) {
                    return;
                }
                String deviceName = device.getName();
                String deviceAddress = device.getAddress();
                if (deviceName == null || deviceAddress == null) {
                    return;
                }
                MyApplication.LogE("搜索到的设备 deviceName =" + deviceName + ",deviceAddress=" + deviceAddress + ",BondState =" + device.getBondState());
                if (device.getBondState() == BluetoothDevice.BOND_NONE) {//没有配对的蓝牙设备
                    MyApplication.LogE("未配对的 deviceName =" + deviceName);
                    String deviceName_ = PrefUtils.getString(mContext, "device_name", "");
                    String deviceMac_ = PrefUtils.getString(mContext, "devcice_Mac", "");
                    MyApplication.LogE("未配对的" + deviceName_ + " =   " + deviceName + "       " + deviceMac_ + " =   " + deviceAddress);
                    if (deviceName_.equals(deviceName) && deviceMac_.equals(deviceAddress)) {
                        // Clearing reScanBt keeps ACTION_DISCOVERY_FINISHED from starting another
                        // scan after discovery is stopped here.
                        reScanBt = false;
                        ScanPairingBtUtil.getInstance(mContext).stopScan();//停止搜索BT3
                        try {
                            // The pairing flag stays set until a bond state change clears it, or
                            // is cleared at once if createBond throws.
                            GlobalVariable.IS_BT3_PAIRING = true;
                            MyApplication.LogE("发起配对1 deviceName = " + deviceName + ",deviceAddress =" + deviceAddress);
                            boolean isBondBt3 = ClsUtils.createBond(device.getClass(), device, 1);
                            mBluetoothDeviceBt_3 = device;
                            MyApplication.LogE("发起配对2 deviceName = " + deviceName + ",deviceAddress =" + deviceAddress + ",配对结果 = " + isBondBt3);
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalVariable.IS_BT3_PAIRING = false;
                            MyApplication.LogE("发起配对 Exception =" + e);
                        }
                    }
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {//扫描完成
                // Discovery ending always re-enables SYNC_CLICK_ENABLE. Example: the start action
                // sets reScanBt true, a first pass with no match clears it and rescans, and a
                // second pass with no match stops there.
                MyApplication.LogE("BT 3.0 搜索完成 " + reScanBt);
                GlobalVariable.SYNC_CLICK_ENABLE = true;
                if (reScanBt) {
                    //没有搜索到设备，重新搜索
                    MyApplication.LogE("BT 3.0 搜索完成 没搜索到设备 再次搜索");
                    reScanBt = false;
                    pairing63EDevices();
                }
            } else if (action.equals("start_remove_bond_bt3_action_FlagFit")) {//取消BT 3.0配对
                MyApplication.LogE("mBluetoothDeviceBt_3   = " + mBluetoothDeviceBt_3);
                // With a known BT3 device its bond is removed and the reference dropped; with
                // none, the pairing flag is cleared and handler's DISCONNECT drops the BLE link,
                // clears the database and posts refresh events.
                if (mBluetoothDeviceBt_3 != null) {
                    try {
                        boolean isRemoveBond = ClsUtils.removeBond(mBluetoothDeviceBt_3.getClass(), mBluetoothDeviceBt_3);
                        MyApplication.LogE("取消配对 BT 3.0 isRemoveBond = " + isRemoveBond + ",mBluetoothDeviceBt_3 =" + mBluetoothDeviceBt_3.getAddress());
                    } catch (Exception e) {
                        e.printStackTrace();
                        MyApplication.LogE("取消配对 BT 3.0 Exception = " + e);
                    }
                    mBluetoothDeviceBt_3 = null;
                } else {
                    GlobalVariable.IS_BT3_PAIRING = false;
                    MyApplication.LogE("不需要取消配对 BT 3.0 mBluetoothDeviceBt_3 = " + mBluetoothDeviceBt_3);
                    handler.sendEmptyMessage(DISCONNECT);
                }
            } else if (TextUtils.equals(action, BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {//配对
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // This local bondSate holds the device's bond state and leaves the field counter
                // untouched.
                int bondSate = device.getBondState();
                MyApplication.LogE("配对状态 bondSate =" + bondSate);
                switch (bondSate) {
                    case BluetoothDevice.BOND_NONE:
                        MyApplication.LogE("已解除配对");
                        GlobalVariable.IS_BT3_PAIRING = false;
                        break;
                    case BluetoothDevice.BOND_BONDING:
                        MyApplication.LogE("正在配对...");
                        break;
                    // Once bonded, the headset profile proxy is connected so that call audio can
                    // be routed to the device.
                    case BluetoothDevice.BOND_BONDED:
                        GlobalVariable.IS_BT3_PAIRING = false;
                        MyApplication.LogE("已配对");
                        ClsUtils.connectBondDeviceProfileProxyHeadset(mContext, device, mBluetoothAdapter);
                        break;
                }
            } else if (VOLUME_CHANGED_ACTION.equals(intent.getAction())) {
                // Reacts only to the music stream and only when the device has the music function,
                // the same check initEventLintener uses to install the music listener.
                int streamValue = intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1);
                if (streamValue == AudioManager.STREAM_MUSIC && DeviceMode.isHasFunction_5(1)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        MusicControl.getInstance(mContext).musicVolumeChange();
                    }
                }
            } else if (action.equals(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)) {
                /**
                 * 短信推送
                 */
                boolean b = MyApplication.getBleClient().isConnected();
                boolean openSmsReminder = PrefUtils.getBoolean(MyApplication.getcontext(), "openSmsReminder", false);
                // The reminder is sent only with a live link, the SMS switch on, and the previous
                // push marked finished.
                if (b && openSmsReminder && GlobalVariable.IS_MESSAGE_PUSH_FINISH_FLAG) {
                    Bundle bundle = intent.getExtras();
                    Object[] objects = (Object[]) bundle.get("pdus");
                    if (objects == null) {
                        return;
                    }
                    String number = "";
                    String body = "";
                    // A long SMS arrives as several PDUs; their bodies are joined in order, and
                    // the number ends up as the last part's sender.
                    for (Object object : objects) {
                        SmsMessage sms = SmsMessage.createFromPdu((byte[]) object);
                        // 获取短信内容
                        String msg = sms.getMessageBody();
                        //获取手机号码
                        number = sms.getOriginatingAddress();
                        //分段信息发送的短信
                        body += msg;
                    }
                    MyApplication.LogE("SMS_RECEIVED  number=" + number + ",body=" + body);
                    // The number and body are saved before sending so other code can read the
                    // latest message; type 3 matches the SMS type that onSmsAppRemindStatus
                    // checks.
                    MySPUtil.getInstance().setSmsReceivedNumber(number);
                    MySPUtil.getInstance().setSmsReceivedBody(body);
                    MyApplication.getBleConnection().appRemind(3, body);
                }
            } else if (action.equals(GlobalVariable.SETP_NOTIFY)) {
                // Broadcast sent when the step count changes; updateNotification re-posts only if
                // the value differs from lastNotificationStep.
                updateNotification(false);
            } else if (action.equals("android.intent.action.PHONE_STATE")) {
                //去电和来电广播监听
                String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
                String inNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
                MyApplication.LogE("广播监听来电  state=" + state + ",inNumber=" + inNumber);
                // Saves the broadcast's incoming number so phonePush can fall back on it when the
                // listener reports an empty number.
                MySPUtil.getInstance().setPhoneReceivedNumber(inNumber);
            }
        }
    };

    /**
     * 训练计划
     */
    private String trainingStartCalendar = "";
    /**
     * Defaults until trainingRemind copies the first stored plan over them; 1260 minutes is 21:00.
     */
    private int trainingStartTime = 0;
    private int trainingWeek = 0;
    private int trainingStepGoal = 5000;
    private int trainingOpenRemind = 1;
    private int trainingRemindTime = 1260;
    /**
     * Per-day training flags built from the trainingWeek bits, read at index 7 - dayOfWeek.
     */
    private byte[] cycleByte = new byte[7];

    /**
     * 查找手机、训练提醒的消息处理
     */
    private final int IS_SHOW_FOUND_PHONE_DIALOG_MSG = 0x26;
    private final int IS_SHOW_FOUND_PHONE = 0x27;
    /**
     * Both cases do the same thing: wake and unlock the screen, start the 20-second ring and
     * vibration, then post a notification with the text in msg.obj.
     */
    private Handler onStepHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case IS_SHOW_FOUND_PHONE_DIALOG_MSG:
                    String name = (String) msg.obj;
                    wakeUpAndUnlock(mContext);
                    findPhonePlayerStart(mContext);
                    showMsgOnNotification(name);
                    break;
                case IS_SHOW_FOUND_PHONE:
                    String notificationMessage = (String) msg.obj;
                    wakeUpAndUnlock(mContext);
                    findPhonePlayerStart(mContext);
                    showMsgOnNotification(notificationMessage);
                    break;
            }
        }
    };

    private final int HEADSET_ONE_KEY_BROADCAST_MSG = 0x05;
    private final int HEART_RATE_ALARM_MSG = 0x06;

    private final int UPDATE_NOTIFICATION_MSG = 0x04;
    private final int IS_SHOW_NOTIFICATION_MSG = 0x05;
    /**
     * Handles the persistent step notification: UPDATE_NOTIFICATION_MSG reschedules itself every 5
     * seconds while the switch is on, and IS_SHOW_NOTIFICATION_MSG shows or clears the
     * notification.
     */
    private Handler notificationHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_NOTIFICATION_MSG:
                    // The switch is read on every pass, so turning it off ends the loop at the
                    // next tick without removing any message.
                    boolean residentNotificstionSwitch = PrefUtils.getBoolean(mContext, "resident_notification_switch_sp", false);
                    if (residentNotificstionSwitch) {
                        updateNotification(false);
                        notificationHandler.sendEmptyMessageDelayed(UPDATE_NOTIFICATION_MSG, 5000);
                    }
                    break;
                case IS_SHOW_NOTIFICATION_MSG:
                    // Both senders put a boolean into obj, so the unboxing cast succeeds.
                    boolean isShow = (boolean) msg.obj;
                    boolean isOpen;
                    // From API 26 the notification is shown regardless of the switch, because the
                    // service runs in the foreground with it.
                    if (Build.VERSION.SDK_INT >= 26) {
                        isOpen = true;
                    } else {
                        isOpen = isShow;
                    }
                    if (isOpen) {
                        showNotification();
                    } else {
                        notificationHandler.removeMessages(UPDATE_NOTIFICATION_MSG);
                        clearNotification();
                    }
                default:
                    break;
            }
        }
    };

    /**
     * Handler codes: MY_STATE_DISCONNECTED equals 7 and is handled as case 7, connecting is 0x0d
     * and connected is 0x09, while codes 2 to 5 come straight from the SDK simple callback types,
     * so all of them share one number space.
     */
    private final int MY_STATE_DISCONNECTED = 0x07;
    //正在连接
    private final int MY_STATE_CONNECTING = 0x0d;
    private final int MY_STATE_CONNECTED = 0x09;
    private final int STOP_FIND_PHONE_PLAYER_MSG = 0x0a;

    private final int DISCONNECT = 0x0b;
    private final int Delay_SYNCHRONG = 0x0c;

    /**
     * Central connection state machine. After the switch, every message is forwarded to the
     * listener as onCallTypeBack(true, what) and sticky-posted as conDevice_Dialog. Example: SDK
     * type 3 reaches case 3, which sends 2, so the listener sees 3 and then 2.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MyApplication.LogE("handler--" + MyApplication.getBleClient().getDeviceName());
            switch (msg.what) {
                case 2:
                    MyApplication.LogE("BluetoothLeService --- 配对成功");
                    boolean isBinding = PrefUtils.getBoolean(mContext, "devcice_state", false);
                    MyApplication.LogE("BluetoothLeService --- isBinding    " + isBinding);
                    // With no bound device it only marks the link up and returns, which also skips
                    // the listener forward and the conDevice_Dialog post at the end of
                    // handleMessage.
                    if (!isBinding) {
                        PrefUtils.putBoolean(mContext, "connect", true);
                        EventBus.getDefault().postSticky(new MessageEvent("connect"));
                        return;
                    }
                    // Saves the name and MAC that checkConnectStatus and the BT3 pairing code
                    // later match against.
                    if (MyApplication.getBleClient().getDeviceName() != null) {
                        PrefUtils.putString(mContext, "device_name", MyApplication.getBleClient().getDeviceName());
                        PrefUtils.putString(mContext, "devcice_Mac", MyApplication.getBleClient().getDeviceAddress());
                        MySPUtil.getInstance().setLastConnectDeviceAddress(MyApplication.getBleClient().getDeviceAddress());
                    }
                    if (MyApplication.getBleClient().isConnected()) {
                        MySPUtil.getInstance().setBindDeviceStatus(1);
                        MySPUtil.getInstance().setBleConnectStatus(true);
                        EventBus.getDefault().postSticky(new MessageEvent("connect"));
                        // ble30 runs from a Timer 2 seconds after pairing, so the BT3 listener and
                        // notification toggle happen off the main thread.
                        Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                ble30();
                                timer.cancel();
                            }
                        }, 2 * 1000);

                        // Same one-time sync rule as the ACL branch, but scheduled after 1 second
                        // instead of 5.
                        bondSate = bondSate + 1;
                        if (bondSate == 1 && MyApplication.ISSYSCLIC) {
                            MyApplication.LogE("蓝牙已连接  ACTION_ACL_CONNECTED    bondSate  " + bondSate + "----- ISSYSCLIC   " + MyApplication.ISSYSCLIC);
                            Timer timer1 = new Timer();
                            timer1.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    handler.sendEmptyMessage(Delay_SYNCHRONG);
                                    timer1.cancel();
                                }
                            }, 1 * 1000);
                        }
                    }
                    break;
                case 3:
                    MyApplication.LogE("BluetoothLeService  请在设备端点下确定按钮");
                    PrefUtils.putBoolean(mContext, "connect", true);
                    // A user confirm on the device or an accepted ID both mark the link up and
                    // then run the pairing-success path in case 2.
                    handler.sendEmptyMessage(2);
                    break;
                case 4:
                    MyApplication.LogE("bluetoothleService    设备已经存在有效 ID,即密码正确");
                    PrefUtils.putBoolean(mContext, "connect", true);
                    handler.sendEmptyMessage(2);
                    break;
                case 5:
                    MyApplication.LogE("设备不存在有效 ID,即密码错误");
                    break;
                case 7:
                    MyApplication.LogE("BluetoothLeSevice-- 设备断开的");
                    // Unbound: reset every connect flag and re-arm ISSYSCLIC for the next first
                    // sync; with SYNC_UNTIE the stored name and MAC are also removed, so
                    // checkConnectStatus then has nothing to reconnect. Bound: try to reconnect.
                    boolean b = PrefUtils.getBoolean(mContext, "devcice_state", false);
                    if (!b) {
                        EventBus.getDefault().postSticky(new MessageEvent("connect"));
                        PrefUtils.putBoolean(mContext, "connect", false);
                        GlobalVariable.SYNC_CLICK_ENABLE = true;
                        MyApplication.ISSYSCLIC = true;
                        MySPUtil.getInstance().setBindDeviceStatus(0);
                        MySPUtil.getInstance().setBleConnectStatus(false);
                        PrefUtils.putBoolean(mContext, "connect", false);
                        if (GlobalVariable.SYNC_UNTIE) {
                            MySPUtil.getInstance().setHomeData("");
                            PrefUtils.removePre(mContext, "device_name");
                            PrefUtils.removePre(mContext, "devcice_Mac");
                        }
                    } else {
                        checkConnectStatus();
                    }
                    break;
                // Both connecting and connected SDK states run the pairing-success path in case 2.
                case MY_STATE_CONNECTED:
                    MyApplication.LogE("BluetoothLeSevice 设备有联系的");
                    handler.sendEmptyMessage(2);
                    break;

                case MY_STATE_CONNECTING:
                    MyApplication.LogE("BluetoothLeSevice 设备连接的");
                    handler.sendEmptyMessage(2);
                    break;
                case STOP_FIND_PHONE_PLAYER_MSG:
                    // Sent 20 seconds after findPhonePlayerStart to stop the ring, vibration and
                    // unlock.
                    findPhonePlayerStop();
                    break;
                case DISCONNECT:
                    MyApplication.getBleClient().disconnect();
                    PrefUtils.putBoolean(mContext, "connect", false);
                    DBManager.getInstance(mContext).deleSQL();
                    EventBus.getDefault().postSticky(new MessageEvent("connect"));
                    EventBus.getDefault().postSticky(new MessageEvent("sport_refresh"));
                    break;
                case Delay_SYNCHRONG:
                    // ISSYSCLIC is cleared before syncing so later connects skip the full sync
                    // until case 7 sets it again.
                    MyApplication.ISSYSCLIC = false;
                    AllDatasyncMangagement.getInstance().dataALL();
                    break;
            }
            if (mySimpleCallbackListener != null) {
                MyApplication.LogE("回调状态 ---" + msg.what);
                mySimpleCallbackListener.onCallTypeBack(true, msg.what);
            }
            EventBus.getDefault().postSticky(new MessageEvent("conDevice_Dialog", msg.what));
        }
    };

    /**
     * 搜索并配对 BT3.0 设备
     */
    private void pairing63EDevices() {
        if (GlobalVariable.SYNC_UNTIE) {
            ScanPairingBtUtil.getInstance(mContext).stopScan();
            return;
        }
        MyApplication.LogE("正在搜索BT3.0");
        ScanPairingBtUtil.getInstance(mContext).startScan();
        if (mBluetoothAdapter == null) {
            mBluetoothAdapter = ((BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        }
        if (mBluetoothAdapter != null) {
            Set<BluetoothDevice> bondedDevices = mBluetoothAdapter.getBondedDevices();
            // An empty bonded set skips the loop, leaving discovery running.
            if (bondedDevices.size() > 0) {
                for (BluetoothDevice device : bondedDevices) {
                    String deviceName = device.getName();
                    String deviceAddress = device.getAddress();
                    MyApplication.LogE("远程已经配对的设备:" + deviceName + ",addr=" + deviceAddress);
                    String deviceName_ = PrefUtils.getString(mContext, "device_name", "");
                    String deviceMac_ = PrefUtils.getString(mContext, "devcice_Mac", "");
                    if (deviceName_.equals(deviceName) && deviceMac_.equals(deviceAddress)) {
                        //已配对过的设备，不需要再配对
                        mBluetoothDeviceBt_3 = device;
                        GlobalVariable.IS_BT3_PAIRING = false;
                        MyApplication.LogE("已经配对了，不需要再配对");
                        ScanPairingBtUtil.getInstance(mContext).stopScan();
                        return;
                    }
                }
            }
        }
    }

    /**
     * 训练计划提醒
     */
    private void trainingRemind() {
        List<TrainDataBase> trainList = DBManager.getInstance(this).queryTrainList();
        if (trainList.size() != 0) {
            TrainDataBase trainDataBase = trainList.get(0);
            if (trainDataBase != null) {
                MyApplication.LogE("有训练计划");
                trainingStartCalendar = trainDataBase.getCalendar();
                trainingStartTime = trainDataBase.getTraining_start_time();
                trainingWeek = trainDataBase.getTraining_week();
                trainingStepGoal = trainDataBase.getTraining_step_goal();
                trainingOpenRemind = trainDataBase.getTraining_open_remind();
                trainingRemindTime = trainDataBase.getTraining_remind_time();
                if (trainingOpenRemind == 1) {
                    // The trainingWeek bits become a binary string that TrainUtil turns into one
                    // flag per day.
                    String weekBinary = Integer.toBinaryString(trainingWeek);
                    MyApplication.LogE("训练提醒开关已开");
                    cycleByte = TrainUtil.byte2String(weekBinary);
                    int dayOfWeek = CalendarUtil.getDayOfWeek(CalendarUtil.getCalendar());
                    // Indexed from the end: dayOfWeek 1 reads element 6 and dayOfWeek 7 reads
                    // element 0.
                    if (cycleByte[7 - dayOfWeek] == 1) {
                        MyApplication.LogE("今天是训练日");
                        Calendar calendar = Calendar.getInstance();
                        int hour = calendar.get(Calendar.HOUR_OF_DAY);
                        int minute = calendar.get(Calendar.MINUTE);
                        // Minutes since midnight; for example 21:00 gives 21 * 60 + 0 = 1260, the
                        // default remind time, so the match holds for only one tick.
                        int currentMinutes = hour * 60 + minute;
                        MyApplication.LogE("手机时间  " + hour + ":" + minute + ",min =" + currentMinutes + ",trainingRemindTime =" + trainingRemindTime);
                        if (trainingRemindTime == currentMinutes) {
                            Message message = new Message();
                            message.what = IS_SHOW_FOUND_PHONE_DIALOG_MSG;
                            // Text is the reminder string followed by the start time formatted for
                            // the phone's 12 or 24 hour setting.
                            message.obj = StringUtil.getInstance().getStringResources(R.string.train_remind_user) + TimeFormatUtils.getInstance().minuteToTimeString(trainingStartTime, CalendarUtil.is24HourFormat(mContext));
                            onStepHandler.sendMessage(message);
                        }
                    } else {
                        MyApplication.LogE("今天不是训练日");
                    }
                }
            }
        }
    }

    /**
     * 显示notification
     *
     * @param message
     */
    private void showMsgOnNotification(String message) {
        // If app notifications are off, the settings page is opened first; a reflection failure
        // inside that check is logged and the notification is still built.
        try {
            NotificationsUtils notificationsUtils = new NotificationsUtils();
            boolean isBoolean = notificationsUtils.isNotificationEnabled(getApplicationContext());
            if (!isBoolean) {
                NotificationsUtils.LLod("打开通知");
                notificationsUtils.openAppNotice(mContext);
            }
        } catch (InvocationTargetException e) {
            NotificationsUtils.LLod("InvocationTargetException =" + e);
            e.printStackTrace();
        }
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            // On API 26 and above a channel muted to IMPORTANCE_NONE would hide the alert, so the
            // channel settings page is opened.
            NotificationChannel channel = manager.getNotificationChannel("FlagFit Pro_function_notice");
            NotificationsUtils.LLod("channel.getImportance()=" + channel.getImportance());
            if (channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                Intent intentAttention = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                intentAttention.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                intentAttention.putExtra(Settings.EXTRA_CHANNEL_ID, channel.getId());
                intentAttention.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentAttention);
            }
        }
        String appName = StringUtil.getInstance().getStringResources(R.string.app_name);
        Intent intentNotification = new Intent(this, MyNotifyService.class);
        PendingIntent pendingIntent;
        // From API 31 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is used there.
        if (Build.VERSION.SDK_INT >= 31) {
            pendingIntent = PendingIntent.getActivity(this, 0, intentNotification, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, 0, intentNotification, PendingIntent.FLAG_CANCEL_CURRENT);
        }
        NotificationsUtils.LLod("启动NotificationClickReceiver");
        NotificationCompat.Builder builder;
        builder = new NotificationCompat.Builder(this, "FlagFit Pro_function_notice");
        builder.setContentTitle(appName);
        builder.setContentText(message);
        builder.setWhen(System.currentTimeMillis());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setSmallIcon(R.mipmap.icon_logo);
            builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_logo));
        } else {
            builder.setSmallIcon(R.mipmap.icon_logo);
            builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_logo));
        }
        builder.setAutoCancel(true);
        builder.setContentIntent(pendingIntent);
        builder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE);
        // Uses id 1, separate from the foreground step notification's 1000, so the alert never
        // replaces it; auto-cancel removes it on tap.
        manager.notify(1, builder.build());
        NotificationsUtils.LLod("manager.notify(1, notification)");
    }


    /**
     * 开始震动
     */
    private Vibrator vibrator;

    private void onStartVibrator() {
        // Off and on times in milliseconds (wait 1 s, vibrate 1 s, twice); repeat index 0 loops
        // the pattern until onStopVibrator cancels it.
        long[] pattern = {1000, 1000, 1000, 1000};
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(pattern, 0);
    }

    /**
     * 获取系统铃声的Uri
     */
    private Uri getSystemDefultRingtoneUri() {
        return RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE);
    }

    /**
     * Created once and reused across find-phone alerts; stop(true) resets it between uses and
     * onDestroy releases it.
     */
    private SimpleExoPlayer player;
    private KeyguardManager.KeyguardLock keyguardLock;

    /**
     * 播放查找手机铃声
     */
    private void findPhonePlayerStart(Context context) {
        //播放铃声
        onStartVibrator(); //开启震动
        mVoiceUtil = VoiceUtil.getInstance(mContext);
        // The player and its listener are built only on first use.
        if (player == null) {
            TrackSelector trackSelector = new DefaultTrackSelector();
            player = ExoPlayerFactory.newSimpleInstance(context, trackSelector);
            player.addListener(new SimpleExoPlayerListener());
        }

        //生成MediaSource
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, "UcyPro"));
        List<MediaSource> mediaSources = new ArrayList<>();
        try {
            //判断机型，如果是小米使用自定义铃声，不是小米使用系统铃声
            String deviceBrand = Build.BRAND + Build.MANUFACTURER;
            String deviceModel = Build.MODEL;
            // Case-insensitive substring match on brand, manufacturer and model; a match plays the
            // bundled R.raw.fdls, otherwise the system default ringtone, and any exception falls
            // back to the bundled sound.
            boolean isMiBrand = deviceBrand.toLowerCase().contains("mi") || deviceModel.toLowerCase().contains("mi");
            if (isMiBrand) {
                mediaSources.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.fdls));
            } else {
                mediaSources.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, getSystemDefultRingtoneUri()));
            }
        } catch (Exception e) {
            MyApplication.LogE("进入异常   ");
            mediaSources.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.fdls));
        }
        MyApplication.LogE("正在播报查找手机铃声 ");
        ConcatenatingMediaSource concatenatingMediaSource = new ConcatenatingMediaSource();
        concatenatingMediaSource.addMediaSources(mediaSources);
        player.prepare(concatenatingMediaSource);
        // REPEAT_MODE_ONE loops the single ringtone until the stop message arrives.
        player.setRepeatMode(Player.REPEAT_MODE_ONE);
        player.setPlayWhenReady(true);
        // Removing the earlier stop message restarts the 20-second window; requests at 0 s and 15
        // s stop the ring at 35 s.
        handler.removeMessages(STOP_FIND_PHONE_PLAYER_MSG);
        handler.sendEmptyMessageDelayed(STOP_FIND_PHONE_PLAYER_MSG, 20 * 1000);
    }

    private void wakeUpAndUnlock(Context context) {
        //屏锁管理器
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        //点亮屏幕
        if (!pm.isScreenOn()) {
            // ACQUIRE_CAUSES_WAKEUP turns the screen on; the 10-second timeout releases the lock
            // without a matching release call.
            PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_DIM_WAKE_LOCK, "bright");
            //点亮10秒
            wl.acquire(10000);
        }
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // One lock is kept, so findPhonePlayerStop can give the lock screen back.
        if (keyguardLock == null) {
            keyguardLock = km.newKeyguardLock("unLock");
        }
        //重新启用锁屏
        keyguardLock.reenableKeyguard();
        //解除锁屏
        keyguardLock.disableKeyguard();
    }

    /**
     * Reconnects only when a device name is stored. A bound device with Bluetooth on is first
     * marked disconnected, then after 3 seconds on a Timer thread it is connected by its MAC if
     * the SDK reports no link; an unbound device is just marked disconnected.
     */
    private void checkConnectStatus() {
        MyApplication.LogE("重连设备");
        String device_name = PrefUtils.getString(mContext, "device_name", "");
        MyApplication.LogE("device_name --" + device_name);
        boolean b = PrefUtils.getBoolean(mContext, "devcice_state", false);
        final String device_mac = PrefUtils.getString(mContext, "devcice_Mac", "");
        MyApplication.LogE("device_mac --" + device_mac);
        if (!TextUtils.isEmpty(device_name)) {
            if (b) {
                if (!mBleClient.isBluetoothEnable()) {
                    return;
                }
                PrefUtils.putBoolean(MyApplication.getcontext(), "connect", false);
                EventBus.getDefault().postSticky(new MessageEvent("connect"));
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            boolean deviceState = mBleClient.isConnected(device_mac);
                            if (!deviceState && !device_mac.equals("00:00:00:00:00:00")) {
                                mBleClient.connect(device_mac);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalVariable.SYNC_CLICK_ENABLE = true;
                            PrefUtils.putBoolean(MyApplication.getcontext(), "connect", false);
                            EventBus.getDefault().postSticky(new MessageEvent("connect"));
                        }
                        timer.cancel();
                    }
                }, 3000);
            } else {
                GlobalVariable.SYNC_CLICK_ENABLE = true;
                PrefUtils.putBoolean(mContext, "connect", false);
                EventBus.getDefault().postSticky(new MessageEvent("connect"));
            }
        }
    }

    /**
     * 清除
     */
    private void clearNotification() {
        LogUtils.i("clearNotification");
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        if (mNotificationManager != null) {
            LogUtils.i("clearNotification1");
            // stopForeground(true) removes the notification posted by startForeground; cancel also
            // clears one posted through updateNotification.
            stopForeground(true);
            mNotificationManager.cancel(1000);
        }
    }

    /**
     * 更新notification
     */
    private void updateNotification(boolean isStepZero) {
        // Re-posts only when the stored count changed. Example: stored 1250 against last 1200
        // updates the text and posts; a later 1250 posts nothing.
        int stepNotian = PrefUtils.getInt(MyApplication.getcontext(), "notian_step", 0);
        MyApplication.LogE("更新通知栏步数 ---   " + stepNotian);
        if (lastNotificationStep != stepNotian) {
            if (mRemoteViews != null) {
                mRemoteViews.setTextViewText(R.id.tv_distance_value, stepNotian + "");
            }
            if (mNotificationManager == null) {
                mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            }
            // Failures from notify, including one with no built notification yet, are logged so
            // the update loop keeps running.
            try {
                mNotificationManager.notify(1000, mNotification);
            } catch (Exception e) {
                MyApplication.LogE("updateNotification Exception=" + e);
            }
            lastNotificationStep = stepNotian;
        }
    }


    /**
     * 显示步数notification
     */
    private void showNotification() {
        // Builds the foreground step notification from a custom layout, opens the app's launch
        // activity on tap, and starts the 5-second update loop.
        MyApplication.LogE("进入通知栏步数界面 ---   ");
        mRemoteViews = new RemoteViews(getPackageName(), R.layout.front_service_notification);
        Intent notificationIntent = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= 31) {
            pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setSmallIcon(R.mipmap.icon_logo);
        } else {
            builder.setSmallIcon(R.mipmap.icon_logo);
        }
        builder.setAutoCancel(false);
        builder.setContentIntent(pendingIntent);
        builder.setContent(mRemoteViews);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // 26以上 8.0以上
            // The channel is created with IMPORTANCE_LOW, the same id that showMsgOnNotification
            // later reads.
            manager.createNotificationChannel(new NotificationChannel("FlagFit Pro_function_notice", "my_channel", NotificationManager.IMPORTANCE_LOW));
            builder.setChannelId("FlagFit Pro_function_notice");
        }
        int todayStepNotian = PrefUtils.getInt(mContext, "step", 0);
        // When this device capability is present, today's step count comes from the database row
        // instead of the stored step preference.
        if (DeviceMode.isHasFunction_1(4194304)) {
            List<StepBean> data = DBManager.getInstance(mContext).queryStepList(CalendarUtil.getCurCalendar(), DBManager.day);
            if (data != null && data.size() != 0) {
                todayStepNotian = data.get(0).getStep();
            }
        }
        lastNotificationStep = todayStepNotian;
        // lastNotificationStep ends at 0, so the next update re-posts unless the stored count is
        // also 0.
        lastNotificationStep = 0;
        // The step count is only shown while connected; otherwise the text shows 0.
        if (MyApplication.getBleClient().isConnected()) {
            mRemoteViews.setTextViewText(R.id.tv_distance_value, todayStepNotian + "");
        } else {
            lastNotificationStep = 0;
            mRemoteViews.setTextViewText(R.id.tv_distance_value, lastNotificationStep + "");
        }
        try {
            mNotification = builder.build();
            mNotification.flags |= Notification.FLAG_ONGOING_EVENT;
            mNotification.flags |= Notification.FLAG_NO_CLEAR;
            mNotification.flags |= Notification.FLAG_FOREGROUND_SERVICE;
            mNotification.flags |= Notification.FLAG_INSISTENT;
            // Id 1000 is the same id updateNotification re-posts and clearNotification cancels.
            startForeground(1000, mNotification);
            LogUtils.i("执行startForeground");
            notificationHandler.removeMessages(UPDATE_NOTIFICATION_MSG);
            notificationHandler.sendEmptyMessageDelayed(UPDATE_NOTIFICATION_MSG, 5000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 注销广播
     */
    private void unRegisterReceiverMethod() {
        try {
            // Unregistering a receiver that was never registered throws, so the exception is
            // caught and printed.
            unregisterReceiver(mReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from Timer threads after a connection. With BT3 support it installs a listener whose
     * switch-on reply broadcasts the start-pairing action and switch-off reply broadcasts the
     * remove-bond action, both handled by this service's receiver; it always marks the link up
     * afterwards.
     */
    public void ble30() {
        isBET30 = DeviceMode.isHasFunction_6(262144);//bit18
        MyApplication.LogE("是否支持 Bt 3.0 —————— " + isBET30);
        if (isBET30) {
            MyApplication.getBleConnection().setDeviceBt3Listener(new DeviceBt3Listener() {
                @Override
                public void onDeviceBt3Switch(boolean b, int i) {
                    if (b && i == 1) {
                        //打开 3.0 蓝牙（发广播，主动配对）
                        MyApplication.LogE("打开 Bt 3.0");
                        sendBroadcast(new Intent("start_pairing_bt3_action_FlagFit"));

                    } else if (b && i == 0) {
                        if (mySimpleCallbackListener != null) {
                            mySimpleCallbackListener.onCallTypeBack(b, 99);
                            //关闭 3.0 蓝牙（发广播），去除配对
                            MyApplication.LogE("关闭 Bt 3.0");
                            MyApplication.getBleConnection().openDeviceBt3(false);
                            sendBroadcast(new Intent("start_remove_bond_bt3_action_FlagFit"));
                        }

                        EventBus.getDefault().post(new MessageEvent("disconnect_unbing"));
                    }
                }

                @Override
                public void onDeviceBt3State(boolean b, DeviceBt3StateInfo deviceBt3StateInfo) {
                    //3.0 的开关状态回调
                    if (b && deviceBt3StateInfo != null) {
                        // Each state report with data switches BT3 on again on the device.
                        MyApplication.getBleConnection().openDeviceBt3(true);
                        Gson gson = new Gson();
                        String json = gson.toJson(deviceBt3StateInfo);
                        MyApplication.LogE("Bt3.0--" + json);
                    }
                }
            });
        }
        PrefUtils.putBoolean(mContext, "connect", true);
        EventBus.getDefault().post(new MessageEvent("connect"));
        // Toggling the notification listener service makes the system re-bind it after the new
        // connection.
        if (NotifyServiceUtils.isNotificationListenerServiceEnabled(mContext)) {
            NotifyServiceUtils.toggleNotificationListenerService();
        }
    }

    /**
     * 停止震动
     */
    public void onStopVibrator() {
        if (vibrator != null) {
            vibrator.cancel();
        }
    }

    /**
     * 停止查找手机
     */
    private void findPhonePlayerStop() {
        //释放AudioFocus
        if (SimpleExoPlayerListener.isAbandonAudioFocus) {
            AudioManagerUtil.getInstance(MyApplication.getcontext()).abandonAudioFocus();
        }
        onStopVibrator();
        if (player != null) {
            player.stop(true);
        }
        if (keyguardLock != null) {
            keyguardLock.reenableKeyguard();
        }
    }

    /**
     * 到手机响铃状态同步
     */
    private void syncPhoneRingStatusToBle(boolean isRing) {
        if (DeviceMode.isHasFunction_2(32)) {//支持查找手机
            mUteBleConnection.openDeviceFindPhone(true);
            if (GlobalVariable.SYNC_CLICK_ENABLE) {
                mUteBleConnection.setAppRingStatusToDevice(isRing);
            }
        }
    }

    /**
     * 初始化回调
     */
    private void initEventLintener() {
        mUteBleConnection.setCallSmsAppRemindListener(new CallSmsAppRemindListener() {
            @Override
            public void onQueryRemindDisplay(boolean b) {
                /**
                 *查询来电、短信提醒
                 */
                MyApplication.LogE("来电、短信提醒  ----");
            }

            @Override
            public void onCallRemindStatus(boolean b, int messageType) {
                MyApplication.LogE("来电、短信提醒  ----  messageType    " + messageType);
                // Type 0 makes the device vibrate three times, type 15 answers the device's
                // find-phone request with the ring status and saves the switch, and type 1004
                // posts the end-call event.
                if (b && messageType == 0) {
                    mUteBleConnection.makeDeviceVibration(3);
                } else if (b && messageType == 15) {
                    /**
                     * 收到设备查找手机
                     */
                    MyApplication.LogE("设备查找手机");
                    mUteBleConnection.setAppRingStatusToDevice(true);
                    PrefUtils.putBoolean(mContext, "FindPhoneSwitch", b);
                } else if (b && messageType == 1004) {
                    /**
                     *点击挂断
                     */
                    EventBus.getDefault().post(new MessageEvent("press_end_call_button"));

                }
            }

            @Override
            public void onSmsAppRemindStatus(boolean b, int messageType) {
                MyApplication.LogE("来电、短信提醒 --- b =====   " + b + "----    onSmsAppRemindStatus  " + messageType);
                if (b && (messageType == 3)) {
                    /*
                    messageType 3 短信，手表震动两次
                     */
                    mUteBleConnection.makeDeviceVibration(2);
                }
            }
        });

        // 连接状态的监听。
        mUteBleConnection.setConnectStateListener(new BleConnectStateListener() {
            @Override
            public void onConnecteStateChange(int i) {
                // Maps the SDK's link states 0, 1 and 2 onto handler codes 7, 0x0d and 0x09.
                switch (i) {
                    case 0:
                        MyApplication.LogE("断开的");
                        handler.sendEmptyMessage(MY_STATE_DISCONNECTED);
                        break;
                    case 1:
                        MyApplication.LogE("连接");
                        handler.sendEmptyMessage(MY_STATE_CONNECTING);
                        break;
                    case 2:
                        MyApplication.LogE("有联系的");
                        handler.sendEmptyMessage(MY_STATE_CONNECTED);
                        break;
                }
            }
        });

        mUteBleConnection.setSimpleCallbackListener(new SimpleCallbackListener() {
            @Override
            public void onSimpleCallback(boolean b, int type) {
                MyApplication.LogE("onSimpleCallback  --- " + b + "   type == " + type);
                // Types 2 to 6 go through handler, which forwards them to the listener afterwards;
                // type 6 has no handler case, so it is only forwarded and posted.
                switch (type) {
                    case 0:
                        GlobalVariable.SYNC_CLICK_ENABLE = true;
                        break;
                    case 1:
                        //接收该回调后，需要发送配对密码
                        mUteBleConnection.sendAccountId(12345);
                        MyApplication.LogE("收到该回调后，需要发送配对密码");
                        break;
                    case 2:
                        MyApplication.LogE("配对成功");
                        handler.sendEmptyMessage(2);
                        break;
                    case 3:
                        MyApplication.LogE("请在设备端点下确定按钮");
                        handler.sendEmptyMessage(3);
                        break;
                    case 4:
                        MyApplication.LogE("设备已经存在有效");
                        handler.sendEmptyMessage(4);
                        break;
                    case 5:
                        MyApplication.LogE("设备不存在有效");
                        handler.sendEmptyMessage(5);
                        break;
                    case 6:
                        MyApplication.LogE("在设备端点了取消按钮");
                        handler.sendEmptyMessage(6);
                        break;
                    case 8:
                        MyApplication.LogE("设备查找手机功能的开关--- " + b);
                        Message m = new Message();
                        // The find-phone alert runs through onStepHandler, which wakes the screen,
                        // rings and posts the notification text built here.
                        m.what = IS_SHOW_FOUND_PHONE;
                        m.obj = StringUtil.getInstance().getStringResources(R.string.app_name) + "  " + StringUtil.getInstance().getStringResources(R.string.found_phone_string);//查找手机
                        onStepHandler.sendMessage(m);
                        break;
                    case 12:
                        MyApplication.LogE("设备时间--- " + b);
                        break;
                    default:
                        // Setting results (13 hour format, 18 sedentary, 21 do not disturb, 22
                        // device parameters, ...) go to the screen that sent the setting.
                        if (mySimpleCallbackListener != null) {
                            mySimpleCallbackListener.onCallTypeBack(b, type);
                        }
                        break;
                }

            }
        });

        if (DeviceMode.isHasFunction_4(65536)) {
            mUteBleConnection.setDeviceShortcutSwitchListener(new DeviceShortcutSwitchListener() {
                @Override
                public void onDeviceShortcutSwitch(boolean b, byte[] bytes) {
                    MyApplication.LogE("支持的快捷开关---" + new Gson().toJson(bytes));
                }

                @Override
                public void onDeviceShortcutSwitchStatus(boolean b, byte[] bytes) {
                    MyApplication.LogE("查询快捷开关的状态---" + new Gson().toJson(bytes));
                    // Only the first byte is expanded into flags; each handled index persists its
                    // setting and posts a refresh event on every report, even when unchanged,
                    // while indexes 2 and 3 are ignored.
                    byte[] switchStatus = ByteUtils.getBooleanArray(bytes[0]);
                    MyApplication.LogE("解析后的---" + new Gson().toJson(switchStatus));

                    if (switchStatus[7] == 1) {
                        mUteBleConnection.openDeviceFindPhone(true);//查找手机的开关（打开）
                    } else if (switchStatus[7] == 0) {
                        mUteBleConnection.openDeviceFindPhone(false);//查找手机的开关（关闭）
                    }
                    if (switchStatus[6] == 1) {
                        PrefUtils.putBoolean(mContext, "openLiftLight", true);//抬手亮屏
                        EventBus.getDefault().post(new MessageEvent("Raise_light"));
                    } else if (switchStatus[6] == 0) {
                        PrefUtils.putBoolean(mContext, "openLiftLight", false);
                        EventBus.getDefault().post(new MessageEvent("Raise_light"));
                    }
                    if (switchStatus[5] == 1) {
                        PrefUtils.putBoolean(mContext, "sedminute", true);//久坐提醒开关
                        EventBus.getDefault().post(new MessageEvent("Raise_Sedentary"));
                    } else if (switchStatus[5] == 0) {
                        PrefUtils.putBoolean(mContext, "sedminute", false);
                        EventBus.getDefault().post(new MessageEvent("Raise_Sedentary"));
                    }
                    if (switchStatus[4] == 1) {
                        PrefUtils.putBoolean(mContext, "set_time", true);//勿扰模式
                        EventBus.getDefault().post(new MessageEvent("Raise_disturb"));
                    } else if (switchStatus[4] == 0) {
                        PrefUtils.putBoolean(mContext, "set_time", false);
                        EventBus.getDefault().post(new MessageEvent("Raise_disturb"));
                    }
                    if (switchStatus[3] == 1) {
                        //暂不处理
                    } else if (switchStatus[3] == 0) {
                        //暂不处理
                    }
                    if (switchStatus[2] == 1) {
                        //暂不处理
                    } else if (switchStatus[2] == 0) {
                        //暂不处理
                    }
                    if (switchStatus[1] == 1) {
                        PrefUtils.putBoolean(mContext, "rate_start", true);//心率
                        EventBus.getDefault().post(new MessageEvent("Raise_heart_rate"));
                    } else if (switchStatus[1] == 0) {
                        PrefUtils.putBoolean(mContext, "rate_start", false);
                        EventBus.getDefault().post(new MessageEvent("Raise_heart_rate"));
                    }
                }
            });
        }
        mUteBleConnection.setHeartRateChangeListener(new HeartRateChangeListener() {
            @Override
            public void onHeartRateStatus(boolean b, int i) {
                if (mySimpleCallbackListener != null) {
                    mySimpleCallbackListener.onCallTypeBack(b, i);
                }
            }

            @Override
            public void onHeartRateRealTime(HeartRateInfo heartRateInfo) {
                MyApplication.LogE(TAG + "--实时心率值" + heartRateInfo.getHeartRate());
                if (mySimpleCallbackListener != null) {
                    mySimpleCallbackListener.onHeartRateRealTime(heartRateInfo);
                }
            }

            // The best value is kept as JSON under HeatRate_aver and announced over EventBus
            // instead of through the listener.
            @Override
            public void onHeartRateBestValue(HeartRateBestValueInfo heartRateBestValueInfo) {
                MyApplication.LogE("心率平均值");
                PrefUtils.putString(MyApplication.getcontext(), "HeatRate_aver", new Gson().toJson(heartRateBestValueInfo));
                EventBus.getDefault().post(new MessageEvent("heat_rate"));
            }

            @Override
            public void onHeartRateSyncSuccess(List<HeartRateInfo> list) {
                if (mySimpleCallbackListener != null) {
                    mySimpleCallbackListener.onHeartRateSyncSuccess(list);
                }
            }

            @Override
            public void onHeartRateHourRestBestValue(HeartRateHourBestValueInfo heartRateHourBestValueInfo) {

            }

            @Override
            public void onHeartRateRest(HeartRateRestInfo heartRateRestInfo) {

            }

            @Override
            public void onHeartRateRestSyncFail() {

            }

            @Override
            public void onHeartRateRestSyncSuccess(List<HeartRateRestInfo> list) {

            }

            @Override
            public void onHeartRateRestSyncing() {

            }

            @Override
            public void onHeartRateSyncFail() {
                if (mySimpleCallbackListener != null) {
                    mySimpleCallbackListener.onHeartRateSyncFail();
                }
            }

            @Override
            public void onHeartRateSyncing() {

            }
        });

        mUteBleConnection.setMultiSportsListener(new MultiSportsListener() {
            // Sport, temperature and oxygen results are only forwarded to the current listener;
            // with none set they are dropped.
            @Override
            public void onMultiSportsStatus(boolean b, int i, int i1) {
                //多功能运动状态回调（如 运动/暂停/结束）
                if (mySimpleCallbackListener != null) {
                    mySimpleCallbackListener.onMultiSportsStatus(b, i, i1);
                }
            }

            @Override
            public void onQuerySportsMode(boolean b, int i, int i1) {

            }

            @Override
            public void onQuerySportsModeList(boolean b, int i, int i1, List<SportsModeInfo> list) {

            }

            @Override
            public void onSetSportsModeList(boolean b) {

            }

            @Override
            public void onMultiSportsRealData(SportsRealDataInfo sportsRealDataInfo) {
                //运动-实时数据
                if (mySimpleCallbackListener != null) {
                    mySimpleCallbackListener.onMultiSportsRealData(sportsRealDataInfo);
                }
            }

            @Override
            public void onMultiSportsSyncSuccess(List<SportsDataInfo> list) {
                //同步成功返回List
                if (mySimpleCallbackListener != null) {
                    mySimpleCallbackListener.onMultiSportsSyncSuccess(list);
                }
            }

            @Override
            public void onMultiSportsSyncing() {

            }

            @Override
            public void onMultiSportsSyncFail() {
                if (mySimpleCallbackListener != null) {
                    mySimpleCallbackListener.onMultiSportsSyncFail();
                }
            }

            @Override
            public void onSportsLocation(boolean b, int i) {
                if (mySimpleCallbackListener != null) {
                    mySimpleCallbackListener.onSportsLocation(b, i);
                }
            }

            @Override
            public void onSportStatusChange(int i, int i1) {
                //手环端运动操作回调
                if (mySimpleCallbackListener != null) {
                    mySimpleCallbackListener.onSportStatusChange(i, i1);
                }
            }
        });
        mUteBleConnection.setTemperatureChangeListener(new TemperatureChangeListener() {
            @Override
            public void onTemperatureStatus(boolean b, int i) {
                if (mySimpleCallbackListener != null) {
                    mySimpleCallbackListener.onCallTypeBack(b, i);
                }
            }

            @Override
            public void onTemperatureRealTime(TemperatureInfo temperatureInfo) {
                if (mySimpleCallbackListener != null) {
                    mySimpleCallbackListener.onTemperatureRealTime(temperatureInfo);
                }
            }

            @Override
            public void onTemperatureSyncSuccess(List<TemperatureInfo> list) {
                if (mySimpleCallbackListener != null) {
                    mySimpleCallbackListener.onTemperatureSyncSuccess(list);
                }
            }

            @Override
            public void onTemperatureSyncing() {

            }

            @Override
            public void onTemperatureSyncFail() {
                if (mySimpleCallbackListener != null) {
                    mySimpleCallbackListener.onTemperatureSyncFail();
                }
            }
        });
        boolean isMusic = DeviceMode.isHasFunction_5(1);
        MyApplication.LogE("isMusic ===  " + isMusic);
        if (isMusic) {
            mUteBleConnection.setDeviceMusicListener(new DeviceMusicListener() {
                @Override
                public void onDeviceMusicStatus(boolean b, int i) {
                    MyApplication.LogE("设备端按音乐---- b == " + b + " ----  i ====  " + i);
                    // The device's music keys map as follows: i 2 to play/pause (7), i 3 to previous
                    // (9), i 6 to next (8), i 4 to volume up and i 5 to volume down.
                    if (b == true && i == 2) {
                        //设备端按音乐开始、停止，
                        MyApplication.LogE("设备端按音乐开始、停止，");
                        // Play/pause and volume need API 21; previous and next are sent on any
                        // version.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            MusicControl.getInstance(getApplicationContext()).musicControl(7);
                        }
                    } else if (b == true && i == 3) {
                        MyApplication.LogE("设备端按音乐上一曲");
                        MusicControl.getInstance(getApplicationContext()).musicControl(9);//上一曲
                    } else if (b == true && i == 6) {
                        MusicControl.getInstance(getApplicationContext()).musicControl(8);
                        MyApplication.LogE("设备端按音乐下一曲");
                    } else if (b == true && i == 4) {
                        MyApplication.LogE("设备端按音量加，");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            MusicControl.getInstance(mContext).controlVolumeUpDown(0);
                        }
                    } else if (b == true && i == 5) {
                        MyApplication.LogE("设备端按音量减");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            MusicControl.getInstance(mContext).controlVolumeUpDown(1);
                        }
                    }
                }
            });
        }
        mUteBleConnection.setDeviceCameraListener(new DeviceCameraListener() {
            @Override
            public void onDeviceCameraStatus(boolean b, int i) {
                // State 4 opens the camera screen with NEW_TASK because it starts from a service
                // context; states 3 and 5 reach the open camera screen over EventBus, and 1 and 2
                // are only logged.
                if (b && 2 == i) {
                    MyApplication.LogE("进入摇一摇拍照模式---");
                } else if (b && 1 == i) {
                    MyApplication.LogE("退出摇一摇拍照模式---");
                } else if (b && 4 == i) {
                    MyApplication.LogE("APP 可以打开拍照界面---");
                    Intent intent = new Intent(mContext, ShakeCameraActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else if (b && 3 == i) {
                    MyApplication.LogE("APP 可以退出拍照界面---");
                    EventBus.getDefault().post(new MessageEvent("device_carme"));
                } else if (b && 5 == i) {
                    MyApplication.LogE("设备会上报指令通知 APP 执行拍照---");
                    EventBus.getDefault().post(new MessageEvent("device_takePicture_carme"));
                }
            }
        });

        MyApplication.getBleConnection().setOxygenChangeListener(new OxygenChangeListener() {
            @Override
            public void onOxygenStatus(boolean isSuccess, int type) {
                MyApplication.LogE("BluethoothLe   onOxygenStatus---");
                if (mySimpleCallbackListener != null) {
                    mySimpleCallbackListener.onOxygenStatus(isSuccess, type);
                }
            }

            @Override
            public void onOxygenRealTime(OxygenInfo oxygenInfo) {
                MyApplication.LogE("BluethoothLe   血氧实时出值---");
                if (mySimpleCallbackListener != null) {
                    mySimpleCallbackListener.onOxygenRealTime(oxygenInfo);
                }
            }

            @Override
            public void onOxygenSyncSuccess(List<OxygenInfo> list) {
                if (mySimpleCallbackListener != null) {
                    mySimpleCallbackListener.onOxygenSyncSuccess(list);
                }
            }

            @Override
            public void onOxygenSyncing() {
                MyApplication.LogE("同步中---");
            }

            @Override
            public void onOxygenSyncFail() {
                if (mySimpleCallbackListener != null) {
                    mySimpleCallbackListener.onOxygenSyncFail();
                }
            }
        });

        // Only devices with this language function are queried; the query goes out before the
        // listener is set, and both replies are forwarded to the current listener.
        if (DeviceMode.isHasFunction_5(256)) {
            MyApplication.getBleClient().getUteBleConnection().queryDeviceCurrentLanguage();
            //设备语言回调
            MyApplication.getBleClient().getUteBleConnection().setDeviceLanguageListener(new DeviceLanguageListener() {
                @Override
                public void onDeviceLanguageStatus(boolean b, int i) {
                    if (mySimpleCallbackListener != null) {
                        mySimpleCallbackListener.onDeviceLanguageStatus(b, i);
                    }
                }

                @Override
                public void onQueryCurrentLanguage(boolean b, int i) {
                    MyApplication.LogE("查询 设备语言--- " + b + "---- Language = " + i);
                    if (mySimpleCallbackListener != null) {
                        mySimpleCallbackListener.onQueryCurrentLanguage(b, i);
                    }
                }
            });
        }
    }
}
