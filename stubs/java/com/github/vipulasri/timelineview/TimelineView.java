package com.github.vipulasri.timelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for vipulasri's TimelineView (com.github.vipulasri:timelineview, not served by the
 * registries here): a marker in the middle of a vertical grey line. The first row of a timeline
 * has no line above its marker, the last none below, a lone row none at all.
 */
public class TimelineView extends View {

    private static final int NORMAL = 0;
    private static final int BEGIN = 1;
    private static final int END = 2;
    private static final int ONLY_ONE = 3;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int markerSize;
    private Drawable marker;
    private boolean lineAbove = true;
    private boolean lineBelow = true;

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        markerSize = Math.round(24 * density);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(2 * density);
        setMinimumWidth(markerSize);
        setMinimumHeight(markerSize);
    }

    /** The line type of a row: NORMAL, BEGIN (first row), END (last row) or ONLY_ONE. */
    public static int getTimeLineViewType(int position, int totalSize) {
        if (totalSize == 1) return ONLY_ONE;
        if (position == 0) return BEGIN;
        if (position == totalSize - 1) return END;
        return NORMAL;
    }

    /** Takes a type from getTimeLineViewType; any other value draws both lines. */
    public void initLine(int viewType) {
        lineAbove = viewType != BEGIN && viewType != ONLY_ONE;
        lineBelow = viewType != END && viewType != ONLY_ONE;
        invalidate();
    }

    public void setMarker(Drawable marker) {
        this.marker = marker;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int centerX = getWidth() / 2;
        int top = (getHeight() - markerSize) / 2;
        int bottom = top + markerSize;
        if (lineAbove) canvas.drawLine(centerX, 0, centerX, top, linePaint);
        if (lineBelow) canvas.drawLine(centerX, bottom, centerX, getHeight(), linePaint);
        if (marker != null) {
            marker.setBounds(centerX - markerSize / 2, top, centerX + markerSize / 2, bottom);
            marker.draw(canvas);
        }
    }
}
