package com.google.android.gms.drive.query;

import com.google.android.gms.drive.Metadata;

/** Stand-in for Play services' Filter (play-services-drive is not served here): one condition of a Drive query. */
public interface Filter {
    boolean matches(Metadata metadata);
}
