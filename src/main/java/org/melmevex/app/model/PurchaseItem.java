package org.melmevex.app.model;

/**
 * A placed order: its reference code.
 */
public class PurchaseItem {
    private String refCode;

    public String getRefCode() {
        return refCode;
    }
}
