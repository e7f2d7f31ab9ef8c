/*
 * Shows the activity_heart_rate_set layout and nothing more. findView, initEvent, onClick and
 * getBleState all have empty bodies, so no views are bound and neither input nor BLE state changes
 * are handled.
 */
package com.ixmelix.FlagFitPro.activity;

import android.view.View;

import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseActivity;

public class PhysiologyActivity extends BaseActivity implements View.OnClickListener{
    @Override
    public int getLayoutID() {
        return R.layout.activity_heart_rate_set;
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
    public void getBleState(int bleState) {

    }

    @Override
    public void onClick(View v) {

    }
}
