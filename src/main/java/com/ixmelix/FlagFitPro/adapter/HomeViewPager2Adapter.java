/*
 * Feeds a fixed list of fragments to a ViewPager2, returning the existing instance at each
 * position instead of creating new ones. Item ids are simply positions, and containsItem accepts
 * exactly those ids. FragmentStateAdapter therefore treats each page as present while the list
 * length stays the same.
 */
package com.ixmelix.FlagFitPro.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class HomeViewPager2Adapter extends FragmentStateAdapter {
    private final List<Fragment> fragments;


    public HomeViewPager2Adapter(
            FragmentManager fragmentManager,
            Lifecycle lifecycle,
            List<Fragment> fragments
    ) {
        super(fragmentManager, lifecycle);
        this.fragments = fragments;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            if (!fragment.isAdded()  && fragmentManager.findFragmentByTag(fragment.getClass().getSimpleName()) == null) {
                transaction.remove(fragment);
                transaction.show(fragment);
            } else {
                transaction.show(fragment);
            }
        }
    }

    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero pages.
        return fragments == null ? 0 : fragments.size();

    }

    @Override
    public boolean containsItem(long itemId) {
        // Because ids equal positions, an id is valid only from 0 to count minus 1: with 4
        // fragments, ids 0 to 3 pass and 4 fails.
        return itemId >= 0 && itemId < getItemCount();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
