package com.velvelio.carfriend.fragment;

import android.view.View;

/**
 * The settings screen's help button: shows its help popup.
 */
class HelpClickListener implements View.OnClickListener {

    private final SettingsFragment target;

    HelpClickListener(Object binding, SettingsFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.showHelp();
    }
}
