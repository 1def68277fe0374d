package com.velvelio.carfriend.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velvelio.carfriend.database.VehicleDatabaseHandler;
import com.velvelio.carfriend.database.model.DynamicModel_Save;
import com.velvelio.carfriend.database.model.VehicleModel_Save;
import com.velvelio.carfriend.df.DefaultActivity;
import com.velvelio.carfriend.mvvm.network.apiModel.TagValueObject;
import com.velvelio.carfriend.mvvm.network.interceptor.InternetConnectionListener;
import com.velvelio.carfriend.mvvm.viewModel.MainViewModel;
import com.velvelio.carfriend.persian.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import d.m.a.h_2;

import app.callback.DelayedMenuAction;
import app.data.prefs.AppPrefs;
import app.databinding2.MainBinding;
import app.ui.account.DialogFragmentHost;
import app.ui.account.LoginFragment;
import app.ui.detail.DetailFragment;
import app.ui.detail.DetailFragment2;
import app.ui.detail.FavPostsFragment;
import app.ui.detail.FavoritesFragment;
import app.ui.detail.HelpFragment;
import app.ui.detail.LandscapeFragment;
import app.ui.detail.PriceUtils;
import app.ui.likes.LikesListFragment;
import app.payment.view.CartFragment;
import app.payment.view.PaymentListFragment;
import app.payment.view.ViolationHistoryFragment;
import app.ui.registration.BottomSheetFragment;
import app.ui.registration.RegistrationFragment;
import app.ui.search.HistoryFragment;
import app.ui.search.SearchResultFragment;
import app.ui.settings.SettingsFragment;
import app.store.checkout.AutoScrollHost;
import app.store.checkout.BuyBasketFragment;
import app.store.checkout.PaymentStatusFragment;
import app.ui.vehicle.BuyCarFragment;
import app.ui.vehicle.FilterFragment;
import app.ui.vehicle.MainNavigator;
import app.ui.vehicle.TechnicalInfoDialog;
import app.ui.vendor.VendorDialogFragment;
import app.ui.vendor.VendorFragment;
import app.util.message.MessageHelper;
import app.util.AppUtils;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends DefaultActivity implements View.OnClickListener, DialogInterface.OnDismissListener, InternetConnectionListener, MainNavigator.NavigationListener {
    public BuyCarFragment backFragment;
    public VendorDialogFragment vendorDialog;
    public Dialog deleteDialog;
    public CartFragment bottomSheetController;
    public PaymentListFragment carListFragment;
    public ViolationHistoryFragment bottomSheetBehavior;
    public VendorFragment orderRepository;
    public PriceUtils detailFragment2;
    public AutoScrollHost activeFragment;
    public List<DynamicModel_Save> childCategories;
    public DialogFragmentHost dataSyncHelper;
    public LikesListFragment dataStore;
    public BuyBasketFragment bottomFragment;
    public LandscapeFragment landscapeFragment;
    public FavPostsFragment chartFragment;
    public SettingsFragment settingsFragment;
    public LoginFragment listFragment;
    public HelpFragment helpFragment;
    public FavoritesFragment dialogHelper;
    public DetailFragment adapterHelper;
    public PaymentStatusFragment drawerFragment;
    public BottomSheetFragment addressRepository;
    public HistoryFragment bottomMenu;
    public RegistrationFragment addressFragment;
    public SearchResultFragment categoryFragment;
    public List<VehicleModel_Save> vehicles;
    public VehicleModel_Save selectedVehicle;
    public FilterFragment addVehicleFragment;
    public DetailFragment2 detailFragment;
    public MainBinding binding3;
    public KYReceiver kyReceiver;
    public MainViewModel viewModel;
    public boolean isBusy = false;
    public String currentTitle;
    public String defaultTab;
    public boolean categoryFound2;
    public String categoryName;

    public void showFavorites(String title, boolean showToolbar, boolean refresh) {
        FavoritesFragment fragment = new FavoritesFragment();
        fragment.title = title;
        fragment.showToolbar = showToolbar;
        fragment.refresh = refresh;
        // closeOpenFragments closes only the instance held in dialogHelper. The previous reference
        // is dropped here.
        dialogHelper = fragment;
        d.m.a.n transaction = new d.m.a.a((h_2) c());
        transaction.a(R.anim.scale_anim, R.anim.fast_fade_out);
        transaction.a(R.id.mainFrame, dialogHelper);
        transaction.b();
    }

    public static void handleMenu(MainActivity activity) {
        MainBinding binding = activity.binding3;
        binding.menuLayout.a(binding.menuPanel);
        // The delayed action runs 150 ms later on this thread's Looper. The no-argument Handler
        // constructor requires the calling thread to have one.
        new Handler().postDelayed(new DelayedMenuAction(activity), 150L);
    }

    @Override
    public void onDeleteVehicle(VehicleModel_Save vehicleModelSave) {
        // The dialog is only offered while online; offline, a message is shown and nothing is
        // deleted.
        if (AppUtils.isNetworkConnected(this)) {

            // The click lambdas read the deleteDialog field when clicked, after this assignment,
            // so dismiss acts on this dialog.
            deleteDialog = AppUtils.showConfirmDialog(this, getString(R.string.deleteVehicleDialogMessage),
                    getString(R.string.noText),
                    getString(R.string.yesText), view -> deleteDialog.dismiss(), view -> {
                        // The vehicle is stored before the request so onVehicleDeleted can find
                        // which one to remove when the server answers.
                        selectedVehicle = vehicleModelSave;
                        viewModel.deleteVehicle(vehicleModelSave.getId());
                        binding3.vehiclePager.setPagingEnabled(true);
                        deleteDialog.dismiss();
                    }, true);
            deleteDialog.show();
        } else {
            MessageHelper.show("برای حذف خودرو باید به اینترنت متصل شوید");
        }
    }

    // Opens the tab that was requested when the activity was launched.
    public static void openDefaultTab(MainActivity activity) {
        // defaultTab must be non-null. A "msg" or "ads" request whose tab is not visible does
        // nothing and does not fall back to the home tab.
        if (activity.defaultTab.equalsIgnoreCase("msg")) {
            if (activity.binding3.messagesTab.getVisibility() == View.VISIBLE) {
                activity.binding3.messagesTab.performClick();
            }
        } else if (activity.defaultTab.equalsIgnoreCase("ads")) {
            if (activity.binding3.adsTab.getVisibility() == View.VISIBLE) {
                activity.binding3.adsTab.performClick();
            }
        } else {
            // Any value other than "msg" or "ads" opens the home tab.
            activity.binding3.homeTab.performClick();
        }
    }

    public void dialPhone(String phoneNumber) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed.
        Intent intent = new Intent("android.intent.action.DIAL");
        // The number is appended as is, without URI encoding.
        intent.setData(Uri.parse("tel:" + phoneNumber));
        startActivity(intent);
    }

    public static void toggleBasket(MainActivity activity, boolean enabled) {
        activity.toggleBasketFragment(enabled);
    }

    public final void handleRemindIntent(Intent intent) {
        // The action is null-checked first, so intents without an action are ignored.
        if (intent.getAction() != null && intent.getAction().equals("openRemind")) {
            // A missing id defaults to 10 and a missing isCustom to false. The title may be null.
            openRemind(intent.getIntExtra("id", 10), intent.getStringExtra("title"), intent.getBooleanExtra("isCustom", false), false);
        }
    }

    // Removes or dismisses every visible fragment and collapses the sliding panel.
    public static void closeOpenFragments(MainActivity activity) {
        // Each fragment is closed only if it is non-null and visible, so calling this with nothing
        // open does nothing.
        if (activity.dialogHelper != null && activity.dialogHelper.isVisible()) {
            d.m.a.n transaction = new d.m.a.a((h_2) activity.c());
            transaction.a(R.anim.fast_fade_in, R.anim.fast_fade_out);
            transaction.b(activity.dialogHelper);
            transaction.b();
        }
        if (activity.addressRepository != null && activity.addressRepository.isVisible()) {
            // Dialog fragments are dismissed allowing state loss, so this does not throw after the
            // activity state has been saved.
            activity.addressRepository.dismissAllowingStateLoss();
        }
        if (activity.activeFragment != null && activity.activeFragment.isVisible()) {
            d.m.a.n transaction = new d.m.a.a((h_2) activity.c());
            transaction.b(activity.activeFragment);
            transaction.b();
            // Kilometers are pushed back only after the fragment held in activeFragment is closed,
            // and only when the stored value is positive.
            if (AppPrefs.getKilometers() > 0) {
                activity.updateKilometers(AppPrefs.getKilometers());
            }
        }
        if (activity.drawerFragment != null && activity.drawerFragment.isVisible()) {
            d.m.a.n transaction = new d.m.a.a((h_2) activity.c());
            transaction.b(activity.drawerFragment);
            transaction.b();
        }
        if (activity.dataSyncHelper != null && activity.dataSyncHelper.isVisible()) {
            activity.dataSyncHelper.dismissAllowingStateLoss();
        }
        if (activity.addressFragment != null && activity.addressFragment.isVisible()) {
            d.m.a.n transaction = new d.m.a.a((h_2) activity.c());
            transaction.b(activity.addressFragment);
            transaction.b();
        }
        if (activity.bottomMenu != null && activity.bottomMenu.isVisible()) {
            d.m.a.n transaction = new d.m.a.a((h_2) activity.c());
            transaction.b(activity.bottomMenu);
            transaction.b();
        }
        if (activity.dataStore != null && activity.dataStore.isVisible()) {
            d.m.a.n transaction = new d.m.a.a((h_2) activity.c());
            transaction.b(activity.dataStore);
            transaction.b();
        }
        if (activity.bottomFragment != null && activity.bottomFragment.isVisible()) {
            d.m.a.n transaction = new d.m.a.a((h_2) activity.c());
            transaction.b(activity.bottomFragment);
            transaction.b();
        }
        if (activity.chartFragment != null && activity.chartFragment.isVisible()) {
            d.m.a.n transaction = new d.m.a.a((h_2) activity.c());
            transaction.b(activity.chartFragment);
            transaction.b();
        }
        // A locked category fragment stays open.
        if (activity.categoryFragment != null && activity.categoryFragment.isVisible() && !activity.categoryFragment.isLocked()) {
            d.m.a.n transaction = new d.m.a.a((h_2) activity.c());
            transaction.b(activity.categoryFragment);
            transaction.b();
        }
        if (activity.detailFragment != null && activity.detailFragment.isVisible()) {
            d.m.a.n transaction = new d.m.a.a((h_2) activity.c());
            transaction.b(activity.detailFragment);
            transaction.b();
        }
        if (activity.adapterHelper != null && activity.adapterHelper.isVisible()) {
            d.m.a.n transaction = new d.m.a.a((h_2) activity.c());
            transaction.b(activity.adapterHelper);
            transaction.b();
        }
        if (activity.vendorDialog != null && activity.vendorDialog.isVisible()) {
            activity.vendorDialog.dismissAllowingStateLoss();
        }
        if (activity.helpFragment != null && activity.helpFragment.isVisible()) {
            d.m.a.n transaction = new d.m.a.a((h_2) activity.c());
            transaction.b(activity.helpFragment);
            transaction.b();
        }
        if (activity.backFragment != null && activity.backFragment.isVisible()) {
            d.m.a.n transaction = new d.m.a.a((h_2) activity.c());
            transaction.b(activity.backFragment);
            transaction.b();
        }
        if (activity.addVehicleFragment != null && activity.addVehicleFragment.isVisible()) {
            d.m.a.n transaction = new d.m.a.a((h_2) activity.c());
            transaction.b(activity.addVehicleFragment);
            transaction.b();
        }
        if (activity.settingsFragment != null && activity.settingsFragment.isVisible()) {
            d.m.a.n transaction = new d.m.a.a((h_2) activity.c());
            transaction.b(activity.settingsFragment);
            transaction.b();
        }
        if (activity.listFragment != null && activity.listFragment.isVisible()) {
            d.m.a.n transaction = new d.m.a.a((h_2) activity.c());
            transaction.b(activity.listFragment);
            transaction.b();
        }
        if (activity.detailFragment2 != null && activity.detailFragment2.isVisible()) {
            d.m.a.n transaction = new d.m.a.a((h_2) activity.c());
            transaction.b(activity.detailFragment2);
            transaction.b();
        }
        if (activity.landscapeFragment != null && activity.landscapeFragment.isVisible()) {
            d.m.a.n transaction = new d.m.a.a((h_2) activity.c());
            transaction.b(activity.landscapeFragment);
            transaction.b();
        }
        if (activity.orderRepository != null && activity.orderRepository.isVisible()) {
            d.m.a.n transaction = new d.m.a.a((h_2) activity.c());
            transaction.b(activity.orderRepository);
            transaction.b();
        }
        SlidingUpPanelLayout.PanelState collapsed = SlidingUpPanelLayout.PanelState.COLLAPSED;
        // The panel state is set only when it is not already collapsed.
        if (activity.binding3.slidingPanel.getPanelState() != collapsed) {
            activity.binding3.slidingPanel.setPanelState(collapsed);
        }
        if (activity.bottomSheetController != null && activity.bottomSheetController.isVisible()) {
            d.m.a.n transaction = new d.m.a.a((h_2) activity.c());
            transaction.b(activity.bottomSheetController);
            transaction.b();
        }
        if (activity.carListFragment != null && activity.carListFragment.isVisible()) {
            d.m.a.n transaction = new d.m.a.a((h_2) activity.c());
            transaction.b(activity.carListFragment);
            transaction.b();
        }
        if (activity.bottomSheetBehavior != null && activity.bottomSheetBehavior.isVisible()) {
            d.m.a.n transaction = new d.m.a.a((h_2) activity.c());
            transaction.b(activity.bottomSheetBehavior);
            transaction.b();
        }
    }

    // Searches the category tree for the uuid and loads the posts of the matching category.
    public final void openCategoryByUuid(String uuid, List<DynamicModel_Save> categories) {
        // Every node and nested child must have a non-null uuid, or the equals call throws. Only
        // this level's loop stops on a match; a match found inside a child list does not end the
        // loop over its siblings.
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).getUuid().equals(uuid)) {
                // This is the only place shown that sets the flag, and it is never reset here. A
                // later search that finds nothing leaves an earlier true in place.
                categoryFound2 = true;
                categoryName = categories.get(i).getName();

                viewModel.getPostCategories(categories.get(i).getId(), 1);
                break;
            }
            if (categories.get(i).getChild() != null && categories.get(i).getChild().size() > 0) {
                openCategoryByUuid(uuid, categories.get(i).getChild());
            }
        }
    }

    public void showVehicleHeader(String vehicleImage) {

        // The vehicle list is refreshed in the background, while the header below is filled right
        // away from the stored name and brand.
        viewModel.getUserVehicles();

        // A null or empty image keeps whatever image the view already shows.
        if (vehicleImage != null && !vehicleImage.isEmpty()) {
            ImageLoader.getInstance().displayImage(vehicleImage, this.binding3.vehicleImage);
        }

        // The button is shown only when it is hidden or being hidden, so a visible button is left
        // as it is.
        if (binding3.addButton.isOrWillBeHidden()) {
            binding3.addButton.show();
            updateFabForTab(2);
        }

        binding3.vehicleHeader.setVisibility(View.VISIBLE);
        binding3.vehicleNameText.setText(AppPrefs.getVehicleName());
        binding3.vehicleBrandText.setText(AppPrefs.getVehicleBrand());
        binding3.vehicleDetails.setVisibility(View.VISIBLE);
        binding3.emptyVehicleText.setVisibility(View.GONE);
    }

    public final void openDocumentsWallet(boolean goMsg) {
        // getLoginState() must be non-null. Any value other than "logged_in" is treated as logged
        // out.
        if (AppPrefs.getLoginState().equals("logged_in")) {
            // The no-vehicle check applies only when goMsg is true. Without it the wallet opens
            // even with vehicle id -1.
            if (goMsg && AppPrefs.getVehicleId() == -1) {
                MessageHelper.show("برای مشاهده کیف مدارک خودرو اولین خودروی خود را ایجاد نمایید");
                binding3.bottomNavigation.setSelectedItemId(R.id.navigation_profile);
            } else {
                // The visible instance is removed before a new one is added, so two copies are
                // never stacked. The field then points at the new one.
                if (listFragment != null && listFragment.isVisible()) {
                    d.m.a.n transaction = new d.m.a.a((h_2) c());
                    transaction.b(listFragment);
                    transaction.b();
                }

                listFragment = new LoginFragment();
                listFragment.goMsg = goMsg;
                d.m.a.n transaction = new d.m.a.a((h_2) c());
                transaction.a(R.anim.fast_fade_in, R.anim.fast_fade_out);
                transaction.a(R.id.mainFrame, listFragment);
                transaction.b();

            }
        } else {
            MessageHelper.show("برای مشاهده کیف مدارک وارد شوید");
            binding3.bottomNavigation.setSelectedItemId(R.id.navigation_profile);

        }
    }

    @Override
    public void onEditVehicle(VehicleModel_Save vehicleModelSave) {
        showVehicleForm("edit", vehicleModelSave);
    }

    // Shows the children of the matching category, or loads its posts when it has none.
    public final void showCategoryChildren(String uuid, List<DynamicModel_Save> categories) {
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).getUuid().equals(uuid)) {
                if (categories.get(i).getChild() != null && categories.get(i).getChild().size() > 0) {
                    childCategories = categories.get(i).getChild();
                    binding3.messagesTab.setVisibility(View.VISIBLE);
                    // defaultTab must be non-null here. The tab is auto-clicked only when the
                    // launch asked for "msg", compared case-insensitively.
                    if (defaultTab.equalsIgnoreCase("msg")) {
                        binding3.messagesTab.performClick();
                    }
                } else {
                    viewModel.getPostCategories(categories.get(i).getId(), 1);
                }
                break;
            } else {
                if (categories.get(i).getChild() != null && categories.get(i).getChild().size() > 0) {
                    showCategoryChildren(uuid, categories.get(i).getChild());
                }
            }
        }
    }

    @Override
    public void onShowTechnicalInfo(VehicleModel_Save vehicleModelSave) {
        // The vehicle's own properties win. Stored tag_value JSON is used only when there are
        // none, and a message is shown when both are empty.
        List<TagValueObject> objectList = new ArrayList<>();
        if (vehicleModelSave.getVehicle() != null && vehicleModelSave.getVehicle().getVehicle_properties() != null &&
                vehicleModelSave.getVehicle().getVehicle_properties().size() > 0) {
            for (int i = 0; i < vehicleModelSave.getVehicle().getVehicle_properties().size(); i++) {
                // Each property's getProperty() must be non-null.
                objectList.add(new TagValueObject(vehicleModelSave.getVehicle().getVehicle_properties().get(i).getProperty().getName(),
                        vehicleModelSave.getVehicle().getVehicle_properties().get(i).getValue()));
            }
            TechnicalInfoDialog.newInstance(objectList, vehicleModelSave.getVehicleTitle()).show(c(), "technical");

        } else
            if (vehicleModelSave.getTag_value() == null || vehicleModelSave.getTag_value().isEmpty()) {
            MessageHelper.show("اطلاعاتی موجود نیست");
        } else {
            // The anonymous TypeToken subclass keeps the List<TagValueObject> element type at
            // runtime. A plain List.class would make Gson build untyped maps instead.
            objectList = new Gson().fromJson(vehicleModelSave.getTag_value(), new TypeToken<List<TagValueObject>>() {
            }.getType());

            TechnicalInfoDialog.newInstance(objectList, vehicleModelSave.getVehicleTitle()).show(c(), "technical");
        }
    }

    // Deletes the selected vehicle locally once the server has deleted it.
    public static void onVehicleDeleted(MainActivity activity) {
        // The local delete runs even if the vehicle is not in the list. activity.vehicles and
        // selectedVehicle must be non-null.
        new VehicleDatabaseHandler.deleteVehicle(activity.selectedVehicle).execute();
        for (int i = 0; i < activity.vehicles.size(); i++) {
            // Vehicles are matched by uuid, not by reference, and only the first match is removed.
            if (activity.vehicles.get(i).getUuid().equals(activity.selectedVehicle.getUuid())) {
                activity.vehicles.remove(i);
                break;
            }
        }
        // The second argument says whether any vehicle remains after the removal.
        activity.onVehicleChanged(activity.selectedVehicle, activity.vehicles.size() > 0, true);
    }

    // Flattens the category tree into its leaf categories.
    public final List<DynamicModel_Save> collectLeafCategories(List<DynamicModel_Save> dynamicList) {
        List<DynamicModel_Save> childList = new ArrayList<>();
        for (int i = 0; i < dynamicList.size(); i++) {
            if (dynamicList.get(i).getChild() != null && dynamicList.get(i).getChild().size() > 0) {
                childList.addAll(collectLeafCategories(dynamicList.get(i).getChild()));
            } else {
                childList.add(dynamicList.get(i));
            }
        }
        return childList;
    }
}
