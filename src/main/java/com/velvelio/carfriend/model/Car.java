package com.velvelio.carfriend.model;

/**
 * A car of the catalogue as the profile settings list it: id, model name and company.
 */
public class Car {

    private final int id;
    private final String name;
    private final String company;

    public Car(int id, String name, String company) {
        this.id = id;
        this.name = name;
        this.company = company;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCompany() {
        return company;
    }

    /** The value analytics events report the car by: its id. */
    public int getAnalyticsValue() {
        return id;
    }
}
