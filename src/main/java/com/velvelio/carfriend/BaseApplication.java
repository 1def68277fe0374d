package com.velvelio.carfriend;

import android.app.Application;

/**
 * Application base of the car app: holds the state that lives as long as the process and lets
 * the app set its starting values.
 */
public abstract class BaseApplication extends Application {

    protected String priceState;

    @Override
    public void onCreate() {
        super.onCreate();
        resetState();
    }

    protected abstract void resetState();
}
