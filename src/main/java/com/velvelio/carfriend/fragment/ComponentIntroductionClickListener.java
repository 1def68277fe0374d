package com.velvelio.carfriend.fragment;

import android.view.View;

import com.velvelio.carfriend.activity.MainActivity;

/**
 * The fault detection list's way to the car components: opens the component introduction.
 */
class ComponentIntroductionClickListener implements View.OnClickListener {

    private final MechanicFragment fragment;

    ComponentIntroductionClickListener(MechanicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((MainActivity) fragment.getActivity()).showFragment(new IntroductionFragment(), false);
    }
}
