package com.velvelio.carfriend.fragment;

import android.view.View;

import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.model.Car;

/**
 * Opens the part of the car's owner's manual that the app carries, its fuse tables (the screen
 * finds them by the place of the selected car's manual).
 */
class OwnerManualClickListener implements View.OnClickListener {

    private final ServicesFragment fragment;

    /** @param car the selected car, whose manual the fuse table screen finds by itself */
    OwnerManualClickListener(ServicesFragment fragment, Car car) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((MainActivity) fragment.requireActivity()).showFragment(new FuseTableListFragment(), true);
    }
}
