package com.velvelio.carfriend;

import android.app.Application;
import android.content.Context;

import app.data.prefs.AppPrefs;

/**
 * Application base of the car app: holds the state that lives as long as the process and lets
 * the app set its starting values.
 */
public abstract class BaseApplication extends Application {

    /** The application context, for helpers that are called without one. */
    public static Context context;

    protected String priceState;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        com.velvelio.carfriend.util.AppUtils.appContext = com.velvelio.carfriend.util.AppUtils.context = context;
        AppPrefs.init();
        resetState();
    }

    protected abstract void resetState();
}
