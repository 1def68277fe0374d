package com.velvelio.carfriend.activity;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.gms.maps.model.LatLng;
import com.velvelio.carfriend.database.FactorDatabaseHandler;
import com.velvelio.carfriend.database.ReminderDatabaseHandler;
import com.velvelio.carfriend.database.VendorDatabaseHandler;
import com.velvelio.carfriend.database.model.DynamicDetailModel_Save;
import com.velvelio.carfriend.database.model.DynamicModel_Save;
import com.velvelio.carfriend.database.model.FactorModel_Save;
import com.velvelio.carfriend.database.model.ReminderModel_Save;
import com.velvelio.carfriend.database.model.VehicleModel_Save;
import com.velvelio.carfriend.database.model.VendorModel_Save;
import com.velvelio.carfriend.df.DefaultActivity;
import com.velvelio.carfriend.fragment.remindFrag.RemindAlarmService;
import com.velvelio.carfriend.mvvm.network.apiModel.BasketProductDetailModel;
import com.velvelio.carfriend.mvvm.network.apiModel.FileResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.PayResObject;
import com.velvelio.carfriend.mvvm.network.apiModel.VehicleResponseObject;
import com.velvelio.carfriend.mvvm.network.interceptor.InternetConnectionListener;
import com.velvelio.carfriend.mvvm.viewModel.MainViewModel;
import com.velvelio.carfriend.mvvm.viewModel.callback.DynamicCallback;
import com.velvelio.carfriend.mvvm.viewModel.callback.VendorCallback;
import com.velvelio.carfriend.persian.R;

import d.m.a.h_2;
import app.adapter.CircleAdapter;
import app.adapter.GridAdapter;
import app.callback.ActivityLinkClickListener;
import app.callback.ContentCallback;
import app.callback.MainButtonsHandler;
import app.callback.ReminderAlarmScheduler;
import app.databinding.ActivityMainBinding;
import app.pager.BasePagerAdapter;
import app.data.prefs.AppPrefs;
import app.ui.content.ContentFragment;
import app.ui.dashboard.DashboardFragment;
import app.ui.main.MainNavigator;
import app.ui.payment.BasketFragment;
import app.ui.payment.PaymentFragment;
import app.ui.reminder.ReminderDialogFragment;
import app.ui.section.SectionFragment;
import app.ui.shop.FavoritesFragment;
import app.ui.shop.ProductDetailFragment;
import app.ui.vendor.VendorDialogFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import app.util.AppUtils;

/**
 * Main screen. It keeps references to the dialogs and fragments it opens in public fields so that
 * callbacks and static helpers can reach them later.
 */
