package app.ui.reminder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.velvelio.carfriend.persian.R;

/** The reminders screen that MainActivity opens; it holds what the main screen hands it. */
public class ReminderDialogFragment extends DialogFragment {

    public Integer reminderId;
    public boolean editMode;
    public boolean unFloating;
    public String vehicleId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.reminder_frag, container, false);
    }
}
