/*
 * Shows one post or product from the fields set by newInstance and, for a product, lets the user
 * pick a count, like it and buy it. onCreate ties three StoreViewModel live data streams to
 * onLiked, onBasketOpened and onAddedToBasket, so every server reply arrives through those
 * handlers rather than where the request was sent. A purchase starts in addToBasket, which either
 * adds straight to the basket id kept in AppPrefs or first asks for a new basket and adds once its
 * id comes back. The final reply updates AppPrefs and, under MainActivity, that activity's basket
 * list and badge. The shared count field feeds both the shown total and the request body.
 */
package app.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.database.model.DynamicDetailModel_Save;
import com.velvelio.carfriend.mvvm.network.apiModel.AddToBasketBody;
import com.velvelio.carfriend.mvvm.network.apiModel.BasketProductDetailModel;
import com.velvelio.carfriend.mvvm.network.apiModel.DynamicDetailResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.StoreBasketResponseObject;
import com.velvelio.carfriend.mvvm.viewModel.StoreViewModel;
import com.velvelio.carfriend.persian.R;

import java.util.List;

import app.data.prefs.AppPrefs;
import app.databinding2.ProductDetailBindingBase;
import app.store.product.PriceUtils;
import app.util.AppUtils;
import app.util.message.MessageHelper;

/**
 * One post or product with its files, which can be shared. A product shows its price, a like
 * button and how many to buy; buying puts that many into the user's basket on the server (opening a
 * basket first when there is none) and the basket is handed back to the main screen.
 */
public class ProductDetailFragment extends Fragment {

    /**
     * Created in onCreateView; the click listeners and reply handlers all write to the screen
     * through it.
     */
    public ProductDetailBindingBase binding;
    /**
     * Replaced by the returned basket list on each successful add.
     */
    public List<BasketProductDetailModel> basketProducts;
    public DynamicDetailModel_Save product;
    /**
     * The price, count, like and buy controls are shown and wired only when this is true and a
     * product is set.
     */
    public boolean isProduct;
    public StoreViewModel viewModel;
    /**
     * How many to buy. Decreasing never takes it below 1, and it is read both for the shown total
     * and for the request body.
     */
    public int count = 1;

    /**
     * The fields are set directly rather than through arguments, so they hold values only on an
     * instance built here.
     */
    public static ProductDetailFragment newInstance(List<BasketProductDetailModel> basketProducts, DynamicDetailModel_Save product,
                                                    boolean isProduct) {
        ProductDetailFragment fragment = new ProductDetailFragment();
        fragment.basketProducts = basketProducts;
        fragment.product = product;
        fragment.isProduct = isProduct;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment, and the observers use the fragment as owner,
        // so replies stop arriving once the fragment is destroyed.
        viewModel = new ViewModelProvider(this).get(StoreViewModel.class);
        viewModel.getLikeLiveData().observe(this, this::onLiked);
        viewModel.addProductBasketLiveData().observe(this, this::onBasketOpened);
        viewModel.addProductToBasketLiveData().observe(this, this::onAddedToBasket);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every loader is stopped straight after inflating so nothing spins until a request
        // starts. The title and content get null text when there is no product.
        binding = DataBindingUtil.inflate(inflater, R.layout.dynamic_detail_frag, container, false);
        binding.executePendingBindings();
        binding.loadingView.stop();
        binding.likeLoader.stop();
        binding.buyLoader.stop();
        binding.title.setText(product != null ? product.getTitle() : null);
        binding.contentText.setText(product != null ? product.getContent() : null);
        binding.shareButton.setOnClickListener(v -> share());
        if (isProduct && product != null) showProduct();
        return binding.getRoot();
    }

    private void showProduct() {
        binding.buyFrame.setVisibility(View.VISIBLE);
        binding.detailLinear.setVisibility(View.VISIBLE);
        // Unit price and total. With the starting count of 1 both show the same amount, e.g. 12500
        // gives "12,500" with the currency.
        binding.currentPriceText.setText(AppUtils.formatMoney(PriceUtils.getProductPrice(product), true));
        binding.priceText.setText(AppUtils.formatMoney(PriceUtils.getProductPrice(product) * count, true));
        showLiked();
        binding.countUp.setOnClickListener(v -> setCount(count + 1));
        // Clamped at 1: tapping down at a count of 1 leaves it at 1.
        binding.countDown.setOnClickListener(v -> setCount(Math.max(count - 1, 1)));
        // Sends the opposite of the current like state; the icon changes only when onLiked
        // receives the server's reply.
        binding.likeButton.setOnClickListener(v -> viewModel.setLikeProduct(product.getId(), !product.isLiked()));
        binding.buyButton.setOnClickListener(v -> addToBasket());
    }

