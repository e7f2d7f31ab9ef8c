/*
 * Edits a blood-oxygen detection switch and the start and end of its time period, then hands the
 * period back to the caller. The period arrives as four intent extras, defaulting to 00:00–23:59,
 * and the switch state is read from and saved to preferences. When the switch is on, tapping
 * either time row opens a bottom-sheet wheel dialog. On confirm, the wheel's latest selection is
 * written into the matching hour and minute fields and labels. Both the back icon and the system
 * back key return the four values with result code 1 and finish. Turning the switch off resets the
 * period to the full day and greys the time text.
 */
package com.ixmelix.FlagFitPro.activity;

import android.app.Dialog;
import android.content.Intent;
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

import com.github.gzuliyujiang.wheelpicker.TimePicker;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RRelativeLayout;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseActivity;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.utils.StringUtil;
import com.ixmelix.FlagFitPro.widget.LinkageWheelLayout;
import com.ixmelix.FlagFitPro.widget.OnLinkageSelectedListener;
import com.ixmelix.FlagFitPro.widget.TimeFortuneLikeProvider;
import com.yc.utesdk.ble.open.UteBleClient;
import com.yc.utesdk.ble.open.UteBleConnection;

public class Time_quantumActivity extends BaseActivity implements View.OnClickListener {


    private ImageView iv_return;

    private Switch st_blood_oxygen_detection;

    /**
     * 开始时间
     */
    private TextView tv_an;

    /**
     * 开始时间小时
     */
    private TextView tv_hour;

    /**
     * 开始时间分钟
     */
    private TextView tv_minute;

    /**
     *结束时间时段
     */
    private TextView tv_afternoon;


    /**
     * 结束时间小时
     */
    private TextView tv_hour_one;

    /**
     * 结束时间分钟
     */
    private TextView tv_minute_one;
    /**
     * 布局父背景
     */
    private RRelativeLayout rl_am;

    /**
     * 布局父背景
     */
    private RRelativeLayout rl_end_time;

    /**
     * 开始时间点 ： ， ,结束时间点
     */
    private TextView tv_an_dot;
    private TextView tv_af_dot;

    /**
     * These hold the most recent wheel selection and persist across dialogs. Until the wheel
     * listener fires, confirming applies these initial values, giving hour 1 and minute 0.
     */
    private Object first = "上午";
    private Object second = "1";
    private Object third = "0";
    private String weightUnit = null;

    /**
     * The period as hour and minute values. They are read from and returned under the extras
     * startHour, startMinute, endHour and endMinute.
     */
    private int startOxygenPeriodHour;
    private int startOxygenPeriodMinute;
    private int endOxygenPeriodHour;
    private int endOxygenPeriodMinute;
    private TimeOptionEnum timeOptionEnum;
    private UteBleClient mBleClient;
    private UteBleConnection mUteBleConnection;
    private TimePicker timePicker;
    private boolean blood_oxygen_detection;

    private enum TimeOptionEnum {
        /**
         * 闹钟选项
         */
        ALARM_OPTION,

        /**
         * 血氧时间段之开始
         */
        OXYGEN_PERIOD_START,

        /**
         * 血氧时间段之结束
         */
        OXYGEN_PERIOD_END
    }


    @Override
    public int getLayoutID() {
        return R.layout.activity_time_quantum;
    }

    @Override
    public void init() {
        // findView must come first because initData already touches the switch and text views.
        // initData must run before initView, which formats the loaded hours and minutes.
        findView();
        initData();
        initView();
        initEvent();
    }

    private void initData() {
        Intent intent = getIntent();

        // When the caller passes no extras, the period defaults to the whole day, 0:00 through
        // 23:59.
        startOxygenPeriodHour = intent.getIntExtra("startHour", 0);
        startOxygenPeriodMinute = intent.getIntExtra("startMinute", 0);
        endOxygenPeriodHour = intent.getIntExtra("endHour", 23);
        endOxygenPeriodMinute = intent.getIntExtra("endMinute", 59);
        blood_oxygen_detection =  PrefUtils.getBoolean(this, "time_blood_oxygen_detection", false);
        // The checked state is set here, before initEvent attaches the listener. This way loading
        // the saved state neither rewrites the preference nor resets the period.
        st_blood_oxygen_detection.setChecked(blood_oxygen_detection);
        updateDisableUI(blood_oxygen_detection);


        // Logs both ends as minutes since midnight. For example, the defaults give 0 and 23 * 60 +
        // 59 = 1439.
        System.out.println("开始时间: " + (startOxygenPeriodHour * 60 + startOxygenPeriodMinute) + "，结束时间: " + (endOxygenPeriodHour * 60 + endOxygenPeriodMinute));
    }


