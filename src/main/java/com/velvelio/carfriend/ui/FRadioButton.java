/*
 * A RadioButton that takes its font from a layout attribute. When that typeface needs shaping, it
 * also passes every text change through TextShaper. setFont decides through
 * TextShaper.needsShaping whether shaping is on, and onTextChanged then reshapes new text with a
 * re-entry guard.
 */
package com.velvelio.carfriend.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.lib.text.util.TextShaper;
import com.velvelio.carfriend.ControlStyles;
import com.velvelio.carfriend.fonts.FontManager;

public class FRadioButton extends RadioButton {

    private boolean inTextChange = false;
    /**
     * Set by setFont; it stays false while no font attribute supplies a typeface.
     */
    private boolean transformText = false;

    public FRadioButton(Context context) {
        super(context);
    }

    public FRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public FRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {

        if (!isInEditMode()) {
            TypedArray a = context.obtainStyledAttributes(attrs, ControlStyles.MyControl);
            final int N = a.getIndexCount();
            for (int i = 0; i < N; ++i) {
                int attr = a.getIndex(i);

                switch (attr) {
                    case 1: //font
                        setFont(context, a.getString(1));
                        break;
                }
            }
            a.recycle();
            // The existing text is set again after the font is chosen, so onTextChanged shapes it
            // with the final transformText value.
            setText(getText());

            //Anti aliasing, kerning & subpixel text
            setPaintFlags(getPaintFlags() | Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {

        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        // The nested setText fires onTextChanged again, and the guard keeps it from shaping twice.
        if (!inTextChange) {
            inTextChange = true;
            if (transformText)
                setText(TextShaper.shape(text.toString()));

            inTextChange = false;
        }
    }

    public void setFont(Context context, String fontName) {

        Typeface tf = FontManager.getInstance().getTypeface(fontName);

        if (tf != null) {
            // Shaping is switched on or off only when a typeface is found; a missing font keeps
            // the earlier setting.
            transformText = TextShaper.needsShaping(context, tf, true);
            setTypeface(tf);
        }
    }
}
