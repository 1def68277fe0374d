/*
 * Gathers what one bill payment needs and yields: the bill and payment ids and the amount going
 * in, the gateway token, and the paid flag, time, tracking code and reference coming back. The
 * fields amount, timeMillis and reference have setters only, so within this class they are written
 * but never read.
 */
package com.velvelio.carfriend.database.model;

import java.io.Serializable;

/** A bill the user pays or paid: its ids, the gateway token and the result of the payment check. */
public class PaymentModel_Save implements Serializable {

    /** The order id sent with getBillToken and checkPayment. */
    private String invoiceNumber;
    private String billId;
    private String paymentId;
    /**
     * This is an int with no getter here.
     */
    private int amount;
    private String token;
    /**
     * This starts false until setPaid records the outcome of the check.
     */
    private boolean paid;
    /**
     * This is boxed, so it stays null until a time is set.
     */
    private Long timeMillis;
    private String trackingCode;
    private String reference;

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean getPaid() {
        return paid;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void setTimeMillis(Long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public String getTrackingCode() {
        return trackingCode;
    }

    public void setTrackingCode(String trackingCode) {
        this.trackingCode = trackingCode;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }
}
