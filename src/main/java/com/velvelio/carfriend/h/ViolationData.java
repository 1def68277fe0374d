package com.velvelio.carfriend.h;

/**
 * The violations of a car as the traffic police's SMS answer gives them: their date (as text),
 * number and sum, and the rest of the text as the description.
 */
public class ViolationData {

    private String date;
    private String count;
    private String amount;
    private String description;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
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
}
