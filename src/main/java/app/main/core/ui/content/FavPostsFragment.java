package app.main.core.ui.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velvelio.carfriend.database.DynamicDatabaseHandler;
import com.velvelio.carfriend.database.model.DynamicDetailModel_Save;
import com.velvelio.carfriend.persian.R;

import java.util.List;

/** The posts the user marked as favourite, read from the database. */
public class FavPostsFragment extends Fragment {

    public Fragment childFragment;
    public List<DynamicDetailModel_Save> posts;
    public TextView listText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dynamic_fav_frag, container, false);
        listText = root.findViewById(R.id.listText);
        new DynamicDatabaseHandler.getFavPosts(new FavPostsCallback(this)).execute();
        return root;
    }

    public void showPosts(List<DynamicDetailModel_Save> posts) {
        this.posts = posts;
        if (listText == null) return;
        StringBuilder titles = new StringBuilder();
        if (posts != null) for (DynamicDetailModel_Save post : posts) titles.append(post.getTitle()).append('\n');
        listText.setText(titles.toString().trim());
    }
}
