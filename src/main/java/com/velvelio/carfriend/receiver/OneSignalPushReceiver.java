/*
 * Handles an incoming push broadcast: it stops further delivery, makes sure AppUtils.appContext is
 * set, and unwraps the JSON in the "custom" extra of the "data" bundle. It passes that JSON to
 * handleData and handleNotification only when the payload names no action, or names one that a
 * receiver in this package answers. The outcome is logged to Analytics using analyticsLabel and
 * handled, fields inherited from PushReceiverBase.
 */
package com.velvelio.carfriend.receiver;

import android.content.Context;
import android.content.Intent;

import com.velvelio.carfriend.util.Analytics;
import com.velvelio.carfriend.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class OneSignalPushReceiver extends PushReceiverBase{
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		// Keeps lower-priority receivers of this ordered broadcast from also getting it.
		abortBroadcast();
		
		if (AppUtils.appContext == null)
			AppUtils.appContext = context.getApplicationContext();
		
		if (AppUtils.appContext == null)
			AppUtils.appContext = context;
		
		// Starts false so the logged value covers only this message.
		handled = false;
		
		boolean shouldShowNotification = false;
		
		if (intent != null && intent.getBundleExtra("data") != null) {
			
			String json = intent.getBundleExtra("data").getString("custom");
			
			if (json != null) {
				
				JSONObject jsonObject = null;
				
				try {
					
					jsonObject = new JSONObject(json);
					// The "a" entry holds a second JSON string, e.g. {"a":"{\"action\":\"X\"}"}
					// yields an object whose action is X.
					jsonObject = new JSONObject(jsonObject.getString("a"));
					
					if (!jsonObject.has("action") || isActionHandled(context, jsonObject.getString("action")))
						shouldShowNotification = true;
					
				} catch (JSONException e) {
					// A parse failure leaves shouldShowNotification false, so nothing is shown.
					e.printStackTrace();
				}
				
				if(shouldShowNotification){
					
					handleData(jsonObject);
					handleNotification(context);
				}
				
			}
			
		}
		
		Analytics.logEvent("Push", "Received One Signal", analyticsLabel, handled ? 1l : 0l);
	}

	/**
	 * True when at least one receiver inside this app's package is registered for the action
	 * string.
	 */
	boolean isActionHandled(Context context, String action){
		Intent in = new Intent(action);
		in.setPackage(context.getPackageName());
		
		return AppUtils.countReceivers(in, context) > 0;
		
	}


}
