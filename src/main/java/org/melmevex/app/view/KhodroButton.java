/*
 * Button that sets the bundled vazir font as its typeface in each constructor. The font applies
 * whether the button is built in code or inflated from XML, with or without a default style
 * attribute.
 */
package org.melmevex.app.view;

import android.content.Context;
import androidx.core.content.res.ResourcesCompat;
import androidx.appcompat.widget.AppCompatButton;
import android.util.AttributeSet;

import org.melmevex.app.R;

public class KhodroButton extends AppCompatButton
{
    public KhodroButton(Context context) {
        super(context);

        applyFont(context);
    }

    public KhodroButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyFont(context);
    }

    public KhodroButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        applyFont(context);
    }

    private void applyFont(Context context) {
        // Runs after the super constructor, so it replaces any typeface that a style or XML
        // attribute set.
        setTypeface(ResourcesCompat.getFont(context, R.font.vazir));
    }
}
