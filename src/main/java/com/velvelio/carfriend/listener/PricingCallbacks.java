package com.velvelio.carfriend.listener;

/**
 * A screen of the pricing forms: whether the user may skip it. Nothing asks it yet.
 */
public interface PricingCallbacks {

    boolean isSkippable();
}
