package com.velvelio.carfriend.dialog;

import android.content.Context;
import android.text.InputType;

import com.velvelio.carfriend.R;

/**
 * Asks for the car's VIN, starting from the given one.
 */
public class VinInputDialog extends BaseInputDialog {

    public VinInputDialog(Context context, String vin, AlertListener listener) {
        super(context, context.getString(R.string.older_vin_title), vin, listener);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
    }
}
