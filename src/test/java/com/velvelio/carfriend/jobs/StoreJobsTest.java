/*
 * Robolectric tests that drive the store, basket, checkout, address, vendor, wallet and
 * add-to-shop screens of the main activity against a backend that `AppStart.backend()` starts
 * before each test and `tearDown` stops after it. Each test first calls `start()`, which signs in,
 * seeds one vehicle and waits until the main screen has its vehicles. The static helpers use a
 * `RepoRepositoryNetwork` built from `AppModule`'s API to seed baskets and addresses and to read
 * back what the UI changed on the server. Every UI step is followed by `AppStart.settle` so queued
 * work ends before the next assertion. Checkout runs through `checkoutToPayType`, then `pay`,
 * then, for screens started for a result, `answerStartedScreen`.
 */
package com.velvelio.carfriend.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.activity.SplashActivity;
import com.velvelio.carfriend.database.model.AddressModel_Save;
import com.velvelio.carfriend.database.model.DynamicDetailModel_Save;
import com.velvelio.carfriend.mvvm.dagger.AppModule;
import com.velvelio.carfriend.mvvm.network.RepoRepositoryNetwork;
import com.velvelio.carfriend.mvvm.network.apiModel.AddProductBody;
import com.velvelio.carfriend.mvvm.network.apiModel.AddToBasketBody;
import com.velvelio.carfriend.mvvm.network.apiModel.StoreBasketResponseObject;
import com.velvelio.carfriend.persian.R;
import com.velvelio.carfriend.run.AppStart;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import app.data.prefs.AppPrefs;
import app.main.core.ui.vendor.AddressDialogs;
import app.main.core.ui.vendor.VendorListFragment;
import app.store.checkout.AddVehicleToShopDialog;
import app.store.checkout.BuyBasketFragment;
import app.store.checkout.PastPayFragment;
import app.store.checkout.PaymentStatusFragment;
import app.store.checkout.StoreFragment;
import app.ui.shop.ProductDetailFragment;
import backend.CarApi;

