package com.ixmelix.FlagFitPro.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseActivity;
import com.ixmelix.FlagFitPro.bean.MessageEvent;
import com.ixmelix.FlagFitPro.utils.MySPUtil;
import com.ixmelix.FlagFitPro.utils.PrefUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Settings hub opened from the Mine tab: units, app language, about us, and log out (shown only
 * while logged in or in guest mode).
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int getLayoutID() {
        return R.layout.activity_setting;
    }

    @Override
    public void init() {
        findViewById(R.id.rl_setting_unit).setOnClickListener(this);
        findViewById(R.id.rl_setting_language).setOnClickListener(this);
        findViewById(R.id.rl_setting_about).setOnClickListener(this);
        View logout = findViewById(R.id.bt_setting_logout);
        logout.setOnClickListener(this);
        logout.setVisibility(PrefUtils.getBoolean(this, "isLogin", false) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getBleState(int state) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_setting_unit:
                startActivity(new Intent(this, UnitActivity.class));
                break;
            case R.id.rl_setting_language:
                startActivity(new Intent(this, MultipleLanguagesActivity.class));
                break;
            case R.id.rl_setting_about:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.bt_setting_logout:
                logout();
                break;
        }
    }

    /**
     * Clears the login state the way the login screens set it (PrefUtils isLogin, openid and
     * token, the "user" login flag), tells the Mine tab ("account_zhuxiao") and returns to the
     * login screen as the only screen left. The saved e-mail and the "remember password" data stay
     * for the next login, and so does login_status: LoginFragment fills them in only when it is
     * not 9 (guest).
     */
    private void logout() {
        PrefUtils.putBoolean(this, "isLogin", false);
        MySPUtil.getInstance().setOpenID("");
        MySPUtil.getInstance().setToken("");
        getSharedPreferences("user", Context.MODE_PRIVATE).edit().putBoolean("login", false).apply();
        EventBus.getDefault().post(new MessageEvent("account_zhuxiao"));
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
