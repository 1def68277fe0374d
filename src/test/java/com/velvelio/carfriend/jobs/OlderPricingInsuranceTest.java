/*
 * Drives the older price, insurance and rating screens through their target entry points, using
 * the base class's open and act, which read and write the shared activity field. Each helper here
 * (text, next, answer) also works on that field, so a test points activity at a newly started
 * screen before acting on it. next waits for the shown activity to start another, then builds it
 * from the same intent. answer carries a finished screen's result back down to the one below it.
 * Server answers, toasts, alarms and notifications are awaited or fired by hand, then let settle.
 */
package com.velvelio.carfriend.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.activity.PricingInquiryListActivity;
import com.velvelio.carfriend.activity.PricingInquiryResultActivity;
import com.velvelio.carfriend.activity.PrintablePricingInquiryResultActivity;
import com.velvelio.carfriend.data.CarManager;
import com.velvelio.carfriend.data.CoinManager;
import com.velvelio.carfriend.data.InsuranceStore;
import com.velvelio.carfriend.data.PricingInquiryRepository;
import com.velvelio.carfriend.manager.PricingManager;
import com.velvelio.carfriend.model.Insurance;
import com.velvelio.carfriend.model.PricingInquiry;
import com.velvelio.carfriend.persian.R;
import com.velvelio.carfriend.run.Actions;
import com.velvelio.carfriend.run.AppStart;
import com.velvelio.carfriend.target.InsuranceTargetAct;
import com.velvelio.carfriend.target.PricingInquirySecondHandInternetTargetAct;
import com.velvelio.carfriend.target.PricingSendInternetTargetAct;
import com.velvelio.carfriend.target.RateTargetAct;
import com.velvelio.carfriend.util.UiUtils;
import com.velvelio.carfriend.util.date.DateUtils;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.PricingServer;

/**
 * The older screens of the car's price (the inquiry through the pricing server, sending one's own
 * price), its insurance and rating the app, as a person reaches them: a target entry point, the
 * insurance alarm and its notification. The inquiry is a premium feature: the test's own call buys
 * the subscription that opens it.
 */
public class OlderPricingInsuranceTest extends OlderScreenTest<Activity> {

    /**
     * One day in ms (24 × 3600 × 1000 = 86,400,000), added to now so the subscription is still
     * running during the test.
     */
    private static final long DAY = 24L * 3600 * 1000;
    /** Peugeot 206 made four years ago, at 85000 km, its engine at 60%, the front left door painted. */
    private static final String[] CAR = {"select:yearSpinner=5", "select:companySpinner=1", "select:carSpinner=0",
            "type:odometerET=85000", "select:engineHealthBar=3", "item:paintOrSmooth_gridView=4"};

    /** The screen shown, then let settle a little longer. */
    @Override
    <T extends Fragment> T open(Intent intent, String tag) throws Exception {
        T screen = super.open(intent, tag);
        // Waited on top of the base class's own launch, before any view is read.
        AppStart.settle(600);
        return screen;
    }

