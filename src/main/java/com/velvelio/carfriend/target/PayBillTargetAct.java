/*
 * Reuses its own launch intent to start SplashActivity with ClassId 9, then finishes, acting
 * purely as a redirect.
 */
package com.velvelio.carfriend.target;

import android.content.Intent;
import android.os.Bundle;

import com.velvelio.carfriend.activity.SplashActivity;

public class PayBillTargetAct extends AbstractTargetAct {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        intent.setClass(this, SplashActivity.class);
        intent.putExtra("ClassId", 9);
        startActivity(intent);
        finish();
    }
}
