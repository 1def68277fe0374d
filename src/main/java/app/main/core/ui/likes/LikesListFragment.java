package app.main.core.ui.likes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.velvelio.carfriend.persian.R;

import app.main.core.databinding.TimelineBinding;

/**
 * The history tab: a timeline, or (after its view-mode button) a list with options and details,
 * from which the back key first returns to the timeline.
 */
public class LikesListFragment extends Fragment {

    public Object binding;
    public boolean timelineMode = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.timeline_frag, container, false);
        TimelineBinding timeline = new TimelineBinding(root);
        binding = timeline;
        root.findViewById(R.id.viewModeButton).setOnClickListener(v -> {
            if (timelineMode) {
                timelineMode = false;
                timeline.viewModeText.setText(R.string.historyText);
                timeline.optionsLayout.setVisibility(View.VISIBLE);
                timeline.detailsLayout.setVisibility(View.VISIBLE);
            }
        });
        return root;
    }
}
