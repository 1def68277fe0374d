package org.melmevex.app.util;

/**
 * Checks a typed value (address, phone, password or code): it must hold more than blanks.
 */
public final class AddressValidator {

    private AddressValidator() {
    }

    public static boolean isValid(String value) {
        return value != null && !value.trim().isEmpty();
    }
}
