package app.core.base.util;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** Shrinks and fades the vehicle pages beside the current one. */
public class PagerTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        float distance = Math.min(1f, Math.abs(position));
        page.setScaleY(1f - 0.1f * distance);
        page.setAlpha(1f - 0.4f * distance);
    }
}
