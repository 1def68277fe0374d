/*
 * An EditText that applies a font named in XML attributes and reshapes its hint and text only when
 * TextReshaper says that font needs it. The reshapeText flag is set by setFont and read by setText
 * and the hint step.
 */
package com.velvelio.carfriend.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import com.reshaper.text.util.TextReshaper;
import com.velvelio.carfriend.ControlStyles;
import com.velvelio.carfriend.font.FontManager;

public class FEditText extends EditText {
    private boolean reshapeText = false;

    public FEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public FEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
    }

    /**
     * Text given during inflation passes through setText before this method runs, while
     * reshapeText is still false, and it is not set again here.
     */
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

        // The hint step comes after the attribute loop because reshapeText is only known once the
        // font has been applied.
        if (reshapeText && getHint() != null && getHint().toString().trim().length() > 0)
            setHint(TextReshaper.reshape(getHint().toString()));
        setPaintFlags(getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // With no reshaping font, or with null, the text is passed through unchanged.
        if (text != null && reshapeText) {
            String correctedPersianString = TextReshaper.reshape(text.toString());
            super.setText(correctedPersianString, type);
        } else {
            super.setText(text, type);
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
