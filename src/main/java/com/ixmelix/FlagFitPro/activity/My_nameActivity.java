/*
 * Shows a personal name screen whose only behaviour is closing on the back arrow; the two image
 * views and the name label are looked up, but no code here fills them.
 */
package com.ixmelix.FlagFitPro.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseActivity;

public class My_nameActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back;
    private ImageView iv_qr_code_one,iv_my_two;
    private TextView tv_name;
    @Override
    public int getLayoutID() {
        return R.layout.activity_my_name;
    }

    @Override
    public void init() {
        findview();//查找id
        initener();
    }


    private void findview() {
        iv_back = findViewById(R.id.iv_back);
        iv_qr_code_one = findViewById(R.id.iv_qr_code_one);
        iv_my_two = findViewById(R.id.iv_my_two);
        tv_name = findViewById(R.id.tv_name);

        // The back arrow is the only view given a click listener, so onClick handles just that id.
        iv_back.setOnClickListener(this);
    }
    @Override
    public void getBleState(int state) {

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back://返回
                finish();
                break;
        }
    }

    private void initener() {

    }
}
