package com.velvelio.carfriend.database.model;

import com.velvelio.carfriend.mvvm.network.apiModel.FileResponseObject;

import java.io.Serializable;
import java.util.List;

/** A post or a product of a category. */
public class DynamicDetailModel_Save implements Serializable {

    private Integer id;
    private String uuid;
    private String postType;
    /** Text such as "postType = value;". */
    private String setting;
    private DynamicModel_Save category;
    private String title;
    private String content;
    private Long price;
    private List<FileResponseObject> files;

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

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public List<FileResponseObject> getFiles() {
        return files;
    }

    public Long getPrice() {
        return price;
    }
}
