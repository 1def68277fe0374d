/*
 * Collects a reading and a date in a titleless dialog. The chosen date is kept in a field that a
 * nested DatePickerDialog replaces. Add rejects an empty text, parses the rest with
 * CurrencyFormatter and passes it as an int with the current date; cancel ends in onCancel.
 */
package com.velvelio.carfriend.dialog;

import android.app.Dialog;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.util.CurrencyFormatter;
import com.velvelio.carfriend.util.date.CalendarDate;

/**
 * Asks for a new odometer reading and its date. The date opens a DatePickerDialog over the given
 * screen. A reading of -1 starts with an empty field; add needs a reading.
 */
public class OdometerAddDialog extends Dialog {

    /**
     * Starts as the given date and is replaced on each pick, so add reports the latest choice.
     */
    private CalendarDate date;

    public OdometerAddDialog(Fragment screen, int odometer, CalendarDate date, OdometerAddListener listener) {
        super(screen.requireContext());
        this.date = date;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.older_ui_dialog_odometer_add);
        EditText odometerET = findViewById(R.id.odometerET);
        TextView dateTV = findViewById(R.id.dateTV);
        odometerET.setText(odometer != -1 ? String.valueOf(odometer) : "");
        dateTV.setText(date.toString());
        // Each tap opens a picker at the current date, so reopening starts from the last pick. The
        // picker is a DialogFragment, so it is shown through the screen's parent fragment manager.
        dateTV.setOnClickListener(v -> new DatePickerDialog(this.date, chosen -> {
            this.date = chosen;
            dateTV.setText(chosen.toString());
        }).show(screen.getParentFragmentManager()));
        setOnCancelListener(dialog -> listener.onCancel());
        findViewById(R.id.negative).setOnClickListener(v -> cancel());
        findViewById(R.id.positive).setOnClickListener(v -> {
            String reading = odometerET.getText().toString().trim();
            if (reading.isEmpty()) {
                odometerET.setError(getContext().getString(R.string.older_ui_odometer_required));
                return;
            }
            // dismiss() does not fire the cancel listener, so an accepted reading reports only
            // onAdd.
            dismiss();
            listener.onAdd((int) CurrencyFormatter.parse(reading), this.date);
        });
    }
}
