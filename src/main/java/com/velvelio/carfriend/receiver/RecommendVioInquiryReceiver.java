package com.velvelio.carfriend.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.velvelio.carfriend.util.AppPreferences;
import com.velvelio.carfriend.util.AppUtils;
import com.velvelio.carfriend.util.Clock;
import com.velvelio.carfriend.persian.R;
import com.velvelio.ui.notification.Notifier;

public class RecommendVioInquiryReceiver extends BroadcastReceiver 
{

	public static String ACTION_RECOMMEND_INQUIRY = "com.velvelio.khalafi.RecommendVioInquiry";
	
	@Override
	public void onReceive(final Context context, final Intent intent) 
	{
		// This intent names no package, so a receiver in any app for this action suppresses the
		// dialog.
		if(AppUtils.countReceivers(new Intent(ACTION_RECOMMEND_INQUIRY), context) == 0)
		{
			final long lastTime = AppPreferences.getInstance().getLastInquiryTime();
			final long now = Clock.DateUtils.getNow();
			
			// Zero means no time was ever stored, so no dialog appears; saving now before showing
			// restarts the 182 interval.
			if (lastTime != 0 && (now - lastTime) > 182)
			{
				AppPreferences.getInstance().setLastInquiryTime(now);
				
				Notifier.showDialog(
						context, 
						context.getString(R.string.recommend_inquiry_title), 
						context.getString(R.string.recommend_inquiry_text), 
						R.drawable.icon_white,
						new String[] { context.getString(R.string.recommend_action_contact_support), context.getString(R.string.inquiry) }, 
						new Intent[] { new Intent(Intent.ACTION_VIEW, Uri.parse("carfriend://contact")), new Intent(Intent.ACTION_VIEW, Uri.parse("carfriend://violations")) });
				
			}
		}
		
	}
}
