package com.google.android.gms.drive.metadata;

/** Stand-in for Play services' SearchableMetadataField (play-services-drive is not served here): a metadata field a query can test. */
public interface SearchableMetadataField<T> {
    String getName();
}
