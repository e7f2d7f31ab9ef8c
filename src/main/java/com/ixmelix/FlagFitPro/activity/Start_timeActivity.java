/*
 * Lets the user pick a training start hour on a cyclic wheel and a reminder time in a bottom
 * dialog, then saves both as a new training record. init reads the training week from the intent.
 * If the training table has rows, init also seeds the start time, reminder flag and reminder time
 * from the first row. The wheel listener, switch listener and dialog listener then overwrite those
 * fields as the user edits. Both the dialog and the complete button require the reminder
 * minute-of-day to be strictly earlier than the start minute-of-day. The record is inserted only
 * when that holds, and then the schedule screen opens.
 */
package com.ixmelix.FlagFitPro.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.ruffian.library.widget.RRelativeLayout;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseActivity;
import com.ixmelix.FlagFitPro.database.DBManager;
import com.ixmelix.FlagFitPro.database.Entity.TrainDataBase;
import com.ixmelix.FlagFitPro.dialog.BottomAnimDialog;
import com.ixmelix.FlagFitPro.listener.OnWheelChangedListener;
import com.ixmelix.FlagFitPro.utils.CalendarUtil;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.utils.StringUtil;
import com.ixmelix.FlagFitPro.view.MyNumericWheelAdapter;
import com.ixmelix.FlagFitPro.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class Start_timeActivity extends BaseActivity {

    /**
     * Bluetooth state changes have no effect on this screen.
     */
    @Override
    public void getBleState(int state) {

    }

    @BindView(R.id.iv_back)
    public ImageView iv_back;

    @BindView(R.id.trainHour)
    public WheelView trainHour;

    @BindView(R.id.tv_time)
    public TextView tv_time;

    @BindView(R.id.rl_start_time)
    public RRelativeLayout rl_start_time;

    @BindView(R.id.complete)
    public TextView complete;

    @BindView(R.id.train_reminder_switch) public Switch train_reminder_switch;

    private Context mContext;
    /**
     * Filled with the current calendar value only when the record is saved.
     */
    private String calendar = "";
    /**
     * The wheel produces whole hours only, so after any wheel change this is a multiple of 60; a
     * value loaded from the database is kept as stored.
     */
    private int trainingStartTime = 9 * 60;//训练开始时间(day中的分钟数，如9点钟传入值为9*60 = 540);
    /**
     * Set from the intent extra in init and copied unchanged into the saved record.
     */
    private int trainingWeek = 0; //训练的哪一周:
    /**
     * Replaced on save by the parsed "user_train_steps" preference, so this default never reaches
     * the record.
     */
    private int trainingStepGoal = 5000;//训练目标步数
    private int trainingOpenRemind = 1;//是否打开训练提醒，
    /**
     * The default is 510, which is earlier than the default start of 540, so the defaults alone
     * pass the reminder-before-start check.
     */
    private int trainingRemindTime = (8 * 60) + 30;//提醒时间，day中的分钟数
    private int minValue = 0;
    @Override
    public int getLayoutID() {

        return R.layout.activity_start_time;
    }

    @Override
    public void init() {
        // Falls back to week 0 when the extra is absent.
        trainingWeek = getIntent().getIntExtra("training_current_task_key",0);
        // The listener is registered before the setChecked calls below, so those programmatic
        // changes also run it and write the same value back into trainingOpenRemind.
        train_reminder_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                trainingOpenRemind = isChecked?1:0;
                MyApplication.LogE("isChecked ="+isChecked+",trainingOpenRemind ="+trainingOpenRemind);
            }
        });
        // Only the first row is read. With an empty table the field defaults remain and the switch
        // keeps its layout state.
        List<TrainDataBase> trainDataList = DBManager.getInstance(this).queryTrainList();
        if(trainDataList.size() != 0){
            TrainDataBase trainData = trainDataList.get(0);
            // A null first row keeps the defaults, but the switch is still synced to the current
            // trainingOpenRemind below.
            if(trainData != null) {
                trainingStartTime = trainData.getTraining_start_time();
                trainingOpenRemind = trainData.getTraining_open_remind();
                trainingRemindTime = trainData.getTraining_remind_time();
            }
            if(trainingOpenRemind == 0){
                train_reminder_switch.setChecked(false);
            }else{
                train_reminder_switch.setChecked(true);
            }
        }
        // Integer division drops the minutes, e.g. a stored 570 (9:30) positions the wheel on hour
        // 9.
        int curHour = trainingStartTime/60;
        initTrainHour(curHour);
        MyApplication.LogE(",trainingStartTime ="+trainingStartTime
        +",curHour ="+curHour);
    }


    /**
     * Items 0 to 23 are shown as two-digit hours with a fixed ":00" label. Cyclic mode lets
     * scrolling past 23 wrap back to 0. The change listener is attached after the initial position
     * is set.
     */
    private void initTrainHour(int curHour){
        MyNumericWheelAdapter adapter = new MyNumericWheelAdapter(this, 0, 23, "%02d");
        adapter.setLabel(" : 00");
        adapter.setTextColor(getResources().getColor(R.color.white));
        trainHour.setViewAdapter(adapter);
        trainHour.setCyclic(true);
        trainHour.setCurrentItem(curHour);
        trainHour.setVisibleItems(7);// 前和后要显示的项目
        trainHour.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (wheel == trainHour) {
                    // The item index is the hour, e.g. index 14 gives 840 minutes.
                    trainingStartTime = newValue*60;
                    MyApplication.LogE("wheel==trainHour oldValue ="+oldValue+",newValue ="+newValue+",trainingStartTime ="+trainingStartTime);
                }

            }
        });
    }

    /**
     * The dialog opens at the current reminder, e.g. 510 opens at hour 8 and minute 30. On
     * confirm, the dialog's two wheel positions are read as hour and minute. The old reminder is
     * kept and a toast shown unless the new time is earlier than the start. The dialog is
     * dismissed in both cases.
     */
    private void showTimeDialog(){
        BottomAnimDialog dialog = new BottomAnimDialog(this,
                trainingRemindTime/60,
                trainingRemindTime%60);
        dialog.setClickListener(new BottomAnimDialog.BottonAnimDialogListener() {
            @Override
            public void onClickListener(View view) {
                int hour = dialog.hour.getCurrentItem();
                int minite = dialog.mins.getCurrentItem();
                // For example, 8 and 45 give 525, which is accepted against a 540 start; 9 and 0
                // give 540, which is rejected because it is not strictly less.
                int remindTime = hour*60+minite;
                if(remindTime < trainingStartTime){
                    trainingRemindTime = remindTime;
                    updateRemindTimeUI();
                }else{
                    ToastUtils.show(StringUtil.getInstance().getStringResources(R.string.reminder_time_needs_less_than_start_time));
                }
                MyApplication.LogE("hour ="+hour+",minite ="+minite+",trainingRemindTime ="+trainingRemindTime);
                dialog.dismiss();
            }
        });
            dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the reminder label whenever the screen comes back to the foreground.
        updateRemindTimeUI();
    }

    private void updateRemindTimeUI(){
        tv_time.setText(getTimeString(trainingRemindTime));
    }

    /**
     * Splits a minute-of-day value into hour and minute and formats it by the device's 24-hour
     * setting. In 24-hour mode each part is zero-padded, e.g. 510 gives "08:30" and 605 gives
     * "10:05". In 12-hour mode hours 13 to 23 are reduced modulo 12 and the minute is padded, e.g.
     * 810 gives "1:30" plus two spaces and the pm string.
     */
    private String getTimeString(int time){
        String timeString="" ;

        int hour = (int)time/60;
        int minute = (int)time%60;

        String str_min = String.valueOf(minute);
        if(CalendarUtil.is24HourFormat(this)){
            // Java division truncates toward zero, so -30 yields hour 0 and minute -30; this
            // branch turns that into 23 and 30.
            if(minute<0&&hour<=0){
                hour=hour + 23;
                minute=minute + 60;
            }
            if(minute<10&&hour<10){
                timeString = "0"+hour+":0"+minute;
            }else if(minute<10&&hour>9){
                timeString = hour+":0"+minute;
            }else if(minute>9&&hour<10){
                timeString = "0"+hour+":"+minute;
            }else {
                timeString=hour+":"+minute;
            }
        }else {
            int am_pm = 0;
            // Hours 12 and later take the pm suffix.
            if(hour>=12){
                am_pm = 1;
            }

            // Hour 12 is left as 12 because the test is strictly greater than 12.
            if(hour>12){
                hour = hour%12;
            }

            String min = "";
            if(minute<10){
                min = "0"+minute;
            }else {
                min = String.valueOf(minute);
            }
            if(am_pm != 0){
                timeString=hour+":"+min+"  "+StringUtil.getInstance().getStringResources(R.string.pm);
            }else {
                timeString=hour+":"+min+"  "+StringUtil.getInstance().getStringResources(R.string.am);
            }
        }
        return timeString;
    }



    /**
     * A single handler serves the three views that the binding class wires to it.
     */
    @OnClick({R.id.iv_back, R.id.complete, R.id.rl_start_time})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_start_time:
                showTimeDialog();
                break;
            case R.id.complete:
                // The order is checked again because the start wheel can move after the reminder
                // was accepted, e.g. reminder 510 and a start later moved to hour 8 (480) is
                // refused here.
                if(trainingRemindTime < trainingStartTime) {
                    calendar = CalendarUtil.getCurCalendar();
                    TrainDataBase data = new TrainDataBase();
                    data.setCalendar(calendar);
                    data.setTraining_start_time(trainingStartTime);
                    data.setTraining_week(trainingWeek);
                    // The step goal is parsed from the stored string, and the result is assigned
                    // to the field and the record in one expression.
                    data.setTraining_step_goal(trainingStepGoal = Integer.parseInt(PrefUtils.getString(this,"user_train_steps","")));
                    data.setTraining_open_remind(trainingOpenRemind);
                    data.setTraining_remind_time(trainingRemindTime);
                    List<TrainDataBase> list = new ArrayList<>();
                    list.add(data);
                    // The single record is wrapped in a list because the insert call takes a list.
                    DBManager.getInstance(this).insertTrainData(list);
                    PrefUtils.putBoolean(MyApplication.getcontext(), "user_train_DELTE", false);
                    PrefUtils.putBoolean(MyApplication.getcontext(),"user_train_DELTE",false);
                    // The schedule screen is started before this one finishes, so Back from the
                    // schedule does not return here.
                    startActivity(new Intent(Start_timeActivity.this, TrainScheduleActivity.class));
                    finish();
                }else{
                    ToastUtils.show(StringUtil.getInstance().getStringResources(R.string.reminder_time_needs_less_than_start_time));
                }
                break;
            default:
                break;
        }
    }








}
