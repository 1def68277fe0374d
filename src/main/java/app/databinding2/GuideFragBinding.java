/*
 * Finds the guide page's back button, title, empty text and question list by id once and keeps
 * them as public final fields for the fragment to fill and wire.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.velvelio.carfriend.persian.R;

/** Binding of guide_frag: the questions of a guide, each opening its answer. */
public class GuideFragBinding extends SimpleBinding {

    public final ImageView backBtn;
    public final TextView pageTitle;
    public final TextView emptyText;
    public final RecyclerView guideList;

    /**
     * An absent id leaves its field null; a view of another type throws ClassCastException here.
     */
    public GuideFragBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        backBtn = root.findViewById(R.id.backBtn);
        pageTitle = root.findViewById(R.id.pageTitle);
        emptyText = root.findViewById(R.id.emptyText);
        guideList = root.findViewById(R.id.guideList);
    }
}
