package com.velvelio.carfriend.utils.uiUtil;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/** Horizontal strip that carries the scrolling banner text. */
public class MarqueeView extends HorizontalScrollView {

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
