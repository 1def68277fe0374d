package com.velvelio.carfriend.util;

import android.widget.EditText;

/**
 * Keeps a price grouped by thousands while it is typed.
 */
public class PriceTextWatcher extends AdditionalsWatcher {

    public PriceTextWatcher(EditText editText) {
        super(editText);
    }
}
