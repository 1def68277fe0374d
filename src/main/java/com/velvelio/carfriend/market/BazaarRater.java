package com.velvelio.carfriend.market;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.velvelio.carfriend.util.AppUtils;

/**
 * Asks the user to rate the app in Bazaar: opens Bazaar's rating page of this app, when Bazaar
 * is installed.
 */
public class BazaarRater {

    private final Context context;

    public BazaarRater(Context context) {
        this.context = context;
    }

    public void start() {
        Intent intent = new Intent(Intent.ACTION_EDIT, Uri.parse("bazaar://details?id=" + context.getPackageName()));
        intent.setPackage("com.farsitel.bazaar");
        if (AppUtils.countActivities(intent, context) > 0) {
            context.startActivity(intent);
        }
    }
}
