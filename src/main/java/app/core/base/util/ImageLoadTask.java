package app.core.base.util;

import android.os.AsyncTask;

import java.io.File;

import app.core.base.callback.CompanyImageCallback;
import app.util.AppUtils;

/**
 * Finds the saved image of a kind ("company") and uuid in the cache directory; hands its path,
 * or "default" when none is saved.
 */
public class ImageLoadTask extends AsyncTask<Void, Void, String> {

    public final String type;
    public final String uuid;
    public final CompanyImageCallback callback;

    public ImageLoadTask(String type, String uuid, CompanyImageCallback callback) {
        this.type = type;
        this.uuid = uuid;
        this.callback = callback;
    }

    @Override
    protected String doInBackground(Void... voids) {
        File file = new File(AppUtils.getCacheDirectory(), type + "_" + uuid + ".png");
        return uuid != null && file.isFile() ? file.getAbsolutePath() : "default";
    }

    @Override
    protected void onPostExecute(String path) {
        callback.onReceive(path);
    }
}
