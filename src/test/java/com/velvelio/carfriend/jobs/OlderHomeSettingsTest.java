/*
 * Runs MainActivity as the host of older screens opened by target activities, the home dashboard,
 * the profile settings and the startup wizard. It extends OlderScreenTest with MainActivity as the
 * activity and overrides pause. The dashboard tests call introductions before opening the home,
 * because without it the home builds no adapter. Results are read back from the app's singletons,
 * its repositories, managers and preferences, after scripted act steps or direct clicks.
 */
package com.velvelio.carfriend.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.activity.StartupWizardActivity;
import com.velvelio.carfriend.adapter.recyclerAdapter.WidgetAdapter;
import com.velvelio.carfriend.data.CarManager;
import com.velvelio.carfriend.data.CarRepository;
import com.velvelio.carfriend.data.CoinManager;
import com.velvelio.carfriend.database.WidgetManager;
import com.velvelio.carfriend.fragment.AbstractHomeFragment;
import com.velvelio.carfriend.fragment.HomeFragment;
import com.velvelio.carfriend.fragment.SettingsFragment;
import com.velvelio.carfriend.model.OdometerEntry;
import com.velvelio.carfriend.persian.R;
import com.velvelio.carfriend.repository.OdometerRepository;
import com.velvelio.carfriend.run.Actions;
import com.velvelio.carfriend.run.AppStart;
import com.velvelio.carfriend.target.HomeTargetAct;
import com.velvelio.carfriend.target.SettingsTargetAct;
import com.velvelio.carfriend.util.AppPreferences;
import com.velvelio.carfriend.util.date.DateUtils;

import org.junit.Test;

import backend.CarApi;

/**
 * The older screens' host (a target entry point's ClassId opens its screen in the main screen),
 * the home dashboard, the car profile settings and the startup wizard, as a person reaches them.
 * The home's weekly component widget reads the encrypted introduction table, which this build
 * cannot read: the tests that need the dashboard give it stand-in introductions of their own.
 */
public class OlderHomeSettingsTest extends OlderScreenTest<MainActivity> {

    /**
     * Returns 600 for the base class's pause, in place of its own value.
     */
    @Override
    int pause() {
        return 600;
    }

    @Test
    public void targetEntryPointsOpenTheScreenTheirClassIdNames() throws Exception {
        // Each call names the fragment tag its entry point is expected to show.
        open(SettingsTargetAct.class, "SettingsFragment");
        open(HomeTargetAct.class, "HomeFragment");
    }

    @Test
    public void homeShowsTheActiveCarsWidgetsAndItsEstimatedOdometer() throws Exception {
        introductions(81);
        // Two readings nine days apart, 10000 km and then 10900 km. The estimate for today must be
        // at least the latest reading, 10900.
        long day = 24L * 3600 * 1000;
        OdometerRepository.getInstance().insertEntry(1, new OdometerEntry(-1, System.currentTimeMillis() - 10 * day, 10000));
        OdometerRepository.getInstance().insertEntry(1, new OdometerEntry(-1, System.currentTimeMillis() - day, 10900));
        HomeFragment home = open(HomeTargetAct.class, "HomeFragment");
        AppStart.settle(1500);
        // header, shortcuts, the component of the week, add an invoice, the reminders to set
        assertEquals(5, list(home).getAdapter().getItemCount());
        int estimate = com.velvelio.carfriend.database.OdometerManager.getInstance().estimateDistance(1, DateUtils.getToday());
        assertTrue("estimate " + estimate, estimate >= 10900);
        // The activity title carries the estimate in the form CarFriend  ~ <km> KM.
        assertEquals("CarFriend  ~ " + estimate + " KM", activity.getTitle().toString());
    }

    @Test
    public void homeWithoutTheIntroductionTableBuildsNoWidgets() throws Exception {
        HomeFragment home = open(HomeTargetAct.class, "HomeFragment");
        AppStart.settle(1500);
        // Without introductions the home's list has no adapter at all.
        assertEquals(null, list(home).getAdapter());
    }

