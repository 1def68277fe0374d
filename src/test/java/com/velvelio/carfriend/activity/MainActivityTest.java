/*
 * Drives the app as a person would, from the splash into MainActivity under Robolectric, against a
 * local backend that is started before each test and stopped after it. Helpers let posted work run
 * by calling AppStart.settle for a given number of milliseconds after each action. The tests cover
 * the first sync, the vehicle page, the edit validation, background image lookups, remote
 * settings, the tabs, the drawers, logout, rate and share, the home cards, and moving vehicles
 * from the previous version.
 */
package com.velvelio.carfriend.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.velvelio.carfriend.database.VehicleDatabaseHandler;
import com.velvelio.carfriend.database.model.VehicleModel_Save;
import com.velvelio.carfriend.persian.R;
import com.velvelio.carfriend.run.AppStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import app.data.prefs.AppPrefs;
import app.main.core.ui.car.FilterFragment;
import app.main.core.ui.likes.LikesListFragment;
import app.main.core.ui.vehicle.MainNavigator;
import app.store.checkout.StoreFragment;
import app.ui.dashboard.DashboardFragment;
import app.ui.shop.ProductDetailFragment;
import backend.CarApi;
import carfriend.app.core.adapter.VehicleListAdapter;

/** The main screen's jobs, from the start a person makes (splash, then main screen) against the replacement backend. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setUp reassigns this for every test, and tearDown stops it.
     */
    private AppStart backend;

    @Before
    public void setUp() throws Exception {
        backend = AppStart.backend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private MainActivity start() throws Exception {
        // Launches the splash and waits 2500 ms before casting the current activity. The cast
        // throws ClassCastException if the splash has not yet moved on to MainActivity.
        return (MainActivity) AppStart.launch(SplashActivity.class, 2500);
    }

    private MainActivity startSignedIn() throws Exception {
        // Signs in and adds one server vehicle, with id 11, name "My car" and kilometre "12000",
        // so tests that use this expect a single vehicle page.
        backend.signIn("09120000001");
        backend.addVehicle(11, "My car", "12000");
        return start();
    }

    private static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        // The 300 ms settle lets work posted by the click handler run before the test makes its
        // next assertion.
        AppStart.settle(300);
    }

    /** Draws frames while time passes, which moves a drawer that is sliding open or closed. */
    private static void slide(MainActivity activity) {
        // Drawing the decor view is what makes the drawer animation advance. The 1x1 bitmap is
        // never read; only the draw calls matter.
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888));
        // Thirty rounds of 20 ms each give 600 ms of animation time.
        for (int i = 0; i < 30; i++) {
            AppStart.settle(20);
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    /**
     * Assumes the latest dialog is an AlertDialog that is showing; any other dialog type fails the
     * cast.
     */
    private static void clickDialog(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        AppStart.settle(500);
    }

    @Test
    public void startSyncsThenShowsTheServersVehicle() throws Exception {
        // After a signed-in start, the sync flag is stored and the single server vehicle's name
        // and "12000 km" are shown on one pager page.
        MainActivity activity = startSignedIn();
        assertTrue(AppPrefs.preferences.getBoolean("is_all_vehicle_receive", false));
        assertEquals("My car", activity.binding3.vehicleNameText.getText().toString());
        assertEquals("12000 km", activity.binding3.kilometerText.getText().toString());
        assertEquals(1, activity.pagerAdapter.getCount());
    }

    @Test
    public void laterStartsSkipTheSyncAndHandTheClassIdOn() throws Exception {
        // Presetting the sync flag makes this start skip the sync. The assertion then checks that
        // the ClassId of 20 reaches MainActivity's intent.
        AppPrefs.preferences.edit().putBoolean("is_all_vehicle_receive", true).apply();
        // a shortcut's entry point hands its ClassId to the splash, which hands it on
        MainActivity activity = (MainActivity) AppStart.launch(com.velvelio.carfriend.target.HomeTargetAct.class, 2500);
        assertEquals(20, activity.getIntent().getIntExtra("ClassId", 0));
    }

    @Test
    public void vehiclePageShowsEditsAndDeletesItsVehicle() throws Exception {
        MainActivity activity = startSignedIn();
        // Vehicle buttons are found inside the view of the first pager fragment, not on the
        // activity.
        View page = ((MainNavigator) activity.pagerAdapter.getItem(0)).getView();
        page.findViewById(R.id.navTechnicalBtn).performClick();
        AppStart.settle(300);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("technical"));

        page.findViewById(R.id.navSelectBtn).performClick();
        AppStart.settle(300);
        // The select button opens the vehicle fragment with the title "show", and the edit button
        // then reopens it as "edit" with the current vehicle loaded.
        assertEquals("show", activity.addVehicleFragment.title);

        page.findViewById(R.id.navEditBtn).performClick();
        AppStart.settle(300);
        FilterFragment editor = activity.addVehicleFragment;
        assertEquals("edit", editor.title);
        assertEquals("My car", editor.vehicle.getName());
        assertTrue(editor.isAdded());

        page.findViewById(R.id.navDeleteBtn).performClick();
        AppStart.settle(300);
        // The delete goes through on the dialog's negative button. It empties both the server list
        // and the activity's list.
        clickDialog(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(backend.serverVehicles().isEmpty());
        assertTrue(activity.vehicles.isEmpty());

        // With no vehicle left, the pricing frame opens CarPricingActivity without a "vehicle"
        // extra.
        click(activity, R.id.pricingFrame);
        Intent pricing = shadowOf(activity).getNextStartedActivity();
        assertEquals(CarPricingActivity.class.getName(), pricing.getComponent().getClassName());
        assertFalse(pricing.hasExtra("vehicle"));
    }

    @Test
    public void tooLongAKilometreAsksToCompleteTheVehicleAndKeepsItsKilometre() throws Exception {
        MainActivity activity = startSignedIn();
        // Waits until the pager adapter exists before reaching into its first page.
        AppStart.until(() -> activity.pagerAdapter != null);
        ((MainNavigator) activity.pagerAdapter.getItem(0)).getView().findViewById(R.id.navEditBtn).performClick();
        AppStart.settle(300);
        View editor = activity.addVehicleFragment.getView();
        ((EditText) editor.findViewById(R.id.vehicleKilometerInput)).setText("99999999999999999999");
        editor.findViewById(R.id.saveVehicleBtn).performClick();
        AppStart.settle(300);
        assertEquals(activity.getString(R.string.completeVehicleMessage), ShadowToast.getTextOfLatestToast());
        assertEquals("12000", activity.vehicles.get(0).getKilometer());
        assertEquals("12000", backend.serverVehicles().get(0).getKilometer());
    }

    @Test
    public void companyImageFoundWhileSwipingIsKeptForTheVehicleItWasFoundFor() throws Exception {
        backend.signIn("09120000001");
        backend.addVehicle(11, "My car", "12000");
        backend.addVehicle(12, "Work car", "30000");
        MainActivity activity = start();
        // Waits for both server vehicles to become pages.
        AppStart.until(() -> activity.pagerAdapter != null && activity.pagerAdapter.getCount() == 2);
        activity.binding3.viewPager.setCurrentItem(1);
        // The uuid selected after the swipe to page 1 is the vehicle whose image is being tracked.
        String swipedTo = AppPrefs.getSelectedVehicleUuid();
        VehicleDatabaseHandler database = new VehicleDatabaseHandler(activity);
        assertNull(database.get(swipedTo).getCompanyImageSave());

        // the background work waits, so the user swipes back before the image is found
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        // The km_update broadcast starts the image lookup as paused background work.
        activity.sendBroadcast(new Intent("km_update").setPackage(activity.getPackageName()));
        AppStart.settle(300);
        background.runAll();
        AppStart.settle(300);
        // 1 minus the current index switches between pages 0 and 1, so the user leaves page 1
        // while the work is still queued.
        activity.binding3.viewPager.setCurrentItem(1 - activity.binding3.viewPager.getCurrentItem());
        background.runAll();
        AppStart.settle(300);
        background.runAll();
        // The image found during the swipe must be saved under the vehicle it was looked up for,
        // not under the page now showing.
        assertEquals("default", database.get(swipedTo).getCompanyImageSave());
    }

    @Test
    public void kmUpdateReloadsTheVehiclesFromTheDatabase() throws Exception {
        MainActivity activity = startSignedIn();
        VehicleModel_Save vehicle = activity.vehicles.get(0);
        // The kilometre is changed on the activity's own copy and written to the local database
        // through the addVehicle task.
        vehicle.setKilometer("15500");
        new VehicleDatabaseHandler.addVehicle(vehicle, saved -> { }).execute();
        AppStart.settle(300);
        // The broadcast makes the activity reload from the database, so the label changes from
        // "12000 km" to "15500 km".
        activity.sendBroadcast(new Intent("km_update").setPackage(activity.getPackageName()));
        AppStart.settle(500);
        assertEquals("15500 km", activity.binding3.kilometerText.getText().toString());
    }

    @Test
    public void remoteSettingsAreKeptAndAnOldVersionMustUpdate() throws Exception {
        // The server's minimum version is set to 108, which the assertions show is above this
        // build, so the start demands an update.
        CarApi.of(backend.server).setting("min_version", 108);
        MainActivity activity = start();
        // The remote settings are stored in preferences: a petrol price of 15000, the store
        // switched on, and four main buttons.
        assertEquals(15000L, AppPrefs.prefs.getLong("fuelPetrolPrice", 0));
        assertTrue(AppPrefs.prefs.getBoolean("storeEnable", false));
        assertEquals(4, activity.binding3.circleList.getAdapter().getItemCount());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Please update the app.", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), market.getDataString());
        // After the store page opens, the update dialog is still showing, so it cannot be
        // dismissed through this button.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void mainButtonsDispatchByCommandType() throws Exception {
        MainActivity activity = start();
        RecyclerView buttons = activity.binding3.circleList;
        // The button at position 3 has a command that opens a product detail with the post's
        // title.
        buttons.findViewHolderForAdapterPosition(3).itemView.performClick();
        AppStart.settle(800);
        ProductDetailFragment post = activity.productDetailFragment;
        assertEquals("Winter service week", post.product.getTitle());
        assertTrue(post.isAdded());
    }

    @Test
    public void bottomNavigationOpensTheTabsAndHomeClosesThem() throws Exception {
        MainActivity activity = startSignedIn();
        activity.binding3.bottomNavigation.setSelectedItemId(R.id.navigation_profile);
        AppStart.settle(300);
        DashboardFragment dashboard = activity.detailFragment3;
        assertTrue(dashboard.isVisible());
        // The profile tab's dashboard lists the single signed-in vehicle.
        assertEquals(1, ((VehicleListAdapter) dashboard.vehicleFragment.binding.vehicleRecycler.getAdapter()).getItemCount());

        activity.binding3.bottomNavigation.setSelectedItemId(R.id.navigation_store);
        AppStart.settle(300);
        assertTrue(activity.activeFragment instanceof StoreFragment && activity.activeFragment.isVisible());

        activity.binding3.bottomNavigation.setSelectedItemId(R.id.navigation_history);
        AppStart.settle(300);
        LikesListFragment history = activity.likesListFragment;
        assertTrue(history.isVisible());

        activity.binding3.bottomNavigation.setSelectedItemId(R.id.navigation_home);
        AppStart.settle(300);
        // Home is selected twice. After the second selection, both the history fragment and the
        // active store fragment have been removed.
        activity.binding3.bottomNavigation.setSelectedItemId(R.id.navigation_home);
        AppStart.settle(300);
        assertFalse(history.isAdded());
        assertFalse(activity.activeFragment.isAdded());
    }

    @Test
    public void storeTabAsksALoggedOutUserToLogIn() throws Exception {
        MainActivity activity = start();
        activity.binding3.bottomNavigation.setSelectedItemId(R.id.navigation_store);
        AppStart.settle(300);
        // For a logged-out user, choosing the store moves the selection to the profile tab and
        // leaves activeFragment null.
        assertEquals(R.id.navigation_profile, activity.binding3.bottomNavigation.getSelectedItemId());
        assertEquals(null, activity.activeFragment);
    }

    @Test
    public void bothDrawersOpenAndLoginEntryGoesToTheProfile() throws Exception {
        MainActivity activity = start();
        click(activity, R.id.menuBtn);
        slide(activity);
        assertTrue(activity.binding3.drawerLayout.isDrawerOpen(activity.binding3.menuDrawer));
        // The login entry in the open menu drawer switches to the profile tab and shows the
        // dashboard.
        click(activity, R.id.enterBtn);
        assertEquals(R.id.navigation_profile, activity.binding3.bottomNavigation.getSelectedItemId());
        assertTrue(activity.detailFragment3.isVisible());

        // The arrow opens the second drawer, the services drawer, which is checked separately
        // after its own slide.
        click(activity, R.id.drawerArrow);
        slide(activity);
        assertTrue(activity.binding3.drawerLayout.isDrawerOpen(activity.binding3.servicesDrawer));
    }

    @Test
    public void logoutClearsTheSessionAfterConfirming() throws Exception {
        MainActivity activity = startSignedIn();
        click(activity, R.id.exitFrame);
        // After the positive button, the login state reads "logged_out", the token is empty and
        // the login layout is visible.
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals("logged_out", AppPrefs.getLoginState());
        assertEquals("", AppPrefs.getToken());
        assertEquals(View.VISIBLE, activity.binding3.loginLayout.getVisibility());
    }

    @Test
    public void rateOpensTheMarketAndShareSendsTheDownloadLink() throws Exception {
        MainActivity activity = start();
        click(activity, R.id.rateAppFrame);
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
        click(activity, R.id.shareAppFrame);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The share intent is wrapped inside the chooser's EXTRA_INTENT. Its text ends with the
        // store's details address for this package.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
    }

    @Test
    public void homeCardsShowMessagesAdsAndReminders() throws Exception {
        // This preference is stored as false before the start, so the home cards begin from that
        // state.
        AppPrefs.prefs.edit().putBoolean("keyFirstCategoryPost", false).apply();
        MainActivity activity = startSignedIn();
        // the remote settings' default tab is "msg": the important messages open by themselves
        assertEquals(View.VISIBLE, activity.binding3.messagesLayout.getVisibility());
        assertEquals(1, activity.binding3.cardsRecycler.getAdapter().getItemCount());

        // Each card button shows its own layout and hides the previous one: messages give way to
        // ads, and ads give way to the main card.
        click(activity, R.id.importantAdsBtn);
        assertEquals(View.VISIBLE, activity.binding3.adsLayout.getVisibility());
        assertEquals(View.GONE, activity.binding3.messagesLayout.getVisibility());
        assertEquals("Tyre discount", activity.adsDetailList.get(0).getTitle());

        click(activity, R.id.mainCardBtn);
        assertEquals(View.VISIBLE, activity.binding3.mainCardLayout.getVisibility());
        assertEquals(View.GONE, activity.binding3.adsLayout.getVisibility());
    }

    @Test
    public void firstLoadMovesThePreviousVersionsVehiclesToTheServer() throws Exception {
        backend.signIn("09120000001");
        backend.addVehicle(11, "My car", "12000");
        // Gson builds a vehicle in the previous version's format. It is saved locally before
        // launch, alongside server vehicle 11.
        VehicleModel_Save old = new com.google.gson.Gson().fromJson(
                "{\"uuid\":\"old-1\",\"name\":\"Old car\",\"vehicleId\":12,\"kilometer\":\"90000\"}", VehicleModel_Save.class);
        new VehicleDatabaseHandler.addVehicle(old, saved -> { }).execute();
        AppStart.settle(300);
        // Setting the migration flag makes the first load upload the local vehicles.
        AppPrefs.setMigrated(true);

        MainActivity activity = start();
        // the old vehicles go up one request at a time: the server gets the last, then its reply comes back
        AppStart.until(() -> backend.serverVehicles().size() == 2 && AppPrefs.isSyncFinished());
        // getBoolean defaults to true here, so false means the flag was explicitly stored as false
        // once the migration ran.
        assertFalse(AppPrefs.preferences.getBoolean("firstActionAfterMigrateKy9", true));
        assertTrue(AppPrefs.isSyncFinished());
        // Vehicle 11 plus the uploaded old vehicle give two vehicles, both on the server and in
        // the activity.
        assertEquals(2, activity.vehicles.size());
    }

}
