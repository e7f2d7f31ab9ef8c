/*
 * Screen for choosing a watch. It shows the saved device name when a device is connected and a
 * choose-device prompt otherwise. It opens the QR scanner or the device-list screen only while
 * nothing is connected. init registers for EventBus events, binds the views, then checks GPS. If
 * GPS is off, it asks to turn it on and closes. The QR path requests the camera permission first.
 * A "connect" event re-reads the saved name and refreshes the label, and the subscription is
 * dropped in onDestroy.
 */
package com.ixmelix.FlagFitPro.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseActivity;
import com.ixmelix.FlagFitPro.bean.MessageEvent;
import com.ixmelix.FlagFitPro.utils.GpsUtil;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.utils.StringUtil;
import com.ixmelix.FlagFitPro.view.LoadingDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：选择手表设备
 */
public class Choice_deviceActivity extends BaseActivity implements View.OnClickListener {


    private ImageView iv_back, iv_qr_code;
    private Intent intent;
    private RelativeLayout rl_equipment_information;
    private SharedPreferences sp;
    private String name, mac = "00:11:22:33:44:55";
    private TextView tv_name;
    private LoadingDialog loadingDialog;

    @Override
    public void init() {
        // Registration must be paired with the unregister in onDestroy. It comes first so that a
        // "connect" event arriving while this screen is open reaches reUserUi.
        EventBus.getDefault().register(this);
        byid();
        location();
    }

    private void location() {
        //判断GPS是否打开
        if (!GpsUtil.isOPen(this)) {
            GpsUtil.openGPS(this);
            finish();
        }
    }

    private void byid() {

        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_qr_code = (ImageView) findViewById(R.id.iv_qr_code);
        tv_name = (TextView) findViewById(R.id.tv_name);
        rl_equipment_information = (RelativeLayout) findViewById(R.id.rl_equipment_information);

        iv_qr_code.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        rl_equipment_information.setOnClickListener(this);

        // Both keys must match the ones used by the code that saves the device, spelling included.
        // Missing values come back as empty strings.
        name = PrefUtils.getString(this, "device_name", "");
        mac = PrefUtils.getString(this, "devcice_Mac", "");

        System.out.println(name);
        // The stored name is shown only while the client reports a connection. Otherwise the
        // prompt is shown, even if a name is saved.
        if (MyApplication.getBleClient().isConnected()) {
            tv_name.setText(name);
        } else {
            tv_name.setText(R.string.choice_device);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_qr_code:

                // Scanning is offered only when disconnected; while connected, a short toast
                // appears instead.
                if (MyApplication.getBleClient().isConnected()) {
                    ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.connected_devices_str));
                } else {
                    openPermission();
                }


                break;

            case R.id.rl_equipment_information:

                if (MyApplication.getBleClient().isConnected()) {
                    ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.connected_devices_str));
                } else {
                    intent = new Intent(this, ConnDeviceActivity.class);
                    startActivity(intent);

                }
                break;
        }
    }

    /**
     * 打开权限
     */
    private void openPermission() {
        // Only CAMERA is requested. The callback decides between opening the scanner and sending
        // the user to the settings page.
        XXPermissions.with(this)
                .permission(Permission.CAMERA)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // all is true only when every requested permission was granted, which here
                        // means the camera permission.
                        if (all) {
                            intent = new Intent(Choice_deviceActivity.this, Qr_code_Activity.class);
                            intent.putExtra("QRCodeScanScanType", 0);
                            // The scanner is started with request code 1 and scan type 0, and this
                            // screen finishes right after.
                            startActivityForResult(intent, 1);
                            finish();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // never is true when the user has permanently refused. Only then is the
                        // app's system permission page opened; a plain refusal is just logged.
                        if (never) {
                            MyApplication.LogE("onDenied：被永久拒绝授权，请手动授予权限 ");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(Choice_deviceActivity.this, permissions);
                        } else {
                            MyApplication.LogE("onDenied: 权限获取失败");
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so setting the label text directly is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reUserUi(MessageEvent event) {
        // Other event messages are ignored.
        if (event.getMessage().equals("connect")) {
            name = PrefUtils.getString(this, "device_name", "");
            mac = PrefUtils.getString(this, "devcice_Mac", "");
            // Same rule as byid: the refreshed name is shown only if the client is connected at
            // the moment the event arrives.
            if (MyApplication.getBleClient().isConnected()) {
                tv_name.setText(name);
            } else {
                tv_name.setText(R.string.choice_device);
            }
        }
    }

    @Override
    public void getBleState(int state) {

    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_choice_device;
    }
}
