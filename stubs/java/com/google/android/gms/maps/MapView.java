package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

/**
 * Stand-in for Play services' MapView (play-services-maps and its tiles can't be had here): a plain
 * surface with no map drawn, on which each marker is a labelled point placed by its distance from
 * the camera's target (Web Mercator scale, 256 px per world at zoom 0); tapping one tells the map's
 * marker listener.
 */
public class MapView extends ViewGroup {

    private final GoogleMap map = new GoogleMap(this);

    public MapView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0xE8, 0xEE, 0xE4));
    }

    /** The stand-in builds its map with the view and keeps no state: nothing to create or restore. */
    public void onCreate(android.os.Bundle savedInstanceState) {
    }

    /** Nothing is drawn from tiles or tracked, so there is nothing to start or stop. */
    public void onResume() {
    }

    public void onPause() {
    }

    /** The map's markers go with it. */
    public void onDestroy() {
        removeAllViews();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        post(() -> callback.onMapReady(map));
    }

    void add(Marker marker) {
        TextView point = new TextView(getContext());
        point.setText("\u25CF " + (marker.getTitle() == null ? "" : marker.getTitle()));
        point.setTextColor(Color.rgb(0xC6, 0x28, 0x28));
        point.setTag(marker);
        point.setOnClickListener(v -> {
            if (map.markerClickListener != null) map.markerClickListener.onMarkerClick(marker);
        });
        addView(point);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        double pxPerDegree = 256 * Math.pow(2, map.zoom) / 360 * getResources().getDisplayMetrics().density;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LatLng p = ((Marker) child.getTag()).getPosition();
            int x = (int) ((r - l) / 2 + (p.longitude - map.target.longitude) * pxPerDegree);
            int y = (int) ((b - t) / 2 - (mercator(p.latitude) - mercator(map.target.latitude)) * pxPerDegree);
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }

    private static double mercator(double latitude) {
        return Math.toDegrees(Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2)));
    }
}
