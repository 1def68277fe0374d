package com.google.android.gms.common.api;

/** Stand-in for Play services' ResultCallback (play-services is not served here). */
public interface ResultCallback<R extends Result> {
    void onResult(R result);
}
