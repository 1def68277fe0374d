package com.google.android.gms.drive.query;

import com.google.android.gms.drive.metadata.SearchableMetadataField;

/** Stand-in for Play services' Filters (play-services-drive is not served here). */
public final class Filters {

    private Filters() {
    }

    public static <T> Filter eq(SearchableMetadataField<T> field, T value) {
        return metadata -> value.equals(field.valueIn(metadata));
    }
}
