package app.ui.section;

import androidx.fragment.app.Fragment;

/** The type of MainActivity's sectionFragment; nothing in the app opens it. */
public class SectionFragment extends Fragment {
}
