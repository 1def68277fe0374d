package com.velvelio.carfriend.billing.iab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the app's helper to the market's in-app billing service (Bazaar, CanDo, Myket or
 * Play; the service can't be had here, and the helper's source is not in the tree). Setup
 * succeeds, but no purchase is ever made: every purchase flow answers "cancelled, not purchased",
 * and consuming anything not bought through this helper answers "item not owned". Every answer
 * comes later on the main thread, through the listener given; dispose() drops those still due.
 * No market screen is started, so no activity result is ever the helper's. Only a test may record
 * a purchase (recordPurchaseForTest); the app never does.
 */
public class BillingHelper {

    public interface SetupListener {
        void onSetupFinished(BillingResult result);
    }

    public interface PurchaseListener {
        void onPurchaseFinished(BillingResult result, Purchase purchase);
    }

    public interface ConsumeListener {
        void onConsumeFinished(Purchase purchase, BillingResult result);
    }

    /** SKUs a test has bought, each good for one purchase flow. */
    private static final Set<String> testPurchases = new HashSet<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<Purchase> owned = new HashSet<>();
    private boolean debugLogging;
    private boolean setupDone;
    private boolean asyncInProgress;

    /**
     * FOR TESTS ONLY: the next purchase flow for this SKU succeeds, as if the user had paid in the
     * market. The app must never call this.
     */
    public static synchronized void recordPurchaseForTest(String sku) {
        testPurchases.add(sku);
    }

    private static synchronized boolean takeTestPurchase(String sku) {
        return testPurchases.remove(sku);
    }

    /** The key would check the market's signatures; the stand-in receives none. */
    public BillingHelper(Context context, String publicKey) {
    }

    public void enableDebugLogging(boolean enable) {
        debugLogging = enable;
    }

    public boolean isSetupDone() {
        return setupDone;
    }

    public boolean isAsyncInProgress() {
        return asyncInProgress;
    }

    /** market names the market's billing service (Play 3, Bazaar 2, CanDo 1, Myket 4). */
    public void startSetup(SetupListener listener, int market) {
        later(() -> {
            setupDone = true;
            log("Setup finished for market " + market);
            listener.onSetupFinished(new BillingResult(BillingResult.OK, "Setup successful."));
        });
    }

    public void launchPurchaseFlow(Activity activity, String sku, String itemType, int requestCode,
                                   PurchaseListener listener, String developerPayload) {
        later(() -> {
            if (takeTestPurchase(sku)) {
                Purchase purchase = new Purchase(sku, developerPayload);
                owned.add(purchase);
                log("Purchase recorded by a test: " + purchase);
                listener.onPurchaseFinished(new BillingResult(BillingResult.OK, "Success"), purchase);
            } else {
                log("Purchase of " + sku + " not made");
                listener.onPurchaseFinished(new BillingResult(BillingResult.USER_CANCELED,
                        "Purchase not completed: no market billing service."), null);
            }
        });
    }

    public void consumeAsync(Purchase purchase, ConsumeListener listener) {
        later(() -> {
            BillingResult result = owned.remove(purchase)
                    ? new BillingResult(BillingResult.OK, "Successful consume of sku " + purchase.getSku())
                    : new BillingResult(BillingResult.ITEM_NOT_OWNED, "Item not owned: " + purchase);
            log(result.toString());
            listener.onConsumeFinished(purchase, result);
        });
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
        handler.removeCallbacksAndMessages(null);
        setupDone = false;
        asyncInProgress = false;
    }

    /** Runs the answer of an asynchronous call later on the main thread. */
    private void later(Runnable answer) {
        asyncInProgress = true;
        handler.post(() -> {
            asyncInProgress = false;
            answer.run();
        });
    }

    private void log(String message) {
        if (debugLogging) Log.d("BillingHelper", message);
    }
}
