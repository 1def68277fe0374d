/*
 * Shows one post in dynamic_content_frag: its title, category name and text, and a list of its
 * files, where a tap opens MainActivity's file viewer at that file. The heart toggles the post
 * through a database task, and the button's selected state follows the result. When the view
 * opens, a second task reads whether the post is already a favourite, and a post with an id is
 * recorded as seen through ContentViewModel's repository. The post comes from the field set by
 * newInstance, or from the serialized copy in the arguments after recreation.
 */
package app.ui.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.database.DynamicDatabaseHandler;
import com.velvelio.carfriend.database.model.DynamicDetailModel_Save;
import com.velvelio.carfriend.mvvm.network.apiModel.FileResponseObject;
import com.velvelio.carfriend.mvvm.viewModel.ContentViewModel;
import com.velvelio.carfriend.persian.R;

import java.util.List;

import app.adapter.store.StoreRowAdapter;
import app.databinding2.DynamicContentFragBinding;
import app.main.core.ui.content.FavPostsFragment;
import app.util.message.MessageHelper;

/**
 * One post: its title, category, text and files (a file opens the files screen). The heart marks
 * it favourite in the database or takes the mark off; share sends its text. Opening it counts a
 * view on the server.
 */
public class DetailFragment2 extends Fragment {

    public DynamicDetailModel_Save post;
    public DynamicContentFragBinding binding;

    /**
     * Sets both the field and a serialized argument. The field serves the first view; the argument
     * survives the system recreating the fragment as a fresh instance whose field is null.
     */
    public static DetailFragment2 newInstance(DynamicDetailModel_Save post) {
        DetailFragment2 fragment = new DetailFragment2();
        fragment.post = post;
        Bundle args = new Bundle();
        args.putSerializable("post", post);
        fragment.setArguments(args);
        return fragment;
    }

    /** Shows the post over the main screen. */
    public static DetailFragment2 open(MainActivity activity, DynamicDetailModel_Save post) {
        DetailFragment2 fragment = newInstance(post);
        // Registers the fragment on activity.detailFragment2, then adds it over mainFrame with
        // quick fades, on top of what is there rather than replacing it.
        activity.detailFragment2 = fragment;
        activity.getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out)
                .add(R.id.mainFrame, fragment)
                .commit();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The field is null after the system recreates the fragment, so the post is read back from
        // the arguments that newInstance stored.
        if (post == null)
            post = (DynamicDetailModel_Save) requireArguments().getSerializable("post");
        binding = DataBindingUtil.inflate(inflater, R.layout.dynamic_content_frag, container, false);
        binding.contentTitle.setText(post.getTitle());
        binding.contentText.setText(post.getContent());
        // A post without a category leaves the category text empty.
        binding.categoryText.setText(post.getCategory() != null ? post.getCategory().getName() : null);
        binding.backBtn.setOnClickListener(v -> close());
        binding.shareBtn.setOnClickListener(v -> share());
        // The toggle's callback receives the new state: true means the post was just added, so the
        // button is selected and the "added" toast is shown.
        binding.favBtn.setOnClickListener(v -> new DynamicDatabaseHandler.toggleFavPost(post, favorite -> {
            binding.favBtn.setSelected(favorite);
            MessageHelper.showToast(getString(favorite ? R.string.addedToFavoritesText : R.string.removedFromFavoritesText));
        }).execute());
        // Sets the starting heart state. This read and any toggle both run asynchronously, and
        // each sets the selected state when it finishes.
        new DynamicDatabaseHandler.isFavPost(post.getUuid(), favorite -> binding.favBtn.setSelected(favorite)).execute();
        List<FileResponseObject> files = post.getFiles();
        // A post with no files leaves the recycler without an adapter.
        if (files != null && !files.isEmpty()) binding.contentRecycler.setAdapter(fileRows(files));
        // A post with no id is not counted as seen.
        if (post.getId() != null) {
            new ViewModelProvider(this).get(ContentViewModel.class).repository.addSeen(post.getId());
        }
        return binding.getRoot();
    }

    /** Back to the list the post was opened from (the favourites read again), or the screen's back. */
    public void close() {
        // The parent is null when the fragment sits directly in the activity, as when open adds
        // it, so the activity's back handling closes it.
        Fragment parent = getParentFragment();
        if (parent == null) {
            requireActivity().onBackPressed();
            return;
        }
        parent.getChildFragmentManager().beginTransaction().remove(this).commit();
        // The favourites are read again after the removal, so a post un-marked here drops out of
        // that list.
        if (parent instanceof FavPostsFragment) ((FavPostsFragment) parent).reload();
    }

    public void share() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, post.getTitle());
        // With null content only the title and a newline are sent, never the text "null".
        send.putExtra(Intent.EXTRA_TEXT, post.getTitle() + "\n" + (post.getContent() == null ? "" : post.getContent()));
        startActivity(Intent.createChooser(send, getString(R.string.sharePostText)));
    }

    /** The post's files by name; a tap opens the files screen at that file. */
    public StoreRowAdapter<FileResponseObject> fileRows(List<FileResponseObject> files) {
        // indexOf finds the first equal entry, so the viewer opens at the tapped file's position
        // in the same list it is given. Under a host other than MainActivity, taps do nothing.
        return new StoreRowAdapter<>(files, FileResponseObject::getName, file -> {
            if (requireActivity() instanceof MainActivity) {
                ((MainActivity) requireActivity()).openFileViewer(files, files.indexOf(file));
            }
        });
    }
}
