/*
 * Shows alarm repeat cycles as a list of checkboxes, one row per AlarmCycleBean, and reports each
 * toggle through CheckedChangedListener with the row position. Every row except the last shows its
 * divider view. Callers set the listener with setCheckedChangedListener before any box can be
 * toggled.
 */
package com.ixmelix.FlagFitPro.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.bean.AlarmCycleBean;

import java.util.List;

public class AlarmCycleAdapter extends BaseQuickAdapter<AlarmCycleBean, BaseViewHolder> {

    /**
     * These fields are reassigned in convert, so they end up holding the views of whichever row
     * was bound last.
     */
    @BindView(R.id.item_alarm_cb)
    public  CheckBox item_alarm_cb;
    @BindView(R.id.item_view)
    View item_view;

    private Context context;
    private CheckedChangedListener checkedChangedListener;

    public void setCheckedChangedListener(CheckedChangedListener checkedChangedListener) {
        this.checkedChangedListener = checkedChangedListener;
    }

    public AlarmCycleAdapter(int layoutResId, Context context, List<AlarmCycleBean> data) {
        super(layoutResId, data);
    }

    public AlarmCycleAdapter(Context context, List<AlarmCycleBean> data) {
        this(R.layout.item_alarm_cycle, context, data);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, AlarmCycleBean item) {
        item_alarm_cb = helper.getView(R.id.item_alarm_cb);
        item_view = helper.getView(R.id.item_view);
        helper.addOnClickListener(R.id.item_alarm_cb);
        item_alarm_cb.setText(item.getCycleName());
        // The old listener is removed before setChecked, so restoring a recycled row's state from
        // its bean does not fire the callback.
        item_alarm_cb.setOnCheckedChangeListener(null);
        item_alarm_cb.setChecked(item.isChecked());
        // Only the final row hides its divider. With 7 cycles, position 6 hides it and positions 0
        // to 5 show it.
        if (helper.getLayoutPosition() == getData().size() - 1) {
            item_view.setVisibility(View.GONE);
        } else {
            item_view.setVisibility(View.VISIBLE);
        }
        item_alarm_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // The position is read when the box changes, not when the row is bound, so it
                // follows the row if items shift.
                checkedChangedListener.onCheckedChanged(helper.getLayoutPosition(),isChecked);
            }
        });
    }

    public interface CheckedChangedListener{
        void onCheckedChanged(int position,boolean isChecked);
    }

}
