package com.velvelio.carfriend.listener;

/**
 * Marks the home screen, which acts on the actions of the main activity. Nothing calls through
 * this type.
 */
public interface OnHomeActionListener {
}
