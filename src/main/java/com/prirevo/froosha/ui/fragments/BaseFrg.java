package com.prirevo.froosha.ui.fragments;

import androidx.fragment.app.Fragment;

public abstract class BaseFrg extends Fragment {

    private String screenId;

    /**
     * Every subclass re-applies its texts each time the fragment resumes, before its own resume
     * work.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshTexts();
    }

    public abstract void refreshTexts();

    public String getScreenId() {
        return screenId;
    }

    public void setScreenId(String screenId) {
        this.screenId = screenId;
    }

}
