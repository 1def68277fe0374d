package org.melmevex.app;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;

import org.melmevex.app.di.DaggerAppComponent;

/**
 * The service-request app's application: it holds the Dagger component that injects its screens.
 */
public class ServiceApplication extends DaggerApplication {

    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        return DaggerAppComponent.factory().create(this);
    }
}
