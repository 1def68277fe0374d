package com.velvelio.carfriend.database.model;

import java.io.Serializable;
import java.util.List;

/**
 * A content or store category. The server sends categories as a flat list in which each names
 * its parent's uuid; DynamicDatabaseHandler.asyncCreateObjectTrees hangs each under its parent.
 */
public class DynamicModel_Save implements Serializable {

    private Integer id;
    private String uuid;
    private String name;
    /** The uuid of the parent category; null or empty for a top category. */
    private String parent;
    private List<DynamicModel_Save> child;

    public Integer getId() {
        return id;
    }

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public String getParent() {
        return parent;
    }

    public List<DynamicModel_Save> getChild() {
        return child;
    }

    public void setChild(List<DynamicModel_Save> child) {
        this.child = child;
    }
}
