package app.main.core.ui.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.velvelio.carfriend.persian.R;

/** The files screen that MainActivity opens; it holds what the main screen hands it. */
public class LandscapeFragment extends Fragment {

    public java.util.List<com.velvelio.carfriend.mvvm.network.apiModel.FileResponseObject> files;
    public int selectedIndex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.show_image_frag, container, false);
    }
}
