/*
 * Loads the store page once the view exists and builds it in code inside a container. The page has
 * an optional banner strip, an optional two-column category grid and the product list. The same
 * view model also feeds search results, which go to a separate list. Rows open either a product
 * detail, through DynamicDetailReceiver, or an InnerPage added to the child fragment manager. Each
 * InnerPage has its own view model, loads its list by kind and can add one page of its own. A
 * handler shared with ScrollRunnable moves the banners on and is stopped when the view is
 * destroyed.
 */
package app.store.checkout;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.database.DynamicDatabaseHandler;
import com.velvelio.carfriend.database.model.DynamicDetailModel_Save;
import com.velvelio.carfriend.database.model.DynamicModel_Save;
import com.velvelio.carfriend.mvvm.network.apiModel.DynamicDetailResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.StoreBasketListResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.StorePageResponseObject;
import com.velvelio.carfriend.mvvm.viewModel.StoreViewModel;
import com.velvelio.carfriend.mvvm.viewModel.callback.ErrorCallback;
import com.velvelio.carfriend.persian.R;

import java.util.ArrayList;
import java.util.List;

import app.adapter.store.StoreRowAdapter;
import app.base.BaseFragment;
import app.data.prefs.AppPrefs;
import app.databinding2.FavoritesBindingBase;
import app.databinding2.StoreFragBinding;
import app.store.product.PriceUtils;
import app.ui.shop.ProductDetailFragment;
import app.util.AppUtils;
import app.util.message.MessageHelper;
import support.model.BaseViewModel;

/**
 * The store page: a carousel of banners that moves on by itself, the store's categories and the
 * newest products, from the server's store page; with its search, its menu and the list pages
 * opened inside it (liked products, a category's products, the orders). The main screen's back
 * key closes those pages (and an open search) before the store.
 */
public class StoreFragment extends BaseFragment {

    /** The store page as ResetStoreClick reaches it. */
    public class Holder {
        /**
         * Gives ResetStoreClick the outer store through an inner-class instance.
         */
        public final StoreFragment outer = StoreFragment.this;
    }

    public StoreFragBinding binding;
    public StoreViewModel viewModel;
    /** The store's category trees, for the menu's category list. */
    public List<DynamicModel_Save> categories;
    /**
     * Holds the most recently opened page of liked products.
     */
    public InnerPage likedProductsFragment;
    /** A category's products, or the orders. */
    public InnerPage storeCategoryFragment;
    /**
     * Uses the main looper, so the banner scroll always runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The single pending banner scroll, kept so it can be removed when the page is rebuilt or the
     * view is destroyed.
     */
    public ScrollRunnable scrollRunnable;

    public ErrorCallback errorCallback = new ErrorCallback() {
        @Override
        public void onFailed(String message) {
            MessageHelper.showMessage(getString(R.string.problemExistMessage));
        }

        @Override
        public void onLoginRequire(String message) {
            MessageHelper.showMessage(getString(R.string.tokenExpireMessage));
        }

        @Override
        public void onNetworkFailed(String message) {
            MessageHelper.showMessage(getString(R.string.checkInternetConnectionText));
        }

        // Not-found shows nothing, unlike the other failures.
        @Override
        public void onNotFound(String message) {
        }
    };

    @Override
    public BaseViewModel createViewModel() {
        viewModel = new ViewModelProvider(this).get(StoreViewModel.class);
        return viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.store_frag;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = (StoreFragBinding) dataBinding;
        binding.backButton.setOnClickListener(new FragmentBackClick(this));
        binding.menuButton.setOnClickListener(new StoreMenuClick(this));
        // Retry reaches the store through a Holder rather than through this fragment directly.
        binding.retryButton.setOnClickListener(new ResetStoreClick(new Holder()));
        binding.searchButton.setOnClickListener(v -> {
            // Shows the overlay and opens the search; the listeners below handle the query, back,
            // close and suggestion taps.
            binding.searchOverlay.setVisibility(View.VISIBLE);
            binding.searchView.openSearch();
        });
        binding.searchView.setOnQueryTextListener(new SearchQueryListener(this));
        binding.searchView.setOnSearchBackListener(new SearchBackListener(this));
        binding.searchView.setSearchViewListener(new SearchViewCloseListener(this));
        binding.searchView.setOnItemClickListener(new SuggestionClickListener(this));
        binding.searchResults.setLayoutManager(new LinearLayoutManager(activity));

        // Both live data are observed before getStorePage, so the first reply is delivered to
        // showPage.
        viewModel.getStorePageLiveData().observe(getViewLifecycleOwner(), this::showPage);
        viewModel.getSearchProductLiveData().observe(getViewLifecycleOwner(), this::showSearchResults);
        // The loader runs until showPage stops it, whatever the reply is.
        binding.loadingView.start();
        viewModel.getStorePage();
        binding.executePendingBindings();
    }

