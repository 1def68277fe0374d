/*
 * Robolectric tests of the main screen's vehicle, kilometre, fuel, reminder and expense features,
 * each starting a fresh backend in `setUp` and stopping it in `tearDown`. The UI is driven through
 * `Actions.play` with text commands such as `click:id`, `type:id=text`, `select:id=index`,
 * `item:list=index`, `location:lat;lng` and `back`, and `act` settles after each one. Results are
 * checked in three places: on the server through `backend.serverVehicles()`, in the local database
 * handlers, and in Robolectric's shadow alarm and notification managers. `start()` stores the
 * launched activity in the `activity` field, which `act` and `text` then use, so it must run
 * before them.
 */
package com.velvelio.carfriend.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.activity.SplashActivity;
import com.velvelio.carfriend.database.FactorDatabaseHandler;
import com.velvelio.carfriend.database.KilometerDatabaseHandler;
import com.velvelio.carfriend.database.ReminderDatabaseHandler;
import com.velvelio.carfriend.database.VehicleDatabaseHandler;
import com.velvelio.carfriend.database.model.FactorModel_Save;
import com.velvelio.carfriend.database.model.ReminderModel_Save;
import com.velvelio.carfriend.database.model.VehicleModel_Save;
import com.velvelio.carfriend.fragment.remindFrag.RemindAlarmService;
import com.velvelio.carfriend.persian.R;
import com.velvelio.carfriend.run.Actions;
import com.velvelio.carfriend.run.AppStart;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowToast;

import app.callback.ReminderAlarmScheduler;
import app.data.prefs.AppPrefs;
import app.main.core.ui.vehicle.MainNavigator;

/** The main screen's vehicle, kilometre, fuel, reminder and expense jobs, as a person does them, against the replacement backend. */
@RunWith(RobolectricTestRunner.class)
public class VehicleJobsTest {

    private AppStart backend;
    /**
     * Set by `start()`; the helpers act on whichever activity was launched last.
     */
    private MainActivity activity;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        backend = AppStart.backend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private MainActivity start() throws Exception {
        // Launching from the splash screen without signing in shows the main screen with no
        // vehicle; `startSignedIn` seeds one first.
        return activity = (MainActivity) AppStart.launch(SplashActivity.class, 2500);
    }

    private MainActivity startSignedIn() throws Exception {
        backend.signIn("09120000002");
        // Seeds vehicle model 11 with 12000 km, the reading the kilometre test must not go below.
        backend.addVehicle(11, "My car", "12000");
        return start();
    }

    private void act(String... actions) {
        for (String action : actions) {
            Actions.play(activity, action);
            // The 600 ms settle lets the network and database work of one step finish before the
            // next step looks for its views.
            AppStart.settle(600);
        }
    }

    private String text(String id) {
        // Looks up the view by its id name and assumes it is a `TextView`.
        return ((TextView) Actions.view(activity, id)).getText().toString();
    }

