package com.google.android.gms.drive;

import java.io.InputStream;
import java.io.OutputStream;

/** Stand-in for Play services' DriveContents (play-services-drive is not served here): the bytes of a Drive file. */
public interface DriveContents {

    InputStream getInputStream();

    OutputStream getOutputStream();
}
