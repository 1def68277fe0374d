/*
 * Declares the abstract binding type for row_dynamic_image. It keeps five final view references
 * and offers a static inflate that casts what ViewDataBinding.a returns for that layout to this
 * type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.rey.material.widget.ProgressView;
import com.velvelio.carfriend.persian.R;

public abstract class RowDynamicImageBinding extends ViewDataBinding {

    public final FrameLayout container;
    public final ProgressView loader;
    public final ImageView image;
    public final TextView title;
    public final ImageView thumbnail;

    /**
     * photoView and imageView are both ImageViews, so a subclass that swaps them still compiles
     * but puts the thumbnail view in image and the other view in thumbnail. Keep the order
     * container, loader, image, title, thumbnail.
     */
    public RowDynamicImageBinding(Object object, View view, int i, FrameLayout frameLayout, ProgressView progressView, ImageView photoView, TextView textView, ImageView imageView) {
        super(object, view, i);
        this.container = frameLayout;
        this.loader = progressView;
        this.image = photoView;
        this.title = textView;
        this.thumbnail = imageView;
    }

    public static RowDynamicImageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return (RowDynamicImageBinding) ViewDataBinding.a(layoutInflater, R.layout.row_dynamic_image, viewGroup, z, d.k.e_2.b);
    }
}
