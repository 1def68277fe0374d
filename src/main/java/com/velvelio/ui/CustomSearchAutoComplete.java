/*
 * Search text field that applies a typeface named in XML, looked up through FontManager, when
 * inflated from a layout. The two attribute-taking constructors run applyAttributes after the base
 * setup; the context-only constructor skips it, so code-created instances keep the default font
 * until setFontName is called.
 */
package com.velvelio.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import androidx.appcompat.widget.SearchView;
import android.util.AttributeSet;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.font.FontManager;

public class CustomSearchAutoComplete extends SearchView.SearchAutoComplete {

    public CustomSearchAutoComplete(Context context) {
        super(context);
    }

    public CustomSearchAutoComplete(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public CustomSearchAutoComplete(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        // Layout editor previews skip the attribute read and the FontManager lookup.
        if (isInEditMode()) return;
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyControl);

        // getIndexCount counts only attributes given a value, so without a font attribute the loop
        // does nothing.
        for (int i = 0; i < a.getIndexCount(); ++i) {
            int attr = a.getIndex(i);
            // index 4: font name attribute
            if (attr == 4) {
                setFontName(a.getString(attr));
            }
        }

        // Recycled once reading ends; the TypedArray is not touched afterwards.
        a.recycle();

        // A null or whitespace-only hint is left as is; any other hint is set again with its own
        // text after the font step.
        if (getHint() != null && getHint().toString().trim().length() > 0) {
            setHint(getHint().toString());
        }
    }

    public void setFontName(String name) {
        // CALCULATE TYPEFACE
        Typeface t = FontManager.getInstance().getTypeface(name);
        // When FontManager returns null the current typeface stays unchanged.
        if (t != null) setTypeface(t);
    }

}
