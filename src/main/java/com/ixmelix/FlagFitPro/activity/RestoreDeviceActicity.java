/*
 * Runs the factory-reset screen. The back and cancel views close it, and the confirm button opens
 * a confirmation dialog. If the user confirms while the watch is connected, the app sends a
 * factory data reset over BLE, wipes the local database, posts a "sport_refresh" event and sets
 * MyApplication.ISSYSCLIC before the screen finishes. If the watch is not connected, the app only
 * shows a toast. The views and click routing are wired by the annotations and the companion
 * binding class.
 */
package com.ixmelix.FlagFitPro.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseActivity;
import com.ixmelix.FlagFitPro.bean.MessageEvent;
import com.ixmelix.FlagFitPro.database.DBManager;
import com.ixmelix.FlagFitPro.dialog.ConFirmDialog;
import com.ixmelix.FlagFitPro.listener.BaseListener;
import com.ixmelix.FlagFitPro.utils.StringUtil;
import com.yc.utesdk.ble.open.UteBleConnection;

import org.greenrobot.eventbus.EventBus;

/**
 * 恢复出厂设置页面
 * Android / RestoreDeviceActicity
 *
 */
public class RestoreDeviceActicity extends BaseActivity  {

    @BindView(R.id.iv_back)
    public ImageView iv_back;

    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.tv_right)
    public TextView tv_right;
    //刷新
    @BindView(R.id.iv_right_refresh)
    public ImageView iv_right_refresh;
    //更多
    @BindView(R.id.iv_right_more)
    public ImageView iv_right_more;
    //恢复出厂设置,取消
    @BindView(R.id.bt_dsp_cancel)
    public Button bt_dsp_cancel;
    //恢复出厂设置,确定
    @BindView(R.id.bt_yes)
    public Button bt_yes;
    //显示弹框控件
    @BindView(R.id.upgrade_layout)
    public LinearLayout upgrade_layout;


    @Override
    public void init() {
    }

    /**
     * Starts this screen from any context with a plain intent that has no extras or flags.
     */
    public static void openActivity(Context context) {
        context.startActivity(new Intent(context, RestoreDeviceActicity.class));
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_restore_device;
    }


    /**
     * All three annotated ids reach this one handler, which switches on the clicked view's id.
     * Back and cancel do the same thing: they simply finish.
     */
    @OnClick({R.id.iv_back, R.id.bt_dsp_cancel, R.id.bt_yes})
    public void onBindClick(View view) {
        switch (view.getId()) {

            case R.id.iv_back:
                finish();
                break;

            case R.id.bt_dsp_cancel:
                finish();
                break;

            case R.id.bt_yes:
                showRecoveryDialog();
                break;

            default:
                break;
        }
    }


    /**
     * ConFirmDialog reports the choice as a string. "1" runs the reset and "2" only dismisses. Any
     * other string does nothing, and the dialog stays open.
     */
    public void showRecoveryDialog() {
        ConFirmDialog dialog = new ConFirmDialog(RestoreDeviceActicity.this, new BaseListener() {
            @Override
            public void onSuccess(Dialog dialog1, String str) {
                super.onSuccess(dialog1, str);

                switch (str) {

                    case "1":
                        // The reset runs only while connected. Otherwise the app shows a toast and
                        // the dialog stays up, so the user can reconnect and confirm again.
                        if (MyApplication.getBleClient().isConnected()) {
                            UteBleConnection mUteBleConnection = MyApplication.getBleConnection();
                            // The device command goes out first, then local data is deleted and
                            // listeners are told to refresh. This way the screens showing sport
                            // data reload after the wipe.
                            mUteBleConnection.deviceFactoryDataReset();
                            DBManager.getInstance(RestoreDeviceActicity.this).deleSQL();
                            EventBus.getDefault().post(new MessageEvent("sport_refresh"));
                            MyApplication.ISSYSCLIC = true;
                            // The dialog is dismissed before finish so it does not outlive its
                            // activity window.
                            dialog1.dismiss();
                            finish();
                        } else {
                            ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.Bluetooth_disconnect));
                        }
                        break;
                    case "2":
                        dialog1.dismiss();
                        break;
                }

            }
        });
        // Touching outside and pressing back are both disabled. The only way out is through the
        // listener's "1" or "2" callback.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setTilestr(getString(R.string.warning_str));
        dialog.setTile(getString(R.string.recovery_str));
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    @Override
    public void getBleState(int state) {

    }

}
