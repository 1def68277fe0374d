package com.velvelio.carfriend.recommendation;

import com.velvelio.carfriend.ads.AdRepository;

/**
 * A recommendation that RecommendationManager finds for a car model and the fields a screen shows:
 * the ad server's recommendation (its text, its links and its field) under the name the services
 * screen reads it by.
 */
public class Recommendation extends AdRepository.Recommendation {

    public Recommendation(String text, String appUri, String webUrl, int fieldId) {
        super(text, appUri, webUrl, fieldId);
    }
}
