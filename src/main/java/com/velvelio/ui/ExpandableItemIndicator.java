/*
 * Frame layout that hands all indicator work to a version-specific strategy: API 21 and later get
 * LollipopExpandableIndicator, older releases LegacyExpandableIndicator. Each constructor picks
 * the strategy and lets it initialise against this frame with the same inflation arguments, and
 * setIndicatorState is relayed straight to it. Saved instance state covers this view only, not its
 * children.
 */
package com.velvelio.ui;

import android.content.Context;
import android.os.Build;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.FrameLayout;

import com.velvelio.ui.indicator.LegacyExpandableIndicator;
import com.velvelio.ui.indicator.LollipopExpandableIndicator;

public class ExpandableItemIndicator extends FrameLayout {
    /**
     * Assigned by initImplementation in every constructor, so it is non-null once construction
     * finishes.
     */
    private ExpandableIndicatorBase implementation;

    public ExpandableItemIndicator(Context context) {
        super(context);

        initImplementation(context, null, 0);
    }

    public ExpandableItemIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        initImplementation(context, attrs, 0);
    }

    public ExpandableItemIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initImplementation(context, attrs, defStyleAttr);
    }

    /**
     * Runs from the super-constructor chain of any subclass, so an override sees subclass fields
     * not yet initialised and must still assign implementation.
     */
    protected void initImplementation(Context context, AttributeSet attrs, int defStyleAttr) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            implementation = new LollipopExpandableIndicator();
        else
            implementation = new LegacyExpandableIndicator();
        // The strategy gets the original attrs and style attribute plus this frame, so it
        // configures itself against this exact view.
        implementation.initView(context, attrs, defStyleAttr, this);
    }

    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        // Freezing only this view keeps children out of the shared container, so identical child
        // IDs in several indicators cannot overwrite each other's entries.
        super.dispatchFreezeSelfOnly(container);
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        // Mirrors the save side: children were never written, so only this view is thawed.
        super.dispatchThawSelfOnly(container);
    }

    public void setIndicatorState(boolean expanded, boolean animate) {
        implementation.setIndicatorState(expanded, animate);
    }


    /**
     * Strategy contract; initView is called from initImplementation during construction, before
     * setIndicatorState can reach it.
     */
    public abstract static class ExpandableIndicatorBase {
        public abstract void initView(Context context, AttributeSet attrs, int defStyleAttr, ExpandableItemIndicator self);

        public abstract void setIndicatorState(boolean expanded, boolean animate);
    }
}
