/*
 * getSize reserves exactly the text's width, and draw fills a rounded box over that width before
 * drawing the characters on it.
 */
package com.velvelio.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Draws its text on a rounded rectangle of the given colour, as a tag is shown.
 */
public class RoundedBackgroundSpan extends ReplacementSpan {

    private final int backgroundColor;

    public RoundedBackgroundSpan(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // No padding is added, and fm is left untouched, so the line keeps its usual height.
        return Math.round(paint.measureText(text, start, end));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The paint is shared, so its text colour is put back before the text is drawn.
        int textColor = paint.getColor();
        // A quarter of the line height: a 40 px line gives 10 px corners.
        float radius = (bottom - top) / 4f;
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(new RectF(x, top, x + paint.measureText(text, start, end), bottom), radius, radius, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x, y, paint);
    }
}
