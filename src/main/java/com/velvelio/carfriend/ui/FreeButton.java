/*
 * Declares a BaseButton subclass whose three constructors pass their arguments straight to
 * BaseButton and add no behavior of their own.
 */
package com.velvelio.carfriend.ui;

import android.content.Context;
import android.util.AttributeSet;

public class FreeButton extends BaseButton {

    public FreeButton(Context context) {
        super(context);
    }

    public FreeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FreeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
