package com.velvelio.carfriend.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.velvelio.carfriend.util.Analytics;
import com.velvelio.carfriend.util.AppUtils;

/**
 * Takes the user to the app's page in the market it was built for, to rate it: the market app's
 * page when that app is installed, else the market's web page.
 */
public class RateAppHelper {

    /** Opens the page; the source says where the user asked to rate. */
    public void rateApp(Activity activity, String source) {
        Analytics.trackAction("Rate", source);
        Intent intent = AppUtils.isMarketInstalled(activity) ? AppUtils.getMarketIntent(activity)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(AppUtils.getMarketUrl(activity)));
        activity.startActivity(intent);
    }
}
