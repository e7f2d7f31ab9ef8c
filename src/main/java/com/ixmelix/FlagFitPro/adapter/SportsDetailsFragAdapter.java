/*
 * Feeds a ViewPager with fragments and tab titles from two lists that share indexes: page i shows
 * fragments[i] and titleList[i]. getItemPosition marks every page as gone, so each
 * notifyDataSetChanged makes the pager rebuild its pages. saveState returns null, so no fragment
 * state goes into the pager's saved state.
 */
package com.ixmelix.FlagFitPro.adapter;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SportsDetailsFragAdapter extends FragmentStatePagerAdapter {

    private List<String> titleList;
    private ArrayList<Fragment> fragments;


    /**
     * Leaves both lists null; they are set only by the three-argument constructor.
     */
    public SportsDetailsFragAdapter(FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
    }

    /**
     * titleList must be at least as long as fragments, since getPageTitle indexes it with the same
     * positions.
     */
    public SportsDetailsFragAdapter(FragmentManager fm, ArrayList<Fragment> fragments,List<String> titleList) {
        super(fm);
        this.fragments = fragments;
        this.titleList = titleList;
        notifyDataSetChanged();
    }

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

    @Override
    public int getItemPosition(@NonNull Object object) {
        // With POSITION_NONE the pager drops and recreates each page on a data change, so
        // replacing the list contents takes effect.
        return POSITION_NONE;

    }

    @Nullable
    @Override
    public Parcelable saveState() {
        return  null;
    }
}
