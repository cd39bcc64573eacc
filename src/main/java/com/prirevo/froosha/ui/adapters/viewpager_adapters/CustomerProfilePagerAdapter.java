/*
 * Feeds a pager from a fragment list supplied by the caller. The state-saving pager base destroys
 * pages far from the current one but keeps their state. Positions come straight from the list, and
 * getItemPosition lets a notified pager drop pages whose fragment has left the list.
 */
package com.prirevo.froosha.ui.adapters.viewpager_adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class CustomerProfilePagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<Fragment> fragments;

    public CustomerProfilePagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Returning POSITION_NONE for fragments no longer in the list makes notifyDataSetChanged
     * rebuild those pages, so changes to the list show up.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        // Example: after B is removed from [A, B, C], C reports position 1 and B reports
        // POSITION_NONE.
        int index = fragments.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }
}
