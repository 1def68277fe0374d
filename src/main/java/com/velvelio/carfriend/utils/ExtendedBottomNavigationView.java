/*
 * Its single constructor passes the layout attributes straight to BottomNavigationView, and the
 * class adds no behaviour of its own.
 */
package com.velvelio.carfriend.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/** The main screen's bottom navigation. */
public class ExtendedBottomNavigationView extends BottomNavigationView {

    public ExtendedBottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
