package app.databinding.base.fonts;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.velvelio.carfriend.persian.R;

/**
 * The app's font (res/font/vazir), for text the app draws itself, such as a push message's
 * notification titles.
 */
public final class FontProvider {

    private static FontProvider instance;

    public final Typeface typeface;

    private FontProvider(Context context) {
        typeface = ResourcesCompat.getFont(context, R.font.vazir);
    }

    public static synchronized FontProvider getInstance(Context context) {
        if (instance == null) instance = new FontProvider(context.getApplicationContext());
        return instance;
    }
}
