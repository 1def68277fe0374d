package com.velvelio.carfriend.data;

import android.content.Context;

import com.velvelio.carfriend.persian.R;
import com.velvelio.carfriend.util.AppUtils;

import java.io.File;

/**
 * The weekly clean-up: deletes the temporary files of the app's storage folder (its temp/ folder,
 * where HomeFragment.getTempFile puts them).
 */
public final class DataCleaner {

    private DataCleaner() {
    }

    public static void clean(Context context) {
        File[] files = AppUtils.getFile(context.getString(R.string.sd_path_folder_name) + "temp/").listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
