/*
 * A SearchView text field that applies a font named in XML attributes and passes its hint and
 * every non-null text through TextReshaper before display. Attributes are read once, in the two
 * constructors that receive them.
 */
package com.velvelio.carfriend.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.reshaper.text.util.TextReshaper;
import com.velvelio.carfriend.ControlStyles;
import com.velvelio.carfriend.font.FontManager;

public class CustomSearchAutoComplete extends androidx.appcompat.widget.SearchView.SearchAutoComplete {
    private Typeface typeface;

    /**
     * This constructor reads no attributes, so the default typeface is kept.
     */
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
        // Returns in the layout editor before any font lookup or reshaping happens.
        if (isInEditMode()) return;
        TypedArray attrarray = context.obtainStyledAttributes(attrs, ControlStyles.MyControl);
        int attrCount = attrarray.getIndexCount();
        for (int i = 0; i < attrCount; i++) {
            int itemAttr = attrarray.getIndex(i);
            switch (itemAttr) {
                // Attribute index 1 of ControlStyles.MyControl is read as a font name.
                case 1:
                    setFont(attrarray.getString(itemAttr));
                    break;
            }
        }
        attrarray.recycle();

        // Only a hint that is not blank is reshaped.
        if (getHint() != null && getHint().toString().trim().length() > 0)
            setHint(TextReshaper.reshape(getHint().toString()));

        setPaintFlags(getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
    }

    /**
     * Unlike FEditText, this reshapes every non-null text, whatever font is set.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text != null) {
            String correctedPersianString = TextReshaper.reshape(text.toString());
            super.setText(correctedPersianString, type);
        } else {
            super.setText(null, type);
        }
    }

    /**
     * When FontManager returns null for the name, the current typeface stays.
     */
    public void setFont(String fontName) {
        typeface = FontManager.getInstance().getTypeface(fontName);
        if (typeface != null) setTypeface(typeface);
    }
}
