/*
 * Hands its incoming intent, caller extras kept, to SplashActivity under ClassId 1, then finishes
 * immediately.
 */
package com.velvelio.carfriend.target;

import android.content.Intent;
import android.os.Bundle;

import com.velvelio.carfriend.activity.SplashActivity;

public class CostsTargetAct extends AbstractTargetAct {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        intent.setClass(this, SplashActivity.class);
        // putExtra overwrites any ClassId the caller already sent.
        intent.putExtra("ClassId", 1);
        startActivity(intent);
        finish();
    }
}
