package com.velvelio.carfriend.ads;

import android.os.Handler;
import android.os.Looper;

import com.velvelio.carfriend.model.Vehicle;

import java.io.File;
import java.util.ArrayList;

/**
 * The ads and recommendations of the older car screens: image ads for the sliders and the
 * timeline, and a recommendation text with its links for a car model and the fields a screen
 * shows. They came from velvelio's ad server, which this project does not have, so there are no
 * ads and no recommendation, and the screens leave their ad rows hidden.
 */
public final class AdRepository {

    private AdRepository() {
    }

    /** A recommendation: its text, the link that opens it in an app, and the web link instead. */
    public static class Recommendation {

        private final String text;
        private final String appUri;
        private final String webUrl;
        private final int fieldId;

        public Recommendation(String text, String appUri, String webUrl, int fieldId) {
            this.text = text;
            this.appUri = appUri;
            this.webUrl = webUrl;
            this.fieldId = fieldId;
        }

        public String getText() {
            return text;
        }

        public String getAppUri() {
            return appUri;
        }

        public String getUrl() {
            return getAppUri();
        }

        public String getWebUrl() {
            return webUrl;
        }

        public String getFallbackUrl() {
            return getWebUrl();
        }

        public int getFieldId() {
            return fieldId;
        }
    }

    /** An image ad of a field, shown from its downloaded file. */
    public static class AdImage {

        private final int fieldId;
        private final File imageFile;

        public AdImage(int fieldId, File imageFile) {
            this.fieldId = fieldId;
            this.imageFile = imageFile;
        }

        public int getFieldId() {
            return fieldId;
        }

        public File getImageFile() {
            return imageFile;
        }
    }

    /** An image ad as a timeline row carries it. */
    public static class AdItem extends AdImage {

        public AdItem(int fieldId, File imageFile) {
            super(fieldId, imageFile);
        }
    }

    /** Hears the ad server's flags: whether the police site link is on and whether the user is subscribed. */
    public interface NetworkListener {
        void onChanged(boolean linkEnabled, boolean subscribed);
    }

    /**
     * Would tell the listener each time the ad server's answer changes the flags; without the ad
     * server they never change, so it is not kept.
     */
    public static void addNetworkListener(NetworkListener listener) {
    }

    /** Hears that the ads were loaded anew. */
    public interface Callback {
        void onLoaded();
    }

    /**
     * Would call back each time the ads are loaded anew; without the ad server they never are, so
     * it is not kept.
     */
    public static void addCallback(Callback callback) {
    }

    /** The image ads for the car model (0: any) and the fields; there are none without the ad server. */
    public static ArrayList<AdImage> getAds(int modelId, ArrayList<Integer> fieldIds) {
        return new ArrayList<>();
    }

    /** The image ads for the vehicle and the fields; there are none without the ad server. */
    public static ArrayList<AdImage> getAdImages(Vehicle vehicle, ArrayList<Integer> fieldIds) {
        return new ArrayList<>();
    }

    /** The recommendation for the car model and the fields, or null; there is none without the ad server. */
    public static Recommendation findRecommendation(int modelId, ArrayList<Integer> fieldIds) {
        return null;
    }

    public static Recommendation getRecommendation(Vehicle vehicle, ArrayList<Integer> fieldIds) {
        return findRecommendation(vehicle.getModelId(), fieldIds);
    }

    /**
     * Runs the task on the main thread once the ad files being fetched are in; with nothing to
     * fetch, that is at once.
     */
    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /**
     * Would run the task each time the ads are refreshed; without the ad server they never are,
     * so it is not run.
     */
    public static void schedule(Runnable task) {
    }
}