    @Test
    public void aDeletedWidgetStaysAwayUntilTheAddButtonBringsItBack() throws Exception {
        introductions(81);
        HomeFragment home = open(HomeTargetAct.class, "HomeFragment");
        AppStart.settle(1500);
        RecyclerView list = list(home);
        // the invoice card (widget 5) is the fourth row
        Actions.row(list, 3).itemView.findViewById(R.id.delete).performClick();
        AppStart.settle(500);
        // The delete removes widget id 5 from WidgetManager, so a reopened home shows four rows.
        assertTrue(!WidgetManager.getInstance().getWidgetIds().contains(5));
        home = open(HomeTargetAct.class, "HomeFragment");
        AppStart.settle(1500);
        assertEquals(4, list(home).getAdapter().getItemCount());
        // addFab puts widget 5 back, and the list returns to five rows.
        act("click:addFab");
        assertTrue(WidgetManager.getInstance().getWidgetIds().contains(5));
        assertEquals(5, list(home).getAdapter().getItemCount());
    }

    @Test
    public void draggingAWidgetMovesTheOnesBetween() throws Exception {
        introductions(81);
        HomeFragment home = open(HomeTargetAct.class, "HomeFragment");
        AppStart.settle(1500);
        WidgetAdapter widgets = WrapperAdapterUtils.findWrappedAdapter(list(home).getAdapter(), WidgetAdapter.class);
        // header 1, shortcuts 3, component 4, invoice 5, reminders 6; the drop of the shortcuts on the invoice
        widgets.onMoveItem(1, 3);
        // Moving position 1 to 3 shifts the component and invoice widgets up one each and puts the
        // shortcuts at position 3: view types 4, 5, 3 where they were 3, 4, 5.
        assertEquals(4, widgets.getItemViewType(1));
        assertEquals(5, widgets.getItemViewType(2));
        assertEquals(3, widgets.getItemViewType(3));
    }

    @Test
    public void aNewerVersionOnTheServerShowsTheUpdateRowWhichOpensTheMarket() throws Exception {
        introductions(81);
        // The server's preferred version is set to 108, and opening the home then sets the static
        // updateAvailable flag.
        CarApi.of(backend.server).setting("prefered_version", 108);
        open(HomeTargetAct.class, "HomeFragment");
        AppStart.settle(1500);
        assertTrue(AbstractHomeFragment.updateAvailable);
        // the home shown after the answer offers the update
        activity.showFragment(new HomeFragment(), true);
        // The flag is static on AbstractHomeFragment, so the fresh home reads it and shows the
        // update row whose click starts a view intent.
        AppStart.settle(1500);
        act("click:updateTV");
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertNotNull(market);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
    }

    @Test
    public void theWeeklyCheckRunsOnceAWeek() throws Exception {
        introductions(81);
        open(HomeTargetAct.class, "HomeFragment");
        AppStart.settle(1500);
        // The check time is stamped within the last minute. A second home shown right after leaves
        // it unchanged, since a week has not passed.
        long checked = AppPreferences.getInstance().getLastCheckTime();
        assertTrue(checked > System.currentTimeMillis() - 60000);
        activity.showFragment(new HomeFragment(), true);
        AppStart.settle(1500);
        assertEquals(checked, AppPreferences.getInstance().getLastCheckTime());
    }

    @Test
    public void aSubscriptionStillRunningIsPaidOutInCoinsOnce() throws Exception {
        introductions(81);
        // the test's own purchase: a subscription that ends in 100 days
        CoinManager.getInstance().setSubscriptionEnd(System.currentTimeMillis() + 100L * 24 * 3600 * 1000, true);
        // The assert accepts either 7 or 8 coins as the payout. Going to Settings and back to the
        // home must not pay out again.
        open(HomeTargetAct.class, "HomeFragment");
        AppStart.settle(2500);
        int coins = CoinManager.getInstance().getCoinCount();
        assertTrue("coins " + coins, coins == 7 || coins == 8);
        activity.showFragment(new SettingsFragment(), true);
        activity.showFragment(new HomeFragment(), true);
        AppStart.settle(2500);
        assertEquals(coins, CoinManager.getInstance().getCoinCount());
    }

