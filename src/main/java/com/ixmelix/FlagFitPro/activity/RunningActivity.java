/*
 * Running screen that inflates activity_running. init runs four setup steps in order: find views,
 * data, view, events. Each of them has an empty body.
 */
package com.ixmelix.FlagFitPro.activity;

import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseActivity;

/**
 * 跑步
 * 
 */

public class RunningActivity extends BaseActivity {

    @Override
    public void init() {
        findView();
        initData();
        initView();
        initEvent();
    }

    private void initEvent() {

    }

    private void initView() {

    }

    private void initData() {

    }

    private void findView() {

    }


    @Override
    public void getBleState(int state) {

    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_running;
    }


}
