/*
 * Lets the user switch automatic blood-oxygen measurement on or off, pick a measuring period and a
 * daily time window, and sends these settings to the connected device through UteBleConnection.
 * init fills the views from stored preferences and then attaches listeners. The switch state,
 * sample time and start and end hour and minute are shared fields. The switch, the period dialog,
 * the time-window result and doFinsh all read or write them, and each change is saved to
 * preferences. A service callback posts to handler to show a success or failure dialog. Closing
 * the page sends the switch state and period, then the time window one second later, and finishes.
 */
package com.ixmelix.FlagFitPro.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RRelativeLayout;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseActivity;
import com.ixmelix.FlagFitPro.dialog.TipsDialog;
import com.ixmelix.FlagFitPro.listener.MySimpleCallbackListener;
import com.ixmelix.FlagFitPro.service.BluetoothLeService;
import com.ixmelix.FlagFitPro.service.ServiceUtils;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.utils.StringUtil;
import com.ixmelix.FlagFitPro.widget.LinkageWheelLayout;
import com.ixmelix.FlagFitPro.widget.OnLinkageSelectedListener;
import com.ixmelix.FlagFitPro.widget.OxygenFortuneLikeProvider;
import com.yc.utesdk.ble.open.UteBleClient;
import com.yc.utesdk.ble.open.UteBleConnection;

import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 血氧设置页
 */
public class OxygenSetActivity extends BaseActivity implements View.OnClickListener {
    //标题
    private TextView tv_title;
    //血氧自动检测开关
    private Switch st_blood_oxygen_detection;
    private ImageView iv_back;
    //上下午标识
    private TextView tv_an, tv_afternoon;
    //小时标识
    private TextView tv_hour, tv_hour_one;
    //上下午小时分钟分割符
    private TextView tv_an_dot, tv_af_dot;
    //分钟
    private TextView tv_minute, tv_minute_one;
    private TextView tv_util;
    private TextView tv_hour_two;
    private TextView tv_period_txt;
    private TextView tv_cycle_txt;
    private RRelativeLayout rl_automatic_detection;
    private RRelativeLayout rl_period;
    private UteBleClient mBleClient;
    private UteBleConnection mUteBleConnection;
    private View inflate;
    private Dialog dialog;
    /**
     * Start hour of the measuring window, 0 to 23. Together with hour_one, startMinute and
     * endMinute the defaults cover the whole day, 00:00 to 23:59.
     */
    private int hour = 0;
    private int hour_one = 23;
    private String afternoon;
    private String minute;
    private String minute_one;
    private String an;
    int startMinute = 0;
    int endMinute = 59;
    /**
     * Label of the last wheel selection in the period dialog. Confirming writes it to tv_hour_two
     * and to the "time" preference.
     */
    private String oxygenString = StringUtil.getInstance().getStringResources(R.string.ten_minute);
    /**
     * Period value sent with oxygenAutomaticTest. initData replaces the initial 10 with the stored
     * value, which defaults to 60.
     */
    private int oxygen_sample_time = 10;
    /**
     * Label that matches oxygen_sample_time. It is the wheel's default selection when the period
     * dialog opens.
     */
    private String oxygen_sample_timeString = "";
    /**
     * Mirrors the switch. onClick checks it before opening either picker, and every send uses it
     * as the on or off flag.
     */
    private boolean oxygen_switch_status;

    /**
     * Order matters: index i holds the value for the i-th label tested in onLinkageSelected, so
     * index 2 gives 60 for one_hour.
     */
    private final List<Integer> oxygenPeriods = Arrays.asList(10, 30, 60, 120, 180, 240, 300, 360);

    @Override
    public int getLayoutID() {
        return R.layout.activity_blood_oxygen_set;
    }

    @Override
    public void init() {
        findView();
        initData();
        initView();
        initEvent();
    }

