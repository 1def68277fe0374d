package com.velvelio.carfriend.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.google.gson.Gson;
import com.velvelio.carfriend.database.model.VehicleModel_Save;
import com.velvelio.carfriend.mvvm.dagger.AppModule;
import com.velvelio.carfriend.mvvm.network.RepoRepositoryNetwork;

import java.io.IOException;
import java.time.Duration;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.data.prefs.AppPrefs;
import backend.BackendServer;
import backend.CarApi;

/**
 * Starts the car app the way a person does, for the runner and the tests: the replacement backend
 * in this process, a signed-in user with vehicles added through the app's own network layer, the
 * launcher activity and the activities it goes on to start.
 */
public final class AppStart {

    public final BackendServer server;

    private AppStart(BackendServer server) {
        this.server = server;
    }

    /** The replacement backend on loopback, with the app pointed at it. */
    public static AppStart backend() throws IOException {
        BackendServer server = BackendServer.start(0);
        System.setProperty(BackendServer.URL_PROPERTY, server.url());
        System.setProperty("pricing.url", server.url() + backend.PricingServer.PATH);
        System.setProperty("web.host", backend.WebPages.url(server));
        forgetFileRoots();
        return new AppStart(server);
    }

    /**
     * FileProvider keeps the folders its paths name as the first test found them, but each test
     * has storage folders of its own: a file shared in a later test would be outside its roots.
     */
    private static void forgetFileRoots() {
        try {
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        server.stop();
        System.clearProperty(BackendServer.URL_PROPERTY);
    }

    /** Signs the user in on the server and keeps the session as the app does after a login. */
    public String signIn(String mobile) {
        String token = CarApi.of(server).signIn(mobile);
        AppPrefs.setToken(token);
        AppPrefs.setUserPhone(mobile);
        AppPrefs.setLoginState("logged_in");
        return token;
    }

    /** Adds a vehicle of a catalogue model to the user's account through the app's network layer. */
    public VehicleModel_Save addVehicle(int model, String name, String kilometer) {
        Application app = RuntimeEnvironment.getApplication();
        VehicleModel_Save vehicle = new Gson().fromJson("{\"name\":\"" + name + "\"}", VehicleModel_Save.class);
        vehicle.setKilometer(kilometer);
        return await(new RepoRepositoryNetwork(new AppModule(app).providesApi()).addVehicle(model, vehicle)).data.get(0);
    }

    /** The vehicles the server holds for the signed-in user, asked through the app's network layer. */
    public List<VehicleModel_Save> serverVehicles() {
        Application app = RuntimeEnvironment.getApplication();
        return await(new RepoRepositoryNetwork(new AppModule(app).providesApi()).getUserVehicles()).data;
    }

    /** Runs the main looper until the request's reply arrives. */
    public static <T> T await(LiveData<T> reply) {
        for (long end = System.currentTimeMillis() + 15000; reply.getValue() == null; ) {
            if (System.currentTimeMillis() > end) throw new AssertionError("the server did not answer");
            settle(50);
        }
        return reply.getValue();
    }

    /** Lets replies and background work arrive until the condition holds (15 s at most). */
    public static void until(java.util.function.BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 15000; !condition.getAsBoolean(); settle(100)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("the app did not get there in time");
        }
    }

    /** Lets server replies, background tasks and delayed work arrive for about ms of real time. */
    public static void settle(long ms) {
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The system makes the activity anew (as on a rotation); returns the one shown after ms. */
    public static Activity recreate(Activity activity, long ms) {
        activity.recreate();
        settle(ms);
        for (Activity shown : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED))
            if (shown != activity && shown.getClass() == activity.getClass()) return shown;
        throw new AssertionError("the activity was not made anew");
    }

    /**
     * Launches the activity and, for about ms of real time, follows each activity it starts (the
     * splash opens the main screen); returns the activity shown last.
     */
    public static Activity launch(Class<? extends Activity> cls, long ms) throws ClassNotFoundException {
        return launch(new Intent(RuntimeEnvironment.getApplication(), cls), ms);
    }

    public static Activity launch(Intent intent, long ms) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            settle(100);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> nextClass = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(nextClass, next).setup().get();
            }
        }
        return activity;
    }
}
