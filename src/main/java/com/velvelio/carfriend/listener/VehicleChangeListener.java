package com.velvelio.carfriend.listener;

/**
 * Marks a screen that follows another car chosen in the host: its setType(int) (from the fragment
 * base) takes the car's profile id. Nothing calls through this type.
 */
public interface VehicleChangeListener {
}
