/*
 * A read-only record of the car the pricing server echoes back: each field is private with only a
 * getter and nothing here assigns one, so values arrive through serialization or reflection, and a
 * plain new CarDetails() reads as zeros and false.
 */
package com.velvelio.core.model.car;

import java.io.Serializable;

/**
 * The car of a price inquiry as the pricing server restates it in its answer, under the names of
 * the request's parameters (see com.velvelio.b.a.PricingRequestBuilder): catalogue car id, year
 * built, the colour's and the insurance spinners' positions, body insurance, odometer (-1 when not
 * given), other additionals (-1 when none), the request's time in seconds, the seven health marks
 * (0 to 5) and the fifteen body parts' conditions (BodyPart.Condition ordinals).
 */
public class CarDetails implements Serializable {

    private int carId;
    private int yearBuilt;
    private int colorIndex;
    private int remainingInsuranceIndex;
    private int insuranceDiscountIndex;
    /**
     * Compare with -1 before formatting or averaging, or a missing reading shows as -1 or pulls an
     * average down.
     */
    private int odometer;
    private int engine;
    private int gearbox;
    private int suspension;
    private int chassis;
    private int tires;
    private int coolerAndHeater;
    private int innerItems;
    /**
     * The fifteen fields from here to body are BodyPart.Condition ordinals;
     * BodyPart.Condition.values()[linerFrontLeft] turns one back into the enum, so 2 gives
     * replaced, and a value outside 0 to 3 throws ArrayIndexOutOfBoundsException.
     */
    private int linerFrontLeft;
    private int linerFrontRight;
    private int linerBackLeft;
    private int linerBackRight;
    private int doorFrontLeft;
    private int doorFrontRight;
    private int doorBackLeft;
    private int doorBackRight;
    private int frontBumper;
    private int rearBumper;
    private int hood;
    private int trunk;
    private int roof;
    private int columns;
    private int body;
    private boolean bodyInsurance;
    /**
     * Uses -1 for none, so test for -1 before treating it as an amount.
     */
    private long otherAdditionals;
    /**
     * Seconds, not milliseconds: multiply by 1000 before comparing with System.currentTimeMillis()
     * or building a java.util.Date, or the instant lands within days of the epoch.
     */
    private long timestampSeconds;

    public int getCarId() {
        return carId;
    }

    public int getYearBuilt() {
        return yearBuilt;
    }

    public int getColorIndex() {
        return colorIndex;
    }

    public int getRemainingInsuranceIndex() {
        return remainingInsuranceIndex;
    }

    public int getInsuranceDiscountIndex() {
        return insuranceDiscountIndex;
    }

    public int getOdometer() {
        return odometer;
    }

    public int getEngine() {
        return engine;
    }

    public int getGearbox() {
        return gearbox;
    }

    public int getSuspension() {
        return suspension;
    }

    public int getChassis() {
        return chassis;
    }

    public int getTires() {
        return tires;
    }

    public int getCoolerAndHeater() {
        return coolerAndHeater;
    }

    public int getInnerItems() {
        return innerItems;
    }

    public int getLinerFrontLeft() {
        return linerFrontLeft;
    }

    public int getLinerFrontRight() {
        return linerFrontRight;
    }

    public int getLinerBackLeft() {
        return linerBackLeft;
    }

    public int getLinerBackRight() {
        return linerBackRight;
    }

    public int getDoorFrontLeft() {
        return doorFrontLeft;
    }

    public int getDoorFrontRight() {
        return doorFrontRight;
    }

    public int getDoorBackLeft() {
        return doorBackLeft;
    }

    public int getDoorBackRight() {
        return doorBackRight;
    }

    public int getFrontBumper() {
        return frontBumper;
    }

    public int getRearBumper() {
        return rearBumper;
    }

    public int getHood() {
        return hood;
    }

    public int getTrunk() {
        return trunk;
    }

    public int getRoof() {
        return roof;
    }

    public int getColumns() {
        return columns;
    }

    public int getBody() {
        return body;
    }

    public long getOtherAdditionals() {
        return otherAdditionals;
    }

    public long getTimestampSeconds() {
        return timestampSeconds;
    }

    /**
     * Named has rather than get or is, so JavaBeans introspection will not find a bodyInsurance
     * property through this method.
     */
    public boolean hasBodyInsurance() {
        return bodyInsurance;
    }
}
