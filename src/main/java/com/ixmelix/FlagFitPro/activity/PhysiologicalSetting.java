/*
 * Lets the user set the first day of the last menstrual period, its duration and the cycle length,
 * keeps each in PrefUtils preferences and sends them to the band through
 * MyApplication.getBleConnection().femaleMenstrualCycle. The duration and cycle rows open a wheel
 * dialog, and the shared WHEEL_STATUS field tells that dialog which setting it edits. The start
 * row opens a date picker limited to the past year. A picked date is turned into a day offset and
 * broadcast, and this screen's own receiver then redisplays it through displayDateFormat, which
 * also rewrites the stored year, zero-based month and day. The settings are sent from the start
 * button when GlobalVariable.SYNC_CLICK_ENABLE is set, and from onPause whenever
 * GlobalVariable.isMenstruationChange is set and the first-open flag has been cleared.
 */
package com.ixmelix.FlagFitPro.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseActivity;
import com.ixmelix.FlagFitPro.bean.CountSetInfo;
import com.ixmelix.FlagFitPro.dialog.NoTitleDoubleDialog;
import com.ixmelix.FlagFitPro.dialog.SingleDialog;
import com.ixmelix.FlagFitPro.listener.BaseListener;
import com.ixmelix.FlagFitPro.utils.CalendarUtil;
import com.ixmelix.FlagFitPro.utils.GlobalVariable;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.utils.StringUtil;
import com.ixmelix.FlagFitPro.widget.CyclelogFortuneLikeProvider;
import com.ixmelix.FlagFitPro.widget.PhysiologFortuneLikeProvider;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class PhysiologicalSetting extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    private TextView duration,period,start_time,delete_tip;
    private RelativeLayout rl_start_time,rl_duration,rl_period;
    private Button btn_delete,btn_start;
    private Handler mHandler;
    private TimePickerView pvTime1;
    /**
     * Handles the broadcast sent after a date is picked. It formats the day
     * GlobalVariable.menstruationDayPageCount days before today, then shows it and stores it as
     * the start text. The displayDateFormat call also stores that day's year, month minus one and
     * day, which setPhysiologicalPeriod reads later. The receiver is registered in init and
     * unregistered in onDestroy.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("menstruation_calendar_action_dizo")) {
                String x = displayDateFormat(-GlobalVariable.menstruationDayPageCount);
                PhysiologicalSetting.this.start_time.setText(x);
                PrefUtils.putString(PhysiologicalSetting.this,"menstruation_start_time_sp",x);
            }

        }
    };
    /**
     * Says which wheel dialog is open. onClick sets it before calling showCountSetDialog, which
     * reads it to choose the wheel data. The confirm callback reads it again to decide whether the
     * result goes to the duration or the cycle preference.
     */
    private int WHEEL_STATUS = 0;
    private final int DURATION_STATUS=1,PERIOD_STATUS=2;
    private final int scale = 1;
    /**
     * Wheel bounds in days: duration runs from 3 to 8 and the cycle from 24 to 40. The confirm
     * callback maps a result of "0" to 3 or 24, the same values as the minimums.
     */
    private final int MAX_DURATION=8,MAX_PERIOD=40,MIN_DURATION=3,MIN_PERIOD=24;
    private ImageView back;

    @Override
    public int getLayoutID() {
        return R.layout.activity_physiological_setting;
    }

    public ImageView getBack() {
        return back;
    }
    @Override
    public void init() {
        mContext = getApplicationContext();
        rl_start_time = findViewById(R.id.rl_start_time);
        rl_duration = findViewById(R.id.rl_duration);
        rl_period = findViewById(R.id.rl_period);
        rl_start_time.setOnClickListener(this);
        rl_duration.setOnClickListener(this);
        rl_period.setOnClickListener(this);

        start_time = findViewById(R.id.start_time);
        duration = findViewById(R.id.duration);
        period = findViewById(R.id.period);
        delete_tip = findViewById(R.id.delete_tip);

        btn_delete = findViewById(R.id.btn_delete);
        btn_start = findViewById(R.id.btn_start);
        btn_delete.setOnClickListener(this);
        btn_start.setOnClickListener(this);

        isFirstOpen();

        // The receiver must be registered before any date is picked, because the picker's result
        // only reaches the displayed start text and the stored date fields through this broadcast.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("menstruation_calendar_action_dizo");
        registerReceiver(mReceiver, intentFilter);
        mHandler = new Handler();

        back = findViewById(R.id.back);
        back.setOnClickListener(this);


        // Stored values are kept as strings, with defaults of 5 days for duration and 28 days for
        // the cycle. The R.string.day label is appended for display only and is never stored.
        String sp_duration = PrefUtils.getString(this,"menstruation_duration_sp","5");
        duration.setText(sp_duration+ StringUtil.getInstance().getStringResources(R.string.day));
        String sp_period = PrefUtils.getString(this,"menstruation_period_sp","28");
        period.setText(sp_period+ StringUtil.getInstance().getStringResources(R.string.day));
        String sp_start_time = PrefUtils.getString(this,"menstruation_start_time_sp","");
        // Only without a stored start is today taken: displayDateFormat also overwrites the stored year, month and day.
        if (sp_start_time.isEmpty()) sp_start_time = displayDateFormat(0);
        start_time.setText(sp_start_time);
    }

    /**
     * delete_tip ends up hidden whatever the first-open flag holds.
     */
    private void isFirstOpen() {
        boolean isFirst = PrefUtils.getBoolean(this,"is_first_open_physiological_sp",true);
        if (isFirst){
            delete_tip.setVisibility(View.GONE);
        }else {
            delete_tip.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Flagging a change before finishing makes onPause send the current settings to the
            // band, provided the first-open flag has already been cleared.
            case R.id.back:
                GlobalVariable.isMenstruationChange = true;
                finish();
                break;
            // Clears the first-open flag so that later onPause calls may sync, turns the feature
            // switch on, then opens Physiological. The band is updated here only when
            // SYNC_CLICK_ENABLE is set.
            case R.id.btn_start:
                PrefUtils.putBoolean(this,"is_first_open_physiological_sp",false);
                PrefUtils.putBoolean(this,"physiological_switch_sp",true);
                if (GlobalVariable.SYNC_CLICK_ENABLE) {
                    setPhysiologicalPeriod();
                }
                startActivity(new Intent(PhysiologicalSetting.this,Physiological.class));
                finish();
                break;
            case R.id.btn_delete:
                // 44 is the type code that the confirm handler in showNormalDialog checks for.
                showNormalDialog(StringUtil.getInstance().getStringResources(R.string.PhysiologicalDeleteSub),44);
                break;
            case R.id.rl_start_time://显示日历表
                showCalendarDialog();
                break;
            case R.id.rl_duration://持续天数
                WHEEL_STATUS = DURATION_STATUS;
                CountSetInfo infoDuration = new CountSetInfo();

                // The stored string seeds the wheel's count. Integer.valueOf throws
                // NumberFormatException if the preference holds non-numeric text.
                String sp_duration = PrefUtils.getString(this,"menstruation_duration_sp","5");

                infoDuration.setCount(Integer.valueOf(sp_duration));
                infoDuration.setMin(MIN_DURATION);
                infoDuration.setMax(MAX_DURATION);
                infoDuration.setScale(scale);
                infoDuration.setFormat("%d "+StringUtil.getInstance().getStringResources(R.string.day));
                showCountSetDialog(infoDuration);

                break;
            case R.id.rl_period://周期天数
                WHEEL_STATUS = PERIOD_STATUS;
                CountSetInfo infoPeriod = new CountSetInfo();

                String sp_period = PrefUtils.getString(this,"menstruation_period_sp","28");

                infoPeriod.setCount(Integer.valueOf(sp_period));
                infoPeriod.setMin(MIN_PERIOD);
                infoPeriod.setMax(MAX_PERIOD);
                infoPeriod.setScale(scale);
                infoPeriod.setFormat("%d "+StringUtil.getInstance().getStringResources(R.string.day));
                showCountSetDialog(infoPeriod);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        GlobalVariable.isMenstruationChange = true;
        finish();
    }

    /**
     * Builds the start date as yyyyMMdd from the stored year, zero-based month and day, and sends
     * it to the band with the stored duration and cycle. Any missing key falls back to today's
     * field from Calendar.
     */
    private void setPhysiologicalPeriod() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        String sp_year = PrefUtils.getString(this,"menstruation_start_time_year_sp",String.valueOf(year));
        String sp_month = PrefUtils.getString(this,"menstruation_start_time_month_sp",String.valueOf(month));
        String sp_day = PrefUtils.getString(this,"menstruation_start_time_day_sp",String.valueOf(day));

        int startYear = Integer.valueOf(sp_year);
        int startMonth = Integer.valueOf(sp_month);
        int startDay = Integer.valueOf(sp_day);

        // Only the month gets 1 added before zero-padding; the day is padded as stored. Example: a
        // stored month "2" and day "7" give "03" and "07", so the year is followed by "0307".
        String str_month = ((startMonth + 1 < 10) ? ("0" + (startMonth + 1)) : ((startMonth + 1) + "")) + ""; //月份
        String str_day = (startDay < 10 ? ("0" + (startDay)) : ((startDay) + "")) + ""; //日
        String str_Period = startYear + str_month + str_day;
        MyApplication.LogE("上一次月经第一天的日期 -- 开始 " +str_Period);

        String sp_duration = PrefUtils.getString(this,"menstruation_duration_sp","5");
        String sp_period = PrefUtils.getString(this,"menstruation_period_sp","28");
        MyApplication.getBleConnection().femaleMenstrualCycle(true, str_Period, Integer.valueOf(sp_duration), Integer.valueOf(sp_period));
    }

    private void showCalendarDialog() {
        // Today's year, month and day are read with patterns that end in a space.
        // Double.parseDouble ignores that trailing whitespace. The month is reduced by one below
        // because Calendar months are zero-based.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormatYear = new SimpleDateFormat("yyyy ");
        int year = (int) Double.parseDouble(simpleDateFormatYear.format(date));
        SimpleDateFormat simpleDateFormatMonth = new SimpleDateFormat("MM ");
        int month = (int) Double.parseDouble(simpleDateFormatMonth.format(date));
        SimpleDateFormat simpleDateFormatDay = new SimpleDateFormat("dd ");
        int day = (int) Double.parseDouble(simpleDateFormatDay.format(date));

        // The picker opens on today and accepts only dates from the same day one year earlier up
        // to today.
        Calendar selectDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(year - 1, month - 1, day);
        Calendar endDate = Calendar.getInstance();
        endDate.set(year, month - 1, day);
        pvTime1 = new TimePickerView.Builder(PhysiologicalSetting.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date startDate, View v) {
                SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.US);
                SimpleDateFormat monthFormat = new SimpleDateFormat("MM", Locale.US);
                SimpleDateFormat dayFormat = new SimpleDateFormat("dd", Locale.US);
                int startYear = Integer.valueOf(yearFormat.format(startDate));
                int startMonth = Integer.valueOf(monthFormat.format(startDate));
                int startDay = Integer.valueOf(dayFormat.format(startDate));
                String str_month = (startMonth < 10 ? ("0" + startMonth) : startMonth + "") + "";
                String str_day = (startDay < 10 ? ("0" + startDay) : startDay + "") + "";
                String time = startYear + str_month + str_day;
                PrefUtils.putString(PhysiologicalSetting.this,"physiolog_cycle_time",time);
                PrefUtils.putString(PhysiologicalSetting.this,"menstruation_start_time_year_sp",String.valueOf(startYear));
                PrefUtils.putString(PhysiologicalSetting.this,"menstruation_start_time_month_sp",String.valueOf(str_month));
                PrefUtils.putString(PhysiologicalSetting.this,"menstruation_start_time_day_sp",String.valueOf(startDay));

                // The length check of 8 guards the yyyyMMdd form before CalendarUtil compares it
                // with today. Only offsets from 0 to 365 are flagged and broadcast. The receiver
                // then turns the offset back into a date and re-stores the start fields.
                if ((time.length()) == 8) {
                    int difference = CalendarUtil.getDayDistance(CalendarUtil.getCalendar(0), time);
                    if (difference >= 0) {
                        if (difference <= 365) {
                            GlobalVariable.isMenstruationChange = true;
                            GlobalVariable.menstruationDayPageCount = difference;
                            mContext.sendBroadcast(new Intent("menstruation_calendar_action_dizo"));
                            mHandler.postDelayed(mRunnable, 100);
                        }
                    }
                }
            }
        })
                .setDate(selectDate)
                .setRangDate(startDate, endDate)

                .setLayoutRes(R.layout.dialog_female_date, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The finish button hands the selection to onTimeSelect through returnData
                        // before closing. Cancel closes without calling it, so nothing is stored.
                        final Button tv_finish = (Button) v.findViewById(R.id.tv_finish);
                        final Button iv_cancel = (Button) v.findViewById(R.id.iv_cancel);
                        LinearLayout timepicker = (LinearLayout) v.findViewById(R.id.timepicker);

                        tv_finish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTime1.returnData();
                                pvTime1.dismiss();
                            }
                        });
                        iv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTime1.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(true)
                .setDividerColor(getColor(R.color.back_black))
                .setTextColorCenter(getColor(R.color.home_color))
                .setTextColorOut(getColor(R.color.litterGray))
                .setContentSize(21)
                .setLineSpacingMultiplier(1.2F)
                .build();
        pvTime1.show();
    }

    /**
     * When run, it only removes its own pending posts from mHandler.
     */
    private Runnable mRunnable = new Runnable() {
        public void run() {
            PhysiologicalSetting.this.mHandler.removeCallbacks(PhysiologicalSetting.this.mRunnable);
        }
    };


    /**
     * Shows a confirm/cancel dialog. For type 44, confirming hides the feature by clearing
     * show_physiological_sp, resets the first-open flag so that onPause no longer syncs, and
     * replaces this screen with MainActivity. Other types and cancel only dismiss.
     */
    private void showNormalDialog(String contents, int type) {
        final NoTitleDoubleDialog.Builder normalDialog =
                new NoTitleDoubleDialog.Builder(this);
        normalDialog.setPositiveButton(StringUtil.getInstance().getStringResources(R.string.confirm),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (type == 44) {
                            PrefUtils.putBoolean(PhysiologicalSetting.this,"show_physiological_sp",false);
                            PrefUtils.putBoolean(PhysiologicalSetting.this,"is_first_open_physiological_sp",true);
                            finish();
                            startActivity(new Intent(mContext,MainActivity.class));
                        }
                        dialog.dismiss();
                    }
                });
        normalDialog.setNegativeButton(StringUtil.getInstance().getStringResources(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        // 显示
        normalDialog.create().show();
        normalDialog.setMessage(contents);

    }

    /**
     * The wheel data source depends on WHEEL_STATUS: PhysiologFortuneLikeProvider for duration,
     * CyclelogFortuneLikeProvider otherwise. The dialog cannot be cancelled by a tap outside or
     * the back key, so it closes only through its buttons.
     */
    private void showCountSetDialog(CountSetInfo info) {
        SingleDialog countDialog = new SingleDialog(this, new BaseListener() {
            @Override
            public void onSuccess(Dialog dialog, String cancelOrConfirm, String data) {
                super.onSuccess(dialog, cancelOrConfirm, data);
                // The dialog reports the pressed button with the literal labels "确定" (confirm) and
                // "取消" (cancel). A confirmed value is shown with the day label and stored under
                // the preference that WHEEL_STATUS selects.
                switch (cancelOrConfirm) {
                    case "确定":
                        {
                            switch (WHEEL_STATUS){
                                case DURATION_STATUS:
                                    // A "0" result is stored as the minimum, 3 days here and 24
                                    // for the cycle below.
                                    if (data.equals("0")){
                                        data = "3";
                                        duration.setText(data+ StringUtil.getInstance().getStringResources(R.string.day));
                                        PrefUtils.putString(PhysiologicalSetting.this,"menstruation_duration_sp",data);
                                    }else {
                                        duration.setText(data+ StringUtil.getInstance().getStringResources(R.string.day));
                                        PrefUtils.putString(PhysiologicalSetting.this,"menstruation_duration_sp",data);
                                    }
                                    break;
                                case PERIOD_STATUS:
                                    if (data.equals("0")){
                                        data = "24";
                                        period.setText(data+ StringUtil.getInstance().getStringResources(R.string.day));
                                        PrefUtils.putString(PhysiologicalSetting.this,"menstruation_period_sp",data);
                                    }else {
                                        period.setText(data+ StringUtil.getInstance().getStringResources(R.string.day));
                                        PrefUtils.putString(PhysiologicalSetting.this,"menstruation_period_sp",data);
                                    }
                                    break;
                            }
                            dialog.dismiss();
                        break;
                        }
                    case "取消":
                        dialog.dismiss();
                        break;
                }
            }
        });
        if(WHEEL_STATUS==DURATION_STATUS){
            countDialog.setWheel_linkageData(new PhysiologFortuneLikeProvider());
        }else {
            countDialog.setWheel_linkageData(new CyclelogFortuneLikeProvider());
        }
        countDialog.setCanceledOnTouchOutside(false);
        countDialog.setCancelable(false);
        countDialog.getWindow().setGravity(Gravity.BOTTOM);
        countDialog.show();
        switch (WHEEL_STATUS){
            case DURATION_STATUS:
                String duration = StringUtil.getInstance().getStringResources(R.string.PhysiologicalDuration);
                break;
            case PERIOD_STATUS:
                String MenstrualCycle = StringUtil.getInstance().getStringResources(R.string.PhysiologicalMenstruationCycle);
                break;
        }
    }

    /**
     * Takes a day offset from today, where 0 is today and -n is n days earlier, and returns
     * CalendarUtil's display text for that offset. As a side effect it stores that day's year, its
     * month minus one (zero-based, as setPhysiologicalPeriod expects) and its two-digit day.
     * Example: offset -3 from the 10th stores the day as "07".
     */
    private String displayDateFormat(int position) {
        Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, position);
        date = calendar.getTime();

        String mDate = CalendarUtil.displayDateFormat(position);
        String year = new SimpleDateFormat("yyyy", Locale.US).format(date);
        String month = new SimpleDateFormat("MM",Locale.US).format(date);
        String day = new SimpleDateFormat("dd",Locale.US).format(date);
        PrefUtils.putString(this, "menstruation_start_time_year_sp", year);
        PrefUtils.putString(this, "menstruation_start_time_month_sp", String.valueOf(Integer.valueOf(month) - 1));
        PrefUtils.putString(this, "menstruation_start_time_day_sp", day);
        return mDate;
    }

    /**
     * Sends the settings each time the screen leaves the foreground while a change is flagged and
     * the first-open flag is cleared. The change flag is not reset here.
     */
    @Override
    protected void onPause() {
        super.onPause();
        boolean isFirst = PrefUtils.getBoolean(this,"is_first_open_physiological_sp", true);
        if (GlobalVariable.isMenstruationChange && !isFirst) {
            setPhysiologicalPeriod();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in init.
        unregisterReceiver(this.mReceiver);
    }

    /**
     * BLE state changes are not acted on in this screen.
     */
    @Override
    public void getBleState(int bleState) {

    }
}