    @Override
    public void onDestroyView() {
        // Removes the pending banner scroll so it cannot run against a destroyed view.
        if (scrollRunnable != null) handler.removeCallbacks(scrollRunnable);
        super.onDestroyView();
    }

    public final void showPage(StorePageResponseObject page) {
        binding.loadingView.stop();
        // A null or rejected page shows the retry layout and keeps any content built earlier.
        if (page == null || !MessageHelper.handleResponse(page.status, page.msg, page.showMsg, page.showMsgType, activity, errorCallback)) {
            binding.errorLayout.setVisibility(View.VISIBLE);
            return;
        }
        // Clears earlier sections, so a retry or a second reply does not stack them.
        binding.contentContainer.removeAllViews();
        if (page.extra_data != null && page.extra_data.banners != null && !page.extra_data.banners.isEmpty()) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            // A title of 0 means the banner strip gets no header.
            RecyclerView banners = addSection(0, R.id.storeBanners, layoutManager, new StoreRowAdapter<>(page.extra_data.banners,
                    DynamicDetailModel_Save::getTitle, banner -> new DynamicDetailReceiver(this).onReceive(banner)));
            PagerSnapHelper snapHelper = new PagerSnapHelper();
            // The same snap helper, together with the layout manager and the list, is passed to
            // ScrollRunnable.
            snapHelper.attachToRecyclerView(banners);
            // Removes any earlier scroll, so only one runs after a reload.
            if (scrollRunnable != null) handler.removeCallbacks(scrollRunnable);
            // The speed preference is in seconds with a default of 5, so the delay is 5000 ms; a
            // stored 3 gives 3000 ms.
            int delay = AppPrefs.preferences.getInt("autoSlideSpeed", 5) * 1000;
            scrollRunnable = new ScrollRunnable(this, layoutManager, snapHelper, banners, delay);
            // The first move comes after one delay; any further moves are up to ScrollRunnable.
            handler.postDelayed(scrollRunnable, delay);
        }
        if (page.extra_data != null && page.extra_data.categories != null) {
            // Turns the flat category list into trees and keeps them in categories for the menu.
            categories = DynamicDatabaseHandler.buildTrees(page.extra_data.categories);
            List<DynamicModel_Save> top = new ArrayList<>();
            // Only the children of roots whose uuid matches sortUUID, ignoring case, fill the
            // grid; a matching root with no children adds nothing.
            for (DynamicModel_Save root : categories)
                if (root.getUuid().equalsIgnoreCase(getString(R.string.sortUUID)) && root.getChild() != null) top.addAll(root.getChild());
            // The grid section is added whenever categories arrive, even if it ends up with no
            // rows.
            addSection(R.string.categoriesText, R.id.storeCategoryList, new GridLayoutManager(activity, 2),
                    new StoreRowAdapter<>(top, DynamicModel_Save::getName, category -> openCategory(this, category)));
        }
        // The products section is always added, even when page.data is empty or null.
        addSection(R.string.newestProductsText, R.id.storeProducts, new LinearLayoutManager(activity),
                new StoreRowAdapter<>(page.data, StoreFragment::productText, product -> new DynamicDetailReceiver(this).onReceive(product)));
    }

    /**
     * Adds an optional text header and then a list to the content container, in call order, so the
     * sections appear on screen in the order showPage adds them. The list is returned so that the
     * banner snap can be set up on it.
     */
    private RecyclerView addSection(int title, int id, RecyclerView.LayoutManager layoutManager, RecyclerView.Adapter<?> adapter) {
        if (title != 0) {
            TextView header = new TextView(activity);
            header.setText(title);
            // setPadding takes pixels, so these values do not scale with screen density.
            header.setPadding(16, 16, 16, 8);
            binding.contentContainer.addView(header);
        }
        RecyclerView list = new RecyclerView(activity);
        list.setId(id);
        // Nested scrolling is turned off on each section list.
        list.setNestedScrollingEnabled(false);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        binding.contentContainer.addView(list);
        return list;
    }

    public static String productText(DynamicDetailModel_Save product) {
        // The title and the formatted price are joined by two spaces.
        return product.getTitle() + "  " + AppUtils.formatMoney(PriceUtils.getProductPrice(product), true);
    }

    /** Shows the results area; the results arrive in showSearchResults. */
    public void loadSearchResults() {
        // Drops the old results at once; showSearchResults sets the new adapter when the reply
        // comes.
        binding.searchResults.setAdapter(null);
        binding.searchResults.setVisibility(View.VISIBLE);
    }

    public final void showSearchResults(DynamicDetailResponseObject result) {
        // Stops the search progress on every reply, including null or rejected ones, which show
        // nothing more here.
        binding.searchView.setProgress(false);
        if (result == null || !MessageHelper.handleResponse(result.status, result.msg, result.showMsg, result.showMsgType, activity, errorCallback))
            return;
        // Empty results show the nothing-found message and set no new adapter.
        if (result.data == null || result.data.isEmpty()) {
            MessageHelper.showMessage(getString(R.string.nothingFoundText));
            return;
        }
        binding.searchResults.setAdapter(new StoreRowAdapter<>(result.data, StoreFragment::productText,
                product -> new DynamicDetailReceiver(this).onReceive(product)));
    }

    /** The product over the store; the main screen's back key closes it. */
    public static void openDetail(StoreFragment fragment, DynamicDetailModel_Save obj) {
        ((MainActivity) fragment.activity).openProductDetail(obj, true);
    }

    public static void openFavorites(StoreFragment owner) {
        // Each call makes a new page and adds it on top of storePageFrame.
        owner.likedProductsFragment = InnerPage.create(owner, InnerPage.LIKED, owner.getString(R.string.likesText), null);
        owner.addPage(owner.likedProductsFragment);
    }

    public static void openOrders(StoreFragment owner) {
        owner.storeCategoryFragment = InnerPage.create(owner, InnerPage.ORDERS, owner.getString(R.string.ordersText), null);
        owner.addPage(owner.storeCategoryFragment);
    }

    public static void openCategory(StoreFragment owner, DynamicModel_Save category) {
        // The category's name and id become the page's title and category id.
        owner.storeCategoryFragment = InnerPage.create(owner, InnerPage.CATEGORY, category.getName(), category.getId());
        owner.addPage(owner.storeCategoryFragment);
    }

    /**
     * Adds the page over any earlier pages instead of replacing them, and does not put it on the
     * back stack.
     */
    private void addPage(InnerPage page) {
        getChildFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out)
                .add(R.id.storePageFrame, page)
                .commit();
    }

    /**
     * A list page opened inside the store: the liked products (with the favourites help), a
     * category's products, or the user's orders. A product opens over the list, an order opens
     * its items (PastPayFragment); that page is childFragment.
     */
    public static class InnerPage extends BaseFragment {
        /**
         * Kinds chosen in create; any value other than LIKED or CATEGORY is handled as ORDERS.
         */
        public static final int LIKED = 0;
        public static final int CATEGORY = 1;
        public static final int ORDERS = 2;

        public int kind;
        public String title;
        /**
         * Set only for CATEGORY pages and null for the others.
         */
        public Integer categoryId;
        /**
         * The owning store, used for its error callback and for the favourites help.
         */
        public StoreFragment store;
        public Fragment childFragment;
        public StoreViewModel viewModel;
        public FavoritesBindingBase binding;

        /**
         * Fills the fields onViewCreated reads; they are all set before the page is added.
         */
        static InnerPage create(StoreFragment store, int kind, String title, Integer categoryId) {
            InnerPage page = new InnerPage();
            page.store = store;
            page.kind = kind;
            page.title = title;
            page.categoryId = categoryId;
            return page;
        }

        @Override
        public BaseViewModel createViewModel() {
            // Each page gets its own view model, separate from the store's, so the live data of
            // each page is independent.
            viewModel = new ViewModelProvider(this).get(StoreViewModel.class);
            return viewModel;
        }

        @Override
        public int getLayoutId() {
            return R.layout.store_fav_frag;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            binding = (FavoritesBindingBase) dataBinding;
            binding.executePendingBindings();
            binding.pageTitle.setText(title);
            binding.backButton.setOnClickListener(v -> activity.onBackPressed());
            binding.recycler.setLayoutManager(new LinearLayoutManager(activity));
            binding.loadingView.start();
            // Each kind observes its own live data before making its request, so the reply reaches
            // showProducts or showOrders.
            if (kind == LIKED) {
                binding.helpButton.setVisibility(View.VISIBLE);
                binding.helpButton.setOnClickListener(new FavHelpClickListener(store));
                viewModel.getLikeProductsLiveData().observe(getViewLifecycleOwner(), this::showProducts);
                viewModel.getLikeProducts();
            } else if (kind == CATEGORY) {
                // Each of these kinds sets its own empty message; LIKED keeps the text from the
                // layout.
                binding.emptyText.setText(R.string.nothingFoundText);
                viewModel.getStorePostCategoriesLiveData().observe(getViewLifecycleOwner(), this::showProducts);
                // Only the first page of the category's products is requested.
                viewModel.getStorePostCategories(categoryId, 1);
            } else {
                binding.emptyText.setText(R.string.noOrdersText);
                viewModel.getBasketListLiveData().observe(getViewLifecycleOwner(), this::showOrders);
                viewModel.getBasketList();
            }
        }

        private void showProducts(DynamicDetailResponseObject reply) {
            binding.loadingView.stop();
            // A rejected reply is treated as having no products: the empty text shows, and the
            // list gets an adapter over null.
            boolean ok = reply != null && MessageHelper.handleResponse(reply.status, reply.msg, reply.showMsg, reply.showMsgType,
                    activity, store.errorCallback);
            List<DynamicDetailModel_Save> products = ok ? reply.data : null;
            binding.emptyText.setVisibility(products == null || products.isEmpty() ? View.VISIBLE : View.GONE);
            // A tap opens the product detail inside this page and passes MainActivity's basket
            // products, so the page must be hosted by MainActivity.
            binding.recycler.setAdapter(new StoreRowAdapter<>(products, StoreFragment::productText, product ->
                    openChild(ProductDetailFragment.newInstance(((MainActivity) activity).basketProducts, product, true))));
        }

        private void showOrders(StoreBasketListResponseObject reply) {
            binding.loadingView.stop();
            boolean ok = reply != null && MessageHelper.handleResponse(reply.status, reply.msg, reply.showMsg, reply.showMsgType,
                    activity, store.errorCallback);
            List<StoreBasketListResponseObject.Order> orders = ok ? reply.data : null;
            binding.emptyText.setVisibility(orders == null || orders.isEmpty() ? View.VISIBLE : View.GONE);
            binding.recycler.setAdapter(new StoreRowAdapter<>(orders, order -> getString(R.string.orderRowText,
                    order.trackingCode, order.state, AppUtils.formatMoney(order.total == null ? 0 : order.total, true)), order -> {
                PastPayFragment items = new PastPayFragment();
                // The order's id becomes the items page's basket id.
                items.basketId = order.id;
                openChild(items);
            }));
        }

        /**
         * Keeps the last opened page in childFragment and adds it over the list in mainFrame,
         * without a back stack entry.
         */
        private void openChild(Fragment page) {
            childFragment = page;
            getChildFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out)
                    .add(R.id.mainFrame, page)
                    .commit();
        }
    }
}
