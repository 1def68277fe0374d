package com.velvelio.carfriend.listener;

/**
 * Marks a screen that handles the back key itself: its onBackPressed() (from the fragment base)
 * decides whether the press leaves the screen. Nothing calls through this type.
 */
public interface BackHandler {
}
