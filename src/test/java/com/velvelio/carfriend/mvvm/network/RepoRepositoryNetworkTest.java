/*
 * Tests drive RepoRepositoryNetwork, wired through the app's own AppModule API, against a backend
 * started fresh for each test and signed in with one phone number. Each repository call returns
 * LiveData, and await pumps the Robolectric main looper until that LiveData has a value. A CarApi
 * handle on the same server reads or changes backend state directly, such as finding the open
 * basket's id or marking a payment paid. Besides the success paths, the tests pin down how
 * failures surface: some methods report them as a status string and others as a null result.
 */
package com.velvelio.carfriend.mvvm.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.velvelio.carfriend.database.model.AddressModel_Save;
import com.velvelio.carfriend.database.model.DynamicModel_Save;
import com.velvelio.carfriend.database.model.VehicleModel_Save;
import com.velvelio.carfriend.mvvm.dagger.AppModule;
import com.velvelio.carfriend.mvvm.network.apiModel.AddProductBody;
import com.velvelio.carfriend.mvvm.network.apiModel.AddToBasketBody;
import com.velvelio.carfriend.mvvm.network.apiModel.AddressResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.BillTokenRequest;
import com.velvelio.carfriend.mvvm.network.apiModel.CarFineResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.CheckPaymentRequest;
import com.velvelio.carfriend.mvvm.network.apiModel.CheckPaymentResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.DynamicDetailResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.DynamicResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.ExtraResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.LocationRequest;
import com.velvelio.carfriend.mvvm.network.apiModel.PaymentResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.StoreBasketResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.VehicleResponseObject;
import com.velvelio.carfriend.persian.R;
import com.velvelio.carfriend.run.AppStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.data.prefs.AppPrefs;
import backend.CarApi;

/**
 * Each job family of RepoRepositoryNetwork against the replacement backend, in-process.
 */
@RunWith(RobolectricTestRunner.class)
public class RepoRepositoryNetworkTest {

    /**
     * A sentinel that no response can equal, null included, so await can tell "nothing delivered
     * yet" apart from a delivered null.
     */
    private static final Object NOTHING = new Object();

    private final Application app = RuntimeEnvironment.getApplication();
    private AppStart backend;
    private CarApi api;
    private RepoRepositoryNetwork repo;

    @Before
    public void setUp() throws Exception {
        // A new backend per test means vehicles, baskets and addresses made by one test never
        // reach another; tearDown stops it again.
        backend = AppStart.backend();
        api = CarApi.of(backend.server);
        // The repository gets the API object the app module provides, so requests pass through the
        // same client setup as the app.
        repo = new RepoRepositoryNetwork(new AppModule(app).providesApi());
        backend.signIn("09120000001");
    }

    @After
    public void tearDown() {
        // The unreachable-server test stops the server itself first, so by then this stop runs
        // against a backend whose server is already down.
        backend.stop();
    }

