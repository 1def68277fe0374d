/*
 * Exercises the app's database handlers in the way the app runs them. Each test builds models with
 * setters or from JSON through Gson. It then runs a handler's AsyncTask through run, which waits
 * for the background work, drains the main looper so the callback fires, and returns the single
 * value the callback stored in received. Storage is checked separately by reading through a new
 * handler instance from fresh, and every such instance is closed after the test. All tests share
 * the received slot, so a result is only meaningful when read right after its own run call.
 */
package com.velvelio.carfriend.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;

import com.google.gson.Gson;
import com.velvelio.carfriend.database.model.AddressModel_Save;
import com.velvelio.carfriend.database.model.DynamicDetailModel_Save;
import com.velvelio.carfriend.database.model.DynamicModel_Save;
import com.velvelio.carfriend.database.model.FactorModel_Save;
import com.velvelio.carfriend.database.model.KilometerModel_Save;
import com.velvelio.carfriend.database.model.PaymentModel_Save;
import com.velvelio.carfriend.database.model.ReminderModel_Save;
import com.velvelio.carfriend.database.model.VehicleModel_Save;
import com.velvelio.carfriend.database.model.VendorModel_Save;
import com.velvelio.carfriend.database.model.VioInquiryItem;
import com.velvelio.carfriend.mvvm.network.apiModel.DynamicResponseObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Each handler through the tasks the app runs; a new handler instance reads what they kept. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlersTest {

    /**
     * The Robolectric application, so every handler a test opens, inside a task or through fresh,
     * works on the same app storage.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Single slot that callbacks passed to tasks write into; run clears it before each task and
     * returns it afterwards, so a task whose callback is null or never fires yields null.
     */
    private final Object[] received = new Object[1];

    /**
     * Only handlers made through fresh; handlers a task opens by itself are not tracked here.
     */
    private final List<DatabaseHandler> opened = new ArrayList<>();

    /** A new handler instance, as after a restart of the app. */
    private <H extends DatabaseHandler> H fresh(H handler) {
        // Recorded so the After method closes it, even when an assertion fails later in the test.
        opened.add(handler);
        return handler;
    }

    /**
     * Runs after every test, pass or fail, closing each handler fresh returned in that test.
     */
    @After
    public void close() {
        for (DatabaseHandler handler : opened) handler.close();
    }

    /**
     * Gson fills fields by their JSON names, so a test sets only the fields it needs and every
     * other field keeps its default, null for objects.
     */
    private static <T> T model(Class<T> type, String json) {
        return new Gson().fromJson(json, type);
    }

    /** Runs a task as the app does and delivers its callback. */
    private Object run(AsyncTask<Void, Void, ?> task) throws Exception {
        // Cleared first, so a value left by the previous task cannot pass for this task's result.
        received[0] = null;
        // get blocks until the background work ends; past ten seconds it throws TimeoutException
        // and fails the test. Its return value is dropped because results arrive through
        // callbacks.
        task.execute().get(10, TimeUnit.SECONDS);
        // onPostExecute is posted to the main looper, and Robolectric runs it only when the looper
        // is idled, so received is set only after this line.
        shadowOf(Looper.getMainLooper()).idle();
        return received[0];
    }

    /**
     * Splices uuid and name into JSON; extra must be empty or start with a comma, e.g. ("a",
     * "Pride", ",\"kilometer\":\"100\"") gives {"uuid":"a","name":"Pride","kilometer":"100"}.
     */
    private VehicleModel_Save vehicle(String uuid, String name, String extra) {
        return model(VehicleModel_Save.class, "{\"uuid\":\"" + uuid + "\",\"name\":\"" + name + "\"" + extra + "}");
    }

    @Test
    public void vehiclesAreSavedReplacedByTheServerListAndDeleted() throws Exception {
        // Only this local copy of a carries the image path; the server copy below lacks it, yet
        // the stored row must keep it.
        run(new VehicleDatabaseHandler.addVehicle(vehicle("a", "Pride", ",\"vehicleImageSave\":\"/img/a.png\""), v -> received[0] = v));
        VehicleModel_Save old = vehicle("b", "Samand", "");
        // Pin fields exist only on the local b, which is also passed as the locally kept list to
        // the merge.
        old.setPined(true);
        old.setPinedLat(35.7);
        run(new VehicleDatabaseHandler.addVehicle(old, v -> received[0] = v));
        // A null callback must be accepted by the task.
        run(new VehicleDatabaseHandler.addVehicle(vehicle("c", "Tiba", ""), null));

        // The server knows a and b (b with a new kilometre); c is gone there.
        List<VehicleModel_Save> server = Arrays.asList(vehicle("a", "Pride", ",\"kilometer\":\"100\""),
                vehicle("b", "Samand", ",\"kilometer\":\"200\""));
        // The server list comes first, the locally kept list second; the callback gets the merged
        // list, two vehicles because c is not on the server.
        @SuppressWarnings("unchecked")
        List<VehicleModel_Save> merged = (List<VehicleModel_Save>) run(new VehicleDatabaseHandler.addVehiclesList(
                server, Collections.singletonList(old), list -> received[0] = list));
        assertEquals(2, merged.size());

        // Read through a new instance, so this checks what was stored: a has the server's
        // kilometre and the local image path, b has 200 and keeps its pin, and c is gone.
        List<VehicleModel_Save> stored = fresh(new VehicleDatabaseHandler(context)).getAll();
        assertEquals(2, stored.size());
        assertEquals("a", stored.get(0).getUuid());
        assertEquals("100", stored.get(0).getKilometer());
        assertEquals("/img/a.png", stored.get(0).getVehicleImageSave());
        assertEquals("200", stored.get(1).getKilometer());
        assertTrue(stored.get(1).getPined());

        // Looks a vehicle up by its uuid and hands it to the callback.
        VehicleModel_Save found = (VehicleModel_Save) run(new VehicleDatabaseHandler.getVehiclesIdFromUUID("b", v -> received[0] = v));
        assertEquals("Samand", found.getName());

        // Takes no callback; the check reads through a new instance instead.
        run(new VehicleDatabaseHandler.deleteVehicle(found));
        assertNull(fresh(new VehicleDatabaseHandler(context)).get("b"));

        // A vehicle of the previous database sent again comes back with a new uuid.
        run(new VehicleDatabaseHandler.updateVehicleUUID(Collections.singletonList(vehicle("a", "Pride", "")),
                vehicle("a2", "Pride", ",\"id\":7")));
        // The row of a now sits under a2 with the new id 7 and keeps the image path a had, while a
        // itself no longer exists.
        VehicleModel_Save moved = fresh(new VehicleDatabaseHandler(context)).get("a2");
        assertEquals(Integer.valueOf(7), moved.getId());
        assertEquals("/img/a.png", moved.getVehicleImageSave());
        assertNull(fresh(new VehicleDatabaseHandler(context)).get("a"));
    }

    @Test
    public void remindersAndFactorsFollowTheirVehicle() throws Exception {
        // Built with setters rather than JSON; its id is reused below to test replacement.
        ReminderModel_Save weekly = new ReminderModel_Save();
        weekly.setId("a_1D_custom");
        weekly.setTitle("weekly");
        weekly.setNotifType("km");
        weekly.setWeeklyPeriodicEnable(true);
        // The vehicle id passed to the task is set on the reminder the callback receives.
        run(new ReminderDatabaseHandler.saveReminders(weekly, "a", r -> received[0] = r));
        assertEquals("a", ((ReminderModel_Save) received[0]).getVehicle_id());
        // Saved for b without the weekly kilometre flags, so b must report no weekly kilometre
        // reminder.
        run(new ReminderDatabaseHandler.saveAllReminders(Collections.singletonList(
                model(ReminderModel_Save.class, "{\"id\":\"r2\",\"remindType\":\"date\"}")), "b", null));

        // True for a only, because only a's reminder has notifType km with the weekly flag set.
        assertEquals(Boolean.TRUE, run(new ReminderDatabaseHandler.getWeeklyKilometerReminderExist("a", b -> received[0] = b)));
        assertEquals(Boolean.FALSE, run(new ReminderDatabaseHandler.getWeeklyKilometerReminderExist("b", b -> received[0] = b)));

        // Saving the same id again changes the reminder instead of adding one.
        weekly.setTitle("changed");
        run(new ReminderDatabaseHandler.saveReminders(weekly, "a", null));
        // One reminder, with the new title: a save with an existing id overwrites that row.
        List<ReminderModel_Save> ofA = fresh(new ReminderDatabaseHandler(context)).getReminders("a");
        assertEquals(1, ofA.size());
        assertEquals("changed", ofA.get(0).getTitle());

        // Vehicle a as kept before; reused for both reminders and factors below.
        List<VehicleModel_Save> old = Collections.singletonList(vehicle("a", "Pride", ""));
        // Moves a's reminders to a2, leaving none under a.
        run(new ReminderDatabaseHandler.updateVehicleIdOfReminders(old, vehicle("a2", "Pride", "")));
        assertEquals(1, fresh(new ReminderDatabaseHandler(context)).getReminders("a2").size());
        assertTrue(fresh(new ReminderDatabaseHandler(context)).getReminders("a").isEmpty());
        run(new ReminderDatabaseHandler.deleteAllVehicleReminder("a2"));
        assertTrue(fresh(new ReminderDatabaseHandler(context)).getReminders("a2").isEmpty());

        FactorModel_Save factor = model(FactorModel_Save.class, "{\"id\":\"f1\",\"vehicleTitle\":\"Pride\"}");
        // The same factor, id f1, saved twice.
        run(new FactorDatabaseHandler.saveFactors(Arrays.asList(factor, factor), "a"));
        run(new FactorDatabaseHandler.updateVehicleIdOfFactors(old, vehicle("a2", "Pride", "")));
        // Two rows, unlike reminders: saving factors does not merge entries with the same id.
        assertEquals(2, fresh(new FactorDatabaseHandler(context)).getFactors("a2").size());
        run(new FactorDatabaseHandler.deleteAllVehicleFactor("a2"));
        assertTrue(fresh(new FactorDatabaseHandler(context)).getFactors("a2").isEmpty());
    }

    @Test
    public void aWeeklyReminderKeptWithoutAnIdIsDeleted() throws Exception {
        // No id in the JSON, so the stored reminder has none.
        ReminderModel_Save weekly = model(ReminderModel_Save.class, "{\"notifType\":\"km\",\"weeklyPeriodicEnable\":true}");
        run(new ReminderDatabaseHandler.saveAllReminders(Collections.singletonList(weekly), "c", null));
        // The callback gets the deleted reminders, here the single one saved for c.
        @SuppressWarnings("unchecked")
        List<ReminderModel_Save> deleted = (List<ReminderModel_Save>) run(
                new ReminderDatabaseHandler.deleteWeeklyKilometerReminder("c", l -> received[0] = l));
        assertEquals(1, deleted.size());
        assertEquals(0, fresh(new ReminderDatabaseHandler(context)).getReminders("c").size());

        // the reminder dialog's delete
        run(new ReminderDatabaseHandler.saveAllReminders(Collections.singletonList(weekly), "c", null));
        // Deleting through the same model, which still has no id, still removes the row.
        run(new ReminderDatabaseHandler.deleteReminder(weekly));
        assertEquals(0, fresh(new ReminderDatabaseHandler(context)).getReminders("c").size());
    }

    @Test
    public void kilometreReadingsLeaveThePendingListOnceUpdated() throws Exception {
        // A reading of 1500 for vehicle a, not marked updated.
        run(new KilometerDatabaseHandler.addKilometer(model(KilometerModel_Save.class,
                "{\"vehicleUUID\":\"a\",\"vehicleID\":3,\"kilometer\":1500}")));
        // Lists the readings whose updated flag is not set.
        @SuppressWarnings("unchecked")
        List<KilometerModel_Save> pending = (List<KilometerModel_Save>) run(
                new KilometerDatabaseHandler.checkUpdateKmNeeded(list -> received[0] = list));
        assertEquals(1, pending.size());
        assertEquals(Long.valueOf(1500), pending.get(0).getKilometer());

        // What VehicleListLoadCallback stores after the server took the reading.
        KilometerModel_Save done = new KilometerModel_Save();
        // Only the id and the updated flag are set; saving with an existing id marks that reading
        // done.
        done.setId(pending.get(0).getId());
        done.setUpdated(true);
        run(new KilometerDatabaseHandler.addKilometer(done));
        // With its only reading marked updated, the pending list is now empty.
        assertTrue(fresh(new KilometerDatabaseHandler(context)).getNotUpdated().isEmpty());
    }

    @Test
    public void aFineGetsOnePaymentUntilItIsPaid() throws Exception {
        VioInquiryItem fine = new VioInquiryItem();
        fine.setBillId("1234");
        fine.setPaymentId("5678");
        fine.setAmount(50000);
        // Saving a fine gives a payment with an invoice number.
        PaymentModel_Save payment = (PaymentModel_Save) run(new PaymentDatabaseHandler.savePayment(fine, p -> received[0] = p));
        assertNotNull(payment.getInvoiceNumber());
        // The same bill and payment ids give back the same invoice number, so there is one payment
        // per fine.
        PaymentModel_Save again = (PaymentModel_Save) run(new PaymentDatabaseHandler.savePayment(fine, p -> received[0] = p));
        assertEquals(payment.getInvoiceNumber(), again.getInvoiceNumber());
        // Returns nothing while the only payment is unpaid.
        assertTrue(((List<?>) run(new PaymentDatabaseHandler.getPayments(l -> received[0] = l))).isEmpty());

        payment.setPaid(true);
        payment.setTrackingCode("T1");
        // Saving the payment model itself, now paid with a tracking code, updates the stored row.
        run(new PaymentDatabaseHandler.savePayment(payment, null));
        assertEquals("T1", fresh(new PaymentDatabaseHandler(context)).getPaid().get(0).getTrackingCode());
        // Looks the payment up by bill id and payment id.
        assertTrue(((PaymentModel_Save) run(new PaymentDatabaseHandler.getPayment("1234", "5678", p -> received[0] = p))).getPaid());
        // A paid bill is not paid twice.
        assertNull(run(new PaymentDatabaseHandler.savePayment(fine, p -> received[0] = p)));

        // After deletion the pair 1234/5678 no longer finds a row.
        run(new PaymentDatabaseHandler.deletePayment(payment));
        assertNull(fresh(new PaymentDatabaseHandler(context)).get("1234", "5678"));
    }

    @Test
    public void theLastInquiryIsKeptPerBarcode() throws Exception {
        VioInquiryItem first = new VioInquiryItem();
        first.setBillId("1");
        // A mutable ArrayList holding bill 1 under barcode 111.
        run(new ViolationDatabaseHandler.saveViolations(new ArrayList<>(Collections.singletonList(first)), "111", null));
        // Short pause so the two saves are not stamped with the same time.
        Thread.sleep(5);
        VioInquiryItem second = new VioInquiryItem();
        second.setBillId("2");
        VioInquiryItem third = new VioInquiryItem();
        third.setBillId("3");
        // Bills 2 and 3 under barcode 222, the later save.
        run(new ViolationDatabaseHandler.saveViolations(Arrays.asList(second, third), "222", null));

        @SuppressWarnings("unchecked")
        List<VioInquiryItem> last = (List<VioInquiryItem>) run(new ViolationDatabaseHandler.getLastViolations(l -> received[0] = l));
        assertEquals(2, last.size());
        assertEquals("2", last.get(0).getBillId());
        assertEquals("222", last.get(1).getBarcode());
        assertNotNull(last.get(0).getInquiryDate());
        assertEquals(2, fresh(new ViolationDatabaseHandler(context)).getLast().size());
    }

    @Test
    public void addressesAndVendorsAreKeptForUseWithoutConnection() throws Exception {
        // Two addresses, one without coordinates.
        run(new AddressDatabaseHandler.addAddresses(Arrays.asList(
                model(AddressModel_Save.class, "{\"id\":1,\"title\":\"Home\",\"latitude\":35.7,\"longitude\":51.4}"),
                model(AddressModel_Save.class, "{\"id\":2,\"title\":\"Work\"}"))));
        // A null list leaves the stored addresses as they were, still two below.
        run(new AddressDatabaseHandler.addAddresses(null));
        @SuppressWarnings("unchecked")
        List<AddressModel_Save> addresses = (List<AddressModel_Save>) run(new AddressDatabaseHandler.getAddresses(l -> received[0] = l));
        assertEquals(2, addresses.size());
        assertEquals(Double.valueOf(35.7), addresses.get(0).getLatitude());
        // An empty list, unlike null, clears every stored address.
        run(new AddressDatabaseHandler.addAddresses(Collections.emptyList()));
        assertTrue(fresh(new AddressDatabaseHandler(context)).getAll().isEmpty());

        // The second vendor has no uuid.
        run(new VendorDatabaseHandler.addVendors(Arrays.asList(model(VendorModel_Save.class, "{\"uuid\":\"V-1\"}"),
                new VendorModel_Save())));
        // Lookup ignores case: v-1 finds the vendor saved as V-1.
        assertEquals("V-1", ((VendorModel_Save) run(new VendorDatabaseHandler.getVendor("v-1", v -> received[0] = v))).getUuid());
        assertNull(run(new VendorDatabaseHandler.getVendor("other", v -> received[0] = v)));
        assertFalse(fresh(new VendorDatabaseHandler(context)).get("V-1") == null);
    }

    @Test
    public void categoriesComeBackAsTreesAndPostsPerPage() throws Exception {
        // An empty parent marks a root; grandkid names its parent KID, which still matches kid, so
        // parents match regardless of case.
        DynamicResponseObject response = model(DynamicResponseObject.class, "{\"status\":\"success\",\"data\":["
                + "{\"id\":1,\"uuid\":\"root\",\"name\":\"Root\",\"parent\":\"\"},"
                + "{\"id\":2,\"uuid\":\"kid\",\"name\":\"Kid\",\"parent\":\"root\"},"
                + "{\"id\":3,\"uuid\":\"grandkid\",\"name\":\"Grandkid\",\"parent\":\"KID\"}]}");
        @SuppressWarnings("unchecked")
        List<DynamicModel_Save> trees = (List<DynamicModel_Save>) run(
                new DynamicDatabaseHandler.asyncCreateObjectTrees(response, l -> received[0] = l));
        // One root, kid under it and grandkid under kid.
        assertEquals(1, trees.size());
        assertEquals("grandkid", trees.get(0).getChild().get(0).getChild().get(0).getUuid());
        // The server's response data is left flat; the trees are built from other objects.
        assertNull(response.data.get(0).getChild());

        // Saved as the server sent them, the same trees come back without the server.
        run(new DynamicDatabaseHandler.saveCategories(response.data));
        @SuppressWarnings("unchecked")
        List<DynamicModel_Save> stored = (List<DynamicModel_Save>) run(new DynamicDatabaseHandler.getCategories(l -> received[0] = l));
        assertEquals("kid", stored.get(0).getChild().get(0).getUuid());

        List<DynamicDetailModel_Save> posts = Arrays.asList(model(DynamicDetailModel_Save.class, "{\"id\":9,\"uuid\":\"p9\"}"));
        // The same page of root, page 1, saved twice.
        run(new DynamicDatabaseHandler.saveCategoriesPost(posts, "root", 1));
        run(new DynamicDatabaseHandler.saveCategoriesPost(posts, "root", 1));
        // One post, so saving a page again replaces it rather than adding to it.
        assertEquals(1, fresh(new DynamicDatabaseHandler(context)).getPosts("root", 1).size());
        // No post is a favourite until it is toggled.
        assertTrue(((List<?>) run(new DynamicDatabaseHandler.getFavPosts(l -> received[0] = l))).isEmpty());
    }

    @Test
    public void aFavouritePostStaysAFavouriteWhenItsPageIsSavedWithoutIt() throws Exception {
        DynamicDetailModel_Save post = model(DynamicDetailModel_Save.class, "{\"id\":9,\"uuid\":\"p9\"}");
        run(new DynamicDatabaseHandler.saveCategoriesPost(Collections.singletonList(post), "root", 1));
        // The callback gets the new state, TRUE meaning the post is now a favourite.
        assertEquals(Boolean.TRUE, run(new DynamicDatabaseHandler.toggleFavPost(post, b -> received[0] = b)));

        // the page comes again from the server, now with another post
        run(new DynamicDatabaseHandler.saveCategoriesPost(Collections.singletonList(
                model(DynamicDetailModel_Save.class, "{\"id\":10,\"uuid\":\"p10\"}")), "root", 1));
        @SuppressWarnings("unchecked")
        List<DynamicDetailModel_Save> favourites = (List<DynamicDetailModel_Save>) run(
                new DynamicDatabaseHandler.getFavPosts(l -> received[0] = l));
        assertEquals(1, favourites.size());
        assertEquals("p9", favourites.get(0).getUuid());
    }
}
