package com.velvelio.carfriend.database.model;

import java.io.Serializable;

/** A post or a product of a category. */
public class DynamicDetailModel_Save implements Serializable {

    private Integer id;
    private String uuid;
    private String postType;
    /** Text such as "postType = value;". */
    private String setting;
    private DynamicModel_Save category;

    public Integer getId() {
        return id;
    }

    public String getUuid() {
        return uuid;
    }

    public String getPostType() {
        return postType;
    }

    public String getSetting() {
        return setting;
    }

    public DynamicModel_Save getCategory() {
        return category;
    }
}
