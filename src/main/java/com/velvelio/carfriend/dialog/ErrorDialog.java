package com.velvelio.carfriend.dialog;

import android.content.Context;

import com.velvelio.carfriend.util.RetryAction;

/**
 * Tells that an action failed (as sending a price without a network) and offers to try it again:
 * a RetryDialog.
 */
public class ErrorDialog extends RetryDialog {

    public ErrorDialog(Context context, String message, RetryAction action) {
        super(context, message, action);
    }
}