    private void initView() {

        // The forenoon or post-meridiem label is chosen by hour < 12, while the hour digits stay
        // in 24-hour form. Values below 10 get a leading zero, so 9 shows as "09" and 14 as "14".
        tv_an.setText(startOxygenPeriodHour < 12 ? R.string.forenoon : R.string.post_meridiem);
        tv_afternoon.setText(endOxygenPeriodHour < 12 ? R.string.forenoon : R.string.post_meridiem);
        tv_hour.setText(startOxygenPeriodHour >= 10 ? String.valueOf(startOxygenPeriodHour) : "0" + startOxygenPeriodHour);
        tv_minute.setText(startOxygenPeriodMinute >= 10 ? String.valueOf(startOxygenPeriodMinute) : "0" + startOxygenPeriodMinute);
        tv_hour_one.setText(endOxygenPeriodHour >= 10 ? String.valueOf(endOxygenPeriodHour) : "0" + endOxygenPeriodHour);
        tv_minute_one.setText(endOxygenPeriodMinute >= 10 ? String.valueOf(endOxygenPeriodMinute) : "0" + endOxygenPeriodMinute);
    }


    private void initEvent() {
        iv_return.setOnClickListener(this);
        rl_am.setOnClickListener(this);
        rl_end_time.setOnClickListener(this);

        // This fires only on later user toggles, not on the initial setChecked. Each change is
        // saved to the same preference key that initData reads.
        st_blood_oxygen_detection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                blood_oxygen_detection = isChecked;
                PrefUtils.putBoolean(Time_quantumActivity.this ,"time_blood_oxygen_detection", isChecked);
                // When detection is turned off, the period goes back to the full-day defaults. The
                // same defaults are returned on exit, and the hour and minute views are re-padded
                // to match.
                if(!blood_oxygen_detection){
                    startOxygenPeriodHour = 0;
                    startOxygenPeriodMinute = 0;
                    endOxygenPeriodHour = 23;
                    endOxygenPeriodMinute = 59;
                    tv_hour.setText(startOxygenPeriodHour >= 10 ? String.valueOf(startOxygenPeriodHour) : "0" + startOxygenPeriodHour);
                    tv_minute.setText(startOxygenPeriodMinute >= 10 ? String.valueOf(startOxygenPeriodMinute) : "0" + startOxygenPeriodMinute);
                    tv_hour_one.setText(endOxygenPeriodHour >= 10 ? String.valueOf(endOxygenPeriodHour) : "0" + endOxygenPeriodHour);
                    tv_minute_one.setText(endOxygenPeriodMinute >= 10 ? String.valueOf(endOxygenPeriodMinute) : "0" + endOxygenPeriodMinute);

                }
                updateDisableUI(isChecked);

            }
        });

    }

    private void findView() {
        // The BLE client comes from the application object. getUteBleConnection is called on it,
        // so the client must already exist when the screen opens.
        mBleClient = MyApplication.getBleClient();
        mUteBleConnection = mBleClient.getUteBleConnection();
        iv_return = findViewById(R.id.iv_return);
        st_blood_oxygen_detection = findViewById(R.id.st_blood_oxygen_detection);
        tv_an = findViewById(R.id.tv_an);
        tv_hour = findViewById(R.id.tv_hour);
        tv_minute = findViewById(R.id.tv_minute);
        tv_afternoon = findViewById(R.id.tv_afternoon);
        tv_hour_one = findViewById(R.id.tv_hour_one);
        tv_minute_one = findViewById(R.id.tv_minute_one);
        rl_am = findViewById(R.id.rl_am);
        rl_end_time = findViewById(R.id.rl_end_time);
        tv_an_dot = findViewById(R.id.tv_an_dot);
        tv_af_dot = findViewById(R.id.tv_af_dot);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The four current values are returned as extras with result code 1, the same as in
            // onKeyDown, so either way of leaving gives the caller the same result.
            case R.id.iv_return:
                Intent intent = new Intent();
                Log.d("tag", "onClick: " + tv_an.getText().toString());
                intent.putExtra("startHour", startOxygenPeriodHour);
                intent.putExtra("startMinute", startOxygenPeriodMinute);
                intent.putExtra("endHour", endOxygenPeriodHour);
                intent.putExtra("endMinute", endOxygenPeriodMinute);
                setResult(1, intent);
                finish();
                break;
            case R.id.rl_am:
                // Both time rows are inert while detection is off, because the period stays at its
                // full-day reset.
                if(blood_oxygen_detection){
                    showDateDialog(tv_an, tv_hour, tv_minute, 0);
                }
                break;
            case R.id.rl_end_time:
                if(blood_oxygen_detection){
                    showDateDialog(tv_afternoon, tv_hour_one, tv_minute_one, 1);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void getBleState(int state) {

    }

    /**
     * The three view parameters shadow the fields of the same names, and type 0 means the start
     * time while any other value means the end time. The dialog's title text, and which pair of
     * period fields is updated on confirm, follow type.
     */
    private void showDateDialog(TextView tv_an, TextView tv_hour, TextView tv_minute, int type) {
        Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_sedentariness_forenoon, null);
        TextView tv_textview = inflate.findViewById(R.id.tv_textview);


        if (type == 0) {
            tv_textview.setText(StringUtil.getInstance().getStringResources(R.string.start_time_one));
        } else {
            tv_textview.setText(StringUtil.getInstance().getStringResources(R.string.end_time_one));
        }
        RLinearLayout ll_cancel = inflate.findViewById(R.id.ll_cancel);
        TextView tv_yes = inflate.findViewById(R.id.tv_yes);

        LinkageWheelLayout wheel_linkage = inflate.findViewById(R.id.wheel_linkage);
        // The selection listener copies each change into the activity fields first, second and
        // third, rather than into locals. A later dialog therefore starts with the previous pick
        // if the wheel does not report a new one.
        wheel_linkage.setData(new TimeFortuneLikeProvider());
        wheel_linkage.setOnLinkageSelectedListener(new OnLinkageSelectedListener() {
            @Override
            public void onLinkageSelected(Object first, Object second, Object third) {
                Time_quantumActivity.this.first = first;
                Time_quantumActivity.this.second = second;
                Time_quantumActivity.this.third = third;
            }

        });
        ll_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //隐藏对话框
                dialog.dismiss();
            }
        });
        // second and third must be numeric strings. Otherwise Integer.parseInt throws
        // NumberFormatException after the dialog has already been dismissed.
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The raw wheel text is written first and then replaced below with the zero-padded
                // form. For example, second "5" and third "7" end up shown as "05" and "07".
                tv_an.setText(first.toString());
                tv_hour.setText(second.toString());
                tv_minute.setText(third.toString());
                int hour = Integer.parseInt(second.toString());
                int min = Integer.parseInt(third.toString());

                // Both branches write the same views that onClick passed in. The part that differs
                // is which pair of period fields receives the parsed hour and minute.
                if (type == 0) {
                    Time_quantumActivity.this.tv_an.setText(first.toString());
                    startOxygenPeriodHour = Integer.parseInt(Time_quantumActivity.this.second.toString());
                    startOxygenPeriodMinute = Integer.parseInt(Time_quantumActivity.this.third.toString());
                    Time_quantumActivity.this.tv_hour.setText(hour >= 10 ? String.valueOf(hour) : "0" + hour);
                    Time_quantumActivity.this.tv_minute.setText(min >= 10 ? String.valueOf(min) : "0" + min);

                } else {
                    Time_quantumActivity.this.tv_afternoon.setText(first.toString());
                    endOxygenPeriodHour = Integer.parseInt(second.toString());
                    endOxygenPeriodMinute = Integer.parseInt(third.toString());
                    Time_quantumActivity.this.tv_hour_one.setText(hour >= 10 ? String.valueOf(hour) : "0" + hour);
                    Time_quantumActivity.this.tv_minute_one.setText(min >= 10 ? String.valueOf(min) : "0" + min);
                }

            }
        });
        //将布局设置给Dialog
        dialog.setContentView(inflate);
        //获取对话框所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //设置窗口的纵向偏移
        lp.y = 30;

        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        // The dialog is built anew on each tap, and its listeners close over this instance's views
        // and type.
        dialog.show();//显示对话框
    }


    /**
     * The system back key returns the same result as the back icon. Other keys fall through to the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("startHour", startOxygenPeriodHour);
            intent.putExtra("startMinute", startOxygenPeriodMinute);
            intent.putExtra("endHour", endOxygenPeriodHour);
            intent.putExtra("endMinute", endOxygenPeriodMinute);
            setResult(1, intent);
            finish();
            // finish has already been called here, so the key is not passed on to super.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }



    /**
     * The parameter shadows the field of the same name. Text is white when detection is on and
     * tab_unselector_color when it is off, covering both time groups and their separator dots.
     */
    private void updateDisableUI(boolean blood_oxygen_detection) {

        if (blood_oxygen_detection) {
            tv_an.setTextColor(getColor(R.color.white));
            tv_hour.setTextColor(getColor(R.color.white));
            tv_an_dot.setTextColor(getColor(R.color.white));
            tv_minute.setTextColor(getColor(R.color.white));
            tv_afternoon.setTextColor(getColor(R.color.white));
            tv_hour_one.setTextColor(getColor(R.color.white));
            tv_af_dot.setTextColor(getColor(R.color.white));
            tv_minute_one.setTextColor(getColor(R.color.white));
        }else {
            tv_an.setTextColor(getColor(R.color.tab_unselector_color));
            tv_hour.setTextColor(getColor(R.color.tab_unselector_color));
            tv_an_dot.setTextColor(getColor(R.color.tab_unselector_color));
            tv_minute.setTextColor(getColor(R.color.tab_unselector_color));
            tv_afternoon.setTextColor(getColor(R.color.tab_unselector_color));
            tv_hour_one.setTextColor(getColor(R.color.tab_unselector_color));
            tv_af_dot.setTextColor(getColor(R.color.tab_unselector_color));
            tv_minute_one.setTextColor(getColor(R.color.tab_unselector_color));
        }

    }
}
