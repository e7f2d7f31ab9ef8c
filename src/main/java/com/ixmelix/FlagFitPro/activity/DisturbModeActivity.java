/*
 * Shows and edits the watch's do-not-disturb settings: a timed quiet-period switch with start and
 * end times, a vibration switch and a message-alert switch. On start, init registers for EventBus,
 * binds views, loads the saved switch states and times from preferences, fills the labels and
 * attaches listeners, in that order because each step uses fields set by the one before. Switch
 * taps save the new state, then send a one-field DoNotDisturbInfo over the UteBleConnection. Time
 * picks are only saved and folded into the shared mDoNotDisturbInfo, which is sent when the user
 * leaves via the back key or back icon. Results of callback type 21 arrive through the
 * BluetoothLeService listener and are shown as a tips dialog via handler.
 */
package com.ixmelix.FlagFitPro.activity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.ixmelix.FlagFitPro.widget.AntFortuneLikeProvider;
import com.ixmelix.FlagFitPro.widget.LinkageWheelLayout;
import com.yc.utesdk.bean.DoNotDisturbInfo;
import com.yc.utesdk.ble.open.UteBleConnection;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DisturbModeActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back;
    private TextView tv_title;
    private Switch st_set_time, st_shut, st_messsage;
    private RelativeLayout rl_dont_begin, rl_dont_finish;
    private SharedPreferences sp_one;
    private boolean unDistrub;
    private TextView tv_forenoon, tv_post_meridiem, tv_hour, tv_minute, tv_hour_one, tv_minute_one;
    private View inflate;
    private LinearLayout ll_cancel;
    private TextView tv_yes;
    private TextView tv_textview;
    /**
     * These hold the period label and the zero-padded hour and minute text for each end of the
     * range. They seed the picker wheels and are overwritten with the wheel values when a pick is
     * confirmed.
     */
    private String startTimeStr, startHourStr, startMinuteStr;
    private String endTimeStr, endHourStr, endMinuteStr;

    private boolean disturbSwitchStatus;//勿扰时间段开关状态
    private boolean shutSwitchStatus;//震动提醒开关状态
    private boolean messageSwitchStatus;//消息推送提醒开关状态

    /**
     * startTimeHour and endTimeHour hold the hour converted to minutes, with 720 added for
     * afternoon picks, while startTimeMinute and endtimeMinute hold the plain minute. For example,
     * afternoon 3:15 is stored as 900 and 15, and the device receives 900 / 60 = 15 as the hour.
     */
    private int startTimeHour, startTimeMinute, endTimeHour, endtimeMinute;
    private TextView tv_start_desc, tv_end_desc, tv_start_dot, tv_end_dot;
    /**
     * This is the last settings object built, either by updateDisableUI with all three flags and
     * the times, or by a switch click with a single flag. The back key and back icon resend
     * whichever was built last.
     */
    private DoNotDisturbInfo mDoNotDisturbInfo;
    private BluetoothLeService bluetoothLeService;

    public UteBleConnection mUteBleConnection;

    /**
     * The callback listener posts these codes to handler, so the result dialog is built on the
     * thread that created handler, the main thread here since the activity is constructed there.
     */
    private final int Success = 0;
    private final int fail = 1;
    private TipsDialog tipsDialog;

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
                    break;
            }
        }

    };


    @Override
    public void init() {
        // Registered here and unregistered in onDestroy, so reUserUi receives MessageEvent posts
        // for the activity's lifetime.
        EventBus.getDefault().register(this);
        // findView must run first, because initData sets the switches and calls updateDisableUI,
        // which recolours the text views bound here.
        findView();
        initData();
        initView();
        // Listeners are attached only after initData has set the switches' checked states. Loading
        // them therefore fires no listener, writes no preference and sends nothing to the device.
        initEvent();
    }

    @Override
    public void getBleState(int state) {
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_dont_bother;
    }

    /**
     * Loads the three switch states and both stored times, then turns each time into a label, a
     * 12-hour hour string and a minute string. The defaults are 540 for the start and 480 for the
     * end, each with minute 0, which the arithmetic below shows as morning 09:00 and 08:00.
     */
    private void initData() {
        SharedPreferences sp = getSharedPreferences("if_switch", MODE_PRIVATE);
        // 不打扰
        unDistrub = sp.getBoolean("UnDistrub", false);
        sp_one = getSharedPreferences("user", MODE_PRIVATE);

        disturbSwitchStatus = PrefUtils.getBoolean(this, "set_time", false);
        st_set_time.setChecked(disturbSwitchStatus);
        shutSwitchStatus = PrefUtils.getBoolean(this, "shut", false);
        messageSwitchStatus = PrefUtils.getBoolean(this, "messsage", false);
        st_shut.setChecked(shutSwitchStatus);
        st_messsage.setChecked(messageSwitchStatus);

        // 时间以分钟存储
        startTimeHour = PrefUtils.getInt(this, "begin_second_dont", 540);
        startTimeMinute = PrefUtils.getInt(this, "begin_begin_dont", 0);
        endTimeHour = PrefUtils.getInt(this, "finsh_second_dont", 480);
        endtimeMinute = PrefUtils.getInt(this, "finsh_begin_dont", 0);
        // Logs each time as total minutes since midnight; the default start is 540 + 0 = 540.
        System.out.println("勿扰模式: 开始时间: " + (startTimeHour + startTimeMinute) + ", 结束时间: " + (endTimeHour + endtimeMinute));

        // Values above 720 are labelled afternoon, others morning, matching the shift below.
        startTimeStr = startTimeHour > 720 ? getString(R.string.post_meridiem) : getString(R.string.forenoon);
        endTimeStr = endTimeHour > 720 ? getString(R.string.post_meridiem) : getString(R.string.forenoon);

        // Strips the afternoon offset, then divides by 60: 900 gives 180 and then hour 3. A value
        // of exactly 720 stays in the morning branch and shows as hour 12.
        int startHour = startTimeHour > 720 ? startTimeHour - 720 : startTimeHour;
        startHour = startHour / 60;
        int endHour = endTimeHour > 720 ? endTimeHour - 720 : endTimeHour;
        endHour = endHour / 60;
        // Pads single digits with a leading zero, so 9 becomes "09" while 15 stays "15".
        startHourStr = startHour >= 10 ? String.valueOf(startHour) : ("0" + startHour);
        startMinuteStr = startTimeMinute >= 10 ? String.valueOf(startTimeMinute) : ("0" + startTimeMinute);
        endHourStr = endHour >= 10 ? String.valueOf(endHour) : ("0" + endHour);
        endMinuteStr = endtimeMinute >= 10 ? String.valueOf(endtimeMinute) : ("0" + endtimeMinute);



        // Sets the enabled look of the time rows and builds the initial mDoNotDisturbInfo from the
        // loaded state.
        updateDisableUI(disturbSwitchStatus);

    }

    private void initView() {
        // The connection is fetched here rather than in findView. Every send below, including the
        // one on the back key, relies on this having run.
        mUteBleConnection = MyApplication.getBleClient().getUteBleConnection();
        tv_title.setText(getString(R.string.dont_bother));
        tv_forenoon.setText(startTimeStr);
        tv_post_meridiem.setText(endTimeStr);
        tv_hour.setText(startHourStr);
        tv_minute.setText(startMinuteStr);
        tv_hour_one.setText(endHourStr);
        tv_minute_one.setText(endMinuteStr);
    }

    private void initEvent() {
        // 返回
        iv_back.setOnClickListener(this);
        rl_dont_begin.setOnClickListener(this);
        rl_dont_finish.setOnClickListener(this);
        // 设置时间段开关
        st_set_time.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                PrefUtils.putBoolean(DisturbModeActivity.this, "set_time", b);

                // The field must be updated before updateDisableUI, because updateDisableUI
                // includes the times only when disturbSwitchStatus is true.
                disturbSwitchStatus = b;
                updateDisableUI(b);
            }
        });
        st_shut.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                PrefUtils.putBoolean(DisturbModeActivity.this, "shut", isChecked);
            }
        });
        st_messsage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PrefUtils.putBoolean(DisturbModeActivity.this, "messsage", isChecked);
            }
        });


        // A tap toggles the switch first, which fires the checked-change listener above and saves
        // the new state, and only then runs this click listener. So the value read back from
        // preferences is the new one. A programmatic setChecked, as in reUserUi, fires only the
        // checked-change listener and sends nothing.
        st_set_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disturbSwitchStatus = PrefUtils.getBoolean(DisturbModeActivity.this, "set_time", false);
                // A fresh object carrying only the time-range fields is sent. It also replaces
                // mDoNotDisturbInfo, so a later back press resends just this object.
                mDoNotDisturbInfo = new DoNotDisturbInfo();
                if (disturbSwitchStatus) {
                    mDoNotDisturbInfo.setDisturbTimeSwitch(1);
                    // Divides the stored minutes back to a 24-hour hour: 900 / 60 = 15.
                    mDoNotDisturbInfo.setFromTimeHour(startTimeHour / 60);
                    mDoNotDisturbInfo.setFromTimeMinute(startTimeMinute);
                    mDoNotDisturbInfo.setToTimeHour(endTimeHour / 60);
                    mDoNotDisturbInfo.setToTimeMinute(endtimeMinute);
                } else {
                    mDoNotDisturbInfo.setDisturbTimeSwitch(0);
                }
                mUteBleConnection.doNotDisturb(mDoNotDisturbInfo);
            }
        });
        st_shut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shutSwitchStatus and messageSwitchStatus change only here, in the message click
                // listener and in initData. The checked-change listeners save preferences but
                // leave these fields alone, so updateDisableUI sees them as last clicked.
                shutSwitchStatus = PrefUtils.getBoolean(DisturbModeActivity.this, "shut", false);
                mDoNotDisturbInfo = new DoNotDisturbInfo();
                if (shutSwitchStatus) {
                    mDoNotDisturbInfo.setMotorSwitch(1);
                } else {
                    mDoNotDisturbInfo.setMotorSwitch(0);
                }
                mUteBleConnection.doNotDisturb(mDoNotDisturbInfo);
            }
        });
        st_messsage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageSwitchStatus = PrefUtils.getBoolean(DisturbModeActivity.this, "messsage", false);
                mDoNotDisturbInfo = new DoNotDisturbInfo();
                if (messageSwitchStatus) {
                    mDoNotDisturbInfo.setMessageSwitch(1);
                } else {
                    mDoNotDisturbInfo.setMessageSwitch(0);
                }
                mUteBleConnection.doNotDisturb(mDoNotDisturbInfo);
            }
        });
        // Registered only if findView obtained the service; with a null service, no result dialog
        // is shown for any send.
        if (bluetoothLeService != null)
            bluetoothLeService.setMySimpleCallbackListener(new MySimpleCallbackListener() {
                @Override
                public void onCallTypeBack(boolean sucess, int type) {
                    // 21: 勿扰模式设置的回调类型
                    if (sucess && 21 == type) {
                        handler.sendEmptyMessage(Success);
                    } else if (!sucess && 21 == type) {
                        handler.sendEmptyMessage(fail);
                    }
                }
            });

    }

    private void findView() {
        // Fetched once here; onDestroy clears the listener set on this same service.
        if (bluetoothLeService == null)
            bluetoothLeService = ServiceUtils.getInstance(this).getService();
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        st_set_time = findViewById(R.id.st_set_time);
        st_shut = findViewById(R.id.st_shut);
        st_messsage = findViewById(R.id.st_messsage);
        rl_dont_begin = findViewById(R.id.rl_dont_begin);
        rl_dont_finish = findViewById(R.id.rl_dont_finish);
        tv_forenoon = findViewById(R.id.tv_forenoon);
        tv_hour = findViewById(R.id.tv_hour);
        tv_minute = findViewById(R.id.tv_minute);
        tv_post_meridiem = findViewById(R.id.tv_post_meridiem);
        tv_hour_one = findViewById(R.id.tv_hour_one);
        tv_minute_one = findViewById(R.id.tv_minute_one);
        tv_start_desc = findViewById(R.id.tv_start_desc);
        tv_end_desc = findViewById(R.id.tv_end_desc);
        tv_start_dot = findViewById(R.id.tv_start_dot);
        tv_end_dot = findViewById(R.id.tv_end_dot);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Sends whatever updateDisableUI or a switch click built last, before finishing. With
            // the time switch off and no click since, that is the unset object updateDisableUI
            // created.
            mUteBleConnection.doNotDisturb(mDoNotDisturbInfo);
            finish();

        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_back:
                mUteBleConnection.doNotDisturb(mDoNotDisturbInfo);
                finish();
                break;
            case R.id.rl_dont_begin:
                showTimePicker(true);
                break;
            case R.id.rl_dont_finish:
                showTimePicker(false);
                break;
        }
    }

    private void showTimePicker(boolean isStart) {
        // A new dialog and layout are built on each call, so the inflate, ll_cancel, tv_yes and
        // tv_textview fields always refer to the latest one.
        Dialog bottomDialog = new Dialog(this, R.style.ActionSheetDialogStyle);

        inflate = LayoutInflater.from(this).inflate(R.layout.dialog_sedentariness_forenoon, null);
        ll_cancel = inflate.findViewById(R.id.ll_cancel);
        tv_yes = inflate.findViewById(R.id.tv_yes);
        tv_textview = inflate.findViewById(R.id.tv_textview);
        LinkageWheelLayout wheel_linkage = inflate.findViewById(R.id.wheel_linkage);
        AntFortuneLikeProvider provider = new AntFortuneLikeProvider();
        wheel_linkage.setData(provider);
        wheel_linkage.setLinkage(false);
        if (isStart) {
            tv_textview.setText(StringUtil.getInstance().getStringResources(R.string.start_time_one));
            // The wheels open on the current values; the default start opens at the forenoon
            // label, "09", "00".
            wheel_linkage.setDefaultValue(startTimeStr, startHourStr, startMinuteStr);
        } else {
            tv_textview.setText(StringUtil.getInstance().getStringResources(R.string.end_time_one));
            wheel_linkage.setDefaultValue(endTimeStr, endHourStr, endMinuteStr);
        }
        System.out.println("TimeStr: " + startTimeStr + ", HourStr: " + startHourStr + ", MinuteStr: " + startMinuteStr);

        ll_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        tv_yes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (isStart) {
                    // Wheel items are cast straight to String. The picked strings both update the
                    // labels and are parsed back into the stored numbers below.
                    startTimeStr = (String) wheel_linkage.getFirstWheelView().getCurrentItem();
                    startHourStr = (String) wheel_linkage.getSecondWheelView().getCurrentItem();
                    startMinuteStr = (String) wheel_linkage.getThirdWheelView().getCurrentItem();
                    tv_forenoon.setText(startTimeStr);
                    tv_hour.setText(startHourStr);
                    tv_minute.setText(startMinuteStr);
                } else {
                    endTimeStr = (String) wheel_linkage.getFirstWheelView().getCurrentItem();
                    endHourStr = (String) wheel_linkage.getSecondWheelView().getCurrentItem();
                    endMinuteStr = (String) wheel_linkage.getThirdWheelView().getCurrentItem();
                    tv_post_meridiem.setText(endTimeStr);
                    tv_hour_one.setText(endHourStr);
                    tv_minute_one.setText(endMinuteStr);
                }

                if (isStart) {
                    // Any label other than the forenoon string is treated as afternoon and adds
                    // 720. Afternoon "03" gives 3 * 60 + 720 = 900, and forenoon "09" gives 540.
                    if (startTimeStr.equals(getString(R.string.forenoon))) {
                        startTimeHour = Integer.parseInt(startHourStr) * 60;
                    } else {
                        startTimeHour = Integer.parseInt(startHourStr) * 60 + 720;
                    }
                    startTimeMinute = Integer.parseInt(startMinuteStr);
                    // 保存
                    PrefUtils.putInt(DisturbModeActivity.this, "begin_second_dont", startTimeHour);// 开始时间 时
                    PrefUtils.putInt(DisturbModeActivity.this, "begin_begin_dont", startTimeMinute);// 开始时间 分
                } else {
                    if (endTimeStr.equals(getString(R.string.forenoon))) {
                        endTimeHour = Integer.parseInt(endHourStr) * 60;
                    } else {
                        endTimeHour = Integer.parseInt(endHourStr) * 60 + 720;
                    }
                    endtimeMinute = Integer.parseInt(endMinuteStr);
                    PrefUtils.putInt(DisturbModeActivity.this, "finsh_second_dont", endTimeHour);// 结束时间 时
                    PrefUtils.putInt(DisturbModeActivity.this, "finsh_begin_dont", endtimeMinute);// 结束时间 分
                }
                // Rebuilds mDoNotDisturbInfo with the new times, but nothing is sent here. The
                // change reaches the device on the next back press or time-switch click.
                updateDisableUI(disturbSwitchStatus);
                bottomDialog.dismiss();
            }
        });
        bottomDialog.setContentView(inflate);
        Window dialogWindow = bottomDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With bottom gravity, y lifts the dialog 30 pixels above the bottom edge of the screen.
        lp.y = 30;
        dialogWindow.setAttributes(lp);
        bottomDialog.show();
    }

    /*** 更新UI */
    private void updateDisableUI(boolean enable) {
        // A new object is made on every call. When enable is false it stays unset, and it is still
        // what a back press sends.
        mDoNotDisturbInfo = new DoNotDisturbInfo();
        if (enable) {

            tv_start_desc.setTextColor(getColor(R.color.white));
            tv_end_desc.setTextColor(getColor(R.color.white));
            tv_forenoon.setTextColor(getColor(R.color.white));
            tv_post_meridiem.setTextColor(getColor(R.color.white));
            tv_hour.setTextColor(getColor(R.color.white));
            tv_minute.setTextColor(getColor(R.color.white));
            tv_hour_one.setTextColor(getColor(R.color.white));
            tv_minute_one.setTextColor(getColor(R.color.white));
            tv_start_dot.setTextColor(getColor(R.color.white));
            tv_end_dot.setTextColor(getColor(R.color.white));

            // Gathers all three flags, so one send carries the full setting, unlike the
            // single-field objects built by the switch clicks.
            if (disturbSwitchStatus) {
                mDoNotDisturbInfo.setDisturbTimeSwitch(1);
                mDoNotDisturbInfo.setFromTimeHour(startTimeHour / 60);
                mDoNotDisturbInfo.setFromTimeMinute(startTimeMinute);
                mDoNotDisturbInfo.setToTimeHour(endTimeHour / 60);
                mDoNotDisturbInfo.setToTimeMinute(endtimeMinute);
            } else {
                mDoNotDisturbInfo.setDisturbTimeSwitch(0);
            }
            if (shutSwitchStatus) {
                mDoNotDisturbInfo.setMotorSwitch(1);
            } else {
                mDoNotDisturbInfo.setMotorSwitch(0);
            }
            if (messageSwitchStatus) {
                mDoNotDisturbInfo.setMessageSwitch(1);
            } else {
                mDoNotDisturbInfo.setMessageSwitch(0);
            }

            // The time rows accept clicks only while the time switch is on, so the picker cannot
            // open when it is off.
            rl_dont_begin.setEnabled(true);
            rl_dont_finish.setEnabled(true);
        } else {

            tv_start_desc.setTextColor(getColor(R.color.tab_unselector_color));
            tv_end_desc.setTextColor(getColor(R.color.tab_unselector_color));
            tv_forenoon.setTextColor(getColor(R.color.tab_unselector_color));
            tv_post_meridiem.setTextColor(getColor(R.color.tab_unselector_color));
            tv_hour.setTextColor(getColor(R.color.tab_unselector_color));
            tv_minute.setTextColor(getColor(R.color.tab_unselector_color));
            tv_hour_one.setTextColor(getColor(R.color.tab_unselector_color));
            tv_minute_one.setTextColor(getColor(R.color.tab_unselector_color));
            tv_start_dot.setTextColor(getColor(R.color.tab_unselector_color));
            tv_end_dot.setTextColor(getColor(R.color.tab_unselector_color));

            rl_dont_begin.setEnabled(false);
            rl_dont_finish.setEnabled(false);
        }
    }

    private void showTipsDialog(int imageId, String mes) {
        // isDest is true between onPause and onResume, so results that arrive then are dropped
        // rather than shown.
        if (isDest) {
            return;
        }
        tipsDialog = new TipsDialog(this, null);
        tipsDialog.setImage(imageId);

        tipsDialog.setMessage(mes);

        tipsDialog.setCanceledOnTouchOutside(false);
        tipsDialog.setCancelable(false);
        tipsDialog.getWindow().setGravity(Gravity.CENTER);
        tipsDialog.show();
        tipsDialog.closeDialog();
    }

    /**
     * Set by onPause and cleared by onResume; only showTipsDialog reads it.
     */
    private boolean isDest = false;

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared again in onResume, so no tips dialog is shown while the screen is paused.
        isDest = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isDest = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the listener stops the service from calling back into this destroyed activity
        // through handler.
        EventBus.getDefault().unregister(this);
        if (bluetoothLeService != null)
            bluetoothLeService.setMySimpleCallbackListener(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reUserUi(MessageEvent msgEvent) {
        // Resyncs the time switch with preferences when a "Raise_disturb" event is posted.
        // setChecked triggers the checked-change listener only if the state differs. That listener
        // resaves the state and refreshes the UI and mDoNotDisturbInfo, but nothing is sent
        // because no click occurs.
        if (msgEvent.getMessage().equals("Raise_disturb")) {
            boolean setTime = PrefUtils.getBoolean(this, "set_time", false);
            st_set_time.setChecked(setTime);
        }
    }
}
