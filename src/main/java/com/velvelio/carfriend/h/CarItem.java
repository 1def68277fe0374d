package com.velvelio.carfriend.h;

import android.content.ContentValues;

import com.velvelio.carfriend.model.Vehicle;

/**
 * A car profile as the SMS receiver goes through them (see Vehicle).
 */
public class CarItem extends Vehicle {

    public CarItem(ContentValues row) {
        super(row);
    }
}
