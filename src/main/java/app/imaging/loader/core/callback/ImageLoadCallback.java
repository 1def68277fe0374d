package app.imaging.loader.core.callback;

import android.graphics.Bitmap;
import android.view.View;

import app.imaging.loader.core.failure.LoadFailReason;

/** What becomes of a picture that InquiryFragment loads. */
public interface ImageLoadCallback {

    void onLoadingStarted(String imageUri, View view);

    void onLoadingFailed(String imageUri, View view, LoadFailReason failReason);

    void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);

    void onLoadingCancelled(String imageUri, View view);
}
