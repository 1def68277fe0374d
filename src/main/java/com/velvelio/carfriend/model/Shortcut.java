package com.velvelio.carfriend.model;

/**
 * A shortcut of the home screen's shortcuts widget, known by its id.
 */
public class Shortcut {

    private final int id;

    public Shortcut(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
