/*
 * A plain mutable record: every field is a private primitive with a setter that stores its
 * argument unchecked, and most fields also have a matching getter. Nothing is computed or
 * validated here, so the value meanings in the class comment hold only as far as the code that
 * fills and reads it keeps them. Fields start at Java's zero values, so a fresh record already
 * reads as fifteen healthy parts, zero marks, odometer 0 and status 0 rather than the -1 markers,
 * which must be set explicitly.
 */
package com.velvelio.core.db.entity;

/**
 * The pricing form's record of a car: its catalogue car (id and place in the list), colour, year,
 * the insurance spinners' positions, whether it has body insurance, the condition of its fifteen
 * body parts (PartCondition ordinals), its seven health marks (0 to 5, each step 20%), odometer
 * (-1 when not given) and other additionals (-1 when none), with the stamp of its last save and,
 * once asked for, the time of its price request (seconds), the request's status (-1 when none) and
 * the duration the request was made for.
 */
public class CarPart {

    /** A body part's condition; records keep its ordinal. */
    public enum PartCondition {
        /**
         * Stored ordinals are 0 healthy, 1 paintOrSmooth, 2 replaced and 3
         * replacedAndPaintOrSmooth; reordering or inserting constants would change what saved
         * numbers mean, and PartCondition.values()[n] turns one back.
         */
        healthy, paintOrSmooth, replaced, replacedAndPaintOrSmooth
    }

    /**
     * carId names the catalogue car while carIndex is its position in the list; they are set
     * separately and nothing here keeps them consistent.
     */
    private int carId;
    private int carIndex;
    private int color;
    private int year;
    /**
     * Spinner positions, not a count of months or a percentage: each value is an index into that
     * spinner's entries.
     */
    private int insuranceMonths;
    private int insuranceDiscount;
    /**
     * From here through body are the fifteen part conditions, each an ordinal 0 to 3; for example
     * trunk = 2 records a replaced trunk.
     */
    private int linerFrontLeft;
    private int linerFrontRight;
    private int linerBackLeft;
    private int linerBackRight;
    private int doorFrontLeft;
    private int doorFrontRight;
    private int doorBackLeft;
    private int doorBackRight;
    private int rearBumper;
    private int frontBumper;
    private int trunk;
    private int hood;
    private int columns;
    private int roof;
    private int body;
    /**
     * From here through innerItemsHealth are the seven marks; a mark of 3 means 3 × 20% = 60%, and
     * 5 means 100%.
     */
    private int engineHealth;
    private int gearboxHealth;
    private int chassisHealth;
    private int suspensionHealth;
    private int tiresHealth;
    private int coolerAndHeaterHealth;
    private int innerItemsHealth;
    /**
     * The -1 for a missing reading has to be set explicitly; a record never given an odometer
     * holds 0.
     */
    private int odometer;
    /**
     * Likewise the -1 for no request must be set explicitly; an untouched record holds 0.
     */
    private int status;
    private int durationIndex;
    private boolean bodyInsurance;
    /**
     * Held as a long, so values beyond the int range fit; -1 means none.
     */
    private long otherAdditionals;
    private long stamp;
    /**
     * Seconds, whereas DateUtils works in millis: multiply by 1000 first, so 1700000000 becomes
     * 1700000000000.
     */
    private long requestTime;

    public int getCarId() {
        return carId;
    }

    /**
     * No check against the catalogue; any id is stored as given.
     */
    public void setCarId(int carId) {
        this.carId = carId;
    }

