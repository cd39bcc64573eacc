/*
 * Serves walkthrough pages straight from a fragment list supplied by the caller; the base adapter
 * keeps each fragment once it is created, so getItem is asked for a position only the first time
 * that page is needed.
 */
package com.prirevo.froosha.ui.adapters.viewpager_adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class WalkThroughPagerAdapter extends FragmentPagerAdapter
{

    private ArrayList<Fragment> fragments;

    public WalkThroughPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
