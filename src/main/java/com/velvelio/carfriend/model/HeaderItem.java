package com.velvelio.carfriend.model;

/**
 * Widget 1: the space at the top of the home list, of the given height in pixels.
 */
public class HeaderItem extends HomeItem {

    private final int height;

    public HeaderItem(int height) {
        super(1, "Header Widget");
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
