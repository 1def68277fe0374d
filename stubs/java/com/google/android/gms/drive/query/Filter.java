package com.google.android.gms.drive.query;

/** Stand-in for Play services' Filter (play-services-drive is not served here): one condition of a Drive query. */
public interface Filter {
}
