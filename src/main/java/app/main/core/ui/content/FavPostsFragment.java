/*
 * Loads the favourites asynchronously through DynamicDatabaseHandler and FavPostsCallback, which
 * hands them to showPosts. showPosts keeps the list even without a view and redraws only when a
 * binding exists. Every view creation reloads from the database, so a returning view gets current
 * favourites.
 */
package app.main.core.ui.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.velvelio.carfriend.database.DynamicDatabaseHandler;
import com.velvelio.carfriend.database.model.DynamicDetailModel_Save;
import com.velvelio.carfriend.persian.R;

import java.util.List;

import app.databinding2.DynamicFavFragBinding;
import app.ui.detail.DetailFragment2;
import base.car.app.adapter.DynamicDetailAdapter;

/** The posts the user marked as favourite, read from the database; one opens over the list. */
public class FavPostsFragment extends Fragment {

    public Fragment childFragment;
    public List<DynamicDetailModel_Save> posts;
    public DynamicFavFragBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dynamic_fav_frag, container, false);
        binding.backBtn.setOnClickListener(v -> requireActivity().onBackPressed());
        reload();
        return binding.getRoot();
    }

    public void reload() {
        new DynamicDatabaseHandler.getFavPosts(new FavPostsCallback(this)).execute();
    }

    public void showPosts(List<DynamicDetailModel_Save> posts) {
        // Kept before the binding check, so a result that arrives while no view exists is still
        // held.
        this.posts = posts;
        if (binding == null) return;
        boolean none = posts == null || posts.isEmpty();
        binding.emptyText.setText(R.string.noFavoritePostText);
        binding.emptyText.setVisibility(none ? View.VISIBLE : View.GONE);
        // A null or empty list detaches the adapter, so old rows do not stay under the empty
        // message.
        binding.favList.setAdapter(none ? null : new DynamicDetailAdapter(posts, this::open));
    }

    public void open(DynamicDetailModel_Save post) {
        // Each tap adds a new DetailFragment2 to childFrame instead of replacing the last one, so
        // open posts can stack; childFragment holds only the newest.
        childFragment = DetailFragment2.newInstance(post);
        getChildFragmentManager().beginTransaction().add(R.id.childFrame, childFragment).commit();
    }
}