    private void setCount(int count) {
        this.count = count;
        binding.countText.setText(String.valueOf(count));
        // The total is recomputed as unit price times count, e.g. 12500 × 3 = 37500, then rounded
        // and formatted by AppUtils.formatMoney.
        binding.priceText.setText(AppUtils.formatMoney(PriceUtils.getProductPrice(product) * count, true));
    }

    private void showLiked() {
        binding.likeButton.setImageResource(product.isLiked() ? R.drawable.liked_shape : R.drawable.like_shape);
        binding.likeButton.setContentDescription(getString(product.isLiked() ? R.string.likedText : R.string.likeText));
    }

    private void share() {
        if (product == null) return;
        // The shared text is the title, then on a new line the app's market link.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, product.getTitle() + "\n" + MessageHelper.getDownloadLink());
        startActivity(Intent.createChooser(send, product.getTitle()));
    }

    /** A basket id above 0 is the user's open basket; 0 (after an order) or -1 means none yet. */
    public void addToBasket() {
        // Three paths. When not logged in, a message is shown and nothing is sent. With an open
        // basket (id above 0), the product is added at once. Otherwise a basket is opened first
        // and onBasketOpened continues the add.
        if (!AppPrefs.getLoginState().equals("logged_in")) {
            MessageHelper.showMessage(getString(R.string.doLoginIfYouWantBuyText));
        } else if (AppPrefs.getBasketId() > 0) {
            // The loader is stopped in onAddedToBasket, or in onBasketOpened when opening a basket
            // fails.
            binding.buyLoader.start();
            viewModel.addProductToBasket(AppPrefs.getBasketId(), basketBody());
        } else {
            binding.buyLoader.start();
            viewModel.addProductBasket();
        }
    }

    /**
     * Built when the request is sent, so it carries the count at that moment, also for the later
     * add after a basket is opened.
     */
    private AddToBasketBody basketBody() {
        AddToBasketBody body = new AddToBasketBody();
        body.setProduct(product.getId());
        body.setCount(count);
        return body;
    }

    private void onBasketOpened(StoreBasketResponseObject reply) {
        // A reply without a basket id ends the purchase here: the loader stops, and no add request
        // is sent.
        if (reply == null || reply.extra_data == null || reply.extra_data.basketId == null) {
            binding.buyLoader.stop();
            MessageHelper.showMessage(getString(R.string.problemExistMessage));
            return;
        }
        // Saved before adding, so later purchases take the direct path in addToBasket.
        AppPrefs.setBasketId(reply.extra_data.basketId);
        viewModel.addProductToBasket(reply.extra_data.basketId, basketBody());
    }

    private void onAddedToBasket(StoreBasketResponseObject reply) {
        // Stopped first so that it ends on both success and failure.
        binding.buyLoader.stop();
        if (reply == null || reply.data == null) {
            MessageHelper.showMessage(getString(R.string.problemExistMessage));
            return;
        }
        basketProducts = reply.data;
        // The stored basket count is the size of the returned list.
        AppPrefs.setBasketCount(reply.data.size());
        // Only a MainActivity host gets its list and badge updated; any other host sees just the
        // message.
        if (getActivity() instanceof MainActivity) {
            MainActivity activity = (MainActivity) getActivity();
            activity.basketProducts = reply.data;
            activity.showCount(reply.data.size());
        }
        MessageHelper.showMessage(getString(R.string.addedToBasketText));
    }

    private void onLiked(DynamicDetailResponseObject reply) {
        // A missing or empty reply leaves the like state as it was. Otherwise the first item's
        // state is taken and the icon redrawn.
        if (reply != null && reply.data != null && !reply.data.isEmpty()) {
            product.setLiked(reply.data.get(0).isLiked());
            showLiked();
        }
    }
}
