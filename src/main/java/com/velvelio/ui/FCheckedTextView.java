/*
 * Checked text view that reads a font name from XML and applies the matching FontManager typeface.
 * Both constructors take an AttributeSet, so every instance goes through applyAttributes and then
 * has its text set again.
 */
package com.velvelio.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import android.util.AttributeSet;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.font.FontManager;

public class FCheckedTextView extends AppCompatCheckedTextView {
    public FCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public FCheckedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        // Layout editor previews return before reading attributes or touching FontManager.
        if (isInEditMode()) return;

        // Load config
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyControl);

        // Apply config; index 4 is the font name attribute
        for (int i = 0, count = a.getIndexCount(); i < count; ++i) {
            // getIndex maps the loop position to the attribute's slot in R.styleable.MyControl.
            int attr = a.getIndex(i);
            if (attr == 4) {
                setFontName(a.getString(4));
            }
        }
        // Recycled once all present attributes are read.
        a.recycle();

        // Re-sets the existing text after the font step.
        setText(getText());
    }


    public void setFontName(String name) {
        // CALCULATE TYPEFACE
        Typeface t = FontManager.getInstance().getTypeface(name);

        // If FontManager returns null the previous typeface is kept.
        if (t != null) setTypeface(t);
    }
}
