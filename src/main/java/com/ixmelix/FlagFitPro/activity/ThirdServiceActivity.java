/*
 * Shows a third-party services menu that reuses the activity_set_one layout and sets its own
 * title. init binds the views, sets the title and then attaches one shared click handler, so the
 * views must be found before the listeners are set. The back arrow closes the screen. Two rows
 * open TmallGenieActivity and WechatAccessActivity. The apple row opens nothing and only shows a
 * short toast.
 */
package com.ixmelix.FlagFitPro.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseActivity;

public class ThirdServiceActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_back;
    private RelativeLayout rl_tm;
    private RelativeLayout rl_apple;
    private RelativeLayout rl_wechat;
    private TextView tv_title;


    @Override
    public int getLayoutID() {
        // The layout is shared with another settings screen, so the header text is set in code by
        // initView rather than taken from the layout.
        return R.layout.activity_set_one;
    }

    @Override
    public void init() {

        findView();
        initView();
        initEvent();
    }

    private void initView() {
        tv_title.setText(R.string.third_party_service);

    }


    private void initEvent() {
        iv_back.setOnClickListener(this);
        rl_tm.setOnClickListener(this);
        rl_apple.setOnClickListener(this);
        rl_wechat.setOnClickListener(this);

    }

    private void findView() {
        iv_back = findViewById(R.id.iv_back);
        rl_tm = findViewById(R.id.rl_tm);
        rl_apple = findViewById(R.id.rl_apple);
        rl_wechat = findViewById(R.id.rl_wechat);
        tv_title = findViewById(R.id.tv_title);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_tm:
                startActivity(new Intent(ThirdServiceActivity.this, TmallGenieActivity.class));

                break;
            // This row has no target screen and only shows the no_data_one message.
            case R.id.rl_apple:
                Toast.makeText(this, R.string.no_data_one, Toast.LENGTH_SHORT).show();
                break;
            case R.id.rl_wechat:
                startActivity(new Intent(ThirdServiceActivity.this, WechatAccessActivity.class));
                break;

        }
    }

    @Override
    public void getBleState(int state) {

    }
}
