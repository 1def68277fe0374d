/*
 * A TextView that takes its font from a layout attribute. When the typeface needs shaping, it
 * reshapes its text and hint through TextShaper. The setText override records whether spannable
 * text was ever set. onTextChanged then chooses plain shaping or shaping followed by HTML parsing,
 * with a re-entry guard around its own setText.
 */
package com.velvelio.carfriend.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lib.text.util.TextShaper;
import com.velvelio.carfriend.ControlStyles;
import com.velvelio.carfriend.fonts.FontManager;

public class FTextView extends TextView {

    private boolean inTextChange = false;
    private boolean transformText = false;
    /**
     * Set when any setText call uses the SPANNABLE buffer type and never cleared, so later plain
     * text also goes through Html.fromHtml.
     */
    private boolean spannable = false;

    public FTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public FTextView(Context context, AttributeSet attrs, int defStyle) {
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

            // A non-blank hint is shaped once here; later hint changes are not shaped.
            if (getHint() != null && getHint().toString().trim().length() > 0)
                setHint(TextShaper.shape(getHint().toString()));
            // Setting the current text again runs onTextChanged with transformText already settled
            // by setFont.
            setText(getText());
        }
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {

        if (type == BufferType.SPANNABLE)
            spannable = true;

        super.setText(text, type);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {

        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        if (!inTextChange) {

            inTextChange = true;

            // Spannable text is shaped as a string and then parsed as HTML, so markup in it
            // becomes spans again.
            if (transformText)
                if (!spannable)
                    setText(TextShaper.shape(text.toString()));
                else
                    setText(Html.fromHtml(TextShaper.shape(text.toString())));

            inTextChange = false;
        }
    }

    public void setFont(Context context, String fontName) {

        Typeface tf = FontManager.getInstance().getTypeface(fontName);

        if (tf != null) {
            // transformText changes only when a typeface is returned, so an unknown font name
            // leaves shaping off.
            transformText = TextShaper.needsShaping(context, tf, true);
            setTypeface(tf);
        }
    }
}
