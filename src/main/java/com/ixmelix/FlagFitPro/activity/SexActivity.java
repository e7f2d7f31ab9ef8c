package com.ixmelix.FlagFitPro.activity;

import android.view.View;

import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseActivity;
import com.ixmelix.FlagFitPro.utils.PrefUtils;

/**
 * Sex picker of the profile. Tapping male or female stores it as PrefUtils "user_gender" (true =
 * male, the app's default) and closes the screen; PersonalInfoActivity reads it back in onResume
 * and sends it to the watch and server when the profile is saved. Back leaves it unchanged.
 */
public class SexActivity extends BaseActivity implements View.OnClickListener {

    private View iv_sex_male_check;
    private View iv_sex_female_check;

    @Override
    public int getLayoutID() {
        return R.layout.activity_sex_select;
    }

    @Override
    public void init() {
        iv_sex_male_check = findViewById(R.id.iv_sex_male_check);
        iv_sex_female_check = findViewById(R.id.iv_sex_female_check);
        findViewById(R.id.ll_sex_male).setOnClickListener(this);
        findViewById(R.id.ll_sex_female).setOnClickListener(this);
        showChecked(PrefUtils.getBoolean(this, "user_gender", true));
    }

    private void showChecked(boolean isMan) {
        iv_sex_male_check.setVisibility(isMan ? View.VISIBLE : View.INVISIBLE);
        iv_sex_female_check.setVisibility(isMan ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void getBleState(int state) {

    }

    @Override
    public void onClick(View v) {
        boolean isMan = v.getId() == R.id.ll_sex_male;
        showChecked(isMan);
        PrefUtils.putBoolean(this, "user_gender", isMan);
        finish();
    }
}
