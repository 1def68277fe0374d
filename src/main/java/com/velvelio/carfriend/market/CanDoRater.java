package com.velvelio.carfriend.market;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.velvelio.carfriend.util.AppUtils;

/**
 * Asks the user to rate the app in CanDo: opens CanDo's review page of this app, when CanDo is
 * installed.
 */
public class CanDoRater {

    public void start(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("cando://leave-review?id=" + context.getPackageName()));
        intent.setPackage("com.ada.market");
        if (AppUtils.countActivities(intent, context) > 0) {
            context.startActivity(intent);
        }
    }
}
