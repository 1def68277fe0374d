/*
 * Serializable body for listing a vehicle in the shop, holding price, content and title as strings
 * and three image files. Gson maps the fields to the keys price, content, title, thumbnail, img_1
 * and img_2. Fields are public and accessors only get and set them, with no checks or defaults, so
 * any field may be null.
 */
package com.velvelio.carfriend.mvvm.network.apiModel;

import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.Serializable;

public class AddVehicleToShopBody implements Serializable {


    /**
     * Price is kept as a string, so no numeric format or range is enforced here.
     */
    @SerializedName("price")
    public String price;

    @SerializedName("content")
    public String content;

    @SerializedName("title")
    public String title;

    @SerializedName("thumbnail")
    public File thumbnail;

    /**
     * The JSON key img_1 differs from the field name image1, so keep the SerializedName value when
     * renaming.
     */
    @SerializedName("img_1")
    public File image1;

    @SerializedName("img_2")
    public File image2;


    /**
     * Getters return the stored references unchanged, null included.
     */
    public String getContent() {
        return content;
    }

    public File getImage1() {
        return image1;
    }

    public File getImage2() {
        return image2;
    }

    public String getPrice() {
        return price;
    }

    public File getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Setters assign directly, with no trimming or validation.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public void setImage1(File image1) {
        this.image1 = image1;
    }

    public void setImage2(File image2) {
        this.image2 = image2;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setThumbnail(File thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
