/*
 * Moves focus from the plate number field to the settings screen's region field once the number
 * holds three characters.
 */
package com.velvelio.carfriend.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The plate's three-digit number: once complete, typing goes on in the region code.
 */
class PlateNumberWatcher implements TextWatcher {

    private final SettingsFragment fragment;

    PlateNumberWatcher(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any edit that leaves exactly three characters jumps, including a deletion from four down
        // to three, but a paste of four or more does not.
        if (s.length() == 3) {
            fragment.plateRegion.requestFocus();
        }
    }
}