    public void setCarIndex(int carIndex) {
        this.carIndex = carIndex;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getInsuranceMonths() {
        return insuranceMonths;
    }

    public void setInsuranceMonths(int insuranceMonths) {
        this.insuranceMonths = insuranceMonths;
    }

    public int getInsuranceDiscount() {
        return insuranceDiscount;
    }

    public void setInsuranceDiscount(int insuranceDiscount) {
        this.insuranceDiscount = insuranceDiscount;
    }

    /**
     * Returns the ordinal as stored; PartCondition.values() indexed with anything outside 0 to 3
     * would throw.
     */
    public int getLinerFrontLeft() {
        return linerFrontLeft;
    }

    public void setLinerFrontLeft(int linerFrontLeft) {
        this.linerFrontLeft = linerFrontLeft;
    }

    public int getLinerFrontRight() {
        return linerFrontRight;
    }

    public void setLinerFrontRight(int linerFrontRight) {
        this.linerFrontRight = linerFrontRight;
    }

    public int getLinerBackLeft() {
        return linerBackLeft;
    }

    public void setLinerBackLeft(int linerBackLeft) {
        this.linerBackLeft = linerBackLeft;
    }

    public int getLinerBackRight() {
        return linerBackRight;
    }

    public void setLinerBackRight(int linerBackRight) {
        this.linerBackRight = linerBackRight;
    }

    public int getDoorFrontLeft() {
        return doorFrontLeft;
    }

    public void setDoorFrontLeft(int doorFrontLeft) {
        this.doorFrontLeft = doorFrontLeft;
    }

    public int getDoorFrontRight() {
        return doorFrontRight;
    }

    public void setDoorFrontRight(int doorFrontRight) {
        this.doorFrontRight = doorFrontRight;
    }

    public int getDoorBackLeft() {
        return doorBackLeft;
    }

    public void setDoorBackLeft(int doorBackLeft) {
        this.doorBackLeft = doorBackLeft;
    }

    public int getDoorBackRight() {
        return doorBackRight;
    }

    public void setDoorBackRight(int doorBackRight) {
        this.doorBackRight = doorBackRight;
    }

    public int getRearBumper() {
        return rearBumper;
    }

    public void setRearBumper(int rearBumper) {
        this.rearBumper = rearBumper;
    }

    public int getFrontBumper() {
        return frontBumper;
    }

    public void setFrontBumper(int frontBumper) {
        this.frontBumper = frontBumper;
    }

    public int getTrunk() {
        return trunk;
    }

    public void setTrunk(int trunk) {
        this.trunk = trunk;
    }

    public int getHood() {
        return hood;
    }

    public void setHood(int hood) {
        this.hood = hood;
    }

    public int getColumns() {
        return columns;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public int getRoof() {
        return roof;
    }

    public void setRoof(int roof) {
        this.roof = roof;
    }

    public int getBody() {
        return body;
    }

    public void setBody(int body) {
        this.body = body;
    }

    /**
     * Returns 0 to 5 as set; multiply by 20 for the percentage, so 4 gives 80.
     */
    public int getEngineHealth() {
        return engineHealth;
    }

    public void setEngineHealth(int engineHealth) {
        this.engineHealth = engineHealth;
    }

    public int getGearboxHealth() {
        return gearboxHealth;
    }

    public void setGearboxHealth(int gearboxHealth) {
        this.gearboxHealth = gearboxHealth;
    }

    public int getChassisHealth() {
        return chassisHealth;
    }

    public void setChassisHealth(int chassisHealth) {
        this.chassisHealth = chassisHealth;
    }

    public int getSuspensionHealth() {
        return suspensionHealth;
    }

    public void setSuspensionHealth(int suspensionHealth) {
        this.suspensionHealth = suspensionHealth;
    }

    public int getTiresHealth() {
        return tiresHealth;
    }

    public void setTiresHealth(int tiresHealth) {
        this.tiresHealth = tiresHealth;
    }

    public int getCoolerAndHeaterHealth() {
        return coolerAndHeaterHealth;
    }

    public void setCoolerAndHeaterHealth(int coolerAndHeaterHealth) {
        this.coolerAndHeaterHealth = coolerAndHeaterHealth;
    }

    public int getInnerItemsHealth() {
        return innerItemsHealth;
    }

    public void setInnerItemsHealth(int innerItemsHealth) {
        this.innerItemsHealth = innerItemsHealth;
    }

    public int getOdometer() {
        return odometer;
    }

    /**
     * Stores any int as given; the range and the -1 marker are the caller's to keep.
     */
    public void setOdometer(int odometer) {
        this.odometer = odometer;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setDurationIndex(int durationIndex) {
        this.durationIndex = durationIndex;
    }

    /**
     * False on a new record until setBodyInsurance(true) is called.
     */
    public boolean hasBodyInsurance() {
        return bodyInsurance;
    }

    public void setBodyInsurance(boolean bodyInsurance) {
        this.bodyInsurance = bodyInsurance;
    }

    public long getOtherAdditionals() {
        return otherAdditionals;
    }

    public void setOtherAdditionals(long otherAdditionals) {
        this.otherAdditionals = otherAdditionals;
    }

    public void setStamp(long stamp) {
        this.stamp = stamp;
    }

    public long getRequestTime() {
        return requestTime;
    }

    /**
     * Takes seconds; passing System.currentTimeMillis() unconverted would store a value 1000 times
     * too large.
     */
    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }
}
