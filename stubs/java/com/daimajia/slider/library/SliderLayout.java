package com.daimajia.slider.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the daimajia slider's SliderLayout (com.daimajia.slider:library 1.1.5 is built on
 * the support library, which this androidx build cannot load): its slides in a pager, one page at a
 * time, with a dot indicator along the bottom. While it is on screen it moves on to the next slide
 * (after the last, back to the first) every duration, 4 s until set otherwise.
 */
public class SliderLayout extends FrameLayout {

    private final List<BaseSliderView> slides = new ArrayList<>();
    private final ViewPagerEx pager;
    private final PagerIndicator indicator;
    private long duration = 4000;

    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            if (slides.size() > 1) pager.setCurrentItem((pager.getCurrentItem() + 1) % slides.size(), true);
            postDelayed(this, duration);
        }
    };

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPagerEx(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return slides.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = slides.get(position).getView();
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // Pages are rebuilt whenever the slides change.
                return POSITION_NONE;
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new PagerIndicator(context);
        indicator.setViewPager(pager);
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT,
                Math.round(16 * getResources().getDisplayMetrics().density), Gravity.BOTTOM));
    }

    public void addSlider(BaseSliderView slider) {
        slides.add(slider);
        pager.getAdapter().notifyDataSetChanged();
    }

    public void removeAllSliders() {
        slides.clear();
        pager.getAdapter().notifyDataSetChanged();
    }

    /** Moves on to the next slide every duration from now on. */
    public void startAutoCycle() {
        removeCallbacks(cycle);
        postDelayed(cycle, duration);
    }

    public void stopAutoCycle() {
        removeCallbacks(cycle);
    }

    /** Throws when there are no slides. */
    public BaseSliderView getCurrentSlider() {
        return slides.get(pager.getCurrentItem());
    }

    public void addOnPageChangeListener(ViewPagerEx.OnPageChangeListener listener) {
        pager.addOnPageChangeListener(listener);
    }

    public void removeOnPageChangeListener(ViewPagerEx.OnPageChangeListener listener) {
        pager.removeOnPageChangeListener(listener);
    }

    public void setIndicatorVisibility(PagerIndicator.IndicatorVisibility visibility) {
        indicator.setIndicatorVisibility(visibility);
    }

    /** Milliseconds each slide stays before the next one comes. */
    public void setDuration(long duration) {
        this.duration = duration;
        removeCallbacks(cycle);
        if (isAttachedToWindow()) postDelayed(cycle, duration);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(cycle, duration);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(cycle);
        super.onDetachedFromWindow();
    }
}
