/*
 * Serves a tab pager with fragments and titles from two lists that share indexes. getItemPosition
 * returns POSITION_NONE, so every notifyDataSetChanged rebuilds all pages. restoreState does
 * nothing, so the pager starts without its earlier fragment state.
 */
package com.ixmelix.FlagFitPro.adapter;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class TaskAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> tabFragments;

    /**
     * Title per tab, read by getPageTitle with the same index as tabFragments; it is public, so it
     * can be replaced from outside.
     */
    public List<String> tab;


    public TaskAdapter(FragmentManager fm,List<Fragment> tabFragments,List<String> tab) {
        super(fm);
        this.tabFragments=tabFragments;
        this.tab = tab;
    }

    @Override
    public Fragment getItem(int position) {
        return this.tabFragments.get(position);
    }

    @Override
    public int getCount() {
        return this.tabFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tab.get(position);
    }

    @Override
    public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
        // Saved fragment state is deliberately not restored
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only delegates, so fragment removal follows FragmentStatePagerAdapter unchanged.
        super.destroyItem(container, position, object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Makes the pager treat every page as removed on a data change, so swapped fragments are
        // shown rather than old ones.
        return POSITION_NONE;
    }
}
