/*
 * Shows an hour and minute picker as two cyclic wheels in a bottom dialog. The constructor builds
 * the whole view and selects the given time. The confirm button forwards its view to an optional
 * listener, and the caller reads the chosen values through getHour and getMins. The dialog does
 * not dismiss itself on confirm.
 */
package com.ixmelix.FlagFitPro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.view.MyNumericWheelAdapter;
import com.ixmelix.FlagFitPro.view.WheelView;

import java.util.Calendar;

/**
 * 弹窗时间选择器
 */
public class BottomAnimDialog extends Dialog {

    private final Context mContext;
    public WheelView hour;
    public WheelView mins;
    private BottonAnimDialogListener mListener;

    /**
     * These initializers seed the current time, but they run before the constructor body, which
     * always overwrites them with the passed-in values.
     */
    Calendar calendar = Calendar.getInstance();

    int curHour = calendar.get(Calendar.HOUR_OF_DAY);
    int curMin = calendar.get(Calendar.MINUTE);

    public BottomAnimDialog(Context context, int curHour, int curMin) {
        super(context, R.style.BottomAnimDialogStyle);
        this.mContext = context;
        this.curHour = curHour;
        this.curMin = curMin;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.time_picker_layout, null);

        final Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Lifts the bottom-anchored window by 10 dp from the screen edge.
            lp.y = dip2px(10);
            window.setAttributes(lp);
        }

        hour = (WheelView) layout.findViewById(R.id.hour);
        mins = (WheelView) layout.findViewById(R.id.mins);
        Button confirm = (Button) layout.findViewById(R.id.confirm);
        confirm.setOnClickListener(new clickListener());
        initHour();
        initMins();
        // The adapters start at 0, so the item index equals the value: hour 7 selects item 7. An
        // out-of-range value such as 24 is left to WheelView to handle.
        hour.setCurrentItem(curHour);
        mins.setCurrentItem(curMin);
        // Seven rows are shown at once, so the selected row has three above it and three below.
        hour.setVisibleItems(7);
        mins.setVisibleItems(7);
        setContentView(layout);
    }

    public WheelView getHour() {
        return hour;
    }

    public WheelView getMins() {
        return mins;
    }

    public void setClickListener(BottonAnimDialogListener dialogListener) {
        this.mListener = dialogListener;
    }

    /**
     * Rounds to the nearest pixel: at density 2.0, 10 dp gives 10 × 2 + 0.5 = 20.5, truncated to
     * 20; at density 1.5 it gives 15.5, truncated to 15.
     */
    public int dip2px(float dipValue) {
        float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }


    private void initHour() {
        // The values run from 0 to 23, and "%02d" pads them so 5 is displayed as "05"; the empty
        // label adds no unit suffix.
        MyNumericWheelAdapter adapter = new MyNumericWheelAdapter(mContext, 0, 23, "%02d");
        adapter.setLabel("");
        adapter.setTextColor(mContext.getResources().getColor(R.color.white));
        hour.setViewAdapter(adapter);
        hour.setCyclic(true);
    }

    private void initMins() {
        MyNumericWheelAdapter adapter = new MyNumericWheelAdapter(mContext, 0, 59, "%02d");
        adapter.setLabel("");
        adapter.setTextColor(mContext.getResources().getColor(R.color.white));
        mins.setViewAdapter(adapter);
        // Cyclic scrolling wraps from 59 back to 0, just as the hour wheel wraps 23 to 0.
        mins.setCyclic(true);
    }

    private class clickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.confirm:
                    // The listener is read at click time, so setClickListener may be called after
                    // construction.
                    if (mListener != null) {
                        mListener.onClickListener(v);
                    }
                    break;
            }

        }
    }

    public interface BottonAnimDialogListener {
        void onClickListener(View view);
    }
}
