package app.main.core.ui.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.velvelio.carfriend.persian.R;

/** The posts screen that MainActivity opens; it holds what the main screen hands it. */
public class DetailFragment extends Fragment {

    public java.util.List<com.velvelio.carfriend.database.model.DynamicDetailModel_Save> items;
    public boolean showBack;
    public String title;
    public boolean showHeader;
    public com.velvelio.carfriend.mvvm.viewModel.callback.BooleanCallback closeCallback;
    public String homeTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dynamic_frag, container, false);
    }
}
