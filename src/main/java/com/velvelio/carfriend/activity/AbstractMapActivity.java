/*
 * Base map screen: it sets up a back-arrow toolbar, then either loads the Google map
 * asynchronously and looks up the accelerometer and magnetometer, or, when Play services are
 * unusable, hides the map and shows a fallback image with a button that opens the Play services
 * store page. Sensor listening follows resume and pause, and both reading flags reset each time
 * listening starts. Subclasses draw the map in setupMap, fill the fallback image and name the
 * analytics screen; the activity is registered as the sensor listener.
 */
package com.velvelio.carfriend.activity;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.velvelio.carfriend.R;
import com.velvelio.carfriend.util.Analytics;

public abstract class AbstractMapActivity extends AbstractActivity implements SensorEventListener, OnMapReadyCallback {

    @BindView(R.id.inDirection)
    View inDirection;
    @BindView(R.id.lyt_bottoms)
    View lytBottoms;
    public Sensor accelerometer;
    public Sensor magnetometer;
    /**
     * Reset to false every time listening starts in onResume.
     */
    public boolean hasAccelerometerReading = false;
    public boolean hasMagneticReading = false;
    protected Toolbar toolbar;
    /**
     * Stays null when Play services are unavailable, which makes the sensor code in onResume and
     * onPause do nothing.
     */
    private SensorManager sensorManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        // Binding must follow setContentView so that the bound views exist.
        ButterKnife.bind(this);
        setTitle("");

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_menu_back);
        setSupportActionBar(toolbar);
        setupActionBar();
        toolbar.setNavigationOnClickListener(view -> finish());


        if (isPlayServicesAvailable()) {
            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapContainer);
            // The map arrives later in onMapReady on this activity, which passes it to setupMap.
            mapFragment.getMapAsync(this);
            initSensors();
        } else {
            ImageView mapImage = (ImageView) findViewById(R.id.mapImage);
            findViewById(R.id.needPlayServiceContainer).setVisibility(View.VISIBLE);
            findViewById(R.id.mapContainer).setVisibility(View.GONE);
            mapImage.setVisibility(View.VISIBLE);
            findViewById(R.id.downloadPlayServices).setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // The store app link is tried first; if no activity handles it, the same page
                // opens by https URL, and a failure of that second start is not caught.
                intent.setData(Uri.parse("market://details?id=com.google.android.gms"));
                try {
                    startActivity(intent);
                } catch (android.content.ActivityNotFoundException anfe) {
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.gms"));
                    startActivity(intent);
                }
            });
            showFallbackImage(mapImage);
        }
    }

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
        }
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.map_and_nearests);
    }

    private void initSensors() {
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (sensorManager != null) {
            hasAccelerometerReading = false;
            hasMagneticReading = false;
            // Both sensors are registered at SENSOR_DELAY_NORMAL each time the activity resumes.
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
            sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (sensorManager != null) {
            // Unregisters this listener from both sensors at once.
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The analytics screen name comes from the subclass's getScreenName().
        Analytics.a(this, getScreenName());
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        setupMap(googleMap);
    }

    protected abstract void showFallbackImage(ImageView mapImage);

    protected abstract void setupMap(GoogleMap map);

    protected abstract String getScreenName();

    /**
     * SUCCESS and SIGN_IN_REQUIRED count as available; SERVICE_VERSION_UPDATE_REQUIRED and every
     * other result code return false.
     */
    public boolean isPlayServicesAvailable() {
        int isAvailable = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        switch (isAvailable) {
            case ConnectionResult.SUCCESS:
                return true;
            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
                return false;
            case ConnectionResult.SIGN_IN_REQUIRED:
                return true;
        }
        return false;
    }

}
