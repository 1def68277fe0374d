/*
 * Forces the settings screen's VIN field to upper case after each edit, keeping the cursor at the
 * end.
 */
package com.velvelio.carfriend.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Locale;

/**
 * The VIN is written in capitals, as it stands on the car, whatever case is typed.
 */
class VinWatcher implements TextWatcher {

    private final SettingsFragment fragment;

    VinWatcher(SettingsFragment fragment) {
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
        // Locale.US keeps the case mapping fixed whatever the device language.
        String upper = s.toString().toUpperCase(Locale.US);
        // setText below fires this watcher again, and that second pass finds nothing to change,
        // which ends the loop.
        if (!upper.equals(s.toString())) {
            fragment.vinField.setText(upper);
            fragment.vinField.setSelection(upper.length());
        }
    }
}
