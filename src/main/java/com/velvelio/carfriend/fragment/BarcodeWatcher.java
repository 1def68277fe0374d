package com.velvelio.carfriend.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The car card's barcode (8 or 9 digits): once it has 9, typing goes on in the driving licence.
 */
class BarcodeWatcher implements TextWatcher {

    private final SettingsFragment fragment;

    BarcodeWatcher(SettingsFragment fragment) {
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
        if (s.length() == 9) {
            fragment.drivingLicenseField.requestFocus();
        }
    }
}
