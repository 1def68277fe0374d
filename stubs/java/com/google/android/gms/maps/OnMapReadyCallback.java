package com.google.android.gms.maps;

/** Stand-in for Play services' OnMapReadyCallback (play-services-maps can't run here). */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
