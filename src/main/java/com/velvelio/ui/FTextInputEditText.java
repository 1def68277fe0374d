/*
 * Material text input field that, outside the layout editor, takes its font from the MyControl
 * attributes through FontManager and turns on anti-aliasing, device kerning and subpixel text
 * positioning on its paint. An unresolved font name keeps the default typeface.
 */
package com.velvelio.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import com.google.android.material.textfield.TextInputEditText;
import android.util.AttributeSet;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.font.FontManager;

public class FTextInputEditText extends TextInputEditText {
    public FTextInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public FTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Returning here skips both the font and the paint flags, so previews show plain
        // rendering.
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

        // The flags are OR-ed onto the current ones, so nothing already set on the paint is
        // cleared.
        int flags = getPaintFlags();
        flags = flags | Paint.ANTI_ALIAS_FLAG
                | Paint.DEV_KERN_TEXT_FLAG
                | Paint.SUBPIXEL_TEXT_FLAG;
        setPaintFlags(flags);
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
