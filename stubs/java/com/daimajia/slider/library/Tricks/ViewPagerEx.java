package com.daimajia.slider.library.Tricks;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for the daimajia slider's ViewPagerEx (com.daimajia.slider:library 1.1.5 is built on the
 * support library, which this androidx build cannot load): androidx's ViewPager, whose page
 * listener type the slider's callers name as ViewPagerEx.OnPageChangeListener.
 */
public class ViewPagerEx extends ViewPager {

    /** onPageScrolled, onPageSelected and onPageScrollStateChanged, as ViewPager reports them. */
    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    public ViewPagerEx(Context context) {
        super(context);
    }

    public ViewPagerEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
