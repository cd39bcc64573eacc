package app.ui;

import androidx.fragment.app.B_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.w_2;

import j7.m_2;

import java.util.ArrayList;

public final class PageFragmentAdapter extends B_2 {
    /**
     * The caller's list is kept, not copied, so later changes to it change what o and c return.
     */
    private final ArrayList fragments;

    public PageFragmentAdapter(w_2 fm, ArrayList fragments) {
        super(fm);
        m_2.f(fm, "fm");
        m_2.f(fragments, "fragments");
        this.fragments = fragments;
    }

    @Override
    public Fragment o(int i) {
        // Throws IndexOutOfBoundsException for i outside 0 to size-1.
        Object item = this.fragments.get(i);
        m_2.e(item, "get(...)");
        return (Fragment) item;
    }

    @Override
    public int c() {
        return this.fragments.size();
    }
}
