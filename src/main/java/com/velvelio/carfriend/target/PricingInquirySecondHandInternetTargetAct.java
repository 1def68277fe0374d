/*
 * Sets the IsActivePricingInquirySHInt preference flag to true, then forwards the launching intent
 * to SplashActivity with ClassId 5 and finishes.
 */
package com.velvelio.carfriend.target;

import android.content.Intent;
import android.os.Bundle;

import com.velvelio.carfriend.activity.SplashActivity;
import com.velvelio.carfriend.util.Preferences;

public class PricingInquirySecondHandInternetTargetAct extends AbstractTargetAct {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is set before SplashActivity is started, not after.
        markActive();

        Intent intent = getIntent();
        intent.setClass(this, SplashActivity.class);
        intent.putExtra("ClassId", 5);
        startActivity(intent);
        finish();
    }

    /**
     * Only ever writes true; nothing in this class clears the flag.
     */
    private void markActive() {
        Preferences.getInstance().setBoolean("IsActivePricingInquirySHInt", true);
    }
}
