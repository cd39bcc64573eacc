/*
 * One page of the walkthrough pager. It shows an image, a title and a description, all given as
 * resource ids. When the page becomes visible, it tells its WalkThroughAct host to leave the
 * loading state, and on the final page it also asks the host to show its enter button. The values
 * from newInstance are kept as plain fields, not in arguments.
 */
package com.prirevo.froosha.ui.fragments.walkthrough;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirevo.froosha.R;
import com.prirevo.froosha.ui.activities.WalkThroughAct;

public class WalkThroughFragment extends Fragment {

    /**
     * Must be a WalkThroughAct, because setUserVisibleHint casts it to one.
     */
    private Context context;

    /**
     * Resource ids set in newInstance and applied only in onCreateView.
     */
    private int imageRes, titleRes, descriptionRes;
    /**
     * When true, becoming visible also makes the host show its enter button.
     */
    private boolean isFinalPage;

    @BindView(R.id.wt_image)
    ImageView image;

    @BindView(R.id.wt_title)
    TextView titleText;

    @BindView(R.id.wt_des)
    TextView descriptionText;

    public WalkThroughFragment() {
    }

    public static WalkThroughFragment newInstance(Context context, int imageRes, int titleRes, int descriptionRes, boolean isFinalPage) {
        WalkThroughFragment fragment = new WalkThroughFragment();
        fragment.context = context;
        fragment.titleRes = titleRes;
        fragment.descriptionRes = descriptionRes;
        fragment.imageRes = imageRes;
        fragment.isFinalPage = isFinalPage;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.frg_walk_through, container, false);
        ButterKnife.bind(this, view);
        // setText with an int resolves it as a string resource.
        titleText.setText(titleRes);
        descriptionText.setText(descriptionRes);
        image.setImageResource(imageRes);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Called by the pager when this page gains or loses the current position. Only gaining it
        // acts, and the work touches only the host, not this page's views.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (this.isFinalPage)
                ((WalkThroughAct) this.context).showEnterAppButton();
            ((WalkThroughAct)this.context).setLoadingState(false);
        }
    }
}
