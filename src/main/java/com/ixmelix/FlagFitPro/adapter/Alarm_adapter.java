/*
 * Shows each AlarmClockBean as a row with its hour, padded minute, cycle text and an on/off
 * switch. setIsEdit switches every row into an edit look: the delete and arrow icons are shown and
 * the switch is hidden, or the reverse outside edit mode. Switch toggles go to the
 * AlarmCycleAdapter.CheckedChangedListener with the row position. Taps on item_alarm_del go
 * through the base adapter's child-click handling.
 */
package com.ixmelix.FlagFitPro.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.bean.AlarmClockBean;

import java.util.List;

public class Alarm_adapter extends BaseQuickAdapter<AlarmClockBean, BaseViewHolder> {

    /**
     * Each of these fields is overwritten in convert, so after binding it refers to the last bound
     * row's view.
     */
    @BindView(R.id.item_alarm_del)
    public  ImageView item_alarm_del;
    @BindView(R.id.tvforenoon)
    public  TextView tvforenoon;
    @BindView(R.id.tvhour)
    public  TextView tvhour;
    @BindView(R.id.tvminute)
    public  TextView tvminute;
    @BindView(R.id.tvweek)
    public  TextView tvweek;
    @BindView(R.id.st_switch)
    public  Switch st_switch;
    @BindView(R.id.item_alarm_jt)
    public  ImageView item_alarm_jt;

    private boolean isEdit = false;
    private Context context;
    private List<AlarmClockBean> alarmDataBeans;
    private AlarmCycleAdapter.CheckedChangedListener checkedChangedListener;
    private View view;


    public Alarm_adapter(int layoutResId, Context context, List<AlarmClockBean> data) {
        super(layoutResId, data);

    }

    public Alarm_adapter(Context context, List<AlarmClockBean> data) {
        this(R.layout.alarm_adapter, context, data);
        this.context = context;

    }


    public void setCheckedChangedListener(AlarmCycleAdapter.CheckedChangedListener checkedChangedListener) {
        this.checkedChangedListener = checkedChangedListener;
    }

    /**
     * isEdit is read only inside convert, so every row must be rebound for the change to show.
     */
    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }




    @Override
    protected void convert(BaseViewHolder helper, AlarmClockBean item) {

        item_alarm_del = helper.getView(R.id.item_alarm_del);
        tvforenoon = helper.getView(R.id.tvforenoon);
        tvhour = helper.getView(R.id.tvhour);
        tvminute = helper.getView(R.id.tvminute);
        tvweek = helper.getView(R.id.tvweek);
        st_switch = helper.getView(R.id.st_switch);
        item_alarm_jt = helper.getView(R.id.item_alarm_jt);

        helper.addOnClickListener(R.id.item_alarm_del);
        tvweek.setText(item.getAlarmCycleString());

        if (isEdit) {
            item_alarm_del.setVisibility(View.VISIBLE);
            item_alarm_jt.setVisibility(View.VISIBLE);
            st_switch.setVisibility(View.GONE);
        } else {
            item_alarm_del.setVisibility(View.GONE);
            item_alarm_jt.setVisibility(View.GONE);
            st_switch.setVisibility(View.VISIBLE);
        }

        if (item.getAlarmHour() > 12) {
            tvforenoon.setText(item.getMoringText());
        } else {
            tvforenoon.setText(item.getMoringText());
        }
        // The hour is shown without padding; for example, 7 shows as "7".
        tvhour.setText(item.getAlarmHour() + "");
        // One-digit minutes get a leading zero. For 5, getNumDigit returns 1, so "05" is shown;
        // for 30 it returns 2, so "30" is shown; for 0 it shows "00".
        if (getNumDigit(item.getAlarmMinute()) != 2) {
            tvminute.setText("0" + item.getAlarmMinute());
        } else {
            tvminute.setText(item.getAlarmMinute() + "");
        }

        // The listener is cleared before setChecked, so setting the state from the bean does not
        // report a toggle.
        st_switch.setOnCheckedChangeListener(null);
        // Only status 1 turns the switch on; any other value shows it off.
        if (item.getAlarmStatus() == 1) { //开启手环闹钟
            st_switch.setChecked(true);
        } else {
            st_switch.setChecked(false);
        }
        st_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkedChangedListener.onCheckedChanged(helper.getLayoutPosition(), isChecked);
            }
        });


    }

    /**
     * Counts decimal digits by returning one more than the index of the first threshold that i
     * does not exceed. For example, 7 gives 1, 45 gives 2 and 100 gives 3. Every int is at most
     * Integer.MAX_VALUE, so the loop always returns; zero and negative values give 1.
     */
    public static int getNumDigit(int i) {
        int[] sizeTable =
                {
                        9, 99, 999, 9999, 99999, 999999, 9999999, 99999999, 999999999, Integer.MAX_VALUE
                };
        for (int j = 0; ; j++) {
            if (i <= sizeTable[j]) {
                return j + 1;
            }
        }

    }


    public interface CheckedChangedListener {
        void onCheckedChanged(int position, boolean isChecked);
    }
}
