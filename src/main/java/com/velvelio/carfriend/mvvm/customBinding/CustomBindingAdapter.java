/*
 * Static data-binding adapters that turn layout attributes into view changes. They cover amount
 * text, enabled state, background, images from files or URLs, tint and text color from color
 * resource ids, and several visibility rules. Each method keeps no state and changes only the view
 * it is given, plus, for some, the views it reads. The URL adapters hand loading and caching to
 * the process-wide Universal Image Loader singleton.
 */
package com.velvelio.carfriend.mvvm.customBinding;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.velvelio.carfriend.persian.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.File;

public class CustomBindingAdapter {

    @BindingAdapter("android:amount")
    public static void amountText(TextView view, String IntegerText) {
        // The pattern matches when the text holds at least one digit anywhere, so "1500" and "3
        // items" are wrapped in the currency string while "free" is shown unchanged.
        if (IntegerText.matches(".*\\d.*")) {
            // The whole input string, not only its digits, becomes the format argument of
            // amountCurrencyText.
            view.setText(view.getContext().getString(R.string.amountCurrencyText, IntegerText));
        } else {
            view.setText(IntegerText);
        }
    }

    @BindingAdapter("enableItem")
    public static void enableItem(View view, boolean enable) {
        view.setEnabled(enable);
    }

    @BindingAdapter("background")
    public static void setBackgroundResource(View view, int id) {
        view.setBackgroundResource(id);
    }

    @BindingAdapter("android:src")
    public static void setImageFile(ImageView imageView, File file) {
        // A missing file changes nothing, so the view keeps whatever image it showed before.
        if (file.exists()) {
            imageView.setImageURI(Uri.fromFile(file));
        }
    }

    @BindingAdapter("android:url")
    public static void setImageUrl(ImageView imageView, String url) {
        // A null URL is skipped and the old image stays, and displayImage loads in the background
        // and sets the image later.
        if (url != null) {
            ImageLoader.getInstance().displayImage(url, imageView);
        }
    }

    @BindingAdapter("android:urlFader")
    public static void setImageUrlFader(ImageView imageView, String url) {
        if (url != null) {

            // Options are built anew on every bind, with e_holder shown while loading, on failure
            // and for an empty URI.
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            builder.showImageForEmptyUri(R.drawable.e_holder);
            builder.showImageOnFail(R.drawable.e_holder);
            builder.showImageOnLoading(R.drawable.e_holder);
            // Clearing the view first stops a reused view from showing its previous bitmap until
            // the new one arrives.
            builder.resetViewBeforeLoading(true);
            builder.cacheInMemory(true);
            builder.cacheOnDisk(true);
            // RGB_565 takes 2 bytes per pixel instead of 4 for ARGB_8888, halving bitmap memory,
            // but it drops transparency.
            builder.bitmapConfig(Bitmap.Config.RGB_565);
            builder.imageScaleType(ImageScaleType.EXACTLY);
            // This displayer step is the only difference from setImageWFade.
            builder.displayer(new FadeInBitmapDisplayer(500));
            DisplayImageOptions defaultOptions = builder.build();
            ImageLoader.getInstance().displayImage(url, imageView, defaultOptions);
        }
    }


    @BindingAdapter("android:imgWFade")
    public static void setImageWFade(ImageView imageView, String url) {
        if (url != null) {
            // Same placeholders, caching and scaling as setImageUrlFader, so a change to one
            // usually belongs in both.
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            builder.showImageForEmptyUri(R.drawable.e_holder);
            builder.showImageOnFail(R.drawable.e_holder);
            builder.showImageOnLoading(R.drawable.e_holder);
            builder.resetViewBeforeLoading(true);
            builder.cacheInMemory(true);
            builder.cacheOnDisk(true);
            builder.bitmapConfig(Bitmap.Config.RGB_565);
            builder.imageScaleType(ImageScaleType.EXACTLY);
            DisplayImageOptions defaultOptions = builder.build();
            ImageLoader.getInstance().displayImage(url, imageView, defaultOptions);
        }
    }


    @BindingAdapter("app:textColor")
    public static void setTextColor(TextView textView, int color) {
        // The int is a color resource id, not an ARGB value, and getColor resolves it; passing a
        // raw color throws Resources.NotFoundException.
        textView.setTextColor(textView.getContext().getResources().getColor(color));
    }

    @BindingAdapter("setTint")
    public static void setTint(ImageView imageView, int color) {
        // SRC_ATOP paints the color only over the image's non-transparent pixels, so the icon
        // shape keeps its outline.
        imageView.setColorFilter(imageView.getContext().getResources().getColor(color), PorterDuff.Mode.SRC_ATOP);
    }

    @BindingAdapter("android:showHide")
    public static void showHide(View view, boolean show) {
        // GONE rather than INVISIBLE, so a hidden view takes no layout space.
        view.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter({"showC1", "theme"})
    public static void showHide2(View view, boolean show, boolean theme) {
        // The view is visible only when show and theme are both true; any other pair, such as
        // true/false, gives GONE.
        if (!show) view.setVisibility(View.GONE);
        else {
            if (theme) view.setVisibility(View.VISIBLE);
            else view.setVisibility(View.GONE);
        }

    }

    @BindingAdapter("showHideInv")
    public static void showHideFade(View view, boolean show) {
        view.setVisibility(show ? View.VISIBLE : View.GONE);
        // The fade is chosen by the same flag, and the visibility is set before the animation
        // starts.
        view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), show ? android.R.anim.fade_in : android.R.anim.fade_out));
    }

    @BindingAdapter("messageText")
    public static void showHide(View view, View messageText) {
        // This copies the other view's visibility once, at bind time, and INVISIBLE there becomes
        // GONE here; later changes to messageText are not followed.
        if (messageText.getVisibility() == View.VISIBLE) view.setVisibility(View.VISIBLE);
        else view.setVisibility(View.GONE);
    }


}
