/*
 * Lists nearby Bluetooth LE watches and connects to the one the user taps, then records the result
 * in preferences and closes itself. init wires the views and the list adapter, then openGps checks
 * that Bluetooth is on and asks for location and Bluetooth permissions before searchBleth starts a
 * scan whose results fill devicesList. A tap asks for the connect permission, shows the progress
 * dialog and, three seconds later on a Timer thread, asks the shared BLE client to connect.
 * Connection progress comes back as integer types, from the service callback or from
 * "conDevice_Dialog" EventBus events, and all of them funnel into one main-thread handler. That
 * handler stores the device name and address, posts "connect" events and closes the screen.
 */
package com.ixmelix.FlagFitPro.activity;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.adapter.ConnDeviceAdapter;
import com.ixmelix.FlagFitPro.base.BaseActivity;
import com.ixmelix.FlagFitPro.bean.MessageEvent;
import com.ixmelix.FlagFitPro.dialog.ConFirmDialog;
import com.ixmelix.FlagFitPro.dialog.DeviceDialog;
import com.ixmelix.FlagFitPro.listener.BaseListener;
import com.ixmelix.FlagFitPro.listener.MySimpleCallbackListener;
import com.ixmelix.FlagFitPro.service.BluetoothLeService;
import com.ixmelix.FlagFitPro.service.ServiceUtils;
import com.ixmelix.FlagFitPro.utils.GlobalVariable;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.utils.StringUtil;
import com.ixmelix.FlagFitPro.view.WhorlView;
import com.yc.utesdk.ble.open.UteBleConnection;
import com.yc.utesdk.scan.UteScanCallback;
import com.yc.utesdk.scan.UteScanDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 连接设备界面
 */
public class ConnDeviceActivity extends BaseActivity implements View.OnClickListener {
    private static final int REQUEST_BLE_ENABLE = 1;
    private static final int REQUEST_BLE_LOCATION = 2;
    private RecyclerView mRecyclerView;
    private ConnDeviceAdapter connDeviceAdapter;
    private ImageView iv_back;
    private ImageView seatch_Image;
    private TextView tvare_the_search;
    private LinearLayout bleth_title_layout;
    private TextView tv_help;
    private ImageView iv_refresh;
    /**
     * Replaced by a new instance on every showBlueDialog call; only the latest one is dismissed in
     * onDestroy.
     */
    private ConFirmDialog conFirmDialog;
    private SharedPreferences sp;

    private BluetoothLeService bluetoothLeService;

    private UteBleConnection mUteBleConnection;
    private WhorlView whorl;
    /**
     * Built anew by connectDialog on each tap; the handler cases test it for null because
     * connection messages may arrive before any device was tapped.
     */
    private DeviceDialog deviceDialog;


