package com.velvelio.carfriend.model;

/**
 * A fine's payment as the payment pages report it: the fine's bill and payment ids, whether it is
 * paid and the bank's tracking code of the payment.
 */
public class FineRecord {

    private final String billId;
    private final String paymentId;
    private final String trackingCode;
    private final boolean paid;

    public FineRecord(String billId, String paymentId, String trackingCode, boolean paid) {
        this.billId = billId;
        this.paymentId = paymentId;
        this.trackingCode = trackingCode;
        this.paid = paid;
    }

    public String getBillId() {
        return billId;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public String getTrackingCode() {
        return trackingCode;
    }

    public boolean isPaid() {
        return paid;
    }
}
