/*
 * Sets the IsActivePricingSendSms preference to true, then forwards its own launching intent to
 * SplashActivity with ClassId 21 and finishes.
 */
package com.velvelio.carfriend.target;

import android.content.Intent;
import android.os.Bundle;

import com.velvelio.carfriend.activity.SplashActivity;
import com.velvelio.carfriend.util.AppPreferences;

public class PricingSendSmsTargetAct extends AbstractTargetAct {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		activatePricingSendSms();	//activate sms

		// Same ClassId as PricingSendInternetTargetAct; only the stored flag differs.
		Intent intent = getIntent();
		intent.setClass(this, SplashActivity.class);
		intent.putExtra("ClassId", 21);
		startActivity(intent);
		finish();
	}
	
	private void activatePricingSendSms() {
		AppPreferences.getInstance().setBoolean("IsActivePricingSendSms", true);
	}
}
