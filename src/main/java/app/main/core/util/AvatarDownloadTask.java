/*
 * Looks off the main thread for a file named name plus extension inside the given directory. It
 * hands that file to the callback on the main thread, or null when no such regular file exists.
 */
package app.main.core.util;

import android.os.AsyncTask;

import com.velvelio.carfriend.mvvm.viewModel.callback.FileCallback;

import java.io.File;

/** Finds the user's saved avatar (directory, name, extension); hands the file, or null when there is none. */
public class AvatarDownloadTask extends AsyncTask<Void, Void, File> {

    public final File directory;
    public final String name;
    public final String extension;
    public final FileCallback callback;

    public AvatarDownloadTask(File directory, String name, String extension, FileCallback callback) {
        this.directory = directory;
        this.name = name;
        this.extension = extension;
        this.callback = callback;
    }

    @Override
    protected File doInBackground(Void... voids) {
        // The extension is appended exactly as given, so it must carry its own dot: name "avatar"
        // with extension ".jpg" gives avatar.jpg.
        File file = new File(directory, name + extension);
        // A directory with that name counts as absent, because isFile is false for a directory.
        return file.isFile() ? file : null;
    }

    @Override
    protected void onPostExecute(File file) {
        callback.onReceive(file);
    }
}
