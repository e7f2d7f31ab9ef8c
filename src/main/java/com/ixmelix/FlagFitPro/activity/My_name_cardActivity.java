/*
 * Shows a name-card screen with a back arrow and an "add me" row. The row opens My_nameActivity
 * and closes this screen, while the back arrow only closes it.
 */
package com.ixmelix.FlagFitPro.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseActivity;

public class My_name_cardActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int getLayoutID() {
        return R.layout.activity_my_name_card;
    }

    @Override
    public void init() {
        findview();//查找id
        initener();
    }



    private void findview() {
        // The views are kept in locals because they are needed only to attach this activity as
        // their click listener.
        ImageView iv_back = findViewById(R.id.iv_back);

        LinearLayout ll_add_me_to = findViewById(R.id.ll_add_me_to);


        iv_back.setOnClickListener(this);
        ll_add_me_to.setOnClickListener(this);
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
            case R.id.ll_add_me_to://新朋友加我
                startActivity(new Intent(My_name_cardActivity.this,My_nameActivity.class));
                // Finishing right after the start removes the card from the back stack, so
                // pressing back in My_nameActivity returns to the screen before it.
                finish();
                break;

        }
    }

    private void initener() {

    }
}
