/*
 * Login screen with two tabs, LoginFragment and RegisterFragment, shown in a ViewPager2 whose tab
 * titles come from the static login array. init registers with EventBus, then ById may start
 * MainActivity at once if both stored login flags are true, and the pager and tab mediator are
 * built next. Tapping tv_dump starts GuideActivity and records login status 9; tv_dump is hidden
 * while the second page is shown. A "register" event moves the pager back to the first page, and
 * onDestroy unregisters from EventBus and detaches the mediator.
 */
package com.ixmelix.FlagFitPro.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.hjq.language.MultiLanguages;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.adapter.ViewPagerAdapter;
import com.ixmelix.FlagFitPro.base.BaseActivity;
import com.ixmelix.FlagFitPro.bean.MessageEvent;
import com.ixmelix.FlagFitPro.fragment.LoginFragment;
import com.ixmelix.FlagFitPro.fragment.RegisterFragment;
import com.ixmelix.FlagFitPro.utils.MySPUtil;
import com.ixmelix.FlagFitPro.utils.PrefUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager2 viewPager2;
    private TabLayout tablayout;

    /**
     * Tab titles indexed by pager position; initView fills the array before attaching the
     * mediator, whose callback reads it.
     */
    public static String[] login;
    private TextView tv_dump;
    private LinearLayout ll_registration;
    private static boolean ISFIRST = true;
    private TextView tv_retrieve_password;

    private TabLayoutMediator mediator;


    /**
     * Page order matters: index 0 is the login page and index 1 the registration page, which
     * onPageSelected and reUserUi rely on.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    public void init() {
        // Registered first so reUserUi can receive events; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // ById must run before initView and initEvent, because it assigns the views they use.
        ById();
        initData();
        initView();
        initEvent();
        // When setAppLanguage returns true, this screen is started again in the new language,
        // unless ById has already replaced it by MainActivity.
        if (MultiLanguages.setAppLanguage(this, MultiLanguages.getSystemLanguage()) && !isFinishing()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    private void initEvent() {
        tv_dump.setOnClickListener(this);
    }

    private void initData() {
        fragments.add(new LoginFragment());
        fragments.add(new RegisterFragment());
    }

    private void initView() {
        login = new String[]{getString(R.string.register), getString(R.string.registration)};
        viewPager2.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        viewPager2.setAdapter(new ViewPagerAdapter(this, fragments));
        // The callback reads login[position], so the array needs one title for each fragment in
        // the list.
        mediator = new TabLayoutMediator(tablayout, viewPager2, (tab, position) -> tab.setText(login[position]));
        mediator.attach();
    }

    /**
     * When both the "login" flag in the "user" preferences and PrefUtils' isLogin are true,
     * MainActivity is started and this activity finished; the view setup below still runs, since
     * finish does not stop init.
     */
    private void ById() {
        SharedPreferences sharedPreferences = getSharedPreferences("user", MODE_PRIVATE);
        boolean isLogin = PrefUtils.getBoolean(this, "isLogin", false);
        if (sharedPreferences.getBoolean("login", false) && isLogin) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
        viewPager2 = findViewById(R.id.viewPager2);
        tablayout = findViewById(R.id.tablayout);
        tv_dump = findViewById(R.id.tv_dump);
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Position 1 is RegisterFragment, where tv_dump is hidden but still takes up its
                // space.
                if (position == 1) {
                    tv_dump.setVisibility(View.INVISIBLE);
                } else {
                    tv_dump.setVisibility(View.VISIBLE);
                }
            }
        });


    }

    @Override
    public void getBleState(int state) {

    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_the_login;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_dump) {
            startActivity(new Intent(LoginActivity.this, GuideActivity.class));
            // Status 9 is written to both PrefUtils and MySPUtil, so both stores agree.
            PrefUtils.putInt(LoginActivity.this, "login_status", 9);
            MySPUtil.getInstance().setLoginStatus(9);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The null check covers the case where initView never ran to create the mediator.
        if (mediator != null) {
            mediator.detach();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reUserUi(MessageEvent messageEvent) {
        // Any message other than "register" is ignored.
        if (messageEvent.getMessage().equals("register")) {
            viewPager2.setCurrentItem(0);
        }
    }


}
