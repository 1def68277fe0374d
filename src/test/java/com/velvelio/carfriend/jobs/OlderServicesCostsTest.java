package com.velvelio.carfriend.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.data.CarManager;
import com.velvelio.carfriend.data.CarRepository;
import com.velvelio.carfriend.data.CostItemRepository;
import com.velvelio.carfriend.data.InsuranceStore;
import com.velvelio.carfriend.data.InvoiceRepository;
import com.velvelio.carfriend.data.ReminderRepository;
import com.velvelio.carfriend.model.Insurance;
import com.velvelio.carfriend.model.Invoice;
import com.velvelio.carfriend.model.InvoiceLine;
import com.velvelio.carfriend.model.OdometerEntry;
import com.velvelio.carfriend.model.ServiceItem;
import com.velvelio.carfriend.persian.R;
import com.velvelio.carfriend.receiver.AlarmReceiver;
import com.velvelio.carfriend.receiver.FridayReceiver;
import com.velvelio.carfriend.receiver.RecommendInvoiceAddReceiver;
import com.velvelio.carfriend.receiver.WeeklyReminderSetter;
import com.velvelio.carfriend.repository.OdometerRepository;
import com.velvelio.carfriend.run.Actions;
import com.velvelio.carfriend.run.AppStart;
import com.velvelio.carfriend.target.CostsTargetAct;
import com.velvelio.carfriend.target.HomeTargetAct;
import com.velvelio.carfriend.target.InvoiceAddTargetAct;
import com.velvelio.carfriend.target.OdometerHistoryTargetAct;
import com.velvelio.carfriend.target.ServicesTargetAct;
import com.velvelio.carfriend.util.AppUtils;
import com.velvelio.carfriend.util.Preferences;
import com.velvelio.carfriend.util.date.DateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

/**
 * The older screens of the car's services, its costs and invoices, the reminders of the services
 * done, the odometer and the alarms, as a person reaches them: a target entry point, the home's
 * widgets, an alarm and its notification. The home's widgets need the introductions that this
 * build cannot read, so the tests that use them give it stand-ins (as OlderHomeSettingsTest does).
 */
public class OlderServicesCostsTest extends OlderScreenTest<FragmentActivity> {

    private static final long DAY = 24L * 3600 * 1000;

    /** A tap on the view of the list's row (on the row itself for its container). */
    private static void tap(RecyclerView list, int row, int id) {
        View item = Actions.row(list, row).itemView;
        (item.getId() == id ? item : item.findViewById(id)).performClick();
        AppStart.settle(400);
    }

    /** A tap on the screen's own view (not on one of its list's rows). */
    private static void click(Fragment screen, int id) {
        screen.getView().findViewById(id).performClick();
        AppStart.settle(400);
    }

    /** The home shown, with its widgets built and laid out. */
    private Fragment home() {
        AppStart.settle(1500);
        Fragment home = shown("HomeFragment");
        list(home);
        return home;
    }

    private static String text(Fragment screen, int id) {
        return ((TextView) screen.getView().findViewById(id)).getText().toString();
    }

    /** Engine oil (every 5000 km) was last done 100 days ago at 10000 km; the readings give 15500 km now. */
    private static void engineOilDue() {
        CarManager.getInstance().getProfile(1);
        long then = DateUtils.startOfDay(System.currentTimeMillis() - 100 * DAY);
        int invoice = InvoiceRepository.getInstance().insert(1, new Invoice(-1, then, 10000, "", -1L, true));
        CostItemRepository.getInstance().insertAll(invoice, Collections.singletonList(new InvoiceLine(-1, invoice, 1, -1, "")));
        OdometerRepository.getInstance().insertEntry(1, new OdometerEntry(-1, then, 10000));
        OdometerRepository.getInstance().insertEntry(1, new OdometerEntry(-1, System.currentTimeMillis() - DAY, 15500));
    }

    /** The titles of the profile's due services. */
    private static List<Integer> due() {
        List<Integer> titles = new ArrayList<>();
        for (ServiceItem item : ReminderRepository.getInstance().getDueServices(1)) titles.add(item.getTitleId());
        return titles;
    }

