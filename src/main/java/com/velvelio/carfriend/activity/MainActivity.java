package com.velvelio.carfriend.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velvelio.carfriend.database.VehicleDatabaseHandler;
import com.velvelio.carfriend.database.model.AddressModel_Save;
import com.velvelio.carfriend.database.model.DynamicDetailModel_Save;
import com.velvelio.carfriend.database.model.DynamicModel_Save;
import com.velvelio.carfriend.database.model.FactorModel_Save;
import com.velvelio.carfriend.database.model.ReminderModel_Save;
import com.velvelio.carfriend.database.model.VehicleModel_Save;
import com.velvelio.carfriend.df.DefaultActivity;
import com.velvelio.carfriend.mvvm.network.apiModel.BasketProductDetailModel;
import com.velvelio.carfriend.mvvm.network.apiModel.FileResponseObject;
import com.velvelio.carfriend.mvvm.network.interceptor.InternetConnectionListener;
import com.velvelio.carfriend.mvvm.viewModel.MainViewModel;
import com.velvelio.carfriend.mvvm.viewModel.callback.ErrorCallback;
import com.velvelio.carfriend.mvvm.viewModel.callback.VehicleListCallback;
import com.velvelio.carfriend.persian.R;
import d.m.a.h_2;
import app.data.prefs.AppPrefs;
import app.databinding2.MainBinding;
import app.car.core.tasks.MapOpenRunnable;
import app.car.core.ui.account.BottomSheetFragment;
import app.car.core.ui.account.RegistrationFragment;
import app.car.core.ui.account.VehicleMigrationTask;
import app.store.checkout.AddVehicleToShopDialog;
import app.store.checkout.AutoScrollHost;
import app.store.checkout.BuyBasketFragment;
import app.store.checkout.PaymentStatusFragment;
import app.payment.view.CartFragment;
import app.payment.view.PaymentListFragment;
import app.payment.view.ViolationHistoryFragment;
import app.car.core.ui.detail.DetailFragment;
import app.car.core.ui.detail.DetailFragment2;
import app.car.core.ui.detail.FavPostsFragment;
import app.car.core.ui.detail.FavoritesFragment;
import app.car.core.ui.detail.HelpFragment;
import app.car.core.ui.detail.LandscapeFragment;
import app.car.core.ui.detail.ProductListFragment;
import app.car.core.ui.dialogs.FuelDialog;
import app.car.core.ui.dialogs.HistoryFragment;
import app.car.core.ui.dialogs.SearchResultFragment;
import app.car.core.ui.home.DashboardFragment;
import app.car.core.ui.home.DialogFragmentHost;
import app.car.core.ui.home.LoginFragment;
import app.car.core.ui.likes.LikesListFragment;
import app.car.core.ui.settings.SettingsFragment;
import app.car.core.ui.store.BuyCarFragment;
import app.car.core.ui.store.CarFragment;
import app.car.core.ui.store.FilterFragment;
import app.car.core.ui.store.MainNavigator;
import app.car.core.ui.vendor.AddressDialogs;
import app.car.core.ui.vendor.VendorDialogFragment;
import app.car.core.ui.vendor.VendorFragment;
import app.car.core.ui.vendor.VendorListFragment;
import app.car.core.util.PagerFragmentAdapter;
import app.util.message.MessageHelper;
import java.util.ArrayList;
import java.util.List;
import app.util.AppUtils;

