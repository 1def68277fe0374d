/*
 * Holds one fine of a violation inquiry: the amount, the plate, the bill and payment ids, and
 * where, when and what. ViolationDatabaseHandler.saveInquiry stamps barcode and inquiryDate on
 * each item before storing it as JSON, and getLast reads the items back the same way. The fine's
 * Persian date is kept as text, written either from a PersianDate or directly.
 */
package com.velvelio.carfriend.database.model;

import java.io.Serializable;

import app.main.core.util.PersianDate;

/** One traffic fine of an inquiry, as shown and as the violation table keeps it. */
public class VioInquiryItem implements Serializable {

    /**
     * This is a primitive, so a missing amount reads as 0.
     */
    private int amount;
    private String barcode;
    /** The plate, its parts joined by '#'. */
    private String pelak;
    /** When the inquiry was made (millis). */
    private Long inquiryDate;
    /**
     * This is written through setDateTime only; there is no getter here.
     */
    private String dateTime;
    /** The fine's Persian date, as text. */
    private String pr_date;
    private String billId;
    private String paymentId;
    private String city;
    private String code;
    private String serial;
    private String explain;
    private String type;
    private String place;

    public int getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        // A null amount maps to 0, so setAmount(null) leaves amount at 0.
        this.amount = amount == null ? 0 : amount;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getPelak() {
        return pelak;
    }

    public void setPelak(String pelak) {
        this.pelak = pelak;
    }

    public Long getInquiryDate() {
        return inquiryDate;
    }

    public void setInquiryDate(Long inquiryDate) {
        // This is boxed, so it stays null until set, for example by saveInquiry.
        this.inquiryDate = inquiryDate;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setDate(PersianDate date) {
        // This stores the PersianDate's toString text, and a null date clears the field. setDate
        // and setPr_date write the same field, so the later call wins.
        this.pr_date = date == null ? null : date.toString();
    }

    public String getPr_date() {
        return pr_date;
    }

    public void setPr_date(String pr_date) {
        this.pr_date = pr_date;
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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }
}
