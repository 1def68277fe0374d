package com.velvelio.carfriend.fragment;

import android.view.View;

import com.velvelio.carfriend.dialog.DatePickerDialog;
import com.velvelio.carfriend.util.date.DateUtils;

/**
 * The date of the car's last complete service before any invoice: chosen in a date picker, kept
 * with the profile, and shown.
 */
class DefaultServiceDateClickListener implements View.OnClickListener {

    private final SettingsFragment fragment;

    DefaultServiceDateClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        long date = fragment.profileSettings.getDefaultServiceDate();
        new DatePickerDialog(DateUtils.fromMillis(date > 0 ? date : System.currentTimeMillis()), chosen -> {
            fragment.profileSettings.setDefaultServiceDate(DateUtils.toMillis(chosen));
            fragment.onProfileChanged(fragment.profileId);
        }).show(fragment.getParentFragmentManager());
    }
}
