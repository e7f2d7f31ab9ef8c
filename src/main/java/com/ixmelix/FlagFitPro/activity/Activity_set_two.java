/*
 * Screen with a back button and a row that opens a styled wheel date picker for the day
 * menstruation begins. Each tap on the row builds a new picker, sets its mode, range, colours and
 * sizes, registers this activity as its listener and shows it. The picked date is delivered to
 * onDatePicked.
 */
package com.ixmelix.FlagFitPro.activity;

import android.view.View;
import android.widget.ImageView;

import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.annotation.DateMode;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.impl.UnitDateFormatter;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.ruffian.library.widget.RRelativeLayout;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseActivity;

public class Activity_set_two extends BaseActivity implements View.OnClickListener, OnDatePickedListener{
    private ImageView iv_return;
    private RRelativeLayout rl_menstruation_begins;


    @Override
    public int getLayoutID() {
        return R.layout.activity_set_two;
    }

    @Override
    public void init() {
        iv_return =(ImageView) findViewById(R.id.iv_return);
        rl_menstruation_begins =(RRelativeLayout) findViewById(R.id.rl_menstruation_begins);
        iv_return.setOnClickListener(this);
        rl_menstruation_begins.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.rl_menstruation_begins:
                DatePicker picker = new DatePicker(Activity_set_two.this);
                DateWheelLayout wheelLayout = picker.getWheelLayout();
                wheelLayout.setDateMode(DateMode.YEAR_MONTH_DAY);
                wheelLayout.setDateFormatter(new UnitDateFormatter());
                // Only dates from today up to three months ahead can be chosen.
                wheelLayout.setRange(DateEntity.today(), DateEntity.monthOnFuture(3));
                wheelLayout.setCurtainEnabled(true);
                // Colours are ARGB ints; the text colour's leading CC makes it partly transparent.
                wheelLayout.setCurtainColor(0XFFCC0000);
                wheelLayout.setIndicatorEnabled(true);
                wheelLayout.setIndicatorColor(0XFFFF0000);
                // Converts 2 dp to pixels; on a screen with density 3.0 the indicator is 6 px
                // thick.
                wheelLayout.setIndicatorSize(2 * getResources().getDisplayMetrics().density);
                wheelLayout.setTextColor(0XCCCC0000);
                // Uses scaledDensity, so the 14 sp text size follows the user's font-size setting
                // as well as screen density.
                wheelLayout.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
                wheelLayout.setStyle(R.style.WheelStyleDemo);
                wheelLayout.setSelectedTextColor(0XFFFF0000);
                picker.setOnDatePickedListener(this);
                // Keeps the chosen day and month selected when a linked wheel changes, instead of
                // resetting them.
                picker.getWheelLayout().setResetWhenLinkage(false);
                picker.show();
                break;
            default:
                break;

        }
    }

    @Override
    public void onDatePicked(int year, int month, int day) {

    }

    @Override
    public void getBleState(int state) {

    }


}
