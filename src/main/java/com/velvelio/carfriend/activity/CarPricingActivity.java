package com.velvelio.carfriend.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.velvelio.carfriend.persian.R;

/** Car pricing, opened from the main screen with the categories ("category") and the vehicle shown ("vehicle"). */
public class CarPricingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_pricing);
    }
}
