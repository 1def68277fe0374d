/*
 * Builder collects an optional title, MIME type and starred flag, and each value never set stays
 * null in the built set.
 */
package com.google.android.gms.drive;

/** Stand-in for Play services' MetadataChangeSet (play-services-drive is not served here): the metadata to write to a Drive file. */
public final class MetadataChangeSet {

    final String title;
    final String mimeType;
    final Boolean starred;

    private MetadataChangeSet(String title, String mimeType, Boolean starred) {
        this.title = title;
        this.mimeType = mimeType;
        this.starred = starred;
    }

    @Override
    public String toString() {
        return "MetadataChangeSet{title=" + title + ", mimeType=" + mimeType + ", starred=" + starred + "}";
    }

    public static class Builder {
        private String title;
        private String mimeType;
        private Boolean starred;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public Builder setStarred(boolean starred) {
            this.starred = starred;
            return this;
        }

        public MetadataChangeSet build() {
            return new MetadataChangeSet(title, mimeType, starred);
        }
    }
}
