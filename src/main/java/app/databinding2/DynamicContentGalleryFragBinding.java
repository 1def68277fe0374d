/*
 * Finds the four views of a category's post gallery by id at construction and keeps them as public
 * final fields for the fragment to fill.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.velvelio.carfriend.persian.R;

/** Binding of dynamic_content_gallery_frag: the posts of a category under its title. */
public class DynamicContentGalleryFragBinding extends SimpleBinding {

    public final ImageView backBtn;
    public final TextView pageTitle;
    public final TextView emptyText;
    public final RecyclerView galleryList;

    /**
     * A layout view whose type differs from its field, such as a galleryList that is not a
     * RecyclerView, throws ClassCastException during this constructor.
     */
    public DynamicContentGalleryFragBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        backBtn = root.findViewById(R.id.backBtn);
        pageTitle = root.findViewById(R.id.pageTitle);
        emptyText = root.findViewById(R.id.emptyText);
        galleryList = root.findViewById(R.id.galleryList);
    }
}
