package com.velvelio.carfriend.activity;

import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import androidx.lifecycle.ViewModelProvider;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendarConstants;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ShareCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import app.adapter.CircleAdapter;
import app.adapter.GridAdapter;
import app.callback.ActivityLinkClickListener;
import app.callback.CancelCallback;
import app.callback.CategoriesCallback;
import app.callback.CategoryTreesCallback;
import app.callback.ContentCallback;
import app.callback.DelayedMenuAction;
import app.callback.DeleteVehicleCallback;
import app.callback.FuelCallback;
import app.callback.KilometerCallback;
import app.callback.MainButtonsHandler;
import app.callback.ObjectTreesCallback;
import app.callback.PreferredUpdateCallback;
import app.callback.ReminderAlarmScheduler;
import app.callback.UpdateDialogCallback;
import app.callback.VehicleListLoadCallback;
import app.callback.VehicleSaveCallback;
import app.car.core.tasks.MapOpenRunnable;
import app.car.core.ui.account.VehicleMigrationTask;
import app.car.core.ui.detail.ProductListFragment;
import app.car.core.ui.store.CarFragment;
import app.common.view.tint.ViewTintHelper;
import app.core.base.adapter.ReminderAdapter;
import app.core.base.callback.CompanyImageCallback;
import app.core.base.callback.DelayedStartRunnable;
import app.core.base.callback.SnapScrollListener;
import app.core.base.callback.VehicleLoadCallback;
import app.core.base.callback.VehiclePageListener;
import app.core.base.ui.vendor.VehicleListFragment;
import app.core.base.ui.vendor.VendorHostFragment;
import app.core.base.ui.vendor.VendorHostRunnable;
import app.core.base.util.ImageLoadTask;
import app.core.base.util.PagerTransformer;
import app.data.prefs.AppPrefs;
import app.data.prefs.MainButtonsListTypeToken;
import app.data.prefs.MainButtonsTypeToken;
import app.databinding2.MainBinding;
import app.main.core.databinding.TimelineBinding;
import app.main.core.ui.car.FilterFragment;
import app.main.core.ui.content.DetailFragment;
import app.main.core.ui.content.FavPostsCallback;
import app.main.core.ui.content.FavPostsFragment;
import app.main.core.ui.content.FavoritesFragment;
import app.main.core.ui.content.HelpFragment;
import app.main.core.ui.content.LandscapeFragment;
import app.main.core.ui.dashboard.DialogFragmentHost;
import app.main.core.ui.dashboard.LoginFragment;
import app.main.core.ui.fuel.FuelDialog;
import app.main.core.ui.likes.LikesListFragment;
import app.main.core.ui.settings.SettingsFragment;
import app.main.core.ui.vehicle.BuyCarFragment;
import app.main.core.ui.vehicle.MainNavigator;
import app.main.core.ui.vendor.AddressDialogs;
import app.main.core.ui.vendor.VendorFragment;
import app.main.core.ui.vendor.VendorListFragment;
import app.main.core.ui.map.MapScreenFragment;
import app.main.core.util.AvatarDownloadTask;
import app.pager.BasePagerAdapter;
import app.payment.view.CartFragment;
import app.payment.view.PaymentListFragment;
import app.payment.view.ViolationHistoryFragment;
import app.store.checkout.AddVehicleToShopDialog;
import app.store.checkout.BuyBasketFragment;
import app.store.checkout.PaymentStatusFragment;
import app.store.checkout.StoreFragment;
import app.store.product.PriceUtils;
import app.ui.content.ContentFragment;
import app.ui.dashboard.DashboardFragment;
import app.ui.detail.DetailFragment2;
import app.ui.registration.BottomSheetFragment;
import app.ui.registration.RegistrationFragment;
import app.ui.reminder.ReminderDialogFragment;
import app.ui.search.HistoryFragment;
import app.ui.search.SearchResultFragment;
import app.ui.section.SectionFragment;
import app.ui.shop.ProductDetailFragment;
import app.ui.vehicle.SaveVehicleImagesTask;
import app.ui.vehicle.TechnicalInfoDialog;
import app.ui.vendor.VendorDialogFragment;
import app.util.AppUtils;
import app.util.message.MessageHelper;
import base.car.app.adapter.DynamicDetailAdapter;
import base.car.app.adapter.DynamicModelAdapter;
import base.car.app.push.PushDialog;
import carfriend.app.core.adapter.VehicleListAdapter;
import carfriend.app.core.main.LocationCancelCallback;
import carfriend.app.core.main.LocationSettingsCallback;
import carfriend.app.core.main.WeeklyReminderSavedCallback;
import carfriend.app.core.ui.vehicle.VehicleListSection;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.velvelio.carfriend.database.DynamicDatabaseHandler;
import com.velvelio.carfriend.database.FactorDatabaseHandler;
import com.velvelio.carfriend.database.ReminderDatabaseHandler;
import com.velvelio.carfriend.database.VehicleDatabaseHandler;
import com.velvelio.carfriend.database.VendorDatabaseHandler;
import com.velvelio.carfriend.database.ViolationDatabaseHandler;
import com.velvelio.carfriend.database.model.AddressModel_Save;
import com.velvelio.carfriend.database.model.DynamicDetailModel_Save;
import com.velvelio.carfriend.database.model.DynamicModel_Save;
import com.velvelio.carfriend.database.model.FactorModel_Save;
import com.velvelio.carfriend.database.model.ReminderModel_Save;
import com.velvelio.carfriend.database.model.VehicleModel_Save;
import com.velvelio.carfriend.database.model.VendorModel_Save;
import com.velvelio.carfriend.database.model.VioInquiryItem;
import com.velvelio.carfriend.data.CarManager;
import com.velvelio.carfriend.data.CarRepository;
import com.velvelio.carfriend.df.DefaultActivity;
import com.velvelio.carfriend.fragment.AbstractHomeFragment;
import com.velvelio.carfriend.fragment.BaseFragment;
import com.velvelio.carfriend.helper.SearchManager;
import com.velvelio.carfriend.fragment.InitServicesReminderFragment;
import com.velvelio.carfriend.fragment.SetInvoiceReminderFragment;
import com.velvelio.carfriend.fragment.remindFrag.RemindAlarmService;
import com.velvelio.carfriend.mvvm.network.apiModel.AddVehicleToShopBody;
import com.velvelio.carfriend.mvvm.network.apiModel.BasketProductDetailModel;
import com.velvelio.carfriend.mvvm.network.apiModel.DynamicDetailResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.DynamicResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.ExtraResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.FileResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.LocationResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.MainButtonsModel;
import com.velvelio.carfriend.mvvm.network.apiModel.PayResObject;
import com.velvelio.carfriend.mvvm.network.apiModel.StoreBasketResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.TagValueObject;
import com.velvelio.carfriend.mvvm.network.apiModel.UserResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.VehicleResponseObject;
import com.velvelio.carfriend.mvvm.network.interceptor.InternetConnectionListener;
import com.velvelio.carfriend.mvvm.viewModel.MainViewModel;
import com.velvelio.carfriend.mvvm.viewModel.callback.AddVehicleToShopCallback;
import com.velvelio.carfriend.mvvm.viewModel.callback.AddressCallback;
import com.velvelio.carfriend.mvvm.viewModel.callback.BooleanCallback;
import com.velvelio.carfriend.mvvm.viewModel.callback.DynamicCallback;
import com.velvelio.carfriend.mvvm.viewModel.callback.ErrorCallback;
import com.velvelio.carfriend.mvvm.viewModel.callback.FileCallback;
import com.velvelio.carfriend.mvvm.viewModel.callback.VehicleCallback;
import com.velvelio.carfriend.mvvm.viewModel.callback.VehicleListCallback;
import com.velvelio.carfriend.mvvm.viewModel.callback.VendorCallback;
import com.velvelio.carfriend.mvvm.viewModel.callback.ViolationsCallback;
import com.velvelio.carfriend.model.Vehicle;
import com.velvelio.carfriend.listener.CarSelectListener;
import com.velvelio.carfriend.listener.SearchListener;
import com.velvelio.carfriend.navigation.ScreenRegistry;
import com.jakewharton.rxbinding.support.v7.widget.RxSearchView;
import rx.android.schedulers.AndroidSchedulers;
import com.velvelio.carfriend.util.Preferences;
import com.velvelio.carfriend.persian.R;
import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import typeset.context.wrap.helper.ContextWrapperHelper;

/**
 * The main screen: the vehicle pager, the home cards, both drawers and the bottom navigation. It
 * opens the app's screens and dialogs into mainFrame and reacts to the view model's responses.
 */
