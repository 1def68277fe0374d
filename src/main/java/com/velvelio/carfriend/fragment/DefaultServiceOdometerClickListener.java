package com.velvelio.carfriend.fragment;

import android.view.View;

import com.velvelio.carfriend.dialog.AlertListener;
import com.velvelio.carfriend.dialog.NumberInputDialog;

/**
 * The odometer at the car's last complete service before any invoice: typed in a dialog, kept
 * with the profile, and shown (an empty answer leaves it unset).
 */
class DefaultServiceOdometerClickListener implements View.OnClickListener {

    private final SettingsFragment fragment;

    DefaultServiceOdometerClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int odometer = fragment.profileSettings.getDefaultServiceOdometer();
        new NumberInputDialog(fragment.getContext(), odometer == -1 ? "" : String.valueOf(odometer), new AlertListener() {
            @Override
            public void onConfirm(String input) {
                fragment.profileSettings.setDefaultServiceOdometer(input.isEmpty() ? -1 : Integer.parseInt(input));
                fragment.onProfileChanged(fragment.profileId);
            }
        }).show();
    }
}
