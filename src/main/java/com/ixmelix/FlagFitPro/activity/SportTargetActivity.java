/*
 * Shows the sport target screen from activity_sport_target; its only wiring is the back arrow,
 * whose click closes the activity.
 */
package com.ixmelix.FlagFitPro.activity;

import android.view.View;
import android.widget.ImageView;

import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseActivity;

public class SportTargetActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_back;

    @Override
    public int getLayoutID() {
        return R.layout.activity_sport_target;
    }

    @Override
    public void init() {
        findView();
        initEvent();
    }
    private void initEvent(){
        iv_back.setOnClickListener(this);
    }
    private void findView(){
        iv_back=findViewById(R.id.iv_back);
    }

    @Override
    public void getBleState(int bleState) {

    }

    @Override
    public void onClick(View view) {
        // Only the back arrow is registered with this listener, so its case finishes the screen
        // and any other id does nothing.
        switch (view.getId()){
            case R.id.iv_back:
                finish();
        }
    }
}
