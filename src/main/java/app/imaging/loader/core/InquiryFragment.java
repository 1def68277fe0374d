package app.imaging.loader.core;

import android.graphics.Bitmap;
import android.view.View;

import app.imaging.loader.core.callback.ImageLoadCallback;
import app.imaging.loader.core.failure.LoadFailReason;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Loads a picture in the background through the app's image loader (Universal Image Loader, set
 * up by the application), under the name the push service code uses.
 */
public class InquiryFragment {

    private static final InquiryFragment instance = new InquiryFragment();

    public static InquiryFragment getInstance() {
        return instance;
    }

    public void loadImage(String uri, ImageLoadCallback callback) {
        ImageLoader.getInstance().loadImage(uri, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                callback.onLoadingStarted(imageUri, view);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                callback.onLoadingFailed(imageUri, view, new LoadFailReason(failReason));
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                callback.onLoadingComplete(imageUri, view, loadedImage);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                callback.onLoadingCancelled(imageUri, view);
            }
        });
    }
}
