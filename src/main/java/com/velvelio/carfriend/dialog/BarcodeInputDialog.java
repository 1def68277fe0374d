package com.velvelio.carfriend.dialog;

import android.content.Context;
import android.text.InputType;

import com.velvelio.carfriend.R;

/**
 * Asks for the barcode of the car's vehicle card, starting from the given one.
 */
public class BarcodeInputDialog extends BaseInputDialog {

    public BarcodeInputDialog(Context context, String barcode, AlertListener listener) {
        super(context, context.getString(R.string.older_barcode_title), barcode, listener);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
    }
}
