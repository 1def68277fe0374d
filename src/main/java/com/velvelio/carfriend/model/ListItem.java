package com.velvelio.carfriend.model;

/**
 * A row of the backup chooser: its text and whether it belongs to the automatic backups.
 */
public class ListItem {

    private final String text;
    private final boolean auto;

    public ListItem(String text, boolean auto) {
        this.text = text;
        this.auto = auto;
    }

    public String getText() {
        return text;
    }
}
