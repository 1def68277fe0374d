/*
 * A ViewPager whose finger swiping can be turned off while code can still change pages. The
 * pagingEnabled flag, set through setPagingEnabled, gates both touch handlers; selectItem goes
 * through setCurrentItem, which the flag does not affect.
 */
package com.velvelio.carfriend.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** ViewPager whose swiping can be switched off (the vehicle pager while the panel is open). */
public class CustomViewPager extends ViewPager {

    private boolean pagingEnabled = true;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    public void selectItem(int item, boolean smoothScroll) {
        setCurrentItem(item, smoothScroll);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When off, the short-circuit skips the super call, so the pager neither scrolls nor
        // consumes the touch.
        return pagingEnabled && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves touches to the child views, so page content stays tappable while
        // swiping is off.
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }
}
