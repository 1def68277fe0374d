package com.velvelio.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.text.NumberFormat;

/**
 * Plain bars, one a value, side by side from the left: the label under each bar, the value over
 * it, and the largest value as tall as the view allows. The view is as wide as its bars need.
 */
public class BarChartView extends View {

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float slot;
    private String[] labels = new String[0];
    private long[] values = new long[0];

    public BarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setColor(0xFF1E88E5);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        slot = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72, getResources().getDisplayMetrics());
    }

    /** The bars to show: a label and a value each (same length). */
    public void setBars(String[] labels, long[] values) {
        this.labels = labels;
        this.values = values;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (slot * values.length), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long max = 0;
        for (long value : values) {
            max = Math.max(max, value);
        }
        float line = textPaint.getTextSize() * 1.5f;
        float bottom = getHeight() - line;
        for (int i = 0; i < values.length; i++) {
            float height = max > 0 ? (bottom - 2 * line) * values[i] / max : 0;
            float center = slot * i + slot / 2;
            canvas.drawRect(center - slot / 4, bottom - height, center + slot / 4, bottom, barPaint);
            canvas.drawText(NumberFormat.getIntegerInstance().format(values[i]), center, bottom - height - line / 3, textPaint);
            canvas.drawText(labels[i], center, getHeight() - line / 3, textPaint);
        }
    }
}
