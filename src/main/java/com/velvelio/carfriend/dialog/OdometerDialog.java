package com.velvelio.carfriend.dialog;

import android.content.Context;

import com.velvelio.carfriend.R;

/**
 * Asks for an odometer reading in kilometres, starting from the given (formatted) reading.
 */
public class OdometerDialog extends NumberInputDialog {

    /** The listener is set later with setInputListener. */
    public OdometerDialog(Context context, String odometer) {
        this(context, odometer, null);
    }

    public OdometerDialog(Context context, String odometer, AlertListener listener) {
        super(context, context.getString(R.string.older_ui_odometer), odometer, listener);
    }

    public void showDialog() {
        show();
    }
}
