package com.velvelio.carfriend.run;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * An SMS the device receives, for the runner and the tests: the SMS_RECEIVED broadcast as the
 * system sends it (ordered, for the holders of RECEIVE_SMS), with the message as 3GPP SMS-DELIVER
 * PDUs in UCS-2, in parts of 67 characters joined by a concatenation header when it is longer
 * than 70, which SmsMessage.createFromPdu reads back.
 */
public final class Sms {

    private static int reference;

    private Sms() {
    }

    public static void deliver(Context context, String sender, String text) {
        Intent intent = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        intent.putExtra("pdus", pdus(sender, text));
        intent.putExtra("format", "3gpp");
        context.sendOrderedBroadcast(intent, Manifest.permission.RECEIVE_SMS);
    }

    static byte[][] pdus(String sender, String text) {
        int parts = text.length() <= 70 ? 1 : (text.length() + 66) / 67;
        String digits = sender.replace("+", "");
        SimpleDateFormat time = new SimpleDateFormat("yyMMddHHmmss");
        time.setTimeZone(TimeZone.getTimeZone("UTC"));
        byte[][] pdus = new byte[parts][];
        reference++;
        for (int i = 0; i < parts; i++) {
            ByteArrayOutputStream pdu = new ByteArrayOutputStream();
            pdu.write(0); // no service centre address
            pdu.write(parts == 1 ? 0x04 : 0x44); // SMS-DELIVER, no more messages (with a user data header)
            pdu.write(digits.length());
            pdu.write(sender.startsWith("+") ? 0x91 : 0x81);
            pdu.writeBytes(semiOctets(digits));
            pdu.write(0); // protocol
            pdu.write(0x08); // UCS-2
            pdu.writeBytes(semiOctets(time.format(new Date()) + "00")); // time stamp, zone 0
            byte[] body = (parts == 1 ? text : text.substring(i * 67, Math.min(text.length(), (i + 1) * 67))).getBytes(StandardCharsets.UTF_16BE);
            byte[] header = parts == 1 ? new byte[0] : new byte[]{5, 0, 3, (byte) reference, (byte) parts, (byte) (i + 1)};
            pdu.write(header.length + body.length);
            pdu.writeBytes(header);
            pdu.writeBytes(body);
            pdus[i] = pdu.toByteArray();
        }
        return pdus;
    }

    /** Digits two to an octet, the first in the low half; an odd last one padded with F. */
    private static byte[] semiOctets(String digits) {
        byte[] out = new byte[(digits.length() + 1) / 2];
        for (int i = 0; i < digits.length(); i++) {
            out[i / 2] |= (byte) ((digits.charAt(i) - '0') << (i % 2 * 4));
        }
        if (digits.length() % 2 == 1) out[out.length - 1] |= (byte) 0xF0;
        return out;
    }
}
