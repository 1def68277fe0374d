/*
 * Runs one in-app purchase for the PurchaseItem in the intent and credits it. On each resume it
 * checks for the store app and, if no helper exists yet, the network, builds a BillingHelper with
 * the store's public key and, once setup finishes, launches the purchase with a random payload
 * saved in PayloadStore. The purchase listener verifies that payload and consumes the purchase; a
 * successful consume parses the SKU into subscription months and coins, requests a backup and
 * returns RESULT_OK. The billingHelper field, null before setup and after destroy, gates every
 * step.
 */
package com.velvelio.carfriend.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.billing.iab.BillingHelper;
import com.velvelio.carfriend.billing.iab.BillingResult;
import com.velvelio.carfriend.billing.iab.Purchase;
import com.velvelio.carfriend.dialog.AlertListener;
import com.velvelio.carfriend.dialog.ConfirmDialog;
import com.velvelio.carfriend.dialog.RetryDialog;
import com.velvelio.carfriend.fragment.BackupRestoreFragment;
import com.velvelio.carfriend.fragment.PurchaseFragment;
import com.velvelio.carfriend.data.CoinManager;
import com.velvelio.carfriend.manager.PayloadStore;
import com.velvelio.carfriend.model.PurchaseItem;
import com.velvelio.carfriend.model.StoreType;
import com.velvelio.carfriend.util.Analytics;
import com.velvelio.carfriend.util.AppUtils;
import com.velvelio.carfriend.util.RetryAction;
import com.velvelio.carfriend.util.date.DateUtils;
import com.velvelio.ui.toast.Toaster;

import java.security.SecureRandom;

public class IAPActivity extends AbstractSimpleUpActionBarActivity {

    //region Fields

    private PurchaseItem shoppingItem;
    private Context context;
    private BillingHelper billingHelper;
    /**
     * Static and chosen by store type in onCreate; it must be set before initBilling hands it to
     * the helper.
     */
    private static String publicKey;
    /**
     * One generator shared by all instances for purchase payloads.
     */
    private static final SecureRandom PAYLOAD_RANDOM = new SecureRandom();

    private BillingHelper.PurchaseListener purchaseListener = new BillingHelper.PurchaseListener() {
        @Override
        @SuppressLint("DefaultLocale")
        public void onPurchaseFinished(BillingResult result, Purchase purchase) {
            Log.d("iap", "Purchase finished: " + result + ", purchase: " + purchase);

            // A result that arrives with no helper restarts billing setup instead of consuming.
            if (billingHelper == null) {
                initBilling();
                return;
            }

            // A null result, a failed result with any response code other than 7, or a payload
            // that fails verifyPurchase all offer to retry the whole purchase; a failure with
            // response 7 still goes on to verification and consumption.
            if (result == null ||
                    (result.isFailure() &&
                            result.getResponse() != 7)
                    || !verifyPurchase(purchase)) {
                new ConfirmDialog(context, getString(R.string.payment_failed_try_again),
                        new AlertListener() {
                            @Override
                            public void onConfirm(String enteredText) {
                                startPurchase();
                            }

                            @Override
                            public void onCancel() {
                                finish();
                            }
                        }).show();
                return;
            } else Log.d("iap", result.getMessage());

            Log.d("iap", "Purchase successful: " + purchase.getSku());
            // Nothing is credited until consumption succeeds, because crediting happens only in
            // consumeListener.
            billingHelper.consumeAsync(purchase, consumeListener);
        }
    };

    private BillingHelper.ConsumeListener consumeListener = new BillingHelper.ConsumeListener() {
        @Override
        public void onConsumeFinished(Purchase purchase, BillingResult inResult) {
            if (inResult.isSuccess()) {
                // The SKU must start with "velvelio.carfriend.". The remainder is parsed by
                // setToolbarTitle, e.g. "velvelio.carfriend.m03c050" becomes "m03c050".
                String sku = purchase.getSku().substring("velvelio.carfriend.".length());
                setToolbarTitle(sku);
                // The price is divided by 1000 for reporting; a price of 25000, for example, is
                // sent as "25.0".
                Analytics.trackPurchaseCompleted("IAP",
                        shoppingItem.getTitle(),
                        String.valueOf(shoppingItem.getPrice() / 1000F),
                        shoppingItem.getSku(),
                        purchase.getDeveloperPayload());
                BackupRestoreFragment.createAutoBackup(IAPActivity.this, DateUtils.fromMillis(DateUtils.now()), true);
                // Replaces the RESULT_CANCELED set in onCreate, so only a successfully consumed
                // purchase reports success to the caller.
                setResult(RESULT_OK);
                finish();
            } else {
                // Retrying repeats only the consume with the same purchase, not the purchase flow.
                new RetryDialog(context, getString(R.string.problem_in_completing_process_msg),
                        new RetryAction(context) {
                            @Override
                            public void onRetry() {
                                billingHelper.consumeAsync(purchase, consumeListener);
                            }

                            @Override
                            public void onCancel() {
                                finish();
                            }
                        }).show();
                Analytics.trackEvent("IAP", "Consume Failed", "Market", AppUtils.market.ordinal());
            }
        }
    };

