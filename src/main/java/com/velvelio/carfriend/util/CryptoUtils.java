package com.velvelio.carfriend.util;

import android.content.Context;

import org.w3c.dom.Document;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reading of the fault detection's table, which the assets keep encrypted (tables/encfd): its
 * text, its decryption and its XML. The decryption is AppUtils.decrypt's, so no working decoder:
 * it gives null, and the screens take the path of a table that can't be read.
 */
public final class CryptoUtils {

    /** The application context, taken from AppUtils' once the application has set it. */
    public static Context appContext = AppUtils.appContext;

    private CryptoUtils() {
    }

    public static String readStream(InputStream stream) throws IOException {
        return AppUtils.readStream(stream);
    }

    /** Returns null: the table's algorithm and key are not in the code (see AppUtils.decrypt). */
    public static String decrypt(String text, String key) {
        return AppUtils.decrypt(text, key);
    }

    /** The XML of the text; no text (as from a table that can't be decrypted) fails as unreadable XML. */
    public static Document toDocument(String xml) throws IOException {
        return AppUtils.parseXml(xml);
    }
}
