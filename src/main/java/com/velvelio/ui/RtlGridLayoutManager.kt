package com.velvelio.ui

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import android.util.AttributeSet

/**
 * Every constructor passes its arguments straight to GridLayoutManager; only the isLayoutRTL() override
 * differs.
 */
class RtlGridLayoutManager : GridLayoutManager {

    constructor(context: Context, spanCount: Int) : super(context, spanCount)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)
    constructor(context: Context, spanCount: Int, orientation: Int, reverseLayout: Boolean) : super(context, spanCount, orientation, reverseLayout)

    // Always lays the grid out right to left
    override fun isLayoutRTL(): Boolean {
        return true
    }
}
