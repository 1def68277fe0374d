package com.velvelio.carfriend.model;

/**
 * A car of the catalogue as the profile settings list it: id, model name and company (and, for
 * the services screen, the place of its owner's manual).
 */
public class Car {

    private final int id;
    private final String name;
    private final String company;
    private int ownerManualId;

    public Car(int id, String name, String company) {
        this.id = id;
        this.name = name;
        this.company = company;
    }

    /** @param ownerManualId the place of the car's owner's manual (0 for none) */
    public Car(int id, String name, String company, int ownerManualId) {
        this(id, name, company);
        this.ownerManualId = ownerManualId;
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

    /** The place of the car's owner's manual, which keys its fuse tables; 0 for none. */
    public int getOwnerManualId() {
        return ownerManualId;
    }
}
