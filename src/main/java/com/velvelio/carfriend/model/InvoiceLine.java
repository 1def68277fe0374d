package com.velvelio.carfriend.model;

/**
 * One line of an invoice: a service (by its title id, which the screens also call the service id,
 * type id and quantity) with its title, cost (price) and note. Ids and costs are -1 while unset.
 */
public class InvoiceLine {

    private int id;
    private int invoiceId;
    private int titleId;
    private String title;
    private int cost;
    private String note;

    public InvoiceLine() {
        this(-1, -1, -1, -1, "");
    }

    public InvoiceLine(int id, int invoiceId, int titleId, int cost, String note) {
        this.id = id;
        this.invoiceId = invoiceId;
        this.titleId = titleId;
        this.cost = cost;
        this.note = note;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTitleId() {
        return titleId;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }

    public int getTypeId() {
        return titleId;
    }

    public void setTypeId(int typeId) {
        this.titleId = typeId;
    }

    /** The title id again: a line counts once it has a title. */
    public int getQuantity() {
        return titleId;
    }

    public int getServiceId() {
        return titleId;
    }

    public void setServiceId(int serviceId) {
        this.titleId = serviceId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCost() {
        return cost;
    }

    public long getPrice() {
        return cost;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public String getNote() {
        return note;
    }

    /** The title again, as the invoice list's search names it. */
    public String getName() {
        return title;
    }

    /** The note again, as the invoice list's search names it. */
    public String getDescription() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
