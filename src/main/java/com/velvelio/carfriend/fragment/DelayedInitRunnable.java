package com.velvelio.carfriend.fragment;

/**
 * Runs a second after the settings screen opens: only then does a choice in the profile list
 * switch profiles (the list's first selection, made while the screen is set up, is not one).
 */
class DelayedInitRunnable implements Runnable {

    private final SettingsFragment fragment;

    DelayedInitRunnable(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.setupListeners();
    }
}
