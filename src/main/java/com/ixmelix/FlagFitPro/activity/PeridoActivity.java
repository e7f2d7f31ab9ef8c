/*
 * Lets the user pick which weekdays to train on and hands that choice to the start-time screen.
 * init restores the saved weekday pattern from the first stored training record into a seven-slot
 * byte array and ticks the matching checkboxes. onCheckedChanged keeps that array, and a running
 * count of ticked days, in step with every checkbox change. onBindClick packs the array into an
 * int and passes it on. The slot order, Saturday at 0 through Sunday at 6, is shared by mCheckBox
 * and by the switch in onCheckedChanged.
 */
package com.ixmelix.FlagFitPro.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseActivity;
import com.ixmelix.FlagFitPro.database.DBManager;
import com.ixmelix.FlagFitPro.database.Entity.TrainDataBase;
import com.ixmelix.FlagFitPro.utils.StringUtil;
import com.ixmelix.FlagFitPro.utils.TrainUtil;
import com.ixmelix.FlagFitPro.view.WeekDayView;

import java.util.ArrayList;
import java.util.List;

public class PeridoActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.mWeekDayView)
    public WeekDayView mWeekDayView;
    @BindView(R.id.checkSun)
    public CheckBox checkSun;
    @BindView(R.id.checkMon)
    public CheckBox checkMon;
    @BindView(R.id.checkTue)
    public CheckBox checkTue;
    @BindView(R.id.checkWed)
    public CheckBox checkWed;
    @BindView(R.id.checkThu)
    public CheckBox checkThu;
    @BindView(R.id.checkFri)
    public CheckBox checkFri;
    @BindView(R.id.checkSat)
    public CheckBox checkSat;

    private Context mContext;
    private ImageView iv_back;
    private TextView tv_next_step;
    /**
     * Number of ticked day boxes, shown in xuan_mubertv; only onCheckedChanged changes it, by one
     * per state change, so it matches the count of set slots in cycleByte.
     */
    private int nuber = 0;
    @BindView(R.id.xuan_mubertv)
    TextView xuan_mubertv;

    /**
     * Checkboxes in cycleByte slot order, Saturday first and Sunday last, so mCheckBox.get(i) is
     * the box whose state lives in cycleByte[i].
     */
    private List<CheckBox> mCheckBox = new ArrayList<>();
    /**
     * One slot per weekday, 1 when that day is chosen and 0 otherwise; init replaces it with the
     * array built from the stored value.
     */
    private byte[] cycleByte = new byte[7];
    private int trainingStepGoal = 5000;

    @Override
    public int getLayoutID() {
        return R.layout.activity_perido;
    }

    @Override
    public void init() {
        mWeekDayView.setmWeedayColor(getResources().getColor(R.color.white));
        mWeekDayView.setmWeekendColor(getResources().getColor(R.color.white));
        //补充实现checkSat,checkFri,checkThu,checkWed,checkTue,checkMon,checkSun的点击响应以及选择星期效果的展示
        //checkSun对应周日,checkMon对应周一,checkTue对应周二,checkWed对应周三,checkThu对应周四,checkFri对应周五,checkSat对应周六，的各自状态下选择显示
        mCheckBox.add(checkSat);
        mCheckBox.add(checkFri);
        mCheckBox.add(checkThu);
        mCheckBox.add(checkWed);
        mCheckBox.add(checkTue);
        mCheckBox.add(checkMon);
        mCheckBox.add(checkSun);
        // Listeners are attached before the restore loop below, so each setChecked(true) there
        // fires onCheckedChanged and raises nuber. setChecked(false) on a box that is already
        // clear fires nothing, so the count starts at the number of restored days.
        checkSun.setOnCheckedChangeListener(this);
        checkMon.setOnCheckedChangeListener(this);
        checkTue.setOnCheckedChangeListener(this);
        checkWed.setOnCheckedChangeListener(this);
        checkThu.setOnCheckedChangeListener(this);
        checkFri.setOnCheckedChangeListener(this);
        checkSat.setOnCheckedChangeListener(this);

        List<TrainDataBase> trainList = DBManager.getInstance(this).queryTrainList();
        TrainDataBase mTrainingSetInfo = null;
        int trainingWeek = 0;
        // With no stored record, or a null first record, the pattern is 0 and every box ends up
        // cleared.
        if (trainList.size() == 0 || (mTrainingSetInfo = trainList.get(0)) == null) {
            trainingWeek = 0;
        } else {
            //获取数据库里目标值
            trainingWeek = mTrainingSetInfo.getTraining_week();
            MyApplication.LogE("mTrainingSetInfo =" + mTrainingSetInfo + ",trainingWeek =" + trainingWeek);

        }
        //7个bit位分别表示星期天到星期六；有该天就置为1，
        String HTB = Integer.toBinaryString(trainingWeek);
        MyApplication.LogE("trainingWeek =" + trainingWeek + ",HTB =" + HTB);
        cycleByte = TrainUtil.byte2String(HTB);
        // Slot i drives the i-th checkbox, and any value other than 1 clears it.
        for (int i = 0; i < cycleByte.length; i++) {
            MyApplication.LogE("cycleByte[" + i + "] =" + cycleByte[i]);
            if (cycleByte[i] == 1) {
                mCheckBox.get(i).setChecked(true);
            } else {
                mCheckBox.get(i).setChecked(false);
            }
        }
    }

    @Override
    public void getBleState(int state) {

    }

    @OnClick({R.id.iv_back, R.id.tv_next_step})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next_step:
                //根据状态是否为1，为1表示有该天的训练，传到下一个界面
                int cycleString = TrainUtil.bytes2HexString(cycleByte);
                MyApplication.LogE("周期界面点击下一步，cycleString =" + cycleString);
                if (cycleString == 0) {
                    ToastUtils.show(StringUtil.getInstance().getStringResources(R.string.choose_at_least_one_day_training));
                    break;
                }
                // The packed pattern travels under the training_current_task_key extra, and
                // finish() takes this screen off the back stack.
                Intent intent = new Intent(this, Start_timeActivity.class);
                intent.putExtra("training_current_task_key", cycleString);
                startActivity(intent);
                finish();
                break;
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each case sets or clears one slot and moves nuber by one, and the label is refreshed
        // after the switch whichever box changed. For example, ticking Monday and then Friday from
        // empty sets slots 5 and 1 and shows 2.
        switch (buttonView.getId()) {
            case R.id.checkSun:
                MyApplication.LogE("checkSun,isChecked =" + isChecked);
                if (isChecked) {
                    cycleByte[6] = 1;
                    nuber++;
                } else {
                    cycleByte[6] = 0;
                    nuber--;
                }
                break;
            case R.id.checkMon:
                MyApplication.LogE("checkMon,isChecked =" + isChecked);
                if (isChecked) {
                    cycleByte[5] = 1;
                    nuber++;
                } else {
                    cycleByte[5] = 0;
                    nuber--;
                }
                break;
            case R.id.checkTue:
                MyApplication.LogE("checkTue,isChecked =" + isChecked);
                if (isChecked) {
                    cycleByte[4] = 1;
                    nuber++;
                } else {
                    cycleByte[4] = 0;
                    nuber--;
                }
                break;
            case R.id.checkWed:
                MyApplication.LogE("checkWed,isChecked =" + isChecked);
                if (isChecked) {
                    cycleByte[3] = 1;
                    nuber++;
                } else {
                    cycleByte[3] = 0;
                    nuber--;
                }
                break;
            case R.id.checkThu:
                MyApplication.LogE("checkThu,isChecked =" + isChecked);
                if (isChecked) {
                    cycleByte[2] = 1;
                    nuber++;
                } else {
                    cycleByte[2] = 0;
                    nuber--;
                }
                break;
            case R.id.checkFri:
                MyApplication.LogE("checkFri,isChecked =" + isChecked);
                if (isChecked) {
                    cycleByte[1] = 1;
                    nuber++;
                } else {
                    cycleByte[1] = 0;
                    nuber--;
                }
                break;
            case R.id.checkSat:
                MyApplication.LogE("checkSat,isChecked =" + isChecked);
                if (isChecked) {
                    cycleByte[0] = 1;
                    nuber++;
                } else {
                    cycleByte[0] = 0;
                    nuber--;
                }
                break;
        }
        xuan_mubertv.setText(nuber + "");


    }
}
