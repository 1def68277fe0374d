package com.velvelio.carfriend.fragment;

import android.view.View;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.data.CarManager;
import com.velvelio.carfriend.data.CarRepository;
import com.velvelio.carfriend.dialog.AlertListener;
import com.velvelio.carfriend.dialog.ConfirmDialog;
import com.velvelio.carfriend.model.Vehicle;

import java.util.List;

/**
 * Deletes the shown car profile, once confirmed, with what the app keeps of it; the first
 * remaining profile becomes the active one (a new one when none remains).
 */
class DeleteProfileClickListener implements View.OnClickListener {

    private final SettingsFragment fragment;

    DeleteProfileClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new ConfirmDialog(fragment.getContext(), fragment.getString(R.string.settings_delete_profile), new AlertListener() {
            @Override
            public void onConfirm(String input) {
                CarManager.getInstance().deleteProfile(fragment.profileId);
                List<Vehicle> left = CarRepository.getInstance().getVehicles();
                fragment.profileId = left.isEmpty() ? CarManager.getInstance().addProfile() : left.get(0).getId();
                // the screen shows that profile before its host makes it the active one, which
                // saves what the screen shows
                fragment.loadSettings();
                ((MainActivity) fragment.getActivity()).setActiveProfile(fragment.profileId);
            }
        }).show();
    }
}
