/*
 * Shows a fixed set of prebuilt views as ViewPager pages, titling each with the string at the same
 * index in the second list. A page's view is added to the pager's container when the page is
 * instantiated and removed when it is destroyed, and the view itself serves as the page's key.
 */
package com.velvelio.carfriend.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * Pages made of ready views, each under the title of the same index.
 */
public class TabPagerAdapter extends PagerAdapter {

    private final ArrayList<View> views;
    /**
     * Must hold at least as many entries as views, since getPageTitle looks up every position from
     * 0 to views.size() - 1 here.
     */
    private final ArrayList<String> titles;

    public TabPagerAdapter(ArrayList<View> views, ArrayList<String> titles) {
        this.views = views;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
