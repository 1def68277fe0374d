package com.velvelio.carfriend.listener;

/**
 * Marks a screen that follows the selected car's values. Nothing calls through this type.
 */
public interface OnValueChangedListener {
}
