package com.velvelio.carfriend.data;

import java.util.ArrayList;

/**
 * The slides velvelio's server sent for the slider view: each a picture, a text and the links it
 * opens. This project does not have that server, so there are none.
 */
public class Provider {

    public static final Provider instance = new Provider();

    private final ArrayList<Slide> slides = new ArrayList<>();

    /** A slide: the URL of its picture, its text, and its links in an app and on the web. */
    public static class Slide {

        private final String imageUrl;
        private final String description;
        private final String appLink;
        private final String webLink;

        public Slide(String imageUrl, String description, String appLink, String webLink) {
            this.imageUrl = imageUrl;
            this.description = description;
            this.appLink = appLink;
            this.webLink = webLink;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getDescription() {
            return description;
        }

        public String getAppLink() {
            return appLink;
        }

        public String getWebLink() {
            return webLink;
        }
    }

    public ArrayList<Slide> getSlides() {
        return slides;
    }
}
