package app.ui.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.velvelio.carfriend.database.model.DynamicDetailModel_Save;
import com.velvelio.carfriend.mvvm.network.apiModel.BasketProductDetailModel;
import com.velvelio.carfriend.persian.R;

import java.util.List;

/** One post or product with its files; the basket is handed along for the product's buy button. */
public class ProductDetailFragment extends Fragment {

    /** The views of dynamic_detail_frag. */
    public static class Binding {
        public final TextView title;
        public final ViewPager filePager;
        public final View downloadButton;

        Binding(View root) {
            title = root.findViewById(R.id.screenTitle);
            filePager = root.findViewById(R.id.filePager);
            downloadButton = root.findViewById(R.id.downloadButton);
        }
    }

    public Binding binding;
    public List<BasketProductDetailModel> basketProducts;
    public DynamicDetailModel_Save product;
    public boolean isProduct;

    public static ProductDetailFragment newInstance(List<BasketProductDetailModel> basketProducts, DynamicDetailModel_Save product,
                                                    boolean isProduct) {
        ProductDetailFragment fragment = new ProductDetailFragment();
        fragment.basketProducts = basketProducts;
        fragment.product = product;
        fragment.isProduct = isProduct;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dynamic_detail_frag, container, false);
        binding = new Binding(root);
        binding.title.setText(product != null ? product.getTitle() : null);
        return root;
    }
}
