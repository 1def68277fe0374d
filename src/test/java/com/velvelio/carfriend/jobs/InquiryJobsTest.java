/*
 * Drives the inquiry features end to end, as a person would, from the main screen. Covered are
 * fine inquiry and payment, the vendor map, pricing by VIN, the tools activity with its SMS,
 * parking and PDF print, and the payments list. Most tests call start, which signs in, adds a
 * vehicle and launches from the splash screen; the pricing test adds its own vehicle with a VIN
 * instead. Each step clicks a view by id, then reads the fragments and bindings the activities
 * expose. Payments go through pay: it takes the payment intent the host started for a result,
 * optionally marks its token paid on the server, runs the payment activity and hands its result
 * back to the host. paidBills then reads the payments the app stored.
 */
package com.velvelio.carfriend.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.top.lib.mpl.view.PaymentInitiator;
import com.velvelio.carfriend.activity.CarPricingActivity;
import com.velvelio.carfriend.activity.KhalafiActivity;
import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.activity.SplashActivity;
import com.velvelio.carfriend.database.PaymentDatabaseHandler;
import com.velvelio.carfriend.database.ViolationDatabaseHandler;
import com.velvelio.carfriend.database.model.PaymentModel_Save;
import com.velvelio.carfriend.database.model.VehicleModel_Save;
import com.velvelio.carfriend.database.model.VioInquiryItem;
import com.velvelio.carfriend.mvvm.dagger.AppModule;
import com.velvelio.carfriend.mvvm.network.RepoRepositoryNetwork;
import com.velvelio.carfriend.persian.R;
import com.velvelio.carfriend.run.AppStart;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.main.core.ui.map.MapScreenFragment;
import app.payment.view.CartFragment;
import app.payment.view.ViolationHistoryFragment;
import backend.CarApi;

/** The inquiry jobs, from the main screen as a person starts them, against the replacement backend. */
@RunWith(RobolectricTestRunner.class)
public class InquiryJobsTest {

    /**
     * Created before each test and stopped after it.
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

    /**
     * Signs in and registers vehicle 11 on the backend before the app starts. The splash launch is
     * cast to MainActivity, so the test fails with a ClassCastException if the launch ends on
     * another screen.
     */
    private MainActivity start() throws Exception {
        backend.signIn("09120000002");
        backend.addVehicle(11, "My car", "12000");
        return (MainActivity) AppStart.launch(SplashActivity.class, 2500);
    }

    /**
     * Clicks the view and settles, so whatever the click opens is in place before the caller reads
     * it.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        AppStart.settle(500);
    }

    /** Runs the payment screen the app started for a result (it answers unpaid) and hands its answer back. */
    private static void pay(Activity host, boolean paidOnServer, CarApi api) throws Exception {
        // The next activity started for a result must be the payment screen; if none was started,
        // started is null and the next line throws.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(PaymentInitiator.class.getName(), started.intent.getComponent().getClassName());
        // The token names the bill on the server; marking it paid there decides what the app's own
        // check finds after the payment screen answers.
        String token = started.intent.getStringExtra("Token");
        if (paidOnServer) api.markPaid(token);
        Activity initiator = Robolectric.buildActivity(PaymentInitiator.class, started.intent).setup().get();
        // The initiator's result code and intent are delivered to the host as if the payment
        // screen had returned, which reaches the host's onActivityResult.
        shadowOf(host).receiveResult(started.intent, shadowOf(initiator).getResultCode(), shadowOf(initiator).getResultIntent());
        AppStart.settle(1500);
    }

    /**
     * Gathers the stored payments through the async handler's callback. The settle before
     * returning gives the task time to deliver, otherwise the list could still be empty.
     */
    private static List<PaymentModel_Save> paidBills() {
        List<PaymentModel_Save> out = new ArrayList<>();
        new PaymentDatabaseHandler.getPayments(out::addAll).execute();
        AppStart.settle(300);
        return out;
    }

