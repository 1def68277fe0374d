/*
 * Builds a slider page from an image source and a caption, and on each getView attaches a tap
 * handler that reads the two stored links at tap time, so links set after construction still
 * apply.
 */
package com.velvelio.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.velvelio.carfriend.util.AppUtils;

/**
 * A slide of a picture (from its URL, else the default drawable) and a text, that opens its link:
 * in the app the app link names, else on the web.
 */
public class TextSlide extends BaseSliderView {

    private String appLink;
    private String webLink;

    /**
     * Leaves both links null; call setAppLink and setWebLink before the page can be tapped.
     */
    public TextSlide(Context context) {
        super(context);
    }

    public TextSlide(Context context, int defaultImage, String imageUrl, String description, String appLink, String webLink) {
        super(context);
        // With a URL the drawable appears only if loading fails; without one the drawable is the
        // picture itself.
        if (imageUrl != null) {
            setImageUrl(imageUrl);
            error(defaultImage);
        } else {
            setDefaultImage(defaultImage);
        }
        setDescription(description);
        setAppLink(appLink);
        setWebLink(webLink);
    }

    public void setImageUrl(String imageUrl) {
        image(imageUrl);
    }

    public void setDefaultImage(int drawable) {
        image(drawable);
    }

    public void setDescription(String text) {
        description(text);
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    public void setWebLink(String webLink) {
        this.webLink = webLink;
    }

    @Override
    public View getView() {
        View page = super.getView();
        page.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appLink));
            // If AppUtils.countActivities returns 0 for the app link, the same ACTION_VIEW intent
            // is reused with the web link as its data.
            if (AppUtils.countActivities(intent, getContext()) == 0) {
                intent.setData(Uri.parse(webLink));
            }
            getContext().startActivity(intent);
        });
        return page;
    }
}
