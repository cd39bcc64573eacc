package base;

import android.content.Context;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class BaseFragment extends Fragment {

    private String fragmentTag;

    private String tabTitle;

    /**
     * Every subclass re-applies its texts each time the fragment resumes, before its own resume
     * work.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshTexts();
    }

    /**
     * Each fragment overrides the one of these hooks it names; the others do nothing.
     */
    public void refreshTexts() {
        setupTexts();
        applyTexts();
        initTexts();
        updateTexts();
        updateFooter();
        setupViews();
        setupFragment();
        initViews();
        refreshState();
        onPageAction();
        onFragmentSetup();
    }

    public void setupTexts() {}
    public void applyTexts() {}
    public void initTexts() {}
    public void updateTexts() {}
    public void updateFooter() {}
    public void setupViews() {}
    public void setupFragment() {}
    public void initViews() {}
    public void refreshState() {}
    public void onPageAction() {}
    public void onFragmentSetup() {}

    /** The tag the fragment is stored under in the fragment manager. */
    public String getFragmentTag() {
        return fragmentTag;
    }

    public void setFragmentTag(String fragmentTag) {
        this.fragmentTag = fragmentTag;
    }

    /** The title shown on this fragment's tab. */
    public String getTabTitle() {
        return tabTitle;
    }

    public void setTitle(String title) {
        this.tabTitle = title;
    }

    public void setPageTitle(String title) {
        this.tabTitle = title;
    }

    /** Runs the operation with the fragment's context, only while the fragment is attached. */
    public void checkIfFragmentAttached(Function1<Context, Unit> operation) {
        if (isAdded() && getContext() != null) {
            operation.invoke(requireContext());
        }
    }

}
