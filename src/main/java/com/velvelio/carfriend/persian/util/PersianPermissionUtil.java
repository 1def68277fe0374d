package com.velvelio.carfriend.persian.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * The storage permission the backup screens need before they read or write the app's storage
 * folder.
 */
public final class PersianPermissionUtil {

    private PersianPermissionUtil() {
    }

    /**
     * Whether the app may write the storage; when not, asks the user with the request code, whose
     * answer comes to the activity's onRequestPermissionsResult. From Android 13 on the app
     * declares no such permission (the manifest's maxSdkVersion 32), so there is nothing to ask.
     */
    public static boolean checkPermission(Activity activity, int requestCode) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
        return false;
    }
}
