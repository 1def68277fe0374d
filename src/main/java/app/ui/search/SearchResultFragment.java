package app.ui.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.mvvm.viewModel.ContentViewModel;
import com.velvelio.carfriend.persian.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.data.prefs.AppPrefs;
import base.car.app.adapter.DynamicDetailAdapter;

/**
 * The store's products found for a search (in a category, or all when none), from the server; a
 * product opens on its page. While the answer is awaited the screen is locked: closing the open
 * screens leaves it. Each search is kept for the search history.
 */
public class SearchResultFragment extends Fragment {

    public boolean locked;
    public String keyword;
    public Integer categoryId;

    public static SearchResultFragment newInstance(String keyword, Integer categoryId) {
        SearchResultFragment fragment = new SearchResultFragment();
        fragment.keyword = keyword;
        fragment.categoryId = categoryId;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.search_result_frag, container, false);
        ((TextView) root.findViewById(R.id.pageTitle)).setText(keyword);
        root.findViewById(R.id.backBtn).setOnClickListener(v -> getParentFragmentManager().beginTransaction().remove(this).commit());
        TextView empty = root.findViewById(R.id.emptyText);
        RecyclerView list = root.findViewById(R.id.resultList);
        empty.setText(R.string.loading_dialog);
        empty.setVisibility(View.VISIBLE);
        remember(keyword);
        locked = true;
        new ViewModelProvider(this).get(ContentViewModel.class).repository.setSearchProduct(keyword, categoryId)
                .observe(getViewLifecycleOwner(), response -> {
                    locked = false;
                    boolean found = response != null && "success".equals(response.status) && response.data != null
                            && !response.data.isEmpty();
                    empty.setText(R.string.noPostText);
                    empty.setVisibility(found ? View.GONE : View.VISIBLE);
                    if (found) list.setAdapter(new DynamicDetailAdapter(response.data,
                            product -> DynamicDetailAdapter.open((MainActivity) requireActivity(), product)));
                });
        return root;
    }

    public boolean isLocked() {
        return locked;
    }

    /** The searches made, newest first, ten at most. */
    public static List<String> history() {
        String kept = AppPrefs.prefs.getString("searchHistory", "");
        return kept.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(kept.split("\n")));
    }

    public static void remember(String keyword) {
        List<String> history = history();
        history.remove(keyword);
        history.add(0, keyword);
        AppPrefs.prefs.edit().putString("searchHistory", String.join("\n", history.subList(0, Math.min(10, history.size())))).apply();
    }
}
