/*
 * Edits a single alarm received as the serializable "alarm" extra and hands it back to the caller
 * as the "alarmBean" result. The hour and minute wheels write straight into the alarm bean through
 * onLinkageSelected. The on/off switch, the vibration count and the repeat cycle are kept in
 * fields and only copied into the bean by doFinish. doFinish runs on back, on the back icon and
 * after a confirmed delete, so each of these exits returns RESULT_OK with the edited bean. The
 * repeat cycle is chosen on AlarmCycleActivity and returns through onActivityResult under request
 * code 88.
 */
package com.ixmelix.FlagFitPro.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.ruffian.library.widget.RRelativeLayout;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseActivity;
import com.ixmelix.FlagFitPro.bean.AlarmClockBean;
import com.ixmelix.FlagFitPro.dialog.ConFirmDialog;
import com.ixmelix.FlagFitPro.listener.BaseListener;
import com.ixmelix.FlagFitPro.utils.StringUtil;
import com.ixmelix.FlagFitPro.widget.AntFortuneLikeProvider;
import com.ixmelix.FlagFitPro.widget.LinkageWheelLayout;
import com.ixmelix.FlagFitPro.widget.OnLinkageSelectedListener;
import com.ixmelix.FlagFitPro.widget.OnWheelChangedListener;
import com.ixmelix.FlagFitPro.widget.WheelView;
import com.yc.utesdk.ble.open.DeviceMode;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AlarmDetailActivity extends BaseActivity implements View.OnClickListener, OnLinkageSelectedListener {
    private static final String TAG = "AlarmDetailActivity";
    private ImageView iv_back;
    private TextView repeat_tv;
    private Switch st_switch;
    private View inflate;
    private Dialog dialog;
    private RRelativeLayout alerm_repeat;
    private RRelativeLayout rl_vibration, labei_alarm;
    private RRelativeLayout delete_layout;

    private WheelView wheelView;
    private TextView ll_cancel;
    private TextView tv_five_times;
    private int frequency;
    private TextView tvhour, tvminute;
    /**
     * 闹钟开关
     */
    private int alarmStatus = 1;
    private LinkageWheelLayout linkageWheelLayout;
    private WheelView wheel_picker_linkage_first_wheel;
    private WheelView wheel_picker_linkage_second_wheel;
    private WheelView wheel_picker_linkage_third_wheel;
    private List<String> list;
    private int position;
    private ArrayList<String> list1;
    private int hour;
    private int minute;

    ArrayList<Integer> week = new ArrayList<>();

    /**
     * Default bitmask with the low seven bits set; show() replaces it with the bean's own cycle
     * before the user can open the cycle screen.
     */
    private int alarmCycle = 0x7f;
    private int alarmHour;
    private int alarmMinute;
    private int alarmFrequency;

    private String cycleString;
    /**
     * Set to the empty string in show(); no shown code reads it.
     */
    private String functions;
    private String lights;
    private boolean open;

    @Override
    public int getLayoutID() {
        return R.layout.activity_particulars;
    }


    @Override
    public void init() {
        // Views must be found before show() fills them. show() reads the alarm before the wheel
        // listener is attached, because the wheel reports its selection to onLinkageSelected,
        // which writes into that alarm.
        findView();
        show();
        initEvent();
    }

    private void show() {
        // The label row is shown only when the connected device reports this function flag.
        if (DeviceMode.isHasFunction_6(131072)) {
            labei_alarm.setVisibility(View.VISIBLE);
        } else {
            labei_alarm.setVisibility(View.GONE);
        }
        // The alarm extra is required: every later step dereferences alarmClockBean, so launching
        // without it crashes here.
        alarmClockBean = (AlarmClockBean) getIntent().getSerializableExtra("alarm");
        hour = alarmClockBean.getAlarmHour();
        minute = alarmClockBean.getAlarmMinute();

        String alarmTime = hour + ":" + minute;
        functions = "";
        alarmCycle = alarmClockBean.getAlarmCycle();
        cycleString = alarmClockBean.getAlarmCycleString();
        alarmCycleString = cycleString;
        frequency = alarmClockBean.getAlarmShakeCount();
        alarmStatus = alarmClockBean.getAlarmStatus();
        // The switch is checked when the stored status is 0, matching the listener in initEvent
        // that writes 0 for checked and 1 for unchecked.
        st_switch.setChecked(alarmStatus == 0);
        repeat_tv.setText(cycleString);
        // The count is shown as the number followed by the alarm_count text, for example 10 plus
        // the suffix.
        tv_five_times.setText(frequency + StringUtil.getInstance().getStringResources(R.string.alarm_count));
        // Only the hour wheel and the minute wheel are used; the first wheel of the linkage layout
        // stays hidden.
        wheel_picker_linkage_first_wheel.setVisibility(View.GONE);

        if (TextUtils.isEmpty(alarmClockBean.getMoringText())) {
            wheel_picker_linkage_second_wheel.setDefaultPosition(hour);
        } else if (alarmClockBean.getMoringText().equals(StringUtils.getString(R.string.forenoon))) {
            wheel_picker_linkage_second_wheel.setDefaultPosition(hour);
        } else {
            // Round-trips the hour through "HH". For example, 7 parses to 07:00 and formats back
            // as "07", so the wheel is still positioned at the stored hour. If parsing fails, hour
            // keeps its value.
            SimpleDateFormat format = new SimpleDateFormat("HH");
            try {
                hour = Integer.parseInt(format.format(format.parse(String.valueOf(hour))));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            wheel_picker_linkage_second_wheel.setDefaultPosition(hour);
        }

        // Wheel positions equal the numeric hour and minute, so minute 30 selects the item at
        // index 30.
        wheel_picker_linkage_third_wheel.setDefaultPosition(minute);
    }

    private void initEvent() {
        iv_back.setOnClickListener(this);
        rl_vibration.setOnClickListener(this);
        linkageWheelLayout.setOnLinkageSelectedListener(this);
        rl_vibration.setOnClickListener(this);
        tv_five_times.setOnClickListener(this);
        alerm_repeat.setOnClickListener(this);
        delete_layout.setOnClickListener(this);
        // Shifts the cached hour between halves of the day. A value of 0 moves 15 down to 3, and a
        // value of 1 moves 9 up to 21. Hours already in the matching half are left as they are.
        position1.observe(this, integer -> {
            if (hour >= 12 && integer == 0) {
                hour -= 12;
            }
            if (hour < 12 && integer == 1) {
                hour += 12;
            }
            System.out.println("Observer position = " + integer + " hour = " + hour);
        });
        st_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A checked switch means status 0; this value reaches the bean only when doFinish
                // runs.
                if (isChecked) {
                    alarmStatus = 0;
                } else {
                    alarmStatus = 1;
                }
            }
        });

    }

    private void findView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tvhour = (TextView) findViewById(R.id.tvhour);
        tvminute = (TextView) findViewById(R.id.tvminute);
        labei_alarm = (RRelativeLayout) findViewById(R.id.labei_alarm);
        alerm_repeat = (RRelativeLayout) findViewById(R.id.alerm_repeat);
        repeat_tv = (TextView) findViewById(R.id.repeat_tv);
        st_switch = (Switch) findViewById(R.id.st_switch);
        delete_layout = (RRelativeLayout) findViewById(R.id.delete_layout);
        rl_vibration = (RRelativeLayout) findViewById(R.id.rl_vibration);
        tv_five_times = (TextView) findViewById(R.id.tv_five_times);
        wheel_picker_linkage_first_wheel = (WheelView) findViewById(R.id.wheel_picker_linkage_first_wheel);
        wheel_picker_linkage_second_wheel = (WheelView) findViewById(R.id.wheel_picker_linkage_second_wheel);
        wheel_picker_linkage_third_wheel = (WheelView) findViewById(R.id.wheel_picker_linkage_third_wheel);
        linkageWheelLayout = (LinkageWheelLayout) findViewById(R.id.wheel_linkage);
        // The provider must be set before show() applies default positions to the inner wheels.
        linkageWheelLayout.setData(new AntFortuneLikeProvider());

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                doFinish();
                break;
            case R.id.rl_vibration:
                pup_pu();
                break;
            case R.id.alerm_repeat:
                // Passes the current bitmask and text so the cycle screen can preselect them. The
                // request code 88 is the one checked in onActivityResult.
                Intent intent = new Intent(this, AlarmCycleActivity.class);
                intent.putExtra("cycle", alarmCycle);
                intent.putExtra("cycleString", cycleString);
                startActivityForResult(intent, 88);
                break;
            case R.id.delete_layout:
                showRecoveryDialog();
                break;
        }
    }

    /**
     * Read only by the observer in initEvent, which uses the value as a half-of-day selector for
     * the cached hour.
     */
    private final MutableLiveData<Integer> position1 = new MutableLiveData<>();

    private void pup_pu() {

        // A new dialog and view are built on every tap, and the last one is kept in the dialog and
        // inflate fields.
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        inflate = LayoutInflater.from(this).inflate(R.layout.dialog_vibration, null);
        ll_cancel = inflate.findViewById(R.id.ll_cancel);
        wheelView = inflate.findViewById(R.id.wheel_view);
        wheelView.setData(Arrays.asList(getString(R.string.five_times),
                getString(R.string.ten_times),
                getString(R.string.fifteen_times)));

        // Maps the stored count to a wheel index: 5 to 0, 10 to 1 and 15 to 2. Any other count
        // leaves the wheel at its own default position.
        if (this.frequency == 5) {
            this.wheelView.setDefaultPosition(0);
        } else if (this.frequency == 10) {
            this.wheelView.setDefaultPosition(1);
        } else if (this.frequency == 15) {
            this.wheelView.setDefaultPosition(2);
        }

        wheelView.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onWheelScrolled(WheelView view, int offset) {

            }

            @Override
            public void onWheelScrollStateChanged(WheelView view, int state) {

            }

            @Override
            public void onWheelSelected(WheelView view, int position) {
                Log.d("tag2", position + "" + "");
                // The selection applies at once. The label text changes and frequency is set to 5,
                // 10 or 15, so closing with cancel does not undo it.
                tv_five_times.setText(wheelView.formatItem(position));
                if (position == 0) {
                    frequency = 5;
                } else if (position == 1) {
                    frequency = 10;
                } else if (position == 2) {
                    frequency = 15;
                }
            }

            @Override
            public void onWheelLoopFinished(WheelView view) {

            }
        });
        ll_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only closes the sheet; the count chosen on the wheel is kept.
                dialog.dismiss();
            }
        });
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        // Anchors the sheet to the bottom of the screen, 30 pixels up from the edge via lp.y.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 30;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    private void setAPAndHourUI(int position1, int hour1) {
    }

    @Override
    public void getBleState(int state) {
    }

    @Override
    public void onLinkageSelected(Object first, Object second, Object third) {
        // Picks the parsing path from the system 12/24-hour setting at the time of each selection,
        // not from the bean's stored morning text.
        boolean is24Format = DateFormat.is24HourFormat(this);
        SimpleDateFormat format2 = new SimpleDateFormat("mm", Locale.getDefault());
        int minute = Integer.parseInt(third.toString());
        // The minute is written straight into the bean, so any wheel change counts as saved even
        // before doFinish.
        alarmClockBean.setAlarmMinute(minute);
        if (is24Format) {
            // This local hour shadows the field, so in 24-hour mode the cached hour used by show()
            // and the position1 observer is not changed.
            int hour = Integer.parseInt(second.toString());
            alarmClockBean.setAlarmHour(hour);
            alarmClockBean.setMoringText("");
        } else {
            // In 12-hour mode the text is parsed with "hh" and formatted back, and the result is
            // stored in the hour field. If parsing throws, the field keeps its previous value and
            // that value is written to the bean.
            SimpleDateFormat format = new SimpleDateFormat("hh");
            Date parse = null;
            try {
                parse = format.parse(String.valueOf(second.toString()));
                hour = Integer.parseInt(format.format(parse));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            alarmClockBean.setAlarmHour(hour);
            SimpleDateFormat format1 = new SimpleDateFormat("aa", Locale.getDefault());
            // The morning text is set from the AM/PM marker of the parsed time. If the marker
            // matches neither localized string, the bean keeps its previous morning text.
            if (format1.format(parse).contains(StringUtil.getInstance().getStringResources(R.string.forenoon))) {
                alarmClockBean.setMoringText(StringUtil.getInstance().getStringResources(R.string.forenoon));
            } else if (format1.format(parse).contains(StringUtil.getInstance().getStringResources(R.string.post_meridiem))) {
                alarmClockBean.setMoringText(StringUtil.getInstance().getStringResources(R.string.post_meridiem));
            }
        }
    }

    /**
     * Starts as the every-day text; show() loads the bean's own text and a result from the cycle
     * screen replaces it; doFinish writes this field, not cycleString, into the bean.
     */
    private String alarmCycleString = StringUtil.getInstance().getStringResources(R.string.every_day);
    private AlarmClockBean alarmClockBean;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 88) {
            // -1 is Activity.RESULT_OK. A missing "cycle" extra becomes 0, and both text fields
            // take the returned string so the display and doFinish agree.
            if (resultCode == -1 && data != null) {
                int cycle = data.getIntExtra("cycle", 0);
                alarmCycle = cycle;
                String days = data.getStringExtra("cycleString");
                alarmCycleString = days;
                cycleString = days;
                repeat_tv.setText(days);
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Routing back through doFinish means leaving with back still returns the edited bean
        // instead of finishing without a result.
        doFinish();
    }

    private void doFinish() {
        Intent result = new Intent(this, AlarmActivity.class);
        // Only the switch, count and cycle values are copied here; hour, minute and morning text
        // were already written by onLinkageSelected. The shake level is always overwritten with 3.
        alarmClockBean.setAlarmShakeCount(frequency);
        alarmClockBean.setAlarmStatus(alarmStatus);
        alarmClockBean.setShakeLevel(3);
        alarmClockBean.setAlarmCycleString(alarmCycleString);
        alarmClockBean.setAlarmCycle(alarmCycle);
        MyApplication.LogE("编辑后的数据---" + new Gson().toJson(alarmClockBean));
        // The caller reads the bean from the "alarmBean" extra; a deleted alarm comes back through
        // the same path with its delete flag set.
        result.putExtra("alarmBean", alarmClockBean);
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    public void showRecoveryDialog() {
        ConFirmDialog dialog = new ConFirmDialog(this, new BaseListener() {
            @Override
            public void onSuccess(Dialog dialog, String msg) {
                super.onSuccess(dialog, msg);
                // The dialog reports its choice as a string: "1" deletes by marking the bean and
                // finishing, and "2" only closes the dialog.
                switch (msg) {
                    case "1":
                        dialog.dismiss();
                        alarmClockBean.setDeleteAlarm(true);
                        doFinish();
                        break;
                    case "2":
                        dialog.dismiss();
                        break;
                }
            }
        });
        // Neither an outside touch nor back closes the dialog, so it ends only through one of the
        // two choices.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        dialog.setTilestr(getString(R.string.alarm_clock));
        dialog.setTile(getString(R.string.alarm_str));
        dialog.getWindow().setGravity(Gravity.CENTER);

        dialog.show();
    }

}
