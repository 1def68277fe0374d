package com.velvelio.carfriend.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.velvelio.carfriend.data.CoinManager;
import com.velvelio.carfriend.fragment.BillInquiryFragment;
import com.velvelio.carfriend.fragment.LastVioGprsInquiryFragment;
import com.velvelio.carfriend.fragment.NegativePointGprsInquiryWebViewFragment;
import com.velvelio.carfriend.fragment.VioGprsInquiryFragment;
import com.velvelio.carfriend.fragment.ViolationFragment;
import com.velvelio.carfriend.fragment.ViolationTableFragment;
import com.velvelio.carfriend.persian.R;
import com.velvelio.carfriend.run.Actions;
import com.velvelio.carfriend.run.AppStart;
import com.velvelio.carfriend.run.ShadowWebPages;
import com.velvelio.carfriend.run.Sms;
import com.velvelio.carfriend.target.NegativePointTargetAct;
import com.velvelio.carfriend.target.PayBillTargetAct;
import com.velvelio.carfriend.target.SettingsTargetAct;
import com.velvelio.carfriend.target.ViolationsTargetAct;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

import app.payment.view.PaymentListFragment;
import backend.CarApi;

/**
 * The older screens of the traffic violations, bills and negative points, and the SMS answers of
 * the traffic police, as a person reaches them: a target entry point, an SMS and the notification
 * it shows. The police and bank pages are the backend stand-in's replacements (barcode 123456789
 * and licence 9876543210 are in its data). The inquiry inside the app is a subscriber's: the
 * test's own call buys the subscription.
 */
public class OlderViolationsTest extends OlderScreenTest<FragmentActivity> {

    private static final String POLICE = "1101202020";
    private static final String VIOLATION_SMS = "تعداد تخلفات: ۲\nمبلغ کل: ۳۵۰۰۰۰ ریال\nتاریخ: 1403/05/12";
    private static final String BILL_SMS = "شناسه قبض: ۷۳۰۵۴۳۲۱۰۱\nشناسه پرداخت: ۲۰۰۱۱\nمبلغ: ۲۰۰۰۰۰ ریال\nجریمه رانندگی";
    /** PaymentHelper's request code of the bank's page. */
    private static final int PAYMENT_REQUEST = 4401;
    private static final String POINT_SMS = "نمره منفی گواهینامه شما: ۱۲";

    private Fragment open(Intent intent) throws Exception {
        activity = (FragmentActivity) AppStart.launch(intent, 3500);
        return top();
    }

    private Fragment open(Class<?> target) throws Exception {
        return open(new Intent(app, target));
    }

