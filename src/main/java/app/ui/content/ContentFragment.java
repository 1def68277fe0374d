package app.ui.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.velvelio.carfriend.persian.R;

/** The posts screen that MainActivity opens; it holds what the main screen hands it. */
public class ContentFragment extends Fragment {

    public String title;
    public String uuid;
    public boolean showHeader;
    public boolean fromActivity;
    public app.callback.ContentCallback listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dynamic_content_gallery_frag, container, false);
    }
}
