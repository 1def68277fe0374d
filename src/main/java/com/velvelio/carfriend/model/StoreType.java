package com.velvelio.carfriend.model;

/**
 * The market the app is built for, which picks the billing service and the rating page.
 */
public enum StoreType {
    Bazaar, CanDo, Myket, Play
}
