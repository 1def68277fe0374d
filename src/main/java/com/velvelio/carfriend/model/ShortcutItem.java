package com.velvelio.carfriend.model;

/**
 * A row of the shortcut chooser: the shortcut's title and icon, and whether it is on the home
 * screen.
 */
public class ShortcutItem {

    private final String title;
    private final int iconResId;
    private final boolean checked;

    public ShortcutItem(String title, int iconResId, boolean checked) {
        this.title = title;
        this.iconResId = iconResId;
        this.checked = checked;
    }

    public String getTitle() {
        return title;
    }

    public int getIconResId() {
        return iconResId;
    }

    public boolean isChecked() {
        return checked;
    }
}
