/*
 * Shows a menu screen with an animated publish button and buttons for sport activities over a
 * transparent status bar. init binds the views and listeners, and onPostCreate starts the button
 * animation. Pressing back only clears that animation. Every click that onClick handles ends by
 * closing the screen, and finish removes the transition animation.
 */
package com.ixmelix.FlagFitPro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.BarUtils;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseActivity;
import com.ixmelix.FlagFitPro.utils.AnimationUtils;

import java.util.ArrayList;
import java.util.List;

public class PubActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mBtnPub;
    private Button mBtSport, mBtWeight, mBtRun;
    private ConstraintLayout mRlMain;
    private boolean log_out;
    private final List<Button> mLays = new ArrayList<>();

    @Override
    public int getLayoutID() {
        return com.ixmelix.FlagFitPro.R.layout.activity_pub;
    }

    @Override
    public void init() {
        BarUtils.transparentStatusBar(this);
        findView();
        initData();
        initEvent();
    }

    private void findView() {
        mBtnPub =  findViewById(R.id.btn_pub);
        mBtSport =  findViewById(R.id.bt_sport);
        mBtWeight =  findViewById(R.id.bt_weight);
        mBtRun =  findViewById(R.id.bt_run);

        mRlMain =  findViewById(R.id.rl_main);
        // Read from the private "user" preferences, defaulting to true when the key is unset.
        log_out = getSharedPreferences("user",MODE_PRIVATE).getBoolean("log_out",true);

    }

    private void initEvent() {

        mBtSport.setOnClickListener(this);
        mBtWeight.setOnClickListener(this);
        mBtRun.setOnClickListener(this);
        mRlMain.setOnClickListener(this);
    }

    @Override
    public void getBleState(int bleState) {

    }

    /**
     * Clears the animation without calling super, so the back key by itself does not close this
     * screen.
     */
    @Override
    public void onBackPressed() {
        dismissAnimation();
    }

    /**
     * Passing 0 and 0 removes the exit transition. This covers every close path here, since
     * onClick always ends with finish.
     */
    @Override
    public void finish() {
        super.finish();
        // 取消转场动画
        overridePendingTransition(0,0);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        showAnimation();
    }

    private void showAnimation(){
        AnimationUtils.showAnimation(mBtnPub);
    }

    private void dismissAnimation(){
        AnimationUtils.clearAnimation(mBtnPub);
    }

    @Override
    public void onClick(View v) {
        // bt_sport has a listener but no case, so a tap on it only reaches the finish call below.
        // A tap on rl_main clears the animation and then closes the screen the same way.
        switch (v.getId()){

            case R.id.bt_weight:
                startActivity(new Intent(this, SportWeightActivity.class));
                break;

            case R.id.bt_run:
                startActivity(new Intent(this, SportActivity.class));
                break;

            case R.id.rl_main:
                dismissAnimation();
                break;

        }
        finish();
    }

    private void initData() {

    }
}
