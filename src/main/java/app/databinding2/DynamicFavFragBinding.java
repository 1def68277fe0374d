/*
 * Finds the favourites page views by id once and exposes them as public final fields. childFrame
 * is a container in the same root as favList, so a page placed in it shares the screen with the
 * list.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.velvelio.carfriend.persian.R;

/** Binding of dynamic_fav_frag: the favourite posts, and the one opened from them. */
public class DynamicFavFragBinding extends SimpleBinding {

    public final ImageView backBtn;
    public final TextView pageTitle;
    public final TextView emptyText;
    public final RecyclerView favList;
    public final FrameLayout childFrame;

    /**
     * An absent id leaves its field null, and nothing here checks for that.
     */
    public DynamicFavFragBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        backBtn = root.findViewById(R.id.backBtn);
        pageTitle = root.findViewById(R.id.pageTitle);
        emptyText = root.findViewById(R.id.emptyText);
        favList = root.findViewById(R.id.favList);
        childFrame = root.findViewById(R.id.childFrame);
    }
}
