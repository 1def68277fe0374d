/*
 * Gson fills a button's four string fields from the version-control JSON; being Serializable, a
 * button can be passed between Android components.
 */
package com.velvelio.carfriend.mvvm.network.apiModel;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A main-page button from the version-control reply; commandType names what a tap does.
 */
public class MainButtonsModel implements Serializable {

    @SerializedName("commandType")
    public String commandType;

    @SerializedName("title")
    public String title;

    /**
     * uuid and id are both held as strings, whatever form the server uses.
     */
    @SerializedName("uuid")
    public String uuid;

    @SerializedName("id")
    public String id;

    public String getCommandType() {
        return commandType;
    }

    public String getTitle() {
        return title;
    }

    public String getUuid() {
        return uuid;
    }

    public String getId() {
        return id;
    }
}
