/*
 * Inflates the heart-rate layout and does nothing more: init calls two empty setup methods, and
 * the Bluetooth-state and click callbacks have empty bodies.
 */
package com.ixmelix.FlagFitPro.activity;

import android.view.View;

import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseActivity;

public class RateActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int getLayoutID() {
        return R.layout.activity_heart_rate;
    }

    @Override
    public void init() {
        findView();
        initEvent();
    }

    private void findView() {
    }

    private void initEvent() {
    }

    @Override
    public void getBleState(int state) {

    }

    @Override
    public void onClick(View v) {

    }
}
