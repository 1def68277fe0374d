/*
 * Holds an address as a title and coordinates. Its fields are boxed, so an unset id or coordinate
 * stays null and can be told apart from zero.
 */
package com.velvelio.carfriend.database.model;

import java.io.Serializable;

/** A delivery or parking address: the body of add/editAddress and a row of the address table. */
public class AddressModel_Save implements Serializable {

    private Integer id;
    private String title;
    private Double latitude;
    private Double longitude;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
