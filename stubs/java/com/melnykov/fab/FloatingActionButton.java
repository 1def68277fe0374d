package com.melnykov.fab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for melnykov's FloatingActionButton (com.melnykov:floatingactionbutton 1.3.0 is built on
 * the support library's RecyclerView, which this androidx build cannot load): a round button in the
 * theme's accent colour showing the drawable it is given, 56 dp across. Attached to a list, it
 * slides out below the screen while the list scrolls down and back while it scrolls up; its
 * visibility is left to the caller.
 */
public class FloatingActionButton extends ImageButton {

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedValue accent = new TypedValue();
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true)
                ? accent.data : Color.DKGRAY);
        setBackground(circle);
        setScaleType(ScaleType.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(56 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(size, size);
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (dy > 0) slide(false);
                else if (dy < 0) slide(true);
            }
        });
    }

    private void slide(boolean shown) {
        // Hidden means moved just past the bottom edge of its parent.
        animate().translationY(shown ? 0 : ((View) getParent()).getHeight() - getTop());
    }
}
