package app.ui.search;

import androidx.fragment.app.Fragment;

/** The search history page the main screen's back key closes (bottomMenu); nothing in the app opens it. */
public class HistoryFragment extends Fragment {

    /** True when the page handled back itself; it has nothing of its own to close. */
    public boolean handleBack() {
        return false;
    }
}
