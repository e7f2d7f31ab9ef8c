/*
 * Lets the user pick the days an alarm repeats on and returns the choice as a seven-bit mask, with
 * Sunday=1, Monday=2 and so on up to Saturday=64. init reads the incoming mask and display string
 * from the launching Intent. judgPeriod then builds seven day rows into a list shared with the
 * RecyclerView adapter and pre-checks them from the mask (127 is every day, 62 is Monday to
 * Friday) or else by matching day names in the string. The two radio buttons act as presets that
 * rewrite the row states, and ticking any row's checkbox clears both presets. The back arrow and
 * system back both go through doFinish, which stays open until at least one day is checked and
 * then returns the mask and a label with RESULT_OK.
 */
package com.ixmelix.FlagFitPro.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.adapter.AlarmCycleAdapter;
import com.ixmelix.FlagFitPro.base.BaseActivity;
import com.ixmelix.FlagFitPro.bean.AlarmCycleBean;
import com.ixmelix.FlagFitPro.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class AlarmCycleActivity extends BaseActivity {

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
    @BindView(R.id.week_recyclerview)
    public RecyclerView week_recyclerview;
    @BindView(R.id.legal_rb)
    public RadioButton legal_rb;
    @BindView(R.id.every_rb)
    public RadioButton every_rb;
    @BindView(R.id.cycle_group)
    public RadioGroup cycle_group;

    private boolean isLegal = true;
    private boolean isEvery = true;

    /**
     * Holds seven day rows, Sunday first, each carrying one bit of the mask. The adapter is built
     * over this same list, so changes made here show after notifyDataSetChanged, and doFinish
     * reads the day choices straight from it.
     */
    private List<AlarmCycleBean> datas = new ArrayList<>();

    private AlarmCycleAdapter alarmCycleAdapter;

    /**
     * Incoming repeat mask from the "cycle" extra, 0 when the extra is absent; judgPeriod compares
     * it with 127 and 62 to pick a preset.
     */
    private int cycle = 0;
    /**
     * Mask handed back to the caller, rebuilt in doFinish either as the sum of the checked day
     * bits or as a preset value.
     */
    private int cycleFan = 0;
    /**
     * Incoming display string from the "cycleString" extra. It is null when that extra is missing,
     * and judgPeriod then leaves every row unchecked.
     */
    private String cycleName = "";
    /**
     * Reused buffer for the returned label, emptied at the start of each doFinish pass.
     */
    private StringBuffer cycleString = new StringBuffer();

    @Override
    public int getLayoutID() {
        return R.layout.activity_alarm_cycle;
    }

    @Override
    public void init() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doFinish();
            }
        });
        cycle = getIntent().getIntExtra("cycle",0);
        cycleName = getIntent().getStringExtra("cycleString");
        tv_title.setText(StringUtil.getInstance().getStringResources(R.string.period));
        // judgPeriod runs before the adapter and the group listener exist. The adapter therefore
        // starts with all seven rows, and the preset buttons that judgPeriod checks do not trigger
        // the listener's row rewrite.
        judgPeriod();
        week_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        alarmCycleAdapter = new AlarmCycleAdapter(AlarmCycleActivity.this, datas);
        week_recyclerview.setAdapter(alarmCycleAdapter);
        // Touching any day's checkbox drops both presets, so doFinish encodes a hand-picked set by
        // summing bits instead of forcing 62 or 127.
        alarmCycleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_alarm_cb:
                        legal_rb.setChecked(false);
                        every_rb.setChecked(false);
                        break;
                    default:
                        break;
                }
            }
        });
        // Writes each checkbox change back into its row bean, which is where doFinish later reads
        // the day choices.
        alarmCycleAdapter.setCheckedChangedListener(new AlarmCycleAdapter.CheckedChangedListener() {
            @Override
            public void onCheckedChanged(int position, boolean isChecked) {
                datas.get(position).setChecked(isChecked);
            }
        });

        cycle_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than the two preset buttons falls through without touching the
                // rows.
                switch (checkedId) {
                    case R.id.every_rb:
                        // Every day sets all seven bits: 1+2+4+8+16+32+64 = 127, so each row is
                        // checked.
                        cycle = 127;
                        for (AlarmCycleBean data : datas) {
                            if (1 == data.getAlarmCycle()) {
                                data.setChecked(true);
                            } else if (2 == data.getAlarmCycle()) {
                                data.setChecked(true);
                            } else if (4 == data.getAlarmCycle()) {
                                data.setChecked(true);
                            } else if (8 == data.getAlarmCycle()) {
                                data.setChecked(true);
                            } else if (16 == data.getAlarmCycle()) {
                                data.setChecked(true);
                            } else if (32 == data.getAlarmCycle()) {
                                data.setChecked(true);
                            } else if (64 == data.getAlarmCycle()) {
                                data.setChecked(true);
                            }
                        }
                        // Needed because the beans are changed in place; the visible checkboxes
                        // only refresh after this call.
                        alarmCycleAdapter.notifyDataSetChanged();
                        break;
                    case R.id.legal_rb:
                        // Working days give 2+4+8+16+32 = 62: Monday to Friday are checked, while
                        // Sunday (1) and Saturday (64) are cleared.
                        cycle = 62;
                        for (AlarmCycleBean data : datas) {
                            if (1 == data.getAlarmCycle()) {
                                data.setChecked(false);
                            } else if (2 == data.getAlarmCycle()) {
                                data.setChecked(true);
                            } else if (4 == data.getAlarmCycle()) {
                                data.setChecked(true);
                            } else if (8 == data.getAlarmCycle()) {
                                data.setChecked(true);
                            } else if (16 == data.getAlarmCycle()) {
                                data.setChecked(true);
                            } else if (32 == data.getAlarmCycle()) {
                                data.setChecked(true);
                            } else if (64 == data.getAlarmCycle()) {
                                data.setChecked(false);
                            }
                        }
                        alarmCycleAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    /**
     * Left empty, so a state value passed to this screen has no effect.
     */
    @Override
    public void getBleState(int state) {

    }

    /**
     * 设置周期对应的集合
     */
    private void judgPeriod() {
        // Builds the rows in Sunday-to-Saturday order with bit values 1 to 64. Only a mask of
        // exactly 127 or 62 checks a preset button and returns early. Any other mask, for example
        // 63, is not decoded here, and the rows are ticked from cycleName instead.
        if (cycle == 127) {
            every_rb.setChecked(true);
            AlarmCycleBean sundayBean = new AlarmCycleBean();
            sundayBean.setCycleName(StringUtil.getInstance().getStringResources(R.string.Sunday));
            sundayBean.setAlarmCycle(1);
            sundayBean.setChecked(true);
            datas.add(sundayBean);
            AlarmCycleBean monDayBean = new AlarmCycleBean();
            monDayBean.setCycleName(StringUtil.getInstance().getStringResources(R.string.mon));
            monDayBean.setAlarmCycle(2);
            monDayBean.setChecked(true);
            datas.add(monDayBean);
            AlarmCycleBean tuesDayBean = new AlarmCycleBean();
            tuesDayBean.setCycleName(StringUtil.getInstance().getStringResources(R.string.tue));
            tuesDayBean.setAlarmCycle(4);
            tuesDayBean.setChecked(true);
            datas.add(tuesDayBean);
            AlarmCycleBean wednesdayBean = new AlarmCycleBean();
            wednesdayBean.setCycleName(StringUtil.getInstance().getStringResources(R.string.midweek));
            wednesdayBean.setAlarmCycle(8);
            wednesdayBean.setChecked(true);
            datas.add(wednesdayBean);
            AlarmCycleBean thursdayBean = new AlarmCycleBean();
            thursdayBean.setCycleName(StringUtil.getInstance().getStringResources(R.string.Thurs));
            thursdayBean.setAlarmCycle(16);
            thursdayBean.setChecked(true);
            datas.add(thursdayBean);
            AlarmCycleBean fridayBean = new AlarmCycleBean();
            fridayBean.setCycleName(StringUtil.getInstance().getStringResources(R.string.fri));
            fridayBean.setAlarmCycle(32);
            fridayBean.setChecked(true);
            datas.add(fridayBean);
            AlarmCycleBean saturDayBean = new AlarmCycleBean();
            saturDayBean.setCycleName(StringUtil.getInstance().getStringResources(R.string.Saturday));
            saturDayBean.setAlarmCycle(64);
            saturDayBean.setChecked(true);
            datas.add(saturDayBean);
            return;
        }
        if (cycle == 62) {
            legal_rb.setChecked(true);

            AlarmCycleBean sundayBean = new AlarmCycleBean();
            sundayBean.setCycleName(StringUtil.getInstance().getStringResources(R.string.Sunday));
            sundayBean.setAlarmCycle(1);
            sundayBean.setChecked(false);
            datas.add(sundayBean);
            AlarmCycleBean monDayBean = new AlarmCycleBean();
            monDayBean.setCycleName(StringUtil.getInstance().getStringResources(R.string.mon));
            monDayBean.setAlarmCycle(2);
            monDayBean.setChecked(true);
            datas.add(monDayBean);
            AlarmCycleBean tuesDayBean = new AlarmCycleBean();
            tuesDayBean.setCycleName(StringUtil.getInstance().getStringResources(R.string.tue));
            tuesDayBean.setAlarmCycle(4);
            tuesDayBean.setChecked(true);
            datas.add(tuesDayBean);
            AlarmCycleBean wednesdayBean = new AlarmCycleBean();
            wednesdayBean.setCycleName(StringUtil.getInstance().getStringResources(R.string.midweek));
            wednesdayBean.setAlarmCycle(8);
            wednesdayBean.setChecked(true);
            datas.add(wednesdayBean);
            AlarmCycleBean thursdayBean = new AlarmCycleBean();
            thursdayBean.setCycleName(StringUtil.getInstance().getStringResources(R.string.Thurs));
            thursdayBean.setAlarmCycle(16);
            thursdayBean.setChecked(true);
            datas.add(thursdayBean);
            AlarmCycleBean fridayBean = new AlarmCycleBean();
            fridayBean.setCycleName(StringUtil.getInstance().getStringResources(R.string.fri));
            fridayBean.setAlarmCycle(32);
            fridayBean.setChecked(true);
            datas.add(fridayBean);
            AlarmCycleBean saturDayBean = new AlarmCycleBean();
            saturDayBean.setCycleName(StringUtil.getInstance().getStringResources(R.string.Saturday));
            saturDayBean.setAlarmCycle(64);
            saturDayBean.setChecked(false);
            datas.add(saturDayBean);
            return;
        }

        // In the fallback, rows are created without setting their checked state here; the loop
        // below ticks a row when its localized name appears in cycleName.
        AlarmCycleBean sundayBean = new AlarmCycleBean();
        sundayBean.setCycleName(StringUtil.getInstance().getStringResources(R.string.Sunday));
        sundayBean.setAlarmCycle(1);
        AlarmCycleBean monDayBean = new AlarmCycleBean();
        monDayBean.setCycleName(StringUtil.getInstance().getStringResources(R.string.mon));
        monDayBean.setAlarmCycle(2);
        AlarmCycleBean tuesDayBean = new AlarmCycleBean();
        tuesDayBean.setCycleName(StringUtil.getInstance().getStringResources(R.string.tue));
        tuesDayBean.setAlarmCycle(4);
        AlarmCycleBean wednesdayBean = new AlarmCycleBean();
        wednesdayBean.setCycleName(StringUtil.getInstance().getStringResources(R.string.midweek));
        wednesdayBean.setAlarmCycle(8);
        AlarmCycleBean thursdayBean = new AlarmCycleBean();
        thursdayBean.setCycleName(StringUtil.getInstance().getStringResources(R.string.Thurs));
        thursdayBean.setAlarmCycle(16);
        AlarmCycleBean fridayBean = new AlarmCycleBean();
        fridayBean.setCycleName(StringUtil.getInstance().getStringResources(R.string.fri));
        fridayBean.setAlarmCycle(32);
        AlarmCycleBean saturDayBean = new AlarmCycleBean();
        saturDayBean.setCycleName(StringUtil.getInstance().getStringResources(R.string.Saturday));
        saturDayBean.setAlarmCycle(64);

        if (cycleName != null) {
            // Splits on single spaces and compares each token with the localized day names, which
            // matches the space-joined names that doFinish writes. A preset label or any unknown
            // token matches no row.
            String[] split = cycleName.split(" ");
            for (int i=0; i<split.length; i++) {
                if (split[i].equals(StringUtil.getInstance().getStringResources(R.string.Sunday))) {
                    sundayBean.setChecked(true);
                } else if (split[i].equals(StringUtil.getInstance().getStringResources(R.string.mon))) {
                    monDayBean.setChecked(true);
                } else if (split[i].equals(StringUtil.getInstance().getStringResources(R.string.tue))) {
                    tuesDayBean.setChecked(true);
                } else if (split[i].equals(StringUtil.getInstance().getStringResources(R.string.midweek))) {
                    wednesdayBean.setChecked(true);
                } else if (split[i].equals(StringUtil.getInstance().getStringResources(R.string.Thurs))) {
                    thursdayBean.setChecked(true);
                } else if (split[i].equals(StringUtil.getInstance().getStringResources(R.string.fri))) {
                    fridayBean.setChecked(true);
                } else if (split[i].equals(StringUtil.getInstance().getStringResources(R.string.Saturday))) {
                    saturDayBean.setChecked(true);
                }
            }
        } else {
            // With no incoming string, all seven rows are explicitly unchecked.
            sundayBean.setChecked(false);
            monDayBean.setChecked(false);
            tuesDayBean.setChecked(false);
            wednesdayBean.setChecked(false);
            thursdayBean.setChecked(false);
            fridayBean.setChecked(false);
            saturDayBean.setChecked(false);
        }

        // Added in bit order, Sunday to Saturday, which doFinish relies on when it treats the last
        // index as the point where no separator is written.
        datas.add(sundayBean);
        datas.add(monDayBean);
        datas.add(tuesDayBean);
        datas.add(wednesdayBean);
        datas.add(thursdayBean);
        datas.add(fridayBean);
        datas.add(saturDayBean);
    }

    /**
     * System back calls doFinish instead of super. It therefore also returns the result, and it is
     * refused while no day is checked.
     */
    @Override
    public void onBackPressed() {
        doFinish();
    }

    private void doFinish() {
        // Gathers one entry per checked row; only the size of this list is used, as a count.
        List<Boolean> list = new ArrayList<>();
        for (int i=0; i<datas.size(); i++) {
            if (datas.get(i).isChecked()) {
                list.add(true);
            }
        }

        // With nothing checked, the screen shows a toast and stays open, so both exits are blocked
        // until a day is chosen.
        if (list.size() == 0) {
            ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.min_alarm));
            return;
        }

        // Reset so each pass starts from zero instead of adding to a previous total or label.
        cycleFan = 0;
        cycleString.setLength(0);

        // For a custom selection, sums the bits of the checked rows and joins their names with
        // spaces. For example, Monday, Wednesday and Friday give 2+8+32 = 42. A trailing space is
        // left off only when the checked row is the final index, Saturday.
        if (!legal_rb.isChecked() && !every_rb.isChecked()) {
            for (int i=0; i<datas.size(); i++) {
                if (datas.get(i).isChecked()) {
                    cycleFan += datas.get(i).getAlarmCycle();
                    if (i == (datas.size() - 1)) {
                        cycleString.append(datas.get(i).getCycleName());
                    } else {
                        cycleString.append(datas.get(i).getCycleName() + " ");
                    }
                }
            }
        }

        // A checked preset replaces the mask with its fixed value and uses its label as the whole
        // string. The custom branch did not run in that case, so nothing comes before the label.
        if (legal_rb.isChecked()) {
            cycleString.append(StringUtil.getInstance().getStringResources(R.string.legal_working_day));
            cycleFan = 62;
        }
        if (every_rb.isChecked()) {
            cycleString.append(StringUtil.getInstance().getStringResources(R.string.every_day));
            cycleFan = 127;
        }

        MyApplication.LogE("cycle字符串 --- " + cycleString.toString());
        MyApplication.LogE("cycle  type --- " + cycleFan);

        // This Intent only carries extras back through setResult, and the named class is not
        // started here. It uses the same "cycle" and "cycleString" keys that init reads, so the
        // caller can pass the values in again on a later visit.
        Intent intent = new Intent(AlarmCycleActivity.this,AlarmDetailActivity.class);
        intent.putExtra("cycle",cycleFan);
        intent.putExtra("cycleString", cycleString.toString());
        setResult(RESULT_OK,intent);
        // finish runs after setResult so the result reaches the caller.
        finish();

    }
}
