package app.ui.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.velvelio.carfriend.persian.R;

/** The search screen that MainActivity opens; it holds what the main screen hands it. */
public class SearchResultFragment extends Fragment {

    public boolean locked;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.search_result_frag, container, false);
    }

    public boolean isLocked() {
        return locked;
    }
}
