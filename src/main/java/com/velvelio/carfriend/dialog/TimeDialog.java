/*
 * Turns three number pickers from a shared pickers layout into weekday, hour and minute. Each
 * picker starts at the part that Vehicle decodes from askTime. OK hands TimeListener the three
 * picked values, not an encoded time. The cancel button, or any other cancel, calls onCancel
 * instead.
 */
package com.velvelio.carfriend.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.model.Vehicle;

/**
 * Picks a time in the week (weekday, hour, minute), starting from the given ask time, a minute of
 * the week as Vehicle encodes it.
 */
public class TimeDialog extends Dialog {

    public TimeDialog(Context context, int askTime, TimeListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.older_ui_dialog_pickers);
        ((TextView) findViewById(R.id.titleTV)).setText(R.string.older_ui_choose_time);
        NumberPicker day = findViewById(R.id.firstPicker);
        NumberPicker hour = findViewById(R.id.secondPicker);
        NumberPicker minute = findViewById(R.id.thirdPicker);
        String[] weekdays = context.getResources().getStringArray(R.array.older_ui_weekdays);
        day.setMinValue(0);
        // The day range follows the length of the weekday array, so the picker's value is an index
        // into that array.
        day.setMaxValue(weekdays.length - 1);
        day.setDisplayedValues(weekdays);
        day.setValue(Vehicle.decodeDay(askTime));
        hour.setMinValue(0);
        hour.setMaxValue(23);
        hour.setValue(Vehicle.decodeHour(askTime));
        minute.setMinValue(0);
        minute.setMaxValue(59);
        minute.setValue(Vehicle.decodeMinute(askTime));
        // Locale.US keeps the zero padding in ASCII digits whatever the device locale, so an hour
        // of 7 shows as 07.
        NumberPicker.Formatter twoDigits = value -> String.format(java.util.Locale.US, "%02d", value);
        hour.setFormatter(twoDigits);
        minute.setFormatter(twoDigits);
        setOnCancelListener(dialog -> listener.onCancel());
        findViewById(R.id.negative).setOnClickListener(v -> cancel());
        findViewById(R.id.positive).setOnClickListener(v -> {
            // dismiss does not run the cancel listener, so pressing OK never also calls onCancel.
            dismiss();
            listener.onTimeSet(day.getValue(), hour.getValue(), minute.getValue());
        });
    }
}
