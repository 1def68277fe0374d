/*
 * Options set on the builder are kept, but only the activity title is ever read.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the image cropper library's CropImage (Android-Image-Cropper, which no registry
 * serves): the builder keeps the options the app sets and starts the system's image picker; the
 * picked image comes back uncropped as the result's uri.
 */
public final class CropImage {

    private CropImage() {
    }

    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    public static ActivityResult getActivityResult(Intent data) {
        return new ActivityResult(data == null ? null : data.getData());
    }

    public static final class ActivityBuilder {
        public CropImageView.CropShape cropShape = CropImageView.CropShape.RECTANGLE;
        public int aspectRatioX = 1;
        public int aspectRatioY = 1;
        public boolean fixAspectRatio;
        public CharSequence cropMenuCropButtonTitle;
        public CharSequence activityTitle;

        public ActivityBuilder setCropShape(CropImageView.CropShape cropShape) {
            this.cropShape = cropShape;
            return this;
        }

        public ActivityBuilder setAspectRatio(int x, int y) {
            aspectRatioX = x;
            aspectRatioY = y;
            fixAspectRatio = true;
            return this;
        }

        public ActivityBuilder setFixAspectRatio(boolean fixAspectRatio) {
            this.fixAspectRatio = fixAspectRatio;
            return this;
        }

        public ActivityBuilder setCropMenuCropButtonTitle(CharSequence title) {
            cropMenuCropButtonTitle = title;
            return this;
        }

        public ActivityBuilder setActivityTitle(CharSequence title) {
            activityTitle = title;
            return this;
        }

        /**
         * The library's intent opens its own crop screen with these options; this one only opens a
         * chooser for any image, titled by activityTitle.
         */
        public Intent getIntent(Context context) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            return Intent.createChooser(intent, activityTitle);
        }
    }

    public static final class ActivityResult {
        private final Uri uri;

        public ActivityResult(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }
}
