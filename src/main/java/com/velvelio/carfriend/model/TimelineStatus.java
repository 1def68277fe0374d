package com.velvelio.carfriend.model;

/**
 * Where a timeline entry stands against today; an entry of neither kind is done.
 */
public enum TimelineStatus {
    CURRENT, FUTURE
}
