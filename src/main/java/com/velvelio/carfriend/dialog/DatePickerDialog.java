package com.velvelio.carfriend.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.util.date.CalendarDate;
import com.velvelio.carfriend.util.date.DateUtils;

/**
 * Picks a solar hijri date (year, month, day), starting from the given one. A listener given to
 * the constructor has the dialog closed before it is called; one set later with setListener closes
 * the dialog itself (with dismiss()) once it accepts the date.
 */
public class DatePickerDialog extends DialogFragment {

    private static final int FIRST_YEAR = 1300;
    private static final int LAST_YEAR = 1499;

    private final CalendarDate date;
    private DateSelectListener listener;
    private boolean dismissOnSelect;

    /** Made by the system when it recreates the dialog, which then closes: its date and listener are gone. */
    public DatePickerDialog() {
        this(null, null);
    }

    /** The listener is set later with setListener. */
    public DatePickerDialog(CalendarDate date) {
        this(date, null);
        dismissOnSelect = false;
    }

    public DatePickerDialog(CalendarDate date, DateSelectListener listener) {
        this.date = date;
        this.listener = listener;
        dismissOnSelect = true;
        setStyle(STYLE_NO_TITLE, 0);
    }

    public void setListener(DateSelectListener listener) {
        this.listener = listener;
        dismissOnSelect = false;
    }

    public void show(FragmentManager manager) {
        show(manager, "DatePickerDialog");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (date == null) {
            dismissAllowingStateLoss();
            return null;
        }
        View view = inflater.inflate(R.layout.older_ui_dialog_pickers, container, false);
        ((TextView) view.findViewById(R.id.titleTV)).setText(R.string.older_ui_choose_date);
        NumberPicker year = view.findViewById(R.id.firstPicker);
        NumberPicker month = view.findViewById(R.id.secondPicker);
        NumberPicker day = view.findViewById(R.id.thirdPicker);
        year.setMinValue(FIRST_YEAR);
        year.setMaxValue(LAST_YEAR);
        year.setWrapSelectorWheel(false);
        month.setMinValue(1);
        month.setMaxValue(12);
        month.setDisplayedValues(getResources().getStringArray(R.array.older_ui_months));
        day.setMinValue(1);
        year.setValue(date.getYear());
        month.setValue(date.getMonth());
        day.setMaxValue(daysInMonth(date.getYear(), date.getMonth()));
        day.setValue(date.getDay());
        NumberPicker.OnValueChangeListener monthLength =
                (picker, oldValue, newValue) -> day.setMaxValue(daysInMonth(year.getValue(), month.getValue()));
        year.setOnValueChangedListener(monthLength);
        month.setOnValueChangedListener(monthLength);
        view.findViewById(R.id.negative).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.positive).setOnClickListener(v -> {
            if (dismissOnSelect)
                dismiss();
            listener.onDateSelected(new CalendarDate(year.getValue(), month.getValue(), day.getValue()));
        });
        return view;
    }

    /**
     * Months 1 to 6 have 31 days, 7 to 11 have 30, and the last has 29, or 30 in a leap year: when
     * the 30th of its last month is a real date, that is, stays itself through DateUtils.
     */
    private static int daysInMonth(int year, int month) {
        if (month <= 6)
            return 31;
        if (month <= 11)
            return 30;
        CalendarDate lastDay = DateUtils.toCalendarDate(DateUtils.toMillis(new CalendarDate(year, 12, 30)));
        return lastDay.getMonth() == 12 ? 30 : 29;
    }
}
