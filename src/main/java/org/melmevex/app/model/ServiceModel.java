/*
 * Carries one requestable service between components as a Parcelable. writeToParcel writes the id
 * first, then four strings in a fixed order. The Parcel constructor reads them back in that same
 * order and hands them to the public constructor. Android rebuilds single instances and arrays
 * through CREATOR.
 */
package org.melmevex.app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A service that can be requested: its title, icon address, help text and pricing rules.
 */
public class ServiceModel implements Parcelable {
    private int id;
    private String title;
    private String icon;
    private String helpText;
    private String pricing;

    public ServiceModel(int id, String title, String icon, String helpText, String pricing) {
        this.id = id;
        this.title = title;
        this.icon = icon;
        this.helpText = helpText;
        this.pricing = pricing;
    }

    /**
     * The Java argument order is left to right, so the reads run as id, title, icon, helpText,
     * pricing. This must match writeToParcel exactly; a new field has to go in the same position
     * in both methods.
     */
    protected ServiceModel(Parcel in) {
        this(in.readInt(), in.readString(), in.readString(), in.readString(), in.readString());
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getHelpText() {
        return helpText;
    }

    public String getPricing() {
        return pricing;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(icon);
        dest.writeString(helpText);
        dest.writeString(pricing);
    }

    @Override
    public int describeContents() {
        // Returns 0 because only an int and strings are written, and no file descriptors.
        return 0;
    }

    public static final Creator<ServiceModel> CREATOR = new Creator<ServiceModel>() {
        @Override
        public ServiceModel createFromParcel(Parcel in) {
            return new ServiceModel(in);
        }

        @Override
        public ServiceModel[] newArray(int size) {
            // The array's elements start as null; the platform fills them.
            return new ServiceModel[size];
        }
    };
}
