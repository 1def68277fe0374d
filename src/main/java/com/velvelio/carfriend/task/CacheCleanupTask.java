/*
 * Deletes everything under the cache folder on a background thread, depth first, and leaves the
 * folder itself in place.
 */
package com.velvelio.carfriend.task;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;

/**
 * Empties the app's cache folder in the background when a screen closes.
 */
public class CacheCleanupTask extends AsyncTask<Void, Void, Void> {

    private final File cacheDir;

    /**
     * The folder is resolved once, when the task is built on the caller's thread.
     */
    public CacheCleanupTask(Context context) {
        cacheDir = context.getCacheDir();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        delete(cacheDir.listFiles());
        return null;
    }

    private static void delete(File[] files) {
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Children go first because a folder must be empty before File.delete removes it; for
            // a plain file listFiles gives null, which ends the recursion.
            delete(file.listFiles());
            file.delete();
        }
    }
}
