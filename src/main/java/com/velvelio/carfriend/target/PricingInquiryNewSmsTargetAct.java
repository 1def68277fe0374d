/*
 * Sets the IsActivePricingInquiryNCSms preference to true, then forwards its own launching intent
 * to SplashActivity with ClassId 6 and finishes.
 */
package com.velvelio.carfriend.target;

import android.content.Intent;
import android.os.Bundle;

import com.velvelio.carfriend.activity.SplashActivity;
import com.velvelio.carfriend.util.AppPreferences;

public class PricingInquiryNewSmsTargetAct extends AbstractTargetAct {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		activatePricingInquiryNcSms();	//activate sms

		// Reusing the received intent keeps its extras and data for SplashActivity.
		Intent intent = getIntent();
		intent.setClass(this, SplashActivity.class);
		intent.putExtra("ClassId", 6);
		startActivity(intent);
		finish();
	}
	
	private void activatePricingInquiryNcSms() {
		AppPreferences.getInstance().setBoolean("IsActivePricingInquiryNCSms", true);
	}

}