    private void initData() {
        oxygen_switch_status = PrefUtils.getBoolean(this, "oxygen_switch_status", false);
        st_blood_oxygen_detection.setChecked(oxygen_switch_status);
        oxygen_sample_time = PrefUtils.getInt(this, "oxygen_sample_time", 60);
        oxygen_sample_timeString = PrefUtils.getString(this, "time", getString(R.string.one_hour));
        tv_hour_two.setText(oxygen_sample_timeString);
        hour = PrefUtils.getInt(this, "start_hour", 0);
        // Minutes are stored as zero-padded strings, so "05" parses to 5. A stored value that is
        // not numeric would throw NumberFormatException here.
        startMinute = Integer.parseInt(PrefUtils.getString(this, "start_oxygen_minute", "00"));
        hour_one = PrefUtils.getInt(this, "end_hour_one", 23);
        PrefUtils.getInt(this, "end_hour_one", 0);
        endMinute = Integer.parseInt(PrefUtils.getString(this, "end_minute_one", "59"));
        // Colours the time and period labels to match the stored switch state before any listener
        // exists.
        updateDisableUI(oxygen_switch_status);
    }

    private void initView() {
        tv_title.setText(getString(R.string.blood_oxygen_set));
        // Hours below 12 show the forenoon label; 12 and above show post meridiem.
        tv_an.setText(hour < 12 ? R.string.forenoon : R.string.post_meridiem);
        tv_afternoon.setText(hour_one >= 12 ? R.string.post_meridiem : R.string.forenoon);
        // Pads single-digit hours for display: 7 becomes "07" and 14 stays "14". onClick later
        // parses this text back into an int.
        tv_hour.setText(hour >= 10 ? String.valueOf(hour) : ("0" + hour));
        tv_hour_one.setText(hour_one >= 10 ? String.valueOf(hour_one) : ("0" + hour_one));
        // Minutes are shown as the stored padded strings, the same keys initData parsed.
        tv_minute.setText(PrefUtils.getString(this, "start_oxygen_minute", "00"));
        tv_minute_one.setText(PrefUtils.getString(this, "end_minute_one", "59"));
        // Every send path on this page uses this connection, so it must be set before any click
        // can arrive.
        mBleClient = MyApplication.getBleClient();
        mUteBleConnection = mBleClient.getUteBleConnection();

        // Replaces the service's callback listener with one tied to this page. onDestroy swaps in
        // a listener that does nothing.
        BluetoothLeService service = ServiceUtils.getInstance(MyApplication.getcontext()).getService();
        if( service != null){
            service.setMySimpleCallbackListener(new MySimpleCallbackListener() {
                @Override
                public void onOxygenStatus(boolean isSetSuccess, int i) {
                    MyApplication.LogE("血氧-- "+ isSetSuccess +" ----   i" + i);
                    // Only status code 7 is acted on. The result goes to handler as message 0 or 1
                    // so the dialog is shown on the thread handler was created on, the activity's
                    // construction thread.
                    if(isSetSuccess && 7 == i) {
                        handler.sendEmptyMessage(0);
                    }

                    if(!isSetSuccess && 7 == i) {
                        handler.sendEmptyMessage(1);
                    }
                }
            });
        }
    }

    @Override
    public void getBleState(int state) {

    }

