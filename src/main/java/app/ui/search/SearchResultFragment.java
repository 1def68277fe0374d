package app.ui.search;

import androidx.fragment.app.Fragment;

/**
 * The search results page the main screen's back key closes (categoryFragment) unless it is
 * locked; nothing in the app opens it (the store shows its search results in its own page).
 */
public class SearchResultFragment extends Fragment {

    public boolean isLocked() {
        return false;
    }
}
