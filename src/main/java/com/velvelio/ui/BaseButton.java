/*
 * Passes each of the three standard View constructors through to AppCompatButton unchanged, so a
 * subclass can be created in code, inflated from XML, or inflated with a default style attribute.
 */
package com.velvelio.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Common base of the app's buttons.
 */
public class BaseButton extends AppCompatButton {

    public BaseButton(Context context) {
        super(context);
    }

    public BaseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