    @Override
    protected void onDestroy() {
        // Installs a listener that does nothing, so service callbacks after destroy no longer post
        // to this page's handler.
        BluetoothLeService service = ServiceUtils.getInstance(MyApplication.getcontext()).getService();
        if (service != null) {
            service.setMySimpleCallbackListener(new MySimpleCallbackListener() {
                @Override
                public void onOxygenStatus(boolean isSetSuccess, int i) {
                }
            });
        }
        // Drops queued success or failure messages so no dialog is shown for a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Message codes that match the sendEmptyMessage(0) and sendEmptyMessage(1) calls in the
     * service callback.
     */
    private final int Success = 0;
    private final int fail = 1;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Success:
                    showTipsDialog(R.mipmap.icon_sucess, getString(R.string.diaolg_success));
                    break;
                case fail:
                    showTipsDialog(R.mipmap.icon_fail, getString(R.string.diaolg_fail));
                    // setChecked(false) runs the checked-change listener, which stores false and
                    // greys the labels. The click listener does not run, so nothing is sent to the
                    // device here.
                    st_blood_oxygen_detection.setChecked(false);
                    break;
            }
        }
    };

    /**
     * A tap on the switch first toggles it, which runs the checked-change listener, and then runs
     * the click listener. By the time onClick reads oxygen_switch_status it already holds the new
     * state.
     */
    private void initEvent() {
        iv_back.setOnClickListener(this);
        rl_automatic_detection.setOnClickListener(this);
        rl_period.setOnClickListener(this);

        st_blood_oxygen_detection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Keeps the field, the preference and the label colours in step with the switch,
                // including when handler unchecks it after a failure.
                oxygen_switch_status = b;
                PrefUtils.putBoolean(OxygenSetActivity.this, "oxygen_switch_status", b);
                updateDisableUI(b);
            }
        });

        st_blood_oxygen_detection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Window bounds in minutes since midnight, for example 08:30 gives 8 * 60 + 30 =
                // 510 and 23:59 gives 1439.
                int startTime = hour * 60 + startMinute;
                int endTime = hour_one * 60 + endMinute;

                MyApplication.LogE("startTime --   " + startTime);
                MyApplication.LogE("endTime --   " + endTime);

                if (oxygen_switch_status) {
                    // Sends the on or off state with the current period first. The time window
                    // follows one second later.
                    mUteBleConnection.oxygenAutomaticTest(oxygen_switch_status, oxygen_sample_time);

                    // The window is sent on a Timer thread 1000 ms later, and the task cancels its
                    // own timer so the thread ends after one run.
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            mUteBleConnection.oxygenTimePeriod(true, startTime, endTime);
                            timer.cancel();
                        }
                    }, 1000);
                } else {
                    // When the switch is off, the same pair of commands is sent with false, using
                    // the window that is currently stored.
                    mUteBleConnection.oxygenAutomaticTest(oxygen_switch_status, oxygen_sample_time);

                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            mUteBleConnection.oxygenTimePeriod(false, startTime, endTime);
                            timer.cancel();
                        }
                    }, 1000);
                }
            }
        });
    }

    /**
     * Binds every view field. All later steps assume these references are set.
     */
    private void findView() {
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        st_blood_oxygen_detection = findViewById(R.id.st_blood_oxygen_detection);
        rl_automatic_detection = findViewById(R.id.rl_automatic_detection);
        rl_period = findViewById(R.id.rl_period);

        tv_an = findViewById(R.id.tv_an);
        tv_hour = findViewById(R.id.tv_hour);
        tv_an_dot = findViewById(R.id.tv_an_dot);
        tv_minute = findViewById(R.id.tv_minute);
        tv_util = findViewById(R.id.tv_util);
        tv_afternoon = findViewById(R.id.tv_afternoon);
        tv_hour_one = findViewById(R.id.tv_hour_one);
        tv_af_dot = findViewById(R.id.tv_af_dot);
        tv_minute_one = findViewById(R.id.tv_minute_one);
        tv_hour_two = findViewById(R.id.tv_hour_two);
        tv_period_txt = findViewById(R.id.tv_period_txt);
        tv_cycle_txt = findViewById(R.id.tv_cycle_txt);
    }

    @Override
    public void onBackPressed() {
        // Lets the superclass handle back, then doFinsh sends the settings and finishes.
        super.onBackPressed();
        doFinsh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                doFinsh();
                break;
            case R.id.rl_automatic_detection://自动检测
                // While automatic detection is off the window row does nothing, which matches its
                // greyed-out labels.
                if (!oxygen_switch_status) {
                    return;
                }
                Intent intent = new Intent(this, Time_quantumActivity.class);
                // Passes the current window to the picker by parsing the padded display text, so
                // "07" becomes 7.
                intent.putExtra("startHour", Integer.parseInt(tv_hour.getText().toString()));
                intent.putExtra("startMinute", Integer.parseInt(tv_minute.getText().toString()));
                intent.putExtra("endHour", Integer.parseInt(tv_hour_one.getText().toString()));
                intent.putExtra("endMinute", Integer.parseInt(tv_minute_one.getText().toString()));
                // onActivityResult does not check this request code or the result code. It acts on
                // any result that carries data.
                startActivityForResult(intent, 1);
                break;
            case R.id.rl_period://周期
                if (!oxygen_switch_status) {
                    return;
                }
                // A new dialog and layout are built on every tap of the period row, and the field
                // is overwritten each time.
                dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
                //填充对话框的布局
                inflate = LayoutInflater.from(this).inflate(R.layout.dialog_sedentariness_forenoon, null);
                //初始化控件

                TextView centerTv = inflate.findViewById(R.id.tv_textview);
                centerTv.setText(R.string.period);
                TextView tvYes = inflate.findViewById(R.id.tv_yes);
                LinkageWheelLayout wheelLayout = inflate.findViewById(R.id.wheel_linkage);
                RLinearLayout cancelLayout = inflate.findViewById(R.id.ll_cancel);
                wheelLayout.setData(new OxygenFortuneLikeProvider());
                // Preselects the stored period label in the middle wheel column. The other two
                // columns get empty values.
                wheelLayout.setDefaultValue("", oxygen_sample_timeString, "");
                wheelLayout.setOnLinkageSelectedListener(new OnLinkageSelectedListener() {
                    @Override
                    public void onLinkageSelected(Object first, Object second, Object third) {
                        // The middle column's selection is matched by substring against each
                        // period label in turn.
                        if (second.toString().contains(StringUtil.getInstance().getStringResources(R.string.ten_minute))) {
                            // Each entry is a value from oxygenPeriods in minutes, e.g. 10 or 30.
                            // Labels are checked in list order and the first
                            // one contained in the selection wins. If none matches,
                            // oxygen_sample_time keeps its old value, but oxygenString is still
                            // replaced.
                            oxygen_sample_time = oxygenPeriods.get(0);
                            oxygen_sample_timeString = StringUtil.getInstance().getStringResources(R.string.ten_minute);

                        } else if (second.toString().contains(StringUtil.getInstance().getStringResources(R.string.degree_minute))) {
                            oxygen_sample_time = oxygenPeriods.get(1);
                            oxygen_sample_timeString = StringUtil.getInstance().getStringResources(R.string.degree_minute);
                        } else if (second.toString().contains(StringUtil.getInstance().getStringResources(R.string.one_hour))) {
                            oxygen_sample_time = oxygenPeriods.get(2);
                            oxygen_sample_timeString = StringUtil.getInstance().getStringResources(R.string.one_hour);

                        } else if (second.toString().contains(StringUtil.getInstance().getStringResources(R.string.two_hour))) {
                            oxygen_sample_time = oxygenPeriods.get(3);
                            oxygen_sample_timeString = StringUtil.getInstance().getStringResources(R.string.two_hour);
                        } else if (second.toString().contains(StringUtil.getInstance().getStringResources(R.string.three_hour))) {
                            oxygen_sample_time = oxygenPeriods.get(4);
                            oxygen_sample_timeString = StringUtil.getInstance().getStringResources(R.string.three_hour);
                        } else if (second.toString().contains(StringUtil.getInstance().getStringResources(R.string.four_hour))) {
                            oxygen_sample_time = oxygenPeriods.get(5);
                            oxygen_sample_timeString = StringUtil.getInstance().getStringResources(R.string.four_hour);
                        } else if (second.toString().contains(StringUtil.getInstance().getStringResources(R.string.five_hour))) {
                            oxygen_sample_time = oxygenPeriods.get(6);
                            oxygen_sample_timeString = StringUtil.getInstance().getStringResources(R.string.five_hour);
                        } else if (second.toString().contains(StringUtil.getInstance().getStringResources(R.string.six_hour))) {
                            oxygen_sample_time = oxygenPeriods.get(7);
                            oxygen_sample_timeString = StringUtil.getInstance().getStringResources(R.string.six_hour);
                        }
                        // Saved even when no label matched, so the confirm button can show text
                        // that oxygen_sample_time does not reflect.
                        oxygenString = second.toString();
                    }
                });
                //取消按钮
                cancelLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancel only closes the dialog. oxygen_sample_time and oxygenString keep
                        // whatever the wheel last reported, and doFinsh sends that value when the
                        // page closes.
                        dialog.dismiss();
                    }
                });
                //确定按钮
                tvYes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // Confirm shows the picked label and sends the period with the current
                        // switch state. Both branches make the same call.
                        tv_hour_two.setText(oxygenString);
                        if (oxygen_switch_status) {
                            MyApplication.LogE("血氧周期设置----  " + "oxygen_switch_status == " + oxygen_switch_status + "  ---   " + "oxygen_sample_time == " + oxygen_sample_time);
                            mUteBleConnection.oxygenAutomaticTest(oxygen_switch_status, oxygen_sample_time);
                        } else {
                            mUteBleConnection.oxygenAutomaticTest(oxygen_switch_status, oxygen_sample_time);
                        }
                        // Persists the value and its label under the keys initData reads back.
                        PrefUtils.putInt(OxygenSetActivity.this, "oxygen_sample_time", oxygen_sample_time);
                        PrefUtils.putString(OxygenSetActivity.this, "time", oxygenString);
                    }
                });
                //将布局设置给Dialog
                dialog.setContentView(inflate);
                //获取当前Activity所在的窗体
                Window dialogWindow = dialog.getWindow();
                //设置Dialog从窗体底部弹出
                dialogWindow.setGravity(Gravity.BOTTOM);
                //获得窗体的属性
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();

                //将属性设置给窗体
                lp.y = 30; //设置Dialog距离底部的距离
                dialogWindow.setAttributes(lp);
                dialog.show();//显示对话框
                break;

        }
    }

    /**
     * 时间段界面的返回数据接收处理
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without returning data leaves the window unchanged.
        if (null == data) return;

        // Missing extras fall back to the whole-day window, 00:00 to 23:59.
        hour = data.getIntExtra("startHour", 0);
        hour_one = data.getIntExtra("endHour", 23);
        startMinute = data.getIntExtra("startMinute", 0);
        endMinute = data.getIntExtra("endMinute", 59);

        tv_an.setText(hour < 12 ? R.string.forenoon : R.string.post_meridiem);
        tv_afternoon.setText(hour_one >= 12 ? R.string.post_meridiem : R.string.forenoon);
        tv_hour.setText(hour >= 10 ? String.valueOf(hour) : ("0" + hour));
        // Pads minutes the same way as hours, so 5 becomes "05" and 30 stays "30".
        tv_minute.setText(startMinute >= 10 ? String.valueOf(startMinute) : ("0" + startMinute));
        tv_hour_one.setText(hour_one >= 10 ? String.valueOf(hour_one) : ("0" + hour_one));
        tv_minute_one.setText(endMinute >= 10 ? String.valueOf(endMinute) : ("0" + endMinute));
        // Hours are saved as ints and minutes as padded strings, the same format initData parses.
        // Nothing is sent to the device until the switch is tapped or the page closes.
        PrefUtils.putInt(this, "start_hour", hour);
        PrefUtils.putString(this, "start_oxygen_minute", startMinute >= 10 ? String.valueOf(startMinute) : ("0" + startMinute));
        PrefUtils.putInt(this, "end_hour_one", hour_one);
        PrefUtils.putString(this, "end_minute_one", endMinute >= 10 ? String.valueOf(endMinute) : ("0" + endMinute));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sends the settings, closes the page and returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 执行返回操作
            Log.d("TAG", "oxygen_switch_status: " + oxygen_switch_status);
            Log.d("TAG", "oxygen_sample_time: " + oxygen_sample_time);
            // doFinsh also calls finish, so the page closes here after sending.
            doFinsh();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Turns the twelve time and period labels white when detection is on and tab_unselector_color
     * when it is off. This only recolours them: onClick blocks the pickers separately.
     */
    private void updateDisableUI(boolean flag) {
        if (flag) {
            tv_an.setTextColor(getColor(R.color.white));
            tv_hour.setTextColor(getColor(R.color.white));
            tv_an_dot.setTextColor(getColor(R.color.white));
            tv_minute.setTextColor(getColor(R.color.white));
            tv_util.setTextColor(getColor(R.color.white));
            tv_afternoon.setTextColor(getColor(R.color.white));
            tv_hour_one.setTextColor(getColor(R.color.white));
            tv_af_dot.setTextColor(getColor(R.color.white));
            tv_minute_one.setTextColor(getColor(R.color.white));
            tv_hour_two.setTextColor(getColor(R.color.white));
            tv_period_txt.setTextColor(getColor(R.color.white));
            tv_cycle_txt.setTextColor(getColor(R.color.white));
        } else {
            tv_an.setTextColor(getColor(R.color.tab_unselector_color));
            tv_hour.setTextColor(getColor(R.color.tab_unselector_color));
            tv_an_dot.setTextColor(getColor(R.color.tab_unselector_color));
            tv_minute.setTextColor(getColor(R.color.tab_unselector_color));
            tv_util.setTextColor(getColor(R.color.tab_unselector_color));
            tv_afternoon.setTextColor(getColor(R.color.tab_unselector_color));
            tv_hour_one.setTextColor(getColor(R.color.tab_unselector_color));
            tv_af_dot.setTextColor(getColor(R.color.tab_unselector_color));
            tv_minute_one.setTextColor(getColor(R.color.tab_unselector_color));
            tv_hour_two.setTextColor(getColor(R.color.tab_unselector_color));
            tv_period_txt.setTextColor(getColor(R.color.tab_unselector_color));
            tv_cycle_txt.setTextColor(getColor(R.color.tab_unselector_color));
        }
    }

    private void showTipsDialog(int img, String msg) {
        try {
            // Builds a centred tips dialog that cannot be dismissed by touching outside or
            // pressing back, then calls closeDialog right after show.
            TipsDialog tipsDialog = new TipsDialog(this, null);
            tipsDialog.setImage(img);
            tipsDialog.setMessage(msg);
            tipsDialog.setCanceledOnTouchOutside(false);
            tipsDialog.setCancelable(false);
            tipsDialog.getWindow().setGravity(Gravity.CENTER);
            tipsDialog.show();
            tipsDialog.closeDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doFinsh() {
        // Takes the same minutes-since-midnight values as the switch click, for example 22:00 to
        // 07:00 gives 1320 and 420.
        int startTime = hour * 60 + startMinute;
        int endTime = hour_one * 60 + endMinute;

        MyApplication.LogE("startTime --   " + startTime);
        MyApplication.LogE("endTime --   " + endTime);

        if (oxygen_switch_status) {
            // Mirrors the switch click: the state and period are sent at once, and the window is
            // sent 1000 ms later on its own Timer thread.
            mUteBleConnection.oxygenAutomaticTest(oxygen_switch_status, oxygen_sample_time);

            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mUteBleConnection.oxygenTimePeriod(true, startTime, endTime);
                    timer.cancel();
                }
            }, 1000);
        } else {
            mUteBleConnection.oxygenAutomaticTest(oxygen_switch_status, oxygen_sample_time);

            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mUteBleConnection.oxygenTimePeriod(false, startTime, endTime);
                    timer.cancel();
                }
            }, 1000);
        }
        // finish runs right away, so the delayed window command is sent after the page has started
        // closing, using the values captured above.
        finish();
    }
}
