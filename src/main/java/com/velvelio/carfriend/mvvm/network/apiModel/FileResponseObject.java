/*
 * Gson fills id, name and size; being Serializable, a file record can travel in an Android Intent
 * or Bundle.
 */
package com.velvelio.carfriend.mvvm.network.apiModel;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A file attached to a post or product.
 */
public class FileResponseObject implements Serializable {

    @SerializedName("id")
    public Integer id;
    @SerializedName("name")
    public String name;
    /**
     * A boxed Long, so it stays null when the JSON has no size.
     */
    @SerializedName("size")
    public Long size;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Long getSize() {
        return size;
    }
}
