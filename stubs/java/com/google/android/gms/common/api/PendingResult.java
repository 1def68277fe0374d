package com.google.android.gms.common.api;

/** Stand-in for Play services' PendingResult (play-services is not served here): a result still to come. */
public abstract class PendingResult<R extends Result> {

    /** The callback gets the result on the main thread. */
    public abstract void setResultCallback(ResultCallback<? super R> callback);
}
