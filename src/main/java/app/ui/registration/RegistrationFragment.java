package app.ui.registration;

import androidx.fragment.app.DialogFragment;

/** The dialog the main screen's back key closes (addressFragment); nothing in the app opens it. */
public class RegistrationFragment extends DialogFragment {
}
