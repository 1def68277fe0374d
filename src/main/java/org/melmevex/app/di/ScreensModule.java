/*
 * Lists each screen that Dagger can inject. Every ContributesAndroidInjector method generates a
 * subcomponent for its class. A screen missing from this list has no injector bound for it, so
 * asking to be injected fails.
 */
package org.melmevex.app.di;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

import org.melmevex.app.activity.forgotpass.ForgotPassActivity;
import org.melmevex.app.activity.login.LoginActivity;
import org.melmevex.app.activity.main.MainActivity;
import org.melmevex.app.activity.price.PriceActivity;
import org.melmevex.app.activity.register.RegisterActivity;
import org.melmevex.app.activity.request.RequestActivity;
import org.melmevex.app.activity.request.stepfragments.locationtime.LocationTimeFragment;
import org.melmevex.app.activity.request.stepfragments.price.PriceFragment;
import org.melmevex.app.activity.request.stepfragments.purchase.PurchaseFragment;
import org.melmevex.app.activity.request.stepfragments.selectvehicle.SelectVehicleFragment;
import org.melmevex.app.activity.service.ServiceActivity;
import org.melmevex.app.activity.servicereport.ServiceReportActivity;
import org.melmevex.app.activity.verify.VerifyActivity;

/**
 * The screens Dagger injects; the request wizard's step pages are injected through its activity.
 */
@Module
public abstract class ScreensModule {

    /**
     * Each contributed screen also sees every Singleton binding of AppComponent, such as
     * Repository and RemoteRepository.
     */
    @ContributesAndroidInjector
    abstract MainActivity mainActivity();

    /**
     * StepsModule is installed only in RequestActivity's subcomponent. The four step fragments
     * therefore get their injectors through the activity hosting them and can be injected only
     * inside RequestActivity.
     */
    @ContributesAndroidInjector(modules = StepsModule.class)
    abstract RequestActivity requestActivity();

    @ContributesAndroidInjector
    abstract LoginActivity loginActivity();

    @ContributesAndroidInjector
    abstract RegisterActivity registerActivity();

    @ContributesAndroidInjector
    abstract VerifyActivity verifyActivity();

    @ContributesAndroidInjector
    abstract ForgotPassActivity forgotPassActivity();

    @ContributesAndroidInjector
    abstract ServiceReportActivity serviceReportActivity();

    @ContributesAndroidInjector
    abstract ServiceActivity serviceActivity();

    @ContributesAndroidInjector
    abstract PriceActivity priceActivity();

    /**
     * These fragments inherit RequestActivity's bindings besides the app-wide ones. A step
     * fragment hosted by any other activity would find no injector for its class.
     */
    @Module
    public abstract static class StepsModule {

        @ContributesAndroidInjector
        abstract SelectVehicleFragment selectVehicleFragment();

        @ContributesAndroidInjector
        abstract LocationTimeFragment locationTimeFragment();

        @ContributesAndroidInjector
        abstract PriceFragment priceFragment();

        @ContributesAndroidInjector
        abstract PurchaseFragment purchaseFragment();
    }
}
