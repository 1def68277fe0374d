/*
 * Builds one full-size arrow ImageView inside the given indicator and turns it by setting its
 * rotation directly; initView must run before setIndicatorState, which reads the arrow.
 */
package com.velvelio.ui.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.velvelio.carfriend.R;
import com.velvelio.ui.ExpandableItemIndicator;

/**
 * An arrow that points down while collapsed and up while expanded, turned at once.
 */
public class LegacyExpandableIndicator extends ExpandableItemIndicator.ExpandableIndicatorBase {

    /**
     * Protected so a subclass can animate this same view.
     */
    protected ImageView arrow;

    @Override
    public void initView(Context context, AttributeSet attrs, int defStyleAttr, ExpandableItemIndicator self) {
        arrow = new ImageView(context);
        arrow.setImageResource(R.drawable.indicator_arrow);
        self.addView(arrow, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setIndicatorState(boolean expanded, boolean animate) {
        // The animate flag is ignored here; 180 degrees flips the arrow from down to up.
        arrow.setRotation(expanded ? 180f : 0f);
    }
}
