package com.velvelio.carfriend.util;

/**
 * Amounts as people type and read them: digits in either Latin or Persian form, grouped by
 * separators.
 */
public final class CurrencyFormatter {

    private CurrencyFormatter() {
    }

    /**
     * The number that the digits of the text spell, separators and other marks skipped; 0 when
     * there is none.
     */
    public static long parse(String text) {
        long value = 0;
        for (int i = 0; i < text.length(); i++) {
            int digit = Character.digit(text.charAt(i), 10);
            if (digit >= 0) {
                value = value * 10 + digit;
            }
        }
        return value;
    }
}
