package com.velvelio.carfriend.model;

/**
 * A service title an invoice line can have: one of the service catalogue or one the user added.
 */
public class ServiceType {

    private final int id;
    private final String title;

    public ServiceType(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
