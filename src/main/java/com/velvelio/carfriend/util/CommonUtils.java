package com.velvelio.carfriend.util;

import android.os.Environment;

import java.io.File;

/**
 * Small helpers of the printable pricing sheet: a file of the device's storage to write, and a
 * colour of the resources.
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    /** The file at the path of the device's storage, its folders made. */
    public static File createExternalFile(String path) {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        return file;
    }

    public static int getColor(int colorRes) {
        return AppUtils.getColor(colorRes);
    }
}