    //endregion

    //region Android Overrides

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.context = this;
        // Any exit other than a completed consume leaves this cancelled result.
        setResult(RESULT_CANCELED);

        if (AppUtils.market == StoreType.Bazaar) {
            publicKey = "MIHNMA0GCSqGSIb3DQEBAQUAA4G7ADCBtwKBrwDGjCtQoLHiII4w1seQR4pVBl1ubcrROBisRSDfe4vJI4eRIuhiV/49bgBzVg3j7MrZwC73WQ7x6RHpY3P824QXRpIiSL3KlNcqsJAOOJlDp0Xfhl5Uo8FDR7A5kTxgxgZhkTGRn2Xh4J/3DnPPm4Fpqz96DqVOMXFDD/YgMG6AArE14MlM2Q3hJqybdUqLsJhoBwXkcwnzgDuqdCvLa5oTqtZp7eb0a225alSaoIMCAwEAAQ==";
        } else if (AppUtils.market == StoreType.CanDo) {
            publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCC3hfXAyBj1bnrlNilrtdW4U1qkI8FP27usDKinH9w/XQddtbyn/yY+Qpgi9rZqGEiy8g7jqZr6YZAM3hJCB4V6dvZPwdHmF2AgtbQJQGYbk4lfhfzQl+UGUtsRJtiaPoJZ7ZTYFlqlAz0tRR83w5y0NdkHyqnaJYyOBvI9jgmXwIDAQAB";
        } else if (AppUtils.market == StoreType.Myket) {
            publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCwbm8tEm5Cu7vdco0O86ecdAdR4xH3vbLztqc3vp0wREogxHFW59HJu4EWJ1Sb4ZbU+KSNCzypeLXYQci0Kc9s8/rljRzN5isqyAmoYvIxV4vblUmiYuB5i9TerTNWKnrEmg06GJHUa+SJCyrZJiN0Ug2cwLi8NmjsBCcLA0zUgQIDAQAB";
        } else if (AppUtils.market == StoreType.Play) {
            publicKey = "";
        }
        // shoppingItem is read by startPurchase, by the analytics calls and by computePayload, so
        // the extra must be present.
        shoppingItem = (PurchaseItem) getIntent().getSerializableExtra("ShoppingItem");

