/*
 * Finds the post list page's views by id when built and exposes them as public final fields.
 * Besides the list and its empty text, the page has a headerText line and a childFrame container.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.velvelio.carfriend.persian.R;

/** Binding of dynamic_frag: a list of posts under a title. */
public class DynamicFragBinding extends SimpleBinding {

    public final ImageView backBtn;
    public final TextView pageTitle;
    public final TextView headerText;
    public final TextView emptyText;
    public final RecyclerView postList;
    public final FrameLayout childFrame;

    /**
     * Each lookup is done once; re-inflating the layout needs a new binding, since the final
     * fields cannot be repointed.
     */
    public DynamicFragBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        backBtn = root.findViewById(R.id.backBtn);
        pageTitle = root.findViewById(R.id.pageTitle);
        headerText = root.findViewById(R.id.headerText);
        emptyText = root.findViewById(R.id.emptyText);
        postList = root.findViewById(R.id.postList);
        childFrame = root.findViewById(R.id.childFrame);
    }
}
