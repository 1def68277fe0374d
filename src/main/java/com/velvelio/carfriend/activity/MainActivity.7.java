package com.velvelio.carfriend.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.SnapHelper;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.velvelio.carfriend.database.ReminderDatabaseHandler;
import com.velvelio.carfriend.database.VehicleDatabaseHandler;
import com.velvelio.carfriend.database.model.AddressModel_Save;
import com.velvelio.carfriend.database.model.DynamicModel_Save;
import com.velvelio.carfriend.database.model.FactorModel_Save;
import com.velvelio.carfriend.database.model.ReminderModel_Save;
import com.velvelio.carfriend.database.model.VehicleModel_Save;
import com.velvelio.carfriend.df.DefaultActivity;
import com.velvelio.carfriend.mvvm.network.interceptor.InternetConnectionListener;
import com.velvelio.carfriend.mvvm.viewModel.MainViewModel;
import com.velvelio.carfriend.mvvm.viewModel.callback.AddressCallback;
import com.velvelio.carfriend.mvvm.viewModel.callback.VehicleCallback;
import com.velvelio.carfriend.mvvm.viewModel.callback.VehicleListCallback;
import com.velvelio.carfriend.persian.R;
import app.common.view.tint.ViewTintHelper;
import app.core.base.adapter.ReminderAdapter;
import app.core.base.callback.CompanyImageCallback;
import app.core.base.callback.DelayedStartRunnable;
import app.core.base.callback.SnapScrollListener;
import app.core.base.callback.VehicleLoadCallback;
import app.core.base.callback.VehiclePageListener;
import app.databinding2.MainBinding;
import app.data.prefs.AppPrefs;
import app.core.base.ui.dashboard.DashboardFragment;
import app.core.base.ui.settings.SettingsFragment;
import app.store.checkout.AutoScrollHost;
import app.core.base.ui.vehicle.CarFragment;
import app.core.base.ui.vehicle.MainNavigator;
import app.core.base.ui.vendor.VehicleListFragment;
import app.core.base.ui.vendor.VendorDialogFragment;
import app.core.base.ui.vendor.VendorHostFragment;
import app.core.base.ui.vendor.VendorHostRunnable;
import app.payment.view.CartFragment;
import app.core.base.util.ImageLoadTask;
import app.core.base.util.PagerAdapterBase;
import app.core.base.util.PagerTransformer;
import app.util.message.MessageHelper;
import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import app.util.AppUtils;
import androidx.lifecycle.ViewModelProvider;

