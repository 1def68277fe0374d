package com.google.android.gms.drive.query;

import com.google.android.gms.drive.Metadata;
import com.google.android.gms.drive.metadata.SearchableMetadataField;

/** Stand-in for Play services' SearchableField (play-services-drive is not served here): the fields a Drive query can test. */
public final class SearchableField {

    public static final SearchableMetadataField<String> TITLE = Metadata::getTitle;

    private SearchableField() {
    }
}
