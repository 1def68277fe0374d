package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for PageIndicatorView (com.romandanylyk:pageindicatorview, not served by the
 * registries here): a row of dots, the selected one filled, with the members the app calls.
 */
public class PageIndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int selection;

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    public void setSelection(int selection) {
        this.selection = selection;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getHeight() / 3f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selection ? 0xFF1E88E5 : 0xFFBDBDBD);
            canvas.drawCircle(r * 2 + i * r * 3, getHeight() / 2f, r, paint);
        }
    }
}
