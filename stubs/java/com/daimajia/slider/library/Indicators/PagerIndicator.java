package com.daimajia.slider.library.Indicators;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.daimajia.slider.library.Tricks.ViewPagerEx;

/**
 * Stand-in for the daimajia slider's PagerIndicator (com.daimajia.slider:library 1.1.5 is built on
 * the support library, which this androidx build cannot load): a row of white dots, one per page of
 * its pager, the current one opaque.
 */
public class PagerIndicator extends View {

    public enum IndicatorVisibility { Visible, Invisible }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPagerEx pager;

    public PagerIndicator(Context context) {
        this(context, null);
    }

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    /** The pager must have its adapter already. */
    public void setViewPager(ViewPagerEx pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        pager.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                invalidate();
            }
        });
    }

    public void setIndicatorVisibility(IndicatorVisibility visibility) {
        setVisibility(visibility == IndicatorVisibility.Visible ? VISIBLE : INVISIBLE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = pager.getAdapter().getCount();
        float radius = 3 * getResources().getDisplayMetrics().density;
        float step = 4 * radius;
        float x = (getWidth() - step * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setAlpha(i == pager.getCurrentItem() ? 255 : 100);
            canvas.drawCircle(x + i * step, getHeight() / 2f, radius, paint);
        }
    }
}
