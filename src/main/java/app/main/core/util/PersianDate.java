/*
 * Immutable year, month and day value that prints as a zero-padded string separated by slashes;
 * the constructor takes the numbers as given.
 */
package app.main.core.util;

import java.io.Serializable;
import java.util.Locale;

/** A date of the Persian (solar hijri) calendar; month 1-12. */
public class PersianDate implements Serializable {

    private final int year;
    private final int month;
    private final int day;

    public PersianDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /** As "1403/01/05". */
    @Override
    public String toString() {
        // Locale.US keeps the digits ASCII whatever the device locale is, and the padding turns
        // year 99, month 12, day 3 into 0099/12/03.
        return String.format(Locale.US, "%04d/%02d/%02d", year, month, day);
    }
}
