package com.google.android.gms.common.api;

/** Stand-in for Play services' Api (play-services is not served here): the name of an API a client asks for. */
public final class Api {

    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
