package base.car.app.push;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.velvelio.carfriend.persian.R;

/** The notifications screen that MainActivity opens; it holds what the main screen hands it. */
public class PushDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.push_dialog_frag, container, false);
    }
}
