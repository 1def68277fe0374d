/*
 * Text view that, outside the layout editor, applies a font named in the MyControl attributes
 * through FontManager and then sets its current text again. A name with no typeface keeps the
 * default font.
 */
package com.velvelio.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.font.FontManager;

public class FTextView extends AppCompatTextView {

    public FTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public FTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // In the layout editor neither the font nor the text re-set is applied.
        if (isInEditMode()) {
            return;
        }

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyControl);

        for (int i = 0; i < a.getIndexCount(); i++) {
            int attr = a.getIndex(i);

            // font attribute
            if (attr == 4) {
                setFont(context, a.getString(4));
            }
        }

        a.recycle();
        // Runs after the font is applied and sets the text loaded from the layout again.
        setText(getText());
    }

    /**
     * Only a name that FontManager resolves changes the typeface; otherwise the call does nothing.
     */
    public void setFont(Context context, String fontName) {
        Typeface typeface = FontManager.getInstance().getTypeface(fontName);
        if (typeface != null) {
            setTypeface(typeface);
        }
    }
}
