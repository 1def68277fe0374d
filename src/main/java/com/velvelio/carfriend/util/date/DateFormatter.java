package com.velvelio.carfriend.util.date;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.util.AppUtils;

/**
 * The words a date is shown with: the name of its week day.
 */
public class DateFormatter {

    private final CalendarDate date;

    public DateFormatter(CalendarDate date) {
        this.date = date;
    }

    public String getDayName() {
        return AppUtils.appContext.getResources().getStringArray(R.array.older_ui_weekdays)[date.getDayOfWeek()];
    }

    public String getWeekdayName() {
        return getDayName();
    }

    public String getLabel() {
        return getDayName();
    }
}
