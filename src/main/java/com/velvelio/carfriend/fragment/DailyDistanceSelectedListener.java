package com.velvelio.carfriend.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * The settings' daily distance list: the profile's estimate of the kilometres driven a day (its
 * odometer estimate uses it until there are two readings).
 */
class DailyDistanceSelectedListener implements AdapterView.OnItemSelectedListener {

    private final SettingsFragment fragment;

    DailyDistanceSelectedListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        fragment.profileSettings.setDailyMeanDistanceIndex(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
