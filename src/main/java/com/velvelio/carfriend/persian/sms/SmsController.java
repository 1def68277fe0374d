package com.velvelio.carfriend.persian.sms;

import com.velvelio.carfriend.persian.receiver.SmsListener;
import com.velvelio.carfriend.persian.receiver.SmsReceiver;

/**
 * The violation inquiry by SMS. VIN holds the number the inquiry goes to: the session's SMS
 * profile's while the service is active, blank else. The violations hub sends
 * SmsSender.send(context, number, text), whose parameters are (text, number): so number carries
 * the message (the car's VIN, or defaultNumber when the service is not active) and text the
 * number (VIN). The screens hear the answers through SmsReceiver's listeners.
 */
public final class SmsController {

    /** Whether the inquiry by SMS is offered; it always is. */
    public static boolean isActive = true;
    public static String VIN = "";
    /** The text sent when the service is not active; the code names none. */
    public static String defaultNumber = "";
    public static String number;
    public static String text;

    private SmsController() {
    }

    public static void registerListener(SmsListener listener) {
        SmsReceiver.addListener(listener);
    }

    public static void unregisterListener(SmsListener listener) {
        SmsReceiver.removeListener(listener);
    }
}
