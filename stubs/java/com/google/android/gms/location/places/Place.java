package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

/** Stand-in for Play services' Place (see PlacePicker): the picked point. */
public interface Place {
    LatLng getLatLng();
}
