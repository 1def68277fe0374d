package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for Fresco's SimpleDraweeView: Fresco's image pipeline loads native libraries that
 * don't exist under Robolectric's JVM. A plain image view that keeps the image's address and
 * shows a placeholder; it fetches nothing.
 */
public class SimpleDraweeView extends ImageView {

    private Uri uri;

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
    }

    public void setImageURI(String uriString) {
        setImageURI(uriString == null ? null : Uri.parse(uriString));
    }

    @Override
    public void setImageURI(Uri uri) {
        this.uri = uri;
    }
}
