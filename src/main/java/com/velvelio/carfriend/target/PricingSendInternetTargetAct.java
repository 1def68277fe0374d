/*
 * Sets the IsActivePricingSendInt preference to true, then forwards its own launching intent to
 * SplashActivity with ClassId 21 and finishes.
 */
package com.velvelio.carfriend.target;

import android.content.Intent;
import android.os.Bundle;

import com.velvelio.carfriend.activity.SplashActivity;
import com.velvelio.carfriend.util.AppPreferences;

public class PricingSendInternetTargetAct extends AbstractTargetAct {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		activatePricingSendInternet();	//activate Internet

		// Reusing the received intent keeps its extras and data for SplashActivity.
		Intent intent = getIntent();
		intent.setClass(this, SplashActivity.class);
		intent.putExtra("ClassId", 21);
		startActivity(intent);
		finish();
	}
	
	private void activatePricingSendInternet() {
		AppPreferences.getInstance().setBoolean("IsActivePricingSendInt", true);
	}
}
