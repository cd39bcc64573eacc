/*
 * Supplies the simple image-and-text walkthrough pages. Each page shows its three resources when
 * its view is built. When it becomes visible, it restyles the host activity's shared controls.
 */
package com.prirevo.froosha.walkthrough;

import app.binding.ImageTextRowBinding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

/**
 * One image, title and description page. Factory.create sets the fields and the arguments they
 * are read back from when the system re-creates the page; the host must be a WalkThroughAct.
 */
public final class WalkThroughPageFragment extends Fragment {
    /**
     * Set only by Factory.create and not kept when the fragment is re-created.
     */
    private Context actContext;
    private ImageTextRowBinding binding;
    /**
     * True only for the closing page of a returning user's set; it triggers showGetStartedPage.
     */
    private boolean lastPage;
    private int imageRes;
    private int titleRes;
    private int descriptionRes;
    public static final Factory Companion = new Factory();

    public final void setActContext(Context context) {
        this.actContext = context;
    }

    private final void setDescriptionRes(int i) {
        this.descriptionRes = i;
    }

    private final void setImageRes(int i) {
        this.imageRes = i;
    }

    private final void setLastPage(boolean z) {
        this.lastPage = z;
    }

    private final void setTitleRes(int i) {
        this.titleRes = i;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Arguments take precedence over the fields, so a re-created page shows the same
        // resources. Without arguments, the fields set by the factory are used.
        Bundle args = getArguments();
        if (args != null) {
            imageRes = args.getInt("imageRes");
            titleRes = args.getInt("titleRes");
            descriptionRes = args.getInt("descriptionRes");
            lastPage = args.getBoolean("lastPage");
        }
        // Passes no container; the fragment manager attaches the returned root to the pager
        // itself.
        binding = ImageTextRowBinding.inflate(getLayoutInflater());
        // The title id goes to valueText and the description id to labelText.
        binding.valueText.setText(titleRes);
        binding.labelText.setText(descriptionRes);
        binding.iconImage.setImageResource(imageRes);
        ConstraintLayout root = binding.getRoot();
        return root;
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // When visible is true, every page calls setLastPageMode(false). A page flagged lastPage
        // calls showGetStartedPage before that. A page the system restored has no actContext and
        // reaches its host through getActivity().
        Context host = actContext != null ? actContext : getActivity();
        // The instanceof check also drops calls made before the fragment is attached, when neither
        // context is available.
        if (visible && host instanceof WalkThroughAct) {
            if (lastPage)
                ((WalkThroughAct) host).showGetStartedPage();
            ((WalkThroughAct) host).setLastPageMode(false);
        }
    }
    public static final class Factory {
        private Factory() {
        }

        /**
         * Parameters run image, title, description, the same order in which WalkThroughAct passes
         * its resource ids.
         */
        public final WalkThroughPageFragment create(Context context, int imageRes, int titleRes, int descriptionRes, boolean lastPage) {
            WalkThroughPageFragment walkThroughPageFragment = new WalkThroughPageFragment();
            walkThroughPageFragment.setActContext(context);
            walkThroughPageFragment.setTitleRes(titleRes);
            walkThroughPageFragment.setDescriptionRes(descriptionRes);
            walkThroughPageFragment.setImageRes(imageRes);
            walkThroughPageFragment.setLastPage(lastPage);
            // These keys must match the ones read in onCreateView, or a re-created page loses its
            // content.
            Bundle args = new Bundle();
            args.putInt("imageRes", imageRes);
            args.putInt("titleRes", titleRes);
            args.putInt("descriptionRes", descriptionRes);
            args.putBoolean("lastPage", lastPage);
            walkThroughPageFragment.setArguments(args);
            return walkThroughPageFragment;
        }
    }
}
