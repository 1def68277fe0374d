/*
 * Home screen widget number 3, holding the shortcuts it shows as the very list it is given, not a
 * copy.
 */
package com.velvelio.carfriend.model;

import java.util.ArrayList;

/**
 * Widget 3: the shortcuts shown on the home screen.
 */
public class ShortcutsItem extends HomeItem {

    private final ArrayList<Shortcut> shortcuts;

    public ShortcutsItem(ArrayList<Shortcut> shortcuts) {
        // Hands HomeItem this widget's number, 3, and its label.
        super(3, "Shortcuts Widget");
        this.shortcuts = shortcuts;
    }

    public ArrayList<Shortcut> getShortcuts() {
        return shortcuts;
    }
}
