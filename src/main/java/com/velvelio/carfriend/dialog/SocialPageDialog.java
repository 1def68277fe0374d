package com.velvelio.carfriend.dialog;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.util.Analytics;
import com.velvelio.carfriend.util.AppUtils;

/**
 * Invites the user to one of the app's social pages: join opens the page in its app, or on the web
 * when no app opens it.
 */
public abstract class SocialPageDialog {

    private final int message;
    private final int appLink;
    private final int webLink;

    protected SocialPageDialog(int message, int appLink, int webLink) {
        this.message = message;
        this.appLink = appLink;
        this.webLink = webLink;
    }

    /** Shows the invitation; label names in the analytics where it was shown from. */
    public void a(FragmentActivity activity, String label) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(R.string.older_join, (dialog, which) -> {
                    Analytics.logEvent("Social", label);
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(appLink)));
                    if (AppUtils.countActivities(intent, activity) == 0) {
                        intent.setData(Uri.parse(activity.getString(webLink)));
                    }
                    activity.startActivity(intent);
                })
                .setNegativeButton(R.string.older_ui_cancel, null)
                .show();
    }
}
