/*
 * Step-count screen that inflates the home layout. Its view lookup, event setup, click handler and
 * Bluetooth callback have empty bodies, so it only displays that layout.
 */
package com.ixmelix.FlagFitPro.activity;

import android.view.View;

import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseActivity;

/**
 * 计步
 */
public class StepActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 初始化布局
     *
     * @return
     */
    @Override
    public int getLayoutID() {
        return R.layout.activity_home;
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
    public void onClick(View v) {
    }

    @Override
    public void getBleState(int state) {

    }

}
