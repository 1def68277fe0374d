package com.velvelio.carfriend.fragment;

import android.os.AsyncTask;

import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.catalog.CarCatalog2;
import com.velvelio.carfriend.data.CarRepository;
import com.velvelio.carfriend.util.AppUtils;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Finds out, off the main thread, whether the fuse tables hold a table for the model of the
 * selected car, and hands the answer to the listener on the main thread. The tables are read as
 * FuseTableListFragment reads them; when they cannot be read or decrypted, no table is available.
 */
class FuseVisibilityTask extends AsyncTask<Void, Void, Boolean> {

    interface Listener {
        void onResult(boolean available);
    }

    private final MainActivity activity;
    private final Listener listener;

    FuseVisibilityTask(MainActivity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try (InputStream stream = activity.getAssets().open("tables/encfuse")) {
            String data = AppUtils.decrypt(AppUtils.readStream(stream), FuseTableListFragment.getTableKey());
            if (data == null)
                return false;
            int catalogId = CarCatalog2.getInstance().getCatalogId(
                    CarRepository.getInstance().getCar(activity.selectedCarId).getModelId());
            JSONArray models = new JSONObject(data).getJSONArray("fz");
            for (int i = 0; i < models.length(); i++)
                if (models.getJSONObject(i).getInt("om") == catalogId)
                    return true;
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void onPostExecute(Boolean available) {
        listener.onResult(available);
    }
}
