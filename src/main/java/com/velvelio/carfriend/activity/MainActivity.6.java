package com.velvelio.carfriend.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AnimationUtils;
import androidx.annotation.NonNull;
import androidx.core.app.ShareCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velvelio.carfriend.database.ViolationDatabaseHandler;
import com.velvelio.carfriend.database.model.DynamicDetailModel_Save;
import com.velvelio.carfriend.database.model.DynamicModel_Save;
import com.velvelio.carfriend.database.model.ReminderModel_Save;
import com.velvelio.carfriend.database.model.VehicleModel_Save;
import com.velvelio.carfriend.database.model.VioInquiryItem;
import com.velvelio.carfriend.df.DefaultActivity;
import com.velvelio.carfriend.mvvm.network.apiModel.AddVehicleToShopBody;
import com.velvelio.carfriend.mvvm.network.interceptor.InternetConnectionListener;
import com.velvelio.carfriend.mvvm.viewModel.MainViewModel;
import com.velvelio.carfriend.mvvm.viewModel.callback.AddVehicleToShopCallback;
import com.velvelio.carfriend.mvvm.viewModel.callback.ErrorCallback;
import com.velvelio.carfriend.mvvm.viewModel.callback.ViolationsCallback;
import com.velvelio.carfriend.persian.R;

import app.util.AppUtils;

