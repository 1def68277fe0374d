package com.velvelio.carfriend.dialog;

import android.content.Context;

import com.velvelio.carfriend.R;

/**
 * Offers two answers to a question given as a string resource: the first confirms, the second
 * cancels. Unless made cancelable, back and a touch outside do nothing, so one of the two answers
 * must be chosen.
 */
public class ChoiceDialog extends ConfirmDialog {

    public ChoiceDialog(Context context, int message, AlertListener listener) {
        this(context, message, R.string.older_ui_yes, R.string.older_ui_no, listener, true);
    }

    public ChoiceDialog(Context context, int message, int positive, int negative,
                        AlertListener listener, boolean cancelable) {
        super(context, context.getString(message), context.getString(positive),
                context.getString(negative), listener, cancelable);
    }
}
