package com.velvelio.carfriend.util;

import android.content.Context;
import android.telephony.SmsManager;

/**
 * Sends an SMS from the device: the text to the number.
 */
public final class SmsSender {

    private SmsSender() {
    }

    public static void send(Context context, String text, String number) {
        SmsManager.getDefault().sendTextMessage(number, null, text, null, null);
    }
}
