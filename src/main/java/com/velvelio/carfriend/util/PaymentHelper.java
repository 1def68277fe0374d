package com.velvelio.carfriend.util;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.velvelio.carfriend.model.ViolationItem;

/**
 * Pays a fine: the bank's bill-payment page opens in the browser, where the fine's bill and payment
 * ids (which the list copies) are entered; back on the screen its list is shown anew.
 */
public final class PaymentHelper {

    private static final int PAYMENT_REQUEST = 4401;

    private PaymentHelper() {
    }

    public static void pay(Fragment fragment, ViolationItem item) {
        fragment.startActivityForResult(new Intent(Intent.ACTION_VIEW,
                Uri.parse(Preferences.getInstance().getUrl("https://sadad.shaparak.ir/billpayment"))), PAYMENT_REQUEST);
    }

    public static void startPayment(Fragment fragment, ViolationItem item) {
        pay(fragment, item);
    }

    /** After the payment page, runs refresh. */
    public static void handleResult(int requestCode, int resultCode, Intent data, Runnable refresh) {
        if (requestCode == PAYMENT_REQUEST) {
            refresh.run();
        }
    }

    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Runnable refresh) {
        handleResult(requestCode, resultCode, data, refresh);
    }
}
