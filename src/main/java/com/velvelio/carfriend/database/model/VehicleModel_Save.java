package com.velvelio.carfriend.database.model;

import java.io.Serializable;
import java.util.List;

/**
 * One of the user's vehicles: the body of add/editVehicle, the element of
 * VehicleResponseObject.data and a row of the vehicle table.
 */
public class VehicleModel_Save implements Serializable {

    /** The server's id of this vehicle. */
    private Integer id;
    /** The id of the vehicle model in the catalogue, sent with addVehicle. */
    private Integer vehicleId;
    private String uuid;
    private String name;
    private String vehicleTitle;
    private String kilometer;
    private String vin;
    private String digital_code;
    /** JSON list of TagValueObject. */
    private String tag_value;
    private Vehicle vehicle;
    private String companyUUID;
    /** Local paths of the saved images; "default" when the company has none. */
    private String companyImageSave;
    private String vehicleImageSave;
    private Boolean pined;
    private Double pinedLat;
    private Double pinedLong;
    private String pinedText;
    /** Null (left out of a request body) until set, so that a partial edit keeps the server's value. */
    private Boolean weeklyRemind;

    /** Screen state, not stored. */
    public transient boolean itemClicked;
    public transient int itemPosition;

    public Integer getId() {
        return id;
    }

    public Integer getVehicleId() {
        return vehicleId;
    }

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public String getVehicleTitle() {
        return vehicleTitle;
    }

    public String getKilometer() {
        return kilometer;
    }

    public void setKilometer(String kilometer) {
        this.kilometer = kilometer;
    }

    public String getVin() {
        return vin;
    }

    public String getDigital_code() {
        return digital_code;
    }

    public String getTag_value() {
        return tag_value;
    }

    public Vehicle getVehicle() {
        return vehicle;
    }

    public String getCompanyUUID() {
        return companyUUID;
    }

    public String getCompanyImageSave() {
        return companyImageSave;
    }

    public void setCompanyImageSave(String companyImageSave) {
        this.companyImageSave = companyImageSave;
    }

    public void setVehicleImageSave(String vehicleImageSave) {
        this.vehicleImageSave = vehicleImageSave;
    }

    public String getVehicleImageSave() {
        return vehicleImageSave;
    }

    public Boolean getPined() {
        return pined;
    }

    public void setPined(boolean pined) {
        this.pined = pined;
    }

    public void setPinedLat(Double pinedLat) {
        this.pinedLat = pinedLat;
    }

    public void setPinedLong(Double pinedLong) {
        this.pinedLong = pinedLong;
    }

    public void setPinedText(String pinedText) {
        this.pinedText = pinedText;
    }

    public boolean getWeeklyRemind() {
        return weeklyRemind != null && weeklyRemind;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public void setDigital_code(String digital_code) {
        this.digital_code = digital_code;
    }

    public void setWeeklyRemind(boolean weeklyRemind) {
        this.weeklyRemind = weeklyRemind;
    }

    public Double getPinedLat() {
        return pinedLat;
    }

    public Double getPinedLong() {
        return pinedLong;
    }

    public String getPinedText() {
        return pinedText;
    }

    /** The catalogue model of the vehicle with its technical properties. */
    public static class Vehicle implements Serializable {
        private List<VehicleProperty> vehicle_properties;

        public List<VehicleProperty> getVehicle_properties() {
            return vehicle_properties;
        }
    }

    public static class VehicleProperty implements Serializable {
        private Property property;
        private String value;

        public Property getProperty() {
            return property;
        }

        public String getValue() {
            return value;
        }
    }

    public static class Property implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }
}
