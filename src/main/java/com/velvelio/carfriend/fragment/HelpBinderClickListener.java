package com.velvelio.carfriend.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The fault detection list's help button: shows its help popup.
 */
class HelpBinderClickListener extends DebouncingOnClickListener {

    private final MechanicFragment target;

    HelpBinderClickListener(MechanicFragment_ViewBinding<?> binding, MechanicFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.showHelp();
    }
}
