/*
 * Shows the sex selection layout; only the back button is wired, and it closes the screen without
 * returning a result.
 */
package com.ixmelix.FlagFitPro.activity;

import android.view.View;
import android.widget.ImageView;

import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseActivity;

public class ModifySexActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back;

    @Override
    public int getLayoutID() {
        return R.layout.activity_sex;
    }

    @Override
    public void init() {
        // findView must run before initEvent, or iv_back is still null when the listener is
        // attached.
        findView();
        initEvent();
    }

    private void initEvent() {
        iv_back.setOnClickListener(this);
    }

    private void findView() {
        iv_back = findViewById(R.id.iv_back);
    }

    @Override
    public void getBleState(int state) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
