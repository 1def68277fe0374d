package com.velvelio.carfriend.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.velvelio.carfriend.recommendation.Recommendation;
import com.velvelio.carfriend.util.Analytics;
import com.velvelio.carfriend.util.AppUtils;

/**
 * Opens the services screen's recommendation: its link in the app that takes it, else its web
 * link. The click is counted with value 1 (its showing with 0).
 */
class RecommendationClickListener implements View.OnClickListener {

    private final ServicesFragment fragment;

    RecommendationClickListener(ServicesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Recommendation recommendation = fragment.recommendation;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(recommendation.getUrl()));
        if (AppUtils.queryActivityCount(intent, view.getContext()) == 0) {
            intent.setData(Uri.parse(recommendation.getFallbackUrl()));
        }
        fragment.startActivity(intent);
        Analytics.sendEvent("Ads", "Click Recommendation", "FieldId: " + recommendation.getFieldId(), 1L);
    }
}
