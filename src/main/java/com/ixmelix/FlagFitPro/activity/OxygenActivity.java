/*
 * Shows the activity_home_blood layout through BaseActivity. findView, initEvent, getBleState and
 * onClick all have empty bodies, so the screen displays the layout without reacting to taps or
 * state changes.
 */
package com.ixmelix.FlagFitPro.activity;

import android.view.View;

import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseActivity;

public class OxygenActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int getLayoutID() {
        return R.layout.activity_home_blood;
    }

    @Override
    public void init() {
        findView();
        initEvent();
    }

    private void initEvent() {

    }

    private void findView() {

    }

    @Override
    public void getBleState(int state) {

    }

    @Override
    public void onClick(View v) {

    }
}
