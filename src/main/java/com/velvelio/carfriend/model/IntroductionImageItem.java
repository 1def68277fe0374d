package com.velvelio.carfriend.model;

import android.graphics.drawable.Drawable;

/**
 * Widget 4: the component of the week with its picture (null when none could be read).
 */
public class IntroductionImageItem extends HomeItem {

    private final IntroductionItem introductionItem;
    private final Drawable image;

    public IntroductionImageItem(IntroductionItem introductionItem, Drawable image) {
        super(4, "Component Introduction Widget");
        this.introductionItem = introductionItem;
        this.image = image;
    }

    public IntroductionItem getIntroductionItem() {
        return introductionItem;
    }

    public Drawable getImage() {
        return image;
    }
}
