package org.melmevex.app.di;

import javax.inject.Singleton;

import dagger.Component;
import dagger.android.AndroidInjector;
import dagger.android.support.AndroidSupportInjectionModule;

import org.melmevex.app.ServiceApplication;

/**
 * Root Dagger graph of the app. It joins the app-wide bindings of AppModule with the screen
 * injectors of ScreensModule and injects ServiceApplication.
 */
@Singleton
@Component(modules = {AndroidSupportInjectionModule.class, AppModule.class, ScreensModule.class})
public interface AppComponent extends AndroidInjector<ServiceApplication> {

    @Component.Factory
    interface Factory extends AndroidInjector.Factory<ServiceApplication> {
    }
}