    /** The titles of the lines of the profile's latest invoice. */
    private static List<Integer> latestInvoice() {
        List<Integer> titles = new ArrayList<>();
        for (InvoiceLine line : CostItemRepository.getInstance().getInvoiceLines(InvoiceRepository.getInstance().getInvoices(1).get(0).getId()))
            titles.add(line.getTitleId());
        return titles;
    }

    /** The alarm set for the receiver. */
    private ShadowAlarmManager.ScheduledAlarm alarm(Class<?> receiver) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms())
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(receiver.getName())) return alarm;
        throw new AssertionError("no alarm for " + receiver.getSimpleName());
    }

    /** The time of the receiver's alarm comes: its broadcast is sent; the notification it shows, if any. */
    private Notification fire(Class<?> receiver) throws Exception {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
        alarm(receiver).operation.send();
        AppStart.settle(500);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        return shown.isEmpty() ? null : shown.get(0);
    }

    /** The screen the pending intent (of a notification) starts. */
    private Intent started(PendingIntent intent) throws Exception {
        intent.send();
        AppStart.settle(300);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void servicesShowTheIntroOnceThenTheCarsRemindersWithTheirCycleAndAlarm() throws Exception {
        open(ServicesTargetAct.class, "ServiceIntroFragment");
        act("click:startBtn");
        RecyclerView cards = list(shown("ServicesFragment"));
        assertEquals(10, cards.getAdapter().getItemCount());
        // engine oil's card turned over: every 6 months (the dialog lists 17 distances, then the times), alarm off
        tap(cards, 0, R.id.container);
        tap(cards, 0, R.id.distanceTimePeriodTV);
        act("item:select_dialog_listview=21");
        tap(cards, 0, R.id.alarmTV);
        ServiceItem oil = ReminderRepository.getInstance().findByTitle(1, 1);
        assertEquals(2, oil.getCycleType());
        assertEquals(6, oil.getDueValue());
        assertEquals(0, oil.getAlarm());
        assertEquals("Every 6 month", ((TextView) Actions.row(cards, 0).itemView.findViewById(R.id.distanceTimePeriodTV)).getText().toString());
        // another car selected while the screen is shown: its own reminders
        int second = CarManager.getInstance().addProfile();
        ((MainActivity) activity).setActiveProfile(second);
        AppStart.settle(300);
        assertEquals(ReminderRepository.getInstance().getReminders(second).get(0).getId(), list(shown("ServicesFragment")).getAdapter().getItemId(0));
        // the owner's manual row opens the fuse tables; the intro is not shown again
        act("click:ownerManual");
        shown("FuseTableListFragment");
        open(ServicesTargetAct.class, "ServicesFragment");
    }

    @Test
    public void anInvoiceAddedThroughItsEntryPointIsListedWithTheTotalChartedFilteredAndDeleted() throws Exception {
        int lastYear = DateUtils.fromMillis(System.currentTimeMillis()).getYear() - 1;
        open(InvoiceAddTargetAct.class, "AddInvoiceFragment");
        // a line is added empty, its title picked in its row (after the "select" hint), its cost in its details dialog
        act("click:dateTV", "select:firstPicker=" + lastYear, "click:positive", "click:addLineBtn", "select:titleSP=2",
                "click:detailsLL", "type:costET=90000", "click:positive", "click:saveBtn", "option:add", "type:odometerET=15000",
                "click:addLineBtn", "select:titleSP=1", "click:detailsLL", "type:costET=450000", "click:positive", "click:addLineBtn",
                "select:titleSP=3", "click:detailsLL", "type:costET=120000", "click:positive", "type:noteET=Garage", "click:saveBtn");
        Fragment costs = shown("CostsFragment");
        RecyclerView invoices = list(costs);
        assertEquals(2, invoices.getAdapter().getItemCount());
        assertEquals("660,000", text(costs, R.id.costSumTV));
        assertEquals(Arrays.asList(1, 3), latestInvoice());
        act("click:chart");
        shown("ChartFragment");
        act("back");
        // from this year on (the picker starts at the first invoice's day), only today's invoice
        act("click:fromDateTV", "select:firstPicker=" + (lastYear + 1), "click:positive");
        costs = shown("CostsFragment");
        invoices = list(costs);
        assertEquals(1, invoices.getAdapter().getItemCount());
        assertEquals("570,000", text(costs, R.id.costSumTV));
        tap(invoices, 0, R.id.delete);
        assertEquals("0", text(costs, R.id.costSumTV));
        assertEquals(1, InvoiceRepository.getInstance().getCount());
    }

    @Test
    public void aSavedInvoicesPageChangesALinesTitleAndCostAndDeletesAnotherAtOnceWithTheTotal() throws Exception {
        int invoice = InvoiceRepository.getInstance().insert(1, new Invoice(-1, System.currentTimeMillis(), 15000, "", 570000L, true));
        CostItemRepository.getInstance().insertAll(invoice, Arrays.asList(new InvoiceLine(-1, invoice, 1, 450000, ""), new InvoiceLine(-1, invoice, 3, 120000, "")));
        tap(list(open(CostsTargetAct.class, "CostsFragment")), 0, R.id.container);
        Fragment page = shown("InvoiceFragment");
        RecyclerView rows = list(page);
        ((Spinner) Actions.row(rows, 0).itemView.findViewById(R.id.titleSP)).setSelection(2);
        tap(rows, 0, R.id.detailsLL);
        act("type:costET=400000", "click:positive");
        tap(rows, 1, R.id.delete);
        InvoiceLine line = CostItemRepository.getInstance().getInvoiceLines(invoice).get(0);
        assertEquals(Arrays.asList(2, 400000), Arrays.asList(line.getTitleId(), line.getCost()));
        assertEquals(Collections.singletonList(2), latestInvoice());
        assertEquals("Total: 400,000 Toman", text(page, R.id.costSumTV));
    }

    @Test
    public void theHomesReminderWidgetsRecordTheServicesDoneAsInvoices() throws Exception {
        engineOilDue();
        introductions(81);
        assertEquals(Collections.singletonList(1), due());
        open(HomeTargetAct.class, "HomeFragment");
        assertEquals("4 important services have no reminder yet.", text(home(), R.id.importantCountMsgTV));
        // the required services: the due engine oil first, then the other reminders that are on
        act("click:setInvoice");
        RecyclerView rows = list(shown("SetInvoiceReminderFragment"));
        assertEquals(10, rows.getAdapter().getItemCount());
        tap(rows, 0, R.id.done);
        act("click:confirmIV", "click:positive");
        assertEquals(Collections.singletonList(1), latestInvoice());
        // done today without an odometer: at the odometer the readings give for today, so no longer due
        assertEquals(Collections.emptyList(), due());
        // the reminders to set: the services no invoice records yet, two of them done on one day and odometer
        home();
        act("click:enterServiceAndSetReminder");
        Fragment init = shown("InitServicesReminderFragment");
        rows = list(init);
        assertEquals(9, rows.getAdapter().getItemCount());
        tap(rows, 0, R.id.lastDone);
        tap(rows, 1, R.id.lastDone);
        click(init, R.id.dateTV);
        act("click:positive");
        String picked = text(init, R.id.dateTV);
        click(init, R.id.odometerTV);
        act("type:input=12000", "click:positive", "click:confirmIV");
        assertEquals(3, InvoiceRepository.getInstance().getCount());
        assertEquals(12000, InvoiceRepository.getInstance().getInvoices(1).get(0).getOdometer());
        // the picked date shows with its day's name
        assertTrue(picked, picked.endsWith("  " + DateUtils.toCalendarDate(InvoiceRepository.getInstance().getInvoices(1).get(0).getDate())));
        assertEquals(Arrays.asList(2, 3), latestInvoice());
        assertEquals("2 important services have no reminder yet.", text(home(), R.id.importantCountMsgTV));
    }

    @Test
    public void theFirstServicesDoneAtTwoOdometersAreSavedAsTwoInvoicesEachWithItsOwnTotal() throws Exception {
        introductions(81);
        open(HomeTargetAct.class, "HomeFragment");
        home();
        act("click:enterServiceAndSetReminder");
        Fragment init = shown("InitServicesReminderFragment");
        RecyclerView rows = list(init);
        tap(rows, 0, R.id.lastDone);
        tap(rows, 1, R.id.lastDone);
        tap(rows, 0, R.id.detailsLL);
        act("type:costET=90000", "click:positive");
        tap(rows, 0, R.id.odometerTV);
        act("type:input=12000", "click:positive");
        tap(rows, 1, R.id.detailsLL);
        act("type:costET=120000", "click:positive");
        tap(rows, 1, R.id.odometerTV);
        act("type:input=12500", "click:positive");
        // one invoice per odometer, each with the cost of its own line
        click(init, R.id.confirmIV);
        List<Invoice> saved = InvoiceRepository.getInstance().getInvoices(1);
        assertEquals(2, saved.size());
        for (Invoice invoice : saved)
            assertEquals(invoice.getOdometer() == 12000 ? 90000 : 120000, invoice.getCostSum());
    }

    @Test
    public void aDatePickerShownWhenTheSystemRecreatesTheScreenCloses() throws Exception {
        open(InvoiceAddTargetAct.class, "AddInvoiceFragment");
        // the picker is open when the system recreates the screen (e.g. on rotation)
        act("click:dateTV");
        activity = (FragmentActivity) AppStart.recreate(activity, 1000);
        shown("AddInvoiceFragment");
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("DatePickerDialog"));
    }

    @Test
    public void theWeeklyOdometerNotificationTakesTheReadingThenRecordsTheServicesItMadeDue() throws Exception {
        engineOilDue();
        WeeklyReminderSetter.requestScheduleAsk(app);
        AppStart.settle(300);
        Notification ask = fire(AlarmReceiver.class);
        assertEquals(app.getString(R.string.support_enter_car_odometer), ask.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        activity = (FragmentActivity) AppStart.launch(started(ask.contentIntent), 1000);
        shown("GetOdometerFragment");
        // a reading below the last asks first; the confirmed one replaces the higher readings
        act("type:odometerET=15000", "click:confirmIV");
        assertEquals(2, OdometerRepository.getInstance().getHistory(1).size());
        act("click:positive");
        assertEquals(15000, OdometerRepository.getInstance().getHistory(1).get(1).getOdometer());
        RecyclerView rows = list(shown("CheckInvoiceReminderFragment"));
        tap(rows, 0, R.id.done);
        act("click:confirmIV");
        assertTrue(activity.isFinishing());
        assertEquals(Collections.singletonList(1), latestInvoice());
        assertEquals(15000, InvoiceRepository.getInstance().getInvoices(1).get(0).getOdometer());
        assertEquals(Collections.emptyList(), due());
    }

    @Test
    public void aWeeklyReadingBelowAllTheOldOnesReplacesThemAll() throws Exception {
        CarManager.getInstance().getProfile(1);
        for (int week = 1; week <= 5; week++)
            OdometerRepository.getInstance().insertEntry(1, new OdometerEntry(-1, System.currentTimeMillis() - (6 - week) * 7 * DAY, 9000 + week * 1000));
        WeeklyReminderSetter.requestScheduleAsk(app);
        AppStart.settle(300);
        activity = (FragmentActivity) AppStart.launch(started(fire(AlarmReceiver.class).contentIntent), 1000);
        shown("GetOdometerFragment");
        act("type:odometerET=9000", "click:confirmIV", "click:positive");
        List<OdometerEntry> saved = OdometerRepository.getInstance().getHistory(1);
        assertEquals(1, saved.size());
        assertEquals(9000, saved.get(0).getOdometer());
    }

    @Test
    public void aQuickSecondTapOnAnInvoicesDeleteRemovesOnlyThatInvoice() throws Exception {
        InvoiceRepository.getInstance().insert(1, new Invoice(-1, System.currentTimeMillis() - DAY, 14000, "", 90000L, true));
        InvoiceRepository.getInstance().insert(1, new Invoice(-1, System.currentTimeMillis(), 15000, "", 120000L, true));
        RecyclerView invoices = list(open(CostsTargetAct.class, "CostsFragment"));
        View delete = Actions.row(invoices, 0).itemView.findViewById(R.id.delete);
        delete.performClick();
        delete.performClick();
        AppStart.settle(400);
        assertEquals(1, InvoiceRepository.getInstance().getCount());
        assertEquals(1, list(shown("CostsFragment")).getAdapter().getItemCount());
    }

    @Test
    public void theWeeklyAlarmAlsoTellsOfTheThirdPartyInsuranceDueInThreeDays() throws Exception {
        CarManager.getInstance().getProfile(1);
        InsuranceStore.getInstance().insert(1, new Insurance(-1, "Iran insurance", 3500000, DateUtils.today() + 3, true, 1));
        WeeklyReminderSetter.requestScheduleAsk(app);
        AppStart.settle(300);
        fire(AlarmReceiver.class);
        List<String> titles = new ArrayList<>();
        for (Notification shown : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications())
            titles.add(shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertTrue(titles.toString(), titles.contains("Iran insurance"));
    }

    @Test
    public void theOdometerHistoryAddsEditsAndDeletesReadingsAndRefusesOnesOutOfOrder() throws Exception {
        open(OdometerHistoryTargetAct.class, "OdometerHistoryFragment");
        int lastYear = DateUtils.fromMillis(System.currentTimeMillis()).getYear() - 1;
        act("click:add", "type:odometerET=10000", "click:dateTV", "select:firstPicker=" + lastYear, "click:positive",
                "click:positive", "click:add", "type:odometerET=9000", "click:positive");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("This does not fit the entry of 10000 km"));
        act("click:add", "type:odometerET=11200", "click:positive", "click:odometerTV", "type:input=11500", "click:positive");
        RecyclerView readings = list(shown("OdometerHistoryFragment"));
        assertEquals(2, readings.getAdapter().getItemCount());
        tap(readings, 0, R.id.delete);
        act("click:confirmIV");
        shown("HomeFragment");
        List<OdometerEntry> saved = OdometerRepository.getInstance().getHistory(1);
        assertEquals(1, saved.size());
        assertEquals(11500, saved.get(0).getOdometer());
    }

    @Test
    public void theScheduleAskSetsTheAlarmsWhichShowTheirNotificationsAndRunTheSync() throws Exception {
        engineOilDue();
        CarRepository.getInstance().setReminderEnabled(1, false);
        Preferences.getInstance().setInvoiceRecommendDay(DateUtils.today() - 200);
        Calendar now = Calendar.getInstance();
        WeeklyReminderSetter.requestScheduleAsk(app);
        AppStart.settle(300);
        // the weekly question on Friday at 10:00 (the profile's ask time)
        Calendar ask = Calendar.getInstance();
        ask.setTimeInMillis(alarm(AlarmReceiver.class).triggerAtTime);
        assertEquals(Calendar.FRIDAY, ask.get(Calendar.DAY_OF_WEEK));
        assertEquals(10, ask.get(Calendar.HOUR_OF_DAY));
        // the sync 8 to 32 hours after this time of day on this week's Friday (Saturday is the first day)
        long friday = now.getTimeInMillis() + (6 - now.get(Calendar.DAY_OF_WEEK) % 7) * DAY;
        long after = alarm(FridayReceiver.class).triggerAtTime - friday;
        assertTrue("sync " + after / 3600000.0 + " h after", after >= 8 * 3600000L && after < 32 * 3600000L + 60000);
        // the weekly question is off: the due services are told, and the notification opens them
        Notification services = fire(AlarmReceiver.class);
        assertTrue(services.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("Engine oil"));
        activity = (FragmentActivity) AppStart.launch(started(services.contentIntent), 1000);
        shown("CheckInvoiceReminderFragment");
        // the invoice recommendation, half a year after the day it was last given; its action adds an invoice
        Notification recommend = fire(RecommendInvoiceAddReceiver.class);
        assertEquals(2, recommend.actions.length);
        Intent link = started(recommend.actions[1].actionIntent);
        assertEquals(InvoiceAddTargetAct.class.getName(),
                app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        open(link.setClassName(app, InvoiceAddTargetAct.class.getName()), "AddInvoiceFragment");
        // the Friday sync copies the database into the automatic backups
        File auto = AppUtils.getStorageFile(app.getString(R.string.sd_path_folder_name) + "db2/auto/");
        for (File backup : auto.listFiles()) backup.delete();
        assertNull(fire(FridayReceiver.class));
        assertEquals(1, auto.listFiles().length);
    }
}
