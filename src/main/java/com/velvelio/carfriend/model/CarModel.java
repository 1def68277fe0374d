package com.velvelio.carfriend.model;

/**
 * A car of the catalogue (tables/cars.xml) as the pricing, fuse and import screens read it: model
 * name, the position of its owner's manual (which also keys its fuse tables), company, the name
 * an older catalogue gave it, id and price range.
 */
public class CarModel {

    private final String name;
    private final int omPos;
    private final String company;
    private final String oldName;
    private final int id;
    private final long priceRange;

    public CarModel(String name, int omPos, String company, String oldName, int id, long priceRange) {
        this.name = name;
        this.omPos = omPos;
        this.company = company;
        this.oldName = oldName;
        this.id = id;
        this.priceRange = priceRange;
    }

    public String getName() {
        return name;
    }

    public int getOmPos() {
        return omPos;
    }

    public String getCompany() {
        return company;
    }

    public int getId() {
        return id;
    }

    /** The price range in units of 10,000 (600,000,000 gives 60,000), the base of a price estimate. */
    public long getBasePrice() {
        return priceRange / 10000;
    }
}