        setContentView(R.layout.activity_iap);
        setupBackToolbarWithTitleResource(R.string.purchase);
    }

    @Override
    protected void onResume() {
        // Runs on every resume, but billing is created only while billingHelper is null, so
        // returning from the purchase screen does not restart setup.
        checkMarketAvailable();
        super.onResume();
    }

    //endregion

    //region Private Methods

    private void checkMarketAvailable() {
        if (AppUtils.isMarketInstalled(this)) {
            if (billingHelper == null) {
                if (AppUtils.isNetworkAvailable(this))
                    initBilling();
                else new RetryDialog(this,
                        getString(R.string.network_error), new RetryAction(this) {
                    @Override
                    public void onRetry() {
                        initBilling();
                    }

                    @Override
                    public void onCancel() {
                        finish();
                    }
                }).show();
            }
        } else {
            // Chooses the download hint for the current store type; any type not listed gets the
            // last hint.
            String hint = AppUtils.market == StoreType.CanDo ?
                    getString(R.string.download_cando_use) :
                    AppUtils.market == StoreType.Bazaar ?
                            getString(R.string.download_bazaar_use) :
                            AppUtils.market == StoreType.Myket ?
                                    getString(R.string.download_myket_use) :
                                    getString(R.string.download_play_use);
            new ConfirmDialog(this, hint,
                    new AlertListener() {
                        @Override
                        public void onConfirm(String enteredText) {
                            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                            // Opens the store page; the activity stays open and the check runs
                            // again on the next resume.
                            sendIntent.setData(Uri.parse(AppUtils.getMarketUrl()));
                            startActivity(sendIntent);
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).show();
        }
    }

    /**
     * A missing helper starts setup, which calls back here when it finishes; an idle, set-up
     * helper launches the flow; otherwise the user is asked to wait.
     */
    private void startPurchase() {
        if (billingHelper == null) {
            initBilling();
        } else if (!billingHelper.isAsyncInProgress() && billingHelper.isSetupDone()) {
            String payload = newPurchasePayload();
            // Request code 1002 comes back through onActivityResult to handleActivityResult; the
            // payload was saved just before, so verifyPurchase can find it.
            billingHelper.launchPurchaseFlow(IAPActivity.this, shoppingItem.getSku(), "inapp", 1002, purchaseListener, payload);
            Analytics.trackPurchaseStarted("IAP", shoppingItem.getTitle(), String.valueOf(shoppingItem.getPrice() / 1000F), shoppingItem.getSku(), payload);
        } else Toaster.show(getString(R.string.please_wait));
    }

    //endregion

    //region Ancestor Activity Overrides

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("iap", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        // Results that arrive after the helper is gone are dropped, including the superclass
        // handling.
        if (billingHelper == null) return;

        if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            Log.d("iap", "onActivityResult handled by IABUtil.");
        }
    }

    //endregion

    //region Public Methods

    /**
     * Verifies the developer payload of a purchase or Subscription.
     */
    boolean verifyPurchase(Purchase purchase) {

        // Checks run in stages: a null purchase, then an empty payload, then whether the payload
        // is stored or matches a computed one; the first failing stage sets msg for the analytics
        // event.
        boolean isValid = true;
        String msg = "";

        if (purchase == null) {
            isValid = false;
            msg = "Null Purchase";
        }

        if (isValid) {
            String payload = purchase.getDeveloperPayload();

            if (TextUtils.isEmpty(payload)) {
                isValid = false;
                msg = "Null Payload";
            }

            if (isValid) {
                // computePayload hashes the SKU with the device seed and the current ten-minute
                // window minus the offset; at currentTimeMillis 6000000000 the window is 10000, so
                // offsets 0, 1, 2 and 2016 accept windows 10000, 9999, 9998 and 7984.
                if (!PayloadStore.getInstance().hasPayload(payload) &&
                        !computePayload(0).equalsIgnoreCase(payload) &&
                        !computePayload(1).equalsIgnoreCase(payload) &&
                        !computePayload(2).equalsIgnoreCase(payload) &&
                        !computePayload(2016).equalsIgnoreCase(payload))
                    isValid = false;

                if (!isValid) msg = "My Checking";
            }
        }

        if (!isValid) {
            Analytics.trackEvent("IAP Failure", "Verify Payload Failed: " + msg, "Market: " + AppUtils.market, 0);
        }

        return isValid;
    }

    /**
     * Maps a month count to an expiry time from PurchaseFragment: 1 to 3 gives three months, 4 to
     * 6 six, 7 to 9 nine, 10 to 12 one year, and anything higher lifetime, so 5 gives six months;
     * zero or less falls back to latestOf the current subscription end.
     */
    public static long setToolbarTitleResource(int months) {
        if (months >= 1) {
            if (months <= 3) {
                return PurchaseFragment.getThreeMonthsExpiry();
            } else if (months <= 6) {
                return PurchaseFragment.getSixMonthsExpiry();
            } else if (months <= 9) {
                return PurchaseFragment.getNineMonthsExpiry();
            } else if (months <= 12) {
                return PurchaseFragment.getOneYearExpiry();
            } else {
                return PurchaseFragment.getLifetimeExpiry();
            }
        } else {
            return PurchaseFragment.latestOf(CoinManager.getInstance().getSubscriptionEnd());
        }
    }

    //endregion

    //region Private Methods

    private void setToolbarTitle(String sku) {
        // Checked first because "unlimited" itself contains "m", which the month branch would
        // otherwise try to parse; this branch sets the lifetime expiry and adds 3 coins.
        if (sku.contains("unlimited")) {
            long extendStamp = setToolbarTitleResource(Integer.MAX_VALUE);
            CoinManager.getInstance().setSubscriptionEnd(extendStamp, true);
            CoinManager.getInstance().setSubscribed(true);
            int newCoinsCount = 3;
            int newCoins = CoinManager.getInstance().addCoins(newCoinsCount);
            Toaster.show(getString(R.string.thank_you_for_purchase));
            Toaster.show(context.getString(R.string.value_coins_added_your_coins_count_is_value, newCoinsCount, newCoins));
            Toaster.show(context.getString(R.string.your_subscription_has_been_extended_to_unlimited));
        } else {
            if (sku.contains("m")) {
                // Reads exactly two characters after the first "m"; "m12c100" gives 12 months and
                // so the one-year expiry, while fewer characters or non-digits throw.
                int index = sku.indexOf("m") + "m".length();
                int months = Integer.valueOf(sku.substring(index, index + 2));
                long extendStamp = setToolbarTitleResource(months);
                CoinManager.getInstance().setSubscriptionEnd(extendStamp, true);
                CoinManager.getInstance().setSubscribed(true);
            }

            // -1 marks that no coins were added, which keeps the coin toast from showing when the
            // SKU has no "c".
            int newCoins = -1, newCoinsCount = -1;
            if (sku.contains("c")) {
                // Reads exactly three characters after the first "c"; "m12c100" gives 100 coins,
                // and addCoins returns the new total shown in the toast.
                int index = sku.indexOf("c") + "c".length();
                newCoinsCount = Integer.valueOf(sku.substring(index, index + 3));
                newCoins = CoinManager.getInstance().addCoins(newCoinsCount);
            }
            Toaster.show(getString(R.string.thank_you_for_purchase));
            if (newCoins != -1)
                Toaster.show(context.getString(R.string.value_coins_added_your_coins_count_is_value, newCoinsCount, newCoins));
        }
    }

    private void initBilling() {
        Log.d("iap", "Creating IAB helper.");
        // The helper is built with the public key that onCreate chose for the current store type.
        billingHelper = new BillingHelper(IAPActivity.this, publicKey);

        // debug logging stays off
        billingHelper.enableDebugLogging(false);

        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        Log.d("iap", "Starting setup.");

        // Setup starts only if the new helper is idle; otherwise pollBillingReady waits for it.
        if (!billingHelper.isAsyncInProgress()) {
            billingHelper.startSetup(result -> {
                Log.d("iap", "Setup finished.");

                // A failed setup asks the user to sign in to the store app and ends the activity.
                if (!result.isSuccess()) {
                    Log.d("iap", "Problem setting up in-app billing: " + String.valueOf(result));
                    Toaster.showError(getString(R.string.login_to_market, AppUtils.getMarketName(this)));
                    finish();
                    return;
                }

                // onDestroy may have cleared the helper while setup ran; the user is then offered
                // to set up billing again.
                if (billingHelper == null) {
                    new RetryDialog(context, getString(R.string.connection_to_market_problem),
                            new RetryAction(context) {
                                @Override
                                public void onRetry() {
                                    initBilling();
                                }

                                @Override
                                public void onCancel() {
                                    finish();
                                }
                            }).show();
                    return;
                }

                Log.d("iap", "result.msg:" + result.getMessage());
                // Setup leads straight into the purchase unless the helper is busy, in which case
                // polling retries until it is idle.
                if (!billingHelper.isAsyncInProgress())
                    startPurchase();
                else pollBillingReady();

            }, AppUtils.market == StoreType.Play ?
                    3 :
                    AppUtils.market == StoreType.Bazaar ?
                            2 :
                            AppUtils.market == StoreType.CanDo ?
                                    1 : 4);
        } else {
            Toaster.show(getString(R.string.please_wait));
            pollBillingReady();
        }
    }

    private void pollBillingReady() {
        Log.d("iap", "async task in progress...");
        // Checks again every 2000 ms; each check either launches the purchase or schedules the
        // next check.
        new Handler().postDelayed(() -> {
            // the helper is released once the activity is destroyed
            if (billingHelper == null)
                return;
            if (!billingHelper.isAsyncInProgress())
                startPurchase();
            else pollBillingReady();
        }, 2000);
    }

    /**
     * Saving each payload lets verifyPurchase accept it through PayloadStore.hasPayload even after
     * the ten-minute windows of computePayload have passed.
     */
    private String newPurchasePayload() {
        String payload = generatePayload();
        PayloadStore.getInstance().savePayload(payload);
        return payload;
    }

    private String computePayload(int timeOffset) {
        // Both hashes depend on the wall-clock window, so the result changes every 600000 ms, that
        // is every ten minutes.
        return AppUtils.hash(shoppingItem.getSku(), AppUtils.hash(String.valueOf(AppUtils.getDeviceSeed()), String.valueOf((System.currentTimeMillis() / 600000L) - timeOffset)));
    }

    private String generatePayload() {
        // Multiplying by 731L uses long arithmetic and avoids int overflow: the largest draw,
        // 999999999, gives 730999999269, which fits in a long but not in an int, and every payload
        // is a multiple of 731.
        long num = PAYLOAD_RANDOM.nextInt(1000000000) * 731L;
        return String.valueOf(num);
    }

    final int timeoutMs = 10 * 60 * 1000;

    final int legacyKeySeed = 2016;

    private boolean isLegacyPayload(String payload) {
        if (payload == null || !payload.matches("\\d+"))
            return false;

        long num = Long.valueOf(payload);

        return num % 731 == 0;
    }

    //endregion

    //region Ancestor Overrides

    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.d("iap", "Destroying helper.");
        if (billingHelper != null) {
            billingHelper.dispose();
            // A null helper stops any pending pollBillingReady check and makes onActivityResult
            // ignore late results.
            billingHelper = null;
        }
        purchaseListener = null;
    }

    //endregion

    //region Screen Name

    @Override
    protected String getScreenName() {
        return "IAPActivity";
    }

    //endregion
}
