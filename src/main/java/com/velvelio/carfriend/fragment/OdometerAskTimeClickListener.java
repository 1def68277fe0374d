package com.velvelio.carfriend.fragment;

import android.view.View;

import com.velvelio.carfriend.dialog.TimeDialog;
import com.velvelio.carfriend.dialog.TimeListener;
import com.velvelio.carfriend.model.Vehicle;
import com.velvelio.carfriend.receiver.WeeklyReminderSetter;

/**
 * The time in the week when the app asks for the odometer: chosen in a dialog, kept with the
 * profile, shown, and the question's alarm set to it.
 */
class OdometerAskTimeClickListener implements View.OnClickListener {

    private final SettingsFragment fragment;

    OdometerAskTimeClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new TimeDialog(fragment.getActivity(), fragment.profileSettings.getOdometerAskTime(), new TimeListener() {
            @Override
            public void onTimeSet(int day, int hour, int minute) {
                fragment.profileSettings.setOdometerAskTime(Vehicle.encodeAskTime(day, hour, minute));
                // saves the profile as the screen shows it and shows it again
                fragment.onProfileChanged(fragment.profileId);
                WeeklyReminderSetter.scheduleVehicleAlarm(fragment.getContext(), fragment.profileSettings);
            }

            @Override
            public void onCancel() {
            }
        }).show();
    }
}
