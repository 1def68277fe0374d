package com.google.android.gms.drive.metadata;

import com.google.android.gms.drive.Metadata;

/** Stand-in for Play services' SearchableMetadataField (play-services-drive is not served here): a metadata field a query can test. */
public interface SearchableMetadataField<T> {
    T valueIn(Metadata metadata);
}
