/*
 * Shows and saves two on/off settings, call reminder and mute, each kept as a boolean preference
 * and echoed in a status label next to its switch. init runs findView first because initData,
 * initEvent and the handler all use the views and the BLE connection it fetches. Moving either
 * switch saves its preference at once. A click on the mute switch also posts a message to the
 * handler, which shows a result dialog and, when mute is now stored as off, calls
 * callerInterfaceDisappears on the connection. The vibrating-alert row appears only when the
 * device reports that function.
 */
package com.ixmelix.FlagFitPro.activity;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseActivity;
import com.ixmelix.FlagFitPro.dialog.TipsDialog;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.utils.StringUtil;
import com.yc.utesdk.ble.open.DeviceMode;
import com.yc.utesdk.ble.open.UteBleClient;
import com.yc.utesdk.ble.open.UteBleConnection;

public class CallRemindActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back;
    private TextView tv_title, tv_open, tv_been_open;
    private Switch switch_call_reminder, mute_switch;
    private LinearLayout rl_vibrating, rl_vibrating_alert;
    private UteBleClient uteBleClient;
    private UteBleConnection mUteBleConnection;
    private TipsDialog tipsDialog;
    private final int Success = 0;
    private final int fail = 1;
    /**
     * Built with the no-argument constructor during field setup, so it binds to the main thread's
     * Looper and handleMessage runs on the UI thread, where it may touch views and show dialogs.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Success:
                    showTipsDialog(R.mipmap.icon_sucess, getString(R.string.diaolg_success));
                    // The preference is read when the message is handled, so it already holds the
                    // value the mute switch's checked-change listener just saved.
                    if (!PrefUtils.getBoolean(CallRemindActivity.this, "isOpenMute", false)) {
                        mUteBleConnection.callerInterfaceDisappears();
                    }
                    break;

                case fail:
                    showTipsDialog(R.mipmap.icon_fail, getString(R.string.diaolg_fail));
                    // Unchecking fires the mute switch's checked-change listener, which also
                    // writes false to "isOpenMute" and resets its label.
                    mute_switch.setChecked(false);
                    break;

            }

        }
    };

    @Override
    public void init() {
        findView();
        initData();
        initView();
        initEvent();
    }

    private void initData() {
        // Falls back to false when the key has never been saved, so a fresh install shows both
        // settings off.
        boolean isOpenCall = PrefUtils.getBoolean(this, "isOpenCall", false);
        tv_open.setText(isOpenCall ? StringUtil.getInstance().getStringResources(R.string.Ha_been_open) : StringUtil.getInstance().getStringResources(R.string.not_open));
        // These setChecked calls run before initEvent attaches the listeners, so restoring the
        // saved state doesn't write it back or relabel anything.
        switch_call_reminder.setChecked(isOpenCall);

        boolean isOpenMute = PrefUtils.getBoolean(this, "isOpenMute", false);
        tv_been_open.setText(isOpenMute ? StringUtil.getInstance().getStringResources(R.string.Ha_been_open) : StringUtil.getInstance().getStringResources(R.string.not_open));
        mute_switch.setChecked(isOpenMute);
    }

    private void initView() {
        tv_title.setText(getString(R.string.phone));

        // The row is shown only when DeviceMode.isHasFunction_6(64) returns true and is removed
        // from the layout otherwise.
        if (DeviceMode.isHasFunction_6(64)) {//震动
            rl_vibrating_alert.setVisibility(View.VISIBLE);
        } else {
            rl_vibrating_alert.setVisibility(View.GONE);
        }

        // Only logs the result of the 512 check; nothing on this screen depends on it.
        MyApplication.LogE("是否支持快捷短信回复-- "+DeviceMode.isHasFunction_6(512));

    }

    private void initEvent() {
        iv_back.setOnClickListener(this);

        switch_call_reminder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Runs on every change, including programmatic setChecked calls, so preference and
                // label always follow the switch.
                PrefUtils.putBoolean(CallRemindActivity.this, "isOpenCall", b);
                tv_open.setText(b ? StringUtil.getInstance().getStringResources(R.string.Ha_been_open) : StringUtil.getInstance().getStringResources(R.string.not_open));
            }
        });

        mute_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                PrefUtils.putBoolean(CallRemindActivity.this, "isOpenMute", b);
                tv_been_open.setText(b ? StringUtil.getInstance().getStringResources(R.string.Ha_been_open) : StringUtil.getInstance().getStringResources(R.string.not_open));
            }
        });

        // A Switch toggles its state, firing the checked-change listener, before this click
        // listener runs, so the saved value is already up to date here.
        mute_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PrefUtils.getBoolean(CallRemindActivity.this, "isOpenMute", false)) {
                    handler.sendEmptyMessage(Success);
                } else {
                    handler.sendEmptyMessage(Success);
                }

            }
        });


    }

    /**
     * 1.找到布局ID
     */
    private void findView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_open = (TextView) findViewById(R.id.tv_open);
        switch_call_reminder = (Switch) findViewById(R.id.switch_call_reminder);
        tv_been_open = (TextView) findViewById(R.id.tv_been_open);
        rl_vibrating_alert = (LinearLayout) findViewById(R.id.rl_vibrating_alert);
        mute_switch = (Switch) findViewById(R.id.mute_switch);

        // mUteBleConnection must be set before the handler receives any message, because the
        // Success branch calls into it.
        uteBleClient = MyApplication.getBleClient();
        mUteBleConnection = uteBleClient.getUteBleConnection();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Each call builds a new dialog and replaces the field reference. Back and outside touches
     * can't cancel it, and closeDialog is called straight after show.
     */
    private void showTipsDialog(int url, String DialogTips) {
        tipsDialog = new TipsDialog(this, null);
        tipsDialog.setImage(url);
        tipsDialog.setMessage(DialogTips);
        tipsDialog.setCanceledOnTouchOutside(false);
        tipsDialog.setCancelable(false);
        tipsDialog.getWindow().setGravity(Gravity.CENTER);
        tipsDialog.show();
        tipsDialog.closeDialog();
    }

    @Override
    public void getBleState(int state) {

    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_call_reminder;
    }
}