    @Override
    public void init() {
        // Order matters: findView sets mRecyclerView, which initData needs for the adapter, and
        // initEvent attaches its item listener to that adapter. initView must assign the BLE
        // client before openGps calls it.
        findView();
        //注册事件
        EventBus.getDefault().register(this);
        initData();
        initView();
        initEvent();
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_connecting_device;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    /**
     * Only the back, help and refresh views route to onClick; list taps go through the adapter
     * listener below.
     */
    private void initEvent() {
        iv_back.setOnClickListener(this);
        tv_help.setOnClickListener(this);
        iv_refresh.setOnClickListener(this);

        connDeviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The connect permission is requested on each tap; nothing happens unless every
                // requested permission is granted.
                XXPermissions.with(ConnDeviceActivity.this)
                        .permission(Manifest.permission.BLUETOOTH_CONNECT)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(@NonNull List<String> permissions, boolean all) {
                                if (all) {
                                    //绑定设备 关闭同步点击 关闭解绑
                                    GlobalVariable.SYNC_CLICK_ENABLE = false;
                                    GlobalVariable.SYNC_UNTIE = false;
                                    MyApplication.ISSYSCLIC = true;
                                    // The position indexes devicesList directly, so the adapter
                                    // rows must be in the same order as that list, which the scan
                                    // code keeps by replacing duplicates in place.
                                    String mac = devicesList.get(position).getDevice().getAddress();
                                    device_Name = devicesList.get(position).getDevice().getName();
                                    device_Mac = devicesList.get(position).getDevice().getAddress();

                                    // Setting devcice_state before the connect attempt changes how
                                    // a later disconnect message (type 7) is handled: with it
                                    // true, a disconnect while Bluetooth is off and no dialog is
                                    // shown is dropped.
                                    PrefUtils.putBoolean(ConnDeviceActivity.this, "devcice_state", true);
                                    // The connect call runs 3000 ms later on a Timer thread, not
                                    // the main thread, which is why the failure paths close the
                                    // dialog through dismissDeviceDialog rather than directly.
                                    new Timer().schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            try {
                                                // Connects only when the client does not already
                                                // report this address as connected and the address
                                                // is not the all-zero one; otherwise the progress
                                                // dialog is just closed.
                                                if (!muteBleClient.isConnected(mac) && !mac.equals("00:00:00:00:00:00")) {
                                                    muteBleClient.connect(mac);
                                                    GlobalVariable.isQR = false;
                                                    GlobalVariable.isBinding = true;
                                                    PrefUtils.putBoolean(MyApplication.getcontext(), "is_binding", GlobalVariable.isBinding);
                                                } else {
                                                    dismissDeviceDialog();
                                                }
                                            } catch (Exception e) {
                                                // If the connect call throws, sync clicks are
                                                // re-enabled, connect=false is stored and announced
                                                // so other screens update, and the dialog is closed.
                                                e.printStackTrace();
                                                GlobalVariable.SYNC_CLICK_ENABLE = true;
                                                PrefUtils.putBoolean(MyApplication.getcontext(), "connect", false);
                                                EventBus.getDefault().post(new MessageEvent("connect"));
                                                dismissDeviceDialog();
                                            }
                                        }
                                    }, 3000);
                                    // Shown right away, before the delayed connect, so
                                    // deviceDialog is non-null when the connection messages reach
                                    // the handler.
                                    connectDialog();
                                }

                            }

                            @Override
                            public void onDenied(@NonNull List<String> permissions, boolean never) {
                                // With never set, the system may no longer show the prompt, so the
                                // app's settings page is opened for the user to grant the
                                // permission by hand.
                                if (never) {
                                    MyApplication.LogE("onDenied：被永久拒绝授权，请手动授予权限 ");
                                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                    XXPermissions.startPermissionActivity(ConnDeviceActivity.this, permissions);
                                } else {
                                    MyApplication.LogE("onDenied: 权限获取失败");
                                }
                            }
                        });

            }
        });
    }

    /**
     * The client and connection come from MyApplication, so this screen shares the BLE state held
     * there with the rest of the app.
     */
    private void initView() {
        //蓝牙客户端
        muteBleClient = MyApplication.getBleClient();
        mUteBleConnection = MyApplication.getBleConnection();
        sp = getSharedPreferences("facility", MODE_PRIVATE);
        muteBleClient.isBluetoothEnable();
        //开启定位
        openGps();
    }

    /**
     * 发现蓝牙关闭
     */
    public void showBlueDialog() {
        // Both button messages, "1" and "2", only close the dialog; neither turns Bluetooth on, so
        // the user must do that and then tap refresh.
        conFirmDialog = new ConFirmDialog(ConnDeviceActivity.this, new BaseListener() {
            @Override
            public void onSuccess(Dialog dialog, String message) {
                super.onSuccess(dialog, message);
                switch (message) {
                    case "1":
                        //去开启
                        dialog.dismiss();
                        break;
                    case "2":
                        //取消
                        dialog.dismiss();
                        break;
                }
            }
        });
        conFirmDialog.setTilestr(StringUtil.getInstance().getStringResources(R.string.blue_statu));
        conFirmDialog.setTile(StringUtil.getInstance().getStringResources(R.string.blue_ebabked));

        conFirmDialog.setGoncancel(true);
        conFirmDialog.setCanceledOnTouchOutside(false);
        // Not cancelable by back or outside touch, so only the dialog's own buttons close it.
        conFirmDialog.setCancelable(false);

        conFirmDialog.getWindow().setGravity(Gravity.CENTER);//居中显示
        conFirmDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Dialogs are dismissed before the window goes away, and EventBus is unregistered so no
        // more events reach this finished activity.
        if (conFirmDialog != null)
            conFirmDialog.dismiss();
        if (deviceDialog != null)
            deviceDialog.dismiss();
        //反注册事件
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 开定位
     */
    private void openGps() {
        // If Bluetooth is off, only the dialog is shown and no permission request or scan starts;
        // the refresh button repeats the same check later.
        if (!muteBleClient.isBluetoothEnable()) {
            //先判断有没有开启蓝牙，再开定位
            showBlueDialog();
        } else {
            XXPermissions.with(ConnDeviceActivity.this)
                    .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                    .permission(Manifest.permission.BLUETOOTH_CONNECT)
                    .permission(Manifest.permission.BLUETOOTH_SCAN)
                    .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(@NonNull List<String> permissions, boolean all) {
                            // A partial grant (all false) starts no scan and does not report the
                            // denial to the user.
                            if (all) {
                                MyApplication.LogE("onGranted: 获取权限成功！");
                                //权限获取成功
                                searchBleth();
                            }
                        }

                        @Override
                        public void onDenied(@NonNull List<String> permissions, boolean never) {
                            if (never) {
                                MyApplication.LogE("onDenied：被永久拒绝授权，请手动授予权限 ");
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(ConnDeviceActivity.this, permissions);

                            } else {
                                MyApplication.LogE("onDenied: 权限获取失败");
                            }
                        }
                    });
        }
    }

    /**
     * The same list is passed to the adapter and again via setNewData on message 120, and the scan
     * callback mutates it in place.
     */
    private List<UteScanDevice> devicesList = new ArrayList<>();//展示在Rcyview 的List

    /**
     * The adapter is built over devicesList while it is still empty; rows appear only after scan
     * results trigger message 120.
     */
    private void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ConnDeviceActivity.this);
        connDeviceAdapter = new ConnDeviceAdapter(ConnDeviceActivity.this, devicesList);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(connDeviceAdapter);
    }

    @Override
    public void getBleState(int state) {

    }

    //注册ui
    private void findView() {
        // If the service is not available here, no callback is registered and connection types
        // reach the handler only through "conDevice_Dialog" events.
        bluetoothLeService = ServiceUtils.getInstance(this).getService();//获取服务
        if (bluetoothLeService != null) {
            bluetoothLeService.setMySimpleCallbackListener(new MySimpleCallbackListener() {
                @Override
                public void onCallTypeBack(boolean isSuccess, int type) {
                    MyApplication.LogE("ConnDeviceActivity  type" + type);
                    // The callback's type is passed as the message code, so the handler's cases (1
                    // to 9 and the default) must match the service's type numbers.
                    handler.sendEmptyMessage(type);
                }
            });
        }

        iv_back = findViewById(R.id.iv_back);
        seatch_Image = findViewById(R.id.seatch_Image);
        tvare_the_search = findViewById(R.id.tvare_the_search);
        mRecyclerView = findViewById(R.id.rv_main);
        bleth_title_layout = findViewById(R.id.bleth_title_layout);
        tv_help = findViewById(R.id.tv_help);
        iv_refresh = (ImageView) findViewById(R.id.iv_refresh);
        whorl = findViewById(R.id.whorl);
    }

    /**
     * 扫描的动，view
     */
    private void searchBleth() {
        // Shows the searching animation and title and hides the list until the first device is
        // found.
        seatch_Image.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        bleth_title_layout.setVisibility(View.VISIBLE);
        tvare_the_search.setText(StringUtil.getInstance().getStringResources(R.string.are_the_search));

        // The cast requires the image's drawable in the layout to be an AnimationDrawable; any
        // other drawable throws here.
        AnimationDrawable animationDrawable = (AnimationDrawable) seatch_Image.getDrawable();
        animationDrawable.start();
        // The scan starts 1000 ms after the animation so the searching state is visible first;
        // 4000 is passed to scanDevice together with the callback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                muteBleClient.scanDevice(new UteScanCallback() {
                    @Override
                    public void onScanning(UteScanDevice uteScanDevice) {
                        MyApplication.LogE("全部设备 + ==  ");
                        // A null result keeps the searching title visible and changes nothing
                        // else.
                        if (uteScanDevice == null) {
                            bleth_title_layout.setVisibility(View.VISIBLE);
                        } else {
                            BluetoothDevice itemDevice = uteScanDevice.getDevice();
                            MyApplication.LogE("搜索蓝牙++++  " + itemDevice);
                            // Devices with no name are not added, though the screen still switches
                            // from the animation to the list below.
                            if (itemDevice != null && !TextUtils.isEmpty(itemDevice.getName())) {
                                boolean isHave = false;
                                // Duplicates are matched by BluetoothDevice equality and the newer
                                // result replaces the old one at the same index. Example: list [A,
                                // B]; a new result for B replaces index 1 and the size stays 2; a
                                // result for C finds no match and is appended at index 2.
                                for (int i = 0; i < devicesList.size(); i++) {
                                    UteScanDevice scanDevice = devicesList.get(i);
                                    if (scanDevice.getDevice().equals(uteScanDevice.getDevice())) {
                                        devicesList.remove(i);
                                        devicesList.add(i, uteScanDevice);
                                        isHave = true;
                                    }
                                }
                                if (!isHave) {
                                    devicesList.add(uteScanDevice);
                                }
                            }
                            // Any non-null result ends the searching view, so the list appears
                            // after the first device even though the scan goes on.
                            bleth_title_layout.setVisibility(View.GONE);
                            animationDrawable.stop();
                            seatch_Image.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);

                            // Message 120 refreshes the adapter from the handler rather than
                            // touching it directly inside the scan callback.
                            handler.sendEmptyMessage(120);
                        }
                    }

                    @Override
                    public void onScanComplete(List<UteScanDevice> uteScanDevices) {
                        // Only an empty final result changes the text to "no device found";
                        // otherwise the list already shown stays as it is.
                        if (uteScanDevices.size() == 0) {
                            animationDrawable.stop();
                            tvare_the_search.setText(StringUtil.getInstance().getStringResources(R.string.no_device_found));
                        }
                        MyApplication.LogE("全部设备 + ==  " + uteScanDevices.size());
                    }
                }, 4000);
            }
        }, 1000);
    }
    /**
     * Set from the tapped row; the preference values come from the BLE client in the handler, not
     * from these fields.
     */
    private String device_Name = "";
    private String device_Mac = "";
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_help:
                startActivity(new Intent(ConnDeviceActivity.this, Privacy_policyActivity.class));
                break;
            // Same Bluetooth and permission checks as openGps, but the old results are cleared
            // first so devices that are no longer found drop out of the list.
            case R.id.iv_refresh:
                if (!muteBleClient.isBluetoothEnable()) {
                    showBlueDialog();
                    return;
                }
                XXPermissions.with(ConnDeviceActivity.this)
                        .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                        .permission(Manifest.permission.BLUETOOTH_CONNECT)
                        .permission(Manifest.permission.BLUETOOTH_SCAN)
                        .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(@NonNull List<String> permissions, boolean all) {
                                if (all) {
                                    MyApplication.LogE("onGranted: 获取权限成功！");
                                    //权限获取成功
                                    devicesList.clear();
                                    // The adapter is told about the clear before scanning starts,
                                    // so it does not show stale rows.
                                    connDeviceAdapter.notifyDataSetChanged();
                                    searchBleth();
                                }
                            }

                            @Override
                            public void onDenied(@NonNull List<String> permissions, boolean never) {
                                if (never) {
                                    MyApplication.LogE("onDenied：被永久拒绝授权，请手动授予权限 ");
                                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                    XXPermissions.startPermissionActivity(ConnDeviceActivity.this, permissions);

                                } else {
                                    MyApplication.LogE("onDenied: 权限获取失败");
                                }
                            }
                        });

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 1025 are checked; a toast reports success only when all
        // four scan and connect permissions are now granted.
        if (requestCode == 1025) {
            if (XXPermissions.isGranted(this, Manifest.permission.ACCESS_FINE_LOCATION) && XXPermissions.isGranted(this, Manifest.permission.BLUETOOTH_CONNECT) && XXPermissions.isGranted(this, Manifest.permission.BLUETOOTH_SCAN) && XXPermissions.isGranted(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                // 用户已经把权限授予了
                ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.obtain_str));
            } else {
                ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.failed_str));
            }
        }
    }
    /**
     * Types 7, 8 and 9 share one number space with the other handler cases and with the scan's
     * 120.
     */
    private final int MY_STATE_DISCONNECTED = 7;
    private final int MY_STATE_CONNECTING = 8;
    private final int MY_STATE_CONNECTED = 9;
    private String TAG = "ConnDeviceActivity";
    /**
     * Created on the main thread when the activity is built, so every message and post runs there
     * whatever thread sends it: the service callback, Timer threads or the scan callback.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Types 1 and 4 only log; they change no state and leave the dialog open.
                case 1:
                    MyApplication.LogE("ConnDeviceActivity--收到该回调后，需要发送配对密码");
                    break;
                // Type 2 stores the client's current name and address and connect=true but posts
                // no "connect" event, unlike types 3, 8 and 9.
                case 2:
                    MyApplication.LogE("ConnDeviceActicity--配对成功");
                    //保存device_name和Macs
                    PrefUtils.putString(ConnDeviceActivity.this, "device_name", muteBleClient.getDeviceName());
                    PrefUtils.putString(ConnDeviceActivity.this, "devcice_Mac", muteBleClient.getDeviceAddress());
                    PrefUtils.putBoolean(ConnDeviceActivity.this, "connect", true);
                    if (deviceDialog != null) {
                        // The dialog closes and the screen finishes after 2000 ms, on the Timer's
                        // thread; if no dialog exists, the screen stays open.
                        TimerTask tt = new TimerTask() {
                            @Override
                            public void run() {
                                deviceDialog.dismiss();
                                finish();
                            }
                        };
                        Timer timer = new Timer();
                        timer.schedule(tt, 2000);
                    }
                    break;
                case 4:
                    MyApplication.LogE(" ConnDeviceActivity  设备已经存在有效 ID,即密码正确");
                    break;
                // Type 3 shows the success tip and stores the device with devcice_state and
                // connect true, then posts "connect"; all of this is skipped when no dialog
                // exists.
                case 3:
                    //请在设备端点下确定按钮
                    LogUtils.e(TAG, "请在设备端点下确定按钮");

                    if (deviceDialog != null) {
                        deviceDialog.setTips(StringUtils.getString(R.string.successfu_lconnection));
                        //保存device_name和Macs
                        PrefUtils.putString(ConnDeviceActivity.this, "device_name", muteBleClient.getDeviceName());
                        PrefUtils.putString(ConnDeviceActivity.this, "devcice_Mac", muteBleClient.getDeviceAddress());
                        PrefUtils.putBoolean(ConnDeviceActivity.this, "devcice_state", true);
                        PrefUtils.putBoolean(ConnDeviceActivity.this, "connect", true);

                        EventBus.getDefault().post(new MessageEvent("connect"));//已发现，同步
                    }

                    break;
                case MY_STATE_DISCONNECTED:
                    // If devcice_state is true, Bluetooth is off and no dialog is shown, the
                    // disconnect is dropped: no pref change and no event. Otherwise connect=false is
                    // stored and posted, and the dialog shows the failure and closes.
                    if (PrefUtils.getBoolean(ConnDeviceActivity.this, "devcice_state", false)) {
                        //开启状态判断连接状态
                        if (MyApplication.getBleClient().isBluetoothEnable()) {
                            MyApplication.LogE("设备断开");
                            PrefUtils.putBoolean(ConnDeviceActivity.this, "connect", false);
                            EventBus.getDefault().post(new MessageEvent("connect"));//连接失败
                            if (ConnDeviceActivity.this.deviceDialog != null) {
                                ConnDeviceActivity.this.deviceDialog.setTips(StringUtils.getString(R.string.connection_fail));
                                deviceDialog.dismiss();
                            }
                        } else if (ConnDeviceActivity.this.deviceDialog != null) {
                            PrefUtils.putBoolean(ConnDeviceActivity.this, "connect", false);
                            EventBus.getDefault().post(new MessageEvent("connect"));//连接失败
                            deviceDialog.dismiss();
                        } else {
                            return;
                        }
                    } else {
                        MyApplication.LogE("设备断开");
                        PrefUtils.putBoolean(ConnDeviceActivity.this, "connect", false);
                        EventBus.getDefault().post(new MessageEvent("connect"));//连接失败

                        if (ConnDeviceActivity.this.deviceDialog != null) {
                            ConnDeviceActivity.this.deviceDialog.setTips(StringUtils.getString(R.string.connection_fail));
                            deviceDialog.dismiss();
                        }
                    }
                    break;
                // Type 8 is already treated as connected: connect=true is stored and announced,
                // then after 2000 ms the dialog closes and the screen finishes.
                case MY_STATE_CONNECTING:
                    //设备连接中
                    MyApplication.LogE("ConnDeviceActivity-设备连接的");

                    //保存device_name和Macs
                    PrefUtils.putString(ConnDeviceActivity.this, "device_name", muteBleClient.getDeviceName());
                    PrefUtils.putString(ConnDeviceActivity.this, "devcice_Mac", muteBleClient.getDeviceAddress());
                    PrefUtils.putBoolean(ConnDeviceActivity.this, "connect", true);
                    EventBus.getDefault().post(new MessageEvent("connect"));
                    if (deviceDialog != null) {
                        TimerTask tt = new TimerTask() {
                            @Override
                            public void run() {
                                deviceDialog.dismiss();
                                finish();
                            }
                        };
                        Timer timer = new Timer();
                        timer.schedule(tt, 2000);
                    }
                    break;
                // Types 5 and 6 only change the dialog title and leave it open, so the user can
                // still act on the device.
                case 5:
                    //设备不存在有效 ID,即密码错误
                    MyApplication.LogE("设备不存在有效 ID,即密码错误");
                    if (deviceDialog != null) {
                        deviceDialog.setTitler(StringUtils.getString(R.string.devcie_confirm));
                    }
                    break;
                case 6:
                    //点击取消按钮
                    MyApplication.LogE("在设备端点了取消按钮");
                    if (deviceDialog != null) {
                        deviceDialog.setTitler(StringUtils.getString(R.string.devcie_cancel));
                    }
                    break;
                // Rebinds devicesList to the adapter and redraws it; this is the only place scan
                // results reach the list on screen.
                case 120:
                    connDeviceAdapter.setNewData(devicesList);
                    connDeviceAdapter.notifyDataSetChanged();
                    break;
                // Type 9 stores and announces the connection whether or not a dialog exists, then
                // finishes after 2000 ms.
                case MY_STATE_CONNECTED: {
                    //连接成功界面
                    MyApplication.LogE("设备已经存在有效 ID,即密码正确");
                    if (deviceDialog != null) {
                        deviceDialog.setTips(StringUtils.getString(R.string.successfu_lconnection));
                    }
                    //保存device_name和Macs
                    PrefUtils.putString(ConnDeviceActivity.this, "device_name", muteBleClient.getDeviceName());
                    PrefUtils.putString(ConnDeviceActivity.this, "devcice_Mac", muteBleClient.getDeviceAddress());
                    PrefUtils.putBoolean(ConnDeviceActivity.this, "devcice_state", true);
                    PrefUtils.putBoolean(ConnDeviceActivity.this, "connect", true);

                    EventBus.getDefault().post(new MessageEvent("connect"));//已发现，同步
                    // This timer only finishes the screen; the open dialog is closed by onDestroy.
                    TimerTask tt = new TimerTask() {
                        @Override
                        public void run() {
                            finish();
                        }
                    };
                    Timer timer = new Timer();
                    timer.schedule(tt, 2000);
                    break;
                }
                // Any other type, such as 120 arriving without a tap, closes the dialog and
                // finishes after 2000 ms, but only when a dialog exists.
                default:
                    if (deviceDialog != null) {
                        TimerTask tt = new TimerTask() {
                            @Override
                            public void run() {
                                deviceDialog.dismiss();
                                finish();
                            }
                        };
                        Timer timer = new Timer();
                        timer.schedule(tt, 2000);
                    }
                    break;
            }
        }
    };
    /**
     * Overwrites deviceDialog without dismissing an earlier one, so a second tap while one is
     * shown leaves the first open and unreferenced.
     */
    private void connectDialog() {
        deviceDialog = new DeviceDialog(this, null);
        deviceDialog.setTitler(StringUtil.getInstance().getStringResources(R.string.device_connect));
        deviceDialog.setTips(StringUtil.getInstance().getStringResources(R.string.equipment));
        deviceDialog.setCanceledOnTouchOutside(false);
        deviceDialog.setCancelable(false);
        deviceDialog.getWindow().setGravity(Gravity.CENTER);
        deviceDialog.show();
    }

    /**
     * Posted to the main-thread handler because callers such as the 3000 ms Timer task run on
     * other threads.
     */
    private void dismissDeviceDialog() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (deviceDialog != null) {
                    deviceDialog.dismiss();
                }
            }
        });
    }
    //在主线程接收连接状态推送
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reUserUi(MessageEvent messageEvent) {
        // Only "conDevice_Dialog" events with a non-null chart type are handled; the "connect"
        // events this screen posts itself are ignored here.
        if (messageEvent.getMessage().equals("conDevice_Dialog") && messageEvent.getChartType() != null) {
            MyApplication.LogE("连接设备-推送");
            handler.sendEmptyMessage(messageEvent.getChartType());//结果
        }
    }
}
