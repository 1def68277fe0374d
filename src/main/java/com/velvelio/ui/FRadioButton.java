/*
 * Radio button that, outside the layout editor, applies a font named in the MyControl attributes,
 * looked up through FontManager. When no typeface is found for the name, the default typeface
 * stays.
 */
package com.velvelio.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import androidx.appcompat.widget.AppCompatRadioButton;
import android.util.AttributeSet;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.font.FontManager;

public class FRadioButton extends AppCompatRadioButton {

    public FRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public FRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    /**
     * Built from code, no attributes are read, so a font has to be applied through setFont.
     */
    public FRadioButton(Context context) {
        super(context);
    }

    /**
     * In the layout editor nothing is read, so previews keep the default font.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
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
