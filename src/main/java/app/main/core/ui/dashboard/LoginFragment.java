package app.main.core.ui.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.velvelio.carfriend.persian.R;

/** The documentsWallet screen that MainActivity opens; it holds what the main screen hands it. */
public class LoginFragment extends Fragment {

    public boolean goMsg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.certificate_bag_frag, container, false);
    }
}
