/*
 * Checks, under Robolectric so that preferences and toasts work off-device, that AppPrefs returns
 * the same stored values under several getter names and raw preference keys. It also checks that
 * MessageHelper routes each response status string to the matching ErrorCallback method.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.data.prefs.AppPrefs;
import app.util.message.MessageHelper;

import com.velvelio.carfriend.mvvm.viewModel.callback.ErrorCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The preference keys that callers share under different names, and the response statuses. */
@RunWith(RobolectricTestRunner.class)
public class SharedHelpersTest {

    @Test
    public void prefsValuesAreReadUnderEveryNameTheCallersUse() {
        // Before anything is stored in this run, the current vehicle id reads as the default of
        // -1. It comes back boxed, so it is compared against Integer.valueOf.
        assertEquals(Integer.valueOf(-1), AppPrefs.getCurrentVehicleId());
        AppPrefs.setVehicleId(12);
        assertEquals(12, AppPrefs.getVehicleId());
        AppPrefs.setVehicleTitle("Pride");
        assertEquals("Pride", AppPrefs.getVehicleName());
        AppPrefs.setVehicleKilometer(4200L);
        assertEquals(4200L, AppPrefs.getKilometers());
        AppPrefs.setVehicleUuid("u-1");
        assertEquals("u-1", AppPrefs.getChosenVehicleUuid());
        // One uuid that was set once is read back through two differently named getters, so both
        // getters must use the same key.
        assertEquals("u-1", AppPrefs.getSelectedVehicleUuid());

        AppPrefs.setToken("abc");
        assertEquals("abc", AppPrefs.token());
        // The token is stored bare, as token() shows. Both the bearer and auth getters prefix it,
        // so "abc" becomes "Bearer abc".
        assertEquals("Bearer abc", AppPrefs.getBearerToken());
        assertEquals("Bearer abc", AppPrefs.getAuthToken());
        AppPrefs.setLoginState("logged_in");
        assertEquals("logged_in", AppPrefs.getLoginStatus());
        assertEquals("logged_in", AppPrefs.loginState());

        // Keys that screens read or write directly on the preferences.
        AppPrefs.setVin("NAAM01E12345678");
        // These reads use raw key strings the way the screens do, so renaming a key inside
        // AppPrefs would make these assertions fail.
        assertEquals("NAAM01E12345678", AppPrefs.preferences.getString("chosenVehicleVIN", ""));
        AppPrefs.setMigrated(true);
        assertTrue(AppPrefs.preferences.getBoolean("firstActionAfterMigrateKy9", false));
        // Values written through prefs.edit() and apply() are read back through named getters,
        // which proves that preferences and prefs reach the same stored keys.
        AppPrefs.prefs.edit().putString("storeTermLink", "http://store/terms").putInt("vioRemindDay", 3)
                .putInt("vioPreRemindDay", 1).putInt("vioFineDoneCount", 4).apply();
        assertEquals("http://store/terms", AppPrefs.getStoreLink());
        assertEquals(3, AppPrefs.getReminderDays());
        assertEquals(1, AppPrefs.getPreReminderDays());
        assertEquals(Integer.valueOf(4), AppPrefs.getVioFineDoneCount());

        AppPrefs.setSyncRequired(true);
        // isSyncFinished returns the opposite of the last setSyncRequired value: true gives false,
        // and false gives true.
        assertFalse(AppPrefs.isSyncFinished());
        AppPrefs.setSyncRequired(false);
        assertTrue(AppPrefs.isSyncFinished());
    }

    @Test
    public void responseStatusesReachTheirCallback() {
        List<String> calls = new ArrayList<>();
        // Each callback method records a label, so the final list shows which method each status
        // reached and in what order.
        ErrorCallback callback = new ErrorCallback() {
            public void onFailed(String message) { calls.add("failed"); }
            public void onLoginRequire(String message) { calls.add("login"); }
            public void onNetworkFailed(String message) { calls.add("network"); }
            public void onNotFound(String message) { calls.add("notFound"); }
        };
        // A "success" status with a message, a true flag and "toast" returns true and shows the
        // message as a toast.
        assertTrue(MessageHelper.handleResponse("success", "saved", true, "toast", null, callback));
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
        assertFalse(MessageHelper.checkResponse("failed_401", null, false, null, null, callback));
        assertFalse(MessageHelper.handleResponse("failed_404", null, null, null, null, callback));
        assertFalse(MessageHelper.handleResponse("error", null, null, null, null, callback));
        assertFalse(MessageHelper.handleResponse("failed_500", null, null, null, null, callback));
        assertFalse(MessageHelper.handleResponse(null, null, null, null, null, callback));
        // The labels trace the routing. failed_401 goes to login, failed_404 to notFound, "error"
        // to network, and both failed_500 and a null status to failed.
        assertEquals(List.of("login", "notFound", "network", "failed", "failed"), calls);
    }
}
