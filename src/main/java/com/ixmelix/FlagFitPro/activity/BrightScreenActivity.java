/*
 * Lets the user switch the device's raise-hand bright-screen setting on or off and reports whether
 * the device accepted it. The switch state is saved under the "openLiftLight" preference and
 * mirrored in a status label, and a click sends the saved value to the device through
 * syncDeviceParameters. The result comes back through a BluetoothLeService callback and is posted
 * to a handler that shows a success or failure dialog. An EventBus subscription reloads the switch
 * and label from the preference when a "Raise_light" message arrives, and onDestroy undoes both
 * the bus registration and the service callback.
 */
package com.ixmelix.FlagFitPro.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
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
import com.ixmelix.FlagFitPro.utils.StringUtil;
import com.yc.utesdk.bean.DeviceParametersInfo;
import com.yc.utesdk.ble.open.UteBleConnection;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BrightScreenActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_back;
    private TextView tv_title;
    private Switch st_raise;
    private TextView raise_text;
    private UteBleConnection mUteBleConnection;
    private BluetoothLeService bluetoothLeService;
    /**
     * Copy of the "openLiftLight" preference, reloaded from preferences before each use rather
     * than kept in step with the switch.
     */
    private boolean isSupportAssist;
    private final int Success = 0;
    private final int fail = 1;
    private TipsDialog tipsDialog;
    /**
     * Bound to the thread that constructs the activity; the service callback posts here, so the
     * dialog is built on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Success:
                    showTipsDialog(R.mipmap.icon_sucess, getString(R.string.diaolg_success));
                    break;
                case fail:
                    showTipsDialog(R.mipmap.icon_fail, getString(R.string.diaolg_fail));
                    break;
            }
        }
    };

    @Override
    public void init() {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // findView must run before initEvent because it obtains bluetoothLeService, and initEvent
        // attaches the result callback only when that service is non-null.
        findView();
        initView();
        initEvent();
        isSupportAssist = PrefUtils.getBoolean(this, "openLiftLight", false);
        // The change listener is already attached, so when this call changes the state it also
        // writes the same value back to the preference and sets the label; the branch below covers
        // the case where the state does not change.
        st_raise.setChecked(isSupportAssist);
        if (isSupportAssist) {
            raise_text.setText(StringUtil.getInstance().getStringResources(R.string.Has_been_open));
        } else {
            raise_text.setText(StringUtil.getInstance().getStringResources(R.string.not_open));
        }

    }


    private void initView() {
        tv_title.setText(StringUtil.getInstance().getStringResources(R.string.raise_oneshand));
        mUteBleConnection = MyApplication.getBleClient().getUteBleConnection();
    }

    @Override
    public void getBleState(int state) {

    }

    private void initEvent() {
        iv_back.setOnClickListener(this);
        st_raise.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                // Runs before the click listener, because CompoundButton toggles its checked state
                // in performClick before calling the OnClickListener; onClick below therefore
                // reads the value stored here.
                PrefUtils.putBoolean(BrightScreenActivity.this, "openLiftLight", b);
                if (b) {
                    raise_text.setText(StringUtil.getInstance().getStringResources(R.string.Has_been_open));
                } else {
                    raise_text.setText(StringUtil.getInstance().getStringResources(R.string.not_open));
                }
            }
        });
        st_raise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the value just saved: switching on stores true and sends 1, switching off
                // sends 0.
                isSupportAssist = PrefUtils.getBoolean(BrightScreenActivity.this, "openLiftLight", false);
                DeviceParametersInfo deviceParametersInfo = new DeviceParametersInfo();
                if (isSupportAssist) {
                    deviceParametersInfo.setRaiseHandBrightScreenSwitch(1);
                } else {
                    deviceParametersInfo.setRaiseHandBrightScreenSwitch(0);
                }
                mUteBleConnection.syncDeviceParameters(deviceParametersInfo);
            }
        });

        // If findView got no service, no callback is attached and no result dialog is ever shown.
        if (bluetoothLeService != null) {
            bluetoothLeService.setMySimpleCallbackListener(new MySimpleCallbackListener() {
                @Override
                public void onCallTypeBack(boolean b, int i) {
                    // Only callbacks of type 22 are acted on; any other type is ignored.
                    if (b && 22 == i) {
                        handler.sendEmptyMessage(Success);
                    } else if (!b && 22 == i) {
                        handler.sendEmptyMessage(fail);
                    }
                }
            });
        }
    }

    private void findView() {
        if (bluetoothLeService == null) {
            bluetoothLeService = ServiceUtils.getInstance(this).getService();
        }
        iv_back = (ImageView) this.findViewById(R.id.iv_back);
        tv_title = (TextView) this.findViewById(R.id.tv_title);
        st_raise = (Switch) this.findViewById(R.id.st_raise);
        raise_text = (TextView) this.findViewById(R.id.raise_text);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_raise_oneshand;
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
     * Builds a new centered dialog for each result that cannot be dismissed by touching outside or
     * by cancel.
     */
    private void showTipsDialog(int resID, String string) {
        // isDest is set in onPause and cleared in onResume, so no result shows a dialog while the
        // screen is paused.
        if (!isDest) {
            tipsDialog = new TipsDialog(this, null);
            tipsDialog.setImage(resID);
            tipsDialog.setMessage(string);
            tipsDialog.setCanceledOnTouchOutside(false);
            tipsDialog.setCancelable(false);
            Window window = tipsDialog.getWindow();
            window.setGravity(Gravity.CENTER);
            tipsDialog.show();

            tipsDialog.closeDialog();
        }
    }

    private boolean isDest = false;

    @Override
    protected void onResume() {
        super.onResume();
        isDest = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isDest = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears the callback so the service no longer calls into this finished activity.
        if (bluetoothLeService != null) {
            bluetoothLeService.setMySimpleCallbackListener(null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reUserUi(MessageEvent event) {
        if (event.getMessage().equals("Raise_light")) {
            isSupportAssist = PrefUtils.getBoolean(this, "openLiftLight", false);
            st_raise.setChecked(isSupportAssist);
            if (isSupportAssist) {
                raise_text.setText(StringUtil.getInstance().getStringResources(R.string.Has_been_open));
            } else {
                raise_text.setText(StringUtil.getInstance().getStringResources(R.string.not_open));
            }

        }
    }
}
