package com.velvelio.carfriend.model;

import com.velvelio.carfriend.fragment.BaseFragment;

/**
 * An entry of the older main screen's drawer: the screen it shows.
 */
public class DrawerItem {

    private final BaseFragment fragment;

    public DrawerItem(BaseFragment fragment) {
        this.fragment = fragment;
    }

    /** The screen the entry shows. */
    public BaseFragment e() {
        return fragment;
    }
}