    /** The screen shown in the main screen's frame. */
    private Fragment top() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.mainFrame);
    }

    @Override
    int pause() {
        return 500;
    }

    private String text(int id) {
        return ((TextView) top().getView().findViewById(id)).getText().toString();
    }

    private int rows() {
        return rows(top());
    }

    private static int rows(Fragment screen) {
        return ((RecyclerView) screen.getView().findViewById(R.id.rv)).getAdapter().getItemCount();
    }

    private ShadowWebPages page() {
        return ShadowWebPages.of(activity);
    }

    /** The notifications an SMS that arrived while no screen listened showed. */
    private List<Notification> sms(String sender, String text) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
        Sms.deliver(app, sender, text);
        AppStart.settle(500);
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void theHubSendsTheSmsInquiryHearsItsAnswerAndOpensItsScreens() throws Exception {
        assertTrue(open(ViolationsTargetAct.class) instanceof ViolationFragment);
        act("click:vin", "type:input=NAAM11AA1AB123456", "click:positive", "click:violationInquiryViaSmsDefault", "click:positive");
        assertEquals(POLICE, shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
        assertEquals("NAAM11AA1AB123456", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
        // the answer: the hub listens, so no notification; it is the car's last inquiry
        assertTrue(sms(POLICE, VIOLATION_SMS).isEmpty());
        act("click:lastVioInquiry");
        assertTrue(top() instanceof LastVioGprsInquiryFragment);
        assertEquals(app.getString(R.string.violation_count_value, 2), text(R.id.allCountTV));
        assertTrue(text(R.id.allAmountTV).startsWith("350"));
        // without a subscription the inquiry opens the police site in the browser
        act("back", "click:violationInquiryViaInternet");
        assertTrue(shadowOf(app).getNextStartedActivity().getData().toString().contains("estelam.rahvar120.ir"));
        // the bill, table and paid screens replace the hub (back goes to the main screen)
        act("click:violationTable");
        assertTrue(top() instanceof ViolationTableFragment);
        open(ViolationsTargetAct.class);
        act("click:paidTrafficFine");
        assertTrue(top() instanceof PaymentListFragment);
    }

    @Test
    public void aSubscribersInquiryOnThePoliceSiteListsTheFinesOfAKnownBarcodeAndNoneOfAnother() throws Exception {
        CoinManager.getInstance().setSubscriptionEnd(System.currentTimeMillis() + 24L * 3600 * 1000);
        open(ViolationsTargetAct.class);
        act("click:barcode", "type:input=123456789", "click:positive", "click:violationInquiryViaInternet");
        assertTrue(top() instanceof VioGprsInquiryFragment);
        assertEquals("123456789", page().value("hashtraghami"));
        // a payment result that comes back before any list is built (the screen was made anew meanwhile) refreshes nothing
        top().onActivityResult(PAYMENT_REQUEST, Activity.RESULT_OK, null);
        // a wrong captcha brings the captcha page back, filled again
        act("web:capcha=1", "websubmit:inquiry");
        assertTrue(page().html().contains("was wrong") && "123456789".equals(page().value("hashtraghami")));
        act("web:capcha=48613", "websubmit:inquiry", "idle");
        assertEquals(2, rows());
        assertEquals(app.getString(R.string.violation_count_value, 2), text(R.id.allCountTV));
        assertEquals("54", text(R.id.lp55));
        // a device's web view calls the page's bridge on a thread of its own: the list is built all the same
        ShadowWebPages web = Shadow.extract(top().getView().findViewById(R.id.web_view));
        Object bridge = web.getJavascriptInterface("HTMLOUT");
        Method processHtml = bridge.getClass().getMethod("processHTML", String.class);
        processHtml.setAccessible(true);
        String result = web.html();
        Executors.newSingleThreadExecutor().submit(() -> processHtml.invoke(bridge, result)).get();
        act("idle");
        assertEquals(2, rows());
        // the print sheet of the fines is saved as a PDF for printing, then closes
        ShadowToast.reset();
        act("option:print", "idle");
        assertEquals(app.getString(R.string.pdf_for_print_exported), ShadowToast.getTextOfLatestToast());
        // the last inquiry's screen lists these fines, with their bill and payment ids: paying one opens the bank's page
        open(ViolationsTargetAct.class);
        act("click:lastVioInquiry");
        shadowOf(app).clearNextStartedActivities();
        act("click:payment");
        Intent bank = shadowOf(app).getNextStartedActivity();
        assertTrue(bank != null && bank.getDataString().endsWith("/sadad.shaparak.ir/billpayment"));

        open(ViolationsTargetAct.class);
        act("click:barcode", "type:input=11111111", "click:positive", "click:violationInquiryViaInternet");
        ShadowToast.reset();
        act("web:capcha=48613", "websubmit:inquiry", "idle");
        assertEquals(app.getString(R.string.not_found_fines_in_rahvar), ShadowToast.getTextOfLatestToast());
        assertEquals(app.getString(R.string.violation_count_value, 0), text(R.id.allCountTV));
    }

    @Test
    public void aBillThatCameBySmsIsListedAndOncePaidOnTheBankPageShowsItsTrackingCode() throws Exception {
        assertEquals(0, rows(open(PayBillTargetAct.class)));
        Notification bill = sms(POLICE, BILL_SMS).get(0);
        assertEquals(app.getString(R.string.support_new_receive_bill), bill.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue(open(shadowOf(bill.contentIntent).getSavedIntent()) instanceof BillInquiryFragment);
        assertEquals(1, rows());
        act("click:payment");
        assertEquals("https://sadad.shaparak.ir/billpayment", shadowOf(app).getNextStartedActivity().getDataString());

        // the police site's link to the bank, inside the subscriber's inquiry; the app saves what is paid there
        CoinManager.getInstance().setSubscriptionEnd(System.currentTimeMillis() + 24L * 3600 * 1000);
        open(ViolationsTargetAct.class);
        act("click:barcode", "type:input=123456789", "click:positive", "click:violationInquiryViaInternet",
                "websubmit:bank", "click:positive", "web:billId=7305432101", "web:payId=20011", "websubmit");
        Matcher token = Pattern.compile("name=\"token\" value=\"([^\"]*)\"").matcher(page().html());
        assertTrue(token.find());
        CarApi.of(backend.server).markPaid(token.group(1));
        ShadowToast.reset();
        act("websubmit:pay", "idle", "idle");
        assertEquals(app.getString(R.string.saved_value_traffic_fine_tracking_code, 1), ShadowToast.getTextOfLatestToast());
        open(PayBillTargetAct.class);
        RecyclerView list = top().getView().findViewById(R.id.rv);
        assertTrue(((TextView) Actions.row(list, 0).itemView.findViewById(R.id.trackingCodeTV)).getText().toString().matches("Tracking code: \\d+"));
    }

    @Test
    public void theNegativePointPageIsFilledWithTheLicenceAndAnswersForItAndAnother() throws Exception {
        open(SettingsTargetAct.class);
        act("type:divingLicenseET=9876543210", "back");
        assertTrue(open(NegativePointTargetAct.class) instanceof NegativePointGprsInquiryWebViewFragment);
        assertEquals("9876543210", page().value("shomare_govahiname"));
        act("websubmit");
        assertTrue(page().html().contains("9876543210: 12 negative points"));
        act("web:shomare_govahiname=1111111111", "websubmit");
        assertTrue(page().html().contains("1111111111: 0 negative points"));
    }

    @Test
    public void eachSmsAnswerOfThePoliceNumberIsNotifiedAndOpensItsScreenAndOthersAreLeftAlone() throws Exception {
        String[][] kinds = {{BILL_SMS, "support_new_receive_bill", PayBillTargetAct.class.getName()},
                {VIOLATION_SMS, "support_new_receive_violation", ViolationsTargetAct.class.getName()},
                {POINT_SMS, "support_new_receive_negative_point", NegativePointTargetAct.class.getName()}};
        open(PayBillTargetAct.class); // the first car profile is made; no screen that listens for answers is shown
        for (String[] kind : kinds) {
            Notification shown = sms(POLICE, kind[0]).get(0);
            assertEquals(app.getString(app.getResources().getIdentifier(kind[1], "string", app.getPackageName())),
                    shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            assertEquals(kind[2], shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        }
        assertTrue(sms("989121234567", BILL_SMS).isEmpty());
        assertEquals(1, rows(open(PayBillTargetAct.class)));
    }
}