public class MainActivity extends DefaultActivity implements View.OnClickListener, DialogInterface.OnDismissListener,
        InternetConnectionListener, MainNavigator.NavigationListener {

    public class KYReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the "km_update" action triggers a reload. A non-empty result replaces vehicles
            // and refreshes the list, while a null or empty one marks the binding as having no
            // vehicle.
            if (intent.getAction().equals("km_update")) {
                new VehicleDatabaseHandler.getVehicles(new VehicleListCallback() {
                    @Override
                    public void onReceive(List<VehicleModel_Save> list) {
                        if (list != null && list.size() > 0) {
                            MainActivity activity = MainActivity.this;
                            activity.vehicles = list;
                            activity.refreshVehicleList();
                        } else {
                            MainActivity.this.binding3.setHasVehicle(false);
                            MainActivity.this.binding3.b();
                        }
                    }
                }).execute();
            }
        }
    }

    public class MainPagerAdapter extends PagerFragmentAdapter {

        public ArrayList<Fragment> fragments = new ArrayList<>();

        public int pageCount;

        @SuppressLint("WrongConstant")
        public MainPagerAdapter(d.m.a.g_2 fm, int pageCount) {
            super(fm);
            this.pageCount = pageCount;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return this.pageCount;
        }

        // -2 marks every page as changed, so the pager rebuilds it
        @Override
        public int getItemPosition(Object object) {
            return -2;
        }
    }

    public BuyCarFragment buyCarFragment;
    public Dialog confirmDialog;
    public AddressDialogs addressDialogs;
    public Dialog optionsDialog;
    public VendorDialogFragment vendorDialog;
    public Dialog infoDialog;
    public FilterFragment filterFragment;
    public Dialog updateDialog;
    public FuelDialog fuelDialog;
    public VendorListFragment vendorListFragment;
    public CartFragment cartFragment;
    public PaymentListFragment paymentListFragment;
    public ViolationHistoryFragment violationHistoryFragment;
    public VendorFragment vendorFragment;
    public DetailFragment detailFragment;
    public BuyBasketFragment bottomFragment;
    public List<DynamicModel_Save> dynamicList;
    public DialogFragmentHost dialogFragmentHost;
    public List<DynamicDetailModel_Save> dynamicDetailList;
    public LikesListFragment likesListFragment;
    public List<DynamicModel_Save> adsDynamicList;
    public AddVehicleToShopDialog addToShopDialog;
    public List<DynamicDetailModel_Save> adsDetailList;
    public DetailFragment2 detailFragment2;
    public List<BasketProductDetailModel> basketProducts;
    public FavPostsFragment favPostsFragment;
    public SettingsFragment settingsFragment;
    public String currentTitle;
    public PaymentStatusFragment paymentStatusFragment;
    public String selectedCategoryId;
    public LoginFragment loginFragment;
    public HelpFragment helpFragment;
    public FavoritesFragment favoritesFragment;
    public LandscapeFragment landscapeFragment;
    public List<ReminderModel_Save> reminders;
    public AutoScrollHost autoScrollHost;
    public Handler handler;
    public BottomSheetFragment bottomSheetFragment;
    public Runnable pendingRunnable;
    public HistoryFragment historyFragment;
    public AddressModel_Save address;
    public RegistrationFragment registrationFragment;
    public SearchResultFragment searchResultFragment;
    public String currentTag;
    public DisplayMetrics displayMetrics;
    public List<VehicleModel_Save> vehicles;
    public List<VehicleModel_Save> serverVehicles;
    public VehicleModel_Save selectedVehicle;
    public CarFragment carFragment;
    public MainPagerAdapter pagerAdapter;
    public ViewPager.j_2 pageChangeListener;
    public ProductListFragment productListFragment;
    public List<DynamicModel_Save> categories;
    public List<DynamicModel_Save> subCategories;
    public List<VehicleModel_Save> localVehicles;
    public MainBinding binding3;
    public KYReceiver kyReceiver;
    public MainViewModel viewModel;
    public Dialog alertDialog;
    public DashboardFragment dashboardFragment;
    public Dialog progressDialog;
    public boolean firstLaunch = true;
    public float scaleFactor = 0.6F;
    public boolean isActivityRunning = false;
    public int currentPage = 0;
    public int currentPage2 = 0;
    public boolean isLoading = false;
    public List<List<FactorModel_Save>> factorGroups;
    public List<List<ReminderModel_Save>> reminderGroups;
    public String pendingTitle;
    public String pendingSubtitle;
    public String pendingCategoryId;
    public String pendingProductId;
    public String pendingPostId;
    public String pendingLink;
    public String pendingMessage;
    public long selectedItemId;
    public boolean categoryFound;
    public boolean categoryFound2;
    public String currentSubtitle;
    public BottomNavigationView.OnNavigationItemReselectedListener navigationReselectedListener;
    public BottomNavigationView.OnNavigationItemSelectedListener navigationSelectedListener;
    public ErrorCallback errorCallback;

    public MainActivity() {
        new ArrayList<>();
        factorGroups = new ArrayList<>();
        reminderGroups = new ArrayList<>();
        pendingTitle = "";
        pendingSubtitle = "";
        pendingCategoryId = "";
        pendingProductId = "";
        pendingPostId = "";
        pendingLink = "";
        pendingMessage = "";
        selectedItemId = -1L;
        categoryFound = false;
        categoryFound2 = false;
        currentSubtitle = "";
        // On reselection, home hides all fragments and the vehicle tab reopens the same list as on
        // first selection. Unlike the selected path, it leaves the floating button and dashboard
        // as they are.
        navigationReselectedListener = new BottomNavigationView.OnNavigationItemReselectedListener() {
            @Override
            public void onNavigationItemReselected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.navigation_home:
                        MainActivity.hideAllFragments(MainActivity.this);
                        break;
                    case R.id.navigation_khodro:
                        {
                            MainActivity activity = MainActivity.this;
                            activity.showVehicleList("\u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc", true,
                                    activity.getString(R.string.supportUUID), false);
                            break;
                        }
                    case R.id.navigation_store:
                        // The store needs the "logged_in" state and the "storeEnable" preference,
                        // which defaults to true. A disabled store sends the user to home and a
                        // logged-out user to profile. setSelectedItemId in those branches runs the
                        // selected listener for that item.
                        if (AppPrefs.loginState().equals("logged_in")) {
                            if (AppPrefs.preferences.getBoolean("storeEnable", true)) {
                                Fragment fragment = MainActivity.this.detailFragment;
                                // A null or hidden detailFragment is left alone; only a visible
                                // one goes through the transaction before the store opens.
                                if (fragment != null && fragment.isVisible()) {
                                    h_2 manager = (h_2) MainActivity.this.c();
                                    d.m.a.n transaction = new d.m.a.a(manager);
                                    transaction.b(MainActivity.this.detailFragment);
                                    transaction.b();
                                }
                                if (MainActivity.this.binding3.floatingButton.isOrWillBeShown()) {
                                    MainActivity.this.binding3.floatingButton.hide();
                                }
                                MainActivity.this.setDashboardVisible(false);
                                MainActivity.this.openStore();
                                break;
                            }
                            MessageHelper.showMessage(MainActivity.this.getString(R.string.storeEnableText));
                            MainActivity.this.binding3.bottomNavigation.setSelectedItemId(R.id.navigation_home);
                            break;
                        }
                        MessageHelper.showMessage(MainActivity.this.getString(R.string.doLoginIfYouWantSeeStore));
                        MainActivity.this.binding3.bottomNavigation.setSelectedItemId(R.id.navigation_profile);
                        break;
                    default:
                        break;
                }
            }
        };
        navigationSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.navigation_history:
                        // History needs the "logged_in" state. Otherwise selection moves to
                        // profile and false is returned, so the history item is not shown as
                        // selected.
                        if (AppPrefs.loginState().equals("logged_in")) {
                            Fragment fragment = MainActivity.this.detailFragment;
                            if (fragment != null && fragment.isVisible()) {
                                h_2 manager = (h_2) MainActivity.this.c();
                                d.m.a.n transaction = new d.m.a.a(manager);
                                transaction.b(MainActivity.this.detailFragment);
                                transaction.b();
                            }
                            if (MainActivity.this.binding3.floatingButton.isOrWillBeShown()) {
                                MainActivity.this.binding3.floatingButton.hide();
                            }
                            MainActivity.this.setDashboardVisible(false);
                            MainActivity activity = MainActivity.this;
                            Fragment likesFragment = activity.likesListFragment;
                            if (likesFragment != null && likesFragment.isAdded()) {
                                h_2 manager = (h_2) activity.c();
                                d.m.a.n transaction = new d.m.a.a(manager);
                                transaction.b(activity.likesListFragment);
                                transaction.b();
                            }
                            // Every selection of history builds a new LikesListFragment, so
                            // nothing from a previous visit is kept in the instance. An already
                            // added one goes through its own transaction first.
                            activity.likesListFragment = new LikesListFragment();
                            h_2 manager = (h_2) activity.c();
                            d.m.a.n transaction = new d.m.a.a(manager);
                            transaction.a(R.anim.fast_fade_in, R.anim.fast_fade_out);
                            transaction.a(R.id.mainFrame, activity.likesListFragment);
                            transaction.b();
                            return true;
                        }
                        MainActivity.this.binding3.bottomNavigation.setSelectedItemId(R.id.navigation_profile);
                        return false;
                    case R.id.navigation_home:
                        MainActivity.hideAllFragments(MainActivity.this);
                        if (MainActivity.this.binding3.floatingButton.isOrWillBeShown()) {
                            MainActivity.this.binding3.floatingButton.hide();
                        }
                        MainActivity.this.setDashboardVisible(false);
                        return true;
                    case R.id.navigation_khodro:
                        {
                            if (MainActivity.this.binding3.floatingButton.isOrWillBeShown()) {
                                MainActivity.this.binding3.floatingButton.hide();
                            }
                            MainActivity.this.setDashboardVisible(false);
                            MainActivity activity = MainActivity.this;
                            activity.showVehicleList("\u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc", true,
                                    activity.getString(R.string.supportUUID), false);
                            return true;
                        }
                    case R.id.navigation_profile:
                        MainActivity.hideAllFragments(MainActivity.this);
                        MainActivity.this.openProfile();
                        return true;
                    case R.id.navigation_store:
                        if (AppPrefs.loginState().equals("logged_in")) {
                            if (AppPrefs.preferences.getBoolean("storeEnable", true)) {
                                Fragment fragment = MainActivity.this.detailFragment;
                                if (fragment != null && fragment.isVisible()) {
                                    h_2 manager = (h_2) MainActivity.this.c();
                                    d.m.a.n transaction = new d.m.a.a(manager);
                                    transaction.b(MainActivity.this.detailFragment);
                                    transaction.b();
                                }
                                if (MainActivity.this.binding3.floatingButton.isOrWillBeShown()) {
                                    MainActivity.this.binding3.floatingButton.hide();
                                }
                                MainActivity.this.setDashboardVisible(false);
                                MainActivity.this.openStore();
                                return true;
                            }
                            MessageHelper.showMessage(MainActivity.this.getString(R.string.storeEnableText));
                            MainActivity.this.binding3.bottomNavigation.setSelectedItemId(R.id.navigation_home);
                            return false;
                        }
                        MessageHelper.showMessage(MainActivity.this.getString(R.string.doLoginIfYouWantSeeStore));
                        MainActivity.this.binding3.bottomNavigation.setSelectedItemId(R.id.navigation_profile);
                        return false;
                    default:
                        return false;
                }
            }
        };
        // Only onFailed and onLoginRequire react. Network and not-found errors are silently
        // ignored.
        errorCallback = new ErrorCallback() {
            @Override
            public void onFailed(String message) {
                MessageHelper.showMessage(MainActivity.this.getString(R.string.problemExistMessage));
            }

            @Override
            public void onLoginRequire(String message) {
                // The expired-token message appears only when a token was stored. A user who never
                // logged in is logged out without a message.
                if (!AppPrefs.token().isEmpty()) {
                    MessageHelper.showMessage(MainActivity.this.getString(R.string.tokenExpireMessage));
                }
                MainActivity.this.logout(false);
            }

            @Override
            public void onNetworkFailed(String message) {}

            @Override
            public void onNotFound(String message) {}
        };
    }

    /**
     * Runs only while the "firstActionAfterMigrateKy9" preference is true. Each local vehicle
     * whose uuid matches no uuid in list (ignoring case) is sent through viewModel.addVehicle.
     * currentPage2 ends as the number of vehicles sent; for example, 3 local vehicles with 1
     * already in list gives 2.
     */
    public static void migrateKy9Vehicles(MainActivity activity, List<VehicleModel_Save> list) {
        if (AppPrefs.preferences.getBoolean("firstActionAfterMigrateKy9", false)) {
            if (activity.vehicles != null && activity.vehicles.size() > 0) {
                activity.progressDialog = AppUtils.createProgressDialog(activity, activity.getString(R.string.waitUntilSyncKy9PrevDatabaseWithNewOneMessage, activity.getString(com.karumi.dexter.R.string.app_name)));
                activity.progressDialog.show();
                activity.currentPage2 = 0;
                // Despite its name, this becomes true when at least one local vehicle is missing
                // from list, that is, when something was sent.
                boolean itemExistInNewDatabase = false;
                for (int i = 0; i < activity.vehicles.size(); i++) {
                    boolean isExist = false;
                    // A null or empty list skips every vehicle, so nothing is sent and the
                    // progress dialog is closed right after it was shown.
                    if (list != null && list.size() > 0) {
                        for (int j = 0; j < list.size(); j++) {
                            if (activity.vehicles.get(i).getUuid().equalsIgnoreCase(list.get(j).getUuid())) {
                                isExist = true;
                            }
                        }
                        if (!isExist) {
                            itemExistInNewDatabase = true;
                            activity.currentPage2++;
                            activity.viewModel.addVehicle(activity.vehicles.get(i).getVehicleId(),activity.vehicles.get(i));
                        }
                    }
                }

                // When nothing had to be sent, the dialog is closed here and the migrated flag is
                // cleared. Otherwise the dialog stays open after this method returns.
                if (!itemExistInNewDatabase) {
                    if (activity.progressDialog != null) {
                        activity.progressDialog.dismiss();
                    }
                    AppPrefs.setMigrated(false);
                }
            }

            // VehicleMigrationTask starts whenever the preference is true, even when no local
            // vehicles exist, and only after the addVehicle calls have been issued.
            VehicleMigrationTask vehicleMigrationTask = new VehicleMigrationTask(activity, list);
            vehicleMigrationTask.execute();
        }
    }

    /**
     * Only opens pricing; nothing here reloads vehicles.
     */
    public static void reloadVehicles(MainActivity activity) {
        activity.openPricing();
    }

    public static void reloadDynamics(MainActivity activity) {
        activity.openKhalafi();
    }

    /**
     * checkLocationEnabled runs first. The map opens 150 ms later through a Handler tied to the
     * calling thread's Looper.
     */
    public static void openMapScreen(MainActivity activity) {
        activity.checkLocationEnabled("map");
        new Handler().postDelayed(new MapOpenRunnable(activity), 150L);
    }

    public static void refreshFactors(MainActivity activity) {
        activity.showContentFragment();
    }

    public static void refreshReminders(MainActivity activity) {
        activity.showCarPositionDialog();
    }

    /**
     * position is stored as selectedIndex without checking it against the size of files.
     */
    public void openFileViewer(List<FileResponseObject> files, int position) {
        LandscapeFragment fragment = new LandscapeFragment();
        fragment.files = files;
        fragment.selectedIndex = position;
        landscapeFragment = fragment;
        h_2 manager = (h_2) c();
        d.m.a.n transaction = new d.m.a.a(manager);
        transaction.a(R.anim.scale_anim, R.anim.fast_fade_out);
        transaction.a(R.id.mainFrame, landscapeFragment);
        transaction.b();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(h.a.a.a.f_2.a(newBase));
    }

    /**
     * true shows the dashboard and does nothing if it is already visible. It reuses a hidden
     * instance, or else builds a new one. false hides it only if it is visible, so calling it
     * twice is harmless.
     */
    public final void setDashboardVisible(boolean visible) {
        if (visible) {
            Fragment dashboard = dashboardFragment;
            if (dashboard == null || !dashboard.isVisible()) {
                Fragment hiddenDashboard = dashboardFragment;
                if (hiddenDashboard != null && hiddenDashboard.isHidden()) {
                    h_2 manager = (h_2) c();
                    d.m.a.a transaction = new d.m.a.a(manager);
                    Fragment fragment = dashboardFragment;
                    h_2 fragmentManager = fragment.mFragmentManager;
                    // A dashboard still attached to a different FragmentManager cannot be shown by
                    // this transaction, and it throws before anything is committed.
                    if (fragmentManager != null && fragmentManager != transaction.s) {
                        throw new IllegalStateException(new StringBuilder("Cannot show Fragment attached to a different FragmentManager. Fragment ")
                                .append(fragment.toString()).append(" is already attached to a FragmentManager.").toString());
                    }
                    // operation 5 shows the hidden fragment again
                    transaction.a(new d.m.a.n.a(5, fragment));
                    transaction.b();
                } else {
                    // Reached when there is no dashboard yet, or when one exists but is neither
                    // visible nor hidden. A new instance always replaces the field. It gets the
                    // current vehicles list by reference, not a copy.
                    List<VehicleModel_Save> list = vehicles;
                    DashboardFragment newDashboard = new DashboardFragment();
                    newDashboard.vehicles = list;
                    newDashboard.selectedItem = null;
                    dashboardFragment = newDashboard;
                    h_2 manager = (h_2) c();
                    d.m.a.n transaction = new d.m.a.a(manager);
                    transaction.a(R.id.mainFrame, dashboardFragment);
                    // With transaction.i false this throws IllegalStateException and nothing is
                    // committed. The h and j fields are set only after that check passes.
                    if (!transaction.i) {
                        throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
                    }
                    transaction.h = true;
                    transaction.j = "";
                    transaction.b();
                }
            }
        } else {
            Fragment dashboard = dashboardFragment;
            if (dashboard != null && dashboard.isVisible()) {
                h_2 manager = (h_2) c();
                d.m.a.n transaction = new d.m.a.a(manager);
                transaction.a(R.anim.fast_fade_in, R.anim.fast_fade_out);
                transaction.a(dashboardFragment);
                transaction.b();
            }
        }
    }

    public void openHelpPage(String type) {
        HelpFragment fragment = new HelpFragment();
        fragment.type = type;
        helpFragment = fragment;
        h_2 manager = (h_2) c();
        d.m.a.n transaction = new d.m.a.a(manager);
        transaction.a(R.anim.fast_fade_in, R.anim.fast_fade_out);
        transaction.a(R.id.mainFrame, helpFragment);
        transaction.b();
    }

    /**
     * Does nothing when catId is missing or empty. isCat "1" opens the vehicle list under the
     * intent title. "2" loads a single post. Any other value, including a missing isCat, loads a
     * single product.
     */
    public final void handleIntentExtras() {
        String catId = getIntent().getStringExtra("catId");
        String title = getIntent().getStringExtra("title");
        if (catId != null && !catId.isEmpty()) {
            String isCat = getIntent().getStringExtra("isCat");
            if (isCat != null && isCat.equals("1")) {
                showVehicleList(title, true, catId, false);
            } else {
                // The progress dialog is shown before the request. For both request types, catId
                // must be a decimal int, or Integer.parseInt throws NumberFormatException.
                progressDialog = AppUtils.createProgressDialog(this, getString(R.string.loading_dialog));
                progressDialog.show();
                if (isCat != null && isCat.equals("2")) {
                    viewModel.getSinglePost(Integer.parseInt(catId));
                } else {
                    viewModel.getSingleProduct(Integer.parseInt(catId));
                }
            }
        }
    }
}
