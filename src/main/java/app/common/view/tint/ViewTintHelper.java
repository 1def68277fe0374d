package app.common.view.tint;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

/**
 * Tints a view with a colour resource: text colour for text, the image for images, the background
 * for anything else. The main screen calls it under three names.
 */
public final class ViewTintHelper {

    public static void tintView(Context context, int colorRes, View view) {
        int color = ContextCompat.getColor(context, colorRes);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        } else if (view instanceof ImageView) {
            ((ImageView) view).setColorFilter(color);
        } else {
            ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(color));
        }
    }

    public static void applyColor(Context context, int colorRes, View view) {
        tintView(context, colorRes, view);
    }

    public static void tintImage(Context context, int colorRes, View view) {
        tintView(context, colorRes, view);
    }

    private ViewTintHelper() {}
}
