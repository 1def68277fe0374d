package org.melmevex.app.activity.request.stepfragments.locationtime;

import java.util.List;

import org.melmevex.app.model.DateOption;

/**
 * 1001: the saved addresses (placeholder first) and the bookable dates, either may still be null;
 * 1002: failed, message is the string resource to show.
 */
public class ViewState implements org.melmevex.app.base.ViewState {
    public final int status;
    public final int message;
    public final List<String> addresses;
    public final List<DateOption> dates;

    private ViewState(int status, int message, List<String> addresses, List<DateOption> dates) {
        this.status = status;
        this.message = message;
        this.addresses = addresses;
        this.dates = dates;
    }

    public static ViewState success(List<String> addresses, List<DateOption> dates) {
        return new ViewState(1001, 0, addresses, dates);
    }

    public static ViewState error(int message) {
        return new ViewState(1002, message, null, null);
    }
}
