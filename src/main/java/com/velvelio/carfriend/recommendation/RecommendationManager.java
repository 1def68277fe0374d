package com.velvelio.carfriend.recommendation;

import com.velvelio.carfriend.util.AppPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * The weekly upkeep of the recommendations the screens show: it would drop expired ones, tidy
 * the cache and fetch new ones from velvelio's recommendation server. This project has no such
 * server and keeps no recommendation (see AdRepository), so there is nothing to drop or fetch;
 * the fetch only records when the weekly check ran, and tells the screens that listen for it.
 */
public final class RecommendationManager {

    /** Told when the recommendations were updated. */
    public interface UpdateListener {
        void onRecommendationsUpdated();
    }

    private static final List<UpdateListener> listeners = new ArrayList<>();

    private RecommendationManager() {
    }

    /** The recommendation for the car model and the fields, or null; none is kept, so null. */
    public static Recommendation find(int modelId, ArrayList<Integer> fieldIds) {
        return null;
    }

    /** The listener is told after each update. */
    public static void addListener(UpdateListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(UpdateListener listener) {
        listeners.remove(listener);
    }

    /** Nothing is kept, so nothing expires. */
    public static void removeExpired() {
    }

    /** Nothing is kept, so there is no cache to tidy. */
    public static void refreshCache() {
    }

    /** Records the check time, which spaces the home screen's checks a week apart, and tells the listeners. */
    public static void updateRecommendations() {
        AppPreferences.getInstance().setLastCheckTime(System.currentTimeMillis());
        for (UpdateListener listener : new ArrayList<>(listeners)) {
            listener.onRecommendationsUpdated();
        }
    }
}
