package com.google.android.gms.common.api;

/** Stand-in for Play services' Scope (play-services is not served here): an OAuth scope a client asks for. */
public final class Scope {

    private final String scopeUri;

    public Scope(String scopeUri) {
        this.scopeUri = scopeUri;
    }

    @Override
    public String toString() {
        return scopeUri;
    }
}
