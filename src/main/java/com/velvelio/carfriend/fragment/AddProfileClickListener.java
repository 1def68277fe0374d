package com.velvelio.carfriend.fragment;

import android.view.View;

import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.data.CarManager;

/**
 * Adds a car profile and makes it the active one; the screen saves the profile it showed and
 * shows the new one.
 */
class AddProfileClickListener implements View.OnClickListener {

    private final SettingsFragment fragment;

    AddProfileClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((MainActivity) fragment.getActivity()).setActiveProfile(CarManager.getInstance().addProfile());
    }
}
