package app.ui.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.velvelio.carfriend.mvvm.viewModel.ContentViewModel;
import com.velvelio.carfriend.persian.R;

import app.callback.ContentCallback;
import app.databinding2.DynamicContentGalleryFragBinding;
import base.car.app.adapter.DynamicDetailAdapter;

/**
 * The posts of the category with this uuid (the stored ones when the server can't be had), under
 * its title when showHeader; a chosen post goes to the listener. Opened by the activity, its back
 * button closes it.
 */
public class ContentFragment extends Fragment {

    public String title;
    public String uuid;
    public boolean showHeader;
    public boolean fromActivity;
    public ContentCallback listener;
    public DynamicContentGalleryFragBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dynamic_content_gallery_frag, container, false);
        binding.pageTitle.setText(title);
        binding.pageTitle.setVisibility(showHeader ? View.VISIBLE : View.GONE);
        binding.backBtn.setVisibility(fromActivity ? View.VISIBLE : View.GONE);
        binding.backBtn.setOnClickListener(v -> getParentFragmentManager().beginTransaction().remove(this).commit());
        binding.emptyText.setText(R.string.loading_dialog);
        binding.emptyText.setVisibility(View.VISIBLE);
        new ViewModelProvider(this).get(ContentViewModel.class).getPostsOf(uuid, getViewLifecycleOwner(), posts -> {
            binding.emptyText.setText(R.string.noPostText);
            binding.emptyText.setVisibility(posts.isEmpty() ? View.VISIBLE : View.GONE);
            binding.galleryList.setAdapter(new DynamicDetailAdapter(posts, listener::onReceive));
        });
        return binding.getRoot();
    }
}
