package app.main.core.ui.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.database.model.DynamicDetailModel_Save;
import com.velvelio.carfriend.mvvm.viewModel.callback.BooleanCallback;
import com.velvelio.carfriend.persian.R;

import java.util.List;

import app.data.prefs.AppPrefs;
import app.databinding2.DynamicFragBinding;
import base.car.app.adapter.DynamicDetailAdapter;
import app.ui.detail.DetailFragment2;

/**
 * A list of posts the main screen hands over (the welcome or notification page, a category's
 * posts) under its title; the home title heads it when asked. A post opens over the list, a
 * product on the store's product page; back hands the close to the main screen.
 */
public class DetailFragment extends Fragment {

    public List<DynamicDetailModel_Save> items;
    public boolean showBack;
    public String title;
    public boolean showHeader;
    public BooleanCallback closeCallback;
    public String homeTitle;
    public DynamicFragBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dynamic_frag, container, false);
        if (title != null) binding.pageTitle.setText(title);
        binding.backBtn.setVisibility(showBack ? View.VISIBLE : View.GONE);
        binding.backBtn.setOnClickListener(v -> closeCallback.onReceive(true));
        if (showHeader && homeTitle != null) {
            binding.headerText.setText(homeTitle);
            binding.headerText.setVisibility(View.VISIBLE);
        }
        if (items == null || items.isEmpty()) {
            binding.emptyText.setText(R.string.noPostText);
            binding.emptyText.setVisibility(View.VISIBLE);
        } else {
            binding.postList.setAdapter(new DynamicDetailAdapter(items, this::open));
            if (title == null && items.get(0).getCategory() != null) binding.pageTitle.setText(items.get(0).getCategory().getName());
            markSeen((MainActivity) requireActivity(), items.get(0));
        }
        return binding.getRoot();
    }

    /** The welcome page is shown until this version has shown it, the notification page until its newest post was. */
    public static void markSeen(MainActivity activity, DynamicDetailModel_Save first) {
        String category = first.getCategory() == null ? null : first.getCategory().getUuid();
        if (category == null) return;
        if (category.equalsIgnoreCase(activity.welcomePageCatId)) {
            AppPrefs.prefs.edit().putInt("guide_item_state", 107).apply();
        }
        if (category.equalsIgnoreCase(activity.notifPageCatId)) {
            AppPrefs.prefs.edit().putString("guide_notif_page_state", activity.notifPageNewPostId).apply();
        }
    }

    public void open(DynamicDetailModel_Save item) {
        if ("product".equals(item.getPostType())) {
            DynamicDetailAdapter.open((MainActivity) requireActivity(), item);
        } else {
            getChildFragmentManager().beginTransaction().add(R.id.childFrame, DetailFragment2.newInstance(item)).commit();
        }
    }
}
