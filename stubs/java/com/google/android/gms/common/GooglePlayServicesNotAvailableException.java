package com.google.android.gms.common;

/** Stand-in for Play services' exception of that name (play-services is not served here). */
public class GooglePlayServicesNotAvailableException extends Exception {
    public GooglePlayServicesNotAvailableException(int errorCode) {
        super("Google Play services not available: " + errorCode);
    }
}
