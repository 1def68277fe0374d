package com.velvelio.ui.indicator;

/**
 * The arrow of LegacyExpandableIndicator, turned with an animation when asked to.
 */
public class LollipopExpandableIndicator extends LegacyExpandableIndicator {

    @Override
    public void setIndicatorState(boolean expanded, boolean animate) {
        arrow.animate().cancel();
        if (animate) {
            arrow.animate().rotation(expanded ? 180f : 0f).setDuration(200L);
        } else {
            super.setIndicatorState(expanded, false);
        }
    }
}