    private String text(String id) {
        View view = Actions.view(activity, id);
        // A spinner gives its selected item's text. Any other view must be a TextView, or the cast
        // throws ClassCastException.
        return view instanceof Spinner ? ((Spinner) view).getSelectedItem().toString() : ((TextView) view).getText().toString();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The activity the shown one started (waiting for a server's answer), opened. */
    private <T extends Activity> T next(Class<T> cls) {
        // peekNextStartedActivity leaves the intent in place, so the wait does not consume it.
        // getNextStartedActivity then takes it, so a later call sees only a later start.
        AppStart.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Built from the started intent itself, so its extras reach the new activity as they would
        // on a device.
        T next = Robolectric.buildActivity(cls, intent).setup().get();
        AppStart.settle(300);
        return next;
    }

    /** The activity finished with a result, which goes back to the one that started it. */
    private static void answer(Activity finished, Activity below) {
        assertTrue(finished.isFinishing());
        // Delivers to the lower activity's result handling the request intent, the result code and
        // the data the finished one set.
        shadowOf(below).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        AppStart.settle(600);
    }

    @Test
    public void theInquiryFormIsKeptAndAPremiumUsersInquiryIsPricedListedShownPrintedAndPricedAgain() throws Exception {
        open(PricingInquirySecondHandInternetTargetAct.class, "CarPricingInquiryFragment");
        // Without a running subscription the internet pricing button is hidden.
        assertEquals(View.GONE, Actions.view(activity, "pricingThroughInternet").getVisibility());
        act(CAR);
        // Leaving and reopening after the subscription is bought shows that the filled form
        // survives.
        act("back");
        CoinManager.getInstance().setSubscriptionEnd(System.currentTimeMillis() + DAY);
        open(PricingInquirySecondHandInternetTargetAct.class, "CarPricingInquiryFragment");
        assertEquals("Peugeot 206", text("carSpinner"));
        assertEquals("85000", text("odometerET"));
        assertEquals(3, ((android.widget.SeekBar) Actions.view(activity, "engineHealthBar")).getProgress());
        // An emptied odometer is refused with a toast before any request goes out.
        act("type:odometerET=", "click:pricingThroughInternet");
        assertEquals(app.getString(R.string.please_enter_odometer), toast());
        act("type:odometerET=85000", "click:pricingThroughInternet");
        // Kept because activity is reassigned to each started screen, and main is needed to
        // receive the final result.
        Activity main = activity;
        PricingInquiryListActivity list = next(PricingInquiryListActivity.class);
        // get(0) is the inquiry just made, the only one in the repository, as the list's count of
        // 1 confirms.
        PricingInquiry inquiry = PricingInquiryRepository.getInstance().getAll().get(0);
        assertEquals(85000, inquiry.getCarDetails().getOdometer());
        assertEquals(3, inquiry.getCarDetails().getEngine());
        // The painted front left door is stored as 1. The third test shows painted plus replaced
        // as 3.
        assertEquals(1, inquiry.getCarDetails().getDoorFrontLeft());
        // Formatted the way both the list row and the result screen show the server's estimate.
        String price = UiUtils.formatPrice(inquiry.getPriceEstimate().getPrice());
        ListView rows = list.findViewById(R.id.list);
        assertEquals(1, rows.getAdapter().getCount());
        assertTrue(rows.getAdapter().getItem(0).toString().startsWith("Peugeot 206"));
        assertTrue(rows.getAdapter().getItem(0).toString().endsWith(price));
        activity = list;
        // Clicking row 0 starts the result activity, which next then picks up.
        rows.performItemClick(null, 0, 0);
        PricingInquiryResultActivity result = next(PricingInquiryResultActivity.class);
        assertEquals(price, ((TextView) result.findViewById(R.id.estimatedPriceTV)).getText().toString());
        // The model line is the car's name and its year. CAR picks the car made four years ago, so
        // the year is this year minus 4.
        assertEquals("Peugeot 206 " + (DateUtils.fromMillis(System.currentTimeMillis()).getYear() - 4),
                ((TextView) result.findViewById(R.id.modelTV)).getText().toString());
        // the printable sheet is exported as a PDF into the downloads, then closes
        activity = result;
        act("click:print");
        PrintablePricingInquiryResultActivity sheet = next(PrintablePricingInquiryResultActivity.class);
        assertEquals("60%", ((TextView) sheet.findViewById(R.id.engineTV)).getText().toString());
        AppStart.until(sheet::isFinishing);
        File printed = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS + "/pricing_printable");
        // The downloads folder must exist and hold one file; if it is missing, listFiles returns
        // null and the test fails with a NullPointerException.
        assertEquals(1, printed.listFiles().length);
        // "price again" brings the inquiry's car back into the form
        act("click:priceAgain");
        // Results flow back in order: the result screen to the list, then the list to the main
        // form. Reversing them would leave main without the inquiry's car.
        answer(result, list);
        answer(list, main);
        activity = main;
        assertEquals("Peugeot 206", text("carSpinner"));
    }

    @Test
    public void aPriceOutOfRangeIsRefusedThenTheOwnPriceIsSentAndKeptAndTheFormWithIt() throws Exception {
        open(PricingSendInternetTargetAct.class, "PricingSendFragment");
        act(CAR);
        // 90,000,000 is below the form's accepted range, so the form refuses it itself with a
        // toast.
        act("type:priceET=90000000", "click:send");
        assertEquals(app.getString(R.string.please_enter_your_real_estimated_price), toast());
        act("type:priceET=380000000", "click:send");
        // The send is asynchronous: the test waits for the success toast before reading what the
        // server received.
        AppStart.until(() -> app.getString(R.string.price_sent).equals(toast()));
        List<?> sent = PricingServer.of(backend.server).sent();
        assertEquals(1, sent.size());
        // read again here: the server's JSON may come from the class loader outside the sandbox
        JsonObject price = new JsonParser().parse(sent.get(0).toString()).getAsJsonObject();
        assertEquals(380000000, price.get("price").getAsLong());
        assertEquals(85000, price.get("odometer").getAsInt());
        // within the form's wide range but twice the server's estimate: the server refuses it
        act("type:priceET=1200000000", "click:send");
        AppStart.until(() -> app.getString(R.string.price_not_sent).equals(toast()));
        // The refused send adds nothing to the server's record, which still holds the single
        // earlier price.
        assertEquals(1, PricingServer.of(backend.server).sent().size());
        act("back");
        open(PricingSendInternetTargetAct.class, "PricingSendFragment");
        // The refused price is still kept in the form, shown with thousands separators.
        assertEquals("1,200,000,000", text("priceET"));
        assertEquals("85000", text("odometerET"));
        assertEquals("Peugeot 206", text("carSpinner"));
    }

    @Test
    public void aPaintedPartMarkedReplacedIsSentAsBothPaintedAndReplaced() throws Exception {
        open(PricingSendInternetTargetAct.class, "PricingSendFragment");
        act(CAR);
        // The same grid item 4 painted in CAR is also marked in the replaced grid.
        act("item:replaced_gridView=4", "type:priceET=380000000", "click:send");
        AppStart.until(() -> app.getString(R.string.price_sent).equals(toast()));
        // Painted (1) and replaced together are recorded as 3 for that door.
        assertEquals(3, PricingManager.getInstance().getRecord().getModel().getDoorFrontLeft());
    }

    @Test
    public void merelyOpeningTheInsuranceStoresNothing() throws Exception {
        open(InsuranceTargetAct.class, "InsuranceFragment");
        // Neither lookup for profile 1 finds an insurance after the screen is only opened.
        assertNull(InsuranceStore.getInstance().find(1, 1));
        assertNull(InsuranceStore.getInstance().find(1, 2));
    }

    @Test
    public void eachProfilesInsuranceIsSetSentToTheCalendarRemindedByItsAlarmAndItsLinksNeedTheSignIn() throws Exception {
        open(InsuranceTargetAct.class, "InsuranceFragment");
        // A title of only a space is refused, with the empty-title toast.
        act("click:titleTV", "type:input= ", "click:positive");
        assertEquals(app.getString(R.string.title_is_empty), toast());
        // The date dialog is confirmed without change, so the insurance's date is today.
        act("click:titleTV", "type:input=Iran insurance", "click:positive", "click:amountLL", "type:input=3500000",
                "click:positive", "click:dateTV", "click:positive");
        Insurance third = InsuranceStore.getInstance().find(1, 1);
        assertEquals("Iran insurance", third.getTitle());
        assertEquals(3500000, third.getAmount());
        assertEquals(DateUtils.today(), third.getDate());
        // the body insurance due next year, then renewed: the financial calendar hears of each date
        int nextYear = DateUtils.fromMillis(System.currentTimeMillis()).getYear() + 1;
        act("click:bodyDateTV", "select:firstPicker=" + nextYear, "click:positive", "click:bodyDone");
        // The latest broadcast is taken, the one sent by the renewal.
        Intent calendar = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("FINANCIAL_CALENDAR.EDIT", calendar.getAction());
        // The body date picked in year Y+1 is renewed one year later, so the new date begins with
        // Y+2.
        assertTrue(calendar.getStringExtra("NewDate").startsWith((nextYear + 1) + "/"));
        // the reminder's alarm comes on the due day: its notification opens the insurance
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cleared so that get(0) below is the notification this alarm shows.
        notifications.cancelAll();
        // The next scheduled alarm's pending intent is sent directly instead of waiting for its
        // time.
        shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().operation.send();
        AppStart.settle(500);
        Notification due = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Iran insurance", due.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        due.contentIntent.send();
        AppStart.settle(300);
        // The activity the notification started is opened, and its insurance screen is checked.
        open(shadowOf(app).getNextStartedActivity(), "InsuranceFragment");
        assertEquals("3,500,000", text("amountTV"));
        // the inquiry and order pages only for a signed-in user
        act("click:inquiry");
        assertEquals(app.getString(R.string.login_to_account), toast());
        backend.signIn("09121234567");
        // After sign-in the order link asks for confirmation, then opens its web page.
        act("click:order", "click:positive");
        assertEquals("http://www.autoapp.example/insurance/third-party/order", shadowOf(app).getNextStartedActivity().getDataString());
        // another car has its own insurance
        ((MainActivity) activity).setActiveProfile(CarManager.getInstance().addProfile());
        AppStart.settle(300);
        assertEquals(app.getString(R.string.insurance_title), text("titleTV"));
    }

    @Test
    public void theRatingQuestionOpensTheAppsMarketPageOrGoesAway() throws Exception {
        // The AlertMsg extra becomes the rating dialog's title.
        Intent rate = new Intent(app, RateTargetAct.class).putExtra("AlertMsg", "Do you like the app?");
        activity = Robolectric.buildActivity(RateTargetAct.class, rate).setup().get();
        assertEquals("Do you like the app?", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.titleTV)).getText().toString());
        act("click:negative");
        // The negative answer closes the activity without opening anything.
        assertTrue(activity.isFinishing());
        // A fresh activity is built because the first one has finished.
        activity = Robolectric.buildActivity(RateTargetAct.class, rate).setup().get();
        act("click:positive");
        Intent market = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The positive answer views the app's store page, addressed by its package name.
        assertEquals("https://cafebazaar.ir/app/" + app.getPackageName(), market.getDataString());
    }
}
