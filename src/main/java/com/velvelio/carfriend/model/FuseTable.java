package com.velvelio.carfriend.model;

/**
 * A fuse table of a car: its title, the catalogue id of the car's fuse tables, and whether it is
 * the one last opened.
 */
public class FuseTable {

    private final String title;
    private final int catalogId;
    private boolean selected;

    public FuseTable(String title, int catalogId, boolean selected) {
        this.title = title;
        this.catalogId = catalogId;
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public int getCatalogId() {
        return catalogId;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
