package com.velvelio.carfriend.mvvm.network.apiModel;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A file attached to a post or product.
 */
public class FileResponseObject implements Serializable {

    @SerializedName("id")
    public Integer id;

    public Integer getId() {
        return id;
    }
}
