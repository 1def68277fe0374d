package com.velvelio.carfriend.model;

import android.content.ContentValues;

import com.velvelio.carfriend.util.CurrencyFormatter;

/**
 * A violation of an inquiry, as the police site lists it: one row of the violation table. Its sum
 * is -1 when the site gave none. The inquiry screens read several values under two names; an
 * explanation left empty is shown as the violation's type.
 */
public class ViolationItem {

    private long id;
    private String type;
    private String explanation;
    private String city;
    private String place;
    private String date;
    private String serial;
    private String code;
    private String billId;
    private String paymentId;
    private String trackingCode;
    private long amount;

    public ViolationItem(String type, String explanation, String city, String place, String date, String serial,
                         String code, String billId, String paymentId, String trackingCode, long amount) {
        this.type = type;
        this.explanation = explanation;
        this.city = city;
        this.place = place;
        this.date = date;
        this.serial = serial;
        this.code = code;
        this.billId = billId;
        this.paymentId = paymentId;
        this.trackingCode = trackingCode;
        this.amount = amount;
    }

    /** The violation as its row of the violation table holds it (column names as in toValues). */
    public ViolationItem(ContentValues row) {
        this(row.getAsString("type"), row.getAsString("explanation"), row.getAsString("city"), row.getAsString("place"),
                row.getAsString("date"), row.getAsString("serial"), row.getAsString("code"), row.getAsString("bill_id"),
                row.getAsString("payment_id"), row.getAsString("tracking_code"), row.getAsLong("amount"));
        id = row.getAsLong("id");
    }

    /** The row of the violation table, without its id and inquiry. */
    public ContentValues toValues() {
        ContentValues row = new ContentValues();
        row.put("type", type);
        row.put("explanation", explanation);
        row.put("city", city);
        row.put("place", place);
        row.put("date", date);
        row.put("serial", serial);
        row.put("code", code);
        row.put("bill_id", billId);
        row.put("payment_id", paymentId);
        row.put("tracking_code", trackingCode);
        row.put("amount", amount);
        return row;
    }

    public long getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return type;
    }

    public String getExplanation() {
        return explanation;
    }

    public String getDescription() {
        return explanation;
    }

    public String getExplanationFallback() {
        return type;
    }

    public String getCity() {
        return city;
    }

    public String getPlace() {
        return place;
    }

    public String getLocation() {
        return place;
    }

    /** The date and time as the police site gives them. */
    public String getDate() {
        return date;
    }

    public String getDateTime() {
        return date;
    }

    public String getSerial() {
        return serial;
    }

    public String getSerialNumber() {
        return serial;
    }

    public String getCode() {
        return code;
    }

    public String getViolationCode() {
        return code;
    }

    public String getBillId() {
        return billId;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public String getTrackingCode() {
        return trackingCode;
    }

    public long getAmount() {
        return amount;
    }

    /** The sum as the list shows it. */
    public String getAmountText() {
        if (amount == -1) {
            return "?";
        }
        return CurrencyFormatter.format(amount);
    }
}
