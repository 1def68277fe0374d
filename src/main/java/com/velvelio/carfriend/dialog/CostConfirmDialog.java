package com.velvelio.carfriend.dialog;

import android.content.Context;

import com.velvelio.carfriend.R;

/**
 * Asks whether to go on with something that costs (the message tells the cost): send confirms, no,
 * back and a touch outside cancel.
 */
public class CostConfirmDialog extends ConfirmDialog {

    public CostConfirmDialog(Context context, String message, AlertListener listener) {
        super(context, message, context.getString(R.string.older_cost_confirm), context.getString(R.string.older_ui_no),
                listener, true);
    }
}
