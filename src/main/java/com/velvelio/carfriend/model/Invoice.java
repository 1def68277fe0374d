package com.velvelio.carfriend.model;

/**
 * An invoice of a profile: the services done on one date at one odometer, with a note and the
 * total cost. The total follows the lines' costs until the user enters it (costSumEntered).
 */
public class Invoice {

    private int id;
    private long date;
    private int odometer;
    private String note;
    private long costSum;
    private boolean costSumEntered;
    private final boolean servicesDone;
    private int itemCount;

    /**
     * @param date         millis
     * @param odometer     -1 when unknown
     * @param costSum      -1 when not known yet
     * @param servicesDone whether the invoice records services done (the reminder screens pass
     *                     true)
     */
    public Invoice(int id, long date, int odometer, String note, long costSum, boolean servicesDone) {
        this.id = id;
        this.date = date;
        this.odometer = odometer;
        this.note = note;
        this.costSum = costSum;
        this.servicesDone = servicesDone;
    }

    public int getId() {
        return id;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getOdometer() {
        return odometer;
    }

    public void setOdometer(int odometer) {
        this.odometer = odometer;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public long getCostSum() {
        return costSum;
    }

    public void setCostSum(long costSum) {
        this.costSum = costSum;
    }

    public void setTotalCost(long totalCost) {
        setCostSum(totalCost);
    }

    public long getCost() {
        return costSum;
    }

    /** The invoice's own text, which the invoice list searches: its note ("" for none). */
    public String getTitle() {
        return note != null ? note : "";
    }

    /** The number of its lines, as the invoice list shows it. */
    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public boolean isCostSumEntered() {
        return costSumEntered;
    }

    public void setCostSumEntered(boolean costSumEntered) {
        this.costSumEntered = costSumEntered;
    }
}
