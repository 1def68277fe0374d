package com.velvelio.carfriend.util;

/**
 * The clock the violation-inquiry recommendation counts by: days, as the last inquiry is kept.
 */
public final class Clock {

    private Clock() {
    }

    public static final class DateUtils {

        private DateUtils() {
        }

        /** Today's day number (see util.date.DateUtils). */
        public static long getNow() {
            return com.velvelio.carfriend.util.date.DateUtils.today();
        }
    }
}
