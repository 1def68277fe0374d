/*
 * Adds no behaviour of its own: each constructor only passes its arguments to the matching
 * BaseButton constructor.
 */
package com.velvelio.carfriend.ui;

import android.content.Context;
import android.util.AttributeSet;

public class CoinButton extends BaseButton {
    public CoinButton(Context context) {
        super(context);
    }

    public CoinButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoinButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
