package com.velvelio.carfriend.mvvm.network.apiModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the invoice tags endpoints: status "success" from the server, or "failed_<code>" /
 * "error" made up by RepoRepositoryNetwork; data the titles an expense can have.
 */
public class InvoiceResponseObject {
    @SerializedName("status")
    public String status;

    @SerializedName("data")
    public List<Tag> data;

    public static class Tag {
        @SerializedName("id")
        public Integer id;

        @SerializedName("title")
        public String title;

        @Override
        public String toString() {
            return title;
        }
    }
}
