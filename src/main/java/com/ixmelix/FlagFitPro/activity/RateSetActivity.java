/*
 * Settings screen with a single switch that turns automatic heart-rate testing on the band on or
 * off. The switch state is stored in the preference "rate_start", which defaults to true. A tap
 * sends the stored value to the device through UteBleConnection.autoTestHeartRate. The Bluetooth
 * service reports the outcome for type 1 through a callback. That outcome is posted to the
 * handler, which shows a success or failure dialog, and a failure unchecks the switch. An EventBus
 * "Raise_heart_rate" message reloads the switch from preferences. onDestroy releases the service
 * callback, pending messages and the EventBus registration.
 */
package com.ixmelix.FlagFitPro.activity;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseActivity;
import com.ixmelix.FlagFitPro.bean.MessageEvent;
import com.ixmelix.FlagFitPro.dialog.TipsDialog;
import com.ixmelix.FlagFitPro.listener.MySimpleCallbackListener;
import com.ixmelix.FlagFitPro.service.BluetoothLeService;
import com.ixmelix.FlagFitPro.service.ServiceUtils;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.yc.utesdk.ble.open.UteBleClient;
import com.yc.utesdk.ble.open.UteBleConnection;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RateSetActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back;
    private TextView tv_title;
    private Switch st_rate;
    private TipsDialog tipsDialog;
    /**
     * Message codes for the handler. The service callback sends the literals 0 and 1, which must
     * stay equal to these.
     */
    private final int Success = 0;
    private final int fail = 1;
    /**
     * Created with the field initializer, so messages run on the looper of the thread that built
     * the activity, where touching the dialog and switch is allowed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Success:
                    showTipsDialog(R.mipmap.icon_sucess, getString(R.string.diaolg_success));
                    break;
                case fail:
                    showTipsDialog(R.mipmap.icon_fail, getString(R.string.diaolg_fail));
                    st_rate.setChecked(false);
                    break;
            }
        }
    };
    private BluetoothLeService bluetoothLeService;
    private UteBleClient mBleClient;
    private UteBleConnection mUteBleConnection;

    @Override
    public int getLayoutID() {
        return R.layout.activity_heart_rate_set;
    }

    @Override
    public void init() {
        EventBus.getDefault().register(this);
        findView();
        initView();
        initEvent();
        boolean rate_start = PrefUtils.getBoolean(this, "rate_start", true);
        // The change listener is already attached, so this also writes the same value back to
        // "rate_start". It sends nothing to the device, because only a click sends the command.
        st_rate.setChecked(rate_start);
    }

    /**
     * 初始化UI
     */
    private void initView() {
        tv_title.setText(getString(R.string.heart_rate_set));
        mBleClient = MyApplication.getBleClient();
        mUteBleConnection = mBleClient.getUteBleConnection();
        // If ServiceUtils has no service yet, no callback is registered and no result dialog will
        // appear.
        if (bluetoothLeService == null) {
            ServiceUtils instance = ServiceUtils.getInstance(RateSetActivity.this);
            bluetoothLeService = instance.getService();
        }
        if (bluetoothLeService != null) {
            bluetoothLeService.setMySimpleCallbackListener(new MySimpleCallbackListener() {
                @Override
                public void onCallTypeBack(boolean isSuccess, int type) {
                    // Results for any type other than 1 are ignored.
                    if (isSuccess && 1 == type) {
                        handler.sendEmptyMessage(0);
                    } else if (!isSuccess && 1 == type) {
                        handler.sendEmptyMessage(1);
                    }
                }
            });
        }
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        iv_back.setOnClickListener(this);
        st_rate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both branches store isChecked, so the preference always matches the switch. This
                // includes the handler's setChecked(false) after a failure, which stores false
                // without sending a command.
                if (isChecked) {
                    PrefUtils.putBoolean(RateSetActivity.this, "rate_start", isChecked);
                } else {
                    PrefUtils.putBoolean(RateSetActivity.this, "rate_start", isChecked);
                }
            }
        });
        st_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CompoundButton toggles, and so runs the change listener, before calling the
                // click listener. This read therefore sees the state the tap just set.
                boolean rate_start = PrefUtils.getBoolean(RateSetActivity.this, "rate_start", true);
                if (rate_start) {
                    mUteBleConnection.autoTestHeartRate(rate_start);
                } else {
                    mUteBleConnection.autoTestHeartRate(rate_start);
                }
            }
        });
    }

    /**
     * 初始化控件
     */
    private void findView() {
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        st_rate = findViewById(R.id.st_rate);
    }

    @Override
    public void getBleState(int state) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 弹窗
     */
    private void showTipsDialog(int imgId, String message) {
        // The dialog is built once and reused. Touching outside it or pressing back cannot dismiss
        // it.
        if (tipsDialog == null) {
            tipsDialog = new TipsDialog(this, null);
            tipsDialog.setCanceledOnTouchOutside(false);
            tipsDialog.setCancelable(false);
            tipsDialog.getWindow().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        }
        tipsDialog.setImage(imgId);
        tipsDialog.setMessage(message);
        tipsDialog.show();
        tipsDialog.closeDialog();
    }

    @Override
    protected void onDestroy() {
        // Detaches the callback so the service stops posting results for a destroyed screen.
        if (bluetoothLeService != null) {
            bluetoothLeService.setMySimpleCallbackListener(null);
        }
        // Drops queued result messages so no dialog is shown after destruction.
        handler.removeCallbacksAndMessages(null);
        tipsDialog = null;
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reUserUi(MessageEvent messageEvent) {
        if (messageEvent.getMessage().equals("Raise_heart_rate")) {
            boolean rate_start = PrefUtils.getBoolean(this, "rate_start", true);
            st_rate.setChecked(rate_start);
        }
    }

}
