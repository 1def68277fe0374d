package org.melmevex.run;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.Spinner;

import androidx.viewpager.widget.ViewPager;

import backend.BackendServer;
import backend.ServiceApi;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.melmevex.app.activity.main.MainActivity;
import org.robolectric.RuntimeEnvironment;

/**
 * Base of the service-request app's tests: one replacement backend for all of them, the screens
 * driven as a person would, and the steps several tests share.
 */
@RunWith(ServiceRunner.class)
public abstract class ScreenTest {

    private static BackendServer server;
    protected Screens screens;

    @Before
    public void startScreens() throws IOException {
        synchronized (ScreenTest.class) {
            if (server == null) server = BackendServer.start(0);
        }
        System.setProperty(BackendServer.URL_PROPERTY, server.url());
        screens = new Screens();
    }

    @After
    public void closeScreens() {
        screens.close();
    }

    /** A mobile no other test uses. */
    protected static String newMobile() {
        return "0912" + String.format("%07d", (System.nanoTime() / 1000) % 10_000_000);
    }

    protected void assertShown(String text) {
        assertTrue("not shown: " + text + " in " + screens.texts(), screens.texts().contains(text));
    }

    protected int step() {
        return ((ViewPager) screens.view("vpSteps")).getCurrentItem();
    }

    protected String session(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("session", Context.MODE_PRIVATE).getString(key, null);
    }

    protected Activity openHome() {
        Activity home = screens.start(MainActivity.class);
        screens.await("the services", () -> screens.texts().contains("کارواش"));
        return home;
    }

    /** Home, then the first service (oil change), the vehicle Tiba and a new address with a map point. */
    protected void requestUpToPrice() {
        openHome();
        screens.item("rvHomeServices", 0);
        awaitMakers();
        screens.select("allVehicleCompanySpinner", 1);
        screens.select("allVehicleNameSpinner", 1);
        screens.click("btnNextLevel");
        screens.type("edtFullAddress", "خیابان آزادی، پلاک ۱۰");
        System.setProperty("place.point", "35.7401,51.4012");
        screens.click("pickLocation");
        screens.click("btnNextLevel");
    }

    protected void awaitMakers() {
        screens.await("the makers", () -> ((Spinner) screens.view("allVehicleCompanySpinner")).getCount() > 1);
    }

    /** On the register screen: registers the mobile, then types the code it received. */
    protected void registerAndVerify(String mobile, String password) {
        screens.type("edtRegisterPhone", mobile);
        screens.type("edtRegisterPass", password);
        screens.click("btnRegisterSubmit");
        screens.type("edtLoginPass", ServiceApi.lastSms(mobile));
        screens.click("btnLoginSubmit");
    }
}
