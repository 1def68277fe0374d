package com.velvelio.carfriend.model;

import java.io.Serializable;

/**
 * A bill to pay, as the bill list shows it: its bill and payment ids, its sum and the tracking code
 * of its payment (empty while it is not paid). Screens hand lists of them on in their arguments.
 */
public class BillItem implements Serializable {

    private final String billId;
    private final String paymentId;
    private final long amount;
    private final String trackingCode;

    public BillItem(String billId, String paymentId, long amount, String trackingCode) {
        this.billId = billId;
        this.paymentId = paymentId;
        this.amount = amount;
        this.trackingCode = trackingCode;
    }

    public String getBillId() {
        return billId;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public long getAmount() {
        return amount;
    }

    public String getTrackingCode() {
        return trackingCode;
    }
}
