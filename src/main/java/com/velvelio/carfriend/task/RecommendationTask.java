package com.velvelio.carfriend.task;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.model.HomeItem;

import java.util.ArrayList;

/**
 * Loads the home screen's recommendation in the background, then shows its text in the home's
 * recommendation row, or hides the row when there is none, and tells the listener. The
 * recommendation came from velvelio's recommendation server, which this project does not have
 * (see AdRepository), so there is none and the row stays hidden.
 */
public class RecommendationTask extends AsyncTask<Void, Void, String> {

    /** Hears when the recommendation has been loaded and shown. */
    public interface RecommendationRequestListener {
        void onRecommendationLoaded();
    }

    private final TextView textView;
    private final View row;
    private final RecommendationRequestListener listener;

    public RecommendationTask(MainActivity activity, long today, TextView textView, View row, ImageView imageView,
                              RecommendationRequestListener listener, ArrayList<HomeItem> items) {
        this.textView = textView;
        this.row = row;
        this.listener = listener;
    }

    /** The recommendation's text; null, as there is no recommendation source. */
    @Override
    protected String doInBackground(Void... voids) {
        return null;
    }

    @Override
    protected void onPostExecute(String text) {
        if (text == null || text.trim().isEmpty()) {
            row.setVisibility(View.GONE);
        } else {
            textView.setText(text);
            row.setVisibility(View.VISIBLE);
        }
        listener.onRecommendationLoaded();
    }
}