    @Test
    public void violationInquiryListsTheFinesAndPaysOne() throws Exception {
        MainActivity activity = start();
        click(activity, R.id.khalafiFrame);
        CartFragment inquiry = activity.bottomSheetController;
        ((EditText) inquiry.getView().findViewById(R.id.barcodeInput)).setText("1234567890");
        click(activity, R.id.inquiryBtn);

        // The result panel is visible, and the two fines appear both in the fragment's field and
        // in the list adapter; the amount text is the formatted total.
        assertEquals(View.VISIBLE, inquiry.binding.resultsLayout.getVisibility());
        assertEquals(2, inquiry.violations.size());
        assertEquals(2, inquiry.binding.violationList.getAdapter().getItemCount());
        assertEquals("800,000", inquiry.binding.amountText.getText().toString());
        // the server's check finds the bill unpaid: nothing goes to the paid list
        RecyclerView list = inquiry.binding.violationList;
        // The list is measured and laid out by hand so view holders exist; without a layout,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.receiveBtn).performClick();
        AppStart.settle(1500);
        // With paidOnServer false the token stays unpaid, so the payment is not stored and the
        // paid list stays empty.
        pay(activity, false, CarApi.of(backend.server));
        assertTrue(paidBills().isEmpty());
    }

    @Test
    public void aFinesBillTokenThatArrivesAfterTheInquiryWasLeftOpensNoPayment() throws Exception {
        MainActivity activity = start();
        click(activity, R.id.khalafiFrame);
        CartFragment inquiry = activity.bottomSheetController;
        inquiry.binding.barcodeInput.setText("1234567890");
        click(activity, R.id.inquiryBtn);
        RecyclerView list = inquiry.binding.violationList;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.receiveBtn).performClick();
        // the bill token is asked (its wait shows); the screen is made anew (the phone turned) before the reply is taken
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        while (inquiry.progressDialog == null) {
            if (main.isIdle()) Thread.sleep(5);
            else main.runOneTask();
        }
        // Recreating the activity now means the token reply arrives for a fragment that is no
        // longer added; that reply must start no payment screen.
        activity.recreate();
        AppStart.settle(1500);
        assertFalse(inquiry.isAdded());
        // Drains every intent started so far and checks that none of them targets the payment
        // activity.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; )
            assertFalse(PaymentInitiator.class.getName().equals(started.getComponent().getClassName()));
    }

    @Test
    public void mapShowsTheVendorsNearAndOpensOne() throws Exception {
        MainActivity activity = start();
        click(activity, R.id.mapFrame);
        MapScreenFragment map = activity.mapFragment;
        // The first child of the map's main frame holds one TextView per vendor marker, each
        // labelled with a bullet and the vendor name.
        ViewGroup markers = (ViewGroup) map.binding.mainFrame.getChildAt(0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < markers.getChildCount(); i++) names.add(((TextView) markers.getChildAt(i)).getText().toString());
        assertEquals(List.of("\u25CF Central workshop", "\u25CF Tyre house"), names);

        map.binding.filterFrameBtn.performClick();
        // Choosing the radius10 filter widens the search, so the marker count grows from two to
        // three.
        map.binding.filterLinear.findViewById(R.id.radius10).performClick();
        AppStart.settle(800);
        assertEquals(3, markers.getChildCount());

        // Tapping the first marker opens the vendor dialog, which the activity keeps in
        // vendorDialog.
        markers.getChildAt(0).performClick();
        AppStart.settle(800);
        assertNotNull(activity.vendorDialog);
    }

    @Test
    public void pricingPricesTheVehicleByItsVin() throws Exception {
        // The vehicle is added through the network repository directly, with AppStart.await
        // waiting for the call, so the pricing screen can prefill its VIN.
        backend.signIn("09120000002");
        VehicleModel_Save vehicle = new Gson().fromJson("{\"name\":\"My car\",\"vin\":\"NAAM11AA1AB123456\"}", VehicleModel_Save.class);
        Application app = RuntimeEnvironment.getApplication();
        AppStart.await(new RepoRepositoryNetwork(new AppModule(app).providesApi()).addVehicle(11, vehicle));
        MainActivity main = (MainActivity) AppStart.launch(SplashActivity.class, 2500);
        click(main, R.id.pricingFrame);
        // The pricing button starts CarPricingActivity by intent; follow builds that activity and
        // returns it.
        CarPricingActivity pricing = (CarPricingActivity) follow(main);
        assertEquals("NAAM11AA1AB123456", pricing.binding.vinInput.getText().toString());
        click(pricing, R.id.priceBtn);
        assertEquals("Hatchback 1.4: 5,500,000,000", pricing.binding.priceText.getText().toString());

        // A VIN the backend has no price for leaves the price text empty and shows the not-found
        // toast.
        pricing.binding.vinInput.setText("NAAM11AA1AB000000");
        click(pricing, R.id.priceBtn);
        assertEquals("", pricing.binding.priceText.getText().toString());
        assertEquals(pricing.getString(R.string.pricingNotFoundText), ShadowToast.getTextOfLatestToast());
    }

    /** The activity the app started last, as Android would start it. */
    private static Activity follow(Activity from) {
        // Builds the activity from the next started intent, using its component class name. No
        // intent fails assertNotNull, and a class name that does not load is rethrown as an
        // AssertionError.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        try {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, next).setup().get();
            AppStart.settle(500);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Presses a button of the latest dialog through android.app.AlertDialog. The payments test's
     * track dialog is an androidx AlertDialog, so that test presses its button itself.
     */
    private static void clickDialog(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        AppStart.settle(300);
    }

    @Test
    public void inquiryToolsGuideVinSmsParkingAndThePrintedPdf() throws Exception {
        MainActivity main = start();
        click(main, R.id.khalafiBtn);
        KhalafiActivity tools = (KhalafiActivity) follow(main);

        // The guide opens as a fragment in the tools activity, and back removes it before the next
        // step.
        click(tools, R.id.guideBtn);
        assertTrue(tools.guideFragment.isAdded());
        tools.onBackPressed();
        AppStart.settle(300);

        // the VIN goes by SMS only when it has 17 characters
        click(tools, R.id.vinInquiryBtn);
        // The VIN dialog's field: the 16-character VIN is refused with the count error on the
        // layout, and the 17-character one is accepted.
        EditText vin = ShadowDialog.getLatestDialog().findViewById(R.id.editET);
        vin.setText("NAAM11AA1AB12345");
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        TextInputLayout vinLayout = ShadowDialog.getLatestDialog().findViewById(R.id.editLayout);
        assertEquals(tools.getString(R.string.vinNumberCountIsNotCorrect), vinLayout.getError().toString());
        vin.setText("NAAM11AA1AB123456");
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        // The first press accepts the VIN and the second answers the dialog shown next; only then
        // is the SMS intent started, with the number and body as extras.
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        Intent sms = shadowOf(tools).getNextStartedActivity();
        assertEquals("1101202020", sms.getStringExtra("address"));
        assertEquals("NAAM11AA1AB123456", sms.getStringExtra("sms_body"));

        click(tools, R.id.parkingInquiryBtn);
        // The parking button shows the vehicle fragment under the parking title, and the same
        // barcode inquiry then fills its amount.
        assertEquals(tools.getString(R.string.parkingInquiryText), tools.vehicleFragment.binding.titleText.getText().toString());
        tools.vehicleFragment.binding.barcodeInput.setText("1234567890");
        click(tools, R.id.inquiryBtn);
        assertEquals("800,000", tools.vehicleFragment.binding.amountText.getText().toString());

        // the print sheet of the stored inquiry is exported to a PDF, which is opened
        assertTrue(tools.binding2.violationPrintBtn.isShown());
        click(tools, R.id.violationPrintBtn);
        // the export comes 300 ms after the sheet shows, the print 1000 ms after, which closes it
        AppStart.until(() -> shadowOf(tools).peekNextStartedActivity() != null && !tools.historyFragment.isAdded());
        // Exactly one PDF is written to the printable folder under external storage, and it is not
        // empty.
        File[] pdfs = new File(Environment.getExternalStorageDirectory(), "melmevex/khalafi_printable").listFiles();
        assertEquals(1, pdfs.length);
        assertTrue(pdfs[0].length() > 0);
        // The file is opened with a view intent whose type is the PDF MIME type.
        Intent open = shadowOf(tools).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        assertFalse(tools.historyFragment.isAdded());
    }

    @Test
    public void thePrintedSheetListsAFineWithoutAPaymentIdAndIsExportedToPdf() throws Exception {
        MainActivity main = start();
        click(main, R.id.khalafiBtn);
        KhalafiActivity tools = (KhalafiActivity) follow(main);
        click(tools, R.id.parkingInquiryBtn);
        tools.vehicleFragment.binding.barcodeInput.setText("1234567890");
        click(tools, R.id.inquiryBtn);
        assertTrue(tools.binding2.violationPrintBtn.isShown());

        // the stored inquiry holds a fine that came without its payment id
        VioInquiryItem withoutPaymentId = new VioInquiryItem();
        // The first fine has a bill id and an amount but no payment id; the second has all three.
        withoutPaymentId.setBillId("7301234501");
        withoutPaymentId.setAmount(500000);
        VioInquiryItem complete = new VioInquiryItem();
        complete.setBillId("7301234502");
        complete.setPaymentId("30017");
        complete.setAmount(300000);
        // The fines are saved under the barcode that was just inquired, so the print sheet lists
        // them. The sheet is later checked to have one row per fine, two in all.
        new ViolationDatabaseHandler.saveViolations(Arrays.asList(withoutPaymentId, complete), "1234567890", null).execute();
        AppStart.settle(300);

        click(tools, R.id.violationPrintBtn);
        AppStart.until(() -> shadowOf(tools).peekNextStartedActivity() != null && !tools.historyFragment.isAdded());
        assertEquals(2, tools.historyFragment.binding.itemsLayout.getChildCount());
        assertEquals("application/pdf", shadowOf(tools).getNextStartedActivity().getType());
    }

    @Test
    public void storedViolationsPayOneBillThatThePaymentsListShows() throws Exception {
        MainActivity activity = start();
        click(activity, R.id.khalafiFrame);
        activity.bottomSheetController.binding.barcodeInput.setText("1234567890");
        click(activity, R.id.inquiryBtn);
        // Back closes the inquiry sheet, so the stored violations button on the main screen can be
        // reached.
        activity.onBackPressed();
        AppStart.settle(300);

        click(activity, R.id.lastVioBtn);
        ViolationHistoryFragment history = activity.bottomSheetBehavior;
        assertEquals("800,000", history.binding.amountText.getText().toString());
        RecyclerView list = history.binding.violationList;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Pays the second row; the later assert shows that row's bill id. paidOnServer is true, so
        // the server's check finds the token paid and the app stores the payment with a
        // tracking-code toast.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.receiveBtn).performClick();
        AppStart.settle(1500);
        pay(activity, true, CarApi.of(backend.server));
        assertEquals(activity.getString(R.string.tracking_code_saved), ShadowToast.getTextOfLatestToast());
        List<PaymentModel_Save> paid = paidBills();
        assertEquals("7301234502", paid.get(0).getBillId());
        activity.onBackPressed();
        AppStart.settle(300);

        // The payments list holds the one stored payment. Its track button opens a dialog whose
        // positive button dials the number from the app's resources.
        click(activity, R.id.payBtn);
        RecyclerView payments = activity.carListFragment.binding.recyclerView;
        payments.measure(0, 0);
        payments.layout(0, 0, 1000, 2000);
        assertEquals(1, payments.getAdapter().getItemCount());
        // The payments list is laid out by hand as well, so its first view holder exists.
        payments.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rowPaymentTrack).performClick();
        AppStart.settle(300);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.settle(300);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + activity.getString(R.string.rahvar_phone), dial.getDataString());
    }
}
