package com.velvelio.carfriend.mvvm.network.apiModel;

/**
 * Body of the vehicle pricing request; no caller sets a member of it.
 */
public class VehiclePriceBody {
}
