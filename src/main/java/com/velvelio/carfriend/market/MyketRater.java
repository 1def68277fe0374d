package com.velvelio.carfriend.market;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.velvelio.carfriend.util.AppUtils;

/**
 * Asks the user to rate the app in Myket: opens Myket's comment page of this app, when Myket is
 * installed.
 */
public class MyketRater {

    private final Context context;

    public MyketRater(Context context) {
        this.context = context;
    }

    public void start() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("myket://comment?id=" + context.getPackageName()));
        intent.setPackage("ir.mservices.market");
        if (AppUtils.countActivities(intent, context) > 0) {
            context.startActivity(intent);
        }
    }
}
