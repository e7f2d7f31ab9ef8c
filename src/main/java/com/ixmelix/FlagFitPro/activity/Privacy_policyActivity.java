/*
 * Shows the privacy policy layout. Its back icon and tv_search_again button both close the screen,
 * and it has no BLE handling.
 */
package com.ixmelix.FlagFitPro.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseActivity;

public class Privacy_policyActivity extends BaseActivity {

    private TextView tvSearchAgain,textView30,textView31,textView32,textView33,textView34;

    private ImageView ivBack;
    @Override
    public int getLayoutID() {
        return R.layout.activity_privacy_policy;
    }

    @Override
    public void init() {
        // The textView30 to textView34 fields are looked up here, but init sets no text or
        // listener on them.
        ivBack = findViewById(R.id.iv_back);
        textView30 = findViewById(R.id.textView30);
        textView31 = findViewById(R.id.textView31);
        textView32 = findViewById(R.id.textView32);
        textView33 = findViewById(R.id.textView33);
        textView34 = findViewById(R.id.textView34);
        tvSearchAgain = findViewById(R.id.tv_search_again);

        // Both handlers just finish the activity, returning to whichever screen opened it.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvSearchAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void getBleState(int bleState) {

    }
}