public class MainActivity extends DefaultActivity implements
        View.OnClickListener, DialogInterface.OnDismissListener, InternetConnectionListener, MainNavigator.VehicleListener {

    public VendorDialogFragment vendorDialog;
    public FavoritesFragment dialogHelper;
    public BasketFragment basketFragment;
    public List<DynamicModel_Save> adsDynamicList;
    public List<BasketProductDetailModel> basketProducts;
    public SectionFragment sectionFragment;
    public PaymentFragment paymentFragment;
    public ReminderDialogFragment reminderFragment;
    public ContentFragment contentFragment;
    public List<VehicleModel_Save> vehicles;
    public ProductDetailFragment productDetailFragment;
    public List<DynamicModel_Save> dynamicModels;
    public List<DynamicModel_Save> categoryItems;
    public ActivityMainBinding binding3;
    public MainViewModel viewModel;
    public DashboardFragment detailFragment3;
    public Dialog progressDialog2;
    public boolean firstRun = true;
    public int currentPage2 = 0;
    public List<List<FactorModel_Save>> factorGroups;
    public List<List<ReminderModel_Save>> pendingReminders;
    public String vendorUuid;
    public String defaultTab;
    public long credit;
    public boolean categoryFound;
    public String categoryName;

    /**
     * Pager over a caller-filled list. fragments must hold at least pageCount entries, because
     * getItem indexes the list directly and getCount reports pageCount, not the list size.
     */
    public class MainPagerAdapter extends BasePagerAdapter {

        public ArrayList<Fragment> fragments = new ArrayList<>();
        public int pageCount;

        @SuppressLint("WrongConstant")
        public MainPagerAdapter(d.m.a.g_2 fragmentManager, int item) {
            super(fragmentManager);
            pageCount = item;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE: pages are always recreated
            return -2;
        }
    }

    /**
     * Puts the drawer back into the logged-out state and wipes the stored session and
     * selected-vehicle prefs. When isAfterBuy is true, the dashboard fragment is not told about
     * the logout.
     */
    public void logout(boolean isAfterBuy) {
        binding3.setIsLoggedIn(false);

        binding3.avatarImage.setImageResource(R.drawable.man_avatar);
        binding3.loginLayout.setVisibility(View.VISIBLE);
        binding3.profileLayout.setVisibility(View.GONE);
        binding3.kilometerTitle.setText("کیلومتر خودرو");
        binding3.drawerVehicleList.setAdapter(null);
        binding3.vehicleInfoLayout.setVisibility(View.GONE);

        // username
        binding3.userNameText.setText("");

        // credit
        binding3.creditText.setText("");

        binding3.addFab.hide();

        binding3.b();

        // The login-state checks elsewhere compare against "logged_in", so "logged_out" here makes
        // them see a logged-out user.
        AppPrefs.setToken("");
        AppPrefs.setCredit(0);
        AppPrefs.setUserName("");
        AppPrefs.setUserPhone("");
        AppPrefs.setLoginState("logged_out");
        // -1 means no vehicle and no city is selected. 0 would be a real position, the first
        // vehicle.
        AppPrefs.setVehiclePosition(-1);
        AppPrefs.setVehicleName("");
        AppPrefs.setVehicleBrand("");
        AppPrefs.setVehicleModel("");
        AppPrefs.setVehicleImage("");
        AppPrefs.setVehicleKilometer(0L);
        AppPrefs.setVehicleUuid("");
        AppPrefs.setCityId(-1);
        AppPrefs.setMessageCount(0);

        binding3.logoutLayout.setVisibility(View.GONE);

        setFabsVisible(true);
        // The nested if has no braces, so the dashboard update runs only when isAfterBuy is false
        // and the fragment is attached.
        if (!isAfterBuy)
            if (detailFragment3 != null && detailFragment3.isAdded()) {
                detailFragment3.updateLoginState(false);
            }
    }

    /**
     * Tab 0 always hides the FAB. Tabs 1 and 2 show it only for a logged-in user. Otherwise, and
     * for any other tab value, the FAB is left as it was. firstRun ends up false after tab 1 and
     * true after tab 2.
     */
    public void updateFabForTab(int tab) {
        switch (tab) {
            case 0:
                binding3.addFab.hide();
                break;
            case 1:
                if (AppPrefs.getLoginState().equals("logged_in")) {
                    // show() runs only when the FAB is hidden or hiding, so an already visible FAB
                    // is not re-shown.
                    if (binding3.addFab.isOrWillBeHidden()) {
                        binding3.addFab.show();
                    }
                    binding3.addFab.setImageResource(R.drawable.ic_system_add_address_large);
                    firstRun = false;
                }
                break;
            case 2:
                if (AppPrefs.getLoginState().equals("logged_in")) {
                    if (binding3.addFab.isOrWillBeHidden()) {
                        binding3.addFab.show();
                    }
                    binding3.addFab.setImageResource(R.drawable.ic_system_add_car_large);
                    firstRun = true;
                }
                break;
        }
    }

    /**
     * The uuid is stored before the lookup because the lookup finishes asynchronously and the
     * network fallback is not given the uuid.
     */
    public void openVendorDialog(String uuid) {
        vendorUuid = uuid;
        new VendorDatabaseHandler.getVendor(uuid,
                new VendorCallback() {
                    @Override
                    public void onReceive(VendorModel_Save vendor) {
                        if (vendor != null) {
                            vendorDialog = VendorDialogFragment.newInstance(vendor);
                            vendorDialog.show(MainActivity.this.c(), "vendorDialog");
                        } else {
                            progressDialog2 =
                                    AppUtils.createProgressDialog(MainActivity.this, getString(R.string.pleaseWaitText));
                            progressDialog2.show();
                            // Vendor not cached locally: load vendors near a fixed default location
                            LatLng latLng = new LatLng(35.6994168, 51.3395147);
                            viewModel.getNearVendors(latLng.latitude, latLng.longitude, 2);
                        }
                    }
                }).execute();
    }

    /**
     * Depth-first search for the item whose uuid matches dashboardItemUUID, ignoring case. Only
     * items with children are considered. A matching item's own children are not searched. If
     * several items match, the last one visited sets the grid.
     */
    public final void setupDashboardGrid(List<DynamicModel_Save> items) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getChild() != null && items.get(i).getChild().size() > 0) {
                if (items.get(i).getUuid().equalsIgnoreCase(getString(R.string.dashboardItemUUID))) {

                    GridAdapter dashboardAdapter =
                            new GridAdapter(items.get(i).getChild(),
                                    "GRID_3C_ICON",
                                    new DynamicCallback() {
                                        @Override
                                        public void onReceive(DynamicModel_Save item) {
                                            showVehicleList(item.getName(), false, item.getUuid(), false);
                                        }
                                    });

                    // Three columns, to go with the "GRID_3C_ICON" item layout.
                    binding3.dashboardGrid.setLayoutManager(new GridLayoutManager(this, 3));
                    binding3.dashboardGrid.setAdapter(dashboardAdapter);
                } else {
                    setupDashboardGrid(items.get(i).getChild());
                }
            }
        }
    }

    /**
     * This method sets categoryFound only to true and never resets it, so the flag must be false
     * before the call for it to reflect this search. break ends only the loop of the current
     * level.
     */
    public final void selectCategoryByUuid(String uuid, List<DynamicModel_Save> items) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getUuid().equals(uuid)) {
                categoryFound = true;
                categoryName = items.get(i).getName();
                // Requests the first page of posts for the matched category.
                viewModel.getPostCategories(items.get(i).getId(), 1);
                break;
            } else if (items.get(i).getChild() != null && items.get(i).getChild().size() > 0) {
                selectCategoryByUuid(uuid, items.get(i).getChild());
            }
        }
    }

    /**
     * Pending reminders are grouped per vehicle. A group matches when the vehicle title of its
     * first reminder equals the name of the first vehicle in the response. At most one group is
     * saved, under the uuid from the response. An empty data list or a null title throws inside
     * the try, and the exception is only printed, so nothing is saved.
     */
    public static void saveVehicleReminders(MainActivity activity, VehicleResponseObject responseObject) {
        try {
            if (activity.pendingReminders != null && activity.pendingReminders.size() > 0) {
                for (int i = 0; i < activity.pendingReminders.size(); i++) {
                    if (activity.pendingReminders.get(i).size() > 0 &&
                            activity.pendingReminders.get(i).get(0).getVehicleTitle()
                                    .equals(responseObject.data.get(0).getName())) {
                        ReminderDatabaseHandler.saveAllReminders saveReminder
                                = new ReminderDatabaseHandler.saveAllReminders(
                                activity.pendingReminders.get(i), responseObject.data.get(0).getUuid(),
                                new ReminderAlarmScheduler(activity));
                        saveReminder.execute();

                        // The group is removed so it cannot be saved again for a later response.
                        // The immediate return means the index shift caused by remove() never
                        // affects the loop.
                        activity.pendingReminders.remove(i);
                        return;
                    }
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * reminders is a raw list of ReminderModel_Save, and index must be within its range. The
     * broadcast always carries kmRemind=true. kmDiff is added only when odometer is given, both
     * kilometer fields are set, and the computed value is not a whole multiple of the interval.
     * For example, 12000 % 5000 = 2000 sets kmDiff, while 10000 % 5000 = 0 does not. An interval
     * of 0 makes % throw ArithmeticException.
     */
    public static void sendReminderAlarm(MainActivity activity,
                                         List reminders,
                                         int index,
                                         VehicleModel_Save vehicle,
                                         Long odometer) {
        Intent intent = new Intent(activity, RemindAlarmService.class);
        intent.putExtra("title", ((ReminderModel_Save) reminders.get(index)).getTitle());
        intent.putExtra("desc", ((ReminderModel_Save) reminders.get(index)).getContent());
        intent.putExtra("isCustom", ((ReminderModel_Save) reminders.get(index)).getCustom());
        intent.putExtra("vId", vehicle.getUuid());
        intent.putExtra("id", ((ReminderModel_Save) reminders.get(index)).getPost_id());
        intent.putExtra("type", "remind");

        intent.putExtra("kmRemind", true);
        if (odometer != null) {
            if (((ReminderModel_Save) reminders.get(index)).getRemindKilometer() != null &&
                    ((ReminderModel_Save) reminders.get(index)).getRemindStartKilometer() != null &&
                    f.c.b.a.a.b((ReminderModel_Save) reminders.get(index), odometer)
                            % ((ReminderModel_Save) reminders.get(index)).getRemindKilometer().longValue() != 0L) {
                intent.putExtra("kmDiff", true);
            }

            // lastDone is sent only when odometer is non-null.
            intent.putExtra("lastDone", odometer);

        }

        activity.sendBroadcast(intent);
    }

    /**
     * When itemClicked is set, the stored vehicle selection is cleared. The factors and reminders
     * for the vehicle uuid are deleted in every case. If vehicleRemoved is true, the pager moves
     * to the previous position (position 3 selects 2, position 0 stays at 0). Otherwise the
     * in-memory list is emptied and the header switches to logged out.
     */
    public void onVehicleChanged(VehicleModel_Save vehicle, boolean vehicleRemoved,
                                 boolean isSettingsFrag) {
        if (vehicle.itemClicked) {
            AppPrefs.setVehicleUuid("");
            AppPrefs.setVehicleKilometer(0L);
            AppPrefs.setVehiclePosition(-1);
            AppPrefs.setVehicleName("");
            AppPrefs.setVehicleBrand("");
            AppPrefs.setVehicleModel("");
            AppPrefs.setVehicleImage("");
        }
        FactorDatabaseHandler.deleteAllVehicleFactor saveFactor =
                new FactorDatabaseHandler.deleteAllVehicleFactor(vehicle.getUuid());
        saveFactor.execute();
        ReminderDatabaseHandler.deleteAllVehicleReminder deleteReminder =
                new ReminderDatabaseHandler.deleteAllVehicleReminder(vehicle.getUuid());
        deleteReminder.execute();
        if (vehicleRemoved) {
            refreshVehicleList();
            binding3.vehiclePager.setVisibility(View.VISIBLE);
            if (vehicle.itemClicked)
                if (vehicle.itemPosition == 0)
                    binding3.vehiclePager.selectItem(0, true);
                else
                    binding3.vehiclePager.selectItem(vehicle.itemPosition - 1, true);
        } else {
            if (detailFragment3 != null && detailFragment3.isAdded()) {
                detailFragment3.setSelectedVehicle((String) null);
            }
            // vehicles must be non-null on this path.
            vehicles.clear();
            binding3.setIsLoggedIn(false);
            binding3.b();
        }
        if (isSettingsFrag) {
            if (detailFragment3 != null && detailFragment3.isAdded()) {
                detailFragment3.setVehicles(vehicles);
            }
        }
    }

    @Override
    public void onVehicleSelected(VehicleModel_Save vehicle) {
        showVehicleEditor("show", vehicle);
    }

    /**
     * new Handler() binds to the calling thread's looper, so this must be called on the UI thread
     * for the delayed image update to touch the view. A null file restores the default avatar at
     * once, with no delay.
     */
    public void setAvatar(File tempFile) {
        if (tempFile != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding3.avatarImage.setImageURI(Uri.fromFile(tempFile));
                }
            }, 1000);
        } else {
            binding3.avatarImage.setImageResource(R.drawable.man_avatar);
        }
    }

    /**
     * Acts only while the favorites dialog and its product detail are both visible. The id of the
     * received file must be non-null, because equals is called on it.
     */
    public void handleFileClick(FileResponseObject fileResponseObject) {
        if (dialogHelper != null && dialogHelper.isVisible()) {
            ProductDetailFragment detailFragment = dialogHelper.productDetailFragment;
            if (detailFragment != null && detailFragment.isVisible()) {
                FileResponseObject currentFile = (FileResponseObject) detailFragment.product.getFiles()
                        .get(detailFragment.binding.filePager.getCurrentItem());
                // the shown file is the one that was received: trigger its button
                if (fileResponseObject.getId().equals(currentFile.getId())) {
                    detailFragment.binding.downloadButton.performClick();
                }
            }
        }
    }

    /**
     * editMode and unFloating are unboxed here, so passing null throws NullPointerException. Style
     * 2 is DialogFragment.STYLE_NO_FRAME.
     */
    public void showReminderDialog(Integer reminderId, String vehicleId, Boolean editMode, Boolean unFloating) {
        boolean isEditMode = editMode;
        boolean isUnFloating = unFloating;
        ReminderDialogFragment fragment = new ReminderDialogFragment();
        fragment.reminderId = reminderId;
        fragment.editMode = isEditMode;
        fragment.unFloating = isUnFloating;
        fragment.vehicleId = vehicleId;
        if (isUnFloating) {
            fragment.setStyle(2, R.style.TransparentDialogUnFloat);
        } else {
            fragment.setStyle(2, R.style.TransparentDialog);
        }
        reminderFragment = fragment;
        fragment.show(c(), "reminderFrag");
    }

    /**
     * All fields are set before the transaction is committed, so they are in place before the
     * fragment's lifecycle begins.
     */
    public void openContentFragment(String title, String uuid, boolean showHeader) {
        ContentCallback callback = new ContentCallback(this);
        ContentFragment fragment = new ContentFragment();
        fragment.title = title;
        fragment.uuid = uuid;
        fragment.showHeader = showHeader;
        fragment.fromActivity = true;
        fragment.listener = callback;
        contentFragment = fragment;
        h_2 fragmentManager = (h_2) c();
        d.m.a.n transaction = new d.m.a.a(fragmentManager);
        transaction.a(R.anim.fast_fade_in, R.anim.fast_fade_out);
        transaction.a(R.id.mainFrame, contentFragment);
        transaction.b();
    }

    /**
     * Starts the payment with an empty basketProducts list. The profile is fetched again only for
     * a logged-in user.
     */
    public void openPaymentFragment(int payType, PayResObject payResult, boolean fromBasket) {
        basketProducts = new ArrayList<>();
        if (AppPrefs.getLoginState().equals("logged_in")) {
            viewModel.getUserProfile();
        }
        PaymentFragment fragment = new PaymentFragment();
        fragment.payResult = payResult;
        fragment.payType = payType;
        fragment.fromBasket = fromBasket;
        paymentFragment = fragment;
        h_2 fragmentManager = (h_2) c();
        d.m.a.n transaction = new d.m.a.a(fragmentManager);
        transaction.a(R.anim.scale_anim, R.anim.fast_fade_out);
        transaction.a(R.id.mainFrame, paymentFragment);
        transaction.b();
        if (basketFragment != null && basketFragment.isAdded()) {
            h_2 manager = (h_2) c();
            d.m.a.n hideTransaction = new d.m.a.a(manager);
            hideTransaction.a(R.anim.fast_fade_in, R.anim.slide_down_out_anim);
            hideTransaction.b(basketFragment);
            hideTransaction.b();
        }
        if (basketFragment != null && basketFragment.isAdded()) {
            h_2 manager = (h_2) c();
            d.m.a.n hideTransaction = new d.m.a.a(manager);
            hideTransaction.a(R.anim.fast_fade_in, R.anim.slide_down_out_anim);
            hideTransaction.b(basketFragment);
            hideTransaction.b();
        }
    }

    /**
     * Creates the list on first use and appends, keeping duplicates. products must be non-null,
     * because addAll throws on null.
     */
    public void addBasketProducts(List<BasketProductDetailModel> products) {
        if (basketProducts != null) {
            basketProducts.addAll(products);
        } else {
            (basketProducts = new ArrayList<>()).addAll(products);
        }
    }

    /**
     * The value is stored in credit and shown divided by 10, so 123456 displays as 12345.6. It is
     * converted to float first, so values above 16,777,216 can no longer be represented exactly.
     */
    public void setOdometer(long odometer_kilometer1) {
        credit = odometer_kilometer1;
        binding3.odometerLayout.setVisibility(View.VISIBLE);
        binding3.odometerText.setText(AppUtils.formatMoney(credit / 10.0F, true));
    }

    /**
     * The current basketProducts list is passed as is, and it can still be null if nothing was
     * added yet.
     */
    public void openProductDetail(DynamicDetailModel_Save detail, boolean flag) {
        productDetailFragment = ProductDetailFragment.newInstance(basketProducts, detail, flag);
        h_2 fragmentManager = (h_2) c();
        d.m.a.n transaction = new d.m.a.a(fragmentManager);
        transaction.a(R.anim.fast_fade_in, R.anim.fast_fade_out);
        transaction.a(R.id.mainFrame, productDetailFragment);
        transaction.b();
    }

    public static void showCircleList(MainActivity activity, List circleList) {

        activity.binding3.circleList.setVisibility(View.VISIBLE);

        CircleAdapter circleAdapter = new CircleAdapter("circle",
                circleList,
                new MainButtonsHandler(activity));
        activity.binding3.circleList.setAdapter(circleAdapter);
    }

    /**
     * If the matched category has children, they become the ads list and the ads button is shown.
     * It is clicked automatically when defaultTab is "ads", so defaultTab must be non-null here.
     * If it has no children, the first page of its posts is requested instead. The parameter hides
     * the categoryItems field.
     */
    public final void expandCategory(String uuid, List<DynamicModel_Save> categoryItems) {
        for (int i = 0; i < categoryItems.size(); i++) {
            if (categoryItems.get(i).getUuid().equals(uuid)) {
                if (categoryItems.get(i).getChild() != null &&
                        categoryItems.get(i).getChild().size() > 0) {
                    adsDynamicList = categoryItems.get(i).getChild();
                    binding3.adsButton.setVisibility(View.VISIBLE);
                    if (defaultTab.equalsIgnoreCase("ads"))
                        binding3.adsButton.performClick();
                } else {
                    viewModel.getPostCategories(categoryItems.get(i).getId(), 1);
                }
                break;
            } else if (categoryItems.get(i).getChild() != null && categoryItems.get(i).getChild().size() > 0) {
                expandCategory(uuid, categoryItems.get(i).getChild());
            }
        }
    }

    /**
     * Same matching as saveVehicleReminders, but null groups are skipped and no alarms are
     * scheduled.
     */
    public static void saveVehicleFactors(MainActivity activity, VehicleResponseObject responseObject) {
        try {
            if (activity.factorGroups != null && activity.factorGroups.size() > 0) {
                for (int i = 0; i < activity.factorGroups.size(); i++) {
                    if (activity.factorGroups.get(i) != null && activity.factorGroups.get(i).size() > 0 &&
                            activity.factorGroups.get(i).get(0).getVehicleTitle().
                                    equals(responseObject.data.get(0).getName())) {
                        FactorDatabaseHandler.saveFactors saveFactor =
                                new FactorDatabaseHandler.saveFactors(activity.factorGroups.get(i),
                                        responseObject.data.get(0).getUuid());
                        saveFactor.execute();
                        activity.factorGroups.remove(i);
                        return;
                    }
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing is shown for a null or empty bannerText. The text becomes a tinted link only when
     * btnText is non-empty. Otherwise it keeps its default color and has no click listener.
     */
    public static void showBanner(MainActivity activity, String bannerText, String bannerUrl, String btnText) {

        if (bannerText != null && !bannerText.isEmpty()) {
            activity.binding3.bannerLayout.setVisibility(View.VISIBLE);
            activity.binding3.bannerLayout.startAnimation(AnimationUtils.
                    loadAnimation(activity, R.anim.item_animation_fall_down));
            activity.binding3.bannerText.setText(bannerText);
            if (btnText != null && !btnText.isEmpty()) {
                activity.binding3.bannerText.setTextColor(activity.getResources().getColor(R.color.material_blue_600));
                activity.binding3.bannerText.setOnClickListener(
                        new ActivityLinkClickListener(
                                activity, bannerUrl, btnText));
            }
        }
    }
}
