package com.google.android.gms.common;

/** Stand-in for Play services' exception of that name (play-services is not served here). */
public class GooglePlayServicesRepairableException extends Exception {
    public GooglePlayServicesRepairableException(String message) {
        super(message);
    }
}
