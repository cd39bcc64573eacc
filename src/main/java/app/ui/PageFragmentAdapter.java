/*
 * Serves a pager from a list of fragments: getCount is the list size, and getItem returns the
 * element at a position cast to Fragment.
 */
package app.ui;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class PageFragmentAdapter extends FragmentStatePagerAdapter {
    /**
     * The caller's list is kept, not copied, so later changes to it change what getItem and getCount return.
     */
    private final ArrayList fragments;

    public PageFragmentAdapter(FragmentManager fm, ArrayList fragments) {
        super(fm);
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(fragments, "fragments");
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
        // A position outside 0 to size - 1 throws from ArrayList.get, and a null element fails the
        // not-null check below.
        Object item = this.fragments.get(i);
        Intrinsics.checkNotNullExpressionValue(item, "get(...)");
        return (Fragment) item;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }
}