    @Test
    public void settingsKeepTheProfileAndAddAndDeleteProfiles() throws Exception {
        open(SettingsTargetAct.class, "SettingsFragment");
        AppStart.settle(1500);
        // Picks a company and car, types the plate in three parts and a lowercase VIN, then goes
        // back. The profile keeps the VIN uppercased, 345 as its plate number, and the car of the
        // chosen company.
        act("select:companySpinner=2", "select:carSpinner=1", "type:lp55=12", "type:lp555=345", "type:lp11=67",
                "type:vinET=naam11aa1ab123456", "type:profileET=Family car", "back");
        assertEquals("Family car", CarManager.getInstance().getProfile(1).getName());
        assertEquals("NAAM11AA1AB123456", CarManager.getInstance().getProfile(1).getVin());
        assertEquals("345", CarManager.getInstance().getProfile(1).getPlateNumber());
        assertEquals("Saipa", CarRepository.getInstance().getCarById(CarManager.getInstance().getProfile(1).getCarId()).getCompany());

        open(SettingsTargetAct.class, "SettingsFragment");
        AppStart.settle(1500);
        // Add creates a second vehicle and switches to profile 2. Delete, confirmed with positive,
        // returns to profile 1, whose name is shown again.
        act("click:add");
        assertEquals(2, CarRepository.getInstance().getVehicles().size());
        assertEquals(2, activity.currentProfileId);
        act("click:delete", "click:positive");
        assertEquals(1, CarRepository.getInstance().getVehicles().size());
        assertEquals(1, activity.currentProfileId);
        assertEquals("Family car", ((EditText) activity.findViewById(R.id.profileET)).getText().toString());
    }

    @Test
    public void theStartupWizardMakesTheFirstProfileAndOpensTheHome() throws Exception {
        introductions(81);
        Activity wizard = AppStart.launch(StartupWizardActivity.class, 500);
        ((Spinner) wizard.findViewById(R.id.carSpinner)).setSelection(4);
        ((EditText) wizard.findViewById(R.id.profileET)).setText("Work car");
        ((EditText) wizard.findViewById(R.id.odometerET)).setText("42000");
        // Save stores profile 1 with car id 5 for the chosen spinner index 4 and records the 42000
        // odometer reading. It then starts MainActivity with ClassId 20, which opens the home.
        wizard.findViewById(R.id.save).performClick();
        Intent next = shadowOf(wizard).getNextStartedActivity();
        assertEquals(20, next.getIntExtra("ClassId", 0));
        assertEquals("Work car", CarManager.getInstance().getProfile(1).getName());
        assertEquals(5, CarManager.getInstance().getProfile(1).getCarId());
        assertEquals(42000, OdometerRepository.getInstance().getHistory(1).get(0).getOdometer());
        activity = (MainActivity) AppStart.launch(next, 3500);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("HomeFragment"));
    }

    @Test
    public void theStartupWizardOpensTheHomeAndKeepsNoOdometerTooLongToKeep() throws Exception {
        introductions(81);
        Activity wizard = AppStart.launch(StartupWizardActivity.class, 500);
        ((EditText) wizard.findViewById(R.id.odometerET)).setText("99999999999");
        // An 11-digit odometer is too long to keep, so no reading is stored, yet the wizard still
        // starts the home with ClassId 20.
        wizard.findViewById(R.id.save).performClick();
        Intent next = shadowOf(wizard).getNextStartedActivity();
        assertEquals(20, next.getIntExtra("ClassId", 0));
        assertTrue(OdometerRepository.getInstance().getHistory(1).isEmpty());
        activity = (MainActivity) AppStart.launch(next, 3500);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("HomeFragment"));
    }
}
