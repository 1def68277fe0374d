/*
 * Shows a ConfirmDialog whose message is the AlertMsg extra, with no layout of its own; the rate
 * action runs RateAppHelper and dismissal finishes the activity.
 */
package com.velvelio.carfriend.target;

import android.content.Intent;
import android.os.Bundle;

import com.velvelio.carfriend.dialog.AlertListener;
import com.velvelio.carfriend.dialog.ConfirmDialog;
import com.velvelio.carfriend.helper.RateAppHelper;

public class RateTargetAct extends AbstractTargetAct {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        // The activity stays open while the dialog is up, since unlike the other target activities
        // it does not finish in onCreate.
        new ConfirmDialog(this, intent.getStringExtra("AlertMsg"), new AlertListener() {
            @Override
            public void onRate(String comment) {

                // onRate does not call finish itself; the activity closes only through onDismiss.
                RateAppHelper rate = new RateAppHelper();
                rate.rateApp(RateTargetAct.this, "Rate From Target Act");
            }

            @Override
            public void onDismiss() {
                RateTargetAct.this.finish();
            }
        }).show();

    }
}
