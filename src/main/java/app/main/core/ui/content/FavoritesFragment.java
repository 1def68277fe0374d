package app.main.core.ui.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velvelio.carfriend.database.model.DynamicModel_Save;
import com.velvelio.carfriend.persian.R;

import java.util.List;

import app.ui.shop.ProductDetailFragment;

/**
 * The selection screen of a content category: its title and the categories under the uuid it was
 * opened with (all given categories when the uuid names none of them).
 */
public class FavoritesFragment extends Fragment {

    public String title;
    public String uuid;
    public List<DynamicModel_Save> categories;
    public boolean isBusy;
    public boolean canClearSelection;
    public boolean isShowBack;
    public boolean showToolbar;
    public boolean showCheckImage;
    public boolean refresh;
    public ProductDetailFragment productDetailFragment;

    public static FavoritesFragment newInstance(String title, String uuid, List categories, boolean isBusy,
                                                boolean canClearSelection, boolean isShowBack, boolean showToolbar,
                                                boolean showCheckImage) {
        FavoritesFragment fragment = new FavoritesFragment();
        fragment.title = title;
        fragment.uuid = uuid;
        fragment.categories = categories;
        fragment.isBusy = isBusy;
        fragment.canClearSelection = canClearSelection;
        fragment.isShowBack = isShowBack;
        fragment.showToolbar = showToolbar;
        fragment.showCheckImage = showCheckImage;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.select_frag, container, false);
        ((TextView) root.findViewById(R.id.screenTitle)).setText(title);
        List<DynamicModel_Save> shown = children(uuid, categories);
        StringBuilder names = new StringBuilder();
        if (shown != null) for (DynamicModel_Save category : shown) names.append(category.getName()).append('\n');
        ((TextView) root.findViewById(R.id.listText)).setText(names.toString().trim());
        return root;
    }

    static List<DynamicModel_Save> children(String uuid, List<DynamicModel_Save> categories) {
        if (categories == null) return null;
        for (DynamicModel_Save category : categories) {
            if (category.getUuid() != null && category.getUuid().equalsIgnoreCase(uuid)) return category.getChild();
            List<DynamicModel_Save> found = children(uuid, category.getChild());
            if (found != null) return found;
        }
        return uuid == null ? categories : null;
    }

    /** Back on this screen: true when it handled the press itself (nothing nested is open here). */
    public boolean handleBack() {
        return false;
    }

    public boolean handleBackPressed() {
        return handleBack();
    }
}
