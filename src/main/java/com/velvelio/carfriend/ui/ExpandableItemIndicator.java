/*
 * Shows the expanded or collapsed state of an item by delegating to an implementation chosen once
 * in init: the Lollipop one on API 21 and above, the legacy one below. init runs in every
 * constructor, so impl is set before setExpandedState can be called.
 */
package com.velvelio.carfriend.ui;

import android.content.Context;
import android.os.Build;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.FrameLayout;

import com.velvelio.carfriend.ui.indicator.ExpandableIndicatorLegacy;
import com.velvelio.carfriend.ui.indicator.ExpandableIndicatorLollipop;

/**
 * Displays an indicator to show the expandable status of an item.
 */
public class ExpandableItemIndicator extends FrameLayout {
    private ExpandableIndicatorImpl impl;

    public ExpandableItemIndicator(Context context) {
        super(context);
        init(context, null, 0);
    }

    public ExpandableItemIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public ExpandableItemIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    protected void init(Context context, AttributeSet attrs, int defStyle) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            impl = new ExpandableIndicatorLollipop();
        else
            impl = new ExpandableIndicatorLegacy();

        // The implementation receives this view as its parent container.
        impl.setup(context, attrs, defStyle, this);
    }

    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        // Only this view's own state is saved; the children the implementation adds are skipped,
        // so they do not save or restore their own state.
        super.dispatchFreezeSelfOnly(container);
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        super.dispatchThawSelfOnly(container);
    }

    public void setExpandedState(boolean isExpanded, boolean animate) {
        impl.setExpandedState(isExpanded, animate);
    }
}
