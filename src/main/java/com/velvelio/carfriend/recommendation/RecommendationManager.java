package com.velvelio.carfriend.recommendation;

import com.velvelio.carfriend.util.AppPreferences;

/**
 * The weekly upkeep of the recommendations the screens show: it would drop expired ones, tidy
 * the cache and fetch new ones from velvelio's recommendation server. This project has no such
 * server and keeps no recommendation (see AdRepository), so there is nothing to drop or fetch;
 * the fetch only records when the weekly check ran.
 */
public final class RecommendationManager {

    private RecommendationManager() {
    }

    /** Nothing is kept, so nothing expires. */
    public static void removeExpired() {
    }

    /** Nothing is kept, so there is no cache to tidy. */
    public static void refreshCache() {
    }

    /** Records the check time, which spaces the home screen's checks a week apart. */
    public static void updateRecommendations() {
        AppPreferences.getInstance().setLastCheckTime(System.currentTimeMillis());
    }
}
