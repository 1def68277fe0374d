/*
 * Looks up the timeline views by id once, when the binding is built, and keeps them in final
 * fields so callers reach them without searching the view tree again.
 */
package app.main.core.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.velvelio.carfriend.persian.R;

import app.databinding2.SimpleBinding;

/** The views of timeline_frag that the history screen and the main screen's back key use. */
public abstract class TimelineBinding extends SimpleBinding {

    public final View viewModeButton;
    public final ImageView viewModeIcon;
    public final TextView viewModeText;
    public final View optionsLayout;
    public final TextView optionsText;
    public final View detailsLayout;
    public final TextView detailsText;
    public final TextView emptyText;
    public final RecyclerView likesList;

    /**
     * findViewById returns null for an id the inflated root lacks, so a field can be null when a
     * layout does without one of these views; callers using such a layout must check first.
     */
    protected TimelineBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        viewModeButton = root.findViewById(R.id.viewModeButton);
        viewModeIcon = root.findViewById(R.id.viewModeIcon);
        viewModeText = root.findViewById(R.id.viewModeText);
        optionsLayout = root.findViewById(R.id.optionsLayout);
        optionsText = root.findViewById(R.id.optionsText);
        detailsLayout = root.findViewById(R.id.detailsLayout);
        detailsText = root.findViewById(R.id.detailsText);
        emptyText = root.findViewById(R.id.emptyText);
        likesList = root.findViewById(R.id.likesList);
    }
}
