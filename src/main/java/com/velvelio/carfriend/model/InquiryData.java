package com.velvelio.carfriend.model;

import android.content.ContentValues;

/**
 * A violation inquiry of a car profile: one row of the inquiry table, with when it was made
 * (millis), the sum and number of its violations and the four parts of the plate the police site
 * gave (empty for an answer by SMS). Its violations are ViolationItems of its id. The two screens
 * that show it read each value under a name of their own.
 */
public class InquiryData {

    private int id;
    private long date;
    private long totalAmount;
    private int count;
    private String lp55;
    private String lpAlphabet;
    private String lp555;
    private String lp11;

    public InquiryData(long date, long totalAmount, int count, String lp55, String lpAlphabet, String lp555, String lp11) {
        this.date = date;
        this.totalAmount = totalAmount;
        this.count = count;
        this.lp55 = lp55;
        this.lpAlphabet = lpAlphabet;
        this.lp555 = lp555;
        this.lp11 = lp11;
    }

    /** The inquiry as its row of the inquiry table holds it (column names as in toValues). */
    public InquiryData(ContentValues row) {
        this(row.getAsLong("date"), row.getAsLong("total"), row.getAsInteger("count"), row.getAsString("lp55"),
                row.getAsString("lp_alphabet"), row.getAsString("lp555"), row.getAsString("lp11"));
        id = row.getAsInteger("id");
    }

    /** The row of the inquiry table, without its id and profile. */
    public ContentValues toValues() {
        ContentValues row = new ContentValues();
        row.put("date", date);
        row.put("total", totalAmount);
        row.put("count", count);
        row.put("lp55", lp55);
        row.put("lp_alphabet", lpAlphabet);
        row.put("lp555", lp555);
        row.put("lp11", lp11);
        return row;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getDate() {
        return date;
    }

    public long getInquiryDate() {
        return date;
    }

    public long getTotalAmount() {
        return totalAmount;
    }

    public int getCount() {
        return count;
    }

    public int getViolationCount() {
        return count;
    }

    public String getLp55() {
        return lp55;
    }

    public String getPlateFirst() {
        return lp55;
    }

    public String getLpAlphabet() {
        return lpAlphabet;
    }

    public String getPlateLetter() {
        return lpAlphabet;
    }

    public String getLp555() {
        return lp555;
    }

    public String getPlateSecond() {
        return lp555;
    }

    public String getLp11() {
        return lp11;
    }

    public String getPlateRegion() {
        return lp11;
    }
}
