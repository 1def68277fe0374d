package com.velvelio.carfriend.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.data.CarRepository;

/**
 * The settings' profile list: choosing another profile makes it the active one, and the screen
 * (told by its host) saves the profile it showed and shows the chosen one.
 */
class ProfileSelectedListener implements AdapterView.OnItemSelectedListener {

    private final SettingsFragment fragment;

    ProfileSelectedListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        MainActivity activity = (MainActivity) fragment.getActivity();
        if (activity != null && position != activity.selectedProfilePosition) {
            activity.setActiveProfile(CarRepository.getInstance().getVehicles().get(position).getId());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
