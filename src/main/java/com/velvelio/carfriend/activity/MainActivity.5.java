package com.velvelio.carfriend.activity;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import androidx.fragment.app.Fragment;
import com.velvelio.carfriend.database.DynamicDatabaseHandler;
import com.velvelio.carfriend.database.model.VehicleModel_Save;
import com.velvelio.carfriend.df.DefaultActivity;
import com.velvelio.carfriend.mvvm.network.interceptor.InternetConnectionListener;
import com.velvelio.carfriend.mvvm.viewModel.MainViewModel;
import com.velvelio.carfriend.mvvm.viewModel.callback.ErrorCallback;
import com.velvelio.carfriend.persian.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import d.m.a.h_2;
import app.main.core.databinding.ActivityMainBinding;
import app.main.core.databinding.TimelineBinding;
import app.main.core.ui.account.AccountDetailFragment;
import app.main.core.ui.account.AccountListFragment;
import app.main.core.ui.account.SyncDialogFragment;
import app.main.core.ui.address.AddressDialogFragment;
import app.main.core.ui.address.AddressListFragment;
import app.main.core.ui.browse.BottomMenuFragment;
import app.main.core.ui.browse.CategoryFragment;
import app.main.core.ui.cars.CarDetailsSheetFragment;
import app.main.core.ui.cars.CarListFragment;
import app.main.core.ui.cars.CarSheetFragment;
import app.main.core.ui.content.ChartFragment;
import app.main.core.ui.content.DetailFragment;
import app.main.core.ui.content.FavPostsCallback;
import app.main.core.ui.content.FavoritesFragment;
import app.main.core.ui.content.HelpFragment;
import app.main.core.ui.content.LandscapeFragment;
import app.main.core.ui.content.PostDetailFragment;
import app.main.core.ui.content.VehicleTabFragment;
import app.main.core.ui.settings.SettingsFragment;
import app.main.core.ui.store.BasketFragment;
import app.main.core.ui.store.StoreDrawerFragment;
import app.main.core.ui.store.StoreFragment;
import app.main.core.ui.timeline.TimelineFragment;
import app.main.core.ui.vehicle.AddVehicleFragment;
import app.main.core.ui.vehicle.BuyCarFragment;
import app.main.core.ui.vehicle.MainNavigator;
import app.main.core.ui.vendor.VendorDialogFragment;
import app.main.core.ui.vendor.VendorFragment;
import app.data.prefs.AppPrefs;
import java.util.List;

/**
 * Hosts most app screens as fragments and keeps a reference to each in a public field, so other
 * classes can reach them. Any of these fields can be null until that screen is first created,
 * which is why every back-press branch checks for null before checking visibility.
 */
public class MainActivity extends DefaultActivity implements View.OnClickListener, DialogInterface.OnDismissListener, InternetConnectionListener, MainNavigator.NavigationListener {
    public AddVehicleFragment addVehicleFragment;
    public VendorDialogFragment vendorDialog;
    public CarSheetFragment bottomSheetController;
    public CarDetailsSheetFragment bottomSheetBehavior;
    public CarListFragment carListFragment;
    public VendorFragment orderRepository;
    public VehicleTabFragment dialogHelper;
    public BasketFragment bottomFragment;
    public SyncDialogFragment dataSyncHelper;
    public TimelineFragment dataStore;
    public StoreFragment activeFragment;
    public ChartFragment chartFragment;
    public FavoritesFragment adapterHelper;
    public SettingsFragment settingsFragment;
    public AccountListFragment listFragment;
    public LandscapeFragment landscapeFragment;
    public DetailFragment detailFragment;
    public HelpFragment helpFragment;
    public StoreDrawerFragment drawerFragment;
    public AddressDialogFragment addressFragment;
    public CategoryFragment categoryFragment;
    public AddressListFragment addressRepository;
    public BottomMenuFragment bottomMenu;
    public List<VehicleModel_Save> vehicleList;
    public BuyCarFragment backFragment;
    public MainActivityDelegate delegate;
    public PostDetailFragment detailFragment2;
    public List<VehicleModel_Save> allVehicles;
    public ActivityMainBinding binding3;
    public MainViewModel viewModel;
    public AccountDetailFragment detailFragment3;
    /**
     * Starts true and is never reset in this file.
     */
    public boolean firstLoad = true;
    public String pendingText;
    public String pendingId;
    public ErrorCallback errorCallback;

