package com.ixmelix.FlagFitPro.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the training schedule (TrainScheduleActivity): the nine day fragments, the first and
 * last being placeholders. Titles come from titleList at the same index.
 */
public class TrainPlanFragAdapter extends FragmentStatePagerAdapter {

    private final ArrayList<Fragment> fragments;
    private final List<String> titleList;

    public TrainPlanFragAdapter(FragmentManager fm, ArrayList<Fragment> fragments, List<String> titleList) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titleList = titleList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }
}
