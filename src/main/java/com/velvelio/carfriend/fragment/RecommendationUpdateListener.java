package com.velvelio.carfriend.fragment;

import com.velvelio.carfriend.recommendation.RecommendationManager;

/**
 * Shows the services screen's recommendation again when the recommendations were updated, while
 * the screen is shown.
 */
class RecommendationUpdateListener implements RecommendationManager.UpdateListener {

    private final ServicesFragment fragment;

    RecommendationUpdateListener(ServicesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRecommendationsUpdated() {
        if (fragment.isResumed()) {
            fragment.fetchRecommendation();
        }
    }
}