    @Override
    public void onBackPressed() {
        // Each press is handled by the first matching branch only, so the order of this chain sets
        // the priority. Drawers close first, then overlays and nested screens, then whole tabs.
        // Collapsing the sliding panel and the default back action come last. Reordering changes
        // which screen a press closes when several are visible at once.
        if (binding3.drawerLayout.e(binding3.menuDrawer))
            binding3.drawerLayout.a(binding3.menuDrawer);
        else if (binding3.drawerLayout.e(binding3.optionsDrawer))
            binding3.drawerLayout.a(binding3.optionsDrawer);
        else if (detailFragment != null && detailFragment.isVisible()) {
            d.m.a.n transaction = new d.m.a.a((h_2) c());
            transaction.a(R.anim.fast_fade_in, R.anim.fast_fade_out);
            transaction.b(detailFragment);
            transaction.b();
        }
        else if (dataSyncHelper != null && dataSyncHelper.isVisible())
            dataSyncHelper.dismissAllowingStateLoss();
        else if (landscapeFragment != null && landscapeFragment.isVisible()) {
            // Portrait is forced only when landscape was explicitly requested. Any other requested
            // orientation is left as is.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            d.m.a.n transaction = new d.m.a.a((h_2) c());
            transaction.a(R.anim.fast_fade_in, R.anim.fast_fade_out);
            transaction.b(landscapeFragment);
            transaction.b();
        }
        else if (adapterHelper != null && adapterHelper.isVisible()) {
            d.m.a.n transaction = new d.m.a.a((h_2) c());
            transaction.a(R.anim.fast_fade_in, R.anim.slide_down_out_anim);
            transaction.b(adapterHelper);
            transaction.b();
        } else if (drawerFragment != null && drawerFragment.isVisible()) {
            d.m.a.n transaction = new d.m.a.a((h_2) c());
            transaction.a(R.anim.fast_fade_in, R.anim.slide_down_out_anim);
            transaction.b(drawerFragment);
            transaction.b();
        } else if (addressFragment != null && addressFragment.isVisible()) {
            // The address list is refreshed whenever it is added, not only when visible, because
            // the dialog may be covering it.
            addressFragment.dismissAllowingStateLoss();
            if (addressRepository != null && addressRepository.isAdded())
                addressRepository.refresh();
        } else if (categoryFragment != null && categoryFragment.isVisible()) {
            d.m.a.n transaction = new d.m.a.a((h_2) c());
            transaction.a(R.anim.fast_fade_in, R.anim.fast_fade_out);
            transaction.b(categoryFragment);
            transaction.b();
        }
        else if (helpFragment != null && helpFragment.isVisible()) {
            d.m.a.n transaction = new d.m.a.a((h_2) c());
            transaction.a(R.anim.fast_fade_in, R.anim.fast_fade_out);
            transaction.b(helpFragment);
            transaction.b();
        }
        else if (detailFragment2 != null && detailFragment2.isVisible()) {
            d.m.a.n transaction = new d.m.a.a((h_2) c());
            transaction.a(R.anim.fast_fade_in, R.anim.fast_fade_out);
            transaction.b(detailFragment2);
            transaction.b();
            // After a post detail closes over a visible vendor screen, the vendor dialog is shown
            // again, but only if that screen holds a vendor. The cast requires the vendor screen's
            // activity to be a MainActivity.
            if (orderRepository != null && orderRepository.isVisible()) {
                if (orderRepository.vendor != null) {
                    MainActivity activity = (MainActivity) orderRepository.activity;
                    activity.vendorDialog = VendorDialogFragment.newInstance(orderRepository.vendor);
                    activity.vendorDialog.show(activity.c(), "vendorDialog");
                }
            }
            // A visible basket under the closed post detail reloads its contents using the saved
            // token.
            if (bottomFragment != null && bottomFragment.isVisible()) {
                bottomFragment.binding.loadingView.a();
                bottomFragment.viewModel.getProductBasket(AppPrefs.getToken());
            }
        }
        else if (dialogHelper != null && dialogHelper.isVisible()) {
            // The tab is removed only when handleBack returns false. Otherwise this press is left
            // to the tab's own handling.
            if (!dialogHelper.handleBack()) {
                d.m.a.n transaction = new d.m.a.a((h_2) c());
                transaction.b(dialogHelper);
                transaction.b();
                // Bottom navigation falls back to home only from the khodro or history items. Any
                // other selection is kept.
                if (binding3.bottomNavigation.getSelectedItemId() == R.id.navigation_khodro ||
                        binding3.bottomNavigation.getSelectedItemId() == R.id.navigation_history)
                    binding3.bottomNavigation.setSelectedItemId(R.id.navigation_home);
            }
        }
        else if (bottomFragment != null && bottomFragment.isVisible()) {
            // The basket closes in three steps, one per press: first its child fragment, then its
            // overlay, and only then the basket itself.
            boolean closeMainBottomSheet = true;
            if (bottomFragment.childFragment != null && bottomFragment.childFragment.isVisible()) {
                d.m.a.n transaction = new d.m.a.a((h_2) bottomFragment.getChildFragmentManager());
                transaction.b(bottomFragment.childFragment);
                transaction.b();
                closeMainBottomSheet = false;
            }
            else if (bottomFragment.binding.overlayLayout.getVisibility() == View.VISIBLE) {
                Animation myAnimation = AnimationUtils.loadAnimation(bottomFragment.activity, R.anim.fast_fade_out);
                bottomFragment.binding.overlayLayout.startAnimation(myAnimation);
                // The overlay is set to GONE right after the fade starts, so the fade may not be
                // seen to finish.
                bottomFragment.binding.overlayLayout.setVisibility(View.GONE);
                closeMainBottomSheet = false;
            }
            if (closeMainBottomSheet) {
                d.m.a.n transaction = new d.m.a.a((h_2) c());
                transaction.a(R.anim.fast_fade_in, R.anim.slide_down_out_anim);
                transaction.b(bottomFragment);
                transaction.b();
                // The basket badge is refreshed only for a positive count, so a zero or negative
                // count leaves it as it was.
                if (AppPrefs.getBasketCount() > 0) {
                    showCount(AppPrefs.getBasketCount());
                }
            }
        }
        else if (chartFragment != null && chartFragment.isVisible()) {
            // With a visible child, only the child is removed and favorites are reloaded into this
            // fragment, which stays. The chart fragment itself is removed only when dismissParent
            // ends up false, which happens only when no child was visible.
            boolean dismissParent = true;
            if (chartFragment.childFragment != null && chartFragment.childFragment.isVisible()) {
                d.m.a.n transaction = new d.m.a.a((h_2) chartFragment.getChildFragmentManager());
                transaction.b(chartFragment.childFragment);
                transaction.b();
                DynamicDatabaseHandler.getFavPosts getFavPosts = new DynamicDatabaseHandler.getFavPosts(new FavPostsCallback(chartFragment));
                getFavPosts.execute();
            }
            else {
                dismissParent = false;
            }
            if (!dismissParent) {
                d.m.a.n transaction = new d.m.a.a((h_2) c());
                transaction.b(chartFragment);
                transaction.b();
            }
        }
        else if (dataStore != null && dataStore.isVisible()) {
            // If the timeline is in its other view mode, the first press switches it back to
            // timeline mode and hides the options and details layouts. Only a press made while
            // already in timeline mode removes the fragment and selects home.
            boolean closeLikesFragment = true;
            if (!dataStore.timelineMode) {
                ((TimelineBinding) dataStore.binding).viewModeIcon.setImageResource(R.drawable.ic_format_list_bulleted_black_24dp);
                ((TimelineBinding) dataStore.binding).viewModeText.setText("تایم لاین");
                dataStore.timelineMode = true;
                ((TimelineBinding) dataStore.binding).optionsLayout.setVisibility(View.GONE);
                ((TimelineBinding) dataStore.binding).detailsLayout.setVisibility(View.GONE);
                closeLikesFragment = false;
            }
            if (closeLikesFragment) {
                d.m.a.n transaction = new d.m.a.a((h_2) c());
                transaction.b(dataStore);
                transaction.b();
                binding3.bottomNavigation.setSelectedItemId(R.id.navigation_home);
            }
        }
        else if (activeFragment != null && activeFragment.isVisible()) {
            // The store closes its nested screens before itself. The order is liked products, then
            // store category, then an open search.
            boolean closeActiveFragment = true;
            if (activeFragment.likedProductsFragment != null && activeFragment.likedProductsFragment.isAdded()) {
                // A visible child of liked products is removed and the liked list is reloaded.
                // Otherwise liked products itself is removed.
                if (activeFragment.likedProductsFragment.childFragment != null && activeFragment.likedProductsFragment.childFragment.isVisible()) {
                    d.m.a.n transaction = new d.m.a.a((h_2) activeFragment.likedProductsFragment.getChildFragmentManager());
                    transaction.b(activeFragment.likedProductsFragment.childFragment);
                    transaction.b();
                    activeFragment.likedProductsFragment.viewModel.getLikeProducts();
                    closeActiveFragment = false;
                }
                if (closeActiveFragment) {
                    d.m.a.n transaction = new d.m.a.a((h_2) activeFragment.getChildFragmentManager());
                    transaction.a(R.anim.fast_fade_in, R.anim.fast_fade_out);
                    transaction.b(activeFragment.likedProductsFragment);
                    transaction.b();
                    // Both outcomes keep the store open, so a further press is needed to close it.
                    closeActiveFragment = false;
                }
            }
            else if (activeFragment.storeCategoryFragment != null && activeFragment.storeCategoryFragment.isAdded()) {
                if (activeFragment.storeCategoryFragment.childFragment != null && activeFragment.storeCategoryFragment.childFragment.isVisible()) {
                    d.m.a.n transaction = new d.m.a.a((h_2) activeFragment.storeCategoryFragment.getChildFragmentManager());
                    transaction.b(activeFragment.storeCategoryFragment.childFragment);
                    transaction.b();
                    closeActiveFragment = false;
                }
                if (closeActiveFragment) {
                    d.m.a.n transaction = new d.m.a.a((h_2) activeFragment.getChildFragmentManager());
                    transaction.a(R.anim.fast_fade_in, R.anim.fast_fade_out);
                    transaction.b(activeFragment.storeCategoryFragment);
                    transaction.b();
                    closeActiveFragment = false;
                }
            }
            else if (activeFragment.binding.searchView.isOpen()) {
                closeActiveFragment = false;
                activeFragment.binding.searchOverlay.setVisibility(View.GONE);
                activeFragment.binding.searchResults.setVisibility(View.GONE);
                activeFragment.binding.searchView.closeSearch();
            }
            if (closeActiveFragment) {
                d.m.a.n transaction = new d.m.a.a((h_2) c());
                transaction.b(activeFragment);
                transaction.b();
                // Closing the store returns bottom navigation to home.
                binding3.bottomNavigation.setSelectedItemId(R.id.navigation_home);
            }
        }
        else if (addressRepository != null && addressRepository.isVisible()) {
            d.m.a.n transaction = new d.m.a.a((h_2) c());
            transaction.a(R.anim.fast_fade_in, R.anim.fast_fade_out);
            transaction.b(addressRepository);
            transaction.b();
        }
        else if (bottomMenu != null && bottomMenu.isVisible()) {
            // As with the vehicle tab, the menu is removed only when handleBack returns false.
            if (!bottomMenu.handleBack()) {
                d.m.a.n transaction = new d.m.a.a((h_2) c());
                transaction.a(R.anim.fast_fade_in, R.anim.fast_fade_out);
                transaction.b(bottomMenu);
                transaction.b();
            }
        }
        else if (vendorDialog != null && vendorDialog.isVisible())
            vendorDialog.dismissAllowingStateLoss();
        else if (addVehicleFragment != null && addVehicleFragment.isVisible()) {
            d.m.a.n transaction = new d.m.a.a((h_2) c());
            transaction.a(R.anim.fast_fade_in, R.anim.fast_fade_out);
            transaction.b(addVehicleFragment);
            transaction.b();
        }
        else if (detailFragment3 != null && detailFragment3.isVisible()) {
            d.m.a.n transaction = new d.m.a.a((h_2) c());
            transaction.a(detailFragment3);
            transaction.b();
            // Leaving account details also resets navigation to home and hides the floating
            // button, if it is shown.
            binding3.bottomNavigation.setSelectedItemId(R.id.navigation_home);
            if (binding3.fab.isShown())
                binding3.fab.hide();
        }
        else if (backFragment != null && backFragment.isVisible()) {
            d.m.a.n transaction = new d.m.a.a((h_2) c());
            transaction.b(backFragment);
            transaction.b();
        }
        else if (settingsFragment != null && settingsFragment.isVisible()) {
            d.m.a.n transaction = new d.m.a.a((h_2) c());
            transaction.b(settingsFragment);
            transaction.b();
        }
        else if (listFragment != null && listFragment.isVisible()) {
            d.m.a.n transaction = new d.m.a.a((h_2) c());
            transaction.b(listFragment);
            transaction.b();
        }
        else if (orderRepository != null && orderRepository.isVisible()) {
            d.m.a.n transaction = new d.m.a.a((h_2) c());
            transaction.b(orderRepository);
            transaction.b();
        }
        else if (bottomSheetController != null && bottomSheetController.isVisible()) {
            d.m.a.n transaction = new d.m.a.a((h_2) c());
            transaction.a(R.anim.fast_fade_in, R.anim.fast_fade_out);
            transaction.b(bottomSheetController);
            transaction.b();
        }
        else if (bottomSheetBehavior != null && bottomSheetBehavior.isVisible()) {
            d.m.a.n transaction = new d.m.a.a((h_2) c());
            transaction.a(R.anim.fast_fade_in, R.anim.fast_fade_out);
            transaction.b(bottomSheetBehavior);
            transaction.b();
        }
        else if (carListFragment != null && carListFragment.isVisible()) {
            d.m.a.n transaction = new d.m.a.a((h_2) c());
            transaction.a(R.anim.fast_fade_in, R.anim.fast_fade_out);
            transaction.b(carListFragment);
            transaction.b();
        }
        else if (binding3.slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED)
            binding3.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        else
            super.onBackPressed();
    }

}
