/*
 * Holds one timeline entry whose twelve values are all set once by the constructor and only read
 * back through getters afterwards. The type parameter T is the ad object's type, so each item
 * keeps whatever ad class its caller uses.
 */
package com.velvelio.carfriend.model;

/**
 * An entry of the car's timeline: its status, the date (or odometer) text, the content, optional
 * "more" and order texts, an image URL or an ad (its key and object), and up to two links with
 * their titles.
 */
public class TimelineItem<T> {

    private final TimelineStatus status;
    /**
     * Already display text, either a date or an odometer, so nothing here formats it.
     */
    private final String date;
    private final String content;
    private final String moreText;
    private final String orderText;
    private final String imageUrl;
    private final String adKey;
    /**
     * Stored and returned as T without being read, so the caller picks its class.
     */
    private final T adObject;
    /**
     * Each link is kept beside its title, and the second pair works the same way.
     */
    private final String primaryLink;
    private final String primaryLinkTitle;
    private final String secondaryLink;
    private final String secondaryLinkTitle;

    /**
     * Takes every value as given, with no null checks or defaults, so an optional text that is
     * absent stays null for whoever reads it.
     */
    public TimelineItem(TimelineStatus status, String date, String content, String moreText, String orderText,
                        String imageUrl, String adKey, T adObject, String primaryLink, String primaryLinkTitle,
                        String secondaryLink, String secondaryLinkTitle) {
        this.status = status;
        this.date = date;
        this.content = content;
        this.moreText = moreText;
        this.orderText = orderText;
        this.imageUrl = imageUrl;
        this.adKey = adKey;
        this.adObject = adObject;
        this.primaryLink = primaryLink;
        this.primaryLinkTitle = primaryLinkTitle;
        this.secondaryLink = secondaryLink;
        this.secondaryLinkTitle = secondaryLinkTitle;
    }

    public TimelineStatus getStatus() {
        return status;
    }

    public String getDate() {
        return date;
    }

    public String getContent() {
        return content;
    }

    public String getMoreText() {
        return moreText;
    }

    public String getOrderText() {
        return orderText;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getAdKey() {
        return adKey;
    }

    public T getAdObject() {
        return adObject;
    }

    public String getPrimaryLink() {
        return primaryLink;
    }

    public String getPrimaryLinkTitle() {
        return primaryLinkTitle;
    }

    public String getSecondaryLink() {
        return secondaryLink;
    }

    public String getSecondaryLinkTitle() {
        return secondaryLinkTitle;
    }
}
