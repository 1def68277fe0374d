/*
 * Lists notification messages in a dialog. It waits for the remote settings, saves the category id
 * they carry in AppPrefs, then loads that category's posts and shows them through
 * DynamicDetailAdapter. Until the first list arrives, the empty text reads as loading. After that
 * it reads as no notifications and shows only when the list is empty.
 */
package base.car.app.push;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.database.model.DynamicDetailModel_Save;
import com.velvelio.carfriend.mvvm.viewModel.ContentViewModel;
import com.velvelio.carfriend.persian.R;

import java.util.List;

import app.data.prefs.AppPrefs;
import app.databinding2.PushDialogFragBinding;
import base.car.app.adapter.DynamicDetailAdapter;

/**
 * The notification messages: the posts of the notification category the remote settings name
 * (kept for when the server can't be had, like the posts themselves). A message opens as a post.
 */
public class PushDialog extends DialogFragment {

    public PushDialogFragBinding binding;
    public ContentViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.push_dialog_frag, container, false);
        binding.backBtn.setOnClickListener(v -> dismiss());
        binding.emptyText.setText(R.string.loading_dialog);
        binding.emptyText.setVisibility(View.VISIBLE);
        viewModel = new ViewModelProvider(this).get(ContentViewModel.class);
        viewModel.repository.getVersionControl().observe(getViewLifecycleOwner(), settings -> {
            // Only a successful answer that carries an id overwrites the saved one; a null, failed
            // or id-less answer keeps the last id saved.
            if (settings != null && "success".equals(settings.getStatus()) && settings.extra_data.getNotifPageCatID() != null) {
                AppPrefs.prefs.edit().putString("notifPageCatID", settings.extra_data.getNotifPageCatID()).apply();
            }
            // Runs on every settings emission and reads the id back from AppPrefs, so the saved id
            // is used even when this answer brought none.
            viewModel.getPostsOf(AppPrefs.prefs.getString("notifPageCatID", ""), getViewLifecycleOwner(), this::show);
        });
        return binding.getRoot();
    }

    public void show(List<DynamicDetailModel_Save> messages) {
        binding.emptyText.setText(R.string.noNotificationText);
        binding.emptyText.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
        binding.notifList.setAdapter(new DynamicDetailAdapter(messages, message -> {
            // Taken before dismiss, since requireActivity throws once the dialog is no longer
            // attached.
            MainActivity activity = (MainActivity) requireActivity();
            dismiss();
            DynamicDetailAdapter.open(activity, message);
        }));
    }
}