public class MainActivity extends DefaultActivity implements View.OnClickListener, DialogInterface.OnDismissListener,
        InternetConnectionListener, MainNavigator.NavigationListener {


    /**
     * The vendor dialog most recently shown. It is set from the locally cached vendor in
     * openVendorDialog, from the near-vendor response when the requested uuid is among the
     * results, and again when a detail page closes over a vendor page in onBackPressed. Back and
     * closeOpenFragments dismiss it with state loss allowed while it is visible.
     */
    public VendorDialogFragment vendorDialog;
    /**
     * The kilometer entry dialog built by the addKilometerFrame click. It receives the vehicle at
     * the pager's current item and a KilometerCallback bound to this activity. A new instance
     * replaces the field on every click; the old one is not dismissed here.
     */
    public CarFragment kilometerDialog;
    /**
     * The pin-position dialog from showCarPositionDialog. The field is assigned before show, so
     * the address callback built in that method can reach it and dismiss it when a result arrives.
     * That callback dismisses it even when the result is null.
     */
    public VehicleListFragment carPosDialog;
    /**
     * The violation screen built by openViolationDialog with CartFragment.newInstance(true, false,
     * vehicle or null). It goes into mainFrame with replace rather than add, so whatever mainFrame
     * held is removed. Back and closeOpenFragments remove it while it is visible.
     */
    public CartFragment bottomSheetController;
    /**
     * The store screen. showPricingFragment hides the previous one and replaces mainFrame with a
     * new instance. On back, its liked-products or category child and their own children are
     * closed first, then an open search, and only after those is the store itself removed and the
     * home tab selected.
     */
    public StoreFragment activeFragment;
    public SettingsFragment settingsFragment;
    /**
     * Reminders handed to ReminderAdapter together with the current vehicle, both in
     * refreshVehicleList and in the main card tab. When it is null or empty, no snap helper or
     * page indicator is set up, and only the scroll listeners are cleared.
     */
    public List<ReminderModel_Save> reminderList;
    /**
     * The vehicles the pager shows. After refreshVehicleList, index i here matches page i of
     * pagerAdapter. Many handlers read vehicles.get(pager current item), so after any add, removal
     * or replacement the pager must be rebuilt through refreshVehicleList or these indexes stop
     * lining up.
     */
    public List<VehicleModel_Save> vehicles;
    public MainPagerAdapter pagerAdapter;
    /**
     * Kept so refreshVehicleList can remove the previous VehiclePageListener before it adds a new
     * one. Without the removal, every refresh would add one more listener to the same pager, and
     * each page change would be handled once per refresh.
     */
    public ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * The category list sent as the "category" extra to CarPricingActivity and KhalafiActivity and
     * passed to FavoritesFragment.newInstance by showSelectionFragment. Nothing is sent to either
     * activity while it is null.
     */
    public List<DynamicModel_Save> dynamicModels;
    /**
     * Registered in onCreate for the km_update action and unregistered in onDestroy. The null
     * check there covers a run where onCreate failed before this field was set.
     */
    public KYReceiver kyReceiver;
    /**
     * Assigned by createViewModel. The observers and requests of this class read it, so
     * createViewModel has to have run before observeViewModel or setupMainLayout.
     */
    public MainViewModel viewModel;
    /**
     * A dialog that onCategoriesLoadFailed dismisses when the categories request yields no usable
     * response. It does nothing while the field is null.
     */
    public Dialog progressDialog2;
    /**
     * Decides what the tool button opens: the vehicle editor while true, the address dialog while
     * false. updateFabForTab sets it to true for tab 2 and false for tab 1, and only for a
     * logged-in user. It starts as true.
     */
    public boolean firstRun = true;
    /**
     * Becomes true in updateVehicleSave once a vehicle with a matching uuid is found. It is never
     * reset in this class, and showSelectionFragment passes it as an argument to
     * FavoritesFragment.newInstance.
     */
    public boolean isBusy = false;
    /**
     * Groups of invoices waiting for their vehicle to come back from the server.
     * saveVehicleFactors saves the first group whose first invoice has the returned vehicle's name
     * as its vehicle title, then removes that group. Groups that never match stay in the list.
     */
    public List<List<FactorModel_Save>> factorGroups;
    public String currentSubtitle;

    public BuyCarFragment buyCarFragment;
    public Dialog confirmDialog;
    public AddressDialogs addressDialogs;
    public Dialog optionsDialog;
    public Dialog infoDialog;
    public FilterFragment filterFragment;
    public Dialog updateDialog;
    public FuelDialog fuelDialog;
    public VendorListFragment vendorListFragment;
    public MapScreenFragment mapFragment;
    public CartFragment cartFragment;
    public PaymentListFragment paymentListFragment;
    public ViolationHistoryFragment violationHistoryFragment;
    public VendorFragment vendorFragment;
    public BuyBasketFragment bottomFragment;
    public List<DynamicModel_Save> dynamicList;
    public DialogFragmentHost dialogFragmentHost;
    /**
     * Posts of the important-messages category, sorted with sortMessages in the post-categories
     * observer. The messages tab shows them only when childCategories is null or empty.
     */
    public List<DynamicDetailModel_Save> dynamicDetailList;
    public LikesListFragment likesListFragment;
    /**
     * Child categories of the important-ads category, set by expandCategory. The ads tab prefers
     * this list over adsDetailList whenever it is non-empty.
     */
    public List<DynamicModel_Save> adsDynamicList;
    /**
     * The add-to-shop dialog. It is dismissed when an add-vehicle-to-shop response passes
     * checkResponse, and stays open after a rejected one so the user can try again.
     */
    public AddVehicleToShopDialog addToShopDialog;
    public List<DynamicDetailModel_Save> adsDetailList;
    public DetailFragment2 detailFragment2;
    /**
     * The basket contents. The product-to-basket response replaces the list, openPaymentFragment
     * empties it, addBasketProducts appends to it, and openProductDetail passes it to
     * ProductDetailFragment.newInstance.
     */
    public List<BasketProductDetailModel> basketProducts;
    public FavPostsFragment favPostsFragment;
    public PaymentStatusFragment paymentStatusFragment;
    public String selectedCategoryId;
    public LoginFragment loginFragment;
    public HelpFragment helpFragment;
    public FavoritesFragment favoritesFragment;
    public LandscapeFragment landscapeFragment;
    public List<ReminderModel_Save> reminders;
    public StoreFragment autoScrollHost;
    public Handler handler;
    public BottomSheetFragment bottomSheetFragment;
    public Runnable pendingRunnable;
    public HistoryFragment historyFragment;
    public AddressModel_Save address;
    public RegistrationFragment registrationFragment;
    public SearchResultFragment searchResultFragment;
    public String currentTag;
    public DisplayMetrics displayMetrics;
    public List<VehicleModel_Save> serverVehicles;
    /**
     * The vehicle picked for deletion in onDeleteVehicle. onVehicleDeleted deletes it from the
     * local database and drops the entry with the same uuid from vehicles, so it must be set
     * before a delete response arrives.
     */
    public VehicleModel_Save selectedVehicle;
    public CarFragment carFragment;
    public ProductListFragment productListFragment;
    public List<DynamicModel_Save> categories;
    public List<DynamicModel_Save> subCategories;
    public List<VehicleModel_Save> localVehicles;
    /**
     * The layout binding, cast in onCreate from the binding that DefaultActivity provides. Every
     * view access in this class goes through it, so no method that touches views can run before
     * onCreate assigns it.
     */
    public MainBinding binding3;
    /**
     * The location-settings prompt from checkLocationEnabled, shown only when neither the GPS nor
     * the network location provider is enabled.
     */
    public Dialog alertDialog;
    /**
     * A progress dialog shared by several requests. loadSinglePost, handleIntentExtras,
     * openVendorDialog and migrateKy9Vehicles store a new dialog here. The single-post,
     * single-product, near-vendor and store-category observers, and the sync path of
     * VehicleAddObserver, dismiss whatever this field holds at the moment they run.
     */
    public Dialog progressDialog;
    public boolean firstLaunch = true;
    public float scaleFactor = 0.6F;
    public boolean isActivityRunning = false;
    public int currentPage = 0;
    public boolean isLoading = false;
    /**
     * The pending strings below are set to empty in the constructor. equals and isEmpty calls on
     * them therefore do not meet null before anything assigns them.
     */
    public String pendingTitle;
    public String pendingSubtitle;
    public String pendingCategoryId;
    public String pendingProductId;
    public String pendingPostId;
    public String pendingLink;
    public String pendingMessage;
    /**
     * Starts at -1 in the constructor, which no menu or list position uses as an index.
     */
    public long selectedItemId;
    /**
     * Set to true by selectCategoryByUuid when a category with the searched uuid is found at any
     * depth of the tree. It starts false and is never reset in this class.
     */
    public boolean categoryFound;
    /**
     * Set to true by openCategoryByUuid when its search finds the uuid. categoryName holds that
     * category's name afterwards.
     */
    public boolean categoryFound2;
    /**
     * Built in the constructor and attached in setupMainLayout after the home item is first
     * selected. It handles a second tap on the item that is already selected.
     */
    public BottomNavigationView.OnNavigationItemReselectedListener navigationReselectedListener;
    /**
     * Built in the constructor and attached in setupMainLayout. Its return value decides whether
     * the tapped item becomes the selected one.
     */
    public BottomNavigationView.OnNavigationItemSelectedListener navigationSelectedListener;
    /**
     * Passed to MessageHelper.checkResponse by most observers. Its onLoginRequire handler logs the
     * user out, and its network-failure and not-found handlers do nothing.
     */
    public ErrorCallback errorCallback;
    /**
     * The vehicle add/edit form from openVehicleFilter. It is added to R.id.container, not to
     * mainFrame, and its own callback removes it once a vehicle comes back.
     */
    public FilterFragment addVehicleFragment;
    public BottomNavigationView.OnNavigationItemSelectedListener selectListener;
    public BottomNavigationView.OnNavigationItemReselectedListener reselectListener;
    public PriceUtils priceUtils;
    public AddressDialogs addressDialog;
    public List<VehicleModel_Save> pendingVehicles;
    /**
     * Groups of reminders waiting for their vehicle. saveVehicleReminders takes the first group
     * whose first reminder's vehicle title equals the returned vehicle's name, saves it under the
     * new uuid, then removes it.
     */
    public List<List<ReminderModel_Save>> pendingReminders;
    /**
     * Children of the important-messages category, set by showCategoryChildren. The messages tab
     * prefers them over dynamicDetailList whenever the list is non-empty.
     */
    public List<DynamicModel_Save> childCategories;
    public String addressTag;
    /**
     * Set from the version-control response. When it is "msg" or "ads" (case ignored), the
     * matching tab is clicked once its content arrives; any other value, including the empty
     * starting value, makes openDefaultTab click the home tab.
     */
    public String defaultTab;
    public String pendingAction;
    public String pendingExtra;
    public String lastQuery;
    /**
     * Holds the wallet credit parsed from the profile response, and also the value setOdometer
     * receives. Both divide it by 10.0 before formatting, so a stored 125000 is shown as 12500.
     */
    public long credit;
    /**
     * The slide offset, as a fraction of the screen height, at which the sliding panel anchors.
     * setupMainLayout recomputes it as (height − 185dp) / height; for a 2000px screen on which
     * 185dp is 555px, that is 1445 / 2000 = 0.7225.
     */
    public float anchorPoint = 0.6f;
    public Dialog deleteDialog;
    public Dialog exitDialog;
    /**
     * Vehicles of the previous database. During the sync, each vehicle the server returns is
     * passed with this list to the tasks that move invoices, reminders and uuids over to it.
     */
    public List<VehicleModel_Save> oldVehicles;
    /**
     * Counts vehicles sent during the ky9 migration that have no response yet. migrateKy9Vehicles
     * sets it, VehicleAddObserver lowers it per accepted response, and the sync is finished when
     * it drops below 1.
     */
    public int pendingVehicleCount = 0;
    /**
     * This id and the three after it come from the version-control response. They start empty so
     * that the isEmpty checks in the observers and click handlers work before a response arrives.
     */
    public String importantMsgCatId;
    public String importantAdsCatId;
    public String welcomePageCatId;
    public String notifPageCatId;
    public String notifPageNewPostId;
    /**
     * Only while this is true does the post-categories observer open the welcome list. Even then,
     * that list is skipped when showNotifPage is also true.
     */
    public boolean showWelcomePage;
    /**
     * While true, a post-categories response whose first post belongs to notifPageCatId opens the
     * post list without a header and without a back button.
     */
    public boolean showNotifPage;
    public BottomNavigationView.OnNavigationItemSelectedListener navigationItemSelectedListener;

    /**
     * The dashboard. setDashboardVisible shows or hides the existing instance instead of making a
     * new one, so its state survives tab changes. Vehicle, login and image updates in this class
     * are sent to it only while it is added.
     */
    public DashboardFragment detailFragment3;
    /**
     * The bottom sheet added by showContentFragment. Every call adds a new instance and overwrites
     * this field, and back removes only the instance this field refers to.
     */
    public BottomSheetFragment addressRepository;
    /**
     * The list of the last locally saved violations, built by the lastVioBtn click with loggedIn
     * set to false.
     */
    public ViolationHistoryFragment bottomSheetBehavior;
    /**
     * The payments list from the payBtn click, created with showSummary set to true.
     */
    public PaymentListFragment carListFragment;
    /**
     * The vendor page. When detailFragment2 is closed by back while this page is visible and has a
     * vendor, the vendor dialog is shown again for that vendor.
     */
    public VendorFragment orderRepository;
    /**
     * The category selection or list screen. showSelectionFragment and showCustomSelectionFragment
     * remove a visible one before adding a new one. On back, its handleBack gets the first chance
     * to act.
     */
    public FavoritesFragment dialogHelper;
    /**
     * The wallet dialog host shown by the walletBtn click for a logged-in user; back dismisses it
     * with state loss allowed.
     */
    public DialogFragmentHost dataSyncHelper;
    /**
     * The favourite-posts screen opened by the favFrame click.
     */
    public FavPostsFragment chartFragment;
    /**
     * The post list from showDetails and showDetailsWithTitle. Opening the store or the history
     * tab removes it while it is visible.
     */
    public DetailFragment adapterHelper;
    /**
     * The documents wallet from openDocumentsWallet; a visible one is removed before a new one is
     * added.
     */
    public LoginFragment listFragment;
    public RegistrationFragment addressFragment;
    /**
     * closeOpenFragments leaves this screen in place while its isLocked returns true; back removes
     * it regardless of that.
     */
    public SearchResultFragment categoryFragment;
    public HistoryFragment bottomMenu;
    public List<VehicleModel_Save> vehicleList;
    /**
     * The vehicle-buying screen added by the vehiclePriceFrame and buyCarFrame clicks.
     */
    public BuyCarFragment backFragment;
    public List<VehicleModel_Save> allVehicles;
    public boolean firstLoad = true;
    public String pendingText;
    public String pendingId;
    /**
     * Name of the category that openCategoryByUuid or selectCategoryByUuid matched last.
     */
    public String categoryName;
    public SectionFragment sectionFragment;
    public ReminderDialogFragment reminderFragment;
    public ContentFragment contentFragment;
    public ProductDetailFragment productDetailFragment;
    public List<DynamicModel_Save> categoryItems;
    /**
     * The uuid that openVendorDialog looks up. The near-vendor observer compares each returned
     * vendor's uuid with it, ignoring case.
     */
    public String vendorUuid;
    public String lastTag;
    /**
     * Replaced on every startAutoSlide call. onDestroy removes its pending runnable so that the
     * slide loop does not go on posting after the activity is gone.
     */
    public Handler autoSlideHandler;
    public Runnable autoSlideRunnable;
    public AddressModel_Save addressModel;
    public List<VehicleModel_Save> autoSlideVehiclesList;
    /**
     * Together with title, copied into the DetailFragment that showDetails builds.
     */
    public String homeTitle;
    public String title;


    /**
     * Reloads the vehicle list from the local database whenever a km_update broadcast arrives,
     * then rebuilds the pager or shows the empty state.
     */
    public class KYReceiver extends BroadcastReceiver {

        /**
         * Only km_update, the single action in the filter registered in onCreate, leads to a
         * reload; other actions are ignored.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("km_update")) {
                // The query runs as an AsyncTask. The callback then replaces the vehicles field as
                // a whole and rebuilds the pager, so pages and the header reflect the new
                // kilometers.
                new VehicleDatabaseHandler.getVehicles(new VehicleListCallback() {
                    @Override
                    public void onReceive(List<VehicleModel_Save> responseData) {
                        // With a null or empty result the previous vehicles field is kept; only
                        // the loading flag is cleared and the empty state is shown.
                        if(responseData!=null&&responseData.size()>0){
                            vehicles = responseData;
                            refreshVehicleList();
                        }else {
                            binding3.setLoading(false);
                            binding3.showEmptyState();
                        }

                    }
                }).execute();
            }
        }
    }

    /**
     * Pager adapter whose page count is fixed when it is constructed. refreshVehicleList fills
     * fragments afterwards, one per vehicle, and getItem indexes that list, so it must hold
     * pageCount entries before the pager asks for a page.
     */
    public class MainPagerAdapter extends BasePagerAdapter {
        public ArrayList<Fragment> fragments = new ArrayList<>();
        public int pageCount;

        @SuppressLint("WrongConstant")
        public MainPagerAdapter(FragmentManager fm, int count) {
            super(fm);
            this.pageCount = count;
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        /**
         * POSITION_NONE tells the pager that none of its current pages is still valid, so a
         * data-set change rebuilds every page instead of keeping stale vehicle pages.
         */
        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }
    }

    /**
     * Setup order matters: the binding is cast first because every later step uses it, then the
     * layout, click listeners and LiveData observers are set up, and only after that are vehicles
     * loaded, the km_update receiver registered and the intent's extras opened.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is printed and swallowed. The activity stays open with
        // whatever part of the setup completed before the exception.
        try {
            binding3 = (MainBinding) binding;
            // The loading state stays on until the vehicle load callback or the logged-out branch
            // below turns it off.
            binding3.setLoading(true);
            binding3.setActivity(this);
            if (AppPrefs.isDarkMode()) {
                binding3.topShadowView.setBackgroundResource(R.drawable.top_shodow_dark);
            } else {
                binding3.topShadowView.setBackgroundResource(R.drawable.top_shodow);
            }
            // setupMainLayout ends by requesting version control before observeLiveData registers
            // its observer. A LiveData hands its latest value to an observer that subscribes
            // later, once the activity is started.
            setupMainLayout();
            setupClickListeners();
            observeLiveData();
            // Only a logged-in user gets the local vehicle query; the result goes to
            // VehicleLoadCallback. Otherwise the empty state is shown at once and nothing is
            // loaded.
            if(AppPrefs.getLoginStatus().equals("logged_in")){
                new VehicleDatabaseHandler.getVehicles(new VehicleLoadCallback(this)).execute();
            }else {
                binding3.setLoading(false);
                binding3.showEmptyState();
            }
            // DelayedStartRunnable runs with this activity two seconds after onCreate, on the main
            // thread's looper.
            new Handler().postDelayed(new DelayedStartRunnable(this), 2000L);
            kyReceiver = new KYReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("km_update");
            // From API 33 the three-argument call is used with RECEIVER_NOT_EXPORTED, so other
            // apps cannot deliver km_update to this receiver. Older versions only have the
            // two-argument call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(kyReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(kyReceiver, filter);
            }
            // Applies the stored active profile id to the BaseFragment screens' fields and profile
            // names before any such screen is opened from the intent.
            setActiveProfile(Preferences.getInstance().getActiveProfileId());
            // Opens whatever the launch intent's catId or ClassId extras point to.
            openFromIntentExtras();

            // The reminder migration runs once per install. The flag is written false right after
            // the task is started, not when it finishes.
            if(AppPrefs.preferences.getBoolean("firstMigrateReminder",true)){
                new ReminderDatabaseHandler.migrateAllReminderAction().execute();
                AppPrefs.preferences.edit().putBoolean("firstMigrateReminder",false).apply();
            }

            // A launch with the openRemind action opens the reminder dialog straight away.
            handleRemindIntent(getIntent());
        } catch (Exception excp) {
            excp.printStackTrace();
        }
    }

    /**
     * The receiver is unregistered and the auto-slide callbacks are removed here. The slide
     * runnable posts itself again after every run, so without removing it the loop would keep
     * touching this activity's views after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (kyReceiver != null) {
            unregisterReceiver(kyReceiver);
        }
        if (autoSlideHandler != null && autoSlideRunnable != null) {
            autoSlideHandler.removeCallbacks(autoSlideRunnable);
        }
    }

    /**
     * Runs when any dialog this activity listens to is dismissed. If the dashboard and its vendor
     * page are both visible, VendorHostRunnable runs with that vendor page 500 ms later.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (detailFragment3 != null && detailFragment3.isVisible()
                && detailFragment3.vendorFragment != null && detailFragment3.vendorFragment.isVisible()) {
            VendorHostFragment vendorHostFragment = detailFragment3.vendorFragment;
            new Handler().postDelayed(new VendorHostRunnable(vendorHostFragment), 500L);
        }
    }

    @Override
    public void onInternetUnavailable() {
        // The text is a fixed message; no retry is made here.
        MessageHelper.showMessage("\u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0642\u0637\u0639 \u0634\u062f\u0647 \u0627\u0633\u062a");
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A message's button reuses this screen (single top): its category, post or product is
        // opened as on a start.
        setIntent(intent);
        // handleIntentExtras reads getIntent(), which is why setIntent must come first; without it
        // the extras of the first launch would be opened again instead of the new ones.
        handleIntentExtras();
        handleRemindIntent(intent);
        openClassIdScreen(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Opens the pin dialog for the vehicle at the pager's current item. vehicles must already hold
     * that index. The callback then pins or unpins that vehicle and saves it locally.
     */
    public final void showCarPositionDialog() {
        VehicleModel_Save vehicle = vehicles.get(binding3.viewPager.getCurrentItem());
        AddressCallback addressCallback = new AddressCallback() {
            @Override
            public void onReceive(AddressModel_Save model) {
                if (model != null) {
                    // An address whose id is exactly 0 un-pins: the flag is cleared, the pin icon
                    // gets the normal text color for the theme, and the label is reset.
                    if (model.getId() != null && model.getId() == 0) {
                        int index = binding3.viewPager.getCurrentItem();
                        vehicles.get(index).setPined(false);
                        if (AppPrefs.isDarkMode()) {
                            ViewTintHelper.tintView(MainActivity.this, R.color.darkTextColor, binding3.pinIcon);
                        } else {
                            ViewTintHelper.tintView(MainActivity.this, R.color.lightTextColor, binding3.pinIcon);
                        }
                        binding3.pinText.setText("\u067e\u0627\u0631\u06a9 \u062e\u0648\u062f\u0631\u0648");
                        // The changed vehicle is written back to the local database. The callback
                        // is empty, so the saved result is not used.
                        new VehicleDatabaseHandler.addVehicle(vehicles.get(index), new VehicleCallback() {
                            @Override
                            public void onReceive(VehicleModel_Save responseData) {
                            }
                        }).execute();
                    } else {
                        // Any other non-null address, with a null or non-zero id, pins the vehicle
                        // at its latitude and longitude and stores its title as the pin text.
                        int index = binding3.viewPager.getCurrentItem();
                        vehicles.get(index).setPinedLat(model.getLatitude());
                        vehicles.get(index).setPinedLong(model.getLongitude());
                        vehicles.get(index).setPinedText(model.getTitle());
                        vehicles.get(index).setPined(true);

                        ViewTintHelper.tintView(MainActivity.this, R.color.thumbColor, binding3.pinIcon);

                        binding3.pinText.setText("\u067e\u0627\u0631\u06a9 \u0634\u062f\u0647");
                        new VehicleDatabaseHandler.addVehicle(vehicles.get(index), new VehicleCallback() {
                            @Override
                            public void onReceive(VehicleModel_Save responseData) {
                            }
                        }).execute();
                    }
                }

                // This runs even when the model is null, so the dialog closes whatever the result.
                carPosDialog.dismissAllowingStateLoss();
            }
        };
        VehicleListFragment dialog = new VehicleListFragment();
        dialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.TransparentDialogMap);
        dialog.addressCallback = addressCallback;
        dialog.vehicle = vehicle;

        // Stored before show so the callback above can reach this same instance and dismiss it.
        carPosDialog = dialog;
        dialog.show(getSupportFragmentManager(), "carPosDialog");
    }

    /**
     * A logged-in user gets CarPricingActivity with the category list and, when present, the
     * vehicle at the pager's current item. Anyone else sees a login message, and
     * checkStoragePermission then leads them to the profile tab.
     */
    public final void openPricing() {
        if (AppPrefs.getLoginStatus().equals("logged_in")) {
            overridePendingTransition(R.anim.fast_fade_in, R.anim.fast_fade_out);
            Intent i = new Intent(this, CarPricingActivity.class);
            if (dynamicModels != null) {
                // The cast selects the Serializable overload of putExtra. The list and its items
                // must really be serializable once the intent is sent to the other activity.
                i.putExtra("category", (Serializable) dynamicModels);
            }

            // The size check keeps an empty or shorter list from being indexed; in that case no
            // vehicle extra is sent.
            if (vehicles != null && vehicles.size() > binding3.viewPager.getCurrentItem()
                    && vehicles.get(binding3.viewPager.getCurrentItem()) != null) {
                i.putExtra("vehicle", vehicles.get(binding3.viewPager.getCurrentItem()));
            }

            startActivity(i);
        } else {
            MessageHelper.showMessage(getString(R.string.doLoginIfYouWantPricing));
            checkStoragePermission();
        }
    }

    /**
     * Opens KhalafiActivity with the category list when one is loaded. There is no login or
     * network check here.
     */
    public final void openKhalafi() {
        overridePendingTransition(R.anim.fast_fade_in, R.anim.fast_fade_out);
        Intent i = new Intent(this, KhalafiActivity.class);
        if (dynamicModels != null) {
            i.putExtra("category", (Serializable) dynamicModels);
        }
        startActivity(i);
    }

    /**
     * Needs a network connection. The violation screen gets the current vehicle, or null when
     * there is none at the pager's item, and replaces mainFrame's content.
     */
    public final void openViolationDialog() {
        if (AppUtils.isOnline(this)) {
            if (vehicles != null && vehicles.size() > binding3.viewPager.getCurrentItem()
                    && vehicles.get(binding3.viewPager.getCurrentItem()) != null) {
                bottomSheetController = CartFragment.newInstance(true, false, vehicles.get(binding3.viewPager.getCurrentItem()));
            } else {
                bottomSheetController = CartFragment.newInstance(true, false, null);
            }
            FragmentTransaction fragmentTransaction =
                    getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out);
            fragmentTransaction.replace(R.id.mainFrame, bottomSheetController);
            fragmentTransaction.commit();
        } else {
            MessageHelper.showMessage(getString(R.string.forGettingViolationNeedInternetAccess));
        }
    }

    /**
     * Hides the current store screen, then replaces mainFrame with a new one. A stored basket id
     * other than -1 then triggers a basket request, whose response fills basketProducts.
     */
    public void showPricingFragment() {
        if (activeFragment != null && activeFragment.isAdded()) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.hide(activeFragment).commit();
        }
        activeFragment = new StoreFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out);
        fragmentTransaction.replace(R.id.mainFrame, activeFragment).commit();
        if (AppPrefs.getBasketId() != -1) {
            viewModel.getProductBasket(AppPrefs.getBasketId());
        }
    }

    /**
     * A logged-in user gets the basket fragment shown. A logged-out user is asked for storage
     * permission; granting it or denying it permanently switches to the profile tab through
     * applyMenuState, while a plain denial does nothing.
     */
    public void checkStoragePermission() {
        if (AppPrefs.getLoginStatus().equals("logged_in")) {
            if (binding3.basketFragment.isOrWillBeHidden()) {
                binding3.basketFragment.show();
            }
            toggleBasketFragment(true);
        } else {
            Dexter.withActivity(MainActivity.this)
                    .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            MainActivity.applyMenuState(MainActivity.this, true);
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                            if (response.isPermanentlyDenied()) {
                                MainActivity.applyMenuState(MainActivity.this, true);
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                            // Skips any rationale UI and lets the system permission dialog appear
                            // again.
                            token.continuePermissionRequest();
                        }
                    }).check();
        }
    }

    /**
     * Copies the vehicle at index into the selected-vehicle preferences. A non-numeric kilometer
     * string makes Long.valueOf throw NumberFormatException. A missing kilometer is stored as 0,
     * and a missing vin or digital code as an empty string, so the previous vehicle's values are
     * not left behind.
     */
    public final void saveVehicleToPrefs(int index) {
        AppPrefs.setVehicleId(vehicles.get(index).getId());
        AppPrefs.setVehicleUuid(vehicles.get(index).getUuid());
        AppPrefs.setVehicleTitle(vehicles.get(index).getVehicleTitle());
        if (vehicles.get(index).getKilometer() != null && !vehicles.get(index).getKilometer().isEmpty()) {
            AppPrefs.setKilometer(Long.valueOf(vehicles.get(index).getKilometer()));
        } else {
            AppPrefs.setKilometer(0L);
        }
        AppPrefs.setVehicleImage(vehicles.get(index).getVehicleImageSave());
        if (vehicles.get(index).getVin() != null && !vehicles.get(index).getVin().isEmpty()) {
            AppPrefs.setVin(vehicles.get(index).getVin());
        } else {
            AppPrefs.setVin("");
        }

        if (vehicles.get(index).getDigital_code() != null && !vehicles.get(index).getDigital_code().isEmpty()) {
            AppPrefs.setDigitalCode(vehicles.get(index).getDigital_code());
        } else {
            AppPrefs.setDigitalCode("");
        }
    }

    /**
     * Trims the id and parses it with Integer.parseInt; non-numeric text throws
     * NumberFormatException after the progress dialog is already on screen. The single-post
     * observer dismisses the dialog and opens the post.
     */
    public void loadSinglePost(String s) {
        progressDialog = AppUtils.createProgressDialog(this, getString(R.string.loading_dialog));
        progressDialog.show();
        viewModel.getSinglePost(Integer.parseInt(s.trim()));
    }

    /**
     * ViewModelProvider keyed on this activity returns the same MainViewModel after a
     * configuration change, so requests in flight keep delivering to the new activity's observers.
     */
    @Override
    public MainViewModel createViewModel() {
        viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        return viewModel;
    }

    /**
     * Rebuilds the pager with one MainNavigator per vehicle and picks the page whose uuid equals
     * the saved selected uuid. The header is then filled from that vehicle: name, kilometers, pin
     * state and company logo. For example, with a saved uuid matching vehicles[2] the pager opens
     * on page 2; with no match it opens on page 0.
     */
    public final void refreshVehicleList() {
        // The page count is fixed at the current size of vehicles, so the loop below must add
        // exactly that many fragments.
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), vehicles.size());
        String selectedVehicleUuid = AppPrefs.getSelectedVehicleUuid();
        int currentItem = 0;
        for (int i = 0; i < vehicles.size(); i++) {
            // There is no break here: if two vehicles share the saved uuid, the later index wins.
            if (selectedVehicleUuid.equals(vehicles.get(i).getUuid())) {
                currentItem = i;
            }
            VehicleModel_Save vmf = vehicles.get(i);
            MainNavigator fragment = new MainNavigator();
            fragment.vehicle = vmf;
            pagerAdapter.fragments.add(fragment);
        }
        // With nothing saved yet, the first vehicle becomes the stored selection so that the other
        // screens have a vehicle to read.
        if (selectedVehicleUuid.isEmpty()) {
            if (vehicles.size() > 0) saveVehicleToPrefs(0);
        }
        ReminderAdapter reminderAdapter = new ReminderAdapter(vehicles.get(currentItem), reminderList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true);
        binding3.reminderRecycler.setLayoutManager(linearLayoutManager);
        binding3.reminderRecycler.setAdapter(reminderAdapter);

        if (reminderList != null && reminderList.size() > 0) {
            // PagerSnapHelper.attachToRecyclerView throws IllegalStateException when the
            // RecyclerView already has an OnFlingListener. The previous helper's listener is
            // therefore cleared before a new helper is attached on each refresh.
            binding3.reminderRecycler.setOnFlingListener(null);
            binding3.reminderRecycler.clearOnScrollListeners();
            SnapHelper snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(binding3.reminderRecycler);
            binding3.pageIndicator.setVisibility(View.VISIBLE);
            // The indicator is set up for two pages, with page 1 selected first;
            // SnapScrollListener then updates the selection as the strip scrolls.
            binding3.pageIndicator.setCount(2);
            binding3.pageIndicator.setSelection(1);
            binding3.reminderRecycler.addOnScrollListener(new SnapScrollListener(this, snapHelper, linearLayoutManager));
        } else {
            binding3.reminderRecycler.clearOnScrollListeners();
        }

        binding3.vehicleNameText.setText(vehicles.get(currentItem).getName());
        String km = vehicles.get(currentItem).getKilometer();
        if (vehicles.get(currentItem).getPined() != null && vehicles.get(currentItem).getPined()) {
            ViewTintHelper.tintView(this, R.color.thumbColor, binding3.pinIcon);
            binding3.pinText.setText("\u067e\u0627\u0631\u06a9 \u0634\u062f\u0647");
        } else {
            if (AppPrefs.isDarkMode()) {
                ViewTintHelper.tintView(this, R.color.darkTextColor, binding3.pinIcon);
            } else {
                ViewTintHelper.tintView(this, R.color.lightTextColor, binding3.pinIcon);
            }
            binding3.pinText.setText("\u067e\u0627\u0631\u06a9 \u062e\u0648\u062f\u0631\u0648");
        }

        if (km != null && !km.isEmpty()) {
            binding3.kilometerText.setText(km + " km");
        } else {
            binding3.kilometerText.setText("\u06a9\u06cc\u0644\u0648\u0645\u062a\u0631 \u062e\u0648\u062f\u0631\u0648");
        }
        // With no saved company image, ImageLoadTask fetches it by company uuid and
        // CompanyImageCallback handles the result. A saved value of "default" means the
        // placeholder drawable is used; any other value is read as a file path.
        if (vehicles.get(currentItem).getCompanyImageSave() == null) {
            // get image
            new ImageLoadTask("company", vehicles.get(currentItem).getCompanyUUID(), new CompanyImageCallback(this, vehicles.get(currentItem))).execute();
        } else {
            if (!vehicles.get(currentItem).getCompanyImageSave().equals("default")) {
                binding3.companyImage.setImageURI(Uri.fromFile(new File(vehicles.get(currentItem).getCompanyImageSave())));
            } else {
                binding3.companyImage.setImageResource(R.drawable.e_holder);
            }
        }
        // Clears the page views left by the previous adapter before the new adapter is set.
        binding3.viewPager.removeAllViews();
        binding3.viewPager.setPageTransformer(true, new PagerTransformer());
        binding3.viewPager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current page alive.
        binding3.viewPager.setOffscreenPageLimit(1);

        if (pageChangeListener != null) {
            binding3.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new VehiclePageListener(this);
        binding3.viewPager.addOnPageChangeListener(pageChangeListener);

        // The current item is set after the new page listener is added, so VehiclePageListener
        // hears this selection when it is not page 0. Page 0 is already current after setAdapter,
        // so no page change is reported for it.
        binding3.viewPager.setCurrentItem(currentItem);
    }

    /**
     * Finds the list entry with the given vehicle's uuid and moves the pager to it. When that
     * entry has a saved image, the selected-vehicle preferences are refreshed. Unlike
     * saveVehicleToPrefs, an empty vin or digital code leaves the stored one unchanged.
     */
    public void updateVehicleSave(VehicleModel_Save vehicle) {
        try {
            if (vehicles != null) {
                for (int i = 0; i < vehicles.size(); i++) {
                    // The loop goes on after a match, so with duplicate uuids the pager ends on
                    // the last matching index.
                    if (vehicles.get(i).getUuid().equals(vehicle.getUuid())) {
                        isBusy = true;

                        if (vehicles.get(i).getVehicleImageSave() != null) {
                            // Id, uuid and title come from the vehicle passed in, while kilometer,
                            // image, vin and code are read from the copy already in the list.
                            AppPrefs.setVehicleId(vehicle.getId());
                            AppPrefs.setVehicleUuid(vehicle.getUuid());
                            AppPrefs.setVehicleTitle(vehicle.getVehicleTitle());
                            if (vehicles.get(i).getKilometer() != null && !vehicles.get(i).getKilometer().isEmpty()) {
                                AppPrefs.setKilometer(Long.valueOf(vehicles.get(i).getKilometer()));
                            } else {
                                AppPrefs.setKilometer(0L);
                            }
                            AppPrefs.setVehicleImage(vehicles.get(i).getVehicleImageSave());
                            if (vehicles.get(i).getVin() != null && !vehicles.get(i).getVin().isEmpty()) {
                                AppPrefs.setVin(vehicles.get(i).getVin());
                            }

                            if (vehicles.get(i).getDigital_code() != null && !vehicles.get(i).getDigital_code().isEmpty()) {
                                AppPrefs.setDigitalCode(vehicles.get(i).getDigital_code());
                            }
                            if (detailFragment3 != null && detailFragment3.isAdded()) {
                                detailFragment3.updateVehicleImage(vehicles.get(i).getVehicleImageSave());
                            }
                        }
                        binding3.viewPager.setCurrentItem(i);
                    }


                }

            }
        } catch (Exception excp) {
            excp.printStackTrace();
        }
    }


    /**
     * Static entry point that opens the online violation screen for the given activity.
     */
    public static void showViolation(MainActivity activity) {
        activity.openViolationDialog();
    }

    /**
     * Field initializers such as firstRun and anchorPoint run before this body. The body then
     * empties the string fields and builds the navigation listeners and errorCallback, so they
     * exist before onCreate's setupMainLayout attaches them.
     */
    public MainActivity() {
        new ArrayList<>();
        factorGroups = new ArrayList<>();
        pendingReminders = new ArrayList<>();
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
        importantMsgCatId = "";
        importantAdsCatId = "";
        welcomePageCatId = "";
        notifPageCatId = "";
        notifPageNewPostId = "";
        defaultTab = "";
        // Handles a tap on the item that is already selected. Home closes every open overlay, the
        // vehicle item reopens the support category list, and the store item repeats the store
        // checks and opening.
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
                            // The string resource's uuid is passed on as the selection screen's
                            // subtitle argument; the screen itself appears 150 ms later.
                            activity.showVehicleList("\u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc", true,
                                    activity.getString(R.string.supportUUID), false);
                            break;
                        }
                    case R.id.navigation_store:
                        // The store needs a login and the storeEnable preference, which defaults
                        // to true and is written by the version-control response.
                        if (AppPrefs.loginState().equals("logged_in")) {
                            if (AppPrefs.preferences.getBoolean("storeEnable", true)) {
                                Fragment fragment = MainActivity.this.adapterHelper;
                                // A null or hidden adapterHelper is left alone; only a visible
                                // one goes through the transaction before the store opens.
                                if (fragment != null && fragment.isVisible()) {
                                    FragmentManager manager = MainActivity.this.getSupportFragmentManager();
                                    FragmentTransaction transaction = manager.beginTransaction();
                                    transaction.remove(MainActivity.this.adapterHelper);
                                    transaction.commit();
                                }
                                if (MainActivity.this.binding3.floatingButton.isOrWillBeShown()) {
                                    MainActivity.this.binding3.floatingButton.hide();
                                }
                                MainActivity.this.setDashboardVisible(false);
                                MainActivity.this.openStore();
                                break;
                            }
                            MessageHelper.showMessage(MainActivity.this.getString(R.string.storeEnableText));
                            // setSelectedItemId goes through the selection listener as a tap
                            // would, so this switch to home also runs the home case there.
                            MainActivity.this.binding3.bottomNavigation.setSelectedItemId(R.id.navigation_home);
                            break;
                        }
                        MessageHelper.showMessage(MainActivity.this.getString(R.string.doLoginIfYouWantSeeStore));
                        // Selecting the profile item programmatically runs its case in the
                        // selection listener, which closes overlays and shows the dashboard.
                        MainActivity.this.binding3.bottomNavigation.setSelectedItemId(R.id.navigation_profile);
                        break;
                    default:
                        break;
                }
            }
        };
        // The return value decides the outcome: true makes the tapped item selected, false leaves
        // the previous item selected.
        navigationSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    // The history tab needs a login. It removes a visible post list, hides the
                    // floating button and the dashboard, then swaps any existing likes list for a
                    // new one added to mainFrame.
                    case R.id.navigation_history:
                        if (AppPrefs.loginState().equals("logged_in")) {
                            Fragment fragment = MainActivity.this.adapterHelper;
                            if (fragment != null && fragment.isVisible()) {
                                FragmentManager manager = MainActivity.this.getSupportFragmentManager();
                                FragmentTransaction transaction = manager.beginTransaction();
                                transaction.remove(MainActivity.this.adapterHelper);
                                transaction.commit();
                            }
                            if (MainActivity.this.binding3.floatingButton.isOrWillBeShown()) {
                                MainActivity.this.binding3.floatingButton.hide();
                            }
                            MainActivity.this.setDashboardVisible(false);
                            MainActivity activity = MainActivity.this;
                            Fragment likesFragment = activity.likesListFragment;
                            // isAdded is checked here instead of isVisible, so even a hidden likes
                            // list is removed and two are never stacked in mainFrame.
                            if (likesFragment != null && likesFragment.isAdded()) {
                                FragmentManager manager = activity.getSupportFragmentManager();
                                FragmentTransaction transaction = manager.beginTransaction();
                                transaction.remove(activity.likesListFragment);
                                transaction.commit();
                            }
                            activity.likesListFragment = new LikesListFragment();
                            FragmentManager manager = activity.getSupportFragmentManager();
                            FragmentTransaction transaction = manager.beginTransaction();
                            transaction.setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out);
                            transaction.add(R.id.mainFrame, activity.likesListFragment);
                            transaction.commit();
                            return true;
                        }
                        // Without a login the profile item is selected instead, which runs its
                        // case; returning false keeps history from being marked.
                        MainActivity.this.binding3.bottomNavigation.setSelectedItemId(R.id.navigation_profile);
                        return false;
                    // Home closes every open overlay, hides the floating button and hides the
                    // dashboard while keeping it added.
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
                    // The profile tab closes every overlay and then shows the dashboard, creating
                    // it the first time.
                    case R.id.navigation_profile:
                        MainActivity.hideAllFragments(MainActivity.this);
                        MainActivity.this.openProfile();
                        return true;
                    case R.id.navigation_store:
                        if (AppPrefs.loginState().equals("logged_in")) {
                            if (AppPrefs.preferences.getBoolean("storeEnable", true)) {
                                Fragment fragment = MainActivity.this.adapterHelper;
                                if (fragment != null && fragment.isVisible()) {
                                    FragmentManager manager = MainActivity.this.getSupportFragmentManager();
                                    FragmentTransaction transaction = manager.beginTransaction();
                                    transaction.remove(MainActivity.this.adapterHelper);
                                    transaction.commit();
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
        // A general failure shows the generic problem message. When login is required, the
        // token-expired message appears only if a token is stored, and then logout runs with
        // isAfterBuy false, so the dashboard is also told of the logout.
        errorCallback = new ErrorCallback() {
            @Override
            public void onFailed(String message) {
                MessageHelper.showMessage(MainActivity.this.getString(R.string.problemExistMessage));
            }

            @Override
            public void onLoginRequire(String message) {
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
     * pendingVehicleCount ends as the number of vehicles sent; for example, 3 local vehicles with 1
     * already in list gives 2.
     */
    public static void migrateKy9Vehicles(MainActivity activity, List<VehicleModel_Save> list) {
        // The whole step runs only while firstActionAfterMigrateKy9 is true. When vehicles is null
        // or empty, nothing is sent and no progress dialog is shown, but VehicleMigrationTask
        // still runs.
        if (AppPrefs.preferences.getBoolean("firstActionAfterMigrateKy9", false)) {
            if (activity.vehicles != null && activity.vehicles.size() > 0) {
                activity.progressDialog = AppUtils.createProgressDialog(activity, activity.getString(R.string.waitUntilSyncKy9PrevDatabaseWithNewOneMessage, activity.getString(R.string.app_name)));
                activity.progressDialog.show();
                activity.pendingVehicleCount = 0;
                boolean itemExistInNewDatabase = false;
                for (int i = 0; i < activity.vehicles.size(); i++) {
                    boolean isExist = false;
                    // With a null or empty server list nothing is sent, itemExistInNewDatabase
                    // stays false, and the dialog is closed again below.
                    if (list != null && list.size() > 0) {
                        for (int j = 0; j < list.size(); j++) {
                            if (activity.vehicles.get(i).getUuid().equalsIgnoreCase(list.get(j).getUuid())) {
                                isExist = true;
                            }
                        }
                        if (!isExist) {
                            itemExistInNewDatabase = true;
                            activity.pendingVehicleCount++;
                            activity.viewModel.addVehicle(activity.vehicles.get(i).getVehicleId(),activity.vehicles.get(i));
                        }
                    }
                }

                // When no add request was sent, no add response will arrive to close the dialog,
                // so it is closed here and setMigrated(false) is called.
                if (!itemExistInNewDatabase) {
                    if (activity.progressDialog != null) {
                        activity.progressDialog.dismiss();
                    }
                    AppPrefs.setMigrated(false);
                }
            }

            // The task is started while the add requests are still in flight; it receives the
            // server list as it came in.
            VehicleMigrationTask vehicleMigrationTask = new VehicleMigrationTask(activity, list);
            vehicleMigrationTask.execute();
        }
    }

    /**
     * Despite the name, this opens the pricing screen through openPricing.
     */
    public static void reloadVehicles(MainActivity activity) {
        activity.openPricing();
    }

    /**
     * Despite the name, this opens KhalafiActivity through openKhalafi.
     */
    public static void reloadDynamics(MainActivity activity) {
        activity.openKhalafi();
    }

    /**
     * checkLocationEnabled may show the settings prompt, but its result is not used:
     * MapOpenRunnable runs 150 ms later either way.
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
     * Adds the file viewer above the current content, starting at the given index. Back restores
     * portrait orientation when the screen was turned to landscape, then removes the viewer.
     */
    public void openFileViewer(List<FileResponseObject> files, int position) {
        LandscapeFragment fragment = new LandscapeFragment();
        fragment.files = files;
        fragment.selectedIndex = position;
        landscapeFragment = fragment;
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.setCustomAnimations(R.anim.scale_anim, R.anim.fast_fade_out);
        transaction.add(R.id.mainFrame, landscapeFragment);
        transaction.commit();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // The activity's base context is the wrapped one, so every resource and configuration
        // lookup of this activity goes through ContextWrapperHelper.
        super.attachBaseContext(ContextWrapperHelper.wrap(newBase));
    }

    /**
     * Showing reuses the existing dashboard: a hidden one is shown again, and a new one is made
     * only when none is added. Hiding keeps it added, so its state is still there the next time it
     * is shown.
     */
    public final void setDashboardVisible(boolean visible) {
        if (visible) {
            Fragment dashboard = detailFragment3;
            // A visible dashboard is left alone. A dashboard that is null, or neither visible nor
            // hidden, leads to a new instance.
            if (dashboard == null || !dashboard.isVisible()) {
                Fragment hiddenDashboard = detailFragment3;
                if (hiddenDashboard != null && hiddenDashboard.isHidden()) {
                    FragmentManager manager = getSupportFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();
                    Fragment fragment = detailFragment3;
                    transaction.show(fragment);
                    transaction.commit();
                } else {
                    List<VehicleModel_Save> list = vehicles;
                    DashboardFragment newDashboard = new DashboardFragment();
                    newDashboard.vehicles = list;
                    newDashboard.selectedItem = null;
                    detailFragment3 = newDashboard;
                    FragmentManager manager = getSupportFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();
                    transaction.add(R.id.mainFrame, detailFragment3);
                    // The entry gets an empty name. showScreen's clearBackStack loop skips entries
                    // with empty names, so opening a BaseFragment screen with that flag never pops
                    // the dashboard's entry.
                    transaction.addToBackStack("");
                    transaction.commit();
                }
            }
        } else {
            Fragment dashboard = detailFragment3;
            if (dashboard != null && dashboard.isVisible()) {
                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out);
                transaction.hide(detailFragment3);
                transaction.commit();
            }
        }
    }

    /**
     * Adds a help screen of the given type above the current content; back removes it while it is
     * visible.
     */
    public void openHelpPage(String type) {
        HelpFragment fragment = new HelpFragment();
        fragment.type = type;
        helpFragment = fragment;
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out);
        transaction.add(R.id.mainFrame, helpFragment);
        transaction.commit();
    }

    /**
     * A catId extra opens content: isCat "1" opens the selection list for that category, "2"
     * fetches a single post, and any other value, including a missing one, fetches a single
     * product. For example, catId "45" with isCat "2" calls getSinglePost(45). A non-numeric catId
     * throws NumberFormatException after the progress dialog is shown.
     */
    public final void handleIntentExtras() {
        String catId = getIntent().getStringExtra("catId");
        String title = getIntent().getStringExtra("title");
        if (catId != null && !catId.isEmpty()) {
            String isCat = getIntent().getStringExtra("isCat");
            if (isCat != null && isCat.equals("1")) {
                showVehicleList(title, true, catId, false);
            } else {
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



    public final void setupMainLayout() {
        // The login prompt appears only for a logged-out user who had a car before and has not yet
        // chosen "later"; choosing it writes the flag so the prompt is not shown again.
        if (AppPrefs.hasCarBefore() &&
                !AppPrefs.preferences.getBoolean("migrateDatabasePopupDoing", false) &&
                !AppPrefs.getLoginState().equals("logged_in")) {
            confirmDialog = AppUtils.createConfirmDialog(this, getString(R.string.youMustLoginIfHasCarBeforeMessage), getString(R.string.loginEnterText), getString(R.string.laterText), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding3.bottomNavigation.setSelectedItemId(R.id.navigation_profile);
                    confirmDialog.dismiss();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppPrefs.preferences.edit().putBoolean("migrateDatabasePopupDoing", true).apply();
                    confirmDialog.dismiss();
                }
            }, true);
            confirmDialog.show();
        }
        // A stored car count above zero is shown on the badge at start-up.
        if (AppPrefs.getCarCount() > 0) {
            showCount(AppPrefs.getCarCount());
        }

        // The metrics are kept in a field because the panel slide listener later uses the screen
        // width for the pager's horizontal shift.
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        binding3.basketButton.setImageResource(R.drawable.ic_shopping_basket_large);
        binding3.addCarButton.setImageResource(R.drawable.ic_system_add_car_large);
        // The integer difference is cast to float only at the division, so the result is a
        // fraction between 0 and 1.
        anchorPoint = (displayMetrics.heightPixels - AppUtils.dpToPx(185)) / (float) displayMetrics.heightPixels;
        binding3.slidingPanel.setAnchorPoint(anchorPoint);

        // Home is selected before the listeners are attached, so this first selection does not run
        // the home case that closes overlays and hides the dashboard.
        binding3.bottomNavigation.setSelectedItemId(R.id.navigation_home);
        binding3.bottomNavigation.setOnNavigationItemSelectedListener(navigationSelectedListener);
        binding3.bottomNavigation.setOnNavigationItemReselectedListener(navigationReselectedListener);

        // The drawer draws no scrim and no elevation; the main content is moved aside by the slide
        // listener below instead.
        binding3.drawerLayout.setScrimColor(Color.TRANSPARENT);
        binding3.drawerLayout.setDrawerElevation(0f);
        binding3.drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View view, float v) {

                // Only the kyDrawer moves the content: the shift is the drawer width times the
                // slide offset, and the arrow turns from 180° when closed to 0° when open. For a
                // 300px drawer at offset 0.5, the content moves 150px and the arrow sits at 90°.
                if (view.getId() == R.id.kyDrawer) {
                    float moveFactor = (view.getWidth() * v);
                    binding3.mainContainer.setTranslationX(moveFactor);
                    binding3.drawerArrow.setRotation(180 * ((float) 1 - v));

                }

            }

            @Override
            public void onDrawerOpened(@NonNull View view) {

                if (view.getId() == R.id.kyDrawer) {
                    // Once the drawer is open, the pager slides 30dp toward the start over 1.5 s
                    // with an overshoot; the animation is posted 10 ms later on the main thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                    float val = (float) valueAnimator.getAnimatedValue();
                                    binding3.viewPager.setTranslationX(-val * AppUtils.dpToPx(30));

                                }
                            });
                            animator.setDuration(1500);
                            animator.setInterpolator(new OvershootInterpolator());
                            animator.start();
                        }
                    }, 10);
                }
            }

            @Override
            public void onDrawerClosed(@NonNull View view) {

                if (view.getId() == R.id.kyDrawer) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // On closing, the same shift runs backwards from 1 to 0 over 1.2 s,
                            // bringing the pager back to zero translation.
                            ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                    float val = (float) valueAnimator.getAnimatedValue();
                                    binding3.viewPager.setTranslationX(-val * AppUtils.dpToPx(30));

                                }
                            });
                            animator.setDuration(1200);
                            animator.setInterpolator(new OvershootInterpolator());
                            animator.start();
                        }
                    }, 10);
                }
            }
        });

        // The add-car button starts hidden whatever its layout state was.
        if (binding3.addCarButton.isOrWillBeShown()) {
            binding3.addCarButton.hide();
        }

        if (AppPrefs.isDarkMode()) {
            ViewTintHelper.tintImage(this, R.color.white, binding3.basketButton);
        } else {
            ViewTintHelper.tintImage(this, R.color.black, binding3.basketButton);
        }

        if (AppPrefs.getLoginState().equals("logged_in")) {

            // The online button appears only when a connection exists while the screen is set up;
            // it is not updated later here.
            if (AppUtils.isOnline(this)) {
                binding3.onlineButton.setVisibility(View.VISIBLE);
            }

            // The avatar goes to the cache directory as avatar plus ".jpg". When the task reports
            // a null file, the default avatar drawable is used.
            new AvatarDownloadTask(AppUtils.getCacheDirectory(), "avatar", ".jpg",
                    new FileCallback() {
                        @Override
                        public void onReceive(File file) {

                            if (file != null) {
                                binding3.avatarImage.setImageURI(Uri.fromFile(file));
                            } else {
                                binding3.avatarImage.setImageResource(R.drawable.man_avatar);
                            }
                        }
                    }).execute();

            binding3.userNameText.setText(AppPrefs.getUserName());
            binding3.userPhoneText.setText(AppPrefs.getUserPhone());
            binding3.userInfoLayout.setVisibility(View.VISIBLE);

            binding3.accountButton.setVisibility(View.VISIBLE);

        } else {

            binding3.accountButton.setVisibility(View.GONE);
            binding3.avatarImage.setImageResource(R.drawable.man_avatar);
            binding3.loginLayout.setVisibility(View.VISIBLE);
        }

        // The version-control result drives update dialogs, the main buttons, fuel prices, feature
        // flags and the ids of the special categories.
        viewModel.getVersionControl();
    }

    /**
     * All listed views share this activity's onClick, which tells them apart by view id.
     */
    public final void setupClickListeners() {
        binding3.profileButton.setOnClickListener(MainActivity.this);
        binding3.vehiclesButton.setOnClickListener(MainActivity.this);
        binding3.remindersButton.setOnClickListener(MainActivity.this);
        binding3.onlineButton.setOnClickListener(MainActivity.this);
        binding3.expensesButton.setOnClickListener(MainActivity.this);
        binding3.fuelButton.setOnClickListener(MainActivity.this);
        binding3.shopButton.setOnClickListener(MainActivity.this);
        binding3.drawerArrow.setOnClickListener(MainActivity.this);
        binding3.ordersButton.setOnClickListener(MainActivity.this);
        binding3.violationsButton.setOnClickListener(MainActivity.this);
        binding3.paymentsButton.setOnClickListener(MainActivity.this);
        binding3.walletButton.setOnClickListener(MainActivity.this);
        binding3.settingsButton.setOnClickListener(MainActivity.this);
        binding3.helpButton.setOnClickListener(MainActivity.this);
        binding3.aboutButton.setOnClickListener(MainActivity.this);
        binding3.contactButton.setOnClickListener(MainActivity.this);
        binding3.shareButton.setOnClickListener(MainActivity.this);
        binding3.rateButton.setOnClickListener(MainActivity.this);
        binding3.onlineButton.setOnClickListener(MainActivity.this);
        binding3.favoritesButton.setOnClickListener(MainActivity.this);
        binding3.likesButton.setOnClickListener(MainActivity.this);
        binding3.newsButton.setOnClickListener(MainActivity.this);
        binding3.searchButton.setOnClickListener(MainActivity.this);
        binding3.addCarButton.setOnClickListener(MainActivity.this);
        binding3.basketButton.setOnClickListener(MainActivity.this);
        binding3.notificationsButton.setOnClickListener(MainActivity.this);
        binding3.messagesButton.setOnClickListener(MainActivity.this);
        binding3.supportButton.setOnClickListener(MainActivity.this);
        binding3.updateButton.setOnClickListener(MainActivity.this);
        binding3.languageButton.setOnClickListener(MainActivity.this);
        binding3.themeButton.setOnClickListener(MainActivity.this);
        binding3.backupButton.setOnClickListener(MainActivity.this);
        binding3.syncButton.setOnClickListener(MainActivity.this);
        binding3.serviceCentersButton.setOnClickListener(MainActivity.this);
        binding3.accountButton.setOnClickListener(MainActivity.this);
        binding3.insuranceButton.setOnClickListener(MainActivity.this);
        binding3.inspectionButton.setOnClickListener(MainActivity.this);
        binding3.parkingButton.setOnClickListener(MainActivity.this);
        binding3.carWashButton.setOnClickListener(MainActivity.this);
        binding3.tollsButton.setOnClickListener(MainActivity.this);
        binding3.taxButton.setOnClickListener(MainActivity.this);
        binding3.loanButton.setOnClickListener(MainActivity.this);
        binding3.priceButton.setOnClickListener(MainActivity.this);
        binding3.guideButton.setOnClickListener(MainActivity.this);
        binding3.closeDrawerButton.setOnClickListener(MainActivity.this);
        // The drawer and home views that onClick handles by id.
        int[] clickIds = {R.id.toolFab, R.id.buyFab, R.id.enterBtn, R.id.menuBtn, R.id.firstAddVehicleBtn, R.id.kyIntroFrame,
                R.id.studyFrame, R.id.maintenanceBtn, R.id.channelFrame, R.id.adminFrame, R.id.vendorFrame, R.id.guideFrame,
                R.id.aboutKyFrame, R.id.newsFrame, R.id.rateAppFrame, R.id.shareAppFrame, R.id.exitFrame, R.id.carPositionFrame,
                R.id.carPriceBtn, R.id.khalafiBtn, R.id.khalafiFragFrame, R.id.vehiclePriceFrame, R.id.buyCarFrame,
                R.id.certificateBagBtn, R.id.importantMsgBtn, R.id.importantAdsBtn, R.id.mainCardBtn, R.id.favFrame, R.id.lastVioBtn,
                R.id.walletBtn, R.id.payBtn, R.id.factorFrame, R.id.certificateVehicleBagFrame, R.id.settingFrame,
                R.id.allReminderFrame, R.id.pricingFrame, R.id.addKilometerFrame, R.id.addFuelFrame, R.id.khalafiFrame,
                R.id.notifFrame, R.id.addToShopBtn, R.id.mapFrame};
        // Each id must exist in the inflated layout. A missing one makes findViewById return null,
        // and the NullPointerException that follows is caught in onCreate, which skips the rest of
        // the setup.
        for (int id : clickIds) {
            findViewById(id).setOnClickListener(MainActivity.this);
        }

        // While the panel moves, its card corner radius shrinks from 20dp to 0 as it rises, the
        // content's top margin shrinks from 100dp to 0, and the header fades out.
        binding3.slidingPanel.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                // remaining is the part of the travel still left. For a slide offset of 0.25, the
                // radius is 15dp, the top margin 75dp, and the header alpha 0.75.
                float remaining = 1f - slideOffset;
                binding3.panelCard.setRadius(AppUtils.dpToPx(remaining * 20f));
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding3.panelContent.getLayoutParams();
                lp.topMargin = Math.max((int) (AppUtils.dpToPx(100f) * remaining), 0);
                binding3.panelContent.setLayoutParams(lp);
                binding3.panelHeader.setAlpha(remaining);

                // Beyond the anchor, the pager moves left by that part of the remaining travel
                // times the screen width, rises by up to 80dp, and fades 1.5 times as fast. With
                // anchor 0.7 and offset 0.85 the part is 0.5, giving half the width left, 40dp up
                // and alpha 0.25.
                if (slideOffset > anchorPoint) {
                    binding3.viewPager.setTranslationX(-((slideOffset - anchorPoint) / (1 - anchorPoint) * displayMetrics.widthPixels));
                    binding3.viewPager.setTranslationY(AppUtils.dpToPx(80) * -((slideOffset - anchorPoint) / (1 - anchorPoint)));
                    binding3.viewPager.setAlpha(Math.max(0, 1 - (((slideOffset - anchorPoint) / (1 - anchorPoint)) * 1.5f)));
                    binding3.viewPager.setScaleY(1.1f);
                    binding3.viewPager.setScaleX(1.1f);
                } else {
                    // At or below the anchor, position and alpha are reset and the scale grows
                    // from 1.0 to 1 + 0.1 × offset.
                    binding3.viewPager.setAlpha(1);
                    binding3.viewPager.setTranslationY(0);
                    binding3.viewPager.setTranslationX(0);
                    binding3.viewPager.setScaleX(1 + (0.1f * slideOffset));
                    binding3.viewPager.setScaleY(1 + (0.1f * slideOffset));

                }
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                // Only the ANCHORED state does anything: paging is turned back on and the current
                // page's MainNavigator reloads its content.
                if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                } else if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                } else if (newState == SlidingUpPanelLayout.PanelState.ANCHORED) {
                    binding3.viewPager.setPagingEnabled(true);
                    if (pagerAdapter != null) {
                        // The adapter is asked for the fragment at the current position and the
                        // result is cast to MainNavigator.
                        MainNavigator navigator = (MainNavigator) pagerAdapter.instantiateItem(binding3.viewPager, (binding3.viewPager.getCurrentItem()));
                        if (navigator != null) {
                            navigator.reloadContent();
                        }
                    }
                }
            }
        });
    }

    /**
     * Each LiveData is observed with this activity as owner, so delivery stops when the activity
     * is destroyed. The observers take raw Observer types and cast the value, so a value of
     * another type would throw ClassCastException.
     */
    public final void observeViewModel() {
        viewModel.addVehicleToShopLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                DynamicDetailResponseObject object = (DynamicDetailResponseObject) value;
                if (object != null) {
                    String status = object.status;
                    String msg = object.msg;
                    Boolean showMsg = object.showMsg;
                    String showMsgType = object.showMsgType;
                    MainActivity activity = MainActivity.this;
                    // The dialog closes only when the response is accepted; after a rejection it
                    // stays open.
                    if (MessageHelper.checkResponse(status, msg, showMsg, showMsgType, activity, activity.errorCallback)) {
                        DialogFragment dialog = MainActivity.this.addToShopDialog;
                        if (dialog != null) {
                            dialog.dismissAllowingStateLoss();
                        }
                    }
                }
            }
        });
        viewModel.getSinglePostLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                DynamicDetailResponseObject object = (DynamicDetailResponseObject) value;
                // The progress dialog is dismissed before the response is checked, so it also
                // closes when the request fails.
                Dialog dialog = MainActivity.this.progressDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (object != null) {
                    String status = object.status;
                    String msg = object.msg;
                    Boolean showMsg = object.showMsg;
                    String showMsgType = object.showMsgType;
                    MainActivity activity = MainActivity.this;
                    if (MessageHelper.checkResponse(status, msg, showMsg, showMsgType, activity, activity.errorCallback)) {
                        // Only the first item of the response's data is opened, as a post (false);
                        // the product observer below passes true instead.
                        MainActivity.this.showDetail(object.data.get(0), false);
                    }
                }
            }
        });
        viewModel.getSingleProductLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                DynamicDetailResponseObject object = (DynamicDetailResponseObject) value;
                Dialog dialog = MainActivity.this.progressDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (object != null) {
                    String status = object.status;
                    String msg = object.msg;
                    Boolean showMsg = object.showMsg;
                    String showMsgType = object.showMsgType;
                    MainActivity activity = MainActivity.this;
                    if (MessageHelper.checkResponse(status, msg, showMsg, showMsgType, activity, activity.errorCallback)) {
                        MainActivity.this.showDetail(object.data.get(0), true);
                    }
                }
            }
        });
        viewModel.getProductToBasketLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                StoreBasketResponseObject object = (StoreBasketResponseObject) value;
                if (object != null) {
                    String status = object.status;
                    String msg = object.msg;
                    Boolean showMsg = object.showMsg;
                    String showMsgType = object.showMsgType;
                    MainActivity activity = MainActivity.this;
                    if (MessageHelper.checkResponse(status, msg, showMsg, showMsgType, activity, activity.errorCallback)) {
                        // The basket list is replaced as a whole by the server's list.
                        MainActivity.this.basketProducts = object.data;
                    }
                }
            }
        });
        viewModel.getNearVendorLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                // A null or rejected response leads to the generic problem toast. An accepted
                // response with no vendors returns silently. With vendors, they are cached and the
                // requested uuid is searched for among them.
                LocationResponseObject object = (LocationResponseObject) value;
                Dialog dialog = MainActivity.this.progressDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (object != null) {
                    String status = object.status;
                    String msg = object.msg;
                    Boolean showMsg = object.showMsg;
                    String showMsgType = object.showMsgType;
                    MainActivity activity = MainActivity.this;
                    if (MessageHelper.checkResponse(status, msg, showMsg, showMsgType, activity, activity.errorCallback)) {
                        if (object.data.size() > 0) {
                            // All returned vendors are written to the local database, so a later
                            // openVendorDialog for one of them finds it without a network request.
                            AsyncTask<Void, Void, Void> task = new VendorDatabaseHandler.addVendors(object.data);
                            boolean found = false;
                            task.execute(new Void[0]);
                            // Show the vendor whose uuid was requested, if it is among the nearby ones
                            int index = 0;
                            while (index < object.data.size()) {
                                // Vendors without a uuid are skipped. The match ignores case, and
                                // a null vendorUuid never matches, which leads to the
                                // not-found toast.
                                if (object.data.get(index).getUuid() == null
                                        || !object.data.get(index).getUuid().equalsIgnoreCase(MainActivity.this.vendorUuid)) {
                                    index++;
                                    continue;
                                }
                                MainActivity.this.vendorDialog = VendorDialogFragment.newInstance(object.data.get(index));
                                MainActivity activity1 = MainActivity.this;
                                activity1.vendorDialog.show(activity1.getSupportFragmentManager(), "vendorDialog");
                                found = true;
                                break;
                            }
                            // found stays false when no vendor matched, and then the not-found
                            // toast is shown once.
                            if (!found) {
                                MessageHelper.showToast(MainActivity.this.getString(R.string.vendorNotFoundMessage));
                            }
                            return;
                        }
                        return;
                    }
                }
                MessageHelper.showToast(MainActivity.this.getString(R.string.problemExistMessage));
            }
        });
        viewModel.getStoreCategoriesLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                DynamicResponseObject object = (DynamicResponseObject) value;
                Dialog dialog = MainActivity.this.progressDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (object != null) {
                    String status = object.status;
                    String msg = object.msg;
                    Boolean showMsg = object.showMsg;
                    String showMsgType = object.showMsgType;
                    MainActivity activity = MainActivity.this;
                    if (MessageHelper.checkResponse(status, msg, showMsg, showMsgType, activity, activity.errorCallback)) {
                        // Categories are sorted before the trees are built, so ObjectTreesCallback
                        // receives them in sorted order.
                        List<DynamicModel_Save> data = object.data;
                        AppUtils.sortCategories(data);
                        object.data = data;
                        new DynamicDatabaseHandler.asyncCreateObjectTrees(object, new ObjectTreesCallback(MainActivity.this))
                                .execute(new Void[0]);
                    }
                }
            }
        });
        viewModel.getVersionControlLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                ExtraResponseObject object = (ExtraResponseObject) value;
                // A response that is null or not "success" takes the else branch, which shows the
                // buttons saved from an earlier response.
                if (object != null && object.getStatus().equals("success")) {
                    // Both the minimum and the preferred version are compared with 107. A minimum
                    // above it shows a dialog with only an update button and false as the last
                    // argument; otherwise a preferred version above it shows a dialog that also
                    // has a cancel button.
                    if (object.extra_data.getMinVersion() != null && object.extra_data.getMinVersion().intValue() > 107) {
                        MainActivity activity = MainActivity.this;
                        activity.updateDialog = AppUtils.createDialog(activity, object.extra_data.getMsgMinVersion(),
                                MainActivity.this.getString(R.string.updateBtnText),
                                new UpdateDialogCallback(MainActivity.this), false);
                        MainActivity.this.updateDialog.show();
                        AbstractHomeFragment.updateAvailable = true;
                    } else if (object.extra_data.getPreferedVersion() != null
                            && object.extra_data.getPreferedVersion().intValue() > 107) {
                        MainActivity activity = MainActivity.this;
                        activity.updateDialog = AppUtils.createDialog(activity, object.extra_data.getMsgPreferedVersion(),
                                MainActivity.this.getString(R.string.updateBtnText),
                                MainActivity.this.getString(R.string.cancel_txt),
                                new PreferredUpdateCallback(MainActivity.this), new CancelCallback(MainActivity.this), true);
                        MainActivity.this.updateDialog.show();
                        AbstractHomeFragment.updateAvailable = true;
                    }
                    if (object.extra_data.getMainbuttons() != null && object.extra_data.getMainbuttons().size() > 0) {
                        List<MainButtonsModel> mainbuttons = object.extra_data.getMainbuttons();
                        // The buttons are saved as JSON under mainPageButtons so that a later
                        // failed response can still show them.
                        String json = new Gson().toJson(mainbuttons, new MainButtonsTypeToken().getType());
                        AppPrefs.prefs.edit().putString("mainPageButtons", json).apply();
                        MainActivity.showMainButtons(MainActivity.this, object.extra_data.getMainbuttons());
                    }
                    // Each of the following values is written only when the response has it; a
                    // missing one keeps the value stored earlier.
                    if (object.extra_data.getPetrolPrice() != null) {
                        Long petrolPrice = object.extra_data.getPetrolPrice();
                        AppPrefs.prefs.edit().putLong("fuelPetrolPrice", petrolPrice).apply();
                    }
                    if (object.extra_data.getGasolinePrice() != null) {
                        Long gasolinePrice = object.extra_data.getGasolinePrice();
                        AppPrefs.prefs.edit().putLong("fuelGasolinePrice", gasolinePrice).apply();
                    }
                    if (object.extra_data.getGasCNGPrice() != null) {
                        Long gasCNGPrice = object.extra_data.getGasCNGPrice();
                        AppPrefs.prefs.edit().putLong("fuelGasPrice", gasCNGPrice).apply();
                    }
                    if (object.extra_data.getViolationRemindDay() != null) {
                        Integer violationRemindDay = object.extra_data.getViolationRemindDay();
                        AppPrefs.prefs.edit().putInt("vioRemindDay", violationRemindDay).apply();
                    }
                    if (object.extra_data.getViolationPreRemindDay() != null) {
                        Integer violationPreRemindDay = object.extra_data.getViolationPreRemindDay();
                        AppPrefs.prefs.edit().putInt("vioPreRemindDay", violationPreRemindDay).apply();
                    }
                    if (object.extra_data.getBillboardAutoSliderSpeed() != null) {
                        Integer billboardAutoSliderSpeed = object.extra_data.getBillboardAutoSliderSpeed();
                        AppPrefs.prefs.edit().putInt("autoSlideSpeed", billboardAutoSliderSpeed).apply();
                    }
                    if (object.extra_data.getPricingEnable() != null) {
                        // Only the value 1 enables pricing; 0 or any other number disables it.
                        boolean pricingEnable = object.extra_data.getPricingEnable().intValue() == 1;
                        AppPrefs.prefs.edit().putBoolean("pricingEnable", pricingEnable).apply();
                    }
                    if (object.extra_data.getStoreEnable() != null) {
                        boolean storeEnable = object.extra_data.getStoreEnable().intValue() == 1;
                        AppPrefs.prefs.edit().putBoolean("storeEnable", storeEnable).apply();
                    }
                    // The terms link is kept only when the view flag is exactly "1" and a link is
                    // present; otherwise an empty string is stored.
                    if (object.extra_data.getStoreTermsView() != null
                            && object.extra_data.getStoreTermsView().equals("1")
                            && object.extra_data.getStoreTermsLink() != null) {
                        String storeTermsLink = object.extra_data.getStoreTermsLink();
                        AppPrefs.prefs.edit().putString("storeTermLink", storeTermsLink).apply();
                    } else {
                        AppPrefs.prefs.edit().putString("storeTermLink", "").apply();
                    }
                    if (object.extra_data.getBillVehicleFineCount() != null) {
                        int fineCount = object.extra_data.getBillVehicleFineCount();
                        PersianCalendar calendar = new PersianCalendar();
                        // For this calendar, getPersianMonth is zero-based, hence the +1.
                        calendar.setTimeInMillis(System.currentTimeMillis());
                        // Stored as year + two-digit month + count
                        if (calendar.getPersianMonth() < 9) {
                            // The value is the year, then the month number padded to two digits,
                            // then the fine count. For a month index of 3 and a count of 5, the
                            // result is the year followed by "04" and then "5"; for index 10 it is
                            // the year, "11" and the count.
                            AppPrefs.setBillFineCount(String.valueOf(calendar.getPersianYear()) + "0" + String.valueOf(calendar.getPersianMonth() + 1)
                                    + String.valueOf(fineCount));
                        } else {
                            AppPrefs.setBillFineCount(String.valueOf(calendar.getPersianYear()) + String.valueOf(calendar.getPersianMonth() + 1) + String.valueOf(fineCount));
                        }
                    }
                    // A force-update value that differs from the last stored one, ignoring case,
                    // is saved, and the vehicle companies are marked as not loaded.
                    if (object.extra_data.getVehicleCompanyForceUpdate() != null
                            && !object.extra_data.getVehicleCompanyForceUpdate().isEmpty()
                            && !AppPrefs.prefs.getString("vehicleCompanyLastUpdate", "")
                            .equalsIgnoreCase(object.extra_data.getVehicleCompanyForceUpdate())) {
                        String vehicleCompanyForceUpdate = object.extra_data.getVehicleCompanyForceUpdate();
                        AppPrefs.prefs.edit().putString("vehicleCompanyLastUpdate", vehicleCompanyForceUpdate).apply();
                        AppPrefs.setVehicleCompaniesLoaded(Boolean.valueOf(false));
                    }
                    if (object.extra_data.getDefaultTab() != null && !object.extra_data.getDefaultTab().isEmpty()) {
                        MainActivity.this.defaultTab = object.extra_data.getDefaultTab();
                    }
                    // Either special category id makes the important layout visible; the id is
                    // kept for the tab handlers and the post-categories observer.
                    if (object.extra_data.getImportantMsgCatID() != null
                            && !object.extra_data.getImportantMsgCatID().isEmpty()) {
                        MainActivity.this.importantMsgCatId = object.extra_data.getImportantMsgCatID();
                        MainActivity.this.binding3.importantLayout.setVisibility(View.VISIBLE);
                    }
                    if (object.extra_data.getImportantAdsCatID() != null
                            && !object.extra_data.getImportantAdsCatID().isEmpty()) {
                        MainActivity.this.importantAdsCatId = object.extra_data.getImportantAdsCatID();
                        MainActivity.this.binding3.importantLayout.setVisibility(View.VISIBLE);
                    }
                    // The welcome category is kept only while the guide_item_state preference is
                    // not 107.
                    if (object.extra_data.getWelcomePageCatID() != null
                            && !object.extra_data.getWelcomePageCatID().isEmpty()
                            && !Integer.valueOf(AppPrefs.prefs.getInt("guide_item_state", 0)).equals(107)) {
                        MainActivity.this.welcomePageCatId = object.extra_data.getWelcomePageCatID();
                    }
                    if (object.extra_data.getNotifPageNewPostID() != null
                            && !object.extra_data.getNotifPageNewPostID().isEmpty()) {
                        MainActivity.this.notifPageNewPostId = object.extra_data.getNotifPageNewPostID();
                    }
                    // This check reads notifPageNewPostId after the step above has set it, so the
                    // stored notification state is compared with the new post id from this same
                    // response.
                    if (object.extra_data.getNotifPageCatID() != null
                            && !object.extra_data.getNotifPageCatID().isEmpty()
                            && !AppPrefs.prefs.getString("guide_notif_page_state", "0").equals(MainActivity.this.notifPageNewPostId)) {
                        MainActivity.this.notifPageCatId = object.extra_data.getNotifPageCatID();
                    }
                    if (object.extra_data.getGasCNGPrice() != null) {
                        Long gasCNGPrice = object.extra_data.getGasCNGPrice();
                        AppPrefs.prefs.edit().putLong("fuelGasPrice", gasCNGPrice).apply();
                    }
                    // The banner is shown when no message version is given or when it equals 107.
                    // showMessage hands title on as the banner's link and catId as its button
                    // text.
                    if (object.extra_data.getMsgVersion() == null) {
                        MainActivity.showMessage(MainActivity.this, object.extra_data.getMessage(),
                                object.extra_data.getMsgTitle(), object.extra_data.getMsgCatID());
                    } else if (object.extra_data.getMsgVersion().intValue() == 107) {
                        MainActivity.showMessage(MainActivity.this, object.extra_data.getMessage(),
                                object.extra_data.getMsgTitle(), object.extra_data.getMsgCatID());
                    }
                } else {
                    // Fall back to the buttons saved from the last successful response
                    List<MainButtonsModel> list = (List<MainButtonsModel>) new Gson()
                            .fromJson(AppPrefs.prefs.getString("mainPageButtons", ""), new MainButtonsListTypeToken().getType());
                    // A missing or unreadable saved list yields null or an empty list, and then no
                    // buttons are shown.
                    if (list == null || list.size() <= 0) {
                        list = new ArrayList<>();
                    }
                    if (list.size() > 0) {
                        MainActivity.showMainButtons(MainActivity.this, list);
                    }
                }
            }
        });
        viewModel.getUserProfileLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                // The credit is shown only for an accepted response that has a non-empty credit
                // value. It is parsed as a long and shown divided by 10; "125000" is shown as
                // 12500.
                UserResponseObject object = (UserResponseObject) value;
                if (object != null) {
                    String status = object.status;
                    String msg = object.msg;
                    Boolean showMsg = object.showMsg;
                    String showMsgType = object.showMsgType;
                    MainActivity activity = MainActivity.this;
                    if (MessageHelper.checkResponse(status, msg, showMsg, showMsgType, activity, activity.errorCallback)
                            && object.data.get(0).getCredit() != null && !object.data.get(0).getCredit().isEmpty()) {
                        MainActivity.this.binding3.creditLayout.setVisibility(View.VISIBLE);
                        MainActivity.this.credit = Long.parseLong(object.data.get(0).getCredit());
                        MainActivity activity1 = MainActivity.this;
                        activity1.binding3.creditText.setText(AppUtils.formatMoney(activity1.credit / 10.0F, true));
                    }
                }
            }
        });
        // An accepted response builds the category trees and saves the categories. A null or
        // rejected one falls back to the saved categories. In both cases, a logged-in user's
        // profile is requested afterwards.
        viewModel.getCategoriesLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                DynamicResponseObject object = (DynamicResponseObject) value;
                // The labelled block lets the success path jump past the fallback with break while
                // still reaching the profile request after the block.
                handled: {
                    if (object != null) {
                        String status = object.status;
                        String msg = object.msg;
                        Boolean showMsg = object.showMsg;
                        String showMsgType = object.showMsgType;
                        MainActivity activity = MainActivity.this;
                        if (MessageHelper.checkResponse(status, msg, showMsg, showMsgType, activity, activity.errorCallback)) {
                            List<DynamicModel_Save> data = object.data;
                            AppUtils.sortCategories(data);
                            object.data = data;
                            new DynamicDatabaseHandler.asyncCreateObjectTrees(object, new CategoryTreesCallback(MainActivity.this))
                                    .execute(new Void[0]);
                            new DynamicDatabaseHandler.saveCategories(object.data).execute(new Void[0]);
                            // This jump skips the fallback, so the categories saved in the
                            // database are not loaded over the fresh ones.
                            break handled;
                        }
                    }
                    // No usable response: use the categories saved in the database
                    MainActivity.onCategoriesLoadFailed(MainActivity.this);
                    // The saved categories are read on a background task; CategoriesCallback
                    // receives them.
                    new DynamicDatabaseHandler.getCategories(new CategoriesCallback(MainActivity.this)).execute(new Void[0]);
                }
                if (AppPrefs.getLoginStatus().equals("logged_in")) {
                    MainActivity.this.viewModel.getUserProfile();
                }
            }
        });
        // The response is routed by the category uuid of its first post: the notification page
        // first, then the welcome page, then the important messages and ads. Whatever the route,
        // the posts are then saved for that category with page 1.
        viewModel.getPostCategoriesLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                DynamicDetailResponseObject object = (DynamicDetailResponseObject) value;
                if (object != null) {
                    String status = object.status;
                    String msg = object.msg;
                    Boolean showMsg = object.showMsg;
                    String showMsgType = object.showMsgType;
                    MainActivity activity = MainActivity.this;
                    if (MessageHelper.checkResponse(status, msg, showMsg, showMsgType, activity, activity.errorCallback)) {
                        List<DynamicDetailModel_Save> data = object.data;
                        AppUtils.sortPosts(data);
                        object.data = data;
                        if (data != null && data.size() > 0) {
                            MainActivity activity1 = MainActivity.this;
                            // The notification list takes precedence and opens without a header
                            // and without a back button.
                            if (activity1.showNotifPage && !activity1.notifPageCatId.isEmpty()
                                    && object.data.get(0).getCategory().getUuid().equalsIgnoreCase(MainActivity.this.notifPageCatId)) {
                                MainActivity.this.showPostList(object.data, false, false);
                            } else {
                                MainActivity activity2 = MainActivity.this;
                                // The welcome list opens only when the notification page is not
                                // also being shown.
                                if (activity2.showWelcomePage && !activity2.welcomePageCatId.isEmpty() && object.data.get(0).getCategory()
                                        .getUuid().equalsIgnoreCase(MainActivity.this.welcomePageCatId)) {
                                    MainActivity activity3 = MainActivity.this;
                                    if (!activity3.showNotifPage) {
                                        activity3.showPostList(object.data, false, true);
                                    }
                                } else if (!AppPrefs.prefs.getBoolean("keyFirstCategoryPost", true)) {
                                    // This block is reached only when keyFirstCategoryPost has
                                    // already been set to false. On the first response, only the
                                    // hint is hidden and the flag cleared; the message and ad
                                    // lists are not filled on that pass.
                                    if (!MainActivity.this.importantMsgCatId.isEmpty() && object.data.get(0).getCategory().getUuid()
                                            .equalsIgnoreCase(MainActivity.this.importantMsgCatId)) {
                                        MainActivity.this.binding3.messagesButton.setVisibility(View.VISIBLE);
                                        List<DynamicDetailModel_Save> data1 = object.data;
                                        AppUtils.sortMessages(data1);
                                        object.data = data1;
                                        MainActivity activity3 = MainActivity.this;
                                        activity3.dynamicDetailList = data1;
                                        // A default tab of "msg" clicks the messages button as
                                        // soon as its posts are in.
                                        if (activity3.defaultTab.equalsIgnoreCase("msg")) {
                                            MainActivity.this.binding3.messagesButton.performClick();
                                        }
                                    }
                                    if (!MainActivity.this.importantAdsCatId.isEmpty() && object.data.get(0).getCategory().getUuid()
                                            .equalsIgnoreCase(MainActivity.this.importantAdsCatId)) {
                                        MainActivity.this.binding3.adsButton.setVisibility(View.VISIBLE);
                                        List<DynamicDetailModel_Save> data1 = object.data;
                                        AppUtils.sortMessages(data1);
                                        object.data = data1;
                                        MainActivity activity3 = MainActivity.this;
                                        activity3.adsDetailList = data1;
                                        if (activity3.defaultTab.equalsIgnoreCase("ads")) {
                                            MainActivity.this.binding3.adsButton.performClick();
                                        }
                                    }
                                } else {
                                    // Hides the first-post hint and writes the flag, so this
                                    // branch runs once per install.
                                    MainActivity.this.binding3.firstPostHintText.setVisibility(View.GONE);
                                    MainActivity.this.binding3.firstPostHintArrow.setVisibility(View.GONE);
                                    AppPrefs.prefs.edit().putBoolean("keyFirstCategoryPost", false).apply();
                                }
                            }
                            List<DynamicDetailModel_Save> data1;
                            // The posts are cached under their first post's category uuid with
                            // page 1.
                            new DynamicDatabaseHandler.saveCategoriesPost(data1 = object.data,
                                    data1.get(0).getCategory().getUuid(), 1).execute(new Void[0]);
                        }
                    }
                }
            }
        });
        viewModel.deleteVehicleLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                VehicleResponseObject object = (VehicleResponseObject) value;
                // Deletion failures go to DeleteVehicleCallback instead of errorCallback. A
                // success removes the vehicle locally through onVehicleDeleted.
                if (object != null && MessageHelper.checkResponse(object.status, object.msg, object.showMsg, object.showMsgType,
                        MainActivity.this, new DeleteVehicleCallback(MainActivity.this))) {
                    MainActivity.onVehicleDeleted(MainActivity.this);
                }
            }
        });
        // Add responses have two meanings, depending on whether the sync of the previous database
        // has finished; VehicleAddObserver handles both.
        viewModel.addVehicleLiveData().observe(this, new VehicleAddObserver());
        viewModel.getUserVehiclesLiveData().observe(this, new VehicleResponseObserver(this));
    }

    /** Observes the add-vehicle responses; VehicleSaveCallback reaches the activity through it. */
    public class VehicleAddObserver implements Observer {

        public final MainActivity mainActivity = MainActivity.this;

            /**
             * While the sync is unfinished, each accepted response is one migrated vehicle: the
             * count goes down, the vehicle is appended, and its invoices, reminders, images and
             * uuid are moved over. Once the sync has finished, an accepted response is an ordinary
             * add.
             */
            @Override
            public void onChanged(Object value) {
                VehicleResponseObject object = (VehicleResponseObject) value;
                try {
                    if (object != null && MessageHelper.checkResponse(object.status, object.msg, object.showMsg, object.showMsgType,
                            MainActivity.this, MainActivity.this.errorCallback)) {
                        if (!AppPrefs.isSyncFinished()) {
                            // Uploading the vehicles of the previous database one by one
                            MainActivity.this.pendingVehicleCount--;
                            MainActivity.this.binding3.setSyncInProgress(true);
                            if (MainActivity.this.vehicles != null) {
                                MainActivity.this.vehicles.add(object.data.get(0));
                            } else {
                                MainActivity.this.vehicles = new ArrayList<>();
                                MainActivity.this.vehicles.add(object.data.get(0));
                            }
                            if (object.data != null && object.data.size() > 0) {
                                new FactorDatabaseHandler.updateVehicleIdOfFactors(MainActivity.this.oldVehicles,
                                        object.data.get(0)).execute(new Void[0]);
                                new ReminderDatabaseHandler.updateVehicleIdOfReminders(MainActivity.this.oldVehicles,
                                        object.data.get(0)).execute(new Void[0]);
                                new SaveVehicleImagesTask(MainActivity.this, object.data).execute(new Void[0]);
                                new VehicleDatabaseHandler.updateVehicleUUID(MainActivity.this.oldVehicles, object.data.get(0))
                                        .execute(new Void[0]);
                            }
                            // The sync completes on the response that brings the count below 1.
                            // With two vehicles sent, the first response leaves 1 and the second
                            // leaves 0, and only then are the pager and dashboard rebuilt and the
                            // dialog closed.
                            if (MainActivity.this.pendingVehicleCount < 1) {
                                MainActivity.this.refreshVehicles();
                                if (MainActivity.this.detailFragment3 != null && MainActivity.this.detailFragment3.isAdded()) {
                                    MainActivity.this.detailFragment3.setVehicles(MainActivity.this.vehicles);
                                }
                                if (MainActivity.this.progressDialog != null) {
                                    MainActivity.this.progressDialog.dismiss();
                                }
                                // The vehicle selected is the one from the last response, which
                                // may differ from the vehicle selected before the sync.
                                MainActivity.this.selectVehicle(object.data.get(0));
                                MessageHelper.showToast(MainActivity.this.getString(R.string.exit_and_enter_msg_after_backup9,
                                        MainActivity.this.getResources().getString(R.string.app_name)));
                                AppPrefs.setSyncRequired(false);
                            }
                        } else {
                            // An ordinary add replaces the vehicle with the same uuid or inserts
                            // it first, rebuilds the pager and selects it, then saves it locally;
                            // VehicleSaveCallback receives this observer.
                            MainActivity.applyAddedVehicle(MainActivity.this, object);
                            MainActivity.showAddedVehicle(MainActivity.this, object);
                            new VehicleDatabaseHandler.addVehicle(object.data.get(0), new VehicleSaveCallback(this)).execute(new Void[0]);
                        }
                    } else if (MainActivity.this.progressDialog != null) {
                        MainActivity.this.progressDialog.dismiss();
                        MessageHelper.showToast(MainActivity.this.getString(R.string.problemWhenSyncPrevDatabaseMessage));
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
    }


    /**
     * Closes the menu drawer and, after the delay, adds a new bottom sheet. Each call adds another
     * instance; the previous one is not removed.
     */
    public final void showContentFragment() {
        MainBinding binding = binding3;
        binding.drawerLayout.closeDrawer(binding.menuView);
        // The fragment is added only after a short delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                addressRepository = new BottomSheetFragment();
                FragmentManager transaction = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = transaction.beginTransaction();
                fragmentTransaction.add(R.id.mainFrame, addressRepository);
                fragmentTransaction.commit();
            }
        }, 150);

    }

    /**
     * Replaces any existing basket fragment with a new one, then hides the floating button and,
     * when it is visible, the dashboard.
     */
    public void showListFragment() {
        if (bottomFragment != null && bottomFragment.isAdded()) {
            FragmentManager transaction3 = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction3 = transaction3.beginTransaction();
            fragmentTransaction3.remove(bottomFragment);
            fragmentTransaction3.commit();
        }
        bottomFragment = new BuyBasketFragment();
        FragmentManager transaction3 = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction3 = transaction3.beginTransaction();
        fragmentTransaction3.setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out);
        fragmentTransaction3.add(R.id.mainFrame, bottomFragment);

        fragmentTransaction3.commit();


        if (binding3.floatingButton.isOrWillBeShown()) {
            binding3.floatingButton.hide();
        }

        if (detailFragment3 != null && detailFragment3.isVisible()) {
            FragmentManager transaction4 = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction4 = transaction4.beginTransaction();
            fragmentTransaction4.setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out);
            fragmentTransaction4.hide(detailFragment3);

            fragmentTransaction4.commit();
        }


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // paymentStatusFragment takes precedence. The result goes to at most one visible fragment, and if
        // neither is visible, only the super call sees it.
        if (paymentStatusFragment != null && paymentStatusFragment.isVisible()) {
            paymentStatusFragment.onActivityResult(requestCode, resultCode, data);
        } else if (bottomFragment != null && bottomFragment.isVisible()) {
            bottomFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back follows a fixed order, and the first case that applies handles it: open drawers, a
        // BaseFragment in mainFrame, then the overlays kept in fields, from post lists to payment
        // lists. When none of these applies, an expanded or anchored panel is collapsed, and only
        // a collapsed panel with nothing open lets the default back action run.
        if (binding3.drawerLayout.isDrawerOpen(binding3.menuDrawer))
            binding3.drawerLayout.closeDrawer(binding3.menuDrawer);
        else if (binding3.drawerLayout.isDrawerOpen(binding3.optionsDrawer))
            binding3.drawerLayout.closeDrawer(binding3.optionsDrawer);
        else if (getSupportFragmentManager().findFragmentById(R.id.mainFrame) instanceof BaseFragment) {
            // An older screen handles back itself, or closes and shows again what it covered.
            if (!((BaseFragment) getSupportFragmentManager().findFragmentById(R.id.mainFrame)).onBackPressed())
                getSupportFragmentManager().popBackStack();
        }
        else if (adapterHelper != null && adapterHelper.isVisible()) {
            // The post list is removed with a fade before any other overlay is checked.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out);
            transaction.remove(adapterHelper);
            transaction.commit();
        }
        else if (dataSyncHelper != null && dataSyncHelper.isVisible())
            dataSyncHelper.dismissAllowingStateLoss();
        else if (landscapeFragment != null && landscapeFragment.isVisible()) {
            // The viewer may have turned the screen to landscape, so portrait is restored before
            // the viewer is removed.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out);
            transaction.remove(landscapeFragment);
            transaction.commit();
        }
        else if (adapterHelper != null && adapterHelper.isVisible()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.fast_fade_in, R.anim.slide_down_out_anim);
            transaction.remove(adapterHelper);
            transaction.commit();
        } else if (paymentStatusFragment != null && paymentStatusFragment.isVisible()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.fast_fade_in, R.anim.slide_down_out_anim);
            transaction.remove(paymentStatusFragment);
            transaction.commit();
        } else if (productDetailFragment != null && productDetailFragment.isVisible()) {
            // A product or post opened over the store or the main screen.
            getSupportFragmentManager().beginTransaction().remove(productDetailFragment).commit();
        } else if (addressFragment != null && addressFragment.isVisible()) {
            addressFragment.dismissAllowingStateLoss();
            // Closing the registration dialog refreshes the bottom sheet beneath it while that
            // sheet is added.
            if (addressRepository != null && addressRepository.isAdded())
                addressRepository.refresh();
        } else if (categoryFragment != null && categoryFragment.isVisible()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out);
            transaction.remove(categoryFragment);
            transaction.commit();
        }
        else if (helpFragment != null && helpFragment.isVisible()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out);
            transaction.remove(helpFragment);
            transaction.commit();
        }
        else if (detailFragment2 != null && detailFragment2.isVisible()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out);
            transaction.remove(detailFragment2);
            transaction.commit();
            // A detail page opened from a vendor page brings the vendor dialog back when it
            // closes. An open basket reloads its products, with the loading view running.
            if (orderRepository != null && orderRepository.isVisible()) {
                if (orderRepository.vendor != null) {
                    MainActivity activity = (MainActivity) orderRepository.activity;
                    activity.vendorDialog = VendorDialogFragment.newInstance(orderRepository.vendor);
                    activity.vendorDialog.show(activity.getSupportFragmentManager(), "vendorDialog");
                }
            }
            if (bottomFragment != null && bottomFragment.isVisible()) {
                bottomFragment.binding.loadingView.start();
                bottomFragment.viewModel.getProductBasket(AppPrefs.getToken());
            }
        }
        else if (dialogHelper != null && dialogHelper.isVisible()) {
            // The selection screen handles back itself first. Only when handleBack returns false
            // is the screen removed, and the vehicle or history tab then falls back to home.
            if (!dialogHelper.handleBack()) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.remove(dialogHelper);
                transaction.commit();
                if (binding3.bottomNavigation.getSelectedItemId() == R.id.navigation_khodro ||
                        binding3.bottomNavigation.getSelectedItemId() == R.id.navigation_history)
                    binding3.bottomNavigation.setSelectedItemId(R.id.navigation_home);
            }
        }
        else if (bottomFragment != null && bottomFragment.isVisible()) {
            // The basket closes in steps: a visible child first, then the address panel with a
            // fade-out, and only then the basket itself, after which the badge shows the stored
            // basket count when it is above zero.
            boolean closeMainBottomSheet = true;
            if (bottomFragment.childFragment != null && bottomFragment.childFragment.isVisible()) {
                FragmentTransaction transaction = bottomFragment.getChildFragmentManager().beginTransaction();
                transaction.remove(bottomFragment.childFragment);
                transaction.commit();
                closeMainBottomSheet = false;
            }
            else if (bottomFragment.binding.addressPanel.getVisibility() == View.VISIBLE) {
                Animation myAnimation = AnimationUtils.loadAnimation(bottomFragment.activity, R.anim.fast_fade_out);
                bottomFragment.binding.addressPanel.startAnimation(myAnimation);
                bottomFragment.binding.addressPanel.setVisibility(View.GONE);
                closeMainBottomSheet = false;
            }
            if (closeMainBottomSheet) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.fast_fade_in, R.anim.slide_down_out_anim);
                transaction.remove(bottomFragment);
                transaction.commit();
                if (AppPrefs.getBasketCount() > 0) {
                    showCount(AppPrefs.getBasketCount());
                }
            }
        }
        else if (chartFragment != null && chartFragment.isVisible()) {
            // With a visible child, the child is removed and the favourites are reloaded into this
            // screen. Without one, the screen itself is removed.
            boolean dismissParent = true;
            if (chartFragment.childFragment != null && chartFragment.childFragment.isVisible()) {
                FragmentTransaction transaction = chartFragment.getChildFragmentManager().beginTransaction();
                transaction.remove(chartFragment.childFragment);
                transaction.commit();
                DynamicDatabaseHandler.getFavPosts getFavPosts = new DynamicDatabaseHandler.getFavPosts(new FavPostsCallback(chartFragment));
                getFavPosts.execute();
            }
            else {
                dismissParent = false;
            }
            if (!dismissParent) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.remove(chartFragment);
                transaction.commit();
            }
        }
        else if (likesListFragment != null && likesListFragment.isVisible()) {
            boolean closeLikesFragment = true;
            // Outside timeline mode, back switches the list to timeline mode and hides its options
            // and details. A second back, in timeline mode, removes the list and selects home.
            if (!likesListFragment.timelineMode) {
                ((TimelineBinding) likesListFragment.binding).viewModeIcon.setImageResource(R.drawable.ic_format_list_bulleted_black_24dp);
                ((TimelineBinding) likesListFragment.binding).viewModeText.setText("تایم لاین");
                // Setting the flag here makes the next back take the closing branch.
                likesListFragment.timelineMode = true;
                ((TimelineBinding) likesListFragment.binding).optionsLayout.setVisibility(View.GONE);
                ((TimelineBinding) likesListFragment.binding).detailsLayout.setVisibility(View.GONE);
                closeLikesFragment = false;
            }
            if (closeLikesFragment) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.remove(likesListFragment);
                transaction.commit();
                binding3.bottomNavigation.setSelectedItemId(R.id.navigation_home);
            }
        }
        else if (activeFragment != null && activeFragment.isVisible()) {
            // The store closes in steps: a liked-products or category child (and first that
            // child's own child), then an open search, and only when none of these is present is
            // the store removed and home selected.
            boolean closeActiveFragment = true;
            if (activeFragment.likedProductsFragment != null && activeFragment.likedProductsFragment.isAdded()) {
                if (activeFragment.likedProductsFragment.childFragment != null && activeFragment.likedProductsFragment.childFragment.isVisible()) {
                    FragmentTransaction transaction = activeFragment.likedProductsFragment.getChildFragmentManager().beginTransaction();
                    transaction.remove(activeFragment.likedProductsFragment.childFragment);
                    transaction.commit();
                    // After a product opened from the liked products closes, the liked products
                    // are fetched again.
                    activeFragment.likedProductsFragment.viewModel.getLikeProducts();
                    closeActiveFragment = false;
                }
                if (closeActiveFragment) {
                    FragmentTransaction transaction = activeFragment.getChildFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out);
                    transaction.remove(activeFragment.likedProductsFragment);
                    transaction.commit();
                    closeActiveFragment = false;
                }
            }
            else if (activeFragment.storeCategoryFragment != null && activeFragment.storeCategoryFragment.isAdded()) {
                if (activeFragment.storeCategoryFragment.childFragment != null && activeFragment.storeCategoryFragment.childFragment.isVisible()) {
                    FragmentTransaction transaction = activeFragment.storeCategoryFragment.getChildFragmentManager().beginTransaction();
                    transaction.remove(activeFragment.storeCategoryFragment.childFragment);
                    transaction.commit();
                    closeActiveFragment = false;
                }
                if (closeActiveFragment) {
                    FragmentTransaction transaction = activeFragment.getChildFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out);
                    transaction.remove(activeFragment.storeCategoryFragment);
                    transaction.commit();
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
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.remove(activeFragment);
                transaction.commit();
                binding3.bottomNavigation.setSelectedItemId(R.id.navigation_home);
            }
        }
        else if (addressRepository != null && addressRepository.isVisible()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out);
            transaction.remove(addressRepository);
            transaction.commit();
        }
        else if (bottomMenu != null && bottomMenu.isVisible()) {
            if (!bottomMenu.handleBack()) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out);
                transaction.remove(bottomMenu);
                transaction.commit();
            }
        }
        else if (vendorDialog != null && vendorDialog.isVisible())
            vendorDialog.dismissAllowingStateLoss();
        else if (vendorListFragment != null && vendorListFragment.isVisible())
            getSupportFragmentManager().beginTransaction().remove(vendorListFragment).commit();
        else if (addVehicleFragment != null && addVehicleFragment.isVisible()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out);
            transaction.remove(addVehicleFragment);
            transaction.commit();
        }
        else if (detailFragment3 != null && detailFragment3.isVisible()) {
            // The dashboard is hidden rather than removed, and home is selected, which also runs
            // the home case of the selection listener.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(detailFragment3);
            transaction.commit();
            binding3.bottomNavigation.setSelectedItemId(R.id.navigation_home);
            if (binding3.fab.isShown())
                binding3.fab.hide();
        }
        else if (backFragment != null && backFragment.isVisible()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(backFragment);
            transaction.commit();
        }
        else if (settingsFragment != null && settingsFragment.isVisible()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(settingsFragment);
            transaction.commit();
        }
        else if (listFragment != null && listFragment.isVisible()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(listFragment);
            transaction.commit();
        }
        else if (orderRepository != null && orderRepository.isVisible()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(orderRepository);
            transaction.commit();
        }
        else if (mapFragment != null && mapFragment.isVisible()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(mapFragment);
            transaction.commit();
        }
        else if (bottomSheetController != null && bottomSheetController.isVisible()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out);
            transaction.remove(bottomSheetController);
            transaction.commit();
        }
        else if (bottomSheetBehavior != null && bottomSheetBehavior.isVisible()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out);
            transaction.remove(bottomSheetBehavior);
            transaction.commit();
        }
        else if (carListFragment != null && carListFragment.isVisible()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out);
            transaction.remove(carListFragment);
            transaction.commit();
        }
        else if (binding3.slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED)
            binding3.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        else
            super.onBackPressed();
    }


    /**
     * Lint flags switch statements on R.id values because those ids may not be compile-time
     * constants in every build; the annotation silences that check for this switch.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The tool button needs a connection; firstRun then decides between the vehicle editor
            // and the address dialog, both opened for adding.
            case R.id.toolFab:
                if (AppUtils.isInternetConnected(this)) {
                    if (firstRun){
                        showVehicleEditor("add",null);
                    }else {
                        showAddressDialog("add",null);
                    }
                }else {
                    MessageHelper.showMessage("برای انجام عملیات باید به اینترنت متصل شوید");
                }
                break;
            // Shows the floating buttons, then opens a new basket fragment over the current
            // content.
            case R.id.buyFab:
                if (AppUtils.isInternetConnected(this)) {
                    setFabsVisible(true);
                    showListFragment();
                }else {
                    MessageHelper.showMessage("برای انجام عملیات باید به اینترنت متصل شوید");
                }
                break;
            case R.id.enterBtn:
                binding3.drawerLayout.closeDrawer(binding3.menuDrawer);
                binding3.bottomNavigation.setSelectedItemId(R.id.navigation_profile);
                break;
            case R.id.menuBtn:
                binding3.drawerLayout.openDrawer(binding3.menuDrawer);
                break;


            case R.id.drawerArrow:
                binding3.drawerLayout.openDrawer(binding3.servicesDrawer);
                break;

            // Adding the first vehicle needs a login. Without one, a message is shown and the
            // profile tab is selected, which opens the dashboard.
            case R.id.firstAddVehicleBtn:
                if (AppPrefs.getLoginState().equals("logged_in")) {
                    showVehicleEditor("add",null);
                }else {
                    MessageHelper.showMessage("برای ایجاد خودروی جدید لاگین کنید");
                    binding3.bottomNavigation.setSelectedItemId(R.id.navigation_profile);
                }
                break;


            // Each of these entries closes its drawer and opens the selection list for a category
            // uuid taken from string resources; the list appears 150 ms later.
            case R.id.kyIntroFrame:
                binding3.drawerLayout.closeDrawer(binding3.menuDrawer);
                showVehicleList("معرفی خودرویار",true,getString(R.string.kyIntroUUID),false);
                break;

            case R.id.studyFrame:
                binding3.drawerLayout.closeDrawer(binding3.servicesDrawer);
                showVehicleList("آموزش",true,getString(R.string.educationUUID),false);
                break;

            case R.id.maintenanceBtn:
                // Only the maintenance list is opened with check images turned on.
                showVehicleList("سرویس نگهداری",true,getString(R.string.maintenanceUUID),true);
                break;

            case R.id.channelFrame:
                binding3.drawerLayout.closeDrawer(binding3.servicesDrawer);
                showVehicleList("کانال ها",true,getString(R.string.channelsUUID),false);
                break;

            case R.id.adminFrame:
                binding3.drawerLayout.closeDrawer(binding3.servicesDrawer);
                showVehicleList("مدیران",true,getString(R.string.adminUUID),false);
                break;

            case R.id.vendorFrame:
                binding3.drawerLayout.closeDrawer(binding3.servicesDrawer);
                showVehicleList("همکاران",true,getString(R.string.vendorUUID),false);
                break;

            case R.id.guideFrame:
                binding3.drawerLayout.closeDrawer(binding3.servicesDrawer);
                showVehicleList("راهنما",true,getString(R.string.guideUUID),false);
                break;

            case R.id.aboutKyFrame:
                binding3.drawerLayout.closeDrawer(binding3.menuDrawer);
                showVehicleList("درباره ما",true,getString(R.string.aboutUsUUID),false);
                break;

            case R.id.newsFrame:
                binding3.drawerLayout.closeDrawer(binding3.servicesDrawer);
                showVehicleList("اخبار",true,getString(R.string.newsUUID),false);
                break;

            case R.id.rateAppFrame:
                // The market: URI opens with flags that start a separate document task and leave
                // no history entry. If no app handles it, ActivityNotFoundException leads to the
                // web page for the same package instead.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW,uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                break;

            case R.id.shareAppFrame:
                // The shared text is the app name followed by the download link from
                // MessageHelper; the chooser lets the user pick the target app.
                String text="دانلود رایگان "+getString(R.string.app_name)+":\n"+ MessageHelper.getDownloadLink();
                ShareCompat.IntentBuilder.from(this)
                        .setType("text/plain")
                        .setText(text)
                        .setChooserTitle("به اشتراک گذاری از طریق:")
                        .startChooser();
                break;

            case R.id.exitFrame:
                binding3.drawerLayout.closeDrawer(binding3.menuDrawer);
                // Logout runs only from the dialog's yes button, with isAfterBuy false; the no
                // button just dismisses the dialog.
                exitDialog= AppUtils.createConfirmDialog(this, getString(R.string.logoutFromAppMessage),
                        getString(R.string.yesText),
                        getString(R.string.noText),
                        new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        logout(false);
                        exitDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exitDialog.dismiss();
                    }
                },true);
                exitDialog.show();
                break;

            case R.id.carPositionFrame:
                // Pinning needs a login and at least one vehicle. When location is off,
                // checkLocationEnabled shows the settings prompt and the pin dialog is not opened.
                if (AppPrefs.getLoginState().equals("logged_in")) {
                    if (vehicles != null && vehicles.size() > 0) {
                        if (checkLocationEnabled("carPosition")){
                            showCarPositionDialog();
                        }
                    } else {
                        MessageHelper.showMessage(getString(R.string.insertVehicleIfYouWantToToPinVehicle));
                    }

                } else {
                    MessageHelper.showMessage(getString(R.string.doLoginIfYouWantToPinVehicle));
                }
                break;

            case R.id.carPriceBtn:
                // Pricing is off unless the version-control response has stored pricingEnable as
                // true; the default read here is false.
                boolean enablePricing = AppPrefs.preferences.getBoolean("pricingEnable",false);
                if (enablePricing) {
                    openPricing();
                }else {
                    MessageHelper.showMessage("این سرویس به زودی با طراحی جدید ارائه می گردد");
                }
                break;

            case R.id.khalafiBtn:
            case R.id.khalafiFragFrame:
                openKhalafi();
                break;

            case R.id.vehiclePriceFrame:
                binding3.drawerLayout.closeDrawer(binding3.servicesDrawer);
                // The buy-car screen is added 300 ms after the services drawer starts closing; the
                // buyCarFrame entry below adds it at once.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        backFragment = new BuyCarFragment();
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out);
                        transaction.add(R.id.mainFrame, backFragment);
                        transaction.commit();

                    }
                }, 300);
                break;

            case R.id.buyCarFrame:
                backFragment = new BuyCarFragment();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out);
                transaction.add(R.id.mainFrame, backFragment);
                transaction.commit();
                break;

            case R.id.certificateBagBtn:
                binding3.drawerLayout.closeDrawer(binding3.menuDrawer);
                // false lets the documents wallet open even when no vehicle has been created.
                showMyVehicles(false);
                break;

            case R.id.importantMsgBtn:
                // Without an important-messages category from the remote settings the tap does
                // nothing and the current tab stays as it is.
                if (!importantMsgCatId.isEmpty()) {
                    binding3.mainCardLayout.setVisibility(View.GONE);
                    binding3.messagesLayout.setVisibility(View.VISIBLE);
                    binding3.adsLayout.setVisibility(View.GONE);

                    ViewTintHelper.applyColor(MainActivity.this, R.color.thumbColor, binding3.messagesText);
                    binding3.messagesText.startAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.scale_up_down));

                    boolean isDarkMode = AppPrefs.isDarkMode();
                    if (isDarkMode) {
                        ViewTintHelper.applyColor(MainActivity.this, R.color.darkTextColor, binding3.mainCardText);
                        ViewTintHelper.applyColor(MainActivity.this, R.color.darkTextColor, binding3.adsText);
                    } else {
                        ViewTintHelper.applyColor(MainActivity.this, R.color.lightTextColor, binding3.mainCardText);
                        ViewTintHelper.applyColor(MainActivity.this, R.color.lightTextColor, binding3.adsText);
                    }

                    // Child categories take precedence over the message posts. The indicator
                    // starts at the last index because the strip uses a reverse layout, and a
                    // snapped position pos maps to size − 1 − pos; with 4 items, a snap at
                    // position 1 selects dot 2.
                    if (childCategories != null && childCategories.size() > 0) {
                        DynamicModelAdapter adapter = new DynamicModelAdapter(childCategories);
                        LinearLayoutManager manager = new LinearLayoutManager(MainActivity.this, LinearLayoutManager.HORIZONTAL, true);
                        binding3.cardsRecycler.setLayoutManager(manager);
                        binding3.cardsRecycler.setAdapter(adapter);
                        binding3.cardsRecycler.setOnFlingListener(null);
                        binding3.cardsRecycler.clearOnScrollListeners();
                        SnapHelper snapHelper = new PagerSnapHelper();
                        snapHelper.attachToRecyclerView(binding3.cardsRecycler);
                        binding3.pageIndicator.setVisibility(View.VISIBLE);
                        binding3.pageIndicator.setCount(childCategories.size());
                        binding3.pageIndicator.setSelection(childCategories.size()-1);
                        binding3.cardsRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

                            @Override
                            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

                                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                    // findSnapView returns null when nothing is laid out, in which
                                    // case position 0 is used.
                                    View centerView = snapHelper.findSnapView(manager);
                                    int pos = 0;
                                    if (centerView != null) {
                                        pos = manager.getPosition(centerView);
                                    }
                                    binding3.pageIndicator.setSelection(childCategories.size()-1-pos);
                                }
                            }

                        });
                        // Starts the timed auto slide with this helper and manager; any earlier
                        // slide runnable is removed first.
                        attachSnapHelper(snapHelper,manager);

                    }else if (dynamicDetailList != null && dynamicDetailList.size() > 0){
                        DynamicDetailAdapter adapter = new DynamicDetailAdapter(dynamicDetailList);
                        LinearLayoutManager manager = new LinearLayoutManager(MainActivity.this, LinearLayoutManager.HORIZONTAL, true);
                        binding3.cardsRecycler.setLayoutManager(manager);
                        binding3.cardsRecycler.setAdapter(adapter);
                        binding3.cardsRecycler.setOnFlingListener(null);
                        binding3.cardsRecycler.clearOnScrollListeners();
                        SnapHelper snapHelper = new PagerSnapHelper();
                        snapHelper.attachToRecyclerView(binding3.cardsRecycler);
                        binding3.pageIndicator.setVisibility(View.VISIBLE);
                        binding3.pageIndicator.setCount(dynamicDetailList.size());
                        binding3.pageIndicator.setSelection(dynamicDetailList.size()-1);
                        binding3.cardsRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

                            @Override
                            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

                                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                    View centerView = snapHelper.findSnapView(manager);
                                    int pos = 0;
                                    if (centerView != null) {
                                        pos = manager.getPosition(centerView);
                                    }

                                    binding3.pageIndicator.setSelection(dynamicDetailList.size()-1-pos);
                                }
                            }

                        });
                        attachSnapHelper(snapHelper,manager);

                    }else {
                        // With neither list available, the strip is emptied and its scroll
                        // listeners cleared.
                        binding3.cardsRecycler.setAdapter(null);
                        binding3.cardsRecycler.clearOnScrollListeners();
                    }
                }
                break;

            case R.id.importantAdsBtn:
                // Without an important-ads category from the remote settings the current tab stays
                // unchanged.
                if (!importantAdsCatId.isEmpty()) {
                    binding3.mainCardLayout.setVisibility(View.GONE);
                    binding3.messagesLayout.setVisibility(View.GONE);
                    binding3.adsLayout.setVisibility(View.VISIBLE);

                    ViewTintHelper.applyColor(MainActivity.this, R.color.thumbColor, binding3.adsText);
                    binding3.adsText.startAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.scale_up_down));

                    boolean isDarkMode = AppPrefs.isDarkMode();
                    if (isDarkMode) {
                        ViewTintHelper.applyColor(MainActivity.this, R.color.darkTextColor, binding3.mainCardText);
                        ViewTintHelper.applyColor(MainActivity.this, R.color.darkTextColor, binding3.messagesText);
                    } else {
                        ViewTintHelper.applyColor(MainActivity.this, R.color.lightTextColor, binding3.mainCardText);
                        ViewTintHelper.applyColor(MainActivity.this, R.color.lightTextColor, binding3.messagesText);
                    }

                    // The ads tab uses the same mapping as the messages tab: child categories
                    // first, then posts, with indicator dot size − 1 − pos.
                    if (adsDynamicList != null && adsDynamicList.size() > 0) {
                        DynamicModelAdapter adapter = new DynamicModelAdapter(adsDynamicList);
                        LinearLayoutManager manager = new LinearLayoutManager(MainActivity.this, LinearLayoutManager.HORIZONTAL, true);
                        binding3.cardsRecycler.setLayoutManager(manager);
                        binding3.cardsRecycler.setAdapter(adapter);
                        binding3.cardsRecycler.setOnFlingListener(null);
                        binding3.cardsRecycler.clearOnScrollListeners();
                        SnapHelper snapHelper = new PagerSnapHelper();
                        snapHelper.attachToRecyclerView(binding3.cardsRecycler);
                        binding3.pageIndicator.setVisibility(View.VISIBLE);
                        binding3.pageIndicator.setCount(adsDynamicList.size());
                        binding3.pageIndicator.setSelection(adsDynamicList.size()-1);
                        binding3.cardsRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

                            @Override
                            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

                                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                    View centerView = snapHelper.findSnapView(manager);
                                    int pos = 0;
                                    if (centerView != null) {
                                        pos = manager.getPosition(centerView);
                                    }

                                    binding3.pageIndicator.setSelection(adsDynamicList.size()-1-pos);
                                }
                            }

                        });
                        attachSnapHelper(snapHelper,manager);
                    }else if (adsDetailList != null && adsDetailList.size() > 0){
                        DynamicDetailAdapter adapter = new DynamicDetailAdapter(adsDetailList);
                        LinearLayoutManager manager = new LinearLayoutManager(MainActivity.this, LinearLayoutManager.HORIZONTAL, true);

                        binding3.cardsRecycler.setLayoutManager(manager);
                        binding3.cardsRecycler.setAdapter(adapter);
                        binding3.cardsRecycler.setOnFlingListener(null);
                        binding3.cardsRecycler.clearOnScrollListeners();
                        SnapHelper snapHelper = new PagerSnapHelper();
                        snapHelper.attachToRecyclerView(binding3.cardsRecycler);
                        binding3.pageIndicator.setVisibility(View.VISIBLE);
                        binding3.pageIndicator.setCount(adsDetailList.size());
                        binding3.pageIndicator.setSelection(adsDetailList.size()-1);
                        binding3.cardsRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

                            @Override
                            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

                                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                    View centerView = snapHelper.findSnapView(manager);
                                    int pos = 0;
                                    if (centerView != null) {
                                        pos = manager.getPosition(centerView);
                                    }

                                    binding3.pageIndicator.setSelection(adsDetailList.size()-1-pos);
                                }
                            }

                        });
                        attachSnapHelper(snapHelper,manager);
                    }else {
                        binding3.cardsRecycler.setAdapter(null);
                        binding3.cardsRecycler.clearOnScrollListeners();
                    }

                }

                break;

            case R.id.mainCardBtn:
                // The indicator stays hidden unless reminders exist for the strip below.
                binding3.pageIndicator.setVisibility(View.GONE);
                ViewTintHelper.applyColor(MainActivity.this, R.color.thumbColor, binding3.mainCardText);
                binding3.mainCardText.startAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.scale_up_down));

                binding3.mainCardLayout.setVisibility(View.VISIBLE);
                binding3.messagesLayout.setVisibility(View.GONE);
                binding3.adsLayout.setVisibility(View.GONE);

                boolean isDarkMode = AppPrefs.isDarkMode();
                if (isDarkMode) {
                    ViewTintHelper.applyColor(MainActivity.this, R.color.darkTextColor, binding3.messagesText);
                    ViewTintHelper.applyColor(MainActivity.this, R.color.darkTextColor, binding3.adsText);
                } else {
                    ViewTintHelper.applyColor(MainActivity.this, R.color.lightTextColor, binding3.messagesText);
                    ViewTintHelper.applyColor(MainActivity.this, R.color.lightTextColor, binding3.adsText);
                }

                // A reminder strip is built only when vehicles has an entry at the vehicle pager's
                // current item; otherwise the strip is emptied.
                if (vehicles!=null&&vehicles.size()>binding3.vehiclePager.getCurrentItem()) {
                    ReminderAdapter reminderAdapter = new ReminderAdapter(vehicles.get(binding3.vehiclePager.getCurrentItem()), reminderList);
                    LinearLayoutManager manager = new LinearLayoutManager(MainActivity.this, LinearLayoutManager.HORIZONTAL, true);

                    binding3.cardsRecycler.setLayoutManager(manager);
                    binding3.cardsRecycler.setAdapter(reminderAdapter);
                    if (reminderList != null && reminderList.size() > 0) {
                        binding3.cardsRecycler.setOnFlingListener(null);
                        binding3.cardsRecycler.clearOnScrollListeners();
                        SnapHelper snapHelper = new PagerSnapHelper();
                        snapHelper.attachToRecyclerView(binding3.cardsRecycler);
                        binding3.pageIndicator.setVisibility(View.VISIBLE);
                        binding3.pageIndicator.setCount(2);
                        binding3.pageIndicator.setSelection(1);
                        binding3.cardsRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

                            @Override
                            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

                                // With two pages in reverse order, a snap at position 0 selects
                                // dot 1 and a snap at position 1 selects dot 0.
                                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                    View centerView = snapHelper.findSnapView(manager);
                                    int pos = 0;
                                    if (centerView != null) {
                                        pos = manager.getPosition(centerView);
                                    }
                                    // two pages laid out in reverse order
                                    binding3.pageIndicator.setSelection((pos + 1) % 2);
                                }
                            }

                        });
                    } else {
                        binding3.cardsRecycler.clearOnScrollListeners();
                    }
                }else {
                    binding3.cardsRecycler.setAdapter(null);
                    binding3.cardsRecycler.clearOnScrollListeners();
                }
                break;

            case R.id.favFrame:
                binding3.drawerLayout.closeDrawer(binding3.menuDrawer);
                chartFragment=new FavPostsFragment();
                FragmentTransaction transaction2 = getSupportFragmentManager().beginTransaction();
                transaction2.setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out);
                transaction2.add(R.id.mainFrame, chartFragment);
                transaction2.commit();
                break;

            case R.id.lastVioBtn:
                // Reads the last violations saved on the device, without any network request. An
                // empty or null result shows a message instead of the list.
                new ViolationDatabaseHandler.getLastViolations(new ViolationsCallback() {
                    @Override
                    public void onReceive(List<VioInquiryItem> violationList) {
                        if (violationList!=null&&violationList.size()>0) {
                            bottomSheetBehavior = new ViolationHistoryFragment();
                            bottomSheetBehavior.violations = violationList;
                            bottomSheetBehavior.loggedIn = false;
                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            transaction.setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out);
                            transaction.add(R.id.mainFrame, bottomSheetBehavior);
                            transaction.commit();
                        }else {
                            MessageHelper.showMessage("هنوز خلافی برای این خودرو استعلام گرفته نشده است");
                        }
                    }
                }).execute();

                break;

            case R.id.walletBtn:
                // The wallet needs a login. A logged-out user gets a message, and
                // checkStoragePermission then leads to the profile tab.
                if (AppPrefs.getLoginState().equals("logged_in")) {
                    binding3.drawerLayout.closeDrawer(binding3.menuDrawer);
                    dataSyncHelper=new DialogFragmentHost();
                    dataSyncHelper.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.TransparentDialog);
                    dataSyncHelper.show(getSupportFragmentManager(),"walletFrag");
                } else {
                    MessageHelper.showMessage(getResources().getString(R.string.doLoginIfYouWantSeeWallet));
                    checkStoragePermission();
                }
                break;


            case R.id.payBtn:
                // The payments list is opened in summary mode and added over the current content.
                carListFragment = new PaymentListFragment();
                carListFragment.showSummary = true;
                FragmentTransaction transaction4 = getSupportFragmentManager().beginTransaction();
                transaction4.setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out);
                transaction4.add(R.id.mainFrame, carListFragment);
                transaction4.commit();
                break;

            case R.id.factorFrame:
                binding3.drawerLayout.closeDrawer(binding3.servicesDrawer);
                // Runs 150 ms after the drawer starts closing. With a login and a current vehicle
                // id other than -1, it calls refreshVehicleList(MainActivity), which opens the
                // content bottom sheet through refreshFactors.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (AppPrefs.getLoginState().equals("logged_in")) {
                            if (!AppPrefs.getCurrentVehicleId().equals(-1)) {
                                refreshVehicleList(MainActivity.this);
                            } else {
                                MessageHelper.showMessage(getResources().getString(R.string.insertVehicleIfYouWantAddFactor));
                                checkStoragePermission();
                            }
                        } else {
                            MessageHelper.showMessage(getResources().getString(R.string.doLoginIfYouWantAddFactor));
                            checkStoragePermission();
                        }

                    }
                }, 150);
                break;

            case R.id.certificateVehicleBagFrame:
                binding3.drawerLayout.closeDrawer(binding3.menuDrawer);
                showMyVehicles(true);
                break;

            case R.id.settingFrame:
                binding3.drawerLayout.closeDrawer(binding3.menuDrawer);
                settingsFragment = new SettingsFragment();
                // The settings screen receives the same list object that the pager uses, not a
                // copy made here.
                settingsFragment.vehicles = vehicles;
                FragmentTransaction transaction3 = getSupportFragmentManager().beginTransaction();
                transaction3.setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out);
                transaction3.add(R.id.mainFrame, settingsFragment);
                transaction3.commit();
                break;

            case R.id.allReminderFrame:
                // Reminders need a login and a current vehicle id other than -1; otherwise a
                // message is shown and checkStoragePermission runs.
                if (AppPrefs.getLoginState().equals("logged_in")) {
                    if (!AppPrefs.getCurrentVehicleId().equals(-1)) {
                        showContentFragment();
                    } else {
                        MessageHelper.showMessage(getResources().getString(R.string.insertVehicleIfYouWantAddReminder));
                        checkStoragePermission();
                    }
                } else {
                    MessageHelper.showMessage(getResources().getString(R.string.doLoginIfYouWantAddReminder));
                    checkStoragePermission();
                }

                break;

            case R.id.pricingFrame:
                openPricing();
                break;

            case R.id.addKilometerFrame:
                // Both the kilometer and the fuel entries need a login and at least one vehicle;
                // the kilometer dialog receives the vehicle at the vehicle pager's current item.
                if (AppPrefs.getLoginState().equals("logged_in")) {
                    if (vehicles != null && vehicles.size() > 0) {
                        VehicleModel_Save vehicle = vehicles.get(binding3.vehiclePager.getCurrentItem());
                        KilometerCallback kilometerCallback = new KilometerCallback(this);
                        kilometerDialog = new CarFragment();
                        kilometerDialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.TransparentDialogCancelable);
                        kilometerDialog.callback = kilometerCallback;
                        kilometerDialog.vehicle = vehicle;
                        kilometerDialog.show(getSupportFragmentManager(), "kilometerDialog");
                    } else {
                        MessageHelper.showMessage(getString(R.string.insertVehicleIfYouWantAddKilometer));
                    }

                } else {
                    MessageHelper.showMessage(getString(R.string.doLoginIfYouWantToAddKilometer));
                }
                break;

            case R.id.addFuelFrame:
                if (AppPrefs.getLoginState().equals("logged_in")) {
                    if (vehicles != null && vehicles.size() > 0) {
                        FuelCallback fuelCallback = new FuelCallback(this);
                        fuelDialog = new FuelDialog();
                        fuelDialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.TransparentDialogCancelable);
                        fuelDialog.callback = fuelCallback;
                        fuelDialog.show(getSupportFragmentManager(), "fuelDialog");
                    } else {
                        MessageHelper.showMessage(getString(R.string.insertVehicleIfYouWantAddFuel));
                    }
                } else {
                    MessageHelper.showMessage(getString(R.string.doLoginIfYouWantToAddFuel));
                }
                break;

            case R.id.khalafiFrame:
                // Opens the online violation screen through showViolationDialog, which needs a
                // connection.
                showViolationDialog();
                break;

            case R.id.notifFrame:
                binding3.drawerLayout.closeDrawer(binding3.servicesDrawer);
                // The push dialog is shown cancelable and without a frame.
                PushDialog pushDialog=new PushDialog();
                pushDialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.TransparentDialogCancelable);
                pushDialog.show(getSupportFragmentManager(),"pushDialog");
                break;

            case R.id.addToShopBtn:
                // A null or empty list is turned away here; the index into it is taken later,
                // inside the callback.
                if (vehicles!=null&&vehicles.size()>0){
                    AddVehicleToShopCallback callback = new AddVehicleToShopCallback() {
                        @Override
                        public void onReceive(AddVehicleToShopBody body) {
                            // The thumbnail part is always added and needs a non-null thumbnail
                            // file; image1 and image2 are added only when present. Title, content
                            // and price go as plain-text parts.
                            MultipartBody.Builder builder = new MultipartBody.Builder();
                            builder.setType(MultipartBody.FORM);

                            builder.addFormDataPart("thumbnail", body.thumbnail.getName(), RequestBody.create(MediaType.parse("multipart/form-data"),
                                    body.thumbnail));
                            if (body.image1!=null){
                                builder.addFormDataPart("image1", body.image1.getName(), RequestBody.create(MediaType.parse("multipart/form-data"),
                                        body.image1));
                            }
                            if (body.image2!=null){
                                builder.addFormDataPart("image2", body.image2.getName(), RequestBody.create(MediaType.parse("multipart/form-data"),
                                        body.image2));
                            }
                            builder.addFormDataPart("title",null, RequestBody.create(MediaType.parse("text/plain"), body.getTitle()));
                            builder.addFormDataPart("content",null, RequestBody.create(MediaType.parse("text/plain"), body.getContent()));
                            builder.addFormDataPart("price",null, RequestBody.create(MediaType.parse("text/plain"), body.getPrice()));

                            MultipartBody requestBody = builder.build();

                            // The vehicle id is read when the dialog reports back, at whatever
                            // item the vehicle pager shows at that moment.
                            viewModel.addVehicleToShop(vehicles.get(binding3.vehiclePager.getCurrentItem()).getId(),requestBody);
                        }
                    };
                    addToShopDialog=new AddVehicleToShopDialog();
                    addToShopDialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.TransparentDialogCancelable);
                    addToShopDialog.callback = callback;
                    addToShopDialog.show(getSupportFragmentManager(),"addto");
                }
                break;

            case R.id.mapFrame:
                binding3.drawerLayout.closeDrawer(binding3.servicesDrawer);
                // Same behaviour as openMapScreen: the map opens 150 ms later whether or not
                // location is enabled.
                checkLocationEnabled("map");
                Handler mapHandler = new Handler();
                MapOpenRunnable runnable = new MapOpenRunnable(this);
                mapHandler.postDelayed(runnable,150);
                break;

        }
    }

    /**
     * Adds a new favourites screen without removing an existing one, and stores it in dialogHelper
     * so back and closeOpenFragments can find it.
     */
    public void showFavorites(String title, boolean showToolbar, boolean refresh) {
        FavoritesFragment fragment = new FavoritesFragment();
        fragment.title = title;
        fragment.showToolbar = showToolbar;
        fragment.refresh = refresh;
        dialogHelper = fragment;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.scale_anim, R.anim.fast_fade_out);
        transaction.add(R.id.mainFrame, dialogHelper);
        transaction.commit();
    }

    /**
     * Closes the menu panel drawer, then runs DelayedMenuAction with the activity 150 ms later.
     */
    public static void handleMenu(MainActivity activity) {
        MainBinding binding = activity.binding3;
        binding.drawerLayout.closeDrawer(binding.menuPanel);
        new Handler().postDelayed(new DelayedMenuAction(activity), 150L);
    }

    @Override
    public void onDeleteVehicle(VehicleModel_Save vehicleModelSave) {
        // Deleting needs a network connection. The second button of the confirm dialog deletes: it
        // stores the vehicle in selectedVehicle, sends the request and turns paging back on. The
        // delete observer then finishes the removal through onVehicleDeleted.
        if (AppUtils.isNetworkConnected(this)) {

            deleteDialog = AppUtils.showConfirmDialog(this, getString(R.string.deleteVehicleDialogMessage),
                    getString(R.string.noText),
                    getString(R.string.yesText), view -> deleteDialog.dismiss(), view -> {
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
        // The messages and ads tabs are clicked only when they are visible; any other defaultTab
        // value, including an empty one, clicks the home tab.
        if (activity.defaultTab.equalsIgnoreCase("msg")) {
            if (activity.binding3.messagesTab.getVisibility() == View.VISIBLE) {
                activity.binding3.messagesTab.performClick();
            }
        } else if (activity.defaultTab.equalsIgnoreCase("ads")) {
            if (activity.binding3.adsTab.getVisibility() == View.VISIBLE) {
                activity.binding3.adsTab.performClick();
            }
        } else {
            activity.binding3.homeTab.performClick();
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in. It places no call, and no call
     * permission is needed for it.
     */
    public void dialPhone(String phoneNumber) {
        Intent intent = new Intent("android.intent.action.DIAL");
        intent.setData(Uri.parse("tel:" + phoneNumber));
        startActivity(intent);
    }

    public static void toggleBasket(MainActivity activity, boolean enabled) {
        activity.toggleBasketFragment(enabled);
    }

    /**
     * The openRemind action opens the reminder with the id extra, or 10 when it is missing, in
     * floating style.
     */
    public final void handleRemindIntent(Intent intent) {
        if (intent.getAction() != null && intent.getAction().equals("openRemind")) {
            openRemind(intent.getIntExtra("id", 10), intent.getStringExtra("title"), intent.getBooleanExtra("isCustom", false), false);
        }
    }

    // Removes or dismisses every visible fragment and collapses the sliding panel.
    public static void closeOpenFragments(MainActivity activity) {
        // The dashboard and the BaseFragment screens are not touched here. Closing the store also
        // rewrites the kilometer text from preferences when the stored value is above zero, and a
        // locked search result is left open.
        if (activity.dialogHelper != null && activity.dialogHelper.isVisible()) {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out);
            transaction.remove(activity.dialogHelper);
            transaction.commit();
        }
        if (activity.addressRepository != null && activity.addressRepository.isVisible()) {
            activity.addressRepository.dismissAllowingStateLoss();
        }
        if (activity.activeFragment != null && activity.activeFragment.isVisible()) {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.remove(activity.activeFragment);
            transaction.commit();
            if (AppPrefs.getKilometers() > 0) {
                activity.updateKilometers(AppPrefs.getKilometers());
            }
        }
        if (activity.paymentStatusFragment != null && activity.paymentStatusFragment.isVisible()) {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.remove(activity.paymentStatusFragment);
            transaction.commit();
        }
        if (activity.dataSyncHelper != null && activity.dataSyncHelper.isVisible()) {
            activity.dataSyncHelper.dismissAllowingStateLoss();
        }
        if (activity.addressFragment != null && activity.addressFragment.isVisible()) {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.remove(activity.addressFragment);
            transaction.commit();
        }
        if (activity.bottomMenu != null && activity.bottomMenu.isVisible()) {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.remove(activity.bottomMenu);
            transaction.commit();
        }
        if (activity.likesListFragment != null && activity.likesListFragment.isVisible()) {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.remove(activity.likesListFragment);
            transaction.commit();
        }
        if (activity.bottomFragment != null && activity.bottomFragment.isVisible()) {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.remove(activity.bottomFragment);
            transaction.commit();
        }
        if (activity.chartFragment != null && activity.chartFragment.isVisible()) {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.remove(activity.chartFragment);
            transaction.commit();
        }
        if (activity.categoryFragment != null && activity.categoryFragment.isVisible() && !activity.categoryFragment.isLocked()) {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.remove(activity.categoryFragment);
            transaction.commit();
        }
        if (activity.adapterHelper != null && activity.adapterHelper.isVisible()) {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.remove(activity.adapterHelper);
            transaction.commit();
        }
        if (activity.adapterHelper != null && activity.adapterHelper.isVisible()) {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.remove(activity.adapterHelper);
            transaction.commit();
        }
        if (activity.vendorDialog != null && activity.vendorDialog.isVisible()) {
            activity.vendorDialog.dismissAllowingStateLoss();
        }
        if (activity.helpFragment != null && activity.helpFragment.isVisible()) {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.remove(activity.helpFragment);
            transaction.commit();
        }
        if (activity.backFragment != null && activity.backFragment.isVisible()) {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.remove(activity.backFragment);
            transaction.commit();
        }
        if (activity.addVehicleFragment != null && activity.addVehicleFragment.isVisible()) {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.remove(activity.addVehicleFragment);
            transaction.commit();
        }
        if (activity.settingsFragment != null && activity.settingsFragment.isVisible()) {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.remove(activity.settingsFragment);
            transaction.commit();
        }
        if (activity.listFragment != null && activity.listFragment.isVisible()) {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.remove(activity.listFragment);
            transaction.commit();
        }
        if (activity.detailFragment2 != null && activity.detailFragment2.isVisible()) {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.remove(activity.detailFragment2);
            transaction.commit();
        }
        if (activity.landscapeFragment != null && activity.landscapeFragment.isVisible()) {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.remove(activity.landscapeFragment);
            transaction.commit();
        }
        if (activity.orderRepository != null && activity.orderRepository.isVisible()) {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.remove(activity.orderRepository);
            transaction.commit();
        }
        // The panel is collapsed partway through the removals, after the file viewer and vendor
        // pages but before the violation and payment lists.
        SlidingUpPanelLayout.PanelState collapsed = SlidingUpPanelLayout.PanelState.COLLAPSED;
        if (activity.binding3.slidingPanel.getPanelState() != collapsed) {
            activity.binding3.slidingPanel.setPanelState(collapsed);
        }
        if (activity.bottomSheetController != null && activity.bottomSheetController.isVisible()) {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.remove(activity.bottomSheetController);
            transaction.commit();
        }
        if (activity.carListFragment != null && activity.carListFragment.isVisible()) {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.remove(activity.carListFragment);
            transaction.commit();
        }
        if (activity.bottomSheetBehavior != null && activity.bottomSheetBehavior.isVisible()) {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.remove(activity.bottomSheetBehavior);
            transaction.commit();
        }
    }

    // Searches the category tree for the uuid and loads the posts of the matching category.
    public final void openCategoryByUuid(String uuid, List<DynamicModel_Save> categories) {
        // Searches depth first. A match stops the loop over its own level, but a match found
        // inside one child's subtree does not stop the loop over the remaining siblings, so later
        // siblings are still searched.
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).getUuid().equals(uuid)) {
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

    /**
     * Requests the account's vehicles again and shows the vehicle header from the name and brand
     * stored in preferences. An image URL, when given, is loaded with ImageLoader.
     */
    public void showVehicleHeader(String vehicleImage) {

        viewModel.getUserVehicles();

        if (vehicleImage != null && !vehicleImage.isEmpty()) {
            ImageLoader.getInstance().displayImage(vehicleImage, this.binding3.vehicleImage);
        }

        if (binding3.addButton.isOrWillBeHidden()) {
            binding3.addButton.show();
            // Tab 2 shows the add-car icon and sets firstRun to true, and only for a logged-in
            // user.
            updateFabForTab(2);
        }

        binding3.vehicleHeader.setVisibility(View.VISIBLE);
        binding3.vehicleNameText.setText(AppPrefs.getVehicleName());
        binding3.vehicleBrandText.setText(AppPrefs.getVehicleBrand());
        binding3.vehicleDetails.setVisibility(View.VISIBLE);
        binding3.emptyVehicleText.setVisibility(View.GONE);
    }

    /**
     * With goMsg set and no vehicle id stored (-1), the user is sent to the profile tab.
     * Otherwise, any visible wallet is replaced by a new one.
     */
    public final void openDocumentsWallet(boolean goMsg) {
        if (AppPrefs.getLoginState().equals("logged_in")) {
            if (goMsg && AppPrefs.getVehicleId() == -1) {
                MessageHelper.show("برای مشاهده کیف مدارک خودرو اولین خودروی خود را ایجاد نمایید");
                binding3.bottomNavigation.setSelectedItemId(R.id.navigation_profile);
            } else {
                if (listFragment != null && listFragment.isVisible()) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.remove(listFragment);
                    transaction.commit();
                }

                listFragment = new LoginFragment();
                listFragment.goMsg = goMsg;
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out);
                transaction.add(R.id.mainFrame, listFragment);
                transaction.commit();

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
        // Same depth-first search as openCategoryByUuid. A category with children fills the
        // messages tab; a leaf category requests its posts, and the post-categories observer shows
        // them.
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).getUuid().equals(uuid)) {
                if (categories.get(i).getChild() != null && categories.get(i).getChild().size() > 0) {
                    childCategories = categories.get(i).getChild();
                    binding3.messagesTab.setVisibility(View.VISIBLE);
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
        List<TagValueObject> objectList = new ArrayList<>();
        if (vehicleModelSave.getVehicle() != null && vehicleModelSave.getVehicle().getVehicle_properties() != null &&
                vehicleModelSave.getVehicle().getVehicle_properties().size() > 0) {
            for (int i = 0; i < vehicleModelSave.getVehicle().getVehicle_properties().size(); i++) {
                objectList.add(new TagValueObject(vehicleModelSave.getVehicle().getVehicle_properties().get(i).getProperty().getName(),
                        vehicleModelSave.getVehicle().getVehicle_properties().get(i).getValue()));
            }
            TechnicalInfoDialog.newInstance(objectList, vehicleModelSave.getVehicleTitle()).show(getSupportFragmentManager(), "technical");

        } else
            if (vehicleModelSave.getTag_value() == null || vehicleModelSave.getTag_value().isEmpty()) {
            MessageHelper.show("اطلاعاتی موجود نیست");
        } else {
            objectList = new Gson().fromJson(vehicleModelSave.getTag_value(), new TypeToken<List<TagValueObject>>() {
            }.getType());

            TechnicalInfoDialog.newInstance(objectList, vehicleModelSave.getVehicleTitle()).show(getSupportFragmentManager(), "technical");
        }
    }

    // Deletes the selected vehicle locally once the server has deleted it.
    public static void onVehicleDeleted(MainActivity activity) {
        // The local delete is started before the in-memory list is changed. onVehicleChanged then
        // gets true when any vehicle remains, and clears that vehicle's invoices and reminders.
        new VehicleDatabaseHandler.deleteVehicle(activity.selectedVehicle).execute();
        for (int i = 0; i < activity.vehicles.size(); i++) {
            if (activity.vehicles.get(i).getUuid().equals(activity.selectedVehicle.getUuid())) {
                activity.vehicles.remove(i);
                break;
            }
        }
        activity.onVehicleChanged(activity.selectedVehicle, activity.vehicles.size() > 0, true);
    }

    // Flattens the category tree into its leaf categories.
    public final List<DynamicModel_Save> collectLeafCategories(List<DynamicModel_Save> dynamicList) {
        // For a tree A{B, C{D}}, the result is [B, D]; a parent with an empty child list counts as
        // a leaf.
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

    /**
     * Resets the login views, clears the stored account and vehicle values, and shows the floating
     * buttons. The dashboard is told of the logout only when isAfterBuy is false.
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

        // Applies the binding changes above now, so the logged-out views are in place before the
        // preferences are cleared.
        binding3.executePendingBindings();

        AppPrefs.setToken("");
        AppPrefs.setCredit(0);
        AppPrefs.setUserName("");
        AppPrefs.setUserPhone("");
        AppPrefs.setLoginState("logged_out");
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
        if (!isAfterBuy)
            if (detailFragment3 != null && detailFragment3.isAdded()) {
                detailFragment3.updateLoginState(false);
            }
    }

    /**
     * Tab 0 hides the add button. Tab 1 shows it with the address icon and tab 2 with the car
     * icon, both only for a logged-in user. Any other value changes nothing.
     */
    public void updateFabForTab(int tab) {
        switch (tab) {
            case 0:
                binding3.addFab.hide();
                break;
            case 1:
                if (AppPrefs.getLoginState().equals("logged_in")) {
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

    public void openVendorDialog(String uuid) {
        // The uuid is stored first because the near-vendor observer compares each result with it.
        vendorUuid = uuid;
        new VendorDatabaseHandler.getVendor(uuid,
                new VendorCallback() {
                    @Override
                    public void onReceive(VendorModel_Save vendor) {
                        if (vendor != null) {
                            vendorDialog = VendorDialogFragment.newInstance(vendor);
                            vendorDialog.show(MainActivity.this.getSupportFragmentManager(), "vendorDialog");
                        } else {
                            // The near-vendors reply closes progressDialog.
                            progressDialog =
                                    AppUtils.createProgressDialog(MainActivity.this, getString(R.string.pleaseWaitText));
                            progressDialog.show();
                            // Vendor not cached locally: load vendors near a fixed default location
                            LatLng latLng = new LatLng(35.6994168, 51.3395147);
                            // The last argument, 2, is passed to getNearVendors as it is.
                            viewModel.getNearVendors(latLng.latitude, latLng.longitude, 2);
                        }
                    }
                }).execute();
    }

    /**
     * Looks for the category with the dashboard uuid, among categories that have children, and
     * shows its children in a three-column grid; a tap opens that child's selection list. A leaf
     * category with that uuid is ignored.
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

                    binding3.dashboardGrid.setLayoutManager(new GridLayoutManager(this, 3));
                    binding3.dashboardGrid.setAdapter(dashboardAdapter);
                } else {
                    setupDashboardGrid(items.get(i).getChild());
                }
            }
        }
    }

    public final void selectCategoryByUuid(String uuid, List<DynamicModel_Save> items) {
        // Same depth-first search as openCategoryByUuid, but it sets categoryFound instead of
        // categoryFound2.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getUuid().equals(uuid)) {
                categoryFound = true;
                categoryName = items.get(i).getName();
                viewModel.getPostCategories(items.get(i).getId(), 1);
                break;
            } else if (items.get(i).getChild() != null && items.get(i).getChild().size() > 0) {
                selectCategoryByUuid(uuid, items.get(i).getChild());
            }
        }
    }

    public static void saveVehicleReminders(MainActivity activity, VehicleResponseObject responseObject) {
        // Saves at most one group per call, matched by its first reminder's vehicle title against
        // the returned vehicle's name. Any exception, such as an empty data list, is printed.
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

    public static void sendReminderAlarm(MainActivity activity,
                                         List reminders,
                                         int index,
                                         VehicleModel_Save vehicle,
                                         Long odometer) {
        // Sends an explicit broadcast to RemindAlarmService for the reminder at index, with
        // kmRemind set to true.
        Intent intent = new Intent(activity, RemindAlarmService.class);
        intent.putExtra("title", ((ReminderModel_Save) reminders.get(index)).getTitle());
        intent.putExtra("desc", ((ReminderModel_Save) reminders.get(index)).getContent());
        intent.putExtra("isCustom", ((ReminderModel_Save) reminders.get(index)).getCustom());
        intent.putExtra("vId", vehicle.getUuid());
        intent.putExtra("id", ((ReminderModel_Save) reminders.get(index)).getPost_id());
        intent.putExtra("type", "remind");

        intent.putExtra("kmRemind", true);
        if (odometer != null) {
            // kmDiff is set when the distance since the start is not a whole number of intervals.
            // With start 10000, interval 5000 and odometer 22000: 12000 % 5000 = 2000, so the flag
            // is set; at 20000 the remainder is 0 and it is not.
            if (((ReminderModel_Save) reminders.get(index)).getRemindKilometer() != null &&
                    ((ReminderModel_Save) reminders.get(index)).getRemindStartKilometer() != null &&
                    (odometer - ((ReminderModel_Save) reminders.get(index)).getRemindStartKilometer())
                            % ((ReminderModel_Save) reminders.get(index)).getRemindKilometer().longValue() != 0L) {
                intent.putExtra("kmDiff", true);
            }

            // With a null odometer, neither kmDiff nor lastDone is put into the intent.
            intent.putExtra("lastDone", odometer);

        }

        activity.sendBroadcast(intent);
    }

    /**
     * A vehicle changed from the list (itemClicked) first clears the stored selection. Its
     * invoices and reminders are always deleted. The vehicleRemoved flag then decides between
     * rebuilding the pager and emptying the list.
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
            // The pager then moves to the previous neighbour: a removed item at position 3 selects
            // 2, and one at position 0 selects 0.
            if (vehicle.itemClicked)
                if (vehicle.itemPosition == 0)
                    binding3.vehiclePager.selectItem(0, true);
                else
                    binding3.vehiclePager.selectItem(vehicle.itemPosition - 1, true);
        } else {
            if (detailFragment3 != null && detailFragment3.isAdded()) {
                detailFragment3.setSelectedVehicle(null);
            }
            // With no vehicle left, the list is cleared in place and the binding is switched to
            // the logged-out state.
            vehicles.clear();
            binding3.setIsLoggedIn(false);
            binding3.executePendingBindings();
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
     * A non-null file is shown one second later; a null one shows the default avatar at once.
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

    public void handleFileClick(FileResponseObject fileResponseObject) {
        // The click counts only while the favourites screen and its product detail are both
        // visible, and only for the file at the detail pager's current position.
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
     * editMode and unFloating are unboxed, so passing null for either throws NullPointerException.
     * Style 2 is DialogFragment.STYLE_NO_FRAME.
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
        fragment.show(getSupportFragmentManager(), "reminderFrag");
    }

    public void openContentFragment(String title, String uuid, boolean showHeader) {
        // The content screen is added over the current content with fromActivity set, and
        // ContentCallback receives its events.
        ContentCallback callback = new ContentCallback(this);
        ContentFragment fragment = new ContentFragment();
        fragment.title = title;
        fragment.uuid = uuid;
        fragment.showHeader = showHeader;
        fragment.fromActivity = true;
        fragment.listener = callback;
        contentFragment = fragment;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out);
        transaction.add(R.id.mainFrame, contentFragment);
        transaction.commit();
    }

    /**
     * Shows the order status after a payment, with an empty basketProducts list. The profile (the
     * wallet's credit) is fetched again only for a logged-in user.
     */
    public void openPaymentFragment(int payType, PayResObject payResult, boolean fromBasket) {
        // The basket list is emptied before the status screen is built.
        basketProducts = new ArrayList<>();
        if (AppPrefs.getLoginState().equals("logged_in")) {
            viewModel.getUserProfile();
        }
        PaymentStatusFragment fragment = new PaymentStatusFragment();
        fragment.payResult = payResult;
        fragment.payType = payType;
        fragment.fromBasket = fromBasket;
        paymentStatusFragment = fragment;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.scale_anim, R.anim.fast_fade_out);
        transaction.add(R.id.mainFrame, paymentStatusFragment);
        transaction.commit();
        if (bottomFragment != null && bottomFragment.isAdded()) {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction hideTransaction = manager.beginTransaction();
            hideTransaction.setCustomAnimations(R.anim.fast_fade_in, R.anim.slide_down_out_anim);
            hideTransaction.remove(bottomFragment);
            hideTransaction.commit();
        }
        if (bottomFragment != null && bottomFragment.isAdded()) {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction hideTransaction = manager.beginTransaction();
            hideTransaction.setCustomAnimations(R.anim.fast_fade_in, R.anim.slide_down_out_anim);
            hideTransaction.remove(bottomFragment);
            hideTransaction.commit();
        }
    }

    /**
     * products must not be null, since addAll throws NullPointerException on a null collection.
     */
    public void addBasketProducts(List<BasketProductDetailModel> products) {
        if (basketProducts != null) {
            basketProducts.addAll(products);
        } else {
            (basketProducts = new ArrayList<>()).addAll(products);
        }
    }

    /**
     * The value goes into the credit field and is shown divided by 10, in the same format as the
     * wallet credit.
     */
    public void setOdometer(long odometer_kilometer1) {
        credit = odometer_kilometer1;
        binding3.odometerLayout.setVisibility(View.VISIBLE);
        binding3.odometerText.setText(AppUtils.formatMoney(credit / 10.0F, true));
    }

    /**
     * The detail screen receives the current basket list so it can show the product's state in the
     * basket.
     */
    public void openProductDetail(DynamicDetailModel_Save detail, boolean flag) {
        productDetailFragment = ProductDetailFragment.newInstance(basketProducts, detail, flag);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out);
        transaction.add(R.id.mainFrame, productDetailFragment);
        transaction.commit();
    }

    public static void showCircleList(MainActivity activity, List circleList) {

        // The circle list is made visible and each button is handled by MainButtonsHandler.
        activity.binding3.circleList.setVisibility(View.VISIBLE);

        CircleAdapter circleAdapter = new CircleAdapter("circle",
                circleList,
                new MainButtonsHandler(activity));
        activity.binding3.circleList.setAdapter(circleAdapter);
    }

    public final void expandCategory(String uuid, List<DynamicModel_Save> categoryItems) {
        // Same depth-first search as showCategoryChildren, but for the ads tab: children go into
        // adsDynamicList, and a leaf requests its posts.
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

    public static void saveVehicleFactors(MainActivity activity, VehicleResponseObject responseObject) {
        // Saves at most one invoice group per call, the first whose first invoice's vehicle title
        // equals the returned vehicle's name.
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

    public static void showBanner(MainActivity activity, String bannerText, String bannerUrl, String btnText) {

        // Nothing happens without banner text. A click listener and the link colour are set only
        // when btnText is non-empty.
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

    /**
     * Each run moves the strip to the next snapped position, or back to 0 after the last. For 3
     * items snapped at 2, the next run scrolls to 0.
     */
    public final void startAutoSlide(SnapHelper snapHelper, LinearLayoutManager layoutManager) {
        if (autoSlideHandler != null) {
            if (autoSlideRunnable != null) {
                autoSlideHandler.removeCallbacks(autoSlideRunnable);
            }
        }
        autoSlideRunnable = new Runnable() {
            @Override
            public void run() {
                if (layoutManager != null && snapHelper != null && layoutManager.getItemCount() > 0) {
                    View view = snapHelper.findSnapView(layoutManager);
                    if (view != null) {
                        int pos = layoutManager.getPosition(view);
                        int count = layoutManager.getItemCount();
                        if (count > pos + 1) {
                            binding3.vehicleSlider.smoothScrollToPosition(pos + 1);
                        } else {
                            binding3.vehicleSlider.smoothScrollToPosition(0);
                        }
                    }
                }
                // The runnable reposts itself even when nothing scrolled, so it keeps running
                // until onDestroy removes it or a later call replaces it.
                autoSlideHandler.postDelayed(autoSlideRunnable, AppPrefs.preferences.getInt("autoSlideSpeed", 5000));
            }
        };
        autoSlideHandler = new Handler();
        // The delay is autoSlideSpeed in milliseconds, 5000 by default, as written by the
        // version-control response.
        autoSlideHandler.postDelayed(autoSlideRunnable, AppPrefs.preferences.getInt("autoSlideSpeed", 5000));
    }

    public void showSelectionFragment(String title, boolean isShowBack, final String subtitle, boolean showCheckImage) {
        // Runs 150 ms later. A visible selection screen is removed first, then a new one is added
        // with dynamicModels and the uuid as subtitle.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (dialogHelper != null && dialogHelper.isVisible()) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.remove(dialogHelper);
                    transaction.commit();
                }

                dialogHelper = FavoritesFragment.newInstance(title, subtitle, dynamicModels, isBusy, false, isShowBack, true, showCheckImage);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out);
                transaction.add(R.id.mainFrame, dialogHelper);
                transaction.commit();
            }
        }, 150L);

    }

    public void showCustomSelectionFragment(String title, boolean isShowBack, final List<DynamicModel_Save> list, String subtitle, boolean showCheckImage, boolean canClearSelection) {
        // Like showSelectionFragment, but with the given list, true in isBusy's place, and the
        // given clear-selection choice.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialogHelper != null && dialogHelper.isVisible()) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.remove(dialogHelper);
                    transaction.commit();
                }

                dialogHelper = FavoritesFragment.newInstance(title, subtitle, list, true, canClearSelection, isShowBack, true, showCheckImage);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out);
                transaction.add(R.id.mainFrame, dialogHelper);
                transaction.commit();
            }
        }, 150L);

    }

    public void showDetails(List<DynamicDetailModel_Save> list, boolean showHeader, final boolean isShowBack) {

        // A visible post list is replaced. The close callback removes whatever adapterHelper holds
        // when it fires, which by then is this new list unless another one has replaced it.
        if (adapterHelper != null && adapterHelper.isVisible()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(adapterHelper);
            transaction.commit();
        }

        String detailTitle = title;
        String detailHomeTitle = homeTitle;
        BooleanCallback callback = new BooleanCallback() {
            @Override
            public void onReceive(Boolean result) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.fast_fade_in, R.anim.slide_down_out_anim);
                transaction.remove(adapterHelper);
                transaction.commit();
            }
        };

        DetailFragment fragment = new DetailFragment();
        fragment.items = list;
        fragment.showBack = isShowBack;
        fragment.title = detailTitle;
        fragment.showHeader = showHeader;
        fragment.closeCallback = callback;
        fragment.homeTitle = detailHomeTitle;
        adapterHelper = fragment;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_up_anim, R.anim.fast_fade_out);
        transaction.add(R.id.mainFrame, adapterHelper);
        transaction.commit();
    }

    public void showDetailsWithTitle(List<DynamicDetailModel_Save> list, boolean showHeader, final boolean isShowBack, String detailTitle) {

        // Same as showDetails except that the title is passed in instead of read from the title
        // field.
        if (adapterHelper != null && adapterHelper.isVisible()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(adapterHelper);
            transaction.commit();
        }

        String detailHomeTitle = homeTitle;
        BooleanCallback callback = new BooleanCallback() {
            @Override
            public void onReceive(Boolean result) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.fast_fade_in, R.anim.slide_down_out_anim);
                transaction.remove(adapterHelper);
                transaction.commit();
            }
        };

        DetailFragment fragment = new DetailFragment();
        fragment.items = list;
        fragment.showBack = isShowBack;
        fragment.title = detailTitle;
        fragment.showHeader = showHeader;
        fragment.closeCallback = callback;
        fragment.homeTitle = detailHomeTitle;
        adapterHelper = fragment;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_up_anim, R.anim.fast_fade_out);
        transaction.add(R.id.mainFrame, adapterHelper);
        transaction.commit();
    }

    public final boolean checkLocationEnabled(String addressTag) {

        // Location counts as enabled when either the GPS or the network provider is on. When both
        // are off, the settings prompt is shown with callbacks that carry addressTag, and false is
        // returned.
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        final boolean locationEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        if (!locationEnabled) {
            alertDialog = AppUtils.createDialog(this, getString(R.string.activeLocationSettingDialogMessage), getString(R.string.locationSettingBtnText), getString(R.string.cancel_txt), new LocationSettingsCallback(this, addressTag), new LocationCancelCallback(this, addressTag), true);
            alertDialog.show();
        }
        return locationEnabled;
    }

    public void openAddressDialog(String city, AddressModel_Save finishModel) {

        // The tag and model are stored before the location check, so they are set even when the
        // settings prompt is shown instead of the dialog.
        this.addressModel = finishModel;
        this.addressTag = city;
        if (checkLocationEnabled("address")) {
            // An address saved from the tool button shows in the dashboard's address list.
            addressDialog = AddressDialogs.newInstance(city, finishModel, saved -> {
                if (detailFragment3 != null && detailFragment3.addressFragment != null && detailFragment3.addressFragment.isAdded())
                    detailFragment3.addressFragment.refresh();
            });
            addressDialog.show(getSupportFragmentManager(), "addressDialog");
        }
    }

    public void openVehicleFilter(String title, VehicleModel_Save appModel) {
        // The callback updates vehicles: a vehicle with the same uuid is replaced and the pager
        // rebuilt at once, and a new vehicle is inserted first. A weekly reminder is added when
        // none exists, the dashboard list is updated 500 ms later, and the form is removed at
        // once.
        VehicleCallback callback = new VehicleCallback() {
            @Override
            public void onReceive(final VehicleModel_Save result) {

                if (!binding3.isLoading) {
                    binding3.setIsLoading(true);
                }

                boolean isFound = false;
                if (vehicles != null)
                    for (int i = 0; i < vehicles.size(); i++) {
                        if (vehicles.get(i).getUuid().equals(result.getUuid())) {
                            vehicles.set(i, result);
                            refreshVehicleList();
                            isFound = true;
                            // When the edited vehicle is the selected one, its stored values and
                            // the pager position are updated as well.
                            if (AppPrefs.getSelectedVehicleUuid().equals(result.getUuid())) {
                                updateVehicleSave(result);
                            }
                            break;
                        }
                    }


                if (!isFound) {
                    if (vehicles != null)
                        vehicles.add(0, result);
                    else {
                        vehicles = new ArrayList<>();
                        vehicles.add(result);
                    }
                }

                new ReminderDatabaseHandler.getWeeklyKilometerReminderExist(result.getUuid(), new BooleanCallback() {
                    @Override
                    public void onReceive(Boolean exist) {
                        // exist is unboxed, so the callback needs a non-null Boolean. The reminder
                        // is added only when none exists yet and the vehicle asks for weekly
                        // reminders.
                        if (!exist && result.getWeeklyRemind()) {

                            addWeeklyKilometerReminder(MainActivity.this, result);

                        }
                    }
                }).execute();


                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (detailFragment3 != null && detailFragment3.isAdded()) {
                            VehicleListSection vehicleList = detailFragment3.vehicleFragment;
                            if (vehicleList != null && vehicleList.isAdded() && result != null) {
                                try {
                                    if (vehicleList.binding.emptyView.getVisibility() == View.VISIBLE) {
                                        vehicleList.binding.emptyView.setVisibility(View.GONE);
                                    }
                                    boolean inList = false;
                                    if (vehicleList.vehicles != null) {
                                        for (int i = 0; i < vehicleList.vehicles.size(); i++) {
                                            if (vehicleList.vehicles.get(i).getUuid().equals(result.getUuid())) {
                                                if (AppPrefs.getSelectedVehicleUuid().equals(result.getUuid())) {
                                                    result.itemClicked = true;
                                                    vehicleList.vehicleCallback.onReceive(result);
                                                }
                                                // The matching entry in the dashboard's list is
                                                // replaced and a new adapter is set; a selected
                                                // vehicle is also sent to the list's vehicle
                                                // callback first.
                                                vehicleList.vehicles.set(i, result);
                                                vehicleList.adapter = new VehicleListAdapter(vehicleList.vehicles, vehicleList.vehicleCallback, vehicleList.itemListener, vehicleList.menuListener, vehicleList.deleteListener);
                                                vehicleList.binding.vehicleRecycler.setAdapter(vehicleList.adapter);
                                                inList = true;
                                                break;
                                            }
                                        }
                                    }
                                    // A vehicle missing from the dashboard's list is inserted
                                    // first. When that list did not exist yet, the vehicle
                                    // callback is also told about this first vehicle.
                                    if (!inList) {
                                        if (vehicleList.vehicles != null) {
                                            vehicleList.vehicles.add(0, result);
                                        } else {
                                            ArrayList<VehicleModel_Save> list = new ArrayList<>();
                                            vehicleList.vehicles = list;
                                            list.add(result);
                                            vehicleList.vehicleCallback.onReceive(result);
                                        }
                                        vehicleList.adapter = new VehicleListAdapter(vehicleList.vehicles, vehicleList.vehicleCallback, vehicleList.itemListener, vehicleList.menuListener, vehicleList.deleteListener);
                                        vehicleList.binding.vehicleRecycler.setAdapter(vehicleList.adapter);
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }

                        // This second rebuild picks up vehicles inserted above, which did not
                        // trigger a rebuild right away.
                        refreshVehicleList();
                    }
                }, 500L);

                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.remove(addVehicleFragment);
                transaction.commit();

            }
        };

        FilterFragment fragment = new FilterFragment();
        fragment.title = title;
        fragment.callback = callback;
        fragment.vehicle = appModel;
        addVehicleFragment = fragment;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out);
        // The form goes into R.id.container, not mainFrame, so the BaseFragment check on back does
        // not see it.
        transaction.add(R.id.container, addVehicleFragment);
        transaction.commit();
    }

    public static void addWeeklyKilometerReminder(MainActivity activity, VehicleModel_Save vehicle) {
        // Builds a date reminder repeating weekly on today's weekday. Its id is the vehicle uuid,
        // the next post id and "D_custom"; with a counter of 57 it ends in "_57D_custom", and 58
        // is stored as the next id.
        ReminderModel_Save reminder = new ReminderModel_Save();
        String title = "یادآور هفتگی کیلومتر " + vehicle.getName();
        String km = vehicle.getKilometer();
        reminder.setTitle(title);
        int customId = AppPrefs.getNextPostId();
        reminder.setId(vehicle.getUuid() + "_" + customId + "D_custom");
        AppPrefs.setNextPostId(customId + 1);
        reminder.setPost_id(customId);
        PersianCalendar calendar = new PersianCalendar();
        reminder.setRemindDate(calendar.getTimeInMillis());
        reminder.setMonthlyPeriodicEnable(false);
        reminder.setWeeklyPeriodicEnable(true);
        reminder.setRemindType("date");
        reminder.setNotifType("km");
        reminder.setRemindTimeSet(false);
        reminder.setAddedTime(calendar.getTimeInMillis());


        // day and the seven-flag string are taken from today's weekday name. The third weekday
        // gives day 2 and "0010000"; if no name matches, the string stays empty and day stays 0.
        int day = 0;
        String weeklyPeriodicDate = "";

        // one flag per weekday, set for today's day name
        if (calendar.getPersianWeekDayName().equalsIgnoreCase(PersianCalendarConstants.persianWeekDays[0])) {
            weeklyPeriodicDate = "1000000";
            day = 0;
        } else if (calendar.getPersianWeekDayName().equalsIgnoreCase(PersianCalendarConstants.persianWeekDays[1])) {
            weeklyPeriodicDate = "0100000";
            day = 1;

        } else if (calendar.getPersianWeekDayName().equalsIgnoreCase(PersianCalendarConstants.persianWeekDays[2])) {
            weeklyPeriodicDate = "0010000";
            day = 2;


        } else if (calendar.getPersianWeekDayName().equalsIgnoreCase(PersianCalendarConstants.persianWeekDays[3])) {
            weeklyPeriodicDate = "0001000";
            day = 3;

        } else if (calendar.getPersianWeekDayName().equalsIgnoreCase(PersianCalendarConstants.persianWeekDays[4])) {
            weeklyPeriodicDate = "0000100";
            day = 4;

        } else if (calendar.getPersianWeekDayName().equalsIgnoreCase(PersianCalendarConstants.persianWeekDays[5])) {
            weeklyPeriodicDate = "0000010";
            day = 5;


        } else if (calendar.getPersianWeekDayName().equalsIgnoreCase(PersianCalendarConstants.persianWeekDays[6])) {
            weeklyPeriodicDate = "0000001";
            day = 6;

        }

        reminder.setWeeklyPeriodicDate(weeklyPeriodicDate);
        reminder.setMonthlyPeriodicDate("");

        // WeeklyReminderSavedCallback receives the title, kilometer, vehicle, weekday index and
        // calendar once the reminder is saved.
        new ReminderDatabaseHandler.saveReminders(reminder, vehicle.getUuid(),
                new WeeklyReminderSavedCallback(activity, title, km, vehicle, day, calendar)).execute();
    }

    public void setFabsHidden(boolean hidden) {
        // Hiding slides the add button and badge down 70px and fades them out over 500 ms, and
        // makes the button neither clickable nor focusable; showing reverses this with an
        // overshoot.
        if (hidden) {
            binding3.addButton.animate().translationY(70).alpha(0f).setDuration(500).setInterpolator(new AnticipateInterpolator()).start();
            binding3.badgeContainer.animate().translationY(70).scaleX(0.8f).scaleY(0.8f).alpha(0f).setDuration(500).setInterpolator(new AnticipateInterpolator()).start();
            binding3.addButton.setClickable(false);
            binding3.addButton.setFocusable(false);
        } else {
            binding3.addButton.animate().translationY(0).alpha(1f).setDuration(500).setInterpolator(new OvershootInterpolator()).start();
            binding3.badgeContainer.animate().translationY(0).scaleX(1f).scaleY(1f).alpha(1f).setDuration(500).setInterpolator(new OvershootInterpolator()).start();
            binding3.addButton.setClickable(true);
            binding3.addButton.setFocusable(true);
        }
    }

    /**
     * The button is always brought back. The badge appears with its number only when count is
     * above zero; a null count throws NullPointerException when it is unboxed.
     */
    public void showCount(Integer count) {
        binding3.addButton.animate().translationY(0).alpha(1f).setDuration(500).setInterpolator(new OvershootInterpolator()).start();
        binding3.badgeContainer.animate().translationY(0).scaleX(1f).scaleY(1f).alpha(1f).setDuration(500).setInterpolator(new OvershootInterpolator()).start();
        binding3.addButton.setClickable(true);
        binding3.addButton.setFocusable(true);
        if (count > 0) {
            binding3.badgeContainer.setVisibility(View.VISIBLE);
            binding3.badgeContainer.startAnimation(AnimationUtils.loadAnimation(this, R.anim.scale_fade_in));
            binding3.badgeText.setText(String.valueOf(count));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Observes the vehicle list of the user's account.
     */
    public static class VehicleResponseObserver implements Observer {

        /**
         * The activity whose vehicles list and errorCallback the response is checked and merged
         * against.
         */
        public final MainActivity mainActivity;

        public VehicleResponseObserver(MainActivity activity) {
            this.mainActivity = activity;
        }

        /**
         * An accepted response is merged with the current vehicles list in the local database, and
         * VehicleListLoadCallback receives the result together with this observer and the
         * response.
         */
        @Override
        public void onChanged(Object o) {
            final VehicleResponseObject response = (VehicleResponseObject) o;
            if (response != null) {
                String status = response.status;
                String msg = response.msg;
                Boolean showMsg = response.showMsg;
                String showMsgType = response.showMsgType;
                if (MessageHelper.checkResponse(status, msg, showMsg, showMsgType, mainActivity, mainActivity.errorCallback))
                    new VehicleDatabaseHandler.addVehiclesList(response.data, mainActivity.vehicles, new VehicleListLoadCallback(this, response)).execute();
            }
        }
    }

    public void observeLiveData() {
        observeViewModel();
    }

    /**
     * Handles the catId extras first, then the ClassId screen of the current intent.
     */
    public void openFromIntentExtras() {
        handleIntentExtras();
        openClassIdScreen(getIntent());
    }

    public static void hideAllFragments(MainActivity activity) {
        closeOpenFragments(activity);
    }

    public void showViolationDialog() {
        openViolationDialog();
    }

    public static void openViolationDialog(MainActivity activity) {
        activity.openViolationDialog();
    }

    /**
     * The uuid is handed on as the selection screen's subtitle argument.
     */
    public void showVehicleList(String title, boolean isShowBack, String uuid, boolean showCheckImage) {
        showSelectionFragment(title, isShowBack, uuid, showCheckImage);
    }

    public void showFilteredVehicleList(String title, boolean isShowBack, List<DynamicModel_Save> list, String subtitle,
                                        boolean showCheckImage, boolean canClearSelection) {
        showCustomSelectionFragment(title, isShowBack, list, subtitle, showCheckImage, canClearSelection);
    }

    public void showVehicleEditor(String title, VehicleModel_Save vehicle) {
        openVehicleFilter(title, vehicle);
    }

    public void showVehicleForm(String title, VehicleModel_Save vehicle) {
        openVehicleFilter(title, vehicle);
    }

    public void showAddressDialog(String tag, AddressModel_Save address) {
        openAddressDialog(tag, address);
    }

    public void showMyVehicles(boolean goMsg) {
        openDocumentsWallet(goMsg);
    }

    public void showPostList(List<DynamicDetailModel_Save> list, boolean showHeader, boolean isShowBack) {
        showDetails(list, showHeader, isShowBack);
    }

    public void showDetail(DynamicDetailModel_Save detail, boolean isProduct) {
        openProductDetail(detail, isProduct);
    }

    public static void showMainButtons(MainActivity activity, List<MainButtonsModel> buttons) {
        showCircleList(activity, buttons);
    }

    public static void showMessage(MainActivity activity, String message, String title, String catId) {
        showBanner(activity, message, title, catId);
    }

    public void refreshVehicles() {
        refreshVehicleList();
    }

    /** The expenses button's call: the sheet of the chosen vehicle's reminders and expenses. */
    public static void refreshVehicleList(MainActivity activity) {
        // Leads to showContentFragment through refreshFactors.
        refreshFactors(activity);
    }

    public void setFabsVisible(boolean visible) {
        setFabsHidden(!visible);
    }

    public void attachSnapHelper(SnapHelper snapHelper, LinearLayoutManager layoutManager) {
        startAutoSlide(snapHelper, layoutManager);
    }

    public void openStore() {
        showPricingFragment();
    }

    public void openProfile() {
        setDashboardVisible(true);
    }

    /** Moves the pager to the vehicle with this uuid and stores it as the selected one. */
    public void selectVehicle(VehicleModel_Save vehicle) {
        // Saves the matching vehicle's values to preferences and moves the pager to it; when no
        // uuid matches, nothing changes.
        for (int i = 0; vehicles != null && i < vehicles.size(); i++) {
            if (vehicles.get(i).getUuid().equals(vehicle.getUuid())) {
                saveVehicleToPrefs(i);
                binding3.viewPager.setCurrentItem(i);
                break;
            }
        }
    }

    /** Puts the vehicle the server returned into the list, in place of the one with its uuid. */
    public static void applyAddedVehicle(MainActivity activity, VehicleResponseObject response) {
        // A vehicle whose uuid is not in the list is inserted at position 0.
        VehicleModel_Save added = response.data.get(0);
        if (activity.vehicles == null) {
            activity.vehicles = new ArrayList<>();
        }
        for (int i = 0; i < activity.vehicles.size(); i++) {
            if (activity.vehicles.get(i).getUuid().equals(added.getUuid())) {
                activity.vehicles.set(i, added);
                return;
            }
        }
        activity.vehicles.add(0, added);
    }

    public static void showAddedVehicle(MainActivity activity, VehicleResponseObject response) {
        // The pager is rebuilt before the vehicle is selected, so the page index selectVehicle
        // sets exists in the new adapter.
        activity.binding3.setHasVehicles(true);
        activity.refreshVehicleList();
        activity.selectVehicle(response.data.get(0));
    }

    public static void onCategoriesLoadFailed(MainActivity activity) {
        if (activity.progressDialog2 != null) {
            activity.progressDialog2.dismiss();
        }
    }

    /** After the storage question, a logged-out user is taken to the profile tab to log in. */
    public static void applyMenuState(MainActivity activity, boolean granted) {
        // Nothing happens when granted is false.
        if (granted) {
            activity.binding3.bottomNavigation.setSelectedItemId(R.id.navigation_profile);
        }
    }

    public void toggleBasketFragment(boolean show) {
        if (show) {
            binding3.basketFragment.show();
        } else {
            binding3.basketFragment.hide();
        }
    }

    /**
     * The title is not passed on, and isCustom reaches showReminderDialog as its editMode
     * argument.
     */
    public void openRemind(int id, String title, boolean isCustom, boolean unFloating) {
        showReminderDialog(id, AppPrefs.getSelectedVehicleUuid(), isCustom, unFloating);
    }

    public void updateKilometers(long kilometers) {
        // Only the header text changes; neither the vehicle list nor the preferences are updated
        // here.
        binding3.kilometerText.setText(kilometers + " km");
    }

    public static void openAccountingPage(MainActivity activity) {
        // Simulates a tap on the expenses button, so whatever its click listener does runs here.
        activity.binding3.expensesButton.performClick();
    }

    public static void openNotificationTab(MainActivity activity) {
        // The default tab is opened only when defaultTab is not null.
        if (activity.defaultTab != null) {
            openDefaultTab(activity);
        }
    }

    // ----- Host of the older screens (com.velvelio.carfriend.fragment): each shows in mainFrame in
    // place of what was there, as a back-stack entry named by its tag; the back key asks the screen
    // first, then returns to what it covered. The target entry points name one by its ClassId. -----

    /** The active car profile of the older screens, under each name they read it by. */
    public int selectedCarId, carId, selectedCarIndex, selectedVehicleId, currentVehicleId, profileId,
            currentProfileId, subscriptionIndex, sectionIndex, carPosition, p;
    /** The names of the car profiles, in the order of the settings' profile list. */
    public ArrayList<String> profileNames = new ArrayList<>();
    /**
     * Index in profileNames of the active profile; it keeps its previous value when the id is not
     * among the profiles.
     */
    public int selectedProfilePosition;

    /** The search box of the shown older screen's menu (the screen puts it here). */
    public androidx.appcompat.widget.SearchView searchView;
    /**
     * The search manager is created with this activity when the activity object is constructed.
     */
    public SearchManager searchManager = new SearchManager(this);

    /** Feeds the search box to the shown older screen, if it searches: each query, its opening and closing. */
    public void setupSearchView() {
        // searchView must be set before this is called, since it is subscribed to and given
        // listeners below.
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.mainFrame);
        if (!(shown instanceof SearchListener)) return;
        SearchListener screen = (SearchListener) shown;
        // Only a query that stays unchanged for 400 ms reaches the screen, on the main thread;
        // errors are swallowed, which ends the subscription.
        RxSearchView.queryTextChangeEvents(searchView).debounce(400, java.util.concurrent.TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> screen.b(event.queryText().toString()), error -> { /* a closed screen stops listening */ });
        searchView.setOnSearchClickListener(view -> screen.m_());
        searchView.setOnCloseListener(() -> {
            // On closing, the screen gets the query text that was in the box; returning false lets
            // the search view close.
            screen.a_(searchView.getQuery().toString());
            return false;
        });
    }

    /** Makes the profile (made now when there is none) active for the older screens and tells the one shown. */
    public void setActiveProfile(int id) {
        Preferences.getInstance().setActiveProfile(id);
        // The same id goes into every alias field that the screens read.
        selectedCarId = carId = selectedCarIndex = selectedVehicleId = currentVehicleId = profileId = currentProfileId
                = subscriptionIndex = sectionIndex = carPosition = p = id;
        CarManager.getInstance().getProfile(id);
        profileNames.clear();
        List<Vehicle> profiles = CarRepository.getInstance().getVehicles();
        // Profile names are rebuilt in repository order, and the active position is found along
        // the way. For profiles with ids 4 and 7 and id 7, the names are those two and the
        // position is 1.
        for (int i = 0; i < profiles.size(); i++) {
            profileNames.add(profiles.get(i).getName());
            if (profiles.get(i).getId() == id) selectedProfilePosition = i;
        }
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.mainFrame);
        // the screens hear of it under several names, each screen by one of them
        if (shown instanceof BaseFragment) {
            BaseFragment screen = (BaseFragment) shown;
            // Each notification method is called with the same id.
            screen.onProfileChanged(id);
            screen.onCarChanged(id);
            screen.onSubscriptionChanged(id);
            screen.setCity(id);
            screen.setType(id);
        }
        if (shown instanceof CarSelectListener) ((CarSelectListener) shown).onCarSelected(id);
    }

    /** Shows the screen that the launch intent's ClassId names, with the intent's extras as its arguments. */
    public void openClassIdScreen(Intent intent) {
        // A missing ClassId reads as 0, which goes to findClass like any other value.
        openScreen(intent.getIntExtra("ClassId", 0), intent.getExtras());
    }

    /** Shows the older screen that ScreenRegistry names for the ClassId, if there is one. */
    public void openScreen(int classId, Bundle args) {
        // An unknown ClassId gives null and nothing is opened.
        Class screen = ScreenRegistry.fragments().findClass(classId);
        if (screen == null) return;
        try {
            // The screen class needs a public no-argument constructor. A reflection failure is
            // rethrown as IllegalStateException, which is not caught here.
            Fragment fragment = (Fragment) screen.getConstructor().newInstance();
            fragment.setArguments(args);
            // A ClassId screen clears the named back-stack entries, so back from it returns to the
            // main screen.
            showFragment(fragment, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void showFragment(Fragment fragment, boolean clearBackStack) {
        // No shared elements are used.
        showFragment(fragment, clearBackStack, new View[0], new String[0]);
    }

    /** showFragment under the names some older screens call it by. */
    public void navigateTo(Fragment fragment, boolean clearBackStack) {
        // Same as showFragment(fragment, clearBackStack).
        showFragment(fragment, clearBackStack);
    }

    /**
     * Same as showFragment(fragment, clearBackStack).
     */
    public void a(Fragment fragment, boolean clearBackStack) {
        showFragment(fragment, clearBackStack);
    }

    public void showFragment(Fragment fragment, String tag, boolean clearBackStack) {
        // The caller's tag names both the fragment and its back-stack entry.
        showScreen(fragment, tag, clearBackStack, new View[0], new String[0]);
    }

    public void showFragment(Fragment fragment, boolean clearBackStack, View[] sharedViews, String[] sharedNames) {
        // A BaseFragment is tagged with what its aq() returns; any other fragment with its simple
        // class name.
        String tag = fragment instanceof BaseFragment ? ((BaseFragment) fragment).aq() : fragment.getClass().getSimpleName();
        showScreen(fragment, tag, clearBackStack, sharedViews, sharedNames);
    }

    /**
     * Showing the screen already shown does nothing. clearBackStack first closes the older screens
     * that are open, so that back returns to the main screen.
     */
    private void showScreen(Fragment fragment, String tag, boolean clearBackStack, View[] sharedViews, String[] sharedNames) {
        // The shown screen is whatever fragment mainFrame holds at the moment.
        FragmentManager manager = getSupportFragmentManager();
        Fragment shown = manager.findFragmentById(R.id.mainFrame);
        // A BaseFragment already shown under the same tag is not added a second time.
        if (shown instanceof BaseFragment && tag.equals(shown.getTag())) return;
        if (clearBackStack) {
            // Finds the oldest entry with a non-empty name and pops it and everything above it.
            // For entries named "", "Home" and "Detail", the pop removes "Home" and "Detail" and
            // leaves the dashboard's "" entry.
            for (int i = 0; i < manager.getBackStackEntryCount(); i++) {
                String name = manager.getBackStackEntryAt(i).getName();
                if (name != null && !name.isEmpty()) {
                    manager.popBackStackImmediate(name, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    break;
                }
            }
        }
        FragmentTransaction transaction = manager.beginTransaction();
        // Views and names are paired by index, so sharedNames must be at least as long as
        // sharedViews.
        for (int i = 0; i < sharedViews.length; i++) transaction.addSharedElement(sharedViews[i], sharedNames[i]);
        // The tag names both the fragment and its back-stack entry. commit runs later, so the
        // intro call below is posted to run after the transaction.
        transaction.replace(R.id.mainFrame, fragment, tag).addToBackStack(tag).commit();
        // a screen of a car shows its intro the first time, once it is shown
        if (fragment instanceof CarSelectListener) new Handler().post(((CarSelectListener) fragment)::showIntroIfNeeded);
    }

    /** Required services widget: record the services done as an invoice. */
    public void ShowInvoiceItemOfLastInvoice() {
        // Opens the invoice screen without clearing the back stack, so back returns to the screen
        // below.
        showFragment(new SetInvoiceReminderFragment(), false);
    }

    /** Service reminders widget: enter the services done, then set their reminders. */
    public void ToEnterServiceAndSetReminder() {
        // Opens the service-reminder setup without clearing the back stack.
        showFragment(new InitServicesReminderFragment(), false);
    }

    /** Service reminders widget: set the first reminders of the car's services. */
    public void ToInitAlarmGiver() {
        // Opens the same screen as ToEnterServiceAndSetReminder.
        showFragment(new InitServicesReminderFragment(), false);
    }

    /** Add invoice widget: the invoice form, ClassId 2. */
    public void ToNewInvoice() {
        // Opened without arguments, through the same ClassId path as the launch intents.
        openScreen(2, null);
    }
}