    /** Runs the main looper until the LiveData gets its value (which may be null). */
    @SuppressWarnings("unchecked")
    private static <T> T await(LiveData<T> live) throws InterruptedException {
        // A one-element array lets the observer lambda store the value it receives; it starts as
        // the sentinel so the loop below keeps waiting.
        Object[] box = {NOTHING};
        live.observeForever(value -> box[0] = value);
        // Polls every 5 ms for up to 15 s; each pass idles the main looper so queued LiveData
        // deliveries run, and the assertion fails the test once the deadline passes without a
        // value.
        for (long end = System.currentTimeMillis() + 15000; box[0] == NOTHING; Thread.sleep(5)) {
            assertTrue("no result in time", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return (T) box[0];
    }

    @Test
    public void vehiclesAreAddedEditedListedAndDeleted() throws Exception {
        VehicleModel_Save local = new VehicleModel_Save();
        local.setKilometer("1200");
        // The local model carries only a kilometer reading; the id, title and uuid checked below
        // come from the backend's answer.
        VehicleResponseObject added = await(repo.addVehicle(11, local));
        assertEquals("success", added.getStatus());
        VehicleModel_Save vehicle = added.data.get(0);
        assertEquals(Integer.valueOf(11), vehicle.getVehicleId());
        assertEquals("Hatchback 1.4", vehicle.getVehicleTitle());
        assertNotNull(vehicle.getUuid());

        // The edit is checked through a fresh listing rather than the local object, so the
        // kilometer change must have reached the backend.
        vehicle.setKilometer("15300");
        assertEquals("success", await(repo.editVehicle(vehicle.getId(), vehicle)).status);
        VehicleResponseObject listed = await(repo.getUserVehicles());
        assertEquals(1, listed.data.size());
        assertEquals("15300", listed.data.get(0).getKilometer());

        // After the delete, a new listing must come back empty, since this vehicle was the only
        // one.
        assertEquals("success", await(repo.deleteVehicle(vehicle.getId())).status);
        assertTrue(await(repo.getUserVehicles()).data.isEmpty());
    }

    @Test
    public void versionControlCarriesTheRemoteSettings() throws Exception {
        ExtraResponseObject version = await(repo.getVersionControl());
        assertEquals("success", version.getStatus());
        assertTrue(version.extra_data.getMinVersion() <= 107);
        assertFalse(version.extra_data.getMainbuttons().isEmpty());
        assertNotNull(version.extra_data.getWelcomePageCatID());
    }

    @Test
    public void categoriesNamedByTheAppHoldTheirPosts() throws Exception {
        // The category is matched by the uuid the app keeps in its string resources; if none
        // matches it stays null and the next assertion fails.
        String maintenance = app.getString(R.string.maintenanceUUID);
        DynamicModel_Save category = null;
        for (DynamicModel_Save c : await(repo.getCategories()).data) if (c.getUuid().equals(maintenance)) category = c;
        assertNotNull(category);
        assertEquals(app.getString(R.string.dashboardItemUUID), category.getParent());

        // Asks for page 1 of that category's posts, then fetches the first post alone and expects
        // the same id back.
        DynamicDetailResponseObject posts = await(repo.getPostCategories(category.getId(), 1));
        assertFalse(posts.data.isEmpty());
        assertEquals(maintenance, posts.data.get(0).getCategory().getUuid());
        Integer id = posts.data.get(0).getId();
        assertEquals(id, await(repo.getSinglePost(id)).data.get(0).getId());
    }

    @Test
    public void basketKeepsProductsAndCountsAndLikesAreKept() throws Exception {
        assertEquals("success", await(repo.addProductBasket(new AddProductBody())).status);
        // The add call's reply is only checked for status, so the basket id is read straight from
        // the backend by the signed-in token.
        Integer basket = api.openBasketOf(AppPrefs.getToken());
        await(repo.addProductToBasket(basket, item(200, 2)));
        await(repo.addProductToBasket(basket, item(201, 1)));
        // Product 200 goes in with 2 and product 201 with 1; the size edit sets 200 to 3, so the
        // count of 3 checked below shows a replacement, not 2 plus 3. Deleting 201 then leaves a
        // single row.
        await(repo.editProductBasketSize(basket, item(200, 3)));
        assertEquals(1, await(repo.deleteProductFromBasket(basket, 201)).data.size());

        StoreBasketResponseObject content = await(repo.getProductBasket(basket));
        assertEquals(Integer.valueOf(200), content.data.get(0).getProduct().getId());
        assertEquals(3, content.data.get(0).getCount());

        await(repo.setLikeProduct(202));
        assertEquals(Integer.valueOf(202), await(repo.getLikeProducts()).data.get(0).getId());
        DynamicResponseObject storeCategories = await(repo.getStoreCategories());
        assertEquals(app.getString(R.string.sortUUID), storeCategories.data.get(0).getUuid());
    }

    private static AddToBasketBody item(int product, int count) {
        AddToBasketBody body = new AddToBasketBody();
        body.setProduct(product);
        body.setCount(count);
        return body;
    }

    @Test
    public void addressesAreKeptAndVendorsNearAPointFound() throws Exception {
        Gson gson = new Gson();
        // Addresses are built from JSON so that only the title and the coordinates are set.
        AddressModel_Save home = gson.fromJson("{\"title\":\"Home\",\"latitude\":35.7,\"longitude\":51.3}", AddressModel_Save.class);
        Integer id = await(repo.addAddress(home)).data.get(0).getId();
        AddressModel_Save work = gson.fromJson("{\"title\":\"Work\",\"latitude\":35.71,\"longitude\":51.4}", AddressModel_Save.class);
        await(repo.editAddress(id, work));
        AddressResponseObject addresses = await(repo.getAddresses());
        assertEquals("Work", addresses.data.get(0).getTitle());
        assertTrue(await(repo.deleteAddress(id)).data.isEmpty());

        // Two of the data file's vendors lie within 2 km of this point.
        assertEquals(2, await(repo.getMapNearVendor(new LocationRequest(35.6994168, 51.3395147, 2))).data.size());
    }

    @Test
    public void violationsArePaidOnlyWhenThePaymentIsMarkedPaid() throws Exception {
        // The same query runs again at the end: two unpaid fines at first, one after the first
        // fine's payment goes through.
        CarFineResponseObject fines = await(repo.getSetViolations("1234567890", "device", "11", "12345"));
        assertEquals(2, fines.data.size());

        BillTokenRequest bill = new BillTokenRequest();
        bill.orderId = "order-1";
        bill.billId = fines.data.get(0).getBillID();
        bill.payId = fines.data.get(0).getPaymentID();
        PaymentResponseObject token = await(repo.getBillToken(bill));
        CheckPaymentRequest check = new CheckPaymentRequest();
        check.setOrderId("order-1");
        check.setToken(token.data.get(0).getToken());
        // Before the backend marks the token paid, checking reports it unpaid; markPaid is keyed
        // by the same token the check sends.
        assertFalse(await(repo.checkPayment(check)).extra_data.getPayed());

        api.markPaid(token.data.get(0).getToken());
        CheckPaymentResponseObject paid = await(repo.checkPayment(check));
        assertTrue(paid.extra_data.getPayed());
        assertNotNull(paid.extra_data.response.data.getTraceNo());
        assertEquals(1, await(repo.getSetViolations("1234567890", "device", "11", "12345")).data.size());
    }

    @Test
    public void refusedRequestsGiveFailedStatusOrNull() throws Exception {
        // With a blank token the backend refuses the calls. getUserVehicles reports the refusal as
        // status "failed_401", while getProductBasket yields null, so callers must handle both
        // forms.
        AppPrefs.setToken("");
        assertEquals("failed_401", await(repo.getUserVehicles()).status);
        assertNull(await(repo.getProductBasket(1)));
    }

    @Test
    public void unreachableServerGivesErrorStatusOrNull() throws Exception {
        // Only the HTTP server stops. getCategories then reports status "error", while
        // getStoreCategories yields null.
        backend.server.stop();
        assertEquals("error", await(repo.getCategories()).status);
        assertNull(await(repo.getStoreCategories()));
    }
}
