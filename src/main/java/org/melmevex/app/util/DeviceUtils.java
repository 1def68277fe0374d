/*
 * Returns the Android ID from secure settings, falling back to the device's model name when that
 * lookup returns null.
 */
package org.melmevex.app.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * The id the backend knows this device by.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static String getDeviceInfo(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId != null ? androidId : Build.MODEL;
    }
}
