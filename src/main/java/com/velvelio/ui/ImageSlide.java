package com.velvelio.ui;

import android.content.Context;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.velvelio.carfriend.ads.AdRepository;

/**
 * A slide of the ads slider showing an ad's image file; the slider's screens read the ad back
 * from the slide that is shown.
 */
public class ImageSlide extends BaseSliderView {

    private final AdRepository.AdImage adImage;

    public ImageSlide(Context context, AdRepository.AdImage adImage) {
        super(context);
        this.adImage = adImage;
        image(adImage.getImageFile());
    }

    public AdRepository.AdImage getAdImage() {
        return adImage;
    }

    public AdRepository.AdImage getData() {
        return getAdImage();
    }
}
