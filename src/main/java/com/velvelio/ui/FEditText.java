/*
 * Edit field that applies a typeface named in XML through FontManager during inflation. Both
 * constructors require an AttributeSet and run applyAttributes; unlike the check box and button
 * variants, the text is not set again afterwards.
 */
package com.velvelio.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import androidx.appcompat.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.font.FontManager;

public class FEditText extends AppCompatEditText {
    public FEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public FEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        // Nothing is read or looked up when rendering in the layout editor.
        if (isInEditMode()) return;

        // Load config
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyControl);

        // Apply config; index 4 is the font name attribute
        for (int i = 0, count = a.getIndexCount(); i < count; ++i) {
            // Only attributes actually present in XML are visited, so no font attribute means no
            // lookup.
            int attr = a.getIndex(i);
            if (attr == 4) {
                setFontName(context, a.getString(4));
            }
        }
        // Recycled right after reading, before applyAttributes returns.
        a.recycle();

    }


    public void setFontName(Context context, String name) {
        // CALCULATE TYPEFACE
        Typeface t = FontManager.getInstance().getTypeface(name);

        // A null typeface from FontManager leaves the field's current typeface in place.
        if (t != null) setTypeface(t);
    }
}
