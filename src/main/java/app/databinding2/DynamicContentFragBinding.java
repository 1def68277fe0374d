/*
 * Holds the views of a single post page, found by id when the binding is built. The fragment uses
 * them to fill the title, category and text, list the post's files in contentRecycler, and handle
 * back, favourite and share taps.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.velvelio.carfriend.persian.R;

/** Binding of dynamic_content_frag: one post, its files and its favourite mark. */
public class DynamicContentFragBinding extends SimpleBinding {

    public final ImageView backBtn;
    public final TextView contentTitle;
    public final TextView categoryText;
    public final TextView contentText;
    public final ImageView favBtn;
    public final ImageView shareBtn;
    public final RecyclerView contentRecycler;

    /**
     * Lookups run once. An id absent from the inflated layout leaves its field null instead of
     * failing here.
     */
    public DynamicContentFragBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        backBtn = root.findViewById(R.id.backBtn);
        contentTitle = root.findViewById(R.id.contentTitle);
        categoryText = root.findViewById(R.id.categoryText);
        contentText = root.findViewById(R.id.contentText);
        favBtn = root.findViewById(R.id.favBtn);
        shareBtn = root.findViewById(R.id.shareBtn);
        contentRecycler = root.findViewById(R.id.contentRecycler);
    }
}
