/*
 * Asks ContentViewModel for the liked products once the view exists and renders them in show().
 * show() fills both the timeline adapter and a text summary: the count, plus one "title: price"
 * line per product. The binding is kept as an Object and cast back in show(). The view-mode button
 * switches to the list panels only after products have arrived.
 */
package app.main.core.ui.likes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.database.model.DynamicDetailModel_Save;
import com.velvelio.carfriend.mvvm.viewModel.ContentViewModel;
import com.velvelio.carfriend.persian.R;

import java.util.List;

import app.main.core.databinding.TimelineBinding;
import app.util.AppUtils;
import base.car.app.adapter.DynamicDetailAdapter;

/**
 * The history tab: the products the user liked in the store, from the server, as a timeline; its
 * view-mode button turns it into a list with their count and prices, from which the back key
 * first returns to the timeline. A product opens on the store's product page.
 */
public class LikesListFragment extends Fragment {

    /**
     * Holds the TimelineBinding made in onCreateView; show() casts it back.
     */
    public Object binding;
    public boolean timelineMode = true;
    public List<DynamicDetailModel_Save> products;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TimelineBinding timeline = DataBindingUtil.inflate(inflater, R.layout.timeline_frag, container, false);
        binding = timeline;
        timeline.viewModeButton.setOnClickListener(v -> {
            // Acts only in timeline mode and only once products are loaded. Before the reply, or
            // in list mode, a tap does nothing here.
            if (timelineMode && products != null) {
                timelineMode = false;
                timeline.viewModeText.setText(R.string.historyText);
                timeline.optionsLayout.setVisibility(View.VISIBLE);
                timeline.detailsLayout.setVisibility(View.VISIBLE);
            }
        });
        // The loading text sits in emptyText until show() replaces it.
        timeline.emptyText.setText(R.string.loading_dialog);
        timeline.emptyText.setVisibility(View.VISIBLE);
        // Results go to show(), tied to the view lifecycle owner.
        new ViewModelProvider(this).get(ContentViewModel.class).getLikedProducts(getViewLifecycleOwner(), this::show);
        return timeline.getRoot();
    }

    /**
     * The list must be non-null, since isEmpty and size are called on it directly.
     */
    public void show(List<DynamicDetailModel_Save> products) {
        this.products = products;
        TimelineBinding timeline = (TimelineBinding) binding;
        timeline.emptyText.setText(R.string.noLikedProductText);
        timeline.emptyText.setVisibility(products.isEmpty() ? View.VISIBLE : View.GONE);
        timeline.likesList.setAdapter(new DynamicDetailAdapter(products,
                product -> DynamicDetailAdapter.open((MainActivity) requireActivity(), product)));
        timeline.optionsText.setText(getString(R.string.likedProductsCountText, products.size()));
        StringBuilder details = new StringBuilder();
        // Example: a product "Oil" with a null price gives the line "Oil: ". The trailing newline
        // after the last line is removed by trim.
        for (DynamicDetailModel_Save product : products) {
            details.append(product.getTitle()).append(": ")
                    .append(product.getPrice() == null ? "" : AppUtils.formatMoney(product.getPrice())).append('\n');
        }
        timeline.detailsText.setText(details.toString().trim());
    }
}
