/*
 * Lets the user set a sedentary-reminder time window and a lunch-break do-not-disturb window on
 * the connected band. init runs findView before initView and initEvent, because the later steps
 * use the views and the BLE objects that findView looks up. initView loads saved start/end times
 * and switch states from PrefUtils and shows the times in 12-hour form. Bottom wheel dialogs write
 * new times back to the fields and prefs, and the switches send SedentaryRemindInfo or
 * DoNotDisturbInfo through UteBleConnection. The device's reply arrives through the
 * BluetoothLeService callback and goes through the handler to a tips dialog; an EventBus message
 * can re-sync the reminder switch.
 */
package com.ixmelix.FlagFitPro.activity;

import android.app.Dialog;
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
import android.widget.Toast;

import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseActivity;
import com.ixmelix.FlagFitPro.bean.MessageEvent;
import com.ixmelix.FlagFitPro.dialog.TipsDialog;
import com.ixmelix.FlagFitPro.listener.MySimpleCallbackListener;
import com.ixmelix.FlagFitPro.service.BluetoothLeService;
import com.ixmelix.FlagFitPro.service.ServiceUtils;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.widget.AntFortuneLikeProvider;
import com.ixmelix.FlagFitPro.widget.LinkageWheelLayout;
import com.ixmelix.FlagFitPro.widget.OnLinkageSelectedListener;
import com.yc.utesdk.bean.DoNotDisturbInfo;
import com.yc.utesdk.bean.SedentaryRemindInfo;
import com.yc.utesdk.ble.open.DeviceMode;
import com.yc.utesdk.ble.open.UteBleConnection;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SedentarinessActivity extends BaseActivity implements View.OnClickListener {
    private Switch st_minute, st_noon_break, st_minute_one;
    private ImageView iv_back;
    private LinearLayout ll_cancel, time_layout_sj;
    private TextView tv_yes, tv_title, tv_textview, tv_hour, tv_minute, tv_post_meridiem, tv_hour_one, tv_minute_one, tv_forenoon;
    private Dialog dialog;
    private RelativeLayout rl_forenoon, rl_finsh, during_lunch_layout;
    private String startHourStr, startMinuteStr, startTimeStr, endHourStr, endMinuteStr, endTimeStr;
    private View inflate;
    private UteBleConnection mUteBleConnection;
    private TipsDialog tipsDialog;
    private BluetoothLeService bluetoothLeService;
    /**
     * begin_second holds the start hour as minutes in 24-hour form (hour × 60, so 15:00 is 900),
     * and begin_begin holds the start minute. finsh_second and finsh_begin do the same for the end
     * time, so each pair summed gives the time of day in minutes.
     */
    private int begin_second; //开始的时间
    private int begin_begin;
    private int finsh_second;//结束的时间
    private int finsh_begin;
    /**
     * True between onPause and onResume; showTipsDialog checks it and drops results that arrive
     * then.
     */
    private boolean isDest = false;

    private boolean Sedentary;
    private SedentaryRemindInfo sedentaryRemindInfo = new SedentaryRemindInfo();
    /**
     * Message codes that the BLE result callback posts to the handler, one for each outcome.
     */
    private final int Success = 0;
    private final int fail = 1;
    /**
     * The no-argument Handler binds to the thread that built the activity, so the tips dialog is
     * created there even when the service reports from elsewhere.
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
                    break;
            }
        }
    };

    @Override
    public void init() {
        // Registration is undone in onDestroy. Without that, EventBus would keep delivering
        // reUserUi to a finished activity.
        EventBus.getDefault().register(this);
        findView();
        initView();
        initEvent();
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_sedentary_reminder;
    }

    private void initView() {
        tv_title.setText(getString(R.string.sedentary_reminder));
        if (DeviceMode.isHasFunction_6(0x10000)) {
            //支持午休功能
            during_lunch_layout.setVisibility(View.VISIBLE);
        } else {
            //不支持午休
            during_lunch_layout.setVisibility(View.VISIBLE);

        }
        getSharedPreferences("user", MODE_PRIVATE);
        // When nothing is saved, the window defaults to 08:00 (8 × 60 = 480) through 09:00 (9 × 60
        // = 540), both with minute 0.
        begin_second = PrefUtils.getInt(this, "begin_second", 8 * 60);//开始的时间
        begin_begin = PrefUtils.getInt(this, "begin_begin", 0);
        finsh_second = PrefUtils.getInt(this, "finsh_second", 9 * 60);//结束的时间
        finsh_begin = PrefUtils.getInt(this, "finsh_begin", 0);


        // These am/pm labels seed only the wheel defaults and are fixed: forenoon for the start
        // time and afternoon for the end time, whatever the saved times are.
        startTimeStr = getString(R.string.forenoon);//上午

        endTimeStr = getString(R.string.post_meridiem);//下午

        // This converts the saved hour-minutes to a 12-hour hour. For example, 900 > 720 gives
        // (900 − 720) / 60 = 3, while 480 gives 8. A value of exactly 720 is not greater than 720,
        // so it stays 12 under forenoon.
        int hour = begin_second > 12 * 60 ? (begin_second - 12 * 60) / 60 : begin_second / 60;

        int minut = finsh_second > 12 * 60 ? (finsh_second - 12 * 60) / 60 : finsh_second / 60;

        // The wheel defaults are zero-padded to two digits, so 8 becomes "08" and 15 stays "15".
        startHourStr = hour >= 10 ? String.valueOf(hour) : "0" + hour;
        startMinuteStr = begin_begin >= 10 ? String.valueOf(begin_begin) : "0" + begin_begin;
        endHourStr = minut >= 10 ? String.valueOf(minut) : "0" + minut;
        endMinuteStr = finsh_begin >= 10 ? String.valueOf(finsh_begin) : "0" + finsh_begin;

        boolean sedminute = PrefUtils.getBoolean(this, "sedminute", false);
        // This runs before initEvent attaches the listeners, so restoring the saved state neither
        // rewrites prefs nor sends anything to the device.
        st_minute.setChecked(sedminute);
        if (sedminute) {
            time_layout_sj.setVisibility(View.VISIBLE);
        } else {
            time_layout_sj.setVisibility(View.GONE);
        }
        boolean noon_break = PrefUtils.getBoolean(this, "noon_break", false);
        st_noon_break.setChecked(noon_break);

        MyApplication.LogE("begin_begin-- " + begin_second);
        MyApplication.LogE("begin_begin-- " + begin_begin);
        MyApplication.LogE("begin_begin-- " + finsh_second);
        MyApplication.LogE("begin_begin-- " + finsh_begin);


        // The labels use the same 12-hour split, but the hour is not padded here. A start of 900 +
        // 5 shows afternoon, "3" and "5"; only a minute of 0 is shown as "00".
        if (begin_second > 12 * 60) {
            tv_forenoon.setText(getString(R.string.post_meridiem));
            tv_hour.setText((begin_second - 12 * 60) / 60 + "");
            tv_minute.setText(begin_begin == 0 ? "00" : (begin_begin + ""));
        } else {
            tv_forenoon.setText(getString(R.string.forenoon));
            tv_hour.setText(begin_second / 60 + "");
            tv_minute.setText(begin_begin == 0 ? "00" : (begin_begin + ""));
        }

        if (finsh_second > 12 * 60) {
            tv_post_meridiem.setText(getString(R.string.post_meridiem));
            tv_hour_one.setText((finsh_second - 12 * 60) / 60 + "");
            tv_minute_one.setText(finsh_begin == 0 ? "00" : (finsh_begin + ""));
        } else {
            tv_post_meridiem.setText(getString(R.string.forenoon));
            tv_hour_one.setText(finsh_second / 60 + "");
            tv_minute_one.setText(finsh_begin == 0 ? "00" : (finsh_begin + ""));
        }

    }


    private void initEvent() {
        iv_back.setOnClickListener(this);
        rl_forenoon.setOnClickListener(this);
        rl_finsh.setOnClickListener(this);

        // The checked-change listener stores the new state in prefs and shows or hides the time
        // rows. The click listener below reads that stored value back.
        st_minute.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    time_layout_sj.setVisibility(View.VISIBLE);
                } else {
                    time_layout_sj.setVisibility(View.GONE);
                }
                PrefUtils.putBoolean(SedentarinessActivity.this, "sedminute", isChecked);
            }
        });

        st_noon_break.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PrefUtils.putBoolean(SedentarinessActivity.this, "noon_break", isChecked);
            }
        });

        // This is registered only if findView found the service. Only call type 18 is forwarded as
        // success or failure; every other call type is ignored.
        if (bluetoothLeService != null) {
            bluetoothLeService.setMySimpleCallbackListener(new MySimpleCallbackListener() {
                @Override
                public void onCallTypeBack(boolean isSuc, int callType) {
                    if (isSuc && 18 == callType) {
                        handler.sendEmptyMessage(Success);
                    } else if (!isSuc && 18 == callType) {
                        handler.sendEmptyMessage(fail);
                    }
                }
            });
        }
        // A Switch's performClick toggles first, which runs the checked-change listener and saves
        // the pref, and only then calls this listener. So the value read here is already the new
        // state.
        st_minute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean sedminute = PrefUtils.getBoolean(SedentarinessActivity.this, "sedminute", false);
                if (sedminute) {
                    sedentaryRemindInfo.setRemindSwitch(1);
                    // Dividing by 60 gives the device a 24-hour hour: 900 / 60 = 15. Minutes are
                    // passed through unchanged.
                    sedentaryRemindInfo.setFromTimeHour(begin_second / 60);
                    sedentaryRemindInfo.setFromTimeMinute(begin_begin);
                    sedentaryRemindInfo.setToTimeHour(finsh_second / 60);
                    sedentaryRemindInfo.setToTimeMinute(finsh_begin);
                    sedentaryRemindInfo.setRemindInterval(60);
                } else {
                    sedentaryRemindInfo.setRemindSwitch(0);
                }

                // sedentaryRemindInfo is a field and keeps what was built here. The back icon and
                // the back key resend it. Times picked after the last switch click are not copied
                // into it. When the switch is off, only the switch value changes and the earlier
                // time fields stay.
                mUteBleConnection.sedentaryRemind(sedentaryRemindInfo);
            }
        });
        st_noon_break.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean noon_break = PrefUtils.getBoolean(SedentarinessActivity.this, "noon_break", false);
                DoNotDisturbInfo doNotDisturbInfo = new DoNotDisturbInfo();
                if (noon_break) {
                    //开启午休
                    doNotDisturbInfo.setDisturbTimeSwitch(1);
                    // The lunch window is fixed at 12:00 to 14:00 and does not come from the
                    // wheels.
                    doNotDisturbInfo.setFromTimeHour(12);
                    doNotDisturbInfo.setFromTimeMinute(0);
                    doNotDisturbInfo.setToTimeHour(14);
                    doNotDisturbInfo.setToTimeMinute(0);
                } else {
                    //关闭午休
                    doNotDisturbInfo.setDisturbTimeSwitch(0);
                }
                mUteBleConnection.doNotDisturb(doNotDisturbInfo);
            }
        });
    }

    private void findView() {

        mUteBleConnection = MyApplication.getBleConnection();
        // The service is fetched only while the field is null. initEvent relies on it being set
        // here before the result callback is attached.
        if (bluetoothLeService == null) { //先判断这个BlueService 是否为空 如果为空则获取
            bluetoothLeService = ServiceUtils.getInstance(this).getService();
        }
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        st_minute = (Switch) findViewById(R.id.st_minute);
        st_noon_break = (Switch) findViewById(R.id.st_noon_break);
        during_lunch_layout = (RelativeLayout) findViewById(R.id.during_lunch_layout);
        rl_forenoon = (RelativeLayout) findViewById(R.id.rl_forenoon);
        time_layout_sj = (LinearLayout) findViewById(R.id.time_layout_sj);
        tv_forenoon = (TextView) findViewById(R.id.tv_forenoon);
        tv_hour = (TextView) findViewById(R.id.tv_hour);
        tv_minute = (TextView) findViewById(R.id.tv_minute);
        tv_post_meridiem = (TextView) findViewById(R.id.tv_post_meridiem);
        tv_hour_one = (TextView) findViewById(R.id.tv_hour_one);
        tv_minute_one = (TextView) findViewById(R.id.tv_minute_one);
        rl_finsh = (RelativeLayout) findViewById(R.id.rl_finsh);

        st_minute_one = (Switch) findViewById(R.id.st_minute_one);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key sends the reminder and closes at once. Unlike the back icon, it
        // does not check that the start time is before the end time.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //手机自带的返回键
            mUteBleConnection.sedentaryRemind(sedentaryRemindInfo);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the listener stops the service from calling back into this destroyed activity
        // and posting to its handler.
        EventBus.getDefault().unregister(this);
        if (bluetoothLeService != null) {
            bluetoothLeService.setMySimpleCallbackListener(null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // The pairs are compared as total minutes. For example, start 15:30 gives 900 + 30
                // = 930 and end 09:00 gives 540; 930 > 540, so the toast shows and the screen
                // stays open. Equal times pass the check.
                if ((begin_second + begin_begin) > (finsh_second + finsh_begin)) {
                    Toast.makeText(this, R.string.start__finish_time, Toast.LENGTH_LONG).show();
                } else {
                    mUteBleConnection.sedentaryRemind(sedentaryRemindInfo);
                    finish();
                }
                break;
            case R.id.rl_forenoon:
                //开始时间
                dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
                inflate = LayoutInflater.from(this).inflate(R.layout.dialog_sedentariness_forenoon, null);
                ll_cancel = inflate.findViewById(R.id.ll_cancel);
                tv_yes = inflate.findViewById(R.id.tv_yes);
                LinkageWheelLayout mLinkageWheel = inflate.findViewById(R.id.wheel_linkage);
                // The defaults must be the strings the wheel lists, which is why initView pads
                // hours and minutes to two digits.
                mLinkageWheel.setDefaultValue(startTimeStr, startHourStr, startMinuteStr);
                mLinkageWheel.setData(new AntFortuneLikeProvider());
                mLinkageWheel.setOnLinkageSelectedListener(new OnLinkageSelectedListener() {
                    @Override
                    public void onLinkageSelected(Object firstStr, Object secondStr, Object thirdStr) {

                        tv_forenoon.setText(firstStr.toString());
                        startHourStr = secondStr.toString();
                        startMinuteStr = thirdStr.toString();
                        tv_hour.setText(secondStr.toString());
                        tv_minute.setText(thirdStr.toString());

                        // The am/pm column is matched against the localized forenoon string, and
                        // anything else counts as afternoon. For example, afternoon with "03" and
                        // "15" gives begin_second = 3 × 60 + 720 = 900 and begin_begin = 15.
                        if (firstStr.toString().equals(getString(R.string.forenoon))) {
                            begin_second = Integer.parseInt(secondStr.toString()) * 60;
                            begin_begin = Integer.parseInt(thirdStr.toString());


                        } else {
                            begin_second = Integer.parseInt(secondStr.toString()) * 60 + 12 * 60;
                            begin_begin = Integer.parseInt(thirdStr.toString());

                        }
                        // Each wheel change is saved at once, so closing the dialog with either
                        // button keeps the last selection; nothing is reverted.
                        PrefUtils.putInt(SedentarinessActivity.this, "begin_second", begin_second);
                        PrefUtils.putInt(SedentarinessActivity.this, "begin_begin", begin_begin);
                    }
                });
                ll_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // Both buttons only dismiss, because the selection listener has already applied
                // the values.
                tv_yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();

                    }
                });
                dialog.setContentView(inflate);
                Window window = dialog.getWindow();
                // The sheet is pinned to the bottom of the window and raised 30 pixels by the y
                // offset below.
                window.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
                WindowManager.LayoutParams wl = window.getAttributes();
                wl.y = 30;  //设置y轴偏移量，表示相对于原位置的y轴偏移量
                window.setAttributes(wl);

                dialog.show();
                break;
            case R.id.rl_finsh:
                //结束时间
                Dialog dialog_one = new Dialog(this, R.style.ActionSheetDialogStyle);
                inflate = LayoutInflater.from(this).inflate(R.layout.dialog_sedentariness_forenoon, null);
                ll_cancel = inflate.findViewById(R.id.ll_cancel);
                tv_yes = inflate.findViewById(R.id.tv_yes);
                tv_textview = inflate.findViewById(R.id.tv_textview); //结束时间
                tv_textview.setText(getString(R.string.flnshi_time));
                LinkageWheelLayout mLinkageWheel_one = inflate.findViewById(R.id.wheel_linkage);
                mLinkageWheel_one.setDefaultValue(endTimeStr, endHourStr, endMinuteStr);
                mLinkageWheel_one.setData(new AntFortuneLikeProvider());
                mLinkageWheel_one.setOnLinkageSelectedListener(new OnLinkageSelectedListener() {
                    @Override
                    public void onLinkageSelected(Object firstStr, Object secondStr, Object thirdStr) {
                        endHourStr = secondStr.toString();
                        endMinuteStr = thirdStr.toString();
                        tv_post_meridiem.setText(firstStr.toString());
                        tv_hour_one.setText(secondStr.toString());
                        tv_minute_one.setText(thirdStr.toString());
                        // This uses the same conversion as the start time. For example, forenoon
                        // with "09" and "00" gives finsh_second = 540 and finsh_begin = 0, saved
                        // under the end-time keys.
                        if (firstStr.toString().equals(getString(R.string.forenoon))) {
                            finsh_second = Integer.parseInt(secondStr.toString()) * 60;
                            finsh_begin = Integer.parseInt(thirdStr.toString());


                        } else {
                            finsh_second = Integer.parseInt(secondStr.toString()) * 60 + 12 * 60;
                            finsh_begin = Integer.parseInt(thirdStr.toString());

                        }
                        PrefUtils.putInt(SedentarinessActivity.this, "finsh_second", finsh_second);
                        PrefUtils.putInt(SedentarinessActivity.this, "finsh_begin", finsh_begin);
                    }
                });
                ll_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog_one.dismiss();
                    }
                });
                tv_yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog_one.dismiss();
                    }
                });
                dialog_one.setContentView(inflate);
                Window window_one = dialog_one.getWindow();
                window_one.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
                WindowManager.LayoutParams wl_one = window_one.getAttributes();
                wl_one.y = 30;  //设置y轴偏移量，表示相对于原位置的y轴偏移量
                window_one.setAttributes(wl_one);

                dialog_one.show();
                break;
        }
    }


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
    public void getBleState(int bleState) {

    }

    // 弹窗
    private void showTipsDialog(int resId, String msg) {
        // While paused, results are dropped rather than queued, so nothing is shown when the user
        // returns.
        if (isDest) {
            return;
        }
        // A new TipsDialog is built on every call, and outside touches and back presses cannot
        // dismiss it.
        tipsDialog = new TipsDialog(SedentarinessActivity.this, null);
        tipsDialog.setImage(resId);
        tipsDialog.setMessage(msg);
        tipsDialog.setCanceledOnTouchOutside(false);
        tipsDialog.setCancelable(false);
        Window dialogWindow = tipsDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER); //设置窗口显示位置
        tipsDialog.show();
        tipsDialog.closeDialog();
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the switch can be changed
     * directly. Messages other than "Raise_Sedentary" are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reUserUi(MessageEvent event) {
        switch (event.getMessage()) {
            case "Raise_Sedentary":
                boolean sedminute = PrefUtils.getBoolean(this, "sedminute", false);
                // setChecked runs the checked-change listener, which updates the time rows and
                // rewrites the pref, but not the click listener. So this re-sync sends nothing to
                // the device.
                st_minute.setChecked(sedminute);
                break;
        }
    }
}
