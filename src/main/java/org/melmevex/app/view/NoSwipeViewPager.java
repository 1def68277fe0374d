/*
 * ViewPager that ignores touch input while paging is off, which is its starting state. Until
 * setPagingEnabled(true) is called, pages change only from code.
 */
package org.melmevex.app.view;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoSwipeViewPager extends ViewPager
{
    private boolean pagingEnabled = false;


    /**
     * Only the two-argument constructor is declared, as used when inflating from layout XML.
     */
    public NoSwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (pagingEnabled)
            return super.onTouchEvent(ev);
        else
            return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false keeps drags from being intercepted, so child views still receive their
        // own touches.
        if (pagingEnabled)
            return super.onInterceptTouchEvent(ev);
        else
            return false;
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }
}