/** The store's jobs, from the main screen a signed-in user starts, against the replacement backend. */
@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest {

    /**
     * A new backend is made for each test, so server baskets, addresses and posts from one test
     * never reach another.
     */
    private AppStart backend;
    /**
     * Set by `start()`; the payment test uses it to ask the server for this user's open basket.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        backend = AppStart.backend();
    }

    @After
    public void tearDown() {
        // Stopping the backend after each test lets the next `setUp` start a fresh one.
        backend.stop();
        // System properties are shared by the whole JVM, so a point set for the map picker in one
        // address test would otherwise still be set in later tests.
        System.clearProperty("place.point");
    }

    /**
     * Signs in and seeds vehicle model 11 before launching, so the first sync brings one vehicle;
     * the cast holds only if the splash screen ends on `MainActivity`.
     */
    private MainActivity start() throws Exception {
        token = backend.signIn("09120000002");
        backend.addVehicle(11, "My car", "12000");
        MainActivity activity = (MainActivity) AppStart.launch(SplashActivity.class, 2500);
        // the first sync's vehicles reach the main screen through the database
        AppStart.until(() -> activity.vehicles != null);
        return activity;
    }

    /**
     * Builds a new client on every call from the application's own API module, so the helpers
     * reach the same server the app talks to.
     */
    private static RepoRepositoryNetwork net() {
        return new RepoRepositoryNetwork(new AppModule(RuntimeEnvironment.getApplication()).providesApi());
    }

    /** Fills a new basket on the server (product id, count, ...), as the product page does. */
    private static int fillBasket(int... productCounts) {
        // An empty `AddProductBody` opens a new basket; saving its id in `AppPrefs` makes the app
        // treat it as its current basket.
        int basket = AppStart.await(net().addProductBasket(new AddProductBody())).extra_data.basketId;
        AppPrefs.setBasketId(basket);
        // Arguments are read in pairs of product id and count: `fillBasket(201, 2, 200, 1)` adds
        // product 201 twice and product 200 once. An odd count of arguments fails at `i + 1` with
        // an index error.
        for (int i = 0; i < productCounts.length; i += 2) {
            AddToBasketBody body = new AddToBasketBody();
            body.setProduct(productCounts[i]);
            body.setCount(productCounts[i + 1]);
            AppStart.await(net().addProductToBasket(basket, body));
        }
        return basket;
    }

    /**
     * Blocking read of the signed-in user's addresses, used to check what the address dialogs
     * saved.
     */
    private static List<AddressModel_Save> serverAddresses() {
        return AppStart.await(net().getAddresses()).data;
    }

    private static void addServerAddress(String title) {
        // The fixed point 35.7, 51.4 lets the basket's address list show the address without going
        // through the map picker.
        AddressModel_Save address = new AddressModel_Save();
        address.setTitle(title);
        address.setLatitude(35.7);
        address.setLongitude(51.4);
        AppStart.await(net().addAddress(address));
    }

    /**
     * Selecting the bottom navigation item is what shows the store; `activeFragment` is read only
     * after the settle, once the switch is done.
     */
    private static StoreFragment openStore(MainActivity activity) {
        activity.binding3.bottomNavigation.setSelectedItemId(R.id.navigation_store);
        AppStart.settle(800);
        return activity.activeFragment;
    }

    private static void click(View view) {
        // `performClick` only runs the listener; the 800 ms settle lets the network calls and
        // fragment transactions it starts finish.
        view.performClick();
        AppStart.settle(800);
    }

    private static void back(Activity activity) {
        // Goes through the same "back" action the vehicle tests use, then waits for the pop to
        // finish.
        com.velvelio.carfriend.run.Actions.play(activity, "back");
        AppStart.settle(300);
    }

    private static void tap(RecyclerView list, int position) {
        // Settles first so the list has laid out its rows; otherwise `Actions.row` finds no holder
        // and the assertion names the missing position.
        AppStart.settle(200);
        RecyclerView.ViewHolder row = com.velvelio.carfriend.run.Actions.row(list, position);
        assertNotNull("no row " + position, row);
        click(row.itemView);
    }

    private static View row(RecyclerView list, int position, int id) {
        AppStart.settle(200);
        // Throws a null pointer error if the row at that position has not been laid out.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static String text(RecyclerView list, int position) {
        AppStart.settle(200);
        // Works only for lists whose row root view is itself a `TextView`.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView).getText().toString();
    }

    private static void menu(int item) {
        // Calls the popup's listener directly with the item whose id is `item`, as a tap on that
        // entry would, without showing the menu.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        AppStart.settle(800);
    }

    /** Runs the screen the app started for a result (payment, map picker) and hands its answer back. */
    private static void answerStartedScreen(Activity activity) throws Exception {
        // Taking the next started intent consumes it, so each call answers one screen. The named
        // activity is built with that same intent and run through `setup()`, and whatever result
        // it set is handed back to the caller.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("nothing started for a result", started);
        Activity screen = Robolectric.buildActivity(Class.forName(started.intent.getComponent().getClassName())
                .asSubclass(Activity.class), started.intent).setup().get();
        shadowOf(activity).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        AppStart.settle(800);
    }

    /** From the basket button to the choice of how to pay: the basket, its address, a delivery time. */
    private static BuyBasketFragment checkoutToPayType(MainActivity activity) {
        // Needs a filled basket and exactly one server address beforehand, as the assertion below
        // checks.
        click(activity.findViewById(R.id.buyFab));
        BuyBasketFragment basket = activity.bottomFragment;
        click(basket.binding.continueButton);
        assertEquals(1, basket.addressAdapter.getItemCount());
        click(basket.binding.deliverTimeButton);
        // The delivery time dialog's view is a `ListView`; clicking position 0 picks the first
        // offered time, which is what brings up the pay-type dialog.
        ListView times = (ListView) basket.sendTimeDialog.getView();
        times.performItemClick(null, 0, 0);
        AppStart.settle(800);
        assertTrue(basket.payTypeDialog.isAdded());
        return basket;
    }

    /**
     * Returns `paymentStatusFragment` as it is right after confirming; for online payment the
     * callers read the field again after `answerStartedScreen`, since the status comes after the
     * gateway screen answers.
     */
    private static PaymentStatusFragment pay(MainActivity activity, BuyBasketFragment basket, View option) throws Exception {
        click(option);
        click(basket.payTypeDialog.binding.confirmButton);
        return activity.paymentStatusFragment;
    }

    @Test
    public void storePageShowsTheServersStoreAndSearchesIt() throws Exception {
        // The counts 5 products, 2 banners and 4 categories are what the backend's store holds.
        StoreFragment store = openStore(start());
        RecyclerView products = store.getView().findViewById(R.id.storeProducts);
        assertEquals(5, products.getAdapter().getItemCount());
        assertTrue(text(products, 0).startsWith("Phone holder"));
        assertEquals(2, ((RecyclerView) store.getView().findViewById(R.id.storeBanners)).getAdapter().getItemCount());
        assertEquals(4, ((RecyclerView) store.getView().findViewById(R.id.storeCategoryList)).getAdapter().getItemCount());

        click(store.binding.searchButton);
        // Child 1 of the search view is taken to be its text field; the search action then filters
        // the store to the single "Oil filter".
        EditText input = (EditText) ((ViewGroup) store.binding.searchView).getChildAt(1);
        input.setText("filter");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppStart.settle(800);
        assertEquals(View.VISIBLE, store.binding.searchResults.getVisibility());
        assertTrue(text(store.binding.searchResults, 0).startsWith("Oil filter"));
        assertEquals(1, store.binding.searchResults.getAdapter().getItemCount());

        // The error layout is forced visible to test the retry path: retry must hide it and reload
        // the five content sections.
        store.binding.errorLayout.setVisibility(View.VISIBLE);
        click(store.binding.retryButton);
        assertEquals(View.GONE, store.binding.errorLayout.getVisibility());
        assertEquals(5, store.binding.contentContainer.getChildCount());
    }

    @Test
    public void categoryAndLikedProductsOpenInsideTheStore() throws Exception {
        MainActivity activity = start();
        StoreFragment store = openStore(activity);
        // Category position 1 is "Tyres", which holds one product.
        tap(store.getView().findViewById(R.id.storeCategoryList), 1);
        StoreFragment.InnerPage tyres = store.storeCategoryFragment;
        assertEquals("Tyres", tyres.binding.pageTitle.getText().toString());
        assertEquals(1, tyres.binding.recycler.getAdapter().getItemCount());
        tap(tyres.binding.recycler, 0);
        ProductDetailFragment tyre = (ProductDetailFragment) tyres.childFragment;
        click(tyre.binding.likeButton);
        assertTrue(tyre.product.isLiked());
        // Two backs close first the product page and then the category page.
        back(activity);
        back(activity);
        assertFalse(tyres.isAdded());

        click(store.binding.menuButton);
        // Menu item id 2 opens the liked products, which must now hold the tyre liked above, so
        // the like reached the server.
        menu(2);
        StoreFragment.InnerPage liked = store.likedProductsFragment;
        assertEquals(1, liked.binding.recycler.getAdapter().getItemCount());
        assertTrue(text(liked.binding.recycler, 0).startsWith("Tyre 185/65 R14"));
        click(liked.binding.helpButton);
        assertEquals("راهنمای علاقه مندی", activity.dialogHelper.title);
    }

    @Test
    public void productPagePutsTheChosenCountIntoTheServersBasket() throws Exception {
        MainActivity activity = start();
        StoreFragment store = openStore(activity);
        // Row 3 is the oil filter, product 201 on the server.
        tap(store.getView().findViewById(R.id.storeProducts), 3);
        ProductDetailFragment detail = activity.productDetailFragment;
        assertEquals("Oil filter", detail.product.getTitle());
        // Count starts at 1: up, up, down gives 1 + 1 + 1 - 1 = 2, the count the server must hold.
        click(detail.binding.countUp);
        click(detail.binding.countUp);
        click(detail.binding.countDown);
        click(detail.binding.buyButton);

        // The server's own record of this user's open basket must be the basket the app saved in
        // its preferences.
        Integer basket = CarApi.of(backend.server).openBasketOf(token);
        assertEquals(basket.intValue(), AppPrefs.getBasketId());
        StoreBasketResponseObject server = AppStart.await(net().getProductBasket(basket));
        assertEquals(1, server.data.size());
        assertEquals(201, server.data.get(0).getProduct().getId().intValue());
        assertEquals(2, server.data.get(0).getCount());
        // The badge counts basket lines, not items: one line of two filters shows "1".
        assertEquals("1", activity.binding3.badgeText.getText().toString());

        activity.onBackPressed();
        AppStart.settle(500);
        assertFalse(detail.isAdded());
        assertTrue(store.isVisible());
    }

    @Test
    public void basketButtonShowsTheBasketAndItsButtonsChangeTheServersBasket() throws Exception {
        MainActivity activity = start();
        // Product 201 costs 320,000 and product 200 costs 1,850,000, as the totals below show.
        int basket = fillBasket(201, 2, 200, 1);
        click(activity.findViewById(R.id.buyFab));
        BuyBasketFragment fragment = activity.bottomFragment;
        assertTrue(fragment.isVisible());
        RecyclerView rows = fragment.binding.basketRecycler;
        assertEquals(2, rows.getAdapter().getItemCount());
        // 2 × 320,000 + 1,850,000
        assertEquals("مبلغ کل: 2,490,000 تومان", fragment.binding.totalPriceText.getText().toString());

        // Plus on row 0 raises 2 to 3: 3 × 320,000 + 1,850,000 = 2,810,000.
        click(row(rows, 0, R.id.rowBasketPlus));
        assertEquals(3, AppStart.await(net().getProductBasket(basket)).data.get(0).getCount());
        assertEquals("مبلغ کل: 2,810,000 تومان", fragment.binding.totalPriceText.getText().toString());
        // Three minus clicks from 3 go 2, 1 and then stay at 1, so minus never drops a line to
        // zero; only delete removes it.
        click(row(rows, 0, R.id.rowBasketMinus));
        click(row(rows, 0, R.id.rowBasketMinus));
        click(row(rows, 0, R.id.rowBasketMinus));
        assertEquals(1, AppStart.await(net().getProductBasket(basket)).data.get(0).getCount());

        // Each delete lowers the basket count kept in `AppPrefs`; removing the last line shows the
        // empty view and hides the panel.
        click(row(rows, 1, R.id.rowBasketDelete));
        assertEquals(1, AppStart.await(net().getProductBasket(basket)).data.size());
        assertEquals(1, AppPrefs.getBasketCount());
        click(row(rows, 0, R.id.rowBasketDelete));
        assertTrue(AppStart.await(net().getProductBasket(basket)).data.isEmpty());
        assertEquals(0, AppPrefs.getBasketCount());
        assertEquals(View.VISIBLE, fragment.binding.emptyBasketView.getVisibility());
        assertEquals(View.GONE, fragment.binding.basketPanel.getVisibility());
    }

    @Test
    public void checkoutPaysOnlineAndShowsTheUnpaidOrder() throws Exception {
        MainActivity activity = start();
        fillBasket(202, 4);
        addServerAddress("Home");
        BuyBasketFragment basket = checkoutToPayType(activity);
        // Online payment starts the gateway screen; the server is not marked paid here, so the
        // order must come back unpaid.
        PaymentStatusFragment status = pay(activity, basket, basket.payTypeDialog.binding.onlineLayout);
        answerStartedScreen(activity);

        status = activity.paymentStatusFragment;
        assertTrue(status.isVisible());
        assertFalse(status.orderSuccess);
        assertEquals(activity.getString(R.string.orderNotDoneText), status.binding.statusText.getText().toString());
        // The order tracking code is the one the basket screen got when the order was placed; an
        // unpaid order shows no payment code.
        assertEquals("کد پیگیری سفارش شما: " + basket.trackingCode, status.binding.orderCodeText.getText().toString());
        assertEquals("", status.binding.paymentCodeText.getText().toString());
        // the order status screen deletes the paid basket on the server
        assertTrue(AppStart.await(net().getBasketList()).data.isEmpty());
        // The basket id saved in preferences is reset to 0 with the server basket, so the next
        // purchase opens a new one.
        assertEquals(0, AppPrefs.getBasketId());
        assertFalse(basket.isAdded());
    }

    @Test
    public void orderStatusFollowsTheWayPaidAndTheServersPaymentCheck() throws Exception {
        MainActivity activity = start();
        // One address serves all three purchases, as `checkoutToPayType` requires exactly one.
        addServerAddress("Home");

        // at the door: the order is placed, its tracking code is the payment's
        fillBasket(200, 1);
        BuyBasketFragment basket = checkoutToPayType(activity);
        PaymentStatusFragment status = pay(activity, basket, basket.payTypeDialog.binding.homeLayout);
        assertTrue(status.orderSuccess);
        assertEquals("ثبت سفارش با موفقیت انجام شد", status.binding.statusText.getText().toString());
        assertEquals("کد پیگیری پرداخت شما: " + basket.trackingCode, status.binding.paymentCodeText.getText().toString());
        activity.onBackPressed();
        AppStart.settle(300);

        // online, and the gateway really took the money: the server's check says paid
        fillBasket(201, 1);
        basket = checkoutToPayType(activity);
        pay(activity, basket, basket.payTypeDialog.binding.onlineLayout);
        // `markPaid` sets the sale token as paid on the server before the gateway answers, so the
        // app's payment check finds it paid and shows a numeric payment code.
        CarApi.of(backend.server).markPaid(basket.saleToken);
        answerStartedScreen(activity);
        status = activity.paymentStatusFragment;
        assertTrue(status.orderSuccess);
        assertTrue(status.binding.paymentCodeText.getText().toString().matches("کد پیگیری پرداخت شما: \\d+"));
        activity.onBackPressed();
        AppStart.settle(300);

        // from the wallet, which holds no credit: refused, no order status
        fillBasket(203, 1);
        basket = checkoutToPayType(activity);
        status = pay(activity, basket, basket.payTypeDialog.binding.walletLayout);
        assertFalse(status.isAdded());
        assertEquals(activity.getString(R.string.problemExistMessage), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ordersListOpensAPastOrdersItems() throws Exception {
        MainActivity activity = start();
        // Products 202 × 2 and 204 × 1 give the 6,050,000 total shown below, which leaves out
        // delivery.
        int basket = fillBasket(202, 2, 204, 1);
        addServerAddress("Home");
        AddToBasketBody complete = new AddToBasketBody();
        complete.setAddress(serverAddresses().get(0).getId());
        // Completing the basket with the address id turns it into a past order before the store is
        // opened.
        AppStart.await(net().setCompleteBasket(complete, basket));

        StoreFragment store = openStore(activity);
        click(store.binding.menuButton);
        // Menu item id 4 lists past orders, shown in the same inner page slot as categories.
        menu(4);
        StoreFragment.InnerPage orders = store.storeCategoryFragment;
        assertEquals(1, orders.binding.recycler.getAdapter().getItemCount());
        tap(orders.binding.recycler, 0);
        PastPayFragment items = (PastPayFragment) orders.childFragment;
        assertEquals(2, items.binding.basketRecycler.getAdapter().getItemCount());
        assertEquals("مبلغ کل بدون هزینه ارسال: 6,050,000 تومان", items.binding.totalPriceText.getText().toString());
        click(items.binding.backButton);
        assertFalse(items.isAdded());
        assertTrue(orders.isVisible());
    }

    @Test
    public void basketAddressesAreAddedEditedAndDeletedOnTheServer() throws Exception {
        MainActivity activity = start();
        // The address dialog is opened with the GPS provider reported as enabled.
        shadowOf((LocationManager) activity.getSystemService(android.content.Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        fillBasket(200, 1);
        click(activity.findViewById(R.id.buyFab));
        BuyBasketFragment basket = activity.bottomFragment;
        click(basket.binding.continueButton);
        // The user has no addresses yet, so the basket shows its empty-address text.
        assertEquals(View.VISIBLE, basket.binding.emptyAddressText.getVisibility());

        click(basket.binding.addAddressButton);
        AddressDialogs dialog = (AddressDialogs) basket.getChildFragmentManager().findFragmentByTag("addressDialog");
        // Save checks the title first, then the point; neither failed save reaches the server.
        click(dialog.binding.saveButton);
        assertEquals(activity.getString(R.string.addressTitleRequiredText), ShadowToast.getTextOfLatestToast());
        dialog.binding.titleInput.setText("Work");
        click(dialog.binding.saveButton);
        assertEquals(activity.getString(R.string.addressPointRequiredText), ShadowToast.getTextOfLatestToast());
        assertTrue(serverAddresses().isEmpty());
        // The map picker screen answers with this point, so the saved latitude must be 35.71.
        System.setProperty("place.point", "35.71,51.42");
        click(dialog.binding.pickPointButton);
        answerStartedScreen(activity);
        click(dialog.binding.saveButton);
        AddressModel_Save saved = serverAddresses().get(0);
        assertEquals("Work", saved.getTitle());
        assertEquals(35.71, saved.getLatitude(), 1e-9);
        assertEquals(1, basket.addressAdapter.getItemCount());
        // The adapter holds the id the server gave, so later edits and deletes address the same
        // server record.
        assertEquals(saved.getId(), basket.addressAdapter.addresses.get(0).getId());

        AppStart.settle(200);
        // A long press on an address row opens the same dialog, filled for editing, under the same
        // tag.
        basket.binding.addressRecycler.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        AppStart.settle(500);
        dialog = (AddressDialogs) basket.getChildFragmentManager().findFragmentByTag("addressDialog");
        dialog.binding.titleInput.setText("Office");
        click(dialog.binding.saveButton);
        assertEquals("Office", serverAddresses().get(0).getTitle());
        assertEquals("Office", basket.addressAdapter.addresses.get(0).getTitle());

        basket.binding.addressRecycler.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        AppStart.settle(500);
        dialog = (AddressDialogs) basket.getChildFragmentManager().findFragmentByTag("addressDialog");
        // Delete in the edit dialog removes the address from the server.
        click(dialog.binding.deleteButton);
        assertTrue(serverAddresses().isEmpty());
    }

    @Test
    public void toolButtonAddsAnAddressWhileTheDashboardListsAddresses() throws Exception {
        MainActivity activity = start();
        shadowOf((LocationManager) activity.getSystemService(android.content.Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        activity.binding3.bottomNavigation.setSelectedItemId(R.id.navigation_profile);
        AppStart.settle(500);
        click(activity.findViewById(R.id.dashboardAddressesTab));
        // Visiting the dashboard's address tab clears the first-run flag.
        assertFalse(activity.firstRun);

        // On the profile tab the tool button opens the address dialog on the activity itself, not
        // inside a basket.
        click(activity.findViewById(R.id.toolFab));
        AddressDialogs dialog = activity.addressDialog;
        dialog.binding.titleInput.setText("Home");
        System.setProperty("place.point", "35.70,51.40");
        click(dialog.binding.pickPointButton);
        answerStartedScreen(activity);
        click(dialog.binding.saveButton);
        assertEquals("Home", serverAddresses().get(0).getTitle());
        assertFalse(dialog.isAdded());
        // After saving, the dashboard's address list shows the new address.
        RecyclerView list = activity.detailFragment3.addressFragment.list;
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Home", text(list, 0));

        // turned while adding another: the screen comes back without the dialog, which no longer knows what it adds
        click(activity.findViewById(R.id.toolFab));
        // Recreating the activity while the dialog is open must not bring the dialog back.
        MainActivity turned = (MainActivity) AppStart.recreate(activity, 1500);
        assertNull(turned.getSupportFragmentManager().findFragmentByTag("addressDialog"));
    }

    @Test
    public void storeBannersAndTheVendorListOpenAVendor() throws Exception {
        MainActivity activity = start();
        StoreFragment store = openStore(activity);
        RecyclerView banners = store.getView().findViewById(R.id.storeBanners);
        // Banner 0 opens the vendor "Central workshop" and banner 1 opens "Tyre house"; a back
        // closes the vendor dialog and keeps the store showing.
        tap(banners, 0);
        assertEquals("Central workshop", activity.vendorDialog.binding.nameText.getText().toString());
        back(activity);
        assertFalse(activity.vendorDialog.isAdded());
        assertTrue(store.isVisible());
        tap(banners, 1);
        assertEquals("Tyre house", activity.vendorDialog.binding.nameText.getText().toString());
        back(activity);
        // The second back leaves the store as well.
        back(activity);
        assertFalse(store.isAdded());

        click(activity.findViewById(R.id.mapFrame));
        // The map's more button opens the vendor list, in the same order as the banners.
        click(activity.mapFragment.binding.moreBtn);
        VendorListFragment vendors = activity.vendorListFragment;
        RecyclerView rows = vendors.list;
        assertTrue(text(rows, 0).startsWith("Central workshop"));
        tap(rows, 1);
        assertEquals("Tyre house", activity.vendorDialog.binding.nameText.getText().toString());
        // The call button starts a dial intent with the vendor's phone number as a `tel:` URI.
        click(activity.vendorDialog.binding.callButton);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals("tel:02100000002", dial.getDataString());
    }

    @Test
    public void walletShowsTheCreditTheServerHolds() throws Exception {
        MainActivity activity = start();
        // A new user's zero credit shows on the main screen, in the wallet sheet and in the
        // odometer line.
        assertEquals("0 تومان", activity.binding3.creditText.getText().toString());
        click(activity.findViewById(R.id.walletBtn));
        assertTrue(activity.dataSyncHelper.isVisible());
        assertEquals("0 تومان", activity.dataSyncHelper.binding.creditText.getText().toString());
        assertEquals(View.VISIBLE, activity.binding3.odometerLayout.getVisibility());
        assertEquals("0 تومان", activity.binding3.odometerText.getText().toString());
    }

    @Test
    public void addToShopSendsTheVehicleWithItsPictureToTheServer() throws Exception {
        MainActivity activity = start();
        click(activity.findViewById(R.id.addToShopBtn));
        AddVehicleToShopDialog dialog = activity.addToShopDialog;
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "car.png");
        // Writes a real 16 × 9 PNG into the app cache so the dialog has a readable picture to
        // upload.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(16, 9, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", picture);
        click(dialog.binding.thumbnailPickButton);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // a gallery answers with a content uri; its path is where the picture lies
        Uri picked = Uri.parse("content://gallery" + picture.getAbsolutePath());
        // The content resolver serves the file's bytes for that URI, so the dialog reads the
        // picture as it would from a gallery.
        shadowOf(activity.getContentResolver()).registerInputStream(picked,
                new java.io.ByteArrayInputStream(java.nio.file.Files.readAllBytes(picture.toPath())));
        // Answers the picker started by the thumbnail button with `RESULT_OK` and the URI; the
        // remove button appearing shows the picture was accepted.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
        AppStart.settle(300);
        assertEquals(View.VISIBLE, dialog.binding.thumbnailRemoveButton.getVisibility());
        dialog.binding.titleInput.setText("My car for sale");
        dialog.binding.contentInput.setText("Well kept");
        dialog.binding.priceInput.setText("450000000");
        click(dialog.binding.submitButton);

        assertFalse(dialog.isAdded());
        // Reads the first page of post category 104 from the server and expects the submitted post
        // first, with its title, price and one attached file.
        List<DynamicDetailModel_Save> usedCars = AppStart.await(net().getStorePostCategories(104, 1)).data;
        DynamicDetailModel_Save offered = usedCars.get(0);
        assertEquals("My car for sale", offered.getTitle());
        assertEquals(450000000L, offered.getPrice().longValue());
        assertEquals(1, offered.getFiles().size());
    }
}
