package com.velvelio.carfriend.model;

/**
 * A widget of the home screen: its view type (the widget id, 1 to 6) and the name analytics
 * reports it by.
 */
public abstract class HomeItem {

    private final int viewType;
    private final String name;

    protected HomeItem(int viewType, String name) {
        this.viewType = viewType;
        this.name = name;
    }

    public int getViewType() {
        return viewType;
    }

    public String getName() {
        return name;
    }
}
