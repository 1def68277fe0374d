/*
 * Picks a car profile from the launching intent, makes it the active profile when CarRepository
 * returns a car for it, then forwards the intent to SplashActivity with ClassId 14.
 */
package com.velvelio.carfriend.target;

import android.content.Intent;
import android.os.Bundle;

import com.velvelio.carfriend.activity.SplashActivity;
import com.velvelio.carfriend.data.CarRepository;
import com.velvelio.carfriend.util.Preferences;

public class InsuranceTargetAct extends AbstractTargetAct {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // A string Id such as "7_abc" takes precedence: its text before the first underscore, 7,
        // replaces the int profileIdKey extra, which defaults to -1.
        String profileId = intent.getStringExtra("Id");
        int x = intent.getIntExtra("profileIdKey", -1);

        try {
            if (profileId != null)
                x = Integer.valueOf(profileId.split("_")[0]);

            // When neither extra yields a number, -1 remains and the active profile is left
            // unchanged.
            if (x != -1) {
                Object element = CarRepository.getInstance().getCar(x);
                if (element != null)
                    Preferences.getInstance().setActiveProfile(x);
            }

            intent.setClass(this, SplashActivity.class);
            intent.putExtra("ClassId", 14);
            startActivity(intent);

        } catch (Exception ignore) {
        }

        // Runs whether or not the try block completed, so an Id like "x_1" that fails to parse
        // closes this activity without starting SplashActivity.
        finish();
    }
}
