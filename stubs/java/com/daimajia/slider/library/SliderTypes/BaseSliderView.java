package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

/**
 * Stand-in for the daimajia slider's BaseSliderView (com.daimajia.slider:library 1.1.5 is built on
 * the support library, which this androidx build cannot load): one slide with an image (a file or a
 * URL, loaded by Picasso, or a drawable) and an optional description. Its page, built in code, shows
 * the image cropped to fill (or fitted inside, as its scale type says) with the description on a
 * dark strip along the bottom. Subclasses give the slide its content.
 */
public abstract class BaseSliderView {

    private final Context context;
    private File imageFile;
    private String description;

    protected BaseSliderView(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public BaseSliderView image(File file) {
        imageFile = file;
        return this;
    }

    public BaseSliderView description(String description) {
        this.description = description;
        return this;
    }

    /** How a slide's picture fills its page. */
    public enum ScaleType {
        CenterCrop, CenterInside
    }

    private ScaleType scaleType = ScaleType.CenterCrop;
    private String imageUrl;
    private int imageRes;
    private int errorRes;

    public BaseSliderView image(String url) {
        imageUrl = url;
        return this;
    }

    public BaseSliderView image(int res) {
        imageRes = res;
        return this;
    }

    /** The drawable shown when the image at the URL can't be loaded. */
    public BaseSliderView error(int res) {
        errorRes = res;
        return this;
    }

    public BaseSliderView setScaleType(ScaleType type) {
        scaleType = type;
        return this;
    }

    /** A new page for the slider each time it is asked for. */
    public View getView() {
        FrameLayout page = new FrameLayout(context);
        ImageView image = new ImageView(context);
        image.setScaleType(scaleType == ScaleType.CenterInside ? ImageView.ScaleType.CENTER_INSIDE : ImageView.ScaleType.CENTER_CROP);
        page.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        if (imageFile != null) {
            Picasso.with(context).load(imageFile).into(image);
        } else if (imageUrl != null) {
            RequestCreator request = Picasso.with(context).load(imageUrl);
            if (errorRes != 0) request.error(errorRes);
            request.into(image);
        } else if (imageRes != 0) {
            image.setImageResource(imageRes);
        }
        if (description != null) {
            TextView text = new TextView(context);
            text.setText(description);
            text.setTextColor(Color.WHITE);
            text.setBackgroundColor(0x99000000);
            int padding = Math.round(8 * context.getResources().getDisplayMetrics().density);
            text.setPadding(padding, padding, padding, padding);
            page.addView(text, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        return page;
    }
}
