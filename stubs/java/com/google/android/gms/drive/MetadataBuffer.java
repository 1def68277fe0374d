package com.google.android.gms.drive;

/**
 * Stand-in for Play services' MetadataBuffer (play-services-drive is not served here): the files a
 * query found.
 */
public abstract class MetadataBuffer {

    public abstract Metadata get(int index);

    public abstract int getCount();
}
