package com.velvelio.carfriend.h;

/**
 * A bill read from the traffic police's SMS answer: its bill and payment ids, its sum, the rest of
 * the text as its description, and the day it came (as text).
 */
public class BillData {

    private String billId;
    private String paymentId;
    private String amount;
    private String description;
    private String date;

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

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