    private List<ScheduledAlarm> alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    private ScheduledAlarm alarm(String action) {
        // Returns the first alarm whose saved intent goes to `RemindAlarmService` with the given
        // action, or null if there is none, which is how the tests check that an alarm was
        // cancelled.
        for (ScheduledAlarm alarm : alarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (intent.getComponent().getClassName().equals(RemindAlarmService.class.getName()) && action.equals(intent.getAction())) return alarm;
        }
        return null;
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void toolButtonAddsAVehicleToTheServerAndTheMainScreen() throws Exception {
        // Spinner position 1 picks vehicle model 12; the seeded car is model 11.
        startSignedIn();
        act("click:toolFab", "select:vehicleModelSpinner=1", "type:vehicleNameInput=Family car",
                "type:vehicleKilometerInput=48000", "click:saveVehicleBtn");
        List<VehicleModel_Save> server = backend.serverVehicles();
        assertEquals(2, server.size());
        // The server lists the new vehicle second, while the main screen shows it first.
        VehicleModel_Save added = server.get(1);
        assertEquals("Family car", added.getName());
        assertEquals(12, (int) added.getVehicleId());
        assertEquals("48000", added.getKilometer());
        assertEquals(added.getUuid(), activity.vehicles.get(0).getUuid());
        assertEquals("Family car", new VehicleDatabaseHandler(app).get(added.getUuid()).getName());
        assertFalse(activity.addVehicleFragment.isAdded());
    }

    @Test
    public void firstVehicleButtonAsksToLogInThenOpensTheEditor() throws Exception {
        start();
        // Without a signed-in user the button switches to the profile tab and opens no editor.
        act("click:firstAddVehicleBtn");
        assertEquals(R.id.navigation_profile, activity.binding3.bottomNavigation.getSelectedItemId());
        assertNull(activity.addVehicleFragment);

        // The sign-in happens on the backend while the app keeps running, and the next click then
        // opens the editor.
        backend.signIn("09120000003");
        act("click:firstAddVehicleBtn", "type:vehicleNameInput=First car", "type:vehicleKilometerInput=100", "click:saveVehicleBtn");
        assertEquals("First car", backend.serverVehicles().get(0).getName());
        assertEquals("First car", activity.vehicles.get(0).getName());
    }

    @Test
    public void editedVehicleReplacesItsPageAndGetsOneWeeklyKilometreReminder() throws Exception {
        startSignedIn();
        String uuid = activity.vehicles.get(0).getUuid();
        // saved twice: the second save adds no second reminder
        for (String change : new String[] {"click:weeklyRemindCheck", "type:vehicleNameInput=Work car"}) {
            ((MainNavigator) activity.pagerAdapter.getItem(0)).getView().findViewById(R.id.navEditBtn).performClick();
            AppStart.settle(300);
            act(change, "click:saveVehicleBtn");
        }
        VehicleModel_Save server = backend.serverVehicles().get(0);
        assertEquals("Work car", server.getName());
        assertTrue(server.getWeeklyRemind());
        assertEquals(1, activity.vehicles.size());
        assertEquals("Work car", activity.vehicles.get(0).getName());

        List<ReminderModel_Save> reminders = new ReminderDatabaseHandler(app).getReminders(uuid);
        // After two saves there is still one reminder, so saving again does not add a second.
        assertEquals(1, reminders.size());
        // the flag of today's weekday, the week starting on Saturday
        StringBuilder today = new StringBuilder("0000000");
        // `DAY_OF_WEEK` runs from Sunday = 1 to Saturday = 7, so `% 7` puts Saturday at index 0;
        // on a Wednesday (4) the flags are "0000100".
        today.setCharAt(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) % 7, '1');
        assertEquals(today.toString(), reminders.get(0).getWeeklyPeriodicDate());
        ScheduledAlarm weekly = alarm("w");
        assertEquals(7 * AlarmManager.INTERVAL_DAY, weekly.interval);
        // The weekly alarm repeats every seven days and is the only alarm scheduled.
        assertEquals(1, alarms().size());

        // the alarm's notification opens the reminder, which asks for the kilometres
        shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).fireAlarm(weekly);
        AppStart.settle(300);
        // Passing the notification's saved intent to `onNewIntent` does what tapping it would do:
        // it opens the reminder.
        activity.onNewIntent(shadowOf(notifications().get(0).contentIntent).getSavedIntent());
        AppStart.settle(600);
        act("click:reminderKilometerBtn");
        assertTrue(activity.kilometerDialog.isAdded());
    }

    @Test
    public void carIsParkedWhereTheDeviceIsAndUnparked() throws Exception {
        startSignedIn();
        // The device location is set before pinning, so the pin takes 35.7, 51.4.
        act("location:35.7;51.4", "click:carPositionFrame", "click:pinBtn");
        VehicleModel_Save stored = new VehicleDatabaseHandler(app).get(activity.vehicles.get(0).getUuid());
        assertTrue(stored.getPined());
        assertEquals(35.7, stored.getPinedLat(), 1e-9);
        assertEquals("پارک شده", activity.binding3.pinText.getText().toString());

        act("click:carPositionFrame");
        // The parked point is shown with five decimals.
        assertEquals("35.70000, 51.40000", text("parkedText"));
        act("click:unpinBtn");
        assertFalse(new VehicleDatabaseHandler(app).get(stored.getUuid()).getPined());
    }

    @Test
    public void documentsWalletKeepsTheVehiclesPapersOnTheServer() throws Exception {
        startSignedIn();
        // The VIN is typed in lower case and the code in Persian digits; the server gets the VIN
        // in upper case and the code in ASCII digits, and the code is also saved as the plate
        // number preference.
        act("click:certificateVehicleBagFrame", "type:vinInput=nnaa1234567890123", "type:digitalCodeInput=۱۲۳۴۵", "click:saveDocumentsBtn");
        VehicleModel_Save server = backend.serverVehicles().get(0);
        assertEquals("NNAA1234567890123", server.getVin());
        assertEquals("12345", server.getDigital_code());
        assertEquals("12345", AppPrefs.getPlateNumber());
        assertEquals("NNAA1234567890123", new VehicleDatabaseHandler(app).get(server.getUuid()).getVin());
    }

    @Test
    public void expensesAreAddedAndSummedPerTitleAndInAll() throws Exception {
        startSignedIn();
        act("click:factorFrame");
        // Tag 0 gets 250,000 + 300,000 = 550,000 across two entries and tag 2 gets 1,000,000, so
        // the total is 1,550,000.
        act("select:factorTagSpinner=0", "type:factorPriceInput=250000", "click:addFactorBtn",
                "select:factorTagSpinner=2", "type:factorPriceInput=1000000", "click:addFactorBtn",
                "select:factorTagSpinner=0", "type:factorPriceInput=300000", "click:addFactorBtn");
        assertEquals("Expenses: 1,550,000", text("factorTotalText"));
        // `findViewById` returns the first row's name view, which is tag 0's "Oil change" line
        // with its count and sum.
        assertEquals("Oil change (2): 550,000", ((TextView) activity.addressRepository.getView().findViewById(R.id.factorList)
                .findViewById(R.id.rowVehicleName)).getText().toString());
        assertEquals(3, new FactorDatabaseHandler(app).getFactors(activity.vehicles.get(0).getUuid()).size());
    }

    @Test
    public void settingsTurnTheWeeklyKilometreReminderOnAndOff() throws Exception {
        startSignedIn();
        String uuid = activity.vehicles.get(0).getUuid();
        // The first item of the weekly reminder list switches the reminder on; choosing it again
        // switches it off and removes both the local reminder and its alarm.
        act("click:settingFrame", "item:weeklyRemindList=0");
        assertTrue(backend.serverVehicles().get(0).getWeeklyRemind());
        assertEquals(1, new ReminderDatabaseHandler(app).getReminders(uuid).size());
        assertNotNull(alarm("w"));

        act("item:weeklyRemindList=0");
        assertFalse(backend.serverVehicles().get(0).getWeeklyRemind());
        assertTrue(new ReminderDatabaseHandler(app).getReminders(uuid).isEmpty());
        assertNull(alarm("w"));
    }

    @Test
    public void reminderSetFromTheSheetFiresItsAlarmAndOpensAgainFromTheNotification() throws Exception {
        startSignedIn();
        // Three months are scheduled as 3 × 30 = 90 days between alarms.
        act("click:allReminderFrame", "click:addReminderBtn", "type:reminderTitleInput=Oil change", "type:reminderMonthsInput=3",
                "click:saveReminderBtn");
        assertEquals("Oil change", text("rowVehicleName"));
        ScheduledAlarm alarm = alarm("m");
        assertEquals(90 * AlarmManager.INTERVAL_DAY, alarm.interval);

        shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).fireAlarm(alarm);
        AppStart.settle(300);
        Notification shown = notifications().get(0);
        assertEquals("Oil change", shown.extras.getString(Notification.EXTRA_TITLE));
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        // Opening the notification's intent shows the reminder editor filled with the saved title.
        activity.onNewIntent(open);
        AppStart.settle(600);
        assertEquals("Oil change", text("reminderTitleInput"));

        // Deleting removes the reminder from the database and cancels its alarm.
        act("click:deleteReminderBtn");
        assertTrue(new ReminderDatabaseHandler(app).getReminders(activity.vehicles.get(0).getUuid()).isEmpty());
        assertNull(alarm("m"));
    }

    @Test
    public void dateRemindersOfTwoVehiclesSharingAPostEachKeepTheirAlarm() throws Exception {
        backend.signIn("09120000002");
        backend.addVehicle(11, "My car", "12000");
        backend.addVehicle(12, "Work car", "5000");
        start();
        // a reminder of the same post for each vehicle, as saving a vehicle schedules them
        List<ReminderModel_Save> reminders = new ArrayList<>();
        for (VehicleModel_Save vehicle : activity.vehicles) {
            ReminderModel_Save reminder = new ReminderModel_Save();
            // Both reminders share post 7 and differ only in vehicle uuid.
            reminder.setPost_id(7);
            reminder.setVehicle_id(vehicle.getUuid());
            reminder.setTitle("Oil change");
            reminder.setRemindType("date");
            reminder.setRemindDate(System.currentTimeMillis() + 90 * AlarmManager.INTERVAL_DAY);
            reminder.setMonthlyPeriodicTime(90 * AlarmManager.INTERVAL_DAY);
            reminders.add(reminder);
        }
        // Schedules both reminders at once, as the app does after a vehicle save.
        new ReminderAlarmScheduler(activity).onReceive(reminders);
        Set<String> alarmed = new HashSet<>();
        // Collects the vehicle uuid stored in each alarm's intent; if the second alarm had
        // replaced the first, only one uuid would remain.
        for (ScheduledAlarm alarm : alarms()) alarmed.add(shadowOf(alarm.operation).getSavedIntent().getStringExtra("vId"));
        assertEquals(Set.of(activity.vehicles.get(0).getUuid(), activity.vehicles.get(1).getUuid()), alarmed);
    }

    @Test
    public void kilometresGoToTheServerAndTheMainScreenAndDueRemindersShow() throws Exception {
        startSignedIn();
        act("click:allReminderFrame", "click:addReminderBtn", "type:reminderTitleInput=Tyres", "type:reminderKilometerInput=1000",
                "click:saveReminderBtn", "back");
        act("click:addKilometerFrame", "type:kilometerInput=11000", "click:saveKilometerBtn");
        // 11000 is below the seeded 12000, so it is refused with a toast and the server keeps
        // 12000.
        assertEquals("Enter a reading of at least 12000 km.", ShadowToast.getTextOfLatestToast());
        assertEquals("12000", backend.serverVehicles().get(0).getKilometer());

        act("type:kilometerInput=13500", "click:saveKilometerBtn");
        assertEquals("13500", backend.serverVehicles().get(0).getKilometer());
        assertEquals("13500 km", activity.binding3.kilometerText.getText().toString());
        // No reading is left waiting to sync once the server has 13500.
        assertTrue(new KilometerDatabaseHandler(app).getNotUpdated().isEmpty());
        // 13500 is 1500 km above the seeded 12000, more than the reminder's 1000, and the "Tyres"
        // notification shows.
        assertEquals("Tyres", notifications().get(0).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void fuelIsKeptAsAnExpenseAtTheSettingsPrice() throws Exception {
        startSignedIn();
        act("click:addFuelFrame", "select:fuelTypeSpinner=0", "type:fuelLitreInput=20.5", "click:saveFuelBtn");
        List<FactorModel_Save> factors = new FactorDatabaseHandler(app).getFactors(activity.vehicles.get(0).getUuid());
        assertEquals("Fuel", factors.get(0).getTitle());
        // 20.5 litres of fuel type 0 saved as 307,500 means the settings price is 15,000 per
        // litre: 20.5 × 15,000 = 307,500.
        assertEquals(307500, factors.get(0).getPrice());
        assertFalse(activity.fuelDialog.isAdded());
    }
}
