package com.google.android.gms.common.api;

/** Stand-in for Play services' Result (play-services is not served here): the outcome of a call, with its status. */
public interface Result {
    Status getStatus();
}
