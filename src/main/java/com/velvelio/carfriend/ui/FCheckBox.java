/*
 * A CheckBox that applies a font named in XML attributes and, when TextReshaper says that font
 * needs it, reshapes its label each time the text changes. setFont decides reshapeText, and
 * onTextChanged applies the reshaping by calling setText again, guarded against recursion by
 * isUpdatingText.
 */
package com.velvelio.carfriend.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.reshaper.text.util.TextReshaper;
import com.velvelio.carfriend.ControlStyles;
import com.velvelio.carfriend.font.FontManager;

public class FCheckBox extends CheckBox {
    private boolean isUpdatingText = false, reshapeText = false;

    /**
     * No attributes are read here, so reshapeText stays false and the label is never reshaped.
     */
    public FCheckBox(Context context) {
        super(context);
    }

    public FCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public FCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        if (isInEditMode()) return;
        TypedArray attrarray = context.obtainStyledAttributes(attrs, ControlStyles.MyControl);
        int attrCount = attrarray.getIndexCount();
        for (int i = 0; i < attrCount; i++) {
            int itemAttr = attrarray.getIndex(i);
            switch (itemAttr) {
                case 1:
                    setFont(context, attrarray.getString(itemAttr));
                    break;
            }
        }
        attrarray.recycle();
        // Text from the layout was set before the font, while reshapeText was still false. Setting
        // it again sends it through onTextChanged so it is reshaped when needed.
        setText(getText());
        setPaintFlags(getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // guard against re-entering through the setText call below
        if (!isUpdatingText) {
            isUpdatingText = true;
            // The reshaped text triggers this method once more, and the guard stops it there.
            if (reshapeText)
                setText(TextReshaper.reshape(text.toString()));
            isUpdatingText = false;
        }
    }

    public void setFont(Context context, String fontName) {
        Typeface typeface = FontManager.getInstance().getTypeface(fontName);
        if (typeface != null) {
            // For an unknown font name, both the typeface and reshapeText keep their current
            // values.
            reshapeText = TextReshaper.isReshapeNeeded(context, typeface, true);
            setTypeface(typeface);
        }
    }
}
