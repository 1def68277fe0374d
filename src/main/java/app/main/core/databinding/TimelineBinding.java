package app.main.core.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvelio.carfriend.persian.R;

/** The views of timeline_frag that the history screen and the main screen's back key use. */
public class TimelineBinding {

    public final View root;
    public final ImageView viewModeIcon;
    public final TextView viewModeText;
    public final View optionsLayout;
    public final View detailsLayout;

    public TimelineBinding(View root) {
        this.root = root;
        viewModeIcon = root.findViewById(R.id.viewModeIcon);
        viewModeText = root.findViewById(R.id.viewModeText);
        optionsLayout = root.findViewById(R.id.optionsLayout);
        detailsLayout = root.findViewById(R.id.detailsLayout);
    }
}
