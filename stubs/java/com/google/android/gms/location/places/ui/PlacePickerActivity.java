package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the picker screen of Play services' PlacePicker: it shows no map and answers at
 * once with the point the run gives it in the system property place.point ("latitude,longitude"),
 * or cancels when none is given.
 */
public class PlacePickerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String point = System.getProperty("place.point", "");
        String[] parts = point.split(",");
        if (parts.length == 2) {
            Intent data = new Intent();
            data.putExtra(PlacePicker.EXTRA_LATITUDE, Double.parseDouble(parts[0].trim()));
            data.putExtra(PlacePicker.EXTRA_LONGITUDE, Double.parseDouble(parts[1].trim()));
            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
