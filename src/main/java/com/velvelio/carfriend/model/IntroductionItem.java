package com.velvelio.carfriend.model;

/**
 * A car component of the introduction list: its 1-based id, name and description.
 */
public class IntroductionItem {

    private final int id;
    private final String name;
    private final String description;

    public IntroductionItem(int id, String name, String description) {
        this.id = id;
        this.name = name;
        this.description = description;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
