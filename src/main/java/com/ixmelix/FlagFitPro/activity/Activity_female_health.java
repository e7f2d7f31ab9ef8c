/*
 * Female-health screen that pages between menstrual, ovulatory and safe-period fragments in a
 * ViewPager2 and labels its tabs through a TabLayoutMediator. init finds the views, fills the
 * fragment list and then builds the adapter, tab titles and click handlers; that order matters
 * because the adapter reads the list and the mediator reads the titles. The settings icon opens
 * the date-setting screen.
 */
package com.ixmelix.FlagFitPro.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.adapter.ViewPagerAdapter;
import com.ixmelix.FlagFitPro.base.BaseActivity;
import com.ixmelix.FlagFitPro.fragment.Menstrual_period_Fragment;
import com.ixmelix.FlagFitPro.fragment.Ovulatory_period_Fragment;
import com.ixmelix.FlagFitPro.fragment.Safe_period_Fragment;

import java.util.ArrayList;
import java.util.List;

public class Activity_female_health extends BaseActivity implements View.OnClickListener {
    private ViewPager2 viewPager2;
    private TabLayout tabLayout;
    private ImageView iv_set, iv_back;
    private final List<Fragment> fragments = new ArrayList<>();
    private TabLayoutMediator mediator;
    /**
     * Public and static, so it is replaced by each new instance; tab position i takes the title at
     * index i.
     */
    public static String[] female_health;

    @Override
    public int getLayoutID() {
        return R.layout.activity_menstrual_period;
    }

    @Override
    public void init() {
        ById();
        // The list must be filled before initView hands it to the adapter, or the pager would show
        // no pages.
        initData();
        initView();
    }

    private void ById() {
        viewPager2=(ViewPager2) findViewById(R.id.viewPager2);
        tabLayout=(TabLayout)findViewById(R.id.tablayout);
        iv_set =(ImageView) findViewById(R.id.iv_set);
        iv_back =(ImageView) findViewById(R.id.iv_back);
    }

    private void initData() {
        fragments.add(new Menstrual_period_Fragment());
        fragments.add(new Ovulatory_period_Fragment());
        fragments.add(new Safe_period_Fragment());
    }

    private void initView() {
        // Title order must match the fragment order added in initData, because the mediator
        // indexes this array by page position.
        female_health = new String[]{getString(R.string.menstrual_period), getString(R.string.ovulatory_time), getString(R.string.safe_period)};
        viewPager2.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        viewPager2.setAdapter(new ViewPagerAdapter(this, fragments));
        mediator =
                new
                        TabLayoutMediator(tabLayout, viewPager2, (tab, position) ->
                        tab.setText(female_health[position]));
        // Nothing links the tabs and pages until attach is called.
        mediator.attach();
        iv_set.setOnClickListener(this);
        iv_back.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null-checked in case the activity is destroyed before initView created the mediator.
        if (mediator != null) {
            mediator.detach();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_set:
                startActivity(new Intent(this, Activity_set_two.class));
                break;
        }
    }

    @Override
    public void getBleState(int state) {

    }

}
