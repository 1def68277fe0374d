/*
 * Forwards each database result straight to the fragment it was built with; showPosts keeps the
 * posts and redraws only if that fragment's view exists.
 */
package app.main.core.ui.content;

import com.velvelio.carfriend.database.model.DynamicDetailModel_Save;
import com.velvelio.carfriend.mvvm.viewModel.callback.DynamicDetailListCallback;

import java.util.List;

/** The favourite posts from the database, for FavPostsFragment. */
public class FavPostsCallback implements DynamicDetailListCallback {

    public final FavPostsFragment fragment;

    public FavPostsCallback(FavPostsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(List<DynamicDetailModel_Save> posts) {
        fragment.showPosts(posts);
    }
}
