package app.main.core.ui.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.database.model.DynamicDetailModel_Save;
import com.velvelio.carfriend.database.model.DynamicModel_Save;
import com.velvelio.carfriend.mvvm.viewModel.ContentViewModel;
import com.velvelio.carfriend.persian.R;

import java.util.ArrayList;
import java.util.List;

import app.callback.ObjectTreesCallback;
import app.ui.detail.DetailFragment2;
import app.ui.shop.ProductDetailFragment;
import base.car.app.adapter.DynamicDetailAdapter;
import base.car.app.adapter.DynamicModelAdapter;

/**
 * The selection screen of a content category: under its title, the categories under the uuid it
 * was opened with (all given categories when the uuid names none of them; the trees from the
 * server or the database when it was given none). A category with children lists them, one
 * without lists its posts (a store category: its products); a post opens over the list, a product
 * on the store's product page. Back steps out one level at a time. Opened with neither uuid nor
 * categories (showFavorites) it lists the products the user liked in the store.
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
    public Fragment childFragment;
    public ContentViewModel viewModel;
    public TextView pageTitle;
    public TextView emptyText;
    public RecyclerView recycler;
    /** The titles and lists shown so far, the current one last. */
    public final List<Object[]> levels = new ArrayList<>();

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
        viewModel = new ViewModelProvider(this).get(ContentViewModel.class);
        pageTitle = root.findViewById(R.id.pageTitle);
        emptyText = root.findViewById(R.id.emptyText);
        recycler = root.findViewById(R.id.categoryList);
        root.findViewById(R.id.toolbarFrame).setVisibility(showToolbar ? View.VISIBLE : View.GONE);
        View back = root.findViewById(R.id.backBtn);
        back.setVisibility(isShowBack ? View.VISIBLE : View.GONE);
        back.setOnClickListener(v -> requireActivity().onBackPressed());
        pageTitle.setText(title);
        if (uuid == null && categories == null) {
            loading();
            viewModel.getLikedProducts(getViewLifecycleOwner(), products -> show(title, products));
        } else if (categories == null || categories.isEmpty()) {
            loading();
            viewModel.getCategoryTrees(getViewLifecycleOwner(), trees -> {
                categories = trees;
                if (getView() != null) showUnder(uuid);
            });
        } else {
            showUnder(uuid);
        }
        return root;
    }

    /** The children of the category with this uuid, its posts when it has none, or all categories. */
    public void showUnder(String uuid) {
        DynamicModel_Save category = ObjectTreesCallback.find(uuid, categories);
        if (category == null) {
            show(title, categories);
        } else {
            open(category);
        }
    }

    public void open(DynamicModel_Save category) {
        if (category.getChild() != null && !category.getChild().isEmpty()) {
            show(category.getName(), category.getChild());
            return;
        }
        if (!isLoading()) loading();
        if (isContent(category)) {
            viewModel.getCategoryPosts(category, getViewLifecycleOwner(), posts -> show(category.getName(), posts));
        } else {
            viewModel.getCategoryProducts(category, getViewLifecycleOwner(), products -> show(category.getName(), products));
        }
    }

    /** A content category is one of the main screen's category trees; the others are the store's. */
    public boolean isContent(DynamicModel_Save category) {
        if (!(getActivity() instanceof MainActivity)) return true;
        List<DynamicModel_Save> trees = ((MainActivity) getActivity()).dynamicModels;
        return trees == null || trees == categories || ObjectTreesCallback.find(category.getUuid(), trees) != null;
    }

    public void open(DynamicDetailModel_Save item) {
        if ("product".equals(item.getPostType()) && getActivity() instanceof MainActivity) {
            MainActivity activity = (MainActivity) getActivity();
            activity.showDetail(item, true);
            productDetailFragment = activity.productDetailFragment;
        } else {
            childFragment = DetailFragment2.newInstance(item);
            getChildFragmentManager().beginTransaction().add(R.id.childFrame, childFragment).commit();
        }
    }

    /** A list of categories or of posts, as the next level. */
    public void show(String levelTitle, List<?> items) {
        if (isLoading()) levels.remove(levels.size() - 1);
        levels.add(new Object[]{levelTitle, items});
        display();
    }

    public void loading() {
        levels.add(new Object[]{null, null});
        pageTitle.setText(title);
        emptyText.setText(R.string.loading_dialog);
        emptyText.setVisibility(View.VISIBLE);
        recycler.setAdapter(null);
    }

    public boolean isLoading() {
        return !levels.isEmpty() && levels.get(levels.size() - 1)[1] == null;
    }

    @SuppressWarnings("unchecked")
    public void display() {
        Object[] level = levels.get(levels.size() - 1);
        List<Object> items = (List<Object>) level[1];
        pageTitle.setText(level[0] == null ? title : (String) level[0]);
        emptyText.setText(R.string.noPostText);
        emptyText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        if (!items.isEmpty() && items.get(0) instanceof DynamicModel_Save) {
            recycler.setAdapter(new DynamicModelAdapter((List<DynamicModel_Save>) level[1], this::open));
        } else {
            recycler.setAdapter(new DynamicDetailAdapter((List<DynamicDetailModel_Save>) level[1], this::open));
        }
    }

    /** Back on this screen: true when it closed an open post or stepped out to the previous list. */
    public boolean handleBack() {
        if (childFragment != null && childFragment.isAdded()) {
            getChildFragmentManager().beginTransaction().remove(childFragment).commit();
            return true;
        }
        if (levels.size() > 1) {
            levels.remove(levels.size() - 1);
            display();
            return true;
        }
        return false;
    }

    public boolean handleBackPressed() {
        return handleBack();
    }
}
