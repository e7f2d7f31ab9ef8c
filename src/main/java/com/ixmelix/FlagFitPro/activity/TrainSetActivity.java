/*
 * Edits the single training plan the screen keeps in the database: the plan fields start as
 * defaults and are overwritten by the first stored record in init, which also draws the start
 * hour, the reminder switch and reminder time, the weekday marks and a step-progress bar. The
 * reminder-time dialog and the switch change only these in-memory fields. Leaving through the back
 * arrow or the system back button builds an entity from the fields and inserts it. Confirming
 * deletion builds the same kind of entity, deletes it and closes without saving, so the fields act
 * as shared state between init, the dialogs and both exits.
 */
package com.ixmelix.FlagFitPro.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.ixmelix.FlagFitPro.dialog.ConFirmDialog;
import com.ixmelix.FlagFitPro.listener.BaseListener;
import com.ixmelix.FlagFitPro.utils.CalendarUtil;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.utils.StringUtil;
import com.ixmelix.FlagFitPro.utils.TrainUtil;
import com.ixmelix.FlagFitPro.view.WeekDayView;

import java.util.ArrayList;
import java.util.List;

public class TrainSetActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_right)
    public TextView tv_right;
    @BindView(R.id.iv_right_refresh)
    public ImageView iv_right_refresh;
    @BindView(R.id.iv_right_more)
    public ImageView iv_right_more;
    @BindView(R.id.circleProgressbar)
    public TextView circleProgressbar;
    @BindView(R.id.mWeekDayView)
    public WeekDayView mWeekDayView;
    @BindView(R.id.checkSun)
    public ImageView checkSun;
    @BindView(R.id.checkMon)
    public ImageView checkMon;
    @BindView(R.id.checkTue)
    public ImageView checkTue;
    @BindView(R.id.checkWed)
    public ImageView checkWed;
    @BindView(R.id.checkThu)
    public ImageView checkThu;
    @BindView(R.id.checkFri)
    public ImageView checkFri;
    @BindView(R.id.checkSat)
    public ImageView checkSat;
    @BindView(R.id.ll_checkbox)
    public LinearLayout ll_checkbox;
    @BindView(R.id.train_reminder_switch)
    public Switch train_reminder_switch;
    @BindView(R.id.tv_time)
    public TextView tv_time;
    @BindView(R.id.rl_start_time)
    public RRelativeLayout rl_start_time;
    @BindView(R.id.tv_set_delete)
    public TextView tv_set_delete;
    @BindView(R.id.textView25)
    public TextView textView25;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.imageView5)
    public ImageView imageView5;
    /**
     * Filled in init from Saturday to Sunday, so cycleByte[0] drives the Saturday mark and
     * cycleByte[6] the Sunday mark.
     */
    private List<ImageView> mCheckBox = new ArrayList<>();

    /**
     * One entry per weekday; init replaces it with the TrainUtil result, and only entries equal to
     * 1 show the selected drawable.
     */
    private byte[] cycleByte = new byte[7];

    private String calendar = "";
    /**
     * Minutes since midnight: 9*60 = 540 is 9:00. It also bounds the reminder time, which must be
     * strictly earlier.
     */
    private int trainingStartTime = 9*60;//锻炼开始时间
    /**
     * A bit pattern held as an int; init turns it into a binary string to set the weekday marks.
     */
    private int trainingWeek = 0;//训练周期 周六--周日
    private int trainingStepGoal = 5000;//步数目标
    private int trainingOpenRemind = 1;//是否开启提醒
    /**
     * 8*60+30 = 510 minutes, i.e. 8:30, which keeps the default under the default start time of
     * 540.
     */
    private int trainingRemindTime = 8 * 60 + 30;//提醒时间
    private int step=0;//当前步数
    /**
     * Starts the screen with no extras; all state comes from the database and preferences in init.
     */
    public static void openActivity(Context context) {

        context.startActivity(new Intent(context, TrainSetActivity.class));
    }

    /**
     * The binding class routes clicks on these three views here.
     */
    @OnClick({R.id.iv_back, R.id.rl_start_time, R.id.tv_set_delete})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                doFinish();
                break;
            case R.id.rl_start_time:
                showTimeDialog();
                break;
            case R.id.tv_set_delete:
                showFinishDialog();
                break;
        }
    }

    /**
     * Reply "1" deletes the plan and closes the screen, and "2" only dismisses. Because the dialog
     * cannot be cancelled or closed by touching outside, one of the two buttons has to be used.
     */
    public void showFinishDialog() {
        ConFirmDialog confirmDialog = new ConFirmDialog(this, new BaseListener() {
            @Override
            public void onSuccess(Dialog dialog, String message) {
                super.onSuccess(dialog, message);
                switch (message) {
                    case "1"://确定
                        // The entity is built from the current field values, including any
                        // reminder or switch change made on this screen, not from the record
                        // loaded in init.
                        TrainDataBase trainDataBase = new TrainDataBase();
                        trainDataBase.setCalendar(calendar);
                        trainDataBase.setTraining_start_time(trainingStartTime);
                        trainDataBase.setTraining_week(trainingWeek);
                        trainDataBase.setTraining_step_goal(trainingStepGoal);
                        trainDataBase.setTraining_open_remind(trainingOpenRemind);
                        trainDataBase.setTraining_remind_time(trainingRemindTime);
                        DBManager.getInstance(TrainSetActivity.this).deleteTrain(trainDataBase);
                        dialog.dismiss();
                        // Calls finish directly instead of doFinish, so the deleted plan is not
                        // inserted again on the way out.
                        TrainSetActivity.this.finish();
                        break;
                    case "2":
                        dialog.dismiss();
                        break;
                }
            }
        });
        confirmDialog.setTile(StringUtil.getInstance().getStringResources(R.string.is_delete_train_goal));
        confirmDialog.setNoTitle(StringUtil.getInstance().getStringResources(R.string.cancel));
        confirmDialog.setYesTitle(StringUtil.getInstance().getStringResources(R.string.yes));
        confirmDialog.setTilestr(StringUtil.getInstance().getStringResources(R.string.picture_prompt));
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setCancelable(false);
        confirmDialog.getWindow().setGravity(Gravity.CENTER);
        confirmDialog.show();
    }

    @Override
    public void init() {
        tv_title.setText(StringUtil.getInstance().getStringResources(R.string.set));
        // Only the first record is used; with an empty list every field keeps its default and the
        // start-time and switch views keep their layout state.
        List<TrainDataBase> trainDataBaseList = DBManager.getInstance(this).queryTrainList();
        if (trainDataBaseList.size() != 0) {
            TrainDataBase trainDataBase = trainDataBaseList.get(0);
            if (null != trainDataBase) {
                calendar = trainDataBase.getCalendar();
                trainingStartTime = trainDataBase.getTraining_start_time();//锻炼开始时间
                trainingOpenRemind = trainDataBase.getTraining_open_remind();//是否开启提醒
                trainingRemindTime = trainDataBase.getTraining_remind_time();//提醒时间
                trainingStepGoal = trainDataBase.getTraining_step_goal();//步数目标
                trainingWeek = trainDataBase.getTraining_week();//训练周期
                tv_time.setText(getTimeString(trainingRemindTime));
            }
            // Only the hour is shown and minutes are dropped: a start time of 570 is shown as
            // "9:00".
            circleProgressbar.setText(trainingStartTime / 60 + ":00");
            if (trainingOpenRemind == 0) {
                train_reminder_switch.setChecked(false);
            } else {
                train_reminder_switch.setChecked(true);
            }
        }
        mCheckBox.add(checkSat);
        mCheckBox.add(checkFri);
        mCheckBox.add(checkThu);
        mCheckBox.add(checkWed);
        mCheckBox.add(checkTue);
        mCheckBox.add(checkMon);
        mCheckBox.add(checkSun);
        // toBinaryString has no leading zeros, so 5 becomes "101"; the conversion to seven day
        // entries is left to TrainUtil.byte2String.
        String HTB = Integer.toBinaryString(trainingWeek);
        MyApplication.LogE("trainingWeek =" + trainingWeek + ",HTB =" + HTB);
        cycleByte = TrainUtil.byte2String(HTB);
        // Each cycleByte index is used to look up mCheckBox, which holds seven views, so this
        // relies on byte2String returning at most seven entries.
        for (int i = 0; i < cycleByte.length; i++) {
            MyApplication.LogE("cycleByte[" + i + "] =" + cycleByte[i]);
            if (cycleByte[i] == 1) {
                mCheckBox.get(i).setImageResource(R.drawable.ic_border_width_one);
            } else {
                mCheckBox.get(i).setImageResource(R.drawable.checkbox_register_twe);
            }
        }
        // The listener is attached after the setChecked calls above, so loading the stored value
        // does not fire it; changes are written only by doFinish.
        train_reminder_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {//打开锻炼提醒开关
                    trainingOpenRemind = 1;//是否开启提醒
                } else {//关闭锻炼提醒开关
                    trainingOpenRemind = 0;//是否开启提醒
                }
            }
        });
        // The goal is stored as a string and parsed here, so a non-numeric value throws
        // NumberFormatException. For example, 1500 steps against a goal of 2000 gives
        // round(0.75*100) = 75.
        int step_goal = Integer.valueOf(PrefUtils.getString(this, "user_train_steps", "2000"));
        step=PrefUtils.getInt(this,"step",0);
        int currentStep = Math.round((float)step/step_goal*100);
        progressBar.setProgress(currentStep);
        // The goal shown is the one from preferences, not trainingStepGoal from the database
        // record.
        textView25.setText(step_goal+"");
        //设置步数p点的位置
        LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams) imageView5.getLayoutParams();
        // The marker sits 10 pixels per percent plus 13, so 75% gives a left margin of 763. The
        // margin is not clamped when steps exceed the goal.
        int left=currentStep*10+13;
        layoutParams.leftMargin=left;
        imageView5.setLayoutParams(layoutParams);
        MyApplication.LogE("进度---"+currentStep);

    }

    /**
     * Bluetooth state is not used on this screen.
     */
    @Override
    public void getBleState(int state) {

    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_train_set;
    }

    /**
     * super runs first, then doFinish saves the plan and calls finish.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        doFinish();
    }

    /**
     * The plan is saved as a one-element list built from the current fields. The step goal saved
     * is trainingStepGoal, which this screen never changes.
     */
    private void doFinish() {
        TrainDataBase trainDataBase = new TrainDataBase();
        trainDataBase.setCalendar(calendar);
        trainDataBase.setTraining_start_time(trainingStartTime);
        trainDataBase.setTraining_week(trainingWeek);
        trainDataBase.setTraining_step_goal(trainingStepGoal);
        trainDataBase.setTraining_open_remind(trainingOpenRemind);
        trainDataBase.setTraining_remind_time(trainingRemindTime);
        List<TrainDataBase> list = new ArrayList<>();
        list.add(trainDataBase);
        DBManager.getInstance(TrainSetActivity.this).insertTrainData(list);
        finish();
    }

    /**
     * The wheels start at the current reminder time: 510 opens the dialog at 8 and 30.
     */
    private void showTimeDialog() {
        int hour = trainingRemindTime / 60;
        int minite = trainingRemindTime % 60;
        BottomAnimDialog dialog = new BottomAnimDialog(this, hour, minite);
        dialog.setClickListener(new BottomAnimDialog.BottonAnimDialogListener() {
            @Override
            public void onClickListener(View view) {
                // The wheels' current item indexes are used directly as hour and minute values.
                int hour = dialog.hour.getCurrentItem();
                int minite = dialog.mins.getCurrentItem();
                int time = hour * 60 + minite;
                // The comparison is strict. With a start time of 540, picking 9:00 (540) is
                // rejected with a toast and the old reminder time stays. The dialog closes in both
                // cases.
                if (time < trainingStartTime) {
                    trainingRemindTime = time;
                    tv_time.setText(getTimeString(trainingRemindTime));
                } else {
                    ToastUtils.show(StringUtil.getInstance().getStringResources(R.string.reminder_time_needs_less_than_start_time));
                }
                MyApplication.LogE("hour =" + hour + ",minite =" + minite + ",trainingRemindTime =" + trainingRemindTime);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 根据时间 ，把时间转换为 字符串 x:xx
     */
    private String getTimeString(int time) {

        int timeHour = time / 60;//小时
        int timeMinute = time % 60;//分钟
        String am = String.valueOf(timeMinute);
        String string = "";
        if (CalendarUtil.is24HourFormat(this)) {
            // Only a negative minute with a non-positive hour is adjusted: -30 gives hour 0 and
            // minute -30 under Java truncation, which becomes 23 and 30, i.e. "23:30".
            if (timeMinute < 0 && timeHour <= 0) {
                timeHour = timeHour + 23;
                timeMinute = timeMinute + 60;
            }
            // In 24-hour mode both parts are zero-padded, so 510 gives "08:30" and 605 gives
            // "10:05".
            if (timeMinute < 10 && timeHour < 10) {
                string = "0" + timeHour + ":" + "0" + timeMinute;
            } else if (timeMinute < 10 && timeHour > 9) {
                string = timeHour + ":" + "0" + timeMinute;
            } else if (timeMinute > 9 && timeHour < 10) {
                string = "0" + timeHour + ":" + timeMinute;
            } else {
                string = timeHour + ":" + timeMinute;
            }
        } else {
            boolean isPM = false;
            if (timeHour >= 12) {//中午,下午
                isPM = true;
            }
            // 12:xx stays 12 and is marked PM. Hour 0 is shown as "12" with AM; 13:05 gives "1:05"
            // with PM.
            if (timeHour > 12) {
                timeHour %= 12;
            } else if (timeHour == 0) {
                timeHour = 12;
            }

            // Only the minute is padded in 12-hour mode, so 545 gives "9:05" followed by two
            // spaces and the AM string.
            if (timeMinute < 10) {
                am = "0" + timeMinute;
            }
            if (isPM) {
                string = timeHour + ":" + am + "  " + StringUtil.getInstance().getStringResources(R.string.pm);
            } else {
                string = timeHour + ":" + am + "  " + StringUtil.getInstance().getStringResources(R.string.am);
            }
        }
        return string;
    }
}
