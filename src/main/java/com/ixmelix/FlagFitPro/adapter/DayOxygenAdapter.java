/*
 * Shows blood-oxygen readings, one row per OxygenBean, with the time as minutes and seconds, the
 * value and a status label with a coloured background. convert derives the status from a single
 * threshold and uses the context stored by the constructors to load the label text.
 */
package com.ixmelix.FlagFitPro.adapter;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.database.Entity.OxygenBean;

import java.util.List;

public class DayOxygenAdapter extends BaseQuickAdapter<OxygenBean, BaseViewHolder> {

    public DayOxygenAdapter(int layoutResId, Context context, List<OxygenBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    public DayOxygenAdapter(Context context, List<OxygenBean> data) {
        this(R.layout.item_day_oxygen, context, data);
        this.context = context;
    }

    @BindView(R.id.item_oxygen_tiem)
    public TextView item_oxygen_tiem;
    @BindView(R.id.item_oxygen_value)
    public TextView item_oxygen_value;
    @BindView(R.id.item_oxygen_staste_text)
    public TextView item_oxygen_staste_text;
    @BindView(R.id.item_oxygen_staste_layout)
    public RelativeLayout item_oxygen_staste_layout;
    private Context context;
    /**
     * Backgrounds indexed by status: 0 for low, 1 for normal, 2 for high.
     */
    private int[] btnSatatuscolor = {R.drawable.oxygen_values_level_low_bg, R.drawable.oxygen_values_level_normal_bg, R.drawable.oxygen_values_level_high_bg};

    @Override
    protected void convert(BaseViewHolder helper, OxygenBean item) {
        // These fields are reassigned on every bind, so they hold the views of the row bound most
        // recently.
        item_oxygen_tiem = helper.getView(R.id.item_oxygen_tiem);
        item_oxygen_value = helper.getView(R.id.item_oxygen_value);
        item_oxygen_staste_text = helper.getView(R.id.item_oxygen_staste_text);
        item_oxygen_staste_layout = helper.getView(R.id.item_oxygen_staste_layout);
        // The time is split into whole minutes and the remainder in seconds without zero-padding.
        // For example, 125 becomes "2:5" and 600 becomes "10:0".
        String minute = String.valueOf(item.getTime() / 60);
        String sec = String.valueOf(item.getTime() % 60);
        item_oxygen_tiem.setText(minute + ":" + sec);
        String statusstr;
        int value1 = item.getOxygen_value();
        // Values below 95 count as low; 95 and above, for example 95 or 98, show the normal label
        // and background.
        if (value1 < 95) {
            // Needs the context set by the constructor.
            statusstr = context.getString(R.string.low_blood_oxygen);
            item_oxygen_staste_layout.setBackgroundResource(btnSatatuscolor[0]);
        } else {
            statusstr = context.getString(R.string.bp_status_normal);
            item_oxygen_staste_layout.setBackgroundResource(btnSatatuscolor[1]);
        }

        item_oxygen_staste_text.setText(statusstr);
        // Concatenating with "" turns the int into its plain decimal text.
        item_oxygen_value.setText(value1 + "");
    }
}
