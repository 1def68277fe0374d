package com.theartofdev.edmodo.cropper;

/**
 * Stand-in for the image cropper library's CropImageView (Android-Image-Cropper, which no
 * registry serves): only the crop shapes the app names.
 */
public class CropImageView {

    public enum CropShape {
        RECTANGLE, OVAL
    }
}