public class MainActivity extends DefaultActivity
        implements View.OnClickListener,
        DialogInterface.OnDismissListener,
        InternetConnectionListener,
        MainNavigator.NavigationListener {

    public VendorDialogFragment vendorDialog;
    public CarFragment kilometerDialog;
    public VehicleListFragment carPosDialog;
    public CartFragment bottomSheetController;
    public AutoScrollHost activeFragment;
    public SettingsFragment settingsFragment;
    public List<ReminderModel_Save> reminderList;
    public List<VehicleModel_Save> vehicles;
    public MainPagerAdapter pagerAdapter;
    public ViewPager.OnPageChangeListener pageChangeListener;
    public List<DynamicModel_Save> dynamicModels;
    public MainBinding _binding;
    public KYReceiver kyReceiver;
    public MainViewModel viewModel;
    public DashboardFragment detailFragment;
    public Dialog progressDialog2;
    public boolean firstRun = true;
    public boolean isBusy = false;
    public List<List<FactorModel_Save>> factorGroups;
    public String currentSubtitle;

    public class KYReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The filter registers only km_update, so every broadcast received here reloads the
            // vehicles from the database.
            if (action.equals("km_update")) {
                new VehicleDatabaseHandler.getVehicles(new VehicleListCallback() {
                    @Override
                    public void onReceive(List<VehicleModel_Save> responseData) {
                        // A null or empty result shows the empty state and leaves the current
                        // vehicles list untouched.
                        if(responseData!=null&&responseData.size()>0){
                            vehicles = responseData;
                            refreshVehicleList();
                        }else {
                            _binding.setLoading(false);
                            _binding.showEmptyState();
                        }

                    }
                }).execute();
            }
        }
    }

    public class MainPagerAdapter extends PagerAdapterBase {
        /**
         * The caller fills this list. It must stay in step with pageCount.
         */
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

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager drop and recreate every page whenever the adapter data
            // changes, so no stale vehicle fragment is reused.
            return PagerAdapter.POSITION_NONE;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any failure below skips the remaining setup, including receiver registration and intent
        // handling, and is only printed.
        try {
            _binding = (MainBinding) binding;
            _binding.setLoading(true);
            _binding.setActivity(this);
            if (AppPrefs.isDarkMode()) {
                _binding.topShadowView.setBackgroundResource(R.drawable.top_shodow_dark);
            } else {
                _binding.topShadowView.setBackgroundResource(R.drawable.top_shodow);
            }
            setupMainLayout();
            setupClickListeners();
            observeLiveData();
            // Vehicles are loaded only for a logged-in user. Otherwise the empty state is shown
            // right away.
            if(AppPrefs.getLoginStatus().equals("logged_in")){
                new VehicleDatabaseHandler.getVehicles(new VehicleLoadCallback(this)).execute();
            }else {
                _binding.setLoading(false);
                _binding.showEmptyState();
            }
            // The start runnable runs two seconds after setup.
            new Handler().postDelayed(new DelayedStartRunnable(this), 2000L);
            kyReceiver = new KYReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("km_update");
            registerReceiver(kyReceiver, filter);
            openFromIntentExtras();

            // The one-time migration flag defaults to true. It is cleared as soon as the task
            // starts, not when the task finishes.
            if(AppPrefs.preferences.getBoolean("firstMigrateReminder",true)){
                new ReminderDatabaseHandler.migrateAllReminderAction().execute();
                AppPrefs.preferences.edit().putBoolean("firstMigrateReminder",false).apply();
            }

            // This handles the launch intent. onNewIntent covers intents delivered to an existing
            // instance.
            handleRemindIntent(getIntent());
        } catch (Exception excp) {
            excp.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check is needed because onCreate may fail before the receiver is registered.
        if (kyReceiver != null) {
            unregisterReceiver(kyReceiver);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The runnable is scheduled only when both the detail fragment and its vendor fragment are
        // visible. It runs 500 ms later.
        if (detailFragment != null && detailFragment.isVisible()
                && detailFragment.vendorFragment != null && detailFragment.vendorFragment.isVisible()) {
            VendorHostFragment vendorHostFragment = detailFragment.vendorFragment;
            new Handler().postDelayed(new VendorHostRunnable(vendorHostFragment), 500L);
        }
    }

    @Override
    public void onInternetUnavailable() {
        MessageHelper.showMessage("\u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0642\u0637\u0639 \u0634\u062f\u0647 \u0627\u0633\u062a");
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleRemindIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public final void showCarPositionDialog() {
        // Pager pages map 1:1 to vehicles in the same order, since refreshVehicleList builds one
        // page per list entry.
        VehicleModel_Save vehicle = vehicles.get(_binding.viewPager.getCurrentItem());
        AddressCallback addressCallback = new AddressCallback() {
            @Override
            public void onReceive(AddressModel_Save model) {
                if (model != null) {
                    // A model with id 0 clears the pin. Any other model, including one with a null
                    // id, pins the vehicle at its coordinates. A null model only closes the
                    // dialog.
                    if (model.getId() != null && model.getId() == 0) {
                        // The index is re-read when the callback runs, not taken from the vehicle
                        // handed to the dialog when it opened.
                        int index = _binding.viewPager.getCurrentItem();
                        vehicles.get(index).setPined(false);
                        if (AppPrefs.isDarkMode()) {
                            ViewTintHelper.tintView(MainActivity.this, R.color.darkTextColor, _binding.pinIcon);
                        } else {
                            ViewTintHelper.tintView(MainActivity.this, R.color.lightTextColor, _binding.pinIcon);
                        }
                        _binding.pinText.setText("\u067e\u0627\u0631\u06a9 \u062e\u0648\u062f\u0631\u0648");
                        // The result of the save is ignored.
                        new VehicleDatabaseHandler.addVehicle(vehicles.get(index), new VehicleCallback() {
                            @Override
                            public void onReceive(VehicleModel_Save responseData) {
                            }
                        }).execute();
                    } else {
                        int index = _binding.viewPager.getCurrentItem();
                        vehicles.get(index).setPinedLat(model.getLatitude());
                        vehicles.get(index).setPinedLong(model.getLongitude());
                        vehicles.get(index).setPinedText(model.getTitle());
                        vehicles.get(index).setPined(true);

                        ViewTintHelper.tintView(MainActivity.this, R.color.thumbColor, _binding.pinIcon);

                        _binding.pinText.setText("\u067e\u0627\u0631\u06a9 \u0634\u062f\u0647");
                        new VehicleDatabaseHandler.addVehicle(vehicles.get(index), new VehicleCallback() {
                            @Override
                            public void onReceive(VehicleModel_Save responseData) {
                            }
                        }).execute();
                    }
                }

                // Allowing state loss keeps this from throwing if the callback arrives after the
                // activity saved its state.
                carPosDialog.dismissAllowingStateLoss();
            }
        };
        VehicleListFragment dialog = new VehicleListFragment();
        dialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.TransparentDialogMap);
        dialog.addressCallback = addressCallback;
        dialog.vehicle = vehicle;

        // The field keeps the shown dialog so the address callback can dismiss it.
        carPosDialog = dialog;
        dialog.show(getSupportFragmentManager(), "carPosDialog");
    }

    public final void openPricing() {
        if (AppPrefs.getLoginStatus().equals("logged_in")) {
            overridePendingTransition(R.anim.fast_fade_in, R.anim.fast_fade_out);
            Intent i = new Intent(this, CarPricingActivity.class);
            if (dynamicModels != null) {
                // The cast fails at runtime if the list implementation isn't Serializable.
                i.putExtra("category", (Serializable) dynamicModels);
            }

            if (vehicles != null && vehicles.get(_binding.viewPager.getCurrentItem()) != null) {
                i.putExtra("vehicle", vehicles.get(_binding.viewPager.getCurrentItem()));
            }

            startActivity(i);
        } else {
            // A logged-out user gets a message and then the storage permission flow in
            // checkStoragePermission.
            MessageHelper.showMessage(getString(R.string.doLoginIfYouWantPricing));
            checkStoragePermission();
        }
    }

    public final void openKhalafi() {
        overridePendingTransition(R.anim.fast_fade_in, R.anim.fast_fade_out);
        Intent i = new Intent(this, KhalafiActivity.class);
        if (dynamicModels != null) {
            i.putExtra("category", (Serializable) dynamicModels);
        }
        startActivity(i);
    }

    public final void openViolationDialog() {
        if (AppUtils.isOnline(this)) {
            if (vehicles != null && vehicles.get(_binding.viewPager.getCurrentItem()) != null) {
                bottomSheetController = CartFragment.newInstance(true, false, vehicles.get(_binding.viewPager.getCurrentItem()));
            } else {
                bottomSheetController = CartFragment.newInstance(true, false, null);
            }
            FragmentTransaction fragmentTransaction =
                    getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out);
            fragmentTransaction.replace(R.id.mainFrame, bottomSheetController);
            fragmentTransaction.commit();
        } else {
            // Otherwise only a message is shown and no fragment is attached.
            MessageHelper.showMessage(getString(R.string.forGettingViolationNeedInternetAccess));
        }
    }

    public void showPricingFragment() {
        if (activeFragment != null && activeFragment.isAdded()) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // The previous fragment is hidden in its own transaction before the new one replaces
            // mainFrame's content.
            fragmentTransaction.hide(activeFragment).commit();
        }
        activeFragment = new AutoScrollHost();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out);
        fragmentTransaction.replace(R.id.mainFrame, activeFragment).commit();
        // -1 means no basket id is stored, so nothing is fetched.
        if (AppPrefs.getBasketId() != -1) {
            viewModel.getProductBasket(AppPrefs.getBasketId());
        }
    }

    public void checkStoragePermission() {
        if (AppPrefs.getLoginStatus().equals("logged_in")) {
            // show() is called only when the basket is hidden or being hidden.
            if (_binding.basketFragment.isOrWillBeHidden()) {
                _binding.basketFragment.show();
            }
            toggleBasketFragment(true);
        } else {
            Dexter.withActivity(MainActivity.this)
                    .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            // Menu state is applied on grant or on permanent denial. A plain
                            // denial does nothing, so the next call asks again.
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
                            // The request continues without showing a custom rationale.
                            token.continuePermissionRequest();
                        }
                    }).check();
        }
    }

    public final void saveVehicleToPrefs(int index) {
        AppPrefs.setVehicleId(vehicles.get(index).getId());
        AppPrefs.setVehicleUuid(vehicles.get(index).getUuid());
        AppPrefs.setVehicleTitle(vehicles.get(index).getVehicleTitle());
        // Long.valueOf throws NumberFormatException unless the kilometer string is a plain
        // integer. Null or empty is stored as 0.
        if (vehicles.get(index).getKilometer() != null && !vehicles.get(index).getKilometer().isEmpty()) {
            AppPrefs.setKilometer(Long.valueOf(vehicles.get(index).getKilometer()));
        } else {
            AppPrefs.setKilometer(0L);
        }
        AppPrefs.setVehicleImage(vehicles.get(index).getVehicleImageSave());
        // An empty VIN or digital code is written as "", so the value from a previously selected
        // vehicle does not remain.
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

    public void loadSinglePost(String s) {
        progressDialog2 = AppUtils.createProgressDialog(this, getString(R.string.loading_dialog));
        progressDialog2.show();
        // The input is trimmed and parsed after the progress dialog is already shown. Non-numeric
        // text throws NumberFormatException.
        viewModel.getSinglePost(Integer.parseInt(s.trim()));
    }

    @Override
    public d.o.a createViewModel() {
        // The instance is kept in viewModel so the other methods use the same one that was
        // returned.
        viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        return viewModel;
    }

    public final void refreshVehicleList() {
        // pageCount is fixed here to vehicles.size(). The loop below must add exactly that many
        // fragments before setAdapter, because getItem indexes fragments directly.
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), vehicles.size());
        String selectedVehicleUuid = AppPrefs.getSelectedVehicleUuid();
        int currentItem = 0;
        // If several vehicles share the selected uuid, the last one wins. If none match,
        // currentItem stays 0.
        for (int i = 0; i < vehicles.size(); i++) {
            if (selectedVehicleUuid.equals(vehicles.get(i).getUuid())) {
                currentItem = i;
            }
            VehicleModel_Save vmf = vehicles.get(i);
            MainNavigator fragment = new MainNavigator();
            fragment.vehicle = vmf;
            pagerAdapter.fragments.add(fragment);
        }
        if (selectedVehicleUuid.isEmpty()) {
            if (vehicles.size() > 0) saveVehicleToPrefs(0);
        }
        // vehicles must be non-empty here. The km_update path only calls this after checking
        // size() > 0.
        ReminderAdapter reminderAdapter = new ReminderAdapter(vehicles.get(currentItem), reminderList);
        // reverseLayout is true, so item 0 sits at the right end of the horizontal list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true);
        _binding.reminderRecycler.setLayoutManager(linearLayoutManager);
        _binding.reminderRecycler.setAdapter(reminderAdapter);

        if (reminderList != null && reminderList.size() > 0) {
            // PagerSnapHelper.attachToRecyclerView throws IllegalStateException if the
            // RecyclerView already has an OnFlingListener. This method runs again on every
            // km_update broadcast, so the old snap helper's listener is cleared first.
            _binding.reminderRecycler.setOnFlingListener(null);
            _binding.reminderRecycler.clearOnScrollListeners();
            SnapHelper snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(_binding.reminderRecycler);
            _binding.pageIndicator.setVisibility(View.VISIBLE);
            // The indicator always shows two dots with the second one selected, whatever the
            // number of reminders.
            _binding.pageIndicator.setCount(2);
            _binding.pageIndicator.setSelection(1);
            _binding.reminderRecycler.addOnScrollListener(new SnapScrollListener(this, snapHelper, linearLayoutManager));
        } else {
            _binding.reminderRecycler.clearOnScrollListeners();
        }

        _binding.vehicleNameText.setText(vehicles.get(currentItem).getName());
        String km = vehicles.get(currentItem).getKilometer();
        if (vehicles.get(currentItem).getPined() != null && vehicles.get(currentItem).getPined()) {
            ViewTintHelper.tintView(this, R.color.thumbColor, _binding.pinIcon);
            _binding.pinText.setText("\u067e\u0627\u0631\u06a9 \u0634\u062f\u0647");
        } else {
            if (AppPrefs.isDarkMode()) {
                ViewTintHelper.tintView(this, R.color.darkTextColor, _binding.pinIcon);
            } else {
                ViewTintHelper.tintView(this, R.color.lightTextColor, _binding.pinIcon);
            }
            _binding.pinText.setText("\u067e\u0627\u0631\u06a9 \u062e\u0648\u062f\u0631\u0648");
        }

        if (km != null && !km.isEmpty()) {
            _binding.kilometerText.setText(km + " km");
        } else {
            _binding.kilometerText.setText("\u06a9\u06cc\u0644\u0648\u0645\u062a\u0631 \u062e\u0648\u062f\u0631\u0648");
        }
        // A null image path means it was never fetched and is loaded from the network. "default"
        // selects the placeholder. Any other value is a local file path.
        if (vehicles.get(currentItem).getCompanyImageSave() == null) {
            // get image
            new ImageLoadTask("company", vehicles.get(currentItem).getCompanyUUID(), new CompanyImageCallback(this)).execute();
        } else {
            if (!vehicles.get(currentItem).getCompanyImageSave().equals("default")) {
                _binding.companyImage.setImageURI(Uri.fromFile(new File(vehicles.get(currentItem).getCompanyImageSave())));
            } else {
                _binding.companyImage.setImageResource(R.drawable.e_holder);
            }
        }
        // Old page views are removed before the new adapter is set, so pages from the previous
        // adapter are not left in the pager.
        _binding.viewPager.removeAllViews();
        _binding.viewPager.setPageTransformer(true, new PagerTransformer());
        _binding.viewPager.setAdapter(pagerAdapter);
        _binding.viewPager.setOffscreenPageLimit(1);

        // The previous listener is removed so repeated refreshes don't stack listeners that all
        // fire on each page change.
        if (pageChangeListener != null) {
            _binding.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new VehiclePageListener(this);
        _binding.viewPager.addOnPageChangeListener(pageChangeListener);

        // This is done last, once the new adapter and listener are in place, so the index is valid
        // for the new page set.
        _binding.viewPager.setCurrentItem(currentItem);
    }

    public void updateVehicleSave(VehicleModel_Save vehicle) {
        // Any exception, from any entry, ends the loop and is only printed.
        try {
            if (vehicles != null) {
                for (int i = 0; i < vehicles.size(); i++) {
                    if (vehicles.get(i).getUuid().equals(vehicle.getUuid())) {
                        isBusy = true;

                        // Prefs are touched only when the list entry already has an image. Id,
                        // uuid and title come from the incoming vehicle. Kilometer, image, VIN and
                        // digital code come from the list entry.
                        if (vehicles.get(i).getVehicleImageSave() != null) {
                            AppPrefs.setVehicleId(vehicle.getId());
                            AppPrefs.setVehicleUuid(vehicle.getUuid());
                            AppPrefs.setVehicleTitle(vehicle.getVehicleTitle());
                            if (vehicles.get(i).getKilometer() != null && !vehicles.get(i).getKilometer().isEmpty()) {
                                AppPrefs.setKilometer(Long.valueOf(vehicles.get(i).getKilometer()));
                            } else {
                                AppPrefs.setKilometer(0L);
                            }
                            AppPrefs.setVehicleImage(vehicles.get(i).getVehicleImageSave());
                            // Unlike saveVehicleToPrefs, an empty VIN or digital code here leaves
                            // the stored value unchanged.
                            if (vehicles.get(i).getVin() != null && !vehicles.get(i).getVin().isEmpty()) {
                                AppPrefs.setVin(vehicles.get(i).getVin());
                            }

                            if (vehicles.get(i).getDigital_code() != null && !vehicles.get(i).getDigital_code().isEmpty()) {
                                AppPrefs.setDigitalCode(vehicles.get(i).getDigital_code());
                            }
                            if (detailFragment != null && detailFragment.isAdded()) {
                                detailFragment.updateVehicleImage(vehicles.get(i).getVehicleImageSave());
                            }
                        }
                        // The pager jumps to the matched vehicle. With duplicate uuids it ends on
                        // the last match.
                        _binding.viewPager.setCurrentItem(i);
                    }


                }

            }
        } catch (Exception excp) {
            excp.printStackTrace();
        }
    }


    public static void showViolation(MainActivity activity) {
        activity.openViolationDialog();
    }
}
