/*
 * Shows the platform time picker in 24-hour mode, preset to the device's current hour and minute,
 * and reports the chosen time to the listener set beforehand.
 */
package org.melmevex.app.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

import javax.inject.Inject;

/**
 * Asks for an hour and minute (24-hour clock), starting at the current time.
 */
public class TimePickerDialog extends DialogFragment {

    /**
     * The listener is read when the dialog is built. It stays null unless setOnTimeSetListener is
     * called before the dialog is shown.
     */
    private android.app.TimePickerDialog.OnTimeSetListener onTimeSetListener;

    @Inject
    public TimePickerDialog() {
    }

    public void setOnTimeSetListener(android.app.TimePickerDialog.OnTimeSetListener listener) {
        this.onTimeSetListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar now = Calendar.getInstance();
        return new android.app.TimePickerDialog(requireContext(), onTimeSetListener,
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true);
    }
}
