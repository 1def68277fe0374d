package com.velvelio.carfriend.util;

/**
 * The data of the fault-detection and component-introduction tables, which the assets keep
 * encrypted (tables/encfd, tables/encintro).
 */
public final class FaultDetectionData {

    private FaultDetectionData() {
    }

    /**
     * The key the encrypted tables are decrypted with. The key is not in the code (the tables stay
     * hidden, see AppUtils.decrypt), so it is blank, as the code's other key literals are.
     */
    public static String getKey() {
        return "";
    }
}
