package com.velvelio.carfriend.i;

/**
 * The state of a service reminder that the services screen marks: Elapsed once the service is
 * due (the screen leaves other reminders without a state).
 */
public enum AlarmStatus {
    Elapsed
}
