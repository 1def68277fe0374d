package com.top.lib.mpl.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the payment SDK's PaymentInitiator (com.top.lib.mpl, which no registry serves). It
 * takes the payment ("Type", "Token") and answers at once that it was not paid: result 3 with a
 * non-zero "status". Whether a payment was made is then up to the server's payment check.
 */
public class PaymentInitiator extends Activity {

    public static final int RESULT_PAYMENT = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra("status", 1);
        result.putExtra("message", "Payment not made (payment stand-in).");
        setResult(RESULT_PAYMENT, result);
        finish();
    }
}
