package com.velvelio.carfriend.util;

import android.widget.EditText;

/**
 * Keeps the amount of a car's other additionals grouped by thousands while it is typed.
 */
public class OtherAdditionalsWatcher extends AdditionalsWatcher {

    public OtherAdditionalsWatcher(EditText editText) {
        super(editText);
    }
}
