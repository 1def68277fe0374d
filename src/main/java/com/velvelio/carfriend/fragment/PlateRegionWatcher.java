/*
 * Moves focus from the plate region field to the settings screen's VIN field once the region holds
 * two characters.
 */
package com.velvelio.carfriend.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The plate's two-digit region code: once complete, typing goes on in the VIN.
 */
class PlateRegionWatcher implements TextWatcher {

    private final SettingsFragment fragment;

    PlateRegionWatcher(SettingsFragment fragment) {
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
        // The check is for exactly two, so deleting from three down to two also jumps, while a
        // three-character paste stays put.
        if (s.length() == 2) {
            fragment.vinField.requestFocus();
        }
    }
}
