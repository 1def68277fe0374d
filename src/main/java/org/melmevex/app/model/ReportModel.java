package org.melmevex.app.model;

/**
 * One row of the service report: an ordered service with its date, price and payment.
 */
public class ReportModel {
    private String title;
    private String date;
    private long price;
    private String payment;

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public long getPrice() {
        return price;
    }

    public String getPayment() {
        return payment;
    }
}