import base.car.app.adapter.DynamicDetailAdapter;
import base.car.app.adapter.DynamicModelAdapter;
import base.car.app.adapter.ReminderAdapter;
import app.callback.FuelCallback;
import app.callback.KilometerCallback;
import base.car.app.callback.MapScreenRunnable;
import app.data.prefs.AppPrefs;
import app.databinding2.MainBinding;
import base.car.app.push.PushDialog;
import base.car.app.ui.favorite.FavPostsFragment;
import base.car.app.ui.fuel.FuelDialog;
import base.car.app.ui.fuel.HistoryFragment;
import app.payment.view.PaymentListFragment;
import app.payment.view.ViolationHistoryFragment;
import base.car.app.ui.registration.RegistrationFragment;
import base.car.app.ui.setting.SettingsFragment;
import app.store.checkout.AddVehicleToShopDialog;
import app.store.checkout.AutoScrollHost;
import app.store.checkout.PaymentStatusFragment;
import base.car.app.ui.vehicle.BuyCarFragment;
import base.car.app.ui.vehicle.CarFragment;
import base.car.app.ui.vehicle.MainNavigator;
import base.car.app.ui.wallet.DialogFragmentHost;
import app.util.message.MessageHelper;
import base.tools.build.outline.ViewTintHelper;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MainActivity extends DefaultActivity implements View.OnClickListener, DialogInterface.OnDismissListener, InternetConnectionListener, MainNavigator.Listener {

    public MainBinding binding3;
    public MainViewModel viewModel;
    public VehicleModel_Save selectedVehicle;
    public List<VehicleModel_Save> vehicles;
    public CarFragment kilometerDialog;
    public ViolationHistoryFragment bottomSheetBehavior;
    public PaymentListFragment carListFragment;
    public List<VehicleModel_Save> savedVehicles;
    public BuyCarFragment backFragment;
    public RegistrationFragment addressFragment;
    public String importantAds;
    public FavPostsFragment chartFragment;
    public SettingsFragment settingsFragment;

    public FuelDialog fuelDialog;
    public HistoryFragment bottomMenu;
    public AutoScrollHost activeFragment;
    public PaymentStatusFragment drawerFragment;
    public MainPagerAdapter pagerAdapter;

    public String currentTitle;
    public List<DynamicModel_Save> childCategories;
    public List<DynamicDetailModel_Save> dynamicDetailList;
    public List<DynamicModel_Save> adsDynamicList;
    public List<DynamicDetailModel_Save> adsDetailList;
    public List<ReminderModel_Save> reminderList;
    public DialogFragmentHost dataSyncHelper;
    public DisplayMetrics displayMetrics;
    public Dialog exitDialog;
    public AddVehicleToShopDialog addToShopDialog;
    public Dialog alertDialog;
    public KYReceiver kyReceiver;
    public boolean firstRun=true;
    public float anchorPoint=0.6f;
    public ErrorCallback errorCallback;
    public BottomNavigationView.OnNavigationItemSelectedListener selectListener;


    /**
     * Resource ids are not constant in library modules, so lint flags a switch over them; the
     * warning is suppressed for this method.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolFab:
                // Both floating buttons need a network connection; without one only a message is
                // shown.
                if (AppUtils.isInternetConnected(this)) {
                    // While firstRun is true the add button opens the vehicle editor; after that
                    // it opens the address dialog.
                    if (firstRun){
                        showVehicleEditor("add",null);
                    }else {
                        showAddressDialog("add",null);
                    }
                }else {
                    MessageHelper.showMessage("برای انجام عملیات باید به اینترنت متصل شوید");
                }
                break;
            case R.id.buyFab:
                if (AppUtils.isInternetConnected(this)) {
                    setFabsVisible(true);
                    showListFragment();
                }else {
                    MessageHelper.showMessage("برای انجام عملیات باید به اینترنت متصل شوید");
                }
                break;
            case R.id.enterBtn:
                binding3.drawerLayout.a(binding3.menuDrawer);
                binding3.bottomNavigation.setSelectedItemId(R.id.navigation_profile);
                break;
            case R.id.menuBtn:
                binding3.drawerLayout.g(binding3.menuDrawer);
                break;


            case R.id.drawerArrow:
                binding3.drawerLayout.g(binding3.servicesDrawer);
                break;

            case R.id.firstAddVehicleBtn:
                // The login state is compared to the exact string "logged_in"; any other value
                // counts as logged out and the user is sent to the profile tab.
                if (AppPrefs.getLoginState().equals("logged_in")) {
                    showVehicleEditor("add",null);
                }else {
                    MessageHelper.showMessage("برای ایجاد خودروی جدید لاگین کنید");
                    binding3.bottomNavigation.setSelectedItemId(R.id.navigation_profile);
                }
                break;


            case R.id.kyIntroFrame:
                binding3.drawerLayout.a(binding3.menuDrawer);
                showVehicleList("معرفی خودرویار",true,getString(R.string.kyIntroUUID),false);
                break;

            case R.id.studyFrame:
                binding3.drawerLayout.a(binding3.servicesDrawer);
                showVehicleList("آموزش",true,getString(R.string.educationUUID),false);
                break;

            case R.id.maintenanceBtn:
                showVehicleList("سرویس نگهداری",true,getString(R.string.maintenanceUUID),true);
                break;

            case R.id.channelFrame:
                binding3.drawerLayout.a(binding3.servicesDrawer);
                showVehicleList("کانال ها",true,getString(R.string.channelsUUID),false);
                break;

            case R.id.adminFrame:
                binding3.drawerLayout.a(binding3.servicesDrawer);
                showVehicleList("مدیران",true,getString(R.string.adminUUID),false);
                break;

            case R.id.vendorFrame:
                binding3.drawerLayout.a(binding3.servicesDrawer);
                showVehicleList("همکاران",true,getString(R.string.vendorUUID),false);
                break;

            case R.id.guideFrame:
                binding3.drawerLayout.a(binding3.servicesDrawer);
                showVehicleList("راهنما",true,getString(R.string.guideUUID),false);
                break;

            case R.id.aboutKyFrame:
                binding3.drawerLayout.a(binding3.menuDrawer);
                showVehicleList("درباره ما",true,getString(R.string.aboutUsUUID),false);
                break;

            case R.id.newsFrame:
                binding3.drawerLayout.a(binding3.servicesDrawer);
                showVehicleList("اخبار",true,getString(R.string.newsUUID),false);
                break;

            case R.id.rateAppFrame:
                // The market scheme opens the installed store app; when no app handles it,
                // startActivity throws ActivityNotFoundException and the web store page is opened
                // instead.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW,uri);
                // NO_HISTORY keeps the store page off the back stack, and NEW_DOCUMENT together
                // with MULTIPLE_TASK opens it in its own task.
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
                // The shared text is the app name followed by the download link on a new line.
                String text="دانلود رایگان "+getString(R.string.app_name)+":\n"+ MessageHelper.getDownloadLink();
                ShareCompat.IntentBuilder.from(this)
                        .setType("text/plain")
                        .setText(text)
                        .setChooserTitle("به اشتراک گذاری از طریق:")
                        .startChooser();
                break;

            case R.id.exitFrame:
                binding3.drawerLayout.a(binding3.menuDrawer);
                // The field is assigned before show(), so both button listeners can reach the
                // dialog through exitDialog when they run.
                exitDialog= AppUtils.createConfirmDialog(this, getString(R.string.logoutFromAppMessage),
                        getString(R.string.yesText),
                        getString(R.string.noText),
                        new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // logout runs before the dialog is dismissed.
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
                if (AppPrefs.getLoginState().equals("logged_in")) {
                    if (vehicles != null && vehicles.size() > 0) {
                        // The car position needs a login, at least one saved vehicle and a true
                        // result from the location check, in that order.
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
                // Pricing is gated by the "pricingEnable" preference, which reads false when it
                // was never stored, so this button shows a notice until it is set; the pricing
                // frame below opens pricing with no such check.
                boolean enablePricing = AppPrefs.preferences.getBoolean("pricingEnable",false);
                if (enablePricing) {
                    openPricing();
                }else {
                    MessageHelper.showMessage("این سرویس به زودی با طراحی جدید ارائه می گردد");
                }
                break;

            // The button and the fragment frame lead to the same violation screen.
            case R.id.khalafiBtn:
            case R.id.khalafiFragFrame:
                openKhalafi();
                break;

            case R.id.vehiclePriceFrame:
                binding3.drawerLayout.a(binding3.servicesDrawer);
                // A no-argument Handler posts to the looper of the thread that built it, here the
                // main thread, so the fragment is added 300 ms later on the UI thread.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        backFragment = new BuyCarFragment();
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out);
                        transaction.a(R.id.mainFrame, backFragment);
                        transaction.b();

                    }
                }, 300);
                break;

            case R.id.buyCarFrame:
                backFragment = new BuyCarFragment();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out);
                transaction.a(R.id.mainFrame, backFragment);
                transaction.b();
                break;

            case R.id.certificateBagBtn:
                binding3.drawerLayout.a(binding3.menuDrawer);
                showMyVehicles(false);
                break;

            case R.id.importantMsgBtn:
                // currentTitle must be non-null here; when it is empty the tap does nothing and
                // the current tab stays as it is.
                if (!currentTitle.isEmpty()) {
                    binding3.mainCardLayout.setVisibility(View.GONE);
                    binding3.messagesLayout.setVisibility(View.VISIBLE);
                    binding3.adsLayout.setVisibility(View.GONE);

                    // The tapped tab's label is tinted with the thumb color and animated, and the
                    // other two labels go back to the text color for the current theme.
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

                    // childCategories wins over dynamicDetailList when both hold items; only if it
                    // is null or empty is the detail list shown.
                    if (childCategories != null && childCategories.size() > 0) {
                        DynamicModelAdapter adapter = new DynamicModelAdapter(childCategories);
                        LinearLayoutManager manager = new LinearLayoutManager(LinearLayoutManager.HORIZONTAL,true);
                        binding3.cardsRecycler.setLayoutManager(manager);
                        binding3.cardsRecycler.setAdapter(adapter);
                        // Each tap makes a new PagerSnapHelper, and attaching one to a
                        // RecyclerView that already has an OnFlingListener throws
                        // IllegalStateException, so the listener left by the previous helper must
                        // be cleared first.
                        binding3.cardsRecycler.setOnFlingListener(null);
                        // Drops the scroll listeners of the previous tab, including the old snap
                        // helper's, so a stale callback cannot set the indicator from another
                        // list's size.
                        binding3.cardsRecycler.clearOnScrollListeners();
                        SnapHelper snapHelper = new PagerSnapHelper();
                        snapHelper.attachToRecyclerView(binding3.cardsRecycler);
                        binding3.pageIndicator.setVisibility(View.VISIBLE);
                        binding3.pageIndicator.setCount(childCategories.size());
                        // Starts on the last dot, which is the dot that adapter position 0 maps
                        // to.
                        binding3.pageIndicator.setSelection(childCategories.size()-1);
                        binding3.cardsRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

                            @Override
                            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

                                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                    View centerView = snapHelper.findSnapView(manager);
                                    int pos = 0;
                                    if (centerView != null) {
                                        pos = manager.i(centerView);
                                    }
                                    // The indicator counts from the other end of the adapter: with
                                    // 4 cards, adapter position 0 lights dot 3 and position 3
                                    // lights dot 0. If no snap view is found, pos stays 0 and the
                                    // last dot is lit.
                                    binding3.pageIndicator.setSelection(childCategories.size()-1-pos);
                                }
                            }

                        });
                        attachSnapHelper(snapHelper,manager);

                    }else if (dynamicDetailList != null && dynamicDetailList.size() > 0){
                        DynamicDetailAdapter adapter = new DynamicDetailAdapter(dynamicDetailList);
                        LinearLayoutManager manager = new LinearLayoutManager(LinearLayoutManager.HORIZONTAL,true);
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
                                        pos = manager.i(centerView);
                                    }

                                    binding3.pageIndicator.setSelection(dynamicDetailList.size()-1-pos);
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

            case R.id.importantAdsBtn:
                // importantAds must be non-null here; an empty value leaves the current tab
                // unchanged.
                if (!importantAds.isEmpty()) {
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

                    // Same order of preference as the messages tab: the dynamic list first, then
                    // the detail list.
                    if (adsDynamicList != null && adsDynamicList.size() > 0) {
                        DynamicModelAdapter adapter = new DynamicModelAdapter(adsDynamicList);
                        LinearLayoutManager manager = new LinearLayoutManager(LinearLayoutManager.HORIZONTAL,true);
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
                                        pos = manager.i(centerView);
                                    }

                                    binding3.pageIndicator.setSelection(adsDynamicList.size()-1-pos);
                                }
                            }

                        });
                        attachSnapHelper(snapHelper,manager);
                    }else if (adsDetailList != null && adsDetailList.size() > 0){
                        DynamicDetailAdapter adapter = new DynamicDetailAdapter(adsDetailList);
                        LinearLayoutManager manager = new LinearLayoutManager(LinearLayoutManager.HORIZONTAL,true);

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
                                        pos = manager.i(centerView);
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
                // The indicator is hidden first and only shown again below when reminderList has
                // items.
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

                // The pager's current index must be inside the vehicle list before it is used with
                // get(); otherwise the recycler is emptied.
                if (vehicles!=null&&vehicles.size()>binding3.vehiclePager.getCurrentItem()) {
                    ReminderAdapter reminderAdapter = new ReminderAdapter(vehicles.get(binding3.vehiclePager.getCurrentItem()), reminderList);
                    LinearLayoutManager manager = new LinearLayoutManager(LinearLayoutManager.HORIZONTAL, true);

                    binding3.cardsRecycler.setLayoutManager(manager);
                    binding3.cardsRecycler.setAdapter(reminderAdapter);
                    if (reminderList != null && reminderList.size() > 0) {
                        binding3.cardsRecycler.setOnFlingListener(null);
                        binding3.cardsRecycler.clearOnScrollListeners();
                        SnapHelper snapHelper = new PagerSnapHelper();
                        snapHelper.attachToRecyclerView(binding3.cardsRecycler);
                        binding3.pageIndicator.setVisibility(View.VISIBLE);
                        // The count is fixed at two here, whatever the size of reminderList.
                        binding3.pageIndicator.setCount(2);
                        binding3.pageIndicator.setSelection(1);
                        binding3.cardsRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

                            @Override
                            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

                                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                    View centerView = snapHelper.findSnapView(manager);
                                    int pos = 0;
                                    if (centerView != null) {
                                        pos = manager.i(centerView);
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
                binding3.drawerLayout.a(binding3.menuDrawer);
                chartFragment=new FavPostsFragment();
                FragmentTransaction transaction2 = getSupportFragmentManager().beginTransaction();
                transaction2.setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out);
                transaction2.a(R.id.mainFrame, chartFragment);
                transaction2.b();
                break;

            case R.id.lastVioBtn:
                // The lookup runs as an async task, and its callback opens the history only when
                // at least one violation came back; null and empty both show a message.
                new ViolationDatabaseHandler.getLastViolations(new ViolationsCallback() {
                    @Override
                    public void onReceive(List<VioInquiryItem> violationList) {
                        if (violationList!=null&&violationList.size()>0) {
                            bottomSheetBehavior = new ViolationHistoryFragment();
                            bottomSheetBehavior.violations = violationList;
                            // fromHistory marks the fragment as opened from stored results, not
                            // from a new inquiry.
                            bottomSheetBehavior.fromHistory = true;
                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            transaction.setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out);
                            transaction.a(R.id.mainFrame, bottomSheetBehavior);
                            transaction.b();
                        }else {
                            MessageHelper.showMessage("هنوز خلافی برای این خودرو استعلام گرفته نشده است");
                        }
                    }
                }).execute();

                break;

            case R.id.walletBtn:
                // When logged out, the wallet is not shown and a message plus the storage
                // permission check run instead.
                if (AppPrefs.getLoginState().equals("logged_in")) {
                    binding3.drawerLayout.a(binding3.menuDrawer);
                    dataSyncHelper=new DialogFragmentHost();
                    dataSyncHelper.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.TransparentDialog);
                    dataSyncHelper.show(getSupportFragmentManager(),"walletFrag");
                } else {
                    MessageHelper.showMessage(getResources().getString(R.string.doLoginIfYouWantSeeWallet));
                    checkStoragePermission();
                }
                break;


            case R.id.payBtn:
                carListFragment = new PaymentListFragment();
                // payMode is set before the transaction commits, so the fragment sees it from its
                // first lifecycle call.
                carListFragment.payMode = true;
                FragmentTransaction transaction4 = getSupportFragmentManager().beginTransaction();
                transaction4.setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out);
                transaction4.a(R.id.mainFrame, carListFragment);
                transaction4.b();
                break;

            case R.id.factorFrame:
                binding3.drawerLayout.a(binding3.servicesDrawer);
                // Posted 150 ms later on the main thread; the login and vehicle checks run when
                // the runnable fires, not at the click.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (AppPrefs.getLoginState().equals("logged_in")) {
                            // A current vehicle id of -1 means no vehicle is selected.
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
                binding3.drawerLayout.a(binding3.menuDrawer);
                showMyVehicles(true);
                break;

            case R.id.settingFrame:
                binding3.drawerLayout.a(binding3.menuDrawer);
                settingsFragment = new SettingsFragment();
                // The settings fragment shares the list held by this field, which may be null when
                // no vehicles were loaded.
                settingsFragment.vehicles = vehicles;
                FragmentTransaction transaction3 = getSupportFragmentManager().beginTransaction();
                transaction3.setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out);
                transaction3.a(R.id.mainFrame, settingsFragment);
                transaction3.b();
                break;

            case R.id.allReminderFrame:
                if (AppPrefs.getLoginState().equals("logged_in")) {
                    // Reminders need both a login and a selected vehicle; either failure shows its
                    // own message and then the storage permission check.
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
                if (AppPrefs.getLoginState().equals("logged_in")) {
                    if (vehicles != null && vehicles.size() > 0) {
                        // The kilometer dialog edits the vehicle shown by the vehicle pager, and
                        // it is only opened when the list has at least one vehicle.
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
                        // Fuel entry needs a login and at least one vehicle, but no vehicle is
                        // passed to the dialog here.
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
                showViolationDialog();
                break;

            case R.id.notifFrame:
                binding3.drawerLayout.a(binding3.servicesDrawer);
                PushDialog pushDialog=new PushDialog();
                pushDialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.TransparentDialogCancelable);
                pushDialog.show(getSupportFragmentManager(),"pushDialog");
                break;

            case R.id.addToShopBtn:
                // Only a null list is checked here; the index into it is taken later, inside the
                // callback.
                if (vehicles!=null){
                    AddVehicleToShopCallback callback = new AddVehicleToShopCallback() {
                        @Override
                        public void onReceive(AddVehicleToShopBody body) {
                            MultipartBody.Builder builder = new MultipartBody.Builder();
                            builder.setType(MultipartBody.f);

                            // The thumbnail part is always added and is not null-checked, unlike
                            // image1 and image2, which are only sent when present.
                            builder.addFormDataPart("thumbnail", body.thumbnail.getName(), RequestBody.create(MediaType.b("multipart/form-data"),
                                    body.thumbnail));
                            if (body.image1!=null){
                                builder.addFormDataPart("image1", body.image1.getName(), RequestBody.create(MediaType.b("multipart/form-data"),
                                        body.image1));
                            }
                            if (body.image2!=null){
                                builder.addFormDataPart("image2", body.image2.getName(), RequestBody.create(MediaType.b("multipart/form-data"),
                                        body.image2));
                            }
                            // The text parts pass a null file name, so they go as plain form
                            // fields, not file uploads.
                            builder.addFormDataPart("title",null, RequestBody.create(MediaType.b("text/plain"), body.getTitle()));
                            builder.addFormDataPart("content",null, RequestBody.create(MediaType.b("text/plain"), body.getContent()));
                            builder.addFormDataPart("price",null, RequestBody.create(MediaType.b("text/plain"), body.getPrice()));

                            MultipartBody requestBody = builder.build();

                            // The vehicle id is read when the dialog returns its body, so it
                            // follows the pager item shown at that moment, not the one shown at
                            // the click.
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
                binding3.drawerLayout.a(binding3.servicesDrawer);
                // The result of the location check is not used here; the map screen is posted 150
                // ms later either way.
                checkLocationEnabled("map");
                Handler mapHandler = new Handler();
                MapScreenRunnable runnable = new MapScreenRunnable(this);
                mapHandler.postDelayed(runnable,150);
                break;

        }
    }


}
